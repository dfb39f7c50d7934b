/*
 * Offers three steps out of the schedule assistant: reuse the schedule and time passed in the
 * intent, skip back to the schedule list, or open SchedulerTimeActivity tagged for the weekend.
 * initData reads the INTENT_SCHEDULE and INTENT_SCHEDULE_TIME extras that the reuse path appends.
 * "Use same" adds two entries to the ac_timingtime string, raises its two-digit count by two and
 * sends it in a DnaControlSetTask. On success the task stores the resulting device status globally
 * and returns to SchedulerListActivity with CLEAR_TOP, the same place skip leads.
 */
package com.ixretra.aircondition.activity.device;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import cn.com.broadlink.sdk.BLLet;
import cn.com.broadlink.sdk.data.controller.BLStdData;
import cn.com.broadlink.sdk.param.controller.BLStdControlParam;
import cn.com.broadlink.sdk.result.controller.BLStdControlResult;

import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.SchedulerTimeActivity;
import com.ixretra.aircondition.activity.TitleActivity;
import com.ixretra.aircondition.common.ACCommonUtils;
import com.ixretra.aircondition.data.DeviceStatusInfo;
import com.ixretra.aircondition.view.BLProgressDialog;
import com.ixretra.aircondition.view.OnSingleClickListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SchedulerWeekendActivity extends TitleActivity {
    private Button useSameButton;
    private Button skipButton;
    private Button nextButton;
    /**
     * Device id taken once in onCreate from AirApplication.mDid; the control task sends to this
     * copy.
     */
    private String did;
    /**
     * Schedule body and time from the launching intent; each is null if its extra is absent.
     */
    private String schedule;
    private String scheduleTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scheduler_weekend);
        setTitle(R.string.str_schedule_assistant, Color.BLACK);
        setTitleBackgroundColor(Color.WHITE);
        setBackIVisible(R.drawable.arrow_left);
        did = AirApplication.mDid;
        findView();
        setListener();
        initData();
        initView();
    }


    private void findView() {
        useSameButton = findViewById(R.id.btn_use_same);
        skipButton = findViewById(R.id.btn_skip);
        nextButton = findViewById(R.id.btn_next);
    }

    private void setListener() {
        useSameButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View view) {
                // The string is split as: first three characters (flag and separator), a two-digit
                // entry count, then the entries, each starting with "|".
                String tempString = AirApplication.mDeviceStatusInfo.getAc_timingtime();
                // "00" pads to two digits, so a count of 5 becomes "05" and 12 stays "12"; the
                // English symbols keep the digits ASCII whatever the device locale.
                DecimalFormat decimalFormat = new DecimalFormat("00", new DecimalFormatSymbols(Locale.ENGLISH));
                String head = "";
                int number = 0;
                String tail = "";
                if (TextUtils.isEmpty(tempString)) {
                    // With no stored string the flag starts as "01|" and the count is just the two
                    // entries being added.
                    head = "01|";
                    number = 2;
                } else {
                    head = tempString.substring(0, 3);
                    // Two entries are appended below, so the count grows by two: a stored count of
                    // 3 is written as "05".
                    number = ACCommonUtils.getAcScheduleNumber(AirApplication.mDeviceStatusInfo) + 2;
                    // substring(5) skips the three-character head and the two-digit count, keeping
                    // the existing entries with their leading "|".
                    tail = tempString.substring(5);
                }
                // Both new entries share the schedule body and time and differ only in the prefix
                // passed to getServerTime.
                tempString = head + decimalFormat.format(number) + tail + "|"
                        + ACCommonUtils.getServerTime("06" + scheduleTime) + schedule + "|"
                        + ACCommonUtils.getServerTime("00" + scheduleTime) + schedule;

                new DnaControlSetTask().executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR, new String[]{"ac_timingtime", tempString});
            }
        });

        skipButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View view) {
                Intent intent = new Intent();
                intent.setClass(SchedulerWeekendActivity.this,SchedulerListActivity.class);
                // No INTENT_SCHEDULE_WEEK extra is sent, so a newly created list checks Monday.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        nextButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View view) {
                Intent intent = new Intent();
                intent.setClass(SchedulerWeekendActivity.this,SchedulerTimeActivity.class);
                // The weekend tag here is what makes a later SchedulerListActivity check Sunday.
                intent.putExtra("INTENT_SCHEDULE_WEEK", "INTENT_SCHEDULE_WEEKEND");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        this.schedule = intent.getStringExtra("INTENT_SCHEDULE");
        this.scheduleTime = intent.getStringExtra("INTENT_SCHEDULE_TIME");
    }

    /**
     * Starts the given activity with no extras or flags.
     */
    private <T> void toActivity(Class<T> obj) {
        Intent intent = new Intent();
        intent.setClass(this, obj);
        startActivity(intent);
    }
    private void initView(){

    }



    private class DnaControlSetTask extends AsyncTask<String, Void, BLStdControlResult> {
        private BLProgressDialog mBlProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mBlProgressDialog = BLProgressDialog.createDialog(SchedulerWeekendActivity.this);
            mBlProgressDialog.show();
        }

        @Override
        protected BLStdControlResult doInBackground(String... params) {
            String para = params[0];
            String value = params[1];


            // Same request shape as the switch screen: one parameter name with a one-item value
            // list at index 1.
            BLStdData.Value v = new BLStdData.Value();
            v.setVal(value);
            v.setIdx(1);
            List vals = new ArrayList<BLStdData.Value>();
            vals.add(v);

            BLStdControlParam dnaControlParam = new BLStdControlParam();
            dnaControlParam.setAct("set");
            dnaControlParam.getParams().add(para);
            dnaControlParam.getVals().add(vals);



            // Blocking control call on the executor thread; unlike the switch screen, nothing is
            // uploaded here.
            return BLLet.Controller.dnaControl(did, null, dnaControlParam);
        }

        @Override
        protected void onPostExecute(BLStdControlResult result) {
            super.onPostExecute(result);
            if (mBlProgressDialog != null
                    && SchedulerWeekendActivity.this != null) {

                mBlProgressDialog.dismiss();
                // Status 0 is success; the new status is stored before the list screen is opened,
                // so the list reads the updated schedules.
                if (result != null && result.getStatus() == 0) {
                    AirApplication.mDeviceStatusInfo = new DeviceStatusInfo(result);

                    Intent intent = new Intent();
                    intent.setClass(SchedulerWeekendActivity.this, SchedulerListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    Toast.makeText(SchedulerWeekendActivity.this, "Control Success", Toast.LENGTH_SHORT).show();
                } else {
                    // Any non-zero status shows its code and message, e.g. "-1: msg", and the user
                    // stays on this screen.
                    Toast.makeText(SchedulerWeekendActivity.this, result.getStatus() + ": " + result.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }

        }
    }
}
