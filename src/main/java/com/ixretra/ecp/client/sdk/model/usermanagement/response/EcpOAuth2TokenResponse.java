package com.ixretra.ecp.client.sdk.model.usermanagement.response;

import com.ixretra.ecp.client.sdk.model.response.EcpResponse;
import com.google.gson.JsonElement;

/**
 * An OAuth2 token.
 */
public class EcpOAuth2TokenResponse extends EcpResponse<JsonElement> {
}
