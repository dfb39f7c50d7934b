/*
 * Event carrying a push payload as JSON; MessageIntentService posts it when the app is in the
 * foreground and notifications are enabled.
 */
package com.ixretra.life.domain.utils;

import org.json.JSONObject;

public class PushNotificationForegroundEvent {

    private JSONObject data;
    public PushNotificationForegroundEvent(JSONObject data){
        this.data = data;
    }

    public JSONObject getData() {
        return data;
    }
}
