package com.ixretra.aircondition.common;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** File helpers: asset copy, bytes and bitmaps to files. */
public final class BLFileUtils {

    private BLFileUtils() {
    }

    /** Copies an asset to destPath (folders made as needed); false if the asset or the copy fails. */
    public static boolean copyAssertToSDCard(Context context, String assetName, String destPath) {
        File dest = new File(destPath);
        if (dest.getParentFile() != null) {
            dest.getParentFile().mkdirs();
        }
        try (InputStream in = context.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            BLLog.i("BLFileUtils", "copy " + assetName + " failed: " + e.getMessage());
            return false;
        }
    }

    public static boolean saveBytesToFile(byte[] bytes, File file) {
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Saves the bitmap as PNG in dir/name; returns the path, or null. */
    public static String saveBitmapToFile(Bitmap bitmap, String dir, String name) {
        File folder = new File(dir);
        folder.mkdirs();
        File file = new File(folder, name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }
}
