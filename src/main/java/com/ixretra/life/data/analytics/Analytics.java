package com.ixretra.life.data.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Class to provide common method to access to analytics.
 */

public class Analytics {

    /**
     * Created lazily on the first getInstance call. The class keeps no per-instance state, so
     * every tracking call behaves the same through any instance.
     */
    private static Analytics mInstance;

    /**
     * Private constructor to make this class a singleton.
     */
    private Analytics() {
    }

    /**
     * Get instance of analytic manager.
     * @return instance of the current analytic manager.
     */
    public static Analytics getInstance() {
        if (mInstance == null) {
            mInstance = new Analytics();
        }

        return mInstance;
    }

    /**
     * Method to track google analytic select content event.
     * @param context application context.
     * @param contentType type of the content.
     * @param itemName name of the content.
     * @param itemId id of the content.
     */
    public void trackGoogleAnalyticsEvent(Context context, String contentType, String itemName, String itemId) {
        // A null context makes the call a silent no-op with nothing logged. Null contentType,
        // itemName or itemId are put into the bundle as they are.
        if (context != null) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);

            // FirebaseAnalytics.getInstance returns the app-wide analytics object, so fetching it
            // on every event does not create a new one each time.
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        }
    }

    /**
     * Method to track screen event.
     * @param activity application activity.
     * @param screenName name of the activity
     * @param className name of the current class
     */
    public void trackGoogleAnalyticsScreenEvent(Activity activity, String screenName, String className) {
        // A null activity skips the screen update silently. The activity is also what the screen
        // name gets attached to.
        if (activity != null) {
            FirebaseAnalytics.getInstance(activity).setCurrentScreen(activity, screenName, className);
        }
    }
}
