/*
 * Owns one camera for the scanner, guarded by the instance lock. openDriver must come first: it
 * opens the camera, picks a preview size, and records the resolution that requestPreviewFrame
 * later sends with each frame. startPreview and stopPreview keep the previewing flag in step with
 * the camera, so frame requests are made only while the preview runs. closeDriver stops the
 * preview and then releases the camera.
 */
package com.ixretra.aircondition.scans.camera;

import android.app.Application;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.WindowManager;
import android.content.Context;

import java.io.IOException;
import java.util.List;

/**
 * The scanner's camera: opens the back camera in portrait on the preview surface with the preview
 * size closest to the screen, starts and stops the preview, switches the torch, and hands single
 * preview frames to a handler for decoding.
 */
public class CameraManager {

    private final Context context;
    private Camera camera;
    private Point cameraResolution;
    private boolean previewing;

    /**
     * The application context is held so the screen size can be read without keeping an activity.
     */
    public CameraManager(Application application) {
        this.context = application;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    /**
     * A second call reuses the open camera and only re-applies the surface and preview settings.
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        Camera theCamera = camera;
        if (theCamera == null) {
            // Camera.open() returns null when the device has no back camera, which is reported as
            // an IOException.
            theCamera = Camera.open();
            if (theCamera == null) {
                throw new IOException("no camera");
            }
            camera = theCamera;
        }
        theCamera.setPreviewDisplay(holder);
        // Turns the preview 90 degrees for a portrait screen; the frames themselves stay
        // landscape.
        theCamera.setDisplayOrientation(90);
        Camera.Parameters params = theCamera.getParameters();
        Point screen = screenSize();
        Camera.Size best = null;
        List<Camera.Size> sizes = params.getSupportedPreviewSizes();
        if (sizes != null) {
            // the camera's sizes are landscape; the screen is portrait
            for (Camera.Size s : sizes) {
                // The screen's height is matched to the size's width. On a 1080x1920 screen,
                // 1920x1080 scores 0 and 1280x720 scores 640+360=1000, so 1920x1080 wins; on a tie
                // the earlier size is kept.
                if (best == null || Math.abs(s.width - screen.y) + Math.abs(s.height - screen.x)
                        < Math.abs(best.width - screen.y) + Math.abs(best.height - screen.x)) {
                    best = s;
                }
            }
        }
        if (best != null) {
            params.setPreviewSize(best.width, best.height);
            theCamera.setParameters(params);
        }
        // Read back from the camera, so the recorded size is the one actually in use.
        Camera.Size size = theCamera.getParameters().getPreviewSize();
        // With no size available, the screen size is swapped to landscape so it matches the
        // camera's orientation.
        cameraResolution = size == null ? new Point(screen.y, screen.x) : new Point(size.width, size.height);
    }

    private Point screenSize() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point p = new Point();
        wm.getDefaultDisplay().getSize(p);
        return p;
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            // Stops the preview before release, which also clears any waiting frame callback.
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            // The previewing flag stops a second start, and makes the stop and frame-request calls
            // do nothing until the preview runs.
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            // Clears a pending one-shot callback so no frame is delivered after the stop.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /** The preview size in camera (landscape) pixels. */
    public Point getCameraResolution() {
        return cameraResolution;
    }

    public synchronized void switchFlashLight(boolean on) {
        if (camera == null) {
            return;
        }
        Camera.Parameters params = camera.getParameters();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        List<String> modes = params.getSupportedFlashModes();
        // A torch mode the camera does not list is ignored without error.
        if (modes == null || !modes.contains(mode)) {
            return;
        }
        params.setFlashMode(mode);
        camera.setParameters(params);
    }

    /** Sends the next preview frame to the handler as message {@code what} (obj = data, arg1/arg2 = size). */
    public synchronized void requestPreviewFrame(final Handler handler, final int what) {
        // Asks for exactly one frame per call; a new request is needed for each further frame.
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera cam) {
                    Point res = cameraResolution;
                    if (handler != null && res != null) {
                        // arg1 is the landscape width and arg2 the height; a null handler drops
                        // the frame.
                        handler.obtainMessage(what, res.x, res.y, data).sendToTarget();
                    }
                }
            });
        }
    }
}
