/*
 * Holds a network name and its password; neither is checked, and the password is kept as given in
 * a String.
 */
package com.ixretra.life.domain.model;

/**
 * The home Wi-Fi network saved for onboarding.
 */
public class HomeNetworkData {

    private String networkSSID;
    private String networkPassword;

    public String getNetworkSSID() {
        return networkSSID;
    }

    public void setNetworkSSID(String networkSSID) {
        this.networkSSID = networkSSID;
    }

    public String getNetworkPassword() {
        return networkPassword;
    }

    public void setNetworkPassword(String networkPassword) {
        this.networkPassword = networkPassword;
    }
}
