/*
 * Holds a validation flag, a token and two message strings. validationStatus is a primitive with
 * an is-style getter, so an unset instance reads false. The token is stored whatever the flag
 * says, and nothing here clears it when validation is false.
 */
package com.ixretra.life.domain.model.Response;

public class ValidateSecurityQuestResponse {

    private boolean validationStatus;
    private String token;
    private String responseMessage;
    private String errorMessage;

    public boolean isValidationStatus() {
        return validationStatus;
    }

    public void setValidationStatus(boolean validationStatus) {
        this.validationStatus = validationStatus;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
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
