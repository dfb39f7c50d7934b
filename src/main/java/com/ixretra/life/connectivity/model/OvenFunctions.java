/*
 * Serializable holder for a list of oven functions, read and written through a plain getter and
 * setter pair.
 */
package com.ixretra.life.connectivity.model;

import com.ixretra.life.domain.model.ConfigParsing.Oven.OvenFunction;

import java.io.Serializable;
import java.util.List;

/**
 * Object class for storing a collection of oven functions
 */
public class OvenFunctions implements Serializable {
    /**
     * Null until the setter is called; the given list reference is kept as is, so callers share
     * it.
     */
    private List<OvenFunction> ovenFunctionList;

    public List<OvenFunction> getOvenFunctionList() {
        return ovenFunctionList;
    }

    public void setOvenFunctionList(List<OvenFunction> ovenFunctionList) {
        this.ovenFunctionList = ovenFunctionList;
    }
}
