package com.ixretra.ecp.client.sdk.model.usermanagement.response;

import com.ixretra.ecp.client.sdk.model.response.EcpResponse;
import com.ixretra.ecp.client.sdk.model.usermanagement.request.model.EcpAppliance;
import java.util.List;

/**
 * The appliances registered to a user.
 */
public class EcpGetAppliancesResponse extends EcpResponse<List<EcpAppliance>> {
}
