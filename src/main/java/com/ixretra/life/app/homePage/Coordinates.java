package com.ixretra.life.app.homePage;

/**
 * A map position of a service centre, as the CMS gives it (latitude and longitude as text).
 */
public class Coordinates {

    private String latitude;
    private String longitude;

    public Coordinates(String latitude, String longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
