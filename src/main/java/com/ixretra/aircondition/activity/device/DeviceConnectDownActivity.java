/*
 * Shows the screen for a device whose connection is down, titled with the shared current device's
 * name; its troubleshoot button only leaves the screen through back().
 */
package com.ixretra.aircondition.activity.device;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.TitleActivity;
import com.ixretra.aircondition.view.OnSingleClickListener;

public class DeviceConnectDownActivity extends TitleActivity {

    private Button troubleshootButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_connect_down);
        // AirApplication.mBldnaDevice must be set before this screen opens, since its name is read
        // here with no null check.
        setTitle(AirApplication.mBldnaDevice.getName(), Color.BLACK);
        setTitleBackgroundColor(Color.WHITE);
        setBackIVisible(R.drawable.arrow_left);

        // Views are bound first because setListener attaches to the button that findView looks up.
        findView();
        setListener();
        initView();
    }

    private void findView() {
        troubleshootButton = (Button) findViewById(R.id.btn_troubleshoot);
    }

    private void setListener() {
        troubleshootButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                back();
            }
        });
    }

    private void initView() {
    }

}
