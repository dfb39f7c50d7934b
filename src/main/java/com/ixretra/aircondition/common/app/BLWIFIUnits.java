package com.ixretra.aircondition.common.app;

import android.content.Context;
import android.content.SharedPreferences;

/** The home Wi-Fi last used to configure an AC, to fill the form next time. */
public class BLWIFIUnits {

    private static final String FILE = "air_wifi";
    private final SharedPreferences prefs;

    public BLWIFIUnits(Context context) {
        prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public void saveWiFiInfo(String ssid, String password) {
        prefs.edit().putString("ssid", ssid).putString("password", password).apply();
    }

    public String getSsid() { return prefs.getString("ssid", ""); }
    public String getPassword() { return prefs.getString("password", ""); }
}
