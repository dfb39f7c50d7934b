/*
 * Request body holding one provider name, built through the nested Builder; Gson writes the field
 * under the key "providerName".
 */
package com.ixretra.ecp.client.sdk.model.onboarding.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Moving an appliance to another enrollment provider.
 */
public class EcpUpdateEnrollmentProviderRequest {
    @Expose @SerializedName("providerName") private String providerName;

    private EcpUpdateEnrollmentProviderRequest(Builder b) {
        this.providerName = b.providerName;
    }

    public String getProviderName() { return providerName; }

    public static final class Builder {
        private String providerName;

        public Builder providerName(String val) { providerName = val; return this; }

        /**
         * Each build() makes a new request from the builder's current value, and a name never set
         * stays null.
         */
        public EcpUpdateEnrollmentProviderRequest build() { return new EcpUpdateEnrollmentProviderRequest(this); }
    }
}
