/*
 * onCreate resolves the target device (INTENT_DEVICE, or else the current one), sets the 0-23 and
 * 0-59 pickers, and lets initView choose the defaults from the cached status. Saving formats the
 * choice with timerValue and sends it as a single "set" of the timer parameter on a background
 * task. On success, the reply, if it carries data, replaces the cached status and the screen
 * closes; otherwise the error is shown and the inputs stay.
 */
package com.ixretra.aircondition.activity.device;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.RadioButton;

import cn.com.broadlink.sdk.BLLet;
import cn.com.broadlink.sdk.data.controller.BLStdData;
import cn.com.broadlink.sdk.param.controller.BLStdControlParam;
import cn.com.broadlink.sdk.result.controller.BLStdControlResult;

import com.alibaba.fastjson.JSON;
import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.TitleActivity;
import com.ixretra.aircondition.common.ACCommonUtils;
import com.ixretra.aircondition.common.BLCommonUtils;
import com.ixretra.aircondition.common.app.BLNetworkErrorMsgUtils;
import com.ixretra.aircondition.common.app.BlAppDataUploadUtils;
import com.ixretra.aircondition.data.DeviceStatusInfo;
import com.ixretra.aircondition.data.TimerInfo;
import com.ixretra.aircondition.view.BLProgressDialog;
import com.ixretra.aircondition.view.OnSingleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets the AC's countdown timer: after the chosen hours and minutes the AC turns on or off. A new
 * timer (INTENT_TIMER_TAG = INTENT_TIMER_NEW) switches to the opposite of the current power; an
 * edited one (INTENT_TIMER_EDIT = its position) starts from its values. The AC holds one timer,
 * written as "HHMM|power" (power "01" on, "00" off) to its "timer" value.
 */
public class DeviceTimerActivity extends TitleActivity {

    private String did;
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;
    private RadioButton onButton;
    private RadioButton offButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.air_activity_device_timer);
        setTitle(R.string.str_device_timer, getResources().getColor(R.color.ixretra_blue));
        setTitleBackgroundColor(Color.WHITE);
        setBackIVisible(R.drawable.arrow_left);
        did = getIntent().getStringExtra("INTENT_DEVICE");
        // An empty or missing extra falls back to the current device.
        if (TextUtils.isEmpty(did)) {
            did = AirApplication.mDid;
        }
        hourPicker = (NumberPicker) findViewById(R.id.air_timer_hour);
        minutePicker = (NumberPicker) findViewById(R.id.air_timer_minute);
        onButton = (RadioButton) findViewById(R.id.air_timer_on);
        offButton = (RadioButton) findViewById(R.id.air_timer_off);
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        BLCommonUtils.setNumberPickerDividerColor(hourPicker);
        BLCommonUtils.setNumberPickerDividerColor(minutePicker);
        initView();
        Button save = (Button) findViewById(R.id.air_timer_save);
        save.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                // A zero delay is refused before any request is sent; the toast reuses the
                // screen's title text.
                if (hourPicker.getValue() == 0 && minutePicker.getValue() == 0) {
                    BLCommonUtils.toastShow(DeviceTimerActivity.this, R.string.str_device_timer);
                    return;
                }
                // The values are read on the UI thread and passed as the task's only parameter.
                new SetTimerTask().executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR,
                        timerValue(hourPicker.getValue(), minutePicker.getValue(), onButton.isChecked()));
            }
        });
    }

    private void initView() {
        DeviceStatusInfo status = AirApplication.mDeviceStatusInfo;
        // Without cached status, the AC counts as off, so a new timer defaults to turning it on.
        boolean powerOn = status != null && "1".equals(status.getAc_pwr());
        boolean switchOn = !powerOn;
        // Editing needs both the edit tag and cached status; otherwise the pickers stay at 0:00
        // with the opposite-of-power default.
        if ("INTENT_TIMER_EDIT".equals(getIntent().getStringExtra("INTENT_TIMER_TAG")) && status != null) {
            List<TimerInfo> timers = ACCommonUtils.getAcTimer(status, this);
            int position = getIntent().getIntExtra("INTENT_TIMER_EDIT", 0);
            // An out-of-range position leaves the defaults, so a list that changed since the
            // caller read it cannot throw here.
            if (position >= 0 && position < timers.size()) {
                TimerInfo timer = timers.get(position);
                hourPicker.setValue(Integer.parseInt(timer.getHour()));
                minutePicker.setValue(Integer.parseInt(timer.getMinute()));
                // Only "01" counts as on; any other power value selects off.
                switchOn = "01".equals(timer.getPower());
            }
        }
        // Both buttons are set explicitly so that exactly one is checked, whatever the layout's
        // default.
        onButton.setChecked(switchOn);
        offButton.setChecked(!switchOn);
    }

    /** The AC's timer value for a switch after hours:minutes, e.g. 1 h 30 min to off = "0130|00". */
    public static String timerValue(int hours, int minutes, boolean switchOn) {
        // Locale.ENGLISH keeps the digits ASCII and %02d pads to two places; for example, 9 h 5
        // min to on gives "0905|01".
        return String.format(java.util.Locale.ENGLISH, "%02d%02d|%s", hours, minutes, switchOn ? "01" : "00");
    }

    private class SetTimerTask extends AsyncTask<String, Void, BLStdControlResult> {

        private BLProgressDialog mBlProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mBlProgressDialog = BLProgressDialog.createDialog(DeviceTimerActivity.this);
            mBlProgressDialog.show();
        }

        @Override
        protected BLStdControlResult doInBackground(String... params) {
            BLStdControlParam param = new BLStdControlParam();
            // One value at index 1 for the one parameter "timer"; params and vals stay aligned by
            // position.
            BLStdData.Value<String> value = new BLStdData.Value<String>();
            value.setVal(params[0]);
            value.setIdx(1);
            ArrayList<BLStdData.Value> values = new ArrayList<BLStdData.Value>();
            values.add(value);
            param.setAct("set");
            param.getParams().add("timer");
            param.getVals().add(values);
            BLStdControlResult result = BLLet.Controller.dnaControl(did, null, param);
            // The pid is known only for the current device, so any other device is recorded with
            // null.
            BlAppDataUploadUtils.recordDeviceControl(did, null,
                    TextUtils.equals(did, AirApplication.mDid) ? AirApplication.mPid : null,
                    JSON.toJSONString(param), result.getStatus(), result.getMsg());
            return result;
        }

        @Override
        protected void onPostExecute(BLStdControlResult result) {
            super.onPostExecute(result);
            mBlProgressDialog.dismiss();
            // A null result closes the dialog without any message; only a non-null failure shows
            // one.
            if (result != null && result.getStatus() == 0) {
                if (result.getData() != null) {
                    // The new status replaces the shared cache that other screens read; a reply
                    // without data keeps the old cache.
                    AirApplication.mDeviceStatusInfo = new DeviceStatusInfo(result);
                }
                back();
            } else if (result != null) {
                BLCommonUtils.toastShow(DeviceTimerActivity.this,
                        BLNetworkErrorMsgUtils.codeMessage(DeviceTimerActivity.this, result.getStatus()));
            }
        }
    }
}
