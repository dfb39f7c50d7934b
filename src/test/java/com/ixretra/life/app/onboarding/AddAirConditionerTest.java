/*
 * Drives one Robolectric run of adding an air conditioner. A fresh user's home page opens the
 * appliance list, and the air-conditioner tile starts the scanner activity. A typed code there is
 * rejected with an error dialog. A paired-device result is then delivered by hand to the selection
 * screen. The selection screen's result code and the local profile's AC flag are checked, and then
 * the results are passed back along the chain to the home page, which must open the Connected
 * screen with the air-conditioner text.
 */
package com.ixretra.life.app.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.ixretra.aircondition.scans.activity.CaptureActivity;
import com.ixretra.life.app.DeviceApplication;
import com.ixretra.life.app.homePage.HomePageActivity;
import com.ixretra.life.app.splash.Screens;
import com.ixretra.life.app.splash.Steps;
import com.ixretra.life.connectivity.utils.AsirUtils;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.usecase.user.GetLocalProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Adding an air conditioner from the home page's add button (J9): the AC cloud session from the
 * app's backend, the AC module's scanner; the AC SDK refuses the app's licence, so the module's
 * product lookup gets nothing and the scanner says so. The host's half, registering the AC the
 * scanner reports once paired, is driven with the result the scanner gives then.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class)
public class AddAirConditionerTest {

    @Test
    public void theAirConditionerTileOpensTheAcScannerBehindTheLicenceCheckAndAPairedAcIsRegistered() throws Exception {
        // A nanoTime-based address gives each run its own account, so nothing left from earlier
        // runs carries into this one.
        HomePageActivity home = FromAddButton.home("aircon." + System.nanoTime() + "@example.com");
        ApplianceSelectionActivity types = FromAddButton.applianceTypes(home);

        FromAddButton.pick(types, R.string.air_conditioner);
        Intent scan = Screens.nextStarted();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner is asked for English through its language extra.
        assertEquals("en", scan.getStringExtra("language"));
        // The tile still starts the scanner even though the AC cloud session is not signed in.
        assertFalse("the licence refused, not signed in to the AC cloud", AsirUtils.Instance(types).isLoggedIn());

        CaptureActivity scanner = (CaptureActivity) Screens.open(scan);
        Screens.tap(scanner.findViewById(R.id.qr_scan_warn));
        Steps.type(scanner, R.id.qr_scan_content_val, "AC;KFR-35GW;SN4455667788");
        // The latest dialog is captured before the tap, so the wait below ends only when a new
        // dialog appears and not on one left from setup.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        Screens.tap(scanner.findViewById(R.id.qr_scan_content_btn));
        Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        AlertDialog unknown = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(scanner.getString(R.string.str_err_qrcode), shadowOf(unknown).getMessage().toString());

        // Builds the result the scanner gives once an AC is paired: name, MAC, serial, device id
        // and model number, with isOnboarded set.
        Intent paired = new Intent();
        paired.putExtra("isOnboarded", true);
        paired.putExtra("name", "Bedroom AC");
        paired.putExtra("mac", "b4:43:0d:00:11:22");
        paired.putExtra("sn", "SN4455667788");
        paired.putExtra("did", "00000000000000000000b4430d001122");
        paired.putExtra("modelnum", "KFR-35GW");
        // Delivering the result against the same scan intent makes the selection screen treat it
        // as the answer to that request.
        shadowOf(types).receiveResult(scan, Activity.RESULT_OK, paired);
        // The selection screen finishes on its own after registering the AC, with result code 13,
        // and the profile then records that the user has AC appliances.
        Screens.waitFor(types::isFinishing);
        assertEquals(13, shadowOf(types).getResultCode());
        assertTrue(GetLocalProfile.Instance().getUser().isHasAsirAppliances());
        // The results are handed back through the earlier screens to the home page, which then
        // opens the Connected screen.
        FromAddButton.returnResults(home, FromAddButton.identify, FromAddButton.radios, types);
        ConnectedActivity connected = Screens.follow(ConnectedActivity.class);
        assertEquals(connected.getString(R.string.aircon_connected),
                ((TextView) connected.findViewById(R.id.tv_appliance_connected)).getText().toString());
    }
}
