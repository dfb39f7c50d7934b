package com.ixretra.aircondition.data;

/**
 * What the module keeps in the family description: app and privacy settings.
 */
public class FamilySettingInfo {

    private AppsettingInfo appSetting;
    private PrivacySettingInfo privacySetting;

    public AppsettingInfo getAppSetting() {
        return appSetting;
    }

    public void setAppSetting(AppsettingInfo appSetting) {
        this.appSetting = appSetting;
    }

    public PrivacySettingInfo getPrivacySetting() {
        return privacySetting;
    }

    public void setPrivacySetting(PrivacySettingInfo privacySetting) {
        this.privacySetting = privacySetting;
    }
}
