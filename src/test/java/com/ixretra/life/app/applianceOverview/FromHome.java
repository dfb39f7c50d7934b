package com.ixretra.life.app.applianceOverview;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;

import com.ixretra.life.app.homePage.HomePageActivity;
import com.ixretra.life.app.homePage.HomeSession;
import com.ixretra.life.app.splash.Screens;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.stubs.ecp.SimulatedAppliance;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * An appliance screen opened as a user gets there: signed in with a simulated appliance of the
 * platform cloud stand-in registered, the home page's Connected tab connects it, and a tap on its
 * card opens its overview.
 */
public final class FromHome {

    private FromHome() {
    }

    /**
     * The app's event bus lives for the whole JVM, the main looper is emptied after each test: a
     * delivery to the main thread still queued when a test ended is dropped, and the bus waits for
     * it before it sends the next (background threads' events, such as appliance state, would never
     * reach a screen again). Sends the bus's main-thread poster the message it waits for.
     */
    private static void resumeMainThreadEvents() throws Exception {
        Field posterField = EventBus.class.getDeclaredField("mainThreadPoster");
        posterField.setAccessible(true);
        Object poster = posterField.get(EventBus.getDefault());
        Field active = poster.getClass().getDeclaredField("handlerActive");
        active.setAccessible(true);
        if (active.getBoolean(poster)) {
            Handler handler = (Handler) poster;
            handler.sendMessage(handler.obtainMessage());
        }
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

    /**
     * Signs in with the appliance, opens the home page and taps the appliance's card once it is
     * connected and {@code ready} holds (the app has the appliance's state the screen shows).
     */
    public static OverViewActivity open(AllTypeAppliances appliance, Callable<Boolean> ready) throws Exception {
        resumeMainThreadEvents();
        HomePageActivity home = HomeSession.openHome(HomeSession.signIn(appliance));
        RecyclerView cards = home.findViewById(R.id.rv_appliance_connected);
        EcpUtils ecp = EcpUtils.Instance(RuntimeEnvironment.getApplication());
        Screens.waitFor(() -> cards.findViewHolderForAdapterPosition(0) != null
                && "CONNECTED".equalsIgnoreCase(ecp.getApplianceConnectivityStatus(appliance.getMachineSrNo()))
                && ready.call());
        Screens.tap(cards.findViewHolderForAdapterPosition(0).itemView);
        return Screens.follow(OverViewActivity.class);
    }
}
