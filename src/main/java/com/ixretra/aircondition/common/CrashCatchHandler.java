/*
 * Holds one process-wide handler that is active only after init has run. It logs the trace of any
 * uncaught exception, appends it with a timestamp and thread name to crash.log, then calls
 * whatever default handler init found. The stored context and previous handler are read only
 * during a crash.
 */
package com.ixretra.aircondition.common;

import android.content.Context;
import android.util.Log;

import com.ixretra.aircondition.common.app.BLStorageUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Catches uncaught exceptions: writes the stack trace to the module's cache folder (crash.log) and
 * the log, then hands the exception on to the handler that was installed before.
 */
public final class CrashCatchHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashCatchHandler";
    private static final CrashCatchHandler INSTANCE = new CrashCatchHandler();

    private Thread.UncaughtExceptionHandler previous;
    private Context context;

    private CrashCatchHandler() {
    }

    public static CrashCatchHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context ctx) {
        // Keeps the application context when there is one, so a short-lived context passed in is
        // not held for the life of the process.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A repeated init neither chains the handler to itself, which would make uncaughtException
        // recurse without end, nor replaces the saved previous handler.
        if (current != this) {
            previous = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter sw = new StringWriter();
        ex.printStackTrace(new PrintWriter(sw));
        Log.e(TAG, sw.toString());
        // BLStorageUtils.CACHE_PATH is preferred; if it is unset, the app's own cache folder is
        // used, and with no context nothing is written.
        String dir = BLStorageUtils.CACHE_PATH != null ? BLStorageUtils.CACHE_PATH
                : context == null ? null : context.getCacheDir().getPath();
        if (dir != null) {
            // Opened in append mode, so earlier crashes stay in the file. Any write failure is
            // swallowed so the hand-on below still runs.
            try (FileWriter out = new FileWriter(new File(dir, "crash.log"), true)) {
                out.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date())
                        + " " + thread.getName() + "\n" + sw + "\n");
            } catch (Exception ignored) {
                // the log above still has it
            }
        }
        // With no previous handler, nothing more is done here after the trace is logged and saved.
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
