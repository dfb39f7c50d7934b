/*
 * Lists the air conditioner's timers and refreshes itself in response to messages. initView reads
 * the timers from the shared AirApplication.mDeviceStatusInfo through ACCommonUtils.getAcTimer and
 * binds them to a new TimerAdapter. That adapter is given the device id and this screen's Handler.
 * A TIMER_ADD or TIMER_DELETE message on that Handler reruns initView, which reloads the list and
 * recolours the add button. The add button opens DeviceTimerActivity in new-timer mode.
 */
package com.ixretra.aircondition.activity.device;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.TitleActivity;
import com.ixretra.aircondition.adapter.TimerAdapter;
import com.ixretra.aircondition.common.ACCommonUtils;
import com.ixretra.aircondition.data.TimerInfo;
import com.ixretra.aircondition.view.OnSingleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 定时列表界面
 */

public class DeviceTimerListActivity extends TitleActivity {
    
    private static final String TAG = "DeviceTimerListActivity";
    
    
    /**
     * Message codes read by handler; both lead to the same full reload of the list.
     */
    public static final int TIMER_ADD = 0x0000;
    public static final int TIMER_DELETE = 0x0001;
    
    private List<TimerInfo> mTimerInfos;

    //Find控件
    private ListView timerListView;
    private Button addMoreButton;
    
    //ListView适配器
    private TimerAdapter mTimerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_timer_list);
        setTitle(R.string.str_device_timer,getResources().getColor(R.color.ixretra_blue));
        setTitleBackgroundColor(Color.WHITE);
        setBackIVisible(R.drawable.arrow_left);   
        // Placeholder list; initView replaces it with the list returned by getAcTimer.
        mTimerInfos = new ArrayList<TimerInfo>();
        findView();
        setListener();    
        initData();
        initView();
        
    }
    
    private void findView(){
        timerListView = (ListView) findViewById(R.id.timer_listview);
        addMoreButton = (Button) findViewById(R.id.btn_add_more);
    }
    
    private void setListener(){
        setLeftButtonOnClickListener(new OnSingleClickListener() {
            
            @Override
            public void doOnClick(View v) {
                finish();
            }
        });
        addMoreButton.setOnClickListener(new OnSingleClickListener() {
            
            @Override
            public void doOnClick(View v) {
                // With exactly one row shown, the tap does nothing. With zero rows, or two or
                // more, the new-timer editor opens.
                if (timerListView.getCount() == 1) {
                    return ;
                }
                Intent intent = new Intent();
                // Only the new-timer tag is put on the intent here; no device id extra is added.
                intent.putExtra("INTENT_TIMER_TAG", "INTENT_TIMER_NEW");
                intent.setClass(DeviceTimerListActivity.this, DeviceTimerActivity.class);
                startActivity(intent);
            }
        });
    }
    
    private void initData(){
        

    }
    
    private void initView(){
        
        // Each call builds a fresh list and adapter from the current global status rather than
        // updating the old adapter, so whatever the shared status holds at that moment is what is
        // shown.
        mTimerInfos = ACCommonUtils.getAcTimer(AirApplication.mDeviceStatusInfo, DeviceTimerListActivity.this);
        mTimerAdapter = new TimerAdapter(DeviceTimerListActivity.this, mTimerInfos, AirApplication.mDid, handler);
        timerListView.setAdapter(mTimerAdapter);
        
        // Gray background when at least one timer is listed, sky blue when the list is empty.
        if (timerListView.getCount() > 0) {
            addMoreButton.setBackgroundResource(R.drawable.shape_rectangle_gray);
        }else{
            addMoreButton.setBackgroundResource(R.drawable.shape_rectangle_skyblue);
        }
        
    }
    
    

    @Override
    public void onBackPressed() {
        // Only finish() is called; the default back handling is not run.
        finish();
    }
    
    /**
     * Created during construction on the main thread, so the no-argument Handler binds to the main
     * Looper and initView runs on the UI thread.
     */
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TIMER_ADD:
                case TIMER_DELETE:
                    initView();
                    break;

                default:
                    break;
            }
        }
        
    };
}
