/*
 * Registers the appliance described by the given EcpApplianceNumber through the ECP appliance
 * manager and then hands control to MfpOnBoardingCloudantSyncState. processState must run first,
 * because it caches the shared onboarding model and the WifiManager that the other methods read.
 * registerAppliance blocks until ApplicationUtils.isOnline reports a connection, waits five more
 * seconds, builds an EcpAppliance and calls registerApplianceAsync. Each outcome (callback
 * success, callback failure, or an exception before the call) records a state name, saves a
 * pending appliance record built by createPendingApplianceObject, and sets the sync state with a
 * matching triggering name. Helpers for joining a Wi-Fi network, reading the current SSID and
 * checking network availability sit alongside.
 */
package com.ixretra.life.domain.onboarding.state;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.ixretra.ecp.client.sdk.async.EcpCallback;
import com.ixretra.ecp.client.sdk.exception.EcpError;
import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;
import com.ixretra.ecp.client.sdk.model.usermanagement.request.model.EcpAppliance;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.onboarding.IOnBoardingState;
import com.ixretra.life.domain.onboarding.OnBoardingStateContext;
import com.ixretra.life.domain.onboarding.OnBoardingStateModel;
import com.ixretra.life.domain.utils.ApplicationUtils;
import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EcpRegistrationState implements IOnBoardingState {

    private Context mContext;
    
    /**
     * Supplies the pnc, elc, serial number and MAC used both in the ECP request and in the pending
     * record.
     */
    private EcpApplianceNumber ecpApplianceNumber;

    /**
     * Assigned in processState, and connectToWifi, getExistingNetworkID and getCurrentSSID
     * dereference it, so they depend on processState having run.
     */
    private WifiManager wifiManager;

    /**
     * Read from OnBoardingStateContext in processState; the nickname, sdi, location and product
     * type all come from it.
     */
    private OnBoardingStateModel onBoardingStateModel;
	/**
	 * Set only once the builder in registerAppliance completes, so an exception thrown earlier
	 * sends null to the sync state.
	 */
	private EcpAppliance ecpAppliance;

    public EcpRegistrationState(Context context, EcpApplianceNumber ecpApplianceNumber) {
        mContext = context;
        this.ecpApplianceNumber =  ecpApplianceNumber;
    }

    public void processState() {
        onBoardingStateModel = OnBoardingStateContext.getInstance().getOnBoardingStateModel();
        // The init state name is recorded before the blocking wait in registerAppliance, so it is
        // what the context reports during that wait.
        OnBoardingStateContext.getInstance().setCurrentOnBoardingState("INIT_ECP_REGISTRATION_SUCCESS");
        wifiManager = getWifiManager();
        registerAppliance();
    }

    private void registerAppliance() {
        final EcpCallback callback = new EcpCallback<EcpAppliance>() {
            // The parameter shadows the field. Success saves a record with registration dates and
            // passes only the triggering name to the sync state, no error, request or appliance.
            public void onSuccess(EcpAppliance ecpAppliance) {
                OnBoardingStateContext.getInstance().setCurrentOnBoardingState("ECP_REGISTRATION_SUCCESS_STATE");
                Log.d("life_registerSuccess",ecpAppliance.toString());

                AllTypeAppliances pendingAppliance = createPendingApplianceObject(true);
                Log.d("life_registerSuccess","Saving Cloudant Object Locally");
                OnBoardingStateContext.getInstance().savePendingAppliance(mContext,pendingAppliance);
                JSONObject changeDetails = getApplianceJSONObject(pendingAppliance);
                // This triggering name makes the sync state mark the record onBoarded and report
                // overall success if the upload and profile fetch both succeed.
                OnBoardingStateContext.getInstance().setState(new MfpOnBoardingCloudantSyncState(mContext, "ECP_REGISTRATION_SUCCESS_STATE",null,null,null));
            }

            public void onFailure(EcpError ecpError) {

                Log.d("life_registerFailure",ecpError.toString());
                // Failure sets the registration-failed flag, saves the record with ecpRegistered
                // "false" and no dates, and hands the SDK error and the built ecpAppliance field
                // to the sync state.
                OnBoardingStateContext.getInstance().setRegistrationFailed(true);
                OnBoardingStateContext.getInstance().setCurrentOnBoardingState("ECP_REGISTRATION_FAILURE_STATE");
                AllTypeAppliances pendingAppliance = createPendingApplianceObject(false);
                Log.d("life_registerFailure","Saving Cloudant Object Locally");
                OnBoardingStateContext.getInstance().savePendingAppliance(mContext,pendingAppliance);
                OnBoardingStateContext.getInstance().setState(new MfpOnBoardingCloudantSyncState(mContext, "ECP_REGISTRATION_FAILURE_STATE",ecpError,null, ecpAppliance));
            }
        };

        SharedPreferences prefs = mContext.getSharedPreferences(
                "SharedPreferences", Context.MODE_PRIVATE);
        String targetNetworkSSID = prefs.getString("targetNetworkSSID", null);
        String targetNetworkPassword = prefs.getString("targetNetworkPassword", null);

        try {
            // Polls once a second with no upper limit, so processState does not return until the
            // device is online. An interrupt during the sleep lands in the catch below and follows
            // the failure path.
            while (!ApplicationUtils.isOnline(mContext)) {
                Thread.sleep(1000);
                Log.d("life_noInternet", "delay");
            }

            // An extra fixed 5000 ms pause after connectivity returns, before the request is
            // built.
            Thread.sleep(5000);
            Map properties = new HashMap();
            String fname = mContext.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE).getString("firstName",null);
            String lname = onBoardingStateModel.getlName();
            properties.put("first_name", fname);
            properties.put("last_name", lname);
            properties.put("preferred_language", Locale.getDefault().getDisplayLanguage());

            // Unless the name already contains "My", it is prefixed with the localized my_text
            // string and a space, so "Oven" becomes my_text + " Oven" while "My Oven" is kept. A
            // null name throws NullPointerException here, and the catch then takes the failure
            // path.
            String nickname = onBoardingStateModel.getApplianceName();
            if (!nickname.contains("My")) {
                nickname = mContext.getResources().getString(R.string.my_text) + " " + onBoardingStateModel.getApplianceName();
            }

            // Type, brand, currency and store id are fixed, and the purchase date is today's date
            // formatted by ApplicationUtils.DateUtil.
            ecpAppliance = new EcpAppliance.Builder()
                    .applianceType("Unknown")
                    .pnc(ecpApplianceNumber.getPnc())
                    .elc(ecpApplianceNumber.getElc())
                    .sn(ecpApplianceNumber.getSerialNo())
                    .mac(ecpApplianceNumber.getMacAddress())
                    .brand("Ixretra")
                    .currency("EUR")
                    .storeId("4585")
                    .nickName(nickname)
                    .purchaseDate(ApplicationUtils.DateUtil.fromDate(new Date()))
                    .build();

            Log.d("life_callingRegisterApplianceAsync","called");
            // The outcome arrives through the callback built above, not as a return value.
            EcpUtils.Instance(mContext).mApplianceManager.registerApplianceAsync(callback, ecpAppliance);
        } catch (Exception e) {
            Log.d("life_registerFailure",e.toString());
            OnBoardingStateContext.getInstance().setRegistrationFailed(true);
            OnBoardingStateContext.getInstance().setCurrentOnBoardingState("ECP_REGISTRATION_FAILURE_STATE");
            AllTypeAppliances pendingAppliance = createPendingApplianceObject(false);
            Log.d("life_registerFailure","Saving Cloudant Object Locally");
            OnBoardingStateContext.getInstance().savePendingAppliance(mContext,pendingAppliance);
            OnBoardingStateContext.getInstance().setState(new MfpOnBoardingCloudantSyncState(mContext, "ECP_REGISTRATION_FAILURE_STATE",null,null,ecpAppliance));
        }
    }

    /**
     * Round-trips the record through Gson into an org.json object. A parse failure is printed and
     * yields an empty JSONObject instead of propagating.
     */
    private JSONObject getApplianceJSONObject(AllTypeAppliances appliance) {
        JSONObject changedDetails;
        String jsonObject = new Gson().toJson(appliance);
        try {
            changedDetails = new JSONObject(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            changedDetails = new JSONObject();
        }
        return changedDetails;
    }

    /**
     * Both values are wrapped in literal double quotes, the form WifiConfiguration uses, so MyNet
     * becomes "\"MyNet\"". A saved network with that quoted SSID is reused; otherwise a new
     * pre-shared-key config is added. The method then disconnects, enables that id with the others
     * disabled and reconnects, ignoring every boolean result.
     */
    private void connectToWifi(final String ssid, final String password) {

        String cssid = String.format("\"%s\"", ssid);
        String cpassword = String.format("\"%s\"", password);
        int currentNetworkId = -1;

        currentNetworkId = getExistingNetworkID(cssid, currentNetworkId);

        if (currentNetworkId == -1) {
            WifiConfiguration wifiConfig = new WifiConfiguration();
            wifiConfig.SSID = cssid;
            wifiConfig.preSharedKey = cpassword;
            currentNetworkId = wifiManager.addNetwork(wifiConfig);
        }

        // Disconnect from any wifi
        boolean disconnected = wifiManager.disconnect();
        boolean enabledNetwork = wifiManager.enableNetwork(currentNetworkId, true);
        boolean reconnected = wifiManager.reconnect();
    }

    /**
     * The caller's value (-1 from connectToWifi) comes back unchanged when no saved SSID matches,
     * and the first match wins.
     */
    private int getExistingNetworkID(String cssid, int currentNetworkId) {
        List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
        for (WifiConfiguration network : configuredNetworks) {
            if (network.SSID != null && network.SSID.equals(cssid)) {
                currentNetworkId = network.networkId;
                break;
            }
        }
        return currentNetworkId;
    }

    private WifiManager getWifiManager() {
        return (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Strips the surrounding quotes that getSSID puts on quoted names, so "\"Home\"" returns Home;
     * unquoted values come back as they are.
     */
    private String getCurrentSSID() {
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String currentSSID = wifiInfo.getSSID();
        if (currentSSID.startsWith("\"") && currentSSID.endsWith("\"")) {
            currentSSID = currentSSID.substring(1, currentSSID.length() - 1);
        }
        return currentSSID;
    }

    /**
     * Reuses a pending record already saved in the context, so a repeat call keeps its fields and
     * only changes the ECP flag and the dates; otherwise it builds a new record from the
     * identifiers and the model, using pnc for both model and pnc.
     */
    private AllTypeAppliances createPendingApplianceObject(boolean isSuccess) {
        AllTypeAppliances pendingAppliance = OnBoardingStateContext.getInstance().getPendingAppliance(mContext);
        if(pendingAppliance == null) {
            pendingAppliance = new AllTypeAppliances();

            String nickname = onBoardingStateModel.getApplianceName();
            // Same "My" prefix rule as registerAppliance, but a null name is stored as null
            // instead of throwing.
            if(nickname != null && !nickname.contains("My")) {
                 nickname = mContext.getResources().getString(R.string.my_text) + " " + onBoardingStateModel.getApplianceName();
            }

            pendingAppliance.setModel(ecpApplianceNumber.getPnc());
            pendingAppliance.setPnc(ecpApplianceNumber.getPnc());
            pendingAppliance.setMachineSrNo(ecpApplianceNumber.getSerialNo());
            pendingAppliance.setElc(ecpApplianceNumber.getElc());
            pendingAppliance.setMac(ecpApplianceNumber.getMacAddress());
            pendingAppliance.setType("C");
            pendingAppliance.setDisplayAs(nickname);
            pendingAppliance.setProductType(onBoardingStateModel.getCloudantApplianceName());
            pendingAppliance.setSdi(onBoardingStateModel.getSdi());
            pendingAppliance.setLatitude(onBoardingStateModel.getLastLatitude());
            pendingAppliance.setLongitude(onBoardingStateModel.getLastLongitude());

            pendingAppliance.setWifiConnected("true");
            pendingAppliance.setEnrolled("true");
        }

        pendingAppliance.setEcpRegistered(isSuccess ? "true" : "false");
        // Dates are set only on success, and all three get the same yyyy-MM-dd string taken from
        // the device's current time.
        if(isSuccess) {
            Date date = Calendar.getInstance().getTime();
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String changedTime = dateFormat.format(date);
            pendingAppliance.setRegistrationDate(changedTime);
            pendingAppliance.setPurchaseDate(changedTime);
            pendingAppliance.setApplianceRegisterationDate(changedTime);
        }

        return pendingAppliance;
    }

    /**
     * Returns the connected flag of the first network whose type equals 1, and false if none
     * matches or any exception occurs, such as a null NetworkInfo.
     */
    private boolean checkIfNetworkIsAvailable() {
        try{
            ConnectivityManager connManager = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            boolean isAvailable = false;

                Network[] networks = connManager.getAllNetworks();
                for (Network network : networks) {
                    NetworkInfo info = connManager.getNetworkInfo(network);
                    if (1 == info.getType()) {
                        isAvailable = info.isConnected();
                        break;
                    }
                }
            return isAvailable;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
}
