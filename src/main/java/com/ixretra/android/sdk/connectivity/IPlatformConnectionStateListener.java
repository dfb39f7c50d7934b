/*
 * Receives, tagged with the platform type, news that a platform connected, disconnected, failed
 * with an error message, or reported another state as text.
 */
package com.ixretra.android.sdk.connectivity;

public interface IPlatformConnectionStateListener {
    void onPlatformConnected(ConnectivityPlatformType platformType);

    void onPlatformDisconnected(ConnectivityPlatformType platformType);

    void onPlatformConnectionError(ConnectivityPlatformType platformType, String errorMessage);

    void onPlatformConnectionStateEvent(ConnectivityPlatformType platformType, String stateMessage);
}
