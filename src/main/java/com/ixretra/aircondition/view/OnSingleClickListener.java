package com.ixretra.aircondition.view;

import android.view.View;

/**
 * A click listener that ignores a second click within {@link #MIN_INTERVAL_MS}, so a double tap
 * does not start the same action twice.
 */
public abstract class OnSingleClickListener implements View.OnClickListener {

    public static final long MIN_INTERVAL_MS = 500;
    private long lastClick;

    @Override
    public final void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClick < MIN_INTERVAL_MS) {
            return;
        }
        lastClick = now;
        doOnClick(v);
    }

    public abstract void doOnClick(View v);
}
