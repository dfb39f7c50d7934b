/*
 * Discovers appliances that are ready to be onboarded, shows their SSIDs in a spinner, then asks
 * the chosen appliance for the Wi-Fi networks it can see and opens
 * OnBoardingConnectingScreenActivity with the home-network credentials read from shared
 * preferences. Each discovery round that returns an empty list, fails or throws counts as one
 * attempt. Another round is scheduled on discoveryTimer 10 seconds later until four attempts are
 * used, after which the activity may finish with result 1001. The fields onboardable,
 * discoveryProgress, isOnboardingStarted and foundAppliance are shared by the UI thread, the SDK
 * callbacks and the timer thread. Results from the connecting screen are passed back to this
 * activity's caller.
 */
package com.ixretra.life.app.onboarding;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixretra.android.sdk.onboarding.models.GenericWifiScan;
import com.ixretra.ecp.client.sdk.async.EcpCallback;
import com.ixretra.ecp.client.sdk.exception.EcpError;
import com.ixretra.ecp.client.sdk.exception.EcpException;
import com.ixretra.ecp.client.sdk.manager.publicAPI.IEcpOnboardingManager;
import com.ixretra.ecp.client.sdk.model.onboarding.model.EcpOnboardable;
import com.ixretra.ecp.client.sdk.model.onboarding.model.EcpWiFiNetwork;
import com.ixretra.ecp.client.sdk.util.JSONUtil;
import com.ixretra.ecp.client.sdk.util.TextUtils;
import com.ixretra.life.app.Application;
import com.ixretra.life.app.base.BaseActivity;
import com.ixretra.life.app.connectivityguide.ConnectivityGuideActivity;
import com.ixretra.life.app.onboarding.error.OnBoardingErrorHandler;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.data.model.talktous.Result;
import com.ixretra.life.data.utils.ProgressButton;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.utils.ApplicationUtils;
import com.ixretra.life.domain.utils.ConnectivityGuideManager;
import com.ixretra.life.domain.utils.ErrorLogManager;
import com.ixretra.life.domain.utils.IConnectivityGuideListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Appliance Network Activity class
 */
public class ApplianceNetworkActivity extends BaseActivity implements AdapterView.OnItemSelectedListener,
        IConnectivityGuideListener {

    /**
     * Appliance that Connect will onboard: first set to the first discovered entry, then replaced
     * by a spinner selection or a QR-scan match.
     */
    private EcpOnboardable onboardable;
    /**
     * Result of the successful discovery round; spinner positions index straight into this list
     * because the adapter is built from it in the same order.
     */
    private List<EcpOnboardable> myEcpOnboardables;
    /**
     * Read once in onCreate and only forwarded as extras; null when the preference key is absent.
     */
    private String targetNetworkSSID;
    private String targetNetworkPassword;
    /**
     * Set true as soon as Connect runs, manually or by QR auto-connect; later discovery callbacks
     * then neither rebind the list nor finish the activity.
     */
    private boolean isOnboardingStarted;
    private boolean foundAppliance;
    private ConstraintLayout loaderLayout;
    private ProgressButton btnConnect;
    private ProgressButton btnSearchAgain;
    /**
     * Count of unsuccessful discovery rounds; retries continue while it is below 4, and a success
     * forces it to 4 so no further retry is scheduled.
     */
    private int discoveryProgress = 0;
    private Spinner spinner;
    private AppCompatTextView tvNetworkName;
    private AppCompatTextView tvDescription;
    /**
     * Created in initViews and cancelled in onDestroy; scheduling on it after cancel throws
     * IllegalStateException, which startDiscoveryTimer catches.
     */
    private Timer discoveryTimer;
    /**
     * Application context handed to EcpUtils and the error logger from callbacks and background
     * threads.
     */
    private Context context;
    private View view;
    /**
     * Becomes true only when connectivityGuide receives a non-empty list, and is never reset to
     * false.
     */
    private boolean isConnectivityGuideAvailable = false;


    /**
     * Both managers are filled by ApplianceNetworkActivity_MembersInjector when the app component
     * injects this activity in onCreate.
     */
    @Inject
    ConnectivityGuideManager connectivityGuideManager;

    @Inject
    ErrorLogManager errorLogManager;

    private RelativeLayout spinnerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appliance_network);
        ((Application) getApplication()).getAppComponent().inject(this);
        spinner =  findViewById(R.id.spinner);
        spinner.setOnItemSelectedListener(this);
        // Uses the injected manager, so it must follow injection; the answer arrives through
        // connectivityGuide, and until a non-empty list arrives the guide link shows an error
        // dialog.
        connectivityGuideManager.getConnectivityGuideList(getApplicationContext(), this);
        tvDescription = findViewById(R.id.connect_to_appliance_subtitle);
        // Must be set before initViews, which starts discovery that passes context to EcpUtils.
        context = getApplicationContext();
        TextView tvSkipOnBoarding = findViewById(R.id.tv_connectivity_guide);
        tvSkipOnBoarding.setOnClickListener(v -> {
            if (isConnectivityGuideAvailable) {
                Intent intent = new Intent(ApplianceNetworkActivity.this, ConnectivityGuideActivity.class);
                startActivity(intent);
            } else {
                ApplicationUtils.showAlertDialog(this, getResources().getString(R.string.error_title), getResources().getString(R.string.error_10));
            }
        });

        // Credentials stored under these keys in the private "SharedPreferences" file; they are
        // not checked here.
        SharedPreferences pref = getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        targetNetworkSSID = pref.getString("targetNetworkSSID", null);
        targetNetworkPassword = pref.getString("targetNetworkPassword", null);
        isOnboardingStarted = false;
        foundAppliance = false;
        discoveryProgress = 0;
        // initViews starts discovery, so the flags and counter above have to be reset first.
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops any pending retry; a discovery round already running in the SDK can
        // still call back afterwards.
        discoveryTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Codes 1, 11 and 12 from the connecting screen are forwarded unchanged and this screen
        // closes, so the caller sees them directly.
        if (resultCode == 1 ||
                resultCode == 11 ||
                resultCode == 12) {
            setResult(resultCode);
            finish();
        } else if (resultCode == 1002 ||
                resultCode == 1000) {
             // For 1002 and 1000 the error_msg extra is copied into a new intent for the caller;
             // any other result code keeps this screen open.
             String msg = data.getStringExtra("error_msg");
            Intent intent = new Intent();
            intent.putExtra("error_msg", msg);
            setResult(resultCode, intent);
            finish();
        }
    }

    /**
     * Initialize view data
     */
    private void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Hides the default title; requireNonNull throws if no action bar was installed by the
        // line above.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        btnConnect = findViewById(R.id.btn_connect);
        btnSearchAgain = findViewById(R.id.btn_search_again);
        // Search Again starts hidden; its click only finishes the activity.
        btnSearchAgain.setVisibility(View.GONE);
        tvNetworkName = findViewById(R.id.spinner_title);
        spinnerLayout = findViewById(R.id.spinnerLayout);
        view = findViewById(R.id.view);
        loaderLayout = findViewById(R.id.layout_loading);
        // Loader stays visible until updateUI hides it after the first appliance is found.
        loaderLayout.setVisibility(View.VISIBLE);

        toolbar.setNavigationOnClickListener(v -> finish());

        btnConnect.setOnClickListener(v -> handleConnectButtonClick());

        btnSearchAgain.setOnClickListener(v -> {
            finish();
        });

        // The timer must exist before discovery starts, because a failed first round schedules its
        // retry on it.
        discoveryTimer = new Timer();
        discoverAppliance();

    }

    /**
     * Handle connect button click
     */
    private void handleConnectButtonClick() {
        // Set before the request so discovery results arriving later are ignored and cannot finish
        // the activity with 1001.
        isOnboardingStarted = true;
        // Also reached from bindAdapter's UI-thread block; runOnUiThread runs the button changes
        // at once when already on the UI thread.
        runOnUiThread(() -> {
            btnConnect.enableLoadingState();
            btnConnect.setEnabled(false);
        });
        Log.d("life_getNetwork", " request-- " + JSONUtil.toJson(onboardable));
        // The network list comes back through the callbacks field below.
        getWifiNetworkAsync(onboardable);
    }

    /**
     * update UI with found discovery response
     */
    private void updateUI() {

        // Called from SDK callback threads, so every view change is posted to the UI thread.
        runOnUiThread(() -> {
            loaderLayout.setVisibility(View.GONE);
            tvNetworkName.setVisibility(View.VISIBLE);
            spinnerLayout.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
            btnConnect.setEnabled(true);
            btnSearchAgain.setEnabled(true);
            btnSearchAgain.setTextColor(ContextCompat.getColor(ApplianceNetworkActivity.this, R.color.colorPrimary));
            tvDescription.setVisibility(View.VISIBLE);
        });

    }


    /**
     * Discover appliance, which are all available to get onboarded
     */
    private void discoverAppliance() {

        // start discovery
        EcpCallback<List<EcpOnboardable>> discoveryCallback = new EcpCallback<List<EcpOnboardable>>() {

            // Discovery is stopped at the start of each result, so each round is one SDK scan
            // whether or not it found anything.
            @Override
            public void onSuccess(List<EcpOnboardable> ecpOnboardables) {
                Log.d("life_discovery", JSONUtil.toJson(ecpOnboardables));
                try {
                    Log.d("life_stopApplianceDiscovery ", "called");
                    EcpUtils.Instance(context).ecpOnboardingManager.stopApplianceDiscovery();
                } catch (EcpException e) {
                    Log.d("life_stopApplianceDiscovery ", "exception " + e.getMessage());
                }
                // With nothing found, rounds one to three raise the count to 1, 2 and 3 and each
                // schedules a retry; the fourth raises it to 4 and finishes with 1001 unless
                // onboarding started or an appliance was found.
                if (ecpOnboardables == null || ecpOnboardables.isEmpty()) {
                    discoveryProgress++;
                    Log.d("life_discovery", "appliance not Found : count : " + discoveryProgress);
                    if (discoveryProgress < 4) {
                        startDiscoveryTimer();
                    } else if (!isOnboardingStarted && !foundAppliance) {
                        setResult(1001);
                        finish();
                    }
                } else {
                    // Once onboarding has started, newer discovery results are dropped so the
                    // selected appliance does not change under the request.
                    if (!isOnboardingStarted) {
                        Log.d("life_discovery", "appliance Found");
                        myEcpOnboardables = ecpOnboardables;
                        // Default target before the user or the QR check picks another entry.
                        onboardable = myEcpOnboardables.get(0);
                        bindAdapter();
                        updateUI();
                        // Forcing the count to 4 means any later empty round skips the retry, and
                        // foundAppliance then stops it from finishing the activity.
                        discoveryProgress = 4;
                        foundAppliance = true;
                    }
                }
            }

            // Logs the error, stops discovery and counts one attempt; at four attempts it finishes
            // with 1001 unless onboarding started, and foundAppliance is not checked here.
            @Override
            public void onFailure(EcpError ecpError) {
                Log.d("life_discovery", "failure -- " + ecpError.getReason().getMessage());
                try {
                    // Gson turns the SDK error into JSON text that is reparsed as a JSONObject for
                    // the logger; a parse failure only skips the logging.
                    Gson gson = new Gson();
                    String json = gson.toJson(ecpError);
                    JSONObject jsonObject = new JSONObject(json);
                    errorLogManager.setErrorLogging(context, "startOnboardableApplianceDiscovery", null, jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    EcpUtils.Instance(context).ecpOnboardingManager.stopApplianceDiscovery();
                    Log.d("life_stopApplianceDiscovery ", "called");
                } catch (EcpException e) {
                    Log.d("life_stopApplianceDiscovery ", "exception " + e.getMessage());
                }
                discoveryProgress++;
                Log.d("life_discovery", "appliance not Found : count : " + discoveryProgress);
                if (discoveryProgress < 4) {
                    startDiscoveryTimer();
                } else if(!isOnboardingStarted) {
                    setResult(1001);
                    finish();
                }
            }
        };
        try {
            // Bluetooth is requested only when an adapter exists and is enabled, while Wi-Fi is
            // always added; on a device without Bluetooth the list is just [WIFI].
            List<IEcpOnboardingManager.TechnologyType> technologyTypes = new ArrayList<>();
            final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                technologyTypes.add(IEcpOnboardingManager.TechnologyType.BLUETOOTH);
            }
            technologyTypes.add(IEcpOnboardingManager.TechnologyType.WIFI);

            // If this throws, the exception is logged and counted as a failed discovery round.
            EcpUtils.Instance(context).ecpOnboardingManager.startOnboardableApplianceDiscovery(discoveryCallback, technologyTypes);
            Log.d("life_startOnboardableApplianceDiscovery", "called : Technology list : " + technologyTypes.toString());

        } catch (EcpException e) {
            Log.d("life_startOnboardableApplianceDiscovery", "exception " + e.getMessage());
            // Same four-attempt rule as the discovery callbacks above.
            discoveryProgress++;
            if (discoveryProgress < 4) {
                startDiscoveryTimer();
            } else if (!isOnboardingStarted) {
                setResult(1001);
                finish();
            }
        }

    }

    /**
     * Start discovery timer
     */
    private void startDiscoveryTimer() {
        try {
            // Runs on the timer's own thread, so the next discoverAppliance call and its callbacks
            // may run off the UI thread.
            discoveryTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Log.d("life_startOnboardableApplianceDiscovery", "retry after 10 sec");
                    discoverAppliance();
                }
            }, 10000);
        } catch (IllegalStateException e) {
            Log.d("life_startOnboardableApplianceDiscovery", "timer cancelled " + e.getMessage());
        }
    }

    /**
     * Resets the onboarding manager and requests the appliance's Wi-Fi list on a new thread; an
     * EcpException from either call is only logged.
     */
    private void getWifiNetworkAsync(EcpOnboardable onboardable) {
        Thread thread = new Thread(() -> {
            try {
                EcpUtils.Instance(context).resetOnboardingManager(context);
                EcpUtils.Instance(context).ecpOnboardingManager.getWiFiNetworksAsync(callbacks, onboardable);

            } catch (EcpException e) {
                Log.d("life_getWifiNetwork ", "exception " + e.getMessage());
            }
        });

        // Any other throwable escaping the thread starts a fresh attempt with the same
        // onboardable, and this repeats for as long as it keeps throwing.
        thread.setUncaughtExceptionHandler((th, ex) -> {
            Log.d("life_getWifiNetwork", "uncaught exception " + ex.getMessage());
            getWifiNetworkAsync(onboardable);
        });

        thread.start();

    }

    /**
     * Setup spinner with available network list
     */
    private void bindAdapter() {
        // SSIDs keep the order of myEcpOnboardables, so spinner position i and list index i name
        // the same appliance.
        List<String> ecpNetworks = new ArrayList<>();
        for (EcpOnboardable ecpOnboardable : myEcpOnboardables) {
            ecpNetworks.add(ecpOnboardable.getSsid());
        }

        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, ecpNetworks) {
            // Both the closed view and the drop-down rows get the same custom font, 18sp size and
            // primary color; the casts rely on the simple spinner layouts being TextViews.
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                Typeface externalFont = ResourcesCompat.getFont(ApplianceNetworkActivity.this, R.font.electroluxsans_semibold);
                ((TextView) view).setTypeface(externalFont);
                ((TextView) view).setTextSize(18);
                ((TextView) view).setTextColor(getResources().getColorStateList(R.color.colorPrimary));
                return view;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                Typeface externalFont = ResourcesCompat.getFont(ApplianceNetworkActivity.this, R.font.electroluxsans_semibold);
                ((TextView) view).setTypeface(externalFont);
                ((TextView) view).setTextSize(18);
                ((TextView) view).setTextColor(getResources().getColorStateList(R.color.colorPrimary));
                return view;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Setting the adapter and the QR check run on the UI thread because bindAdapter is called
        // from the discovery callback.
        runOnUiThread(() -> {
            spinner.setAdapter(adapter);

            handleQrCodeScanFlow(ecpNetworks);
        });
    }

    /**
     * Compares the last underscore-separated part of the QR-scanned AP SSID, colons removed and
     * case ignored, with the same part of each discovered SSID; for example "X_12:AB" and "Y_12ab"
     * both reduce to 12AB and match. A match selects that appliance and starts Connect
     * automatically; no match yields "" and nothing happens.
     */
    private void handleQrCodeScanFlow(List<String> ecpNetworks) {
        if ( EcpUtils.getEcpQRScanAppliance() != null && !TextUtils.isEmpty(EcpUtils.getEcpQRScanAppliance().getApSSID())) {
            String apSsid = EcpUtils.getEcpQRScanAppliance().getApSSID();
            Log.d("life_discovery", "QR Scan Ssid Available : " + apSsid);
            String matchSsid = ecpNetworks.stream().filter(ssid -> {
               // An SSID without "_" splits into one part, so the whole SSID is compared.
               String[] arryApSsid = apSsid.split("_");
                String scanValue = arryApSsid[arryApSsid.length -1].replace(":","");
                String[] arraySsid = ssid.split("_");
                String discoverValue = arraySsid[arraySsid.length -1].replace(":","");

                return scanValue.equalsIgnoreCase(discoverValue);
            }).findAny().orElse("");
            if (!TextUtils.isEmpty(matchSsid)) {
                Log.d("life_discovery", "QR Scan SSID : " + apSsid + "match with discover SSID : " + matchSsid);
                // indexOf returns the first equal SSID, so with duplicate SSIDs the earliest
                // appliance is chosen.
                int index = ecpNetworks.indexOf(matchSsid);
                spinner.setSelection(index);
                onboardable = myEcpOnboardables.get(index);
                Log.d("life_discovery", "Auto Connect to AP SSID Starts");
                handleConnectButtonClick();
            }
        }
    }

    /**
     * Call back for getWifiNetwok and navigate to onboardingCOnnectingScreenActivity
     */
    //-------------------------------------------------------------------------------------
    final EcpCallback<List<EcpWiFiNetwork>> callbacks = new EcpCallback<List<EcpWiFiNetwork>>() {

        // Looks for the saved home SSID in the appliance's scan; the first exact, case-sensitive
        // match is stored with the onboardable in the EcpUtils instance for the next screen.
        @Override
        public void onSuccess(List<EcpWiFiNetwork> ecpWiFiNetworks) {

            Log.d("life_getNetworkCallback", "wifi list-- " + JSONUtil.toJson(ecpWiFiNetworks));

            boolean isSSIDFound = false;
            for (EcpWiFiNetwork wiFiNetwork : ecpWiFiNetworks) {
                // A null targetNetworkSSID never matches, which sends the flow to the fallback
                // below.
                if (wiFiNetwork.getSsid().equals(targetNetworkSSID)) {
                    isSSIDFound = true;
                    Log.d("life_getNetworkCallback", "network found" + JSONUtil.toJson(wiFiNetwork));
                    Log.d("life_getNetworkCallback", "onBoardable found" + JSONUtil.toJson(onboardable));
                    EcpUtils.Instance(context).ecpOnboardable = onboardable;
                    EcpUtils.Instance(context).ecpWiFiNetwork = wiFiNetwork;

                    Intent intent = new Intent(ApplianceNetworkActivity.this, OnBoardingConnectingScreenActivity.class);
                    intent.putExtra("targetNetworkSSID", targetNetworkSSID);
                    intent.putExtra("targetNetworkPassword", targetNetworkPassword);
                    intent.putExtra("applianceSSID", onboardable.getSsid());
                    intent.putExtra("authType", wiFiNetwork.getAuthType());
                    // is_AJ is true when the appliance SSID contains "AJ_".
                    intent.putExtra("is_AJ", onboardable.getSsid().contains("AJ_"));
                    // Request code 0; the connecting screen's result comes back through
                    // onActivityResult.
                    startActivityForResult(intent, 0);
                    break;
                }
            }
            // When the home network is not in the scan, the flow still continues with a
            // constructed entry that assumes GOOD signal and WPA2_CCMP authentication.
            if (!isSSIDFound) {
                EcpUtils.Instance(context).ecpOnboardable = onboardable;
                EcpUtils.Instance(context).ecpWiFiNetwork = new EcpWiFiNetwork(targetNetworkSSID,
                        GenericWifiScan.RssiLevel.GOOD,
                        GenericWifiScan.AuthType.WPA2_CCMP);
                Intent intent = new Intent(ApplianceNetworkActivity.this, OnBoardingConnectingScreenActivity.class);
                intent.putExtra("targetNetworkSSID", targetNetworkSSID);
                intent.putExtra("targetNetworkPassword", targetNetworkPassword);
                intent.putExtra("applianceSSID", onboardable.getSsid());
                // Here authType is the enum name as a String, whereas the found branch passes
                // wiFiNetwork.getAuthType().
                intent.putExtra("authType", String.valueOf(GenericWifiScan.AuthType.WPA2_CCMP));
                intent.putExtra("is_AJ", onboardable.getSsid().contains("AJ_"));
                startActivityForResult(intent, 0);
            }
        }

        // Logs the appliance and the error as JSON, clears the Connect loading state, then
        // finishes with result 10011 and a readable error_msg.
        @Override
        public void onFailure(EcpError ecpError) {
            try {
                Gson gson = new Gson();
                String appliance = gson.toJson(onboardable);
                JSONObject jsonObject = new JSONObject(appliance);

                String error = gson.toJson(ecpError);
                JSONObject jsonError = new JSONObject(error);

                errorLogManager.setErrorLogging(context,  "getWiFiNetworksAsync", jsonObject, jsonError);
            } catch (JSONException e) {
                e.printStackTrace();

            }

            btnConnect.disableLoadingState();
            Log.d("life_wifi fail", ecpError.toString());
            Intent intent = new Intent();
            // Message text is looked up by OnBoardingErrorHandler from the SDK error code.
            intent.putExtra("error_msg", OnBoardingErrorHandler.getErrorString(ApplianceNetworkActivity.this, ecpError.getErrorCode(), ""));
            setResult(10011, intent);
            finish();
        }
    };

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Keeps onboardable in step with the spinner; position is valid for myEcpOnboardables
        // because the adapter was built from that list.
        onboardable = myEcpOnboardables.get(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void connectivityGuide(List<Result> resultList) {
        // A null or empty list leaves the flag unchanged, so an earlier true value stays.
        if (resultList != null && !resultList.isEmpty()) {
            isConnectivityGuideAvailable = true;
        }
    }
}
