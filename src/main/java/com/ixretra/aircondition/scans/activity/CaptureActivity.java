/*
 * Runs a camera QR scanner whose decoded text, or a code typed by hand, leads either to device
 * onboarding or to joining a shared family. onCreate reads the language and scan-mode extras,
 * starts a background settings task, asks for camera permission, and then sets up views and
 * listeners. onResume, surfaceCreated and the permission callback open the camera only once both a
 * surface and the permission exist, and onPause shuts it down. Each decoded or typed code passes
 * through toCommonDeal into QueryQrInfoTask, whose result starts ConfigureStartActivity, updates
 * family data or shows a retry dialog. onActivityResult passes finished onboarding data back to
 * this screen's caller.
 */
package com.ixretra.aircondition.scans.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.broadlink.sdk.BLLet;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.TitleActivity;
import com.ixretra.aircondition.activity.config.ConfigureQRCodeActivity;
import com.ixretra.aircondition.activity.config.ConfigureStartActivity;
import com.ixretra.aircondition.activity.config.DeviceModelActivity;
import com.ixretra.aircondition.common.ACCommonUtils;
import com.ixretra.aircondition.common.BLCommonUtils;
import com.ixretra.aircondition.common.app.BLFamilyManager;
import com.ixretra.aircondition.common.app.BLSettings;
import com.ixretra.aircondition.data.AppsettingInfo;
import com.ixretra.aircondition.data.BaseResult;
import com.ixretra.aircondition.data.FamilySettingInfo;
import com.ixretra.aircondition.data.LanguageInfo;
import com.ixretra.aircondition.data.PrivacySettingInfo;
import com.ixretra.aircondition.data.ProductDetailResult;
import com.ixretra.aircondition.data.ProductInfo;
import com.ixretra.aircondition.http.HttpAccessor;
import com.ixretra.aircondition.http.data.BLApiUrls;
import com.ixretra.aircondition.scans.camera.CameraManager;
import com.ixretra.aircondition.scans.utils.BeepManager;
import com.ixretra.aircondition.scans.utils.CaptureActivityHandler;
import com.ixretra.aircondition.scans.utils.InactivityTimer;
import com.ixretra.aircondition.view.BLAlert;
import com.ixretra.aircondition.view.BLAlert.OnAlertSelectId;
import com.ixretra.aircondition.view.BLProgressDialog;
import com.ixretra.aircondition.view.OnSingleClickListener;
import com.google.zxing.Result;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * This activity opens the camera and scans QR codes. A scanned code is either
 * looked up to start the device configuration or used to join a shared
 * family.
 */
public final class CaptureActivity extends TitleActivity implements
        SurfaceHolder.Callback {
    /**
     * Log tag, taken from the class's simple name.
     */
    private static final String TAG = CaptureActivity.class.getSimpleName();

    /**
     * Created again in every onResume, so each resume starts with a closed camera; onPause closes
     * its driver.
     */
    private CameraManager cameraManager;
    /**
     * Non-null only while the camera runs. initCamera creates it, onPause quits and clears it, and
     * restartPreviewAfterDelay does nothing while it is null.
     */
    private CaptureActivityHandler handler;
    /**
     * Scan window in camera-preview coordinates. initCrop sets it after the driver opens, so it
     * stays null until the first successful initCamera.
     */
    private Rect mCropRect;
    /**
     * True between surfaceCreated and surfaceDestroyed. It decides whether onResume and the
     * permission callback can open the camera at once or must wait for surfaceCreated.
     */
    private boolean isHasSurface;
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;

    private ImageView lightImageView;
    private SurfaceView mScanPreview;
    private RelativeLayout mScanContainer;
    private RelativeLayout mScanCropView;
    private ImageView mScanLine;
    private FrameLayout mScanContent;
    private TextView mQrScanWarn;
    private LinearLayout mQrScanContent;
    private EditText mQrScanVal;
    private TextView mQrScanBtn;

    /**
     * Intent extra keys that this activity reads, or sets on the intents it launches.
     */
    public static final String START_SCAN_FLAG = "isStartFlag";
    public static final String IPC_SCAN_FLAG = "isIPCScan";
    // Family share scan
    public static final String FAMILY_SCAN_FLAG = "isFamilyScan";

    /**
     * Set to true in initData, and initView reads it to show the bottom mask content.
     */
    private boolean isStartScan;
    /**
     * Read from the FAMILY_SCAN_FLAG extra. When it is false, initView applies the white title bar
     * with no body padding.
     */
    private boolean isFamilyScan;
    /**
     * onCreate replaces this with the INTENT_QRCODE extra, which may be null. Any non-empty value
     * other than INTENT_QR_AIR, such as the INTENT_QR_SHARE that the rescan dialog sends, switches
     * the screen to the share-scan message.
     */
    private String qrTag = "INTENT_QR_AIR";

    private TextView nocodeView;
    private TextView qrcodeGuideTextView;
    private TextView mHint1View, mHint2View;
    private TextView scan_msg_tv;

    /**
     * Language code from the language extra, with en as the default. It chooses the settings
     * language and decides where QueryQrInfoTask takes the reset text from.
     */
    private String currentLanguage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the display awake for as long as the scanner window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_capture);

        currentLanguage = getIntent().getStringExtra("language");
        // The en fallback has to be in place before setUpLanguage runs, because that method and
        // the query task both call equals on this value.
        if (currentLanguage == null) {
            currentLanguage = "en";
        }
        setUpLanguage();

        // Must be read before initView, which uses qrTag to choose the message text.
        qrTag = getIntent().getStringExtra("INTENT_QRCODE");
        setTitle(R.string.str_scan, getResources().getColor(R.color.ixretra_blue));
        setTitleBackgroundColor(Color.WHITE);
        setBackIVisible(R.drawable.arrow_left);

        // Request code 100 is handled in onRequestPermissionsResult, which opens the camera once
        // access is granted. If access was already granted, onResume or surfaceCreated opens the
        // camera later.
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {

            ActivityCompat
                    .requestPermissions(
                            CaptureActivity.this,
                            new String[] { Manifest.permission.CAMERA },
                            100);
        }

        // The order matters. initData sets the flags and creates the timer and beep manager that
        // later steps use, initView reads those flags, and initListener needs the views that
        // initView looked up.
        initData();
        initView();
        initListener();
    }

    /**
     * Handles results from the model list, from ConfigureStartActivity and from a nested scanner,
     * whatever their request code. Result code 5 means onboarding finished further down: the
     * device details are rebuilt from BLSettings and the shared AirApplication device. Any other
     * result code leaves the scanner open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The caller receives RESULT_OK with the extras, because the second setResult call
        // replaces setResult(5).
        if (resultCode == 5) {
            this.setResult(5);
            Intent _adminIntent = new Intent();
            _adminIntent.putExtra("isOnboarded", true);
            _adminIntent.putExtra("modelnum", BLSettings.deviceModelNumber);
            _adminIntent.putExtra("sn", BLSettings.deviceSN);
            _adminIntent.putExtra("mac", AirApplication.mBldnaDevice.getMac());
            _adminIntent.putExtra("did", AirApplication.mBldnaDevice.getDid());
            _adminIntent.putExtra("name", AirApplication.mBldnaDevice.getName());
            setResult(Activity.RESULT_OK, _adminIntent);
            this.finish();
        } else if (resultCode == Activity.RESULT_OK && data != null && data.getBooleanExtra("isOnboarded", false)) {
            // A scanner opened from the rescan dialog reports an added device as RESULT_OK with
            // its extras; they are passed on to this screen's caller unchanged.
            setResult(Activity.RESULT_OK, data);
            this.finish();
        }
    }

    /**
     * Resets the scan flags and creates the inactivity timer and beep manager. It runs again when
     * an accepted share code is followed by a family refresh that returns true.
     */
    private void initData() {
        isStartScan = true;
        isFamilyScan = getIntent().getBooleanExtra(FAMILY_SCAN_FLAG, false);

        // Stays false until surfaceCreated reports a surface.
        isHasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
    }

    private void initView() {
        mHint1View = (TextView) findViewById(R.id.hint_1_view);
        mHint2View = (TextView) findViewById(R.id.hint_2_view);

        nocodeView = (TextView) findViewById(R.id.no_qr_code_tv);
        mScanPreview = (SurfaceView) findViewById(R.id.capture_preview);
        mScanContainer = (RelativeLayout) findViewById(R.id.capture_container);
        mScanCropView = (RelativeLayout) findViewById(R.id.capture_crop_view);
        mScanLine = (ImageView) findViewById(R.id.capture_scan_line);
        mScanContent = (FrameLayout) findViewById(R.id.capture_mask_bottom_content);
        mQrScanWarn = (TextView) findViewById(R.id.qr_scan_warn);
        mQrScanContent = (LinearLayout) findViewById(R.id.qr_scan_content);
        mQrScanVal = (EditText) findViewById(R.id.qr_scan_content_val);
        mQrScanBtn = (TextView) findViewById(R.id.qr_scan_content_btn);
        lightImageView = (ImageView) findViewById(R.id.light_view);
        qrcodeGuideTextView = (TextView) findViewById(R.id.qr_code_guide_tv);

        // 默认不显示
        mQrScanContent.setVisibility(View.GONE);

        // The scan line moves down by 0.9 of its parent's height over 4000 ms, and the RESTART
        // mode with repeat count -1 jumps it back to the start and repeats it without end.
        TranslateAnimation mAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.9f);
        mAnimation.setDuration(4000);
        mAnimation.setRepeatCount(-1);
        mAnimation.setRepeatMode(Animation.RESTART);
        mScanLine.startAnimation(mAnimation);

        // initData always sets isStartScan to true before this point, so the bottom mask content
        // is shown.
        if (isStartScan) {
            mScanContent.setVisibility(View.VISIBLE);
        } else {
            mScanContent.setVisibility(View.GONE);
        }

        if (!isFamilyScan) {
            setBackIVisible(R.drawable.arrow_left);
            setTitleBackgroundColor(Color.WHITE);
            setBodyNoPadding();
        }

        scan_msg_tv = (TextView) findViewById(R.id.scan_msg_tv);
        // With qrTag INTENT_QR_SHARE, the no-code link is hidden and the share-scan message
        // replaces the default text. A null or empty tag, or INTENT_QR_AIR, keeps the default
        // screen.
        if (!TextUtils.isEmpty(qrTag) && !qrTag.equals("INTENT_QR_AIR")) {
            nocodeView.setVisibility(View.INVISIBLE);
            scan_msg_tv.setText(R.string.str_share_scan_msg);
        }
    }

    /**
     * Maps th to Thai, vi to Vietnamese and any other code to English. It then passes the language
     * name, for example "Thai", to SetAppSettingTask on the shared FULL_TASK_EXECUTOR.
     */
    private void setUpLanguage() {
        LanguageInfo info =
                new LanguageInfo("English", new Locale("en"));
        if (currentLanguage.equals("th")) {
            info =
                    new LanguageInfo("Thai", new Locale("th"));
        } else if (currentLanguage.equals("vi")) {
            info =
                    new LanguageInfo("Vietnamese", new Locale("vi"));
        }

        SetAppSettingTask setAppSetting = new SetAppSettingTask();
        setAppSetting.executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR, new String[]{info.getLangName()});
    }

    // Init listener
    private void initListener() {
        // The no-code link opens the model list. Its result code 5 comes back through
        // onActivityResult and closes this scanner with the device details.
        nocodeView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                Intent intent = new Intent();
                intent.setClass(CaptureActivity.this,
                        DeviceModelActivity.class);
                startActivityForResult(intent, 5);
            }
        });

        // The guide screen opens with NO_HISTORY, so it leaves the back stack once the user moves
        // on, and it returns no result.
        qrcodeGuideTextView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                Intent _intent = new Intent();
                _intent.setClass(CaptureActivity.this,
                        ConfigureQRCodeActivity.class);
                _intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(_intent);
            }
        });

        /*********************************** 扫描错误扫描码手动输入 开始 ******************************************/

        mQrScanWarn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the warning for the manual-entry panel and makes the submit button
                // clickable again, since toCommonDeal turns clicks off.
                mQrScanWarn.setVisibility(View.GONE);
                mQrScanContent.setVisibility(View.VISIBLE);

                mQrScanBtn.setClickable(true);
            }
        });

        mQrScanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty or whitespace-only input only shows a short toast. Otherwise the trimmed
                // text goes to toCommonDeal as shareCode and takes the same lookup path as a
                // scanned code.
                if (mQrScanVal.getText() == null
                        || mQrScanVal.getText().toString().trim().equals("")) {
                    Toast.makeText(CaptureActivity.this, "未获取码值，请先进行操作", Toast.LENGTH_SHORT).show();
                } else {
                    toCommonDeal(null, null, mQrScanVal.getText().toString()
                            .trim());
                }
            }
        });

        /*********************************** 扫描错误扫描码手动输入 结束 ******************************************/

        setLeftButtonOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                // The title-bar back button finishes without setting any result, unlike
                // onBackPressed.
                CaptureActivity.this.finish();
            }
        });

        lightImageView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                // The view's tag records the flash state after each tap: tag 1 goes with the off
                // icon and flash off, and tag 0 with the on icon and flash on.
                String lightTag = String.valueOf(lightImageView.getTag());
                if (lightTag != null && !lightTag.equals("1")) {
                    lightImageView.setImageResource(R.drawable.light_off);
                    lightImageView.setTag(1);
                    cameraManager.switchFlashLight(false);
                    
                } else {
                    lightImageView.setImageResource(R.drawable.light_on);
                    lightImageView.setTag(0);
                    cameraManager.switchFlashLight(true);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A fresh CameraManager each resume, and a cleared handler, make initCamera build a new
        // decode handler.
        cameraManager = new CameraManager(getApplication());
        handler = null;

        // If a surface survived the pause, the camera opens now. Otherwise the callback is
        // registered and surfaceCreated opens it.
        if (isHasSurface) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_DENIED) {
                initCamera(mScanPreview.getHolder());
            }
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            mScanPreview.getHolder().addCallback(this);
        }
        // The inactivity timer only runs between onResume and onPause; onDestroy shuts it down for
        // good.
        inactivityTimer.onResume();
    }

    @Override
    protected void onPause() {
        // Quitting the handler first stops its message work before the camera driver it uses is
        // closed.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        inactivityTimer.onPause();
        beepManager.close();
        cameraManager.closeDriver();
        // If no surface arrived, the callback added in onResume is removed so a later
        // surfaceCreated cannot open the camera while the activity is paused.
        if (!isHasSurface) {
            mScanPreview.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Shutdown happens once, at destroy; onPause only pauses the timer.
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A null holder is only logged. When permission is granted, initCamera then rejects it
        // with IllegalStateException.
        if (holder == null) {
            Log.e(TAG,
                    "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // This guard keeps a repeated callback from opening the camera a second time.
        if (!isHasSurface) {
            isHasSurface = true;

            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_DENIED) {
                initCamera(holder);
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next onResume register the callback again instead of opening
        // the camera at once.
        isHasSurface = false;
    }

    /**
     * A valid barcode has been found; hand its text on for processing.
     * 
     * @param rawResult
     *            The contents of the barcode.
     * @param bundle
     *            Extra decode data.
     */
    public void handleDecode(Result rawResult, Bundle bundle) {
        // Each decode counts as activity and resets the inactivity timer.
        inactivityTimer.onActivity();

        toCommonDeal(rawResult, bundle, null);
    }

    /**
     * Callers supply exactly one source: shareCode for typed text, raw for a camera result. When
     * shareCode is null, raw must be non-null. The code is shown in the field and the manual-entry
     * controls are hidden, with the button made unclickable, while the lookup runs. An empty
     * result starts no task and leaves those controls hidden.
     */
    private void toCommonDeal(Result raw, Bundle bundle, String shareCode) {
        String result = null;
        result = shareCode == null ? raw.getText() : shareCode;

        mQrScanVal.setText(result);
        mQrScanBtn.setClickable(false);
        mQrScanBtn.setVisibility(View.INVISIBLE);
        mQrScanWarn.setVisibility(View.GONE);
        mQrScanContent.setVisibility(View.INVISIBLE);

        // 请求接口查询信息
        if (!TextUtils.isEmpty(result)) {
            QueryQrInfoTask queryQrInfoTask = new QueryQrInfoTask();
            queryQrInfoTask.executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR, new String[] {result, "INTENT_QR_AIR"});
        }
    }

    /**
     * Looks up a code off the main thread while a progress dialog shows. params[0] is the code and
     * params[1] a tag. The fields that doInBackground fills are read in onPostExecute to choose
     * the next step. The returned string is the model number for a device code, the raw server
     * reply for a share code, or empty on failure.
     */
    class QueryQrInfoTask extends AsyncTask<String, Void, String> {

        BLProgressDialog blProgressDialog;

        /**
         * Filled by doInBackground. A non-empty shareCode tells onPostExecute to take the share
         * path.
         */
        String modelNumber = "", sn = "", shareCode = "", qrTag = "";
        String resetMsg = "";
        String resetUrl = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            blProgressDialog = BLProgressDialog.createDialog(
                    CaptureActivity.this, null);
            blProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // String.split drops trailing empty pieces, so "A;B;" gives two parts and is treated
            // as a share code, while "A;;C" gives three parts with an empty model. For example,
            // "X;M100;S200" gives modelNumber M100 and sn S200.
            qrTag = params[1];
            if (params[0].split(";").length == 3) {
                modelNumber = params[0].split(";")[1];
                sn = params[0].split(";")[2];

                HttpAccessor httpAccessor = new HttpAccessor(
                        CaptureActivity.this,
                        1);

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("qrcode",
                        modelNumber);

                // Linear search of the shared product cache by model. A match skips the network
                // request.
                ProductInfo info = null;
                for (int i = 0; i < AirApplication.mProductInfoList.size(); i++) {
                    if (AirApplication.mProductInfoList.get(i).getModel().equals(modelNumber)) {
                        info = AirApplication.mProductInfoList.get(i);
                        break;
                    }
                }

                // A cache match is wrapped in a result with error 0, so it takes the same success
                // check as a server reply.
                ProductDetailResult result = new ProductDetailResult();
                if (info != null) {
                    result.setProductinfo(info);
                    result.setError(0);
                } else {
                    Log.d("URL --", "-- --" + BLApiUrls.Ixretra.GET_DEV_PID_QRCODE());
                    Log.d("Params here --", "-- --" + jsonObject.toJSONString());

                    Map<String, Object> params1 = new HashMap<String, Object>();
                    params1.put("language", "en");
                    String data = httpAccessor.execute(
                            BLApiUrls.Ixretra
                                    .GET_DEV_PID_QRCODE(),
                            jsonObject.toJSONString(), String.class);

                    // An empty reply returns "", and because modelNumber is already set,
                    // onPostExecute shows the dialog that offers the model list.
                    if (TextUtils.isEmpty(data)) {
                        return "";
                    }

                    result = JSON.parseObject(data,
                            ProductDetailResult.class);

                    // A successful lookup is added to the cache, so the next scan of the same
                    // model makes no request.
                    if (result != null && result.getError() == 0) {
                        AirApplication.mProductInfoList.add(result.getProductinfo());
                    }
                }

                if (result != null && result.getError() == 0) {
                    // A product with no pid counts as a failure, even when error is 0.
                    if (TextUtils.isEmpty(result.getProductinfo().getPid())) {
                        return "";
                    }

                    // The server's reset text is used only for en; any other language uses the
                    // local string resource.
                    if (currentLanguage.equals("en")) {
                        resetMsg = result.getProductinfo().getResettext();
                    } else {
                        resetMsg = getResources().getString(R.string.str_configure_reset_media);
                    }

                    resetUrl = result.getProductinfo().getResetpic();

                    // Returning the model number, not an empty string, is what signals success to
                    // onPostExecute.
                    return modelNumber;
                } else {
                    return "";
                }
            } else if (params[0].split(";").length == 2) {
                // A share code looks like "flag;code". The flag must equal the literal below and
                // the code must be exactly 16 characters long. The request carries the current
                // family id as a header and {"qrcode": code} as its body, and the reply is
                // returned as it is.
                String flag = params[0].split(";")[0];
                shareCode = params[0].split(";")[1];

                if (flag.equals("ixretra")
                        && shareCode.length() == 16) {
                    // 初始化数据值
                    String url = BLApiUrls.Ixretra.QRCODE_SCAN();

                    Map<String, String> header = new HashMap<String, String>();
                    header.put(
                            "familyid",
                            BLFamilyManager.getInstance()
                                    .getmFamilyId());

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("qrcode", shareCode);

                    String result = BLLet.Family.familyHttpPost(url,
                            header, jsonObject.toJSONString());

                    return result;
                } else {
                    // A wrong flag or length returns "" while shareCode stays set, so
                    // onPostExecute falls through to the rescan-or-cancel dialog.
                    return "";
                }
            } else {
                return "";
            }
        }

        /**
         * Dismisses the progress dialog and acts on the result. A model number with no share code
         * starts ConfigureStartActivity with request code 1, and a share reply is parsed as
         * BaseResult. An empty result after a three-part code with a non-empty model offers the
         * model list or a rescan, and any other failure offers a rescan or cancel.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (blProgressDialog != null && CaptureActivity.this != null) {
                blProgressDialog.dismiss();

                if (!TextUtils.isEmpty(result)
                        && TextUtils.isEmpty(shareCode)) {
                    Intent _adminIntent = new Intent();
                    _adminIntent.putExtra("INTENT_DEVICE", result);
                    _adminIntent.putExtra("INTENT_MODELNUMBER", modelNumber);
                    _adminIntent.putExtra("INTENT_SN", sn);
                    _adminIntent.putExtra("INTENT_RESETPIC", resetUrl);
                    _adminIntent.putExtra("INTENT_RESETTEXT", resetMsg);

                    _adminIntent.setClass(CaptureActivity.this, ConfigureStartActivity.class);

                    // Model and SN are stored in BLSettings so that onActivityResult can report
                    // them when onboarding comes back with code 5.
                    BLSettings.deviceModelNumber = modelNumber;
                    BLSettings.deviceSN = sn;

                    startActivityForResult(_adminIntent, 1);
                } else if (!TextUtils.isEmpty(result) && !TextUtils.isEmpty(shareCode)) {
                    BaseResult baseResult = JSON.parseObject(
                            result,
                            BaseResult.class);
                    if (baseResult != null
                            && baseResult.getError() == 0) {
                        // On error 0, the family data is refreshed on the shared executor and
                        // initData runs only if the refresh returns true. The screen itself does
                        // not change.
                        AirApplication.FULL_TASK_EXECUTOR.execute(new Runnable() {
                            @Override
                            public void run() {
                                if (BLFamilyManager.getInstance()
                                        .refreshFamilyAllInfo()) {
                                    initData();
                                }
                            }
                        });


                    } else if (baseResult != null) {
                        // A non-zero error code and an unparseable reply both show the same toast.
                        BLCommonUtils.toastShow(CaptureActivity.this,
                                "Invalid qr code");
                    } else {
                        BLCommonUtils.toastShow(CaptureActivity.this,
                                "Invalid qr code");
                    }
                } else if (!TextUtils.isEmpty(modelNumber)) {
                    // Reached when a three-part code had a non-empty model but the lookup failed,
                    // returned an empty reply or had no pid.
                    OnAlertSelectId memcListener = new OnAlertSelectId() {

                        @Override
                        public void onClick(int which) {
                            // Here 1 opens the model list and 0 relaunches this scanner in share
                            // mode. Either one's result (code 5 from the model list, RESULT_OK
                            // with the device from the scanner) travels back through
                            // onActivityResult.
                            if (which == 1) {
                                Intent intent = new Intent();
                                intent.setClass(CaptureActivity.this,
                                        DeviceModelActivity.class);
                                startActivityForResult(intent, 5);
                            } else if (which == 0) {
                                Intent intent = new Intent();
                                intent.setClass(CaptureActivity.this,
                                        CaptureActivity.class);

                                intent.putExtra(START_SCAN_FLAG, true);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                intent.putExtra("INTENT_QRCODE",
                                        "INTENT_QR_SHARE");
                                startActivityForResult(intent, 5);
                            }
                        }
                    };

                    BLAlert.showCustomeAlert(
                            CaptureActivity.this,
                            "",
                            CaptureActivity.this
                                    .getString(R.string.str_err_qrcode),
                            CaptureActivity.this
                                    .getString(R.string.str_scan_again),
                            CaptureActivity.this
                                    .getString(R.string.str_common_continue),
                            memcListener);
                } else {
                    // Reached when a code had the wrong number of parts, a wrong share prefix or
                    // length, or an empty share reply. It also catches three-part codes whose
                    // model part was empty.
                    OnAlertSelectId memcListener = new OnAlertSelectId() {

                        @Override
                        public void onClick(int which) {
                            // Choice 1 does nothing in this listener; only choice 0 starts a new
                            // scan.
                            if (which == 1) {

                            } else if (which == 0) {
                                Intent intent = new Intent();
                                intent.setClass(CaptureActivity.this,
                                        CaptureActivity.class);

                                intent.putExtra(START_SCAN_FLAG, true);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                intent.putExtra("INTENT_QRCODE",
                                        "INTENT_QR_SHARE");
                                startActivity(intent);
                                // Unlike the dialog above, this one finishes the current scanner
                                // after launching the new one, which therefore returns its result
                                // straight to this scanner's caller.
                                CaptureActivity.this.finish();
                            }
                        }
                    };

                    BLAlert.showCustomeAlert(
                            CaptureActivity.this,
                            "",
                            CaptureActivity.this
                                    .getString(R.string.str_err_qrcode),
                            CaptureActivity.this
                                    .getString(R.string.str_scan_again),
                            CaptureActivity.this
                                    .getString(R.string.str_common_cancel),
                            memcListener);
                }
            }
        }
    }

    /**
     * Handles only request code 100. A grant opens the camera at once if a surface exists, or
     * otherwise waits for surfaceCreated. A denial or an empty result array leaves the preview
     * closed with no message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
            String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        switch (requestCode) {
            case 100:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (isHasSurface) {
                        initCamera(mScanPreview.getHolder());
                    } else {
                        mScanPreview.getHolder().addCallback(this);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Initialize the camera.
     * 
     * @param surfaceHolder
     *            The surface object which the camera will draw preview frames
     *            into.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        // Checks the permission again, so any caller that reaches this without access triggers a
        // new request instead of opening the camera.
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {

            ActivityCompat
                    .requestPermissions(
                            CaptureActivity.this,
                            new String[] { Manifest.permission.CAMERA },
                            100);

        } else {
            if (surfaceHolder == null) {
                throw new IllegalStateException("No SurfaceHolder provided");
            }
            // An open camera returns early, so overlapping calls from onResume, surfaceCreated and
            // the permission result do not reopen it.
            if (cameraManager.isOpen()) {
                return;
            }
            try {
                cameraManager.openDriver(surfaceHolder);
                // onResume sets handler to null, so this creates one handler per resume, passing
                // the camera manager and the value 768 as given.
                if (handler == null) {
                    handler = new CaptureActivityHandler(this, cameraManager,
                            768);
                }

                // The crop has to come after openDriver, because initCrop reads the camera
                // resolution.
                initCrop();
            } catch (IOException ioe) {
                // Both an IO failure and any runtime failure while opening end in the error
                // dialog, which closes the activity.
                Log.w(TAG, ioe);
                displayFrameworkBugMessageAndExit();
            } catch (RuntimeException e) {
                Log.w(TAG, "Unexpected error initializing camera", e);
                displayFrameworkBugMessageAndExit();
            }
        }
    }

    /**
     * Shows a camera error dialog and closes the activity when it is dismissed.
     */
    private void displayFrameworkBugMessageAndExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(getString(R.string.str_camera_error));
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        // Cancelling the dialog, for example with back, finishes the activity just as OK does.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        builder.show();
    }

    /**
     * Posts restart_preview to the decode handler after delayMS milliseconds. While paused the
     * handler is null and the request is dropped.
     */
    public void restartPreviewAfterDelay(long delayMS) {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
        }

    }

    /**
     * Size changes are ignored; the crop is computed only when the camera opens.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {
    }

    /**
     * Returns null until initCrop has run after the first successful camera open.
     */
    public Rect getCropRect() {
        return mCropRect;
    }

    /**
     * Scales the on-screen crop view into camera coordinates, using the container size as the
     * screen extent. For example, with a 1920x1080 resolution (swapped to width 1080 and height
     * 1920), a 720x1280 container and a 500x500 crop at 110 left and 300 top: x = 110*1080/720 =
     * 165, y = 300*1920/1280 = 450, and width and height are both 750, which gives Rect(165, 450,
     * 915, 1200).
     */
    private void initCrop() {
        // Swapping x and y pairs the camera width with the container width and the camera height
        // with the container height.
        int cameraWidth = cameraManager.getCameraResolution().y;
        int cameraHeight = cameraManager.getCameraResolution().x;

        int[] location = new int[2];
        mScanCropView.getLocationInWindow(location);

        int cropLeft = location[0];
        // getLocationInWindow counts from the window top, so the status bar height is subtracted.
        // When getStatusBarHeight fails it returns 0 and the top is left uncorrected.
        int cropTop = location[1] - getStatusBarHeight();

        int cropWidth = mScanCropView.getWidth();
        int cropHeight = mScanCropView.getHeight();

        int containerWidth = mScanContainer.getWidth();
        int containerHeight = mScanContainer.getHeight();

        // Integer arithmetic: each product is truncated by the division, and it can overflow only
        // with very large pixel sizes.
        int x = cropLeft * cameraWidth / containerWidth;
        int y = cropTop * cameraHeight / containerHeight;

        int width = cropWidth * cameraWidth / containerWidth;
        int height = cropHeight * cameraHeight / containerHeight;

        mCropRect = new Rect(x, y, width + x, height + y);
    }

    /**
     * Reads the status bar dimension id from the framework's internal dimen class by reflection,
     * then resolves it in pixels. Any exception prints a stack trace and the method returns 0.
     */
    private int getStatusBarHeight() {
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int resourceId = Integer.parseInt(field.get(obj).toString());
            return getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns null while the activity is paused or before the camera opens.
     */
    public Handler getHandler() {
        return handler;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Intent intent = new Intent();
        intent.putExtra("isOnboarded", false);
        // Backing out also reports RESULT_OK, but with isOnboarded false.
        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    /**
     * Refreshes family data, then builds privacy and app settings from the global setting units
     * with the chosen language name. It stores the app setting globally and applies the locale to
     * this activity. The Boolean result is always true and nothing reads it.
     */
    private class SetAppSettingTask extends AsyncTask<String, Void, Boolean> {

        private String languageSet;
        private AppsettingInfo appsettingInfo;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... str) {
            languageSet = str[0];

            BLFamilyManager.getInstance().refreshFamilyAllInfo();

            BLFamilyManager.getInstance().getmFamilyAllInfoList();
            BLFamilyManager.getInstance().getmBlFamilyIdList();

            // Build the privacy and app settings
            PrivacySettingInfo privacySettingInfo = new PrivacySettingInfo();
            privacySettingInfo.setDnaControl(AirApplication.mBlSettingUnits.getDnaControl());
            privacySettingInfo.setAppsetting(AirApplication.mBlSettingUnits
                    .getAppsetting());
            privacySettingInfo.setPrivacyChange(AirApplication.mBlSettingUnits
                    .getPrivacyChange());

            appsettingInfo = new AppsettingInfo();
            appsettingInfo.setLanguageSet(languageSet);
            appsettingInfo.setTimeSet(AirApplication.mBlSettingUnits.getTimeSystem());

            FamilySettingInfo familySettingInfo = new FamilySettingInfo();
            familySettingInfo.setAppSetting(appsettingInfo);
            familySettingInfo.setPrivacySetting(privacySettingInfo);

            // The language is written both to the global app setting and to the setting units
            // before the locale is applied.
            AirApplication.mAppsettingInfo = appsettingInfo;
            AirApplication.mBlSettingUnits.setLanguage(languageSet);
            ACCommonUtils.setLocale(CaptureActivity.this, languageSet);

            return true;
        }
    }
}
