package com.ixretra.life.app.applianceOverview;

import static org.junit.Assert.assertEquals;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Activity cards on the home page from a connected appliance's state (BG3): a washer announces a
 * software update; its card's "update now" authorises it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class)
public class ActivityCardsTest {

    @Test
    public void softwareUpdateCardAuthorisesTheUpdate() throws Exception {
        SimulatedAppliance machine = EcpCloud.get().addAppliance("WM", "914550601", "00", "91000401", "A0B1C2000401");
        AllTypeAppliances washer = FromHome.washer();
        washer.setMachineSrNo("91000401");
        washer.setMac("A0B1C2000401");
        HomePageActivity home = FromHome.home(washer);
        FromHome.awaitConnected(home, 0);

        machine.set("NIU", "State", "3");
        View card = home.findViewById(R.id.home_activity_card);
        TextView cta = home.findViewById(R.id.btn_cta_home_activity_card);
        String updateNow = home.getString(R.string.update_now_cta);
        // The update card comes before the weather suggestion shown until now.
        Screens.waitFor(() -> card.getVisibility() == View.VISIBLE && cta.getVisibility() == View.VISIBLE
                && updateNow.equals(cta.getText().toString()));
        assertEquals("3", EcpUtils.Instance(home).getApplianceOTAStatus("91000401"));

        Screens.tap(cta);
        // The washer starts installing the update.
        Screens.waitFor(() -> "7".equals(machine.get("NIU", "State")));
    }
}
