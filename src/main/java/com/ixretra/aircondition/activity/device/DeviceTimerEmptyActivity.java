/*
 * Screen whose one button starts creating a new timer for the current device by opening
 * DeviceTimerActivity with the "INTENT_TIMER_NEW" tag; the title bar's left button closes it.
 */
package com.ixretra.aircondition.activity.device;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.TitleActivity;
import com.ixretra.aircondition.view.OnSingleClickListener;

/**
 * @description 定时为空界面
 */

public class DeviceTimerEmptyActivity extends TitleActivity{
    
    /**
     * Device id read from AirApplication.mDid once in onCreate and passed on as the INTENT_DEVICE
     * extra, so the new-timer screen targets the same device.
     */
    private String did;
    
    //Find控件
    private Button addMoreButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_timer_empty);
        setTitle(R.string.str_device_timer, getResources().getColor(R.color.ixretra_blue));
        setTitleBackgroundColor(Color.WHITE);
        setBackIVisible(R.drawable.arrow_left);
        did = AirApplication.mDid;
        findView();
        setListener();
        initView();
    }
    
    private void findView(){
        addMoreButton = (Button) findViewById(R.id.btn_add_more);
    }
    
    private void setListener(){
        addMoreButton.setOnClickListener(new OnSingleClickListener() {
            
            @Override
            public void doOnClick(View v) {
                Intent intent = new Intent();
                intent.setClass(DeviceTimerEmptyActivity.this, DeviceTimerActivity.class);
                intent.putExtra("INTENT_DEVICE", did);
                intent.putExtra("INTENT_TIMER_TAG", "INTENT_TIMER_NEW");
                // back() runs before startActivity, so this screen's own exit step happens first
                // and then the timer editor opens.
                back();
                startActivity(intent);
            }
        });
        
        setLeftButtonOnClickListener(new OnSingleClickListener() {
            
            @Override
            public void doOnClick(View v) {
                finish();
            }
        });
    }
    
    private void initView(){
        
    }

    @Override
    public void onBackPressed() {
        // finish() follows the default back handling, so this screen is closed when back is
        // pressed.
        super.onBackPressed();
        finish();
    }
}
