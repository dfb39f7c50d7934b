/*
 * Discovery fills a map from onboarding SSID to appliance, and every later per-appliance call
 * looks up that map. Discovery must therefore have reported an appliance before its networks are
 * listed or it is provisioned or onboarded. Provisioning and onboarding record the appliance and
 * the platform that reaches it as the current pair: endProvisioning needs that pair,
 * abortProvisioning clears it and getOnboardeeInfo reads it. Device SDK callbacks are adapted to
 * EcpCallback or to a PublishProcessor, and failures are wrapped as EcpException through ecpCode.
 * The map and the current pair are guarded by the module's own lock.
 */
package com.ixretra.ecp.client.sdk.router;

import android.content.Context;

import com.ixretra.android.sdk.Appliance;
import com.ixretra.android.sdk.ApplianceManager;
import com.ixretra.android.sdk.connectivity.ConnectivityPlatformAdapter;
import com.ixretra.android.sdk.connectivity.ConnectivityPlatformType;
import com.ixretra.android.sdk.connectivity.IApplianceDiscoveryListener;
import com.ixretra.android.sdk.onboarding.IskWifiManager;
import com.ixretra.android.sdk.onboarding.listeners.IApplianceWifiScan;
import com.ixretra.android.sdk.onboarding.listeners.IOnboardingListener;
import com.ixretra.android.sdk.onboarding.listeners.IWifiConnectionListener;
import com.ixretra.android.sdk.onboarding.models.GenericWifiScan;
import com.ixretra.android.sdk.utils.ErrorCodes;
import com.ixretra.ecp.client.sdk.async.EcpApplianceConnectionStateListener;
import com.ixretra.ecp.client.sdk.async.EcpCallback;
import com.ixretra.ecp.client.sdk.exception.EcpError;
import com.ixretra.ecp.client.sdk.exception.EcpException;
import com.ixretra.ecp.client.sdk.manager.EcpConfiguration;
import com.ixretra.ecp.client.sdk.manager.publicAPI.IEcpOnboardingManager;
import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;
import com.ixretra.ecp.client.sdk.model.onboarding.model.EcpOnboardable;
import com.ixretra.ecp.client.sdk.model.onboarding.model.EcpWiFiNetwork;
import com.ixretra.ecp.client.sdk.model.onboarding.model.OnboardeeInfo;
import com.ixretra.ecp.client.sdk.model.onboarding.request.EcpOnboardRequest;
import com.ixretra.ecp.client.sdk.model.onboarding.request.EcpProvisioningRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.processors.PublishProcessor;

/**
 * The local-network transport: appliances in pairing mode reached through the device SDK's
 * connectivity platforms (discovery, the networks they see, Wi-Fi set-up, provisioning). It is
 * ready when the device SDK has a platform; every other call goes to the platform's REST API as
 * in the REST module. Errors from the device SDK reach callers as ECPW codes (see ecpCode).
 */
public class EcpAllJoynModule extends EcpEcpModule {

    /**
     * The eleven discovery, Wi-Fi and provisioning call types. The set is wrapped unmodifiable, so
     * no holder of this shared static set can change it.
     */
    public static final Set<EcpCallType> supportedCallTypesAsDefaultModule = Collections.unmodifiableSet(EnumSet.of(
            EcpCallType.DISCOVER_APPLIANCES, EcpCallType.STOP_APPLIANCE_DISCOVERY, EcpCallType.GET_WIFI_NETWORKS,
            EcpCallType.ONBOARD_APPLIANCE, EcpCallType.PROVISIONING, EcpCallType.ABORT_PROVISIONING,
            EcpCallType.END_PROVISIONING, EcpCallType.CONNECT_TO_WIFI, EcpCallType.DISCONNECT_FROM_WIFI,
            EcpCallType.ADD_DISCOVERY_LISTENER, EcpCallType.REMOVE_DISCOVERY_LISTENER));

    /**
     * May be null, in which case isReady reports false. wifiManager() and the platform calls use
     * this field, not the Context passed to the Wi-Fi methods.
     */
    private final Context context;
    /**
     * Keyed by onboarding SSID, so finding the same SSID again replaces its entry. LinkedHashMap
     * is not thread-safe, which is why every read and write happens under the module lock: in
     * appliance(), in changed() and in the synchronized block of onScanFinished.
     */
    private final Map<String, Appliance> found = new LinkedHashMap<>();
    /**
     * Copy-on-write, so changed() can walk the list while listeners are added or removed.
     * Duplicates are allowed: a listener added twice is notified twice, and one removal drops only
     * one copy.
     */
    private final List<EcpApplianceConnectionStateListener> discoveryListeners = new CopyOnWriteArrayList<>();
    /**
     * The appliance of the onboarding in progress. provisioning and onboardAppliance set it, a
     * success callback replaces it with the appliance the SDK reports, and abortProvisioning
     * clears it.
     */
    private Appliance current;
    /**
     * Set together with current, but a success callback updates only current.
     */
    private ConnectivityPlatformAdapter currentPlatform;

    public EcpAllJoynModule(EcpConfiguration ecpConfiguration) {
        super(ecpConfiguration);
        this.context = ecpConfiguration.getContext();
    }

    @Override
    public EcpApiModuleKey key() {
        return EcpApiModuleKey.ALLJOYN;
    }

    @Override
    public EcpCarrier carrier() {
        return EcpCarrier.ALLJOYN;
    }

    private ApplianceManager applianceManager() {
        return ApplianceManager.getInstance(context);
    }

    /**
     * Ignores both arguments. The null check comes first, so ApplianceManager is never asked for
     * platforms without a context, and at least one platform must exist.
     */
    @Override
    public boolean isReady(EcpApplianceNumber applianceNumber, EcpCallType type) {
        return context != null && !applianceManager().getPlatforms().isEmpty();
    }

    /**
     * Routes every device SDK code through ecpCode, so callers see ECPW strings.
     */
    private static EcpException error(String message, int code) {
        return new EcpException(ecpCode(code), message);
    }

    /**
     * The platform's code for a device SDK error: the home network the appliance was given is
     * refused as input (invalid, missing, or not found by the appliance) = ECPW001, its passphrase
     * refused = ECPW002 (the app's ConnectivityErrorCode names them ERR_INVALID_INPUT and
     * ERR_ONBOARDING_UNAUTHORIZED); provisioning that took too long = ECPW007 (the code the app's
     * connecting screens give their own timeout); any other = "ECPW" + the device SDK's number.
     */
    static String ecpCode(int code) {
        switch (code) {
            case ErrorCodes.Onboarding.ERR_INVALID_INPUT:
            case ErrorCodes.Onboarding.ERR_INVALID_INPUT_MISSING_PARAMETER:
            case ErrorCodes.Onboarding.ERR_ROUTER_NOT_FOUND:
                return "ECPW001";
            case ErrorCodes.Onboarding.ERR_UNAUTHORIZED:
                return "ECPW002";
            case ErrorCodes.Onboarding.ERR_TIMEOUT:
            case ErrorCodes.Enrollment.ERR_TIMEOUT:
                return "ECPW007";
            default:
                // Example: if code 42 matches none of the cases above, the result is ECPW42.
                return "ECPW" + code;
        }
    }

    /**
     * Throws when discovery has not reported this SSID or has since reported it lost. A null SSID
     * also throws, because entries are only stored for non-null SSIDs.
     */
    private synchronized Appliance appliance(String ssid) throws EcpException {
        Appliance appliance = found.get(ssid);
        if (appliance == null) {
            throw error("No appliance in pairing mode with SSID " + ssid, 2030);
        }
        return appliance;
    }

    /**
     * Takes the first platform in getPlatforms() order that knows the appliance, so when two
     * platforms reach it the earlier one wins.
     */
    private ConnectivityPlatformAdapter platformOf(Appliance appliance) throws EcpException {
        for (ConnectivityPlatformAdapter p : applianceManager().getPlatforms()) {
            if (p.getPlatformAppliance(appliance) != null) {
                return p;
            }
        }
        throw error("No platform reaches " + appliance.getUniqueId(), 500);
    }

    // ---- discovery --------------------------------------------------------------------------

    @Override
    public boolean startOnboardableApplianceDiscovery(EcpCallback<List<EcpOnboardable>> callback,
                                                      List<IEcpOnboardingManager.TechnologyType> technologies,
                                                      String extraFilterRegex) throws EcpException {
        // A null list means every technology. A list without WIFI, including an empty one, answers
        // at once with an empty result and connects no platform.
        if (technologies != null && !technologies.contains(IEcpOnboardingManager.TechnologyType.WIFI)) {
            callback.onSuccess(new ArrayList<>());
            return false;
        }
        // One listener serves every platform connected below, so all their reports land in the
        // same map.
        IApplianceDiscoveryListener listener = new IApplianceDiscoveryListener() {
            @Override
            public void onApplianceFound(Appliance appliance, List<ConnectivityPlatformType> platforms) {
                String ssid = appliance.getInfo().getOnboardingSsid();
                // String.matches needs the whole SSID to match: "AP-.*" accepts "AP-1234" but not
                // "XAP-1". Appliances without an onboarding SSID are skipped because the map is
                // keyed by it.
                if (ssid == null || (extraFilterRegex != null && !ssid.matches(extraFilterRegex))) {
                    return;
                }
                changed(ssid, appliance, true);
            }

            @Override
            public void onApplianceLost(Appliance appliance, List<ConnectivityPlatformType> platforms) {
                // Loss is not filtered by the regex, and listeners are told even when the SSID was
                // never in the map.
                String ssid = appliance.getInfo().getOnboardingSsid();
                if (ssid != null) {
                    changed(ssid, appliance, false);
                }
            }

            /** Each scan is one result: every appliance it saw (none when it saw none). */
            @Override
            public void onScanFinished(List<Appliance> seen) {
                // Adds what the scan saw to the map but neither notifies the discovery listeners
                // nor removes appliances the scan missed.
                List<EcpOnboardable> list = new ArrayList<>();
                for (Appliance appliance : seen) {
                    String ssid = appliance.getInfo().getOnboardingSsid();
                    if (ssid != null && (extraFilterRegex == null || ssid.matches(extraFilterRegex))) {
                        synchronized (EcpAllJoynModule.this) {
                            found.put(ssid, appliance);
                        }
                        list.add(new EcpOnboardable(ssid, IEcpOnboardingManager.TechnologyType.WIFI));
                    }
                }
                callback.onSuccess(list);
            }
        };
        // Uses |= rather than ||, so every platform's connect runs even after one returns true.
        // With no platforms the result is false and the callback is never called.
        boolean started = false;
        for (ConnectivityPlatformAdapter p : applianceManager().getPlatforms()) {
            started |= p.connect(context, listener);
        }
        return started;
    }

    /**
     * Updates the map and notifies under one lock, so listeners see found and lost events in the
     * order they were applied.
     */
    private synchronized void changed(String ssid, Appliance appliance, boolean isFound) {
        if (isFound) {
            found.put(ssid, appliance);
        } else {
            found.remove(ssid);
        }
        EcpApplianceNumber number = EcpApplianceNumber.from(appliance);
        for (EcpApplianceConnectionStateListener l : discoveryListeners) {
            l.onApplianceConnectionStateChanged(number, isFound);
        }
    }

    @Override
    public boolean stopApplianceDiscovery() {
        // The same |= pattern as starting discovery. The map is not cleared, so appliances already
        // found stay addressable.
        boolean stopped = false;
        for (ConnectivityPlatformAdapter p : applianceManager().getPlatforms()) {
            stopped |= p.disconnect(context);
        }
        return stopped;
    }

    @Override
    public boolean addApplianceDiscoveryListener(EcpApplianceConnectionStateListener listener) {
        // Returns the list's add result, so it is true even for a listener already present.
        return discoveryListeners.add(listener);
    }

    @Override
    public boolean removeApplianceDiscoveryListener(EcpApplianceConnectionStateListener listener) {
        return discoveryListeners.remove(listener);
    }

    // ---- networks seen by the appliance -------------------------------------------------------

    @Override
    public void getWiFiNetworks(PublishProcessor<List<EcpWiFiNetwork>> subject, EcpOnboardable onboardable) throws EcpException {
        // Throws at once when the SSID is unknown or no platform reaches the appliance. The scan
        // result arrives later through the processor.
        Appliance appliance = appliance(onboardable.getSsid());
        platformOf(appliance).wifiScan(appliance, new IApplianceWifiScan() {
            @Override
            public void onWifiScanSucceeded(Appliance scanned, List<GenericWifiScan> networks) {
                List<EcpWiFiNetwork> list = new ArrayList<>();
                for (GenericWifiScan n : networks) {
                    // EcpWiFiNetwork takes SSID, RSSI and then auth type; GenericWifiScan
                    // elsewhere takes SSID, auth type and then RSSI.
                    list.add(new EcpWiFiNetwork(n.getSsid(), n.getRssiLevel(), n.getAuthType()));
                }
                subject.onNext(list);
            }

            @Override
            public void onWifiScanFailed(String errorMessage, int errorCode) {
                // onError ends a PublishProcessor, so it carries no further lists after a failure.
                subject.onError(error(errorMessage, errorCode));
            }
        });
    }

    @Override
    public void getWiFiNetworks(PublishProcessor<List<EcpWiFiNetwork>> subject, EcpOnboardable onboardable,
                                int maxConnectionAttempts, long waitBeforeConnection) throws EcpException {
        // maxConnectionAttempts and waitBeforeConnection are not used, so this behaves like the
        // two-argument form.
        getWiFiNetworks(subject, onboardable);
    }

    // ---- the phone's Wi-Fi --------------------------------------------------------------------

    private IskWifiManager wifiManager() {
        return IskWifiManager.getInstance(applianceManager().getPlatformsManager(), context);
    }

    @Override
    public void connectToWiFi(String ssid, String password, String authType, int maxConnectionAttempts,
                              long waitBeforeConnection, EcpCallback callback, Context context) throws EcpException {
        // The context argument shadows the field but is not used, because wifiManager() reads the
        // field. The authType string goes through GenericWifiScan.AuthType.from.
        wifiManager().connectToWifiAP(ssid, password, GenericWifiScan.AuthType.from(authType), maxConnectionAttempts,
                waitBeforeConnection, wifiListener(callback));
    }

    @Override
    public void connectToWiFi(String ssid, String password, String authType, EcpCallback callback, Context context) throws EcpException {
        // Defaults to 3 attempts and a wait of 2000.
        connectToWiFi(ssid, password, authType, 3, 2000L, callback, context);
    }

    @Override
    public void suggestWiFiConnection(String ssid, String password, String authType, EcpCallback callback, Context context) throws EcpException {
        connectToWiFi(ssid, password, authType, callback, context);
    }

    /**
     * Static and null-tolerant: a null callback simply drops the outcome. Success reports Boolean
     * true, and failure codes pass through error().
     */
    @SuppressWarnings("unchecked")
    private static IWifiConnectionListener wifiListener(EcpCallback callback) {
        return new IWifiConnectionListener() {
            @Override
            public void onWifiConnectionSuccess(String ssid) {
                if (callback != null) {
                    callback.onSuccess(true);
                }
            }

            @Override
            public void onWifiConnectionFail(String message, int errorCode) {
                if (callback != null) {
                    callback.onFailure(new EcpError(error(message, errorCode)));
                }
            }
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public void disconnectFromWiFi(String ssid, EcpCallback callback, Context context) throws EcpException {
        // The ssid argument is ignored, and success is reported right after the request, without
        // waiting for any confirmation.
        wifiManager().disconnectFromLocalWiFiAP();
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    // ---- provisioning -------------------------------------------------------------------------

    private IOnboardingListener onboardingListener(EcpCallback<EcpApplianceNumber> callback) {
        // Built anew for each call. Progress ignores progressInfo and describes current instead,
        // which is read under the lock, while the callback runs outside it.
        return new IOnboardingListener() {
            @Override
            public void onApplianceOnboardingSucceeded(Appliance appliance) {
                synchronized (EcpAllJoynModule.this) {
                    current = appliance;
                }
                callback.onSuccess(EcpApplianceNumber.from(appliance));
            }

            @Override
            public void onApplianceOnboardingProgress(Appliance.ApplianceInfo progressInfo) {
                Appliance appliance;
                synchronized (EcpAllJoynModule.this) {
                    appliance = current;
                }
                callback.onProgress(new OnboardeeInfo(appliance));
            }

            @Override
            public void onApplianceOnboardingFailed(String errorMessage, int errorCode) {
                callback.onFailure(new EcpError(error(errorMessage, errorCode)));
            }
        };
    }

    @Override
    public void provisioning(EcpCallback<EcpApplianceNumber> callback, EcpProvisioningRequest request) throws EcpException {
        // The lookups run first, so an unknown SSID throws before the current pair changes.
        Appliance appliance = appliance(request.getOnboardable().getSsid());
        ConnectivityPlatformAdapter platform = platformOf(appliance);
        // Recorded before the platform call so that endProvisioning and abortProvisioning can find
        // the pair while provisioning runs.
        synchronized (this) {
            current = appliance;
            currentPlatform = platform;
        }
        // Holds the single provider when the request has one, otherwise the list is empty.
        List<String> providers = new ArrayList<>();
        if (request.getProvider() != null) {
            providers.add(request.getProvider());
        }
        EcpWiFiNetwork network = request.getWifiNetwork();
        platform.provisioning(appliance,
                new GenericWifiScan(network.getSsid(), GenericWifiScan.AuthType.from(network.getAuthType()), network.getRssiLevel()),
                request.getWifiNetworkPassword(), request.getCountry(), request.getLocalisationCode(), providers, true,
                onboardingListener(callback));
    }

    @Override
    public void onboardAppliance(EcpCallback<EcpApplianceNumber> callback, EcpOnboardRequest request) throws EcpException {
        // Same steps as provisioning, but with no provider list and no flag argument.
        Appliance appliance = appliance(request.getOnboardable().getSsid());
        ConnectivityPlatformAdapter platform = platformOf(appliance);
        synchronized (this) {
            current = appliance;
            currentPlatform = platform;
        }
        EcpWiFiNetwork network = request.getWifiNetwork();
        platform.onboard(appliance,
                new GenericWifiScan(network.getSsid(), GenericWifiScan.AuthType.from(network.getAuthType()), network.getRssiLevel()),
                request.getWifiNetworkPassword(), request.getCountry(), request.getLocalisationCode(), onboardingListener(callback));
    }

    @Override
    public void endProvisioning(EcpCallback<EcpApplianceNumber> callback) throws EcpException {
        Appliance appliance;
        ConnectivityPlatformAdapter platform;
        synchronized (this) {
            appliance = current;
            platform = currentPlatform;
        }
        // Needs an earlier provisioning or onboardAppliance call. The pair is not cleared here, so
        // the call can be repeated.
        if (appliance == null || platform == null) {
            throw error("No provisioning in progress", 2020);
        }
        platform.endProvisioning(appliance.getInfo().getOnboardingSsid(), onboardingListener(callback), wifiManager(), context);
    }

    @Override
    public void abortProvisioning(EcpCallback<Boolean> callback) throws EcpException {
        Appliance appliance;
        ConnectivityPlatformAdapter platform;
        // Reads and clears the pair in one locked step, so a second abort finds nothing.
        synchronized (this) {
            appliance = current;
            platform = currentPlatform;
            current = null;
            currentPlatform = null;
        }
        if (appliance != null && platform != null) {
            platform.disconnectAppliance(appliance.getInfo().getOnboardingSsid(), wifiManager(), context);
        }
        // Success is reported even when nothing was in progress, and the callback must not be
        // null.
        callback.onSuccess(true);
    }

    @Override
    public synchronized OnboardeeInfo getOnboardeeInfo() throws EcpException {
        // With no onboarding recorded, the OnboardeeInfo is built from null.
        return new OnboardeeInfo(current);
    }
}
