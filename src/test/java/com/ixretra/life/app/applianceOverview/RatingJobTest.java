/*
 * Each test registers a washer under its own serial and MAC on the simulated cloud, opens the
 * washer's overview from the home page, then makes the machine finish one cycle by setting its
 * running state and time to end and ticking its clock. Both tests wait for the rating sheet and
 * set its stars directly. A low rating hands off to the reasons screen, where a reason is chosen
 * and submitted. A high rating is submitted from the sheet itself. Each test ends by waiting for a
 * "success" message logged under the RatingApi tag.
 */
package com.ixretra.life.app.applianceOverview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixretra.life.app.DeviceApplication;
import com.ixretra.life.app.splash.Screens;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.stubs.ecp.EcpCloud;
import com.ixretra.stubs.ecp.SimulatedAppliance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * R1: a washer's fifth cycle ends while its overview is open; the rating sheet asks for stars, a
 * low rating opens the reasons screen, and the chosen reason is sent with the cycle count; a high
 * rating is sent from the sheet itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class)
public class RatingJobTest {

    @Test
    public void aLowRatingAfterTheFifthCycleSendsTheReason() throws Exception {
        // The counter starts at 44, so the one cycle finished below makes it 45, the number the
        // reasons screen's event extra must carry.
        SimulatedAppliance machine = EcpCloud.get().addAppliance("WM", "914550601", "00", "91000101", "A0B1C2000101");
        machine.set("WM1", "TotalCycleCounter", "44");
        AllTypeAppliances washer = FromHome.washer();
        // The profile's washer is given the serial and MAC of the machine just added instead of
        // the default washer's.
        washer.setMachineSrNo("91000101");
        washer.setMac("A0B1C2000101");
        OverViewActivity overview = FromHome.washerOverview(washer);

        // A cycle started on the machine runs to its end: the counter reaches 45.
        machine.set("WM1", "ApplianceState", "2");
        // The tick below covers the same 60 given as time to end, so the cycle runs out.
        machine.set("WM1", "TimeToEnd", "60");
        machine.tick(60);
        // The latest dialog must also contain a rating bar, since the screen can show other
        // dialogs first.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.ratingBar) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();

        ((RatingBar) sheet.findViewById(R.id.ratingBar)).setRating(2);
        // Setting two stars is enough to start the reasons screen; no tap on the sheet comes
        // first.
        Intent reasons = Screens.nextStarted();
        assertEquals(RatingBarActivity.class.getName(), reasons.getComponent().getClassName());
        // The event is the appliance's SDI, its serial and the counter after the cycle: WM,
        // 91000101 and 45 joined by underscores.
        assertEquals("WM_91000101_45", reasons.getStringExtra("event"));
        assertFalse(sheet.isShowing());

        RatingBarActivity rating = (RatingBarActivity) Screens.open(reasons);
        TextView submit = rating.findViewById(R.id.button_submit);
        // Choosing a reason is what enables the submit button checked next.
        Screens.tap(rating.findViewById(R.id.Wrinkles));
        assertTrue(submit.isEnabled());
        Screens.tap(submit);
        assertEquals(rating.getString(R.string.rating_thanks_title), ((TextView) rating.findViewById(R.id.title)).getText().toString());
        // The send completes off the test's thread, so the test polls the log.
        Screens.waitFor(() -> ShadowLog.getLogsForTag("RatingApi").stream().anyMatch(l -> "success".equals(l.msg)));
    }

    @Test
    public void aHighRatingIsSentFromTheSheet() throws Exception {
        // Starting at 49, the finished cycle is the fiftieth, which also brings up the sheet.
        SimulatedAppliance machine = EcpCloud.get().addAppliance("WM", "914550601", "00", "91000102", "A0B1C2000102");
        machine.set("WM1", "TotalCycleCounter", "49");
        AllTypeAppliances washer = FromHome.washer();
        washer.setMachineSrNo("91000102");
        washer.setMac("A0B1C2000102");
        FromHome.washerOverview(washer);
        machine.set("WM1", "ApplianceState", "2");
        machine.set("WM1", "TimeToEnd", "60");
        machine.tick(60);
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.ratingBar) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        TextView submit = sheet.findViewById(R.id.button_submit);

        ((RatingBar) sheet.findViewById(R.id.ratingBar)).setRating(5);
        // With five stars, submit is enabled on the sheet and no reasons screen is started.
        assertTrue(submit.isEnabled());
        Screens.tap(submit);
        assertEquals(sheet.getContext().getString(R.string.rating_thanks_title), ((TextView) sheet.findViewById(R.id.title)).getText().toString());
        // After submitting, the same sheet shows the thanks title and its got-it button.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.got_it).getVisibility());
        Screens.waitFor(() -> ShadowLog.getLogsForTag("RatingApi").stream().anyMatch(l -> "success".equals(l.msg)));
    }
}
