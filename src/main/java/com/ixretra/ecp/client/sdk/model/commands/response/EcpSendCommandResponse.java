package com.ixretra.ecp.client.sdk.model.commands.response;

import com.ixretra.ecp.client.sdk.model.response.EcpResponse;
import com.google.gson.JsonElement;

/**
 * The commander's answer to a command: the id it gave the command and its status.
 */
public class EcpSendCommandResponse extends EcpResponse<JsonElement> {
}
