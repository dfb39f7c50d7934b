package com.ixretra.life.data.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A button that can show a spinner in place of its text while its work runs. In the loading state
 * the text is hidden, the spinner shows and clicks are ignored; leaving it brings the text back.
 * The layout attributes android:text, android:textColor and android:textSize set the text.
 */
public class ProgressButton extends FrameLayout {

    private static final int[] TEXT_ATTRS = {
            android.R.attr.textSize, android.R.attr.textColor, android.R.attr.text};

    private final TextView label;
    private final ProgressBar progress;
    private boolean loading;

    public ProgressButton(Context context) {
        this(context, null);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setFocusable(true);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setAllCaps(true);
        label.setDuplicateParentStateEnabled(true);
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        progress.setVisibility(View.GONE);
        TypedArray a = context.obtainStyledAttributes(attrs, TEXT_ATTRS);
        try {
            if (a.hasValue(0)) {
                label.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(0, 0));
            }
            ColorStateList color = a.getColorStateList(1);
            if (color != null) {
                label.setTextColor(color);
            }
            CharSequence text = a.getText(2);
            if (text != null) {
                label.setText(text);
            }
        } finally {
            a.recycle();
        }
        int size = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                context.getResources().getDisplayMetrics()));
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        addView(progress, new LayoutParams(size, size, Gravity.CENTER));
    }

    /** Shows the spinner and ignores clicks until the loading state ends. */
    public void enableLoadingState() {
        setLoadingState(true);
    }

    /** Hides the spinner and shows the text again. */
    public void disableLoadingState() {
        setLoadingState(false);
    }

    public void setLoadingState(boolean loading) {
        this.loading = loading;
        label.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        setClickable(!loading);
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean performClick() {
        return !loading && super.performClick();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        label.setEnabled(enabled);
    }

    public void setText(CharSequence text) {
        label.setText(text);
    }

    public void setText(int resId) {
        label.setText(resId);
    }

    public CharSequence getText() {
        return label.getText();
    }

    public void setTextColor(int color) {
        label.setTextColor(color);
    }
}
