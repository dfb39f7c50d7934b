package com.ixretra.ecp.client.sdk.model.reporting.response;

import com.ixretra.ecp.client.sdk.model.response.EcpResponse;
import com.google.gson.JsonElement;

/**
 * The commands an appliance received.
 */
public class EcpGetCommandsResponse extends EcpResponse<JsonElement> {
}
