/*
 * Groups the values of one care-advisor options request: a HACL user selection and message, a
 * module name and an appliance number object. All four are mutable fields with plain accessors and
 * no checks, and each is null until set.
 */
package com.ixretra.life.domain.model.Request;

public class CareAdvisorOptionsRequest {

    private String userSelectionHacl;
    private String haclMessage;
    private String moduleName;
    /**
     * Held as a CareAdvsiorOptionsApplainceId object rather than a string, so callers pass and
     * receive the whole object.
     */
    private CareAdvsiorOptionsApplainceId applianceNumber;

    public String getUserSelectionHacl() {
        return userSelectionHacl;
    }

    public void setUserSelectionHacl(String userSelectionHacl) {
        this.userSelectionHacl = userSelectionHacl;
    }

    public String getHaclMessage() {
        return haclMessage;
    }

    public void setHaclMessage(String haclMessage) {
        this.haclMessage = haclMessage;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public CareAdvsiorOptionsApplainceId getApplianceNumber() {
        return applianceNumber;
    }

    public void setApplianceNumber(CareAdvsiorOptionsApplainceId applianceNumber) {
        this.applianceNumber = applianceNumber;
    }
}
