/*
 * Exercises the Connected tab's cards using HomeSession sign-ins and Screens navigation. A washer
 * with onboard status unknown and Wi-Fi connected false shows the error 73 text, and its Learn
 * more button opens the onboarding help for that error. An onboarded washer's card opens
 * DisconnectedActivity showing its serial. The simulated washer, once reported connected, opens
 * OverViewActivity with its fabric controls. cards waits for the first card to bind before any
 * test reads view holders.
 */
package com.ixretra.life.app.homePage;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixretra.life.app.DisconnectedActivity;
import com.ixretra.life.app.applianceOverview.Fabric.FabricControlFragment;
import com.ixretra.life.app.applianceOverview.OverViewActivity;
import com.ixretra.life.app.OnBoardingHelpActivity;
import com.ixretra.life.app.DeviceApplication;
import com.ixretra.life.app.splash.Screens;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.connectivity.utils.EcpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;

/** The Connected tab: appliance cards, a connected appliance's controls, a failed setup's help, a disconnected appliance's help. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class)
public class ConnectedTabTest {

    /**
     * Returns the list only after position 0 has a view holder, so callers can read that holder
     * without getting null.
     */
    private static RecyclerView cards(HomePageActivity home) {
        RecyclerView list = home.findViewById(R.id.rv_appliance_connected);
        Screens.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    @Test
    public void aSetupThatFailedOnWifiShowsItsErrorAndHelp() throws Exception {
        AllTypeAppliances pending = HomeSession.appliance("C", "WM", "SN91630001", "unknown");
        pending.setWifiConnected("false");
        HomePageActivity home = HomeSession.openHome(HomeSession.signIn(pending));
        RecyclerView list = cards(home);
        // the pending card, then the add-appliance card
        assertEquals(2, list.getAdapter().getItemCount());
        TextView error = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_failure_desc);
        assertEquals(home.getString(R.string.wifi_setup_failed_error_73), error.getText().toString());

        // Learn more starts the help with ERROR_73 as the ONBOARDING_ERROR extra; opening that
        // intent then shows the matching error 73 description.
        Screens.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_learn_more));
        Intent help = Screens.nextStarted();
        assertEquals(OnBoardingHelpActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("ERROR_73", help.getStringExtra("ONBOARDING_ERROR"));
        OnBoardingHelpActivity screen = (OnBoardingHelpActivity) Screens.open(help);
        assertEquals(home.getString(R.string.on_boarding_error_73),
                ((TextView) screen.findViewById(R.id.tv_desc)).getText().toString());
    }

    @Test
    public void anApplianceThatIsNotConnectedOpensItsReconnectHelp() throws Exception {
        HomePageActivity home = HomeSession.openHome(HomeSession.signIn(HomeSession.appliance("C", "WM", "SN91630002", "onBoarded")));
        RecyclerView list = cards(home);

        // Tapping this onboarded card leads to DisconnectedActivity, whose serial field shows the
        // card's serial number.
        Screens.tap(list.findViewHolderForAdapterPosition(0).itemView);
        DisconnectedActivity help = Screens.follow(DisconnectedActivity.class);
        assertEquals("SN91630002", ((TextView) help.findViewById(R.id.serial_no_value)).getText().toString());
    }

    @Test
    public void aConnectedWasherOpensItsControls() throws Exception {
        HomePageActivity home = HomeSession.openHome(HomeSession.signIn(HomeSession.simulatedWasher()));
        RecyclerView list = cards(home);
        // The card is tapped only after EcpUtils reports CONNECTED for 91000001, so the tap leads
        // to OverViewActivity; its fragments are then polled until a FabricControlFragment
        // appears.
        Screens.waitFor(() -> "CONNECTED".equals(EcpUtils.Instance(home).getApplianceConnectivityStatus("91000001")));

        Screens.tap(list.findViewHolderForAdapterPosition(0).itemView);
        OverViewActivity overview = Screens.follow(OverViewActivity.class);
        Screens.waitFor(() -> overview.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FabricControlFragment));
    }
}
