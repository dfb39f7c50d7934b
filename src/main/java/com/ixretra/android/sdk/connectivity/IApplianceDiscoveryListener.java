package com.ixretra.android.sdk.connectivity;

import com.ixretra.android.sdk.Appliance;

import java.util.List;

/**
 * Told when an appliance in pairing mode is found or lost, with the platforms that reach it, and
 * at the end of each scan of every appliance it saw.
 */
public interface IApplianceDiscoveryListener {
    void onApplianceFound(Appliance appliance, List<ConnectivityPlatformType> platforms);

    void onApplianceLost(Appliance appliance, List<ConnectivityPlatformType> platforms);

    /** A scan is over: every appliance in pairing mode it saw (an empty list when it saw none). */
    void onScanFinished(List<Appliance> seen);
}
