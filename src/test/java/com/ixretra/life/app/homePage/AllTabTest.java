/*
 * Exercises the home page's All tab: HomeSession signs in with given appliances and opens
 * HomePageActivity, and Screens taps views, waits on conditions and reports started activities.
 * rows counts the items in the appliance list's adapter. The filter test pairs one C and one NC
 * appliance so the two buttons give different counts. The swipe tests reach the private swipe
 * helper by reflection, answer its confirm dialog and check the profile fetched back, and the last
 * test checks the activity started by the add button.
 */
package com.ixretra.life.app.homePage;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.WindowManager;

import com.ixretra.life.app.onboarding.IdentifyApplianceActivity;
import com.ixretra.life.app.DeviceApplication;
import com.ixretra.life.app.splash.Screens;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The All tab: the Wi-Fi filter, swipe to remove, and the add button. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class)
public class AllTabTest {

    /**
     * Builds an onboarded appliance with NC where the connected ones in these tests pass C, an
     * empty second field and product type Washer.
     */
    private static AllTypeAppliances nonConnected(String serial) {
        AllTypeAppliances appliance = HomeSession.appliance("NC", "", serial, "onBoarded");
        appliance.setProductType("Washer");
        return appliance;
    }

    /**
     * Counts zero while no adapter is attached, so a count can be taken before the list is filled.
     */
    private static int rows(HomePageActivity home) {
        RecyclerView list = home.findViewById(R.id.rv_appliance);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void theTwoFilterButtonsToggleWifiAndNonWifiAppliances() throws Exception {
        String email = HomeSession.signIn(HomeSession.appliance("C", "WM", "SN91610001", "onBoarded"), nonConnected("SN91610002"));
        HomePageActivity home = HomeSession.openHome(email);
        View wifi = home.findViewById(R.id.wifi_button);
        View nonWifi = home.findViewById(R.id.non_wifi_button);
        // Both appliances show before any filter; the Wi-Fi button then leaves one row and the
        // non-Wi-Fi button gives two again, and the pair is repeated to show a second round ends
        // on the same counts.
        assertEquals(2, rows(home));

        Screens.tap(wifi);
        assertEquals(1, rows(home));
        Screens.tap(nonWifi);
        assertEquals(2, rows(home));
        Screens.tap(wifi);
        assertEquals(1, rows(home));
        Screens.tap(nonWifi);
        assertEquals(2, rows(home));
    }

    @Test
    public void swipingAConnectedWasherAwayHidesItOnTheServer() throws Exception {
        String email = HomeSession.signIn(HomeSession.appliance("C", "WM", "SN91610003", "onBoarded"));
        HomePageActivity home = HomeSession.openHome(email);
        AllFragment all = allTab(home);
        RecyclerView list = home.findViewById(R.id.rv_appliance);
        // Waits until row 0 is bound, since onSwiped needs its view holder.
        Screens.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);

        // The swipe helper is a private field, so reflection reaches it and onSwiped is called
        // directly instead of simulating a drag gesture.
        Field helper = AllFragment.class.getDeclaredField("swipeItemTouchHelper");
        helper.setAccessible(true);
        ((SwipeItemTouchHelper) helper.get(all)).onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        // The swipe opens a confirm dialog; its positive button empties the list and the washer's
        // onboard status on the fetched profile becomes hidden.
        Dialog confirm = ShadowDialog.getLatestDialog();
        Screens.tap(confirm.findViewById(R.id.positive_button));

        assertEquals(0, rows(home));
        Screens.waitFor(() -> "hidden".equals(HomeSession.fetchProfile().getRegisteredAppliances().get(0).getOnBoardStatus()));
        // The platform's answers end the removal: the page takes touches again.
        Screens.waitFor(() -> (home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0);
    }

    @Test
    public void answeringNoPutsTheSwipedRowBack() throws Exception {
        String email = HomeSession.signIn(HomeSession.appliance("C", "WM", "SN91610004", "onBoarded"));
        HomePageActivity home = HomeSession.openHome(email);
        AllFragment all = allTab(home);
        RecyclerView list = home.findViewById(R.id.rv_appliance);
        Screens.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);

        Field helper = AllFragment.class.getDeclaredField("swipeItemTouchHelper");
        helper.setAccessible(true);
        ((SwipeItemTouchHelper) helper.get(all)).onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        // The negative button keeps the row and leaves the server status at onBoarded.
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.negative_button));

        assertEquals(1, rows(home));
        assertEquals("onBoarded", HomeSession.fetchProfile().getRegisteredAppliances().get(0).getOnBoardStatus());
    }

    @Test
    public void theAddButtonStartsAddingAnAppliance() throws Exception {
        HomePageActivity home = HomeSession.openHome(HomeSession.signIn());

        Screens.tap(home.findViewById(R.id.add_button));
        // nextStarted gives the intent the tap started; only its target class is checked.
        assertEquals(IdentifyApplianceActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    /**
     * Package-private static lookup of the All tab among HomeFragment's child fragments; it throws
     * AssertionError when no such tab is attached.
     */
    static AllFragment allTab(HomePageActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                for (Fragment tab : fragment.getChildFragmentManager().getFragments()) {
                    if (tab instanceof AllFragment) {
                        return (AllFragment) tab;
                    }
                }
            }
        }
        throw new AssertionError("no All tab");
    }
}
