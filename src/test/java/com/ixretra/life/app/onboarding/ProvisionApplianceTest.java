package com.ixretra.life.app.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.ixretra.life.app.DeviceApplication;
import com.ixretra.life.app.splash.Screens;
import com.ixretra.life.dev.R;
import com.ixretra.stubs.devices.HomeRouter;
import com.ixretra.stubs.devices.PairingAppliance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Collections;

/**
 * Provisioning a washer in pairing mode (J4, J5): the appliance-network screen finds its access
 * point, Connect has the washer scan for networks and opens the connecting screen, whose state
 * machine provisions it onto the home network and the cloud.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class, shadows = PhoneWifi.class)
public class ProvisionApplianceTest {

    @Test
    public void theWasherFoundInPairingModeIsProvisionedOntoTheHomeNetworkAndTheCloud() throws Exception {
        System.setProperty("standin.appliance.step.ms", "20");
        System.setProperty("standin.appliance.onchange.ms", "200");
        com.ixretra.life.app.landing.LandingActivity landing = com.ixretra.life.app.splash.Steps.firstStart("Australia");
        com.ixretra.life.app.splash.Steps.createAccount(landing, "prov." + System.nanoTime() + "@example.com", "Passw0rd!");
        Application app = (Application) landing.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        while (shadowOf(app).getNextStartedActivity() != null) { }
        PairingAppliance washer = PairingAppliance.pairingMode("WM", "914550001", "00", String.valueOf(System.nanoTime() % 100000000), "A0:B1:C2:00:00:42");
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        PhoneWifi phone = (PhoneWifi) Shadow.extract(wifi);
        phone.join(HomeRouter.ssid(), 1);
        ScanResult ap = new ScanResult();
        ap.SSID = washer.getSsid();
        ap.BSSID = "02:00:00:00:00:42";
        ap.capabilities = "[ESS]";
        phone.setScanResults(Collections.singletonList(ap));
        app.getSharedPreferences("ApplainceSelectionPreferance", 0).edit().putString("ApplainceName", app.getString(R.string.washer)).putString("sdi", "WM").commit();
        app.getSharedPreferences("SharedPreferences", 0).edit().putString("targetNetworkSSID", HomeRouter.ssid()).putString("targetNetworkPassword", HomeRouter.password()).commit();

        ApplianceNetworkActivity network = Robolectric.buildActivity(ApplianceNetworkActivity.class).setup().get();
        Screens.waitFor(() -> network.findViewById(R.id.btn_connect).isEnabled());
        Screens.tap(network.findViewById(R.id.btn_connect));
        Intent connecting = null;
        for (int i = 0; i < 60 && connecting == null; i++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            connecting = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(OnBoardingConnectingScreenActivity.class.getName(), connecting.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<OnBoardingConnectingScreenActivity> c =
                Robolectric.buildActivity(OnBoardingConnectingScreenActivity.class, connecting).setup();
        for (int i = 0; i < 120 && !washer.isCloudConnected(); i++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertTrue("the washer did not reach the cloud, step " + washer.getStep(), washer.isCloudConnected());
        assertEquals(HomeRouter.ssid(), washer.getHomeSsid());
    }
}
