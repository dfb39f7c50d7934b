package com.ixretra.ecp.client.sdk.model.reporting.response;

import com.ixretra.ecp.client.sdk.model.response.EcpResponse;
import com.google.gson.JsonElement;

/**
 * Past values of one property of an appliance.
 */
public class EcpGetHistoricEventsResponse extends EcpResponse<JsonElement> {
}
