/*
 * Robolectric tests that open the home page, switch its bottom navigation to the Support tab, tap
 * the tab's rows and check what each starts. The setup waits until a SupportFragment with a view
 * is attached and keeps it. awaitContent and the connectivity guide test read that fragment's
 * private fields by reflection, calling initGetData again until the CMS data is stored. Most tests
 * assert on the next started intent; Screens.follow is used where a test needs the opened activity
 * itself.
 */
package com.ixretra.life.app.homePage;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.ixretra.life.app.DisconnectedActivity;
import com.ixretra.life.app.ServiceCardActivity;
import com.ixretra.life.app.UpdateProfileActivity;
import com.ixretra.life.app.WebViewActivity;
import com.ixretra.life.app.homePage.Support.FeedbackActivity;
import com.ixretra.life.app.homePage.appSettings.AppSettingsActivity;
import com.ixretra.life.app.connectivityguide.ConnectivityGuideActivity;
import com.ixretra.life.app.DeviceApplication;
import com.ixretra.life.app.splash.Screens;
import com.ixretra.life.dev.R;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The Support tab: service card, book a service, locate us, talk to us (and from a disconnected appliance's help), connectivity guide, and the profile, settings and feedback screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class)
public class SupportTabTest {

    private HomePageActivity home;
    private SupportFragment support;

    @Before
    public void openSupport() throws Exception {
        // The notifications item of the bottom navigation is the Support tab, and its fragment is
        // attached later, so the next step polls for it.
        home = HomeSession.openHome(HomeSession.signIn());
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_notifications);
        Screens.waitFor(() -> supportTab() != null);
        support = supportTab();
    }

    /**
     * Returns the first SupportFragment whose view has been created, or null if none is ready yet.
     * A fragment with no view has nothing to tap, so it is skipped.
     */
    private SupportFragment supportTab() {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SupportFragment && fragment.getView() != null) {
                return (SupportFragment) fragment;
            }
        }
        return null;
    }

    /** The CMS content is fetched when the home page opens; the tab reads it as it is stored. */
    private void awaitContent(String field) {
        // Each poll reads the named private field by reflection. While it is null or empty,
        // initGetData re-reads the stored content and false keeps waitFor polling. A field name
        // that does not exist makes getDeclaredField throw.
        Screens.waitFor(() -> {
            Field f = SupportFragment.class.getDeclaredField(field);
            f.setAccessible(true);
            if (!TextUtils.isEmpty((String) f.get(support))) {
                return true;
            }
            support.initGetData();
            return false;
        });
    }

    @Test
    public void theServiceCardOpensTheCardsOfTheUsersRegion() {
        Screens.tap(home.findViewById(R.id.card_view));
        ServiceCardActivity cards = Screens.follow(ServiceCardActivity.class);
        RecyclerView list = cards.findViewById(R.id.rv_service_card);
        // Once the adapter is set, the region's card list must hold exactly two cards.
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void bookAServiceOpensTheRegionsBookingPageInTheApp() {
        // The booking URL comes from the CMS content, so the tap waits until the fragment holds
        // it.
        awaitContent("bookServiceUrl");
        Screens.tap(home.findViewById(R.id.layout_book_service));
        Intent page = Screens.nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.brand-au.example/support/book-a-service/", page.getStringExtra("url"));
    }

    @Test
    public void locateUsShowsTheServiceCentreOnTheMap() {
        // Robolectric's package manager knows no map app, so one is registered with a filter for
        // http VIEW intents. This gives the locate-us intent an activity to resolve to.
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addDataScheme("http");
        view.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(maps);
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(maps, view);
        // The map query is built from the fragment's stored coordinates, so the test waits for
        // latitude to be filled.
        awaitContent("latitude");
        Screens.tap(home.findViewById(R.id.layout_locate_us));
        assertEquals("http://maps.google.com/maps?q=loc:-33.9249,151.1873", Screens.nextStarted().getDataString());
    }

    @Test
    public void talkToUsDialsTheRegionsCustomerCare() {
        // The dial intent carries the region's stored phone number as a tel: URI, so that number
        // must be loaded first.
        awaitContent("phoneNumber");
        Screens.tap(home.findViewById(R.id.layout_talk_to_us));
        Intent dial = Screens.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:1300363640", dial.getDataString());
    }

    @Test
    public void theHelpForADisconnectedApplianceDialsCustomerCareToo() {
        // The help screen is expected to dial the number the Support tab stored, so the same wait
        // comes first.
        awaitContent("phoneNumber");
        Intent intent = new Intent(home, DisconnectedActivity.class);
        intent.putExtra("applianceDetails", HomeSession.appliance("C", "WM", "SN91650001", "onBoarded"));
        DisconnectedActivity help = (DisconnectedActivity) Screens.open(intent);

        Screens.tap(help.findViewById(R.id.btn_call_us));
        Intent dial = Screens.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:1300363640", dial.getDataString());
    }

    @Test
    public void theConnectivityGuideOpensOnceTheGuideIsThere() throws Exception {
        // The guide's availability is a private Boolean rather than a string, so it gets its own
        // polling loop, re-reading through initGetData in the same way.
        Field available = SupportFragment.class.getDeclaredField("isConnectivityGuideDataAvailable");
        available.setAccessible(true);
        Screens.waitFor(() -> {
            if ((Boolean) available.get(support)) {
                return true;
            }
            support.initGetData();
            return false;
        });
        Screens.tap(home.findViewById(R.id.tv_support_connectivity));
        assertEquals(ConnectivityGuideActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void theProfileSettingsAndFeedbackRowsOpenTheirScreens() {
        awaitContent("phoneNumber");
        Screens.tap(home.findViewById(R.id.tv_support_profile));
        // getBooleanExtra defaults to false, so this fails if the profile row leaves out the
        // isFromSupport extra.
        assertEquals(true, Screens.follow(UpdateProfileActivity.class).getIntent().getBooleanExtra("isFromSupport", false));
        Screens.tap(home.findViewById(R.id.tv_support_settings));
        Screens.follow(AppSettingsActivity.class);
        Screens.tap(home.findViewById(R.id.tv_support_feedback));
        // Feedback is handed the stored customer-care number in its phoneNum extra, which is why
        // the test first waits for phoneNumber.
        assertEquals("1300363640", Screens.follow(FeedbackActivity.class).getIntent().getStringExtra("phoneNum"));
    }
}
