package com.ixretra.ecp.client.sdk.model.usermanagement.response;

import com.ixretra.ecp.client.sdk.model.response.EcpResponse;
import com.ixretra.ecp.client.sdk.model.usermanagement.request.model.EcpAppliance;

/**
 * One appliance registered to a user.
 */
public class EcpGetApplianceResponse extends EcpResponse<EcpAppliance> {
}
