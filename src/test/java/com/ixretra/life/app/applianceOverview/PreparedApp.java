package com.ixretra.life.app.applianceOverview;

import com.ixretra.life.testing.DeviceHost;

/**
 * The app's own Application with what a device has set before it starts (DeviceHost): the backend
 * client reads ANDROID_ID while the Application is created. Drop this once the run command's way
 * of starting the Application under Robolectric is shared by the tests.
 */
public class PreparedApp extends com.ixretra.life.app.Application {
    @Override
    public void onCreate() {
        DeviceHost.prepare(this);
        super.onCreate();
    }
}
