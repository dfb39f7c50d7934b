/*
 * Shows the add-appliance screen and opens DeviceSelectActivity when its one button is tapped.
 */
package com.ixretra.aircondition.activity.config;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.DeviceSelectActivity;
import com.ixretra.aircondition.activity.TitleActivity;
import com.ixretra.aircondition.view.OnSingleClickListener;

public class DeviceAddActivity extends TitleActivity {

    private Button  addApplianceButton;

    @Override
    protected void onCreate(Bundle saveInstanceState){
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_device_add);

        setTitle(R.string.str_add_appliance_upper, getResources().getColor(R.color.ixretra_blue));
        setTitleBackgroundColor(Color.WHITE);
        setBackIVisible(R.drawable.arrow_left);
        // findView must run before setListener, because setListener uses the button that findView
        // assigns.
        findView();
        setListener();
        initView();
    }

    private void findView() {
        addApplianceButton = (Button)findViewById(R.id.btn_add_appliance);
    }

    private void setListener() {
        // Each tap builds a new explicit intent. This screen is not finished, so it stays on the
        // back stack beneath DeviceSelectActivity and is shown again when the user goes back.
        addApplianceButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                //Start Add Appliance Process
                Intent intent = new Intent();
                intent.setClass(DeviceAddActivity.this, DeviceSelectActivity.class);
                DeviceAddActivity.this.startActivity(intent);
            }
        });
    }

    private void initView() {

    }
}
