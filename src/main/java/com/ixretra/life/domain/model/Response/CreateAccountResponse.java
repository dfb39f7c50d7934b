/*
 * Carries the outcome of an account creation call as plain strings: response code and message,
 * error message, update, user database and consumer database statuses, a customer id and a
 * permission value. Every field starts as null, and each accessor pair reads or replaces one
 * field, so callers must test for null before comparing values.
 */
package com.ixretra.life.domain.model.Response;

public class CreateAccountResponse {
    private String responseCode;
    private String responseMessage;
    /**
     * Held separately from responseMessage; both can be set at once, and nothing here makes one
     * clear the other.
     */
    private String errorMessage;

    public String getUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(String updateStatus) {
        this.updateStatus = updateStatus;
    }

    /**
     * The getter and setter for updateStatus sit just above this declaration; field order does not
     * change how they behave.
     */
    private String updateStatus;
    /**
     * The user and consumer database statuses are independent strings, so one can report a result
     * that the other lacks.
     */
    private String userDbStatus;
    private String consumerDbStatus;
    private String sourcePartyCustomerId;
    private String userPermission;

    public String getUserDbStatus() {
        return userDbStatus;
    }

    public void setUserDbStatus(String userDbStatus) {
        this.userDbStatus = userDbStatus;
    }

    public String getConsumerDbStatus() {
        return consumerDbStatus;
    }

    public void setConsumerDbStatus(String consumerDbStatus) {
        this.consumerDbStatus = consumerDbStatus;
    }

    public String getSourcePartyCustomerId() {
        return sourcePartyCustomerId;
    }

    public void setSourcePartyCustomerId(String sourcePartyCustomerId) {
        this.sourcePartyCustomerId = sourcePartyCustomerId;
    }

    public String getUserPermission() {
        return userPermission;
    }

    public void setUserPermission(String userPermission) {
        this.userPermission = userPermission;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
