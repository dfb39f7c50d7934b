/*
 * onCreate builds the editor: seven day boxes, hour and minute pickers, and mode, fan and
 * temperature pickers whose positions index the MODES and MARKS tables. It then fills them from
 * the cached task list or from defaults. Saving turns the checked days and the time into a period
 * and the pickers into standard data, then sends both to the AC on a background task. On success,
 * that same task pages through the AC's list with readTasks and refreshes the shared cache before
 * the screen closes. readTasks is static and package-visible, so other screens can refresh the
 * cache the same way.
 */
package com.ixretra.aircondition.activity;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import cn.com.broadlink.sdk.BLLet;
import cn.com.broadlink.sdk.data.controller.BLPeriodInfo;
import cn.com.broadlink.sdk.data.controller.BLStdData;
import cn.com.broadlink.sdk.param.controller.BLConfigParam;
import cn.com.broadlink.sdk.result.controller.BLQueryTaskResult;

import com.alibaba.fastjson.JSON;
import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.R;
import com.ixretra.aircondition.common.ACCommonUtils;
import com.ixretra.aircondition.common.BLCommonUtils;
import com.ixretra.aircondition.common.app.BLNetworkErrorMsgUtils;
import com.ixretra.aircondition.common.app.BLSettings;
import com.ixretra.aircondition.common.app.BlAppDataUploadUtils;
import com.ixretra.aircondition.data.PeriodQueryInfo;
import com.ixretra.aircondition.data.PeriodQueryResult;
import com.ixretra.aircondition.data.PeriodTaskInfo;
import com.ixretra.aircondition.data.TimerListInfo;
import com.ixretra.aircondition.view.OnSingleClickListener;
import com.ixretra.aircondition.view.BLProgressDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Creates or edits one weekly task of the AC ("period task"): the days (Sunday 0 to Saturday 6),
 * the time, and what it sets: power, mode, fan speed and temperature (in the AC's unit).
 * A new task starts on the day given as INTENT_SCHEDULE_WEEK; an edited one (INTENT_CODE = its
 * id) starts from its values. After saving, the AC's task list is read again into
 * {@link AirApplication#mPeriodTaskInfo} and {@link AirApplication#scheduleMap}.
 */
public class ScheduleSetActivity extends TitleActivity {

    /**
     * Indexed by day number, 0 Sunday to 6 Saturday, matching both the box order and the numbers
     * in a task's repeat list.
     */
    private static final int[] DAY_NAMES = {R.string.str_schedule_sunday_abbr, R.string.str_schedule_monday_abbr,
            R.string.str_schedule_tuesday_abbr, R.string.str_schedule_wednesday_abbr, R.string.str_schedule_thursday_abbr,
            R.string.str_schedule_friday_abbr, R.string.str_schedule_saturday_abbr};
    /** Modes offered: cool, heat, dry, fan, auto. */
    private static final int[] MODES = {0, 1, 2, 3, 4};
    /** Fan speeds offered, in the order of the control screen. */
    private static final int[] MARKS = {0, 1, 6, 2, 7, 3, 4, 5};

    /**
     * Box d stands for day d; the save handler and initValues both rely on this position-to-day
     * mapping.
     */
    private final CheckBox[] dayBoxes = new CheckBox[7];
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;
    private NumberPicker modePicker;
    private NumberPicker markPicker;
    private NumberPicker tempPicker;
    private CheckBox powerBox;
    /**
     * -1 marks a new task; initValues sets it to the edited task's id only when that id is found
     * in the cached list.
     */
    private int taskId = -1;
    /**
     * Copied from the AC's cached status, or "1" when none is cached; "2" selects the F range and
     * defaults, anything else the C range.
     */
    private String tempUnit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.air_activity_schedule_set);
        setTitle(R.string.str_device_schedule, getResources().getColor(R.color.ixretra_blue));
        setTitleBackgroundColor(Color.WHITE);
        setBackIVisible(R.drawable.arrow_left);
        LinearLayout days = (LinearLayout) findViewById(R.id.air_schedule_days);
        for (int d = 0; d < 7; d++) {
            dayBoxes[d] = new CheckBox(this);
            dayBoxes[d].setText(DAY_NAMES[d]);
            days.addView(dayBoxes[d]);
        }
        hourPicker = picker(R.id.air_schedule_hour, 0, 23, null);
        minutePicker = picker(R.id.air_schedule_minute, 0, 59, null);
        String[] modeNames = new String[MODES.length];
        for (int i = 0; i < MODES.length; i++) {
            modeNames[i] = ACCommonUtils.getAcModeName(MODES[i], this);
        }
        // The mode and fan pickers hold positions 0 to n-1, not the AC's values: the names shown
        // come from the tables, and command() maps a position back through the same table.
        modePicker = picker(R.id.air_schedule_mode, 0, MODES.length - 1, modeNames);
        String[] markNames = new String[MARKS.length];
        for (int i = 0; i < MARKS.length; i++) {
            markNames[i] = ACCommonUtils.getAcMarkName(MARKS[i], this);
        }
        markPicker = picker(R.id.air_schedule_mark, 0, MARKS.length - 1, markNames);
        tempUnit = AirApplication.mDeviceStatusInfo == null ? "1" : AirApplication.mDeviceStatusInfo.getTempunit();
        boolean celsius = !"2".equals(tempUnit);
        tempPicker = picker(R.id.air_schedule_temp, celsius ? BLSettings.tempMinC : BLSettings.tempMinF,
                celsius ? BLSettings.tempMaxC : BLSettings.tempMaxF, null);
        powerBox = (CheckBox) findViewById(R.id.air_schedule_power);
        // Runs after every picker's range is set, so the values it sets fall inside those ranges.
        initValues();
        ((Button) findViewById(R.id.air_schedule_save)).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                // Collects the checked day numbers in ascending order; for example, Monday and
                // Friday checked gives [1, 5].
                List<Integer> repeat = new ArrayList<Integer>();
                for (int d = 0; d < 7; d++) {
                    if (dayBoxes[d].isChecked()) {
                        repeat.add(d);
                    }
                }
                // A task with no day is refused before anything is sent.
                if (repeat.isEmpty()) {
                    BLCommonUtils.toastShow(ScheduleSetActivity.this, R.string.str_device_day_select);
                    return;
                }
                BLPeriodInfo period = new BLPeriodInfo();
                period.setRepeat(repeat);
                period.setHour(hourPicker.getValue());
                period.setMin(minutePicker.getValue());
                // The timer string and the JSON command become params[0] and params[1] of
                // SaveTask; both are built here on the UI thread because they read the views.
                new SaveTask().executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR,
                        ACCommonUtils.getTimer(period), JSON.toJSONString(command()));
            }
        });
    }

    /**
     * Sets the range and, when names are given, shows them instead of the numbers; names must have
     * max - min + 1 entries, which the callers meet by using 0 to length-1.
     */
    private NumberPicker picker(int id, int min, int max, String[] names) {
        NumberPicker p = (NumberPicker) findViewById(id);
        p.setMinValue(min);
        p.setMaxValue(max);
        if (names != null) {
            p.setDisplayedValues(names);
        }
        BLCommonUtils.setNumberPickerDividerColor(p);
        return p;
    }

    private void initValues() {
        taskId = getIntent().getIntExtra("INTENT_CODE", -1);
        TimerListInfo task = null;
        PeriodTaskInfo tasks = AirApplication.mPeriodTaskInfo;
        if (taskId >= 0 && tasks != null && tasks.getTimerlist() != null) {
            // The loop has no break, so if ids repeat, the last match wins.
            for (TimerListInfo t : tasks.getTimerlist()) {
                if (t.getId() == taskId) {
                    task = t;
                }
            }
        }
        // With no match (a new task, an unknown id or no cache), the screen starts a fresh task
        // and resets taskId to -1, so saving does not pass a stale id.
        if (task == null) {
            taskId = -1;
            String day = getIntent().getStringExtra("INTENT_SCHEDULE_WEEK");
            // A missing day means Sunday, and an out-of-range number such as 9 also falls back to
            // box 0.
            int d = day == null ? 0 : Integer.parseInt(day);
            dayBoxes[d >= 0 && d < 7 ? d : 0].setChecked(true);
            powerBox.setChecked(true);
            // Defaults are power on and 77 for unit "2" or 25 otherwise; mode and fan stay at
            // position 0.
            tempPicker.setValue("2".equals(tempUnit) ? 77 : 25);
            return;
        }
        // Only parts 1, 2 and 5 of the underscore-separated time are read: minute, hour, and a
        // comma list of day numbers in which entries outside 0-6 are skipped.
        String[] time = task.getTime().split("_");
        minutePicker.setValue(Integer.parseInt(time[1]));
        hourPicker.setValue(Integer.parseInt(time[2]));
        for (String d : Arrays.asList(time[5].split(","))) {
            if (d.matches("[0-6]")) {
                dayBoxes[Integer.parseInt(d)].setChecked(true);
            }
        }
        BLStdData cmd = task.getCmd();
        // String.valueOf turns a missing value into "null", so a missing ac_pwr reads as off.
        powerBox.setChecked("1".equals(String.valueOf(BLCommonUtils.getParamVal(cmd, "ac_pwr"))));
        // indexOf returns 0 for an unknown or missing value, so such a task shows the first mode
        // or fan entry.
        modePicker.setValue(indexOf(MODES, BLCommonUtils.getParamVal(cmd, "ac_mode")));
        markPicker.setValue(indexOf(MARKS, BLCommonUtils.getParamVal(cmd, "ac_mark")));
        String temp = String.valueOf(BLCommonUtils.getParamVal(cmd, "temp"));
        // Only a whole number, possibly negative, is applied; otherwise the picker keeps the value
        // it already has.
        if (temp.matches("-?\\d+")) {
            tempPicker.setValue(Integer.parseInt(temp));
        }
    }

    /**
     * Compares as strings so that an Integer, a String or any other value type from the command
     * matches; for example, "6" finds position 2 in MARKS.
     */
    private static int indexOf(int[] values, Object value) {
        for (int i = 0; i < values.length; i++) {
            if (String.valueOf(values[i]).equals(String.valueOf(value))) {
                return i;
            }
        }
        return 0;
    }

    /** What the task sets on the AC, as standard data. */
    private BLStdData command() {
        // Each parameter name is paired with a one-element value list at the same index; the order
        // here only fixes the order in the JSON.
        BLStdData cmd = new BLStdData();
        add(cmd, "ac_pwr", powerBox.isChecked() ? 1 : 0);
        add(cmd, "ac_mode", MODES[modePicker.getValue()]);
        add(cmd, "ac_mark", MARKS[markPicker.getValue()]);
        add(cmd, "temp", tempPicker.getValue());
        // tempunit is sent as 2 when the cached unit is "2" and as 1 for anything else, matching
        // the picker's range.
        add(cmd, "tempunit", "2".equals(tempUnit) ? 2 : 1);
        return cmd;
    }

    /**
     * Appends to params and vals together so they stay the same length, which the pairing by index
     * depends on; each value gets index 1.
     */
    private static void add(BLStdData cmd, String name, int value) {
        ArrayList<BLStdData.Value> vals = new ArrayList<BLStdData.Value>();
        vals.add(new BLStdData.Value<Integer>(1, value));
        cmd.getParams().add(name);
        cmd.getVals().add(vals);
    }

    /** Reads the AC's task list (in pages of what it sends at once) into the cache. */
    static PeriodTaskInfo readTasks(String did) {
        BLConfigParam config = new BLConfigParam();
        PeriodQueryInfo query = new PeriodQueryInfo();
        // The first query starts at position 0; each later one starts at the count already held.
        query.setIndex(0);
        PeriodQueryResult result = JSON.parseObject(BLLet.Controller.dnaControl(did, null,
                JSON.toJSONString(query), "dev_subdev_timer", config), PeriodQueryResult.class);
        // A failed first read returns null and leaves both caches unchanged.
        if (result == null || result.getStatus() != 0 || result.getData() == null) {
            return null;
        }
        PeriodTaskInfo tasks = result.getData();
        // Loops until the list holds the total; a failed or empty page stops it, so a faulty reply
        // cannot loop forever, and the partial list is still cached. For example, with a total of
        // 12 in pages of 5, the queries start at 0, 5 and 10.
        while (tasks.getTimerlist().size() < tasks.getTotal()) {
            query.setIndex(tasks.getTimerlist().size());
            PeriodQueryResult more = JSON.parseObject(BLLet.Controller.dnaControl(did, null,
                    JSON.toJSONString(query), "dev_subdev_timer", config), PeriodQueryResult.class);
            if (more == null || more.getStatus() != 0 || more.getData() == null || more.getData().getTimerlist().isEmpty()) {
                break;
            }
            tasks.getTimerlist().addAll(more.getData().getTimerlist());
        }
        // Both the per-device map and the current-task cache get the same object.
        AirApplication.scheduleMap.put(did, tasks);
        AirApplication.mPeriodTaskInfo = tasks;
        return tasks;
    }

    private class SaveTask extends AsyncTask<String, Void, BLQueryTaskResult> {

        private BLProgressDialog mBlProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mBlProgressDialog = BLProgressDialog.createDialog(ScheduleSetActivity.this);
            mBlProgressDialog.show();
        }

        @Override
        protected BLQueryTaskResult doInBackground(String... params) {
            // Runs off the UI thread; taskId is the field as it stands at save time.
            BLQueryTaskResult result = BLLet.Controller.updateTask(AirApplication.mDid, null, taskId, params[0], params[1]);
            // The outcome is recorded whether or not the update succeeded.
            BlAppDataUploadUtils.recordDeviceControl(AirApplication.mDid, null, AirApplication.mPid,
                    params[0] + " " + params[1], result.getStatus(), result.getMsg());
            // Reading the list again before returning means the cache is current by the time
            // onPostExecute closes the screen.
            if (result.getStatus() == 0) {
                readTasks(AirApplication.mDid);
            }
            return result;
        }

        @Override
        protected void onPostExecute(BLQueryTaskResult result) {
            super.onPostExecute(result);
            mBlProgressDialog.dismiss();
            // Success closes the screen; a failure keeps it open with the inputs intact and shows
            // the message for the status code.
            if (result.getStatus() == 0) {
                back();
            } else {
                BLCommonUtils.toastShow(ScheduleSetActivity.this,
                        BLNetworkErrorMsgUtils.codeMessage(ScheduleSetActivity.this, result.getStatus()));
            }
        }
    }
}
