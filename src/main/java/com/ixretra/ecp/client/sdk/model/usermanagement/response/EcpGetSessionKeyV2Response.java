package com.ixretra.ecp.client.sdk.model.usermanagement.response;

import com.ixretra.ecp.client.sdk.model.response.EcpResponse;
import com.ixretra.ecp.client.sdk.model.usermanagement.request.model.EcpAppliance;

/**
 * A session key for a user (version 2 of the call).
 */
public class EcpGetSessionKeyV2Response extends EcpResponse<EcpSessionKey> {
}
