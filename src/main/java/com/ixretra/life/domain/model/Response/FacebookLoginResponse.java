/*
 * Login reply bean holding a token string and a FbResultResponse result, each null until set.
 */
package com.ixretra.life.domain.model.Response;

public class FacebookLoginResponse {

    private String token;
    private FbResultResponse result;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public FbResultResponse getResult() {
        return result;
    }

    public void setResult(FbResultResponse result) {
        this.result = result;
    }
}
