package com.ixretra.ecp.client.sdk.model.reporting.response;

import com.ixretra.ecp.client.sdk.model.response.EcpResponse;
import com.google.gson.JsonElement;

/**
 * How often each value of a property was seen in a period.
 */
public class EcpGetShareOfPropertyResponse extends EcpResponse<JsonElement> {
}
