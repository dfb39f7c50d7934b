package com.ixretra.android.sdk.connectivity;

import com.ixretra.android.sdk.Appliance;

import java.util.List;

/**
 * Told when an appliance in pairing mode is found or lost, with the platforms that reach it.
 */
public interface IApplianceDiscoveryListener {
    void onApplianceFound(Appliance appliance, List<ConnectivityPlatformType> platforms);

    void onApplianceLost(Appliance appliance, List<ConnectivityPlatformType> platforms);
}
