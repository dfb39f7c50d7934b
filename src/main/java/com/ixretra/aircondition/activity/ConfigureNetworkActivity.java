/*
 * Collects a Wi-Fi name and password for an air conditioner and sends them to the device through
 * the BroadLink SDK. It then scans the local network for the configured device, pairs it and opens
 * the next screen. A click on the configure button shows a progress dialog on the main thread. A
 * worker thread then runs the blocking deviceConfig call and, while that dialog is still showing,
 * installs a scan listener that pairs the first matching device. The worker, the listener and the
 * main-thread handler share scanDevList, cfgMark and mBlProgressDialog, and scanRunnable reads
 * them to pick the next screen or a failure alert.
 */
package com.ixretra.aircondition.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import cn.com.broadlink.sdk.BLLet;
import cn.com.broadlink.sdk.data.controller.BLDNADevice;
import cn.com.broadlink.sdk.interfaces.controller.BLDeviceScanListener;
import cn.com.broadlink.sdk.param.controller.BLDeviceConfigParam;
import cn.com.broadlink.sdk.result.controller.BLDeviceConfigResult;
import cn.com.broadlink.sdk.result.controller.BLPairResult;

import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.config.ConfigureAPActivity;
import com.ixretra.aircondition.activity.config.ConfigureDeviceActivity;
import com.ixretra.aircondition.activity.config.DeviceRenameActivity;
import com.ixretra.aircondition.common.BLCommonUtils;
import com.ixretra.aircondition.common.BLLog;
import com.ixretra.aircondition.common.app.BLConstants;
import com.ixretra.aircondition.view.BLAlert;
import com.ixretra.aircondition.view.BLProgressDialog;
import com.ixretra.aircondition.view.OnSingleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends TitleActivity and uses its title-bar helpers: setTitle, setTitleBackgroundColor,
 * setBackIVisible, setLeftButtonOnClickListener and back.
 */
public class ConfigureNetworkActivity extends TitleActivity {

    private EditText wifiNameText;
    private EditText passwordEditText;
    private ImageButton passwordEyeButton;
    private Button configureButton;

    /**
     * Model number and serial come from the launching intent and are forwarded unchanged to every
     * screen this activity opens.
     */
    private String deviceModelNumber;
    private String deviceSN;
    /**
     * ssid and pwd are written on the main thread at click time and read by the worker thread in
     * StartConfigNew.
     */
    private String ssid;
    private String pwd;

    private static final String TAG = "ConfigureNetwork";
    /**
     * Delay in milliseconds, as passed to postDelayed, before scanRunnable decides the outcome
     * when no device has paired sooner.
     */
    private static final int SCAN_TIME = 60000;
    /**
     * The next five constants are the message codes handled by mHandler's switch.
     */
    private static final int FAIL = 1;
    private static final int FAIL_SCAN = 2;
    private static final int START_CONFIG = 3;
    private static final int LOSS_PERMISSION = 4;
    private static final int ENABLE_LOCATE = 5;

    /**
     * Passed as the timeout argument of BLLet.Controller.deviceConfig.
     */
    private final int CONFIG_TIMEOUT_TIME = 60;

    private BLProgressDialog mBlProgressDialog;
    private List<BLDNADevice> mDeviceList = new ArrayList<>();
    final ArrayList<BLDNADevice> scanDevList = new ArrayList<>();//配网成功绑定后的设备列表
    /**
     * True once location permission is known to be granted; onResume then only refreshes the SSID
     * field instead of re-running CheckLocation.
     */
    private boolean locationPermission = false;
    /**
     * Set while a location alert is up, so onResume and a denied permission result do not stack a
     * second alert; it goes back to false when the user heads to Settings, so the check runs again
     * on return.
     */
    private boolean dialogShow = false;
    /**
     * Records whether deviceConfig returned status 0; when no device pairs, this picks FAIL_SCAN
     * (true) or FAIL (false).
     */
    private boolean cfgMark = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configure_network);
        setTitle(R.string.str_add_aircondition, getResources().getColor(R.color.ixretra_blue));
        setTitleBackgroundColor(-1);
        setBackIVisible(R.drawable.arrow_left);

        // Both extras may be missing; initData turns null into an empty string.
        deviceModelNumber = getIntent().getStringExtra("INTENT_MODELNUMBER");
        deviceSN = getIntent().getStringExtra("INTENT_SN");

        findView();
        setListener();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Probing runs only while the activity is in the foreground; onPause stops it.
        BLLet.Controller.startProbe(3000);
        // The permission check runs on every resume, so returning from the Settings screens
        // re-checks location.
        if(locationPermission){
            initView();
        }else if(!dialogShow){
            CheckLocation();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        BLLet.Controller.stopProbe();
    }

    @Override
    protected void onDestroy() {
        // A pending scan timeout must not decide the outcome for a screen that is gone.
        mHandler.removeCallbacks(scanRunnable);
        super.onDestroy();
    }

    private void findView() {
        wifiNameText = (EditText) findViewById(R.id.wifi_name_tv);
        passwordEditText = (EditText) findViewById(R.id.password_tv);
        passwordEyeButton = (ImageButton) findViewById(R.id.password_eye_view);
        configureButton = (Button) findViewById(R.id.btn_configure);

    }

    private void initData() {
        // Normalises missing extras to "", so the intents built later always carry a non-null
        // string.
        if (TextUtils.isEmpty(deviceModelNumber)) {
            deviceModelNumber = "";
        }
        if (TextUtils.isEmpty(deviceSN)) {
            deviceSN = "";
        }
    }

    private void setListener() {

        passwordEyeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // String.valueOf turns the Integer tag 0 or 1 into "0" or "1". Example: first
                // click, tag null, so the text is shown and the tag becomes 0. Second click, "0",
                // so it is masked and the tag becomes 1. Third click, "1", so it is shown again.
                String tag = String.valueOf(passwordEyeButton.getTag());
                if ((passwordEyeButton.getTag() == null) || (tag.equals("1"))) {
                    passwordEyeButton.setImageResource(R.drawable.eye_blue);
                    passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordEyeButton.setTag(0);
                } else {
                    passwordEyeButton.setImageResource(R.drawable.eye_gray);
                    passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordEyeButton.setTag(1);
                }
                // Swapping the transformation method can move the cursor, so it is put back at the
                // end of the text.
                passwordEditText.setSelection(passwordEditText.length());
            }
        });

        configureButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                // Leading and trailing spaces are trimmed from the network name before it is
                // compared with the connected SSID.
                ssid = wifiNameText.getText().toString().trim();
                // The password is kept exactly as typed; spaces can be part of it.
                pwd = passwordEditText.getText().toString();
                // Configuration goes ahead only when the typed name matches the network the phone
                // is on. Example: typing " Home " gives "Home", which passes while the phone is on
                // Home but shows the disconnected toast while it is on Office.
                if (TextUtils.isEmpty(ssid)) {
                    BLCommonUtils.toastShow(ConfigureNetworkActivity.this, R.string.str_empty_ssid);
                    return;
                } else if (BLCommonUtils.isWifiConnect(ConfigureNetworkActivity.this)) {
                    if(BLCommonUtils.getWIFISSID(ConfigureNetworkActivity.this).equals(ssid)){

                        // The progress dialog is created on the main thread through the handler,
                        // before the worker thread starts (dispatched now: a queued message could
                        // come after the worker's check for the dialog).
                        mHandler.dispatchMessage(mHandler.obtainMessage(START_CONFIG));
                        // The network name and password are saved before configuration starts, and
                        // the list from an earlier attempt is cleared so scanRunnable only counts
                        // devices from this run.
                        AirApplication.mBlwifiUnits.saveWiFiInfo(ssid, pwd);
                        scanDevList.clear();
                        StartConfigNew();

                    }else{
                        BLCommonUtils.toastShow(ConfigureNetworkActivity.this, getString(R.string.str_config_wifi_disconnnect, ssid));
                    }
                } else {
                    BLCommonUtils.toastShow(ConfigureNetworkActivity.this, getString(R.string.str_config_wifi_disconnnect, ssid));
                }
            }
        });
        setLeftButtonOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                // Swapping in a listener that only logs stops any pairing listener from
                // StartConfigNew from reacting after the user leaves; the running config broadcast
                // is then cancelled.
                BLLet.Controller.setOnDeviceScanListener(new BLDeviceScanListener() {
                    @Override
                    public void onDeviceUpdate(BLDNADevice blDNADevice, boolean b) {
                        BLLog.i(TAG, "scan onDeviceUpdate name:" + blDNADevice.getName()
                                + " | Did:" + blDNADevice.getDid()
                                + " | devtype: " + blDNADevice.getType()
                                + " | Newconfig: " + blDNADevice.isNewconfig());
                    }
                });
                BLLet.Controller.deviceConfigCancel();
                back();
            }
        });

    }

    /**
     * Built during field initialisation, so it uses the looper of the thread that constructs the
     * activity, normally the main thread. All dialogs and alerts in this class are shown from here
     * or from scanRunnable.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FAIL:
                    // Acts only while the progress dialog is still up; if the user cancelled it,
                    // the failure alert is skipped.
                    if (mBlProgressDialog != null && (ConfigureNetworkActivity.this != null && mBlProgressDialog.isShowing())) {
                        mBlProgressDialog.dismiss();
                        // Shown when deviceConfig did not report success and no device paired.
                        // Button 0 opens ConfigureAPActivity with request code 0, and any other
                        // choice shows the reset instructions with a single confirm button.
                        BLAlert.showAlert(ConfigureNetworkActivity.this, getString(R.string.str_err_configure_network_title),
                                getString(R.string.str_err_configure_network), getString(R.string.str_config_accesspoint),
                                getString(R.string.str_common_retry), new BLAlert.OnAlertSelectId() {
                                    @Override
                                    public void onClick(int id) {
                                        if (id == 0) {
                                            Intent intent = new Intent();
                                            intent.setClass(ConfigureNetworkActivity.this, ConfigureAPActivity.class);
                                            intent.putExtra("INTENT_MODELNUMBER", deviceModelNumber);
                                            startActivityForResult(intent, 0);
                                        } else {
                                            BLAlert.showAlert(ConfigureNetworkActivity.this, getString(R.string.str_config_reset_title),
                                                    getString(R.string.str_config_reset_msg), getString(R.string.str_common_confirm),
                                                    "", new BLAlert.OnAlertSelectId() {
                                                        @Override
                                                        public void onClick(int id) {
                                                            //Do nothing
                                                        }
                                                    });
                                        }

                                    }
                                });

                    }
                    break;
                case FAIL_SCAN:
                    // Shown when deviceConfig reported status 0 but no device paired before
                    // scanRunnable ran; only the reset instructions and a retry button are
                    // offered.
                    if (mBlProgressDialog != null && (ConfigureNetworkActivity.this != null && mBlProgressDialog.isShowing())) {
                        mBlProgressDialog.dismiss();
                        BLAlert.showAlert(ConfigureNetworkActivity.this, getString(R.string.str_err_configure_network_title),
                                getString(R.string.str_config_reset_msg), getString(R.string.str_common_retry), "",
                                new BLAlert.OnAlertSelectId() {
                                    @Override
                                    public void onClick(int id) {
                                        //Do nothing
                                    }
                                });

                    }
                    break;
                case START_CONFIG:
                    //创建progress
                    mBlProgressDialog = BLProgressDialog.createDialog(ConfigureNetworkActivity.this);
                    mBlProgressDialog.show();
                    // Cancelling the progress dialog detaches the pairing listener, drops the
                    // pending scan timeout, and stops both the config broadcast and LAN probing.
                    mBlProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    BLLet.Controller.setOnDeviceScanListener(new BLDeviceScanListener() {
                                        @Override
                                        public void onDeviceUpdate(BLDNADevice blDNADevice, boolean b) {
                                            BLLog.i(TAG, "scan onDeviceUpdate name:" + blDNADevice.getName()
                                                    + " | Did:" + blDNADevice.getDid()
                                                    + " | devtype: " + blDNADevice.getType()
                                                    + " | Newconfig: " + blDNADevice.isNewconfig());
                                        }
                                    });
                                    mHandler.removeCallbacks(scanRunnable);
                                    BLLet.Controller.deviceConfigCancel();
                                    BLLet.Controller.stopProbe();
                                }
                            }
                    );
                    break;
                case LOSS_PERMISSION:
                    // Shown when fine location permission was denied. Button 0 opens this app's
                    // details page in Settings, and button 1 returns to DeviceListActivity with
                    // CLEAR_TOP and closes this screen.
                    dialogShow = true;
                    BLAlert.showCustomeAlert(ConfigureNetworkActivity.this, "", getString(R.string.str_location_error),
                            getString(R.string.str_common_confirm), getString(R.string.str_common_cancel), new BLAlert.OnAlertSelectId() {
                                @Override
                                        public void onClick(int id) {
                                    if (id == 0) {
                                        Intent intent = new Intent();
                                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                        Uri uri = Uri.fromParts("package", ConfigureNetworkActivity.this.getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                        dialogShow = false;
                                    }
                                    else if (id == 1) {
                                        // On cancel, go back to the device list
                                        Intent intent_cancel = new Intent();
                                        intent_cancel.setClass(ConfigureNetworkActivity.this, DeviceListActivity.class);
                                        intent_cancel.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent_cancel);
                                        back();
                                    }

                                }
                            }
                    );
                    break;
                case ENABLE_LOCATE:
                    // Shown when device location services are off. Button 0 opens the location
                    // source settings, and button 1 returns to DeviceListActivity like the
                    // permission alert does.
                    dialogShow = true;
                    BLAlert.showCustomeAlert(ConfigureNetworkActivity.this, "", getString(R.string.str_location_enable),
                            getString(R.string.str_common_confirm), getString(R.string.str_common_cancel), new BLAlert.OnAlertSelectId() {
                                @Override
                                        public void onClick(int id) {
                                    if (id == 0) {
                                        Intent mIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivity(mIntent);
                                        dialogShow = false;
                                    }
                                    else if (id == 1) {
                                        // On cancel, go back to the device list
                                        Intent intent_cancel = new Intent();
                                        intent_cancel.setClass(ConfigureNetworkActivity.this, DeviceListActivity.class);
                                        intent_cancel.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent_cancel);
                                        back();
                                    }
                                }
                            }

                    );
                    break;
                default:
                    break;
            }

        }
    };

    private void initView() {
        // Pre-fills the network name with the connected SSID, so the user usually only types the
        // password.
        if (BLCommonUtils.isWifiConnect(this)) {
            wifiNameText.setText(BLCommonUtils.getWIFISSID(this));
        } else {
            BLCommonUtils.toastShow(this, R.string.str_config_wifi_not_connect);
        }
    }

    private void CheckLocation() {
        // Location services are checked first, and the ENABLE_LOCATE alert is queued if they are
        // off. Only then is the runtime permission checked.
        if (BLCommonUtils.isLocationEnabled(this)) {
			// Before Android 6.0 the permission is granted at install time, so it is treated as
			// granted with no request.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {  //check permission
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                //If permission not grant, then ask for authorization
                locationPermission = false;
                // Request code 1 is matched in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            } else {
                locationPermission = true;
                initView();
            }
			}
			else {
				locationPermission = true;
                initView();
			}
        } else {
            mHandler.sendEmptyMessage(ENABLE_LOCATE);
        }
    }

    /**
     * Returns at once; the blocking SDK calls and the pairing retries run on a new worker thread,
     * so the UI thread never waits on them.
     */
    private void StartConfigNew(){

        new Thread(new Runnable() {
            @Override
            public void run() {

                // Sets the app-wide DEVICE_CONFIG flag before the blocking call.
                BLConstants.DEVICE_CONFIG = true;

                BLDeviceConfigParam blDeviceConfigParam = new BLDeviceConfigParam();
                blDeviceConfigParam.setSsid(ssid);
                blDeviceConfigParam.setPassword(pwd);
                // Config protocol version 3 is passed along with the SSID and password;
                // deviceConfig blocks the worker until it returns or the timeout passes.
                blDeviceConfigParam.setVersion(3);
                BLDeviceConfigResult blDeviceConfigResult = BLLet.Controller.deviceConfig(blDeviceConfigParam, CONFIG_TIMEOUT_TIME);

                // Scanning only starts if START_CONFIG has already built the progress dialog on
                // the main thread and the user has not cancelled it during the config.
                if(mBlProgressDialog != null && (ConfigureNetworkActivity.this !=  null) && mBlProgressDialog.isShowing()){
                    String cfgDid = "";
                    // Status 0 is taken as success and supplies the DID of the configured device.
                    // On failure, or a null result, cfgDid stays "", so only devices flagged
                    // isNewconfig can match below.
                    if (blDeviceConfigResult != null && blDeviceConfigResult.getStatus() == 0) {
                        cfgMark = true;
                        cfgDid = blDeviceConfigResult.getDid();
                        BLLog.i(TAG, "config status: " + blDeviceConfigResult.getStatus() + " msg: " + blDeviceConfigResult.getMsg() + " did: " + blDeviceConfigResult.getDid());
                    } else {
                        cfgMark = false;
                        if (blDeviceConfigResult != null) {
                            BLLog.i(TAG, "config status: " + blDeviceConfigResult.getStatus() + " msg: " + blDeviceConfigResult.getMsg());
                        }
                    }
                    // Copied into a final local so the anonymous listener can capture it.
                    final String finalCfgDid = cfgDid;

                    //Cancel & clear device list
                    BLLet.Controller.deviceConfigCancel();
                    // Clearing the SDK's device list means the scan reports devices afresh for
                    // this attempt.
                    BLLet.Controller.removeAllDevice();

                    // Failure timeout: if nothing pairs, scanRunnable runs after SCAN_TIME and
                    // reports FAIL or FAIL_SCAN; a successful pair cancels it and posts it
                    // immediately.
                    mHandler.postDelayed(scanRunnable, SCAN_TIME);

                    BLLet.Controller.setOnDeviceScanListener(new BLDeviceScanListener() {
                        @Override
                        public void onDeviceUpdate(final BLDNADevice blDNADevice, boolean isNewDevice) {
                            BLLog.i(TAG, "StartConfigNew onDeviceUpdate name:" + blDNADevice.getName()
                                    + " | Did:" + blDNADevice.getDid()
                                    + " | devtype: " + blDNADevice.getType()
                                    + " | Newconfig: " + blDNADevice.isNewconfig()
                                    + " | ip: " + blDNADevice.getLanaddr());

                            // A device is taken only if its PID equals this fixed string, it is
                            // the configured DID or reports itself as newly configured, and
                            // nothing has been accepted yet. Adding it before pairing makes later
                            // updates fail the size check while pairing is in progress.
                            if (blDNADevice.getPid().equals("0000000000000000000000009b4f0000")&&
                                    (blDNADevice.getDid().equals(finalCfgDid) || blDNADevice.isNewconfig()) && (scanDevList.size() == 0)){
                                scanDevList.add(blDNADevice);
                                // Up to five pair attempts (i = 0..4). The first success stores
                                // the returned id and key, registers the device with the SDK and
                                // ends the listener call.
                                for(int i = 0; i < 5; i ++){
                                    BLPairResult blPairResult = BLLet.Controller.pair(blDNADevice);
                                    if (blPairResult.succeed()) {
                                        blDNADevice.setId(blPairResult.getId());
                                        blDNADevice.setKey(blPairResult.getKey());
                                        BLLog.i(TAG, "pair success id: " + blPairResult.getId() + " i: " + i);
                                        BLLet.Controller.addDevice(blDNADevice);
                                        // Replaces the pending 60-second timeout with an immediate
                                        // run, so the next screen opens as soon as pairing
                                        // succeeds.
                                        mHandler.removeCallbacks(scanRunnable);
                                        mHandler.post(scanRunnable);
                                        return;
                                    }else{
                                        // After the fifth failure the device is removed, leaving
                                        // the list empty so a later update can try again before
                                        // the timeout.
                                        if(i == 4){ // Fail to pair device 5 time, remove from list
                                           scanDevList.remove(blDNADevice);
                                            BLLog.i(TAG, "remove device devList size:" + scanDevList.size());
                                        }
                                    }


                                }
                            }

                        }
                    });
                    // Probing is restarted so the new listener receives device updates.
                    BLLet.Controller.startProbe(3000);

                }
            }
        }).start();


    }


    @Override
    public void onBackPressed() {
        // Same teardown as the title-bar back button: the listener that only logs stops pairing,
        // and the config broadcast is cancelled before the normal back handling.
        BLLet.Controller.setOnDeviceScanListener(new BLDeviceScanListener() {
            @Override
            public void onDeviceUpdate(BLDNADevice blDNADevice, boolean b) {
                BLLog.i(TAG, "scan onDeviceUpdate name:" + blDNADevice.getName()
                        + " | Did:" + blDNADevice.getDid()
                        + " | devtype: " + blDNADevice.getType()
                        + " | Newconfig: " + blDNADevice.isNewconfig()
                        + " | ip: " + blDNADevice.getLanaddr());
            }
        });
        BLLet.Controller.deviceConfigCancel();
        super.onBackPressed();
    }

    /**
     * Runs on the main thread via mHandler, either from the SCAN_TIME timeout or straight after a
     * successful pair. It first swaps in a listener that only logs so no further device is paired.
     */
    private Runnable scanRunnable = new Runnable() {
        @Override
        public void run() {

            BLLet.Controller.setOnDeviceScanListener(new BLDeviceScanListener() {
                @Override
                public void onDeviceUpdate(BLDNADevice blDNADevice, boolean b) {
                    BLLog.i(TAG, "scan onDeviceUpdate name:" + blDNADevice.getName()
                            + " | Did:" + blDNADevice.getDid()
                            + " | devtype: " + blDNADevice.getType()
                            + " | Newconfig: " + blDNADevice.isNewconfig());
                }

                });
                // With more than one device, the whole list is passed to ConfigureDeviceActivity
                // as parcelables with request code 0.
                if(scanDevList.size() > 1){
                    if(mBlProgressDialog != null && (ConfigureNetworkActivity.this != null)){
                        mBlProgressDialog.dismiss();
                        Intent intent = new Intent();
                        intent.setClass(ConfigureNetworkActivity.this, ConfigureDeviceActivity.class);
                        intent.putExtra("INTENT_MODELNUMBER", deviceModelNumber);
                        intent.putExtra("INTENT_SN", deviceSN);
                        intent.putParcelableArrayListExtra("DEVICE_CONFIG_LIST", scanDevList);
                        ConfigureNetworkActivity.this.startActivityForResult(intent, 0);
                    }
                }else if(scanDevList.size() == 1){
                    if(mBlProgressDialog != null && (ConfigureNetworkActivity.this != null)){
                        if(mBlProgressDialog.isShowing()){
                            mBlProgressDialog.dismiss();
                        }
                        // The single device and its DID are stored in AirApplication's static
                        // fields, and DeviceRenameActivity, opened with request code 4, gets only
                        // the model number and serial.
                        AirApplication.mDid = scanDevList.get(0).getDid();
                        AirApplication.mBldnaDevice = scanDevList.get(0);
                        // Rename only with single device
                        Intent intent = new Intent();
                        intent.setClass(ConfigureNetworkActivity.this, DeviceRenameActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("INTENT_MODELNUMBER", deviceModelNumber);
                        intent.putExtra("INTENT_SN", deviceSN);
                        ConfigureNetworkActivity.this.startActivityForResult(intent, 4);
                    }
                }else {
                    //Show fail msg
                    if(cfgMark){
                        mHandler.sendEmptyMessage(FAIL_SCAN);
                    }else{
                        mHandler.sendEmptyMessage(FAIL);
                    }
                }

        }
    };

    /**
     * Result of the location permission request.
     * @param requestCode
     * @param permissions
     * @param grantResult
     */
   @Override
   public void onRequestPermissionsResult(int requestCode,
                                            String[] permissions, int[] grantResult) {
        switch (requestCode) {
            case 1:
                // An empty grantResult array is treated as a denial; a denial shows the
                // LOSS_PERMISSION alert unless a location alert is already up.
                if(grantResult.length > 0 && grantResult[0]== PackageManager.PERMISSION_GRANTED){
                    locationPermission = true;
                    initView();
                }
                else{
                    locationPermission = false;
                    if(!dialogShow){
                        mHandler.sendEmptyMessage(LOSS_PERMISSION);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 5 from any screen started here is passed on to this activity's caller, and
        // this screen finishes too, so the whole flow closes.
        if (resultCode == 5) {
            setResult(5);
            finish();
        }
    }
}
