/*
 * Robolectric tests that hand a data message straight to MessageIntentService and check how it is
 * shown, depending on whether an activity is in the foreground. deliver builds a message with a
 * single "alert" entry and calls onMessageReceived as the messaging service would. It then idles
 * the main looper so that work posted from the service runs before the assertions. The foreground
 * test reads the latest dialog, while the background test stops the home activity first and reads
 * the notifications held by the shadow NotificationManager.
 */
package com.ixretra.life.app.homePage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import com.ixretra.life.app.DeviceApplication;
import com.ixretra.life.app.splash.Screens;
import com.ixretra.life.app.splash.SplashActivity;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.utils.MessageIntentService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Push notifications: an alert on the open screen in the foreground, a system notification otherwise. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class)
public class PushTest {

    /** A message as the messaging service hands it to the app's service. */
    private static void deliver(String alert) {
        // setupService creates the service and runs its onCreate, so it is ready to take a
        // message.
        MessageIntentService service = Robolectric.setupService(MessageIntentService.class);
        service.onMessageReceived(new RemoteMessage.Builder("ixretra@fcm.googleapis.com").addData("alert", alert).build());
        // Work the service posts to the main thread, such as showing a dialog or posting a
        // notification, runs only once the looper is idled.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aPushWhileTheHomePageIsOpenIsShownOnIt() throws Exception {
        // The home page stays resumed, so the push has an open screen to show its dialog on.
        HomePageActivity home = HomeSession.openHome(HomeSession.signIn());

        deliver("Your wash has finished");
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals(home.getString(R.string.notification_title), ((TextView) alert.findViewById(R.id.title)).getText().toString());
        assertEquals("Your wash has finished", ((TextView) alert.findViewById(R.id.sub_title)).getText().toString());
    }

    @Test
    public void aPushInTheBackgroundIsASystemNotificationThatOpensTheApp() throws Exception {
        ActivityController<HomePageActivity> home = Robolectric.buildActivity(HomePageActivity.class,
                HomeSession.homeIntent(HomeSession.signIn())).setup();
        // the user leaves the app
        home.pause().stop();
        // Runs the tasks queued on the main looper for the next second, so work set off by
        // stopping the activity is done before the message arrives.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Context app = RuntimeEnvironment.getApplication();

        deliver("Your wash has finished");
        List<Notification> shown = Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // This message must post exactly one notification.
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("fcm_notification_channel_id", notification.getChannelId());
        assertEquals(app.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your wash has finished", notification.extras.getString(Notification.EXTRA_TEXT));
        // contentIntent is a PendingIntent, and its shadow keeps the Intent it wraps. This shows
        // that tapping the notification starts SplashActivity rather than the stopped home page.
        assertEquals(SplashActivity.class.getName(),
                Shadows.shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
