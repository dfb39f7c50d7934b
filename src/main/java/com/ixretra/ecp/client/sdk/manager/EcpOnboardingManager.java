/*
 * Passes the app's onboarding requests to the router from getRouter, mostly unchanged. Two calls
 * do more: the one-step provisioning builds the provisioning request itself from plain strings,
 * and the two discovery calls turn the router's Boolean answer into a plain boolean. The Wi-Fi
 * network query is the only stateful part, because the wifiScan field holds the subscription of
 * the latest query until the next query replaces it.
 */
package com.ixretra.ecp.client.sdk.manager;

import android.content.Context;

import com.ixretra.android.sdk.onboarding.models.GenericWifiScan;

import com.ixretra.ecp.client.sdk.async.EcpCallback;
import com.ixretra.ecp.client.sdk.exception.EcpError;
import com.ixretra.ecp.client.sdk.exception.EcpException;
import com.ixretra.ecp.client.sdk.manager.publicAPI.IEcpOnboardingManager;
import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;
import com.ixretra.ecp.client.sdk.model.onboarding.model.EcpOnboardable;
import com.ixretra.ecp.client.sdk.model.onboarding.model.EcpWiFiNetwork;
import com.ixretra.ecp.client.sdk.model.onboarding.request.EcpProvisioningRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.processors.PublishProcessor;

/**
 * Adding appliances: discovery of appliances in pairing mode, the Wi-Fi networks they see,
 * provisioning them onto the home network and the platform, and removing them again.
 */
public class EcpOnboardingManager extends EcpBaseManager implements IEcpOnboardingManager {

    /**
     * Subscription of the latest Wi-Fi network query. It is null until the first query and is then
     * kept, disposed or not, until the next query replaces it.
     */
    private Disposable wifiScan;

    EcpOnboardingManager(Context context, EcpConfiguration ecpConfiguration) {
        super(context, ecpConfiguration);
    }

    @Override
    public void provisioning(EcpCallback<EcpApplianceNumber> callback, EcpProvisioningRequest request) throws EcpException {
        getRouter().provisioning(callback, request);
    }

    @Override
    public void provisioningInOneStep(String applianceSsid, String targetSsid, String targetPassword, String securityLevel,
                                      String country, String provider, EcpCallback<EcpApplianceNumber> callback) throws EcpException {
        EcpProvisioningRequest.Builder builder = new EcpProvisioningRequest.Builder();
        // On this path the appliance is always described as a Wi-Fi onboardable, identified by its
        // pairing SSID.
        builder.onboardable(new EcpOnboardable(applianceSsid, TechnologyType.WIFI));
        // The target network was not scanned, so its signal level is filled in as GOOD and only
        // the caller's security level is converted.
        builder.wifiNetwork(new EcpWiFiNetwork(targetSsid, GenericWifiScan.RssiLevel.GOOD, GenericWifiScan.AuthType.from(securityLevel)));
        builder.wifiNetworkPassword(targetPassword);
        builder.country(country);
        builder.provider(provider);
        getRouter().provisioning(callback, builder.build());
    }

    @Override
    public void abortProvisioning(EcpCallback<Boolean> callback) throws EcpException {
        getRouter().abortProvisioning(callback);
    }

    @Override
    public void offboardApplianceAsync(EcpCallback<Boolean> callback, EcpApplianceNumber applianceNumber) throws EcpException {
        getRouter().offboardAppliance(callback, applianceNumber);
    }

    @Override
    public boolean startOnboardableApplianceDiscovery(EcpCallback<List<EcpOnboardable>> callback,
                                                      List<TechnologyType> technologyTypes) throws EcpException {
        Boolean started = getRouter().startOnboardableApplianceDiscovery(callback, technologyTypes);
        // A null answer from the router counts as not started, so the unboxing cannot throw.
        return started != null && started;
    }

    @Override
    public boolean stopApplianceDiscovery() throws EcpException {
        Boolean stopped = getRouter().stopApplianceDiscovery();
        return stopped != null && stopped;
    }

    /** The callback gets the networks of the first scan the appliance reports. */
    @Override
    public void getWiFiNetworksAsync(EcpCallback<List<EcpWiFiNetwork>> callback, EcpOnboardable onboardable) throws EcpException {
        PublishProcessor<List<EcpWiFiNetwork>> networks = PublishProcessor.create();
        // Disposing the previous query's subscription means its callback hears nothing more, so at
        // most one callback waits for networks at a time.
        if (wifiScan != null) {
            wifiScan.dispose();
        }
        // The subscription is made before the router is asked because a PublishProcessor does not
        // replay, so lists published during getWiFiNetworks would otherwise be lost. firstOrError
        // stops after the first list, and if the processor completes without one the callback gets
        // a failure.
        wifiScan = networks.firstOrError().subscribe(callback::onSuccess, e -> callback.onFailure(EcpError.from(e)));
        getRouter().getWiFiNetworks(networks, onboardable);
    }
}
