/*
 * Receives each appliance state report the platform delivers.
 */
package com.ixretra.ecp.client.sdk.listener;

public interface EcpApplianceStateUpdateListener {
    void onApplianceStateUpdate(EcpApplianceStateUpdateEvent event);
}
