/*
 * Settings menu for the current device, where each row opens a screen or starts an action. The
 * temperature unit and model rows open their screens with no extras; the data report row tells
 * DataReportActivity it came from settings. The firmware row asks for confirmation and then, on a
 * worker thread, reads the device's version and requests an update. Nothing from that update is
 * reported back to this screen.
 */
package com.ixretra.aircondition.activity.device;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.broadlink.sdk.BLLet;
import cn.com.broadlink.sdk.result.controller.BLFirmwareVersionResult;

import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.BaseActivity;
import com.ixretra.aircondition.activity.DataReportActivity;
import com.ixretra.aircondition.activity.DeviceChangeModelActivity;
import com.ixretra.aircondition.view.BLAlert;
import com.ixretra.aircondition.view.OnSingleClickListener;

public class DeviceSettingActivity extends BaseActivity {

    /**
     * Bound in findView before setListener, which attaches a click handler to each of the four.
     */
    private TextView tempUnitTextView, changeModelTextView, firmwareUpdateTextView, dataReportTextView;
    private ImageView firmwareUpdateImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_setting);
        findView();
        setListener();
        initData();
        initView();
    }

    private void findView() {
        tempUnitTextView = (TextView) findViewById(R.id.temp_unit_tv);
        changeModelTextView = (TextView) findViewById(R.id.change_model_tv);
        firmwareUpdateTextView = (TextView) findViewById(R.id.firmware_update_tv);
        dataReportTextView = (TextView) findViewById(R.id.air_data_report_tv);
    }

    private void setListener() {
        // The temperature unit screen reads the device id and status from AirApplication, so no
        // extras are needed.
        tempUnitTextView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                toActivity(DeviceTempUnitActivity.class);
            }
        });
        changeModelTextView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                toActivity(DeviceChangeModelActivity.class);
            }
        });
        // The AC's usage-data switch, opened as from settings (a non-empty INTENT_NAME).
        dataReportTextView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                Intent intent = new Intent();
                intent.setClass(DeviceSettingActivity.this, DataReportActivity.class);
                intent.putExtra("INTENT_NAME", "INTENT_DEVICE_SETTING");
                startActivity(intent);
            }
        });
        firmwareUpdateTextView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                BLAlert.OnAlertSelectId onAlertSelectId = new BLAlert.OnAlertSelectId() {
                    @Override
                    public void onClick(int which) {
                        // Only which == 0 starts the update; any other value does nothing here.
                        if (which == 0) {
                            // The SDK calls block on the network, so they run on their own thread,
                            // not the UI thread the alert calls back on. The update is requested
                            // with an empty URL, and only when the device reports a non-empty
                            // version.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // The version only gates the request; its value is not passed
                                    // on.
                                    BLFirmwareVersionResult query = BLLet.Controller
                                            .queryFirmwareVersion(AirApplication.mDid);
                                    if (!TextUtils.isEmpty(query.getVersion())) {
                                        BLLet.Controller.updateFirmware(
                                                AirApplication.mDid, "");
                                    }
                                }
                            }).start();
                        }
                    }
                };
                // Shown with an empty title; the two button labels and the callback above decide
                // what a choice does.
                BLAlert.showCustomeAlert(DeviceSettingActivity.this,
                        "", getString(R.string.str_firmware_update_msg),
                        getString(R.string.str_common_confirm),
                        getString(R.string.str_common_cancel),
                        onAlertSelectId);
            }
        });
    }

    /**
     * Starts classT with a bare intent; the type parameter only carries the Class and adds no
     * extras.
     */
    private <T>  void toActivity(Class<T> classT) {
        Intent intent = new Intent();
        intent.setClass(DeviceSettingActivity.this, classT);
        startActivity(intent);
    }

    private void initView() {
    }

    private void initData() {
    }

}
