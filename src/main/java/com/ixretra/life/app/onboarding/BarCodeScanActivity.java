/*
 * Scans a QR code or barcode with the camera and turns the first decoded value into one of four
 * outcomes, chosen by launch extras: registering a non-connected appliance in the user profile,
 * opening a model search page, looking up an appliance's access-point data before the home-network
 * setup screen, or a delta path that fetches a certificate and hash and stores them in shared
 * preferences. Views and the detector are rebuilt in onResume and after a camera permission grant,
 * and the camera source is released in onPause. detectionReceived lets one detection through until
 * it is cleared again. Result codes from the launched setup screens are passed back to this
 * screen's caller.
 */
package com.ixretra.life.app.onboarding;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixretra.life.app.Application;
import com.ixretra.life.app.WebViewActivity;
import com.ixretra.life.app.base.BaseActivity;
import com.ixretra.life.app.homePage.HomePageActivity;
import com.ixretra.life.app.onboarding.model.EcpQRScanAppliance;
import com.ixretra.life.app.ultimatelifestyle.EnterModelNumberActivity;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.data.handler.UserLoginChallengeHandler;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.core.ResultConsumer;
import com.ixretra.life.domain.model.Request.GetBlenderCertificateRequest;
import com.ixretra.life.domain.model.Request.GetRandomHashRequest;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.model.Response.GetBlenderCertificateResponse;
import com.ixretra.life.domain.model.Response.GetRandomHashResponse;
import com.ixretra.life.domain.model.UserModel;
import com.ixretra.life.domain.usecase.user.GetApSsid;
import com.ixretra.life.domain.usecase.user.GetBlenderCertificate;
import com.ixretra.life.domain.usecase.user.GetLocalProfile;
import com.ixretra.life.domain.usecase.user.GetRandomHash;
import com.ixretra.life.domain.usecase.user.LoadUserProfile;
import com.ixretra.life.domain.usecase.user.RegisterAppliance;
import com.ixretra.life.domain.usecase.user.UpdateUserProfile;
import com.ixretra.life.domain.utils.ApplicationUtils;
import com.ixretra.life.domain.utils.InputDialogListener;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import javax.inject.Inject;

import org.apache.commons.text.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the extras IS_NON_CONNECTED, BAR_CODE_ENTRY_INTENT, blendertoken and isDelta, which
 * together pick the scan mode and the manual-entry link.
 */
public class BarCodeScanActivity extends BaseActivity {
    public static final String REGISTER_PRODUCT_URL = "product_url";
    /**
     * Request code matched in onRequestPermissionsResult to tell the camera grant apart from other
     * permission results.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 201;
    /**
     * When true, this mode wins over every other mode in receiveDetections and hides the
     * manual-entry link.
     */
    private boolean isNonConnected = false;
    public static final String IS_NON_CONNECTED = "is_non_connected";

    /**
     * Set on the first non-empty detection so later frames are ignored. It is cleared in onCreate
     * and when the access-point lookup stops before any request is sent.
     */
    boolean detectionReceived;
    /**
     * Replaced on each initCameraSource call. The flash button reads and changes its flash mode.
     */
    private CameraSource cameraSource;
    private SurfaceView surfaceView;
    private AppCompatButton btnFlash;
    private AppCompatTextView enterCode;
    private ProgressBar spinner;
    /**
     * Token from the launch intent. It is sent with the certificate and hash requests and stored
     * with their results.
     */
    private String blendertoken;
    private boolean isDelta;
    /**
     * Static, so the value is shared by all instances of this screen. It holds the parsed pnc or
     * the raw scanned text, and getBlenderCertificate reads it.
     */
    private static String applianceNumber;
    /**
     * Kept so the previous detector can be released before a new one is built.
     */
    private BarcodeDetector barcodeDetector;
    @Inject
    GetApSsid getApSsid;
    @Inject
    RegisterAppliance registerAppliance;
    @Inject
    GetBlenderCertificate getBlenderCertificate;
    @Inject
    GetRandomHash getRandomHash;
    @Inject
    LoadUserProfile loadUserProfile;
    @Inject
    UpdateUserProfile updateUserProfile;
    private CameraManager mCameraManager;
    private String mCameraId;

    /**
     * Set from BAR_CODE_ENTRY_INTENT. It changes the manual-entry link to model-number entry and
     * sends scans to handleUltimateLifestyle.
     */
    private boolean isUltimateLifestyle = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bar_code_scan);
        ((Application) getApplication()).getAppComponent().inject(this);
        // Both mode flags must be set before initViews, because initViews reads them to decide
        // whether the manual-entry link is shown.
        if (getIntent() != null && getIntent().getBooleanExtra(IS_NON_CONNECTED, false)) {
            isNonConnected = true;
        }
        // The match ignores case, so any casing of the ultimate-lifestyle value turns on that
        // mode.
        if (getIntent() != null && getIntent().getStringExtra("BAR_CODE_ENTRY_INTENT") != null && "BAR_CODE_ENTRY_ULTIMATE_LIFESTYLE".equalsIgnoreCase(getIntent().getStringExtra("BAR_CODE_ENTRY_INTENT"))) {
            isUltimateLifestyle = true;
        }
        initViews();
        detectionReceived = false;
        this.getApplicationContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
        // Builds the camera source right away when permission is already held. Otherwise it asks,
        // and the grant is handled in onRequestPermissionsResult.
        checkPermissions();
    }

    private void checkPermissions() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            requestCameraPermission();
        } else {
            initCameraSource();
        }
    }

    /**
     * The answer arrives in onRequestPermissionsResult with REQUEST_CAMERA_PERMISSION as the
     * request code.
     */
    private void requestCameraPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
    }

    /**
     * Binds every view field from the current layout. It must run again after each setContentView,
     * because re-inflating replaces the views the fields point to.
     */
    private void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_white_back_arrow);
        toolbar.setNavigationOnClickListener(view -> finish());
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        spinner = findViewById(R.id.loading_spinner);
        // The delta flag and the token come from the launch intent on every call, so they stay the
        // same across rebuilds.
        blendertoken = getIntent().getStringExtra("blendertoken");
        isDelta = getIntent().getBooleanExtra("isDelta", false);
        surfaceView = findViewById(R.id.surfaceView);
        enterCode = findViewById(R.id.tv_enter_code);
        btnFlash = findViewById(R.id.btn_flash);
        btnFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current flash mode decides the toggle. In torch mode the button switches the
                // light off and offers to turn it on, and in any other mode it does the opposite.
                if (cameraSource.getFlashMode().equals(Camera.Parameters.FLASH_MODE_TORCH)) {
                    btnFlash.setText(getResources().getString(R.string.turn_on_flash));
                    switchFlashLight(false);
                } else {
                    btnFlash.setText(getResources().getString(R.string.turn_off_flash));
                    switchFlashLight(true);
                }
            }
        });
        // Visibility is applied in order of precedence: delta shows the link, ultimate lifestyle
        // shows it with model-number text, and non-connected hides it whatever came before. For
        // example, with isDelta and isNonConnected both true, the link ends up hidden.
        enterCode.setVisibility(isDelta ? View.VISIBLE : View.GONE);
        if (isUltimateLifestyle) {
            enterCode.setVisibility(View.VISIBLE);
            enterCode.setText(getString(R.string.enter_model_number));
        }
        // Model-number entry is started without expecting a result. The appliance-code screen is
        // started for a result with request code 0, and onActivityResult forwards that result.
        enterCode.setOnClickListener(v -> {
            if (isUltimateLifestyle) {
                startActivity(new Intent(BarCodeScanActivity.this, EnterModelNumberActivity.class));
            } else {
                startActivityForResult(new Intent(BarCodeScanActivity.this, ApplianceCodeActivity.class), 0);
            }
        });
        if (isNonConnected) {
            enterCode.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a detector for all barcode formats and a camera source that feeds it. The camera
     * starts when the preview surface is created and stops when the surface is destroyed.
     */
    private void initCameraSource() {
        // Releases the detector from an earlier call, since onCreate, onResume and the permission
        // grant can each rebuild it.
        if (barcodeDetector != null) {
            barcodeDetector.release();
        }
        barcodeDetector =
                new BarcodeDetector.Builder(this)
                        .setBarcodeFormats(Barcode.ALL_FORMATS)
                        .build();
        // Asks for a 1920x1080 preview with continuous-picture focus.
        cameraSource = new CameraSource.Builder(this, barcodeDetector)
                .setRequestedPreviewSize(1920, 1080)
                .setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)
                .build();

        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    // Permission is checked again here because the surface may be created after
                    // permission state has changed. Without the grant it asks again instead of
                    // starting.
                    if (ActivityCompat.checkSelfPermission(BarCodeScanActivity.this,
                            Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        cameraSource.start(surfaceView.getHolder());
                    } else {
                        requestCameraPermission();
                    }
                } catch (IOException e) {
                    // A start failure is only printed. The preview then stays blank and no
                    // detections arrive.
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                cameraSource.stop();
            }
        });
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                // Detections arrive off the main thread, so the handling below is posted with
                // runOnUiThread because it touches views and starts activities.
                final SparseArray<Barcode> qrcodes = detections.getDetectedItems();
                if (qrcodes.size() != 0 && !detectionReceived) {
                    // The flag is set before the work is posted, so frames arriving before the UI
                    // thread runs are already skipped.
                    detectionReceived = true;
                    runOnUiThread(() -> {
                        // Modes are tried in a fixed order: non-connected, then ultimate
                        // lifestyle, then the lookup path when not delta, and otherwise the delta
                        // path.
                        if (isNonConnected) {
                            handleNonConnected(qrcodes);
                        } else if (isUltimateLifestyle) {
                            handleUltimateLifestyle(qrcodes);
                        } else {
                            if (!isDelta) {
                                Log.d("life_QR code scan result", "Scanned Appliance is ECP Appliance");
                                handleEcpQrScanResult(qrcodes);
                            } else {
                                // Only the first barcode in the detected array is used, even when
                                // several were found.
                                String qrcodeResult = qrcodes.valueAt(0).displayValue;
                                if (URLUtil.isValidUrl(qrcodeResult)) {
                                    // Query value holds PNC, ELC, serial number and model separated by '+'
                                    // Takes the text after the first '=' and splits it on '+'. For
                                    // example, "...?a=P+E+S+3+4+M" gives pnc P, elc E, serial
                                    // number S and model M. At least six '+'-separated pieces are
                                    // expected.
                                    String[] output = qrcodeResult.split("=");
                                    // With no '=' in the text, an empty array is used so the
                                    // length check below rejects the code.
                                    String[] forPnc = output.length > 1 ? output[1].split("\\+") : new String[0];
                                    if (forPnc.length < 6) {
                                        showAlertMessage(getResources().getString(R.string.invalid_qr_code));
                                        return;
                                    }
                                    String pnc = forPnc[0];
                                    String elc = forPnc[1];
                                    String serialNumber = forPnc[2];
                                    // Pieces 3 and 4 are not read. The model is taken from the
                                    // sixth piece.
                                    String model = forPnc[5];
                                    // Stored in the static field so later certificate requests can
                                    // use it.
                                    applianceNumber = pnc;

                                    Toast.makeText(getApplicationContext(), "PNC: " + pnc + "\n" + "ELC: " + elc + "\n" + "SN : " + serialNumber + "\n" + "Model Number: " + model, Toast.LENGTH_SHORT).show();
                                } else {
                                    // Text that is not a URL is used whole as the appliance
                                    // number.
                                    applianceNumber = qrcodeResult;
                                    Toast.makeText(getApplicationContext(), qrcodes.valueAt(0).displayValue, Toast.LENGTH_SHORT).show();
                                    spinner.setVisibility(View.VISIBLE);
                                    spinner.setProgress(0);
                                    getRandomHash();
                                    // The hash request is made inside the certificate success
                                    // callback, so both values are in hand before
                                    // HomeNetworkScreen opens.
                                    getBlenderCertificate();
                                }
                            }

                        }
                    });
                }
            }
        });
    }

    /**
     * Validates a URL code and opens a search page for its model in a web view. Anything else
     * shows the invalid-code alert, which closes this screen when confirmed.
     */
    private void handleUltimateLifestyle(SparseArray<Barcode> qrcodes) {
        String qrcodeResult = qrcodes.valueAt(0).displayValue;
        if (URLUtil.isValidUrl(qrcodeResult)) {
            // getQueryParameter decodes '+' as a space, so a value such as P+E+S+3+4+M comes back
            // as six space-separated tokens for the split below.
            String query = Uri.parse(qrcodeResult).getQueryParameter("a");
            if (TextUtils.isEmpty(query)) {
                showAlertMessage(getResources().getString(R.string.invalid_qr_code));
                return;
            }
            String[] output = query.split("\\s+");
            if (!isValidScannedUrl(output)) {
                showAlertMessage(getResources().getString(R.string.invalid_qr_code));
                return;
            }
            String model = output[5];
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", getUltimateLifeStyleLink(model));
            startActivity(intent);
            // Finishing here keeps the scanner out of the back stack behind the web view.
            finish();
        } else {
            showAlertMessage(getResources().getString(R.string.invalid_qr_code));
        }
    }

    /**
     * Appends the model to a fixed search URL as the text parameter, followed by a fixed source
     * tag.
     */
    private String getUltimateLifeStyleLink(String model) {
        return "https://www.appliance-store.example/search/?text=" + model + "&utm_source=Life_app";
    }

    /**
     * Registers a scanned appliance in the user's profile unless one with the same pnc and model
     * is already there. If it is, the user goes straight to the home screen.
     */
    private void handleNonConnected(SparseArray<Barcode> qrcodes) {
        String qrcodeResult = qrcodes.valueAt(0).displayValue;
        if (URLUtil.isValidUrl(qrcodeResult)) {
            String query = Uri.parse(qrcodeResult).getQueryParameter("a");
            if (TextUtils.isEmpty(query)) {
                showAlertMessage(getResources().getString(R.string.invalid_qr_code));
                return;
            }
            String[] output = query.split("\\s+");
            if (!isValidScannedUrl(output)) {
                showAlertMessage(getResources().getString(R.string.invalid_qr_code));
                return;
            }
            spinner.setVisibility(View.VISIBLE);
            String pnc = output[0];
            String elc = output[1];
            String serialNumber = output[2];
            String model = output[5];
            UserModel user = GetLocalProfile.Instance().getUser();
            boolean isAddedAppliance = false;
            // The loop does not stop at the first match. Any matching entry sets the flag, and a
            // null list counts as no match.
            if (user.getRegisteredAppliances() != null) {
                for (AllTypeAppliances appliance : user.getRegisteredAppliances()) {
                    if (appliance.getPnc().equals(pnc) && appliance.getModel().equals(model)) {
                        isAddedAppliance = true;
                    }
                }
            }
            spinner.setVisibility(View.VISIBLE);
            if (isAddedAppliance) {
                navigateToHome(user);
            } else {
                // Builds the record for the new appliance: the scanned pnc, elc, serial and model,
                // plus fixed mac, type and productType values, and today's date in yyyy-MM-dd form
                // as both the purchase and registration dates.
                JSONObject newApplianceObject = new JSONObject();
                try {
                    String displayName = getResources().getString(R.string.my_text) + " Appliance";
                    newApplianceObject.put("model", model);
                    newApplianceObject.put("pnc", pnc);
                    newApplianceObject.put("machineSrNo", serialNumber);
                    newApplianceObject.put("elc", elc);
                    newApplianceObject.put("mac", "unknown");
                    newApplianceObject.put("type", "NC");
                    // escapeJava turns quotes, backslashes and non-ASCII characters into Java
                    // escape sequences before the name goes into the JSON.
                    newApplianceObject.put("displayAs", StringEscapeUtils.escapeJava(displayName));
                    newApplianceObject.put("productType", "NCDefault");
                    Date today = Calendar.getInstance().getTime();
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    String makeDate = formatter.format(today);
                    newApplianceObject.put("purchaseDate", makeDate);
                    newApplianceObject.put("registrationDate", makeDate);
                } catch (JSONException e) {
                    spinner.setVisibility(View.GONE);
                    e.printStackTrace();
                }
                registerAppliance(newApplianceObject);
            }
        } else {
            showAlertMessage(getResources().getString(R.string.invalid_qr_code));
        }
    }

    /**
     * Validates a URL code and passes its pnc, elc and serial number to the access-point lookup.
     * The model is only logged.
     */
    private void handleEcpQrScanResult(SparseArray<Barcode> qrcodes) {
        String qrcodeResult = qrcodes.valueAt(0).displayValue;
        if (URLUtil.isValidUrl(qrcodeResult)) {
            String query = Uri.parse(qrcodeResult).getQueryParameter("a");
            if (TextUtils.isEmpty(query)) {
                Log.d("life_QR code scan result", "Scanned Appliance : Not Valid Appliance QR response");
                showAlertMessage(getResources().getString(R.string.invalid_qr_code));
                return;
            }
            String[] output = query.split("\\s+");
            if (!isValidScannedUrl(output)) {
                Log.d("life_QR code scan result", "Scanned Appliance : Not Valid Scanned data");
                showAlertMessage(getResources().getString(R.string.invalid_qr_code));
                return;
            }
            Log.d("life_QR code scan result", "Scanned Appliance : Valid Appliance QR response");
            spinner.setVisibility(View.VISIBLE);
            String pnc = output[0];
            String elc = output[1];
            String serialNumber = output[2];
            String model = output[5];
            Log.d("life_QR code scan result", "Scanned Appliance : PNC: " + pnc + " ELC: " + elc +
                    " SN : " + serialNumber + " MODEL: " + model);
            callGetApplianceSSID(pnc, elc, serialNumber);
        } else {
            Log.d("life_QR code scan result", "Scanned Appliance : Not Valid Appliance QR code");
            showAlertMessage(getResources().getString(R.string.invalid_qr_code));
        }
    }

    /**
     * Needs exactly six tokens with tokens 0, 1, 2 and 5 non-empty. Tokens 3 and 4 may be
     * anything. For example, "P E S x y M" passes, while "P E S x M" has five tokens and fails.
     * The delta branch accepts six or more pieces instead.
     */
    private boolean isValidScannedUrl(String[] output) {
        if (output == null || output.length != 6 || TextUtils.isEmpty(output[0]) || TextUtils.isEmpty(output[1]) || TextUtils.isEmpty(output[2]) || TextUtils.isEmpty(output[5])) {
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // After a grant, the layout, views and camera source are built again. On denial
            // nothing is rebuilt, and the screen stays without a running camera.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i("Camera", "CAMERA permission has now been granted. Showing preview.");
                setContentView(R.layout.activity_bar_code_scan);
                initViews();
                initCameraSource();
            }
        } else {
            // Results for other request codes go to the base class.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check covers a pause before any camera source was built.
        if (cameraSource != null) {
            cameraSource.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate too, so the first launch with permission already held builds the
        // camera source twice. The second build re-inflates the layout, so initViews must rebind
        // fields before initCameraSource attaches to the new surface.
        setContentView(R.layout.activity_bar_code_scan);
        initViews();
        initCameraSource();

    }

    /**
     * true selects torch mode and false turns the flash off.
     */
    public void switchFlashLight(boolean status) {
        cameraSource.setFlashMode(status ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
    }

    Camera camera;
    Camera.Parameters parameters;

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Codes 1, 11 and 12 are forwarded to the caller without data, and this screen closes.
        if (resultCode == 1 || resultCode == 11 || resultCode == 12) {
            setResult(resultCode);
            finish();
        } else if (resultCode == 1002 || resultCode == 1000) {
            String error_msg = data.getStringExtra("error_msg");
            Intent intent = new Intent();
            intent.putExtra("error_msg", error_msg);
            setResult(resultCode, intent);
            finish();
        }
    }

    private void showDialog(String Title, String SubTitle) {
        // Skipped while finishing, so no dialog is shown on a closing activity.
        if (!isFinishing()) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            // The dialog cannot be cancelled. The only way out is the OK button, because the
            // negative button is hidden.
            dialogBuilder.setCancelable(false);
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.alert_dialog, null);
            dialogBuilder.setView(dialogView);

            AlertDialog alert = dialogBuilder.create();
            alert.show();

            TextView title = dialogView.findViewById(R.id.title);
            TextView subtitle = dialogView.findViewById(R.id.sub_title);

            // Text is set after show through the inflated view references, which still point at
            // the views shown in the dialog.
            title.setText(Title);
            subtitle.setText(SubTitle);


            TextView confirm = dialogView.findViewById(R.id.positive_button);
            confirm.setText(getResources().getString(R.string.OK));
            confirm.setOnClickListener(view -> alert.dismiss());

            TextView cancel = dialogView.findViewById(R.id.negative_button);
            cancel.setVisibility(View.GONE);
        }
    }

    /**
     * Requests a certificate for applianceNumber with blendertoken. On success it requests a
     * random hash, stores the SSID, hash, token and appliance number under the delta keys, and
     * opens HomeNetworkScreen in delta mode for a result.
     */
    private void getBlenderCertificate() {
        GetBlenderCertificateRequest request = new GetBlenderCertificateRequest();
        request.setAppliance(applianceNumber);
        request.setToken(this.blendertoken);
        // Callbacks are observed on the io scheduler, so every view change inside them is wrapped
        // in runOnUiThread.
        getBlenderCertificate.create(request).observeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer<GetBlenderCertificateResponse>() {
            @Override
            protected void succeed(GetBlenderCertificateResponse certData) {
                Log.d("getBlenderCertificate: ", certData.getSsid().toString());
                GetRandomHashRequest req = new GetRandomHashRequest();
                req.setAppliance(applianceNumber);
                req.setToken(blendertoken);

                getRandomHash.create(req).observeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer<GetRandomHashResponse>() {
                    @Override
                    protected void succeed(GetRandomHashResponse hashData) {
                        Log.d("getRandomHash: ", "received");
                        runOnUiThread(() -> spinner.setVisibility(View.GONE));
                        SharedPreferences sp = getSharedPreferences("SharedPreferences", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("deltaSSID", certData.getSsid().toString());
                        editor.putString("deltaRandomHash", hashData.getHash().toString());
                        editor.putString("blendertoken", blendertoken);
                        editor.putString("deltaPNC", applianceNumber);
                        // commit writes synchronously, so the stored values are saved before the
                        // next screen starts.
                        editor.commit();
                        Intent intent = new Intent(BarCodeScanActivity.this, HomeNetworkScreen.class);
                        intent.putExtra("isDelta", true);
                        startActivityForResult(intent, 0);
                    }

                    @Override
                    protected void fail(Result.Error error) {
                        // A failure at either step hides the spinner and shows a generic error
                        // dialog. Nothing is stored and no screen opens.
                        Log.d("getRandomHash Error: ", "Failed");
                        String title = getString(R.string.error_title);
                        String subtitle = getString(R.string.error_subTitle);
                        runOnUiThread(() -> {
                            spinner.setVisibility(View.GONE);
                            showDialog(title, subtitle);
                        });

                    }
                });
            }

            @Override
            protected void fail(Result.Error error) {
                Log.d("getBlenderCerti Error: ", "Failed");
                String title = getString(R.string.error_title);
                String subtitle = getString(R.string.error_subTitle);
                runOnUiThread(() -> {
                    spinner.setVisibility(View.GONE);
                    showDialog(title, subtitle);
                });
            }
        });
    }

    private void getRandomHash() {
    }

    /**
     * Asks the server for an appliance's access-point data from its pnc, elc and serial number,
     * keeps the answer in EcpUtils, and opens HomeNetworkScreen.
     */
    private void callGetApplianceSSID(String pnc, String elc, String serialNumber) {
        // Offline, it shows the Wi-Fi dialog and clears detectionReceived so the next scan is
        // handled.
        if (!ApplicationUtils.isOnline(this)) {
            Log.d("life_callGetApplianceSSID", "No Internet");
            spinner.setVisibility(View.GONE);
            ApplicationUtils.showWifiDialog(this);
            detectionReceived = false;
            return;
        }
        JSONObject request = new JSONObject();
        try {
            request.put("pnc", pnc);
            request.put("elc", elc);
            request.put("srNo", serialNumber);
        } catch (Exception e) {
            Log.d("life_callGetApplianceSSID", "Not able to create request");
            // The flag is cleared here too, so a later scan can try again.
            detectionReceived = false;
            Toast.makeText(this, "Something went wrong, Please try again", Toast.LENGTH_SHORT).show();
            return;
        }
        // Results are observed on the main thread, so the spinner is changed directly without
        // runOnUiThread.
        getApSsid.create(request).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer<EcpQRScanAppliance>() {
            @Override
            protected void succeed(EcpQRScanAppliance response) throws JSONException {
                Log.d("life_callGetApplianceSSID", "Api Success : Response : " + response);
                EcpUtils.setEcpQRScanAppliance(response);
                spinner.setVisibility(View.GONE);
                Intent intent = new Intent(BarCodeScanActivity.this, HomeNetworkScreen.class);
                intent.putExtra("isDelta", false);
                startActivityForResult(intent, 0);
            }

            @Override
            protected void fail(Result.Error error) {
                Log.d("life_callGetApplianceSSID", "Api Failed error : " + error.toString());
                // Failure still opens the setup screen, but with null stored in EcpUtils so no
                // lookup data from an earlier scan is left there.
                EcpUtils.setEcpQRScanAppliance(null);
                spinner.setVisibility(View.GONE);
                Intent intent = new Intent(BarCodeScanActivity.this, HomeNetworkScreen.class);
                intent.putExtra("isDelta", false);
                startActivityForResult(intent, 0);
            }
        });
    }

    /**
     * Wraps the appliance in an add request of the form {key:"registeredAppliances_add",
     * operation:"add", values:{registeredAppliances:[appliance]}, checkParams:{}} and sends it.
     */
    private void registerAppliance(JSONObject newAppliance) {
        JSONObject requestObj = new JSONObject();
        JSONArray appliances = new JSONArray();
        appliances.put(newAppliance);
        JSONObject applianceWrapperObj = new JSONObject();
        try {
            applianceWrapperObj.put("registeredAppliances", appliances);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            requestObj.put("key", "registeredAppliances_add");
            requestObj.put("operation", "add");
            requestObj.put("values", applianceWrapperObj);
            requestObj.put("checkParams", new JSONObject());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        registerAppliance.create(requestObj).observeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer<JSONObject>() {
            @Override
            protected void succeed(JSONObject data) {
                Gson gson = new Gson();
                try {
                    // The locally built JSON, not the server reply, is turned into the model added
                    // to the profile.
                    final AllTypeAppliances userApp = gson.fromJson(String.valueOf(newAppliance), AllTypeAppliances.class);
                    updateUserAppliances(userApp);
                } catch (JsonParseException e) {
                }
            }

            @Override
            protected void fail(Result.Error error) {
                // A timed-out session logs the user out. Any other failure shows the generic
                // error, which closes this screen when confirmed.
                if (UserLoginChallengeHandler.isSessionTimedOut) {
                    runOnUiThread(() -> ApplicationUtils.appLogout(getApplicationContext(), BarCodeScanActivity.this));
                } else {
                    runOnUiThread(() -> showAlertMessage(getResources().getString(R.string.generic_error_msg)));
                }
                runOnUiThread(() -> spinner.setVisibility(View.GONE));
            }
        });
    }

    /**
     * Adds the new appliance to the local profile's list, or to a new list when the profile has
     * none, saves the profile, and goes home once the save succeeds.
     */
    private void updateUserAppliances(AllTypeAppliances newUserAppliance) {
        UserModel userData = GetLocalProfile.Instance().getUser();
        ArrayList<AllTypeAppliances> registeredAppliances = new ArrayList<>();
        if (userData.getRegisteredAppliances() != null) {
            // The profile's own list object is used when present, so the addition changes it even
            // before the save.
            registeredAppliances = userData.getRegisteredAppliances();
        }
        registeredAppliances.add(newUserAppliance);
        userData.setRegisteredAppliances(registeredAppliances);
        UpdateUserProfile.Input input = UpdateUserProfile.Input.initialize(getApplicationContext(), userData);
        updateUserProfile.create(input).observeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer<Boolean>() {
            @Override
            protected void succeed(Boolean data) {
                navigateToHome(userData);
                runOnUiThread(() -> spinner.setVisibility(View.GONE));
            }

            @Override
            protected void fail(Result.Error error) {
                runOnUiThread(() -> spinner.setVisibility(View.GONE));
                runOnUiThread(() -> showAlertMessage(getResources().getString(R.string.generic_error_msg)));
            }
        });
    }

    private void showAlertMessage(String message) {
        // Confirming the alert closes this screen. The negative action does nothing.
        ApplicationUtils.showAlertDialogWithCallback(this, getResources().getString(R.string.alert_title), message, new InputDialogListener() {
            @Override
            public void OnPositiveButtonClickWithInput(String inputvalue) {
                finish();
            }

            @Override
            public void OnNegativeButtonClick() {
            }
        });
    }

    /**
     * Opens the home screen in a cleared new task, so it becomes the only activity there. Profile
     * details go in as extras, and the auth token is passed under the password key.
     */
    private void navigateToHome(UserModel userData) {
        Intent intent = new Intent(BarCodeScanActivity.this, HomePageActivity.class);
        intent.putExtra("fname", userData.getUserDetails().getFirstName());
        intent.putExtra("lname", userData.getUserDetails().getLastName());
        intent.putExtra("mobilenumber", userData.getUserDetails().getMobileNo());
        intent.putExtra("email", userData.getUserDetails().getEmailAddress());
        intent.putExtra("password", userData.getEcpAuthToken());
        intent.putExtra("countryCode", userData.getRegion());
        // The flag is sent both after a new registration and when the appliance was already in the
        // profile.
        intent.putExtra("isFromNonConnectedRegistration", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
