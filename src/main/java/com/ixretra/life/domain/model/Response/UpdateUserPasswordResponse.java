/*
 * Holds three independent strings: statusReason, responseMessage and errorMessage, each with a
 * plain getter and setter. Nothing checks them against each other, and a new instance returns null
 * for all three.
 */
package com.ixretra.life.domain.model.Response;

public class UpdateUserPasswordResponse {

    private String statusReason;
    private String responseMessage;
    private String errorMessage;

    public String getStatusReason() {
        return statusReason;
    }

    public void setStatusReason(String statusReason) {
        this.statusReason = statusReason;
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
