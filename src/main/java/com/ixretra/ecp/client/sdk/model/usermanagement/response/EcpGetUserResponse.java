package com.ixretra.ecp.client.sdk.model.usermanagement.response;

import com.ixretra.ecp.client.sdk.model.response.EcpResponse;
import com.google.gson.JsonElement;

/**
 * A user's details.
 */
public class EcpGetUserResponse extends EcpResponse<JsonElement> {
}
