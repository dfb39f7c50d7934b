package com.ixretra.life.data.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.widget.CircularProgressDrawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * A button that shows a spinning ring in place of its label while the request it started is
 * running. In the loading state it takes no clicks; leaving the state restores the label.
 */
public class ProgressButton extends AppCompatButton {

    private CircularProgressDrawable progressDrawable;
    private CharSequence label;
    private boolean loading;

    public ProgressButton(Context context) {
        super(context);
        init(context);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        progressDrawable = new CircularProgressDrawable(context);
        progressDrawable.setStyle(CircularProgressDrawable.DEFAULT);
        progressDrawable.setCallback(this);
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Hides the label, shows the ring and stops taking clicks.
     */
    public void enableLoadingState() {
        if (loading) {
            return;
        }
        loading = true;
        label = getText();
        super.setText("", BufferType.NORMAL);
        setClickable(false);
        progressDrawable.setColorSchemeColors(getCurrentTextColor());
        progressDrawable.start();
        invalidate();
    }

    /**
     * Puts the label back and takes clicks again.
     */
    public void disableLoadingState() {
        if (!loading) {
            return;
        }
        loading = false;
        progressDrawable.stop();
        super.setText(label, BufferType.NORMAL);
        setClickable(true);
        invalidate();
    }

    public void setLoadingState(boolean isLoading) {
        if (isLoading) {
            enableLoadingState();
        } else {
            disableLoadingState();
        }
    }

    /**
     * A label set while loading is kept and shown once loading ends.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        if (loading) {
            label = text;
        } else {
            super.setText(text, type);
        }
    }

    @Override
    public boolean performClick() {
        return !loading && super.performClick();
    }

    @Override
    protected boolean verifyDrawable(android.graphics.drawable.Drawable who) {
        return who == progressDrawable || super.verifyDrawable(who);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (loading) {
            int size = Math.min(getHeight() - getPaddingTop() - getPaddingBottom(), getWidth()) ;
            if (size <= 0) {
                return;
            }
            progressDrawable.setStrokeWidth(size / 10f);
            progressDrawable.setCenterRadius(size / 3f);
            int left = (getWidth() - size) / 2;
            int top = (getHeight() - size) / 2;
            progressDrawable.setBounds(new Rect(left, top, left + size, top + size));
            progressDrawable.draw(canvas);
        }
    }
}
