/*
 * Hosts the shared AppView Cordova web view as this activity's whole content, reusing it when it
 * is already loaded instead of building it again. onCreate reads config.xml and intent extras into
 * preferences, starts the MobileFirst web framework, picks an immersive, fullscreen or forced
 * non-fullscreen window and restores plugin state. It then either reparents the existing web view
 * or creates it through init and createViews. Plugin messages reach onMessage through the
 * interface from makeCordovaInterface, and an "exit" message closes the activity.
 */
package com.ixretra.life.app.homePage;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.ixretra.life.app.Application;
import com.worklight.androidgap.api.WL;
import com.worklight.androidgap.api.WLInitWebFrameworkListener;
import com.worklight.androidgap.api.WLInitWebFrameworkResult;

import java.util.ArrayList;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.PluginEntry;
import org.json.JSONObject;

public class ApplianceOverviewActivity extends AppCompatActivity {

    public static Activity activity;
    protected CordovaPreferences preferences;
    protected boolean immersiveMode;
    protected String launchUrl;
    protected CordovaInterfaceImpl cordovaInterface;
    protected ArrayList<PluginEntry> pluginEntries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((Application) getApplication()).getmMutableContext().setBaseContext(this);
        // The static field exposes this instance to other code.
        activity = this;
        loadConfig();

        WLInitWebFrameworkListener initWebFrameworkListener = new WLInitWebFrameworkListener() {

            @Override
            public void onInitWebFrameworkComplete(WLInitWebFrameworkResult result) {
            }
        };

        // Init MobileFirst Platform.
        WL.getInstance().initializeWebFramework(this, initWebFrameworkListener);

        preferences.getBoolean("ShowTitle", false);
        // SetFullscreen acts as an alias: it switches on Fullscreen, which the next check reads.
        if (preferences.getBoolean("SetFullscreen", false)) {
            preferences.set("Fullscreen", true);
        }

        // Apply the fullscreen / immersive mode preferences
        if (preferences.getBoolean("Fullscreen", false)) {
            // Immersive mode needs API 19 and is only recorded here; its flags are applied in
            // onWindowFocusChanged. Older devices, or FullscreenNotImmersive set, fall back to the
            // plain fullscreen window flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                    && !preferences.getBoolean("FullscreenNotImmersive", false)) {
                immersiveMode = true;
            } else {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } else {
            // Without Fullscreen, the window is forced out of fullscreen even if the theme asks
            // for it.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }

        cordovaInterface = makeCordovaInterface();
        // Only a recreated activity has saved state, so a fresh launch skips the restore.
        if (savedInstanceState != null) {
            cordovaInterface.restoreInstanceState(savedInstanceState);
        }

        if (AppView.isLoaded()) {
            // A view may have only one parent, so the reused web view is detached from its
            // previous container before setContentView; adding it while still attached would
            // throw.
            ViewGroup parentViewGroup = ((ViewGroup) AppView.Instance(this).getView().getParent());
            if (parentViewGroup != null) {
                if (parentViewGroup.getChildCount() > 0) {
                    parentViewGroup.removeAllViews();
                }
            }

            setContentView(AppView.Instance(this).getView());
            AppView.Instance(this).getView().requestFocusFromTouch();
        } else {
            this.init();
        }

    }

    /**
     * Creates the Cordova interface that forwards plugin messages to this activity.
     */
    protected CordovaInterfaceImpl makeCordovaInterface() {
            // Anonymous subclass whose only change is routing onMessage to this activity's method.
            return new CordovaInterfaceImpl(this) {
                @Override
                public Object onMessage(String id, Object data) {
                    return ApplianceOverviewActivity.this.onMessage(id, data);
                }
            };
    }

    public void finishaactivity()
    {
        this.finish();
    }

    /**
     * Called when a message is sent to plugin.
     *
     * @param id   The message id
     * @param data The message data
     * @return Object or null
     */
    public Object onMessage(String id, Object data) {
        // Every id returns null; only "exit" has a visible effect, closing the activity.
        if ("onReceivedError".equals(id)) {
            JSONObject d = (JSONObject) data;

        } else if ("exit".equals(id)) {
            finish();
        }
        return null;
    }

    /**
     * Called by the system when the activity is to be destroyed.
     * Depending on uptime and memory usage, this method may not be called.
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // immersiveMode is only set on API 19 (KitKat) or later.
        if (hasFocus && immersiveMode) {
            final int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        }
    }

    protected void loadConfig() {
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(this);
        preferences = parser.getPreferences();
        // Lets the launching intent's extras supply preference values alongside those from
        // config.xml.
        preferences.setPreferencesBundle(getIntent().getExtras());
        launchUrl = parser.getLaunchUrl();
        pluginEntries = parser.getPluginEntries();
    }

    protected void init() {
        createViews();

        this.preferences.set("SplashScreen", false);
    }


    protected void createViews() {
        // If AppView has no instance yet, this call creates it with this activity as its stored
        // context.
        this.setContentView(AppView.Instance(this).getView());

        // Add preference for background color
        if (preferences.contains("BackgroundColor")) {
            // getInteger can throw NumberFormatException for an unparseable BackgroundColor; the
            // exception is printed and the view keeps its current background.
            try {
                int backgroundColor = preferences.getInteger("BackgroundColor", Color.BLACK);

                AppView.Instance(this).getView().setBackgroundColor(backgroundColor);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        AppView.Instance(this).getView().requestFocusFromTouch();
    }
}
