/*
 * Holds a token and an error message, plus a result of its own type. Readers may find the token at
 * either level, and getResult returns null when no nested object was set.
 */
package com.ixretra.life.domain.model.Response;

public class GetRefreshTokenResponse {

    private String token;
    private String errorMessage;
    private GetRefreshTokenResponse result;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public GetRefreshTokenResponse getResult() {
        return result;
    }

    public void setResult(GetRefreshTokenResponse result) {
        this.result = result;
    }
}
