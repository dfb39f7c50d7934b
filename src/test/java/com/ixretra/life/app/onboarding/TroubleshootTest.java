/*
 * Walks the add-appliance flow from the home page and checks two troubleshooting paths. One is the
 * diagnostic and reset loop that ends with the purifier connected to the cloud; the other is the
 * not-found error dialog, whose positive button opens the diagnostic. FromAddButton carries the
 * flow from screen to screen: next and nextInTime open the screen the app started, unwind passes
 * results back, and its home and app fields are read in the assertions. @Config installs PhoneWifi
 * as a shadow for both tests.
 */
package com.ixretra.life.app.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.ixretra.life.app.DeviceApplication;
import com.ixretra.life.app.splash.Screens;
import com.ixretra.life.dev.R;
import com.ixretra.stubs.devices.HomeRouter;
import com.ixretra.stubs.devices.PairingAppliance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Troubleshooting while adding an appliance (J6): the purifier's lights are not as the power-on
 * screen says, so the user tells the diagnostic screen what its Wi-Fi light shows, resets the
 * appliance's Wi-Fi as the reset screen says, and starts again from power-on; the appliance then
 * connects and the result comes back through every screen to the home page. With no appliance in
 * pairing mode, the not-found dialog's Help leads to the diagnostic screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class, shadows = PhoneWifi.class)
public class TroubleshootTest {

    @Test
    public void aPurifierWithAStableWifiLightIsResetAndThenConnects() throws Exception {
        // The property names give these timings in milliseconds; they are set first, before the
        // appliance or any screen exists.
        System.setProperty("standin.appliance.step.ms", "20");
        System.setProperty("standin.appliance.onchange.ms", "200");
        FromAddButton add = FromAddButton.atHome();
        // nanoTime modulo 100000000 yields at most eight digits, so this argument differs from run
        // to run.
        PairingAppliance purifier = PairingAppliance.pairingMode("AC", "950011001", "00",
                String.valueOf(System.nanoTime() % 100000000), "A0:B1:C2:00:00:45");

        LocateQRCodeActivity locate = add.pick(R.string.air_purifier_dehumidifier);
        Screens.tap(locate.findViewById(R.id.btn_cant_find_qr_code));
        PowerOnApplianceActivity powerOn = add.homeNetwork(HomeRouter.password());
        Screens.tap(powerOn.findViewById(R.id.tv_wifi_ready));
        DiagnosticActivity diagnostic = add.next(DiagnosticActivity.class);
        View next = diagnostic.findViewById(R.id.btn_continue);
        // Continue stays off until a light state is chosen; tapping the stable Wi-Fi icon is what
        // enables it.
        assertEquals("nothing said yet", false, next.isEnabled());
        Screens.tap(diagnostic.findViewById(R.id.iv_stable_wifi));
        Screens.tap(next);
        ResetApplianceActivity reset = add.next(ResetApplianceActivity.class);
        View retry = reset.findViewById(R.id.btn_continue);
        // The reset screen's Continue waits for the checkbox, which is set directly with
        // setChecked rather than tapped.
        assertEquals("not reset yet", false, retry.isEnabled());
        ((android.widget.CheckBox) reset.findViewById(R.id.reset_checkbox)).setChecked(true);
        Screens.tap(retry);

        // The reset leads back to PowerOnApplianceActivity, and only on this second pass is the
        // purifier handed to pairingMode, so it is found this time.
        ApplianceNetworkActivity network = add.pairingMode(add.next(PowerOnApplianceActivity.class), purifier);
        // Connect is enabled only after the network screen has found the appliance, so the test
        // waits before tapping.
        Screens.waitFor(() -> network.findViewById(R.id.btn_connect).isEnabled());
        Screens.tap(network.findViewById(R.id.btn_connect));
        OnBoardingConnectingScreenActivity connecting = add.nextInTime(OnBoardingConnectingScreenActivity.class);
        // Runs until the connecting screen finishes itself; unwind then carries the result back
        // through the earlier screens.
        FromAddButton.runUntil(connecting::isFinishing);
        add.unwind();

        assertTrue(purifier.isCloudConnected());
        // The top screen being home shows that every screen in between finished and forwarded the
        // result.
        assertEquals("every screen passed the result on", add.home, add.top());
        assertEquals(ConnectedActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void noApplianceInPairingModeIsNotFoundAndHelpOpensTheDiagnostic() throws Exception {
        FromAddButton add = FromAddButton.atHome();
        Screens.tap(add.pick(R.string.washer).findViewById(R.id.btn_cant_find_qr_code));
        // No appliance is passed to pairingMode here, so nothing answers and the network screen
        // finishes on its own with the error.
        ApplianceNetworkActivity network = add.pairingMode(add.homeNetwork(HomeRouter.password()));
        FromAddButton.runUntil(network::isFinishing);
        add.unwind();

        android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The error_46 text in the dialog's sub_title identifies the not-found case; its positive
        // button is the Help that opens the diagnostic.
        assertEquals(add.app.getString(R.string.error_46),
                ((android.widget.TextView) shown.findViewById(R.id.sub_title)).getText().toString());
        Screens.tap(shown.findViewById(R.id.positive_button));
        add.next(DiagnosticActivity.class);
    }
}
