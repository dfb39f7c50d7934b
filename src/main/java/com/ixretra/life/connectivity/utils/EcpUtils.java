/*
 * Wraps the appliance platform SDK in a lazily created singleton. The constructor builds one
 * EcpConfiguration, gets every SDK manager from it and registers the instance on the default
 * EventBus. Connecting an appliance does four things: it subscribes to its connectivity changes,
 * stores its configuration and localization profiles in static maps keyed by serial number, builds
 * its program lists, and opens the state connector. The initial snapshot and every later change
 * from that connector go, by appliance type, to the parsing helpers, the web view and the upcoming
 * and suggestion managers. Commands are sent as (component, value) pairs through the
 * remote-control manager; results go to EventBus for native callers and to the web view for JSON
 * callers.
 */
package com.ixretra.life.connectivity.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.ixretra.ecp.client.sdk.api.EcpBaseComponentPlugin;
import com.ixretra.ecp.client.sdk.api.EcpConfigurationPlugin;
import com.ixretra.ecp.client.sdk.async.EcpCallback;
import com.ixretra.ecp.client.sdk.command.EcpComponentValue;
import com.ixretra.ecp.client.sdk.exception.EcpError;
import com.ixretra.ecp.client.sdk.exception.EcpException;
import com.ixretra.ecp.client.sdk.listener.EcpApplianceStateUpdateEvent;
import com.ixretra.ecp.client.sdk.listener.EcpConnectivityStateListener;
import com.ixretra.ecp.client.sdk.manager.EcpConfiguration;
import com.ixretra.ecp.client.sdk.manager.EcpSdk;
import com.ixretra.ecp.client.sdk.manager.publicAPI.IEcpApplianceManager;
import com.ixretra.ecp.client.sdk.manager.publicAPI.IEcpApplianceStateMonitoringManager;
import com.ixretra.ecp.client.sdk.manager.publicAPI.IEcpConfigurationManager;
import com.ixretra.ecp.client.sdk.manager.publicAPI.IEcpOnboardingManager;
import com.ixretra.ecp.client.sdk.manager.publicAPI.IEcpOtaManager;
import com.ixretra.ecp.client.sdk.manager.publicAPI.IEcpRemoteControlManager;
import com.ixretra.ecp.client.sdk.manager.publicAPI.IEcpStateConnector;
import com.ixretra.ecp.client.sdk.manager.publicAPI.IEcpUserManager;
import com.ixretra.ecp.client.sdk.model.commands.EcpApplianceCommand;
import com.ixretra.ecp.client.sdk.model.commands.response.EcpSendCommandResponse;
import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;
import com.ixretra.ecp.client.sdk.model.configuration.response.EcpConfigurationBundle;
import com.ixretra.ecp.client.sdk.model.onboarding.model.EcpOnboardable;
import com.ixretra.ecp.client.sdk.model.onboarding.model.EcpWiFiNetwork;
import com.ixretra.ecp.client.sdk.model.profile.EcpBaseComponent;
import com.ixretra.ecp.client.sdk.model.usermanagement.request.model.EcpAppliance;
import com.ixretra.ecp.client.sdk.statemachine.EcpApplianceStateListener;
import com.ixretra.ecp.client.sdk.util.JSONUtil;
import com.ixretra.life.app.onboarding.model.EcpQRScanAppliance;
import com.ixretra.life.domain.applianceParsing.FabricConfigParsing;
import com.ixretra.life.domain.applianceParsing.FridgeConfigParsing;
import com.ixretra.life.domain.applianceParsing.OvenConfigParsing;
import com.ixretra.life.domain.applianceParsing.PurifierConfigParsing;
import com.ixretra.life.domain.model.Command;
import com.ixretra.life.domain.model.ConfigParsing.EcpApplianceComponent;
import com.ixretra.life.domain.model.ConfigParsing.EcpApplianceNiuConfig;
import com.ixretra.life.domain.model.ConfigParsing.LocalizationList;
import com.ixretra.life.domain.model.Response.ActivityCard;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.model.UserModel;
import com.ixretra.life.domain.usecase.user.GetLocalProfile;
import com.ixretra.life.domain.utilmanager.suggestion.SuggestionEventManager;
import com.ixretra.life.domain.utilmanager.upcoming.UpcomingEventManager;
import com.ixretra.life.domain.utils.ApplianceInformationStateChangeEvent;
import com.ixretra.life.domain.utils.EcpCommandErrorEvent;
import com.ixretra.life.domain.utils.EcpConnectivityStatusData;
import com.ixretra.life.domain.utils.EcpConnectivityStatusEvent;
import com.ixretra.life.domain.utils.EcpSendCommandEvent;
import com.ixretra.life.domain.utils.EcpStateChangesEvent;
import com.ixretra.life.domain.utils.RefreshAllApplianceEvent;
import com.ixretra.life.domain.utils.RefreshConnectivityEvent;
import com.google.gson.Gson;
import com.worklight.androidgap.api.WL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class EcpUtils {

    /**
     * Serial number to the ConnectionState text last reported for that appliance. It stays null
     * until the first updateApplianceConnectivityStatus, so every reader checks for null. Being
     * static, it outlives the instance and is shared by the static
     * putConnectivityStatusesOnProfile.
     */
    private static Map<String, String> connectivityStatusMap;
    /**
     * Serial number to OTA status text. Like the connectivity map, it is created on the first
     * update and is null before that.
     */
    private static Map<String, String> otaStatusMap;

    /**
     * Every SDK manager below is obtained once in the constructor from the same context and
     * configuration. They are public so callers can use them directly.
     */
    public IEcpUserManager mManager;
    public IEcpApplianceManager mApplianceManager;
    public IEcpRemoteControlManager mRCManager;
    public IEcpApplianceStateMonitoringManager mStateManager;
    public IEcpStateConnector ecpStateConnector;
    public IEcpConfigurationManager mConfigManager;
    public IEcpOnboardingManager ecpOnboardingManager;
    public IEcpOtaManager ecpOtaManager;
    public EcpWiFiNetwork ecpWiFiNetwork;
    public EcpOnboardable ecpOnboardable;
    /**
     * Set by the first call to Instance. The Context given on that first call is the one every
     * later call uses.
     */
    private static EcpUtils instance;
    private Context context;
    public EcpConfiguration mConfiguration;
    /**
     * Holds the appliance set through setEcpQRScanAppliance until it is replaced; nothing here
     * reads it apart from the static getter.
     */
    private static EcpQRScanAppliance ecpQRScanAppliance;
    /**
     * Null until the first setEcpApplianceList. After that the same list object is cleared and
     * refilled, so a reference to it obtained earlier sees later contents.
     */
    private static List<EcpAppliance> ecpApplianceList;

    /**
     * Replaced each time the constructor runs. The initial state snapshot of every connected
     * appliance is inserted into it.
     */
    private static EcpBaseComponentPlugin ecpBaseComponentPlugin;

    /**
     * Serial number to the localization profile from the configuration bundle. It is filled by
     * connectAppliance and read by getConfigProfileLocaleString; an appliance whose bundle has no
     * localization profile gets no entry.
     */
    public static Map<String, JSONObject> localizationProfileList = new HashMap<>();
    /**
     * Serial number to the configuration profile JSON. setStateChanges reads its model_name to
     * decide whether the purifier parser runs.
     */
    public static Map<String, JSONObject> configProfileList = new HashMap<>();
    /**
     * One EcpApplianceNiuConfig per serial number. The first of the four update methods to see a
     * serial creates it, and the others then set their own field on that same object.
     */
    public static Map<String, EcpApplianceNiuConfig> applianceNiuList = new HashMap<>();

    public static ArrayList<ActivityCard> globalActivityList = new ArrayList<ActivityCard>();
    public static ArrayList<ActivityCard> globalUpcomingActivityList = new ArrayList<ActivityCard>();
    public static ArrayList<ActivityCard> globalStateSuggestionActivityList = new ArrayList<ActivityCard>();
    public static ArrayList<ActivityCard> globalOTAActivityCardList = new ArrayList<ActivityCard>();

    /**
     * Injected when a dependency graph injects this object. Otherwise setStateSuggestionEvents
     * creates one the first time it needs it.
     */
    @Inject
    SuggestionEventManager suggestionEventManager;

    /**
     * Same pattern as the suggestion manager: setUpcomingEvents creates one if injection did not.
     */
    @Inject
    UpcomingEventManager upcomingEventManager;

    /**
     * Package-private, so callers go through Instance. The configuration is built first because
     * every manager is created from it. Registering on EventBus comes last, once the fields are
     * set, so onRefreshConnectivity can receive events.
     */
    EcpUtils(Context context) {
        this.context = context;
        mConfiguration = new EcpConfiguration.Builder()
                .baseUrl("https://api.ecp.example/")
                .apiKey("YOUR_API_KEY")
                .clientId("YOUR_CLIENT_ID")
                .offlineMode(false)
                .context(context)
                .build();
        // The state connector below is the only manager obtained without the context and
        // configuration; getStateChanges passes the configuration when it connects.
        this.ecpOnboardingManager = EcpSdk.getEcpOnboardingManager(context, mConfiguration);
        this.mManager = EcpSdk.getEcpUserManager(context, mConfiguration);
        this.ecpOtaManager = EcpSdk.getEcpOtaManager(context, mConfiguration);
        this.mApplianceManager = EcpSdk.getEcpApplianceManager(context, mConfiguration);
        this.mRCManager = EcpSdk.getEcpRemoteControlManager(context, mConfiguration);
        this.mStateManager = EcpSdk.getEcpApplianceStateMonitoringManager(context, mConfiguration);
        this.ecpStateConnector = EcpSdk.getEcpStateConnector();
        this.mConfigManager = EcpSdk.getEcpConfigurationManager(context, mConfiguration);
        // The plugin is static, so it is shared; building a second EcpUtils would replace it.
        ecpBaseComponentPlugin = new EcpBaseComponentPlugin();
        EventBus.getDefault().register(this);
    }

    /**
     * Connects one registered appliance: starts its connectivity tracking (checkConnectivityStatus),
     * fetches its configuration bundle into configProfileList and localizationProfileList (keyed
     * by serial number), builds the program lists the control screens read, then starts its live
     * state feed (getStateChanges).
     */
    public void connectAppliance(AllTypeAppliances appliance) {
        // The serial number set here becomes the key for every static map that this appliance's
        // callbacks fill.
        EcpApplianceNumber applianceNumber = new EcpApplianceNumber.Builder()
                .pnc(appliance.getPnc())
                .elc(appliance.getElc())
                .serialNo(appliance.getMachineSrNo())
                .macAddress(appliance.getMac()).build();
        // The connectivity subscription starts before the profile fetch, so connectivity events
        // can arrive before the profiles or program lists exist.
        checkConnectivityStatus(applianceNumber);
        mConfigManager.getConfigurationProfileAsync(new EcpCallback<EcpConfigurationBundle>() {
            @Override
            public void onSuccess(EcpConfigurationBundle bundle) {
                try {
                    // Both profiles are turned to text and parsed again as JSONObject. A parse
                    // failure of the configuration profile also skips the localization profile,
                    // because both are in one try. The program lists and the state feed still run
                    // after such a failure.
                    configProfileList.put(applianceNumber.getSerialNo(), new JSONObject(bundle.getConfigurationProfile().toString()));
                    if (bundle.getLocalizationProfile() != null) {
                        localizationProfileList.put(applianceNumber.getSerialNo(), new JSONObject(bundle.getLocalizationProfile().toString()));
                    }
                } catch (JSONException e) {
                    Log.d("connectAppliance", "profile: " + e);
                }
                // The program lists come from the profile and must be in place before the first
                // state change, which keeps their steps.
                String sdi = appliance.getSdi() == null ? "" : appliance.getSdi();
                switch (sdi) {
                    case "OV":
                        OvenConfigParsing.createProgramsList(applianceNumber.getSerialNo());
                        break;
                    case "SO":
                        OvenConfigParsing.createDoubleCavityProgramList(applianceNumber.getSerialNo());
                        break;
                    case "WM":
                    case "WD":
                    case "TD":
                        FabricConfigParsing.createProgramList(applianceNumber.getSerialNo());
                        break;
                    default:
                        break;
                }
                // The state feed is opened only after the profile callback succeeds, using the
                // bundle's own appliance number.
                getStateChanges(bundle);
            }

            @Override
            public void onFailure(EcpError ecpError) {
                // On failure no state feed is opened for this appliance, but the connectivity
                // subscription made above stays in place.
                Log.d("connectAppliance", "failure: " + ecpError);
            }
        }, applianceNumber);
    }

    /**
     * Connects every connected appliance of the signed-in user (see connectAppliance): those the
     * home page lists as connected (Wi-Fi connected, enrolled and registered with the platform).
     */
    public void connectRegisteredAppliances() {
        // With no signed-in profile or no registered appliances there is nothing to connect.
        if (GetLocalProfile.Instance().getUser() == null || GetLocalProfile.Instance().getUser().getRegisteredAppliances() == null) {
            return;
        }
        for (AllTypeAppliances appliance : GetLocalProfile.Instance().getUser().getRegisteredAppliances()) {
            // All three flags must equal "true", ignoring case: "TRUE" passes and "yes" does not.
            // An appliance with an empty serial number is skipped because every map is keyed by
            // it.
            if ("true".equalsIgnoreCase(appliance.getWifiConnected()) && "true".equalsIgnoreCase(appliance.getEnrolled())
                    && "true".equalsIgnoreCase(appliance.getEcpRegistered()) && !TextUtils.isEmpty(appliance.getMachineSrNo())) {
                connectAppliance(appliance);
            }
        }
    }

    /**
     * An appliance screen asked to refresh an appliance's connectivity (after a disconnection):
     * its connectivity tracking and state feed start again.
     */
    @Subscribe
    public void onRefreshConnectivity(RefreshConnectivityEvent event) {
        // An event without an appliance is ignored.
        if (event.getResult() != null) {
            connectAppliance(event.getResult());
        }
    }

    /**
     * Replaces only the onboarding manager, built from the given context but the existing
     * configuration; the other managers stay as they are.
     */
    public void resetOnboardingManager(Context context) {
        this.ecpOnboardingManager = EcpSdk.getEcpOnboardingManager(context, mConfiguration);
    }

    /**
     * Creates the singleton on the first call and returns it after that. For example, if an
     * Activity context comes first and the application context second, the Activity context is
     * kept. There is no locking around the check.
     */
    public static EcpUtils Instance(Context context) {
        if (instance == null)
            instance = new EcpUtils(context);
        return instance;
    }

    /**
     * Subscribes the appliance's connectivity through the shared callback and listener. An
     * EcpException is printed and nothing is retried, so that appliance gets no connectivity
     * updates until this is called again.
     */
    public void checkConnectivityStatus(EcpApplianceNumber ecpApplianceNumber) {
        try {
            Instance(context).mStateManager.subscribeConnectivityStateAsync(connectivitycallback, ecpApplianceNumber, listenerConnectivity);


        } catch (EcpException e) {
            e.printStackTrace();
        }
    }


    /**
     * Receives the result of each subscription request and only logs it; the actual state changes
     * arrive in listenerConnectivity.
     */
    final EcpCallback<Boolean> connectivitycallback = new EcpCallback<Boolean>() {
        @Override
        public void onSuccess(Boolean data) {
            Log.d("CALLBACK", "SUCCESS");

        }

        @Override
        public void onFailure(EcpError ecpError) {
            Log.d("CALLBACK", "FAILURE");
        }
    };

    /**
     * Each change is stored in the connectivity map, put on the stored profile's appliances and
     * posted to EventBus as an EcpConnectivityStatusEvent, with the state's toString() as the
     * status text.
     */
    EcpConnectivityStateListener listenerConnectivity = new EcpConnectivityStateListener() {
        @Override
        public void onConnectivityChanged(EcpApplianceNumber ecpApplianceNumber, EcpApplianceStateUpdateEvent.ConnectionState connectionState) {
            Log.i("app", "life_connectivity status: " + ecpApplianceNumber.getSerialNo() + " " + connectionState.toString());
            // The map must be updated before the profile copy below, which reads from it. An empty
            // serial or empty state text is dropped by updateApplianceConnectivityStatus, but the
            // event below is still posted.
            updateApplianceConnectivityStatus(ecpApplianceNumber.getSerialNo(), connectionState.toString());
            putConnectivityStatusesOnProfile();
            // Subscribers get the raw state text and the appliance number, not the parsed
            // ConnectionState.
            EcpConnectivityStatusData ecpConnectivityStatusData = new EcpConnectivityStatusData();
            ecpConnectivityStatusData.setConnectedstatus(connectionState.toString());
            ecpConnectivityStatusData.setApplianceNumber(ecpApplianceNumber);
            EventBus.getDefault().post(new EcpConnectivityStatusEvent(ecpConnectivityStatusData));
        }
    };

    /**
     * Handles the snapshot returned when the state connector connects. Only this initial snapshot
     * is inserted into the component plugin, and it is flagged as initial so setStateChanges sends
     * it to the web view under the initial action.
     */
    EcpCallback<List<EcpBaseComponent>> statecallBack = new EcpCallback<List<EcpBaseComponent>>() {
        @Override
        public void onSuccess(List<EcpBaseComponent> ecpBaseComponents) {
            Log.d("initialStateChange-- ", JSONUtil.toJson(ecpBaseComponents));
            ecpBaseComponentPlugin.insertEcpBaseComponentsToMap(ecpBaseComponents);
            EcpStateChangesEvent ecpStateChangesEvent = new EcpStateChangesEvent(ecpBaseComponents);
            ecpStateChangesEvent.setInitialStateChange(true);
            // The appliance-type parsers see the components before the upcoming and suggestion
            // managers do.
            setStateChanges(ecpStateChangesEvent);
            setUpcomingEvents(ecpBaseComponents);
            setStateSuggestionEvents(ecpBaseComponents);
        }

        // A failed connect leaves no snapshot, and no retry is made here.
        @Override
        public void onFailure(EcpError ecpError) {

        }
    };

    /**
     * Receives each later change for every connected appliance through one shared listener.
     * Changes are flagged as not initial and, unlike the snapshot, are not inserted into the
     * component plugin.
     */
    EcpApplianceStateListener listenerState = s -> {
        Log.d("stateChange-- ", JSONUtil.toJson(s));
        EcpStateChangesEvent ecpStateChangesEvent = new EcpStateChangesEvent(s);
        ecpStateChangesEvent.setInitialStateChange(false);
        setStateChanges(ecpStateChangesEvent);
        setUpcomingEvents(s);
        setStateSuggestionEvents(s);
    };

    /**
     * Sends one batch of components to the parsers that match the appliance's sdi. It does nothing
     * when no profile is stored or the batch is empty. The serial number is taken from the first
     * component, so every component in a batch is treated as belonging to that appliance.
     */
    public void setStateChanges(EcpStateChangesEvent ecpStateChangesEvent) {
        UserModel user = GetLocalProfile.Instance().getUser();
        if (user == null || user.getRegisteredAppliances() == null) {
            return;
        }
        ArrayList<AllTypeAppliances> ecpApplianceInfos = user.getRegisteredAppliances();
        JSONObject viewPayload = new JSONObject();

        try {
            if (ecpStateChangesEvent.getEcpBaseComponents().size() > 0) {
                // An appliance that is not among the registered ones is handed to every parser.
                boolean oven = true;
                boolean fabric = true;
                boolean fridge = true;
                boolean commonModel = true;
                String sdi = "";
                String serialnumber = ecpStateChangesEvent.getEcpBaseComponents().get(0).getApplianceNumber().getSerialNo();
                // The first registered appliance with a matching serial decides the flags, and the
                // loop stops there.
                for (int i = 0; i < ecpApplianceInfos.size(); i++) {
                    if (ecpApplianceInfos.get(i).getMachineSrNo() != null && ecpApplianceInfos.get(i).getMachineSrNo().equals(serialnumber) == true) {
                        // Example: sdi "WD" makes only fabric true, so only the fabric parser and
                        // its web-view action run. An appliance with no match keeps all four flags
                        // true and an sdi of "".
                        oven = "OV".equals(ecpApplianceInfos.get(i).getSdi()) || "SO".equals(ecpApplianceInfos.get(i).getSdi());
                        fabric = "WM".equals(ecpApplianceInfos.get(i).getSdi()) || "WD".equals(ecpApplianceInfos.get(i).getSdi()) || "TD".equals(ecpApplianceInfos.get(i).getSdi());
                        fridge = "CR".equals(ecpApplianceInfos.get(i).getSdi());
                        commonModel = "AC".equals(ecpApplianceInfos.get(i).getSdi());
                        sdi = ecpApplianceInfos.get(i).getSdi();
                        break;
                    }
                }
                if (oven) {
                    OvenConfigParsing.updateApplianceStateChanges(ecpStateChangesEvent.getEcpBaseComponents());
                }
                if (fabric) {
                    // The sdi is passed through so the fabric parser can tell washer, washer-dryer
                    // and dryer apart; for an appliance with no match it receives "".
                    FabricConfigParsing.updateFabricStateChanges(ecpStateChangesEvent.getEcpBaseComponents(), sdi);
                    if (ecpStateChangesEvent.isInitialStateChange()) {
                        // The initial snapshot goes under the key statechanges with the action
                        // initialStateChanges; later changes go under statechange with the action
                        // stateChanges.
                        viewPayload.put("statechanges", JSONUtil.toJson(JSONUtil.toJson(ecpStateChangesEvent.getEcpBaseComponents())));
                        WL.getInstance().sendActionToJS("initialStateChanges", viewPayload);
                    } else {
                        viewPayload.put("statechange", JSONUtil.toJson(JSONUtil.toJson(ecpStateChangesEvent.getEcpBaseComponents())));
                        WL.getInstance().sendActionToJS("stateChanges", viewPayload);
                    }
                }
                // For an appliance with no match, both this block and the fabric block run. The
                // second put then replaces the same key in the shared payload, and the action is
                // sent again.
                if (fridge) {
                    FridgeConfigParsing.updateFridgeStateChanges(ecpStateChangesEvent.getEcpBaseComponents());
                    if (ecpStateChangesEvent.isInitialStateChange()) {
                        viewPayload.put("statechanges", JSONUtil.toJson(JSONUtil.toJson(ecpStateChangesEvent.getEcpBaseComponents())));
                        WL.getInstance().sendActionToJS("initialStateChanges", viewPayload);
                    } else {
                        viewPayload.put("statechange", JSONUtil.toJson(JSONUtil.toJson(ecpStateChangesEvent.getEcpBaseComponents())));
                        WL.getInstance().sendActionToJS("stateChanges", viewPayload);
                    }
                }
                // The purifier parser runs only for sdi AC once this serial's configuration
                // profile is stored, and only when its model_name equals the listed value.
                if (commonModel && EcpUtils.configProfileList.containsKey(serialnumber)) {
                    JSONObject configData = EcpUtils.configProfileList.get(serialnumber);
                    if (configData.has("model_name") && configData.getString("model_name").equals("Yushan")) {
                        PurifierConfigParsing.updateApplianceStateChanges(ecpStateChangesEvent.getEcpBaseComponents());
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Skipped when there is no context. The manager is created on first use if injection did not
     * supply one, and is then reused for every appliance.
     */
    private void setUpcomingEvents(List<EcpBaseComponent> ecpBaseComponent) {
        if (context != null) {
            if (upcomingEventManager == null) {
                upcomingEventManager = new UpcomingEventManager();
            }
            upcomingEventManager.handleUpcomingEvent(ecpBaseComponent, context);
        }
    }

    private void setStateSuggestionEvents(List<EcpBaseComponent> ecpBaseComponent) {
        if (context != null) {
            if (suggestionEventManager == null) {
                suggestionEventManager = new SuggestionEventManager();
            }
            suggestionEventManager.handleStateSuggestionEvent(ecpBaseComponent, context);
        }
    }

    /**
     * Looks up the translation of LocalKey in the appliance's localization profile for the app
     * language, falling back to the English entry. It returns LocalKey whenever no non-empty
     * translation is found. Example: LangCode "vi" gives "vie". If the matching bundle has no
     * "vie" entry but its "eng" translation is non-empty, that English text is returned.
     */
    public static String getConfigProfileLocaleString(Context context, String applianceSerialNumber, String LocalKey) {
        String localeValue = LocalKey;
        String langCode = "eng";
        boolean checkdata = false;
        String langCodeValue = "";
        if (context != null) {
            SharedPreferences settings = context.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
            // Without a context, langCodeValue stays "" and the switch below picks "eng". A stored
            // code outside the five listed, such as "fr", also gives "eng".
            langCodeValue = settings.getString("LangCode", null) != null ? settings.getString("LangCode", null) : "en";
        }
        switch (langCodeValue) {
            case "en":
                langCode = "eng";
                break;
            case "vi":
                langCode = "vie";
                break;
            case "id":
                langCode = "ind";
                break;
            case "th":
                langCode = "tha";
                break;
            case "zh-TW":
                langCode = "zho";
                break;
            default:
                langCode = "eng";
                break;
        }
        // No localization profile for this serial (never connected, or the bundle had none)
        // returns LocalKey unchanged.
        JSONObject levelData = EcpUtils.localizationProfileList.get(applianceSerialNumber);
        if (levelData != null && levelData != JSONObject.NULL) {
            try {
                // A profile without locale_bundles throws here; the outer catch logs it and
                // LocalKey is returned.
                JSONArray locale_bundles = levelData.getJSONArray("locale_bundles");
                if (levelData != null || localeValue != null || localeValue != "") {
                    for (int j = 0; j < locale_bundles.length(); j++) {
                        try {
                            // Each bundle is parsed on its own, so a malformed bundle is logged
                            // and the loop goes on to the next one.
                            JSONObject langbundle = new JSONObject(locale_bundles.get(j).toString());
                            String localeKey = langbundle.getString("locale_key");
                            // The loop does not stop at a match. If a later bundle has the same
                            // key and a non-empty translation, its value replaces the earlier one.
                            if (localeKey.equals(LocalKey)) {
                                JSONArray localizations = langbundle.getJSONArray("localizations");
                                String selectedLangCode = langCode;
                                // selectedLangCode is an effectively final copy that the lambda
                                // can capture, because langCode itself is reassigned in the
                                // English fallback. The bundle is parsed again with Gson only to
                                // check whether any localization uses that code.
                                boolean containsAnySelectedLocale = new Gson().fromJson(String.valueOf(langbundle), LocalizationList.class).getLocalizations().stream().anyMatch(x -> x.getLocale().equals(selectedLangCode));
                                if (containsAnySelectedLocale == true) {
                                    for (int i = 0; i < localizations.length(); i++) {
                                        JSONObject localObj = new JSONObject(localizations.get(i).toString());
                                        // Only the first localization with the selected locale is
                                        // used. If its translation is empty the search ends, and
                                        // this bundle contributes nothing.
                                        if (localObj.getString("locale").equals(langCode)) {
                                            if (localObj.getString("translation").equals("") == false) {
                                                localeValue = localObj.getString("translation");
                                                checkdata = true;
                                                break;
                                            } else {
                                                break;
                                            }
                                        }
                                    }
                                } else {
                                    // English is used from here on once the selected locale is missing
                                    langCode = "eng";
                                    // The same first-entry rule applies here to the "eng" entry.
                                    for (int i = 0; i < localizations.length(); i++) {
                                        JSONObject localObj = new JSONObject(localizations.get(i).toString());
                                        if (localObj.getString("locale").equals("eng")) {
                                            if (localObj.getString("translation").equals("") == false) {
                                                localeValue = localObj.getString("translation");
                                                checkdata = true;
                                                break;
                                            } else {
                                                break;
                                            }
                                        }
                                    }
                                }

                            }
                        } catch (JSONException e) {
                            Log.d("getConfigProfileLocale ", "error: " + e.toString());
                        }
                    }
                }
            } catch (JSONException e) {
                Log.d("getConfigProfileLocale ", "error: " + e.toString());
            }
        }
        // checkdata is set only when a non-empty translation was found; otherwise the key itself
        // is returned.
        if (checkdata) {
            return localeValue;
        } else {
            return LocalKey;
        }

    }

    /**
     * Connects the state feed with the shared statecallBack and listenerState, so one listener
     * serves every connected appliance. The configuration is taken from the singleton.
     */
    public void getStateChanges(EcpConfigurationBundle configurationBundle) {

        Instance(context).ecpStateConnector.connect(
                statecallBack,
                Instance(context).mConfiguration,
                configurationBundle.getApplianceNumber(),
                listenerState);
    }

    /**
     * Sends one component value for a native screen; the outcome is posted to EventBus by
     * commandCallbackNative. If the state connector knows no such component, a pair of two nulls
     * is still added and sent.
     */
    public void sendCommandAsyncNative(AllTypeAppliances appliances, String name, String nameSpace, String modulePath, String value) {
        List components = new ArrayList<>();
        IEcpStateConnector stateConnector = EcpSdk.getEcpStateConnector();
        EcpApplianceNumber applianceNumber = new EcpApplianceNumber.Builder()
                .pnc(appliances.getPnc())
                .elc(appliances.getElc())
                .serialNo(appliances.getMachineSrNo())
                .macAddress(appliances.getMac()).build();
        // Cancels this appliance's connectivity subscription before sending. A later
        // RefreshConnectivityEvent subscribes it again through connectAppliance.
        Instance(context).mStateManager.unsubscribeConnectivityState(applianceNumber);
        EcpBaseComponent baseComp = stateConnector.getBaseComponent(
                applianceNumber,
                name,
                nameSpace,
                modulePath
        );
        // The value text is converted according to the component's own data format, so the same
        // text can become a number or a string depending on the component.
        EcpComponentValue commandValue = baseComp == null ? null : EcpComponentValue.from(baseComp.getDataFormat(), value);
        components.add(new Pair(baseComp, commandValue));


        // The three trailing arguments are the same fixed values used by every sender in this
        // class.
        Instance(context).mRCManager.sendCommandAsync(
                commandCallbackNative,
                components,
                "NIU",
                "ad",
                "EXE"
        );
    }

    /**
     * Same as sendCommandAsyncNative but with one pair per Command, in list order. An empty list
     * sends an empty component list.
     */
    public void sendMultipleCommandAsyncNative(AllTypeAppliances appliances, List<Command> commands) {
        List components = new ArrayList<>();
        IEcpStateConnector stateConnector = EcpSdk.getEcpStateConnector();
        EcpApplianceNumber applianceNumber = new EcpApplianceNumber.Builder()
                .pnc(appliances.getPnc())
                .elc(appliances.getElc())
                .serialNo(appliances.getMachineSrNo())
                .macAddress(appliances.getMac()).build();
        // As in the single-command path, connectivity updates for this appliance stop until it is
        // connected again.
        Instance(context).mStateManager.unsubscribeConnectivityState(applianceNumber);
        for (Command command : commands) {
            EcpBaseComponent baseComp = stateConnector.getBaseComponent(
                    applianceNumber,
                    command.getName(),
                    command.getNamespace(),
                    command.getModulePath()
            );
            EcpComponentValue commandValue = baseComp == null ? null : EcpComponentValue.from(baseComp.getDataFormat(), command.getValue());
            components.add(new Pair(baseComp, commandValue));
        }

        Instance(context).mRCManager.sendCommandAsync(
                commandCallbackNative,
                components,
                "NIU",
                "ad",
                "EXE"
        );
    }

    /**
     * Sends the command described by a JSON request from the web view, which has an
     * applianceNumber object and a mainBaseStep array of [component, value] pairs. Example:
     * [[{"name":"N","namespace":"S","modulePath":"P"},"1"]] produces one pair. If the appliance
     * number or the array cannot be read, nothing is sent and the web view gets no reply.
     */
    public void sendCommandAsync(final JSONObject response) {

        EcpApplianceNumber applianceNumber;
        List components = new ArrayList<>();
        Log.i("sendCommandAsync", " going to callback " + response);
        try {
            applianceNumber = EcpConfigurationPlugin.createApplianceNumberFromArgs(response.getJSONObject("applianceNumber"));
            Log.i("sendCommandAsync", "applianceNumber " + applianceNumber);
        } catch (EcpException e) {
            Log.i("sendCommandAsync", " EcpException");
            return;
        } catch (JSONException e) {
            Log.i("sendCommandAsync", " JSONException");
            return;
        }
        try {
            // getJSONArray throws when mainBaseStep is missing; the catch below then returns
            // without sending.
            JSONArray jsonArray = response.getJSONArray("mainBaseStep");
            if (jsonArray != null) {
                if (jsonArray.length() == 1) {
                    // With a single step, the component object and the value are read by position:
                    // index 0 is the component and index 1 is the value.
                    JSONArray j = jsonArray.getJSONArray(0);
                    JSONObject object = j.getJSONObject(0);
                    String value = j.getString(1);

                    Timber.i("sendCommandAsync, name: " + object.getString("name"));
                    Timber.i("sendCommandAsync, nameSpace: " + object.getString("namespace"));
                    Timber.i("sendCommandAsync, modulePath: " + object.getString("modulePath"));
                    Timber.i("sendCommandAsync, value: " + value);

                    EcpBaseComponent baseComp = EcpSdk.getEcpStateConnector().getBaseComponent(
                            applianceNumber,
                            object.getString("name"),
                            object.getString("namespace"),
                            object.getString("modulePath")
                    );
                    EcpComponentValue commandValue = baseComp == null ? null : EcpComponentValue.from(baseComp.getDataFormat(), value);
                    components.add(new Pair(baseComp, commandValue));
                } else {
                    // Each element must be an array whose first item is a JSON object. A
                    // JSONException from any step aborts the whole send, including the steps that
                    // were already read.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = (JSONObject) ((JSONArray) jsonArray.get(i)).get(0);
                        String value = ((JSONArray) jsonArray.get(i)).get(1).toString();
                        Timber.i("sendCommandAsync, name: " + object.getString("name"));
                        Timber.i("sendCommandAsync, nameSpace: " + object.getString("namespace"));
                        Timber.i("sendCommandAsync, modulePath: " + object.getString("modulePath"));
                        Timber.i("sendCommandAsync, value: " + value);
                        EcpBaseComponent baseComp = EcpSdk.getEcpStateConnector().getBaseComponent(
                                applianceNumber,
                                object.getString("name"),
                                object.getString("namespace"),
                                object.getString("modulePath")
                        );
                        EcpComponentValue commandValue = baseComp == null ? null : EcpComponentValue.from(baseComp.getDataFormat(), value);
                        components.add(new Pair(baseComp, commandValue));
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        Instance(context).mRCManager.sendCommandAsync(
                commandCallback,
                components,
                "NIU",
                "ad",
                "EXE"
        );

    }

    /**
     * Native callers learn the outcome on EventBus: EcpSendCommandEvent(true) on success, or
     * EcpCommandErrorEvent with the error text on failure.
     */
    EcpCallback<Pair<EcpApplianceCommand, EcpSendCommandResponse>> commandCallbackNative = new EcpCallback<Pair<EcpApplianceCommand, EcpSendCommandResponse>>() {

        @Override
        public void onSuccess(Pair<EcpApplianceCommand, EcpSendCommandResponse> result) {
            Log.i("sendCommand native success", " " + JSONUtil.toJson(result.second));
            EventBus.getDefault().post(new EcpSendCommandEvent(true));
        }

        @Override
        public void onFailure(EcpError error) {
            Log.i("sendCommand native failure", " " + error);
            EventBus.getDefault().post(new EcpCommandErrorEvent(error.toString()));
        }
    };

    /**
     * Web-view callers receive the sendCommand action with true or false. The response body is
     * only logged.
     */
    EcpCallback<Pair<EcpApplianceCommand, EcpSendCommandResponse>> commandCallback = new EcpCallback<Pair<EcpApplianceCommand, EcpSendCommandResponse>>() {

        @Override
        public void onSuccess(Pair<EcpApplianceCommand, EcpSendCommandResponse> result) {

            Log.i("sendCommand success", " " + JSONUtil.toJson(result.second));
            JSONObject viewPayload = new JSONObject();
            try {
                viewPayload.put("sendCommand", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            WL.getInstance().sendActionToJS("sendCommand", viewPayload);
        }

        @Override
        public void onFailure(EcpError error) {
            Log.i("sendCommand failure", " " + error);
            JSONObject viewPayload = new JSONObject();
            try {
                viewPayload.put("sendCommand", false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            WL.getInstance().sendActionToJS("sendCommand", viewPayload);
        }
    };

    /**
     * Returns "" when the map does not exist yet, the serial is empty, or no status was recorded,
     * so callers cannot tell these cases apart.
     */
    public String getApplianceConnectivityStatus(String serialNo) {
        String result = "";
        if (connectivityStatusMap != null && !TextUtils.isEmpty(serialNo)) {
            if (connectivityStatusMap.containsKey(serialNo))
                result = connectivityStatusMap.get(serialNo);
        }
        return result;
    }

    /**
     * Empty serials or statuses are ignored, so this method cannot blank out a status;
     * clearConnectivityMapData is the only way to drop statuses.
     */
    public void updateApplianceConnectivityStatus(String serialNo, String connectivityStatus) {
        if (TextUtils.isEmpty(serialNo) == false && TextUtils.isEmpty(connectivityStatus) == false) {
            if (connectivityStatusMap == null) {
                connectivityStatusMap = new HashMap<>();
            }
            connectivityStatusMap.put(serialNo, connectivityStatus);
        }
    }

    /**
     * Empties the map but keeps the map object, so later updates reuse it.
     */
    public void clearConnectivityMapData() {
        if (connectivityStatusMap != null)
            connectivityStatusMap.clear();
    }

    /**
     * Puts the statuses in the connectivity map on the stored profile's appliances, which the
     * advisors opened from Explore read: as a status arrives, and after LoadUserProfile has
     * reloaded the profile (new appliances, all "Connecting...").
     */
    public static void putConnectivityStatusesOnProfile() {
        UserModel user = GetLocalProfile.Instance().getUser();
        if (connectivityStatusMap != null && user != null && user.getRegisteredAppliances() != null) {
            for (AllTypeAppliances appliance : user.getRegisteredAppliances()) {
                // Appliances with no recorded status keep whatever connectedStatus the profile
                // already has.
                if (connectivityStatusMap.containsKey(appliance.getMachineSrNo())) {
                    appliance.setConnectedStatus(connectivityStatusMap.get(appliance.getMachineSrNo()));
                }
            }
        }
    }

    /**
     * Same rules as getApplianceConnectivityStatus: "" when there is no map, the serial is empty,
     * or no status was recorded.
     */
    public String getApplianceOTAStatus(String serialNo) {
        String result = "";
        if (otaStatusMap != null && !TextUtils.isEmpty(serialNo)) {
            if (otaStatusMap.containsKey(serialNo))
                result = otaStatusMap.get(serialNo);
        }
        return result;
    }

    /**
     * Empty arguments are ignored; removeApplianceOTAStatusMap is how a single entry is dropped.
     */
    public void updateApplianceOTAStatusMap(String serialNo, String otaStatus) {
        if (TextUtils.isEmpty(serialNo) == false && TextUtils.isEmpty(otaStatus) == false) {
            if (otaStatusMap == null) {
                otaStatusMap = new HashMap<>();
            }
            otaStatusMap.put(serialNo, otaStatus);
        }
    }

    public void removeApplianceOTAStatusMap(String serialNo) {
        if (TextUtils.isEmpty(serialNo) == false) {
            if (otaStatusMap != null) {
                otaStatusMap.remove(serialNo);
            }
        }
    }

    public void clearApplianceOTAStatusMap() {
        if (otaStatusMap != null)
            otaStatusMap.clear();
    }

    /**
     * Routes a component to its updater by exact, case-sensitive name; any other name is ignored.
     * A null name throws NullPointerException, because switching on a null String does.
     */
    public static void parseNiuComponents(EcpBaseComponent ecpBaseComponent) {
        switch (ecpBaseComponent.getName()) {
            case "LinkQualityIndicator":
                updateLinkQualityIndicator(ecpBaseComponent);
                break;
            case "Ipv4Address":
                updateIpAddress(ecpBaseComponent);
                break;
            case "Ssid":
                updateSSID(ecpBaseComponent);
                break;
            case "SwVersion":
                updateFirmware(ecpBaseComponent);
                break;
        }
    }


    /**
     * Copies the component's name, module path, hacl ("" when null), namespace, localization key
     * and value into a new EcpApplianceComponent, stores it on the appliance's NIU config, and
     * posts ApplianceInformationStateChangeEvent. A component with no value is skipped without
     * posting.
     */
    private static void updateLinkQualityIndicator(EcpBaseComponent ecpBaseComponent) {
        if (ecpBaseComponent.getValue() != null && ecpBaseComponent.getValue().getValue() != null) {
            try {
                EcpApplianceComponent ecpApplianceComponent = new EcpApplianceComponent();
                ecpApplianceComponent.setName(ecpBaseComponent.getName());
                ecpApplianceComponent.setModulePath(ecpBaseComponent.getModulePath());
                ecpApplianceComponent.setHacl(ecpBaseComponent.getHacl() != null ? ecpBaseComponent.getHacl() : "");
                ecpApplianceComponent.setNameSpace(ecpBaseComponent.getNamespace());
                String componentJson = JSONUtil.toJson(ecpBaseComponent);
                JSONObject componentObject = new JSONObject(componentJson + "}");
                String localValue = "";
                if (ecpBaseComponent.getValue() != null) {
                    JSONObject valueObject = componentObject.getJSONObject("value");
                    // The localization key is "" when the value has no localizationKey or holds
                    // JSON null.
                    localValue = valueObject.has("localizationKey") && valueObject.get("localizationKey") != JSONObject.NULL ? valueObject.getString("localizationKey") : "";
                }
                ecpApplianceComponent.setLocalizationKey(localValue);
                String value = ecpBaseComponent.getValue().getValue();
                ecpApplianceComponent.setValue(value);
                String applianceSerialNumber = ecpBaseComponent.getApplianceNumber().getSerialNo();
                // An existing config is changed in place, so the fields set by the other updaters
                // are kept. A new config starts with only this field set.
                if (applianceNiuList.size() > 0 && applianceNiuList.containsKey(applianceSerialNumber)) {
                    EcpApplianceNiuConfig ecpApplianceNiuConfig = applianceNiuList.get(applianceSerialNumber);
                    ecpApplianceNiuConfig.setLinkQualityIndicator(ecpApplianceComponent);
                    applianceNiuList.replace(applianceSerialNumber, ecpApplianceNiuConfig);
                } else {
                    EcpApplianceNiuConfig ecpApplianceNiuConfig = new EcpApplianceNiuConfig();
                    ecpApplianceNiuConfig.setLinkQualityIndicator(ecpApplianceComponent);
                    applianceNiuList.put(applianceSerialNumber, ecpApplianceNiuConfig);
                }
                Log.d("stateChange--- ", "UpdatedLinkQualityIndicator- " + applianceNiuList.get(applianceSerialNumber).getLinkQualityIndicator().getValue());
                EventBus.getDefault().post(new ApplianceInformationStateChangeEvent());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the component's text value as the IP address on the appliance's config, creating the
     * config on first use, then posts the same information event.
     */
    private static void updateIpAddress(EcpBaseComponent ecpBaseComponent) {
        if (ecpBaseComponent.getValue() != null && ecpBaseComponent.getValue().getValue() != null) {
            try {
                String value = ecpBaseComponent.getValue().getValue();
                String applianceSerialNumber = ecpBaseComponent.getApplianceNumber().getSerialNo();
                if (applianceNiuList.size() > 0 && applianceNiuList.containsKey(applianceSerialNumber)) {
                    EcpApplianceNiuConfig ecpApplianceNiuConfig = applianceNiuList.get(applianceSerialNumber);
                    ecpApplianceNiuConfig.setIpAddress(value);
                    applianceNiuList.replace(applianceSerialNumber, ecpApplianceNiuConfig);
                } else {
                    EcpApplianceNiuConfig ecpApplianceNiuConfig = new EcpApplianceNiuConfig();
                    ecpApplianceNiuConfig.setIpAddress(value);
                    applianceNiuList.put(applianceSerialNumber, ecpApplianceNiuConfig);
                }
                Log.d("stateChange--- ", "UpdatedIpAddress- " + applianceNiuList.get(applianceSerialNumber).getIpAddress());
                EventBus.getDefault().post(new ApplianceInformationStateChangeEvent());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same pattern as updateIpAddress, for the SSID field.
     */
    private static void updateSSID(EcpBaseComponent ecpBaseComponent) {
        if (ecpBaseComponent.getValue() != null && ecpBaseComponent.getValue().getValue() != null) {
            try {
                String value = ecpBaseComponent.getValue().getValue();
                String applianceSerialNumber = ecpBaseComponent.getApplianceNumber().getSerialNo();
                if (applianceNiuList.size() > 0 && applianceNiuList.containsKey(applianceSerialNumber)) {
                    EcpApplianceNiuConfig ecpApplianceNiuConfig = applianceNiuList.get(applianceSerialNumber);
                    ecpApplianceNiuConfig.setSsid(value);
                    applianceNiuList.replace(applianceSerialNumber, ecpApplianceNiuConfig);
                } else {
                    EcpApplianceNiuConfig ecpApplianceNiuConfig = new EcpApplianceNiuConfig();
                    ecpApplianceNiuConfig.setSsid(value);
                    applianceNiuList.put(applianceSerialNumber, ecpApplianceNiuConfig);
                }
                Log.d("stateChange--- ", "UpdatedSSID- " + applianceNiuList.get(applianceSerialNumber).getSsid());
                EventBus.getDefault().post(new ApplianceInformationStateChangeEvent());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same pattern as updateIpAddress, for the firmware version field.
     */
    private static void updateFirmware(EcpBaseComponent ecpBaseComponent) {
        if (ecpBaseComponent.getValue() != null && ecpBaseComponent.getValue().getValue() != null) {
            try {
                String value = ecpBaseComponent.getValue().getValue();
                String applianceSerialNumber = ecpBaseComponent.getApplianceNumber().getSerialNo();
                if (applianceNiuList.size() > 0 && applianceNiuList.containsKey(applianceSerialNumber)) {
                    EcpApplianceNiuConfig ecpApplianceNiuConfig = applianceNiuList.get(applianceSerialNumber);
                    ecpApplianceNiuConfig.setFirmwareVer(value);
                    applianceNiuList.replace(applianceSerialNumber, ecpApplianceNiuConfig);
                } else {
                    EcpApplianceNiuConfig ecpApplianceNiuConfig = new EcpApplianceNiuConfig();
                    ecpApplianceNiuConfig.setFirmwareVer(value);
                    applianceNiuList.put(applianceSerialNumber, ecpApplianceNiuConfig);
                }
                Log.d("stateChange--- ", "UpdatedSSID- " + applianceNiuList.get(applianceSerialNumber).getSsid());
                EventBus.getDefault().post(new ApplianceInformationStateChangeEvent());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static EcpQRScanAppliance getEcpQRScanAppliance() {
        return ecpQRScanAppliance;
    }

    public static void setEcpQRScanAppliance(EcpQRScanAppliance ecpQRScanAppliance) {
        EcpUtils.ecpQRScanAppliance = ecpQRScanAppliance;
    }

    public List<EcpAppliance> getEcpApplianceList() {
        return ecpApplianceList;
    }

    /**
     * Copies the given items into a list this class owns. Passing null throws
     * NullPointerException, either from the ArrayList copy constructor or from addAll.
     */
    public static void setEcpApplianceList(List<EcpAppliance> ecpApplianceList) {
        if (EcpUtils.ecpApplianceList == null) {
            EcpUtils.ecpApplianceList = new ArrayList<>(ecpApplianceList);
        } else {
            EcpUtils.ecpApplianceList.clear();
            EcpUtils.ecpApplianceList.addAll(ecpApplianceList);
        }
    }

    /**
     * Asks the platform for the appliances registered to the session's user and keeps them as the
     * list the All tab reads (its connected rows); the All tab is told to refresh. A failure (no
     * session with the platform yet) keeps the list as it was and is only logged.
     */
    public void loadEcpApplianceList() {
        mApplianceManager.getAppliancesAsync(new EcpCallback<List<EcpAppliance>>() {
            @Override
            public void onSuccess(List<EcpAppliance> appliances) {
                setEcpApplianceList(appliances);
                EventBus.getDefault().post(new RefreshAllApplianceEvent());
            }

            @Override
            public void onFailure(EcpError ecpError) {
                Log.d("loadEcpApplianceList", "failure: " + ecpError);
            }
        });
    }

    /**
     * Empties the list but keeps the same object; before the first load there is nothing to clear.
     */
    public void clearEcpApplianceList() {
        if (ecpApplianceList != null) {
            ecpApplianceList.clear();
        }
    }

    /**
     * Provisions the appliance onto the target Wi-Fi network through the onboarding manager and,
     * on success, registers the returned appliance number with the platform. Every outcome is only
     * logged; the caller gets no result.
     */
    public void provisionAppliance(String selectedSSID, String targetSSID, String targetPassword, String securLevel) {
        EcpCallback onboardCallback = new EcpCallback<EcpApplianceNumber>() {
            @Override
            public void onSuccess(EcpApplianceNumber applianceNumber) {
                // The registration payload takes pnc, elc, serial number and MAC from the
                // provisioning result and fills the remaining fields with fixed values.
                EcpAppliance applianceListPayload = new EcpAppliance.Builder()
                        .applianceType("Unknown")
                        .pnc(applianceNumber.getPnc())
                        .elc(applianceNumber.getElc())
                        .sn(applianceNumber.getSerialNo())
                        .mac(applianceNumber.getMacAddress())
                        .brand("elux")
                        .currency("EUR")
                        .storeId("")
                        .purchaseDate("2019-12-03T00:00:00")
                        .build();
                EcpCallback registerCallBack = new EcpCallback<EcpAppliance>() {

                    @Override
                    public void onSuccess(EcpAppliance data) {
                        Log.d("register", data.toString());
                    }

                    @Override
                    public void onFailure(EcpError error) {
                        Log.d("register fail", error.toString());
                    }
                };
                // The registration result is only logged, so a failed registration leaves the
                // appliance provisioned but unregistered.
                mApplianceManager.registerApplianceAsync(registerCallBack, applianceListPayload);
            }

            @Override
            public void onFailure(EcpError error) {
                Log.d("onboard", error.toString());
            }
        };

        // Provisioning runs on a new thread instead of the caller's. An EcpException thrown by the
        // call is only logged, and onboardCallback is not called for it here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    ecpOnboardingManager
                            .provisioningInOneStep(
                                    selectedSSID,
                                    targetSSID,
                                    targetPassword,
                                    securLevel,
                                    "AU",
                                    "IBMEU01",
                                    onboardCallback
                            );
                } catch (EcpException e) {
                    Log.d("onboardError", e.toString());
                }
            }
        }).start();

    }


}
