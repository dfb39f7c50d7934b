/*
 * Declares the contract each connectivity platform fills. ApplianceManager picks a platform by the
 * type it reports, and each method takes an SDK Appliance, which the platform maps to its own
 * IPlatformAppliance. Discovery events go to the listener passed to connect. Onboarding,
 * enrollment and combined provisioning report through IOnboardingListener, offboarding through
 * IOffboardingListener, and the after-success hooks through IGenericListener.
 */
package com.ixretra.android.sdk.connectivity;

import android.content.Context;

import com.ixretra.android.sdk.Appliance;
import com.ixretra.android.sdk.notification.INotificationListener;
import com.ixretra.android.sdk.onboarding.IskWifiManager;
import com.ixretra.android.sdk.onboarding.listeners.IApplianceWifiScan;
import com.ixretra.android.sdk.onboarding.listeners.IOffboardingListener;
import com.ixretra.android.sdk.onboarding.listeners.IOnboardingListener;
import com.ixretra.android.sdk.onboarding.models.GenericWifiScan;

import java.util.List;

/**
 * One way of reaching appliances in pairing mode: discovering them, reading the networks they
 * see, onboarding them to the home network, enrolling them with the cloud, and offboarding them.
 */
public abstract class ConnectivityPlatformAdapter {

    /** An appliance as one platform holds it. */
    public interface IPlatformAppliance {
        /**
         * P2ApplianceContainer.getP2Appliance(Appliance) compares this result with == against the
         * appliance it is given. A lookup by appliance therefore finds the entry directly only
         * through this same instance; otherwise it falls back to the onboarding SSID.
         */
        Appliance getAppliance();
    }

    /**
     * ApplianceManager.getPlatform compares this value to choose a platform, so the type decides
     * whether a registered platform can be found.
     */
    public abstract ConnectivityPlatformType getConnectivityPlatformType();

    public abstract boolean connect(Context context, IApplianceDiscoveryListener discoveryListener);

    public abstract boolean disconnect(Context context);

    public abstract boolean disconnectAppliance(String ssid, IskWifiManager wifiHelper, Context context);

    public abstract IPlatformAppliance getPlatformAppliance(Appliance appliance);

    public abstract void onboard(Appliance appliance, GenericWifiScan netInfo, String networkPassword,
                                 String countryCode, String localeCode, IOnboardingListener listener);

    /**
     * In provisioning-2 platforms, isEnrollmentToSkip finds nothing to enroll when providers is
     * null or empty. It also finds nothing when the flow is one-step and the appliance is already
     * enrolled with every provider given.
     */
    public abstract void enroll(Appliance appliance, List<String> providers, boolean isOneStepProvisioning,
                                IOnboardingListener listener);

    /**
     * Takes onboard's arguments followed by enroll's providers and one-step flag, so both steps go
     * out as one operation.
     */
    public abstract void provisioning(Appliance appliance, GenericWifiScan netInfo, String networkPassword,
                                      String countryCode, String localeCode, List<String> providers,
                                      boolean isOneStepProvisioning, IOnboardingListener listener);

    /** Ends a one-step provisioning: waits until the appliance reaches the cloud. */
    public abstract void endProvisioning(String ssid, IOnboardingListener listener, IskWifiManager wifiHelper, Context context);

    public abstract void onApplianceOnboardingSucceeded(Appliance appliance, GenericWifiScan netInfo, String networkPassword,
                                                        int retry, long retryIntervalInMs, IskWifiManager wifiHelper,
                                                        IGenericListener listener);

    public abstract void onApplianceEnrollmentSucceeded(Appliance appliance, IskWifiManager wifiHelper, IGenericListener listener);

    public abstract void onApplianceProvisioningSucceeded(Appliance appliance, IskWifiManager wifiHelper, IGenericListener listener);

    public abstract void offboard(Appliance appliance, IOffboardingListener listener);

    public abstract boolean wifiScan(Appliance appliance, IApplianceWifiScan listener);

    public abstract void registerNotificationListener(INotificationListener notificationListener, String notificationTopic);

    public abstract void unregisterNotificationListener();
}
