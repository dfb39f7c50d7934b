package com.ixretra.ecp.client.sdk.model.commands.response;

import com.ixretra.ecp.client.sdk.model.response.EcpResponse;
import com.google.gson.JsonElement;

/**
 * Whether the commander service is up.
 */
public class EcpGetAliveResponse extends EcpResponse<JsonElement> {
}
