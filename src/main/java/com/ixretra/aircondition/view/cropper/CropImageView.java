/*
 * An ImageView in FIT_CENTER mode that keeps the shown bitmap, a crop frame in view coordinates
 * and the last touch point. resetFrame recentres the frame at 80% of the picture's on-screen
 * rectangle whenever the bitmap, the aspect settings or the view size change. Dragging moves the
 * frame without resizing it, clamped to that rectangle, and getCroppedImage maps the frame back to
 * bitmap pixels.
 */
package com.ixretra.aircondition.view.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a picture with a crop frame that can be dragged over it. With a fixed aspect ratio the
 * frame keeps that ratio (the largest such frame that fits). {@link #getCroppedImage()} returns
 * the part of the (rotated) picture under the frame.
 */
public class CropImageView extends ImageView {

    private Bitmap bitmap;
    private boolean fixedAspectRatio;
    private int aspectX = 1;
    private int aspectY = 1;
    private final RectF frame = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
        resetFrame();
    }

    public void setAspectRatio(int x, int y) {
        aspectX = Math.max(1, x);
        aspectY = Math.max(1, y);
        resetFrame();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        resetFrame();
    }

    /** Turns the picture clockwise by the given degrees. */
    public void rotateImage(int degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix m = new Matrix();
        m.postRotate(degrees);
        // The rotated copy goes through setImageBitmap, which replaces the kept bitmap and
        // recentres the frame; 90 degrees on a 400×300 bitmap gives 300×400.
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true));
    }

    /** The picture's rectangle on screen. */
    private RectF imageRect() {
        RectF r = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The image matrix holds the fit-centre scale and offset, so this gives where the picture
        // is drawn within the padding.
        getImageMatrix().mapRect(r);
        r.offset(getPaddingLeft(), getPaddingTop());
        return r;
    }

    private void resetFrame() {
        // Before the first layout the width is 0 and there is no picture rectangle yet, so the
        // frame stays empty until onSizeChanged runs this again.
        if (bitmap == null || getWidth() == 0) {
            return;
        }
        RectF img = imageRect();
        float w = img.width() * 0.8f;
        float h = img.height() * 0.8f;
        if (fixedAspectRatio) {
            // Trims the wider side to keep the ratio: a 1000×500 picture at 1:1 starts at 800×400,
            // and 800/400 = 2 > 1, so w becomes 400 and the frame is 400×400.
            if (w / h > (float) aspectX / aspectY) {
                w = h * aspectX / aspectY;
            } else {
                h = w * aspectY / aspectX;
            }
        }
        frame.set(img.centerX() - w / 2, img.centerY() - h / 2, img.centerX() + w / 2, img.centerY() + h / 2);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted so it runs after layout, when the image matrix fits the new size.
        post(new Runnable() {
            @Override
            public void run() {
                resetFrame();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null && !frame.isEmpty()) {
            canvas.drawRect(frame, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                RectF img = imageRect();
                // Clamps the move so the frame stays inside the picture: with the frame's left 50
                // px right of the picture's edge, an 80 px drag to the left moves it only 50 px.
                float dx = Math.max(img.left - frame.left, Math.min(img.right - frame.right, event.getX() - lastX));
                float dy = Math.max(img.top - frame.top, Math.min(img.bottom - frame.bottom, event.getY() - lastY));
                frame.offset(dx, dy);
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        if (frame.isEmpty()) {
            return bitmap;
        }
        RectF img = imageRect();
        // One scale factor from the widths serves both axes, since FIT_CENTER scales evenly; a
        // 2000 px bitmap shown 1000 px wide gives 2, so a frame 100 px from the picture's left
        // starts at x = 200.
        float scale = bitmap.getWidth() / img.width();
        int x = Math.max(0, (int) ((frame.left - img.left) * scale));
        int y = Math.max(0, (int) ((frame.top - img.top) * scale));
        int w = Math.min(bitmap.getWidth() - x, (int) (frame.width() * scale));
        int h = Math.min(bitmap.getHeight() - y, (int) (frame.height() * scale));
        // Width and height are clamped to the bitmap edges and to at least 1 px, so rounding never
        // asks createBitmap for an out-of-range or empty area.
        return Bitmap.createBitmap(bitmap, x, y, Math.max(1, w), Math.max(1, h));
    }
}
