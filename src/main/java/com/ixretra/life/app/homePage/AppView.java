/*
 * Keeps one process-wide Cordova web view in static fields; it is built lazily from the app's
 * config.xml on first request and torn down by unLoad. loadConfig must run before
 * makeWebViewEngine, because the engine is built from the preferences it reads. Both rely on the
 * statically stored context. initializeInstance also gives the view a generated id and full-size
 * FrameLayout params, which Instance alone does not.
 */
package com.ixretra.life.app.homePage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewEngine;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginEntry;

public class AppView {

    public static CordovaWebView instance;
    /**
     * Changed only through setLoaded; neither creating nor unloading the view touches it.
     */
    static boolean loaded = false;
    static Context context;
    static CordovaPreferences preferences;
    static boolean immersiveMode;
    static String launchUrl;
    static ArrayList<PluginEntry> pluginEntries;
    static CordovaInterfaceImpl cordovaInterface;

    public static void initializeInstance(Context context) {
        if (AppView.instance == null) {

            // The first Context passed in is kept while the view exists and is used for config
            // parsing and engine creation.
            AppView.context = context;

            AppView.loadConfig();

            AppView.instance = new CordovaWebViewImpl(AppView.makeWebViewEngine());
            AppView.Instance(context).getView().setId(View.generateViewId());
            AppView.Instance(context).getView().setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public static CordovaWebView Instance(Context context) {
        if (AppView.instance == null) {

            AppView.context = context;

            AppView.loadConfig();

            AppView.instance = new CordovaWebViewImpl(AppView.makeWebViewEngine());
        }
        return AppView.instance;
    }

    public static void unLoad() {
        if (instance != null) {
            instance.clearHistory();
            instance.clearCache();
            // Failures while destroying are ignored, so the blank page load and the reset to null
            // below still happen.
            try {
                instance.handleDestroy();
            } catch (Exception e) {
            }
            instance.loadUrl("about:blank");
        }
        AppView.instance = null;
    }

    public static void setLoaded() {
        loaded = true;
    }

    public static boolean isLoaded() {
        return loaded;
    }


    protected static void loadConfig() {
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(context);
        preferences = parser.getPreferences();
        launchUrl = parser.getLaunchUrl();
        pluginEntries = parser.getPluginEntries();
    }

    protected static CordovaWebViewEngine makeWebViewEngine() {
        return CordovaWebViewImpl.createEngine(context, preferences);
    }

}
