package com.ixretra.life.app;

import com.ixretra.life.testing.DeviceHost;

/**
 * The app's Application as it starts on a device: what the device has (DeviceHost: ANDROID_ID,
 * http.agent, the AndroidOpenSSL provider, the stand-ins on this machine) is there before the
 * app's onCreate runs, which creates the backend client with it. Under Robolectric the
 * Application is made before a test method runs, so the tests that start the app and the run
 * command name this class in @Config.
 */
public class DeviceApplication extends Application {

    @Override
    public void onCreate() {
        DeviceHost.prepare(this);
        super.onCreate();
    }
}
