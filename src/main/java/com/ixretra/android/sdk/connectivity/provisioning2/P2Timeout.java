package com.ixretra.android.sdk.connectivity.provisioning2;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Runs an action once a delay has passed, unless stopped first; the delay can be moved while it
 * runs.
 */
public class P2Timeout {
    private static Handler handler;
    private final Runnable action;
    private final Runnable fire;
    private long deadline;
    private boolean stopped;

    public P2Timeout(Runnable action, int delayMs) {
        this.action = action;
        this.fire = this::fire;
        synchronized (P2Timeout.class) {
            if (handler == null) {
                HandlerThread thread = new HandlerThread("P2Timeout");
                thread.start();
                handler = new Handler(thread.getLooper());
            }
        }
        schedule(delayMs);
    }

    private synchronized void schedule(int delayMs) {
        deadline = System.currentTimeMillis() + delayMs;
        handler.removeCallbacks(fire);
        handler.postDelayed(fire, delayMs);
    }

    private void fire() {
        synchronized (this) {
            if (stopped) {
                return;
            }
            stopped = true;
        }
        action.run();
    }

    /** Moves the deadline to {@code delayMs} from now; false when the timeout already ended. */
    public synchronized boolean updateDelay(int delayMs) {
        if (stopped) {
            return false;
        }
        schedule(delayMs);
        return true;
    }

    public synchronized void stop() {
        stopped = true;
        handler.removeCallbacks(fire);
    }

    public synchronized long getRemainingMs() {
        return stopped ? 0 : Math.max(0, deadline - System.currentTimeMillis());
    }
}
