package com.ixretra.life.app.applianceOverview;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixretra.life.app.homePage.HomeEntry;
import com.ixretra.life.app.homePage.HomePageActivity;
import com.ixretra.life.app.homePage.HomeSession;
import com.ixretra.life.app.splash.Screens;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.data.jsonstore.SecureJSONStoreRepository;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.applianceParsing.FabricConfigParsing;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.usecase.JSONStore.InitializeJSONStore;
import com.ixretra.life.domain.usecase.JSONStore.InitializeJSONStore_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetLocalProfile;
import com.ixretra.life.domain.usecase.user.SaveUserProfile;
import com.ixretra.life.domain.usecase.user.SaveUserProfile_MembersInjector;
import com.ixretra.stubs.ecp.SimulatedAppliance;

import com.worklight.jsonstore.database.SearchFieldType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Reaches an appliance's screen as a user does: signed in with the appliance registered, the home
 * page's Connected tab connects it, and a tap on its card opens the screen the app starts. And
 * what a user does there: tap rows, pick from the bottom sheets and dialogs the screen shows.
 */
public final class FromHome {

    /** The home page opened last (the one the last overview was reached from). */
    static HomePageActivity lastHome;

    /** The simulated washer of the platform cloud stand-in, as the user's profile stores it. */
    public static AllTypeAppliances washer() {
        AllTypeAppliances washer = appliance("WM", "914550601", "91000001", "A0B1C2000001", "Washer");
        washer.setProductType("Washing machine");
        washer.setModel("EWF9042");
        washer.setRegistrationDate("2024-03-05");
        return washer;
    }

    /** One of the platform cloud stand-in's simulated appliances, as the user's profile stores it. */
    public static AllTypeAppliances appliance(String sdi, String pnc, String serial, String mac, String name) {
        AllTypeAppliances appliance = HomeEntry.appliance(sdi, pnc, "00", serial, mac);
        appliance.setDisplayAs(name);
        appliance.setModel("EW" + sdi);
        return appliance;
    }

    private FromHome() {
    }

    /**
     * Signs in with these appliances, keeps the profile on the device as the sign-in screen does
     * (the appliance screens read it back from there), and opens the home page.
     */
    public static HomePageActivity home(AllTypeAppliances... appliances) throws Exception {
        String email = HomeEntry.signIn(appliances);
        // The launcher opens the device's user-data collection; sign-in saves the profile in it.
        SecureJSONStoreRepository store = new SecureJSONStoreRepository();
        HashMap<String, SearchFieldType> fields = new HashMap<>();
        fields.put("localUserData", SearchFieldType.STRING);
        fields.put("data", SearchFieldType.STRING);
        InitializeJSONStore open = new InitializeJSONStore();
        InitializeJSONStore_MembersInjector.injectSetJSONStoreRepository(open, store);
        assertTrue(HomeEntry.await(open.create(InitializeJSONStore.Input.initialize(
                RuntimeEnvironment.getApplication(), fields, "userData"))).isSuccessful());
        SaveUserProfile save = new SaveUserProfile();
        SaveUserProfile_MembersInjector.injectSetJSONStoreRepository(save, store);
        assertTrue(HomeEntry.await(save.create(SaveUserProfile.Input.initialize(
                RuntimeEnvironment.getApplication(), HomeEntry.profile()))).isSuccessful());
        lastHome = HomeEntry.openHome(email);
        return lastHome;
    }

    /**
     * Waits until the app knows the appliance of the card at this position is connected and has
     * its configuration and state (what a user waits for before the card leads anywhere). The
     * card's own text may still read "Connecting": the Connected tab subscribes before it listens,
     * so a quick answer can pass it by; a tap decides on the app's connectivity record.
     */
    public static void awaitConnected(HomePageActivity home, int position) {
        RecyclerView cards = home.findViewById(R.id.rv_appliance_connected);
        AllTypeAppliances appliance = GetLocalProfile.Instance().getUser().getRegisteredAppliances().get(position);
        String serial = appliance.getMachineSrNo();
        // A washer's or dryer's state is kept by its module path once it has come.
        String fabric = serial + "/HaclV4/" + appliance.getSdi() + "1";
        boolean isFabric = Arrays.asList("WM", "WD", "TD").contains(appliance.getSdi());
        Screens.waitFor(() -> cards.findViewHolderForAdapterPosition(position) != null
                && "CONNECTED".equals(EcpUtils.Instance(home).getApplianceConnectivityStatus(serial))
                && EcpUtils.configProfileList.containsKey(serial)
                && (!isFabric || FabricConfigParsing.fabricList.containsKey(fabric)
                        && FabricConfigParsing.fabricList.get(fabric).getApplianceState() != null));
    }

    /** Taps the card once its appliance is connected; returns the intent of the screen started. */
    public static Intent tapConnectedCard(HomePageActivity home, int position) {
        awaitConnected(home, position);
        RecyclerView cards = home.findViewById(R.id.rv_appliance_connected);
        Screens.tap(cards.findViewHolderForAdapterPosition(position).itemView);
        return Screens.nextStarted();
    }

    /** Signs in with the washer, opens its card from the home page and returns its overview. */
    public static OverViewActivity washerOverview(AllTypeAppliances washer) throws Exception {
        HomePageActivity home = home(washer);
        Intent overview = tapConnectedCard(home, 0);
        return (OverViewActivity) Screens.open(overview);
    }

    /** The same for a washer, dryer or washer-dryer, once its overview shows the appliance's state. */
    public static OverViewActivity open(AllTypeAppliances appliance) throws Exception {
        OverViewActivity screen = washerOverview(appliance);
        waitFor(() -> !text(screen.findViewById(R.id.tv_func_name)).isEmpty());
        return screen;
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
        HomeSession.resumeMainThreadEvents();
        HomePageActivity home = HomeSession.openHome(HomeSession.signIn(appliance));
        RecyclerView cards = home.findViewById(R.id.rv_appliance_connected);
        EcpUtils ecp = EcpUtils.Instance(RuntimeEnvironment.getApplication());
        Screens.waitFor(() -> cards.findViewHolderForAdapterPosition(0) != null
                && "CONNECTED".equalsIgnoreCase(ecp.getApplianceConnectivityStatus(appliance.getMachineSrNo()))
                && ready.call());
        Screens.tap(cards.findViewHolderForAdapterPosition(0).itemView);
        return Screens.follow(OverViewActivity.class);
    }

    /**
     * Runs the main looper, its clock a step on each time, until the condition holds: the
     * screens' delayed work (a tap's debounce, a banner's timer) runs as time passes.
     */
    public static void waitFor(Callable<Boolean> condition) {
        try {
            for (int i = 0; !condition.call(); i++) {
                assertTrue("timed out", i < 1200);
                shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
                Thread.sleep(50);
            }
            shadowOf(Looper.getMainLooper()).idle();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until the screen has taken in what it sent: no progress banner, controls enabled, for a second. */
    public static void settled(OverViewActivity screen) {
        for (int twice = 0; twice < 2; twice++) {
            waitFor(() -> screen.findViewById(R.id.layout_progressbar_banner).getVisibility() != View.VISIBLE
                    && screen.findViewById(R.id.layout_func).isEnabled());
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        waitFor(() -> screen.findViewById(R.id.layout_progressbar_banner).getVisibility() != View.VISIBLE
                && screen.findViewById(R.id.layout_func).isEnabled());
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Lays a list out at a phone's size so its rows exist. */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list;
    }

    /** The row of a list that shows this text somewhere. */
    public static View row(RecyclerView list, String shown) {
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), shown)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + shown);
    }

    /** Whether the view or one inside it shows this text. */
    public static boolean shows(View view, String shown) {
        if (view instanceof TextView && shown.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), shown)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Picks an entry of the bottom sheet the screen shows now. */
    public static void pick(String entry) {
        View row = row(dialogView(R.id.recyclerView), entry);
        Screens.tap(row instanceof TextView ? row : firstClickable(row));
    }

    private static View firstClickable(View view) {
        if (view.isClickable() || view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstClickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A view of the dialog showing now. */
    public static <T extends View> T dialogView(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return dialog.findViewById(id);
    }

    /** Taps a button of the dialog showing now. */
    public static void answer(int button) {
        Screens.tap(dialogView(button));
    }
}
