/*
 * Stand-in for the push client (not served): registration options.
 */
package com.ibm.mobilefirstplatform.clientsdk.android.push.api;

public class MFPPushNotificationOptions {

    private String deviceid;

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getDeviceid() {
        return deviceid;
    }
}
