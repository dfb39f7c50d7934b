/*
 * Static helpers that classify a Wi-Fi SSID into a connectivity platform type and format an
 * appliance's identity fields into one string.
 */
package com.ixretra.android.sdk.utils;

import com.ixretra.android.sdk.Appliance;
import com.ixretra.android.sdk.connectivity.ConnectivityPlatformType;

/**
 * Helpers about appliances reached on the local network.
 */
public final class IndoorUtils {
    private IndoorUtils() {
    }

    /** Appliances in websocket pairing mode name their access point "WS-...". */
    public static ConnectivityPlatformType getConnectivityPlatformTypeBySSID(String ssid) {
        // The prefix check ignores case, so "ws-12" gives WS_PROV2; null gives UNKNOWN.
        if (ssid != null && ssid.toUpperCase().startsWith("WS-")) {
            return ConnectivityPlatformType.WS_PROV2;
        }
        return ConnectivityPlatformType.UNKNOWN;
    }

    public static String getApplianceNumberAsString(Appliance appliance) {
        if (appliance == null || appliance.getInfo() == null) {
            return "unknown appliance";
        }
        Appliance.ApplianceInfo info = appliance.getInfo();
        // With pnc 123, elc 00, serial 456 and MAC AA this gives "123_00:456-AA"; null fields
        // print as "null".
        return info.getPnc() + "_" + info.getElc() + ":" + info.getSerialNumber() + "-" + info.getMacAddress();
    }
}
