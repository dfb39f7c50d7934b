/*
 * Carries a token and a password as plain Strings; both stay null until set, and nothing checks
 * them.
 */
package com.ixretra.life.domain.model.Request;

public class AuthenticateDeltaUserRequest {

    private String token;
    private String password;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
