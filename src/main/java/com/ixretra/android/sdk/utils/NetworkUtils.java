package com.ixretra.android.sdk.utils;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * The phone's Wi-Fi as the device SDK needs it.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    /** The SSID of the network the phone is on, without quotes; "" when none. */
    public static String getCurrentNetworkSsid(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        if (ssid == null || "<unknown ssid>".equals(ssid)) {
            return "";
        }
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * Removes the networks of appliances in pairing mode ("WS-...") the phone saved, so it goes
     * back to its home network.
     */
    @SuppressWarnings("deprecation")
    public static void forgetAllPlatformsNetworks(boolean reconnect, Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) {
            return;
        }
        List<WifiConfiguration> saved = wifi.getConfiguredNetworks();
        if (saved != null) {
            for (WifiConfiguration c : saved) {
                String ssid = c.SSID == null ? "" : c.SSID.replace("\"", "");
                if (IndoorUtils.getConnectivityPlatformTypeBySSID(ssid) != com.ixretra.android.sdk.connectivity.ConnectivityPlatformType.UNKNOWN) {
                    wifi.removeNetwork(c.networkId);
                }
            }
        }
        if (reconnect) {
            wifi.reconnect();
        }
    }
}
