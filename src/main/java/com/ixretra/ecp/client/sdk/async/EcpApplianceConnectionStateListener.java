package com.ixretra.ecp.client.sdk.async;

import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;

/**
 * Told when an appliance found on the local network appears or goes away.
 */
public interface EcpApplianceConnectionStateListener {
    void onApplianceConnectionStateChanged(EcpApplianceNumber applianceNumber, boolean connected);
}
