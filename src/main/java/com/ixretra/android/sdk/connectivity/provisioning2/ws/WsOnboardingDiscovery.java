/*
 * Keeps the container in step with the phone's Wi-Fi scan results. start registers a receiver for
 * scan-results broadcasts, reconciles once against the results already available, then asks for a
 * fresh scan, and every later broadcast reconciles again until stop unregisters the receiver.
 * start, stop and the reconciliation all hold the object's lock, so they never interleave.
 */
package com.ixretra.android.sdk.connectivity.provisioning2.ws;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.ixretra.android.sdk.Appliance;
import com.ixretra.android.sdk.ApplianceManager;
import com.ixretra.android.sdk.connectivity.ConnectivityPlatformAdapter;
import com.ixretra.android.sdk.connectivity.ConnectivityPlatformType;
import com.ixretra.android.sdk.connectivity.IApplianceDiscoveryListener;
import com.ixretra.android.sdk.connectivity.provisioning2.P2ApplianceContainer;
import com.ixretra.android.sdk.utils.ELog;
import com.ixretra.android.sdk.utils.IndoorUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Finds appliances in websocket pairing mode by the access points the phone's Wi-Fi scan shows
 * ("WS-..."): each new one goes into the container and is reported found, each one that is no
 * longer seen is removed and reported lost; then the scan is reported with every one it saw.
 */
public class WsOnboardingDiscovery {

    private static final String TAG = "WsOnboardingDiscovery";

    /**
     * update casts every entry to WsAppliance, so only WsAppliance instances may be stored in this
     * container.
     */
    private final P2ApplianceContainer container;
    private final ApplianceManager applianceManager;
    /**
     * Kept after stop; stop clears only the receiver and the listener.
     */
    private Context context;
    private IApplianceDiscoveryListener listener;
    /**
     * Non-null only between a start that found Wi-Fi and the next stop, which is how stop knows
     * whether there is anything to unregister.
     */
    private BroadcastReceiver scanReceiver;

    public WsOnboardingDiscovery(P2ApplianceContainer container, ApplianceManager applianceManager) {
        this.container = container;
        this.applianceManager = applianceManager;
    }

    /** Starts a Wi-Fi scan and reports what the last scan already shows; false without Wi-Fi. */
    public synchronized boolean start(Context context, IApplianceDiscoveryListener listener) {
        // Stopping first drops any earlier receiver and listener, so a restart never leaves two
        // receivers registered.
        stop();
        // Prefers the application context so the receiver is not registered on a short-lived
        // context, and falls back to the given one when there is none.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.listener = listener;
        WifiManager wifi = wifi();
        if (wifi == null) {
            return false;
        }
        scanReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                update();
            }
        };
        this.context.registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        // Reports what the cached results already show before the new scan completes. The
        // broadcast that follows startScan then runs another update.
        update();
        wifi.startScan();
        return true;
    }

    public synchronized boolean stop() {
        if (scanReceiver == null) {
            return false;
        }
        try {
            context.unregisterReceiver(scanReceiver);
        } catch (IllegalArgumentException e) {
            ELog.e(TAG, "stop", e);
        }
        scanReceiver = null;
        // With the listener cleared, update still edits the container but reports nothing.
        listener = null;
        return true;
    }

    private WifiManager wifi() {
        return (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Example: the container holds WS-A and WS-B and the scan shows WS-B and WS-C. WS-A is removed
     * and reported lost, WS-C is added and reported found, and onScanFinished gets the appliances
     * for WS-B and WS-C.
     */
    private synchronized void update() {
        WifiManager wifi = wifi();
        // A missing Wi-Fi service or null results count as seeing nothing, so every known
        // appliance is reported lost. SSIDs that IndoorUtils maps to UNKNOWN are ignored.
        List<ScanResult> results = wifi == null ? null : wifi.getScanResults();
        Set<String> seen = new HashSet<>();
        if (results != null) {
            for (ScanResult result : results) {
                String ssid = result.SSID;
                if (ssid != null && IndoorUtils.getConnectivityPlatformTypeBySSID(ssid) != ConnectivityPlatformType.UNKNOWN) {
                    seen.add(ssid);
                }
            }
        }
        List<ConnectivityPlatformType> platforms = Collections.singletonList(ConnectivityPlatformType.WS_PROV2);
        // Loops over the copy from getAll, so removing entries inside the loop does not disturb
        // the iteration.
        for (ConnectivityPlatformAdapter.IPlatformAppliance known : container.getAll()) {
            WsAppliance appliance = (WsAppliance) known;
            if (!seen.contains(appliance.getSsid())) {
                container.remove(appliance.getSsid());
                if (listener != null) {
                    listener.onApplianceLost(appliance.getAppliance(), platforms);
                }
            }
        }
        List<Appliance> scan = new ArrayList<>();
        // The seen set is a HashSet, so found reports and the scan list come in no fixed order.
        for (String ssid : seen) {
            if (container.getP2Appliance(ssid) == null) {
                WsAppliance appliance = new WsAppliance(ssid);
                container.add(ssid, appliance);
                ELog.d(TAG, "found " + ssid);
                if (listener != null) {
                    listener.onApplianceFound(appliance.getAppliance(), platforms);
                }
            }
            // Reads the entry back from the container, so an appliance that was already known
            // keeps its existing Appliance object across scans.
            scan.add(container.getP2Appliance(ssid).getAppliance());
        }
        if (listener != null) {
            listener.onScanFinished(scan);
        }
    }
}
