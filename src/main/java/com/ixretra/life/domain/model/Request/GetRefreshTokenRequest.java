/*
 * Carries one token String that is null until set and unchecked.
 */
package com.ixretra.life.domain.model.Request;

public class GetRefreshTokenRequest {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
