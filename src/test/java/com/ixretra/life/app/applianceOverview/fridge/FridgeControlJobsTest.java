/*
 * A fridge from the simulated cloud is looked up by serial. Before each test, its modules are set
 * to a resting state before it connects: the main CR1 module and the fridge RC1, freezer FC1 and
 * ice maker IC1 compartments under it. `open` signs in and taps the card only once every parsed
 * config value the screen shows matches the fridge, checked through `reports`. It then waits for
 * the tabs and four option rows and lets the screen's first report arrive. Each test acts on the
 * overview or a screen it starts. It then polls both the simulated property, which shows the
 * command reached the fridge, and the banner or label the screen shows back.
 */
package com.ixretra.life.app.applianceOverview.fridge;

import static com.ixretra.life.app.applianceOverview.FromHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ixretra.life.app.DeviceApplication;
import com.ixretra.life.app.WebViewActivity;
import com.ixretra.life.app.applianceOverview.FromHome;
import com.ixretra.life.app.applianceOverview.OverViewActivity;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.applianceParsing.FridgeConfigParsing;
import com.ixretra.life.domain.model.ConfigParsing.EcpApplianceComponent;
import com.ixretra.life.domain.model.ConfigParsing.fridge.FridgeApplianceConfig;
import com.ixretra.life.domain.model.UserModel;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.usecase.user.GetLocalProfile;
import com.ixretra.stubs.ecp.EcpCloud;
import com.ixretra.stubs.ecp.SimulatedAppliance;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * Fridge jobs FR1-FR6 from the overview screen as the home page opens it, on the simulated fridge
 * of the platform cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class)
public class FridgeControlJobsTest {

    /**
     * The serial of a fridge the simulated cloud already holds.
     */
    private static final String SERIAL = "91000006";

    /**
     * JUnit creates an instance for each test, so each test looks the fridge up again.
     */
    private final SimulatedAppliance simulated = EcpCloud.get().appliance(SERIAL);


    /**
     * Reads a label's text from under the given root view.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Signs in with the simulated fridge and opens it from the home page once its state is in. */
    /**
     * The fridge as each test finds it, set before it connects: a change reported while a test
     * runs moves the screen on (and resets a temperature not yet sent).
     */
    @Before
    public void aFridgeAtRest() {
        // -1 means no drink-chill timer is running, as the cancel and finish checks below expect.
        simulated.set("CR1", "ReminderTime", "-1");
        simulated.set("CR1", "EcoMode", "0");
        simulated.set("CR1", "WaterFilterState", "0");
        simulated.set("FC1", "FastMode", "0");
        simulated.set("RC1", "FastMode", "0");
        // The ice maker starts on, so the toggle in the quick-mode test turns it off to 0.
        simulated.set("IC1", "ApplianceState", "1");
    }

    private OverViewActivity open() throws Exception {
        // The app has what the fridge reports now (a report still on its way would move the
        // screen on during the test, and reset a temperature not yet sent).
        OverViewActivity activity = FromHome.open(FromHome.registered(simulated, "Fridge"), () -> {
            // Config paths follow serial, HaclV4, the main module, then the compartment.
            FridgeApplianceConfig main = FridgeConfigParsing.getFridgeConfig(SERIAL + "/HaclV4/CR1");
            FridgeApplianceConfig fridge = FridgeConfigParsing.getFridgeConfig(SERIAL + "/HaclV4/CR1/RC1");
            FridgeApplianceConfig freezer = FridgeConfigParsing.getFridgeConfig(SERIAL + "/HaclV4/CR1/FC1");
            FridgeApplianceConfig iceMaker = FridgeConfigParsing.getFridgeConfig(SERIAL + "/HaclV4/CR1/IC1");
            // All the conditions must hold together, and the ice maker must also have its execute
            // command, before the card is tapped.
            return reports(main.getDrinkChill(), "CR1", "ReminderTime") && reports(main.getEcoMode(), "CR1", "EcoMode")
                    && reports(main.getWaterFilterState(), "CR1", "WaterFilterState")
                    && reports(fridge.getTargetTemperature(), "RC1", "TargetTemperature") && reports(fridge.getQuickChill(), "RC1", "FastMode")
                    && reports(freezer.getTargetTemperature(), "FC1", "TargetTemperature") && reports(freezer.getQuickFreeze(), "FC1", "FastMode")
                    && reports(iceMaker.getApplianceState(), "IC1", "ApplianceState") && iceMaker.getExecuteCommand() != null;
        });
        RecyclerView options = activity.findViewById(R.id.rv_options);
        // The Freezer tab label and four option rows show the screen has bound the fridge.
        waitFor(() -> "Freezer".equals(text(activity.getWindow().getDecorView(), R.id.button_freezer))
                && options.getAdapter() != null && options.getAdapter().getItemCount() == 4);
        // The screen's own listener gets one report when it joins (within a monitoring interval,
        // a second): let it come before a test taps.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        return activity;
    }

    private boolean reports(EcpApplianceComponent parsed, String module, String property) {
        // A parsed value that is not there fails the check; String.valueOf turns a missing
        // simulated value into the text "null", which fails the match too.
        return parsed != null && String.valueOf(simulated.get(module, property)).equals(parsed.getValue());
    }

    /**
     * Lays the list out at 1080 by 5000 so its rows exist, then matches a row by its trimmed
     * title.
     */
    private static View row(RecyclerView rows, int titleId, String title) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 5000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView t = rows.getChildAt(i).findViewById(titleId);
            if (t != null && t.getText().toString().trim().equals(title)) {
                return rows.getChildAt(i);
            }
        }
        // The message includes the row count, to tell an empty list from a wrong title.
        throw new AssertionError("no row " + title + " among " + rows.getChildCount());
    }

    @Test
    public void watchTheCompartmentsEcoModeAndTheDrinkChillTimer() throws Exception {
        // Eco mode is set before opening, so the eco icon is showing once the screen binds.
        simulated.set("CR1", "EcoMode", "1");
        OverViewActivity activity = open();
        View screen = activity.getWindow().getDecorView();
        // The fridge tab label is expected to carry a trailing space.
        assertEquals("Fridge ", text(screen, R.id.button_fridge));
        assertEquals("Flex fresh", text(screen, R.id.button_flex_fresh));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_eco).getVisibility());

        activity.findViewById(R.id.button_freezer).performClick();
        // The freezer tab shows the freezer's target with °C after it.
        waitFor(() -> (simulated.get("FC1", "TargetTemperature") + "°C").equals(text(screen, R.id.tv_temperature)));
        // A drink-chill timer started at the fridge shows its time left and a way to cancel it.
        simulated.set("CR1", "ReminderTime", "900");
        // (the fridge counts it down meanwhile)
        waitFor(() -> String.format(activity.getString(R.string.drinks_chill_time_left),
                String.valueOf(Long.parseLong(simulated.get("CR1", "ReminderTime")) / 60)).equals(text(screen, R.id.tv_desc)));
        assertEquals(activity.getString(R.string.cancel_timer), text(screen, R.id.button));
        // When it is done, the screen clears it.
        simulated.set("CR1", "ReminderTime", "0");
        // When the timer reaches 0, the screen clears it by writing -1 back to the fridge.
        waitFor(() -> "-1".equals(simulated.get("CR1", "ReminderTime")));
        waitFor(() -> activity.findViewById(R.id.button).getVisibility() == View.GONE);
    }

    /** Opens the fridge tab and takes its target one step towards the middle; the new target. */
    private int stepTheFridgeTemperature(OverViewActivity activity) throws Exception {
        TextView temperature = activity.findViewById(R.id.tv_temperature);
        // The current target is read from the fridge and must first show on the screen.
        int now = Integer.parseInt(simulated.get("RC1", "TargetTemperature"));
        waitFor(() -> (now + "°C").equals(temperature.getText().toString()));

        RecyclerView options = activity.findViewById(R.id.rv_options);
        // The bound adapter is kept, so the next wait can see it replaced after the tab tap.
        RecyclerView.Adapter<?> bound = options.getAdapter();
        activity.findViewById(R.id.button_fridge).performClick();
        // The tap rebinds the screen off the main thread (its options list anew): a bind back
        // after the +/- tap would reset the temperature before it is sent.
        waitFor(() -> options.getAdapter() != bound);
        // A target below 8 steps up and any other steps down: 4 becomes 5, and 8 becomes 7.
        activity.findViewById(now < 8 ? R.id.iv_plus : R.id.iv_minus).performClick();
        return now < 8 ? now + 1 : now - 1;
    }

    @Test
    public void setTheFridgeCompartmentTemperature() throws Exception {
        OverViewActivity activity = open();
        TextView temperature = activity.findViewById(R.id.tv_temperature);
        int next = stepTheFridgeTemperature(activity);
        // The label changes at once, before anything reaches the fridge.
        assertEquals(next + "°C", temperature.getText().toString());
        // Advancing the looper 1.5 s lets work the screen delays after the tap run.
        shadowOf(Looper.getMainLooper()).idleFor(1500, TimeUnit.MILLISECONDS);

        waitFor(() -> String.valueOf(next).equals(simulated.get("RC1", "TargetTemperature")));
        // Besides the fridge, the app's parsed config must take the new target.
        waitFor(() -> String.valueOf(next).equals(FridgeConfigParsing.getFridgeConfig(SERIAL + "/HaclV4/CR1/RC1").getTargetTemperature().getValue()));
        waitFor(() -> (next + "°C").equals(temperature.getText().toString()));
    }

    @Test
    public void aFridgeTemperatureSetJustBeforeOpeningTheFreezerStillReachesTheFridge() throws Exception {
        OverViewActivity activity = open();
        int next = stepTheFridgeTemperature(activity);
        // Switching to the freezer right after the step must not lose the fridge value still
        // waiting to be sent.
        activity.findViewById(R.id.button_freezer).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(1500, TimeUnit.MILLISECONDS);

        waitFor(() -> String.valueOf(next).equals(simulated.get("RC1", "TargetTemperature")));
    }

    @Test
    public void quickFreezeQuickChillAndTheIceMaker() throws Exception {
        OverViewActivity activity = open();
        View screen = activity.getWindow().getDecorView();
        RecyclerView options = activity.findViewById(R.id.rv_options);

        // Each quick-mode row has its own toggle, found through the row's title.
        row(options, R.id.title, "Quick freeze").findViewById(R.id.toggle).performClick();
        waitFor(() -> "1".equals(simulated.get("FC1", "FastMode")));
        waitFor(() -> activity.getString(R.string.quick_freeze_on).equals(text(screen, R.id.banner_text)));

        row(options, R.id.title, "Quick chill").findViewById(R.id.toggle).performClick();
        waitFor(() -> "1".equals(simulated.get("RC1", "FastMode")));
        waitFor(() -> activity.getString(R.string.quick_chill_on).equals(text(screen, R.id.banner_text)));

        row(options, R.id.title, "Ice Maker").findViewById(R.id.toggle).performClick();
        // Turning the ice maker off sets its state from 1 to 0.
        waitFor(() -> "0".equals(simulated.get("IC1", "ApplianceState")));
        waitFor(() -> activity.getString(R.string.ice_maker_off).equals(text(screen, R.id.banner_text)));
    }

    @Test
    public void chillADrinkForAChosenTimeThenCancel() throws Exception {
        OverViewActivity activity = open();
        View screen = activity.getWindow().getDecorView();

        // Tapping the Drinks chill row opens a minutes picker in a sheet.
        row(activity.findViewById(R.id.rv_options), R.id.title, "Drinks chill").findViewById(R.id.layout_options).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        NumberPicker minutes = sheet.findViewById(R.id.numbPicker);
        Method scroll = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        scroll.setAccessible(true);
        // The wheel is moved to the index of "15 Min" among its shown values, telling its listener
        // as setValueInternal with true does.
        scroll.invoke(minutes, Arrays.asList(minutes.getDisplayedValues()).indexOf("15 Min"), true);
        // Cancelling the sheet is what sends the chosen time.
        sheet.cancel();
        // The fridge counts down from 900 seconds at once, so any value from 800 to 900 is
        // accepted.
        waitFor(() -> simulated.get("CR1", "ReminderTime").matches("8[0-9][0-9]|900"));
        waitFor(() -> activity.getString(R.string.drink_chill_onn, "15").equals(text(screen, R.id.banner_text)));

        waitFor(() -> activity.findViewById(R.id.button).getVisibility() == View.VISIBLE);
        // The cancel-timer button appears once a timer runs; tapping it sets the timer back to -1.
        activity.findViewById(R.id.button).performClick();
        waitFor(() -> "-1".equals(simulated.get("CR1", "ReminderTime")));
        waitFor(() -> activity.getString(R.string.drink_chill_off).equals(text(screen, R.id.banner_text)));
    }

    @Test
    public void chillADrinkForTheTimeTheAdvisorEstimates() throws Exception {
        OverViewActivity activity = open();
        View screen = activity.getWindow().getDecorView();

        activity.findViewById(R.id.cv_drink_chill_advisor).performClick();
        // The advisor is started for a result; its intent is used to build it and later to return
        // that result.
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        DrinksChillAdvisorActivity advisor = Robolectric.buildActivity(DrinksChillAdvisorActivity.class, asked).setup().get();
        RecyclerView drinks = advisor.findViewById(R.id.drink_recyclerview);
        waitFor(() -> drinks.getAdapter() != null && drinks.getAdapter().getItemCount() > 0);
        row(drinks, R.id.drink_name_tv, "Soft drink can").performClick();
        ((ViewGroup) advisor.findViewById(R.id.drink_size_rg)).getChildAt(0).performClick();
        ((ViewGroup) advisor.findViewById(R.id.temp_drink_rg)).getChildAt(0).performClick();
        TextView button = advisor.findViewById(R.id.button_set);
        // The first tap works out an estimate and turns the button into set duration; the second
        // sets it and finishes the advisor.
        button.performClick();
        waitFor(() -> advisor.getString(R.string.set_duration).equals(button.getText().toString()));
        // Only the digits are kept from the recommended duration's text.
        String minutes = text(advisor.getWindow().getDecorView(), R.id.tv_recommended_duration).replaceAll("\\D", "");
        assertTrue(Integer.parseInt(minutes) > 0);
        button.performClick();
        assertTrue(advisor.isFinishing());

        // The result is handed back by hand, as the advisor was built apart from the overview.
        shadowOf(activity).receiveResult(asked, shadowOf(advisor).getResultCode(), shadowOf(advisor).getResultIntent());
        int seconds = Integer.parseInt(minutes) * 60;
        // The fridge may already have counted down: for 10 minutes, values from 541 to 600 seconds
        // pass.
        waitFor(() -> Integer.parseInt(simulated.get("CR1", "ReminderTime")) > seconds - 60
                && Integer.parseInt(simulated.get("CR1", "ReminderTime")) <= seconds);
        waitFor(() -> activity.getString(R.string.drink_chill_onn, minutes).equals(text(screen, R.id.banner_text)));
    }

    @Test
    public void checkAndResetTheWaterFilter() throws Exception {
        simulated.set("CR1", "WaterFilterState", "2");
        // The lifetime is 190 days in seconds, 16416000.
        simulated.set("CR1", "WaterFilterLifeTime", String.valueOf(190 * 86400));
        OverViewActivity activity = open();

        activity.findViewById(R.id.cv_filter).performClick();
        Intent filters = shadowOf(activity).getNextStartedActivity();
        FilterActivity screen = Robolectric.buildActivity(FilterActivity.class, filters).setup().get();
        View view = screen.getWindow().getDecorView();
        // A filter state of 2 shows as replace on the filter screen.
        waitFor(() -> screen.getString(R.string.replace).equals(text(view, R.id.tv_water_filter_status)));
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 5000);
        // The first row reports 190 days used against 180.
        assertEquals(screen.getString(R.string.filter_used_days, "190", "180"), text(rows.getChildAt(0), R.id.text1));

        rows.getChildAt(0).findViewById(R.id.btn_reset_filter).performClick();
        // Resetting asks for confirmation first; the positive button sends the reset.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        waitFor(() -> "0".equals(simulated.get("CR1", "WaterFilterState")));
        waitFor(() -> screen.getString(R.string.good).equals(text(view, R.id.tv_water_filter_status)));
        assertEquals(screen.getString(R.string.water_filter_reset_success), text(view, R.id.banner_text));
    }

    @Test
    public void readTheEcoInformation() throws Exception {
        simulated.set("CR1", "EcoMode", "1");
        OverViewActivity activity = open();
        waitFor(() -> activity.findViewById(R.id.iv_eco).getVisibility() == View.VISIBLE);

        // The eco icon is tapped again on each poll until a started intent opens the web view with
        // an https URL.
        waitFor(() -> {
            activity.findViewById(R.id.iv_eco).performClick();
            Intent page = shadowOf(activity).getNextStartedActivity();
            return page != null && WebViewActivity.class.getName().equals(page.getComponent().getClassName())
                    && page.getStringExtra("url").startsWith("https://");
        });
    }
}
