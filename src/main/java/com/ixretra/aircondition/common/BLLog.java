/*
 * Wraps android.util.Log so info and debug lines are written only when DEBUG is set, while error
 * lines are always written.
 */
package com.ixretra.aircondition.common;

import android.util.Log;

/** The module's log, on while the build is a debug build. */
public final class BLLog {

    private static final boolean ON = com.ixretra.aircondition.BuildConfig.DEBUG;

    private BLLog() {
    }

    public static void i(String tag, String msg) {
        if (ON) {
            // String.valueOf makes a null message print as "null".
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (ON) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
