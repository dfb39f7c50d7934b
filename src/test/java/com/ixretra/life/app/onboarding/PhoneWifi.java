package com.ixretra.life.app.onboarding;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone's Wi-Fi radio for tests: a network the app adds and enables with "connect" is the one
 * the phone is then on (Robolectric's Wi-Fi manager only records the request), as a device joins
 * the access point of an appliance in pairing mode (and reaches that appliance) and goes back home
 * afterwards.
 */
@Implements(WifiManager.class)
public class PhoneWifi extends ShadowWifiManager {

    private final Map<Integer, String> added = new HashMap<>();

    /** Puts the phone on this network. */
    public void join(String ssid, int networkId) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setNetworkId(networkId);
        setConnectionInfo(info);
        com.ixretra.stubs.devices.PairingAppliance.phoneJoined(ssid);
    }

    @Implementation
    @Override
    protected int addNetwork(WifiConfiguration config) {
        int id = super.addNetwork(config);
        if (id != -1 && config.SSID != null) {
            added.put(id, config.SSID.replace("\"", ""));
        }
        return id;
    }

    @Implementation
    @Override
    protected boolean enableNetwork(int netId, boolean attemptConnect) {
        boolean enabled = super.enableNetwork(netId, attemptConnect);
        String ssid = added.get(netId);
        if (attemptConnect && ssid != null) {
            join(ssid, netId);
        }
        return enabled;
    }
}
