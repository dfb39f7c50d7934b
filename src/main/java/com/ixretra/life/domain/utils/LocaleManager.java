package com.ixretra.life.domain.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Keeps the language the user picked and applies it to a context. The language is kept as the
 * code the app uses elsewhere ("en", "th", "zh-TW", "ko-KR", "en-US"); a code with a region part
 * becomes a locale with that country.
 */
public class LocaleManager {

    private static final String PREFS_NAME = "SharedPreferences";
    private static final String SELECTED_LANGUAGE = "LocaleManager.SelectedLanguage";

    /**
     * Applies the stored language, or the device language when none has been picked yet, and
     * returns the context to use from now on.
     */
    public static Context onAttach(Context context) {
        String language = getPersistedLanguage(context, Locale.getDefault().getLanguage());
        return setLocale(context, language);
    }

    /**
     * Stores the given language and applies it. A null or empty code keeps the stored one.
     */
    public static Context onAttach(Context context, String language) {
        if (TextUtils.isEmpty(language)) {
            return onAttach(context);
        }
        return setLocale(context, language);
    }

    public static String getLanguage(Context context) {
        return getPersistedLanguage(context, Locale.getDefault().getLanguage());
    }

    public static Context setLocale(Context context, String language) {
        persist(context, language);
        return updateResources(context, language);
    }

    public static Locale toLocale(String language) {
        String[] parts = language.split("[-_]");
        if (parts.length > 1) {
            return new Locale(parts[0], parts[1]);
        }
        return new Locale(parts[0]);
    }

    private static String getPersistedLanguage(Context context, String defaultLanguage) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return preferences.getString(SELECTED_LANGUAGE, defaultLanguage);
    }

    private static void persist(Context context, String language) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        preferences.edit().putString(SELECTED_LANGUAGE, language).apply();
    }

    /**
     * The given context's resources are updated in place (so a running screen reads the new
     * language at once), and a context made for the new configuration is returned for
     * attachBaseContext.
     */
    @SuppressWarnings("deprecation")
    private static Context updateResources(Context context, String language) {
        Locale locale = toLocale(language);
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.createConfigurationContext(configuration);
        }
        return context;
    }
}
