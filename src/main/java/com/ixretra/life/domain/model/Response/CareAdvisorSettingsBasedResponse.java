/*
 * Serializable wrapper around a single list of CareAdvisorSelectedOptionsResult entries, set and
 * read by reference.
 */
package com.ixretra.life.domain.model.Response;

import java.io.Serializable;
import java.util.List;

/**
 * Final care advisor reply: one recommendation per chosen appliance.
 */
public class CareAdvisorSettingsBasedResponse implements Serializable {

    /**
     * The list is serialized with this object, so both its implementation and its element type
     * must be Serializable for that to succeed.
     */
    private List<CareAdvisorSelectedOptionsResult> result;

    public List<CareAdvisorSelectedOptionsResult> getResult() {
        return result;
    }

    public void setResult(List<CareAdvisorSelectedOptionsResult> result) {
        this.result = result;
    }
}
