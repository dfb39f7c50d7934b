/*
 * Sets whether the current device uploads data. A single switch is sent as the "upload_enable"
 * value of a "set" command through the BroadLink SDK on a background task. The INTENT_NAME extra
 * picks one of two modes. When it is empty, the switch starts off, and success opens the device
 * list with a refresh request. Otherwise the switch mirrors the cached
 * AirApplication.mDeviceStatusInfo, and success replaces that cache with the status carried by the
 * reply. Both modes then leave this screen.
 */
package com.ixretra.aircondition.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import cn.com.broadlink.sdk.BLLet;
import cn.com.broadlink.sdk.data.controller.BLStdData;
import cn.com.broadlink.sdk.param.controller.BLStdControlParam;
import cn.com.broadlink.sdk.result.controller.BLStdControlResult;

import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.R;
import com.ixretra.aircondition.common.BLCommonUtils;
import com.ixretra.aircondition.common.app.BLNetworkErrorMsgUtils;
import com.ixretra.aircondition.data.DeviceStatusInfo;
import com.ixretra.aircondition.view.BLProgressDialog;
import com.ixretra.aircondition.view.OnSingleClickListener;

import java.util.ArrayList;
import java.util.List;

public class DataReportActivity extends TitleActivity {
    private CheckBox dataReportCheckBox;//开关
    private Button confirmButton;

    private String intentName;//区分注册及设置界面跳转过来的(注册过来的为空)


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_report);
        setTitle(R.string.str_privacy_data_report, 0xFF000000);
        setTitleBackgroundColor(0xFFFFFFFF);
        setBackIVisible(R.drawable.arrow_left);

        // Read before initView, which uses it to choose the switch's starting state.
        intentName = getIntent().getStringExtra("INTENT_NAME");

        findView();
        setListener();
        initView();
    }

    private void findView() {
        dataReportCheckBox = (CheckBox) findViewById(R.id.dataReport_switch);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
    }

    private void setListener() {
        dataReportCheckBox.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
            }
        });

        confirmButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                // The state is passed as the text "1" or "0" and parsed back to an int in
                // doInBackground.
                if (dataReportCheckBox.isChecked()) {//开
                    new DnaControlSetTask().executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR, "upload_enable", "1");
                } else {//关
                    new DnaControlSetTask().executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR, "upload_enable", "0");
                }
            }
        });
    }

    private void initData() {
    }

    private void initView() {
        // In the registration mode no device status is consulted, so the switch always starts off.
        if (TextUtils.isEmpty(intentName)) {
            dataReportCheckBox.setChecked(false);
        } else {
            // Only the exact string "1" counts as on; any other value leaves the switch off.
            String upload_enable = AirApplication.mDeviceStatusInfo.getUpload_enable();
            dataReportCheckBox.setChecked(upload_enable.equals("1") ? true : false);
        }
    }

    /**
     * Shows a progress dialog, builds a one-value "set" command on the executor thread, then
     * dismisses the dialog and acts on the reply on the UI thread.
     */
    private class DnaControlSetTask extends AsyncTask<String, Void, BLStdControlResult> {
        private BLProgressDialog mBlProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mBlProgressDialog = BLProgressDialog.createDialog(DataReportActivity.this);
            mBlProgressDialog.show();
        }

        @Override
        protected BLStdControlResult doInBackground(String... params) {
            String name = params[0];
            // params[1] is always "0" or "1" as passed by the confirm button.
            int upload_enable = Integer.parseInt(params[1]);
            BLStdData.Value value = new BLStdData.Value();
            value.setVal(upload_enable);
            value.setIdx(1);
            List<BLStdData.Value> valueList = new ArrayList<BLStdData.Value>();
            valueList.add(value);

            BLStdControlParam param = new BLStdControlParam();
            // Params and vals are parallel lists: the name added at one index is set to the value
            // list at that same index.
            param.setAct("set");
            param.getParams().add(name);
            param.getVals().add(valueList);
            // The command targets the device id held in AirApplication.mDid.
            return BLLet.Controller.dnaControl(AirApplication.mDid, null, param);//配置隐私状态
        }

        @Override
        protected void onPostExecute(BLStdControlResult result) {
            super.onPostExecute(result);
            if (mBlProgressDialog != null && DataReportActivity.this != null) {
                mBlProgressDialog.dismiss();
                // Status 0 is treated as success; anything else is reported without leaving the
                // screen.
                if (result != null && result.getStatus() == 0) {
                    Intent intent = new Intent();
                    if (TextUtils.isEmpty(intentName)) {//注册过来的
                        intent.setClass(DataReportActivity.this, DeviceListActivity.class);
                        intent.putExtra("INTENT_DEVICE_REFRESH", "refresh");
                        // With CLEAR_TOP, if a device list screen is already in the back stack,
                        // the screens above it are removed instead of stacking a new copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {//设置界面返回
                        // The reply is used to rebuild the cached status, so later screens read
                        // the device's reported state.
                        AirApplication.mDeviceStatusInfo = new DeviceStatusInfo(result);
                    }
                    back();
                } else if (result != null) {
                    // A non-zero status is turned into a readable message for the toast.
                    BLCommonUtils.toastShow(DataReportActivity.this, BLNetworkErrorMsgUtils.codeMessage(DataReportActivity.this, result.getStatus()));
                } else {
                    // A null reply gets the generic failure message.
                    BLCommonUtils.toastShow(DataReportActivity.this, R.string.str_common_fail);
                }
            }
        }
    }
}
