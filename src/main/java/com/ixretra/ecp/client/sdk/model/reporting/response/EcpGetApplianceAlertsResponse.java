package com.ixretra.ecp.client.sdk.model.reporting.response;

import com.ixretra.ecp.client.sdk.model.response.EcpResponse;
import com.google.gson.JsonElement;

/**
 * Alerts an appliance raised.
 */
public class EcpGetApplianceAlertsResponse extends EcpResponse<JsonElement> {
}
