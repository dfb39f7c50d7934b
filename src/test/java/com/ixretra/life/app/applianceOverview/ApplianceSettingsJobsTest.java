/*
 * Opens a simulated washer's overview from the home page, then its settings screen, and checks
 * that taps on the screens change values on the machine or on the stored profile. overview adds
 * the washer to EcpCloud and keeps the machine and its AllTypeAppliances in fields for later
 * checks. openSettings clicks the overview's menu item and opens the activity it started. Each
 * step taps a view and then polls with Screens.waitFor until the machine or the screen shows the
 * expected value.
 */
package com.ixretra.life.app.applianceOverview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixretra.life.app.DeviceApplication;
import com.ixretra.life.app.applianceOverview.applianceInformation.ApplianceInformationActivity;
import com.ixretra.life.app.applianceOverview.applianceSettings.ApplianceSettingsActivity;
import com.ixretra.life.app.homePage.HomeEntry;
import com.ixretra.life.app.homePage.HomePageActivity;
import com.ixretra.life.app.splash.Screens;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.usecase.user.GetLocalProfile;
import com.ixretra.stubs.ecp.EcpCloud;
import com.ixretra.stubs.ecp.SimulatedAppliance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The washer's settings (S1), its information (S3) and removing it (S4), from the settings icon of
 * its overview opened from the home page, on a simulated washer of the platform cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class)
public class ApplianceSettingsJobsTest {

    /**
     * Both fields are set by overview, so a test must call it before reading them.
     */
    private SimulatedAppliance machine;
    private AllTypeAppliances washer;

    private OverViewActivity overview(String serial) throws Exception {
        // The MAC is "A0B1C2" followed by the serial from its third character, so "91000201" gives
        // "A0B1C2000201"; the same MAC goes into the AllTypeAppliances.
        machine = EcpCloud.get().addAppliance("WM", "914550601", "00", serial, "A0B1C2" + serial.substring(2));
        washer = FromHome.washer();
        washer.setMachineSrNo(serial);
        washer.setMac("A0B1C2" + serial.substring(2));
        return FromHome.washerOverview(washer);
    }

    private static ApplianceSettingsActivity openSettings(OverViewActivity overview) {
        // The settings icon is the menu item with id action_close; the intent it starts is taken
        // and opened as the settings screen.
        shadowOf(overview).clickMenuItem(R.id.action_close);
        Intent settings = Screens.nextStarted();
        return (ApplianceSettingsActivity) Screens.open(settings);
    }

    /** A finger's tap on a switch: pressed while it toggles. */
    private static void press(CompoundButton button) {
        button.setPressed(true);
        button.performClick();
        button.setPressed(false);
        Screens.waitFor(() -> true);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsSwitchTheChildLockAndTheCycleEndBuzzer() throws Exception {
        ApplianceSettingsActivity settings = openSettings(overview("91000201"));
        CompoundButton childLock = settings.findViewById(R.id.child_lock_switch);
        assertEquals(View.VISIBLE, childLock.getVisibility());

        press(childLock);
        // The switch is checked only after the machine reports UiLockMode "1".
        Screens.waitFor(() -> "1".equals(machine.get("WM1", "UiLockMode")));
        assertTrue(childLock.isChecked());

        Screens.tap(settings.findViewById(R.id.layout_cycle_end_buzzer));
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView steps = sheet.findViewById(R.id.recyclerView);
        // The sheet's list binds its rows later, so the test waits until position 0 has a holder
        // before reading it.
        Screens.waitFor(() -> steps.findViewHolderForAdapterPosition(0) != null);
        // The buzzer's steps by their names: Off, On.
        TextView off = steps.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.product_feedback);
        assertEquals("Off", off.getText().toString());
        Screens.tap(off);
        // Tapping "Off" must set EndOfCycleSound to "0" on the machine.
        Screens.waitFor(() -> "0".equals(machine.get("WM1", "EndOfCycleSound")));

        settings.onBackPressed();
        // Leaving settings with back sets RESULT_OK on the activity.
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
    }

    @Test
    public void informationShowsTheWashersNetworkAndRemovingItGoesHome() throws Exception {
        ApplianceSettingsActivity settings = openSettings(overview("91000202"));
        Screens.tap(settings.findViewById(R.id.applaince_information));
        ApplianceInformationActivity info = Screens.follow(ApplianceInformationActivity.class);
        assertEquals("91000202", text(info, R.id.serial_no_value));
        // The date is shown as day-month-year.
        assertEquals("05-03-2024", text(info, R.id.reg_date_value));
        // What the washer's network module reports.
        Screens.waitFor(() -> "HomeNetwork".equals(text(info, R.id.ssid_value)));
        assertEquals("192.168.1.57", text(info, R.id.ip_address_value));
        assertEquals("3.2.1", text(info, R.id.firmware_value));

        Screens.tap(info.findViewById(R.id.remove_btn));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(info.getString(R.string.remove_appliance_dialog_title), ((TextView) confirm.findViewById(R.id.title)).getText().toString());
        Screens.tap(confirm.findViewById(R.id.positive_button));

        // Confirming the removal starts the home page.
        Intent home = Screens.nextStarted();
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
        // After removal, the first registered appliance in the local profile has onBoardStatus
        // "hidden" and ecpRegistered "unknown".
        AllTypeAppliances stored = HomeEntry.profile().getRegisteredAppliances().get(0);
        assertEquals("hidden", stored.getOnBoardStatus());
        assertEquals("unknown", stored.getEcpRegistered());
    }
}
