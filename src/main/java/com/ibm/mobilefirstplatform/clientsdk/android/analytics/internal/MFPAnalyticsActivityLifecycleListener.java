/*
 * Tracks app foreground and background sessions and reports each as a JSON record through
 * BMSAnalytics.log. A lazily created singleton keeps static state: a pause flag, a Handler, a
 * pending Runnable, the session start time and a random session ID. onResume cancels any pending
 * background check and opens a session if none is open. onPause schedules a check 500 ms later
 * that closes the session only if no resume came in between. logAppCrash closes the session at
 * once. The no-argument Handler binds to the calling thread's Looper, so getInstance must first
 * run on a thread that has one.
 */
package com.ibm.mobilefirstplatform.clientsdk.android.analytics.internal;

import android.os.Handler;

import com.ibm.mobilefirstplatform.clientsdk.android.logger.api.Logger;

import java.util.Date;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listener for Activity lifecycle allowing for analytics data capture pertaining to application forground/background state.
 *
 */
public class MFPAnalyticsActivityLifecycleListener {

    protected static final String APP_SESSION_CATEGORY = "appSession";
    protected static final String SESSION_DURATION_KEY = "$duration";
    protected static final String CLOSED_BY_KEY = "$closedBy";
    /**
     * Milliseconds, because it is passed to Handler.postDelayed.
     */
    protected static final long ACTIVITY_DELAY = 500;

    protected static MFPAnalyticsActivityLifecycleListener instance;

    protected static Logger logger = Logger.getLogger("mfpsdk." + MFPAnalyticsActivityLifecycleListener.class.getSimpleName());

    protected static boolean isPaused;
    protected static Handler handler;
    protected static Runnable delayedCheck;
    /**
     * Null means no session is open. logAppForeground opens a session only while this is null, and
     * only the delayed background check sets it back to null.
     */
    protected static Long appUseStartTimestamp;
    /**
     * Not cleared when the app goes to the background, so getAppSessionID keeps returning the last
     * session's ID until the next foreground creates a new one.
     */
    protected static String appSessionID;

    public static MFPAnalyticsActivityLifecycleListener getInstance(){
        if (instance == null) {
            instance = new MFPAnalyticsActivityLifecycleListener();
        }

        return instance;
    }

    private MFPAnalyticsActivityLifecycleListener() {
        isPaused = true;
        handler = new Handler();
        appUseStartTimestamp = null;
        appSessionID = null;
    }

    public void onResume() {
        isPaused = false;
        // Remove any pending app background logging Runnable
        if(delayedCheck != null) handler.removeCallbacks(delayedCheck);
        // If a quick pause and resume cancelled the background check, the timestamp is still set,
        // so this does nothing and the same session ID continues.
        logAppForeground();
    }

    public void onPause() {
        isPaused = true;
        // If a delayed Runnable is pending, remove it
        if(delayedCheck != null) handler.removeCallbacks(delayedCheck);
        // Delay logging app background state, so a quick pause followed by a resume is not logged
        delayedCheck = new Runnable() {
            @Override
            /**
             * If this runnable runs, it means we've waited the delay and no new lifecycle resume event has happened, so the app went to the background
             */
            public void run() {
                // Re-checks the flag because the Runnable may already be dequeued when a resume
                // arrives.
                if (isPaused) {
                    logAppBackground();
                    // Reset appUseStartTimestamp
                    appUseStartTimestamp = null;
                }
            }
        };
        // Example: pause at 0 ms and resume at 200 ms removes this Runnable, so no background
        // record is logged. With no resume, it runs at 500 ms and closes the session.
        handler.postDelayed(delayedCheck, ACTIVITY_DELAY);
    }

    protected void logAppForeground() {
        if (appUseStartTimestamp == null) {
            appUseStartTimestamp = new Date().getTime();
            appSessionID = UUID.randomUUID().toString();

            JSONObject metrics = new JSONObject();
            try {
                metrics.put("$category", APP_SESSION_CATEGORY);
                metrics.put("$timestamp", appUseStartTimestamp);
                metrics.put("$appSessionID", appSessionID);
            } catch (JSONException e) {
                logger.debug("JSONException encountered logging app session: " + e.getMessage());
            }

            // Sent even if a put failed, carrying only the keys added before the exception.
            BMSAnalytics.log(metrics);
        }
    }

    protected void logAppBackground() {
        logAppSession(false);
    }

    public void logAppCrash() {
        logAppSession(true);
    }

    /**
     * Duration is end minus start in epoch milliseconds. Example: start 1000, end 61000 gives
     * $duration 60000. The start timestamp is not reset here, so after a crash record the session
     * stays open.
     */
    private void logAppSession(boolean isCrash) {
        if (appUseStartTimestamp != null) {
            long appUseEndTimestamp = new Date().getTime();
            String appClosedBy = isCrash ? AppClosedBy.CRASH.toString() : AppClosedBy.USER.toString();

            JSONObject metrics = new JSONObject();
            try {
                metrics.put("$category", APP_SESSION_CATEGORY);
                metrics.put(SESSION_DURATION_KEY, appUseEndTimestamp - appUseStartTimestamp);
                metrics.put(CLOSED_BY_KEY, appClosedBy);
                metrics.put("$appSessionID", appSessionID);
            } catch (JSONException e) {
                logger.debug("JSONException encountered logging app session: " + e.getMessage());
            }

            BMSAnalytics.log(metrics);
        } else {
            // Reached when there is no open session, for example a crash before the first onResume
            // or after a background check.
            String sessionName = isCrash ? "app crash" : "app session";
            logger.debug("Tried to record an " + sessionName + " without a starting timestamp");
        }

    }

    public enum AppClosedBy {
        USER,
        CRASH
    }

    public static String getAppSessionID() {
        return appSessionID;
    }
}
