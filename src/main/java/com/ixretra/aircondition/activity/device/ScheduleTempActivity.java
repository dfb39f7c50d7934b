/*
 * Lets the user choose temperature, mode, fan and on/off for one schedule entry, then writes the
 * air conditioner's whole updated ac_timingtime string. initData reads the intent extras and the
 * shared AirApplication status; given an edit index, it loads that stored entry. initView fills
 * the labels from the device or the stored entry. Mode, fan and switch picks come back from
 * sub-screens through onActivityResult. Next rebuilds the schedule string for the weekday group,
 * the weekend group or one day and sends it with DnaControlSetTask. On success, the global status
 * is replaced and the next schedule screen opens.
 */
package com.ixretra.aircondition.activity.device;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.broadlink.sdk.BLLet;
import cn.com.broadlink.sdk.data.controller.BLStdData;
import cn.com.broadlink.sdk.param.controller.BLStdControlParam;
import cn.com.broadlink.sdk.result.controller.BLStdControlResult;

import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.DeviceFanActivity;
import com.ixretra.aircondition.activity.DeviceModeActivity;
import com.ixretra.aircondition.activity.DeviceSwitchActivity;
import com.ixretra.aircondition.activity.TitleActivity;
import com.ixretra.aircondition.common.ACCommonUtils;
import com.ixretra.aircondition.data.DeviceStatusInfo;
import com.ixretra.aircondition.data.ScheduleInfo;
import com.ixretra.aircondition.view.BLProgressDialog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 设定模式温度
 */
public class ScheduleTempActivity extends TitleActivity implements View.OnClickListener {

    /**
     * Four-character HHMM time, e.g. "0730"; taken from the intent for a new entry, overwritten
     * with the stored hour and minute when editing.
     */
    private String scheduleTime;
    private ScheduleInfo mScheduleInfo;
    private String did;
    private DeviceStatusInfo mDeviceStatusInfo;
    /**
     * Either "INTENT_SCHEDULE_WEEKDAY", "INTENT_SCHEDULE_WEEKEND" or a single day digit, which the
     * code prefixes with "0" to form a two-character day code.
     */
    private String dayTag;
    /**
     * -1 means a new entry; any other value indexes the list of stored entries for the day in
     * dayTag.
     */
    private int schedulePosition;
    /**
     * Exact text of the entry being edited, as it appears inside ac_timingtime; the edit branch of
     * onClick searches for it with replace().
     */
    private String schedule_edit_str;
    /**
     * Encoded settings part of an entry built on Next, also forwarded to SchedulerWeekendActivity
     * after a weekday save.
     */
    private String schedule;
    
    private ImageView arrowleftView, arrowrightView;
    private LinearLayout modeLayout, fanLayout, switchLayout, moduleLayout;
    private View switchLineView;
    private TextView tempInfoTextView, tempTextView, tempUnitTextView, modeTextView, fanTextView, switchStateTextView, timeTextView, weekTextView;
    private Button nextButton;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_temp);
        setTitle(R.string.str_schedule_assistant, Color.BLACK);
        setTitleBackgroundColor(Color.WHITE);
        setBackIVisible(R.drawable.arrow_left);
        did = AirApplication.mDid;
        findView();
        setListener();
        initData();
        initView();
    }
    
    private void findView(){
        arrowleftView = (ImageView) findViewById(R.id.arrow_left_iv);
        arrowrightView = (ImageView) findViewById(R.id.arrow_right_iv);
        moduleLayout = (LinearLayout) findViewById(R.id.module_layout);
        modeLayout = (LinearLayout) findViewById(R.id.mode_layout);
        fanLayout = (LinearLayout) findViewById(R.id.fan_layout);
        switchLayout = (LinearLayout) findViewById(R.id.switch_layout);
        switchLineView = findViewById(R.id.switch_line);
        weekTextView = (TextView) findViewById(R.id.week_tv);
        timeTextView = (TextView) findViewById(R.id.time_tv);
        tempTextView = (TextView) findViewById(R.id.temp_tv);
        tempUnitTextView = (TextView) findViewById(R.id.temp_unit_tv);
        tempInfoTextView = (TextView) findViewById(R.id.temp_info_tv);
        modeTextView = (TextView) findViewById(R.id.mode_tv);
        fanTextView = (TextView) findViewById(R.id.fan_tv);
        switchStateTextView = (TextView) findViewById(R.id.switch_tv);
        nextButton = (Button) findViewById(R.id.btn_next);
    }
    
    private void setListener(){
        arrowleftView.setOnClickListener(this);
        arrowrightView.setOnClickListener(this);
        modeLayout.setOnClickListener(this);
        fanLayout.setOnClickListener(this);
        switchLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }
    
    private void initData(){
        mDeviceStatusInfo = AirApplication.mDeviceStatusInfo;
        schedulePosition = getIntent().getIntExtra("INTENT_SCHEDULE_EDIT", -1);
        scheduleTime = getIntent().getStringExtra("INTENT_SCHEDULE_TIME");
        dayTag = getIntent().getStringExtra("INTENT_SCHEDULE_WEEK");

        if (schedulePosition != -1){
            // The stored schedule is filtered by the two-character day code, e.g. dayTag "3" gives
            // "03", and the entry at schedulePosition is taken.
            List mScheduleInfos = ACCommonUtils.getAcScheduleByDay(ACCommonUtils.getAcSchedule(mDeviceStatusInfo), "0" + dayTag);
            mScheduleInfo = (ScheduleInfo) mScheduleInfos.get(schedulePosition);
            scheduleTime = mScheduleInfo.getHour() + mScheduleInfo.getMinute();
            // Rebuilt from the same fields in the same order as the device string, so the later
            // replace() finds the original entry only if this concatenation matches it character
            // for character.
            schedule_edit_str = "0" + dayTag + mScheduleInfo.getHour() + mScheduleInfo.getMinute() + mScheduleInfo.getMode() + mScheduleInfo.getMark() + mScheduleInfo.getTemp() + mScheduleInfo.getTempUnit() + mScheduleInfo.getModel();
        }
    }
    
    private void initView(){
        // Requires at least four characters; "0730" is shown as "07:30".
        timeTextView.setText(getString(R.string.str_schedule_msg, scheduleTime.substring(0, 2) + ":" +scheduleTime.substring(2, 4)));
        tempInfoTextView.setText(getString(R.string.str_device_envtemp) + " " + mDeviceStatusInfo.getEnvtemp() + "°");
        // New entries show the switch row and start from the device's current set temperature.
        // Edits hide the switch row with INVISIBLE, which keeps its space, and show the stored
        // temperature, mode and fan.
        if (schedulePosition == -1){
            switchLayout.setVisibility(View.VISIBLE);
            switchLineView.setVisibility(View.VISIBLE);
            tempTextView.setText(mDeviceStatusInfo.getTemp());
        }else{
            switchLayout.setVisibility(View.INVISIBLE);
            switchLineView.setVisibility(View.INVISIBLE);
            tempTextView.setText(mScheduleInfo.getTemp());
            // Stored mode and mark codes are two-digit strings such as "02"; parseInt turns that
            // into 2 for the name lookup.
            modeTextView.setText(ACCommonUtils.getAcModeName(Integer.parseInt(mScheduleInfo.getMode()), ScheduleTempActivity.this));
            fanTextView.setText(ACCommonUtils.getAcMarkName(Integer.parseInt(mScheduleInfo.getMark()), ScheduleTempActivity.this));
        }
        if (dayTag.equals("INTENT_SCHEDULE_WEEKDAY")){
            weekTextView.setText(R.string.str_schedule_weekday);
        }else if (dayTag.equals("INTENT_SCHEDULE_WEEKEND")){
            weekTextView.setText(R.string.str_schedule_weekend);
        }else{
            // Any tag other than the two group tags is treated as a single day and named through
            // getDayId.
            weekTextView.setText(ACCommonUtils.getDayId(dayTag));
        }
    }

    
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.arrow_left_iv){
            // Each arrow tap moves one degree within a range chosen by the device's unit. Unit "1"
            // allows 16 to 30; any other unit allows 60 to 86. At 30 with unit "1" the right arrow
            // leaves 30 unchanged. The displayed text must be a whole number or parseInt throws.
            int temp = Integer.parseInt(tempTextView.getText().toString());
            if (mDeviceStatusInfo.getTempunit().equals("1")){
                if (temp > 16){
                    tempTextView.setText(temp - 1 + "");
                }
            }else{
                if (temp > 60){
                    tempTextView.setText(temp - 1 + "");
                }
            }
        }
        if (vId == R.id.arrow_right_iv){
            int temp = Integer.parseInt(tempTextView.getText().toString());
            if (mDeviceStatusInfo.getTempunit().equals("1")){
                if (temp < 30){
                    tempTextView.setText(temp + 1 + "");
                }
            }else{
                if (temp < 86){
                    tempTextView.setText(temp + 1 + "");
                }
            }
        }
        if (vId == R.id.mode_layout){
            Intent intent = new Intent();
            intent.setClass(ScheduleTempActivity.this, DeviceModeActivity.class);
            intent.putExtra("INTENT_SCHEDULE_TAG", "INTENT_SCHEDULE_TAG");
            intent.putExtra("INTENT_MODE", modeTextView.getText().toString());
            // Request codes 3, 4 and 5 pair with the checks in onActivityResult for mode, fan and
            // switch.
            startActivityForResult(intent, 3);
        }
        if (vId == R.id.fan_layout){
            Intent intent = new Intent();
            intent.setClass(ScheduleTempActivity.this, DeviceFanActivity.class);
            intent.putExtra("INTENT_SCHEDULE_TAG", "INTENT_SCHEDULE_TAG");
            intent.putExtra("INTENT_FAN", fanTextView.getText().toString());
            startActivityForResult(intent, 4);
        }
        if (vId == R.id.switch_layout){
            Intent intent = new Intent();
            intent.setClass(ScheduleTempActivity.this, DeviceSwitchActivity.class);
            intent.putExtra("INTENT_SCHEDULE_TAG", "INTENT_SCHEDULE_TAG");
            startActivityForResult(intent, 5);
        }
        if (vId == R.id.btn_next){
            String tempString = tempTextView.getText().toString();
            String switchString = switchStateTextView.getText().toString();
            String tempUnitString = "0" + mDeviceStatusInfo.getTempunit();
            String modeString, markString;
            // When the switch label reads off, mode is the fixed code "09" whatever the mode label
            // says. In both branches the looked-up number gets a leading "0", so a code 2 becomes
            // "02".
            if (switchString.equals(getString(R.string.str_device_off))){
                modeString = "09";
                markString = "0" + ACCommonUtils.getAcMark(fanTextView.getText().toString(), ScheduleTempActivity.this);
            }else{
                modeString = "0" + ACCommonUtils.getAcMode(modeTextView.getText().toString(), ScheduleTempActivity.this);
                markString = "0" + ACCommonUtils.getAcMark(fanTextView.getText().toString(), ScheduleTempActivity.this);
            }
            // The entry payload is mode + mark + temperature + "0"+unit + "00"; mode "02", mark
            // "01", temperature "25" and unit "1" give "0201250100".
            schedule = modeString + markString + tempString + tempUnitString + "00";
            String servertime = "";
            String scheduleSunWed, scheduleThuSatHoliday, scheduleClickSet;
            String strHead = "";
            String strTail = "";
            String ac_timingtime = mDeviceStatusInfo.getAc_timingtime();
            // Header handling. An empty ac_timingtime starts a fresh "01|" header with no tail.
            // Otherwise characters 0-2 are kept and characters 3-4 are dropped for a new count.
            // Everything from index 5 on is kept, e.g. "01|03|X" gives head "01|" and tail "|X".
            if (TextUtils.isEmpty(ac_timingtime)){
                strHead = "01|";
            }else{
                strHead = ac_timingtime.substring(0, 3);
                strTail =  ac_timingtime.substring(5);
            }
            // Pads to two ASCII digits regardless of the phone's locale, e.g. 7 becomes "07"; 100
            // or more would give three characters.
            DecimalFormat df = new DecimalFormat("00", new DecimalFormatSymbols(Locale.ENGLISH));
            if (dayTag.equals("INTENT_SCHEDULE_WEEKDAY")){
                int scheduleNumber = ACCommonUtils.getAcScheduleNumber(mDeviceStatusInfo);
                // The weekday group adds five entries, with day codes "01" to "05", so the count
                // rises by 5. Each entry is the server-converted day+time followed by the payload
                // and a "|". The final "|" is cut off afterwards.
                scheduleSunWed = strHead + df.format(scheduleNumber + 5) + strTail + "|";
                for (int i=1; i<6; i++){
                    servertime = ACCommonUtils.getServerTime("0" + i + scheduleTime);
                    scheduleSunWed += servertime + schedule + "|";
                }
                scheduleSunWed = scheduleSunWed.substring(0, scheduleSunWed.lastIndexOf("|"));
                new DnaControlSetTask().executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR, "ac_timingtime", scheduleSunWed);
            }else if (dayTag.equals("INTENT_SCHEDULE_WEEKEND")){
                int scheduleNumber = ACCommonUtils.getAcScheduleNumber(mDeviceStatusInfo);
                // The weekend group adds two entries, with day codes "06" and "00", so the count
                // rises by 2. The second entry is appended without a trailing "|", so no trimming
                // is needed.
                scheduleThuSatHoliday = strHead + df.format(scheduleNumber + 2) + strTail + "|";
                servertime = ACCommonUtils.getServerTime("06" + scheduleTime);
                scheduleThuSatHoliday += servertime + schedule + "|";
                servertime = ACCommonUtils.getServerTime("00" + scheduleTime);
                scheduleThuSatHoliday += servertime + schedule;
                new DnaControlSetTask().executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR, "ac_timingtime", scheduleThuSatHoliday);
            }else{
                if (schedulePosition == -1){
                    int scheduleNumber = ACCommonUtils.getAcScheduleNumber(mDeviceStatusInfo);
                    // A new single-day entry raises the count by 1 and appends one entry for day
                    // code "0"+dayTag.
                    scheduleClickSet = strHead + df.format(scheduleNumber + 1) + strTail +"|";
                    servertime = ACCommonUtils.getServerTime("0" + dayTag + scheduleTime);
                    scheduleClickSet += servertime + schedule;
                    new DnaControlSetTask().executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR, "ac_timingtime", scheduleClickSet);
                }else{
                    int scheduleNumber = ACCommonUtils.getAcScheduleNumber(mDeviceStatusInfo);
                    // An edit keeps the count. The old entry text is replaced inside ac_timingtime
                    // by the new one, and the first five characters of the result are cut off.
                    // What remains starts with the "|" before the entries and follows the rebuilt
                    // header.
                    scheduleClickSet = strHead + df.format(scheduleNumber);
                    servertime = ACCommonUtils.getServerTime("0" + dayTag + scheduleTime);
                    scheduleClickSet += ac_timingtime.replace(schedule_edit_str, servertime + schedule).substring(5);
                    new DnaControlSetTask().executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR, "ac_timingtime", scheduleClickSet);
                }
            }
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Each result updates its label only when the sub-screen returned RESULT_OK; picking off
        // hides the mode and fan labels with INVISIBLE, and any other switch value shows them
        // again.
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 3 && resultCode == RESULT_OK){
            String modeString = data.getStringExtra("INTENT_MODE");
            modeTextView.setText(modeString);
        }
        if(requestCode == 4 && resultCode == RESULT_OK){
            String markString = data.getStringExtra("INTENT_FAN");
            fanTextView.setText(markString);
        }
        if(requestCode == 5 && resultCode == RESULT_OK){
            String switchString = data.getStringExtra("INTENT_SWITCH");
            switchStateTextView.setText(switchString);
            if(switchString.equals(getString(R.string.str_device_off))){
                modeTextView.setVisibility(View.INVISIBLE);
                fanTextView.setVisibility(View.INVISIBLE);
            }else{
                modeTextView.setVisibility(View.VISIBLE);
                fanTextView.setVisibility(View.VISIBLE);
            }
        }
    }
    
    /**
     * Runs one standard-control "set" on the device in the background. params[0] is the parameter
     * name and params[1] its string value, stored at index 1. A progress dialog is shown while it
     * runs.
     */
    private class DnaControlSetTask extends AsyncTask<String, Void, BLStdControlResult>{

        private BLProgressDialog mBlProgressDialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mBlProgressDialog = BLProgressDialog.createDialog(ScheduleTempActivity.this);
            mBlProgressDialog.show();
        }

        @Override
        protected BLStdControlResult doInBackground(String... params) {
            String paramTag = params[0];
            String param = params[1];
            BLStdData.Value mValue = new BLStdData.Value<String>();
            mValue.setVal(param);
            mValue.setIdx(1);
            ArrayList<BLStdData.Value> mValues = new ArrayList<BLStdData.Value>();
            mValues.add(mValue);
            BLStdControlParam mControlParam = new BLStdControlParam();
            mControlParam.setAct("set");
            mControlParam.getParams().add(paramTag);
            mControlParam.getVals().add(mValues);
            // The device is addressed by the id copied from AirApplication.mDid in onCreate; null
            // is passed as the second argument.
            return BLLet.Controller.dnaControl(ScheduleTempActivity.this.did, null, mControlParam);
        }
        @Override
        protected void onPostExecute(BLStdControlResult result) {
            super.onPostExecute(result);
            if(mBlProgressDialog != null && ScheduleTempActivity.this != null){
                mBlProgressDialog.dismiss();
                // Status 0 counts as success. The global device status is replaced with one built
                // from the result. A weekday save goes on to SchedulerWeekendActivity with the
                // payload, time and tag; every other save returns to SchedulerListActivity with
                // CLEAR_TOP. A non-zero status shows "status: message" in a toast. A null result
                // only closes the dialog.
                if (result!=null&&result.getStatus()==0) {
                    AirApplication.mDeviceStatusInfo = new DeviceStatusInfo(result);
                    Intent intent = new Intent();
                    if (ScheduleTempActivity.this.dayTag.equals("INTENT_SCHEDULE_WEEKDAY")){
                        intent.setClass(ScheduleTempActivity.this, SchedulerWeekendActivity.class);
                        intent.putExtra("INTENT_SCHEDULE", schedule);
                        intent.putExtra("INTENT_SCHEDULE_TIME", scheduleTime);
                        intent.putExtra("INTENT_SCHEDULE_WEEK", dayTag);
                    }else{
                        intent.setClass(ScheduleTempActivity.this, SchedulerListActivity.class);
                        intent.putExtra("INTENT_SCHEDULE_WEEK", dayTag);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    startActivity(intent);
                }else if (result != null){
                    Toast.makeText(ScheduleTempActivity.this, result.getStatus()+": "+result.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }
        
    }
}
