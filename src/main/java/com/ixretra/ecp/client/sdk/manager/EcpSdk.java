/*
 * Static factories that hand out the SDK's managers behind their public interfaces. Most of them
 * build a new manager from the caller's context and configuration on every call. The localization
 * manager is built from a profile alone, and the state connector is obtained from
 * EcpStateConnector rather than constructed.
 */
package com.ixretra.ecp.client.sdk.manager;

import android.content.Context;

import com.ixretra.ecp.client.sdk.manager.publicAPI.IEcpApplianceManager;
import com.ixretra.ecp.client.sdk.manager.publicAPI.IEcpApplianceStateMonitoringManager;
import com.ixretra.ecp.client.sdk.manager.publicAPI.IEcpConfigurationManager;
import com.ixretra.ecp.client.sdk.manager.publicAPI.IEcpDocManager;
import com.ixretra.ecp.client.sdk.manager.publicAPI.IEcpEnrollmentManager;
import com.ixretra.ecp.client.sdk.manager.publicAPI.IEcpFeatureManager;
import com.ixretra.ecp.client.sdk.manager.publicAPI.IEcpLocalizationManager;
import com.ixretra.ecp.client.sdk.manager.publicAPI.IEcpOnboardingManager;
import com.ixretra.ecp.client.sdk.manager.publicAPI.IEcpOtaManager;
import com.ixretra.ecp.client.sdk.manager.publicAPI.IEcpRemoteControlManager;
import com.ixretra.ecp.client.sdk.manager.publicAPI.IEcpRemoteMonitoringManager;
import com.ixretra.ecp.client.sdk.manager.publicAPI.IEcpReportManager;
import com.ixretra.ecp.client.sdk.manager.publicAPI.IEcpScheduleManager;
import com.ixretra.ecp.client.sdk.manager.publicAPI.IEcpStateConnector;
import com.ixretra.ecp.client.sdk.manager.publicAPI.IEcpUserManager;
import com.ixretra.ecp.client.sdk.model.localization.EcpLocalizationProfile;
import com.ixretra.ecp.client.sdk.statemachine.EcpStateConnector;

/**
 * Holds no state of its own; every member is a static method.
 */
public class EcpSdk
{
    /**
     * Nothing is cached: each call returns a fresh manager. A caller that needs the same instance
     * again must keep the returned reference.
     */
    public static IEcpApplianceManager getEcpApplianceManager(Context context,
            EcpConfiguration ecpConfiguration)
    {
        return new EcpApplianceManager(context, ecpConfiguration);
    }

    public static IEcpApplianceStateMonitoringManager getEcpApplianceStateMonitoringManager(Context context,
            EcpConfiguration ecpConfiguration)
    {
        return new EcpApplianceStateMonitoringManager(context, ecpConfiguration);
    }

    public static IEcpRemoteMonitoringManager getEcpRemoteMonitoringManager(Context context,
            EcpConfiguration ecpConfiguration)
    {
        return new EcpRemoteMonitoringManager(context, ecpConfiguration);
    }

    public static IEcpConfigurationManager getEcpConfigurationManager(Context context,
            EcpConfiguration ecpConfiguration)
    {
        return new EcpConfigurationManager(context, ecpConfiguration);
    }

    public static IEcpDocManager getEcpDocManager(Context context,
            EcpConfiguration ecpConfiguration)
    {
        return new EcpDocManager(context, ecpConfiguration);
    }

    public static IEcpOnboardingManager getEcpOnboardingManager(Context context,
            EcpConfiguration ecpConfiguration)
    {
        return new EcpOnboardingManager(context, ecpConfiguration);
    }

    public static IEcpOtaManager getEcpOtaManager(Context context,
            EcpConfiguration ecpConfiguration)
    {
        return new EcpOtaManager(context, ecpConfiguration);
    }

    public static IEcpRemoteControlManager getEcpRemoteControlManager(Context context,
            EcpConfiguration ecpConfiguration)
    {
        return new EcpRemoteControlManager(context, ecpConfiguration);
    }

    /**
     * Returns a new feature manager each time. Its stream listeners and subscriptions live in that
     * instance, so unsubscribeFeatureStream has to be called on the same object that subscribed.
     * Streaming also requires the configuration to have feature streaming enabled, otherwise
     * subscribing throws.
     */
    public static IEcpFeatureManager getFeatureManager(Context context,
            EcpConfiguration ecpConfiguration)
    {
        return new EcpFeatureManager(context, ecpConfiguration);
    }

    public static IEcpReportManager getEcpReportManager(Context context,
        EcpConfiguration ecpConfiguration)
    {
        return new EcpReportManager(context, ecpConfiguration);
    }

    public static IEcpEnrollmentManager getEcpEnrollmentManager(Context context,
            EcpConfiguration ecpConfiguration)
    {
        return new EcpEnrollmentManager(context, ecpConfiguration);
    }

    public static IEcpUserManager getEcpUserManager(Context context,
            EcpConfiguration ecpConfiguration)
    {
        return new EcpUserManager(context, ecpConfiguration);
    }

    public static IEcpScheduleManager getScheduleManager(Context context,
                                                                  EcpConfiguration ecpConfiguration)
    {
        return new EcpScheduleManager(context, ecpConfiguration);
    }

    /**
     * The only manager factory here that takes no context or configuration; the manager depends on
     * the localization profile alone.
     */
    public static IEcpLocalizationManager getEcpLocalizationManager(EcpLocalizationProfile profile) {
        return new EcpLocalizationManager(profile);
    }

    /**
     * Returns whatever EcpStateConnector.getInstance provides instead of constructing an object.
     * EcpStateConnector is the same class the care-advisor manager asks for appliance state
     * machines.
     */
    public static IEcpStateConnector getEcpStateConnector()
    {
        return EcpStateConnector.getInstance();
    }


}
