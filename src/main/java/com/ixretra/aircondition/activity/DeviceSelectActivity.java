/*
 * Shows the appliance choice under a title bar and, when the AC entry is tapped, starts the QR
 * scanner for a result. A successful scan's result intent is handed unchanged to this screen's
 * caller, and this screen closes. A cancelled scan leaves the screen open.
 */
package com.ixretra.aircondition.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixretra.aircondition.R;
import com.ixretra.aircondition.scans.activity.CaptureActivity;
import com.ixretra.aircondition.view.OnSingleClickListener;

/**
 * Picks the kind of appliance to add. The module adds air conditioners: that choice opens the
 * scanner for the AC's QR code.
 */
public class DeviceSelectActivity extends TitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.air_activity_device_select);
        setTitle(R.string.str_add_appliance_upper, getResources().getColor(R.color.ixretra_blue));
        setTitleBackgroundColor(Color.WHITE);
        setBackIVisible(R.drawable.arrow_left);
        TextView air = (TextView) findViewById(R.id.air_select_aircon);
        air.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                Intent intent = new Intent(DeviceSelectActivity.this, CaptureActivity.class);
                // These two extras are the only input the scanner gets from this screen.
                intent.putExtra("isStartFlag", true);
                intent.putExtra("INTENT_QRCODE", "INTENT_QR_AIR");
                // Request code 5 ties the scanner's answer to the matching check in
                // onActivityResult.
                startActivityForResult(intent, 5);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5 && resultCode == RESULT_OK) {
            // Passing the scanner's intent straight through lets whoever opened this screen read
            // the scanned result as if it came from here.
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
