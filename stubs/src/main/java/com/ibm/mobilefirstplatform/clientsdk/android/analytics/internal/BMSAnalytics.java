package com.ibm.mobilefirstplatform.clientsdk.android.analytics.internal;

import com.ibm.mobilefirstplatform.clientsdk.android.logger.api.Logger;

import org.json.JSONObject;

/**
 * Stand-in for the analytics service client (not served): the events the app's lifecycle
 * listener logs go to the client logger's analytics log, and no further.
 */
public final class BMSAnalytics {

    private static final Logger LOGGER = Logger.getLogger("BMSAnalytics");

    private BMSAnalytics() {
    }

    public static void log(JSONObject metadata) {
        LOGGER.analytics("", metadata);
    }
}
