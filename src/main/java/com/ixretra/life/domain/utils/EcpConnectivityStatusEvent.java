package com.ixretra.life.domain.utils;

/**
 * Event Emits the Connectivity Status Data in the form of a bus
 */
public class EcpConnectivityStatusEvent {
    private EcpConnectivityStatusData data;

    /**
     * The data can be swapped later through setData, and every holder of this event sees the swap.
     */
    public EcpConnectivityStatusEvent(EcpConnectivityStatusData data) {
        this.data = data;
    }

    public EcpConnectivityStatusData getData() {
        return data;
    }

    public void setData(EcpConnectivityStatusData data) {
        this.data = data;
    }
}
