/*
 * Three Robolectric tests walk the first steps of adding an appliance from the home page, with the
 * phone's Wi-Fi shadowed by PhoneWifi. Each test starts from FromAddButton.atHome() and picks the
 * washer tile. It then scans a label, scans a code of the wrong shape, or skips the scan. Later
 * screens are reached in order through add.next. The checks read what the screens leave behind:
 * shared preferences, the EcpUtils scanned-appliance record, and whether Continue is enabled.
 */
package com.ixretra.life.app.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixretra.life.app.DeviceApplication;
import com.ixretra.life.app.splash.Screens;
import com.ixretra.life.app.splash.Steps;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.dev.R;
import com.ixretra.stubs.devices.HomeRouter;
import com.ixretra.stubs.devices.PairingAppliance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starting to add an appliance from the home page's add button (J1: the phone's radios and the
 * appliance's kind), identifying it by the QR code on its label (J2) and entering the home Wi-Fi
 * (J3), with the checks these screens make.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class, shadows = PhoneWifi.class)
public class AddApplianceJobsTest {

    @Test
    public void aWasherPickedAndItsLabelScannedLeadToTheHomeNetworkScreen() throws Exception {
        FromAddButton add = FromAddButton.atHome();
        // The serial part is nanoTime modulo 100000000, at most eight digits, so each run pairs a
        // washer with a different serial.
        PairingAppliance washer = PairingAppliance.pairingMode("WM", "914550001", "00",
                String.valueOf(System.nanoTime() % 100000000), "A0:B1:C2:00:00:51");

        LocateQRCodeActivity locate = add.pick(R.string.washer);
        // Picking the washer stores its kind, WM, under key sdi in this preferences file.
        SharedPreferences picked = add.app.getSharedPreferences("ApplainceSelectionPreferance", Context.MODE_PRIVATE);
        assertEquals("WM", picked.getString("sdi", null));
        add.scan(locate, FromAddButton.label(washer));

        HomeNetworkScreen network = add.next(HomeNetworkScreen.class);
        // Because the default is true, this passes only if the extra is present and false, which
        // marks a non-blender flow.
        assertEquals(false, network.getIntent().getBooleanExtra("isDelta", true));
        // The scanned label must have been parsed into the scanned-appliance record with the
        // washer's access-point SSID.
        assertEquals(washer.getSsid(), EcpUtils.getEcpQRScanAppliance().getApSSID());
    }

    @Test
    public void aCodeOfAnotherShapeIsRefused() throws Exception {
        FromAddButton add = FromAddButton.atHome();

        // A URL-shaped code is scanned instead of a label, and the app answers with a dialog whose
        // sub_title holds the invalid-code text.
        add.scan(add.pick(R.string.washer), "https://qr.example/p?a=914550001 00 50112233");
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null);

        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.sub_title);
        assertEquals(add.app.getString(R.string.invalid_qr_code), message.getText().toString());
    }

    @Test
    public void theHomeNetworkNeedsAPasswordAndIsKeptForTheAppliance() throws Exception {
        FromAddButton add = FromAddButton.atHome();
        // The cannot-find-code button skips scanning and still leads to the home network screen.
        Screens.tap(add.pick(R.string.washer).findViewById(R.id.btn_cant_find_qr_code));

        HomeNetworkScreen screen = add.next(HomeNetworkScreen.class);
        View next = screen.findViewById(R.id.btn_continue);
        // The SSID field starts with the network the phone is on, and Continue stays disabled
        // until a password is typed.
        assertEquals("the phone's network", HomeRouter.ssid(), ((EditText) screen.findViewById(R.id.et_wifi)).getText().toString());
        assertEquals("no password", false, next.isEnabled());
        Steps.type(screen, R.id.et_password, "home-password");
        assertTrue(next.isEnabled());
        EditText ssid = screen.findViewById(R.id.et_wifi);
        // With a password present, clearing the SSID must disable Continue again. The password is
        // retyped before each check.
        ssid.setText("");
        Steps.type(screen, R.id.et_password, "home-password");
        assertEquals("no network name", false, next.isEnabled());
        ssid.setText(HomeRouter.ssid());
        Steps.type(screen, R.id.et_password, "home-password");
        Screens.tap(next);

        add.next(PowerOnApplianceActivity.class);
        // Continuing stores the chosen network name and password in this preferences file. They
        // are checked once the power-on screen is reached.
        SharedPreferences prefs = add.app.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        assertEquals(HomeRouter.ssid(), prefs.getString("targetNetworkSSID", null));
        assertEquals("home-password", prefs.getString("targetNetworkPassword", null));
    }
}
