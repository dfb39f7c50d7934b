/*
 * Walks the phone through connecting an appliance to a home Wi-Fi network and registering it with
 * the cloud, while a connecting animation plays. onCreate reads the home network, appliance
 * network and token values from the intent extras, checks location permission and then calls
 * onboard(). onboard() starts a background thread that joins the appliance's own network, passes
 * it the home network through DeltaOnboardingUtil, returns the phone to a network with internet
 * and sends the registration. A successful registration fetches the account's appliances, caches
 * them in GetDeltaProfile and the JSON store, and refreshes the user profile. The caller gets the
 * outcome through setResult: 11 on success, 1000 with an error_code extra on failure, and 1 passed
 * through from a child screen.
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
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.net.wifi.WifiNetworkSuggestion;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PatternMatcher;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.widget.ImageView;

import com.ixretra.life.app.Application;
import com.ixretra.life.app.appConstants.Constants;
import com.ixretra.life.app.base.BaseActivity;
import com.ixretra.life.app.connectivityguide.ConnectivityGuideActivity;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.core.Empty;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.core.ResultConsumer;
import com.ixretra.life.domain.model.Request.GetDeltaAppliancesRequest;
import com.ixretra.life.domain.model.Request.RegisterDeltaApplianceRequest;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.model.Response.ApplianceResponseSchema;
import com.ixretra.life.domain.model.Response.DeltaModel;
import com.ixretra.life.domain.model.Response.GetDeltaAppliancesResponse;
import com.ixretra.life.domain.model.Response.RegisterDeltaApplianceResponse;
import com.ixretra.life.domain.model.UserModel;
import com.ixretra.life.domain.usecase.JSONStore.GetDeltaData;
import com.ixretra.life.domain.usecase.JSONStore.InitializeJSONStore;
import com.ixretra.life.domain.usecase.JSONStore.SaveDeltaData;
import com.ixretra.life.domain.usecase.user.GetDeltaAppliances;
import com.ixretra.life.domain.usecase.user.GetDeltaProfile;
import com.ixretra.life.domain.usecase.user.GetUserProfile;
import com.ixretra.life.domain.usecase.user.LoadUserProfile;
import com.ixretra.life.domain.usecase.user.RegisterDeltaAppliance;
import com.ixretra.life.domain.usecase.user.SaveUserProfile;
import com.ixretra.life.domain.usecase.user.UpdateUserProfile;
import com.ixretra.life.domain.utils.ApplicationUtils;
import com.ixretra.life.domain.utils.ConnectivityGuideManager;
import com.ixretra.life.domain.utils.IConnectivityGuideListener;
import com.google.gson.Gson;
import com.worklight.jsonstore.database.SearchFieldType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IConnectivityGuideListener so that connectivityGuide can enable the help screen once
 * the guide list arrives.
 */
public class ConnectingDeltaScreenActivity extends BaseActivity implements IConnectivityGuideListener{
    /**
     * Home network name and password from the intent. The appliance is told to join this network,
     * and below API 29 the phone rejoins it after onboarding.
     */
    private String targetNetworkSSID;
    private String targetNetworkPassword;
    /**
     * Random value from the intent. It is passed to onboardAppliance and later sent as the
     * registration's original cookie.
     */
    String deltaRandomHash;
    String deltaPNC;
    /**
     * Token for the cloud calls. It is sent with the registration and the appliance list request,
     * and saved to preferences after a successful registration.
     */
    String blendertoken;
    /**
     * SSID of the appliance's own network; onboard() loops until the phone reports exactly this
     * SSID.
     */
    String deltaSSID;
    /**
     * Counts registration calls; registerDeltaAppliance retries while the count is at most 3.
     */
    int deltaRegisterAttempt=0;
    /**
     * Name sent in the registration request, built in onCreate from the stored appliance
     * selection.
     */
    private String cloudantApplianceName;
    private String applianceSSID;
    private String applianceName;
    /**
     * Set only by connectivityGuide, when a non-empty guide list arrives, and read by the
     * connectivity guide button.
     */
    private boolean isConnectivityGuideAvailable = false;

    private ImageView imageView;
    private AnimationDrawable connectingAnimation;
    private AnimationDrawable connectingToCloudAnimation;
    AppCompatTextView tvConnectingTitle, tvConnectingSubTitle;

    @Inject
    ConnectivityGuideManager  connectivityGuideManager;
    /**
     * ConnectToWIfi, alwaysPreferNetworksWith, releaseApplianceNetwork and networkCallback all use
     * this one manager, so the request filed in ConnectToWIfi is unregistered through the same
     * instance.
     */
    ConnectivityManager connectivityManager;
    private String authType;
    /**
     * Background thread that runs the whole onboarding sequence, because that sequence sleeps and
     * polls Wi-Fi state for many seconds.
     */
    private Thread onboardingThread;
    /** Set by ConnectToWIfi once it has asked for the appliance network (API 29 and later). */
    private boolean applianceNetworkRequested;
    Context context;
    /**
     * Last known locations from the GPS and network providers; onCreate turns the first non-null
     * one into lastLatitude and lastLongitude.
     */
    Location gps_location, network_location;
    String lastLatitude, lastLongitude;
    WifiManager wifiManager;
    @Inject
    InitializeJSONStore initializeJSONStore;
    @Inject
    SaveDeltaData saveDeltaData;
    @Inject
    GetDeltaData getDeltaData;
    @Inject
    RegisterDeltaAppliance registerDeltaAppliance;
    @Inject
    GetDeltaAppliances getDeltaAppliances;
    @Inject
    LoadUserProfile loadUserProfile;
    @Inject
    UpdateUserProfile updateUserProfile;
    @Inject
    SaveUserProfile saveUserProfile;

    @Inject
    GetUserProfile getUserProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ((Application) getApplication()).getAppComponent().inject(this);
        setContentView(R.layout.activity_connecting_screens);
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        context = getApplicationContext();
        deltaRegisterAttempt=0;
        // connect animation

        imageView = findViewById(R.id.image);
        tvConnectingTitle =  findViewById(R.id.connect_title);
        tvConnectingSubTitle =  findViewById(R.id.connect_sub_title);

        imageView.setBackgroundResource(R.drawable.animation);
        // The background is read back as an AnimationDrawable so that onWindowFocusChanged can
        // start and stop it.
        connectingAnimation = (AnimationDrawable) imageView.getBackground();

        //Connectivity Guide
        connectivityGuideManager.getConnectivityGuideList(getApplicationContext(), this);

        // The guide screen opens only after connectivityGuide has received a non-empty list.
        // Before that, or if no list came, a tap shows an error dialog instead.
        findViewById(R.id.connectivity_guide).setOnClickListener(v -> {
            if (isConnectivityGuideAvailable) {
                Intent intent = new Intent(this, ConnectivityGuideActivity.class);
                startActivity(intent);
            } else {
                ApplicationUtils.showAlertDialog(this, getResources().getString(R.string.error_title), getResources().getString(R.string.error_10));
            }
        });

        //Get Preference

        SharedPreferences preferencess = getSharedPreferences("ApplainceSelectionPreferance", Context.MODE_PRIVATE);
        Log.d("ApplainceSelec : ", String.valueOf(preferencess));
        // Returns null if nothing was saved under this key, and that null is passed to
        // Constants.getApplianceNamesInEnglish unchanged.
        applianceName = preferencess.getString("ApplainceName", null);
        // The registration name is "My " followed by the English appliance name, so a selection
        // that maps to the English name N gives "My N".
        cloudantApplianceName = "My " + Constants.getApplianceNamesInEnglish(applianceName, this);
        Log.d("cloudantApplianceName : ", cloudantApplianceName);

        // Wi-Fi manager from the application context, used to read the current SSID and, below API
        // 29, to add and enable networks.
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        //get target and delta infos
        Bundle extras = getIntent().getExtras();
        // Without extras, all six of these fields stay null.
        if(extras != null) {
            targetNetworkSSID = extras.getString("targetNetworkSSID");
            targetNetworkPassword = extras.getString("targetNetworkPassword");
            deltaSSID = extras.getString("deltaSSID");
            deltaRandomHash = extras.getString("deltaRandomHash");
            blendertoken = extras.getString("blendertoken");
            deltaPNC = extras.getString("deltaPNC");
        }

        //get last known location; without location permission onboarding is not started

        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        try {
            // Onboarding is refused only when both fine and coarse location are denied; either
            // permission is enough to continue.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // The blender's network cannot be recognised without it, so onboard() is skipped
                // and the caller gets the generic error.
                Intent returnIntent = new Intent();
                returnIntent.putExtra("error_code", "ecp_generic_error");
                // 1000 is the error result code this screen uses; the caller reads the reason from
                // the error_code extra.
                setResult(1000, returnIntent);
                finish();
                // Returning here keeps onboard() from starting after finish().
                return;
            } else {
                // Either provider returns null when it has no cached location; the checks below
                // handle that.
                gps_location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                network_location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }

        } catch (Exception e) {
            // Any exception from the location calls, such as a SecurityException, is printed, and
            // the code goes on with whatever locations were already set.
            e.printStackTrace();
        }
        // GPS is preferred over the network provider. With neither location, both coordinates
        // become the string "0.0".
        if (gps_location != null) {
            lastLatitude = String.valueOf(gps_location.getLatitude());
            lastLongitude = String.valueOf(gps_location.getLongitude());

        } else if (network_location != null) {
            lastLatitude = String.valueOf(network_location.getLatitude());
            lastLongitude = String.valueOf(network_location.getLongitude());
        } else{
            lastLatitude="0.0";
            lastLongitude="0.0";

        }

        // onboard() returns at once; the work runs on onboardingThread while this screen shows the
        // animation.
        onboard();

    }

    private String getCurrentSSID() {
        WifiInfo info = wifiManager.getConnectionInfo();

        String ssid = info.getSSID();
        // getSSID wraps a named SSID in double quotes, so "\"Home\"" becomes Home. A value without
        // quotes at both ends, such as the system's unknown-SSID marker, is returned as it is.
        if (ssid.startsWith("\"") && ssid.endsWith("\"")){
            ssid = ssid.substring(1, ssid.length()-1);
        }

        return ssid;
    }

    /**
     * Joins the given network and blocks the calling thread, so it is only called from
     * onboardingThread. Below API 29 it uses WifiManager configuration calls and returns after
     * about 2.5 s, whether or not the join worked. From API 29 it files a network request and
     * waits for the SSID.
     */
    private void ConnectToWIfi(String ssidToConnect, String connectionPassword){

        String networkSSID = ssidToConnect;
        String networkPassword = connectionPassword;

        List<WifiConfiguration> networkList = new ArrayList<WifiConfiguration>();
        // The configured list is read on both branches, but only the pre-API-29 branch searches
        // it.
        networkList = wifiManager.getConfiguredNetworks();


        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){

            // Saved configurations may hold the SSID inside one or two pairs of quotes, so both
            // forms are matched. For Home these are the strings "Home" and ""Home"", quote
            // characters included.
            String wifiSSID = String.format("\"%s\"", networkSSID);
            String wifiSSID2 = String.format("\"%s\"", wifiSSID);

            Boolean wifiFound = true;
            int current_network_id = -1;

            // If several entries match, the id of the last one wins.
            for(int i = 0; i < networkList.size(); i++) {
                String ssid = networkList.get(i).SSID;
                if(ssid.equals(wifiSSID) || ssid.equals(wifiSSID2)) {
                    current_network_id = networkList.get(i).networkId;
                }
            }
            // -1 means no saved configuration matched, so a new one is built and added, and
            // addNetwork's return value becomes the id.
            if(current_network_id == -1) {
                WifiConfiguration wifiConfig = new WifiConfiguration();
                wifiConfig.SSID = wifiSSID;
                wifiConfig.priority = 140;
                wifiConfig.status = WifiConfiguration.Status.ENABLED;

                // A null password gives an open network; otherwise the network uses WPA-PSK with
                // both TKIP and CCMP ciphers allowed.
                if(networkPassword == null) {
                    wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                } else {
                    // The key is wrapped in quotes because WifiConfiguration treats a quoted
                    // preSharedKey as an ASCII passphrase rather than a hex key.
                    wifiConfig.preSharedKey = "\""+ networkPassword +"\"";
                    wifiConfig.hiddenSSID = true;
                    wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                    wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                    wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                    wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
                    wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                    wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
                    wifiConfig.status = WifiConfiguration.Status.ENABLED;
                }

                current_network_id = wifiManager.addNetwork(wifiConfig);
            }

            // Disconnecting and then calling enableNetwork with disableOthers set to true makes
            // the phone drop its current network and try only this one.
            wifiManager.saveConfiguration();
            wifiManager.disconnect();
            wifiManager.enableNetwork(current_network_id, true);
            try {
                Thread.sleep(500);
            } catch (Exception e) {
            }
            // The same enable request is sent again after 500 ms. The 2 s pause that follows gives
            // the join time before the caller checks the SSID.
            wifiManager.enableNetwork(current_network_id, true);

            try {
                Thread.sleep(2000);
            } catch (Exception e) {
            }

        }else{

            // From API 29 an app cannot add configurations, so a WifiNetworkSpecifier asks the
            // system for the network, and the user confirms it in a system dialog.
            WifiNetworkSpecifier wifiNetworkSpecifier = null;
            if(networkPassword == null) {
                // PATTERN_PREFIX matches any SSID that starts with networkSSID. For networkSSID
                // ABC it matches both ABC and ABC-2, while the polling loop below waits for exact
                // equality.
                wifiNetworkSpecifier = new WifiNetworkSpecifier.Builder()
                    .setSsidPattern(new PatternMatcher(networkSSID, PatternMatcher.PATTERN_PREFIX))
                    .build();
            }else{
                wifiNetworkSpecifier = new WifiNetworkSpecifier.Builder()
                    .setSsidPattern(new PatternMatcher(networkSSID, PatternMatcher.PATTERN_PREFIX))
                    .setWpa2Passphrase(networkPassword)
                    .build();
            }

            // The INTERNET capability is removed because the appliance network has no internet,
            // and a request that required it would not be met.
            NetworkRequest networkRequest = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .setNetworkSpecifier(wifiNetworkSpecifier)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build();

            // Once the network is available, networkCallback binds the process to it, so the later
            // appliance traffic goes over that network.
            connectivityManager.requestNetwork(networkRequest, networkCallback);
            // Records that networkCallback is registered, so releaseApplianceNetwork and the
            // post-onboarding step know to unregister it.
            applianceNetworkRequested = true;

            // Polls every 5 s with no limit until the phone reports the exact SSID, or until the
            // screen is destroyed.
            while(!getCurrentSSID().equals(networkSSID) && !isDestroyed()){

                try {
                    Thread.sleep(5000);
                } catch (Exception e) {
                }

            }

        }


    }

    /**
     * Adds the network as a Wi-Fi suggestion, then forces a disconnect and reconnect every 5 s for
     * as long as the phone stays on deltaSSID. The outer do-while runs its body once, because
     * delayOk is cleared at its end. It blocks the calling thread throughout.
     */
    private void suggestNetwork(String networkSSID, String networkPassword){

        WifiNetworkSuggestion networkSuggestion =
            new WifiNetworkSuggestion.Builder()
                .setSsid(networkSSID)
                .setWpa2Passphrase(networkPassword)
                .build();

        List<WifiNetworkSuggestion> suggestionsList =
            new ArrayList<WifiNetworkSuggestion>();
        suggestionsList.add(networkSuggestion);

        wifiManager.addNetworkSuggestions(suggestionsList);
        wifiManager.disconnect();
        wifiManager.reconnect();
        boolean delayOk = false;
        try {
            Thread.sleep(5000);
            delayOk = true;
        } catch (Exception e) {
            delayOk = false;
        }
        do {

            // This inner loop ends only when the current SSID differs from deltaSSID; it has no
            // attempt limit.
            while(getCurrentSSID().equals(deltaSSID)){

                wifiManager.disconnect();
                wifiManager.reconnect();
                try {
                    Thread.sleep(5000);
                    delayOk = true;
                } catch (Exception e) {
                    delayOk = false;
                }

            }

            delayOk = false;

        } while(delayOk);

    }

    /**
     * Registers a callback for networks that have every given capability and transport type, and
     * binds the whole process to each one that becomes available, so later sockets use it. An
     * empty transport list leaves the transport unrestricted, which is how onboard() asks for any
     * network with internet.
     */
    private void alwaysPreferNetworksWith(
        int[] desiredCapabilities,
        int[] transportTypes) {
        NetworkRequest.Builder builder;
        builder = new NetworkRequest.Builder();

        // add all desired capabilities and transport types to request
        for (int capability : desiredCapabilities) {
            builder.addCapability(capability);
        }
        for (int transportType : transportTypes) {
            builder.addTransportType(transportType);
        }

        // make request and bind to any network fulfilling it
        connectivityManager.registerNetworkCallback(
            builder.build(),
            new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    // An IllegalStateException from binding is ignored, which leaves the process
                    // binding as it was.
                    try {
                        // bindProcessToNetwork exists only from API 23, so older versions use the
                        // static setProcessDefaultNetwork.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            ConnectivityManager.setProcessDefaultNetwork(network);
                        } else {
                            connectivityManager.bindProcessToNetwork(network);
                        }
                    } catch (java.lang.IllegalStateException e) {
                    }
                }
            });
    }

    /**
     * Returns true only when an active network exists and is both available and connected, and
     * false on any exception.
     */
    public boolean isConnected() {
        boolean connected = false;
        try {
            NetworkInfo nInfo = connectivityManager.getActiveNetworkInfo();
            connected = nInfo != null && nInfo.isAvailable() && nInfo.isConnected();
            return connected;
        }
        catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }
        return connected;
    }

    /**
     * Creates or opens the deltaCollection store with deltaData and data as string search fields,
     * then saves the response into it. Only when both steps succeed does it set result 11 and
     * finish; either failure is only logged.
     */
    private void storeDataToJSONStore(JSONObject deltaResponse){

        HashMap<String, SearchFieldType> hm = new HashMap<>();
        hm.put("deltaData", SearchFieldType.STRING);
        hm.put("data", SearchFieldType.STRING);

        this.initializeJSONStore
            .create(InitializeJSONStore.Input.initialize(context,hm,"deltaCollection"))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ResultConsumer<Boolean>() {

                @Override
                protected void succeed(Boolean data) throws JSONException {
                    saveDeltaData
                        .create(SaveDeltaData.Input.init(ConnectingDeltaScreenActivity.this,deltaResponse))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResultConsumer<Boolean>() {
                            @Override
                            protected void succeed(Boolean data) throws JSONException {
                                Log.d("DeltaJSONStore:","Data saved");
                                setResult(11);
                                finish();
                            }

                            @Override
                            protected void fail(Result.Error error) {
                                Log.d("DeltaJSONStore:","Data failed to save");
                            }
                        });
                }

                @Override
                protected void fail(Result.Error error) {
                    Log.d("DeltaJSONStore:","initialization failed");
                }
            });

    }

    /**
     * Asks the cloud for the account's appliances and turns the matching entries into
     * AllTypeAppliances. It then caches them, saves the raw response and refreshes the user
     * profile before closing with result 11.
     */
    private void getDeltaAppliances(String blendertoken){

        GetDeltaAppliancesRequest req= new GetDeltaAppliancesRequest();
        req.setToken(blendertoken);
        getDeltaAppliances
            .create(req)
            .observeOn(Schedulers.io())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(new ResultConsumer<JSONObject>() {
                @Override
                protected void succeed(JSONObject data) {

                    Log.d("getDeltaAppliances: ", String.valueOf(data));

                    // Gson parses the JSON text of the response into the response model.
                    GetDeltaAppliancesResponse getDeltaAppliancesResponse = new Gson().fromJson(String.valueOf(data),GetDeltaAppliancesResponse.class);
                    ArrayList<ApplianceResponseSchema> applianceResponseSchemaData = getDeltaAppliancesResponse.getApplianceResponseSchema();

                    ArrayList<AllTypeAppliances> deltaAppliances = new ArrayList<>();
                        for(int i=0 ;i<applianceResponseSchemaData.size(); i++){

                            // Only appliances whose model name is MASTER9, in any letter case, are
                            // kept; all others are dropped.
                            if("MASTER9".equalsIgnoreCase(applianceResponseSchemaData.get(i).getApplianceData().getModelName())){

                                AllTypeAppliances allTypeAppliances = new AllTypeAppliances();
                                allTypeAppliances.setPnc(applianceResponseSchemaData.get(i).getApplianceData().getPncId());
                                allTypeAppliances.setType("C");
                                allTypeAppliances.setSdi("MASTER9");
                                allTypeAppliances.setDisplayAs(applianceResponseSchemaData.get(i).getApplianceData().getApplianceName());

                                // A reported state of OFF or WIFI_SETUP is kept as the status, and
                                // any other non-null reported state is replaced by the twin's
                                // connection state. A null reported state gives "Connected". So a
                                // reported state of ON yields the connection state, while OFF
                                // yields OFF.
                                if(applianceResponseSchemaData.get(i).getTwin().getProperties().getReported().getState() != null){
                                    if (applianceResponseSchemaData.get(i).getTwin().getProperties().getReported().getState().equals("OFF") ||
                                            applianceResponseSchemaData.get(i).getTwin().getProperties().getReported().getState().equals("WIFI_SETUP")) {
                                        allTypeAppliances.setConnectedStatus(applianceResponseSchemaData.get(i).getTwin().getProperties().getReported().getState());
                                    } else {
                                        allTypeAppliances.setConnectedStatus(applianceResponseSchemaData.get(i).getTwin().getConnectionState());
                                    }
                                }else{
                                    allTypeAppliances.setConnectedStatus("Connected");
                                }

                                // These four flags get the same values for every kept appliance.
                                allTypeAppliances.setOnBoardStatus("onBoarded");
                                allTypeAppliances.setWifiConnected("true");
                                allTypeAppliances.setEnrolled("true");
                                allTypeAppliances.setEcpRegistered("true");
                                deltaAppliances.add(allTypeAppliances);
                            }
                        }

                        DeltaModel deltaModel = new DeltaModel();
                        deltaModel.setRegisteredAppliances(deltaAppliances);
                        // The filtered list replaces the user model held by the GetDeltaProfile
                        // singleton.
                        GetDeltaProfile.Instance().setUser(deltaModel);
                        // storeDataToJSONStore runs independently of the profile calls below, and
                        // its success path also sets result 11 and finishes.
                        storeDataToJSONStore(data);
                        getUserProfile
                            .create(Empty.VALUE)
                            .observeOn(Schedulers.io())
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ResultConsumer<UserModel>() {

                                @Override
                                protected void succeed(UserModel data) {

                                    // The profile update is started but not waited for. setResult
                                    // and finish follow right away, so its outcome only reaches
                                    // the log.
                                    updateUserProfile
                                        .create(UpdateUserProfile.Input.initialize(getApplicationContext(),data))
                                        .observeOn(Schedulers.io())
                                        .subscribeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new ResultConsumer<Boolean>() {
                                            @Override
                                            protected void succeed(Boolean data) {
                                                Log.d("SaveUserProfile: ","good");
                                            }

                                            @Override
                                            protected void fail(Result.Error error) {
                                                Log.d("SaveUserProfile: ","failed");
                                            }
                                        });


                                    setResult(11);
                                    finish();
                                    Log.d("life_getUserProfile","success");

                                }

                                @Override
                                protected void fail(Result.Error error) {
                                    // A failure to read the profile still closes with the success
                                    // code 11, since the appliance list has already been cached
                                    // above.
                                    setResult(11);
                                    finish();
                                    Log.d("debug" ,"error");
                                    Log.d("life_getUserProfile" ,"error");

                                }
                            });

                    }

                @Override
                protected void fail(Result.Error error) {
                    Log.d("getDeltaApplian Error: ","Failed");
                    // The blender is registered but its list could not be read, so the caller
                    // gets the generic error rather than a screen that never closes.
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("error_code", "ecp_generic_error");
                    setResult(1000, returnIntent);
                    finish();
                }
            });
    }

    /**
     * Starts onboardingThread, which runs the full sequence: join deltaSSID, pass the home network
     * to the appliance, restore internet, then register. Every wait in it is a Thread.sleep on
     * that thread.
     */
    private void onboard(){

        onboardingThread = new Thread(new Runnable() {
            @Override
            public void run() {

                // Keeps retrying the join until the current SSID equals deltaSSID exactly. There
                // is no attempt limit, but once the screen is destroyed (the user left) the thread
                // gives the network back and ends.
                while(!getCurrentSSID().equals(deltaSSID)) {

                    if (isDestroyed()) {
                        releaseApplianceNetwork();
                        return;
                    }
                    ConnectToWIfi(deltaSSID,null);

                }


                // The same instance is used after registration starts, to read the certificate,
                // the signed hash and the time zone name.
                DeltaOnboardingUtil deltaOnboardingUtil = new DeltaOnboardingUtil();

                try {
                    // Pause of 4 s after joining the appliance network, before talking to the
                    // appliance.
                    Thread.sleep(4000);
                } catch (Exception e) {
                }

                Boolean deltaOnboarded = false;

                // The two calls differ only in the last argument. It is true from API 29, where
                // networkCallback has bound the process to the appliance network.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
                    deltaOnboarded = deltaOnboardingUtil.onboardAppliance(deltaRandomHash, targetNetworkSSID, targetNetworkPassword, true, false);
                }else{
                    deltaOnboarded = deltaOnboardingUtil.onboardAppliance(deltaRandomHash, targetNetworkSSID, targetNetworkPassword, true, true);
                }

                // A false result skips all of the reconnection below and ends with error code
                // DELTA9001.
                if(deltaOnboarded) {

                    try {
                        Thread.sleep(5000);
                    } catch (Exception e) {
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {


                        // From API 29 the appliance network request is released so the system can
                        // return to a network with internet. The process is then rebound to
                        // whichever network provides it. No request is open when the phone was
                        // already on the appliance network.
                        if (applianceNetworkRequested) {
                            connectivityManager.unregisterNetworkCallback(networkCallback);
                        }
                        int[] desiredCapabilities = { NetworkCapabilities.NET_CAPABILITY_INTERNET };
                        int[] transportTypes = { };
                        alwaysPreferNetworksWith(desiredCapabilities, transportTypes);

                    }

                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
                        // Below API 29 the phone rejoins the home network with the same
                        // credentials that were given to the appliance.
                        ConnectToWIfi(targetNetworkSSID,targetNetworkPassword);
                    }

                    boolean delayOk = false;
                    try {
                        Thread.sleep(5000);
                        delayOk = true;
                    } catch (Exception e) {
                        delayOk = false;
                    }


                    // wait until the phone is back online, then register the appliance
                    do {

                        // The do-while ends only through the return after the registration is
                        // sent. While offline, the else branch sets delayOk and waits 2 s, so
                        // there is no attempt limit.
                        if (ApplicationUtils.isOnline(getApplicationContext())) {

                            try {
                                // An extra 3 s pause after the phone comes online, before the
                                // request is built and sent.
                                Thread.sleep(3000);
                            } catch (Exception e) {
                            }

                            RegisterDeltaApplianceRequest registerDeltaApplianceRequest = new RegisterDeltaApplianceRequest();

                            registerDeltaApplianceRequest.setApplianceName(cloudantApplianceName);
                            registerDeltaApplianceRequest.setAppliancePasswordHash("0123456789012345678901234567890123456789");
                            // The certificate, signed hash and time zone name are read from the
                            // DeltaOnboardingUtil instance that ran onboardAppliance.
                            registerDeltaApplianceRequest.setCertificateRawDataBase64(deltaOnboardingUtil.getCertificate64());
                            registerDeltaApplianceRequest.setPncId(deltaPNC);
                            // The random hash is sent back as the original cookie, alongside its
                            // signed form from the next line.
                            registerDeltaApplianceRequest.setOriginalCookie(deltaRandomHash);
                            registerDeltaApplianceRequest.setSignedCookieBase64(deltaOnboardingUtil.getSignedHash64());
                            registerDeltaApplianceRequest.setTimeZoneStandardName(deltaOnboardingUtil.getTimezoneStandardName());
                            registerDeltaApplianceRequest.setToken(blendertoken);

                            // registerDeltaAppliance handles retries and closing the screen; this
                            // thread then ends through the return.
                            registerDeltaAppliance(registerDeltaApplianceRequest);

                            return;
                        } else {
                            Log.d("life_noInternet", "delay");
                            delayOk = true;
                            try {
                                Thread.sleep(2000);
                            } catch (Exception e) {
                            }

                        }

                    } while (delayOk);


                }else{

                    // The appliance network is given back before the screen closes with DELTA9001.
                    releaseApplianceNetwork();
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("error_code", "DELTA9001");
                    setResult(1000, returnIntent);
                    finish();

                }

            }

        });

        onboardingThread.start();


    }

    /**
     * Gives back the appliance network that ConnectToWIfi asked for, if it did, and unbinds the
     * process from it, so the phone is not left on a network without internet.
     */
    private void releaseApplianceNetwork() {
        // Only the API 29 path sets the flag, so below that there is nothing to release. Binding
        // to null restores the default network for the process.
        if (applianceNetworkRequested) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
            connectivityManager.bindProcessToNetwork(null);
        }
    }

    /**
     * Sends the registration and counts attempts. On failure it sleeps 3 s and calls itself with
     * the same request. Because onCreate starts the count at 0, attempts 1, 2 and 3 retry, and a
     * fourth failure closes with 1000 and ecp_generic_error, four attempts in all.
     */
    private void registerDeltaAppliance(RegisterDeltaApplianceRequest registerDeltaApplianceRequest){

        deltaRegisterAttempt++;

        registerDeltaAppliance
            .create(registerDeltaApplianceRequest)
            .observeOn(Schedulers.io())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(new ResultConsumer<RegisterDeltaApplianceResponse>() {
                @Override
                protected void succeed(RegisterDeltaApplianceResponse data) {
                    Log.d("registerDeltaAppla",data.getHash().toString());

                    // getDeltaAppliances starts its own request and returns, and the token is
                    // saved after it.
                    getDeltaAppliances(blendertoken);
                    SharedPreferences.Editor editor;
                    SharedPreferences sharedPref = getSharedPreferences("SharedPreferences", MODE_PRIVATE);
                    editor = sharedPref.edit();
                    editor.putString("blendertoken", blendertoken);
                    // commit writes synchronously, so the token is stored before this callback
                    // returns.
                    editor.commit();

                }

                @Override
                protected void fail(Result.Error error) {
                    Log.d("registerDeltaAppl Err", "Failed");

                    if(deltaRegisterAttempt<=3){

                        try {
                            // This 3 s sleep runs on the io scheduler thread that delivered the
                            // failure.
                            Thread.sleep(3000);
                        } catch (Exception e) {
                        }

                        registerDeltaAppliance(registerDeltaApplianceRequest);

                    }else{



                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("error_code", "ecp_generic_error");
                        setResult(1000, returnIntent);
                        finish();

                    }
                }
            });
    }


    // Binds the process to the requested Wi-Fi network once it becomes available
    ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {

        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);

            // Binding needs API 23. This callback is only registered from the API 29 branch of
            // ConnectToWIfi, so the check always passes when it runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                connectivityManager.bindProcessToNetwork(network);
            }

        }

        // onLosing, onLost and onUnavailable only call super, so losing the network does not
        // unbind the process here.
        @Override
        public void onLosing(Network network, int maxMsToLive) {
            super.onLosing(network, maxMsToLive);
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
        }

        @Override
        public void onUnavailable() {
            super.onUnavailable();
        }
    };

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Result code 1 from an activity started for a result is passed on to this screen's caller
        // and closes the screen; other codes are ignored.
        if (resultCode == 1) {
            setResult(1);
            finish();
        }
    }

    @Override
    public void connectivityGuide(List<com.ixretra.life.data.model.talktous.Result> talkToUs) {
        // A null or empty list leaves the flag as it was.
        if (talkToUs != null && !talkToUs.isEmpty()) {
            isConnectivityGuideAvailable = true;
        }
    }

    /**
     * Formats and parses dates in the yyyy-MM-dd'T'HH:mm:ss.SSS'Z' form. The Z is quoted, so it is
     * written and expected as a literal letter, not read as a zone. Both methods share one
     * SimpleDateFormat instance.
     */
    public static class DateUtil {

        private static final String DATE_DB_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

        /**
         * Locale.UK fixes digit and symbol formatting regardless of the device locale.
         */
        private static SimpleDateFormat sDateFormat = new SimpleDateFormat(DATE_DB_FORMAT, Locale.UK);

        public static String fromDate(Date value) {
            return sDateFormat.format(value);
        }

        /**
         * parse throws ParseException when the start of the text does not match the pattern.
         */
        public static Date fromString(String value) throws ParseException {
            return sDateFormat.parse(value);
        }
    }

    /**
     * Runs on every focus change, so each gain or loss of focus starts the animation and posts
     * both delayed tasks again.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        connectingAnimation.start();
        // 1 × 5000 gives a 5000 ms delay. Both tasks use the same delay and run on the main looper
        // in the order they were posted, so the restart runs just before the switch.
        int secondsDelayed = 1;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                connectingAnimation.start();
            }
        }, secondsDelayed * 5000);

        //start next animation

        int cloudSecondsDelayed = 1;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Switches to the cloud stage: a new drawable, new texts and a semibold font, then
                // the old animation stops and the new one starts.
                imageView.setBackgroundResource(R.drawable.connect_to_cloud_animation);
                tvConnectingTitle.setText(getResources().getString(R.string.connecting_to_cloud));
                tvConnectingSubTitle.setText(getResources().getString(R.string.connect_to_cloud_msg));
                tvConnectingSubTitle.setTypeface(ResourcesCompat.getFont(ConnectingDeltaScreenActivity.this, R.font.electroluxsans_semibold));
                // The background must be read back after setBackgroundResource to get the cloud
                // AnimationDrawable.
                connectingToCloudAnimation = (AnimationDrawable) imageView.getBackground();
                connectingAnimation.stop();
                connectingToCloudAnimation.start();
            }
        }, cloudSecondsDelayed * 5000);
    }

}
