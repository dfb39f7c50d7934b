package com.ixretra.ecp.client.sdk.model.reporting.response;

import com.ixretra.ecp.client.sdk.model.response.EcpResponse;
import com.google.gson.JsonElement;

/**
 * The appliances of a user as the reporting side knows them.
 */
public class EcpGetUserAppliancesResponse extends EcpResponse<JsonElement> {
}
