package com.ixretra.ecp.client.sdk.manager.publicAPI;

import com.ixretra.ecp.client.sdk.async.EcpCallback;
import com.ixretra.ecp.client.sdk.manager.EcpConfiguration;
import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;
import com.ixretra.ecp.client.sdk.model.profile.EcpBaseComponent;
import com.ixretra.ecp.client.sdk.statemachine.EcpApplianceStateListener;

import java.util.List;

public interface IEcpStateConnector {
    /**
     * Connects to the appliance's state: the callback gets every component with its current
     * value, then the listener gets the components each later report changes.
     */
    void connect(EcpCallback<List<EcpBaseComponent>> callback, EcpConfiguration configuration,
                 EcpApplianceNumber applianceNumber, EcpApplianceStateListener listener);

    void disconnect(EcpApplianceNumber applianceNumber);

    /** The component as the state connector knows it now, or null. */
    EcpBaseComponent getBaseComponent(EcpApplianceNumber applianceNumber, String name, String namespace, String modulePath);
}
