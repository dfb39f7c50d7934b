package com.ixretra.life.app.onboarding;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.util.SparseArray;
import android.view.SurfaceHolder;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the device's camera feeding a barcode detector (the camera and Play services'
 * barcode reading are the device's). While started on a surface, it passes every code that a test
 * or a run hands it, as a picture ({@link #present(Bitmap)}) or as the text of the code
 * ({@link #present(String)}), to the detector's processor, the way a camera preview delivers what
 * it sees. Pictures are read with ZXing. The flash mode is kept as the torch would be.
 */
public class CameraSource {

    private static final List<CameraSource> RUNNING = new CopyOnWriteArrayList<>();

    private final Detector<?> detector;
    private String flashMode = Camera.Parameters.FLASH_MODE_OFF;

    private CameraSource(Detector<?> detector) {
        this.detector = detector;
    }

    /**
     * Shows a picture to every started camera. Returns false when no camera is running or the
     * picture holds no readable code.
     */
    public static boolean present(Bitmap picture) {
        int width = picture.getWidth();
        int height = picture.getHeight();
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            return present(result.getText());
        } catch (NotFoundException e) {
            return false;
        }
    }

    /**
     * Shows a code with the given text to every started camera. Returns false when no camera is
     * running.
     */
    public static boolean present(String codeText) {
        boolean seen = false;
        for (CameraSource source : RUNNING) {
            source.deliver(codeText);
            seen = true;
        }
        return seen;
    }

    @SuppressWarnings("unchecked")
    private void deliver(String codeText) {
        Barcode barcode = new Barcode();
        barcode.rawValue = codeText;
        barcode.displayValue = codeText;
        barcode.format = Barcode.QR_CODE;
        barcode.valueFormat = Barcode.TEXT;
        SparseArray<Barcode> items = new SparseArray<>();
        items.append(0, barcode);
        Detector.Processor<Barcode> processor = (Detector.Processor<Barcode>) processorOf(detector);
        if (processor != null) {
            processor.receiveDetections(new Detector.Detections<>(items, new Frame.Metadata(), true));
        }
    }

    /** The processor the screen set on the detector (the detector keeps it in its only field of that type). */
    private static Detector.Processor<?> processorOf(Detector<?> detector) {
        for (Field field : Detector.class.getDeclaredFields()) {
            if (Detector.Processor.class.isAssignableFrom(field.getType())) {
                field.setAccessible(true);
                try {
                    return (Detector.Processor<?>) field.get(detector);
                } catch (IllegalAccessException e) {
                    return null;
                }
            }
        }
        return null;
    }

    public CameraSource start(SurfaceHolder surfaceHolder) throws IOException {
        if (surfaceHolder == null) {
            throw new IOException("No surface to show the preview on");
        }
        if (!RUNNING.contains(this)) {
            RUNNING.add(this);
        }
        return this;
    }

    public void stop() {
        RUNNING.remove(this);
    }

    public void release() {
        stop();
    }

    public String getFlashMode() {
        return flashMode;
    }

    public boolean setFlashMode(String mode) {
        flashMode = mode;
        return true;
    }

    public static class Builder {
        private final Detector<?> detector;

        public Builder(Context context, Detector<?> detector) {
            if (context == null || detector == null) {
                throw new IllegalArgumentException("A context and a detector are needed");
            }
            this.detector = detector;
        }

        /** A picture handed in is read whatever its size, so the requested size changes nothing here. */
        public Builder setRequestedPreviewSize(int width, int height) {
            return this;
        }

        /** Handed-in codes are always in focus. */
        public Builder setFocusMode(String mode) {
            return this;
        }

        public CameraSource build() {
            return new CameraSource(detector);
        }
    }
}
