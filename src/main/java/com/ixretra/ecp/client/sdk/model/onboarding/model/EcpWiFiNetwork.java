package com.ixretra.ecp.client.sdk.model.onboarding.model;

import java.io.Serializable;

/**
 * A Wi-Fi network an appliance in pairing mode can see: SSID, authentication type and signal.
 */
public class EcpWiFiNetwork implements Serializable {
    private final String ssid;
    private final String authType;
    private final int signalStrength;

    public EcpWiFiNetwork(String ssid, String authType, int signalStrength) {
        this.ssid = ssid;
        this.authType = authType;
        this.signalStrength = signalStrength;
    }

    public String getSsid() {
        return ssid;
    }

    public String getAuthType() {
        return authType;
    }

    public int getSignalStrength() {
        return signalStrength;
    }

    @Override
    public String toString() {
        return "EcpWiFiNetwork{" + ssid + ", " + authType + ", " + signalStrength + "}";
    }
}
