/*
 * Response bean with a token, response and error codes and messages, and a result field of its own
 * type. A reply can therefore be read either at the top level or from the nested result. Each
 * nested level is a full DeltaResetPasswordResponse with the same fields.
 */
package com.ixretra.life.domain.model.Response;

public class DeltaResetPasswordResponse {

    private String token;
    private String responseCode;
    private String responseMessage;
    private String errorMessage;
    private String errorCode;
    /**
     * getResult returns null when no nested object was set, so callers must check it before
     * reading the inner token or codes.
     */
    private DeltaResetPasswordResponse result;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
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

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public DeltaResetPasswordResponse getResult() {
        return result;
    }

    public void setResult(DeltaResetPasswordResponse result) {
        this.result = result;
    }
}
