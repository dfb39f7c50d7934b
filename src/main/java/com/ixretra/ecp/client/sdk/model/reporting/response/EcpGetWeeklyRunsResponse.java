package com.ixretra.ecp.client.sdk.model.reporting.response;

import com.ixretra.ecp.client.sdk.model.response.EcpResponse;
import com.google.gson.JsonElement;

/**
 * Cycles run per week in a period.
 */
public class EcpGetWeeklyRunsResponse extends EcpResponse<JsonElement> {
}
