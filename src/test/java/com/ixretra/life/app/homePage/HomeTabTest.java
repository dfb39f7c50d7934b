/*
 * Covers the home page's Home tab under Robolectric. Most tests sign in a fresh user through
 * HomeSession, sometimes owning a washer at given coordinates, and open the home page with the
 * sign-in screen's intent. They then poll with Screens.waitFor until asynchronous loads reach the
 * views: weather, suggestions and appliance status. Taps are followed with Screens.follow or
 * Screens.nextStarted to check the started screen and its extras. Network state, installed version
 * and the published release are set on Robolectric shadows and ContentHub before the page opens.
 */
package com.ixretra.life.app.homePage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.ixretra.life.app.MaintenanceActivity;
import com.ixretra.life.app.applianceOverview.OverViewActivity;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.app.DeviceApplication;
import com.ixretra.life.app.splash.Screens;
import com.ixretra.life.app.splash.Steps;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.usecase.user.GetLocalProfile;
import com.ixretra.life.domain.utils.AppUpdateEvent;
import com.ixretra.stubs.content.ContentHub;
import com.google.gson.JsonObject;

import io.reactivex.plugins.RxJavaPlugins;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The Home tab of the home page: greeting, weather banner, activity panel, pull to refresh, leaving the app, the app-update prompt. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class)
public class HomeTabTest {

    @Test
    public void fromTheLauncherSigningInOpensTheHomePageWithTheUsersAppliances() throws Exception {
        // Runs the first-launch flow for Australia, then signs in through the screens with the
        // account HomeSession created and its password.
        HomePageActivity home = Steps.signIn(Steps.firstStart("Australia"), HomeSession.signIn(HomeSession.appliance("C", "WM", "SN91600003", "onBoarded")), HomeSession.PASSWORD);
        // "Ada" is the first name HomeSession gives every account it creates.
        assertEquals("Hi Ada,", ((TextView) home.findViewById(R.id.tv_firstName)).getText().toString());
        RecyclerView cards = home.findViewById(R.id.rv_appliance_connected);
        // the washer's card, then the add-appliance card
        Screens.waitFor(() -> cards.getAdapter().getItemCount() == 2);
    }

    @Test
    public void greetsTheUserAndShowsTheWeatherWhereTheirApplianceIs() throws Exception {
        String email = HomeSession.signIn(HomeSession.appliance("C", "WM", "SN91600001", "onBoarded"));
        HomePageActivity home = HomeSession.openHome(email);

        assertEquals("Hi Ada,", ((TextView) home.findViewById(R.id.tv_firstName)).getText().toString());
        TextView temperature = home.findViewById(R.id.tv_Temparature);
        // The degree-Celsius suffix shows the weather answer has been rendered; only after that is
        // the air-quality line checked.
        Screens.waitFor(() -> temperature.getText().toString().endsWith("\u00B0C"));
        assertTrue(((TextView) home.findViewById(R.id.tv_airQuality)).getText().toString().startsWith("Air quality:"));
    }

    /** The user leaves the home page before its weather and task answers come back; later it opens again. */
    @Test
    public void answersArrivingAfterTheHomePageIsGoneAreDropped() throws Exception {
        String email = HomeSession.signIn(HomeSession.appliance("C", "WM", "SN91600004", "onBoarded"));
        List<Throwable> crashes = new ArrayList<>();
        // RxJava routes errors it cannot deliver, such as those after a subscriber is disposed, to
        // this handler, so collecting them shows whether the late answers were dropped quietly.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            // The first page runs its whole lifecycle at once, before any of its requests can
            // answer.
            Robolectric.buildActivity(HomePageActivity.class, HomeSession.homeIntent(email)).setup().pause().stop().destroy();
            // the suggestion asked for after the first page's
            TextView cta = HomeSession.openHome(email).findViewById(R.id.btn_cta_home_activity_card);
            // The second page reaching its suggestion shows the app still works after the first
            // page's answers arrived with nobody to receive them.
            Screens.waitFor(() -> cta.isShown() && "Start a wash".equals(cta.getText().toString()));
            assertEquals(new ArrayList<Throwable>(), crashes);
        } finally {
            // Reset in finally so a failed wait does not leave the collecting handler in place for
            // later tests.
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    @Test
    public void theWeatherBannerOpensTheActivityPanel() throws Exception {
        String email = HomeSession.signIn(HomeSession.appliance("C", "WM", "SN91600002", "onBoarded"));
        HomePageActivity home = HomeSession.openHome(email);
        TextView weather = home.findViewById(R.id.tv_Temparature);
        Screens.waitFor(() -> weather.getText().toString().endsWith("\u00B0C"));

        Screens.tap(home.findViewById(R.id.banner_layout));
        MaintenanceActivity panel = Screens.follow(MaintenanceActivity.class);
        // The default of false means a missing hasAppliances extra also fails this check.
        assertTrue(panel.getIntent().getBooleanExtra("hasAppliances", false));
        TextView temperature = panel.findViewById(R.id.tv_Temparature);
        Screens.waitFor(() -> temperature.getText().toString().endsWith("\u00B0C"));
        // The weather the home page fetched is shown; no other card stands beside it.
        assertEquals(View.GONE, panel.findViewById(R.id.card_banner).getVisibility());
        RecyclerView cards = panel.findViewById(R.id.recyclerView_suggested);
        Screens.waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() > 0);
    }

    @Test
    public void aSignedInUserWithoutAppliancesGetsTheLearnMoreCardHereAndInTheActivityPanel() throws Exception {
        // With no appliances the banner card holds the better-living learn-more content, and
        // tapping it opens the panel showing the same card.
        HomePageActivity home = HomeSession.openHome(HomeSession.signIn());
        View card = home.findViewById(R.id.card_banner);
        assertEquals(home.getString(R.string.title_better_living), ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(home.getString(R.string.home_learn_more), ((TextView) card.findViewById(R.id.button)).getText().toString());

        Screens.tap(card);
        View panelCard = Screens.follow(MaintenanceActivity.class).findViewById(R.id.card_banner);
        assertEquals(home.getString(R.string.title_better_living), ((TextView) panelCard.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(home.getString(R.string.desc_better_living), ((TextView) panelCard.findViewById(R.id.tv_desc)).getText().toString());
    }

    @Test
    public void theSunnyDaySuggestionStartsAWashOnTheWasher() throws Exception {
        // Sydney: sunny
        HomePageActivity home = HomeSession.openHome(HomeSession.signIn(HomeSession.simulatedWasher()));
        // Waits until the washer set up by simulatedWasher, serial 91000001, reports CONNECTED
        // before looking for its suggestion.
        Screens.waitFor(() -> "CONNECTED".equals(EcpUtils.Instance(home).getApplianceConnectivityStatus("91000001")));
        TextView cta = home.findViewById(R.id.btn_cta_home_activity_card);
        Screens.waitFor(() -> cta.isShown() && "Start a wash".equals(cta.getText().toString()));

        Screens.tap(cta);
        // The overview receives the appliance as the serialized "applianceDetails" extra, and its
        // serial shows which washer the suggestion targets.
        assertEquals("91000001", ((AllTypeAppliances) Screens.follow(OverViewActivity.class).getIntent()
                .getSerializableExtra("applianceDetails")).getMachineSrNo());
    }

    @Test
    public void aMaintenanceTaskSchedulesTheWashersCycle() throws Exception {
        // Melbourne: rain, no suggestion for a washer, so the washer's task shows
        AllTypeAppliances washer = HomeSession.simulatedWasher();
        // These coordinates replace the defaults that HomeSession.appliance sets, which moves
        // where the weather is looked up.
        washer.setLatitude("-37.81");
        washer.setLongitude("144.96");
        HomePageActivity home = HomeSession.openHome(HomeSession.signIn(washer));
        Screens.waitFor(() -> "CONNECTED".equals(EcpUtils.Instance(home).getApplianceConnectivityStatus("91000001")));
        TextView cta = home.findViewById(R.id.btn_cta_home_activity_card);
        Screens.waitFor(() -> cta.isShown() && "Schedule it".equals(cta.getText().toString()));

        Screens.tap(cta);
        // The task reaches the overview through the "task_manager_overview_action" extra.
        assertEquals("care_delay_start", Screens.follow(OverViewActivity.class).getIntent().getStringExtra("task_manager_overview_action"));
    }

    @Test
    public void pullingDownReloadsTheAppliancesAndTheSpinnerStops() throws Exception {
        HomePageActivity home = HomeSession.openHome(HomeSession.signIn());
        RecyclerView cards = home.findViewById(R.id.rv_appliance_connected);
        // only the add-appliance card
        assertEquals(1, cards.getAdapter().getItemCount());

        // Adds the appliance only to the in-memory profile; the count can reach two only if the
        // refresh rebuilds the cards from that profile.
        GetLocalProfile.Instance().getUser().getRegisteredAppliances().add(HomeSession.appliance("C", "WM", "SN91640001", "onBoarded"));
        SwipeRefreshLayout swipe = home.findViewById(R.id.swiperefresh_items);
        // Sets the spinner running as a real pull does, since calling the listener directly does
        // not start it.
        swipe.setRefreshing(true);
        home.swipeRefreshListener.onRefresh();
        Screens.waitFor(() -> cards.getAdapter().getItemCount() == 2);
        // Advances the main looper by two seconds so any delayed hiding of the spinner has run
        // before the check.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void backAsksBeforeLeavingTheApp() throws Exception {
        HomePageActivity home = HomeSession.openHome(HomeSession.signIn());

        // Back is pressed directly on the activity, and the confirmation is found through
        // ShadowDialog.getLatestDialog.
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(home.getString(R.string.exit_confirmation),
                ((TextView) dialog.findViewById(R.id.sub_title)).getText().toString());
    }

    @Test
    public void offlineTheHomePageOffersTheWifiSettings() throws Exception {
        String email = HomeSession.signIn();
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes the device look offline; it is set before openHome so the
        // page's check at start sees it.
        Shadows.shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        HomeSession.openHome(email);

        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals(app.getString(R.string.home_wifi_dialog_title), ((TextView) prompt.findViewById(R.id.title)).getText().toString());
        Screens.tap(prompt.findViewById(R.id.positive_button));
        // The positive button starts the system Wi-Fi settings screen.
        assertEquals(android.provider.Settings.ACTION_WIFI_SETTINGS, Screens.nextStarted().getAction());
    }

    @Test
    public void aNewerRecommendedVersionIsOfferedOnceTheHomePageOpens() throws Exception {
        // Published before sign-in and launch, because the launcher screen fetches the versions
        // from the content server.
        publishRecommendedRelease();
        String email = HomeSession.signIn();
        // the launcher screen asks the content server for the app's versions
        Screens.launch();
        // AppUpdateEvent is posted sticky, so it is still delivered to the home page that
        // registers afterwards.
        Screens.waitFor(() -> EventBus.getDefault().getStickyEvent(AppUpdateEvent.class) != null);

        HomeSession.openHome(email);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("Update available", ((TextView) prompt.findViewById(R.id.title)).getText().toString());
        // Drops the activities the launch started so far, so nextStarted returns the one the
        // update button fires.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screens.tap(prompt.findViewById(R.id.positive_button));
        assertEquals("https://www.vendor.example/app/", Screens.nextStarted().getDataString());
    }

    @Test
    public void anUpgradedAppIsNotOfferedTheVersionItAlreadyHas() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The installed version becomes 2.2.0, equal to the published currentVersion, so nothing
        // newer is on offer.
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.2.0";
        publishRecommendedRelease();
        String email = HomeSession.signIn();
        Screens.launch();
        Screens.waitFor(() -> EventBus.getDefault().getStickyEvent(AppUpdateEvent.class) != null);

        HomeSession.openHome(email);
        // Every shown dialog is checked, not just the latest, since another dialog may open after
        // an update prompt.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView title = dialog.findViewById(R.id.title);
            assertFalse(dialog.isShowing() && title != null && "Update available".equals(title.getText().toString()));
        }
    }

    /** The content server offers version 2.2.0 as a recommended update (2.0.0 the minimum). */
    private static void publishRecommendedRelease() {
        JsonObject release = new JsonObject();
        release.addProperty("minimumVersion", "2.0.0");
        release.addProperty("currentVersion", "2.2.0");
        release.addProperty("recommendUpdate", true);
        release.addProperty("updateTitle", "Update available");
        release.addProperty("updateDescription", "A new version of the app is available.");
        release.addProperty("url", "https://www.vendor.example/app/");
        // Stored in ContentHub under "ixretra" and "prod", where the launcher's version request
        // reads it.
        ContentHub.publishVersion("ixretra", "prod", release);
    }
}
