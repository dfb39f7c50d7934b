/*
 * Names a newly configured device, binds it to the family, then writes its model number, serial
 * number and an upload flag to the device. The model number and serial come from static BLSettings
 * fields that earlier screens set. The device itself is the shared AirApplication.mBldnaDevice.
 * Next uses the typed name and Skip uses a default name, and both run DeviceEditTask. That task
 * adds the device to the family, sends one standard set control and records the control call. On
 * success the screen returns result code 5 and finishes.
 */
package com.ixretra.aircondition.activity.config;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.com.broadlink.base.BLBaseResult;
import cn.com.broadlink.sdk.BLLet;
import cn.com.broadlink.sdk.data.controller.BLDNADevice;
import cn.com.broadlink.sdk.data.controller.BLStdData;
import cn.com.broadlink.sdk.param.controller.BLStdControlParam;
import cn.com.broadlink.sdk.result.controller.BLStdControlResult;
import cn.com.broadlink.sdk.result.family.BLModuleControlResult;

import com.alibaba.fastjson.JSON;
import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.TitleActivity;
import com.ixretra.aircondition.common.BLCommonUtils;
import com.ixretra.aircondition.common.app.BLFamilyManager;
import com.ixretra.aircondition.common.app.BLSettings;
import com.ixretra.aircondition.common.app.BlAppDataUploadUtils;
import com.ixretra.aircondition.view.BLProgressDialog;
import com.ixretra.aircondition.view.OnSingleClickListener;

import java.util.ArrayList;

public class DeviceRenameActivity extends TitleActivity {
    private static final String TAG = "DeviceRenameActivity";
    private EditText deviceNameEditText;
    private Button nextButton;
    private Button skipButton;
    private String deviceModelNumber;
    private String deviceSN;

    @Override
    protected void onCreate(Bundle saveInstanceState){
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_device_rename);

        setTitle(R.string.str_device_edit_name, getResources().getColor(R.color.ixretra_blue));
        setTitleBackgroundColor(Color.WHITE);
        setBackIVisible(R.drawable.arrow_left);

        // These values are copied once at creation, so later changes to BLSettings do not reach
        // this screen.
        deviceModelNumber = BLSettings.deviceModelNumber;
        deviceSN = BLSettings.deviceSN;

        findView();
        setListener();
        initView();
        initData();
    }

    private void findView() {
        deviceNameEditText = (EditText)findViewById(R.id.device_name_tv);
        nextButton = (Button)findViewById(R.id.btn_next);
        skipButton = (Button)findViewById(R.id.btn_skip);
    }

    private void setListener() {
        nextButton.setOnClickListener(new OnSingleClickListener() {

            @Override
            public void doOnClick(View v) {
                // The text is trimmed, so a name made only of spaces counts as empty and shows a
                // toast instead of starting the task.
                String deviceName = deviceNameEditText.getText().toString().trim();
                if (TextUtils.isEmpty(deviceName.trim())) {
                    BLCommonUtils.toastShow(DeviceRenameActivity.this, R.string.str_err_empty_device_name);
                } else {
                    new DeviceEditTask().executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR, deviceName);
                }

            }
        });

        skipButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                // The skip button still binds the device, using "Ixretra_" followed by the
                // localized air conditioner string as its name.
                String deviceName = "Ixretra_" + getString(R.string.str_air_conditioner);
                new DeviceEditTask().executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR, deviceName);
            }
        });
    }

    private void initData() {
        // TextUtils.isEmpty is true for null as well as "", so both fields are non-null before
        // they are written into the control values.
        if (TextUtils.isEmpty(deviceModelNumber)) {
            deviceModelNumber = "";
        }
        if (TextUtils.isEmpty(deviceSN)) {
            deviceSN = "";
        }
    }

    private void initView() {

    }


    /**
     * 绑定设备数据
     */
    private class DeviceEditTask extends AsyncTask<String, Void, BLBaseResult> {
        private BLProgressDialog mBlProgressDialog;
        private String deviceName;
        private String schData = "";

        /* (non-Javadoc)
         * @see android.os.AsyncTask#onPreExecute()
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is shown before any work starts, and every branch of onPostExecute
            // dismisses it.
            mBlProgressDialog = BLProgressDialog.createDialog(DeviceRenameActivity.this);
            mBlProgressDialog.show();
        }

        /* (non-Javadoc)
         * @see android.os.AsyncTask#doInBackground(Params[])
         */
        @Override
        protected BLBaseResult doInBackground(String... params) {
            BLBaseResult result = null;

            // The name is set on the shared device object before that object is passed to
            // addDeviceToFamily. The same object later supplies the did and pid for the control
            // call and the record.
            AirApplication.mBldnaDevice.setName(params[0]);//绑定设备，设定设备名
            BLModuleControlResult deviceInfoResult = BLFamilyManager.getInstance().addDeviceToFamily(AirApplication.mBldnaDevice);//添加设备到家庭

            //加入用户反馈
            deviceName = params[0];
            BLDNADevice device = AirApplication.mBldnaDevice;
            BLStdData.Value<String> moduleNumber = new BLStdData.Value<>();
            moduleNumber.setVal(deviceModelNumber);
            moduleNumber.setIdx(1);

            ArrayList<BLStdData.Value> vals = new ArrayList<>();
            vals.add(moduleNumber);

            BLStdData.Value<String> moduleSN = new BLStdData.Value<>();
            moduleSN.setVal(deviceSN);
            moduleSN.setIdx(1);
            ArrayList<BLStdData.Value> sval = new ArrayList<>();
            sval.add(moduleSN);


            BLStdData.Value<Integer> uploadEnable = new BLStdData.Value<>();
            uploadEnable.setVal(1);
            uploadEnable.setIdx(1);

            ArrayList<BLStdData.Value> uploadEnables = new ArrayList<>();
            uploadEnables.add(uploadEnable);
            BLStdControlParam param = new BLStdControlParam();

            // The parameter names and their value lists are appended in matching order, so entry i
            // of params pairs with entry i of vals. For example, params[1] is sn and vals[1] holds
            // the list containing deviceSN. Each value is written with idx 1, and upload_enable is
            // set to 1.
            param.setAct("set");
            param.getParams().add("modelnumber");
            param.getVals().add(vals);

            param.getParams().add("sn");
            param.getVals().add(sval);

            param.getParams().add("upload_enable");
            param.getVals().add(uploadEnables);

            BLStdControlResult userFeedbackResult = null;

            userFeedbackResult = BLLet.Controller.dnaControl(device.getDid(), null, param);

            // fastjson serializes the parameter object so the recorded entry holds the exact
            // request that was sent.
            String jsonParam = JSON.toJSONString(param);
            // The control call is recorded with its status and message whether it succeeded or
            // not, under the controlled device's own did and pid.
            BlAppDataUploadUtils.recordDeviceControl(device.getDid(), null, device.getPid(), jsonParam, userFeedbackResult.getStatus(), userFeedbackResult.getMsg());

            // Success needs both steps: a non-null family result with status 0, and a control
            // status of 0. Every other case becomes status 5010, so the caller cannot tell which
            // step failed.
            if(deviceInfoResult != null
                    && deviceInfoResult.getStatus() == 0
                    && userFeedbackResult.getStatus() == 0){

                result = new BLBaseResult();
                result.setStatus(0);
            }else {
                result = new BLBaseResult();
                result.setStatus(5010);
            }

            return result;
        }

        /* (non-Javadoc)
         * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
         */
        @Override
        protected void onPostExecute(BLBaseResult result) {
            super.onPostExecute(result);
            if (mBlProgressDialog != null && DeviceRenameActivity.this != null) {

                // doInBackground here produces only 0 or 5010, so a failure from this task reaches
                // the switch below and shows the Add Device Fail message.
                if (result != null && result.getStatus() == 0) {
                    mBlProgressDialog.dismiss();
                    // Result code 5 is the value DeviceModelActivity.onActivityResult looks for
                    // before it passes the code on and closes too.
                    setResult(5);
                    finish();
                }else if (result != null && result.getStatus() == -4013) {
                    mBlProgressDialog.dismiss();
                    BLCommonUtils.toastShow(DeviceRenameActivity.this, R.string.str_err_network);
                } else {
                    mBlProgressDialog.dismiss();
                    if (result != null) {
                        // Codes 5001 through 5010 each map to a fixed English message. Any other
                        // status falls back to the localized generic failure string.
                        switch (result.getStatus()) {
                            case 5001:
                                BLCommonUtils.toastShow(DeviceRenameActivity.this, "Set modelNumber Fail");
                                break;

                            case 5002:
                                BLCommonUtils.toastShow(DeviceRenameActivity.this, "Query PID Fail");
                                break;

                            case 5003:
                                BLCommonUtils.toastShow(DeviceRenameActivity.this, "Query Device Info Fail");
                                break;

                            case 5004:
                                BLCommonUtils.toastShow(DeviceRenameActivity.this, "Update Device Info Fail");
                                break;

                            case 5005:
                                BLCommonUtils.toastShow(DeviceRenameActivity.this, "Add Device Info Fail");
                                break;

                            case 5006:
                                BLCommonUtils.toastShow(DeviceRenameActivity.this, "Query Schedule Fail");
                                break;

                            case 5007:
                                BLCommonUtils.toastShow(DeviceRenameActivity.this, "Update Schedule Fail");
                                break;

                            case 5008:
                                BLCommonUtils.toastShow(DeviceRenameActivity.this, "Add Schedule Fail");
                                break;

                            case 5009:
                                BLCommonUtils.toastShow(DeviceRenameActivity.this, "Set Schdule Fail");
                                break;

                            case 5010:
                                BLCommonUtils.toastShow(DeviceRenameActivity.this, "Add Device Fail");
                                break;

                            default:
                                BLCommonUtils.toastShow(DeviceRenameActivity.this, R.string.str_common_fail);
                                break;
                        }

                    } else {
                        BLCommonUtils.toastShow(DeviceRenameActivity.this, R.string.str_common_fail);
                    }
                }
            }
        }

    }

}
