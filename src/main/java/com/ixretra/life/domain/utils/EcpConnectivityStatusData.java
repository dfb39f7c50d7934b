/*
 * Mutable holder pairing an appliance number with its connection status text; both fields start
 * null and are set separately through setters.
 */
package com.ixretra.life.domain.utils;

import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;

/**
 * Presents the Connectivity Status Event from ECP
 */
public class EcpConnectivityStatusData {

    private EcpApplianceNumber applianceNumber;
    /**
     * Kept as free text exactly as set; nothing here checks or parses its value.
     */
    private String connectedstatus;


    public EcpApplianceNumber getApplianceNumber() {
        return applianceNumber;
    }

    public void setApplianceNumber(EcpApplianceNumber applianceNumber) {
        this.applianceNumber = applianceNumber;
    }

    public String getConnectedstatus() {
        return connectedstatus;
    }

    public void setConnectedstatus(String connectedstatus) {
        this.connectedstatus = connectedstatus;
    }
}
