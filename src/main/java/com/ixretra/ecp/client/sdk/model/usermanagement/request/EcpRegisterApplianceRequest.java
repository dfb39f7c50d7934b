/*
 * Has no builder: the public constructor sets the country and the appliance once. With no setters
 * both stay fixed, and the appliance is kept by reference rather than copied.
 */
package com.ixretra.ecp.client.sdk.model.usermanagement.request;

import com.ixretra.ecp.client.sdk.model.usermanagement.request.model.EcpAppliance;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Registration of an appliance to a user, in a country.
 */
public class EcpRegisterApplianceRequest {
    @Expose @SerializedName("country") private String country;
    @Expose @SerializedName("appliance") private EcpAppliance appliance;

    public EcpRegisterApplianceRequest(String country, EcpAppliance appliance) {
        this.country = country;
        this.appliance = appliance;
    }

    public String getCountry() { return country; }
    public EcpAppliance getAppliance() { return appliance; }
}
