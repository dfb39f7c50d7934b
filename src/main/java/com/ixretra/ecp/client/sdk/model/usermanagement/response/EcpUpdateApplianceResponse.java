package com.ixretra.ecp.client.sdk.model.usermanagement.response;

import com.ixretra.ecp.client.sdk.model.response.EcpResponse;
import com.ixretra.ecp.client.sdk.model.usermanagement.request.model.EcpAppliance;

/**
 * The appliance after an update.
 */
public class EcpUpdateApplianceResponse extends EcpResponse<EcpAppliance> {
}
