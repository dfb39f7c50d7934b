package com.ixretra.android.sdk.connectivity;

/**
 * How an appliance in pairing mode is reached: WS_PROV2 is the websocket provisioning of
 * appliances whose access point is named "WS-..."; UNKNOWN when the SSID says nothing.
 */
public enum ConnectivityPlatformType {
    WS_PROV2, UNKNOWN
}
