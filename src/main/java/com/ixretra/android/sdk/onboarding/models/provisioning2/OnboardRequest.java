/*
 * Holds the settings sent to a device during onboarding and serializes them with Gson under the
 * short keys given by the annotations. Instances come from Builder, whose setters drop empty
 * values. Its build call hands every field to the constructor, which copies them one for one, and
 * the getters read them back unchanged. toLogText produces a JSON copy for logging in which the
 * passphrase is replaced and empty fields are left out.
 */
package com.ixretra.android.sdk.onboarding.models.provisioning2;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class OnboardRequest {

    @SerializedName("as0") String ssid;
    @SerializedName("at0") String wifiSecurityType;
    @SerializedName("ap0") String wifiPassphrase;
    @SerializedName("ag0") String countryCode;
    @SerializedName("al0") String localisationCode;
    @SerializedName("ac0") String ecpProvider;

    /**
     * Starts from a request built by an empty Builder, so every field is null, and copies only the
     * non-empty fields. Gson skips null fields by default, so an empty country code, for example,
     * yields no "ag0" key at all.
     */
    public String toLogText(){
        OnboardRequest request = new Builder().build();
        if(!TextUtils.isEmpty(ssid)){
            request.ssid = ssid;
        }
        if(!TextUtils.isEmpty(wifiPassphrase)){
            // the passphrase is masked so it never reaches the logs
            request.wifiPassphrase = "*****";
        }
        if(!TextUtils.isEmpty(wifiSecurityType)){
            request.wifiSecurityType = wifiSecurityType;
        }
        if(!TextUtils.isEmpty(countryCode)){
            request.countryCode = countryCode;
        }
        if(!TextUtils.isEmpty(localisationCode)){
            request.localisationCode = localisationCode;
        }
        if(!TextUtils.isEmpty(ecpProvider)){
            request.ecpProvider = ecpProvider;
        }
        return new Gson().toJson(request);
    }

    /**
     * Each setter ignores null or empty input, so a later empty call never clears a value set
     * earlier. build can be called at any point, and fields never set stay null.
     */
    public static class Builder {
        private String hexSsid;
        private String wifiSecurityType;
        private String hexWifiPassphrase;
        private String countryCode;
        private String localisationCode;
        private String ecpProvider;

        public Builder setHexSsid(String hexSsid) {
            if (!TextUtils.isEmpty(hexSsid)){
                this.hexSsid = hexSsid;
            }
            return this;
        }

        public Builder setWifiSecurityType(String wifiSecurityType) {
            if (!TextUtils.isEmpty(wifiSecurityType)){
                this.wifiSecurityType = wifiSecurityType;
            }
            return this;
        }

        public Builder setHexWifiPassphrase(String hexWifiPassphrase) {
            if (!TextUtils.isEmpty(hexWifiPassphrase)){
                this.hexWifiPassphrase = hexWifiPassphrase;
            }
            return this;
        }

        public Builder setCountryCode(String countryCode) {
            if (!TextUtils.isEmpty(countryCode)){
                this.countryCode = countryCode;
            }
            return this;
        }

        public Builder setLocalisationCode(String localisationCode) {
            if (!TextUtils.isEmpty(localisationCode)){
                this.localisationCode = localisationCode;
            }
            return this;
        }

        public Builder setEcpProvider(String ecpProvider) {
            if (!TextUtils.isEmpty(ecpProvider)){
                this.ecpProvider = ecpProvider;
            }
            return this;
        }

        /**
         * Joins the array with commas into the same single field the String overload fills, e.g.
         * {"a","b"} becomes "a,b". An empty array leaves any earlier value in place.
         */
        public Builder setEcpProvider(String[] ecpProviders) {
            if(ecpProviders.length > 0) {
                this.ecpProvider = TextUtils.join(",", ecpProviders);
            }
            return this;
        }

        public OnboardRequest build() {
            return new OnboardRequest(this);
        }
    }

    /**
     * The builder's hexSsid and hexWifiPassphrase land in ssid and wifiPassphrase exactly as
     * given; no conversion happens here.
     */
    public OnboardRequest(final Builder builder) {
        ssid = builder.hexSsid;
        wifiSecurityType = builder.wifiSecurityType;
        wifiPassphrase = builder.hexWifiPassphrase;
        countryCode = builder.countryCode;
        localisationCode = builder.localisationCode;
        ecpProvider = builder.ecpProvider;
    }

    public String getHexSsid() {
        return ssid;
    }

    public String getWifiSecurityType() {
        return wifiSecurityType;
    }

    public String getWifiPassphrase() {
        return wifiPassphrase;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getLocalisationCode() {
        return localisationCode;
    }

    public String getEcpProvider() {
        return ecpProvider;
    }
}
