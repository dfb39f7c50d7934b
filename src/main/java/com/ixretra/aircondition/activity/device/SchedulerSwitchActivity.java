/*
 * Turns all device schedules on or off by rewriting the enable flag at the start of the
 * ac_timingtime parameter. ACCommonUtils.getAcScheduleEnable reads the flag from
 * AirApplication.mDeviceStatusInfo; "01" highlights the on label and anything else the off label.
 * Tapping the label for the other state builds a new string with the flag swapped, keeps the rest
 * unchanged and sends it in a DnaControlSetTask. On success the task replaces the shared device
 * status with one built from the control result, recolours the labels and calls back(); on failure
 * it shows a short toast.
 */
package com.ixretra.aircondition.activity.device;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.broadlink.sdk.BLLet;
import cn.com.broadlink.sdk.data.controller.BLStdData;
import cn.com.broadlink.sdk.param.controller.BLStdControlParam;
import cn.com.broadlink.sdk.result.controller.BLStdControlResult;

import com.alibaba.fastjson.JSON;
import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.TitleActivity;
import com.ixretra.aircondition.common.ACCommonUtils;
import com.ixretra.aircondition.common.app.BlAppDataUploadUtils;
import com.ixretra.aircondition.data.DeviceStatusInfo;
import com.ixretra.aircondition.view.BLProgressDialog;
import com.ixretra.aircondition.view.OnSingleClickListener;

import java.util.ArrayList;
import java.util.List;

public class SchedulerSwitchActivity extends TitleActivity {
    private Button confirmButton;
    private TextView switchOnTextView;
    private TextView switchOffTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scheduler_switch);
        setTitle(R.string.str_schedule_switch, Color.BLACK);
        setTitleBackgroundColor(Color.WHITE);
        setBackIVisible(R.drawable.arrow_left);
        findView();
        setListener();
        initData();
        initView();
    }

    private void findView() {
        switchOnTextView = findViewById(R.id.switch_on_tv);
        switchOffTextView = findViewById(R.id.switch_off_tv);
        confirmButton = findViewById(R.id.btn_next);
    }

    private void setListener() {
        switchOnTextView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View view) {
                // Only sends when the state differs, so tapping the label already in force does
                // nothing.
                if (ACCommonUtils.getAcScheduleEnable(AirApplication.mDeviceStatusInfo).equals("00")) {
                    // substring(3) drops the old flag and its separator; for example "00|03|..."
                    // becomes "01|03|...".
                    String newTime = "01|" + AirApplication.mDeviceStatusInfo.getAc_timingtime().substring(3);
                    new DnaControlSetTask().executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR, new String[]{"ac_timingtime", newTime});
                }
            }
        });

        switchOffTextView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View view) {
                // Mirror of the on case: only a current "01" is switched, giving "00|" plus the
                // unchanged rest.
                if (ACCommonUtils.getAcScheduleEnable(AirApplication.mDeviceStatusInfo).equals("01")) {
                    String newTime = "00|" + AirApplication.mDeviceStatusInfo.getAc_timingtime().substring(3);
                    new DnaControlSetTask().executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR, new String[]{"ac_timingtime", newTime});
                }
            }
        });
    }


    private void initView(){
        // Blue marks the active state and title black the other; any flag other than "01" shows as
        // off.
        if (ACCommonUtils.getAcScheduleEnable(AirApplication.mDeviceStatusInfo).equals("01")) {
            switchOnTextView.setTextColor(getResources().getColor(R.color.blue));
            switchOffTextView.setTextColor(getResources().getColor(R.color.title_black));
        } else {
            switchOffTextView.setTextColor(getResources().getColor(R.color.blue));
            switchOnTextView.setTextColor(getResources().getColor(R.color.title_black));

        }
    }

    private void initData() {
    }



    private class DnaControlSetTask extends AsyncTask<String, Void, BLStdControlResult> {
        /**
         * Created in onPreExecute on the UI thread and dismissed in onPostExecute, so it covers
         * the whole blocking control call.
         */
        private BLProgressDialog mBlProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mBlProgressDialog = BLProgressDialog.createDialog(SchedulerSwitchActivity.this);
            mBlProgressDialog.show();
        }

        @Override
        protected BLStdControlResult doInBackground(String... params) {
            String para = params[0];
            String value = params[1];


            // The new value goes in as index 1 of a one-item list; parameter names and value lists
            // are matched by position, so one name gets one list.
            BLStdData.Value v = new BLStdData.Value();
            v.setVal(value);
            v.setIdx(1);
            List vals = new ArrayList<BLStdData.Value>();
            vals.add(v);

            BLStdControlParam dnaControlParam = new BLStdControlParam();
            dnaControlParam.setAct("set");
            dnaControlParam.getParams().add(para);
            dnaControlParam.getVals().add(vals);

            // Blocking network call to the device, run here on the executor thread rather than the
            // UI thread.
            BLStdControlResult mResult = BLLet.Controller.dnaControl(AirApplication.mDid, null, dnaControlParam);


            String paramsJson = JSON.toJSONString(dnaControlParam);

            // Logs the request as JSON together with the device's status and message, whether or
            // not the call succeeded.
            BlAppDataUploadUtils.recordDeviceControl(AirApplication.mDid
                    , null
                    , AirApplication.mPid
                    , paramsJson
                    , mResult.getStatus()
                    , mResult.getMsg());
            return mResult;
        }

        @Override
        protected void onPostExecute(BLStdControlResult result) {
            super.onPostExecute(result);
            if (mBlProgressDialog != null
                    && SchedulerSwitchActivity.this != null) {

                mBlProgressDialog.dismiss();
                // Status 0 is the only success case; any other status or a null result shows
                // "Fail" and keeps the screen open.
                if (result != null && result.getStatus() == 0) {
                    // Replacing the shared status lets initView and later flag reads see the new
                    // ac_timingtime.
                    AirApplication.mDeviceStatusInfo = new DeviceStatusInfo(result);
                    initView();
                    back();
                } else {
                    Toast.makeText(SchedulerSwitchActivity.this, "Fail", Toast.LENGTH_SHORT).show();
                }

            }

        }
    }

}
