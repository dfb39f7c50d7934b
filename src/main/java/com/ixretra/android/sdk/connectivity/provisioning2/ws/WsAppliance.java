package com.ixretra.android.sdk.connectivity.provisioning2.ws;

import com.ixretra.android.sdk.Appliance;
import com.ixretra.android.sdk.connectivity.ConnectivityPlatformAdapter;
import com.ixretra.android.sdk.connectivity.ConnectivityPlatformType;
import com.ixretra.android.sdk.onboarding.models.provisioning2.Info;

/**
 * An appliance in websocket pairing mode as the platform holds it: the SDK appliance, found by the
 * name of its access point, and the last info document it reported.
 */
public class WsAppliance implements ConnectivityPlatformAdapter.IPlatformAppliance {

    private final Appliance appliance;
    private Info info;

    public WsAppliance(String onboardingSsid) {
        Appliance.ApplianceInfo applianceInfo = new Appliance.ApplianceInfo();
        applianceInfo.setOnboardingSsid(onboardingSsid);
        applianceInfo.setConnectivityPlatformType(ConnectivityPlatformType.WS_PROV2);
        appliance = new Appliance(applianceInfo);
    }

    @Override
    public Appliance getAppliance() {
        return appliance;
    }

    public String getSsid() {
        return appliance.getInfo().getOnboardingSsid();
    }

    public synchronized Info getInfo() {
        return info;
    }

    /** Keeps the new info and copies what it says into the appliance's own info. */
    synchronized void setInfo(Info info) {
        this.info = info;
        Appliance.ApplianceInfo target = appliance.getInfo();
        target.setName(info.getName());
        target.setModelNumber(info.getModel());
        target.setSoftwareVersion(info.getSoftwareVersion());
        target.setPnc(info.getPnc());
        target.setElc(info.getElc());
        target.setSerialNumber(info.getSerialNumber());
        target.setMacAddress(info.getMacAddress());
        target.setProvisioningProgress(info.getStepFromProvisioningProgress());
        target.setProvisioningProgressMax(info.getProvisioningProgressMax());
        target.setProvisioningTimeRemaining(info.getProvisioningTimeRemaining());
        if (info.getConnectivityNode().isConnected()) {
            appliance.setOnboarded(true);
        }
    }

    /** The change counter of the last info, or -1 before any. */
    synchronized int getInfoVersion() {
        return info == null ? -1 : info.getVersion();
    }
}
