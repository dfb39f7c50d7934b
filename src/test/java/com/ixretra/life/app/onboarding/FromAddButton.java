package com.ixretra.life.app.onboarding;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.ixretra.life.app.homePage.HomePageActivity;
import com.ixretra.life.app.landing.LandingActivity;
import com.ixretra.life.app.splash.Screens;
import com.ixretra.life.app.splash.Steps;
import com.ixretra.life.dev.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The way into adding an appliance as a user takes it: first start, a new account, the home page
 * it opens, its add button, "yes, it connects", the phone's radios, the appliance types. Also the
 * system's part: handing a finished screen's result to the screen that started it, and the
 * device's camera showing the scanner a code.
 */
final class FromAddButton {

    /** The two screens between the home page and the appliance types, as last opened. */
    static IdentifyApplianceActivity identify;
    static PermissionSettingsActivity radios;

    private FromAddButton() {
    }

    /** A new user's home page, reached from the launcher; the device grants what the user allows. */
    static HomePageActivity home(String email) {
        return home(email, "Australia");
    }

    /** The same, for a user of that region. */
    static HomePageActivity home(String email, String region) {
        newProcess();
        LandingActivity landing = Steps.firstStart(region);
        Intent home = Steps.createAccount(landing, email, "Passw0rd!");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        while (shadowOf(app).getNextStartedActivity() != null) { }
        return (HomePageActivity) Screens.open(home);
    }

    /** The appliance-type screen's per-process flags, as a new process has them. */
    private static void newProcess() {
        try {
            for (String flag : new String[]{"isFirstTime", "isExistingUser", "isDisableView"}) {
                java.lang.reflect.Field field = ApplianceSelectionActivity.class.getDeclaredField(flag);
                field.setAccessible(true);
                field.setBoolean(null, false);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The add button, "yes" (it connects to Wi-Fi), the phone's radios: the appliance types. */
    static ApplianceSelectionActivity applianceTypes(HomePageActivity home) {
        Screens.tap(home.findViewById(R.id.add_button));
        identify = Screens.follow(IdentifyApplianceActivity.class);
        Screens.tap(identify.findViewById(R.id.btn_yes));
        radios = Screens.follow(PermissionSettingsActivity.class);
        Screens.tap(radios.findViewById(R.id.btn_ok));
        return Screens.follow(ApplianceSelectionActivity.class);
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
