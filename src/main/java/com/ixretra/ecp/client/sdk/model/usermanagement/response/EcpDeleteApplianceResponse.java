package com.ixretra.ecp.client.sdk.model.usermanagement.response;

import com.ixretra.ecp.client.sdk.model.response.EcpResponse;
import com.google.gson.JsonElement;

/**
 * Answer to removing an appliance from a user.
 */
public class EcpDeleteApplianceResponse extends EcpResponse<JsonElement> {
}
