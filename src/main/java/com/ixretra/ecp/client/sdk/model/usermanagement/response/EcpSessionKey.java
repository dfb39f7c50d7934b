package com.ixretra.ecp.client.sdk.model.usermanagement.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A session with the platform: the key to send with later calls, for a user and country.
 */
public class EcpSessionKey {
    @Expose @SerializedName("sessionKey") private String sessionKey;
    @Expose @SerializedName("username") private String username;
    @Expose @SerializedName("country") private String country;

    public String getSessionKey() { return sessionKey; }
    public String getUsername() { return username; }
    public String getCountry() { return country; }
}
