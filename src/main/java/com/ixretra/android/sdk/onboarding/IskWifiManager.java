/*
 * Singleton that moves the phone's Wi-Fi onto a named access point and later back off it.
 * connectToWifiAP first records the network the phone is on. It then adds and enables a
 * configuration built for the auth type, and polls on a background handler thread until the
 * phone's SSID matches or the attempts run out. The network id of any SSID starting "WS-" is kept,
 * so disconnectFromLocalWiFiAP can remove that network and re-enable the remembered one.
 * reconnectToWifiAP wraps the connect call and holds a volatile flag up while it runs. The
 * remembered ids are plain fields shared by every caller thread.
 */
package com.ixretra.android.sdk.onboarding;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;

import com.ixretra.android.sdk.PlatformsManager;
import com.ixretra.android.sdk.onboarding.listeners.IWifiConnectionListener;
import com.ixretra.android.sdk.onboarding.models.GenericWifiScan;
import com.ixretra.android.sdk.utils.NetworkUtils;

/**
 * Moves the phone between its home network and an appliance's pairing-mode access point.
 */
public class IskWifiManager {
    /**
     * Created by the first getInstance call; later calls return it whatever context they pass.
     */
    private static IskWifiManager instance;

    private final Context context;
    /**
     * Runs on its own started HandlerThread, so poll results reach listeners on that thread rather
     * than the caller's.
     */
    private final Handler handler;
    /**
     * Updated by getCurrentNetworkId only with an id that is neither -1 nor the access point's, so
     * it keeps naming the home network while the phone is on the access point.
     */
    private int previousNetworkId = -1;
    /**
     * Id addNetwork returned for the last "WS-" SSID joined; -1 when there is none or after
     * disconnectFromLocalWiFiAP removed it.
     */
    private int accessPointNetworkId = -1;
    private volatile boolean apReconnecting;

    private IskWifiManager(Context context) {
        this.context = context.getApplicationContext();
        HandlerThread thread = new HandlerThread("IskWifiManager");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static synchronized IskWifiManager getInstance(PlatformsManager platformsManager, Context context) {
        if (instance == null) {
            instance = new IskWifiManager(context);
        }
        return instance;
    }

    private WifiManager wifi() {
        return (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    /** The id of the network the phone is on (remembered to come back to); -1 when none. */
    public int getCurrentNetworkId() {
        WifiInfo info = wifi() == null ? null : wifi().getConnectionInfo();
        int id = info == null ? -1 : info.getNetworkId();
        if (id != -1 && id != accessPointNetworkId) {
            previousNetworkId = id;
        }
        return id;
    }

    public boolean isApReconnecting() {
        return apReconnecting;
    }

    /** Joins {@code ssid}, checking up to {@code attempts} times, {@code intervalMs} apart. */
    @SuppressWarnings("deprecation")
    public void connectToWifiAP(String ssid, String password, GenericWifiScan.AuthType authType, int attempts,
                                long intervalMs, IWifiConnectionListener listener) {
        WifiManager wifi = wifi();
        if (wifi == null) {
            listener.onWifiConnectionFail("Wi-Fi not available", 1100);
            return;
        }
        // Called for its side effect of remembering the current network before the switch.
        getCurrentNetworkId();
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration expects the SSID in double quotes, so WS-1234 becomes "WS-1234".
        config.SSID = "\"" + ssid + "\"";
        // A missing auth type or an empty password yields an open configuration, even when a scan
        // reported a secured network.
        if (authType == null || authType == GenericWifiScan.AuthType.OPEN || password == null || password.isEmpty()) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if (authType.name().toUpperCase().contains("WEP")) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
            int len = password.length();
            // A WEP key of 10, 26 or 58 hex digits is stored raw; anything else is quoted as text,
            // so "0123456789" stays raw and "secret" becomes "\"secret\"".
            boolean hexKey = (len == 10 || len == 26 || len == 58) && password.matches("[0-9A-Fa-f]+");
            config.wepKeys[0] = hexKey ? password : "\"" + password + "\"";
            config.wepTxKeyIndex = 0;
        } else {
            config.preSharedKey = "\"" + password + "\"";
        }
        int id = wifi.addNetwork(config);
        // Only "WS-" networks are remembered, so they are the only ones disconnectFromLocalWiFiAP
        // removes.
        if (ssid != null && ssid.toUpperCase().startsWith("WS-")) {
            accessPointNetworkId = id;
        }
        wifi.enableNetwork(id, true);
        wifi.reconnect();
        // Attempts below 1 become 1, so at least one check runs, intervalMs after this call.
        check(ssid, Math.max(1, attempts), intervalMs, listener);
    }

    private void check(String ssid, int attemptsLeft, long intervalMs, IWifiConnectionListener listener) {
        handler.postDelayed(() -> {
            // Each poll waits intervalMs first. With 3 attempts 2000 ms apart and no match,
            // failure 1002 is reported about 6 s after the call.
            if (ssid.equals(NetworkUtils.getCurrentNetworkSsid(context))) {
                listener.onWifiConnectionSuccess(ssid);
            } else if (attemptsLeft <= 1) {
                listener.onWifiConnectionFail("Could not join " + ssid, 1002);
            } else {
                check(ssid, attemptsLeft - 1, intervalMs, listener);
            }
        }, intervalMs);
    }

    /** Joins the appliance's access point again after the phone left it. */
    public void reconnectToWifiAP(String ssid, String password, GenericWifiScan.AuthType authType, int attempts,
                                  long intervalMs, IWifiConnectionListener listener) {
        // Raised before connecting so isApReconnecting stays true through the polling; both
        // outcomes lower it before forwarding.
        apReconnecting = true;
        connectToWifiAP(ssid, password, authType, attempts, intervalMs, new IWifiConnectionListener() {
            @Override
            public void onWifiConnectionSuccess(String connected) {
                apReconnecting = false;
                listener.onWifiConnectionSuccess(connected);
            }

            @Override
            public void onWifiConnectionFail(String error, int errorCode) {
                apReconnecting = false;
                listener.onWifiConnectionFail(error, errorCode);
            }
        });
    }

    /** Leaves the appliance's access point and goes back to the network the phone was on. */
    @SuppressWarnings("deprecation")
    public void disconnectFromLocalWiFiAP() {
        WifiManager wifi = wifi();
        if (wifi == null) {
            return;
        }
        if (accessPointNetworkId != -1) {
            wifi.removeNetwork(accessPointNetworkId);
            accessPointNetworkId = -1;
        }
        if (previousNetworkId != -1) {
            // previousNetworkId is not cleared, so later calls return to the same network until
            // getCurrentNetworkId records a new one.
            wifi.enableNetwork(previousNetworkId, true);
        }
        wifi.reconnect();
    }
}
