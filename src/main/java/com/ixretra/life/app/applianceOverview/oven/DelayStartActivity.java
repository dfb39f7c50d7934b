/*
 * Lets the user pick when an appliance program should start or finish: a morning preset, an
 * evening preset, or a custom time from a slide-in TimePicker sheet. The appliance code from the
 * launching intent chooses the titles, labels and preset hours. Tapping a tile records the choice
 * in selectedFilter and enables the Set button. Set turns the choice into seconds from now; when
 * accepted, it returns them as the string extra "start" with
 * Constants.OVEN_DELAY_START_RESULT_CODE and closes. For codes other than OV and SO the delay is
 * first checked against the endTime1 extra, and a rejected time shows an alert instead.
 */
package com.ixretra.life.app.applianceOverview.oven;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ixretra.life.app.appConstants.Constants;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.utils.ApplicationUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DelayStartActivity extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout layoutCustomTime, layoutTimeEvening, layoutTimeMorning;
    private RelativeLayout parentLayout;
    /**
     * Static, so the value is shared by all instances and outlives the activity; it is 0 before
     * any tile is chosen.
     */
    private static int selectedFilter;
    /**
     * start holds epoch milliseconds only briefly and then seconds from now; day is one day in
     * seconds.
     */
    private long start, day, startNextDay;
    private static final int MORNING_TIME = 1;
    private static final int EVENING_TIME = 2;
    private static final int CUSTOM_TIME = 3;
    /**
     * 12-hour clock with an AM/PM marker; for example, 14:05 shows as 02:05 PM.
     */
    private static final String HH_MM_A = "hh:mm a";
    private TextView tvMorningTime, tvEveningTime, tvMorningTimeValue, tvEveningTimeValue;
    private TextView tvCustomText, tvCustomTime;
    private TimePicker timePicker;
    private ImageView imgCustom;
    private CardView delayStartTimer;
    private Button buttonSet;
    private String modeName;
    private String applianceSdi;
    /**
     * endTime is only placed into the error message; endTime1 is parsed as a whole number of
     * seconds and compared with the delay.
     */
    private String endTime, endTime1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delaystart);
        Bundle data = getIntent().getExtras();
        // applianceSdi is required: it is dereferenced here and in every later branch, so a
        // missing value throws.
        if (data != null) {
            applianceSdi = data.getString("applianceSdi");
            endTime = data.getString("endTime");
            endTime1 = data.getString("endTime1");
            modeName = data.getString("modeName");
            Log.d("value from intent-", applianceSdi.toString());
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        setToolbar(toolbar);

        // Runs after setToolbar, so this title replaces the one set there; only WM gets the end
        // wording.
        if (applianceSdi.equals("WM")) {
            toolbar.setTitle(R.string.delay_end_title);
        } else {
            toolbar.setTitle(R.string.delay_start_title);
        }

        initView();
    }

    private TextView scheduleTimeText, scheduleTimeSubText;

    private void initView() {
        parentLayout = findViewById(R.id.parent_layout);
        layoutCustomTime = findViewById(R.id.layout_time_custom);
        layoutTimeMorning = findViewById(R.id.layout_time_morning);
        layoutTimeEvening = findViewById(R.id.layout_time_evening);
        tvMorningTime = findViewById(R.id.tv_morning_time);
        tvEveningTime = findViewById(R.id.tv_evening_time);
        tvMorningTimeValue = findViewById(R.id.tv_morning_time_value);
        tvEveningTimeValue = findViewById(R.id.tv_evening_time_value);
        tvCustomText = findViewById(R.id.tv_custom_text);
        tvCustomTime = findViewById(R.id.tv_custime_time);
        imgCustom = findViewById(R.id.img_custom_time);
        delayStartTimer = findViewById(R.id.delay_start_custom_timer);
        buttonSet = findViewById(R.id.button_set);
        timePicker = findViewById(R.id.timePicker);
        scheduleTimeText = findViewById(R.id.schedule_time_text);
        scheduleTimeSubText = findViewById(R.id.schedule_time_subtext);
        // Set stays disabled until a tile is tapped, so handleSetButtonClick does not run before a
        // choice is made on this screen.
        timePicker.setIs24HourView(false);
        updateButtonUI(false);
        layoutCustomTime.setOnClickListener(this);
        layoutTimeEvening.setOnClickListener(this);
        layoutTimeMorning.setOnClickListener(this);
        parentLayout.setOnClickListener(this);
        buttonSet.setOnClickListener(this);
        initData();
    }

    private void initData() {
        // WM, WD and TD schedule an end time, so headings and preset labels switch to ready-by
        // wording. The 7.30am and 6.30pm labels match the non-oven preset hours in
        // handleSetButtonClick.
        if (applianceSdi.equals("WM") || applianceSdi.equals("WD") || applianceSdi.equals("TD")) {
            scheduleTimeText.setText(R.string.schedule_end_time);
            scheduleTimeSubText.setText(R.string.delay_start_message_fabric);

            tvMorningTime.setText(R.string.ready_woke_up);
            tvEveningTime.setText(R.string.ready_reach_home);
            tvEveningTimeValue.setText("6.30pm");
            tvMorningTimeValue.setText("7.30am");
        }
        else if (applianceSdi.equals("OV") || applianceSdi.equals("SO")) {

        }
    }

    private void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.delay_start_title);
        }
        toolbar.setTitleTextAppearance(this, R.style.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    public void onClick(View view) {
        // Custom opens the picker sheet; its time appears on the tile only when the sheet is
        // closed by tapping the background.
        if (view.getId() == R.id.layout_time_custom) {
            selectedFilter = CUSTOM_TIME;
            updateUI(layoutCustomTime, tvCustomText, true);
            updateUI(layoutTimeEvening, tvEveningTime, false);
            updateUI(layoutTimeMorning, tvMorningTime, false);
            showSetTimerSheet(true);
            updateButtonUI(true);
        } else if (view.getId() == R.id.layout_time_morning) {
            selectedFilter = MORNING_TIME;
            updateUI(layoutTimeMorning, tvMorningTime, true);
            updateUI(layoutTimeEvening, tvEveningTime, false);
            updateUI(layoutCustomTime, tvCustomText, false);
            // Brings back the custom tile's icon in place of any earlier custom time text.
            imgCustom.setVisibility(View.VISIBLE);
            tvCustomTime.setVisibility(View.GONE);
            showSetTimerSheet(false);
            updateButtonUI(true);
        } else if (view.getId() == R.id.layout_time_evening) {
            selectedFilter = EVENING_TIME;
            updateUI(layoutTimeEvening, tvEveningTime, true);
            updateUI(layoutTimeMorning, tvMorningTime, false);
            updateUI(layoutCustomTime, tvCustomText, false);
            imgCustom.setVisibility(View.VISIBLE);
            tvCustomTime.setVisibility(View.GONE);
            showSetTimerSheet(false);
            updateButtonUI(true);
        } else if (view.getId() == R.id.parent_layout) {
            if (delayStartTimer.getVisibility() == View.VISIBLE) {
                showSetTimerSheet(false);
                tvCustomTime.setText(getTime(timePicker.getHour(), timePicker.getMinute()));
                imgCustom.setVisibility(View.GONE);
                tvCustomTime.setVisibility(View.VISIBLE);
                updateButtonUI(true);
            }
        } else if (view.getId() == R.id.button_set) {

            try {
                handleSetButtonClick();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    private void handleSetButtonClick() throws ParseException {
        // Presets: OV and SO use 11:00 and 18:00, other codes use 7:30 and 18:30. CUSTOM reads the
        // picker at the moment Set is tapped.
        switch (selectedFilter) {
            case MORNING_TIME:
                if (applianceSdi.equals("OV") || applianceSdi.equals("SO")) {
                    start = getTimeInMillis(11, 00);
                } else {
                    start = getTimeInMillis(7, 30);
                }
                break;
            case EVENING_TIME:
                if (applianceSdi.equals("OV") || applianceSdi.equals("SO")) {
                    start = getTimeInMillis(18, 00);
                } else {
                    start = getTimeInMillis(18, 30);
                }
                break;
            case CUSTOM_TIME:
                start = getTimeInMillis(timePicker.getHour(), timePicker.getMinute());
                break;
            default:
                start = 0;
                break;
        }
        // For example, at 10:00 an oven morning preset gives 3600 seconds; at 12:00 it rolls to
        // tomorrow and gives 82800.
        start = getTimeDifferenceWithCurrentTime(start);
        day = 86400;
        // The same delay moved one day later, used only in the WD non-Wash case.
        startNextDay = start + day;

        Log.i("=======start", " :: " + start);

        // Ovens accept any chosen time without a check.
        if (applianceSdi.equals("OV") || applianceSdi.equals("SO")) {

            Intent sendIntent = new Intent();
            sendIntent.putExtra("start", String.valueOf(start));
            setResult(Constants.OVEN_DELAY_START_RESULT_CODE, sendIntent);
            finish();
        } else {

            String formattedTime;

            // endTime1 must be a decimal integer that fits in an int, or Integer.parseInt throws
            // NumberFormatException, which onClick does not catch. With endTime1 "5400", a delay
            // of 7200 is returned as is, while 3600 falls through to the checks below.
            if (Integer.parseInt(String.valueOf(start)) > Integer.parseInt(endTime1)) {
                Intent sendIntent = new Intent();
                sendIntent.putExtra("start", String.valueOf(start));
                setResult(Constants.OVEN_DELAY_START_RESULT_CODE, sendIntent);
                finish();
            } else if (applianceSdi.equals("WD") && !modeName.equals("Wash")) {
                Intent sendIntent = new Intent();
                sendIntent.putExtra("start", String.valueOf(startNextDay));
                setResult(Constants.OVEN_DELAY_START_RESULT_CODE, sendIntent);
                finish();
            } else {
                // A delay too short for the remaining cases shows endTime in an alert and keeps
                // the screen open with no result set.
                formattedTime = getResources().getString(R.string.delay_end_error, endTime);
                ApplicationUtils.showAlertDialog(this, getResources().getString(R.string.set_delay_end),
                        formattedTime);
            }
        }

    }

    private long getTimeDifferenceWithCurrentTime(long startTime) {
        // Integer division truncates toward zero. Because the target keeps the current seconds,
        // the result is a whole number of minutes expressed in seconds, such as 3600 for one hour.
        return (startTime - new Date().getTime()) / 1000;
    }

    private void updateButtonUI(boolean showActive) {
        if (showActive) {
            buttonSet.setEnabled(true);
        } else {
            buttonSet.setEnabled(false);
        }
    }

    /**
     * Used for all three tiles despite the parameter names; the selected state drives the tile
     * background, and the style sets the text look.
     */
    private void updateUI(LinearLayout layoutMorning, TextView tvMorningTime, boolean status) {
        if (status) {
            layoutMorning.setSelected(true);
            tvMorningTime.setTextAppearance(R.style.delayStartSelectedText);
        } else {
            layoutMorning.setSelected(false);
            tvMorningTime.setTextAppearance(R.style.delayStartUnSelectedText);
        }
    }

    private void showSetTimerSheet(boolean showSheet) {
        if (showSheet) {
            // Visibility is checked first so repeated calls do not replay the animation; the
            // background is dimmed to half opacity while the sheet is shown.
            if (delayStartTimer.getVisibility() == View.GONE) {
                delayStartTimer.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slidein_regions_dropdown));
                delayStartTimer.setVisibility(View.VISIBLE);
                parentLayout.setAlpha(0.5f);
            }
        } else {
            if (delayStartTimer.getVisibility() == View.VISIBLE) {
                delayStartTimer.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slideout_regions_dropdown));
                delayStartTimer.setVisibility(View.GONE);
                parentLayout.setAlpha(1);
            }
        }
    }

    /**
     * Formats the next occurrence of hr:min for display, using the same tomorrow rule as
     * getTimeInMillis; returns an empty string if anything throws.
     */
    private String getTime(int hr, int min) {
        try {
            SimpleDateFormat date = new SimpleDateFormat(HH_MM_A);
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            // Only a time strictly earlier than now moves to tomorrow, and the current minute
            // counts as today. For example, at 18:45 a time of 18:30 becomes tomorrow, while at
            // 18:30 it gives a delay of 0.
            if (cal.get(Calendar.HOUR_OF_DAY) > hr || (cal.get(Calendar.HOUR_OF_DAY) == hr && cal.get(Calendar.MINUTE) > min)) {
                cal.add(Calendar.DATE, 1);
            }
            cal.set(Calendar.HOUR_OF_DAY, hr);
            cal.set(Calendar.MINUTE, min);
            return date.format(cal.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns epoch milliseconds of the next hr:min, with seconds and milliseconds left at their
     * current values; returns 0 on any exception.
     */
    private long getTimeInMillis(int hr, int min) {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            if (cal.get(Calendar.HOUR_OF_DAY) > hr || (cal.get(Calendar.HOUR_OF_DAY) == hr && cal.get(Calendar.MINUTE) > min)) {
                cal.add(Calendar.DATE, 1);
            }
            cal.set(Calendar.HOUR_OF_DAY, hr);
            cal.set(Calendar.MINUTE, min);
            return cal.getTime().getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

}
