/*
 * Shows one appliance's details and lets the user remove it. The appliance passed in the launching
 * intent fills the fixed fields, while the Wi-Fi fields come from the shared
 * EcpUtils.applianceNiuList map, keyed by serial number and re-read whenever a state-change event
 * arrives. Removal runs as a chain: the remove button opens a confirm dialog,
 * OnPositiveButtonClick marks the appliance hidden and calls updateAppliances, and that call's
 * success starts ECP offboarding and a profile refresh into the local store. Every offboarding
 * outcome then asks ECP to delete the appliance, and that delete's callback hides the progress
 * overlay and returns to the home page.
 */
package com.ixretra.life.app.applianceOverview.applianceInformation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixretra.ecp.client.sdk.async.EcpCallback;
import com.ixretra.ecp.client.sdk.exception.EcpError;
import com.ixretra.ecp.client.sdk.exception.EcpException;
import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;
import com.ixretra.ecp.client.sdk.util.JSONUtil;
import com.ixretra.life.app.Application;
import com.ixretra.life.app.base.BaseActivity;
import com.ixretra.life.app.connectivityguide.ConnectivityGuideActivity;
import com.ixretra.life.app.homePage.HomePageActivity;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.data.handler.UserLoginChallengeHandler;
import com.ixretra.life.data.model.talktous.Result;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.core.Empty;
import com.ixretra.life.domain.core.ResultConsumer;
import com.ixretra.life.domain.model.ConfigParsing.EcpApplianceNiuConfig;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.model.UserModel;
import com.ixretra.life.domain.usecase.user.GetLocalToken;
import com.ixretra.life.domain.usecase.user.GetUserProfile;
import com.ixretra.life.domain.usecase.user.LoadUserProfile;
import com.ixretra.life.domain.usecase.user.UpdateApplianceDetails;
import com.ixretra.life.domain.usecase.user.UpdateUserProfile;
import com.ixretra.life.domain.utils.ApplianceInformationStateChangeEvent;
import com.ixretra.life.domain.utils.ApplicationUtils;
import com.ixretra.life.domain.utils.ConnectivityGuideManager;
import com.ixretra.life.domain.utils.DialogListener;
import com.ixretra.life.domain.utils.IConnectivityGuideListener;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the DialogListener for the remove-confirmation dialog opened in initViews, and as the
 * IConnectivityGuideListener that receives the guide list requested in initViews.
 */
public class ApplianceInformationActivity extends BaseActivity implements DialogListener, IConnectivityGuideListener {

    /**
     * Injected in onCreate before initViews runs, which is required because initViews calls it
     * straight away.
     */
    @Inject
    ConnectivityGuideManager connectivityGuideManager;
    /**
     * Read from the intent in onCreate and used by nearly every method. OnPositiveButtonClick
     * changes its status fields in place, and the offboard callbacks later read pnc, elc, serial
     * number and MAC from this same object.
     */
    private AllTypeAppliances appliance;
    @Inject
    UpdateApplianceDetails updateApplianceDetails;
    @Inject
    GetUserProfile getUserProfile;
    @Inject
    UpdateUserProfile updateUserProfile;
    @Inject
    LoadUserProfile loadUserProfile;
    private ImageView applianceIcon;
    /**
     * Value labels that setData fills from the appliance and setDataFromStateChange fills from the
     * Wi-Fi details. Each is bound in initViews, so both fill methods must run after it.
     */
    private TextView pnc, productType, modelNo, serialNo, connectionStatus, signalStrength, ssid, ipAddress, registeredDate, firmware, macAddress, displayAs;
    private Toolbar toolbar;
    private RelativeLayout progressBarLayout;
    /**
     * Copy of this appliance's entry in EcpUtils.applianceNiuList. It stays null until fetchData
     * finds a matching serial number.
     */
    private EcpApplianceNiuConfig currentApplianceNiuDetails;
    /**
     * Starts false and is only ever set to true, in connectivityGuide, once a non-empty guide list
     * arrives. The reset-Wi-Fi dialog reads it to choose between opening the guide and showing an
     * error.
     */
    private boolean isConnectivityGuideAvailable = false;
    private Button removeBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens before initViews and fetchData, because both use injected or bound
        // fields.
        setContentView(R.layout.activity_appliance_information);
        ((Application) getApplication()).getAppComponent().inject(this);

        // The extra must be present: initViews, setApplianceIcon and setData dereference appliance
        // without a null check.
        appliance = (AllTypeAppliances) getIntent().getSerializableExtra("applianceDetails");
        // Views are bound before fetchData, because fetchData writes straight into the Wi-Fi
        // labels.
        initViews();
        fetchData();

    }

    /**
     * Delivered on the main thread, so fetchData can update views directly. Each event re-reads
     * the shared map, which picks up Wi-Fi values that changed after the screen opened.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onStateChangeUpdateReceived(ApplianceInformationStateChangeEvent applianceEvent) {
        if (applianceEvent != null) {
            fetchData();
        }

    }

    /**
     * Binds the toolbar, overlay and labels, fills the fields that come from the appliance, and
     * wires the remove button. The order matters: each label must be found before setData writes
     * to it.
     */
    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.appliance_information_title));
        toolbar.setTitleTextAppearance(this, R.style.toolbar);
        // Toolbar navigation closes this screen and does nothing else.
        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });

        // Asynchronous request whose result comes back through connectivityGuide. It can still be
        // in flight when the user reaches the reset-Wi-Fi dialog.
        connectivityGuideManager.getConnectivityGuideList(this, this);
        progressBarLayout = findViewById(R.id.progress_bar_layout);

        applianceIcon = findViewById(R.id.iv_appliance);
        setApplianceIcon();

        displayAs = findViewById(R.id.display_as_value);
        registeredDate = findViewById(R.id.reg_date_value);
        pnc = findViewById(R.id.pnc_value);
        productType = findViewById(R.id.product_type_value);
        modelNo = findViewById(R.id.model_no_value);
        productType = findViewById(R.id.product_type_value);
        serialNo = findViewById(R.id.serial_no_value);
        ssid = findViewById(R.id.ssid_value);
        ipAddress = findViewById(R.id.ip_address_value);
        connectionStatus = findViewById(R.id.conn_status_value);
        signalStrength = findViewById(R.id.signal_strength_value);
        macAddress = findViewById(R.id.mac_address_value);
        firmware = findViewById(R.id.firmware_value);
        setData();

        removeBtn = findViewById(R.id.remove_btn);
        removeBtn.setOnClickListener(view -> {
            // This activity is passed as the DialogListener, so the yes button leads to
            // OnPositiveButtonClick and the cancel button to the empty OnNegativeButtonClick.
            ApplicationUtils.showDialog(this, this, getString(R.string.remove_appliance_dialog_title), getString(R.string.remove_appliance_dialog_subtitle), getString(R.string.btn_yes), getString(R.string.dialog_cancel));
        });
    }

    /**
     * Picks the drawable from getSdi(), which must be non-null because equals is called on it. Any
     * code not listed falls back to the washer image. For "SO", getDisplayAs() decides between the
     * upper and lower oven images: only the exact text "UPPER OVEN" gives the upper one.
     */
    private void setApplianceIcon() {
        if (appliance.getSdi().equals("WM")) {
            applianceIcon.setImageResource(R.drawable.washer);
        } else if (appliance.getSdi().equals("WD")) {
            applianceIcon.setImageResource(R.drawable.washer_dryer);
        } else if (appliance.getSdi().equals("TD"))
            applianceIcon.setImageResource(R.drawable.dryer);
        else if (appliance.getSdi().equals("CR")) {
            applianceIcon.setImageResource(R.drawable.fridge);
        } else if (appliance.getSdi().equals("ASIR")) {
            applianceIcon.setImageResource(R.drawable.aircon);
        } else if (appliance.getSdi().equals("MASTER9")) {
            applianceIcon.setImageResource(R.drawable.blender);
        } else if (appliance.getSdi().equals("PUREA9")) {
            applianceIcon.setImageResource(R.drawable.green);
        } else if (appliance.getSdi().equals("OV")) {
            applianceIcon.setImageResource(R.drawable.oven);
        } else if (appliance.getSdi().equals("SO")) {
            if (appliance.getDisplayAs().equals("UPPER OVEN")) {
                applianceIcon.setImageResource(R.drawable.upper_oven);
            } else {
                applianceIcon.setImageResource(R.drawable.lower_oven);
            }
        } else if (appliance.getSdi().equals("AC")) {
            applianceIcon.setImageResource(R.drawable.purifier);
        } else {
            applianceIcon.setImageResource(R.drawable.washer);
        }
    }

    /**
     * Copies the appliance's fixed fields into their labels. The connected status is lower-cased
     * and then capitalized, so "CONNECTED" shows as "Connected"; getConnectedStatus() must be
     * non-null for toLowerCase to work.
     */
    private void setData() {
        displayAs.setText(appliance.getDisplayAs());

        try {
            // The registration date is read in year-month-day order and shown in day-month-year
            // order. If it does not parse, the exception is logged and the label keeps its layout
            // text.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = dateFormat.parse(appliance.getRegistrationDate());
            SimpleDateFormat dateFormat2 = new SimpleDateFormat("dd-MM-yyyy");
            String dateStr = dateFormat2.format(date);
            registeredDate.setText(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        pnc.setText(appliance.getPnc());
        productType.setText(appliance.getProductType());
        modelNo.setText(appliance.getModel());
        serialNo.setText(appliance.getMachineSrNo());
        String connectedStatus = appliance.getConnectedStatus();
        connectionStatus.setText(StringUtils.capitalize(connectedStatus.toLowerCase()));
        macAddress.setText(appliance.getMac());
    }

    /**
     * When the map has no entry for this serial number, nothing changes:
     * currentApplianceNiuDetails keeps its previous value and the Wi-Fi labels keep their text.
     */
    private void fetchData() {
        if (EcpUtils.applianceNiuList.containsKey(appliance.getMachineSrNo())) {
            Gson gson = new Gson();
            // The Gson round trip turns whatever object the map holds into an
            // EcpApplianceNiuConfig, carrying over the JSON fields whose names match.
            String json = gson.toJson(EcpUtils.applianceNiuList.get(appliance.getMachineSrNo()));
            currentApplianceNiuDetails = gson.fromJson(json, EcpApplianceNiuConfig.class);
            setDataFromStateChange();
        }
    }

    /**
     * Each Wi-Fi field is written only when its value is non-null, so a missing value leaves the
     * label's previous text. A value that is present but empty shows as "-", for the IP address
     * and firmware only.
     */
    private void setDataFromStateChange() {
        if (currentApplianceNiuDetails != null) {
            if (currentApplianceNiuDetails.getSsid() != null)
                ssid.setText(currentApplianceNiuDetails.getSsid());
            if (currentApplianceNiuDetails.getIpAddress() != null) {
                if (!TextUtils.isEmpty(currentApplianceNiuDetails.getIpAddress()))
                    ipAddress.setText(currentApplianceNiuDetails.getIpAddress());
                else {
                    ipAddress.setText("-");
                }
            }
            // The key is split on the fixed prefix and the part after it is kept. For example, a
            // key ending in "steps.VeryGood" shows "Very Good ", and a suffix other than the two
            // rewritten ones is shown unchanged.
            if (currentApplianceNiuDetails.getLinkQualityIndicator() != null && currentApplianceNiuDetails.getLinkQualityIndicator().getLocalizationKey() != null) {
                if (currentApplianceNiuDetails.getLinkQualityIndicator().getLocalizationKey().contains("com.ixretra.HaclV4.LinkQualityIndicator.steps.")) {
                    String signalStrengthStr = currentApplianceNiuDetails.getLinkQualityIndicator().getLocalizationKey().split("com.ixretra.HaclV4.LinkQualityIndicator.steps.")[1];
                    if (signalStrengthStr.equals("VeryGood")) {
                        signalStrengthStr = "Very Good";
                    } else if (signalStrengthStr.equals("VeryPoor")) {
                        signalStrengthStr = "Very Poor";
                    }
                    signalStrength.setText(signalStrengthStr + " ");
                }
                // Runs whenever the key is non-null, even if the key lacks the prefix. In that
                // case the icon updates but the text keeps its previous value.
                setWifiSignalStrengthImage(currentApplianceNiuDetails.getLinkQualityIndicator().getValue());
            }
            if (currentApplianceNiuDetails.getFirmwareVer() != null) {
                if (!TextUtils.isEmpty(currentApplianceNiuDetails.getFirmwareVer()))
                    firmware.setText(currentApplianceNiuDetails.getFirmwareVer());
                else {
                    firmware.setText("-");
                }
            }
        }
    }

    /**
     * Sets the icon at the end of the signal label from the string value. Values "4" and "5" share
     * the top icon, and any other value leaves the current icon in place. The value must be
     * non-null, because switching on a null String throws.
     */
    private void setWifiSignalStrengthImage(String value) {

        switch (value) {
            case "0":
                signalStrength.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.ic_signal0), null);
                break;
            case "1":
                signalStrength.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.ic_signal1), null);
                break;
            case "2":
                signalStrength.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.ic_signal2), null);
                break;
            case "3":
                signalStrength.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.ic_signal3), null);
                break;
            case "4":
            case "5":
                signalStrength.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.ic_signal4), null);
                break;
            default:
                break;
        }
    }

    /**
     * While the overlay is visible, FLAG_NOT_TOUCHABLE stops the window from receiving touches, so
     * the user cannot start a second removal. Every path that ends a request has to call this with
     * false to restore input.
     */
    private void updateProgressBarLayout(boolean isVisible) {
        if (isVisible) {
            progressBarLayout.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            progressBarLayout.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Override
    public void connectivityGuide(List<Result> resultList) {
        // A null or empty list leaves the flag unchanged.
        if (resultList != null && !resultList.isEmpty()) {
            isConnectivityGuideAvailable = true;
        }
    }

    /**
     * Shown when offboarding fails. The dialog is not cancelable, so the user must press one of
     * its two buttons.
     */
    private void showResetApplianceWifiAlert() {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setCancelable(false);
        View dialogView = getLayoutInflater().inflate(R.layout.alert_dialog_verticle_button, null);
        dialogBuilder.setView(dialogView);

        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
        TextView titleTextView = dialogView.findViewById(com.facebook.R.id.title);
        TextView subTitleTextView = dialogView.findViewById(R.id.sub_title);
        titleTextView.setText(getString(R.string.reset_appliance_wifi));
        subTitleTextView.setText(getString(R.string.reset_appliance_wifi_message));
        TextView positiveButton = dialogView.findViewById(R.id.positive_button);
        positiveButton.setText(getString(R.string.connectivity_guide_button_text));
        positiveButton.setOnClickListener(view -> {
            // Opens the connectivity guide only if connectivityGuide has already received a
            // non-empty list; otherwise an error dialog is shown. The dialog is dismissed in both
            // cases.
            if (isConnectivityGuideAvailable)
                startActivity(new Intent(this, ConnectivityGuideActivity.class));
            else
                ApplicationUtils.showAlertDialog(this, getResources().getString(R.string.error_title), getResources().getString(R.string.error_10));
            alertDialog.dismiss();
        });

        TextView negativeButton = dialogView.findViewById(R.id.negative_button);
        negativeButton.setText(getString(R.string.dialog_cancel));
        // Cancel leaves this screen for the home page.
        negativeButton.setOnClickListener(view -> {
            alertDialog.dismiss();
            launchHomePage();
        });
    }

    /**
     * Receives the offboarding result. Both outcomes build the same appliance number from the
     * activity's appliance and request deletion with deleteECPApplianceCallback, so the home page
     * is launched in either case.
     */
    EcpCallback<Boolean> offBoardECPApplianceCallback = new EcpCallback<Boolean>() {
        @Override
        public void onSuccess(Boolean offBoardApplianceResponse) {
            Log.d("Delete Appliance", "Offboard API success response-- " + offBoardApplianceResponse);
            EcpApplianceNumber ecpApplianceSerialNo = new EcpApplianceNumber.Builder()
                    .pnc(ApplianceInformationActivity.this.appliance.getPnc())
                    .elc(ApplianceInformationActivity.this.appliance.getElc())
                    .serialNo(ApplianceInformationActivity.this.appliance.getMachineSrNo())
                    .macAddress(ApplianceInformationActivity.this.appliance.getMac())
                    .build();
            EcpUtils.Instance(ApplianceInformationActivity.this.getApplicationContext()).mApplianceManager.deleteApplianceAsync(deleteECPApplianceCallback, ecpApplianceSerialNo);
        }

        @Override
        public void onFailure(EcpError ecpError) {
            Log.d("Delete Appliance", "Offboard API error response-- " + ecpError.toString());
            EcpApplianceNumber ecpApplianceSerialNo = new EcpApplianceNumber.Builder()
                    .pnc(ApplianceInformationActivity.this.appliance.getPnc())
                    .elc(ApplianceInformationActivity.this.appliance.getElc())
                    .serialNo(ApplianceInformationActivity.this.appliance.getMachineSrNo())
                    .macAddress(ApplianceInformationActivity.this.appliance.getMac())
                    .build();
            EcpUtils.Instance(ApplianceInformationActivity.this.getApplicationContext()).mApplianceManager.deleteApplianceAsync(deleteECPApplianceCallback, ecpApplianceSerialNo);

            // Runs on the UI thread because it touches views from the SDK callback. This makes a
            // failed offboard show the reset-Wi-Fi dialog alongside the deletion already
            // requested.
            runOnUiThread(() -> {
                updateProgressBarLayout(false);
                showResetApplianceWifiAlert();
            });
        }
    };

    /**
     * Builds the appliance number from the appliance passed in and starts async offboarding. If
     * the call throws EcpException, it takes the same path as the failure callback: delete the
     * appliance, hide the overlay and show the reset-Wi-Fi dialog.
     */
    private void offBoardECPAppliance(AllTypeAppliances appliance) {

        EcpApplianceNumber ecpApplianceSerialNo = new EcpApplianceNumber.Builder()
                .pnc(appliance.getPnc())
                .elc(appliance.getElc())
                .serialNo(appliance.getMachineSrNo())
                .macAddress(appliance.getMac())
                .build();

        try {
            Log.d("Delete Appliance", "Offboard API request--" + JSONUtil.toJson(ecpApplianceSerialNo));
            EcpUtils.Instance(getApplicationContext()).ecpOnboardingManager.offboardApplianceAsync(offBoardECPApplianceCallback, ecpApplianceSerialNo);
        } catch (EcpException e) {
            Log.d("Delete Appliance", "Offboard API catch block -- " + e.toString());
            EcpUtils.Instance(getApplicationContext()).mApplianceManager.deleteApplianceAsync(deleteECPApplianceCallback, ecpApplianceSerialNo);

            runOnUiThread(() -> {
                updateProgressBarLayout(false);
                showResetApplianceWifiAlert();
            });
        }
    }

    /**
     * Sends the server update that hides the appliance. The request has the form {"values":
     * {"registeredAppliances": [appliance]}, "checkParams": [mac, serial, pnc], "token": ...}, and
     * the appliance JSON is the Gson form of the object with connectedStatus and status removed.
     * The overlay turns on first; each later path turns it off, except a getUserProfile failure
     * without session timeout, which leaves that to the delete callback.
     */
    public void updateAppliances(AllTypeAppliances appliance) {
        updateProgressBarLayout(true);
        try {
            JSONObject applianceJsonObject = new JSONObject(new Gson().toJson(appliance));
            if (applianceJsonObject.has("connectedStatus")) {
                applianceJsonObject.remove("connectedStatus");
            }
            if (applianceJsonObject.has("status")) {
                applianceJsonObject.remove("status");
            }

            JSONObject requestJsonObject = new JSONObject();

            JSONArray applianceArray = new JSONArray();
            applianceArray.put(applianceJsonObject);

            JSONObject registeredAppliances = new JSONObject();
            registeredAppliances.put("registeredAppliances", applianceArray);

            JSONArray checkParamsArray = new JSONArray();
            checkParamsArray.put(appliance.getMac());
            checkParamsArray.put(appliance.getMachineSrNo());
            checkParamsArray.put(appliance.getPnc());

            requestJsonObject.put("values", registeredAppliances);
            requestJsonObject.put("checkParams", checkParamsArray);
            Log.d("update request- ", requestJsonObject.toString());
            // The token is added after the log call, so the logged request does not contain it.
            requestJsonObject.put("token", GetLocalToken.Instance().getUserSession().getAuthToken());

            // Results are observed on Schedulers.io(), so both consumers below run off the main
            // thread. That is why every view change inside them goes through runOnUiThread.
            updateApplianceDetails.create(requestJsonObject)
                    .observeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultConsumer<JSONObject>() {
                        @Override
                        protected void succeed(JSONObject result) {
                            Log.d("Delete Appliance", "updateAppliance API success response-- " + result.toString());
                            //Call offboard ECP Appliance
                            offBoardECPAppliance(appliance);

                            getUserProfile.create(Empty.VALUE)
                                    .observeOn(Schedulers.io())
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new ResultConsumer<UserModel>() {
                                        @Override
                                        protected void succeed(UserModel data) {
                                            Log.d("Delete Appliance", "getUserProfile API success");
                                            updateJSONStoreData(data);
                                        }

                                        // Outside a session timeout, a profile fetch failure is
                                        // only logged.
                                        @Override
                                        protected void fail(com.ixretra.life.domain.core.Result.Error error) {
                                            Log.d("Delete Appliance", "getUserProfile API failure");
                                            if (UserLoginChallengeHandler.isSessionTimedOut) {
                                                runOnUiThread(() -> {
                                                    updateProgressBarLayout(false);
                                                    ApplicationUtils.appLogout(getApplicationContext(), ApplianceInformationActivity.this);
                                                });
                                            }
                                        }
                                    });
                        }

                        @Override
                        protected void fail(com.ixretra.life.domain.core.Result.Error error) {
                            Log.d("Delete Appliance", "updateAppliance API failure response-- " + error.toString());
                            // A session timeout logs the user out. Any other failure shows a
                            // generic error and leaves the appliance and this screen as they were.
                            if (UserLoginChallengeHandler.isSessionTimedOut) {
                                runOnUiThread(() -> {
                                    updateProgressBarLayout(false);
                                    ApplicationUtils.appLogout(getApplicationContext(), ApplianceInformationActivity.this);
                                });
                            } else {
                                runOnUiThread(() -> {
                                    updateProgressBarLayout(false);
                                    ApplicationUtils.showAlertDialog(ApplianceInformationActivity.this, getResources().getString(R.string.alert_title), getResources().getString(R.string.generic_error_msg));
                                });
                            }
                        }
                    });
        } catch (Exception e) {
            Log.d("Error sync", e.toString());
            runOnUiThread(() -> {
                ApplicationUtils.showAlertDialog(ApplianceInformationActivity.this, getResources().getString(R.string.alert_title), getResources().getString(R.string.generic_error_msg));
                updateProgressBarLayout(false);
            });
        }
    }

    /**
     * The final step of every removal path. Success and failure are handled the same way: hide the
     * overlay and go to the home page.
     */
    EcpCallback<Void> deleteECPApplianceCallback = new EcpCallback<Void>() {
        @Override
        public void onSuccess(Void aVoid) {
            runOnUiThread(() -> {
                updateProgressBarLayout(false);
                launchHomePage();
            });
            Log.d("Delete Appliance", "Delete API success");
        }

        @Override
        public void onFailure(EcpError ecpError) {
            runOnUiThread(() -> {
                updateProgressBarLayout(false);
                launchHomePage();
            });
            Log.d("Delete Appliance", "Delete API error-- " + ecpError.toString());
        }
    };

    /**
     * Updates the local store in three steps: load the profile, write the fetched UserModel when
     * LoadUserProfile.documentId is set, then load again. If documentId is null after the first
     * load, the write is skipped. Every failure here is only logged and does not reach the user.
     */
    private void updateJSONStoreData(UserModel value) {

        loadUserProfile.create(LoadUserProfile.Input.initialize(getApplicationContext()))
                .observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer<UserModel>() {
            @Override
            protected void succeed(UserModel data) {
                Log.d("Delete Appliance", "loadUserProfile 1 JSONStore success");
                if (LoadUserProfile.documentId != null) {
                    updateUserProfile.create(UpdateUserProfile.Input.initialize(getApplicationContext(), value))
                            .observeOn(Schedulers.io())
                            .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer<Boolean>() {
                        @Override
                        protected void succeed(Boolean data) {
                            Log.d("Delete Appliance", "updateUserProfile JSONStore response-- " + data.toString());
                            loadUserProfile.create(LoadUserProfile.Input.initialize(getApplicationContext()))
                                    .observeOn(Schedulers.io())
                                    .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer<UserModel>() {
                                @Override
                                protected void succeed(UserModel data) {
                                    Log.d("Delete Appliance", "loadUserProfile,updated JSONStore fetched ");

                                }

                                @Override
                                protected void fail(com.ixretra.life.domain.core.Result.Error error) {
                                    Log.d("Delete Appliance", "loadUserProfile,updated JSONStore fetch failure " + error.toString());
                                }
                            });
                        }

                        @Override
                        protected void fail(com.ixretra.life.domain.core.Result.Error error) {
                            Log.d("Delete Appliance", "updateUserProfile JSONStore error-- " + error.toString());
                        }
                    });
                }
            }

            @Override
            protected void fail(com.ixretra.life.domain.core.Result.Error error) {
                Log.d("Delete Appliance", "loadUserProfile 1 JSONStore error-- " + error.toString());
            }
        });
    }

    /**
     * Only the sdi codes WM, WD, TD, CR, OV and SO start removal; for any other code, confirming
     * does nothing. The four status changes go into the JSON that updateAppliances sends.
     */
    @Override
    public void OnPositiveButtonClick() {
        if (appliance.getSdi().equals("WM") || appliance.getSdi().equals("WD") || appliance.getSdi().equals("TD") || appliance.getSdi().equals("CR") || appliance.getSdi().equals("OV") || appliance.getSdi().equals("SO")) {
            appliance.setOnBoardStatus("hidden");
            appliance.setWifiConnected("unknown");
            appliance.setEnrolled("unknown");
            appliance.setEcpRegistered("unknown");
            updateAppliances(appliance);
        }
    }

    @Override
    public void OnNegativeButtonClick() {

    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP clears the activities above HomePageActivity, this one included,
     * when it is already in the back stack, instead of adding another home page on top.
     */
    private void launchHomePage() {
        Intent intent = new Intent(ApplianceInformationActivity.this, HomePageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
