package com.ixretra.ecp.client.sdk.model.reporting.response;

import com.ixretra.ecp.client.sdk.model.response.EcpResponse;

/**
 * The latest reported state of an appliance: its connection state and property values.
 */
public class EcpGetLatestResponse extends EcpResponse<EcpApplianceLatest> {
}
