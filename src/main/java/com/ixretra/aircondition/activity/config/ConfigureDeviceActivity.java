/*
 * Shows the devices found during configuration and lets the user pick one to bind. scanDevList is
 * filled from the SDK scan callback, after a pid filter, a duplicate check and pairing.
 * mDeviceList backs the adapter and is only refilled from scanDevList when cfgHandler handles a
 * message. onResume starts probing and sets the scan listener, and onPause stops probing.
 * Pull-to-refresh waits REFRESH_TIME, then stops probing and publishes the list. Tapping a device
 * makes it the only device the SDK controller holds and opens DeviceBoundActivity. A result of 5
 * from there is passed back to this screen's caller.
 */
package com.ixretra.aircondition.activity.config;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.broadlink.sdk.BLLet;
import cn.com.broadlink.sdk.data.controller.BLDNADevice;
import cn.com.broadlink.sdk.interfaces.controller.BLDeviceScanListener;
import cn.com.broadlink.sdk.result.controller.BLPairResult;

import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.DeviceBoundActivity;
import com.ixretra.aircondition.activity.TitleActivity;
import com.ixretra.aircondition.adapter.DeviceAdapter;
import com.ixretra.aircondition.common.BLLog;
import com.ixretra.aircondition.view.OnSingleClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 搜索到的设备列表界面
 */
public class ConfigureDeviceActivity extends TitleActivity {

    private ListView devCfgListView;
    private static final String TAG = "ConfigureDeviceActivity";
    private DeviceAdapter mDeviceAdapter;
    private List<BLDNADevice> mDeviceList = new ArrayList<>();
    /**
     * A synchronized list, because the scan callback adds and removes entries here while the
     * handler copies the list into mDeviceList.
     */
    final List<BLDNADevice> scanDevList = Collections.synchronizedList(new ArrayList<BLDNADevice>());
    private String deviceModelNumber;
    private static final int SCAN_TIME = 10 * 1000;
    /**
     * Delay in milliseconds between a pull-to-refresh and the moment the list is published and the
     * spinner stops.
     */
    private static final int REFRESH_TIME = 4 * 1000;
    /**
     * What values for cfgHandler: UPDATE_DEVICE refreshes the list, REFRESH_COMPLETE refreshes it
     * and stops the spinner, and START_REFRESH only starts the spinner.
     */
    public static final int UPDATE_DEVICE = 1;
    public static final int REFRESH_COMPLETE = 2;
    public static final int START_REFRESH = 3;
    private SwipeRefreshLayout refreshLayout;


    /**
     * Built with the no-argument Handler constructor while the activity is created on the main
     * thread, so every message runs there. This is the only place where the adapter's list is
     * changed after startup.
     */
    private Handler cfgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_DEVICE:
                    mDeviceList.clear();
                    mDeviceList.addAll(scanDevList);
                    mDeviceAdapter.notifyDataSetChanged();
                    break;
                case REFRESH_COMPLETE:
                    mDeviceList.clear();
                    mDeviceList.addAll(scanDevList);
                    mDeviceAdapter.notifyDataSetChanged();
                    refreshLayout.setRefreshing(false);
                    break;
                case START_REFRESH:
                    refreshLayout.setRefreshing(true);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configure_device);

        setTitle(R.string.str_device_searched_device, getResources().getColor(R.color.ixretra_blue));
        setTitleBackgroundColor(Color.WHITE);
        setBackIVisible(R.drawable.arrow_left);
        deviceModelNumber = getIntent().getStringExtra("INTENT_MODELNUMBER");
        findView();
        setListener();
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The spinner starts only when nothing is listed yet. If the intent already supplied
        // devices, no spinner is shown on resume.
        if (mDeviceList.size() == 0) {
            cfgHandler.sendEmptyMessage(START_REFRESH);

        }
        // Probing restarts and a new scan listener replaces the old one on every resume.
        devProbleListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only probing is stopped here; the scan listener stays registered.
        BLLet.Controller.stopProbe();
    }

    private void findView() {
        devCfgListView = (ListView) findViewById(R.id.devCfg_listview);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
    }

    private void setListener() {
        setLeftButtonOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                back();
            }
        });

        devCfgListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The controller's devices are cleared before the chosen one is added, so the SDK
                // holds just that device. The position indexes mDeviceList, the list the adapter
                // shows.
                BLLet.Controller.removeAllDevice();
                BLLet.Controller.addDevice(mDeviceList.get(position));
                Intent intent = new Intent();
                intent.putExtra("INTENT_DEVICE", mDeviceList.get(position));
                intent.putExtra("INTENT_MODELNUMBER", deviceModelNumber);
                intent.setClass(ConfigureDeviceActivity.this, DeviceBoundActivity.class);
                startActivityForResult(intent, 0);
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull creates its own Timer. The task cancels that timer after running, so
                // the timer's thread ends. Probing then stays stopped until the next onResume.
                final Timer refreshTimer = new Timer();
                refreshTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        BLLet.Controller.stopProbe();
                        cfgHandler.sendEmptyMessage(REFRESH_COMPLETE);
                        refreshTimer.cancel();
                    }
                }, REFRESH_TIME);
            }
        });
    }

    /**
     * Seeds both lists from the DEVICE_CONFIG_LIST extra. The devices show at once, and the
     * duplicate check in the scan callback already knows them. initView must have run first,
     * because this calls the adapter. If the extra is missing, both lists stay empty.
     */
    private void initData() {
        ArrayList<BLDNADevice> list = new ArrayList<BLDNADevice>();
        list = getIntent().getParcelableArrayListExtra("DEVICE_CONFIG_LIST");
        if (list != null) {
            mDeviceList.clear();
            mDeviceList.addAll(list);
            scanDevList.clear();
            scanDevList.addAll(list);
            mDeviceAdapter.notifyDataSetChanged();
        }
    }

    private void initView() {
        mDeviceAdapter = new DeviceAdapter(this, mDeviceList);
        devCfgListView.setAdapter(mDeviceAdapter);
    }

    private void devProbleListener() {
        // Probing starts before the listener is set. Its argument is passed through unchanged.
        BLLet.Controller.startProbe(3000);
        BLLet.Controller.setOnDeviceScanListener(new BLDeviceScanListener() {

            @Override
            public void onDeviceUpdate(BLDNADevice device, boolean bEnd) {
                // The device name, did, type and newconfig flag are logged for every update,
                // before any filtering.
                BLLog.d(TAG, "devProbleListener onDeviceUpdate name:" + device.getName() + " | Did:" + device.getDid() + " | devtype: "
                        + device.getType() + " | Newconfig: " + device.isNewconfig());
                // 过滤本次扫描到的设备
                if (!device.getPid().equals("0000000000000000000000009b4f0000")) {
                    return;
                }
                // A device whose did is already in scanDevList is ignored, so each did is paired
                // at most once while it stays listed.
                for (int i = 0; i < scanDevList.size(); i++) {
                    BLDNADevice tempDevice = scanDevList.get(i);
                    if (tempDevice.getDid().equals(device.getDid())) {
                        return;
                    }
                }
                // The device is listed before pairing, so later updates for the same did are
                // dropped while pairing is still in progress.
                scanDevList.add(device);
                // Pairing is tried up to five times. On success the returned id and key are stored
                // on the device, the device is added to the controller and a list refresh is
                // posted. Example: a device that fails twice and succeeds on the third try uses
                // three pair calls. If the fifth try (i == 4) fails, the device is removed from
                // scanDevList.
                for (int i = 0; i < 5; i++) {
                    BLPairResult blPairResult = BLLet.Controller.pair(device);
                    if (blPairResult.succeed()) {
                        device.setId(blPairResult.getId());
                        device.setKey(blPairResult.getKey());
                        BLLog.i(TAG, "pair success id: " + blPairResult.getId() + " i: " + i);
                        BLLet.Controller.addDevice(device);
                        // REFRESH_COMPLETE both republishes the list and stops any spinner started
                        // in onResume.
                        cfgHandler.sendEmptyMessage(REFRESH_COMPLETE);
                        break;
                    } else {
                        if (i == 4) {
                            scanDevList.remove(device);
                            BLLog.i(TAG, "remove device devList size:" + scanDevList.size());
                            break;
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 5 (the AC was added) goes back along the add flow to the scanner.
        if (resultCode == 5) {
            setResult(5);
            finish();
        }
    }
}
