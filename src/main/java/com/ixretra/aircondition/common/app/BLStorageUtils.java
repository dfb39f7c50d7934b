/*
 * Picks a base folder once in init and publishes three path strings for other code to use. The
 * paths stay null until init has run, so it must be called before any of them is read.
 */
package com.ixretra.aircondition.common.app;

import android.content.Context;

import java.io.File;

/** The module's folders: TEMP_PATH for downloads, CACHE_PATH for pictures and logs. */
public final class BLStorageUtils {

    public static String BASE_PATH;
    public static String TEMP_PATH;
    public static String CACHE_PATH;

    private BLStorageUtils() {
    }

    public static void init(Context context) {
        // getExternalFilesDir returns null when external storage is unavailable, so internal app
        // storage is used instead.
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File temp = new File(base, "temp");
        File cache = new File(base, "cache");
        // mkdirs results are not checked; a folder that already exists is fine.
        temp.mkdirs();
        cache.mkdirs();
        BASE_PATH = base.getPath();
        TEMP_PATH = temp.getPath();
        CACHE_PATH = cache.getPath();
    }
}
