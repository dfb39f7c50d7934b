/*
 * Wraps one AppUpdateResponse that is set once in the constructor and returned unchanged by the
 * getter. It may hold null.
 */
package com.ixretra.life.domain.utils;

import com.ixretra.life.data.model.appupdate.AppUpdateResponse;

public class AppUpdateEvent {

    private AppUpdateResponse appUpdateResponse;

    public AppUpdateEvent(AppUpdateResponse appUpdateResponse){
        this.appUpdateResponse = appUpdateResponse;
    }

    public AppUpdateResponse getAppUpdateResponse() {
        return appUpdateResponse;
    }
}
