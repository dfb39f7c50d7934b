/*
 * Outcome of joining Wi-Fi: the SSID, or an error message and code.
 */
package com.ixretra.android.sdk.onboarding.listeners;

public interface IWifiConnectionListener {
    void onWifiConnectionSuccess(String ssid);

    void onWifiConnectionFail(String error, int errorCode);
}
