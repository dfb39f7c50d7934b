/*
 * Drives Wi-Fi provisioning of an appliance over its own onboarding access point: it sends
 * onboard, enroll or combined provisioning requests, then polls the appliance until it reports a
 * home Wi-Fi link or a cloud connection. Each wait pairs a self-rescheduling pinger Runnable,
 * posted on a private handler thread, with a P2Timeout that fails the flow once its delay expires.
 * While a flow runs, a broadcast receiver watches for the phone leaving the onboarding SSID; it
 * pauses the pingers, reconnects and resumes them. Every outcome goes through
 * callApplianceOnboardingSucceeded or callApplianceOnboardingFailed, which stop both waits and
 * unregister the receiver before notifying the listener. Appliances are looked up in one shared
 * P2ApplianceContainer that is also handed to the discovery object and to the WsUtils requests.
 */
package com.ixretra.android.sdk.connectivity.provisioning2.ws;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.ixretra.android.sdk.Appliance;
import com.ixretra.android.sdk.ApplianceManager;
import com.ixretra.android.sdk.connectivity.ConnectivityPlatformAdapter;
import com.ixretra.android.sdk.connectivity.ConnectivityPlatformType;
import com.ixretra.android.sdk.connectivity.IApplianceDiscoveryListener;
import com.ixretra.android.sdk.connectivity.IGenericListener;
import com.ixretra.android.sdk.connectivity.IPlatformConnectionStateListener;
import com.ixretra.android.sdk.connectivity.provisioning2.P2ApplianceContainer;
import com.ixretra.android.sdk.connectivity.provisioning2.P2ConnectivityPlatformAdapter;
import com.ixretra.android.sdk.connectivity.provisioning2.P2Timeout;
import com.ixretra.android.sdk.notification.INotificationListener;
import com.ixretra.android.sdk.onboarding.IskWifiManager;
import com.ixretra.android.sdk.onboarding.listeners.IApplianceWifiScan;
import com.ixretra.android.sdk.onboarding.listeners.IOffboardingListener;
import com.ixretra.android.sdk.onboarding.listeners.IOnboardingListener;
import com.ixretra.android.sdk.onboarding.listeners.IWifiConnectionListener;
import com.ixretra.android.sdk.onboarding.models.GenericResponse;
import com.ixretra.android.sdk.onboarding.models.GenericWifiScan;
import com.ixretra.android.sdk.onboarding.models.provisioning2.Info;
import com.ixretra.android.sdk.onboarding.models.provisioning2.OnboardRequest;
import com.ixretra.android.sdk.utils.ELog;
import com.ixretra.android.sdk.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the WS_PROV2 platform type; it keeps at most one home-Wi-Fi wait and one cloud wait
 * at a time, each held in a field so that a replaced or stopped pinger can tell it is no longer
 * current.
 */
public class WsPlatformAdapter extends P2ConnectivityPlatformAdapter implements IPlatformConnectionStateListener {

    private static final String TAG = "WsPlatformAdapter";

    /**
     * Starting delay in milliseconds (three minutes) for each wait's P2Timeout; a pinger may
     * replace it with a delay derived from the appliance's reported remaining provisioning time.
     */
    private static final int DEFAULT_TIMEOUT_CHECK_HOME_WIFI_CONNECTION_MS = 180_000;
    private static final int DEFAULT_TIMEOUT_CHECK_CLOUD_CONNECTION_MS = 180_000;

    /**
     * Base polling interval in milliseconds: the delay before a pinger's first run, the delay
     * after an HTTP failure, and the step by which getNextWaitTimeout grows or resets the poll
     * delay.
     */
    private static final int WAIT_FOR_NEXT_STEP_MS = 5_000;
    /**
     * Margin in milliseconds added on top of the appliance's remaining time, so the timeout fires
     * a little after the appliance's own deadline rather than exactly at it.
     */
    private static final int TIME_REMAINING_DELTA_TIMEOUT = 5_000;

    // WIFI
    private IskWifiManager mWifiHelper;

    /**
     * Created once in the constructor over the same container and manager; connect and disconnect
     * only start and stop it.
     */
    private WsOnboardingDiscovery mOnboardingDiscovery;
    /**
     * Kept from connect so that disconnectAppliance can report lost appliances and wifiScan can
     * pass it to WsUtils; it stays null until connect is called.
     */
    private IApplianceDiscoveryListener mDiscoveryListener;
    /**
     * Set together with mNetworkPassword by onApplianceOnboardingSucceeded.
     */
    private GenericWifiScan mNetInfo;
    private String mNetworkPassword;

    private final ApplianceManager mApplianceManager;
    /**
     * Container shared with mOnboardingDiscovery and every WsUtils call, so appliances found
     * during discovery are the ones looked up by SSID or Appliance here.
     */
    private P2ApplianceContainer mP2ApplianceContainer;

    /**
     * Bound to the looper of a HandlerThread started in the constructor, so every pinger run
     * happens on that background thread and not on the caller's thread.
     */
    private Handler mWaitHandler;

    /**
     * Initially the platforms manager's context; connect, disconnect and disconnectAppliance
     * overwrite it with whatever context they are given, and later requests and receiver
     * registration use the latest one.
     */
    private Context mContext;

    // Timeouts
    private P2Timeout mTimeoutHomeWifiConnection;
    /**
     * Non-null exactly while a home Wi-Fi wait is active; stopWaitForHomeWifiConnection nulls it,
     * and pingers compare themselves to it before rescheduling.
     */
    private HomeWifiConnectionPinger homeWifiConnectionPinger = null;

    /**
     * Timeout for the current home... cloud wait; it is replaced, not reset, by each new
     * waitForCloudConnection call, and stopWaitForCloudConnection stops it without clearing the
     * field.
     */
    private P2Timeout mTimeoutCloudConnection;

    /**
     * Non-null exactly while a cloud wait is active; the same identity check as the home pinger
     * stops stale instances from reposting.
     */
    private CloudConnectionPinger cloudConnectionPinger = null;

    /**
     * Holds the single registered receiver; registerWiFiBroadcastReceiver unregisters any previous
     * one first, and unregisterWiFiBroadcastReceiver clears it.
     */
    private BroadcastReceiver mWifiConnectionBroadcastReceiver;

    /**
     * Starts a dedicated looper thread for the wait handler and builds the container, discovery
     * and Wi-Fi helper that every later call relies on; the thread is started before its looper is
     * requested, as HandlerThread requires.
     */
    public WsPlatformAdapter(final ApplianceManager applianceManager) {
        mApplianceManager = applianceManager;
        mContext = applianceManager.getPlatformsManager().getContext();
        HandlerThread handlerThread = new HandlerThread("WaitHandlerThread");
        handlerThread.start();
        mWaitHandler = new Handler(handlerThread.getLooper());
        mP2ApplianceContainer = new P2ApplianceContainer();
        mOnboardingDiscovery = new WsOnboardingDiscovery(mP2ApplianceContainer, applianceManager);
        mWifiHelper = IskWifiManager.getInstance(applianceManager.getPlatformsManager(), mContext);
    }

    /**
     * Returns the same container instance as getP2ApplianceContainer.
     */
    public P2ApplianceContainer getApplianceContainer() {
        return mP2ApplianceContainer;
    }

    @Override
    public ConnectivityPlatformType getConnectivityPlatformType() {
        // Identifies this adapter as the WS_PROV2 platform to the rest of the connectivity layer.
        return ConnectivityPlatformType.WS_PROV2;
    }

    @Override
    public boolean connect(Context context, IApplianceDiscoveryListener discoveryListener) {
        ELog.d(TAG, "connect");
        mContext = context;
        mDiscoveryListener = discoveryListener;
        return mOnboardingDiscovery.start(context, discoveryListener);
    }

    @Override
    public boolean disconnect(Context context) {
        mContext = context;
        return mOnboardingDiscovery.stop();
    }

    @Override
    public boolean disconnectAppliance(String ssid, IskWifiManager wifiHelper, Context context) {
        mContext = context;
        boolean isConnecting = false;
        // let's disconnect from the appliance
        if(!TextUtils.isEmpty(ssid)) {
            WsAppliance wsAppliance = (WsAppliance) mP2ApplianceContainer.getP2Appliance(ssid);
            if (wsAppliance != null) {
                isConnecting = true;
                Appliance appliance = wsAppliance.getAppliance();
                // A new, empty list is passed to onApplianceLost as the platforms to connect.
                List platformsToConnect = new ArrayList<>();
                appliance.disconnect(new IGenericListener() {
                    @Override
                    public void onSuccess(GenericResponse.Result result, Object object) {
                        ELog.d(TAG, "Appliance disconnected " + appliance.getUniqueId());
                        if (wifiHelper != null) {
                            wifiHelper.disconnectFromLocalWiFiAP();
                        }
                        if (mDiscoveryListener != null) {
                            mDiscoveryListener.onApplianceLost(appliance, platformsToConnect);
                        }
                    }

                    @Override
                    public void onFail(String msg, int errorCode) {
                        ELog.d(TAG, "Error disconnecting Appliance " + appliance.getUniqueId() + "\n" + msg);
                    }
                });
            } else {
                ELog.e(TAG, "Error disconnecting Appliance: wsAppliance is null");
            }
        } else {
            ELog.e(TAG, "Error disconnecting Appliance: ssid is empty");
        }
        return isConnecting;
    }

    @Override
    public ConnectivityPlatformAdapter.IPlatformAppliance getPlatformAppliance(Appliance appliance) {
        return mP2ApplianceContainer.getP2Appliance(appliance);
    }

    /**
     * Sends the home network credentials to the appliance and, when the appliance accepts, starts
     * polling until it reports a home Wi-Fi connection; the listener receives progress, success or
     * failure.
     */
    @Override
    public void onboard(final Appliance appliance,
                        GenericWifiScan netInfo,
                        String networkPassword,
                        String countryCode,
                        String localeCode,
                        final IOnboardingListener listener) {

        // Only failures from the receiver matter here: a failed reconnect to the onboarding SSID
        // fails the whole onboarding through callApplianceOnboardingFailed.
        IGenericListener wifiBroadcastReceiverListener = new IGenericListener() {
            @Override
            public void onSuccess(GenericResponse.Result result, Object object) {
                // Do nothing the result is returned in onboard() onSuccess
            }

            @Override
            public void onFail(String message, int errorCode) {
                callApplianceOnboardingFailed(message, errorCode, listener);
            }
        };

        // Register the broadcast receiver to handle the change from onboarding ap to home wifi.
        registerWiFiBroadcastReceiver(appliance, wifiBroadcastReceiverListener, mWifiHelper, mContext);

        // The security type is sent as the string form of the network's auth type value; SSID and
        // passphrase are hex-encoded before going into the request.
        String wifiSecType = String.valueOf(netInfo.getAuthType().getNiuAuth());
        // let's build the json to send to the appliance
        OnboardRequest onboardRequest = new OnboardRequest.Builder()
                .setHexSsid(com.ixretra.android.sdk.utils.TextUtils.StringToHex(netInfo.getSsid()))
                .setHexWifiPassphrase(com.ixretra.android.sdk.utils.TextUtils.StringToHex(networkPassword))
                .setWifiSecurityType(wifiSecType)
                .setCountryCode(countryCode)
                .setLocalisationCode(localeCode)
                .build();

        // The request's listener decides the next step: ACCEPTED or SUCCESS starts the home Wi-Fi
        // wait, any other result or an onFail ends the onboarding as failed.
        WsUtils.onboard(
                appliance,
                onboardRequest,
                new IGenericListener() {
                    @Override
                    public void onSuccess(final GenericResponse.Result result, final Object object) {
                        Appliance appliance = (Appliance) object;
                        switch (result) {
                            // ACCEPTED has no break, so it falls through to SUCCESS and both
                            // results start the same wait.
                            case ACCEPTED:
                                // success to continue waiting for the wifi home connection
                            case SUCCESS:
                                waitForHomeWifiConnection(listener);
                                break;

                            // Any other result fails the flow with the result's own value as
                            // message and the fixed code 110.
                            default:
                                Log.e(TAG, "result not recognized on onSuccess: " + result.getValue());
                                callApplianceOnboardingFailed(
                                        result.getValue(),
                                        110,
                                        listener);
                                break;
                        }
                    }

                    @Override
                    public void onFail(String message, int errorCode) {
                        Log.e(TAG, "onboard: " + message + " - " + errorCode);
                        callApplianceOnboardingFailed(message, errorCode, listener);
                    }
                },
                mContext);
    }

    /**
     * Sends the list of providers to an appliance already on the home network and waits for its
     * cloud connection, unless isEnrollmentToSkip says enrollment is not needed.
     */
    @Override
    public void enroll(final Appliance appliance,
                       final List<String> providers,
                       boolean isOneStepProvisioning,
                       final IOnboardingListener listener) {

        // When enrollment is skipped, the flow ends at once: the appliance is disconnected by its
        // onboarding SSID without leaving the local access point, and success is reported, which
        // also stops any wait and unregisters the receiver.
        if (isEnrollmentToSkip(appliance, providers, isOneStepProvisioning)) {
            // disconnect from appliance
            disconnectAppliance(appliance.getInfo().getOnboardingSsid(), null, mContext);
            callApplianceOnboardingSucceeded(appliance, listener);
            return;
        }

        // As in onboard, only a failed reconnect to the onboarding SSID is acted on.
        IGenericListener wifiBroadcastReceiverListener = new IGenericListener() {
            @Override
            public void onSuccess(GenericResponse.Result result, Object object) {
                // Do nothing the result is returned in enroll() onSuccess
            }

            @Override
            public void onFail(String message, int errorCode) {
                callApplianceOnboardingFailed(message, errorCode, listener);
            }
        };

        // Register the broadcast receiver to handle the change from onboarding ap to home wifi.
        registerWiFiBroadcastReceiver(appliance, wifiBroadcastReceiverListener, mWifiHelper, mContext);

        // let's build the json to send to the appliance
        OnboardRequest onboardRequest = new OnboardRequest.Builder()
                .setEcpProvider(providers.toArray(new String[providers.size()]))
                .build();

        // On ACCEPTED or SUCCESS the cloud wait starts in two-step mode, so connectivity-node
        // errors are not taken as failures; other results fail with "internal_error" and code
        // 2020.
        WsUtils.enroll(
                appliance,
                onboardRequest,
                new IGenericListener() {
                    @Override
                    public void onSuccess(final GenericResponse.Result result, final Object object) {
                        Appliance appliance = (Appliance) object;
                        switch (result) {
                            // Falls through to SUCCESS; both results start the cloud wait.
                            case ACCEPTED:
                                // success to continue waiting for the cloud connection
                            case SUCCESS:
                                waitForCloudConnection(false, listener);
                                break;

                            default:
                                Log.e(TAG, "result not recognized on onSuccess: " + result.getValue());
                                callApplianceOnboardingFailed(
                                        "internal_error",
                                        2020,
                                        listener);
                                break;
                        }
                    }

                    @Override
                    public void onFail(String message, int errorCode) {
                        Log.e(TAG, "enroll: " + message + " - " + errorCode);
                        callApplianceOnboardingFailed(message, errorCode, listener);
                    }
                },
                mContext);
    }

    /**
     * Combines onboarding and enrollment in one request: credentials always, providers only when
     * enrollment is not skipped, then waits for the cloud link or, when enrollment is skipped, for
     * the home Wi-Fi link.
     */
    @Override
    public void provisioning(final Appliance appliance,
                             GenericWifiScan netInfo,
                             String networkPassword,
                             String countryCode,
                             String localeCode,
                             final List<String> providers,
                             boolean isOneStepProvisioning,
                             final IOnboardingListener listener) {

        IGenericListener wifiBroadcastReceiverListener = new IGenericListener() {
            @Override
            public void onSuccess(GenericResponse.Result result, Object object) {
                // Do nothing the result is returned in onboard() onSuccess
            }

            @Override
            public void onFail(String message, int errorCode) {
                callApplianceOnboardingFailed(message, errorCode, listener);
            }
        };

        // Register the broadcast receiver to handle the change from onboarding ap to home wifi.
        registerWiFiBroadcastReceiver(appliance, wifiBroadcastReceiverListener, mWifiHelper, mContext);

        String wifiSecType = String.valueOf(netInfo.getAuthType().getNiuAuth());
        // Computed once and captured by the callback below, so the request contents and the kind
        // of wait chosen afterwards always agree.
        final boolean skipEnrollment = isEnrollmentToSkip(appliance, providers, isOneStepProvisioning);
        // let's build the json to send to the appliance
        OnboardRequest.Builder onboardRequestBuilder = new OnboardRequest.Builder()
                .setHexSsid(com.ixretra.android.sdk.utils.TextUtils.StringToHex(netInfo.getSsid()))
                .setHexWifiPassphrase(com.ixretra.android.sdk.utils.TextUtils.StringToHex(networkPassword))
                .setWifiSecurityType(wifiSecType)
                .setCountryCode(countryCode)
                .setLocalisationCode(localeCode);
        // Without providers in the request the appliance is only onboarded, which is why the
        // skipped case later waits for home Wi-Fi instead of the cloud.
        if (!skipEnrollment) {
            onboardRequestBuilder = onboardRequestBuilder.setEcpProvider(providers.toArray(new String[providers.size()]));
        }
        OnboardRequest onboardRequest = onboardRequestBuilder.build();

        WsUtils.provisioning(
                appliance,
                onboardRequest,
                new IGenericListener() {
                    @Override
                    public void onSuccess(final GenericResponse.Result result, final Object object) {
                        Appliance appliance = (Appliance) object;
                        switch (result) {
                            case ACCEPTED:
                                // success to continue waiting for the wifi home connection
                            case SUCCESS:
                                // With enrollment, the cloud wait runs in one-step mode so
                                // connectivity-node errors also count as failures.
                                if (!skipEnrollment) {
                                    waitForCloudConnection(true, listener);
                                } else {
                                    // Wraps the caller's listener so that, once home Wi-Fi is
                                    // reported, the appliance is disconnected by its onboarding
                                    // SSID before success is passed on; progress and failure are
                                    // forwarded unchanged.
                                    IOnboardingListener homeWifiConnectionListener = new IOnboardingListener() {
                                        @Override
                                        public void onApplianceOnboardingSucceeded(Appliance appliance) {
                                            // disconnect from appliance
                                            disconnectAppliance(appliance.getInfo().getOnboardingSsid(), null, mContext);

                                            if (listener != null) {
                                                listener.onApplianceOnboardingSucceeded(appliance);
                                            }
                                        }

                                        @Override
                                        public void onApplianceOnboardingProgress(final Appliance.ApplianceInfo progressInfo) {
                                            if (listener != null) {
                                                listener.onApplianceOnboardingProgress(progressInfo);
                                            }
                                        }

                                        @Override
                                        public void onApplianceOnboardingFailed(String errorMessage, int errorCode) {
                                            if (listener != null) {
                                                listener.onApplianceOnboardingFailed(errorMessage, errorCode);
                                            }
                                        }
                                    };
                                    // The home pinger reports success through this wrapper, after
                                    // callApplianceOnboardingSucceeded has already stopped the
                                    // waits and unregistered the receiver.
                                    waitForHomeWifiConnection(homeWifiConnectionListener);
                                }
                                break;

                            default:
                                // Unknown results fail with "internal_error" and code 2020, as in
                                // enroll.
                                Log.e(TAG, "result not recognized on onSuccess: " + result.getValue());
                                callApplianceOnboardingFailed(
                                        "internal_error",
                                        2020,
                                        listener);
                                break;
                        }
                    }

                    @Override
                    public void onFail(String message, int errorCode) {
                        Log.e(TAG, "enroll: " + message + " - " + errorCode);
                        callApplianceOnboardingFailed(message, errorCode, listener);
                    }
                },
                mContext);
    }

    /**
     * Finishes a provisioning flow by waiting for the cloud connection in one-step mode; on
     * success it disconnects the appliance by the given SSID using the given helper and context,
     * and then notifies the caller.
     */
    @Override
    public void endProvisioning(final String ssid, final IOnboardingListener listener, final IskWifiManager wifiHelper, final Context context) {
        waitForCloudConnection(true, new IOnboardingListener() {
            // disconnectAppliance is asynchronous, so the caller may be told of success before the
            // disconnect callback runs.
            @Override
            public void onApplianceOnboardingSucceeded(Appliance appliance) {
                // disconnect from appliance
                disconnectAppliance(ssid, wifiHelper, context);

                if (listener != null) {
                    listener.onApplianceOnboardingSucceeded(appliance);
                }
            }

            @Override
            public void onApplianceOnboardingProgress(final Appliance.ApplianceInfo progressInfo) {
                if (listener != null) {
                    listener.onApplianceOnboardingProgress(progressInfo);
                }
            }

            @Override
            public void onApplianceOnboardingFailed(String errorMessage, int errorCode) {
                if (listener != null) {
                    listener.onApplianceOnboardingFailed(errorMessage, errorCode);
                }
            }
        });
    }

    /**
     * Watches network state changes and keeps the phone on the appliance's onboarding SSID for as
     * long as a request or wait is in progress.
     */
    private void registerWiFiBroadcastReceiver(final Appliance appliance, final IGenericListener listener, final IskWifiManager wifiHelper, final Context context) {
        // Captured once, so the receiver compares against the SSID the appliance had at
        // registration even if its info changes later.
        final String onboardingSSID = appliance.getInfo().getOnboardingSsid();
        // The reconnect always uses open authentication with an empty password.
        final GenericWifiScan.AuthType authType = GenericWifiScan.AuthType.OPEN;
        // Add a broadcast receiver to listen for connection changes
        wifiHelper.getCurrentNetworkId();
        // unregisterWiFiBroadcastReceiver here prevents having two receivers registered
        unregisterWiFiBroadcastReceiver(context);
        // Runs on the main thread, as receivers registered without a handler do, while the pingers
        // run on the wait handler's thread.
        mWifiConnectionBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final String action = intent.getAction();
                // SUPPLICANT_STATE_CHANGED is also in the filter, but only NETWORK_STATE_CHANGED
                // is acted on.
                if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                    String currentSSID = NetworkUtils.getCurrentNetworkSsid(context);
                    ELog.d(TAG, "mWifiConnectionBroadcastReceiver: currentSSID=" + currentSSID + " onboardingSSID=" + onboardingSSID);
                    // Acts only when the current SSID differs from the onboarding SSID, compared
                    // ignoring case, and the helper is not already reconnecting, so repeated
                    // events during one reconnect do not start a second one.
                    if (!currentSSID.equalsIgnoreCase(onboardingSSID) && !wifiHelper.isApReconnecting()) {
                        Log.w(TAG, "Disconnected from onboarding SSID:" + onboardingSSID);
                        Log.w(TAG, "Trying to reconnect to onboarding SSID:" + onboardingSSID);

                        // Which waits were active is captured before pausing, so only those waits
                        // are resumed after a successful reconnect.
                        boolean isWaitingWifi = isWaitingForHomeWifiConnection();
                        if (isWaitingWifi) {
                            pauseWaitingForHomeWifiConnection();
                        }
                        boolean isWaitingCloud = isWaitingForCloudConnection();
                        if (isWaitingCloud) {
                            pauseWaitingForCloudConnection();
                        }
                        // Up to 3 reconnect attempts with 2000 ms between them; the paused pingers
                        // keep rescheduling themselves meanwhile but send no requests.
                        wifiHelper.reconnectToWifiAP(onboardingSSID, "", authType, 3, 2000l, new IWifiConnectionListener() {
                            @Override
                            public void onWifiConnectionSuccess(final String onboardingSSID) {
                                Log.i(TAG, "Reconnected to " + onboardingSSID);
                                if (isWaitingWifi) {
                                    resumeWaitingForHomeWifiConnection();
                                }
                                if (isWaitingCloud) {
                                    resumeWaitingForCloudConnection();
                                }
                            }

                            @Override
                            public void onWifiConnectionFail(final String error, int errorCode) {
                                Log.e(TAG, "Unable to reconnect to onboarding SSID:" + onboardingSSID);
                                Log.e(TAG, error + "(" + errorCode + ")");

                                // When reconnection fails, all platform networks are forgotten and
                                // the receiver removes itself before the flow's listener is told
                                // with code 320.
                                NetworkUtils.forgetAllPlatformsNetworks(true, mContext);
                                unregisterWiFiBroadcastReceiver(context);
                                // IGenericListener onFail() on failure
                                if (listener != null) {
                                    listener.onFail("Disconnected from the onboarding SSID", 320);
                                }
                            }
                        });
                    }
                }
            }
        };
        // The filter is built fresh for each registration, and the receiver is registered on the
        // context passed in.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        context.registerReceiver(mWifiConnectionBroadcastReceiver, intentFilter);
    }

    /**
     * Does nothing when no receiver is held; an exception from unregistering is logged and
     * swallowed, and the field is cleared in both cases so a later call never unregisters twice.
     */
    private void unregisterWiFiBroadcastReceiver(Context context) {
        if (mWifiConnectionBroadcastReceiver != null) {
            try {
                context.unregisterReceiver(mWifiConnectionBroadcastReceiver);
            } catch (Exception e) {
                ELog.e(TAG, "unregisterWiFiBroadcastReceiver", e);
            }
            mWifiConnectionBroadcastReceiver = null;
        }
    }

    /**
     * Starts a fresh home Wi-Fi wait: the first poll runs after 5000 ms, and a P2Timeout fails the
     * flow after 180000 ms unless a poll updates its delay first.
     */
    private void waitForHomeWifiConnection(final IOnboardingListener listener) {
        // If a wait for the home wifi connection was underway, stop it.
        stopWaitForHomeWifiConnection();

        // HomeWifiConnectionPinger
        homeWifiConnectionPinger = new HomeWifiConnectionPinger(listener);
        // The pinger is stored in the field before it is posted, so its identity check holds from
        // the first run.
        mWaitHandler.postDelayed(homeWifiConnectionPinger, WAIT_FOR_NEXT_STEP_MS);

        // HomeWifiConnectionTimeout
        mTimeoutHomeWifiConnection = new P2Timeout(new Runnable() {
            @Override
            public void run() {
                // On timeout the wait is stopped, the platform networks are forgotten, and the
                // failure carries the onboarding TIMEOUT status value and its SDK error code.
                ELog.e(TAG, "stopWaitForHomeWifiConnection after the timeout");
                stopWaitForHomeWifiConnection();

                NetworkUtils.forgetAllPlatformsNetworks(true, mContext);
                callApplianceOnboardingFailed(
                        Info.OnboardStatusCode.TIMEOUT.getValue(),
                        Info.OnboardStatusCode.TIMEOUT.getSdkErrorCode(),
                        listener);
            }
        }, DEFAULT_TIMEOUT_CHECK_HOME_WIFI_CONNECTION_MS);
    }

    /**
     * True while a home pinger is stored, including while it is paused.
     */
    private boolean isWaitingForHomeWifiConnection() {
        return homeWifiConnectionPinger != null;
    }

    /**
     * Pausing only sets a flag; the pinger stays posted and keeps rescheduling, skipping its
     * request until resumed.
     */
    private void pauseWaitingForHomeWifiConnection() {
        if (homeWifiConnectionPinger != null) {
            homeWifiConnectionPinger.pause();
        } else {
            ELog.e(TAG, "pauseWaitingForHomeWifiConnection: homeWifiConnectionPinger is null");
        }
    }

    private void resumeWaitingForHomeWifiConnection() {
        if (homeWifiConnectionPinger != null) {
            homeWifiConnectionPinger.resume();
        } else {
            ELog.e(TAG, "resumeWaitingForHomeWifiConnection: homeWifiConnectionPinger is null");
        }
    }

    /**
     * Removes pending runs of the current pinger and stops its timeout; a request already in
     * flight can still call back, but its retry path then sees it is no longer current and does
     * not repost.
     */
    private void stopWaitForHomeWifiConnection() {
        // remove the pingers.
        if (homeWifiConnectionPinger != null) {
            mWaitHandler.removeCallbacks(homeWifiConnectionPinger);
            homeWifiConnectionPinger = null;
        }
        if (mTimeoutHomeWifiConnection != null) {
            // This stops any existing timeout timer.
            mTimeoutHomeWifiConnection.stop();
        }
    }

    /**
     * Polls the appliance's info on the wait handler until its connectivity node reports
     * connected, or until the status, the HTTP failures or the timeout end the wait; it
     * reschedules itself after each answer.
     */
    private class HomeWifiConnectionPinger implements Runnable {
        final IOnboardingListener onboardingListener;
        /**
         * Set by pause and cleared by resume from the broadcast receiver; when set, a run sends no
         * request.
         */
        private boolean isPaused;
        /**
         * False only for the first request; any scheduled retry switches later polls from getInfo
         * to getInfoOnChange.
         */
        private boolean useInfoOnChange;
        /**
         * Counts polls where the connectivity node is neither connected nor running; passed to
         * WsUtils.canRetry to decide whether to keep polling.
         */
        private int attemptOnJsonError;
        /**
         * Counts failed requests over the pinger's whole life; it is never reset after a success.
         */
        private int attemptOnHttpError;
        /**
         * Delay used for the last scheduled poll, fed back into getNextWaitTimeout to grow the
         * interval while the step stays the same.
         */
        private int previousWaitFor;
        /**
         * Provisioning step seen at the previous poll; starts at 0.
         */
        private int previousStep;

        public HomeWifiConnectionPinger(final IOnboardingListener listener) {
            this.useInfoOnChange = false;
            this.onboardingListener = listener;
            this.attemptOnJsonError = 0;
            this.attemptOnHttpError = 0;
            this.previousWaitFor = WAIT_FOR_NEXT_STEP_MS;
            this.previousStep = 0;
            this.isPaused = false;
        }


        public void pause() {
            ELog.d(TAG, "HomeWifiConnectionPinger: paused");
            isPaused = true;
        }

        public boolean isPaused() {
            return isPaused;
        }

        public void resume() {
            ELog.d(TAG, "HomeWifiConnectionPinger: resumed");
            isPaused = false;
        }

        /**
         * Builds a fresh listener for this poll and either sends the info request or, while
         * paused, only schedules the next run.
         */
        @Override
        public void run() {

            // Handles one info answer: it updates the timeout, reports progress, and then
            // succeeds, reschedules or fails based on the connectivity node.
            IGenericListener infoListener = new IGenericListener() {
                @Override
                public void onSuccess(final GenericResponse.Result result, final Object object) {
                    WsAppliance wsAppliance = (WsAppliance) object;
                    if (wsAppliance != null) {
                        // Let's update the status of the appliance with the new info
                        final Info info = wsAppliance.getInfo();
                        // The step is compared with previousStep to choose the next delay.
                        final int step = info.getStepFromProvisioningProgress();
                        // check if we had some time_remaining info and update the timeout
                        int time_remaining = info.getProvisioningTimeRemaining();
                        // A remaining time of 0 leaves the current timeout delay untouched.
                        if (time_remaining != 0) {
                            // Seconds are turned into milliseconds plus the margin: for example 60
                            // s remaining gives 60 * 1000 + 5000 = 65000 ms.
                            int new_timeout = (time_remaining * 1000) + TIME_REMAINING_DELTA_TIMEOUT;
                            if (mTimeoutHomeWifiConnection.updateDelay(new_timeout)) {
                                ELog.d(TAG,"HomeWifiConnection timeout updated to provisioning_time_remaining (sec):" + new_timeout);
                            } else {
                                ELog.e(TAG,"HomeWifiConnection unable to updated timeout to provisioning_time_remaining (sec):" + new_timeout);
                            }
                        }
                        final Appliance appliance = wsAppliance.getAppliance();
                        // Progress is reported on every valid answer, including the final
                        // connected one, before the outcome is decided.
                        if (onboardingListener != null) {
                            onboardingListener.onApplianceOnboardingProgress(appliance.getInfo());
                        }

                        // need to check if the connectivity is connected
                        if (info.getConnectivityNode().isConnected()) {
                            // Stopping here means success is reported once;
                            // callApplianceOnboardingSucceeded stops both waits again and
                            // unregisters the receiver.
                            stopWaitForHomeWifiConnection();
                            callApplianceOnboardingSucceeded(appliance, onboardingListener);
                        } else {
                            boolean retry = false;
                            // A running node always keeps polling and is not counted against
                            // attemptOnJsonError.
                            if (info.getConnectivityNode().isRunning()) {
                                retry = true;
                            } else {
                                // Any other node state is counted, and WsUtils.canRetry decides
                                // from the node's status code and the count whether to poll again.
                                attemptOnJsonError++;
                                retry = WsUtils.canRetry(info.getConnectivityNode().getOnboardingStatusCodeEnum(), attemptOnJsonError);
                            }
                            if (retry) {
                                // The returned delay is stored, so consecutive polls at the same
                                // step wait 10000, 15000, 20000 ms and so on.
                                previousWaitFor = retryInfoOnChange(step, previousStep, previousWaitFor);
                            } else {
                                // When retrying is refused, the failure carries the node's status
                                // error message and SDK error code.
                                stopWaitForHomeWifiConnection();
                                String errorMessage = info.getConnectivityNode().getOnboardingStatusCodeEnum().getErrorMessage();
                                int sdkErrorCode = info.getConnectivityNode().getOnboardingStatusCodeEnum().getSdkErrorCode();
                                callApplianceOnboardingFailed(errorMessage, sdkErrorCode, onboardingListener);
                            }
                        }
                        // Updated after the decision so the next answer compares its step with
                        // this one.
                        previousStep = step;
                    } else {
                        // A null appliance from the first getInfo ends the flow with
                        // "internal_error" and code 110; once getInfoOnChange is in use, a null
                        // answer just schedules another poll at the same step.
                        if (useInfoOnChange) {
                            Log.w(TAG, "wsAppliance is null on info on change. json payload error. retry in progress");
                            previousWaitFor = retryInfoOnChange(previousStep, previousStep, previousWaitFor);
                        } else {
                            Log.e(TAG, "wsAppliance is null on info on change. json payload error");
                            stopWaitForCloudConnection();
                            callApplianceOnboardingFailed(
                                    "internal_error",
                                    110,
                                    onboardingListener);
                        }
                    }
                }

                @Override
                public void onFail(String message, int errorCode) {
                    ELog.e(TAG, "get info onFail:" + message);
                    // let's retry if it failed
                    attemptOnHttpError++;
                    // The first failed request reposts after 5000 ms; the second failure at any
                    // point in the pinger's life ends the wait with that request's message and
                    // code.
                    if (attemptOnHttpError < 2) {
                        // wait before contacting the appliance
                        ELog.d(TAG, "next homeWifiConnectionPinger will wait for " + WAIT_FOR_NEXT_STEP_MS + "ms");
                        // A pinger that has been stopped or replaced does not repost itself.
                        if (homeWifiConnectionPinger == HomeWifiConnectionPinger.this) {
                            mWaitHandler.postDelayed(HomeWifiConnectionPinger.this, WAIT_FOR_NEXT_STEP_MS);
                        }
                    } else {
                        // if this attempt fails, let's kill the Appliance
                        ELog.e(TAG, "Appliance lost " + message);
                        stopWaitForHomeWifiConnection();
                        callApplianceOnboardingFailed(message, errorCode, onboardingListener);
                    }
                }
            };

            // While paused, no request is sent; the pinger only schedules another run so it can
            // continue after resume.
            if (!isPaused()) {
                if (useInfoOnChange) {
                    WsUtils.getInfoOnChange(mP2ApplianceContainer, mApplianceManager, infoListener, mContext);
                } else {
                    WsUtils.getInfo(mP2ApplianceContainer, mApplianceManager, infoListener, mContext);
                }
            } else {
                ELog.d(TAG, "HomeWifiConnectionPinger is paused");
                // The returned delay is not stored, so each paused run computes previousWaitFor +
                // 5000 ms from the same stored value; with previousWaitFor at 5000 every paused
                // run waits 10000 ms.
                retryInfoOnChange(previousStep, previousStep, previousWaitFor);
            }
        }

        /**
         * Schedules the next run of this pinger and switches it to getInfoOnChange; returns the
         * delay used so the caller can store it.
         */
        private int retryInfoOnChange(int currentStep, int previousStep, int previousWaitFor) {
            // A stale pinger returns the old delay unchanged and schedules nothing, which ends its
            // chain of runs.
            if (homeWifiConnectionPinger != this) {
                return previousWaitFor;
            }
            useInfoOnChange = true;
            int waitFor = getNextWaitTimeout(currentStep, previousStep, previousWaitFor);
            ELog.d(TAG, "next homeWifiConnectionPinger will wait for " + waitFor + "ms");
            mWaitHandler.postDelayed(this, waitFor);
            return waitFor;
        }
    }

    /**
     * Stores the network and password, then reports SUCCESS with the appliance to the listener;
     * the retry, interval and helper arguments are not used here.
     */
    @Override
    public void onApplianceOnboardingSucceeded(final Appliance appliance, final GenericWifiScan netInfo, final String networkPassword, final int retry, final long retryIntervalInMs, final IskWifiManager wifiHelper, final IGenericListener listener) {
        this.mNetInfo = netInfo;
        this.mNetworkPassword = networkPassword;
        ELog.d(TAG, "Let's call onSuccess");
        if (listener != null) {
            listener.onSuccess(GenericResponse.Result.SUCCESS, appliance);
        }
    }

    /**
     * Leaves the appliance's local access point before reporting SUCCESS; the helper must not be
     * null here since it is used without a check.
     */
    @Override
    public void onApplianceEnrollmentSucceeded(final Appliance appliance, final IskWifiManager wifiHelper, final IGenericListener listener) {
        wifiHelper.disconnectFromLocalWiFiAP();

        if (listener != null) {
            listener.onSuccess(GenericResponse.Result.SUCCESS, appliance);
        }
    }

    /**
     * Starts a fresh cloud wait in the same way as the home Wi-Fi wait: first poll after 5000 ms,
     * timeout after 180000 ms; the flag decides whether connectivity-node errors also count.
     */
    private void waitForCloudConnection(boolean isOneStepProvisioning, final IOnboardingListener listener) {
        // If a wait for the cloud connection was underway, stop it.
        stopWaitForCloudConnection();

        // CloudConnectionPinger
        cloudConnectionPinger = new CloudConnectionPinger(isOneStepProvisioning, listener);
        // Stored in the field before posting, so its identity check holds from the first run.
        mWaitHandler.postDelayed(cloudConnectionPinger, WAIT_FOR_NEXT_STEP_MS);

        // CloudConnectionTimeout
        mTimeoutCloudConnection = new P2Timeout(new Runnable() {
            // On timeout the wait is stopped, platform networks are forgotten, and the failure
            // uses the connect TIMEOUT error message and SDK code.
            @Override
            public void run() {
                ELog.e(TAG, "stopWaitForCloudConnection after the timeout");
                stopWaitForCloudConnection();

                NetworkUtils.forgetAllPlatformsNetworks(true, mContext);
                callApplianceOnboardingFailed(
                        Info.ConnectStatusCode.TIMEOUT.getErrorMessage(),
                        Info.ConnectStatusCode.TIMEOUT.getSdkErrorCode(),
                        listener);
            }
        }, DEFAULT_TIMEOUT_CHECK_CLOUD_CONNECTION_MS);
    }

    /**
     * Polls the appliance's info until it reports a cloud connection, then disconnects from it
     * before reporting success; retry and failure rules depend on whether the flow is one-step.
     */
    private class CloudConnectionPinger implements Runnable {
        private boolean isPaused;
        private boolean useInfoOnChange;
        /**
         * True for provisioning and endProvisioning, false for enroll; only in one-step mode does
         * the connectivity node's state affect retrying and the error reported.
         */
        private boolean isOneStepProvisioning;
        private IOnboardingListener onboardingListener;
        private int attemptOnJsonError;
        private int attemptOnHttpError;
        private int previousWaitFor;
        private int previousStep;

        public CloudConnectionPinger(boolean isOneStepProvisioning, final IOnboardingListener listener) {
            this.isOneStepProvisioning = isOneStepProvisioning;
            this.useInfoOnChange = false;
            this.onboardingListener = listener;
            this.attemptOnJsonError = 0;
            this.attemptOnHttpError = 0;
            this.previousWaitFor = WAIT_FOR_NEXT_STEP_MS;
            this.previousStep = 0;
            this.isPaused = false;
        }

        public void pause() {
            ELog.d(TAG, "CloudConnectionPinger: paused");
            isPaused = true;
        }

        public boolean isPaused() {
            return isPaused;
        }

        public void resume() {
            ELog.d(TAG, "CloudConnectionPinger: resumed");
            isPaused = false;
        }

        @Override
        public void run() {

            // Handles one info answer: it updates the timeout, reports progress, then succeeds,
            // reschedules or fails based on the cloud connection and, in one-step mode, the
            // connectivity node.
            IGenericListener infoListener = new IGenericListener() {
                @Override
                public void onSuccess(final GenericResponse.Result result, final Object object) {
                    WsAppliance wsAppliance = (WsAppliance) object;
                    if (wsAppliance != null) {
                        // Let's update the status of the appliance with the new info
                        final Info info = wsAppliance.getInfo();
                        final int step = info.getStepFromProvisioningProgress();
                        // check if we had some time_remaining info and update the timeout
                        int time_remaining = info.getProvisioningTimeRemaining();
                        if (time_remaining != 0) {
                            int new_timeout = (time_remaining * 1000) + TIME_REMAINING_DELTA_TIMEOUT;
                            // Same conversion as the home pinger: remaining seconds times 1000
                            // plus 5000 ms.
                            if (mTimeoutCloudConnection.updateDelay(new_timeout)) {
                                ELog.d(TAG,"CloudConnection timeout updated to provisioning_time_remaining (sec):" + new_timeout);
                            } else {
                                ELog.e(TAG,"CloudConnection unable to updated timeout to provisioning_time_remaining (sec):" + new_timeout);
                            }
                        }
                        final Appliance appliance = wsAppliance.getAppliance();

                        if (onboardingListener != null) {
                            onboardingListener.onApplianceOnboardingProgress(appliance.getInfo());
                        }
                        // need to check if it's connected to the cloud
                        if (info.isCloudConnected()) {
                            // The wait is stopped before disconnecting, so no further poll runs
                            // while the disconnect is pending; success is reported only when the
                            // disconnect succeeds, and a failed disconnect fails the flow.
                            stopWaitForCloudConnection();
                            // disconnect from the appliance and call ApplianceOnboardingSucceeded
                            appliance.disconnect(new IGenericListener() {

                                @Override
                                public void onSuccess(final GenericResponse.Result result, final Object object) {
                                    callApplianceOnboardingSucceeded(appliance, onboardingListener);
                                }

                                @Override
                                public void onFail(String msg, int errorCode) {
                                    callApplianceOnboardingFailed(msg, errorCode, onboardingListener);
                                }
                            });
                        } else {
                            // onboarding marks a one-step connectivity error;
                            // waitForNewNotifications marks a state that is still progressing;
                            // canRetry starts true so a progressing state keeps polling without
                            // being counted.
                            boolean onboarding = false;
                            boolean waitForNewNotifications = false;
                            boolean canRetry = true;
                            if (isOneStepProvisioning && info.getConnectivityNode().isError()) {
                                onboarding = true;
                            }
                            // Still progressing when the cloud connection is running or, in
                            // one-step mode, the connectivity node is running.
                            if (info.isCloudConnectionRunning() || (isOneStepProvisioning && info.getConnectivityNode().isRunning())) {
                                waitForNewNotifications = true;
                            }
                            // Counted and checked only when not progressing or when the node
                            // reports an error: for example a one-step answer with a node error
                            // and a running cloud connection is still counted, because the node
                            // error wins.
                            if (!waitForNewNotifications || onboarding) {
                                attemptOnJsonError ++;
                                canRetry = false;
                                if (onboarding) {
                                    canRetry = WsUtils.canRetry(info.getConnectivityNode().getOnboardingStatusCodeEnum(), attemptOnJsonError);
                                }
                                // A reported cloud-connection failure can grant a retry on its
                                // own; with neither a node error nor a cloud failure, for example
                                // a two-step answer where the cloud is idle, canRetry stays false
                                // and the flow fails.
                                if (info.getCloudConnectionFail() != null) {
                                    canRetry = canRetry || WsUtils.canRetry(info.getCloudConnectionFail().getConnectStatusCodeEnum(), attemptOnJsonError);
                                }
                            }
                            // The stored delay grows by 5000 ms while the step is unchanged and
                            // resets to 5000 ms when it changes.
                            if (canRetry) {
                                previousWaitFor = retryInfoOnChange(step, previousStep, previousWaitFor);
                            } else {
                                stopWaitForCloudConnection();
                                if (onboardingListener != null) {
                                    String errorMessage = null;
                                    int sdkErrorCode = 0;
                                    // The error is chosen in order: a one-step connectivity-node
                                    // error, then the reported cloud-connection failure's status
                                    // code, then the UNKNOWN connect status; no failure is
                                    // reported when the listener is null.
                                    if (isOneStepProvisioning && info.getConnectivityNode().isError()) {
                                        errorMessage = info.getConnectivityNode().getOnboardingStatusCodeEnum().getErrorMessage();
                                        sdkErrorCode = info.getConnectivityNode().getOnboardingStatusCodeEnum().getSdkErrorCode();
                                    }
                                    // UNKNOWN is set first and then overwritten when a
                                    // cloud-connection failure is present, using its status code
                                    // string as the message.
                                    if (TextUtils.isEmpty(errorMessage)) {
                                        errorMessage = Info.ConnectStatusCode.UNKNOWN.getErrorMessage();
                                        sdkErrorCode = Info.ConnectStatusCode.UNKNOWN.getSdkErrorCode();
                                        Info.CloudConnection cloudConnection = info.getCloudConnectionFail();
                                        if (cloudConnection != null) {
                                            errorMessage = cloudConnection.getConnectStatusCode();
                                            sdkErrorCode = cloudConnection.getConnectStatusCodeEnum().getSdkErrorCode();
                                        }
                                    }
                                    callApplianceOnboardingFailed(errorMessage, sdkErrorCode, onboardingListener);
                                }
                            }
                        }
                        // Updated after the decision so the next answer compares with this step.
                        previousStep = step;
                    } else {
                        // A null appliance from the first getInfo fails the flow with
                        // "internal_error" and code 110; once getInfoOnChange is in use, a null
                        // answer reschedules at the same step.
                        if (useInfoOnChange) {
                            Log.w(TAG, "wsAppliance is null on info on change. json payload error. retry in progress");
                            previousWaitFor = retryInfoOnChange(previousStep, previousStep, previousWaitFor);
                        } else {
                            Log.e(TAG, "wsAppliance is null on info on change. json payload error");
                            stopWaitForCloudConnection();
                            callApplianceOnboardingFailed(
                                    "internal_error",
                                    110,
                                    onboardingListener);
                        }
                    }
                }

                @Override
                public void onFail(String message, int errorCode) {
                    ELog.e(TAG, "get info onFail:" + message);
                    // We will retry once and it it fails again
                    // let's kill the Appliance
                    attemptOnHttpError++;
                    // The first failed request reposts after 5000 ms; the second failure at any
                    // time ends the wait with that request's message and code.
                    if (attemptOnHttpError < 2) {
                        // wait before contacting the appliance
                        ELog.d(TAG, "next cloudConnectionPinger will wait for " + WAIT_FOR_NEXT_STEP_MS + "ms");
                        // Only the current pinger reposts, so a stopped or replaced wait does not
                        // come back.
                        if (cloudConnectionPinger == CloudConnectionPinger.this) {
                            mWaitHandler.postDelayed(CloudConnectionPinger.this, WAIT_FOR_NEXT_STEP_MS);
                        }
                    } else {
                        ELog.e(TAG, "Appliance lost " + message);
                        stopWaitForCloudConnection();
                        callApplianceOnboardingFailed(message, errorCode, onboardingListener);
                    }
                }
            };

            // While paused, no request goes to the appliance; the pinger only schedules its next
            // run.
            if (!isPaused()) {
                if (useInfoOnChange) {
                    WsUtils.getInfoOnChange(mP2ApplianceContainer, mApplianceManager, infoListener, mContext);
                } else {
                    WsUtils.getInfo(mP2ApplianceContainer, mApplianceManager, infoListener, mContext);
                }
            } else {
                ELog.d(TAG, "CloudConnectionPinger is paused");
                retryInfoOnChange(previousStep, previousStep, previousWaitFor);
            }
        }

        /**
         * Same scheduling as the home pinger's retryInfoOnChange, guarded by the cloud pinger
         * field.
         */
        private int retryInfoOnChange(int currentStep, int previousStep, int previousWaitFor) {
            if (cloudConnectionPinger != this) {
                return previousWaitFor;
            }
            useInfoOnChange = true;
            int waitFor = getNextWaitTimeout(currentStep, previousStep, previousWaitFor);
            ELog.d(TAG, "next cloudConnectionPinger will wait for " + waitFor + "ms");
            mWaitHandler.postDelayed(this, waitFor);
            return waitFor;
        }
    }

    /**
     * True while a cloud pinger is stored, paused or not.
     */
    private boolean isWaitingForCloudConnection() {
        return cloudConnectionPinger != null;
    }

    /**
     * Pausing only sets the pinger's flag; it keeps rescheduling without sending requests.
     */
    private void pauseWaitingForCloudConnection() {
        if (cloudConnectionPinger != null) {
            cloudConnectionPinger.pause();
        } else {
            ELog.e(TAG, "pauseWaitingForCloudConnection: cloudConnectionPinger is null");
        }
    }

    private void resumeWaitingForCloudConnection() {
        if (cloudConnectionPinger != null) {
            cloudConnectionPinger.resume();
        } else {
            ELog.e(TAG, "resumeWaitingForCloudConnection: cloudConnectionPinger is null");
        }
    }

    /**
     * Removes pending runs of the current cloud pinger and stops its timeout; in-flight answers
     * then find the pinger stale and do not repost.
     */
    private void stopWaitForCloudConnection() {
        // remove the pingers.
        if (cloudConnectionPinger != null) {
            mWaitHandler.removeCallbacks(cloudConnectionPinger);
            cloudConnectionPinger = null;
        }
        if (mTimeoutCloudConnection != null) {
            // This stops any existing timeout timer.
            mTimeoutCloudConnection.stop();
        }
    }

    /**
     * Provisioning success is handled the same way as enrollment success: leave the local access
     * point, then report SUCCESS.
     */
    @Override
    public void onApplianceProvisioningSucceeded(final Appliance appliance, final IskWifiManager wifiHelper, final IGenericListener listener) {
        onApplianceEnrollmentSucceeded(appliance, wifiHelper, listener);
    }

    @Override
    public P2ApplianceContainer getP2ApplianceContainer() {
        return mP2ApplianceContainer;
    }

    /**
     * Offboarding is delegated to WsUtils with the shared container and the latest context.
     */
    @Override
    public void offboard(Appliance appliance, IOffboardingListener listener) {
        WsUtils.offboard(appliance, mP2ApplianceContainer, listener, mContext);
    }

    /**
     * The scan result reaches the caller through the listener; the method itself returns false.
     */
    @Override
    public boolean wifiScan(Appliance appliance, IApplianceWifiScan listener) {
        WsUtils.wifiScan(appliance, listener, mDiscoveryListener, mApplianceManager, mContext);
        return false;
    }

    /**
     * Single success exit for every flow: both waits and the receiver are torn down before the
     * listener hears of success, so no later poll or Wi-Fi event can report again.
     */
    private void callApplianceOnboardingSucceeded(final Appliance appliance, final IOnboardingListener listener) {
        stopWaitForHomeWifiConnection();
        stopWaitForCloudConnection();
        unregisterWiFiBroadcastReceiver(mContext);
        if(listener != null) {
            listener.onApplianceOnboardingSucceeded(appliance);
        }
    }

    /**
     * Single failure exit: the same teardown as on success, then the error message and code are
     * passed on unchanged; a null listener only gets the teardown.
     */
    private void callApplianceOnboardingFailed(final String errorMsg, int errorCode, final IOnboardingListener listener) {
        stopWaitForHomeWifiConnection();
        stopWaitForCloudConnection();
        unregisterWiFiBroadcastReceiver(mContext);
        if(listener != null) {
            listener.onApplianceOnboardingFailed(errorMsg, errorCode);
        }
    }

    /**
     * Grows the delay by 5000 ms when the step has not changed and resets it to 5000 ms when it
     * has: for example a previous delay of 10000 ms at the same step gives 15000 ms, while a new
     * step gives 5000 ms.
     */
    private int getNextWaitTimeout(int currentStep, int previousStep, int previousWaitFor) {
        if (currentStep == previousStep) {
            previousWaitFor += WAIT_FOR_NEXT_STEP_MS;
        } else {
            previousWaitFor = WAIT_FOR_NEXT_STEP_MS;
        }
        return previousWaitFor;
    }

    /**
     * Notification listeners are accepted but neither stored nor used by this adapter.
     */
    @Override
    public void registerNotificationListener(INotificationListener notificationListener, String notificationTopic) {
    }

    @Override
    public void unregisterNotificationListener() {
    }

    /**
     * Platform connection-state callbacks are received but have no effect on this adapter's flows.
     */
    @Override
    public void onPlatformConnected(ConnectivityPlatformType platformType) {
    }

    @Override
    public void onPlatformDisconnected(ConnectivityPlatformType platformType) {
    }

    @Override
    public void onPlatformConnectionError(ConnectivityPlatformType platformType, String errorMessage) {
    }

    @Override
    public void onPlatformConnectionStateEvent(ConnectivityPlatformType platformType, String stateMessage) {
    }
}
