package com.ixretra.life.app.applianceOverview;

import static com.ixretra.life.app.applianceOverview.FromHome.answer;
import static com.ixretra.life.app.applianceOverview.FromHome.pick;
import static com.ixretra.life.app.applianceOverview.FromHome.row;
import static com.ixretra.life.app.applianceOverview.FromHome.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ixretra.life.app.DeviceApplication;
import com.ixretra.life.app.TaskManagerRouter;
import com.ixretra.life.app.WebViewActivity;
import com.ixretra.life.app.applianceOverview.oven.DelayStartActivity;
import com.ixretra.life.app.applianceOverview.oven.OvenFunctionsActivity;
import com.ixretra.life.app.applianceOverview.oven.RemoteControlInstructionsActivity;
import com.ixretra.life.app.careAdvisor.CareAdvisorLabelSelection;
import com.ixretra.life.app.splash.Screens;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.stubs.ecp.EcpCloud;
import com.ixretra.stubs.ecp.SimulatedAppliance;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Calendar;
import java.util.Collections;

/**
 * Washer jobs (F1-F3, F5-F7, F9-F11, F15-F17) on the simulated washer of the platform cloud
 * stand-in, from its overview as the home page opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class)
public class FabricControlJobsTest {

    private static final String SERIAL = "91000001";

    private SimulatedAppliance machine;
    private AllTypeAppliances washer;
    private OverViewActivity screen;

    @Before
    public void washerOverviewFromTheHomePage() throws Exception {
        machine = EcpCloud.get().appliance(SERIAL);
        machine.reset();
        washer = FromHome.appliance("WM", "914550601", SERIAL, "A0B1C2000001", "Washer");
        screen = FromHome.open(washer);
        FromHome.waitFor(() -> "Cotton".equals(text(screen.findViewById(R.id.tv_selected_func))));
    }

    /** The simulated washer's value, once the screen shows it too. */
    private void sees(String property, String value, int row, String shown) {
        FromHome.waitFor(() -> value.equals(machine.get("WM1", property)));
        FromHome.waitFor(() -> shown.equals(text(screen.findViewById(row))));
    }

    /** F1, F2: the cycle started, paused, resumed and stopped with the buttons the screen shows. */
    @Test
    public void startPauseResumeAndStopTheCycle() {
        TextView main = screen.findViewById(R.id.button);
        FromHome.waitFor(() -> "Start".equals(text(main)) && main.getVisibility() == View.VISIBLE);
        Screens.tap(main);
        FromHome.waitFor(() -> "2".equals(machine.get("WM1", "ApplianceState")));
        // The hour-long cycle has just started (the simulator's clock may have moved some minutes on).
        FromHome.waitFor(() -> text(screen.findViewById(R.id.tv_time_to_end)).matches("1h 0m|[1-5][0-9]m|[1-9]m"));
        assertTrue(text(screen.findViewById(R.id.tv_status)).startsWith(screen.getString(R.string.ends_at)));
        assertEquals("Phase wash", text(screen.findViewById(R.id.tv_selected_func)));

        FromHome.waitFor(() -> "Pause".equals(text(main)) && main.isEnabled());
        Screens.tap(main);
        TextView stop = screen.findViewById(R.id.button_one);
        TextView resume = screen.findViewById(R.id.button_two);
        FromHome.waitFor(() -> "5".equals(machine.get("WM1", "ApplianceState"))
                && "Stop".equals(text(stop)) && "Resume".equals(text(resume)) && resume.isEnabled());
        assertEquals("Phase wash " + screen.getString(R.string.paused), text(screen.findViewById(R.id.tv_selected_func)));

        Screens.tap(resume);
        FromHome.waitFor(() -> "2".equals(machine.get("WM1", "ApplianceState")) && "Pause".equals(text(main)) && main.isEnabled());
        Screens.tap(main);
        FromHome.waitFor(() -> "Stop".equals(text(stop)) && stop.isEnabled());
        Screens.tap(stop);
        answer(R.id.positive_button);
        FromHome.waitFor(() -> "1".equals(machine.get("WM1", "ApplianceState")) && "Start".equals(text(main)));
    }

    /** F3: the programme row opens the programme list; the one chosen is sent and shown. */
    @Test
    public void chooseAProgramme() {
        OvenFunctionsActivity list = programmes();
        Screens.tap(row(list.findViewById(R.id.rv_function), "Synthetics").findViewById(R.id.radio_function));
        back(list);

        sees("ProgramUID", "0x02", R.id.tv_selected_func, "Synthetics");
    }

    /** F5: temperature and spin speed from their rows' lists. */
    @Test
    public void setTemperatureAndSpinSpeed() {
        Screens.tap(screen.findViewById(R.id.layout_temp));
        pick("60" + screen.getString(R.string.degree_celcius));
        sees("AnalogTemperature", "60", R.id.tv_temperature, "60" + screen.getString(R.string.degree_celcius));

        Screens.tap(screen.findViewById(R.id.layout_timer));
        pick("800");
        sees("AnalogSpinSpeed", "800", R.id.tv_timer, "800");
    }

    /** F6: an option's switch in the options list. */
    @Test
    public void toggleAWashOption() {
        RecyclerView options = screen.findViewById(R.id.rv_options);
        FromHome.waitFor(() -> options.getAdapter() != null && options.getAdapter().getItemCount() > 0);
        // The switch tells the screen when it turns (it takes no click of its own).
        row(options, "Stain").findViewById(R.id.toggle).performClick();

        FromHome.waitFor(() -> "1".equals(machine.get("WM1", "Stain")));
        FromHome.waitFor(() -> ((Switch) row(options, "Stain").findViewById(R.id.toggle)).isChecked());
    }

    /** F7: a washer's delay sets when the cycle ends; once started it waits and says when. */
    @Test
    public void delayTheEndOfTheCycle() {
        assertEquals(screen.getString(R.string.delay_end_title), text(screen.findViewById(R.id.tv_delay_start)));
        Screens.tap(screen.findViewById(R.id.delay_start));
        ShadowActivity.IntentForResult delay = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(DelayStartActivity.class.getName(), delay.intent.getComponent().getClassName());
        DelayStartActivity times = Robolectric.buildActivity(DelayStartActivity.class, delay.intent).setup().get();
        Screens.tap(times.findViewById(R.id.layout_time_custom));
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, 120);
        TimePicker picker = times.findViewById(R.id.timePicker);
        picker.setHour(at.get(Calendar.HOUR_OF_DAY));
        picker.setMinute(at.get(Calendar.MINUTE));
        Screens.tap(times.findViewById(R.id.button_set));
        shadowOf(screen).receiveResult(delay.intent, shadowOf(times).getResultCode(), shadowOf(times).getResultIntent());

        // The washer ends in two hours: it waits as long as that minus the cycle (not started: 0).
        FromHome.waitFor(() -> Long.parseLong(machine.get("WM1", "StartTime")) > 7000);
        FromHome.waitFor(() -> screen.findViewById(R.id.button).isEnabled());
        Screens.tap(screen.findViewById(R.id.button));
        FromHome.waitFor(() -> "4".equals(machine.get("WM1", "ApplianceState")));
        FromHome.waitFor(() -> text(screen.findViewById(R.id.tv_status)).startsWith(screen.getString(R.string.cycle_scheduled)));

        // F2: the waiting cycle started now instead.
        TextView startNow = screen.findViewById(R.id.button_two);
        FromHome.waitFor(() -> screen.getString(R.string.start_now).equals(text(startNow)) && startNow.isEnabled());
        Screens.tap(startNow);
        FromHome.waitFor(() -> "2".equals(machine.get("WM1", "ApplianceState")));
        FromHome.waitFor(() -> "Pause".equals(text(screen.findViewById(R.id.button))));
    }

    /** F7 from the home page's task card "set a delayed start": the overview opens at the delay. */
    @Test
    public void delayFromATaskCard() {
        TaskManagerRouter.handleTaskManagerClick(FromHome.lastHome, "app://overview/care/delaystart", washer,
                Collections.singletonList(washer));
        Intent overview = Screens.nextStarted();
        assertEquals("care_delay_start", overview.getStringExtra("task_manager_overview_action"));
        OverViewActivity opened = (OverViewActivity) Screens.open(overview);
        Intent delay = shadowOf(opened).getNextStartedActivityForResult().intent;
        assertEquals(DelayStartActivity.class.getName(), delay.getComponent().getClassName());
        assertEquals("WM", delay.getStringExtra("applianceSdi"));
        assertEquals("0", delay.getStringExtra("endTime1"));
    }

    /** F9: the heart saves the settings as a named favourite, which then marks them. */
    @Test
    public void saveTheSettingsAsAFavourite() {
        saveFavourite("Everyday cotton");

        FromHome.waitFor(() -> "Everyday cotton".equals(text(screen.findViewById(R.id.tv_selected_func))));
        assertTrue(screen.findViewById(R.id.iv_fav).isSelected());
    }

    /** F10: a favourite chosen in the programme list sets its settings again. */
    @Test
    public void applyAFavourite() {
        saveFavourite("Everyday cotton");
        Screens.tap(screen.findViewById(R.id.layout_temp));
        pick("60" + screen.getString(R.string.degree_celcius));
        FromHome.waitFor(() -> "60".equals(machine.get("WM1", "AnalogTemperature")));
        FromHome.waitFor(() -> !screen.findViewById(R.id.iv_fav).isSelected());

        OvenFunctionsActivity list = programmes();
        Screens.tap(row(list.findViewById(R.id.rv_favourites), "Everyday cotton").findViewById(R.id.radio_function));
        back(list);

        sees("AnalogTemperature", "40", R.id.tv_temperature, "40" + screen.getString(R.string.degree_celcius));
        FromHome.waitFor(() -> screen.findViewById(R.id.iv_fav).isSelected());
        assertEquals("Everyday cotton", text(screen.findViewById(R.id.tv_selected_func)));
    }

    /** F11: in the programme list a favourite is renamed, then removed. */
    @Test
    public void renameAndRemoveAFavourite() {
        saveFavourite("Everyday cotton");
        OvenFunctionsActivity list = programmes();
        RecyclerView favourites = list.findViewById(R.id.rv_favourites);

        Screens.tap(row(favourites, "Everyday cotton").findViewById(R.id.iv_edit));
        answer(R.id.negative_button);
        EditText name = FromHome.dialogView(R.id.editText);
        name.setText("Work shirts");
        answer(R.id.positive_button);
        FromHome.waitFor(() -> FromHome.shows(FromHome.laidOut(favourites), "Work shirts"));

        Screens.tap(row(favourites, "Work shirts").findViewById(R.id.iv_edit));
        answer(R.id.neutral_button);
        answer(R.id.positive_button);
        FromHome.waitFor(() -> list.findViewById(R.id.tv_no_fav).getVisibility() == View.VISIBLE);
    }

    /** F15: the eco indicator opens the eco page the content hub names. */
    @Test
    public void readAboutTheEcoIndicator() {
        View eco = screen.findViewById(R.id.iv_eco);
        FromHome.waitFor(() -> eco.getVisibility() == View.VISIBLE);
        Intent[] page = new Intent[1];
        FromHome.waitFor(() -> {
            Screens.tap(eco);
            page[0] = shadowOf(screen).getNextStartedActivity();
            return page[0] != null;
        });
        assertEquals(WebViewActivity.class.getName(), page[0].getComponent().getClassName());
        assertEquals("https://www.vendor.example/eco/washer/?utm_source=Life_app", page[0].getStringExtra("url"));
    }

    /** F16: the care advisor card asks for care advice for this washer. */
    @Test
    public void getCareAdviceForThisWasher() {
        Screens.tap(screen.findViewById(R.id.cv_food));
        Intent advice = Screens.nextStarted();
        assertEquals(CareAdvisorLabelSelection.class.getName(), advice.getComponent().getClassName());
        assertEquals("%22914550601,00%22,", advice.getStringExtra("param"));
        assertEquals("overview", advice.getStringExtra("explore"));
    }

    /** F17: a washer whose remote start is off says so, and "learn more" shows how to turn it on. */
    @Test
    public void readTheRemoteStartInstructions() {
        machine.set("WM1", "RemoteControl", "3");
        TextView link = screen.findViewById(R.id.banner_linkify_text);
        FromHome.waitFor(() -> screen.getString(R.string.activate_remote_start_wash).equals(text(screen.findViewById(R.id.banner_text))));
        assertTrue(!screen.findViewById(R.id.button).isEnabled());

        Spanned learnMore = (Spanned) link.getText();
        learnMore.getSpans(0, learnMore.length(), ClickableSpan.class)[0].onClick(link);
        Intent instructions = Screens.nextStarted();
        assertEquals(RemoteControlInstructionsActivity.class.getName(), instructions.getComponent().getClassName());
        assertEquals("WM", instructions.getStringExtra("sdi"));
    }

    private OvenFunctionsActivity programmes() {
        Screens.tap(screen.findViewById(R.id.layout_func));
        ShadowActivity.IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(OvenFunctionsActivity.class.getName(), opened.intent.getComponent().getClassName());
        lastOpened = opened.intent;
        return Robolectric.buildActivity(OvenFunctionsActivity.class, opened.intent).setup().get();
    }

    private Intent lastOpened;

    /** Leaves the programme list; what it was left with goes back to the overview. */
    private void back(OvenFunctionsActivity list) {
        list.onBackPressed();
        shadowOf(screen).receiveResult(lastOpened, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    private void saveFavourite(String name) {
        Screens.tap(screen.findViewById(R.id.iv_fav));
        EditText input = FromHome.dialogView(R.id.editText);
        input.setText(name);
        answer(R.id.positive_button);
        FromHome.waitFor(() -> name.equals(text(screen.findViewById(R.id.tv_selected_func))));
        // Saved once the favourites read back from the backend mark the current settings.
        FromHome.waitFor(() -> screen.findViewById(R.id.iv_fav).isSelected()
                && screen.findViewById(R.id.layout_func).isEnabled());
    }
}
