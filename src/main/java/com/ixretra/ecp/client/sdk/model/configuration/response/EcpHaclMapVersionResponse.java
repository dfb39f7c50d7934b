package com.ixretra.ecp.client.sdk.model.configuration.response;

import com.ixretra.ecp.client.sdk.model.response.EcpResponse;
import com.google.gson.JsonElement;

/**
 * The version of the HACL map.
 */
public class EcpHaclMapVersionResponse extends EcpResponse<JsonElement> {
}
