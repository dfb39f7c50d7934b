package com.ixretra.ecp.client.sdk.model.configuration.response;

import com.ixretra.ecp.client.sdk.model.response.EcpResponse;

/**
 * One configuration profile entry.
 */
public class EcpGetConfigurationResponse extends EcpResponse<EcpConfigurationInfo> {
}
