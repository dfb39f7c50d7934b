package com.ixretra.ecp.client.sdk.log;

import android.util.Log;

/**
 * Trace log of the REST traffic with the platform.
 */
public final class Log4jHelper {
    private static final String TAG = "EcpTrace";

    private Log4jHelper() {
    }

    public static void t(String message) {
        Log.v(TAG, message);
    }
}
