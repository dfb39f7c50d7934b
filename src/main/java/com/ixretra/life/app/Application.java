/*
 * Process-wide application object. onCreate builds the Dagger component and injects itself, wraps
 * the application context, and registers as a process lifecycle observer. It then initialises WL,
 * the logger and analytics, and parses the Cordova config. Foreground and background changes are
 * posted on the default EventBus and kept in a flag. The stored locale is applied when the base
 * context is attached and on configuration changes. The component and parser are set only in
 * onCreate, so getAppComponent and hasCordovaSplashscreen depend on it having run.
 */
package com.ixretra.life.app;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.lifecycle.ProcessLifecycleOwner;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.content.res.Configuration;

import com.ixretra.aircondition.AirApplication;
import com.ixretra.life.app.di.AppComponent;
import com.ixretra.life.app.di.AppModule;
import com.ixretra.life.app.di.DaggerAppComponent;
import com.ixretra.life.app.di.DataModule;
import com.ixretra.life.domain.utils.ApplicationLifecycleEvent;
import com.ixretra.life.domain.utils.LocaleManager;
import com.worklight.androidgap.api.WL;
import com.worklight.common.Logger;
import com.worklight.common.WLAnalytics;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.PluginEntry;
import org.greenrobot.eventbus.EventBus;

public class Application extends AirApplication implements LifecycleObserver {

    /**
     * Activities such as DisconnectedActivity cast getApplication() to this class and call
     * getAppComponent().inject(this).
     */
    private AppComponent appComponent;

    MutableContextWrapper mMutableContext;

    private boolean isAppInForeground;

    public static final String BUILD_ENV = "PROD";

    @Override
    public void onCreate() {
        super.onCreate();

        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .dataModule(new DataModule())
                .build();
        // The component must be built before injecting, because inject is called on the freshly
        // built instance.
        appComponent.inject(this);
        mMutableContext = new MutableContextWrapper(getApplicationContext());

        // Registers this object, so the ON_START and ON_STOP methods below fire for the whole
        // process, not for single activities.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        WL.createInstance(this);

        Logger.setContext(this);

        WLAnalytics.init(this);
        WLAnalytics.addDeviceEventListener(WLAnalytics.DeviceEvent.NETWORK);
        WLAnalytics.addDeviceEventListener(WLAnalytics.DeviceEvent.LIFECYCLE);

        // The parser is kept in a field so hasCordovaSplashscreen can read its plugin entries
        // later.
        parser = new ConfigXmlParser();
        parser.parse(this);
    }

    public MutableContextWrapper getmMutableContext() {
        return mMutableContext;
    }

    private ConfigXmlParser parser;

    /**
     * Scans the parsed plugin entries and returns true on the first one whose class is the Cordova
     * SplashScreen plugin. Returns false if none match, including an empty list.
     */
    public Boolean hasCordovaSplashscreen() {

        for (PluginEntry plugin : parser.getPluginEntries()) {
            if (plugin.pluginClass.equals("org.apache.cordova.splashscreen.SplashScreen")) {
                return true;
            }
        }
        return false;
    }


    public AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is passed through LocaleManager before super, so resources load with
        // the stored locale.
        super.attachBaseContext(LocaleManager.onAttach(base));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        LocaleManager.onAttach(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        // The event is posted before the flag changes. A subscriber delivered on the posting
        // thread that reads isAppInForeground still sees false.
        EventBus.getDefault().post(new ApplicationLifecycleEvent(Lifecycle.Event.ON_START));
        isAppInForeground = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onMoveToBackground() {
        // On stop, a subscriber delivered on the posting thread still sees true.
        EventBus.getDefault().post(new ApplicationLifecycleEvent(Lifecycle.Event.ON_STOP));
        isAppInForeground = false;
    }

    public boolean isAppInForeground() {
        return isAppInForeground;
    }
}
