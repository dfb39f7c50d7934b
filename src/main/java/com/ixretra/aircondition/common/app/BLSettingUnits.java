/*
 * Wraps one private SharedPreferences file with a typed getter and setter per key. Each setter
 * uses apply(), so the new value is visible to reads in this process at once while the disk write
 * finishes in the background.
 */
package com.ixretra.aircondition.common.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The module's saved settings: the product cache (JSON), language, 12/24-hour time, the privacy
 * switches and whether the voice message was shown.
 */
public class BLSettingUnits {

    /**
     * Every instance opens this same file and so sees the same values. Renaming it would leave all
     * earlier saved settings behind.
     */
    private static final String FILE = "air_settings";
    private final SharedPreferences prefs;

    public BLSettingUnits(Context context) {
        prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * Returns null until a product cache has been saved, so callers must handle null before
     * parsing the JSON.
     */
    public String getProductInfo() { return prefs.getString("productInfo", null); }
    public void setProductInfo(String json) { prefs.edit().putString("productInfo", json).apply(); }
    /**
     * When nothing is stored, the language reads as "English" and the time system as "24".
     */
    public String getLanguage() { return prefs.getString("language", "English"); }
    public void setLanguage(String language) { prefs.edit().putString("language", language).apply(); }
    public String getTimeSystem() { return prefs.getString("timeSystem", "24"); }
    public void setTimeSystem(String timeSystem) { prefs.edit().putString("timeSystem", timeSystem).apply(); }
    /**
     * These int switches read 0 until a value is stored.
     */
    public int getDnaControl() { return prefs.getInt("dnaControl", 0); }
    public void setDnaControl(int value) { prefs.edit().putInt("dnaControl", value).apply(); }
    public int getAppsetting() { return prefs.getInt("appsetting", 0); }
    public void setAppsetting(int value) { prefs.edit().putInt("appsetting", value).apply(); }
    public int getPrivacyChange() { return prefs.getInt("privacyChange", 0); }
    public void setPrivacyChange(int value) { prefs.edit().putInt("privacyChange", value).apply(); }
    /**
     * Kept as a string rather than an int, defaulting to "0".
     */
    public String getVoiceboxMark() { return prefs.getString("voiceboxMark", "0"); }
    public void setVoiceboxMark(String mark) { prefs.edit().putString("voiceboxMark", mark).apply(); }
}
