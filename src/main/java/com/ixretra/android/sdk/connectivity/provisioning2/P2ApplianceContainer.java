/*
 * Maps pairing-mode SSIDs to platform appliances in a concurrent map, so discovery and the
 * websocket protocol code can add, remove and look up entries from different threads. getAll hands
 * out a copy, so callers can remove entries while looping over it.
 */
package com.ixretra.android.sdk.connectivity.provisioning2;

import com.ixretra.android.sdk.Appliance;
import com.ixretra.android.sdk.connectivity.ConnectivityPlatformAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The appliances a platform found, by the SSID of their pairing-mode access point.
 */
public class P2ApplianceContainer {
    private final Map<String, ConnectivityPlatformAdapter.IPlatformAppliance> appliances = new ConcurrentHashMap<>();

    /**
     * Adding again under the same SSID replaces the earlier entry. A null SSID throws, because
     * ConcurrentHashMap rejects null keys.
     */
    public void add(String ssid, ConnectivityPlatformAdapter.IPlatformAppliance appliance) {
        appliances.put(ssid, appliance);
    }

    public ConnectivityPlatformAdapter.IPlatformAppliance remove(String ssid) {
        return appliances.remove(ssid);
    }

    public ConnectivityPlatformAdapter.IPlatformAppliance getP2Appliance(String ssid) {
        // The null check is needed because ConcurrentHashMap.get throws on a null key. An unknown
        // SSID gives null.
        return ssid == null ? null : appliances.get(ssid);
    }

    /**
     * Matches by identity first. Failing that, it falls back to the appliance's onboarding SSID,
     * so a different Appliance object for the same access point still finds the entry. It returns
     * null for a null appliance or an appliance with no info.
     */
    public ConnectivityPlatformAdapter.IPlatformAppliance getP2Appliance(Appliance appliance) {
        for (ConnectivityPlatformAdapter.IPlatformAppliance a : appliances.values()) {
            if (a.getAppliance() == appliance) {
                return a;
            }
        }
        return appliance == null || appliance.getInfo() == null ? null : getP2Appliance(appliance.getInfo().getOnboardingSsid());
    }

    public List<ConnectivityPlatformAdapter.IPlatformAppliance> getAll() {
        return new ArrayList<>(appliances.values());
    }

    public boolean isEmpty() {
        return appliances.isEmpty();
    }

    public void clear() {
        appliances.clear();
    }
}
