/*
 * Checks the rules under the AC screens on Robolectric, with no device attached. A status reply
 * built through AcScreens.put is read back as strings. Temperatures convert between scales inside
 * limits set on BLSettings. A weekly task goes out as a time string and comes back as one
 * ScheduleInfo per day. Countdown timers are parsed from, and written to, the pipe-separated timer
 * value. The BLSettings limits are static, so they stay set after the temperature test.
 */
package com.ixretra.aircondition;

import static com.ixretra.aircondition.AcScreens.put;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import cn.com.broadlink.sdk.data.controller.BLPeriodInfo;
import cn.com.broadlink.sdk.data.controller.BLStdData;
import cn.com.broadlink.sdk.result.controller.BLStdControlResult;

import com.alibaba.fastjson.JSON;
import com.ixretra.aircondition.activity.device.DeviceTimerActivity;
import com.ixretra.aircondition.common.ACCommonUtils;
import com.ixretra.aircondition.common.app.BLSettings;
import com.ixretra.aircondition.data.DeviceStatusInfo;
import com.ixretra.aircondition.data.PeriodQueryResult;
import com.ixretra.aircondition.data.ScheduleInfo;
import com.ixretra.aircondition.data.TimerInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** The rules the AC screens rest on: reading an AC's reply, temperatures, schedules and timers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AcRulesTest {

    @Test
    public void anAcReplyIsReadAsTextAndUnreportedValuesAreEmpty() {
        BLStdControlResult reply = new BLStdControlResult();
        BLStdData data = new BLStdData();
        // Numbers go in as the SDK carries them and are expected back as text, so 26 reads as
        // "26".
        put(data, "temp", 26);
        put(data, "modelnumber", "ESV12CRU-A1");
        // A null value reads back as an empty string, the same as ac_pwr, which is never put at
        // all.
        put(data, "ac_timingtime", null);
        reply.setData(data);

        DeviceStatusInfo status = new DeviceStatusInfo(reply);

        assertEquals("26", status.getTemp());
        assertEquals("ESV12CRU-A1", status.getModelNumber());
        assertEquals("", status.getAc_timingtime());
        assertEquals("", status.getAc_pwr());
        // A reply whose data was never set still yields an empty temp rather than failing.
        assertEquals("", new DeviceStatusInfo(new BLStdControlResult()).getTemp());
    }

    @Test
    public void temperaturesConvertTruncatedAndWithinTheAcsLimits() {
        Context context = RuntimeEnvironment.getApplication();
        // These limits are static fields, so they must be set before any conversion, and they stay
        // set for later tests in the same process.
        BLSettings.tempMinC = 16;
        BLSettings.tempMaxC = 32;
        BLSettings.tempMinF = 60;
        BLSettings.tempMaxF = 90;
        // 26 °C is 78.8 °F, and the expected 78 drops the fraction rather than rounding it up.
        assertEquals(78, ACCommonUtils.tempC2F(26));
        assertEquals(90, ACCommonUtils.tempC2F(32));
        // 10 °C is 50 °F, which is below tempMinF, so the result is raised to 60; in the same way
        // 50 °F is 10 °C and comes back as tempMinC, 16.
        assertEquals(60, ACCommonUtils.tempC2F(10));
        assertEquals(25, ACCommonUtils.tempF2C(77));
        assertEquals(16, ACCommonUtils.tempF2C(50));
        // The unit is looked up from the label string the screen shows, so the app's resources are
        // needed: the Fahrenheit label gives "2" and the centigrade label gives "1".
        assertEquals("2", ACCommonUtils.getAcTempUnit(context.getString(R.string.str_device_fahrenheit), context));
        assertEquals("1", ACCommonUtils.getAcTempUnit(context.getString(R.string.str_device_centigrade), context));
    }

    @Test
    public void aWeeklyTaskIsWrittenAndReadBackOneEntryPerDay() {
        BLPeriodInfo period = new BLPeriodInfo();
        period.setRepeat(Arrays.asList(1, 3));
        period.setHour(7);
        period.setMin(5);
        // Minute 5 and hour 7 land in the second and third fields, the repeat days are joined by a
        // comma in the sixth, and the other fields are left as wildcards.
        String time = ACCommonUtils.getTimer(period);
        assertEquals("0_5_7_*_*_1,3_*", time);

        String reply = "{\"status\":0,\"data\":{\"did\":\"d-1\",\"total\":1,\"timerlist\":[{\"id\":4,\"time\":\"" + time + "\","
                + "\"cmd\":{\"params\":[\"ac_pwr\",\"ac_mode\",\"ac_mark\",\"temp\",\"tempunit\"],"
                + "\"vals\":[[{\"val\":1,\"idx\":1}],[{\"val\":0,\"idx\":1}],[{\"val\":2,\"idx\":1}],[{\"val\":24,\"idx\":1}],[{\"val\":1,\"idx\":1}]]}}]}}";
        List<ScheduleInfo> entries = ACCommonUtils.getAcSchedule(JSON.parseObject(reply, PeriodQueryResult.class).getData());

        // Two repeat days in one task become two entries, with the days zero-padded to two digits
        // and each entry keeping the task id 4 as its index.
        assertEquals(2, entries.size());
        assertEquals("01", entries.get(0).getDay());
        assertEquals("03", entries.get(1).getDay());
        assertEquals("07", entries.get(1).getHour());
        assertEquals("05", entries.get(1).getMinute());
        assertEquals("24", entries.get(1).getTemp());
        assertEquals(4, entries.get(1).getIndex());
        assertEquals(1, ACCommonUtils.getAcScheduleByDay(entries, 3).size());
    }

    @Test
    public void aScheduleEntryKeepsItsSixteenCharacterLayout() {
        // The minute is read from characters 4–5 ("30") and the temp from characters 10–11 ("24"),
        // and the whole string is kept unchanged.
        ScheduleInfo entry = ACCommonUtils.getAcScheduleInfo("0207300102240100");
        assertEquals("0207300102240100", entry.getSchInfo());
        assertEquals("30", entry.getMinute());
        assertEquals("24", entry.getTemp());
    }

    @Test
    public void countdownTimersAreReadSkippingUnsetOnesAndWrittenAsTimeAndPower() {
        Context context = RuntimeEnvironment.getApplication();
        DeviceStatusInfo status = new DeviceStatusInfo();
        status.setTimer("0830|01|0715|00");
        // Each group is a time then a power; both times are set, so two timers come back, with the
        // 0715 group first and the 0830 group's power 01 second.
        List<TimerInfo> two = ACCommonUtils.getAcTimer(status, context);
        assertEquals("07", two.get(0).getHour());
        assertEquals("01", two.get(1).getPower());

        // A 0000 time marks an unset timer and is skipped, leaving only the 0130 one.
        status.setTimer("0000|00|0130|01");
        List<TimerInfo> one = ACCommonUtils.getAcTimer(status, context);
        assertEquals(1, one.size());
        assertEquals("30", one.get(0).getMinute());

        // Hour and minute are each written as two digits and the power flag as 00 or 01; a single
        // group written this way reads back as one timer.
        assertEquals("0130|00", DeviceTimerActivity.timerValue(1, 30, false));
        status.setTimer(DeviceTimerActivity.timerValue(2, 5, true));
        assertEquals("05", ACCommonUtils.getAcTimer(status, context).get(0).getMinute());
    }
}
