package com.ixretra.ecp.client.sdk.model.reporting.response;

import com.ixretra.ecp.client.sdk.model.response.EcpResponse;
import com.google.gson.JsonElement;

/**
 * How many times each of the given states was reported.
 */
public class EcpGetLatestAmountResponse extends EcpResponse<JsonElement> {
}
