/*
 * Fetches an appliance's configuration bundle, either blocking and throwing EcpException or
 * through an EcpCallback. The remote control manager uses the blocking form to fill in a missing
 * configuration before it builds a state machine.
 */
package com.ixretra.ecp.client.sdk.manager.publicAPI;

import com.ixretra.ecp.client.sdk.async.EcpCallback;
import com.ixretra.ecp.client.sdk.exception.EcpException;
import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;
import com.ixretra.ecp.client.sdk.model.configuration.response.EcpConfigurationBundle;

public interface IEcpConfigurationManager {
    /** Fetches the appliance's configuration bundle and keeps its profile in the configuration. */
    EcpConfigurationBundle getConfigurationProfile(EcpApplianceNumber applianceNumber) throws EcpException;

    void getConfigurationProfileAsync(EcpCallback<EcpConfigurationBundle> callback, EcpApplianceNumber applianceNumber);
}
