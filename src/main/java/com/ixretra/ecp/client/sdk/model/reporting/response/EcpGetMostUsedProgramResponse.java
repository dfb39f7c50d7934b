package com.ixretra.ecp.client.sdk.model.reporting.response;

import com.ixretra.ecp.client.sdk.model.response.EcpResponse;
import com.google.gson.JsonElement;

/**
 * Programs by how often they ran in a period.
 */
public class EcpGetMostUsedProgramResponse extends EcpResponse<JsonElement> {
}
