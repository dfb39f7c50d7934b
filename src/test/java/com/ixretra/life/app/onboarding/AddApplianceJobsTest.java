package com.ixretra.life.app.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.ixretra.life.app.DeviceApplication;
import com.ixretra.life.app.splash.Screens;
import com.ixretra.life.dev.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Adding an appliance, for a signed-in user: identifying it by the QR code on its label (J2, the
 * scanner LocateQRCodeActivity opens, shown a code by the camera) and entering the home Wi-Fi (J3).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class, shadows = PhoneWifi.class)
public class AddApplianceJobsTest {

    private Application app;

    @Before
    public void setUp() {
        com.ixretra.life.app.landing.LandingActivity landing = com.ixretra.life.app.splash.Steps.firstStart("Australia");
        com.ixretra.life.app.splash.Steps.createAccount(landing, "scan." + System.nanoTime() + "@example.com", "Passw0rd!");
        app = (Application) landing.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        while (shadowOf(app).getNextStartedActivity() != null) { }
    }

    /** Opens the scanner as the QR-location screen does and lets the camera show it a code. */
    private BarCodeScanActivity scan(String code) {
        Intent intent = new Intent(app, BarCodeScanActivity.class);
        intent.putExtra("isDelta", false);
        BarCodeScanActivity scanner = Robolectric.buildActivity(BarCodeScanActivity.class, intent).setup().get();
        SurfaceView surface = scanner.findViewById(R.id.surfaceView);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        assertTrue("the camera is not running", CameraSource.present(code));
        return scanner;
    }

    @Test
    public void theCodeOnTheLabelLeadsToTheHomeNetworkScreen() {
        scan("https://qr.example/p?a=914550001 00 50112233 11 2020 EW8F8669Q");

        Intent next = Screens.nextStarted();
        assertEquals(HomeNetworkScreen.class.getName(), next.getComponent().getClassName());
        assertEquals(false, next.getBooleanExtra("isDelta", true));
    }

    @Test
    public void aCodeOfAnotherShapeIsRefused() {
        scan("https://qr.example/p?a=914550001 00 50112233");
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null);

        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.sub_title);
        assertEquals(app.getString(R.string.invalid_qr_code), message.getText().toString());
    }

    private HomeNetworkScreen homeNetworkScreen() {
        Intent intent = new Intent(app, HomeNetworkScreen.class);
        intent.putExtra("isDelta", false);
        return Robolectric.buildActivity(HomeNetworkScreen.class, intent).setup().get();
    }

    @Test
    public void theHomeNetworkNeedsAPasswordAndIsKeptForTheAppliance() {
        PhoneWifi phone = (PhoneWifi) org.robolectric.shadow.api.Shadow.extract(app.getSystemService(android.content.Context.WIFI_SERVICE));
        phone.join("HomeNetwork", 1);
        HomeNetworkScreen screen = homeNetworkScreen();
        android.widget.EditText password = screen.findViewById(R.id.et_password);
        android.view.View next = screen.findViewById(R.id.btn_continue);
        assertEquals("HomeNetwork", ((android.widget.EditText) screen.findViewById(R.id.et_wifi)).getText().toString());
        assertEquals("no password", false, next.isEnabled());

        password.setText("home-password");
        assertTrue(next.isEnabled());
        Screens.tap(next);
        Intent powerOn = Screens.nextStarted();
        assertEquals(PowerOnApplianceActivity.class.getName(), powerOn.getComponent().getClassName());
        android.content.SharedPreferences prefs = app.getSharedPreferences("SharedPreferences", 0);
        assertEquals("HomeNetwork", prefs.getString("targetNetworkSSID", null));
        assertEquals("home-password", prefs.getString("targetNetworkPassword", null));
    }
}
