/*
 * Device schedule screen that shows its layout under a white title bar with a left-arrow back icon
 * and the schedule title in black.
 */
package com.ixretra.aircondition.activity.device;

import android.graphics.Color;
import android.os.Bundle;

import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.TitleActivity;

/**
 * @description 设备定时器界面
 */

public class SchedulerActivity extends TitleActivity {
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scheduler);
        setTitle(R.string.str_device_schedule, Color.BLACK);
        setTitleBackgroundColor(Color.WHITE);
        setBackIVisible(R.drawable.arrow_left);
        // findView, setListener, initData and initView are all empty, so nothing is looked up,
        // bound or listened to beyond the title bar's own setup.
        findView();
        setListener();
        initData();
        initView();
    }

    private void findView() {
        
    }

    private void setListener(){
        
    }
    
    private void initData(){
        
    }
    
    private void initView(){
        
    }
    
}
