/*
 * Drives the settings screens of an auto-dose washer with Robolectric and checks each choice by
 * reading the property the app writes on a simulated appliance registered with EcpCloud. Every
 * test first calls settings(). It registers a new simulated washer under its own serial, points
 * the home page's washer record at it, opens the overview and follows the action_close menu item
 * into ApplianceSettingsActivity. The field machine is set there and read by later checks, so
 * settings() must come first in each test. Screens.follow and Screens.open turn each started
 * intent into the next screen, and pick() chooses rows of the bottom-sheet product lists.
 */
package com.ixretra.life.app.applianceOverview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixretra.life.app.DeviceApplication;
import com.ixretra.life.app.applianceOverview.applianceSettings.ApplianceSettingsActivity;
import com.ixretra.life.app.applianceOverview.applianceSettings.DetergentDoseActivity;
import com.ixretra.life.app.applianceOverview.applianceSettings.WaterHardnessActivity;
import com.ixretra.life.app.applianceOverview.autodose.SelectAutoDoseActivity;
import com.ixretra.life.app.applianceOverview.autodose.SetupAutoDoseActivity;
import com.ixretra.life.app.homePage.HomeEntry;
import com.ixretra.life.app.splash.Screens;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.applianceParsing.FabricConfigParsing;
import com.ixretra.life.domain.model.Autodose;
import com.ixretra.life.domain.model.ModeStruct;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.stubs.ecp.EcpCloud;
import com.ixretra.stubs.ecp.SimulatedAppliance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Water hardness (S2), auto-dose setup (A1) and the detergent dose (A2), from the settings of an
 * auto-dose washer's overview opened from the home page, on the platform cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class)
public class AutoDoseJobsTest {

    /**
     * The simulated washer of the running test. Each settings() call replaces it, and the waitFor
     * checks poll it for the values the app has sent.
     */
    private SimulatedAppliance machine;

    /** Signs in with an auto-dose washer and opens its settings from its overview. */
    private ApplianceSettingsActivity settings(String serial, Autodose autodose) throws Exception {
        // The MAC reuses the serial without its first two characters, so each serial gets its own
        // MAC: "91000301" gives "A0B1C2000301".
        String mac = "A0B1C2" + serial.substring(2);
        // The product code, serial and MAC given here are copied onto the home page's washer
        // record below, so the overview addresses this simulated appliance.
        machine = EcpCloud.get().addAppliance("WMAD", "914550602", "00", serial, mac);
        AllTypeAppliances washer = FromHome.washer();
        washer.setPnc("914550602");
        washer.setMachineSrNo(serial);
        washer.setMac(mac);
        // A null autodose leaves auto-dose unset, which the setup tests rely on. The dose tests
        // pass a linked setup instead.
        washer.setAutodose(autodose);
        OverViewActivity overview = FromHome.washerOverview(washer);
        // The settings screen is reached through the overview's action_close menu item. The cast
        // on the next line fails if that tap started any other screen.
        shadowOf(overview).clickMenuItem(R.id.action_close);
        return (ApplianceSettingsActivity) Screens.open(Screens.nextStarted());
    }

    /**
     * Fails with a ClassCastException if the view is not a TextView, and with a
     * NullPointerException if the id is not on the screen.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Picks the named row of the product list the screen shows in a bottom sheet. */
    private static void pick(String product) {
        // The sheet appears after the tap returns, so this polls until the latest dialog is
        // showing and already holds its list.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView list = sheet.findViewById(R.id.recyclerView);
        // View holders are null until their rows are bound, so this waits for the first row before
        // the loop reads rows by position.
        Screens.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView name = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.textView1);
            // The match must be exact, and the first matching row is tapped.
            if (product.equals(name.getText().toString())) {
                Screens.tap(name);
                return;
            }
        }
        // Fails the test when no row carries the product name.
        throw new AssertionError(product + " is not offered");
    }

    @Test
    public void waterHardnessIsSetOnTheWasher() throws Exception {
        // A new washer's hardness reads Medium before anything is changed.
        ApplianceSettingsActivity settings = settings("91000301", null);
        assertEquals("Medium", text(settings, R.id.water_hardness_value));

        Screens.tap(settings.findViewById(R.id.layout_water_hardness));
        WaterHardnessActivity hardness = Screens.follow(WaterHardnessActivity.class);
        SeekBar level = hardness.findViewById(R.id.water_hardness_level);
        // The seek bar's range is loaded asynchronously, so this waits for a maximum of 5. A
        // starting progress of 3 matches the Medium shown on the settings screen.
        Screens.waitFor(() -> level.getMax() == 5);
        assertEquals("Soft", text(hardness, R.id.water_hardness_min_value));
        assertEquals("Very hard", text(hardness, R.id.water_hardness_max_value));
        assertEquals(3, level.getProgress());

        // Progress 4 is shown as "Hard", and pressing Set must make the washer's WaterHardness
        // read "4".
        level.setProgress(4);
        assertEquals("Hard", text(hardness, R.id.water_hardness_value));
        Screens.tap(hardness.findViewById(R.id.setBtn));
        Screens.waitFor(() -> "4".equals(machine.get("WM1", "WaterHardness")));
    }

    @Test
    public void autoDoseSetUpWithADetergentAndASoftener() throws Exception {
        ApplianceSettingsActivity settings = settings("91000302", null);
        // With auto-dose unset (null passed to settings), the auto-dose configuration row is
        // visible.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.autodose_configaration).getVisibility());
        Screens.tap(settings.findViewById(R.id.autodose_configaration));
        SetupAutoDoseActivity setup = Screens.follow(SetupAutoDoseActivity.class);
        View set = setup.findViewById(R.id.btn_set);
        // Set stays disabled until a product is chosen for each shown tank. It becomes enabled
        // after both picks.
        assertEquals(false, set.isEnabled());

        Screens.tap(setup.findViewById(R.id.layout_select_detergent_one));
        pick("Eco detergent");
        Screens.tap(setup.findViewById(R.id.layout_select_softener));
        pick("Fabric softener - concentrated");
        assertEquals("Eco detergent", text(setup, R.id.et_detergent_brand_one));
        assertEquals(true, set.isEnabled());
        Screens.tap(set);

        // Eco detergent arrives as tank A's standard dose 45. The concentrated softener arrives as
        // tank B's 20, with tank B's configuration at "6".
        Screens.waitFor(() -> "45".equals(machine.get("WM1", "AD_TankA_DetergentStandardDose")));
        assertEquals("20", machine.get("WM1", "AD_TankB_SoftenerStandardDose"));
        assertEquals("6", machine.get("WM1", "AD_TankB_configuration"));
        // The choice is kept with the appliance in the user's profile, then confirmed.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && setup.getString(R.string.autodose_updated).equals(
                        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString()));
        // Reads the first appliance registered in the user's profile. Its saved mode and product
        // names must match what was sent.
        Autodose stored = HomeEntry.profile().getRegisteredAppliances().get(0).getAutodose();
        assertEquals("standard", stored.getMode());
        assertEquals("Eco detergent", stored.getModeStruct().getDetergentName());
        assertEquals("20", stored.getModeStruct().getSoftnerDose());
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positive_button));
        // Only after the confirmation dialog's positive button does the setup screen finish with
        // RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(setup).getResultCode());
    }

    @Test
    public void autoDoseModeChangedToTwoDetergents() throws Exception {
        ApplianceSettingsActivity settings = settings("91000304", null);
        Screens.tap(settings.findViewById(R.id.autodose_configaration));
        SetupAutoDoseActivity setup = Screens.follow(SetupAutoDoseActivity.class);

        // The mode chooser is opened by hand from the started intent. Its result is handed to
        // setup through receiveResult, which calls setup's onActivityResult as a real return
        // would.
        Screens.tap(setup.findViewById(R.id.btn_change_mode));
        Intent choose = Screens.nextStarted();
        SelectAutoDoseActivity modes = (SelectAutoDoseActivity) Screens.open(choose);
        Screens.tap(modes.findViewById(R.id.layout_dual_detergent));
        Screens.tap(modes.findViewById(R.id.btn_continue));
        assertEquals("dual", shadowOf(modes).getResultIntent().getStringExtra(SelectAutoDoseActivity.AUTO_DOSE_TYPE));
        shadowOf(setup).receiveResult(choose, shadowOf(modes).getResultCode(), shadowOf(modes).getResultIntent());
        // Dual mode shows a second detergent row and hides the softener row.
        assertEquals(View.VISIBLE, setup.findViewById(R.id.layout_detergent_two).getVisibility());
        assertEquals(View.GONE, setup.findViewById(R.id.layout_softener).getVisibility());

        Screens.tap(setup.findViewById(R.id.layout_select_detergent_one));
        pick("Liquid detergent - standard");
        Screens.tap(setup.findViewById(R.id.layout_select_detergent_two));
        pick("Liquid detergent - concentrated");
        Screens.tap(setup.findViewById(R.id.btn_set));
        // The standard liquid goes to tank A as 60 and the concentrated one to tank B as 35, with
        // tank B's configuration at "5".
        Screens.waitFor(() -> "35".equals(machine.get("WM1", "AD_TankB_DetergentStandardDose")));
        assertEquals("60", machine.get("WM1", "AD_TankA_DetergentStandardDose"));
        assertEquals("5", machine.get("WM1", "AD_TankB_configuration"));
    }

    /** Linked auto-dose with "Eco detergent" at 45 in tank 1. */
    private static Autodose linkedEcoDetergent() {
        ModeStruct products = new ModeStruct();
        products.setDetergentName("Eco detergent");
        products.setDetergentDose("45");
        Autodose autodose = new Autodose();
        autodose.setAutoConfig("yes");
        autodose.setMode("linked");
        autodose.setModeStruct(products);
        return autodose;
    }

    @Test
    public void detergentDoseIsRaisedOneStep() throws Exception {
        ApplianceSettingsActivity settings = settings("91000303", linkedEcoDetergent());
        // The detergent dosing row is visible once a linked auto-dose record is attached.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.layout_detergent_dosing).getVisibility());

        Screens.tap(settings.findViewById(R.id.layout_detergent_dosing));
        DetergentDoseActivity dose = Screens.follow(DetergentDoseActivity.class);
        assertEquals("Eco detergent", text(dose, R.id.et_detergent_brand_one));
        // After one tap on the plus button and Set, tank 1's dose on the washer must read "45".
        Screens.tap(dose.findViewById(R.id.ib_add_detergent_dosage_one));
        Screens.tap(dose.findViewById(R.id.btn_set));
        Screens.waitFor(() -> "45".equals(machine.get("WM1", "MaxDetergent1Dose")));
    }

    @Test
    public void anUnsetDetergentDoseIsRaisedFromTheMinimum() throws Exception {
        ApplianceSettingsActivity settings = settings("91000305", linkedEcoDetergent());
        // Writes 65535 as the washer's tank 1 dose. The next line waits until the app's parsed
        // fabric config, keyed "91000305/HaclV4/WM1", holds it, so the dose screen opens with that
        // value.
        machine.set("WM1", "MaxDetergent1Dose", "65535");
        Screens.waitFor(() -> "65535".equals(FabricConfigParsing.fabricList.get("91000305/HaclV4/WM1").getDetergentDose1().getValue()));

        Screens.tap(settings.findViewById(R.id.layout_detergent_dosing));
        DetergentDoseActivity dose = Screens.follow(DetergentDoseActivity.class);
        Screens.tap(dose.findViewById(R.id.ib_add_detergent_dosage_one));
        Screens.tap(dose.findViewById(R.id.btn_set));
        // One step up from this value must send 15, not a step above 65535.
        Screens.waitFor(() -> "15".equals(machine.get("WM1", "MaxDetergent1Dose")));
    }
}
