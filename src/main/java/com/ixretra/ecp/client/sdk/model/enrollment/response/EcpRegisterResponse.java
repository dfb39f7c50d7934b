package com.ixretra.ecp.client.sdk.model.enrollment.response;

import com.ixretra.ecp.client.sdk.model.response.EcpResponse;
import com.google.gson.JsonElement;

/**
 * Answer to registering this device with the platform.
 */
public class EcpRegisterResponse extends EcpResponse<JsonElement> {
}
