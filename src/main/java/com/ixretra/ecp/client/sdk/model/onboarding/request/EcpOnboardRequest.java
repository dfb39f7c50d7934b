/*
 * Holds the settings for one onboarding run: the device to onboard, the Wi-Fi network and
 * password, the country, the localisation code and connection-retry settings. Instances are made
 * only through the nested Builder, whose build() hands itself to the protected constructor. The
 * constructor copies each builder field once and logs the result. The deprecated builder setters
 * and getters keep older call sites compiling; they store nothing and the getters return null.
 */
package com.ixretra.ecp.client.sdk.model.onboarding.request;

import android.util.Log;

import com.ixretra.ecp.client.sdk.model.onboarding.model.EcpOnboardable;
import com.ixretra.ecp.client.sdk.model.onboarding.model.EcpWiFiNetwork;

/**
 * Class stores all parameter required for onboarding
 * Immutable
 */
public class EcpOnboardRequest {
    private static String TAG = EcpOnboardRequest.class.getSimpleName();

    protected EcpOnboardable onboardable;
    protected EcpWiFiNetwork wiFiNetwork;
    protected String wifiNetworkPassword;
    protected String country;
    protected String localisationCode;
    /**
     * Copied from the builder, where it starts at 2 unless maxConnectionAttempts() is called.
     */
    protected int maxConnectionAttempts;
    /**
     * Copied from the builder, where it starts at 0; no unit is set or converted anywhere in this
     * class.
     */
    protected long waitBeforeConnection;

    /**
     * Protected so that only Builder.build() or a subclass such as EcpProvisioningRequest creates
     * instances. Later changes to the builder do not affect a request that was already built.
     */
    protected EcpOnboardRequest(Builder builder) {
        onboardable = builder.onboardable;
        wiFiNetwork = builder.wifiNetwork;
        wifiNetworkPassword = builder.wifiNetworkPassword;
        country = builder.country;
        localisationCode = builder.localisationCode;
        maxConnectionAttempts = builder.maxConnectionAttempts;
        waitBeforeConnection = builder.waitBeforeConnection;
        // toString() is dispatched dynamically, so when a subclass is being built this line
        // already uses the subclass's toString().
        Log.d(TAG, "EcpOnboardRequest:" + toString());
    }

    /**
     * @return onboardable instance of the onboardee
     * @see EcpOnboardable
     */
    public EcpOnboardable getOnboardable() {
        return onboardable;
    }

    /**
     * @return WiFi network used during onboarding
     */
    public EcpWiFiNetwork getWifiNetwork() {
        return wiFiNetwork;
    }

    /**
     * @return WiFi SSID password for specified WiFi SSID name during onboarding
     */
    public String getWifiNetworkPassword() {
        return wifiNetworkPassword;
    }

    /**
     * @return country code needed for creating profile for onboardee
     */
    public String getCountry() {
        return country;
    }

    /**
     * @return appliance's localisation code.
     */
    public String getLocalisationCode() {
        return localisationCode;
    }

    /**
     * @return max number of connection attempts to access point during onboarding
     * If no value set 2 is default value
     */
    public int getMaxConnectionAttempts() {
        return maxConnectionAttempts;
    }

    /**
     * @return time to wait before trying to connect to appliance WiFi Access Point
     */
    public long getWaitBeforeConnection() {
        return waitBeforeConnection;
    }

    /**
     * Each call returns a fresh Builder with the defaults of 2 attempts and 0 wait.
     */
    public static Builder builder(){
        return new Builder();
    }

    @Override
    public String toString() {
        // The password is left out of this text, so the debug log written by the constructor does
        // not contain it.
        return "EcpOnboardApplianceRequest{" +
                "\nonboardable=" + onboardable +
                "\n, wiFiNetwork=" + wiFiNetwork +
                "\n, country='" + country + '\'' +
                "\n, localisationCode='" + localisationCode + '\'' +
                "\n, maxConnectionAttempts='" + maxConnectionAttempts + '\'' +
                "\n, waitBeforeConnection='" + waitBeforeConnection + '\'' +
                "\n}";
    }

    /**
     * Builder for {@link EcpOnboardRequest}
     */
    @SuppressWarnings("unused")
    public static class Builder {
        private EcpOnboardable onboardable;
        private EcpWiFiNetwork wifiNetwork;
        private String wifiNetworkPassword;
        private String country;
        private String localisationCode;
        /**
         * Default used when the caller never sets a value, for example
         * builder().build().getMaxConnectionAttempts() returns 2.
         */
        private int maxConnectionAttempts = 2;
        private long waitBeforeConnection = 0L;

        public Builder(){
        }

        public Builder onboardable(EcpOnboardable onboardable) {
            this.onboardable = onboardable;
            return this;
        }

        public Builder wifiNetwork(EcpWiFiNetwork wifiNetwork){
            this.wifiNetwork = wifiNetwork;
            return this;
        }

        public Builder wifiNetworkPassword(String wifiNetworkPassword) {
            this.wifiNetworkPassword = wifiNetworkPassword;
            return this;
        }

        public Builder country(String country) {
            this.country = country;
            return this;
        }

        public Builder localisationCode(String localisationCode) {
            this.localisationCode = localisationCode;
            return this;
        }

        public Builder maxConnectionAttempts(int maxConnectionAttempts) {
            this.maxConnectionAttempts = maxConnectionAttempts;
            return this;
        }

        public Builder waitBeforeConnection(long waitBeforeConnection) {
            this.waitBeforeConnection = waitBeforeConnection;
            return this;
        }

        /**
         * Values are not validated, so a null onboardable or Wi-Fi network, or 0 attempts, passes
         * through unchanged.
         */
        public EcpOnboardRequest build() {
            return new EcpOnboardRequest(this);
        }

        /**
         * Accepts the argument and discards it, returning this so existing call chains still
         * compile.
         */
        @Deprecated
        public Builder macAddress(String macAddress){
            return this;
        }

        @Deprecated
        public Builder purchaseDate(String purchaseDate) {
            return this;
        }

        @Deprecated
        public Builder storeId(String storeId) {
            return this;
        }

        @Deprecated
        public Builder currency(String currency) {
            return this;
        }
    }

    /**
     * Always returns null, because no MAC address is stored on the request any more.
     */
    @Deprecated
    public String getMacAddress(){
        return null;
    }

    @Deprecated
    public String getPurchaseDate() {
        return null;
    }

    @Deprecated
    public String getStoreId() {
        return null;
    }

    @Deprecated
    public String getCurrency() {
        return null;
    }

}
