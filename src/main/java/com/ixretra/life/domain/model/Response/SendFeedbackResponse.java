/*
 * Holds a success flag beside two message strings. success is a primitive, so an unset instance
 * reads false while both messages read null. The setters do not keep the flag and the messages
 * consistent.
 */
package com.ixretra.life.domain.model.Response;

public class SendFeedbackResponse {

    private boolean success;
    private String responseMessage;
    private String errorMessage;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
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
