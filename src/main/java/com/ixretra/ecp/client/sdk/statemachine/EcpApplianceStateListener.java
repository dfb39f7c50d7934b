package com.ixretra.ecp.client.sdk.statemachine;

import com.ixretra.ecp.client.sdk.model.profile.EcpBaseComponent;

import java.util.List;

/**
 * Receives the components whose state changed since the last report.
 */
public interface EcpApplianceStateListener {
    void onStateChanged(List<EcpBaseComponent> changedComponents);
}
