/*
 * Offers two choices, on and off, each wired by the same helper. Tapping one returns RESULT_OK
 * with that choice's localized label as INTENT_SWITCH and closes the screen, so the caller gets
 * the displayed text rather than a flag.
 */
package com.ixretra.aircondition.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixretra.aircondition.R;
import com.ixretra.aircondition.view.OnSingleClickListener;

/** Picks whether a schedule entry turns the AC on or off; returns the label as INTENT_SWITCH. */
public class DeviceSwitchActivity extends TitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.air_activity_device_switch);
        setTitle(R.string.str_schedule_switch, Color.BLACK);
        setTitleBackgroundColor(Color.WHITE);
        setBackIVisible(R.drawable.arrow_left);
        bind((TextView) findViewById(R.id.air_switch_on), R.string.str_device_on);
        bind((TextView) findViewById(R.id.air_switch_off), R.string.str_device_off);
    }

    /**
     * Shows the label on the view and returns the same string on tap, so what is displayed and
     * what is returned cannot differ; label is final so the anonymous listener can read it.
     */
    private void bind(TextView view, final int label) {
        view.setText(label);
        view.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                Intent data = new Intent();
                data.putExtra("INTENT_SWITCH", getString(label));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
