/*
 * Shows a progress screen while an appliance is put on a Wi-Fi network and registered, and turns
 * the outcome of that flow into an activity result for the screen that started it. onCreate reads
 * the chosen appliance from shared preferences, the network details from intent extras and a last
 * known location. It packs these into an OnBoardingStateModel, hands the injected use cases to the
 * shared OnBoardingStateContext singleton and starts the flow there. The flow reports back through
 * sticky EventBus events of two types, which the two subscriber methods consume on the main
 * thread, remove from the sticky store and map to a result code before finishing. Window focus
 * drives a two-stage animation, and a connectivity guide lookup decides whether tapping the guide
 * link opens the guide or an error dialog.
 */
package com.ixretra.life.app.onboarding;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixretra.ecp.client.sdk.exception.EcpError;
import com.ixretra.ecp.client.sdk.model.onboarding.request.EcpProvisioningRequest;
import com.ixretra.ecp.client.sdk.model.usermanagement.request.model.EcpAppliance;
import com.ixretra.life.app.Application;
import com.ixretra.life.app.appConstants.Constants;
import com.ixretra.life.app.base.BaseActivity;
import com.ixretra.life.app.connectivityguide.ConnectivityGuideActivity;
import com.ixretra.life.app.onboarding.error.OnBoardingErrorHandler;
import com.ixretra.life.data.model.talktous.Result;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.onboarding.OnBoardingStateContext;
import com.ixretra.life.domain.onboarding.OnBoardingStateFailureEvent;
import com.ixretra.life.domain.onboarding.OnBoardingStateModel;
import com.ixretra.life.domain.onboarding.OnBoardingStateSuccess;
import com.ixretra.life.domain.usecase.user.GetUserProfile;
import com.ixretra.life.domain.usecase.user.LoadUserProfile;
import com.ixretra.life.domain.usecase.user.RegisterAppliance;
import com.ixretra.life.domain.usecase.user.SaveUserProfile;
import com.ixretra.life.domain.usecase.user.UpdateAppliance;
import com.ixretra.life.domain.usecase.user.UpdateApplianceDetails;
import com.ixretra.life.domain.usecase.user.UpdateUserProfile;
import com.ixretra.life.domain.utils.ApplicationUtils;
import com.ixretra.life.domain.utils.ConnectivityGuideManager;
import com.ixretra.life.domain.utils.ErrorLogManager;
import com.ixretra.life.domain.utils.IConnectivityGuideListener;
import com.google.gson.Gson;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IConnectivityGuideListener so the guide manager can report its list back through
 * connectivityGuide, which only sets the availability flag read by the guide link's click
 * listener.
 */
public class OnBoardingConnectingScreenActivity extends BaseActivity implements IConnectivityGuideListener {
    /**
     * Last known fixes read in onCreate. Either may stay null when the permission is missing, the
     * provider has no fix or the lookup throws.
     */
    Location gps_location, network_location;
    /**
     * Coordinates kept as strings, taken from the GPS fix first, then the network fix, else "0.0".
     */
    String lastLatitude, lastLongitude;
    /**
     * Boxed Boolean defaulting to false. It is overwritten from the "is_AJ" extra only when the
     * intent carries extras, and a missing key there also yields false.
     */
    Boolean isAJ = false;
    /**
     * Set in onCreate to the application context, and later passed to the abort error logging and
     * to the logout helper.
     */
    Context context;
    private ImageView imageView;
    /**
     * The first is read from the first drawable in onCreate; the second is read only after the
     * background is swapped to the cloud drawable.
     */
    private AnimationDrawable connectingAnimation, connectingToCloudAnimation;
    /**
     * Any of these may be null if the matching preference or extra is absent. The network values
     * are passed on unchanged to the onboarding context.
     */
    private String applianceName, targetNetworkSSID, sdi, applianceSSID, authType, cloudantApplianceName, targetNetworkPassword;
    private Thread onboardingThread;
    /**
     * Guards onWindowFocusChanged so the delayed animation steps are scheduled once per activity
     * instance, not on each focus regain.
     */
    private boolean animationStarted = false;
    AppCompatTextView tvConnectingTitle, tvConnectingSubTitle;

    @Inject
    ConnectivityGuideManager connectivityGuideManager;
    @Inject
    RegisterAppliance registerAppliance;
    @Inject
    UpdateAppliance updateAppliance;
    @Inject
    GetUserProfile getUserProfile;
    @Inject
    SaveUserProfile saveUserProfile;
    @Inject
    LoadUserProfile loadUserProfile;
    @Inject
    UpdateUserProfile updateUserProfile;
    @Inject
    UpdateApplianceDetails updateApplianceDetails;

    @Inject
    ErrorLogManager errorLogManager;
    private TextView connectivityGuide;


    /**
     * Set true only by connectivityGuide when a non-empty list arrives. Until then, or if the
     * lookup never answers, a tap shows the error dialog.
     */
    private boolean isConnectivityGuideAvailable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Application) getApplication()).getAppComponent().inject(this);
        setContentView(R.layout.activity_connecting_screens);
        context = getApplicationContext();

        // get the list of connectivity guide
        connectivityGuideManager.getConnectivityGuideList(getApplicationContext(), this);

        connectivityGuide = findViewById(R.id.connectivity_guide);
        connectivityGuide.setOnClickListener(v -> {
            // Launch the connectivity guide
            if (isConnectivityGuideAvailable) {
                startActivity(new Intent(this, ConnectivityGuideActivity.class));
            } else {
                //if connectivity guide is not available show the error message to user
                ApplicationUtils.showAlertDialog(this, getResources().getString(R.string.error_title), getResources().getString(R.string.error_10));
            }
        });

        imageView = findViewById(R.id.image);
        tvConnectingTitle = findViewById(R.id.connect_title);
        tvConnectingSubTitle = findViewById(R.id.connect_sub_title);
        // set the first local animation initially
        imageView.setBackgroundResource(R.drawable.animation);
        //get the animation from resources
        connectingAnimation = (AnimationDrawable) imageView.getBackground();
        //getting shared preferences
        SharedPreferences sharedpreferences = getSharedPreferences("ApplainceSelectionPreferance", Context.MODE_PRIVATE);

        Log.d("ApplainceSelec : ", String.valueOf(sharedpreferences));

        // Both keys default to null, so a missing selection leaves applianceName and sdi null and
        // hands null to the English name lookup.
        applianceName = sharedpreferences.getString("ApplainceName", null);
        sdi = sharedpreferences.getString("sdi", null);
        // The English form comes from Constants. Both the shown name and this form go into the
        // model.
        cloudantApplianceName = Constants.getApplianceNamesInEnglish(applianceName, this);
        //receive the information from the previous activity
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            targetNetworkSSID = extras.getString("targetNetworkSSID");
            targetNetworkPassword = extras.getString("targetNetworkPassword");
            applianceSSID = extras.getString("applianceSSID");
            authType = extras.getString("authType");
            isAJ = extras.getBoolean("is_AJ");
        }

        //Getting the location service
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only the fine location permission is checked; without it both fixes stay null and the
        // coordinates fall back to "0.0". Any exception from the manager is printed and ignored.
        try {
            // Read the last known locations if the permission is granted
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                gps_location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                network_location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // GPS wins when present. For example, no GPS fix and a network fix at 48.1, 11.5 gives
        // "48.1" and "11.5", and no fix at all gives "0.0" for both.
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

        //create the onboarding model
        OnBoardingStateModel onBoardingStateModel = new OnBoardingStateModel();
        onBoardingStateModel.setAJ(isAJ);
        onBoardingStateModel.setApplianceName(applianceName);
        onBoardingStateModel.setCloudantApplianceName(cloudantApplianceName);
        onBoardingStateModel.setLastLatitude(lastLatitude);
        onBoardingStateModel.setLastLongitude(lastLongitude);
        onBoardingStateModel.setSdi(sdi);
        onBoardingStateModel.setlName(getIntent().getStringExtra("lname"));

        //set the use cases to onboarding state context
        OnBoardingStateContext.getInstance().setRegisterAppliance(registerAppliance);
        OnBoardingStateContext.getInstance().setUpdateAppliance(updateAppliance);
        OnBoardingStateContext.getInstance().setGetUserProfile(getUserProfile);
        OnBoardingStateContext.getInstance().setLoadUserProfile(loadUserProfile);
        OnBoardingStateContext.getInstance().setSaveUserProfile(saveUserProfile);
        OnBoardingStateContext.getInstance().setUpdateUserProfile(updateUserProfile);
        OnBoardingStateContext.getInstance().setUpdateApplianceDetails(updateApplianceDetails);

        //initialize the onboarding flow
        OnBoardingStateContext.getInstance().initEcpOnBoarding(getApplicationContext(), onBoardingStateModel, applianceSSID,
                targetNetworkSSID, targetNetworkPassword, authType);


    }

    @Override
    public void connectivityGuide(List<Result> guideList) {
        // A null or empty list leaves the flag unchanged, and nothing here ever sets it back to
        // false.
        if (guideList != null && !guideList.isEmpty()) {
            isConnectivityGuideAvailable = true;
        }
    }

    /**
     * Passes a failure result on to the caller and closes this screen
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only result code 1 from a child activity is forwarded. Other codes and the request code
        // are ignored, and this screen stays open.
        if (resultCode == 1) {
            setResult(1);
            finish();
        }
    }

    /**
     * Starts the connecting animation and switches to the cloud animation after a delay
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Losing focus, or any later focus gain, does nothing, so focus changes caused by dialogs
        // do not stack more delayed callbacks.
        if (!hasFocus || animationStarted) {
            return;
        }
        animationStarted = true;

        connectingAnimation.start();
        // Both callbacks use the same 5000 ms delay and are posted from the main thread, so both
        // run about five seconds after first focus. The restart is posted first, then the swap to
        // the cloud animation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                connectingAnimation.start();
            }
        }, 5000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Replacing the background detaches the first drawable from the view. The cloud
                // animation must therefore be read back after this call, and the old one is
                // stopped through the kept field.
                imageView.setBackgroundResource(R.drawable.connect_to_cloud_animation);
                tvConnectingTitle.setText(getResources().getString(R.string.connecting_to_cloud));
                tvConnectingSubTitle.setText(getResources().getString(R.string.connect_to_cloud_msg));
                tvConnectingSubTitle.setTypeface(ResourcesCompat.getFont(OnBoardingConnectingScreenActivity.this, R.font.electroluxsans_regular));
                connectingToCloudAnimation = (AnimationDrawable) imageView.getBackground();
                connectingAnimation.stop();
                connectingToCloudAnimation.start();
            }
        }, 5000);
    }

    /**
     * Subscribe on Boarding Flow event if success
     *
     * @param stateSuccessEvent
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBoardingStateSuccess(OnBoardingStateSuccess stateSuccessEvent) {
        Log.d("life_OnBoardingConnectingScreen", "onBoardingStateSuccess called");

        // The event is removed from the sticky store before finishing, so it is not delivered
        // again to a later subscriber of the same type.
        if (stateSuccessEvent != null) {

            // remove onboarding state success event from stack
            EventBus.getDefault().removeStickyEvent(stateSuccessEvent);
            // Result 11 is also the code that handleCloudantUpdateFailure returns for cloud sync
            // failures, so the caller cannot tell the two apart by code.
            setResult(11);
            finish();
        }
    }

    /**
     * Subscribe on Boarding Flow event if failure
     *
     * @param stateFailureEvent
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBoardingStateFailure(OnBoardingStateFailureEvent stateFailureEvent) {
        Log.d("life_OnBoardingConnectingScreen", "onBoardingStateFailure called");
        if (stateFailureEvent != null) {
            // remove onboarding state failure event from stack
            EventBus.getDefault().removeStickyEvent(stateFailureEvent);

            // Matches on the failure state string. Unknown states fall to the default branch,
            // which only removes the event and leaves the screen open.
            switch (stateFailureEvent.getFailureState()) {
                case "MFP_ONBOARDING_CLOUDANT_SYNC_FAILURE_STATE":
                case "MFP_CLOUDANT_REGISTRATION_FAILURE_STATE":
                    handleCloudantUpdateFailure();
                    break;
                case "ECP_PROVISIONING_FAILURE_STATE":
                    handleProvisioningFailure(stateFailureEvent.getEcpError(), stateFailureEvent.getProvisioningRequest());
                    break;
                case "ECP_REGISTRATION_FAILURE_STATE":
                    handleRegistrationFailure(stateFailureEvent.getEcpError(), stateFailureEvent.getEcpAppliance());
                    break;
                // The abort success state still goes through the abort error path, but with no
                // error to log, so only the ECPW007 message and result 1000 come back.
                case "ECP_PROVISIONING_ABORT_SUCCESS_STATE":
                    handleProvisioningAbortFailure(null);
                    break;

                case "ECP_PROVISIONING_ABORT_FAILURE_STATE":
                    handleProvisioningAbortFailure(stateFailureEvent.getEcpError());
                    break;

                case "LOGIN_SESSION_TIMEOUT_FAILURE_STATE":
                    handleSessionTimeOut();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Logs the error, if there is one, as JSON under the "abortProvisioning" tag with no request
     * body. Every call then returns result 1000 with the message for code ECPW007.
     */
    private void handleProvisioningAbortFailure(EcpError mEcpError) {
        if (mEcpError != null) {
            try {
                JSONObject connectionResultJSONObj = new JSONObject(new Gson().toJson(mEcpError));
                errorLogManager.setErrorLogging(context, "abortProvisioning", null, connectionResultJSONObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent();
        intent.putExtra("error_msg", OnBoardingErrorHandler.getErrorString(this, "ECPW007", ""));
        setResult(1000, intent);
        finish();
    }

    private void handleSessionTimeOut() {
        // The event already arrives on the main thread, so the posted lambda runs right away. This
        // screen itself is not finished here.
        runOnUiThread(() -> {
            ApplicationUtils.appLogout(context, this);
        });
    }

    /**
     * Cloud sync and cloud registration failures end with result 11, the same code as success, and
     * nothing is logged.
     */
    private void handleCloudantUpdateFailure() {
        setResult(11);
        finish();
    }

    /**
     * Logs the appliance and the error as JSON, then picks the result. ECPW001 and ECPW002 give
     * 1002 with the message for that code and an empty fallback; any other code, or a null error,
     * gives 1000 with "error_58" as the fallback.
     */
    private void handleRegistrationFailure(final EcpError ecpError, final EcpAppliance ecpAppliance) {
        Log.d("life_registerFailure", "handleRegistrationFailure called");
        /***************** Logging error logs  ********************/
        try {
            // Gson writes each object as text that org.json parses back, so the logger gets
            // JSONObject values. A null appliance becomes the text null, which is not an object,
            // so the JSONException path skips logging but not the result below.
            JSONObject connectionResultJSONObj = new JSONObject(new Gson().toJson(ecpAppliance));
            Log.d("life_registerFailure", String.valueOf(ecpError));
            JSONObject errorObject = new JSONObject(new Gson().toJson(ecpError));
            errorLogManager.setErrorLogging(this, "registerApplianceAsync", connectionResultJSONObj, errorObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // For example, an error with code ECPW001 returns 1002, while any code outside the two
        // listed returns 1000.
        if (ecpError != null && (ecpError.getErrorCode().equals("ECPW002") || ecpError.getErrorCode().equals("ECPW001")))
        {
            Intent intent = new Intent();
            intent.putExtra("error_msg", OnBoardingErrorHandler.getErrorString(OnBoardingConnectingScreenActivity.this, ecpError.getErrorCode(), ""));
            setResult(1002, intent);
            finish();
        } else {
            Intent intent = new Intent();
            // With no error, an empty code is passed together with the "error_58" fallback.
            if (ecpError != null) {
                intent.putExtra("error_msg", OnBoardingErrorHandler.getErrorString(OnBoardingConnectingScreenActivity.this, ecpError.getErrorCode(), "error_58"));
            } else {
                intent.putExtra("error_msg", OnBoardingErrorHandler.getErrorString(OnBoardingConnectingScreenActivity.this, "", "error_58"));
            }
            setResult(1000, intent);
            finish();
        }
    }

    /**
     * Uses the same two-way split as registration failure, but logs under "provisioning" with the
     * request and falls back to "ecp_generic_error" for other codes. It expects a non-null error,
     * since the error's code and toString are read directly.
     */
    private void handleProvisioningFailure(final EcpError ecpError, final EcpProvisioningRequest provisioningRequest) {
        Log.d("life_provisionFailure", "handleProvisioningFailure called");
            /***************** Logging error logs  ********************/
            try {
                JSONObject connectionResultJSONObj = new JSONObject(new Gson().toJson(provisioningRequest));
                Log.d("life_provisionFailure", ecpError.toString());
                JSONObject errorObject = new JSONObject(new Gson().toJson(ecpError));
                errorLogManager.setErrorLogging(this, "provisioning", connectionResultJSONObj, errorObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // ECPW001 and ECPW002 give result 1002; every other code gives 1000.
            if (ecpError.getErrorCode().equals("ECPW002") || ecpError.getErrorCode().equals("ECPW001")) {
                Intent intent = new Intent();
                intent.putExtra("error_msg", OnBoardingErrorHandler.getErrorString(OnBoardingConnectingScreenActivity.this, ecpError.getErrorCode(), ""));
                setResult(1002, intent);
                finish();
            } else {
                Intent intent = new Intent();
                intent.putExtra("error_msg", OnBoardingErrorHandler.getErrorString(OnBoardingConnectingScreenActivity.this, ecpError.getErrorCode(), "ecp_generic_error"));
                setResult(1000, intent);
                finish();
            }

    }
}
