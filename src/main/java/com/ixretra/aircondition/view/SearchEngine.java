package com.ixretra.aircondition.view;

import android.content.Context;

import java.util.Locale;

/**
 * Readies the country search (the localized country names) off the main thread, then runs the
 * callback on that thread.
 */
public final class SearchEngine {

    private SearchEngine() {
    }

    public static void prepare(final Context context, final Runnable onReady) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Loading the display names once warms the locale data the list uses.
                new Locale("", "TH").getDisplayCountry();
                onReady.run();
            }
        }, "country-search").start();
    }
}
