/*
 * In onCreate, puts a fixed frame holding a title bar and an empty body on the window, then
 * redirects both setContentView forms into that body. Subclasses therefore call setContentView as
 * usual, after super.onCreate. The back button calls back() unless a subclass replaces its
 * listener.
 */
package com.ixretra.aircondition.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixretra.aircondition.R;
import com.ixretra.aircondition.view.OnSingleClickListener;

/**
 * A screen with a title bar (back button and title) above its content: setContentView places
 * the screen's layout in the body under the bar.
 */
public class TitleActivity extends BaseActivity {

    private View titleBar;
    private TextView titleView;
    private ImageView backView;
    private FrameLayout body;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super is needed here: the overridden setContentView writes into body, which is still
        // null at this point.
        super.setContentView(R.layout.air_title_frame);
        titleBar = findViewById(R.id.air_title_bar);
        titleView = (TextView) findViewById(R.id.air_title_text);
        backView = (ImageView) findViewById(R.id.air_title_back);
        body = (FrameLayout) findViewById(R.id.air_title_body);
        backView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                back();
            }
        });
    }

    /**
     * body is set only in onCreate, so calling either form before super.onCreate has run fails;
     * each call replaces the previous content of the body.
     */
    @Override
    public void setContentView(int layoutResID) {
        body.removeAllViews();
        LayoutInflater.from(this).inflate(layoutResID, body, true);
    }

    @Override
    public void setContentView(View view) {
        body.removeAllViews();
        body.addView(view);
    }

    public void setTitle(int titleRes, int color) {
        setTitle(getString(titleRes), color);
    }

    /**
     * Also sets the Activity's own title so the window title matches the bar.
     */
    public void setTitle(String title, int color) {
        titleView.setText(title);
        titleView.setTextColor(color);
        super.setTitle(title);
    }

    public void setTitleBackgroundColor(int color) {
        titleBar.setBackgroundColor(color);
    }

    /** Shows the back button with the given image. */
    public void setBackIVisible(int drawableRes) {
        backView.setImageResource(drawableRes);
        backView.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the default back handler that onCreate sets.
     */
    public void setLeftButtonOnClickListener(OnSingleClickListener listener) {
        backView.setOnClickListener(listener);
    }

    /** Shows a text button at the right of the title bar. */
    public void setRightButtonOnClickListener(int textRes, OnSingleClickListener listener) {
        // The right button stays as the layout has it until this is called, and is then made
        // visible.
        TextView right = (TextView) findViewById(R.id.air_title_right);
        right.setText(textRes);
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(listener);
    }

    public void setBodyNoPadding() {
        body.setPadding(0, 0, 0, 0);
    }
}
