/*
 * Handles incoming push messages by turning their data map into a JSONObject and routing it by app
 * state. When the app is in the foreground, the payload is posted on the default EventBus as a
 * PushNotificationForegroundEvent, but only if the user allows notifications; otherwise it is
 * dropped. When the app is in the background, a high-priority system notification is built from
 * the payload's alert text and opens SplashActivity when tapped.
 */
package com.ixretra.life.domain.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;

import com.chad.library.R;
import com.ixretra.life.app.Application;
import com.ixretra.life.app.splash.SplashActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.ibm.mobilefirstplatform.clientsdk.android.push.api.MFPPushIntentService;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageIntentService extends MFPPushIntentService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Log.d("MessageIntentService", "PushNotification Received");

        // A message without a data map is ignored entirely, and no event or notification follows.
        if (message != null && message.getData() != null) {
            JSONObject data = new JSONObject(message.getData());

            // determine if we are in foreground or not here:
            Application app = (Application) getApplication();
            // Foreground state comes from the app's own Application subclass, so this cast needs
            // the service to run inside that application.
            boolean isAppInForeground = app.isAppInForeground();

            if (isAppInForeground) {
                Log.d("MessageIntentService", "App is in foreground -> PushNotification Received -> send alert event");
                // if we are in foreground, we want to notify only if Native notification are ON
                // otherwise we'll just discard the notification anyway
                boolean nativeNotificationPermissionAllowed =
                        NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled();

                if (nativeNotificationPermissionAllowed) {
                    EventBus.getDefault().post(new PushNotificationForegroundEvent(data));
                } else {
                    Log.d("MessageIntentService", "App is in foreground -> Native push permission is not allowed -> discard notification");
                }

            } else {
                Log.d("MessageIntentService", "App is not in foreground -> handle Received PushNotification");
                this.handlePushNotification(this.getApplicationContext(), data);
            }
        }
    }

    /**
     * A missing alert key leaves the text empty, and a notification titled only with the app name
     * is still shown.
     */
    private void handlePushNotification(Context context, JSONObject data) {
        String contentText = "";
        try {
            contentText = data.getString("alert");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(context, SplashActivity.class);
        // These flags bring an existing SplashActivity to the front instead of stacking a new copy
        // on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one pending
        // intent, which is updated in place.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // The builder and the channel created below must use this same id; on Android 8 and later
        // a notification whose channel does not exist is not shown.
        String NOTIFICATION_CHANNEL_ID = "fcm_notification_channel_id";

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), com.ixretra.life.dev.R.mipmap.icon))
                .setSmallIcon(com.ixretra.life.dev.R.mipmap.icon)
                .setContentTitle(getApplicationContext().getString(R.string.app_name))
                .setContentText(contentText)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(contentText))
                .setSound(alarmSound)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android 8 onward; creating one that already exists keeps the
        // user's settings for it, so this can run on every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_NAME = "General notifications";

            NotificationChannel fcmNotificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                                                                                 NOTIFICATION_CHANNEL_NAME,
                                                                                 NotificationManager.IMPORTANCE_DEFAULT );
            if ( notificationManager != null) {
                notificationManager.createNotificationChannel(fcmNotificationChannel);
            }
        }

        if( notificationManager != null) {
            // Seconds since the epoch, wrapped to fit an int, serve as the notification id:
            // 5,000,000,000,000 ms gives 5,000,000,000 s, and 5,000,000,000 % 2,147,483,647 =
            // 705,032,706. Two messages in the same second share an id, so the later one replaces
            // the earlier one.
            int timestamp = (int)((new Date().getTime() / 1000L) % Integer.MAX_VALUE);
            notificationManager.notify(timestamp, notificationBuilder.build());
        }

    }

    @Override
    public void onNewToken(String newToken) {
        super.onNewToken(newToken);
    }
}
