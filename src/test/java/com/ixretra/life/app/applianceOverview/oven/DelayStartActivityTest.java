/*
 * Drives DelayStartActivity through its custom-time path and checks the seconds-from-now it
 * returns. open() passes an appliance code, a cycle length in seconds and a mode, picks a clock
 * time some minutes ahead and taps set. start() then checks the result code and reads the "start"
 * extra.
 */
package com.ixretra.life.app.applianceOverview.oven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TimePicker;

import com.ixretra.life.app.appConstants.Constants;
import com.ixretra.life.dev.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Calendar;

/** F7 / O5 rules: the delayed start is the chosen clock time as seconds from now, checked against the cycle length. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DelayStartActivityTest {

    private DelayStartActivity open(String sdi, String cycleSeconds, String mode, int minutesFromNow) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DelayStartActivity.class);
        intent.putExtra("applianceSdi", sdi);
        intent.putExtra("endTime1", cycleSeconds);
        intent.putExtra("endTime", "10:00");
        intent.putExtra("modeName", mode);
        ActivityController<DelayStartActivity> controller = Robolectric.buildActivity(DelayStartActivity.class, intent).setup();
        DelayStartActivity activity = controller.get();
        activity.findViewById(R.id.layout_time_custom).performClick();
        // The picker keeps only hours and minutes, so the current seconds are lost, and the
        // activity measures from a slightly later moment. Each check therefore allows a 120-second
        // window below the exact value: 120 minutes must give a start in (7080, 7200].
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, minutesFromNow);
        TimePicker picker = activity.findViewById(R.id.timePicker);
        picker.setHour(at.get(Calendar.HOUR_OF_DAY));
        picker.setMinute(at.get(Calendar.MINUTE));
        activity.findViewById(R.id.button_set).performClick();
        return activity;
    }

    private long start(DelayStartActivity activity) {
        assertEquals(Constants.OVEN_DELAY_START_RESULT_CODE, shadowOf(activity).getResultCode());
        return Long.parseLong(shadowOf(activity).getResultIntent().getStringExtra("start"));
    }

    @Test
    public void aStartAfterTheCycleLengthIsSentAsSecondsFromNow() {
        DelayStartActivity activity = open("WM", "3600", "", 120);
        assertTrue(activity.isFinishing());
        long start = start(activity);
        assertTrue(String.valueOf(start), start > 7200 - 120 && start <= 7200);
    }

    @Test
    public void tooEarlyIsPushedToTheNextDayOnlyForAWasherDryerNotWashing() {
        // A washer-dryer in Dry mode with a 3600-second cycle, asked to start 1800 seconds away,
        // is too soon for its cycle, so its start moves a day on: at most 1800 + 86400 = 88200.
        long start = start(open("WD", "3600", "Dry", 30));
        assertTrue(String.valueOf(start), start > 1800 - 120 + 86400 && start <= 1800 + 86400);

        // The same early time on a washer is not accepted, and the chooser stays open.
        DelayStartActivity washer = open("WM", "3600", "", 30);
        assertFalse(washer.isFinishing());
    }

    @Test
    public void anOvenTakesAnyTime() {
        // An oven gets no cycle length or mode, so 30 minutes ahead comes back as about 1800
        // seconds.
        long start = start(open("OV", null, null, 30));
        assertTrue(String.valueOf(start), start > 1800 - 120 && start <= 1800);
    }
}
