package com.ixretra.ecp.client.sdk.model.onboarding.model;

import com.ixretra.android.sdk.onboarding.models.GenericWifiScan;

import java.io.Serializable;

/**
 * A Wi-Fi network an appliance in pairing mode can see: SSID, signal band and authentication.
 */
public class EcpWiFiNetwork implements Serializable {
    private final String ssid;
    private final GenericWifiScan.RssiLevel rssiLevel;
    private final GenericWifiScan.AuthType authType;

    public EcpWiFiNetwork(String ssid, GenericWifiScan.RssiLevel rssiLevel, GenericWifiScan.AuthType authType) {
        this.ssid = ssid;
        this.rssiLevel = rssiLevel;
        this.authType = authType;
    }

    public String getSsid() {
        return ssid;
    }

    public GenericWifiScan.RssiLevel getRssiLevel() {
        return rssiLevel;
    }

    /** The authentication type's name (e.g. "WPA2_CCMP"). */
    public String getAuthType() {
        return authType == null ? null : authType.name();
    }

    @Override
    public String toString() {
        return "EcpWiFiNetwork{" + ssid + ", " + rssiLevel + ", " + authType + "}";
    }
}
