/*
 * Three independent boolean flags with is-style getters. All start false, so a new instance
 * reports none met until each is set, and nothing here combines them into an overall result.
 */
package com.ixretra.life.domain.model;

/**
 * The password rules a candidate password meets.
 */
public class ValidationResponse {

    private boolean criteria1;
    private boolean criteria2;
    private boolean criteria3;

    public boolean isCriteria1() {
        return criteria1;
    }

    public void setCriteria1(boolean criteria1) {
        this.criteria1 = criteria1;
    }

    public boolean isCriteria2() {
        return criteria2;
    }

    public void setCriteria2(boolean criteria2) {
        this.criteria2 = criteria2;
    }

    public boolean isCriteria3() {
        return criteria3;
    }

    public void setCriteria3(boolean criteria3) {
        this.criteria3 = criteria3;
    }
}
