package com.ixretra.android.sdk.onboarding.listeners;

import com.ixretra.android.sdk.Appliance;
import com.ixretra.android.sdk.onboarding.models.GenericWifiScan;

import java.util.List;

/**
 * Receives the Wi-Fi networks an appliance in pairing mode sees.
 */
public interface IApplianceWifiScan {
    void onWifiScanSucceeded(Appliance appliance, List<GenericWifiScan> networks);

    void onWifiScanFailed(String errorMessage, int errorCode);
}
