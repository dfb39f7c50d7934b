package com.ixretra.ecp.client.sdk.model.usermanagement.response;

import com.ixretra.ecp.client.sdk.model.response.EcpResponse;
import com.google.gson.JsonElement;

/**
 * Answer to resending the verification mail.
 */
public class EcpResendVerificationResponse extends EcpResponse<JsonElement> {
}
