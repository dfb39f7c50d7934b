/*
 * Opens a simulated auto-dose washer with serial 91000009 from the home page and checks four
 * overview jobs. Each check polls both the properties the app sends to the machine and the views
 * that change. @Before resets the shared simulated appliance and builds a new washer record before
 * every test. setUp() attaches a standard auto-dose setup before opening the overview, while the
 * first-setup test opens the washer without one. FromHome.waitFor polls because commands and
 * screen updates arrive asynchronously.
 */
package com.ixretra.life.app.applianceOverview;

import static com.ixretra.life.app.applianceOverview.FromHome.answer;
import static com.ixretra.life.app.applianceOverview.FromHome.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.Switch;

import com.ixretra.life.app.DeviceApplication;
import com.ixretra.life.app.splash.Screens;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.Autodose;
import com.ixretra.life.domain.model.ModeStruct;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.stubs.ecp.EcpCloud;
import com.ixretra.stubs.ecp.SimulatedAppliance;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs of a washer with auto-dose and a favourite store (F8, F12-F14) on the simulated auto-dose
 * washer, from its overview as the home page opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class)
public class AutoDoseWasherJobsTest {

    /**
     * Every test uses this serial. EcpCloud hands back the same simulated appliance for it each
     * time.
     */
    private static final String SERIAL = "91000009";

    private SimulatedAppliance machine;
    private AllTypeAppliances washer;

    @Before
    public void autoDoseWasher() {
        machine = EcpCloud.get().appliance(SERIAL);
        // The appliance is fetched rather than added, so it is reset before each test to start
        // from its initial values.
        machine.reset();
        // The MAC ends with the serial's last six digits, as on the simulated washer.
        washer = FromHome.appliance("WM", "914550602", SERIAL, "A0B1C2000009", "Washer");
    }

    /** A washer whose auto-dose the user has set up already. */
    private OverViewActivity setUp() throws Exception {
        // Attaches an auto-dose record with auto config "yes", mode "standard" and named detergent
        // and softener. skipTheFirstAutoDoseSetup opens the washer without this record.
        Autodose autodose = new Autodose();
        autodose.setAutoConfig("yes");
        autodose.setMode("standard");
        ModeStruct names = new ModeStruct();
        names.setDetergentName("Detergent");
        names.setSoftnerName("Softener");
        autodose.setModeStruct(names);
        washer.setAutodose(autodose);
        return FromHome.open(washer);
    }

    /** F14: a washer with auto-dose never set up asks first; Skip sets the standard tanks. */
    @Test
    public void skipTheFirstAutoDoseSetup() throws Exception {
        OverViewActivity screen = FromHome.open(washer);
        FromHome.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && screen.getString(R.string.first_time_setup).equals(text(ShadowDialog.getLatestDialog().findViewById(R.id.title))));
        // The negative button is Skip. The app must then select tank A as "1" and tank B as "5".
        answer(R.id.negative_button);

        FromHome.waitFor(() -> "1".equals(machine.get("WM1", "AD_TankASel")) && "5".equals(machine.get("WM1", "AD_TankBSel")));
        // Tank A holds detergent, tank B softener.
        String sent = machine.commandLog().toString();
        assertTrue(sent, sent.contains("\"AutoDosing/AD_TankA_configuration\",\"value\":\"5\""));
        assertTrue(sent, sent.contains("\"AutoDosing/AD_TankB_configuration\",\"value\":\"6\""));
        // The overview shows the detergent and softener icons only after the tanks are set.
        FromHome.waitFor(() -> screen.findViewById(R.id.iv_detergent_one).getVisibility() == View.VISIBLE
                && screen.findViewById(R.id.iv_softener).getVisibility() == View.VISIBLE);
    }

    /** F13: the auto-dose card's sheet turns the detergent tank on and doses more. */
    @Test
    public void autoDoseQuickSettings() throws Exception {
        OverViewActivity screen = setUp();
        View card = screen.findViewById(R.id.layout_autodose);
        // The auto-dose card appears only once the washer's data has loaded, so the test waits
        // before tapping it.
        FromHome.waitFor(() -> card.getVisibility() == View.VISIBLE);
        Screens.tap(card);
        // The tap opens the quick-settings sheet, which is then the latest dialog.
        Dialog sheet = ShadowDialog.getLatestDialog();
        Screens.tap(sheet.findViewById(R.id.switch_detergent_on));
        FromHome.waitFor(() -> "1".equals(machine.get("WM1", "AD_TankASel")));
        FromHome.waitFor(() -> screen.findViewById(R.id.iv_detergent_one).getVisibility() == View.VISIBLE);

        // The more-detergent button is not enabled right away after the detergent tank is switched
        // on, so the test polls for it.
        FromHome.waitFor(() -> sheet.findViewById(R.id.ib_more_detergent).isEnabled());
        Screens.tap(sheet.findViewById(R.id.ib_more_detergent));
        // One tap on more detergent must set the fine-tune level to "5" and change the sheet's
        // description to the more-dosing text.
        FromHome.waitFor(() -> "5".equals(machine.get("WM1", "AD_FineTune_DetLevel")));
        FromHome.waitFor(() -> screen.getString(R.string.more_detergent_dosing).equals(text(sheet.findViewById(R.id.tv_detergent_desc))));
    }

    /** F12: the current settings are stored on the washer itself. */
    @Test
    public void storeTheFavouriteOnTheWasher() throws Exception {
        OverViewActivity screen = setUp();
        Screens.tap(screen.findViewById(R.id.iv_icon_store_appliance));
        // Storing asks for confirmation first. Only the positive answer sends FCSaveAppFavorite
        // "1".
        answer(R.id.positive_button);

        FromHome.waitFor(() -> "1".equals(machine.get("WM1", "FCSaveAppFavorite")));
        FromHome.waitFor(() -> screen.getString(R.string.store_appliance_success).equals(text(screen.findViewById(R.id.banner_text))));
    }

    /** F8: the power switch, once confirmed, switches the washer off. */
    @Test
    public void switchTheWasherOff() throws Exception {
        OverViewActivity screen = setUp();
        Switch power = screen.findViewById(R.id.switch_power_on);
        // The switch starts checked only once the washer's on state has been read, so the test
        // waits for it first.
        FromHome.waitFor(power::isChecked);
        Screens.tap(power);
        answer(R.id.positive_button);

        FromHome.waitFor(() -> "0".equals(machine.get("WM1", "ApplianceState")));
        // After confirmation the washer's state becomes "0", and the switch ends both unchecked
        // and disabled.
        FromHome.waitFor(() -> !power.isChecked() && !power.isEnabled());
        assertFalse(power.isChecked());
    }
}
