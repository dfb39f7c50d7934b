package com.ixretra.life.app.applianceOverview.fridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ixretra.life.app.WebViewActivity;
import com.ixretra.life.app.applianceOverview.OverViewActivity;
import com.ixretra.life.app.applianceOverview.PreparedApp;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.applianceParsing.FridgeConfigParsing;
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
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Fridge jobs FR1-FR6 from the overview screen as the home page opens it, on the simulated fridge
 * of the platform cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PreparedApp.class)
public class FridgeControlJobsTest {

    private static final String SERIAL = "91000006";

    private final SimulatedAppliance simulated = EcpCloud.get().appliance(SERIAL);
    private AllTypeAppliances fridge;

    private static void waitFor(Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 300 && !condition.call(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
                Thread.sleep(50);
            }
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("timed out", condition.call());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Signs in with the fridge, connects it as the home page does and opens its overview. */
    /**
     * The fridge as each test finds it, set before it connects: a change reported while a test
     * runs moves the screen on (and resets a temperature not yet sent).
     */
    @Before
    public void aFridgeAtRest() {
        simulated.set("CR1", "ReminderTime", "-1");
        simulated.set("CR1", "EcoMode", "0");
        simulated.set("CR1", "WaterFilterState", "0");
        simulated.set("FC1", "FastMode", "0");
        simulated.set("RC1", "FastMode", "0");
        simulated.set("IC1", "ApplianceState", "1");
    }

    private OverViewActivity open() {
        fridge = new AllTypeAppliances();
        fridge.setSdi("CR");
        fridge.setPnc("925052111");
        fridge.setElc("00");
        fridge.setMachineSrNo(SERIAL);
        fridge.setMac("A0B1C2000006");
        fridge.setWifiConnected("true");
        fridge.setDisplayAs("Fridge");
        UserModel user = new UserModel();
        user.setRegisteredAppliances(new ArrayList<>(Collections.singletonList(fridge)));
        GetLocalProfile.Instance().setUser(user);
        // The region and language the user signed in with pick the content pages.
        RuntimeEnvironment.getApplication().getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE).edit()
                .putString("RegionCode", "au").putString("LangCode", "en-US").commit();
        // What the app knew of the appliance goes with the last process.
        FridgeConfigParsing.fridgeList.clear();
        EcpUtils.Instance(RuntimeEnvironment.getApplication()).connectAppliance(fridge);
        waitFor(() -> FridgeConfigParsing.getFridgeConfig(SERIAL + "/HaclV4/CR1/RC1").getTargetTemperature() != null
                && FridgeConfigParsing.getFridgeConfig(SERIAL + "/HaclV4/CR1").getDrinkChill() != null
                && FridgeConfigParsing.getFridgeConfig(SERIAL + "/HaclV4/CR1/IC1").getExecuteCommand() != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OverViewActivity.class);
        intent.putExtra("applianceDetails", fridge);
        OverViewActivity activity = Robolectric.buildActivity(OverViewActivity.class, intent).setup().get();
        waitFor(() -> "Freezer".equals(text(activity.getWindow().getDecorView(), R.id.button_freezer)));
        return activity;
    }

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
        throw new AssertionError("no row " + title + " among " + rows.getChildCount());
    }

    @Test
    public void watchTheCompartmentsEcoModeAndTheDrinkChillTimer() {
        simulated.set("CR1", "EcoMode", "1");
        OverViewActivity activity = open();
        View screen = activity.getWindow().getDecorView();
        assertEquals("Fridge ", text(screen, R.id.button_fridge));
        assertEquals("Flex fresh", text(screen, R.id.button_flex_fresh));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_eco).getVisibility());

        activity.findViewById(R.id.button_freezer).performClick();
        waitFor(() -> (simulated.get("FC1", "TargetTemperature") + "°C").equals(text(screen, R.id.tv_temperature)));
        // A drink-chill timer started at the fridge shows its time left and a way to cancel it.
        simulated.set("CR1", "ReminderTime", "900");
        // (the fridge counts it down meanwhile)
        waitFor(() -> String.format(activity.getString(R.string.drinks_chill_time_left),
                String.valueOf(Long.parseLong(simulated.get("CR1", "ReminderTime")) / 60)).equals(text(screen, R.id.tv_desc)));
        assertEquals(activity.getString(R.string.cancel_timer), text(screen, R.id.button));
        // When it is done, the screen clears it.
        simulated.set("CR1", "ReminderTime", "0");
        waitFor(() -> "-1".equals(simulated.get("CR1", "ReminderTime")));
        waitFor(() -> activity.findViewById(R.id.button).getVisibility() == View.GONE);
    }

    @Test
    public void setTheFridgeCompartmentTemperature() {
        OverViewActivity activity = open();
        TextView temperature = activity.findViewById(R.id.tv_temperature);
        int now = Integer.parseInt(simulated.get("RC1", "TargetTemperature"));
        int next = now < 8 ? now + 1 : now - 1;
        waitFor(() -> (now + "°C").equals(temperature.getText().toString()));

        activity.findViewById(R.id.button_fridge).performClick();
        activity.findViewById(now < 8 ? R.id.iv_plus : R.id.iv_minus).performClick();
        assertEquals(next + "°C", temperature.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(1500, TimeUnit.MILLISECONDS);

        waitFor(() -> String.valueOf(next).equals(simulated.get("RC1", "TargetTemperature")));
        waitFor(() -> String.valueOf(next).equals(FridgeConfigParsing.getFridgeConfig(SERIAL + "/HaclV4/CR1/RC1").getTargetTemperature().getValue()));
        assertEquals(next + "°C", temperature.getText().toString());
    }

    @Test
    public void quickFreezeQuickChillAndTheIceMaker() {
        OverViewActivity activity = open();
        View screen = activity.getWindow().getDecorView();
        RecyclerView options = activity.findViewById(R.id.rv_options);

        row(options, R.id.title, "Quick freeze").findViewById(R.id.toggle).performClick();
        waitFor(() -> "1".equals(simulated.get("FC1", "FastMode")));
        waitFor(() -> activity.getString(R.string.quick_freeze_on).equals(text(screen, R.id.banner_text)));

        row(options, R.id.title, "Quick chill").findViewById(R.id.toggle).performClick();
        waitFor(() -> "1".equals(simulated.get("RC1", "FastMode")));
        waitFor(() -> activity.getString(R.string.quick_chill_on).equals(text(screen, R.id.banner_text)));

        row(options, R.id.title, "Ice Maker").findViewById(R.id.toggle).performClick();
        waitFor(() -> "0".equals(simulated.get("IC1", "ApplianceState")));
        waitFor(() -> activity.getString(R.string.ice_maker_off).equals(text(screen, R.id.banner_text)));
    }

    @Test
    public void chillADrinkForAChosenTimeThenCancel() throws Exception {
        OverViewActivity activity = open();
        View screen = activity.getWindow().getDecorView();

        row(activity.findViewById(R.id.rv_options), R.id.title, "Drinks chill").findViewById(R.id.layout_options).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        NumberPicker minutes = sheet.findViewById(R.id.numbPicker);
        Method scroll = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        scroll.setAccessible(true);
        scroll.invoke(minutes, Arrays.asList(minutes.getDisplayedValues()).indexOf("15 Min"), true);
        sheet.cancel();
        waitFor(() -> simulated.get("CR1", "ReminderTime").matches("8[0-9][0-9]|900"));
        waitFor(() -> activity.getString(R.string.drink_chill_onn, "15").equals(text(screen, R.id.banner_text)));

        waitFor(() -> activity.findViewById(R.id.button).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.button).performClick();
        waitFor(() -> "-1".equals(simulated.get("CR1", "ReminderTime")));
        waitFor(() -> activity.getString(R.string.drink_chill_off).equals(text(screen, R.id.banner_text)));
    }

    @Test
    public void checkAndResetTheWaterFilter() {
        simulated.set("CR1", "WaterFilterState", "2");
        simulated.set("CR1", "WaterFilterLifeTime", String.valueOf(190 * 86400));
        OverViewActivity activity = open();

        activity.findViewById(R.id.cv_filter).performClick();
        Intent filters = shadowOf(activity).getNextStartedActivity();
        FilterActivity screen = Robolectric.buildActivity(FilterActivity.class, filters).setup().get();
        View view = screen.getWindow().getDecorView();
        waitFor(() -> screen.getString(R.string.replace).equals(text(view, R.id.tv_water_filter_status)));
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 5000);
        assertEquals(screen.getString(R.string.filter_used_days, "190", "180"), text(rows.getChildAt(0), R.id.text1));

        rows.getChildAt(0).findViewById(R.id.btn_reset_filter).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        waitFor(() -> "0".equals(simulated.get("CR1", "WaterFilterState")));
        waitFor(() -> screen.getString(R.string.good).equals(text(view, R.id.tv_water_filter_status)));
        assertEquals(screen.getString(R.string.water_filter_reset_success), text(view, R.id.banner_text));
    }

    @Test
    public void readTheEcoInformation() {
        simulated.set("CR1", "EcoMode", "1");
        OverViewActivity activity = open();
        waitFor(() -> activity.findViewById(R.id.iv_eco).getVisibility() == View.VISIBLE);

        waitFor(() -> {
            activity.findViewById(R.id.iv_eco).performClick();
            Intent page = shadowOf(activity).getNextStartedActivity();
            return page != null && WebViewActivity.class.getName().equals(page.getComponent().getClassName())
                    && page.getStringExtra("url").startsWith("https://");
        });
    }
}
