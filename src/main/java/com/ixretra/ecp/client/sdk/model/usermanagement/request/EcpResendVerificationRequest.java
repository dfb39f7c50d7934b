/*
 * Body for resending the verification mail, holding country and brand. The builder sets either
 * one, build() copies both into a request with getters only, and a value never set stays null.
 */
package com.ixretra.ecp.client.sdk.model.usermanagement.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Resending the verification mail.
 */
public class EcpResendVerificationRequest {
    @Expose @SerializedName("country") private String country;
    @Expose @SerializedName("brand") private String brand;

    /**
     * Only Builder.build() can call this private constructor.
     */
    private EcpResendVerificationRequest(Builder b) {
        this.country = b.country;
        this.brand = b.brand;
    }

    public String getCountry() { return country; }
    public String getBrand() { return brand; }

    public static final class Builder {
        private String country;
        private String brand;

        public Builder country(String val) { country = val; return this; }
        public Builder brand(String val) { brand = val; return this; }

        public EcpResendVerificationRequest build() { return new EcpResendVerificationRequest(this); }
    }
}
