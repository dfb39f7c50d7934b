/*
 * Runs oven jobs end to end. Each test sets up a simulated oven, opens OverViewActivity on it
 * through FromHome, and then acts either on the screen or on the simulated oven. It then waits
 * until the simulated values, the OvenConfigParsing.ovensList store and the screen agree. Changes
 * are checked both ways: from the screen to the oven (start, stop, temperature, duration, delay,
 * function, favourite, lock, lamp, probe) and from the oven to the screen. Child activities are
 * driven by hand: the started intent is captured, the child is built with Robolectric, and its
 * result is handed back with receiveResult.
 */
package com.ixretra.life.app.applianceOverview.oven;

import static com.ixretra.life.app.applianceOverview.FromHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ixretra.life.app.DeviceApplication;
import com.ixretra.life.app.appConstants.Constants;
import com.ixretra.life.app.applianceOverview.FromHome;
import com.ixretra.life.app.applianceOverview.OverViewActivity;
import com.ixretra.life.app.applianceOverview.applianceSettings.ApplianceSettingsActivity;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.applianceParsing.OvenConfigParsing;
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
import java.util.Calendar;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * Oven jobs from the overview screen as the home page opens it, on the simulated ovens of the
 * platform cloud stand-in: the signed-in user's oven is connected as the home page connects it
 * (EcpUtils.connectAppliance), then OverViewActivity opens with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class)
public class OvenControlJobsTest {

    private static final String SERIAL = "91000004";
    /**
     * Store key of the single oven's cavity, formed the same way open() forms it from a serial and
     * a path.
     */
    private static final String KEY = SERIAL + "/HaclV4/OV1";
    /**
     * Serial of a simulated double oven whose cavities are OC1 and OC2 under SO1.
     */
    private static final String DOUBLE_SERIAL = "91000005";


    /** Lets three seconds of real time pass (background answers come back meanwhile). */
    private static void settle() throws InterruptedException {
        // 60 rounds of 50 ms make three seconds. Each round runs the main looper's due work and
        // also sleeps in real time, so that background threads can answer and post to it.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    private static String text(View root, int id) {
        // The view found must be a TextView, or the cast fails.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Signs in with the simulated oven and opens it from the home page once its state is in. */
    private static OverViewActivity open(String serial, String displayAs, String path) throws Exception {
        // This condition checks the store entry, its process identifier, that identifier's steps
        // and the appliance state in turn. Because of the && order, a missing level gives false
        // instead of a NullPointerException.
        OverViewActivity activity = FromHome.open(FromHome.registered(EcpCloud.get().appliance(serial), displayAs),
                () -> OvenConfigParsing.ovensList.get(serial + path) != null
                        && OvenConfigParsing.ovensList.get(serial + path).getOvenProcessIdentifier() != null
                        && OvenConfigParsing.ovensList.get(serial + path).getOvenProcessIdentifier().getSteps() != null
                        && OvenConfigParsing.ovensList.get(serial + path).getApplianceState() != null);
        // Runs whatever the screen posted while it opened, so that the caller starts from a
        // settled view.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static OverViewActivity openOven() throws Exception {
        return open(SERIAL, "Oven", "/HaclV4/OV1");
    }

    @Test
    public void watchTheOven() throws Exception {
        SimulatedAppliance simulated = EcpCloud.get().appliance(SERIAL);
        OverViewActivity activity = openOven();
        View screen = activity.getWindow().getDecorView();
        // The screen is ready once it shows the simulated target temperature with a °C suffix.
        waitFor(() -> (simulated.get("OV1", "TargetTemperature") + "°C").equals(text(screen, R.id.tv_targtemp)));

        // The oven's remote control is switched off at the oven: the screen says so and keeps
        // the start button off until it is back.
        simulated.set("OV1", "ApplianceState", "3");
        // Remote control is set to "3" with appliance state "3". The banner, the command text and
        // a disabled start button must all follow.
        simulated.set("OV1", "RemoteControl", "3");
        waitFor(() -> activity.getString(R.string.activate_remote_start_cooking).equals(text(screen, R.id.banner_text)));
        assertEquals(activity.getString(R.string.remote_start_off), text(screen, R.id.tv_command));
        assertTrue(!activity.findViewById(R.id.btn_start).isEnabled());

        // Setting it back to "1" must enable the start button again without reopening the screen.
        simulated.set("OV1", "RemoteControl", "1");
        waitFor(() -> activity.findViewById(R.id.btn_start).isEnabled());

        // Cooking for an hour, started at the oven: the screen counts the time left; the door
        // opened at the oven raises the door banner.
        simulated.set("OV1", "TargetDuration", "3600");
        // With a 3600-second duration, a start time and state "4", the command line switches to
        // the cook-time-left countdown.
        simulated.set("OV1", "StartTime", "60");
        simulated.set("OV1", "ApplianceState", "4");
        waitFor(() -> text(screen, R.id.tv_command).startsWith("Cook time left : "));
        simulated.set("OV1", "DoorState", "1");
        waitFor(() -> activity.getString(R.string.door_open).equals(text(screen, R.id.banner_text)));
        // Puts the simulated oven back after the many values this test set. This runs only if
        // every wait above succeeded.
        simulated.reset();
    }

    @Test
    public void startAndStopCooking() throws Exception {
        SimulatedAppliance simulated = EcpCloud.get().appliance(SERIAL);
        OverViewActivity activity = openOven();
        View screen = activity.getWindow().getDecorView();

        activity.findViewById(R.id.btn_start).performClick();
        // The start tap must reach the oven as state "2" and turn the button into STOP.
        waitFor(() -> "2".equals(simulated.get("OV1", "ApplianceState")));
        waitFor(() -> "STOP".equals(text(screen, R.id.btn_start)));
        // Advances 300 ms of looper time before checking the button, so it must be enabled again
        // after that delay.
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
        assertTrue(activity.findViewById(R.id.btn_start).isEnabled());

        activity.findViewById(R.id.btn_start).performClick();
        // The second tap stops the oven: state "3", and the button reads START again.
        waitFor(() -> "3".equals(simulated.get("OV1", "ApplianceState")));
        waitFor(() -> "START".equals(text(screen, R.id.btn_start)));
    }

    @Test
    public void setTheTemperatureAndTheCookingTime() throws Exception {
        SimulatedAppliance simulated = EcpCloud.get().appliance(SERIAL);
        OverViewActivity activity = openOven();
        View screen = activity.getWindow().getDecorView();
        // The temperature row is tapped only once it is enabled.
        waitFor(() -> activity.findViewById(R.id.layout_temp).isEnabled());

        activity.findViewById(R.id.layout_temp).performClick();
        NumberPicker temperatures = ShadowDialog.getLatestDialog().findViewById(R.id.numbPicker);
        // This is the wheel position whose label reads "200°C", looked up in the labels the picker
        // shows.
        int to = java.util.Arrays.asList(temperatures.getDisplayedValues()).indexOf("200°C");
        // A scroll of the wheel: the picker moves and tells its listener.
        Method scroll = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        // NumberPicker.setValue does not notify the value listener, so the private method is
        // called with notify set to true.
        scroll.setAccessible(true);
        scroll.invoke(temperatures, to, true);
        waitFor(() -> "200".equals(simulated.get("OV1", "TargetTemperature")));
        waitFor(() -> "200°C".equals(text(screen, R.id.tv_temperature)));
        ShadowDialog.getLatestDialog().dismiss();

        activity.findViewById(R.id.layout_timer).performClick();
        TimePicker time = ShadowDialog.getLatestDialog().findViewById(R.id.timePicker);
        // 1 hour 30 minutes is 1 × 3600 + 30 × 60 = 5400 seconds, which is waited for on the oven
        // and in the store after the dialog closes.
        time.setHour(1);
        time.setMinute(30);
        ShadowDialog.getLatestDialog().dismiss();
        waitFor(() -> "5400".equals(simulated.get("OV1", "TargetDuration")));
        waitFor(() -> "5400".equals(OvenConfigParsing.ovensList.get(KEY).getTargetDuration().getValue()));
    }

    @Test
    public void delayTheStartThenStartNow() throws Exception {
        SimulatedAppliance simulated = EcpCloud.get().appliance(SERIAL);
        OverViewActivity activity = openOven();
        View screen = activity.getWindow().getDecorView();
        // The delay button is used only once it is enabled.
        waitFor(() -> activity.findViewById(R.id.delay_start).isEnabled());

        activity.findViewById(R.id.delay_start).performClick();
        Intent delay = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The chooser is built from the exact intent the overview started, and given a custom time
        // two hours ahead. An oven takes any delay, so this is accepted.
        DelayStartActivity chooser = Robolectric.buildActivity(DelayStartActivity.class, delay).setup().get();
        chooser.findViewById(R.id.layout_time_custom).performClick();
        Calendar at = Calendar.getInstance();
        at.add(Calendar.HOUR_OF_DAY, 2);
        TimePicker picker = chooser.findViewById(R.id.timePicker);
        picker.setHour(at.get(Calendar.HOUR_OF_DAY));
        picker.setMinute(at.get(Calendar.MINUTE));
        chooser.findViewById(R.id.button_set).performClick();
        // Hands the chooser's result code and intent back to the overview, as the system would for
        // startActivityForResult.
        shadowOf(activity).receiveResult(delay, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());

        // A delayed start leaves the oven in state "4". The screen shows the schedule line and the
        // delay buttons.
        waitFor(() -> "4".equals(simulated.get("OV1", "ApplianceState")));
        waitFor(() -> text(screen, R.id.tv_command).startsWith("Scheduled to start"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.delayStartBtns).getVisibility());

        // button_two starts cooking at once: the oven goes to state "2", and STOP then ends it
        // with state "3".
        activity.findViewById(R.id.button_two).performClick();
        waitFor(() -> "2".equals(simulated.get("OV1", "ApplianceState")));
        waitFor(() -> "STOP".equals(text(screen, R.id.btn_start)));
        activity.findViewById(R.id.btn_start).performClick();
        waitFor(() -> "3".equals(simulated.get("OV1", "ApplianceState")));
    }

    @Test
    public void switchTheCavityOfADoubleOven() throws Exception {
        SimulatedAppliance simulated = EcpCloud.get().appliance(DOUBLE_SERIAL);
        // OC2's target is set before opening, so the store and the screen pick it up from the
        // start.
        simulated.set("OC2", "TargetTemperature", "150");
        OverViewActivity activity = open(DOUBLE_SERIAL, "UPPER OVEN", "/HaclV4/SO1/OC2");
        View screen = activity.getWindow().getDecorView();
        waitFor(() -> "150".equals(OvenConfigParsing.ovensList.get(DOUBLE_SERIAL + "/HaclV4/SO1/OC2").getTargetTemparature().getValue()));
        // While the store holds 150 for OC2, the screen shows 180°C. This means the screen first
        // shows a cavity other than OC2.
        waitFor(() -> "180°C".equals(text(screen, R.id.tv_temperature)));

        // Selecting the lower cavity switches the screen to OC2's 150°C and raises the selection
        // banner.
        activity.findViewById(R.id.iv_lower_cavity).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("150°C", text(screen, R.id.tv_temperature));
        assertEquals("Lower oven selected", text(screen, R.id.banner_text));

        activity.findViewById(R.id.btn_start).performClick();
        // Start acts only on the selected cavity: OC2 goes to "2" while OC1 keeps "1".
        waitFor(() -> "2".equals(simulated.get("OC2", "ApplianceState")));
        assertEquals("1", simulated.get("OC1", "ApplianceState"));
        waitFor(() -> "STOP".equals(text(screen, R.id.btn_start)));
        activity.findViewById(R.id.btn_start).performClick();
        waitFor(() -> "3".equals(simulated.get("OC2", "ApplianceState")));
    }

    @Test
    public void chooseACookingFunction() throws Exception {
        SimulatedAppliance simulated = EcpCloud.get().appliance(SERIAL);
        OverViewActivity activity = openOven();

        activity.findViewById(R.id.layout_func).performClick();
        Intent functions = shadowOf(activity).getNextStartedActivityForResult().intent;
        OvenFunctionsActivity list = Robolectric.buildActivity(OvenFunctionsActivity.class, functions).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = list.findViewById(R.id.rv_function);
        // Lays out the list at a fixed 1080 × 5000 size. A RecyclerView creates rows only during
        // layout, and the tall height lets every row, including Grill, be created and searched.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 5000);
        View grill = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.tv_function_title);
            // Keeps the last row titled Grill; rows without a title view are skipped.
            if (title != null && "Grill".equals(title.getText().toString())) {
                grill = rows.getChildAt(i);
            }
        }
        // On failure, the message compares the rows laid out with the adapter's count.
        assertTrue("rows " + rows.getChildCount() + " adapter " + rows.getAdapter().getItemCount(), grill != null);
        grill.performClick();
        list.onBackPressed();
        // The child's result intent is handed back under the function result code. The test
        // expects Grill to reach the oven and the store as process identifier "3".
        shadowOf(activity).receiveResult(functions, Constants.OVEN_FUNCTION_RESULT_CODE, shadowOf(list).getResultIntent());
        waitFor(() -> "3".equals(simulated.get("OV1", "OvenProcessIdentifier")));
        waitFor(() -> "3".equals(OvenConfigParsing.ovensList.get(KEY).getOvenProcessIdentifier().getValue()));
    }

    @Test
    public void saveAFavouriteAndApplyIt() throws Exception {
        SimulatedAppliance simulated = EcpCloud.get().appliance(SERIAL);
        // State "1" and 190°C are set before opening, so the favourite is saved from these
        // settings.
        simulated.set("OV1", "ApplianceState", "1");
        simulated.set("OV1", "TargetTemperature", "190");
        OverViewActivity activity = openOven();
        View screen = activity.getWindow().getDecorView();
        waitFor(() -> "190°C".equals(text(screen, R.id.tv_temperature)) && activity.findViewById(R.id.layout_func).isEnabled());

        activity.findViewById(R.id.iv_fav).performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.editText)).setText("Sunday roast");
        // Confirming the name dialog must both raise the saved banner and show the name in
        // tv_one_login.
        name.findViewById(R.id.positive_button).performClick();
        waitFor(() -> "Favourite saved".equals(text(screen, R.id.banner_text)));
        waitFor(() -> "Sunday roast".equals(text(screen, R.id.tv_one_login)));
        // The saved list, fetched again, still matches the oven's settings.
        settle();
        assertTrue(activity.findViewById(R.id.iv_fav).isSelected());

        // Changed at the oven: no longer the favourite.
        simulated.set("OV1", "TargetTemperature", "150");
        waitFor(() -> !activity.findViewById(R.id.iv_fav).isSelected());

        activity.findViewById(R.id.layout_func).performClick();
        Intent functions = shadowOf(activity).getNextStartedActivityForResult().intent;
        OvenFunctionsActivity list = Robolectric.buildActivity(OvenFunctionsActivity.class, functions).setup().get();
        RecyclerView favourites = list.findViewById(R.id.rv_favourites);
        favourites.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        favourites.layout(0, 0, 1080, 5000);
        // The only favourite, at position 0 of the laid-out favourites list, must be the one just
        // saved. Its radio button applies it.
        assertEquals("Sunday roast", text(favourites.getChildAt(0), R.id.tv_function_title));
        favourites.getChildAt(0).findViewById(R.id.radio_function).performClick();
        list.onBackPressed();
        shadowOf(activity).receiveResult(functions, Constants.OVEN_FUNCTION_RESULT_CODE, shadowOf(list).getResultIntent());

        // Applying it restores 190 on the oven, and the mark and name come back.
        waitFor(() -> "190".equals(simulated.get("OV1", "TargetTemperature")));
        waitFor(() -> activity.findViewById(R.id.iv_fav).isSelected() && "Sunday roast".equals(text(screen, R.id.tv_one_login)));
        // After three more seconds the mark and name are checked again, so a later refresh must
        // not undo them.
        settle();
        assertTrue(activity.findViewById(R.id.iv_fav).isSelected());
        assertEquals("Sunday roast", text(screen, R.id.tv_one_login));
    }

    @Test
    public void lockTheOvenAndSwitchItsLampFromItsSettings() throws Exception {
        SimulatedAppliance simulated = EcpCloud.get().appliance(SERIAL);
        // Lock and lamp start at "0", so both switches must open unchecked.
        simulated.set("OV1", "UiLockMode", "0");
        simulated.set("OV1", "CavityLight", "0");
        OverViewActivity activity = openOven();

        // The settings screen opens from this menu item, and its intent is captured to build
        // ApplianceSettingsActivity.
        shadowOf(activity).clickMenuItem(R.id.action_close);
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        ApplianceSettingsActivity screen = Robolectric.buildActivity(ApplianceSettingsActivity.class, settings).setup().get();
        CompoundButton lock = screen.findViewById(R.id.child_lock_switch);
        CompoundButton lamp = screen.findViewById(R.id.lamp_switch);
        assertTrue(!lock.isChecked() && !lamp.isChecked());

        // Each switch is marked pressed before the click, as a touch would leave it, so the click
        // looks like one from the user.
        lock.setPressed(true);
        lock.performClick();
        waitFor(() -> "1".equals(simulated.get("OV1", "UiLockMode")));
        lamp.setPressed(true);
        lamp.performClick();
        waitFor(() -> "1".equals(simulated.get("OV1", "CavityLight")));
        // The lamp must reach both the simulated oven and the store as "1".
        waitFor(() -> "1".equals(OvenConfigParsing.ovensList.get(KEY).getCavityLight().getValue()));
    }

    @Test
    public void setTheFoodProbeTargetOnceTheProbeIsIn() throws Exception {
        SimulatedAppliance simulated = EcpCloud.get().appliance(SERIAL);
        // The probe is inserted and given a target of 60 before opening, so the probe row can take
        // taps.
        simulated.set("OV1", "FoodProbeInsertionState", "1");
        simulated.set("OV1", "TargetFoodProbeTemperature", "60");
        OverViewActivity activity = openOven();
        // The screen itself has taken the probe in (it shows the probe's line), not only the
        // app's store: a tap before would open the "insert the probe" alert.
        waitFor(() -> activity.findViewById(R.id.cv_food).isEnabled()
                && "1".equals(OvenConfigParsing.ovensList.get(KEY).getApplianceFoodProbeInsertionState().getValue())
                && activity.findViewById(R.id.tv_sensor).getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.cv_food).performClick();
        NumberPicker probe = ShadowDialog.getLatestDialog().findViewById(R.id.food_temp_picker);
        Method scroll = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        scroll.setAccessible(true);
        // The same private-scroll call as for the temperature moves the probe wheel to its "70°C"
        // label and notifies the listener.
        scroll.invoke(probe, java.util.Arrays.asList(probe.getDisplayedValues()).indexOf("70°C"), true);
        waitFor(() -> "70".equals(simulated.get("OV1", "TargetFoodProbeTemperature")));
        waitFor(() -> "70".equals(OvenConfigParsing.ovensList.get(KEY).getTargetFoodProbeTemperature().getValue()));

        // Remove: the oven holds no probe target.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_food_remove).performClick();
        // Remove is waited for in the store as "-1", and the simulated oven is then expected to
        // hold "-1" as well.
        waitFor(() -> "-1".equals(OvenConfigParsing.ovensList.get(KEY).getTargetFoodProbeTemperature().getValue()));
        assertEquals("-1", simulated.get("OV1", "TargetFoodProbeTemperature"));
        ShadowDialog.getLatestDialog().dismiss();
        // Takes the probe out again after the dialog closes.
        simulated.set("OV1", "FoodProbeInsertionState", "0");
    }
}
