package com.ixretra.life.domain.model;

/**
 * The signed-in user's session token and email, as kept in the userProfile collection.
 */
public class UserSession {

    private String authToken;
    private String email;

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
