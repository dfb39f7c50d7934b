/*
 * Drives scanning on the main thread while a separate looper thread decodes frames. Each camera
 * frame goes to the decode thread, and its outcome comes back here as a message. A failure asks
 * the camera for the next frame, so the loop keeps going. A success hands the result to the screen
 * and requests no more frames until a restart_preview message arrives. quitSynchronously stops the
 * preview, ends the decode thread and clears queued results.
 */
package com.ixretra.aircondition.scans.utils;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.ixretra.aircondition.R;
import com.ixretra.aircondition.scans.activity.CaptureActivity;
import com.ixretra.aircondition.scans.camera.CameraManager;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the scan loop for the capture screen: frames from the camera are decoded (ZXing) on a
 * decode thread within the screen's crop rectangle; a hit goes to
 * {@link CaptureActivity#handleDecode}, a miss asks for the next frame.
 * Decode modes: {@link #BARCODE_MODE}, {@link #QRCODE_MODE}, or both ({@link #ALL_MODE}).
 */
public class CaptureActivityHandler extends Handler {

    public static final int BARCODE_MODE = 0x100;
    public static final int QRCODE_MODE = 0x200;
    /**
     * Equal to BARCODE_MODE | QRCODE_MODE, so the bit tests in DecodeThread enable both groups of
     * formats.
     */
    public static final int ALL_MODE = 0x300;

    private final CaptureActivity activity;
    private final CameraManager cameraManager;
    private final DecodeThread decodeThread;
    private boolean running;

    /**
     * Starts the decode thread before asking for a frame; getHandler then waits until that thread
     * has built its handler, so the first request always has somewhere to go.
     */
    public CaptureActivityHandler(CaptureActivity activity, CameraManager cameraManager, int decodeMode) {
        // Bound to the main looper, so handleDecode and the next frame request run on the UI
        // thread.
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        decodeThread = new DecodeThread(decodeMode);
        decodeThread.start();
        running = true;
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == R.id.air_decode_succeeded) {
            // No new frame is asked for here, so scanning pauses after a hit until restart_preview
            // is sent.
            running = false;
            activity.handleDecode((Result) message.obj, message.getData());
        } else if (message.what == R.id.air_decode_failed) {
            running = true;
            // Asks for the next frame at once, which keeps the decode loop running after each
            // miss.
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.air_decode);
        }
    }

    private void restartPreviewAndDecode() {
        running = true;
        cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.air_decode);
    }


    /**
     * Waits at most 500 ms for the decode thread to end.
     */
    public void quitSynchronously() {
        running = false;
        cameraManager.stopPreview();
        decodeThread.quit();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Drops results queued before this point, so none reaches the screen after quitting.
        removeMessages(R.id.air_decode_succeeded);
        removeMessages(R.id.air_decode_failed);
        removeMessages(R.id.restart_preview);
    }

    /** The decode thread: one frame at a time, rotated to portrait, cropped, decoded. */
    private final class DecodeThread extends Thread {
        /**
         * Used only on the decode thread, and reset after every frame.
         */
        private final MultiFormatReader reader = new MultiFormatReader();
        private Handler handler;
        /**
         * Lock and signal that let other threads wait until run() has created the handler.
         */
        private final Object ready = new Object();

        DecodeThread(int mode) {
            super("capture-decode");
            Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
            List<BarcodeFormat> formats = new ArrayList<BarcodeFormat>();
            // Each mode bit adds its own formats; ALL_MODE sets both bits and so gets all five
            // formats.
            if ((mode & BARCODE_MODE) != 0) {
                formats.add(BarcodeFormat.CODE_128);
                formats.add(BarcodeFormat.CODE_39);
                formats.add(BarcodeFormat.EAN_13);
                formats.add(BarcodeFormat.UPC_A);
            }
            if ((mode & QRCODE_MODE) != 0) {
                formats.add(BarcodeFormat.QR_CODE);
            }
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            reader.setHints(hints);
        }

        /**
         * Blocks until run() has created the handler; if interrupted it returns null, and
         * requestPreviewFrame then drops the frame.
         */
        Handler getHandler() {
            synchronized (ready) {
                while (handler == null) {
                    try {
                        ready.wait();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return null;
                    }
                }
                return handler;
            }
        }

        /**
         * Ends the looper, which makes run() return; any frames still queued are not decoded.
         */
        void quit() {
            Handler h = getHandler();
            if (h != null) {
                h.getLooper().quit();
            }
        }

        @Override
        public void run() {
            // Must come before the handler is created, since the no-argument Handler binds to this
            // thread's looper.
            Looper.prepare();
            synchronized (ready) {
                handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (msg.what == R.id.air_decode) {
                            decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                        }
                    }
                };
                // Sets the handler and wakes waiters under the same lock that getHandler uses.
                ready.notifyAll();
            }
            Looper.loop();
        }

        private void decode(byte[] data, int width, int height) {
            // the frame is landscape; turn it to portrait so it matches the crop rectangle
            byte[] rotated = new byte[data.length];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Moves only the first width*height luminance bytes, turning the frame 90
                    // degrees clockwise. With width 4 and height 2, pixel (x 0, y 0) goes to index
                    // 0*2+2-0-1 = 1 and pixel (x 0, y 1) goes to index 0. The rest of the array
                    // stays zero and the luminance source does not read it.
                    rotated[x * height + height - y - 1] = data[x + y * width];
                }
            }
            // After the turn, the image is as wide as the frame was high.
            int w = height;
            int h = width;
            // The crop rectangle is in portrait frame pixels; with no rectangle, the whole frame
            // is scanned.
            Rect crop = activity.getCropRect();
            Result result = null;
            try {
                // A crop that extends past the frame throws IllegalArgumentException, which is
                // caught as a miss.
                PlanarYUVLuminanceSource source = crop == null
                        ? new PlanarYUVLuminanceSource(rotated, w, h, 0, 0, w, h, false)
                        : new PlanarYUVLuminanceSource(rotated, w, h, crop.left, crop.top, crop.width(), crop.height(), false);
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException | IllegalArgumentException e) {
                // no code in this frame
            } finally {
                // Runs after every attempt, hit or miss, so each frame is decoded fresh.
                reader.reset();
            }
            if (result != null) {
                // Posts the hit to the main-thread handler.
                Message.obtain(CaptureActivityHandler.this, R.id.air_decode_succeeded, result).sendToTarget();
            } else {
                Message.obtain(CaptureActivityHandler.this, R.id.air_decode_failed).sendToTarget();
            }
        }
    }
}
