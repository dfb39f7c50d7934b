/*
 * Runs a single main-thread timer that finishes the given activity once five minutes pass without
 * a call to onActivity. The constructor starts the wait, onActivity restarts it, onPause stops it
 * until onResume, and shutdown drops any pending finish.
 */
package com.ixretra.aircondition.scans.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Closes the scanner after five minutes without a scan, to spare the battery. */
public final class InactivityTimer {

    /**
     * 5 × 60 × 1000 = 300000 ms.
     */
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            activity.finish();
        }
    };
    private boolean paused;

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        onActivity();
    }

    /** Something happened: start the wait again. */
    public synchronized void onActivity() {
        // Removing first keeps at most one finish queued, so repeated calls push the deadline back
        // instead of stacking timers.
        handler.removeCallbacks(finish);
        if (!paused) {
            handler.postDelayed(finish, INACTIVITY_DELAY_MS);
        }
    }

    public synchronized void onPause() {
        paused = true;
        handler.removeCallbacks(finish);
    }

    public synchronized void onResume() {
        paused = false;
        onActivity();
    }

    public void shutdown() {
        handler.removeCallbacks(finish);
    }
}
