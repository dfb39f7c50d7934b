/*
 * A compound view that shows a target temperature picked from a fixed list of string steps, with
 * plus and minus buttons that move one step through that list. Each press redraws the value, dims
 * a button at either end, and restarts a 1.5-second timer on a Handler shared by all instances.
 * The listener is told the value only when that timer fires, so several quick presses give one
 * callback with the last value. addStep must run before any press or call to
 * setCurrentTemperatureWithoutUi, because range starts null, and setListener must run before the
 * timer fires.
 */
package com.ixretra.life.app.component;

import android.content.Context;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageButton;

import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.ConfigParsing.EcpApplianceComponentStep;

import java.util.ArrayList;
import java.util.List;

public class TargetTemperatureView extends ConstraintLayout {

    /**
     * Debounce window: each press cancels the pending post and schedules a new one, so the
     * callback comes 1500 ms after the last press.
     */
    private final static int COMMAND_DELAY_IN_MILLIS = 1500;

    private AppCompatTextView tvSelectedFunc;

    private AppCompatTextView tvTemperature;

    private AppCompatTextView tvTemperatureUnit;

    private ImageButton ibMinus;

    private ImageButton ibPlus;

    /**
     * Looked up in range by String equality; when it is not in range, indexOf gives -1, so plus
     * jumps to the first step (index 0) and minus does nothing (index -2).
     */
    private String currentTemperature = "";

    private List<String> range;

    /**
     * Appended to the number when isTemperatureUnitBig is true, otherwise shown in its own text
     * view.
     */
    private String temperatureUnit = "°C";

    private boolean isTemperatureUnitBig = true;

    /**
     * Static, so one Handler serves every instance, bound to the looper of the thread that first
     * initializes this class; removeCallbacks targets only this instance's runnable, so views do
     * not cancel each other's posts.
     */
    public static Handler commandTemperatureHandler = new Handler();

    private TargetTemperatureCommunicator communicator;

    /**
     * Alpha given to a button at either end of the range; the button is only dimmed and still
     * takes clicks.
     */
    private final float DISABLE_STATE_OPACITY = 0.25f;

    public TargetTemperatureView(Context context) {
        super(context);
        init();
    }

    public TargetTemperatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_temperature_control, this);

        tvSelectedFunc = findViewById(R.id.tv_selected_func);
        tvTemperature = findViewById(R.id.tv_temperature);
        ibMinus = findViewById(R.id.ib_minus);
        ibPlus = findViewById(R.id.ib_plus);
        tvTemperatureUnit = findViewById(R.id.tv_temperature_unit);

        setButtonListener();

    }

    /**
     * Replaces range with the step values in list order, and that order is what plus and minus
     * walk; with an empty list neither button ever moves.
     */
    public void addStep(List<EcpApplianceComponentStep> steps) {
        range = new ArrayList<>();
        for (int i=0; i<steps.size();i++) {
            range.add(steps.get(i).getValue());
        }
    }

    public void setHeader(String text) {
        tvSelectedFunc.setText(text);
    }

    private void setButtonListener() {
        // Example: range ["30","40","60"] and current "40" gives pos 2 ≤ 2, so the value becomes
        // "60" and plus dims; at "60", pos 3 is past the end and nothing changes.
        ibPlus.setOnClickListener(view -> {
            setDefaultTemperatureTextSize();
            int pos = range.indexOf(currentTemperature) + 1;
            if (pos <= range.size() - 1) {
                currentTemperature = range.get(pos);
                setCurrentTemperature(currentTemperature);
                // Removing before starting keeps at most one pending post for this view.
                removeCommandTimer();
                startCommandTimer();
            }
            // Runs even when no step was taken, so the dimming always matches the current
            // position.
            updateButtonAccess();

        });
        ibMinus.setOnClickListener(view -> {
            setDefaultTemperatureTextSize();
            // Example: from "40" in ["30","40","60"], pos is 0, so the value becomes "30" and
            // minus dims.
            int pos = range.indexOf(currentTemperature) - 1;
            if (pos >= 0) {
                currentTemperature = range.get(pos);
                setCurrentTemperature(currentTemperature);
                removeCommandTimer();
                startCommandTimer();
            }
            updateButtonAccess();

        });
    }

    public void showPlusMinusButton(boolean show) {
        if (show) {
            ibMinus.setVisibility(VISIBLE);
            ibPlus.setVisibility(VISIBLE);
        } else {
            ibMinus.setVisibility(GONE);
            ibPlus.setVisibility(GONE);
        }
    }

    /**
     * Stores the value and refreshes the dimming but leaves the text and the timer alone, so the
     * next press steps from this value.
     */
    public void setCurrentTemperatureWithoutUi(String currentTemperature) {
        this.currentTemperature = currentTemperature;
        updateButtonAccess();
    }

    /**
     * Example: "40" with "°C" shows "40°C" and clears the unit view when the unit is big,
     * otherwise "40" and "°C" separately; no timer is started here.
     */
    public void setCurrentTemperature(String currentTemperature) {
        this.currentTemperature = currentTemperature;
        if (isTemperatureUnitBig) {
            tvTemperature.setText(currentTemperature + temperatureUnit);
            tvTemperatureUnit.setText("");
        } else {
            tvTemperature.setText(currentTemperature);
            tvTemperatureUnit.setText(temperatureUnit);
        }
        updateButtonAccess();
    }

    /**
     * Only stored; the current text changes on the next setCurrentTemperature call.
     */
    public void setTemperatureUnit(String unit, boolean isBig) {
        temperatureUnit = unit;
        isTemperatureUnitBig = isBig;
    }

    /**
     * Does not cancel an earlier post, which is why the button handlers call removeCommandTimer
     * first.
     */
    public void startCommandTimer() {
        commandTemperatureHandler.postDelayed(sendingCommandRunnable, COMMAND_DELAY_IN_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending post so the listener is not called after the view has left its window.
        commandTemperatureHandler.removeCallbacks(sendingCommandRunnable);
        super.onDetachedFromWindow();
    }

    public void removeCommandTimer() {
        if (commandTemperatureHandler.hasCallbacks(sendingCommandRunnable)) {
            commandTemperatureHandler.removeCallbacks(sendingCommandRunnable);
        }
    }

    public void setListener(TargetTemperatureCommunicator listener) {
        communicator = listener;
    }

    public AppCompatTextView getTvTemperature() {
        return tvTemperature;
    }

    /**
     * Skipped while minus is hidden; a value not in range (pos -1) leaves both buttons at full
     * opacity unless range is empty.
     */
    private void updateButtonAccess() {
        if (ibMinus.getVisibility() == VISIBLE) {
            int pos = range.indexOf(currentTemperature);
            if (pos == 0) {
                ibMinus.setAlpha(DISABLE_STATE_OPACITY);
            } else {
                ibMinus.setAlpha(1f);
            }
            if (pos == range.size()-1) {
                ibPlus.setAlpha(DISABLE_STATE_OPACITY);
            } else {
                ibPlus.setAlpha(1f);
            }
        }
    }

    public void setTemperatureTextSize(int size) {
        tvTemperature.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setDefaultTemperatureTextSize() {
        // Every press resets the size to 42 sp, undoing any setTemperatureTextSize.
        tvTemperature.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42f);
    }

    /**
     * Runs on the shared Handler's looper and reads currentTemperature at fire time, so it sends
     * the latest value, not the one from the press that posted it.
     */
    Runnable sendingCommandRunnable = () -> {
        communicator.onTemperatureUpdated(currentTemperature);
    };

    public interface TargetTemperatureCommunicator {
        void onTemperatureUpdated(String temperature);
    }
}
