package com.ixretra.life.app.careAdvisor;

import com.ixretra.life.testing.DeviceHost;

/** The app's Application on a host that first gets what a device has (DeviceHost). */
public class DeviceApplication extends com.ixretra.life.app.Application {
    @Override
    public void onCreate() {
        DeviceHost.prepare(this);
        super.onCreate();
    }
}
