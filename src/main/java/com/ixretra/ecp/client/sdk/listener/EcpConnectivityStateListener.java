/*
 * Told an appliance's connection state; the monitoring manager calls it only when that state
 * changes.
 */
package com.ixretra.ecp.client.sdk.listener;

import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;

public interface EcpConnectivityStateListener {
    void onConnectivityChanged(EcpApplianceNumber applianceNumber, EcpApplianceStateUpdateEvent.ConnectionState connectionState);
}
