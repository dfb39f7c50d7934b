package com.ixretra.ecp.client.sdk.model.localization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * An appliance's localisation profile: locale bundles, each a key with its translations
 * ({"locale_bundles": [{"locale_key", "localizations": [{"locale", "translation"}]}]}).
 */
public class EcpLocalizationProfile {
    private final JsonObject profile;

    public EcpLocalizationProfile(JsonObject profile) {
        this.profile = profile == null ? new JsonObject() : profile;
    }

    public JsonObject getProfile() {
        return profile;
    }

    /** The translation of {@code key} for {@code locale} (three letters, e.g. "eng"), or null. */
    public String translate(String key, String locale) {
        if (!profile.has("locale_bundles")) {
            return null;
        }
        for (JsonElement b : profile.getAsJsonArray("locale_bundles")) {
            JsonObject bundle = b.getAsJsonObject();
            if (bundle.has("locale_key") && bundle.get("locale_key").getAsString().equals(key) && bundle.has("localizations")) {
                for (JsonElement l : bundle.getAsJsonArray("localizations")) {
                    JsonObject loc = l.getAsJsonObject();
                    if (loc.has("locale") && loc.get("locale").getAsString().equals(locale) && loc.has("translation")) {
                        return loc.get("translation").getAsString();
                    }
                }
            }
        }
        return null;
    }
}
