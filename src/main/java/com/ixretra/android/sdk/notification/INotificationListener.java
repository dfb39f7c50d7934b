/*
 * Callback that receives one notification as a topic string and a payload string.
 */
package com.ixretra.android.sdk.notification;

public interface INotificationListener {
    void onNotification(String topic, String payload);
}
