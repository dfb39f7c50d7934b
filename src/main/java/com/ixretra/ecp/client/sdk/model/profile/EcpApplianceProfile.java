/*
 * Pairs an appliance number with its configuration and localisation profiles taken from a
 * configuration bundle. Instances come only from the static factory from(), which puts empty
 * objects in place of missing parts, so the configuration and localisation getters never return
 * null.
 */
package com.ixretra.ecp.client.sdk.model.profile;

import android.content.Context;

import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;
import com.ixretra.ecp.client.sdk.model.configuration.response.EcpConfigurationBundle;
import com.ixretra.ecp.client.sdk.model.localization.EcpLocalizationProfile;
import com.google.gson.JsonObject;

/**
 * The profile of one appliance: its configuration profile and its localisation profile.
 */
public class EcpApplianceProfile {
    private final EcpApplianceNumber applianceNumber;
    private final JsonObject configuration;
    private final EcpLocalizationProfile localizationProfile;

    private EcpApplianceProfile(EcpApplianceNumber applianceNumber, JsonObject configuration, EcpLocalizationProfile localizationProfile) {
        this.applianceNumber = applianceNumber;
        this.configuration = configuration;
        this.localizationProfile = localizationProfile;
    }

    /**
     * A null bundle or a null configuration becomes an empty JsonObject, and a null localisation
     * profile is turned into an empty one by EcpLocalizationProfile.
     */
    public static EcpApplianceProfile from(EcpApplianceNumber applianceNumber, EcpConfigurationBundle bundle, Context context) {
        return new EcpApplianceProfile(applianceNumber,
                bundle == null || bundle.getConfigurationProfile() == null ? new JsonObject() : bundle.getConfigurationProfile(),
                new EcpLocalizationProfile(bundle == null ? null : bundle.getLocalizationProfile()));
    }

    public EcpApplianceNumber getApplianceNumber() {
        return applianceNumber;
    }

    public JsonObject getConfiguration() {
        return configuration;
    }

    public EcpLocalizationProfile getLocalizationProfile() {
        return localizationProfile;
    }

    /**
     * Returns null when the configuration has no "model_name" key, as with the empty configuration
     * that from() puts in place of a missing one.
     */
    public String getModelName() {
        return configuration.has("model_name") ? configuration.get("model_name").getAsString() : null;
    }
}
