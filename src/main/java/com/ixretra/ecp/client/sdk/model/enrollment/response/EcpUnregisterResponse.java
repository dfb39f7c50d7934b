package com.ixretra.ecp.client.sdk.model.enrollment.response;

import com.ixretra.ecp.client.sdk.model.response.EcpResponse;
import com.google.gson.JsonElement;

/**
 * Answer to unregistering this device.
 */
public class EcpUnregisterResponse extends EcpResponse<JsonElement> {
}
