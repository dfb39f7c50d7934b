/*
 * Checks TargetTemperatureView's stepper with three steps, 40, 50 and 60: taps move only within
 * those steps, and the listener receives a single value once taps stop for long enough. Idling one
 * second after a tap sends nothing, while two seconds after the last tap sends once, so the wait
 * lies between those.
 */
package com.ixretra.life.app.component;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.ConfigParsing.EcpApplianceComponentStep;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** P3 rule: the target humidity / temperature stepper sends one debounced command per burst of taps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TargetTemperatureViewTest {

    @Test
    public void tapsStayInRangeAndSendOnlyTheLastValueAfterThePause() {
        TargetTemperatureView view = new TargetTemperatureView(RuntimeEnvironment.getApplication());
        List<EcpApplianceComponentStep> steps = new ArrayList<>();
        for (String value : new String[]{"40", "50", "60"}) {
            EcpApplianceComponentStep step = new EcpApplianceComponentStep();
            step.setValue(value);
            steps.add(step);
        }
        // Starting at 50, the first plus tap reaches 60, the top step.
        view.addStep(steps);
        view.setCurrentTemperature("50");
        List<String> sent = new ArrayList<>();
        view.setListener(sent::add);

        view.findViewById(R.id.ib_plus).performClick();
        view.findViewById(R.id.ib_plus).performClick(); // already at the top: no step past 60
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(0, sent.size());
        // Minus brings the value back to 50 and restarts the wait, so neither 60 nor any earlier
        // value is ever sent.
        view.findViewById(R.id.ib_minus).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals("the pause restarts with each tap", 0, sent.size());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);

        // Exactly one send, carrying the last value; the label shows it with the °C suffix and the
        // plus button's alpha is 1 at 50.
        assertEquals(1, sent.size());
        assertEquals("50", sent.get(0));
        assertEquals("50°C", view.getTvTemperature().getText().toString());
        assertEquals(1f, view.findViewById(R.id.ib_plus).getAlpha(), 0f);
    }
}
