/*
 * Lets the user pick a power-on or power-off delay for a purifier and returns it to the caller as
 * the result. onCreate reads the appliance from the "applianceDetails" extra and wires Cancel and
 * Set. For sdi "AC" it calls initPurifierTimer, which reads the parsed config, sets timerState
 * from the appliance state, shows the countdown and fills the picker once. Any other sdi finishes
 * at once. EventBus state-change updates rerun initPurifierTimer without rebuilding the picker.
 */
package com.ixretra.life.app.applianceOverview.purifier;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ixretra.life.dev.R;
import com.ixretra.life.domain.applianceParsing.PurifierConfigParsing;
import com.ixretra.life.domain.model.ConfigParsing.EcpApplianceComponentStep;
import com.ixretra.life.domain.model.ConfigParsing.purifier.PurifierApplianceConfig;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.utils.Events.purifier.PurifierStateChangeUpdatedEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetTimerActivity extends AppCompatActivity {

    /**
     * Appended to the machine serial number to form the key passed to
     * PurifierConfigParsing.getConfig.
     */
    private static final String PURIFIER_MODULE_PATH = "/HaclV4/AC1";
    private TextView tvHeader;
    private TextView tvCountdown;
    private Button btnCancel;
    private Button btnSet;
    private NumberPicker numberPicker;
    private String actualSelectedValue = "0";
    /**
     * Holds the chosen delay in seconds as a decimal string. It stays "0" until the picker
     * changes, so Cancel sends "0" if nothing was picked.
     */
    private String selectedValue = "0";
    private PurifierApplianceConfig purifierApplianceConfig;
    private TextView tvNoteDescription;
    private AllTypeAppliances appliance;

    public static final String SELECTED_VALUE = "selected_value";
    public static final String TIMER_STATE = "timer_state";
    /**
     * Starts as START and is set to START or STOP by initPurifierTimer from the appliance state.
     */
    private TimerState timerState = TimerState.START;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_timer);
        appliance = (AllTypeAppliances) getIntent().getSerializableExtra("applianceDetails");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.timer));
        toolbar.setNavigationOnClickListener(v -> finish());
        tvHeader = findViewById(R.id.tv_header);
        tvCountdown = findViewById(R.id.tv_countdown);
        btnCancel = findViewById(R.id.btn_cancel);
        btnSet = findViewById(R.id.btn_set);
        // Set stays disabled until the picker yields a non-zero number of seconds.
        enableSetButton(false);
        numberPicker = findViewById(R.id.numbPicker);
        tvNoteDescription = findViewById(R.id.tv_note_description);

        btnCancel.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra(SELECTED_VALUE, selectedValue);
            // Cancel sends the cancel variant of the current state: START becomes CANCEL_START,
            // and STOP becomes CANCEL_STOP.
            if (timerState == TimerState.START) {
                intent.putExtra(TIMER_STATE, TimerState.CANCEL_START);
            } else {
                intent.putExtra(TIMER_STATE, TimerState.CANCEL_STOP);
            }
            setResult(RESULT_OK, intent);
            finish();
        });

        btnSet.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra(SELECTED_VALUE, selectedValue);
            // TimerState is an enum, so it is Serializable and can travel as an intent extra.
            intent.putExtra(TIMER_STATE, timerState);
            setResult(RESULT_OK, intent);
            finish();
        });

        switch (appliance.getSdi()) {
            case "AC":
                initPurifierTimer(true);
                break;
            default:
                // For any other appliance type no timer UI is set up and the activity closes.
                finish();
        }
    }

    public void initPurifierTimer(boolean isRegister) {
        purifierApplianceConfig = PurifierConfigParsing.getConfig(appliance.getMachineSrNo() + PURIFIER_MODULE_PATH);
        if (purifierApplianceConfig != null) {
            // Compared as a string; "2" selects the power-off flow, and any other value selects
            // the power-on flow.
            if (purifierApplianceConfig.getApplianceState().getValue().equals("2")) { //Appliance On
                tvHeader.setText(getString(R.string.timer_power_off));
                tvNoteDescription.setText(getString(R.string.timer_appliance_on_note));
                timerState = TimerState.STOP;
                if (purifierApplianceConfig.getStopTime() != null) {
                    // The value is in seconds. For example, 5400 is shown as "1hr 30mins" and
                    // enables Cancel. A value of 1 or less counts as no pending timer, so it shows
                    // zero and disables Cancel.
                    int stopTimer = Integer.parseInt(purifierApplianceConfig.getStopTime().getValue());
                    if (stopTimer > 1) {
                        tvCountdown.setText(getString(R.string.power_off_in, getHourMinuteBySecond(stopTimer)));
                        enableCancelTimerButton(true);
                    } else {
                        tvCountdown.setText(getString(R.string.power_off_in, "0hr 0min"));
                        enableCancelTimerButton(false);
                    }
                }
            } else {
                tvHeader.setText(getString(R.string.timer_power_on));
                tvNoteDescription.setText(getString(R.string.timer_appliance_off_note));
                timerState = TimerState.START;
                // If the start or stop time is null, the countdown text and the Cancel button keep
                // their previous state.
                if (purifierApplianceConfig.getStartTime() != null) {
                    int startTimer = Integer.parseInt(purifierApplianceConfig.getStartTime().getValue());
                    if (startTimer > 1) {
                        tvCountdown.setText(getString(R.string.power_on_in, getHourMinuteBySecond(startTimer)));
                        enableCancelTimerButton(true);
                    } else {
                        tvCountdown.setText(getString(R.string.power_on_in, "0hr 0min"));
                        enableCancelTimerButton(false);
                    }
                }
            }

            // onCreate passes true and event updates pass false, so the picker is built once and
            // the user's selection survives state updates.
            if (isRegister) {
                if (purifierApplianceConfig.getStopTime() != null) {
                    List<String> list = new ArrayList<>();
                    for (EcpApplianceComponentStep step : purifierApplianceConfig.getStopTime().getSteps()) {
                        // Steps equal to "-1" are left out of the picker.
                        if (!step.getValue().equals("-1")) {
                            // The int is cast to float before dividing, so 5400 gives 1.5 and 3600
                            // gives 1.0, and labels read like "1.5" followed by the short hour
                            // unit.
                            float hour = ((float) Integer.parseInt(step.getValue()) / 3600);
                            list.add(hour + " " + getString(R.string.hour_short_form));
                        }
                    }
                    String[] arra = new String[list.size()];
                    list.toArray(arra);
                    initNumberPicker(arra);
                }
            }
        }
    }

    private void enableCancelTimerButton(boolean isEnable) {
        if (isEnable) {
            btnCancel.setEnabled(true);
            btnCancel.setAlpha(1f);
        } else {
            btnCancel.setEnabled(false);
            btnCancel.setAlpha(0.25f);
        }
    }

    private void enableSetButton(boolean isEnable) {
        if (isEnable) {
            btnSet.setEnabled(true);
            btnSet.setAlpha(1f);
        } else {
            btnSet.setEnabled(false);
            btnSet.setAlpha(0.25f);
        }
    }

    private void initNumberPicker(String[] arr) {
        // Picker indices 0 to length-1 map one to one onto the labels.
        numberPicker.setMaxValue(arr.length - 1);
        numberPicker.setMinValue(0);
        numberPicker.setWrapSelectorWheel(true);
        numberPicker.setDisplayedValues(arr);
        numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            String value = picker.getDisplayedValues()[picker.getValue()];
            switch (appliance.getSdi()) {
                case "AC":
                    actualSelectedValue = value;
                    // The unit text is removed before parsing, and Float.parseFloat ignores the
                    // leftover space. For example, the label "1.5" plus the unit gives 1.5, then
                    // 5400 seconds.
                    float valSelected = Float.parseFloat(value.replace(getString(R.string.hour_short_form), ""));
                    int selectedSeconds = (int) (valSelected * 3600);
                    selectedValue = String.valueOf(selectedSeconds);
                    // A zero-hour step yields 0 seconds and keeps Set disabled.
                    if (selectedSeconds == 0) {
                        enableSetButton(false);
                    } else {
                        enableSetButton(true);
                    }
                    break;
            }
        });
    }

    /**
     * Uses integer division: 150 gives "2mins", and 3700 gives "1hr 1mins" (3700/3600 = 1, and
     * 100/60 = 1).
     */
    private String getHourMinuteBySecond(int second) {
        if (second < 3600) {
            return (second/60) + "mins";
        }
        return second/3600 + "hr " + second%3600/60 + "mins";
    }

    @Override
    public void onStart() {
        super.onStart();
        // The activity registers only while it is started, so updates reach it only while it is
        // visible. The guard skips registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, where initPurifierTimer updates views.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onStateChangeUpdateReceived(PurifierStateChangeUpdatedEvent event) {
        if (event != null && event.isSuccess() && event.isSuccess()) {
            if ("AC".equals(appliance.getSdi())) {
                purifierApplianceConfig = PurifierConfigParsing.getConfig(appliance.getMachineSrNo() + PURIFIER_MODULE_PATH);
                // Passing false refreshes the header, countdown and Cancel button but leaves the
                // picker and its selection unchanged.
                initPurifierTimer(false);
            }
        }
    }

    /**
     * START and STOP come from the appliance state, while CANCEL_START and CANCEL_STOP are sent
     * only by the Cancel button. The state is returned under TIMER_STATE.
     */
    public enum TimerState {
        START,
        STOP,
        CANCEL_START,
        CANCEL_STOP,
    }
}
