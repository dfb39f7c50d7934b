package com.ixretra.life.app.applianceOverview;

import android.support.v7.widget.RecyclerView;

import com.ixretra.life.app.homePage.HomePageActivity;
import com.ixretra.life.app.homePage.HomeSession;
import com.ixretra.life.app.splash.Screens;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.stubs.ecp.SimulatedAppliance;

import org.robolectric.RuntimeEnvironment;

/**
 * An appliance screen opened as a user gets there: signed in with a simulated appliance of the
 * platform cloud stand-in registered, the home page's Connected tab connects it, and a tap on its
 * card opens its overview.
 */
public final class FromHome {

    private FromHome() {
    }

    /** The simulated appliance as the user's profile registers it. */
    public static AllTypeAppliances registered(SimulatedAppliance simulated, String displayAs) {
        AllTypeAppliances appliance = HomeSession.appliance("C", simulated.getKind(), simulated.getSerialNumber(), "onBoarded");
        appliance.setPnc(simulated.getPnc());
        appliance.setElc(simulated.getElc());
        appliance.setMac(simulated.getMac());
        appliance.setDisplayAs(displayAs);
        return appliance;
    }

    /** Signs in with the appliance, opens the home page and taps the appliance's card once it is connected. */
    public static OverViewActivity open(AllTypeAppliances appliance) throws Exception {
        HomePageActivity home = HomeSession.openHome(HomeSession.signIn(appliance));
        RecyclerView cards = home.findViewById(R.id.rv_appliance_connected);
        EcpUtils ecp = EcpUtils.Instance(RuntimeEnvironment.getApplication());
        Screens.waitFor(() -> cards.findViewHolderForAdapterPosition(0) != null
                && "CONNECTED".equalsIgnoreCase(ecp.getApplianceConnectivityStatus(appliance.getMachineSrNo())));
        Screens.tap(cards.findViewHolderForAdapterPosition(0).itemView);
        return Screens.follow(OverViewActivity.class);
    }
}
