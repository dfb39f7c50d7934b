package com.ixretra.aircondition;

import static com.ixretra.aircondition.AcScreens.acState;
import static com.ixretra.aircondition.AcScreens.put;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.com.broadlink.sdk.BLLet;
import cn.com.broadlink.sdk.data.controller.BLStdData;

import com.ixretra.aircondition.activity.DataReportActivity;
import com.ixretra.aircondition.activity.DeviceChangeModelActivity;
import com.ixretra.aircondition.activity.DeviceFanActivity;
import com.ixretra.aircondition.activity.DeviceModeActivity;
import com.ixretra.aircondition.activity.ScheduleMoreActivity;
import com.ixretra.aircondition.activity.ScheduleSetActivity;
import com.ixretra.aircondition.activity.SchedulerTimeActivity;
import com.ixretra.aircondition.activity.config.ErrorcodeQRActivity;
import com.ixretra.aircondition.activity.device.DeviceControlActivity;
import com.ixretra.aircondition.activity.device.DeviceSettingActivity;
import com.ixretra.aircondition.activity.device.DeviceTempUnitActivity;
import com.ixretra.aircondition.activity.device.DeviceTimerActivity;
import com.ixretra.aircondition.activity.device.DeviceTimerEmptyActivity;
import com.ixretra.aircondition.activity.device.ErrorcodeActivity;
import com.ixretra.aircondition.activity.device.ScheduleTempActivity;
import com.ixretra.aircondition.activity.device.SchedulerListActivity;
import com.ixretra.aircondition.common.ACCommonUtils;
import com.ixretra.aircondition.data.PeriodTaskInfo;
import com.ixretra.aircondition.data.TimerListInfo;
import com.ixretra.life.app.DeviceApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * The control screen's jobs (J17, J19-J27) as the AC card opens it, on an AC state as the SDK
 * returns it: every change is sent to the SDK stand-in, which refuses it (unlicensed), and each
 * screen shows that refusal and keeps the AC's last state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class)
public class AcControlJobsTest {

    private Context app;
    private String refused;
    private final AcScreens screens = new AcScreens();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        refused = app.getString(R.string.air_err_license);
        AirApplication.scheduleMap.clear();
        AirApplication.mPeriodTaskInfo = null;
    }

    @After
    public void tearDown() {
        screens.closeAll();
    }

    /** The control screen as the AC card opens it. */
    private DeviceControlActivity control() {
        return screens.open(DeviceControlActivity.class, new Intent(app, DeviceControlActivity.class)
                .putExtra("deviceDid", "d-1").putExtra("deviceName", "Bedroom").putExtra("language", "en"));
    }

    /** The AC's weekly task list as the SDK's dev_subdev_timer query answered it. */
    private static void weeklyTasks(boolean withOne) {
        PeriodTaskInfo tasks = new PeriodTaskInfo();
        tasks.setDid("d-1");
        ArrayList<TimerListInfo> list = new ArrayList<TimerListInfo>();
        if (withOne) {
            TimerListInfo task = new TimerListInfo();
            task.setId(3);
            task.setTime("0_30_7_*_*_0,1,2,3,4,5,6_*");
            BLStdData cmd = new BLStdData();
            put(cmd, "ac_pwr", 1);
            put(cmd, "ac_mode", 0);
            put(cmd, "ac_mark", 0);
            put(cmd, "temp", 23);
            put(cmd, "tempunit", 1);
            task.setCmd(cmd);
            list.add(task);
        }
        tasks.setTimerlist(list);
        tasks.setTotal(list.size());
        AirApplication.scheduleMap.put("d-1", tasks);
    }

    @Test
    public void anAcFaultShowsOnTheControlScreenAndLeadsToItsCodeAndTheSupportLink() throws Exception {
        acState(5);
        DeviceControlActivity screen = control();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.error_layout).getVisibility());

        screen.findViewById(R.id.error_layout).performClick();
        ErrorcodeActivity error = screens.next(screen, ErrorcodeActivity.class);
        assertEquals(ACCommonUtils.getErrorCode("5"), error.getIntent().getStringExtra("INTENT_ERRORCODE"));
        error.findViewById(R.id.qrcodelink_tv).performClick();
        screens.next(error, ErrorcodeQRActivity.class);
    }

    @Test
    public void aNewTemperatureAndModeAreSentAndTheRefusalRestoresTheAcsState() throws Exception {
        acState(0);
        final DeviceControlActivity screen = control();
        final TextView temp = (TextView) screen.findViewById(R.id.temp_tv);

        screen.findViewById(R.id.arrow_right_iv).performClick();
        assertEquals("25", temp.getText().toString());
        AcScreens.waitFor(() -> "24".equals(temp.getText().toString()));
        assertEquals("24", temp.getText().toString());

        String modeShown = ((TextView) screen.findViewById(R.id.mode_tv)).getText().toString();
        screen.findViewById(R.id.mode_layout).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        final GridView grid = (GridView) menu.findViewById(R.id.air_menu_grid);
        int heat = 2; // auto, cool, heat, dry, fan
        assertEquals(refused, AcScreens.toastAfter(() ->
                grid.performItemClick(grid.getAdapter().getView(heat, null, grid), heat, heat)));
        assertEquals(modeShown, ((TextView) screen.findViewById(R.id.mode_tv)).getText().toString());
        assertEquals("0", AirApplication.mDeviceStatusInfo.getAc_mode());
    }

    @Test
    public void theModeMenuListsTheSameModesEachTimeItOpens() throws Exception {
        acState(0);
        DeviceControlActivity screen = control();
        screen.findViewById(R.id.mode_layout).performClick();
        Dialog first = ShadowDialog.getLatestDialog();
        int modes = ((GridView) first.findViewById(R.id.air_menu_grid)).getAdapter().getCount();
        first.dismiss();
        screen.findViewById(R.id.mode_layout).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        assertEquals(modes, ((GridView) second.findViewById(R.id.air_menu_grid)).getAdapter().getCount());
    }

    @Test
    public void theWeeklyScheduleOpensTheEditorWhenEmptyWhoseTaskTheSdkRefuses() throws Exception {
        acState(0);
        weeklyTasks(false);
        DeviceControlActivity screen = control();
        AcScreens.waitFor(() -> AirApplication.mPeriodTaskInfo != null);

        screen.findViewById(R.id.schedule_layout).performClick();
        final ScheduleSetActivity editor = screens.next(screen, ScheduleSetActivity.class);
        assertEquals(refused, AcScreens.toastAfter(() -> editor.findViewById(R.id.air_schedule_save).performClick()));
        assertEquals(0, AirApplication.mPeriodTaskInfo.getTotal());
    }

    /** The schedule list of an AC that is off, with one weekday task, opened from its control screen. */
    private SchedulerListActivity scheduleList() throws Exception {
        acState(0);
        weeklyTasks(true);
        DeviceControlActivity screen = control();
        AcScreens.waitFor(() -> AirApplication.mPeriodTaskInfo != null);
        screen.findViewById(R.id.schedule_layout).performClick();
        return screens.next(screen, SchedulerListActivity.class);
    }

    @Test
    public void theScheduleListShowsTheDaysTaskAndItsAssistantWritesTheTimingStringTheSdkRefuses() throws Exception {
        SchedulerListActivity list = scheduleList();
        assertEquals(1, ((ListView) list.findViewById(R.id.schedule_listview)).getAdapter().getCount());

        list.findViewById(R.id.air_schedule_assistant).performClick();
        SchedulerTimeActivity time = screens.next(list, SchedulerTimeActivity.class);
        assertEquals(app.getString(R.string.str_schedule_weekday), ((TextView) time.findViewById(R.id.week_tv)).getText().toString());
        ((NumberPicker) time.findViewById(R.id.hour_picker)).setValue(7);
        ((NumberPicker) time.findViewById(R.id.minute_picker)).setValue(15);
        time.findViewById(R.id.btn_next).performClick();
        final ScheduleTempActivity temp = screens.next(time, ScheduleTempActivity.class);
        assertEquals("0715", temp.getIntent().getStringExtra("INTENT_SCHEDULE_TIME"));
        assertEquals(BLLet.STATUS_LICENSE_INVALID + ": " + BLLet.MSG_LICENSE_INVALID,
                AcScreens.toastAfter(() -> temp.findViewById(R.id.btn_next).performClick()));
        assertEquals("01|00", AirApplication.mDeviceStatusInfo.getAc_timingtime());

        list.findViewById(R.id.air_title_right).performClick();
        final ScheduleMoreActivity more = screens.next(list, ScheduleMoreActivity.class);
        final CheckBox enabled = (CheckBox) more.findViewById(R.id.sch_switch);
        assertTrue(enabled.isChecked());
        assertEquals(refused, AcScreens.toastAfter(() -> enabled.performClick()));
        assertTrue(enabled.isChecked());
    }

    @Test
    public void theScheduledTasksModeAndSpeedPickersListTheAcsModesAndSpeedsEachTimeTheyOpen() throws Exception {
        SchedulerListActivity list = scheduleList();
        list.findViewById(R.id.air_schedule_assistant).performClick();
        SchedulerTimeActivity time = screens.next(list, SchedulerTimeActivity.class);
        time.findViewById(R.id.btn_next).performClick();
        ScheduleTempActivity temp = screens.next(time, ScheduleTempActivity.class);
        for (int visit = 0; visit < 2; visit++) {
            temp.findViewById(R.id.mode_layout).performClick();
            ListView modes = (ListView) screens.next(temp, DeviceModeActivity.class).findViewById(R.id.mode_list);
            assertEquals(5, modes.getCount() - modes.getHeaderViewsCount() - modes.getFooterViewsCount()); // auto, cool, heat, dry, fan
            temp.findViewById(R.id.fan_layout).performClick();
            ListView speeds = (ListView) screens.next(temp, DeviceFanActivity.class).findViewById(R.id.fan_list);
            assertEquals(4, speeds.getCount() - speeds.getHeaderViewsCount() - speeds.getFooterViewsCount()); // auto, low, medium, high
        }
    }

    @Test
    public void aCountdownTimerIsSetFromTheEmptyTimerScreenAndTheSdkRefusesIt() throws Exception {
        acState(0);
        DeviceControlActivity screen = control();
        screen.findViewById(R.id.timer_layout).performClick();
        DeviceTimerEmptyActivity empty = screens.next(screen, DeviceTimerEmptyActivity.class);
        empty.findViewById(R.id.btn_add_more).performClick();
        final DeviceTimerActivity timer = screens.next(empty, DeviceTimerActivity.class);
        ((NumberPicker) timer.findViewById(R.id.air_timer_hour)).setValue(1);
        ((NumberPicker) timer.findViewById(R.id.air_timer_minute)).setValue(30);

        assertEquals(refused, AcScreens.toastAfter(() -> timer.findViewById(R.id.air_timer_save).performClick()));
        assertEquals("0000|00|0000|00", AirApplication.mDeviceStatusInfo.getTimer());
    }

    @Test
    public void theAcSettingsSendUnitAndUsageDataWhichTheSdkRefusesAndCannotListModels() throws Exception {
        acState(0);
        DeviceControlActivity screen = control();
        screen.findViewById(R.id.air_title_right).performClick();
        DeviceSettingActivity settings = screens.next(screen, DeviceSettingActivity.class);

        settings.findViewById(R.id.temp_unit_tv).performClick();
        DeviceTempUnitActivity unit = screens.next(settings, DeviceTempUnitActivity.class);
        final ListView units = (ListView) unit.findViewById(R.id.tempunit_list);
        assertEquals(refused, AcScreens.toastAfter(() ->
                units.performItemClick(units.getAdapter().getView(1, null, units), 1, 1)));
        assertEquals("1", AirApplication.mDeviceStatusInfo.getTempunit());

        settings.findViewById(R.id.air_data_report_tv).performClick();
        final DataReportActivity report = screens.next(settings, DataReportActivity.class);
        assertTrue(!((CheckBox) report.findViewById(R.id.dataReport_switch)).isChecked());
        ((CheckBox) report.findViewById(R.id.dataReport_switch)).setChecked(true);
        assertEquals(refused, AcScreens.toastAfter(() -> report.findViewById(R.id.btn_confirm).performClick()));

        String noModels = AcScreens.toastAfter(() -> {
            settings.findViewById(R.id.change_model_tv).performClick();
            try {
                screens.next(settings, DeviceChangeModelActivity.class);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(app.getString(R.string.str_err_network), noModels);

        ShadowAlertDialog.reset();
        settings.findViewById(R.id.firmware_update_tv).performClick();
        assertEquals(app.getString(R.string.str_firmware_update_msg),
                shadowOf(AcScreens.answerAlert(0)).getMessage().toString());
        assertEquals(null, shadowOf(settings).peekNextStartedActivity());
    }
}
