/*
 * Drives the purifier's overview screen end to end against a simulated appliance. Each test first
 * seeds properties of the AC1 component with simulated.set and opens the screen through the home
 * page with open(). It then taps views and uses waitFor to poll until the simulated appliance, the
 * screen or the parsed config shows the expected value. The helpers laidOut, shown and row give
 * RecyclerViews a fixed layout so their rows exist as children and can be found by title. Tests
 * that leave WaterTankFull, StopTime or HEPAFilterState non-zero set them back to "0" before
 * returning.
 */
package com.ixretra.life.app.applianceOverview.purifier;

import static com.ixretra.life.app.applianceOverview.FromHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ixretra.life.app.DeviceApplication;
import com.ixretra.life.app.WebViewActivity;
import com.ixretra.life.app.appConstants.Constants;
import com.ixretra.life.app.applianceOverview.FromHome;
import com.ixretra.life.app.applianceOverview.OverViewActivity;
import com.ixretra.life.app.applianceOverview.oven.OvenFunctionsActivity;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.applianceParsing.PurifierConfigParsing;
import com.ixretra.life.domain.model.UserModel;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.usecase.user.GetLocalProfile;
import com.ixretra.stubs.ecp.EcpCloud;
import com.ixretra.stubs.ecp.SimulatedAppliance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * Air purifier / dehumidifier jobs P1-P7 from the overview screen as the home page opens it, on
 * the simulated purifier of the platform cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class)
public class PurifierControlJobsTest {

    private static final String SERIAL = "91000007";
    /**
     * Lookup key for PurifierConfigParsing.getConfig: the serial, then the protocol and component
     * path, so the tests read the same parsed state the screen binds to.
     */
    private static final String KEY = SERIAL + "/HaclV4/AC1";

    /**
     * Serves two roles: set writes a property the app will read, and get reads back what the app
     * has sent after a tap.
     */
    private final SimulatedAppliance simulated = EcpCloud.get().appliance(SERIAL);


    /**
     * Reads the current text of the TextView with this id under root; a missing id ends in a
     * NullPointerException and a view of another type ends in a ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Signs in with the simulated purifier and opens it from the home page once its state is in. */
    private OverViewActivity open() throws Exception {
        // The condition re-reads getConfig(KEY) on every poll, so a config filled in later is
        // seen. It needs mode, appliance state and HEPA filter state all present, because the
        // screen binds each of them when it draws.
        OverViewActivity activity = FromHome.open(FromHome.registered(simulated, "Purifier"),
                () -> PurifierConfigParsing.getConfig(KEY) != null && PurifierConfigParsing.getConfig(KEY).getMode() != null
                        && PurifierConfigParsing.getConfig(KEY).getApplianceState() != null
                        && PurifierConfigParsing.getConfig(KEY).getHepaFilterState() != null);
        // The main button gets its text only once the on/off state is drawn; switchOnAndOff reads
        // that button straight after open returns.
        waitFor(() -> !text(activity.getWindow().getDecorView(), R.id.button).isEmpty());
        return activity;
    }

    /** The rows of a list, laid out as on a phone screen. */
    private static RecyclerView laidOut(RecyclerView rows) {
        // RecyclerView creates and attaches rows only during layout, so the list is measured and
        // laid out at a fixed 1080 by 5000 pixels; until then getChildCount stays 0 and no row can
        // be found.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 5000);
        return rows;
    }

    /** The row with this title, once the screen has filled its list. */
    private static View row(RecyclerView rows, int titleId, String title) {
        // waitFor re-runs shown, which lays the list out again on each try, until a row with the
        // title is attached. The null check after it gives a failure that names the title and how
        // many rows were attached.
        waitFor(() -> shown(rows, titleId, title) != null);
        View row = shown(rows, titleId, title);
        if (row == null) {
            throw new AssertionError("no row " + title + " among " + rows.getChildCount());
        }
        return row;
    }

    /**
     * Scans only the attached children, not the adapter's full item count, so a row that falls
     * below the 5000 pixel height is not found. Titles are compared after trim, and the first
     * match wins.
     */
    private static View shown(RecyclerView rows, int titleId, String title) {
        laidOut(rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView t = rows.getChildAt(i).findViewById(titleId);
            if (t != null && t.getText().toString().trim().equals(title)) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    private static void scroll(NumberPicker picker, int to) throws Exception {
        // Calls NumberPicker's private setValueInternal with the notify flag set. The picker then
        // changes its value and tells its change listener, as a user scroll would; the public
        // setValue does not notify the listener.
        Method scroll = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        scroll.setAccessible(true);
        scroll.invoke(picker, to, true);
    }

    @Test
    public void watchAirHumidityAndTheWaterTank() throws Exception {
        // Seeds the state, temperature, humidity and an empty tank before opening, so the first
        // render shows known values.
        simulated.set("AC1", "ApplianceState", "2");
        simulated.set("AC1", "AmbientTemperature", "23");
        simulated.set("AC1", "SensorHumidity", "62");
        simulated.set("AC1", "WaterTankFull", "0");
        OverViewActivity activity = open();
        View screen = activity.getWindow().getDecorView();
        // The status header starts with the temperature, and the status line formats the humidity,
        // so 62 reads "Room humidity 62%".
        waitFor(() -> text(screen, R.id.tv_status_header).startsWith("23"));
        assertEquals("Room humidity 62%", text(screen, R.id.tv_status));

        // These changes are made while the screen is open, to check that live updates reach it:
        // humidity 58 must replace the status text, and a full tank must raise its banner.
        simulated.set("AC1", "SensorHumidity", "58");
        simulated.set("AC1", "WaterTankFull", "1");
        waitFor(() -> activity.getString(R.string.room_humidity_value, "58%").equals(text(screen, R.id.tv_status)));
        waitFor(() -> activity.getString(R.string.water_tank_full).equals(text(screen, R.id.banner_text)));
        simulated.set("AC1", "WaterTankFull", "0");
    }

    @Test
    public void switchOnAndOff() throws Exception {
        // With state "0" the button offers "Turn on". The first tap must send "2" and flip the
        // button to "Turn off"; the second tap must send "0" and show the turn-on prompt.
        simulated.set("AC1", "ApplianceState", "0");
        OverViewActivity activity = open();
        View screen = activity.getWindow().getDecorView();
        assertEquals("Turn on", text(screen, R.id.button));

        activity.findViewById(R.id.button).performClick();
        waitFor(() -> "2".equals(simulated.get("AC1", "ApplianceState")));
        waitFor(() -> "Turn off".equals(text(screen, R.id.button)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_status).getVisibility());

        activity.findViewById(R.id.button).performClick();
        waitFor(() -> "0".equals(simulated.get("AC1", "ApplianceState")));
        waitFor(() -> activity.getString(R.string.please_turn_on_the_device).equals(text(screen, R.id.tv_message)));
    }

    @Test
    public void setTheTargetHumidity() throws Exception {
        // Mode 5 is the mode that chooseTheModeTheOperativeModeAndTheFanSpeed shows as
        // "Dehumidify". With it and a target of 50, the humidity control shows "50%".
        simulated.set("AC1", "Mode", "5");
        simulated.set("AC1", "OperativeMode", "3");
        simulated.set("AC1", "TargetHumidity", "50");
        OverViewActivity activity = open();
        View humidity = activity.findViewById(R.id.layout_temperature);
        waitFor(() -> "50%".equals(text(humidity, R.id.tv_temperature)));

        // One plus tap moves the target from 50 to 55. The main looper is advanced two seconds so
        // work posted with a delay can run before the waits check the appliance, the parsed config
        // and the label.
        humidity.findViewById(R.id.ib_plus).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        waitFor(() -> "55".equals(simulated.get("AC1", "TargetHumidity")));
        waitFor(() -> "55".equals(PurifierConfigParsing.getConfig(KEY).getTargetHumidity().getValue()));
        assertEquals("55%", text(humidity, R.id.tv_temperature));
    }

    @Test
    public void chooseTheModeTheOperativeModeAndTheFanSpeed() throws Exception {
        // Mode 12 is shown as "Purify", the value asserted just below.
        simulated.set("AC1", "Mode", "12");
        simulated.set("AC1", "OperativeMode", "3");
        simulated.set("AC1", "FanSpeedSetting", "3");
        OverViewActivity activity = open();
        View screen = activity.getWindow().getDecorView();
        assertEquals("Purify", text(screen, R.id.tv_secondary_control_sub_header_1));

        // The mode row starts the function list for a result. The test builds that activity from
        // the same intent, picks "Dehumidify", backs out, and hands the list's result intent back
        // with the function result code, as the system would.
        activity.findViewById(R.id.layout_secondary_control_1).performClick();
        Intent modes = shadowOf(activity).getNextStartedActivityForResult().intent;
        OvenFunctionsActivity list = Robolectric.buildActivity(OvenFunctionsActivity.class, modes).setup().get();
        row(list.findViewById(R.id.rv_function), R.id.tv_function_title, "Dehumidify").performClick();
        list.onBackPressed();
        shadowOf(activity).receiveResult(modes, Constants.OVEN_FUNCTION_RESULT_CODE, shadowOf(list).getResultIntent());
        waitFor(() -> "5".equals(simulated.get("AC1", "Mode")));
        waitFor(() -> "Dehumidify".equals(text(screen, R.id.tv_secondary_control_sub_header_1)));

        // The third control opens a dialog of fan speeds; tapping the radio button of "Speed 5"
        // must send 5 and relabel the control.
        activity.findViewById(R.id.layout_secondary_control_3).performClick();
        Dialog speeds = ShadowDialog.getLatestDialog();
        row(speeds.findViewById(R.id.recyclerView), R.id.tv_title, "Speed 5").findViewById(R.id.radio_button).performClick();
        waitFor(() -> "5".equals(simulated.get("AC1", "FanSpeedSetting")));
        waitFor(() -> "Speed 5".equals(text(screen, R.id.tv_secondary_control_sub_header_3)));

        // The second control opens the operative modes; "Quiet" is sent as OperativeMode "2".
        activity.findViewById(R.id.layout_secondary_control_2).performClick();
        Dialog operative = ShadowDialog.getLatestDialog();
        row(operative.findViewById(R.id.recyclerView), R.id.tv_title, "Quiet").findViewById(R.id.radio_button).performClick();
        waitFor(() -> "2".equals(simulated.get("AC1", "OperativeMode")));
        // Quiet runs at its own fan speed: the fan speed row is off.
        waitFor(() -> !activity.findViewById(R.id.layout_secondary_control_3).isEnabled());
    }

    @Test
    public void switchCleanAirSwingAndTheDisplayLight() throws Exception {
        // Seeds clean air and swing off and the display light on; each toggle tap must invert its
        // value. Clean air and swing go from 0 to 1 and are also checked in the parsed config; the
        // display light goes from 1 to 0.
        simulated.set("AC1", "CleanAirMode", "0");
        simulated.set("AC1", "VerticalSwing", "0");
        simulated.set("AC1", "DisplayLight", "1");
        OverViewActivity activity = open();
        RecyclerView options = activity.findViewById(R.id.rv_options);

        row(options, R.id.title, "Clean air").findViewById(R.id.toggle).performClick();
        waitFor(() -> "1".equals(simulated.get("AC1", "CleanAirMode")));
        waitFor(() -> "1".equals(PurifierConfigParsing.getConfig(KEY).getCleanAirMode().getValue()));

        row(options, R.id.title, "Swing").findViewById(R.id.toggle).performClick();
        waitFor(() -> "1".equals(simulated.get("AC1", "VerticalSwing")));
        waitFor(() -> "1".equals(PurifierConfigParsing.getConfig(KEY).getVerticalSwing().getValue()));

        row(options, R.id.title, "Display light").findViewById(R.id.toggle).performClick();
        waitFor(() -> "0".equals(simulated.get("AC1", "DisplayLight")));
    }

    @Test
    public void setAnOffTimer() throws Exception {
        simulated.set("AC1", "ApplianceState", "2");
        // A StopTime of 0 means no timer is set, so the timer row starts empty.
        simulated.set("AC1", "StopTime", "0");
        OverViewActivity activity = open();
        RecyclerView options = activity.findViewById(R.id.rv_options);

        // The timer row starts SetTimerActivity for a result. The test builds it from that intent,
        // sets the picker, taps Set and passes the chooser's result code and intent back to the
        // overview.
        row(options, R.id.title, "Timer").findViewById(R.id.layout_options).performClick();
        Intent timer = shadowOf(activity).getNextStartedActivityForResult().intent;
        SetTimerActivity chooser = Robolectric.buildActivity(SetTimerActivity.class, timer).setup().get();
        assertEquals(chooser.getString(R.string.timer_power_off), text(chooser.getWindow().getDecorView(), R.id.tv_header));
        scroll(chooser.findViewById(R.id.numbPicker), 2);
        chooser.findViewById(R.id.btn_set).performClick();
        shadowOf(activity).receiveResult(timer, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());

        // Picking 2 is sent as 7200 seconds (2 × 3600), and the row then reads the off-timer text
        // with "2hr 0mins".
        waitFor(() -> "7200".equals(simulated.get("AC1", "StopTime")));
        waitFor(() -> activity.getString(R.string.off_timer, "2hr 0mins").equals(
                text(row(options, R.id.title, "Timer"), R.id.textview)));
        simulated.set("AC1", "StopTime", "0");
    }

    @Test
    public void readTheAmbientTemperatureAirQualityAndReplaceFilterPages() throws Exception {
        // HEPA filter state 2 makes the screen show the replace-filter banner checked below.
        simulated.set("AC1", "HEPAFilterState", "2");
        OverViewActivity activity = open();
        View screen = activity.getWindow().getDecorView();

        // The replace-filter banner of a worn filter links to its page.
        waitFor(() -> activity.getString(R.string.hepa_replace_message).equals(text(screen, R.id.banner_text)));
        TextView link = activity.findViewById(R.id.banner_linkify_text);
        // The span click is repeated until the next started activity is the web view with a url
        // ending in the tracking suffix. Each try clicks the first ClickableSpan of the linked
        // text.
        waitFor(() -> {
            ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
            Intent page = shadowOf(activity).getNextStartedActivity();
            return page != null && WebViewActivity.class.getName().equals(page.getComponent().getClassName())
                    && page.getStringExtra("url").endsWith("?utm_source=Life_app");
        });

        // The status header icon opens the ambient temperature page in the web view, with the same
        // tracking suffix.
        activity.findViewById(R.id.iv_status_header).performClick();
        Intent ambient = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), ambient.getComponent().getClassName());
        assertTrue(ambient.getStringExtra("url"), ambient.getStringExtra("url").endsWith("?utm_source=Life_app"));

        // Tapping the title of the "Display light" row opens another page, whose url must differ
        // from the ambient page's.
        row(activity.findViewById(R.id.rv_options), R.id.title, "Display light").findViewById(R.id.title).performClick();
        Intent airQuality = shadowOf(activity).getNextStartedActivity();
        assertTrue(!ambient.getStringExtra("url").equals(airQuality.getStringExtra("url")));
        simulated.set("AC1", "HEPAFilterState", "0");
    }
}
