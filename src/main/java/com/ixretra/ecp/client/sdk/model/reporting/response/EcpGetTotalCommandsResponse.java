package com.ixretra.ecp.client.sdk.model.reporting.response;

import com.ixretra.ecp.client.sdk.model.response.EcpResponse;
import com.google.gson.JsonElement;

/**
 * Totals of the commands an appliance received, per group.
 */
public class EcpGetTotalCommandsResponse extends EcpResponse<JsonElement> {
}
