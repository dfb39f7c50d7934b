/*
 * Holds a configuration bundle as Gson reads it from the platform. It also holds the appliance
 * number the bundle was fetched for, which is not read from the JSON and must be set by the
 * caller.
 */
package com.ixretra.ecp.client.sdk.model.configuration.response;

import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A configuration bundle as the platform serves it: the configuration profile of an appliance
 * type (model name, modules, components) and its localisation profile, for one appliance.
 */
public class EcpConfigurationBundle {
    @Expose @SerializedName("configuration_profile") private JsonObject configurationProfile;
    @Expose @SerializedName("localization_profile") private JsonObject localizationProfile;
    /**
     * transient keeps Gson from reading or writing the appliance number, so it is null after
     * parsing until setApplianceNumber or the three-argument constructor sets it.
     */
    private transient EcpApplianceNumber applianceNumber;

    /**
     * Used by Gson when parsing, which leaves the appliance number null.
     */
    public EcpConfigurationBundle() {
    }

    public EcpConfigurationBundle(EcpApplianceNumber applianceNumber, JsonObject configurationProfile, JsonObject localizationProfile) {
        this.applianceNumber = applianceNumber;
        this.configurationProfile = configurationProfile;
        this.localizationProfile = localizationProfile;
    }

    public EcpApplianceNumber getApplianceNumber() {
        return applianceNumber;
    }

    public void setApplianceNumber(EcpApplianceNumber applianceNumber) {
        this.applianceNumber = applianceNumber;
    }

    public JsonObject getConfigurationProfile() {
        return configurationProfile;
    }

    public JsonObject getLocalizationProfile() {
        return localizationProfile;
    }
}
