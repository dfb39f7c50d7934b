/*
 * Holds the extra details of one content entry as plain strings. None of these values is validated
 * or parsed.
 */
package com.ixretra.life.data.model.talktous;

import java.io.Serializable;

/**
 * The metadata of one content entry: its call-to-action, phone number, location, platform and localisation keys.
 */
public class Metadata implements Serializable {

    /**
     * Every field here stays null until its setter runs. Callers must handle a missing value for
     * each one.
     */
    private String cta;
    private String call;
    /**
     * Latitude and longitude are kept as text, not numbers. A caller that needs coordinates must
     * parse both and handle null or non-numeric input.
     */
    private String latitude;
    private String longitude;
    private String platform;
    /**
     * The description and localisation values are stored only as keys. Resolving them to display
     * text happens outside this class.
     */
    private String descriptionKey;
    private String localizationKey;

    public String getCta() {
        return cta;
    }

    public void setCta(String cta) {
        this.cta = cta;
    }

    public String getCall() {
        return call;
    }

    public void setCall(String call) {
        this.call = call;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getDescriptionKey() {
        return descriptionKey;
    }

    public void setDescriptionKey(String descriptionKey) {
        this.descriptionKey = descriptionKey;
    }

    public String getLocalizationKey() {
        return localizationKey;
    }

    public void setLocalizationKey(String localizationKey) {
        this.localizationKey = localizationKey;
    }
}
