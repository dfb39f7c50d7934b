package com.ixretra.life.app.applianceOverview;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixretra.life.app.homePage.HomeEntry;
import com.ixretra.life.app.homePage.HomePageActivity;
import com.ixretra.life.app.splash.Screens;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.applianceParsing.FabricConfigParsing;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;

import com.ixretra.life.data.jsonstore.SecureJSONStoreRepository;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.usecase.JSONStore.InitializeJSONStore;
import com.ixretra.life.domain.usecase.JSONStore.InitializeJSONStore_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetLocalProfile;
import com.ixretra.life.domain.usecase.user.SaveUserProfile;
import com.ixretra.life.domain.usecase.user.SaveUserProfile_MembersInjector;
import com.worklight.jsonstore.database.SearchFieldType;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * The washer, dryer and washer-dryer control screen as a user reaches it: signed in with the
 * simulated appliance registered, the home page's Connected tab connects it, a tap on its card
 * opens the overview the app starts. And what a user does there: tap rows, pick from the bottom
 * sheets and dialogs the screen shows.
 */
public final class FabricScreen {

    private static HomePageActivity home;

    private FabricScreen() {
    }

    /** The home page the last opened overview was reached from. */
    public static HomePageActivity home() {
        return home;
    }

    /** One of the platform cloud stand-in's simulated appliances, as the user's profile stores it. */
    public static AllTypeAppliances appliance(String sdi, String pnc, String serial, String mac, String name) {
        AllTypeAppliances appliance = HomeEntry.appliance(sdi, pnc, "00", serial, mac);
        appliance.setDisplayAs(name);
        appliance.setModel("EW" + sdi);
        return appliance;
    }

    /** Signs in with the appliance, taps its card on the home page and opens its overview. */
    public static OverViewActivity open(AllTypeAppliances appliance) throws Exception {
        String email = HomeEntry.signIn(appliance);
        keepProfileOnTheDevice();
        home = HomeEntry.openHome(email);
        RecyclerView cards = home.findViewById(R.id.rv_appliance_connected);
        String connected = home.getString(R.string.connected);
        String key = appliance.getMachineSrNo() + "/HaclV4/" + appliance.getSdi() + "1";
        // Shown connected, and the state the home page's connection brings is in.
        waitFor(() -> {
            RecyclerView.ViewHolder card = cards.findViewHolderForAdapterPosition(0);
            return card != null && connected.equals(((TextView) card.itemView.findViewById(R.id.tv_status)).getText().toString())
                    && FabricConfigParsing.fabricList.get(key) != null
                    && FabricConfigParsing.fabricList.get(key).getApplianceState() != null;
        });
        Screens.tap(cards.findViewHolderForAdapterPosition(0).itemView);
        Intent overview = Screens.nextStarted();
        assertTrue(overview.toString(), overview.getComponent().getClassName().equals(OverViewActivity.class.getName()));
        OverViewActivity screen = (OverViewActivity) Screens.open(overview);
        // The state has been bound once the programme's name shows.
        waitFor(() -> !text(screen.findViewById(R.id.tv_func_name)).isEmpty());
        return screen;
    }

    /**
     * Waits for what the screen and the appliance do, letting the screen's clock run on as a
     * device's does (its delayed re-enabling, banners).
     */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 60000;
        try {
            while (!Boolean.TRUE.equals(condition.call())) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                Thread.sleep(50);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the sign-in screen keeps on the device: the signed-in user's profile in the local store. */
    private static void keepProfileOnTheDevice() {
        Context app = RuntimeEnvironment.getApplication();
        HashMap<String, SearchFieldType> fields = new HashMap<>();
        fields.put("localUserData", SearchFieldType.STRING);
        fields.put("data", SearchFieldType.STRING);
        InitializeJSONStore store = new InitializeJSONStore();
        InitializeJSONStore_MembersInjector.injectSetJSONStoreRepository(store, new SecureJSONStoreRepository());
        assertTrue(await(store.create(InitializeJSONStore.Input.initialize(app, fields, "userData"))).isSuccessful());
        SaveUserProfile save = new SaveUserProfile();
        SaveUserProfile_MembersInjector.injectSetJSONStoreRepository(save, new SecureJSONStoreRepository());
        assertTrue(await(save.create(SaveUserProfile.Input.initialize(app, GetLocalProfile.Instance().getUser()))).isSuccessful());
    }

    private static <T> Result<T> await(Observable<Result<T>> results) {
        TestObserver<Result<T>> observer = results.test();
        waitFor(() -> observer.valueCount() > 0 || observer.errorCount() > 0);
        observer.assertNoErrors();
        return observer.values().get(0);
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
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet != null && sheet.isShowing());
        View row = row(sheet.findViewById(R.id.recyclerView), entry);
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
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        Screens.tap(dialog.findViewById(button));
    }
}
