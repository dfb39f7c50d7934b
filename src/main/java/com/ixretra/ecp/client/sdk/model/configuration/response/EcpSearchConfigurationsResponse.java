package com.ixretra.ecp.client.sdk.model.configuration.response;

import com.ixretra.ecp.client.sdk.model.response.EcpResponse;
import java.util.List;

/**
 * Configuration profile entries matching an appliance.
 */
public class EcpSearchConfigurationsResponse extends EcpResponse<List<EcpConfigurationInfo>> {
}
