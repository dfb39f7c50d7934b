package com.ixretra.ecp.client.sdk.model.onboarding.model;

import com.ixretra.ecp.client.sdk.model.response.EcpResponse;

/**
 * The provisioning status of an appliance.
 */
public class EcpProvisioningStatusResponse extends EcpResponse<ProvisioningStatus> {
}
