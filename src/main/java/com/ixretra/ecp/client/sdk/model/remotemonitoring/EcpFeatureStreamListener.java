/*
 * Callback that receives each feature update as a single string.
 */
package com.ixretra.ecp.client.sdk.model.remotemonitoring;

public interface EcpFeatureStreamListener {
    void onFeatureUpdate(String feature);
}
