/*
 * Body for an OAuth2 token request, carrying the grant type, client id, client secret and scope
 * under the camel-case JSON keys named beside the fields. The builder collects them, and build()
 * copies all four into a request whose fields have no setters. A value left unset on the builder
 * stays null, and one builder can produce several requests, each keeping the values it had at its
 * own build() call.
 */
package com.ixretra.ecp.client.sdk.model.usermanagement.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request for an OAuth2 token.
 */
public class EcpOAuth2TokenRequest {
    @Expose @SerializedName("grantType") private String grantType;
    @Expose @SerializedName("clientId") private String clientId;
    @Expose @SerializedName("clientSecret") private String clientSecret;
    @Expose @SerializedName("scope") private String scope;

    private EcpOAuth2TokenRequest(Builder b) {
        this.grantType = b.grantType;
        this.clientId = b.clientId;
        this.clientSecret = b.clientSecret;
        this.scope = b.scope;
    }

    public String getGrantType() { return grantType; }
    public String getClientId() { return clientId; }
    public String getClientSecret() { return clientSecret; }
    public String getScope() { return scope; }

    public static final class Builder {
        private String grantType;
        private String clientId;
        private String clientSecret;
        private String scope;

        public Builder grantType(String val) { grantType = val; return this; }
        public Builder clientId(String val) { clientId = val; return this; }
        public Builder clientSecret(String val) { clientSecret = val; return this; }
        public Builder scope(String val) { scope = val; return this; }

        public EcpOAuth2TokenRequest build() { return new EcpOAuth2TokenRequest(this); }
    }
}
