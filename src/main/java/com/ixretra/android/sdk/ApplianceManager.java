/*
 * Keeps one process-wide manager, built on the first getInstance call with a PlatformsManager from
 * that call's context and with the websocket provisioning platform registered. Platforms live in a
 * copy-on-write list, so a thread iterating over it sees a stable snapshot while another thread
 * adds one. Platforms are looked up by the type each one reports.
 */
package com.ixretra.android.sdk;

import android.content.Context;

import com.ixretra.android.sdk.connectivity.ConnectivityPlatformAdapter;
import com.ixretra.android.sdk.connectivity.ConnectivityPlatformType;
import com.ixretra.android.sdk.connectivity.provisioning2.ws.WsPlatformAdapter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The device SDK's entry point: the connectivity platforms that reach appliances in pairing mode
 * (the websocket provisioning platform).
 */
public class ApplianceManager {
    private static ApplianceManager instance;

    private final PlatformsManager platformsManager;
    private final List<ConnectivityPlatformAdapter> platforms = new CopyOnWriteArrayList<>();

    private ApplianceManager(Context context) {
        platformsManager = new PlatformsManager(context);
    }

    /**
     * Only the first call's context is used, and later calls return the existing instance.
     * Synchronization keeps concurrent first calls from building two managers.
     */
    public static synchronized ApplianceManager getInstance(Context context) {
        if (instance == null) {
            instance = new ApplianceManager(context);
            instance.addPlatform(new WsPlatformAdapter(instance));
        }
        return instance;
    }

    public PlatformsManager getPlatformsManager() {
        return platformsManager;
    }

    public void addPlatform(ConnectivityPlatformAdapter platform) {
        platforms.add(platform);
    }

    public List<ConnectivityPlatformAdapter> getPlatforms() {
        return platforms;
    }

    /**
     * Returns the platform of that type that was added first, or null when none matches.
     */
    public ConnectivityPlatformAdapter getPlatform(ConnectivityPlatformType type) {
        for (ConnectivityPlatformAdapter p : platforms) {
            if (p.getConnectivityPlatformType() == type) {
                return p;
            }
        }
        return null;
    }
}
