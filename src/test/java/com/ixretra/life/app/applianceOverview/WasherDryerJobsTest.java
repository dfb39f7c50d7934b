package com.ixretra.life.app.applianceOverview;

import static com.ixretra.life.app.applianceOverview.FabricScreen.pick;
import static com.ixretra.life.app.applianceOverview.FabricScreen.text;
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

    private static final String SERIAL = "91000002";

    private SimulatedAppliance machine;
    private OverViewActivity screen;

    @Before
    public void washerDryerOverviewFromTheHomePage() throws Exception {
        machine = EcpCloud.get().appliance(SERIAL);
        machine.reset();
        screen = FabricScreen.open(FabricScreen.appliance("WD", "914605201", SERIAL, "A0B1C2000002", "Washer-dryer"));
        FabricScreen.waitFor(() -> screen.getString(R.string.wash).equals(text(screen.findViewById(R.id.tv_mode))));
    }

    /** F4: wash and dry chosen as the mode turns drying on as well. */
    @Test
    public void washAndDry() {
        Screens.tap(screen.findViewById(R.id.layout_mode));
        pick(screen.getString(R.string.wash_dry));

        FabricScreen.waitFor(() -> "1".equals(machine.get("WD1", "DryMode")) && "1".equals(machine.get("WD1", "WetMode")));
        FabricScreen.waitFor(() -> screen.getString(R.string.wash_dry).equals(text(screen.findViewById(R.id.tv_mode))));
    }

    /** F3: in dry mode the programme list holds the drying programmes; the one chosen is sent. */
    @Test
    public void chooseADryingProgramme() {
        Screens.tap(screen.findViewById(R.id.layout_mode));
        pick(screen.getString(R.string.dry));
        FabricScreen.waitFor(() -> screen.getString(R.string.dry).equals(text(screen.findViewById(R.id.tv_mode)))
                && screen.findViewById(R.id.layout_func).isEnabled());

        OvenFunctionsActivity list = programmes();
        Screens.tap(FabricScreen.row(list.findViewById(R.id.rv_function), "Dry synthetics").findViewById(R.id.radio_function));
        back(list);

        FabricScreen.waitFor(() -> "0x16".equals(machine.get("WD1", "ProgramUID")));
        FabricScreen.waitFor(() -> "Dry synthetics".equals(text(screen.findViewById(R.id.tv_selected_func))));
    }

    /** F10: a favourite of another programme sets the programme, then its settings, in its mode. */
    @Test
    public void applyAFavouriteOfAnotherProgramme() {
        Screens.tap(screen.findViewById(R.id.layout_temp));
        pick("60" + screen.getString(R.string.degree_celcius));
        String hot = "60" + screen.getString(R.string.degree_celcius);
        FabricScreen.waitFor(() -> hot.equals(text(screen.findViewById(R.id.tv_temperature))) && screen.findViewById(R.id.layout_func).isEnabled());
        Screens.tap(screen.findViewById(R.id.iv_fav));
        ((android.widget.EditText) FabricScreen.dialogView(R.id.editText)).setText("Hot cotton");
        FabricScreen.answer(R.id.positive_button);
        FabricScreen.waitFor(() -> screen.findViewById(R.id.iv_fav).isSelected());
        FabricScreen.settled(screen);

        OvenFunctionsActivity list = programmes();
        Screens.tap(FabricScreen.row(list.findViewById(R.id.rv_function), "Synthetics").findViewById(R.id.radio_function));
        back(list);
        FabricScreen.waitFor(() -> "Synthetics".equals(text(screen.findViewById(R.id.tv_func_name))) && !screen.findViewById(R.id.iv_fav).isSelected());
        FabricScreen.settled(screen);
        // Turned down on the washer-dryer itself.
        machine.set("WD1", "AnalogTemperature", "30");
        FabricScreen.waitFor(() -> ("30" + screen.getString(R.string.degree_celcius)).equals(text(screen.findViewById(R.id.tv_temperature))));

        list = programmes();
        Screens.tap(FabricScreen.row(list.findViewById(R.id.rv_favourites), "Hot cotton").findViewById(R.id.radio_function));
        back(list);
        FabricScreen.waitFor(() -> "0x01".equals(machine.get("WD1", "ProgramUID")) && "60".equals(machine.get("WD1", "AnalogTemperature")));
        FabricScreen.waitFor(() -> "Hot cotton".equals(text(screen.findViewById(R.id.tv_selected_func)))
                && screen.findViewById(R.id.layout_func).isEnabled());
        assertEquals(screen.getString(R.string.wash), text(screen.findViewById(R.id.tv_mode)));

        // The screen takes the next change as usual.
        FabricScreen.settled(screen);
        Screens.tap(screen.findViewById(R.id.layout_temp));
        pick("40" + screen.getString(R.string.degree_celcius));
        FabricScreen.waitFor(() -> "40".equals(machine.get("WD1", "AnalogTemperature")));
        FabricScreen.settled(screen);
    }

    private ShadowActivity.IntentForResult opened;

    private OvenFunctionsActivity programmes() {
        Screens.tap(screen.findViewById(R.id.layout_func));
        opened = shadowOf(screen).getNextStartedActivityForResult();
        return Robolectric.buildActivity(OvenFunctionsActivity.class, opened.intent).setup().get();
    }

    private void back(OvenFunctionsActivity list) {
        list.onBackPressed();
        shadowOf(screen).receiveResult(opened.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    /** F5: the drying time from its picker, one step up; the dryness level from its list. */
    @Test
    public void setDryingTimeAndDrynessLevel() throws Exception {
        String min = " " + screen.getString(R.string.min);
        FabricScreen.waitFor(() -> ("60" + min).equals(text(screen.findViewById(R.id.tv_time_dry))));
        Screens.tap(screen.findViewById(R.id.layout_time_dry));
        Dialog sheet = ShadowDialog.getLatestDialog();
        NumberPicker wheel = sheet.findViewById(R.id.numbPicker);
        // The user turns the wheel one step on (as the wheel itself moves, telling its listener).
        Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        turn.invoke(wheel, wheel.getValue() + 1, true);
        sheet.dismiss();
        FabricScreen.waitFor(() -> "70".equals(machine.get("WD1", "DryingTime")));
        FabricScreen.waitFor(() -> ("70" + min).equals(text(screen.findViewById(R.id.tv_time_dry))));

        FabricScreen.waitFor(() -> screen.findViewById(R.id.layout_dryness_level).isEnabled());
        Screens.tap(screen.findViewById(R.id.layout_dryness_level));
        pick("Iron dry");
        FabricScreen.waitFor(() -> "2".equals(machine.get("WD1", "HumidityTarget")));
        FabricScreen.waitFor(() -> "Iron dry".equals(text(screen.findViewById(R.id.tv_dryness_level))));
    }
}
