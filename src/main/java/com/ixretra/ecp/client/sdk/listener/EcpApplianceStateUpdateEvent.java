package com.ixretra.ecp.client.sdk.listener;

import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;

/**
 * One report from the platform about an appliance: its connection state and, when the report
 * carries them, the changed properties as the JSON text the cloud sent.
 */
public class EcpApplianceStateUpdateEvent {

    public enum ConnectionState {
        CONNECTED, DISCONNECTED, OFF, WIFI_SETUP, UNKNOWN;

        public static ConnectionState from(String value) {
            if (value == null) {
                return UNKNOWN;
            }
            for (ConnectionState state : values()) {
                if (state.name().equalsIgnoreCase(value)) {
                    return state;
                }
            }
            return UNKNOWN;
        }
    }

    private final EcpApplianceNumber applianceNumber;
    private final ConnectionState connectionState;
    private final String payload;

    public EcpApplianceStateUpdateEvent(EcpApplianceNumber applianceNumber, ConnectionState connectionState, String payload) {
        this.applianceNumber = applianceNumber;
        this.connectionState = connectionState;
        this.payload = payload;
    }

    public EcpApplianceNumber getApplianceNumber() {
        return applianceNumber;
    }

    public ConnectionState getConnectionState() {
        return connectionState;
    }

    public String getPayload() {
        return payload;
    }
}
