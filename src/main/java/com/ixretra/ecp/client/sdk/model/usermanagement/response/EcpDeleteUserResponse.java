package com.ixretra.ecp.client.sdk.model.usermanagement.response;

import com.ixretra.ecp.client.sdk.model.response.EcpResponse;
import com.google.gson.JsonElement;

/**
 * Answer to deleting a user.
 */
public class EcpDeleteUserResponse extends EcpResponse<JsonElement> {
}
