/*
 * Runs the appliance provisioning step of onboarding: processState starts a three-minute abort
 * timer and sends a provisioning request through the onboarding SDK. Progress callbacks keep the
 * latest OnboardeeInfo in a static field. Success, failure and abort each turn that report into a
 * pending appliance record saved through OnBoardingStateContext, clear it, and move on. Success
 * goes to EcpRegistrationState, failure reconnects the phone to the home Wi-Fi below API 29 and
 * moves to the sync state, and a timeout or a rejected request goes through
 * EcpProvisioningAbortState.
 */
package com.ixretra.life.domain.onboarding.state;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.ixretra.ecp.client.sdk.async.EcpCallback;
import com.ixretra.ecp.client.sdk.exception.EcpError;
import com.ixretra.ecp.client.sdk.exception.EcpException;
import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;
import com.ixretra.ecp.client.sdk.model.onboarding.model.OnboardeeInfo;
import com.ixretra.ecp.client.sdk.model.onboarding.request.EcpProvisioningRequest;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.onboarding.IOnBoardingState;
import com.ixretra.life.domain.onboarding.OnBoardingStateContext;
import com.ixretra.life.domain.onboarding.OnBoardingStateModel;
import com.ixretra.life.domain.utils.ApplicationUtils;

import org.apache.commons.text.StringEscapeUtils;

import java.util.List;

public class EcpProvisioningState implements IOnBoardingState {
    private final String applianceSSID;
    private String targetNetworkSSID;
    private final String targetNetworkPassword;
    private WifiManager wifiManager;
    private final Context mContext;
    private EcpProvisioningRequest provisioningRequest;
    private OnBoardingStateModel onBoardingStateModel;
    /**
     * Static, so every instance of this state shares it; the latest progress report wins, and it
     * is cleared to null once a pending record has been saved from it.
     */
    private static OnboardeeInfo onboardeeInfo;
    private Handler provisionTimeoutHandler;
    /**
     * 180 000 ms, so provisioning is aborted after three minutes unless a callback cancels the
     * timer first.
     */
    private static final int ONBOARDING_TIMEOUT = 1000 * 180;
    private String authType;

    public EcpProvisioningState(Context context, String applianceSSID, String targetNetworkSSID, String targetNetworkPassword
            , String authType) {
        this.applianceSSID = applianceSSID;
        this.targetNetworkPassword = targetNetworkPassword;
        this.targetNetworkSSID = targetNetworkSSID;
        this.authType = authType;
        this.mContext = context;
    }

    @Override
    public void processState() {
        OnBoardingStateContext.getInstance().setCurrentOnBoardingState("INIT_ECP_PROVISIONING_STATE");
        // Read here rather than in the constructor; both record builders below depend on it being
        // set before any callback arrives.
        this.onBoardingStateModel = OnBoardingStateContext.getInstance().getOnBoardingStateModel();
        // The timer starts before the request, so it also covers an SDK that never calls back; the
        // callbacks and the catch block below expect it to exist when they cancel it.
        initProvisioningAbortHandler(mContext);
        provisionAppliance();
    }

    private void provisionAppliance() {
        EcpCallback<EcpApplianceNumber> callback = new EcpCallback<EcpApplianceNumber>() {
            @Override
            public void onSuccess(final EcpApplianceNumber value) {
                Log.d("life_provisionSuccess", value.toString());
                OnBoardingStateContext.getInstance().setCurrentOnBoardingState("ECP_PROVISIONING_SUCCESS_STATE");
                // Cancelling first keeps the timeout from also aborting a provisioning that has
                // already finished.
                stopProvisioningAbortHandler();
                // With no progress report there is nothing to record, so only the state change
                // happens.
                if (onboardeeInfo != null) {
                    AllTypeAppliances pendingCloudantObject = createProvisioningSuccessApplianceObject(value);
                    Log.d("life_provisioningSuccess", "Saving Cloudant Object Locally");
                    OnBoardingStateContext.getInstance().savePendingAppliance(mContext, pendingCloudantObject);
                    onboardeeInfo = null;
                }
                OnBoardingStateContext.getInstance().setState(new EcpRegistrationState(mContext, value));
            }

            @Override
            public void onFailure(EcpError error) {
                OnBoardingStateContext.getInstance().setCurrentOnBoardingState("ECP_PROVISIONING_FAILURE_STATE");
                stopProvisioningAbortHandler();
                if (onboardeeInfo != null) {
                    AllTypeAppliances pendingCloudantObject = createProvisioningfailurePendingObject();
                    Log.d("life_provisioningFailure", "Saving Cloudant Object Locally");
                    OnBoardingStateContext.getInstance().savePendingAppliance(mContext, pendingCloudantObject);
                }
                // Cleared on both branches, so a later provisioning attempt does not start with
                // stale progress from this one.
                onboardeeInfo = null;
                // Fetched only here because the reconnect helpers below use this field and run
                // only on the failure path.
                wifiManager = getWifiManager();
                connectToWifi();
                try {
                    // Wait until the phone is back on the home network. From API 29 no reconnect
                    // was attempted, so there is nothing to wait for and the sync state runs at once.
                    while (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !ApplicationUtils.isOnline(mContext)) {
                        Thread.sleep(1000);
                        Log.d("life_noInternet", "delay");
                    }
                    // The provisioning request is passed along with the error; if the wait throws,
                    // this transition is skipped and only a log entry remains.
                    OnBoardingStateContext.getInstance().setState(new MfpOnBoardingCloudantSyncState(mContext, "ECP_PROVISIONING_FAILURE_STATE", error, provisioningRequest, null));
                } catch (Exception e) {
                    Log.d("life_provision e : ", e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(OnboardeeInfo onboardeeInfo1) {
                Log.d("life_onProgress", onboardeeInfo1.toString());

                // Each call overwrites the previous report, so any record built later carries the
                // last step the SDK reported.
                onboardeeInfo = onboardeeInfo1;
            }
        };

        // Network and onboardable come from the shared EcpUtils instance and the password from
        // this state; country and provider are fixed values.
        provisioningRequest = new EcpProvisioningRequest.Builder()
                .onboardable(EcpUtils.Instance(mContext).ecpOnboardable)
                .wifiNetwork(EcpUtils.Instance(mContext).ecpWiFiNetwork)
                .wifiNetworkPassword(targetNetworkPassword)
                .country("AU")
                .provider("IBMAP01").build();

        try {
            EcpUtils.Instance(mContext).ecpOnboardingManager.provisioning(callback, provisioningRequest);
        } catch (EcpException e) {
            Log.d("onboardError", e.toString());
            stopProvisioningAbortHandler();
            abortProvisioning(mContext);
        }
    }

    /**
     * Takes the part after the last underscore, drops colons and upper-cases it; for example
     * "Oven_x1y_aa:bb:cc" gives "AABBCC". Null or empty input gives an empty string.
     */
    private String getMacFromSSID(String ssid) {
        if (!TextUtils.isEmpty(ssid)) {
            String[] SSIDStrings = ssid.split("_");
            return SSIDStrings[SSIDStrings.length - 1].replace(":", "").toUpperCase();
        } else {
            return "";
        }
    }

    /**
     * Takes the second-to-last underscore part and keeps what comes before its first "1":
     * "Oven_x1y_aa:bb:cc" gives "x". A part with no "1" comes back whole, and one starting with
     * "1" gives an empty string. An SSID with no underscore throws inside, so it also gives an
     * empty string.
     */
    private String getSDIFromSSID(String ssid) {
        try {
            if (!TextUtils.isEmpty(ssid)) {
                String[] SSIDStrings = ssid.split("_");
                return SSIDStrings[SSIDStrings.length - 2].split("1")[0];
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Builds the record for an unfinished provisioning from the static progress report, so it must
     * run only while onboardeeInfo is non-null; the MAC is taken from the appliance SSID because
     * no appliance number exists yet.
     */
    private AllTypeAppliances createProvisioningfailurePendingObject() {
        AllTypeAppliances APCCloudantObject = new AllTypeAppliances();
        String applianceNickName = mContext.getResources().getString(R.string.my_text) + " " + onBoardingStateModel.getApplianceName();
        APCCloudantObject.setModel(onboardeeInfo.getPnc());
        APCCloudantObject.setPnc(onboardeeInfo.getPnc());
        APCCloudantObject.setMachineSrNo(onboardeeInfo.getSerialNumber());
        APCCloudantObject.setElc(onboardeeInfo.getElc());
        APCCloudantObject.setMac(getMacFromSSID(applianceSSID));
        APCCloudantObject.setType("C");
        Log.d("onboarding", "appliance name-- " + StringEscapeUtils.escapeJava(applianceNickName));
        APCCloudantObject.setDisplayAs(applianceNickName);
        APCCloudantObject.setProductType(onBoardingStateModel.getCloudantApplianceName());
        String sdi = getSDIFromSSID(applianceSSID);
        // Fridge-type SSIDs get the fixed SDI "CR". Otherwise the SDI parsed from the SSID is
        // used, then the model's SDI, and if both are empty no SDI is set.
        if (applianceSSID.contains("_FoodPres") || applianceSSID.contains("_FoodPress ") ||
                applianceSSID.contains("_FRIDGE") || applianceSSID.contains("_Fridge")) {
            APCCloudantObject.setSdi("CR");
        } else {
            if (!TextUtils.isEmpty(sdi)) {
                APCCloudantObject.setSdi(sdi);
            } else if (!TextUtils.isEmpty(onBoardingStateModel.getSdi())) {
                APCCloudantObject.setSdi(onBoardingStateModel.getSdi());
            }
        }
        APCCloudantObject.setLatitude(onBoardingStateModel.getLastLatitude());
        APCCloudantObject.setLongitude(onBoardingStateModel.getLastLongitude());
        APCCloudantObject.setAPSsid(applianceSSID);

        int lastSuccessStep = onboardeeInfo.getStep();

        // The step thresholds depend on isAJ: Wi-Fi counts as connected from step 2 when it is
        // true and from step 6 otherwise, and enrolment counts from step 4 or step 9. For example,
        // step 5 gives connected and enrolled when isAJ is true, but neither when it is false.
        if (onBoardingStateModel.isAJ() && onboardeeInfo.getStep() >= 2 ||
                !onBoardingStateModel.isAJ() && onboardeeInfo.getStep() >= 6) {
            APCCloudantObject.setWifiConnected("true");
        } else {
            APCCloudantObject.setWifiConnected("false");
        }

        if (onBoardingStateModel.isAJ() && onboardeeInfo.getStep() >= 4 ||
                !onBoardingStateModel.isAJ() && onboardeeInfo.getStep() >= 9) {
            APCCloudantObject.setEnrolled("true");
        } else {
            APCCloudantObject.setEnrolled("false");
        }
        APCCloudantObject.setLastSuccessStep(String.valueOf(lastSuccessStep));
        return APCCloudantObject;
    }

    /**
     * Builds the record for a finished provisioning from the SDK's appliance number, with Wi-Fi
     * and enrolment marked true. It still reads the step from the static progress report, so
     * callers check that report is non-null first.
     */
    private AllTypeAppliances createProvisioningSuccessApplianceObject(EcpApplianceNumber value) {
        AllTypeAppliances APCCloudantObject = new AllTypeAppliances();
        String applianceNickName = mContext.getResources().getString(R.string.my_text) + " " + onBoardingStateModel.getApplianceName();
        APCCloudantObject.setModel(value.getPnc());
        APCCloudantObject.setPnc(value.getPnc());
        APCCloudantObject.setMachineSrNo(value.getSerialNo());
        APCCloudantObject.setElc(value.getElc());
        APCCloudantObject.setMac(value.getMacAddress());
        APCCloudantObject.setType("C");
        Log.d("onboarding", "appliance name-- " + StringEscapeUtils.escapeJava(applianceNickName));
        APCCloudantObject.setDisplayAs(applianceNickName);
        APCCloudantObject.setProductType(onBoardingStateModel.getCloudantApplianceName());
        String sdi = getSDIFromSSID(applianceSSID);
        if (applianceSSID.contains("_FoodPres") || applianceSSID.contains("_FoodPress ") ||
                applianceSSID.contains("_FRIDGE") || applianceSSID.contains("_Fridge")) {
            APCCloudantObject.setSdi("CR");
        } else {
            if (!TextUtils.isEmpty(sdi)) {
                APCCloudantObject.setSdi(sdi);
            } else if (!TextUtils.isEmpty(onBoardingStateModel.getSdi())) {
                APCCloudantObject.setSdi(onBoardingStateModel.getSdi());
            }
        }
        APCCloudantObject.setLatitude(onBoardingStateModel.getLastLatitude());
        APCCloudantObject.setLongitude(onBoardingStateModel.getLastLongitude());
        APCCloudantObject.setAPSsid(applianceSSID);
        APCCloudantObject.setWifiConnected("true");
        APCCloudantObject.setEnrolled("true");
        APCCloudantObject.setLastSuccessStep(String.valueOf(onboardeeInfo.getStep()));
        return APCCloudantObject;
    }

    /**
     * Credentials are read from shared preferences, not from this state's fields, and a reconnect
     * is attempted only below API 29.
     */
    private void connectToWifi() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        final String targetNetworkSSID = sharedPreferences.getString("targetNetworkSSID", null);
        final String targetNetworkPassword = sharedPreferences.getString("targetNetworkPassword", null);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            connectToWifi(targetNetworkSSID, targetNetworkPassword);
        }

    }

    private void connectToWifi(final String networkSSID, final String networkPassword) {

        // WifiConfiguration expects the SSID and key wrapped in double quotes, so Home becomes
        // "Home"; the same quoted form is used to match saved networks.
        String ssid = String.format("\"%s\"", networkSSID);
        String key = String.format("\"%s\"", networkPassword);
        int netID = getExistingNetworkID(ssid, -1);

        // -1 is the default returned when no saved network matches, so a new configuration is
        // added only in that case.
        if (netID == -1) {
            //Create
            WifiConfiguration conf = new WifiConfiguration();
            conf.SSID = ssid;
            conf.preSharedKey = key;
            netID = wifiManager.addNetwork(conf);
        }
        //Connect
        wifiManager.disconnect();
        wifiManager.enableNetwork(netID, true);
        wifiManager.reconnect();
    }

    /**
     * Returns the networkId of the first saved configuration whose SSID equals the quoted SSID, or
     * the netID argument unchanged when none matches; entries with a null SSID are skipped.
     */
    private int getExistingNetworkID(String confSSID, int netID) {

        final List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();

        for (WifiConfiguration existingConfig : configuredNetworks) {
            if (existingConfig.SSID != null) {
                if (existingConfig.SSID.equals(confSSID)) {
                    netID = existingConfig.networkId;
                    break;
                }
            }
        }
        return netID;
    }

    private WifiManager getWifiManager() {
        return (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
    }

    private void initProvisioningAbortHandler(final Context context) {
        // A Handler built with no arguments uses the calling thread's Looper, so processState must
        // run on a thread that has one.
        provisionTimeoutHandler = new Handler();
        Log.d("life_provisioningState", "Starting provisioning abort Handler");
        provisionTimeoutHandler.postDelayed(() -> {
            Log.d("life_provisioningState", "OnBoarding timeout -> Aborting Provisioning Start");
            abortProvisioning(context);

        }, ONBOARDING_TIMEOUT);
    }

    // Saves the progress reached, if any, as a pending appliance, then hands off to the abort state.
    private void abortProvisioning(Context context) {
        OnBoardingStateContext.getInstance().setCurrentOnBoardingState("INIT_ECP_PROVISIONING_ABORT_STATE");
        if (onboardeeInfo != null) {
            AllTypeAppliances pendingCloudantObject = createProvisioningfailurePendingObject();
            Log.d("life_provisioningState", "Saving Cloudant Object Locally");
            OnBoardingStateContext.getInstance().savePendingAppliance(mContext, pendingCloudantObject);
        }
        // Cleared whether or not a record was saved, so no progress is left over once the abort
        // state takes over.
        onboardeeInfo = null;
        EcpProvisioningAbortState.getInstance().abortProvision(context);
    }

    private void stopProvisioningAbortHandler() {
        Log.d("life_provisioningState", "Removing provisioning abort callback");
        // A null token removes every pending post on this handler, which here is only the timeout;
        // initProvisioningAbortHandler must already have created the handler.
        provisionTimeoutHandler.removeCallbacksAndMessages(null);
    }
}
