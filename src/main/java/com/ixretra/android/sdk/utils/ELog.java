/*
 * Static pass-through to android.util.Log at debug, info, warning and error level, keeping tag and
 * message; the private constructor blocks instances.
 */
package com.ixretra.android.sdk.utils;

import android.util.Log;

/**
 * The device SDK's log.
 */
public final class ELog {
    private ELog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    /**
     * Log.e prints the throwable's stack trace after the message.
     */
    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
