/*
 * Shows activity cards on the home page as a simulated washer's state changes. Each test adds a
 * washer with its own serial and MAC to EcpCloud, builds a matching AllTypeAppliances, opens the
 * home page through FromHome and waits until it is connected. It then sets values on the machine
 * and polls with Screens.waitFor until the card or EcpUtils reflects them. The card lists are
 * static in EcpUtils, so they are cleared before each test.
 */
package com.ixretra.life.app.applianceOverview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixretra.life.app.DeviceApplication;
import com.ixretra.life.app.homePage.HomePageActivity;
import com.ixretra.life.app.splash.Screens;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.stubs.ecp.EcpCloud;
import com.ixretra.stubs.ecp.SimulatedAppliance;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Activity cards on the home page from a connected appliance's state (BG3): a washer announces a
 * software update, whose card's "update now" authorises it; a delayed start, whose card leads to
 * the washer's screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class)
public class ActivityCardsTest {

    /** The cards live as long as the app's process: each test starts as a new one. */
    @Before
    public void newProcess() {
        // The three static lists outlive a test; without clearing them, cards left by an earlier
        // test would change the counts and titles checked here.
        EcpUtils.globalUpcomingActivityList.clear();
        EcpUtils.globalOTAActivityCardList.clear();
        EcpUtils.globalStateSuggestionActivityList.clear();
    }

    @Test
    public void softwareUpdateCardAuthorisesTheUpdate() throws Exception {
        // Each test uses its own serial and MAC so appliances added by different tests stay apart
        // in EcpCloud.
        SimulatedAppliance machine = EcpCloud.get().addAppliance("WM", "914550601", "00", "91000401", "A0B1C2000401");
        AllTypeAppliances washer = FromHome.washer();
        washer.setMachineSrNo("91000401");
        washer.setMac("A0B1C2000401");
        HomePageActivity home = FromHome.home(washer);
        // Values set on the machine before the home page is connected could be missed, so the test
        // waits for connection first.
        FromHome.awaitConnected(home, 0);

        machine.set("NIU", "State", "3");
        View card = home.findViewById(R.id.home_activity_card);
        TextView cta = home.findViewById(R.id.btn_cta_home_activity_card);
        String updateNow = home.getString(R.string.update_now_cta);
        // The update card comes before the weather suggestion shown until now.
        Screens.waitFor(() -> card.getVisibility() == View.VISIBLE && cta.getVisibility() == View.VISIBLE
                && updateNow.equals(cta.getText().toString()));
        // The app records the NIU State value "3" as the update status for this serial.
        assertEquals("3", EcpUtils.Instance(home).getApplianceOTAStatus("91000401"));

        Screens.tap(cta);
        // The washer starts installing the update.
        Screens.waitFor(() -> "7".equals(machine.get("NIU", "State")));
    }

    @Test
    public void aFinishedUpdateReplacesTheUpdateCard() throws Exception {
        SimulatedAppliance machine = EcpCloud.get().addAppliance("WM", "914550601", "00", "91000403", "A0B1C2000403");
        AllTypeAppliances washer = FromHome.washer();
        washer.setMachineSrNo("91000403");
        washer.setMac("A0B1C2000403");
        HomePageActivity home = FromHome.home(washer);
        FromHome.awaitConnected(home, 0);

        machine.set("NIU", "State", "3");
        // Waiting for exactly one update card with status "3" before sending "9" makes the
        // finished state replace an existing card rather than create the first one.
        Screens.waitFor(() -> EcpUtils.globalOTAActivityCardList.size() == 1
                && "3".equals(EcpUtils.Instance(home).getApplianceOTAStatus("91000403")));
        machine.set("NIU", "State", "9");
        String done = home.getString(R.string.software_update_successful_title, washer.getDisplayAs());
        Screens.waitFor(() -> "9".equals(EcpUtils.Instance(home).getApplianceOTAStatus("91000403")));
        // The count stays at one: the success card takes the place of the update card, and its
        // title names the washer.
        assertEquals(1, EcpUtils.globalOTAActivityCardList.size());
        assertEquals(done, EcpUtils.globalOTAActivityCardList.get(0).getTitle());
    }

    @Test
    public void delayedStartCardLeadsToTheWasher() throws Exception {
        SimulatedAppliance machine = EcpCloud.get().addAppliance("WM", "914550601", "00", "91000402", "A0B1C2000402");
        AllTypeAppliances washer = FromHome.washer();
        washer.setMachineSrNo("91000402");
        washer.setMac("A0B1C2000402");
        HomePageActivity home = FromHome.home(washer);
        FromHome.awaitConnected(home, 0);

        // A cycle set on the washer to start in two hours.
        machine.set("WM1", "ApplianceState", "4");
        // StartTime 7200 is in seconds, 2 × 3600, so the cycle starts in two hours; ApplianceState
        // "4" is set first.
        machine.set("WM1", "StartTime", "7200");
        TextView title = home.findViewById(R.id.tv_title_activity_card);
        TextView cta = home.findViewById(R.id.btn_cta_home_activity_card);
        Screens.waitFor(() -> cta.getVisibility() == View.VISIBLE && "Change Schedule".equals(cta.getText().toString()));
        // The title is passed as the message so a failure shows the text that was actually
        // displayed.
        assertTrue(title.getText().toString(), title.getText().toString().startsWith("Washer"));

        Screens.tap(cta);
        Intent overview = Screens.nextStarted();
        assertEquals(OverViewActivity.class.getName(), overview.getComponent().getClassName());
        // The started intent carries the appliance under "applianceDetails", so its serial must be
        // this washer's.
        assertEquals("91000402", ((AllTypeAppliances) overview.getSerializableExtra("applianceDetails")).getMachineSrNo());
    }
}
