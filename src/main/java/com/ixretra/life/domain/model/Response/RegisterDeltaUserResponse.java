/*
 * Holds four independent strings: token, responseMessage, errorMessage and errorCode, each with a
 * plain getter and setter. No field depends on another, so a token and an error can both be set at
 * once. Every getter returns null until its setter runs.
 */
package com.ixretra.life.domain.model.Response;

public class RegisterDeltaUserResponse {

    private String token;
    private String responseMessage;
    private String errorMessage;
    private String errorCode;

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

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
