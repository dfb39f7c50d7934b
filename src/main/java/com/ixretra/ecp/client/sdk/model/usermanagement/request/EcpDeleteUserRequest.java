/*
 * Body for deleting a user, holding only the password. build() copies the builder's value into a
 * request with no setter, so a password never set stays null.
 */
package com.ixretra.ecp.client.sdk.model.usermanagement.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Deleting a user.
 */
public class EcpDeleteUserRequest {
    @Expose @SerializedName("password") private String password;

    private EcpDeleteUserRequest(Builder b) {
        this.password = b.password;
    }

    public String getPassword() { return password; }

    public static final class Builder {
        private String password;

        public Builder password(String val) { password = val; return this; }

        public EcpDeleteUserRequest build() { return new EcpDeleteUserRequest(this); }
    }
}
