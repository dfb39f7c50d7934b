/*
 * Runs one appliance onboarding from start to finish. onCreate reads the chosen appliance from
 * preferences and the Wi-Fi details from intent extras, takes a last-known location, arms a
 * 6-minute abort timer and calls provisionAppliance. That method starts SDK provisioning on a
 * background thread. On success, the callback reconnects the phone to the home network and
 * registers the appliance with the SDK on a second thread. It then adds a new entry to the cloud
 * profile, or updates the matching entry, and saves the refreshed profile locally through
 * updateJSONStoreData. The paths share the timer handler, the onboardingSuccessful and
 * isRegistered flags, and the built request objects. Most paths end by cancelling the timer,
 * setting a result code (11, 1000 or 1002, some with an "error_code" extra) and finishing.
 */
package com.ixretra.life.app.onboarding;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixretra.ecp.client.sdk.async.EcpCallback;
import com.ixretra.ecp.client.sdk.exception.EcpError;
import com.ixretra.ecp.client.sdk.exception.EcpException;
import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;
import com.ixretra.ecp.client.sdk.model.onboarding.model.OnboardeeInfo;
import com.ixretra.ecp.client.sdk.model.onboarding.request.EcpProvisioningRequest;
import com.ixretra.ecp.client.sdk.model.usermanagement.request.model.EcpAppliance;
import com.ixretra.ecp.client.sdk.util.TextUtils;
import com.ixretra.life.app.Application;
import com.ixretra.life.app.appConstants.Constants;
import com.ixretra.life.app.base.BaseActivity;
import com.ixretra.life.app.connectivityguide.ConnectivityGuideActivity;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.data.handler.UserLoginChallengeHandler;
import com.ixretra.life.data.model.talktous.Result;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.core.Empty;
import com.ixretra.life.domain.core.ResultConsumer;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.model.UserModel;
import com.ixretra.life.domain.usecase.user.GetLocalProfile;
import com.ixretra.life.domain.usecase.user.GetLocalToken;
import com.ixretra.life.domain.usecase.user.GetUserProfile;
import com.ixretra.life.domain.usecase.user.LoadUserProfile;
import com.ixretra.life.domain.usecase.user.RegisterAppliance;
import com.ixretra.life.domain.usecase.user.SaveUserProfile;
import com.ixretra.life.domain.usecase.user.UpdateAppliance;
import com.ixretra.life.domain.usecase.user.UpdateUserProfile;
import com.ixretra.life.domain.utils.ApplicationUtils;
import com.ixretra.life.domain.utils.ConnectivityGuideManager;
import com.ixretra.life.domain.utils.ErrorLogManager;
import com.ixretra.life.domain.utils.IConnectivityGuideListener;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.text.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Onboarding appliances to the Cloud handled here.
 */
public class ConnectingScreensActivity extends BaseActivity implements IConnectivityGuideListener {
    /**
     * Filled from intent extras in onCreate. The provisioning success path reads the target SSID
     * and password again from the "SharedPreferences" file into same-named locals, so these two
     * fields are not what connectToWifi uses.
     */
    private String targetNetworkSSID;
    private String targetNetworkPassword;
    private String applianceSSID;
    private String applianceName;
    /**
     * English product name from Constants.getApplianceNamesInEnglish, written as "productType" in
     * the cloud appliance record.
     */
    private String cloudantApplianceName;
    /**
     * Read from the appliance-selection preferences and copied as-is into the "sdi" field of the
     * appliance record.
     */
    private String sdi;
    private AnimationDrawable connectingAnimation;
    private AnimationDrawable connectingToCloudAnimation;
    private TextView connectivityGuide;
    Context context;
    AppCompatTextView tvConnectingTitle;
    AppCompatTextView tvConnectingSubTitle;
    private ImageView imageView;
    /**
     * Set to true when the registered appliance matches an entry in the local profile; this picks
     * the update path over the add path. As a field it keeps its value for the life of the
     * activity.
     */
    Boolean isRegistered = false;
    /**
     * Built on the register thread just before registration and serialized into the error log when
     * registration fails. It is still null if the failure happens before the builder runs.
     */
    private EcpAppliance ecpAppliance;
    @Inject
    GetUserProfile getUserProfile;
    @Inject
    RegisterAppliance registerAppliance;
    @Inject
    UpdateAppliance updateAppliance;
    @Inject
    LoadUserProfile loadUserProfile;
    @Inject
    SaveUserProfile saveUserProfile;
    @Inject
    UpdateUserProfile updateUserProfile;
    @Inject
    ConnectivityGuideManager connectivityGuideManager;
    @Inject
    ErrorLogManager errorLogManager;
    WifiManager wifiManager;
    /**
     * Holds the pending abort runnable from onCreate; every removeCallbacksAndMessages(null) call
     * cancels it.
     */
    Handler timeoutHandler;
    /**
     * Kept as strings because they go straight into the JSON appliance record; "0.0" is the
     * fallback when no location is known.
     */
    String lastLatitude, lastLongitude;
    Location gps_location;
    Location network_location;
    private ProgressBar spinner;
    /**
     * Read from the "is_AJ" extra. It is one of the three conditions that keep the register thread
     * polling for connectivity.
     */
    boolean isAJ = false;

    /**
     * Delay in milliseconds before the abort runnable fires: 360000 / 1000 / 60 = 6 minutes.
     */
    int onboardingTimeout = 360000;
    /**
     * Set to true only after the profile fetch that follows a cloud add or update succeeds; the
     * timer runnable skips the abort when it is true.
     */
    boolean onboardingSuccessful = false;

    /**
     * Built on the onboarding thread; serialized into the error log if provisioning fails.
     */
    private EcpProvisioningRequest provisioningRequest;
    private String authType;
    private String regionCode;
    private Thread onboardingThread;
    /**
     * Starts false and becomes true only when the connectivity guide callback delivers a non-empty
     * list; the guide link checks it on every click.
     */
    private boolean isConnectivityGuideAvailable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Application) getApplication()).getAppComponent().inject(this);
        setContentView(R.layout.activity_connecting_screens);
        context = getApplicationContext();
        // Loads the guide list asynchronously with this activity as the listener. Until
        // connectivityGuide(...) reports a non-empty list, tapping the guide link shows an error
        // dialog instead of opening the guide.
        connectivityGuideManager.getConnectivityGuideList(getApplicationContext(), this);
        spinner = findViewById(R.id.loading_spinner);
        connectivityGuide = (TextView) findViewById(R.id.connectivity_guide);
        connectivityGuide.setOnClickListener((l) -> {
            if (isConnectivityGuideAvailable) {
                Intent connectivityGuideScreen = new Intent(ConnectingScreensActivity.this, ConnectivityGuideActivity.class);
                startActivity(connectivityGuideScreen);
            } else {
                ApplicationUtils.showAlertDialog(ConnectingScreensActivity.this, getResources().getString(R.string.error_title), getResources().getString(R.string.error_10));
            }
        });
        imageView = findViewById(R.id.image);
        tvConnectingTitle = findViewById(R.id.connect_title);
        tvConnectingSubTitle = findViewById(R.id.connect_sub_title);
        imageView.setBackgroundResource(R.drawable.animation);
        // The cast works only because R.drawable.animation is set as the background just above and
        // inflates to an AnimationDrawable.
        connectingAnimation = (AnimationDrawable) imageView.getBackground();
        // The file name and keys must match the spelling used by whatever wrote them, misspellings
        // included.
        SharedPreferences applianceSP = getSharedPreferences("ApplainceSelectionPreferance", MODE_PRIVATE);
        Log.d("ApplainceSelec : ", String.valueOf(applianceSP));
        applianceName = applianceSP.getString("ApplainceName", null);
        sdi = applianceSP.getString("sdi", null);
        // Converts the possibly localized display name from preferences to the English form stored
        // in the cloud record.
        cloudantApplianceName = Constants.getApplianceNamesInEnglish(applianceName, this);
        // Uses the application context for the WifiManager so the service is not tied to this
        // activity's context.
        wifiManager = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        Bundle extras = getIntent().getExtras();
        // Without extras the SSID, password, appliance SSID and authType stay null and isAJ stays
        // false, yet provisioning is still started at the end of onCreate.
        if (extras != null) {
            //retrieve intent data
            targetNetworkSSID = extras.getString("targetNetworkSSID");
            targetNetworkPassword = extras.getString("targetNetworkPassword");
            applianceSSID = extras.getString("applianceSSID");

            authType = extras.getString("authType");
            isAJ = extras.getBoolean("is_AJ");
        }

        // Location
        LocationManager lm = (LocationManager)
                getSystemService(Context.LOCATION_SERVICE);
        // Any exception from the location service is printed and swallowed, leaving both locations
        // null so the "0.0" fallback applies.
        try {
            // Without the permission the locations stay null and the coordinates below are "0.0"
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                gps_location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                network_location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // GPS is preferred over the network provider. For example, a GPS fix at 48.1, 11.5 gives
        // "48.1" and "11.5", even when a network fix also exists.
        if (gps_location != null) {
            lastLatitude = String.valueOf(gps_location.getLatitude());
            lastLongitude = String.valueOf(gps_location.getLongitude());
        } else if (network_location != null) {
            lastLatitude = String.valueOf(network_location.getLatitude());
            lastLongitude = String.valueOf(network_location.getLongitude());
        } else {
            lastLatitude = "0.0";
            lastLongitude = "0.0";
        }

        onboardingSuccessful = false;
        // The Handler is created on the main thread here, so the abort runnable runs on the main
        // thread.
        timeoutHandler = new Handler();
        // Fires once after onboardingTimeout. If onboarding has not been marked successful by
        // then, it asks the SDK to abort and finishes with result 1000.
        timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Abort provisioning when onboarding has not finished in time
                if (!onboardingSuccessful) {
                    try {
                        // Both abort outcomes end the same way, with result 1000 and error_code
                        // "ECPW007". A failed abort is only logged first.
                        EcpUtils.Instance(context).ecpOnboardingManager.abortProvisioning(new EcpCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean data) {
                                // abort onboarding success
                                Intent timeoutScreen = new Intent();
                                timeoutScreen.putExtra("error_code", "ECPW007");
                                setResult(1000, timeoutScreen);
                                ConnectingScreensActivity.this.finish();
                            }

                            @Override
                            public void onFailure(EcpError ecpError) {
                                try {
                                    JSONObject ecpErrorObj = new JSONObject(new Gson().toJson(ecpError));
                                    errorLogManager.setErrorLogging(context, "abortProvisioning", null, ecpErrorObj);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                Intent timeoutScreen = new Intent();
                                timeoutScreen.putExtra("error_code", "ECPW007");
                                setResult(1000, timeoutScreen);
                                ConnectingScreensActivity.this.finish();
                            }
                        });
                    } catch (EcpException e) {
                        e.printStackTrace();
                    }
                }

            }
        }, onboardingTimeout);

        // Passes the extras read above; see provisionAppliance for which ones reach the
        // provisioning request.
        provisionAppliance(applianceSSID, targetNetworkSSID, targetNetworkPassword, authType);
    }

    @Override
    public void connectivityGuide(List<Result> connectivityGuide) {
        if (connectivityGuide != null && !connectivityGuide.isEmpty()) {
            isConnectivityGuideAvailable = true;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (resultCode == 1) {
            setResult(1);
            finish();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        connectingAnimation.start();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                connectingAnimation.start();
            }
        }, 5000);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                imageView.setBackgroundResource(R.drawable.connect_to_cloud_animation);
                tvConnectingTitle.setText(getResources().getString(R.string.connecting_to_cloud));
                tvConnectingSubTitle.setText(getResources().getString(R.string.connect_to_cloud_msg));
                Typeface myCustomFont = ResourcesCompat.getFont(ConnectingScreensActivity.this, R.font.electroluxsans_regular);
                tvConnectingSubTitle.setTypeface(myCustomFont);
                // The new background comes from connect_to_cloud_animation, which must be an
                // animation-list for this cast to succeed.
                connectingToCloudAnimation = (AnimationDrawable) imageView.getBackground();
                connectingAnimation.stop();
                connectingToCloudAnimation.start();
            }
        }, 5000);
    }

    /**
     * Builds the onboarding callback, which holds the whole rest of the flow, then starts a thread
     * that sends the provisioning request. Of the four parameters, only targetPassword goes into
     * the request; the Wi-Fi network and onboardable objects come from the EcpUtils instance.
     */
    public void provisionAppliance(String applianceSSID, String targetSsid, String targetPassword, String authType) {
        //Low level - Onboarding Callback
        EcpCallback onBoardingCallback = new EcpCallback<EcpApplianceNumber>() {
            @Override
            public void onProgress(OnboardeeInfo info) {
                // Progress updates from the SDK are only logged; the on-screen animation runs on
                // its own timers in onWindowFocusChanged.
                Log.d("life_onProgress", info.toString());
            }

            @Override
            public void onSuccess(EcpApplianceNumber applianceNumber) {
                Log.d("life_provisionSuccess", "success");
                JSONObject applianceObj = new JSONObject();
                try {
                    // Prefixes the localized "my_text" string and a space to the appliance name.
                    // For example, "My" and "Oven" give "My Oven".
                    String applianceNameWithMyText = getResources().getString(R.string.my_text) + " " + applianceName;
                    // Both "model" and "pnc" are filled from getPnc().
                    applianceObj.put("model", applianceNumber.getPnc());
                    applianceObj.put("pnc", applianceNumber.getPnc());
                    applianceObj.put("machineSrNo", applianceNumber.getSerialNo());
                    applianceObj.put("elc", applianceNumber.getElc());
                    applianceObj.put("mac", applianceNumber.getMacAddress());
                    applianceObj.put("type", "C");
                    applianceObj.put("onBoardStatus", "onBoarded");
                    Log.d("onboarding", "appliance name-- " + StringEscapeUtils.escapeJava(applianceNameWithMyText));
                    applianceObj.put("displayAs", StringEscapeUtils.escapeJava(applianceNameWithMyText));
                    applianceObj.put("productType", cloudantApplianceName);
                    applianceObj.put("sdi", sdi);
                    applianceObj.put("displayInHome", true);
                    applianceObj.put("configStatus", false);
                    applianceObj.put("newEcpApplFlag", false);
                    applianceObj.put("ecpValidated", false);
                    applianceObj.put("firmWareVersion", "");
                    applianceObj.put("latitude", lastLatitude);
                    applianceObj.put("longitude", lastLongitude);

                    Date currentTime = Calendar.getInstance().getTime();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    // Purchase and registration dates are both today's date, formatted as
                    // yyyy-MM-dd in the device's default time zone.
                    String currentTimeDate = sdf.format(currentTime);
                    applianceObj.put("purchaseDate", currentTimeDate);
                    applianceObj.put("registrationDate", currentTimeDate);
                    applianceObj.put("subscribedToApplianceState", false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                //Register Appliance Callback
                EcpCallback registerApplianceCallaback = new EcpCallback<EcpAppliance>() {
                    @Override
                    public void onSuccess(EcpAppliance applianceInfo) {
                        Log.d("life_registerSuccess", applianceInfo.toString());
                        String applianceToBeUpdated = null;
                        UserModel localUser = GetLocalProfile.Instance().getUser();
                        ArrayList<AllTypeAppliances> connectedAppliances = new ArrayList<>();
                        AllTypeAppliances applianceToBeCloudUpdated = new AllTypeAppliances();
                        // With no local user, or no registered appliances, nothing matches and the
                        // add path runs.
                        if (localUser != null) {
                            connectedAppliances = localUser.getRegisteredAppliances();
                            if (connectedAppliances != null && connectedAppliances.size() > 0) {
                                for (int i = 0; i < (connectedAppliances.size()); i++) {
                                    // An entry matches on equal serial number when its stored MAC
                                    // is empty or equal to the reported MAC. For example, equal
                                    // serial with stored MAC "" matches, while equal serial with a
                                    // different MAC keeps the scan going.
                                    if (connectedAppliances.get(i).getMachineSrNo().equals(applianceNumber.getSerialNo())) {
                                        if (TextUtils.isEmpty(connectedAppliances.get(i).getMac())) {
                                            isRegistered = true;
                                            applianceToBeCloudUpdated = connectedAppliances.get(i);
                                            // Changes the entry object taken from the local user's
                                            // list in place, then stops at the first match.
                                            applianceToBeCloudUpdated.setOnBoardStatus("onBoarded");
                                            break;
                                        } else if (connectedAppliances.get(i).getMac().equals(applianceNumber.getMacAddress())) {
                                            isRegistered = true;
                                            applianceToBeCloudUpdated = connectedAppliances.get(i);
                                            applianceToBeCloudUpdated.setOnBoardStatus("onBoarded");
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                        // Add path. The payload has the shape {key: "registeredAppliances_add",
                        // operation: "add", values: {registeredAppliances: [record]}, checkParams:
                        // {}}.
                        if (!isRegistered) {
                            JSONObject connectedApplianceJSONObj = new JSONObject();
                            JSONArray connectedApplianceJSONArray = new JSONArray();
                            JSONObject connectedApplianceJSONObjValues = new JSONObject();

                            // new appliance details to be added
                            connectedApplianceJSONArray.put(applianceObj);

                            //update array to cloud
                            try {
                                connectedApplianceJSONObjValues.put("registeredAppliances", connectedApplianceJSONArray);
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                            try {
                                connectedApplianceJSONObj.put("key", "registeredAppliances_add");
                                connectedApplianceJSONObj.put("operation", "add");
                                connectedApplianceJSONObj.put("values", connectedApplianceJSONObjValues);
                                connectedApplianceJSONObj.put("checkParams", new JSONObject());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            Log.d("life_registerAppliance", "cloudant sync object - " + connectedApplianceJSONObj.toString());
                            // Sends the add request. On success the fresh cloud profile is fetched
                            // and saved locally; on failure the record is stored for a later sync.
                            registerAppliance.create(connectedApplianceJSONObj)
                                    .observeOn(Schedulers.io())
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new ResultConsumer<JSONObject>() {
                                        @Override
                                        protected void succeed(JSONObject response) {
                                            Log.d("life_registerAppliance", "success - " + response.toString());
                                            getUserProfile.create(Empty.VALUE)
                                                    .observeOn(Schedulers.io())
                                                    .subscribeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new ResultConsumer<UserModel>() {
                                                        @Override
                                                        protected void succeed(UserModel data) {
                                                            Log.d("life_getUserProfile", "success");
                                                            // Marks the fetched profile with the string "true"
                                                            // before it is written to the local store.
                                                            data.setIsEcpUser("true");
                                                            //update jsonStore
                                                            updateJSONStoreData(data);
                                                            // This success path and its twin on the update path
                                                            // are the only places that set the flag.
                                                            onboardingSuccessful = true;
                                                            timeoutHandler.removeCallbacksAndMessages(null);
                                                            setResult(11);
                                                            ConnectingScreensActivity.this.finish();
                                                        }

                                                        @Override
                                                        protected void fail(com.ixretra.life.domain.core.Result.Error error) {
                                                            Log.d("life_getUserProfile", "error");
                                                            timeoutHandler.removeCallbacksAndMessages(null);
                                                            setResult(11);
                                                            ConnectingScreensActivity.this.finish();
                                                        }
                                                    });
                                        }

                                        @Override
                                        protected void fail(com.ixretra.life.domain.core.Result.Error error) {
                                            Log.d("life_registerAppliance", "error");
                                            if (UserLoginChallengeHandler.isSessionTimedOut) {
                                                runOnUiThread(() -> {
                                                    ApplicationUtils.appLogout(context, ConnectingScreensActivity.this);
                                                });
                                            } else {
                                                //sync to cloud manually
                                                UserModel localUserData = GetLocalProfile.Instance().getUser();
                                                if (localUserData != null) {
                                                    localUserData.setIsEcpUser(String.valueOf(true));
                                                    updateJSONStoreData(localUserData);
                                                }

                                                SharedPreferences.Editor editor1 = getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE).edit();
                                                editor1.putString("syncApplianceObject", applianceObj.toString());
                                                // commit() writes to disk synchronously, so the
                                                // stored record exists before finish() runs.
                                                editor1.commit();
                                                timeoutHandler.removeCallbacksAndMessages(null);
                                                setResult(11);
                                                ConnectingScreensActivity.this.finish();
                                            }
                                        }
                                    });
                        } else {
                            // call update and sync with cloud
                            // whenever user onboards a already registered appliance or when re-onboarding the appliance
                            // to update the onboard status
                            if (applianceToBeCloudUpdated != null) {
                                JSONObject applianceDetails = new JSONObject();
                                JSONArray connectedApplianceJSONArray = new JSONArray();
                                // Gson serializes the whole stored entry, so every field it
                                // already holds is sent back, not just the status.
                                applianceToBeUpdated = new Gson().toJson(applianceToBeCloudUpdated);

                                JSONObject applianceDetailsValues = new JSONObject();
                                JSONArray applianceDetailsCheckParams = new JSONArray();

                                // The checkParams array carries model, serial number and pnc in
                                // that order, unlike the empty object on the add path.
                                applianceDetailsCheckParams.put(applianceToBeCloudUpdated.getModel());
                                applianceDetailsCheckParams.put(applianceToBeCloudUpdated.getMachineSrNo());
                                applianceDetailsCheckParams.put(applianceToBeCloudUpdated.getPnc());

                                try {
                                    JSONObject applianceToBeCloudUpdatedObj = new JSONObject(applianceToBeUpdated);
                                    // The stored name goes through the same escapeJava treatment
                                    // as a new record's displayAs.
                                    if (applianceToBeCloudUpdatedObj.has("displayAs") && applianceToBeCloudUpdatedObj.getString("displayAs") != null) {
                                        applianceToBeCloudUpdatedObj.put("displayAs", StringEscapeUtils.escapeJava(applianceToBeCloudUpdatedObj.getString("displayAs")));
                                    }
                                    Log.d("appliances:", "appliance to be updated- " + applianceToBeCloudUpdatedObj.toString());
                                    connectedApplianceJSONArray.put(applianceToBeCloudUpdatedObj);

                                    //update array to cloud
                                    applianceDetailsValues.put("registeredAppliances", connectedApplianceJSONArray);
                                    // With no session the value is null. Android's JSONObject.put
                                    // removes the mapping for a null value, so the "token" key is
                                    // then left out.
                                    applianceDetails.put("token", GetLocalToken.Instance().getUserSession() != null ? GetLocalToken.Instance().getUserSession().getAuthToken() : null);
                                    // The update request has no "operation" key, and its key
                                    // string differs from the add path's
                                    // "registeredAppliances_add".
                                    applianceDetails.put("key", "connectedAppliances_update");
                                    applianceDetails.put("values", applianceDetailsValues);
                                    applianceDetails.put("checkParams", applianceDetailsCheckParams);
                                    Log.d("update request- ", applianceDetails.toString());
                                    // Sends the update. Success refreshes and saves the profile as
                                    // on the add path; failure logs out on an expired session, or
                                    // else just finishes with 11.
                                    updateAppliance.create(applianceDetails).observeOn(Schedulers.io())
                                            .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer<JSONObject>() {
                                        @Override
                                        protected void succeed(JSONObject data) {
                                            Log.d("updateAppliance succ: ", "appliance onboard status updation success after reonboarding " + data.toString());

                                            getUserProfile.create(Empty.VALUE)
                                                    .observeOn(Schedulers.io())
                                                    .subscribeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new ResultConsumer<UserModel>() {
                                                        @Override
                                                        protected void succeed(UserModel data) {
                                                            Log.d("life_getUserProfile", "success");
                                                            data.setIsEcpUser("true");
                                                            //update jsonStore
                                                            updateJSONStoreData(data);
                                                            onboardingSuccessful = true;
                                                            timeoutHandler.removeCallbacksAndMessages(null);
                                                            setResult(11);
                                                            ConnectingScreensActivity.this.finish();
                                                        }

                                                        @Override
                                                        protected void fail(com.ixretra.life.domain.core.Result.Error error) {
                                                            Log.d("life_getUserProfile", "error");
                                                            // Same session check as the other failure handlers:
                                                            // logout on expiry, otherwise result 11 without
                                                            // marking success.
                                                            if (UserLoginChallengeHandler.isSessionTimedOut) {
                                                                runOnUiThread(() -> {
                                                                    ApplicationUtils.appLogout(context, ConnectingScreensActivity.this);
                                                                });
                                                            } else {
                                                                timeoutHandler.removeCallbacksAndMessages(null);
                                                                setResult(11);
                                                                ConnectingScreensActivity.this.finish();
                                                            }
                                                        }
                                                    });
                                        }

                                        @Override
                                        protected void fail(com.ixretra.life.domain.core.Result.Error err) {
                                            Log.d("updateAppliance err: ", "appliance onboard status updation error after reonboarding " + err.toString());
                                            if (UserLoginChallengeHandler.isSessionTimedOut) {
                                                runOnUiThread(() -> {
                                                    ApplicationUtils.appLogout(context, ConnectingScreensActivity.this);
                                                });
                                            } else {
                                                timeoutHandler.removeCallbacksAndMessages(null);
                                                setResult(11);
                                                ConnectingScreensActivity.this.finish();
                                            }
                                        }
                                    });
                                } catch (JSONException e) {
                                    Log.d("Error sync", e.toString());
                                }
                            } else {
                                timeoutHandler.removeCallbacksAndMessages(null);
                                setResult(11);
                                ConnectingScreensActivity.this.finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(EcpError ecpError) {
                        Log.d("life_registerFailure", ecpError.toString());
                        try {
                            // ecpAppliance is still null if the failure came before the builder
                            // ran; Gson then produces "null" and the JSONObject constructor
                            // throws, which is caught below.
                            JSONObject callingRegisterObj = new JSONObject(new Gson().toJson(ecpAppliance));
                            JSONObject ecpErrorObj = new JSONObject(new Gson().toJson(ecpError));
                            errorLogManager.setErrorLogging(context, "registerApplianceAsync", callingRegisterObj, ecpErrorObj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        //sync to cloud manually
                        SharedPreferences.Editor editor1 = getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE).edit();
                        editor1.putString("ecpRegistrationObject", new Gson().toJson(applianceNumber));
                        editor1.putString("syncApplianceObject", applianceObj.toString());
                        editor1.commit();
                        timeoutHandler.removeCallbacksAndMessages(null);
                        setResult(11);
                        ConnectingScreensActivity.this.finish();
                    }
                };

                // These locals shadow the fields of the same name. The reconnect uses the values
                // stored in the "SharedPreferences" file, not the intent extras.
                SharedPreferences wifiSP = getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
                String targetNetworkSSID = wifiSP.getString("targetNetworkSSID", null);
                String targetNetworkPassword = wifiSP.getString("targetNetworkPassword", null);
                // Runs on the SDK callback's thread before the register thread starts, so the
                // phone is already switching networks while that thread waits.
                connectToWifi(targetNetworkSSID, targetNetworkPassword);
                // Registration runs off the callback thread because it blocks: it polls for
                // connectivity and then sleeps 5 seconds before calling the SDK.
                Thread registerThread = new Thread() {
                    @Override
                    public void run() {
                        try {
                            // Polls once per second only while all three hold: offline, isAJ set,
                            // and not yet on the target SSID. For example, with isAJ false the
                            // loop is skipped at once. With isAJ true, offline and on
                            // "ApplianceAP" while the target is "Home", it keeps sleeping until
                            // one condition changes.
                            while (!ApplicationUtils.isOnline(getApplicationContext()) && isAJ && !getCurrentSSID().equals(targetNetworkSSID)) {
                                Thread.sleep(1000);
                                Log.d("life_noInternet", "delay");
                            }
                            // A fixed 5-second pause after the loop, before the SDK call.
                            Thread.sleep(5000);

                            // call ECP API to register appliance
                            Map<String, String> extraValues = new HashMap<>();
                            // The first name comes from the shared preferences file, but the last
                            // name comes from the "lname" intent extra.
                            String firstName = getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE).getString("firstName", null);
                            String lastName = getIntent().getStringExtra("lname");
                            extraValues.put("first_name", firstName);
                            extraValues.put("last_name", lastName);
                            // getDisplayLanguage returns the language's name in the default
                            // locale, for example "English" for en_US, not a code such as "en".
                            extraValues.put("preferred_language", Locale.getDefault().getDisplayLanguage());

                            // The identity fields come from the provisioning result; the other
                            // values are fixed literals, and purchaseDate uses the DateUtil
                            // format.
                            EcpAppliance.Builder builder = new EcpAppliance.Builder()
                                    .applianceType("Unknown")
                                    .pnc(applianceNumber.getPnc())
                                    .elc(applianceNumber.getElc())
                                    .sn(applianceNumber.getSerialNo())
                                    .mac(applianceNumber.getMacAddress())
                                    .brand("Ixretra")
                                    .currency("EUR")
                                    .storeId("4585")
                                    .purchaseDate(DateUtil.fromDate(new Date()))
                                    .extraValues(extraValues);
                            ecpAppliance = builder.build();
                            // call to register appliance
                            Log.d("life_callingRegisterApplianceAsync", "success");
                            // Returns without waiting; the SDK reports the result through
                            // registerApplianceCallaback.
                            EcpUtils.Instance(context).mApplianceManager.registerApplianceAsync(registerApplianceCallaback, ecpAppliance);
                        } catch (Exception e) {
                            // Handled as a failed registration (as EcpRegistrationState does): the
                            // appliance is kept for a later sync and the timeout is cancelled.
                            registerApplianceCallaback.onFailure(EcpError.from(e));
                        }
                    }
                };
                registerThread.start();
            }

            // SSID and password are wrapped in double quotes, the form WifiConfiguration expects
            // for text values; "Home" becomes "\"Home\"". An existing saved network is reused.
            // Otherwise a WPA pre-shared-key network is added, and the phone then reconnects to
            // it.
            private void connectToWifi(final String networkSSID, final String networkPass) {
                String conSSID = String.format("\"%s\"", networkSSID);
                String conPass = String.format("\"%s\"", networkPass);

                // -1 means "not found". addNetwork also returns -1 if it cannot add the network,
                // and that value is still passed to enableNetwork.
                int netID = -1;
                netID = getExistingNetworkID(conSSID, netID);
                if (netID == -1) {
                    WifiConfiguration conf = new WifiConfiguration();
                    conf.SSID = conSSID;
                    conf.preSharedKey = conPass;
                    netID = wifiManager.addNetwork(conf);
                }

                wifiManager.disconnect();
                // The true argument asks the system to disable the other configured networks, so
                // the reconnect goes to this one.
                wifiManager.enableNetwork(netID, true);
                wifiManager.reconnect();
            }

            // Returns the networkId of the first saved configuration whose quoted SSID equals
            // confSSID. If none matches, it returns the netID that was passed in (-1 from the
            // caller).
            private int getExistingNetworkID(String confSSID, int netID) {
                List<WifiConfiguration> existingConfigs = wifiManager.getConfiguredNetworks();
                for (WifiConfiguration existingConfig : existingConfigs) {
                    // Saved configurations can have a null SSID; they are skipped so equals is not
                    // called on null.
                    if (existingConfig.SSID == null) {
                        continue;
                    }
                    if (existingConfig.SSID.equals(confSSID)) {
                        netID = existingConfig.networkId;
                        break;
                    }
                }
                return netID;
            }

            @Override
            public void onFailure(EcpError ecpError) {
                Log.d("life_provisionFailure", ecpError.toString());
                try {
                    JSONObject callingOnboardingObj = new JSONObject(new Gson().toJson(provisioningRequest));
                    JSONObject ecpErrorObj = new JSONObject(new Gson().toJson(ecpError));
                    errorLogManager.setErrorLogging(context, "provisioning", callingOnboardingObj, ecpErrorObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // getErrorCode() is dereferenced directly, so a null code would throw here.
                if (ecpError.getErrorCode().equals("ECPW002") || ecpError.getErrorCode().equals("ECPW001")) {
                    timeoutHandler.removeCallbacksAndMessages(null);
                    Intent onboardingErrorscreen = new Intent();
                    onboardingErrorscreen.putExtra("error_code", ecpError.getErrorCode());

                    setResult(1002, onboardingErrorscreen);
                    ConnectingScreensActivity.this.finish();

                } else {
                    timeoutHandler.removeCallbacksAndMessages(null);
                    Intent onboardingErrorscreen = new Intent();
                    if (ecpError.getErrorCode().equals("ECPA0114") || (ecpError.getErrorCode().equals("ECPA0300"))
                            || ecpError.getErrorCode().equals("ECPW1002") || ecpError.getErrorCode().equals("ECPW310")
                            || ecpError.getErrorCode().equals("ECPW108") || ecpError.getErrorCode().equals("ECPW107")
                            || ecpError.getErrorCode().equals("ECPW106") || ecpError.getErrorCode().equals("ECPW105")
                            || ecpError.getErrorCode().equals("ECPW104") || ecpError.getErrorCode().equals("ECPW103")
                            || ecpError.getErrorCode().equals("ECPW004") || ecpError.getErrorCode().equals("ECPW005")
                            || ecpError.getErrorCode().equals("ECPW006") || ecpError.getErrorCode().equals("ECPW007")
                            || ecpError.getErrorCode().equals("ECPW008") || ecpError.getErrorCode().equals("ECPW009")
                            || ecpError.getErrorCode().equals("ECPW010")) {
                        onboardingErrorscreen.putExtra("error_code", ecpError.getErrorCode());
                    } else {
                        onboardingErrorscreen.putExtra("error_code", "ecp_generic_error");
                    }
                    setResult(1000, onboardingErrorscreen);
                    ConnectingScreensActivity.this.finish();
                }
            }
        };

        // Provisioning Request
        onboardingThread = new Thread(new Runnable() {
            @Override
            public void run() {

                provisioningRequest = new EcpProvisioningRequest.Builder()

                        .onboardable(EcpUtils.Instance(context).ecpOnboardable)
                        .wifiNetwork(EcpUtils.Instance(context).ecpWiFiNetwork)
                        .wifiNetworkPassword(targetPassword)
                        .country("AU")
                        .provider("IBMAP01")
                        .build();

                // Call SDK Onboarding Manager
                try {
                    Log.d("life_provisionCallng", " request " + provisioningRequest.toString());
                    // If the SDK throws here, the exception is only logged and no callback runs;
                    // the 6-minute timer then aborts and finishes the activity.
                    EcpUtils.Instance(context).ecpOnboardingManager.provisioning(onBoardingCallback, provisioningRequest);
                } catch (EcpException e) {
                    Log.d("onboardError", e.toString());
                }

            }
        });
        onboardingThread.start();

    }

    /**
     * Returns the connected SSID without the surrounding quotes Android adds to text SSIDs. For
     * example, "\"Home\"" becomes "Home"; an unquoted value comes back unchanged.
     */
    private String getCurrentSSID() {
        String ssid;
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        ssid = wifiInfo.getSSID();
        if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * Writes the profile to the local JSON store and does not wait: it loads the stored profile,
     * then updates the existing document or saves a new one, then reloads it. The callers finish
     * the activity right after calling, and every result here is only logged.
     */
    private void updateJSONStoreData(UserModel localUserData) {
        loadUserProfile.create(LoadUserProfile.Input.initialize(getApplicationContext())).observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer<UserModel>() {
            @Override
            protected void succeed(UserModel data) {
                // After the load, the static LoadUserProfile.documentId shows whether a stored
                // document exists. Non-null updates that document; null saves a new one.
                if (LoadUserProfile.documentId != null) {
                    updateUserProfile.create(UpdateUserProfile.Input.initialize(getApplicationContext(), localUserData)).observeOn(Schedulers.io())
                            .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer<Boolean>() {
                        @Override
                        protected void succeed(Boolean res) {
                            Log.d("updateUserProfile: ", "res- " + res.toString());
                            loadUserProfile.create(LoadUserProfile.Input.initialize(getApplicationContext())).observeOn(Schedulers.io())
                                    .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer<UserModel>() {
                                @Override
                                protected void succeed(UserModel data) {
                                    Log.d("updateUserProfile: ", " succ loadUserProfile res- " + data.toString());
                                }

                                @Override
                                protected void fail(com.ixretra.life.domain.core.Result.Error err) {
                                    Log.d("updateUserProfile: ", "succ loadUserProfile err- " + err.toString());
                                }
                            });
                        }

                        @Override
                        protected void fail(com.ixretra.life.domain.core.Result.Error err) {
                            Log.d("updateUserProfile: ", "err- " + err.toString());
                        }
                    });
                } else {
                    // With no stored document yet, the profile is saved as a new one and then
                    // reloaded, the same steps as the update branch.
                    saveUserProfile.create(SaveUserProfile.Input.initialize(getApplicationContext(), localUserData)).observeOn(Schedulers.io())
                            .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer<Boolean>() {
                        @Override
                        protected void succeed(Boolean res) {
                            Log.d("saveUserProfile: ", "res- " + res.toString());
                            loadUserProfile.create(LoadUserProfile.Input.initialize(getApplicationContext())).observeOn(Schedulers.io())
                                    .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer<UserModel>() {
                                @Override
                                protected void succeed(UserModel data) {
                                    Log.d("saveUserProfile: ", " succ loadUserProfile res- " + data.toString());
                                }

                                @Override
                                protected void fail(com.ixretra.life.domain.core.Result.Error err) {
                                    Log.d("saveUserProfile: ", "succ loadUserProfile err- " + err.toString());
                                }
                            });
                        }

                        @Override
                        protected void fail(com.ixretra.life.domain.core.Result.Error err) {
                            Log.d("saveUserProfile: ", "err- " + err.toString());
                        }
                    });

                }
            }

            @Override
            protected void fail(com.ixretra.life.domain.core.Result.Error err) {
                Log.d("loadUserProfile: ", "err- " + err.toString());
            }
        });
    }

    // Class to convert Date to String and String to Date
    public static class DateUtil {
        private static final String DATE_DB_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

        private static SimpleDateFormat sDateFormat = new SimpleDateFormat(
                DATE_DB_FORMAT,
                Locale.UK);

        /**
         * Used for the purchaseDate sent in the SDK registration request.
         */
        public static String fromDate(Date date) {
            return sDateFormat.format(date);
        }

        /**
         * Parses text in the same pattern; text that does not match throws ParseException to the
         * caller.
         */
        public static Date fromString(String dateStr) throws ParseException {
            return sDateFormat.parse(dateStr);
        }
    }

}
