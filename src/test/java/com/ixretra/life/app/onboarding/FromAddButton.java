package com.ixretra.life.app.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.ixretra.life.app.homePage.HomePageActivity;
import com.ixretra.life.app.landing.LandingActivity;
import com.ixretra.life.app.splash.Screens;
import com.ixretra.life.app.splash.Steps;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.dev.R;
import com.ixretra.stubs.devices.HomeRouter;
import com.ixretra.stubs.devices.PairingAppliance;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The way into adding an appliance as a user takes it: first start, a new account, the home page
 * it opens, its add button, "yes, it connects", the phone's radios, the appliance types. Also the
 * system's part: handing a finished screen's result to the screen that started it, and the
 * device's camera showing the scanner a code. An instance ({@link #atHome}) walks on screen by
 * screen, keeping the screens the app opened so that their results go back down as they finish.
 */
final class FromAddButton {

    /** The two screens between the home page and the appliance types, as last opened. */
    static IdentifyApplianceActivity identify;
    static PermissionSettingsActivity radios;

    final Application app;
    final HomePageActivity home;
    final PhoneWifi phone;
    private final List<Activity> screens = new ArrayList<>();

    private FromAddButton(HomePageActivity home) {
        this.app = home.getApplication();
        this.home = home;
        this.phone = (PhoneWifi) Shadow.extract(app.getSystemService(Context.WIFI_SERVICE));
        screens.add(home);
    }

    /** A new user's home page, reached from the launcher; the device grants what the user allows. */
    static HomePageActivity home(String email) {
        return home(email, "Australia");
    }

    /** The same, for a user of that region. */
    static HomePageActivity home(String email, String region) {
        Intent home = newAccount(email, region);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        while (shadowOf(app).getNextStartedActivity() != null) { }
        return (HomePageActivity) Screens.open(home);
    }

    /** A new account from the first start; returns the intent the app opens its home page with. */
    private static Intent newAccount(String email, String region) {
        newProcess();
        LandingActivity landing = Steps.firstStart(region);
        return Steps.createAccount(landing, email, "Passw0rd!");
    }

    /**
     * A new account, signed in on a phone at home (on the home network), on the home page; the app
     * is allowed nothing yet: the radios screen asks.
     */
    static FromAddButton atHome() {
        Intent page = newAccount("add." + System.nanoTime() + "@example.com", "Australia");
        FromAddButton add = new FromAddButton((HomePageActivity) Screens.open(page));
        add.phone.join(HomeRouter.ssid(), 1);
        return add;
    }

    /**
     * Each test has a new Application, as a new process of the app would: the appliance-type
     * screen's per-process flags and the process-wide bridges to the appliance platform start
     * again with it, and what they held (the last test's are dropped).
     */
    private static void newProcess() {
        try {
            for (String flag : new String[]{"isFirstTime", "isExistingUser", "isDisableView"}) {
                java.lang.reflect.Field field = ApplianceSelectionActivity.class.getDeclaredField(flag);
                field.setAccessible(true);
                field.setBoolean(null, false);
            }
            java.lang.reflect.Field ecp = EcpUtils.class.getDeclaredField("instance");
            ecp.setAccessible(true);
            Object old = ecp.get(null);
            if (old != null) {
                org.greenrobot.eventbus.EventBus.getDefault().unregister(old);
                ecp.set(null, null);
            }
            for (String held : new String[] {"ecpApplianceList", "connectivityStatusMap"}) {
                java.lang.reflect.Field field = EcpUtils.class.getDeclaredField(held);
                field.setAccessible(true);
                field.set(null, null);
            }
            for (Class<?> type : new Class<?>[] {com.ixretra.ecp.client.sdk.router.EcpRouter.class, com.ixretra.android.sdk.ApplianceManager.class,
                    com.ixretra.android.sdk.onboarding.IskWifiManager.class}) {
                java.lang.reflect.Field single = type.getDeclaredField("instance");
                single.setAccessible(true);
                single.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's process ends and starts again (the user stays signed in, on the home page). */
    static void restart() throws Exception {
        newProcess();
        Object session = com.ixretra.ecp.client.sdk.session.EcpSessionKeeper.getInstance();
        for (String name : new String[] {"username", "country", "sessionKey"}) {
            java.lang.reflect.Field field = session.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(session, null);
        }
    }

    /**
     * The add button, "yes" (it connects to Wi-Fi), the phone's radios (the first time, location is
     * not allowed yet: the user allows what is asked): the appliance types.
     */
    static ApplianceSelectionActivity applianceTypes(HomePageActivity home) {
        Screens.tap(home.findViewById(R.id.add_button));
        identify = opened(IdentifyApplianceActivity.class);
        Screens.tap(identify.findViewById(R.id.btn_yes));
        radios = opened(PermissionSettingsActivity.class);
        View ok = radios.findViewById(R.id.btn_ok);
        ShadowActivity.PermissionsRequest asked = shadowOf(radios).getLastRequestedPermission();
        if (asked != null) {
            assertEquals("location is not allowed yet", false, ok.isEnabled());
            shadowOf(radios.getApplication()).grantPermissions(asked.requestedPermissions);
            int[] granted = new int[asked.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            radios.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        }
        assertTrue(ok.isEnabled());
        Screens.tap(ok);
        return opened(ApplianceSelectionActivity.class);
    }

    /** The app opened a screen of this kind, past any system screen (settings, a radio's switch-on request). */
    private static <T extends Activity> T opened(Class<T> type) {
        Intent intent = Screens.nextStarted();
        while (intent.getComponent() == null) {
            intent = Screens.nextStarted();
        }
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return type.cast(Screens.open(intent));
    }

    /** The app opened a screen of this kind: it is now on top. */
    <T extends Activity> T next(Class<T> type) {
        T screen = opened(type);
        screens.add(screen);
        return screen;
    }

    /** Runs the clock until the app opens a screen of its own, then as {@link #next}. */
    <T extends Activity> T nextInTime(Class<T> type) throws Exception {
        runUntil(() -> {
            Intent started = shadowOf(app).peekNextStartedActivity();
            while (started != null && started.getComponent() == null) {
                shadowOf(app).getNextStartedActivity();
                started = shadowOf(app).peekNextStartedActivity();
            }
            return started != null;
        });
        return next(type);
    }

    Activity top() {
        return screens.get(screens.size() - 1);
    }

    /** Hands the results of finished screens down the stack until a screen stays open. */
    void unwind() {
        returnResults(screens.toArray(new Activity[0]));
        while (screens.size() > 1 && top().isFinishing()) {
            screens.remove(screens.size() - 1);
        }
    }

    /**
     * Runs the clock a second per tenth of a real second until the condition holds: the app's
     * own waits (a few real seconds before registering) stay short against its timeouts.
     */
    static void runUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 900 && !condition.call(); i++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertTrue("timed out", condition.call());
    }

    // ---- the steps, each as the user takes it --------------------------------------------------

    /** J1: the add button, "yes, it connects", the phone's radios, and the appliance's tile. */
    LocateQRCodeActivity pick(int applianceName) {
        ApplianceSelectionActivity types = applianceTypes(home);
        screens.addAll(Arrays.asList(identify, radios, types));
        pick(types, applianceName);
        return next(LocateQRCodeActivity.class);
    }

    /** J2: the code is found, the scanner opens and the camera sees this code. */
    BarCodeScanActivity scan(LocateQRCodeActivity locate, String code) {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Screens.tap(locate.findViewById(R.id.btn_found));
        BarCodeScanActivity scanner = next(BarCodeScanActivity.class);
        showCode(scanner, code);
        return scanner;
    }

    /** The code on an appliance's label: PNC, ELC, serial number, two more fields and the model. */
    static String label(PairingAppliance appliance) {
        return "https://qr.example/p?a=" + appliance.getPnc() + " " + appliance.getElc() + " "
                + appliance.getSerialNumber() + " 11 2020 EW8F8669Q";
    }

    /** J3: the home network's password typed (the name is the phone's network), Continue. */
    PowerOnApplianceActivity homeNetwork(String password) {
        HomeNetworkScreen screen = next(HomeNetworkScreen.class);
        Steps.type(screen, R.id.et_password, password);
        Screens.tap(screen.findViewById(R.id.btn_continue));
        return next(PowerOnApplianceActivity.class);
    }

    /**
     * J4: the appliances are in pairing mode (their access points in the phone's scan); on the
     * power-on screen the user ticks that it is and taps Continue, on the diagnostic screen Continue.
     */
    ApplianceNetworkActivity pairingMode(Activity screen, PairingAppliance... appliances) {
        List<ScanResult> scan = new ArrayList<>();
        for (PairingAppliance appliance : appliances) {
            ScanResult ap = new ScanResult();
            ap.SSID = appliance.getSsid();
            ap.BSSID = "02:00:00:00:00:4" + scan.size();
            ap.capabilities = "[ESS]";
            scan.add(ap);
        }
        phone.setScanResults(scan);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (screen instanceof PowerOnApplianceActivity) {
            ((android.widget.CheckBox) screen.findViewById(R.id.turnOnAp_checkbox)).setChecked(true);
        }
        Screens.tap(screen.findViewById(R.id.btn_continue));
        return next(ApplianceNetworkActivity.class);
    }

    /** Taps the tile with this label. */
    static void pick(ApplianceSelectionActivity types, int label) {
        String name = types.getString(label);
        RecyclerView grid = types.findViewById(R.id.card_recycler_view);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            TextView text = tile.findViewById(R.id.onboarding_appliance_name);
            if (name.equals(text.getText().toString())) {
                Screens.tap(tile);
                return;
            }
        }
        throw new AssertionError(name + " is not a tile");
    }

    /** Lets the device's camera show the open scanner a code. */
    static void showCode(BarCodeScanActivity scanner, String code) {
        SurfaceView surface = scanner.findViewById(R.id.surfaceView);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        assertTrue("the camera is not running", CameraSource.present(code));
    }

    /**
     * Hands each finished screen's result to the screen before it, from the last one back, as the
     * system does when a screen started for a result closes; stops at the first one still open.
     */
    static void returnResults(Activity... chain) {
        for (int i = chain.length - 1; i > 0; i--) {
            Activity child = chain[i];
            Screens.waitFor(child::isFinishing);
            ShadowActivity finished = shadowOf(child);
            shadowOf(chain[i - 1]).receiveResult(child.getIntent(), finished.getResultCode(), finished.getResultIntent());
            Screens.waitFor(() -> true);
            if (!chain[i - 1].isFinishing()) {
                return;
            }
        }
    }
}
