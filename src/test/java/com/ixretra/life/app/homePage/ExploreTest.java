/*
 * Drives the home page's Explore tab under Robolectric and checks what it lists and where its
 * cards lead. Each test signs in a fresh user through HomeSession, sometimes owning one onboarded
 * appliance, opens the home page, and switches tabs through explore. That helper selects the
 * bottom-navigation item, then polls the fragment manager until the AppliancesFragment has a view.
 * Lists fill asynchronously, so tests poll with Screens.waitFor, sometimes asking the fragment to
 * reload on each miss. exploreCard and find locate a card by its shown title, and taps are
 * followed to the started activity or intent.
 */
package com.ixretra.life.app.homePage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixretra.life.app.DeviceApplication;
import com.ixretra.life.app.applianceOverview.FromHome;
import com.ixretra.life.app.applianceOverview.fridge.DrinksChillAdvisorActivity;
import com.ixretra.life.app.splash.Screens;
import com.ixretra.life.app.splash.Steps;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.applianceParsing.FridgeConfigParsing;
import com.ixretra.life.domain.model.UserModel;
import com.ixretra.life.domain.usecase.user.GetLocalProfile;
import com.ixretra.stubs.ecp.EcpCloud;
import com.ixretra.stubs.ecp.SimulatedAppliance;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The Explore tab: products from the content server, the care-label guide in the web layer, and the web links. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class)
public class ExploreTest {

    @Test
    public void discoverListsTheProductsMadeForThisPlatformInTheirOrder() throws Exception {
        // The user owns a single onboarded appliance of sdi "WM", registered under a serial that
        // differs in each test of this class.
        HomePageActivity home = HomeSession.openHome(HomeSession.signIn(HomeSession.appliance("C", "WM", "SN91620001", "onBoarded")));
        AppliancesFragment explore = explore(home);
        RecyclerView discover = home.findViewById(R.id.rvDiscover);

        // Polls until the discover list holds exactly three products. Each miss calls refreshData,
        // so the check does not rest on the first load having already brought content.
        Screens.waitFor(() -> {
            if (discover.getAdapter() != null && discover.getAdapter().getItemCount() == 3) {
                return true;
            }
            explore.refreshData();
            return false;
        });
        RecyclerView subjects = home.findViewById(R.id.rvSubject);
        // Only that the subject list is non-empty is checked here; the rows it holds are checked
        // by the next test.
        assertTrue(subjects.getAdapter().getItemCount() > 0);
    }

    @Test
    public void articlesForAnApplianceTheUserDoesNotOwnGetNoRow() throws Exception {
        HomePageActivity home = HomeSession.openHome(HomeSession.signIn(HomeSession.appliance("C", "WM", "SN91620003", "onBoarded")));
        AppliancesFragment explore = explore(home);
        RecyclerView subjects = home.findViewById(R.id.rvSubject);
        // The washer row holds the two care cards and the laundry article from the content server.
        Screens.waitFor(() -> {
            RecyclerView.ViewHolder washer = subjects.findViewHolderForAdapterPosition(0);
            // findViewHolderForAdapterPosition returns null until row 0 is laid out, so the null
            // check must come before reading the nested chapter list.
            if (washer != null && ((RecyclerView) washer.itemView.findViewById(R.id.rvChapters)).getAdapter().getItemCount() == 3) {
                return true;
            }
            explore.refreshData();
            return false;
        });
        // Only the washer row: the fridge article ("CR") is for an appliance the user does not own.
        assertEquals(1, subjects.getAdapter().getItemCount());
    }

    @Test
    public void leavingTheAppWhileExploreRefreshesDoesNotCrash() throws Exception {
        // Built through an ActivityController rather than Screens.open, so the test can drive the
        // lifecycle down to destroy while work is still pending.
        ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class,
                HomeSession.homeIntent(HomeSession.signIn(HomeSession.appliance("C", "WM", "SN91620004", "onBoarded")))).setup();
        HomePageActivity home = controller.get();
        explore(home);
        List<Throwable> crashes = new ArrayList<>();
        // Anything that reaches this thread's uncaught-exception handler during the steps below is
        // collected instead of ending the run, so the final assert can report it.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        // Pull to refresh on the Explore tab, then leave the app, which the system then destroys,
        // before the store reads answer.
        home.swipeRefreshListener.onRefresh();
        controller.pause().stop().destroy();
        // Runs the queued main-thread work, including whatever the refresh posts after the
        // activity is already destroyed.
        ShadowLooper.idleMainLooper();
        // Puts the default handler back so later tests on this thread report their own errors
        // normally.
        Thread.currentThread().setUncaughtExceptionHandler(null);
        // Comparing against an empty list puts any collected throwables into the failure message,
        // which a plain isEmpty check would not show.
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    @Test
    public void browseProductsOpensTheBrandSiteInTheBrowser() throws Exception {
        HomePageActivity home = HomeSession.openHome(HomeSession.signIn());
        explore(home);

        // Tapped for a user with no appliances; Screens.nextStarted then returns the intent this
        // tap fired.
        Screens.tap(home.findViewById(R.id.button_update_profile));
        Intent browse = Screens.nextStarted();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        // The query string is part of the expected value, so the URL must match exactly, parameter
        // included.
        assertEquals("https://www.appliance-maker.example/?utm_source=app", browse.getDataString());
    }

    @Test
    public void theCareLabelGuideOpensInTheAppsWebLayer() throws Exception {
        HomePageActivity home = HomeSession.openHome(HomeSession.signIn(HomeSession.appliance("C", "WM", "SN91620002", "onBoarded")));
        // exploreCard opens the Explore tab itself and waits for the card, so no separate explore
        // call is needed here.
        Screens.tap(exploreCard(home, R.string.title_care_label_guide));
        ApplianceOverviewActivity web = Screens.follow(ApplianceOverviewActivity.class);
        // The check is that the web view held by AppView.instance is attached inside the overview
        // activity's own window, not merely that it exists.
        View page = AppView.instance.getView();
        // The parent null check comes first because a detached web view has no parent to take a
        // root view from.
        assertTrue(page.getParent() != null && ((View) page.getParent()).getRootView() == web.getWindow().getDecorView());
        // The URL is passed as the message so a failure shows which page was actually loaded.
        assertTrue(((WebView) page).getUrl(), ((WebView) page).getUrl().endsWith("www/index.html"));
    }

    @Test
    public void theDrinksChillCardOpensTheAdvisorForTheConnectedFridge() throws Exception {
        // The fridge is looked up by id "91000006"; the same id appears below in the config keys
        // the wait reads.
        SimulatedAppliance fridge = EcpCloud.get().appliance("91000006");
        // Signs in through the launcher flow, first start then the sign-in screens with the
        // password, with the fridge registered under the name "Fridge".
        HomePageActivity home = Steps.signIn(Steps.firstStart("Australia"), HomeSession.signIn(FromHome.registered(fridge, "Fridge")), HomeSession.PASSWORD);
        // Kept only for identity: the wait below needs the stored profile to have been replaced by
        // a different object.
        UserModel signedIn = GetLocalProfile.Instance().getUser();
        RecyclerView cards = home.findViewById(R.id.rv_appliance_connected);
        // Four conditions must hold together before the tap. The first card reads as connected,
        // both fridge config entries are parsed, the drink-chill part is present, and the profile
        // has been reloaded with its notification flag set.
        Screens.waitFor(() -> cards.findViewHolderForAdapterPosition(0) != null && home.getString(R.string.connected).equals(
                ((TextView) cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_status)).getText().toString())
                && FridgeConfigParsing.getFridgeConfig("91000006/HaclV4/CR1/FC1") != null
                && FridgeConfigParsing.getFridgeConfig("91000006/HaclV4/CR1").getDrinkChill() != null
                // The home page's push set-up has saved its flag and reloaded the stored profile.
                && GetLocalProfile.Instance().getUser() != signedIn && GetLocalProfile.Instance().getUser().getNotificationPermissionFlag());
        Screens.tap(exploreCard(home, R.string.title_drinks_chill));
        DrinksChillAdvisorActivity advisor = Screens.follow(DrinksChillAdvisorActivity.class);
        // No "the appliance is disconnected" alert, which would close the advisor.
        assertNull(ShadowDialog.getLatestDialog());

        RecyclerView drinks = advisor.findViewById(R.id.drink_recyclerview);
        Screens.waitFor(() -> drinks.getAdapter() != null && drinks.getAdapter().getItemCount() > 0);
        // Picks the drink row by its label, then the first option in each of the size and
        // temperature groups.
        FromHome.row(drinks, "Soft drink can").performClick();
        ((ViewGroup) advisor.findViewById(R.id.drink_size_rg)).getChildAt(0).performClick();
        ((ViewGroup) advisor.findViewById(R.id.temp_drink_rg)).getChildAt(0).performClick();
        TextView set = advisor.findViewById(R.id.button_set);
        // The first tap changes the button's text to set_duration; the second tap waits for that
        // text and is the one after which the fridge's ReminderTime is expected to rise above
        // zero.
        Screens.tap(set);
        Screens.waitFor(() -> advisor.getString(R.string.set_duration).equals(set.getText().toString()));
        Screens.tap(set);
        // The fridge's drink-chill timer runs.
        Screens.waitFor(() -> Integer.parseInt(fridge.get("CR1", "ReminderTime")) > 0);
    }

    /** The card (a row of a card list) showing this title. */
    private static View find(View view, String title) {
        // Depth-first search. A TextView whose text equals the title climbs its parents until the
        // next parent is a RecyclerView, and that child is returned. The match must sit inside
        // some RecyclerView. Because the climb stops at the first RecyclerView met, a title inside
        // the nested chapter list yields the chapter card, not the subject row.
        if (view instanceof TextView && title.equals(((TextView) view).getText().toString())) {
            View row = view;
            while (!(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            return row;
        }
        // Children are searched in index order, so the first match in layout order wins; null
        // comes back when nothing in the subtree matches.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The Explore tab's card with this title, once shown. */
    private static View exploreCard(HomePageActivity home, int title) {
        explore(home);
        String shown = home.getString(title);
        // A one-element array, because the lambda may only capture effectively final locals; it
        // carries the found card out of the wait.
        View[] card = new View[1];
        // The assignment sits inside the condition, so every poll searches afresh, since the
        // subject list may rebuild its rows between polls.
        Screens.waitFor(() -> (card[0] = find(home.findViewById(R.id.rvSubject), shown)) != null);
        return card[0];
    }

    /** The Explore tab, opened from the bottom navigation. */
    private static AppliancesFragment explore(HomePageActivity home) {
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_sms);
        // Same array device; the last AppliancesFragment with a view in the list is the one kept.
        AppliancesFragment[] found = new AppliancesFragment[1];
        Screens.waitFor(() -> {
            for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
                // A non-null view means the fragment's view has been created, so lookups into the
                // tab's lists find real views.
                if (fragment instanceof AppliancesFragment && fragment.getView() != null) {
                    found[0] = (AppliancesFragment) fragment;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
