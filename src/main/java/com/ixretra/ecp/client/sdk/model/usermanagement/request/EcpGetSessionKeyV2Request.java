/*
 * Holds the same five values under the same JSON keys as EcpGetSessionKeyRequest, so the two
 * bodies differ only in their Java type. The builder gathers the values and build() copies all
 * five into a request with getters only, and a value left unset stays null. Because the values are
 * Strings copied at build time, later changes to the builder leave requests already built as they
 * were.
 */
package com.ixretra.ecp.client.sdk.model.usermanagement.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request for a session key (version 2 of the call).
 */
public class EcpGetSessionKeyV2Request {
    @Expose @SerializedName("username") private String username;
    @Expose @SerializedName("password") private String password;
    @Expose @SerializedName("country") private String country;
    @Expose @SerializedName("brand") private String brand;
    @Expose @SerializedName("deviceId") private String deviceId;

    private EcpGetSessionKeyV2Request(Builder b) {
        this.username = b.username;
        this.password = b.password;
        this.country = b.country;
        this.brand = b.brand;
        this.deviceId = b.deviceId;
    }

    public String getUsername() { return username; }
    public String getPassword() { return password; }
    public String getCountry() { return country; }
    public String getBrand() { return brand; }
    public String getDeviceId() { return deviceId; }

    public static final class Builder {
        private String username;
        private String password;
        private String country;
        private String brand;
        private String deviceId;

        public Builder username(String val) { username = val; return this; }
        public Builder password(String val) { password = val; return this; }
        public Builder country(String val) { country = val; return this; }
        public Builder brand(String val) { brand = val; return this; }
        public Builder deviceId(String val) { deviceId = val; return this; }

        public EcpGetSessionKeyV2Request build() { return new EcpGetSessionKeyV2Request(this); }
    }
}
