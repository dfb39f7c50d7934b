/*
 * Debounces AdapterView item clicks with the same 500 ms window as OnSingleClickListener and
 * forwards accepted clicks to doOnClick.
 */
package com.ixretra.aircondition.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * An item click listener that ignores a second click within
 * {@link OnSingleClickListener#MIN_INTERVAL_MS}.
 */
public abstract class OnItemSingleClickListener implements AdapterView.OnItemClickListener {

    private long lastClick;

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long now = System.currentTimeMillis();
        if (now - lastClick < OnSingleClickListener.MIN_INTERVAL_MS) {
            return;
        }
        // Only accepted clicks move lastClick, so clicks at 0, 400 and 600 ms let the first and
        // third through; lastClick starts at 0, so the first click always passes.
        lastClick = now;
        doOnClick(parent, view, position, id);
    }

    public abstract void doOnClick(AdapterView<?> parent, View view, int position, long id);
}
