/*
 * Robolectric tests that sign in, open AppSettingsActivity directly and act on it. The push test
 * taps the switch and polls the server profile until its notification permission flag is true. The
 * licence test follows the licence list it opens, waits for the first row to bind, and checks that
 * tapping it starts WebViewActivity with a url extra.
 */
package com.ixretra.life.app.homePage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ixretra.life.app.WebViewActivity;
import com.ixretra.life.app.homePage.appSettings.AppSettingsActivity;
import com.ixretra.life.app.homePage.appSettings.OpenLicenseActivity;
import com.ixretra.life.app.DeviceApplication;
import com.ixretra.life.app.splash.Screens;
import com.ixretra.life.dev.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** App settings: the push switch, and the open-source licences. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class)
public class SettingsTest {

    @Test
    public void thePushSwitchTurnsNotificationsOnForTheAccount() throws Exception {
        HomeSession.signIn();
        AppSettingsActivity settings = (AppSettingsActivity) Screens.open(
                new Intent(RuntimeEnvironment.getApplication(), AppSettingsActivity.class));

        // A single tap is expected to turn the flag on, so the switch must start off for this
        // account.
        Screens.tap(settings.findViewById(R.id.push_notification_switch));
        // waitFor polls fetchProfile until the server's flag reads true, because the change is
        // sent without blocking.
        Screens.waitFor(() -> HomeSession.fetchProfile().getNotificationPermissionFlag());
    }

    @Test
    public void aLibraryOpensItsLicenceText() throws Exception {
        HomeSession.signIn();
        AppSettingsActivity settings = (AppSettingsActivity) Screens.open(
                new Intent(RuntimeEnvironment.getApplication(), AppSettingsActivity.class));
        Screens.tap(settings.findViewById(R.id.open_source_license));
        OpenLicenseActivity licences = Screens.follow(OpenLicenseActivity.class);
        RecyclerView list = licences.findViewById(R.id.rv_licence);
        // A view holder exists for position 0 only once the list is laid out and bound, and only
        // then can its row be tapped.
        Screens.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        // More than forty entries shows the whole licence list was loaded.
        assertTrue(list.getAdapter().getItemCount() > 40);

        Screens.tap(list.findViewHolderForAdapterPosition(0).itemView);
        Intent page = Screens.nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The first library's licence page reaches the web screen through its url extra.
        assertEquals("https://www.apache.org/licenses/LICENSE-2.0", page.getStringExtra("url"));
    }
}
