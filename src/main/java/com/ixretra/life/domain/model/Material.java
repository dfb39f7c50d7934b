/*
 * The one-argument constructor sets only the name and leaves dosingAmount null.
 */
package com.ixretra.life.domain.model;

import java.io.Serializable;

/**
 * One detergent or softener product for auto-dose.
 */
public class Material implements Serializable {

    private String name;
    /**
     * The amount is kept as text, so no unit or range is checked here.
     */
    private String dosingAmount;


    public Material() {
    }
    public Material(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDosingAmount() {
        return dosingAmount;
    }

    public void setDosingAmount(String dosingAmount) {
        this.dosingAmount = dosingAmount;
    }
}
