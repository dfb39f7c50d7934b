/*
 * Static helpers that decode an image file, either whole or subsampled by a power of two, rescale
 * a bitmap to exact pixel sizes, and crop it to a centred circle. Each returns null for a null
 * bitmap or a null or missing file rather than throwing.
 */
package com.ixretra.aircondition.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.File;

/** Bitmap helpers for the user icon. */
public final class BLBitmapUtils {

    private BLBitmapUtils() {
    }

    public static Bitmap getBitmapFromFile(File file) {
        return file == null || !file.exists() ? null : BitmapFactory.decodeFile(file.getPath());
    }

    /** Decodes the file scaled down to about width x height. */
    public static Bitmap getBitmapFromFile(File file, int width, int height) {
        if (file == null || !file.exists()) {
            return null;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first pass reads only the image size into outWidth and outHeight; no pixels are
        // allocated.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), opts);
        int sample = 1;
        // The sample doubles only while a further halving still leaves both sides at or above the
        // target, so the result is never smaller than asked. Example: a 4000x3000 file with target
        // 1000x700 goes to sample 2, then 4 (1000x750), and stops there because 4000/8 = 500 <
        // 1000.
        while (opts.outWidth / (sample * 2) >= width && opts.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        // The decoder shrinks each side by this factor, so memory falls by its square.
        opts.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getPath(), opts);
    }

    public static Bitmap changBitmapSize(Bitmap bitmap, int width, int height) {
        // Stretches to exactly width x height with filtering; the aspect ratio is not kept.
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The largest centred circle of the bitmap, transparent outside. */
    public static Bitmap toImageCircle(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // The diameter is the shorter side, so a 300x200 bitmap gives a 200x200 result.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawOval(new RectF(0, 0, size, size), paint);
        // Set after the oval is drawn: SRC_IN keeps source pixels only where the oval is, so the
        // corners stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Centres the source square on the longer side; for 300x200, left is 50 and top is 0.
        int left = (bitmap.getWidth() - size) / 2;
        int top = (bitmap.getHeight() - size) / 2;
        canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
        return out;
    }
}
