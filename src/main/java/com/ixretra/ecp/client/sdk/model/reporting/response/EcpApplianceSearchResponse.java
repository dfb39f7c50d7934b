package com.ixretra.ecp.client.sdk.model.reporting.response;

import com.ixretra.ecp.client.sdk.model.response.EcpResponse;
import com.google.gson.JsonElement;

/**
 * Appliances matching a search, with the bookmark of the next page.
 */
public class EcpApplianceSearchResponse extends EcpResponse<JsonElement> {
}
