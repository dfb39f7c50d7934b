/*
 * Body for removing an appliance, holding only the country. The builder sets it and build() copies
 * it into a request that has no setter, so a country left unset stays null.
 */
package com.ixretra.ecp.client.sdk.model.usermanagement.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Removing an appliance from a user.
 */
public class EcpDeleteApplianceRequest {
    @Expose @SerializedName("country") private String country;

    private EcpDeleteApplianceRequest(Builder b) {
        this.country = b.country;
    }

    public String getCountry() { return country; }

    public static final class Builder {
        private String country;

        public Builder country(String val) { country = val; return this; }

        public EcpDeleteApplianceRequest build() { return new EcpDeleteApplianceRequest(this); }
    }
}
