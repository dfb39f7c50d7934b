/*
 * Immutable value holding the appliance, provider and country an enrollment needs; each field is
 * set once in the constructor and only read afterwards.
 */
package com.ixretra.ecp.client.sdk.model.onboarding.request;

import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;

/**
 * Enrollment of an onboarded appliance with the platform under a provider and country.
 */
public class EcpEnrollRequest {
    private final EcpApplianceNumber applianceNumber;
    private final String provider;
    private final String country;

    /**
     * No argument is checked, so null values are stored and returned unchanged.
     */
    public EcpEnrollRequest(EcpApplianceNumber applianceNumber, String provider, String country) {
        this.applianceNumber = applianceNumber;
        this.provider = provider;
        this.country = country;
    }

    public EcpApplianceNumber getApplianceNumber() { return applianceNumber; }
    public String getProvider() { return provider; }
    public String getCountry() { return country; }
}
