/*
 * Pairs a token with a locale as plain Strings; both are null until set and unchecked.
 */
package com.ixretra.life.domain.model.Request;

public class DeltaResetPasswordRequest {

    private String token;
    private String locale;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }
}
