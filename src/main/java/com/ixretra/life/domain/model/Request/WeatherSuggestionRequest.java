/*
 * Request bean giving a location as latitude and longitude strings, a locale, and a list of
 * WeatherSuggestionPnc entries.
 */
package com.ixretra.life.domain.model.Request;

import java.util.ArrayList;

public class WeatherSuggestionRequest {

    /**
     * Coordinates are strings, so no numeric format or range is checked here.
     */
    private String latitude;
    private String longitude;
    private String locale;
    private ArrayList<WeatherSuggestionPnc> pnc;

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

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    /**
     * Returns the stored ArrayList itself, so adding to it changes this request. An unset list
     * reads back as null.
     */
    public ArrayList<WeatherSuggestionPnc> getPnc() {
        return pnc;
    }

    public void setPnc(ArrayList<WeatherSuggestionPnc> pnc) {
        this.pnc = pnc;
    }
}
