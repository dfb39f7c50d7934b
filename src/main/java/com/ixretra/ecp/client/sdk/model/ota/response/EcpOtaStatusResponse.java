package com.ixretra.ecp.client.sdk.model.ota.response;

import com.ixretra.ecp.client.sdk.model.response.EcpResponse;
import com.google.gson.JsonElement;

/**
 * The download status of a firmware update.
 */
public class EcpOtaStatusResponse extends EcpResponse<JsonElement> {
}
