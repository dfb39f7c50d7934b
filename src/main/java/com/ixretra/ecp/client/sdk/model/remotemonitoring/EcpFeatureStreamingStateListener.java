/*
 * Callback reporting a streaming state change as a boxed, nullable Boolean.
 */
package com.ixretra.ecp.client.sdk.model.remotemonitoring;

public interface EcpFeatureStreamingStateListener {
    void onStateChanged(Boolean streaming);
}
