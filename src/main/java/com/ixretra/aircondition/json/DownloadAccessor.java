/*
 * Downloads one address to a temp file and then moves it to the save path. execute blocks for the
 * whole download, while stop may be called from another thread to end it. Progress goes to the
 * listener no more often than the interval set with setOnProgressListener. A failed or stopped
 * download returns false and leaves any partial temp file where it is.
 */
package com.ixretra.aircondition.json;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file to the temp path, reporting progress at most every interval, and moves it to
 * the save path when it is complete. {@link #stop()} ends a running download (result false).
 */
public class DownloadAccessor {

    /**
     * Gets bytes written so far and the total length; it runs on the thread that calls execute.
     */
    public interface OnProgressListener {
        void onProgress(long downSize, long totalSize);
    }

    protected final Context context;
    private OnProgressListener listener;
    private int intervalMs;
    /**
     * Volatile, so a stop() from another thread is seen by the read loop.
     */
    private volatile boolean stopped;

    public DownloadAccessor(Context context) {
        this.context = context;
    }

    public void setOnProgressListener(OnProgressListener listener, int intervalMs) {
        this.listener = listener;
        this.intervalMs = intervalMs;
    }

    public void stop() {
        stopped = true;
    }

    /**
     * Returns true only when the status is 200, the length matches (when the server gave one), and
     * the rename succeeds.
     */
    public Boolean execute(String url, DownloadParameter parameter) {
        // Reset at the start, so a stop() called before execute has no effect on it.
        stopped = false;
        File temp = new File(parameter.getTempFilePath());
        File save = new File(parameter.getSaveFilePath());
        if (temp.getParentFile() != null) {
            // Creates the temp file's folders; the save file's folder is not created here.
            temp.getParentFile().mkdirs();
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            // Only 200 counts; any other status, including other 2xx codes, fails at once.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // This is -1 when the server gives no length; then progress is never reported and the
            // length check below is skipped.
            long total = conn.getContentLength();
            long done = 0;
            long lastReport = 0;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    // Checked after each read, so the chunk just read is not written and the
                    // streams close on the way out.
                    if (stopped) {
                        return false;
                    }
                    out.write(buf, 0, n);
                    done += n;
                    long now = System.currentTimeMillis();
                    // lastReport starts at 0, so the first chunk is always reported; after that,
                    // with intervalMs 500, at most about two reports a second.
                    if (listener != null && total > 0 && now - lastReport >= intervalMs) {
                        lastReport = now;
                        listener.onProgress(done, total);
                    }
                }
            }
            // A body shorter than the stated length, for example 900 of 1000 bytes, counts as
            // failed.
            if (total > 0 && done != total) {
                return false;
            }
            // Clears any old file at the save path so the rename can take its place.
            save.delete();
            return temp.renameTo(save);
        } catch (IOException e) {
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
