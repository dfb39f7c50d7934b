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
import android.net.wifi.ScanResult;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.ixretra.life.app.homePage.HomePageActivity;
import com.ixretra.life.app.splash.Screens;
import com.ixretra.life.app.splash.Steps;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.dev.R;
import com.ixretra.stubs.devices.HomeRouter;
import com.ixretra.stubs.devices.PairingAppliance;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * A signed-in user adding an appliance from the home page's add button, screen by screen. Each
 * screen is opened as the app starts it; when screens finish, each one's result is handed to the
 * screen that started it, as the system does.
 */
final class AddAppliance {

    final Application app;
    final HomePageActivity home;
    final PhoneWifi phone;
    private final Deque<Activity> screens = new ArrayDeque<>();

    private AddAppliance(Application app, HomePageActivity home) {
        this.app = app;
        this.home = home;
        this.phone = (PhoneWifi) Shadow.extract(app.getSystemService(Context.WIFI_SERVICE));
        screens.push(home);
    }

    /** A new account, signed in on a phone at home (on the home network), on the home page. */
    static AddAppliance atHome() throws Exception {
        newProcess();
        com.ixretra.life.app.landing.LandingActivity landing = Steps.firstStart("Australia");
        Intent page = Steps.createAccount(landing, "add." + System.nanoTime() + "@example.com", "Passw0rd!");
        Application app = (Application) landing.getApplicationContext();
        AddAppliance add = new AddAppliance(app, (HomePageActivity) Screens.open(page));
        add.phone.join(HomeRouter.ssid(), 1);
        return add;
    }

    /**
     * Each test has a new Application, as a new process of the app would: the process-wide
     * bridges to the appliance platform start again with it (the last test's are dropped).
     */
    private static void newProcess() throws Exception {
        java.lang.reflect.Field ecp = EcpUtils.class.getDeclaredField("instance");
        ecp.setAccessible(true);
        Object old = ecp.get(null);
        if (old != null) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(old);
            ecp.set(null, null);
        }
        for (Class<?> type : new Class<?>[] {com.ixretra.ecp.client.sdk.router.EcpRouter.class, com.ixretra.android.sdk.ApplianceManager.class,
                com.ixretra.android.sdk.onboarding.IskWifiManager.class}) {
            java.lang.reflect.Field single = type.getDeclaredField("instance");
            single.setAccessible(true);
            single.set(null, null);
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

    /** The app opened a screen of this kind: it is now on top. */
    <T extends Activity> T next(Class<T> type) {
        Intent intent = Screens.nextStarted();
        while (intent.getComponent() == null) {
            // A system screen (settings, a radio's switch-on request): the device's, not the app's.
            intent = Screens.nextStarted();
        }
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = type.cast(Screens.open(intent));
        screens.push(screen);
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
        return screens.peek();
    }

    /** Hands the results of finished screens down the stack until a screen stays open. */
    void unwind() {
        while (screens.size() > 1 && screens.peek().isFinishing()) {
            Activity child = screens.pop();
            Activity parent = screens.peek();
            shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
            ShadowLooper.idleMainLooper();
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
        Screens.tap(home.findViewById(R.id.add_button));
        IdentifyApplianceActivity identify = next(IdentifyApplianceActivity.class);
        Screens.tap(identify.findViewById(R.id.btn_yes));
        PermissionSettingsActivity radios = next(PermissionSettingsActivity.class);
        View ok = radios.findViewById(R.id.btn_ok);
        if (shadowOf(radios).getLastRequestedPermission() != null) {
            // The first time: location is not allowed yet, the user allows what is asked.
            assertEquals("location is not allowed yet", false, ok.isEnabled());
            String[] asked = shadowOf(radios).getLastRequestedPermission().requestedPermissions;
            shadowOf(app).grantPermissions(asked);
            int[] granted = new int[asked.length];
            java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            radios.onRequestPermissionsResult(shadowOf(radios).getLastRequestedPermission().requestCode, asked, granted);
        }
        assertTrue(ok.isEnabled());
        Screens.tap(ok);
        ApplianceSelectionActivity selection = next(ApplianceSelectionActivity.class);
        RecyclerView grid = selection.findViewById(R.id.card_recycler_view);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        String name = app.getString(applianceName);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            if (name.equals(((TextView) tile.findViewById(R.id.onboarding_appliance_name)).getText().toString())) {
                Screens.tap(tile);
                return next(LocateQRCodeActivity.class);
            }
        }
        throw new AssertionError(name + " is not among the tiles");
    }

    /** J2: the code is found, the scanner opens and the camera sees this code. */
    BarCodeScanActivity scan(LocateQRCodeActivity locate, String code) {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Screens.tap(locate.findViewById(R.id.btn_found));
        BarCodeScanActivity scanner = next(BarCodeScanActivity.class);
        SurfaceView surface = scanner.findViewById(R.id.surfaceView);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        assertTrue("the camera is not running", CameraSource.present(code));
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
}
