package com.ixretra.ecp.client.sdk.model.onboarding.model;

import com.ixretra.ecp.client.sdk.model.response.EcpResponse;
import com.google.gson.JsonElement;

/**
 * Answer to moving an appliance to another enrollment provider.
 */
public class EcpUpdateEnrollmentProviderResponse extends EcpResponse<JsonElement> {
}
