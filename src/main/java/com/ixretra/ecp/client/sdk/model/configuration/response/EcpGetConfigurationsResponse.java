package com.ixretra.ecp.client.sdk.model.configuration.response;

import com.ixretra.ecp.client.sdk.model.response.EcpResponse;
import java.util.List;

/**
 * All configuration profile entries.
 */
public class EcpGetConfigurationsResponse extends EcpResponse<List<EcpConfigurationInfo>> {
}
