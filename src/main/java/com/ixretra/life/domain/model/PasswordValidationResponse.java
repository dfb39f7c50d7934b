/*
 * Holds three pass/fail results for a password check. The constructor sets all three to false, so
 * a new instance reports every criterion as unmet until set. The setters accept null, after which
 * the matching getter returns null.
 */
package com.ixretra.life.domain.model;

public class PasswordValidationResponse {
    private Boolean criteria1;
    private Boolean criteria2;
    private Boolean criteria3;

    public PasswordValidationResponse() {
        criteria1 = false;
        criteria2 = false;
        criteria3 = false;
    }

    public Boolean getCriteria1() {
        return criteria1;
    }

    public void setCriteria1(Boolean criteria1) {
        this.criteria1 = criteria1;
    }

    public Boolean getCriteria2() {
        return criteria2;
    }

    public void setCriteria2(Boolean criteria2) {
        this.criteria2 = criteria2;
    }

    public Boolean getCriteria3() {
        return criteria3;
    }

    public void setCriteria3(Boolean criteria3) {
        this.criteria3 = criteria3;
    }
}
