/*
 * Stand-in for the push client (not served; its cloud can't be reached here): a plain stand-in
 * that keeps the registration on the device. Registering needs an initialize with an app guid and
 * client secret; unregistering needs a registration.
 */
package com.ibm.mobilefirstplatform.clientsdk.android.push.api;

import android.content.Context;

public class MFPPush {

    private static final MFPPush INSTANCE = new MFPPush();

    private String appGuid;
    private String clientSecret;
    private String deviceId;
    private String registeredUserId;

    private MFPPush() {
    }

    public static MFPPush getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context, String appGuid, String clientSecret,
                                        MFPPushNotificationOptions options) {
        this.appGuid = appGuid;
        this.clientSecret = clientSecret;
        this.deviceId = options == null ? null : options.getDeviceid();
    }

    /**
     * Unlike the real push client, nothing is sent to the push service: the listener is called
     * before this method returns, with a JSON string built here rather than a reply from the
     * service.
     */
    public void registerDeviceWithUserId(String userId, MFPPushResponseListener<String> listener) {
        String answer;
        synchronized (this) {
            if (isEmpty(appGuid) || isEmpty(clientSecret)) {
                answer = null;
            } else if (isEmpty(userId)) {
                answer = "";
            } else {
                registeredUserId = userId;
                answer = "{\"deviceId\":\"" + deviceId + "\",\"userId\":\"" + userId + "\"}";
            }
        }
        if (answer == null) {
            listener.onFailure(new MFPPushException("push is not initialized"));
        } else if (answer.isEmpty()) {
            listener.onFailure(new MFPPushException("no user id"));
        } else {
            listener.onSuccess(answer);
        }
    }

    public void unregister(MFPPushResponseListener<String> listener) {
        String user;
        synchronized (this) {
            user = registeredUserId;
            registeredUserId = null;
        }
        if (user == null) {
            listener.onFailure(new MFPPushException("device is not registered"));
        } else {
            listener.onSuccess("{\"deviceId\":\"" + deviceId + "\"}");
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
