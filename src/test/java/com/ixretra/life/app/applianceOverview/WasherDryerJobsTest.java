/*
 * Before each test, the simulated washer-dryer is reset and its overview is opened from the home
 * page, waiting until the mode reads wash. Each test taps a row, picks from the bottom sheet with
 * FromHome.pick, then waits twice. It waits once for the machine's property, which shows the
 * choice was sent, and once for the screen's label, which shows it came back. Programmes are
 * chosen on OvenFunctionsActivity: `programmes` taps the function row and builds that screen from
 * the captured start request. `back` presses back and hands the result to the overview. The two
 * share the `opened` field, so every `back` needs a `programmes` call before it.
 */
package com.ixretra.life.app.applianceOverview;

import static com.ixretra.life.app.applianceOverview.FromHome.pick;
import static com.ixretra.life.app.applianceOverview.FromHome.text;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.NumberPicker;

import com.ixretra.life.app.DeviceApplication;
import com.ixretra.life.app.splash.Screens;
import com.ixretra.life.dev.R;
import com.ixretra.stubs.ecp.EcpCloud;
import com.ixretra.stubs.ecp.SimulatedAppliance;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import com.ixretra.life.app.applianceOverview.oven.OvenFunctionsActivity;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

/** Washer-dryer jobs (F4, F5 drying settings) on the simulated washer-dryer, from its overview. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class)
public class WasherDryerJobsTest {

    /**
     * The simulated cloud already holds a washer-dryer with this serial; setUp looks it up instead
     * of adding one.
     */
    private static final String SERIAL = "91000002";

    private SimulatedAppliance machine;
    private OverViewActivity screen;

    @Before
    public void washerDryerOverviewFromTheHomePage() throws Exception {
        machine = EcpCloud.get().appliance(SERIAL);
        // Resetting undoes what an earlier test changed on the same machine.
        machine.reset();
        screen = FromHome.open(FromHome.appliance("WD", "914605201", SERIAL, "A0B1C2000002", "Washer-dryer"));
        // Every test starts from wash mode, which the favourite test also checks is kept.
        FromHome.waitFor(() -> screen.getString(R.string.wash).equals(text(screen.findViewById(R.id.tv_mode))));
    }

    /** F4: wash and dry chosen as the mode turns drying on as well. */
    @Test
    public void washAndDry() {
        Screens.tap(screen.findViewById(R.id.layout_mode));
        pick(screen.getString(R.string.wash_dry));

        // Wash and dry must turn on both the drying and the washing flag on the WD1 module.
        FromHome.waitFor(() -> "1".equals(machine.get("WD1", "DryMode")) && "1".equals(machine.get("WD1", "WetMode")));
        FromHome.waitFor(() -> screen.getString(R.string.wash_dry).equals(text(screen.findViewById(R.id.tv_mode))));
    }

    /** F3: in dry mode the programme list holds the drying programmes; the one chosen is sent. */
    @Test
    public void chooseADryingProgramme() {
        Screens.tap(screen.findViewById(R.id.layout_mode));
        pick(screen.getString(R.string.dry));
        // The programme row is also waited on to be enabled, since the next step taps it.
        FromHome.waitFor(() -> screen.getString(R.string.dry).equals(text(screen.findViewById(R.id.tv_mode)))
                && screen.findViewById(R.id.layout_func).isEnabled());

        OvenFunctionsActivity list = programmes();
        // The tap goes to the row's radio button, found through the row that shows the programme
        // name.
        Screens.tap(FromHome.row(list.findViewById(R.id.rv_function), "Dry synthetics").findViewById(R.id.radio_function));
        back(list);

        // The test expects the programme UID the machine holds for Dry synthetics.
        FromHome.waitFor(() -> "0x16".equals(machine.get("WD1", "ProgramUID")));
        FromHome.waitFor(() -> "Dry synthetics".equals(text(screen.findViewById(R.id.tv_selected_func))));
    }

    /** F10: a favourite of another programme sets the programme, then its settings, in its mode. */
    @Test
    public void applyAFavouriteOfAnotherProgramme() {
        Screens.tap(screen.findViewById(R.id.layout_temp));
        // The favourite saved next records this 60 °C temperature.
        pick("60" + screen.getString(R.string.degree_celcius));
        String hot = "60" + screen.getString(R.string.degree_celcius);
        FromHome.waitFor(() -> hot.equals(text(screen.findViewById(R.id.tv_temperature))) && screen.findViewById(R.id.layout_func).isEnabled());
        Screens.tap(screen.findViewById(R.id.iv_fav));
        ((android.widget.EditText) FromHome.dialogView(R.id.editText)).setText("Hot cotton");
        FromHome.answer(R.id.positive_button);
        // A selected star shows the favourite was saved; settled then lets the screen finish with
        // it.
        FromHome.waitFor(() -> screen.findViewById(R.id.iv_fav).isSelected());
        FromHome.settled(screen);

        OvenFunctionsActivity list = programmes();
        Screens.tap(FromHome.row(list.findViewById(R.id.rv_function), "Synthetics").findViewById(R.id.radio_function));
        back(list);
        // Moving to another programme clears the star, since the favourite no longer matches.
        FromHome.waitFor(() -> "Synthetics".equals(text(screen.findViewById(R.id.tv_func_name))) && !screen.findViewById(R.id.iv_fav).isSelected());
        FromHome.settled(screen);
        // Turned down on the washer-dryer itself.
        machine.set("WD1", "AnalogTemperature", "30");
        FromHome.waitFor(() -> ("30" + screen.getString(R.string.degree_celcius)).equals(text(screen.findViewById(R.id.tv_temperature))));

        list = programmes();
        // Favourites sit in their own list on the programmes screen, apart from rv_function.
        Screens.tap(FromHome.row(list.findViewById(R.id.rv_favourites), "Hot cotton").findViewById(R.id.radio_function));
        back(list);
        // Applying the favourite brings back both its programme and its temperature on the
        // machine.
        FromHome.waitFor(() -> "0x01".equals(machine.get("WD1", "ProgramUID")) && "60".equals(machine.get("WD1", "AnalogTemperature")));
        FromHome.waitFor(() -> "Hot cotton".equals(text(screen.findViewById(R.id.tv_selected_func)))
                && screen.findViewById(R.id.layout_func).isEnabled());
        // The mode stays wash because the favourite belongs to wash mode.
        assertEquals(screen.getString(R.string.wash), text(screen.findViewById(R.id.tv_mode)));

        // The screen takes the next change as usual.
        FromHome.settled(screen);
        Screens.tap(screen.findViewById(R.id.layout_temp));
        pick("40" + screen.getString(R.string.degree_celcius));
        FromHome.waitFor(() -> "40".equals(machine.get("WD1", "AnalogTemperature")));
        FromHome.settled(screen);
    }

    /**
     * The programmes screen's start request, kept from programmes() until back() returns its
     * result.
     */
    private ShadowActivity.IntentForResult opened;

    private OvenFunctionsActivity programmes() {
        Screens.tap(screen.findViewById(R.id.layout_func));
        // Taking the started request here removes it from the overview's queue.
        opened = shadowOf(screen).getNextStartedActivityForResult();
        // setup() takes the screen through create, start and resume so its lists are bound.
        return Robolectric.buildActivity(OvenFunctionsActivity.class, opened.intent).setup().get();
    }

    private void back(OvenFunctionsActivity list) {
        list.onBackPressed();
        // Activities built separately do not pass results to each other, so the overview is handed
        // the list's result code and intent by hand.
        shadowOf(screen).receiveResult(opened.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    /** F5: the drying time from its picker, one step up; the dryness level from its list. */
    @Test
    public void setDryingTimeAndDrynessLevel() throws Exception {
        String min = " " + screen.getString(R.string.min);
        // The drying time starts at 60 minutes on the reset machine.
        FromHome.waitFor(() -> ("60" + min).equals(text(screen.findViewById(R.id.tv_time_dry))));
        Screens.tap(screen.findViewById(R.id.layout_time_dry));
        Dialog sheet = ShadowDialog.getLatestDialog();
        NumberPicker wheel = sheet.findViewById(R.id.numbPicker);
        // The user turns the wheel one step on (as the wheel itself moves, telling its listener).
        Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        // One step takes 60 to 70, as the machine's value is expected below.
        turn.invoke(wheel, wheel.getValue() + 1, true);
        // Closing the sheet is what sends the time.
        sheet.dismiss();
        FromHome.waitFor(() -> "70".equals(machine.get("WD1", "DryingTime")));
        FromHome.waitFor(() -> ("70" + min).equals(text(screen.findViewById(R.id.tv_time_dry))));

        // The dryness row is waited on to be enabled before it is tapped.
        FromHome.waitFor(() -> screen.findViewById(R.id.layout_dryness_level).isEnabled());
        Screens.tap(screen.findViewById(R.id.layout_dryness_level));
        pick("Iron dry");
        // The test expects the machine to hold 2 for Iron dry.
        FromHome.waitFor(() -> "2".equals(machine.get("WD1", "HumidityTarget")));
        FromHome.waitFor(() -> "Iron dry".equals(text(screen.findViewById(R.id.tv_dryness_level))));
    }
}
