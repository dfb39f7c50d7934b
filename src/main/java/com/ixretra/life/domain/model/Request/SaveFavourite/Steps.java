/*
 * Holds a map from string keys to ComponentDetails, which is read and replaced as a whole through
 * its getter and setter.
 */
package com.ixretra.life.domain.model.Request.SaveFavourite;

import java.util.Map;

public class Steps {

    private Map<String, ComponentDetails> steps;

    public Map<String, ComponentDetails> getSteps() {
        return steps;
    }

    public void setSteps(Map<String, ComponentDetails> steps) {
        this.steps = steps;
    }
}
