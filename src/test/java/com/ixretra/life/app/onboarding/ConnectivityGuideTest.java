/*
 * One Robolectric test opens the Support tab of a fresh user's home page and taps the connectivity
 * entry until it starts the guide. It then checks the guide's topic list and the page a topic
 * opens. supportTab finds the SupportFragment that has a view, and it serves both to tell that the
 * tab is shown and to refresh the tab's data. The list is measured and laid out by hand so its
 * rows exist as child views to read and tap.
 */
package com.ixretra.life.app.onboarding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixretra.life.app.DeviceApplication;
import com.ixretra.life.app.connectivityguide.ConnectivityGuideActivity;
import com.ixretra.life.app.connectivityguide.ConnectivityGuideWebViewActivity;
import com.ixretra.life.app.homePage.HomePageActivity;
import com.ixretra.life.app.homePage.SupportFragment;
import com.ixretra.life.app.splash.Screens;
import com.ixretra.life.dev.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The connectivity guide (J12) from the Support tab: the guide the home page fetched for the
 * user's region, only the topics for this platform, in their order; a topic opens its page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class)
public class ConnectivityGuideTest {

    /**
     * Returns null until a SupportFragment with a created view is attached, so callers can poll
     * it. If more than one is present, the first in the manager's list wins.
     */
    private static SupportFragment supportTab(HomePageActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SupportFragment && fragment.getView() != null) {
                return (SupportFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void theGuideListsThisPlatformsTopicsInOrderAndOpensTheirPages() {
        HomePageActivity home = FromAddButton.home("guide." + System.nanoTime() + "@example.com");
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_notifications);
        // Switching tabs is asynchronous, so the test waits until the support fragment has a view.
        Screens.waitFor(() -> supportTab(home) != null);
        // Until the home page's fetch of the guide is stored, the entry says so; the user pulls
        // to refresh the tab.
        Intent[] started = new Intent[1];
        // Each pass taps the entry. If nothing starts, the dialog shown instead is dismissed and
        // the tab fetches its data again, and the wait repeats. The one-element array lets the
        // lambda hand the started intent out.
        Screens.waitFor(() -> {
            Screens.tap(home.findViewById(R.id.tv_support_connectivity));
            started[0] = shadowOf(home.getApplication()).getNextStartedActivity();
            if (started[0] == null) {
                ShadowDialog.getLatestDialog().dismiss();
                supportTab(home).initGetData();
            }
            return started[0] != null;
        });
        assertEquals(ConnectivityGuideActivity.class.getName(), started[0].getComponent().getClassName());
        ConnectivityGuideActivity guide = (ConnectivityGuideActivity) Screens.open(started[0]);
        RecyclerView topics = guide.findViewById(R.id.rv_connectivity_guide);
        // The adapter is set only once the guide's topics are loaded.
        Screens.waitFor(() -> topics.getAdapter() != null);
        // Measuring and laying out at a fixed 1080 by 1920 creates the row views that getChildAt
        // reads below; three rows must fit.
        topics.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        topics.layout(0, 0, 1080, 1920);

        // Exactly three topics are expected, and their titles are read in list order.
        assertEquals(3, topics.getAdapter().getItemCount());
        String[] titles = new String[3];
        for (int i = 0; i < 3; i++) {
            titles[i] = ((TextView) topics.getChildAt(i).findViewById(R.id.tv_title)).getText().toString();
        }
        assertEquals("Check your router|Move closer|Reset the appliance Wi-Fi", String.join("|", titles));
        // Tapping the second topic opens the web page screen, which must load that topic's address
        // with utm_source appended.
        Screens.tap(topics.getChildAt(1));
        ConnectivityGuideWebViewActivity page = Screens.follow(ConnectivityGuideWebViewActivity.class);
        WebView web = page.findViewById(R.id.wv_connectivity_guide);
        assertEquals("https://www.vendor.example/connectivity/distance/?utm_source=Life_app", shadowOf(web).getLastLoadedUrl());
    }
}
