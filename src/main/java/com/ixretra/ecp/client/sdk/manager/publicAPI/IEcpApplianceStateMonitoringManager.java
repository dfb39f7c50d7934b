package com.ixretra.ecp.client.sdk.manager.publicAPI;

import com.ixretra.ecp.client.sdk.async.EcpCallback;
import com.ixretra.ecp.client.sdk.exception.EcpException;
import com.ixretra.ecp.client.sdk.listener.EcpConnectivityStateListener;
import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;

public interface IEcpApplianceStateMonitoringManager {
    /**
     * Follows the appliance's connection to the platform: the listener hears the current state,
     * then each change, until unsubscribeConnectivityState.
     */
    void subscribeConnectivityStateAsync(EcpCallback<Boolean> callback, EcpApplianceNumber applianceNumber,
                                         EcpConnectivityStateListener listener) throws EcpException;

    void unsubscribeConnectivityState(EcpApplianceNumber applianceNumber);
}
