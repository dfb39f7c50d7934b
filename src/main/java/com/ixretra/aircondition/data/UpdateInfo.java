/*
 * Holds the offered app version as an int version, a version name and a download address, each
 * stored and returned unchanged.
 */
package com.ixretra.aircondition.data;

/**
 * The app version the download server offers.
 */
public class UpdateInfo {

    /**
     * An int, so it can be compared as a number, unlike versionName.
     */
    private int version;
    private String versionName;
    private String url;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
