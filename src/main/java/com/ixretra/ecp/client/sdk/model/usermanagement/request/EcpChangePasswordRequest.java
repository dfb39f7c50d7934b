/*
 * Builds the body of a password change. The builder collects the old and new password, and build()
 * copies them into a new request whose fields have no setters, so they stay fixed. A value never
 * set stays null, and the builder can go on being used, with each build() giving a separate
 * request.
 */
package com.ixretra.ecp.client.sdk.model.usermanagement.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A password change.
 */
public class EcpChangePasswordRequest {
    @Expose @SerializedName("oldPassword") private String oldPassword;
    @Expose @SerializedName("newPassword") private String newPassword;

    private EcpChangePasswordRequest(Builder b) {
        this.oldPassword = b.oldPassword;
        this.newPassword = b.newPassword;
    }

    public String getOldPassword() { return oldPassword; }
    public String getNewPassword() { return newPassword; }

    public static final class Builder {
        private String oldPassword;
        private String newPassword;

        public Builder oldPassword(String val) { oldPassword = val; return this; }
        public Builder newPassword(String val) { newPassword = val; return this; }

        public EcpChangePasswordRequest build() { return new EcpChangePasswordRequest(this); }
    }
}
