/*
 * Adds an MPS provider name and an override flag to the onboarding request. Its Builder overrides
 * every inherited setter to return the subclass Builder. Because of that, a chain such as
 * builder().country(c).provider(p).build() stays typed as the subclass and yields an
 * EcpProvisioningRequest.
 */
package com.ixretra.ecp.client.sdk.model.onboarding.request;

import android.util.Log;

import com.ixretra.ecp.client.sdk.model.onboarding.model.EcpOnboardable;
import com.ixretra.ecp.client.sdk.model.onboarding.model.EcpWiFiNetwork;

@SuppressWarnings("unused")
public class EcpProvisioningRequest extends EcpOnboardRequest {

    private static final String TAG = EcpProvisioningRequest.class.getSimpleName();

    private String provider;
    private boolean overrideMPS;

    /**
     * super(builder) logs through this class's toString() before provider is assigned, so that
     * first log entry shows provider as null; the Log.d below shows the final values.
     */
    protected EcpProvisioningRequest(Builder builder) {
        super(builder);
        provider = builder.provider;
        overrideMPS = builder.overrideMPS;
        Log.d(TAG, "EcpProvisioningRequest:" + toString());
    }

    /**
     * @return MPS provider name
     */
    public String getProvider() {
        return provider;
    }

    /**
     * The Default value is false.
     * @return true if MPS data should be overridden, false otherwise.
     */
    public boolean getOverrideMPS() {
        return overrideMPS;
    }

    /**
     * Hides the parent's static builder(), so EcpProvisioningRequest.builder() returns the
     * subclass Builder.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        // Country, localisation code, password and the overrideMPS flag are left out of this text.
        return "EcpProvisioningRequest{" +
                "\nonboardable=" + onboardable +
                "\n, wiFiNetwork=" + wiFiNetwork +
                "\n, provider=\"" + provider + '\"' +
                "\n, maxConnectionAttempts='" + maxConnectionAttempts + '\'' +
                "\n, waitBeforeConnection='" + waitBeforeConnection + '\'' +
                "\n}";
    }

    /**
     * Builder for {@link EcpProvisioningRequest}
     */
    @SuppressWarnings("unused")
    public static class Builder extends EcpOnboardRequest.Builder{

        private String provider;
        /**
         * Stays false unless overrideMPS(true) is called.
         */
        private boolean overrideMPS;

        public Builder() {
        }

        /**
         * A covariant return of the subclass Builder lets provider() and overrideMPS() still be
         * called after this setter in a chain.
         */
        @Override
        public Builder onboardable(EcpOnboardable onboardable) {
            super.onboardable(onboardable);
            return this;
        }

        @Override
        public Builder wifiNetwork(EcpWiFiNetwork wifiNetwork) {
            super.wifiNetwork(wifiNetwork);
            return this;
        }

        @Override
        public Builder wifiNetworkPassword(String wifiNetworkPassword) {
            super.wifiNetworkPassword(wifiNetworkPassword);
            return this;
        }

        @Override
        public Builder country(String country) {
            super.country(country);
            return this;
        }

        @Override
        public Builder localisationCode(String localisationCode) {
            super.localisationCode(localisationCode);
            return this;
        }

        public Builder provider(String provider) {
            this.provider = provider;
            return this;
        }

        public Builder overrideMPS(boolean overrideMPS) {
            this.overrideMPS = overrideMPS;
            return this;
        }

        @Override
        public Builder maxConnectionAttempts(int maxConnectionAttempts) {
            super.maxConnectionAttempts(maxConnectionAttempts);
            return this;
        }

        @Override
        public Builder waitBeforeConnection(long waitBeforeConnection) {
            super.waitBeforeConnection(waitBeforeConnection);
            return this;
        }

        /**
         * The narrowed return type lets callers get an EcpProvisioningRequest without a cast, even
         * though the parent's build() is inherited too.
         */
        @Override
        public EcpProvisioningRequest build() {
            return new EcpProvisioningRequest(this);
        }
    }

}
