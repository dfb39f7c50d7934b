package com.ixretra.ecp.client.sdk.model.commands.response;

import com.ixretra.ecp.client.sdk.model.response.EcpResponse;
import com.google.gson.JsonElement;

/**
 * Answer to switching the commander connection on or off.
 */
public class EcpConnectResponse extends EcpResponse<JsonElement> {
}
