/*
 * Checks how EcpUtils.getConfigProfileLocaleString picks an appliance text. The test puts a
 * localisation profile for one serial into the static EcpUtils.localizationProfileList and sets
 * the app language through shared preferences before each call. It then asserts the text returned
 * for several language codes, keys and serials.
 */
package com.ixretra.life.connectivity.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.ixretra.life.app.DeviceApplication;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Appliance texts in the user's language (BG4): the appliance's localisation profile gives the
 * translation for the app's language, then the English one, then the key itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class)
public class ApplianceLocalisationTest {

    private static final String SERIAL = "SN91800001";

    /**
     * Writes the code under LangCode with commit rather than apply, so the value is stored before
     * the lookup that follows reads it; returns the application context that lookup takes.
     */
    private static Context language(String code) {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE).edit().putString("LangCode", code).commit();
        return app;
    }

    /**
     * The profile list is static and outlives the test, so the serial is removed afterwards to
     * keep later tests from reading this profile.
     */
    @After
    public void forgetTheProfile() {
        EcpUtils.localizationProfileList.remove(SERIAL);
    }

    @Test
    public void translationInTheUsersLanguageThenEnglishThenTheKey() throws Exception {
        EcpUtils.localizationProfileList.put(SERIAL, new JSONObject("{\"locale_bundles\":["
                + "{\"locale_key\":\"WM_COTTON\",\"localizations\":[{\"locale\":\"eng\",\"translation\":\"Cotton\"},"
                + "{\"locale\":\"vie\",\"translation\":\"V\u1ea3i b\u00f4ng\"},{\"locale\":\"zho\",\"translation\":\"\u68c9\u8cea\"}]},"
                + "{\"locale_key\":\"WM_WOOL\",\"localizations\":[{\"locale\":\"eng\",\"translation\":\"Wool\"}]}]}"));

        assertEquals("V\u1ea3i b\u00f4ng", EcpUtils.getConfigProfileLocaleString(language("vi"), SERIAL, "WM_COTTON"));
        // The code zh-TW is expected to select the zho bundle.
        assertEquals("\u68c9\u8cea", EcpUtils.getConfigProfileLocaleString(language("zh-TW"), SERIAL, "WM_COTTON"));
        // The sign-in screen keeps English as "en-US"; languages without bundles read English.
        assertEquals("Cotton", EcpUtils.getConfigProfileLocaleString(language("en-US"), SERIAL, "WM_COTTON"));
        // WM_WOOL has only an eng entry, so Vietnamese falls back to it.
        assertEquals("Wool", EcpUtils.getConfigProfileLocaleString(language("vi"), SERIAL, "WM_WOOL"));
        // A key missing from the profile, and a serial with no profile (next line), both give the
        // key back unchanged.
        assertEquals("WM_SILK", EcpUtils.getConfigProfileLocaleString(language("vi"), SERIAL, "WM_SILK"));
        assertEquals("WM_COTTON", EcpUtils.getConfigProfileLocaleString(language("vi"), "SN-unknown", "WM_COTTON"));
    }
}
