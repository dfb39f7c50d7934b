/*
 * Holds three int privacy switches with a getter and setter each. Nothing here limits a value to 0
 * or 1, so any int that is set is returned unchanged.
 */
package com.ixretra.aircondition.data;

/**
 * Privacy switches kept in the family description (1 on, 0 off).
 */
public class PrivacySettingInfo {

    private int dnaControl;
    private int appsetting;
    private int privacyChange;

    public int getDnaControl() {
        return dnaControl;
    }

    public void setDnaControl(int dnaControl) {
        this.dnaControl = dnaControl;
    }

    public int getAppsetting() {
        return appsetting;
    }

    public void setAppsetting(int appsetting) {
        this.appsetting = appsetting;
    }

    public int getPrivacyChange() {
        return privacyChange;
    }

    public void setPrivacyChange(int privacyChange) {
        this.privacyChange = privacyChange;
    }
}
