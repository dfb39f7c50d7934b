package com.ixretra.ecp.client.sdk.model.onboarding.model;

import com.ixretra.ecp.client.sdk.manager.publicAPI.IEcpOnboardingManager;

import java.io.Serializable;

/**
 * An appliance in pairing mode found nearby: the SSID of its access point and the technology it
 * was found with.
 */
public class EcpOnboardable implements Serializable {
    private final String ssid;
    private final IEcpOnboardingManager.TechnologyType technologyType;

    public EcpOnboardable(String ssid, IEcpOnboardingManager.TechnologyType technologyType) {
        this.ssid = ssid;
        this.technologyType = technologyType;
    }

    public String getSsid() {
        return ssid;
    }

    public IEcpOnboardingManager.TechnologyType getTechnologyType() {
        return technologyType;
    }

    @Override
    public String toString() {
        return "EcpOnboardable{" + ssid + ", " + technologyType + "}";
    }
}
