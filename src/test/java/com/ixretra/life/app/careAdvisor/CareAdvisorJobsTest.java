/*
 * Walks the care advisor screens as a user would, with the washer and dryer simulated by the
 * appliance cloud. setUp disconnects the dryer, signs in a user with both appliances, and waits
 * until the home cards read connected and disconnected; reconnectTheDryer undoes the disconnect
 * after each test. Tests reach the label selection either through the home page's Explore tab
 * (adviceFor) or by starting CareAdvisorLabelSelection directly with the extras openLabelSelection
 * builds. They then step through the garment, colour, soil or care-label screens with pick and
 * Continue, and results are read from the result cards, the simulated washer's properties and
 * command log, or favourites read back.
 */
package com.ixretra.life.app.careAdvisor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixretra.life.app.applianceOverview.FromHome;
import com.ixretra.life.app.applianceOverview.OverViewActivity;
import com.ixretra.life.app.homePage.HomeEntry;
import com.ixretra.life.app.homePage.HomePageActivity;
import com.ixretra.life.app.splash.Screens;
import com.ixretra.life.data.adapter.MFPAdapterRepository;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.applianceParsing.FabricConfigParsing;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.Request.SaveFavourite.ComponentDetails;
import com.ixretra.life.domain.model.Request.SaveFavourite.ConnectedAppFavourites;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.model.Example;
import com.ixretra.life.domain.usecase.user.GetFavourites;
import com.ixretra.life.domain.usecase.user.GetFavourites_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetLocalProfile;
import com.ixretra.life.domain.usecase.user.GetLocalToken;
import com.ixretra.stubs.ecp.EcpCloud;
import com.ixretra.stubs.ecp.SimulatedAppliance;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.ixretra.life.app.DeviceApplication;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The care advisor jobs (C1-C5) from their entry screens, reached from a signed-in user's home
 * page, on the backend and appliance-cloud stand-ins: the choices the screens pass on, the
 * recommendation shown, the programme sent, the favourite saved under the key the control screen
 * reads, and starting over.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class)
public class CareAdvisorJobsTest {

    /**
     * Filled in by setUp for every test: the washer the tests advise on, the home page, and the
     * session token used to read favourites.
     */
    private AllTypeAppliances washer;
    private HomePageActivity home;
    private String token;

    /**
     * A user with the platform's washer and dryer (the dryer off the network) signs in and sees on
     * the home page which of the two is connected.
     */
    @Before
    public void setUp() throws Exception {
        // The dryer is disconnected before sign-in, so the home page first finds it disconnected
        // and the favourite test gets the no-connection card.
        EcpCloud.get().appliance("91000003").setConnectionState("DISCONNECTED");
        washer = FromHome.registered(EcpCloud.get().appliance("91000001"), "Laundry washer");
        home = HomeEntry.openHome(HomeEntry.signIn(washer, FromHome.registered(EcpCloud.get().appliance("91000003"), "Laundry dryer")));
        token = GetLocalToken.Instance().getUserSession().getAuthToken();
        RecyclerView cards = home.findViewById(R.id.rv_appliance_connected);
        // Card 0 must read connected and card 1 disconnected. status returns null while a card is
        // not yet bound, which just fails the comparison until the next poll.
        Screens.waitFor(() -> home.getString(R.string.connected).equals(status(cards, 0))
                && home.getString(R.string.appliance_status_disconnected).equals(status(cards, 1)));
    }

    @After
    public void reconnectTheDryer() {
        EcpCloud.get().appliance("91000003").setConnectionState("CONNECTED");
    }

    /**
     * Returns null when no holder is bound at that position, rather than failing.
     */
    private static String status(RecyclerView cards, int position) {
        RecyclerView.ViewHolder card = cards.findViewHolderForAdapterPosition(position);
        return card == null ? null : text(card.itemView, R.id.tv_status);
    }

    /** C1: from the Explore card, a T-shirt in dark colours, heavily soiled, on the washer. */
    @Test
    public void careAdviceForAGarment() {
        // Appliance card 0 on the selection grid is the washer, as the asserted title below shows.
        CareAdvisorSelectedOptionsActivity result = adviceFor(0, "T-shirt", "Dark colours", "Heavily soiled");

        // The choices made on the way are shown, and the washer's recommendation follows them.
        RecyclerView chosen = result.findViewById(R.id.rv_image);
        // texts collects only visible TextViews with the id, in tree order, so the list matches
        // the order of the choices.
        assertEquals(Arrays.asList("T-shirt", "Dark colours", "Heavily soiled"), texts(chosen, R.id.tv_item_name));
        View card = card(result);
        assertEquals("Laundry washer", text(card, R.id.tv_appliance_title));
        // The washer's live status, as the home page found it, and with it the send button.
        assertEquals("CONNECTED", text(card, R.id.tv_connection_status));
        assertEquals(result.getString(R.string.care_send_to_appliance), text(card, R.id.btn_continue));
        assertTrue(text(card, R.id.tv_suggestions).contains("Turn dark garments inside out"));
        // Dark colours cap the heavy-soil temperature at 30 degrees; the settings come from the
        // washer's own profile once the recommendation is resolved against it.
        Screens.waitFor(() -> texts(card.findViewById(R.id.components_list), R.id.tv_component_value).contains("30\u00b0C"));
        assertTrue(texts(card.findViewById(R.id.components_list), R.id.tv_component_name).contains("Temperature : "));
    }

    /** C2: the care-label guide's symbols are passed on step by step and decide the advice. */
    @Test
    public void careLabelGuide() {
        CareAdvisorLabelSelection selection = openLabelSelection(washer, "explore");
        labelUpToTextile(selection, "Wash at 40\u00b0C");
        // The four symbols picked are passed on as one path, in the order wash, bleach, tumble and
        // iron; the test pins that exact string.
        Intent toTextile = Screens.nextStarted();
        assertEquals("label/stlCareLabel/clbWash40,clbBleachNo,clbTumbleLow,clbIronLow",
                toTextile.getStringExtra("careLabelNextStep"));
        CareLabelTextileActivity textile = (CareLabelTextileActivity) Screens.open(toTextile);
        pick(textile, "Professional wet clean");
        Screens.tap(textile.findViewById(R.id.btn_continue));
        CareAdvisorSoilLevelActivity soil = Screens.follow(CareAdvisorSoilLevelActivity.class);
        pick(soil, "Normally soiled");
        Screens.tap(soil.findViewById(R.id.btn_continue));
        CareAdvisorSelectedOptionsActivity result = Screens.follow(CareAdvisorSelectedOptionsActivity.class);

        // The result lists the four label symbols, then the textile, then the soil level.
        assertEquals(Arrays.asList("Wash at 40\u00b0C", "Do not bleach", "Tumble dry, low heat", "Iron at low heat",
                "Professional wet clean", "Normally soiled"), texts(result.findViewById(R.id.rv_image), R.id.tv_item_name));
        String suggestions = text(card(result), R.id.tv_suggestions);
        assertTrue(suggestions, suggestions.contains("Do not use bleach."));
        assertTrue(suggestions, suggestions.contains("Iron at low heat"));
    }

    /**
     * C2: a do-not-wash label on the washer and the dryer: the washer gets advice only, and the
     * dryer's settings still come in.
     */
    @Test
    public void doNotWashLabelForTheWasherAndTheDryer() {
        // The param names both appliances, so the result has two cards: the washer first, then the
        // dryer.
        CareAdvisorLabelSelection selection = openLabelSelection(washerAndDryer(), "explore");
        labelUpToTextile(selection, "Do not wash");
        CareLabelTextileActivity textile = Screens.follow(CareLabelTextileActivity.class);
        pick(textile, "Professional wet clean");
        Screens.tap(textile.findViewById(R.id.btn_continue));
        CareAdvisorSelectedOptionsActivity result = Screens.follow(CareAdvisorSelectedOptionsActivity.class);
        // Cards are attached only after a layout pass, and getChildCount is read next.
        layOut(result);

        RecyclerView cards = result.findViewById(R.id.rv_category);
        assertEquals(2, cards.getChildCount());
        assertTrue(text(cards.getChildAt(0), R.id.tv_suggestions).contains("This garment should not be washed in a machine."));
        // The dryer's settings arrive after the card appears, so each poll lays the screen out
        // again before reading the second card.
        Screens.waitFor(() -> {
            layOut(result);
            return !texts(cards.getChildAt(1).findViewById(R.id.components_list), R.id.tv_component_value).isEmpty();
        });
    }

    /** C1: back from the colour step and Continue again, the garment is passed on once. */
    @Test
    public void garmentIsPassedOnOnceAfterGoingBack() {
        // Going on to colour, backing out and tapping Continue again must start the colour step
        // with a list holding one garment; if the garment were added again, the list would hold
        // two.
        CareAdvisorLabelSelection selection = openLabelSelection(washer, "explore");
        Screens.waitFor(() -> selection.findViewById(R.id.layout_care_advisor_option).getVisibility() == View.VISIBLE);
        Screens.tap(selection.findViewById(R.id.layout_care_advisor));
        Screens.tap(selection.findViewById(R.id.btn_continue));
        CareAdvisorCategoryActivity category = Screens.follow(CareAdvisorCategoryActivity.class);
        pick(category, "T-shirt");
        Screens.tap(category.findViewById(R.id.btn_continue));
        Screens.follow(CareAdvisorColourActivity.class).onBackPressed();
        Screens.tap(category.findViewById(R.id.btn_continue));
        // "careAdvisorSelectedSettings" is the list of choices each step carries forward.
        List<?> passed = (List<?>) Screens.nextStarted().getSerializableExtra("careAdvisorSelectedSettings");
        assertEquals(1, passed.size());
    }

    /** C3: from the washer's control screen, the recommended programme is sent to the washer. */
    @Test
    public void recommendedProgrammeIsSentToTheAppliance() {
        // The home page has connected the washer before its control screen opens: its live state
        // is there.
        Screens.waitFor(() -> {
            // Each try idles the main looper 100 ms, until the washer's parsed config exists under
            // its key.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return FabricConfigParsing.fabricList.containsKey("91000001/HaclV4/WM1");
        });
        // "overview" in the explore extra opens the flow as the control screen does, rather than
        // from the Explore card.
        CareAdvisorLabelSelection selection = openLabelSelection(washer, "overview");
        CareAdvisorSelectedOptionsActivity result = adviseFromSelection(selection, "Towels", "White", "Heavily soiled");
        View card = card(result);
        // The send button is checked only after the settings have arrived on the card.
        Screens.waitFor(() -> !texts(card.findViewById(R.id.components_list), R.id.tv_component_value).isEmpty());
        TextView send = card.findViewById(R.id.btn_continue);
        assertEquals(View.VISIBLE, send.getVisibility());

        Screens.tap(send);
        // The programme goes first, the other settings five seconds later.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        SimulatedAppliance machine = EcpCloud.get().appliance("91000001");
        // The temperature belongs to the later batch, so waiting for 60 covers both sends.
        Screens.waitFor(() -> "60".equals(machine.get("WM1", "AnalogTemperature")));
        // The washer keeps the programme number in its profile's step form.
        assertEquals("0x01", machine.get("WM1", "ProgramUID"));
        assertEquals("1", machine.get("WM1", "Stain"));
        // After sending, the button reads the go-to-appliance text and a dialog is showing.
        assertEquals(result.getString(R.string.go_to_appliance_button_text), send.getText().toString());
        Dialog sent = ShadowDialog.getLatestDialog();
        assertNotNull(sent);
        assertTrue(sent.isShowing());

        // Now the button opens the washer's control screen.
        Screens.tap(send);
        Intent overview = Screens.nextStarted();
        assertEquals(OverViewActivity.class.getName(), overview.getComponent().getClassName());
        // The washer's serial is read from the applianceDetails extra of the started overview.
        assertEquals("91000001", ((AllTypeAppliances) overview.getSerializableExtra("applianceDetails")).getMachineSrNo());
    }

    /** C3: advice for the washer and the dryer: Send on the washer's card sends to the washer. */
    @Test
    public void theProgrammeGoesToTheApplianceWhoseCardIsTapped() {
        Screens.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return FabricConfigParsing.fabricList.containsKey("91000001/HaclV4/WM1");
        });
        CareAdvisorSelectedOptionsActivity result = adviseFromSelection(openLabelSelection(washerAndDryer(), "overview"), "Towels", "White", "Heavily soiled");
        RecyclerView cards = result.findViewById(R.id.rv_category);
        Screens.waitFor(() -> {
            layOut(result);
            return !texts(cards.getChildAt(0).findViewById(R.id.components_list), R.id.tv_component_value).isEmpty();
        });
        SimulatedAppliance machine = EcpCloud.get().appliance("91000001");
        // The command log size is recorded before the tap; the wait passes once any new command
        // reaches the washer.
        int sent = machine.commandLog().size();

        Screens.tap(cards.getChildAt(0).findViewById(R.id.btn_continue));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Screens.waitFor(() -> machine.commandLog().size() > sent);
    }

    /** C3: a washer the platform cannot resolve gets advice, but its settings never come: Send does nothing. */
    @Test
    public void sendWithoutTheCardsSettingsDoesNothing() throws Exception {
        // Built only by HomeEntry, not taken from the simulated cloud. It still gets advice and a
        // visible send button, but after the tap and five seconds the button keeps its send text.
        AllTypeAppliances unknown = HomeEntry.appliance("WM", "914550699", "00", "91000099", "A0B1C2000099");
        // Signs in again with only this appliance; the home page returned is not needed.
        HomeEntry.openHome(HomeEntry.signIn(unknown));
        TextView send = card(adviseFromSelection(openLabelSelection(unknown, "overview"), "Towels", "White", "Heavily soiled"))
                .findViewById(R.id.btn_continue);
        assertEquals(View.VISIBLE, send.getVisibility());

        Screens.tap(send);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(send.getContext().getString(R.string.care_send_to_appliance), send.getText().toString());
    }

    /**
     * C4: for a disconnected appliance the recommendation is saved as a favourite, with the
     * care-advisor step under the key the control screen reads when the favourite is chosen.
     */
    @Test
    public void recommendationIsSavedAsAFavourite() {
        // Appliance card 1 is the disconnected dryer, so its card shows "No Connection" and offers
        // saving instead of sending.
        CareAdvisorSelectedOptionsActivity result = adviceFor(1, "Bed linen", "Light colours", "Normally soiled");
        View card = card(result);
        assertEquals("No Connection", text(card, R.id.tv_connection_status));
        Screens.waitFor(() -> !texts(card.findViewById(R.id.components_list), R.id.tv_component_value).isEmpty());
        TextView save = card.findViewById(R.id.btn_continue);
        assertEquals("SAVE AS FAVOURITE", save.getText().toString());

        Screens.tap(save);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText("Bed linen dry");
        Screens.tap(dialog.findViewById(R.id.positive_button));

        // Favourites are read back through the use case and polled until non-empty, under "SN_"
        // plus the dryer's serial.
        GetFavourites favourites = new GetFavourites();
        GetFavourites_MembersInjector.injectSetUserRepository(favourites, new MFPAdapterRepository());
        List<ConnectedAppFavourites> saved = new ArrayList<>();
        Screens.waitFor(() -> {
            Result<Example> read = await(favourites.create(GetFavourites.Input.GetFavouritesRequest(token, "SN_91000003")));
            saved.clear();
            if (read.getData().getConnectedAppFavourites() != null) {
                saved.addAll(read.getData().getConnectedAppFavourites());
            }
            return !saved.isEmpty();
        });
        ConnectedAppFavourites favourite = saved.get(0);
        assertEquals("Bed linen dry", favourite.getCustomName());
        // The care-advisor step is stored under the key "careAdvisor" with haclname
        // "UserSelections" and the settings as a semicolon-separated content string.
        ComponentDetails step = favourite.getSteps().get("careAdvisor");
        assertNotNull("careAdvisor step", step);
        assertEquals("UserSelections", step.getHaclname());
        assertEquals("ProgramUID=21;HumidityTarget=3", step.getContent());
    }

    /** C5: "Start over" goes back to the appliance choice the Explore card opened. */
    @Test
    public void startOver() {
        CareAdvisorSelectedOptionsActivity result = adviceFor(0, "Jeans", "Bright colours", "Lightly soiled");
        Screens.tap(result.findViewById(R.id.tv_reset));
        Intent again = Screens.nextStarted();
        assertEquals(SelectApplianceActivity.class.getName(), again.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP closes the advisor screens above an existing
        // SelectApplianceActivity instead of stacking a new one.
        assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    // --- the advisor path from the Explore card --------------------------------------------

    private CareAdvisorSelectedOptionsActivity adviceFor(int applianceCard, String garment, String colour, String soil) {
        // Opens the tab holding the Explore cards and finds the care advisor title. The text view
        // has no click listener itself, so the loop climbs to the nearest ancestor that has one
        // and taps it.
        HomeEntry.openTab(home, R.id.navigation_sms);
        String title = home.getString(R.string.title_care_advisor);
        View[] card = new View[1];
        Screens.waitFor(() -> (card[0] = find(home.findViewById(R.id.rvSubject), title)) != null);
        while (!card[0].hasOnClickListeners()) {
            card[0] = (View) card[0].getParent();
        }
        Screens.tap(card[0]);
        SelectApplianceActivity select = Screens.follow(SelectApplianceActivity.class);
        RecyclerView grid = select.findViewById(R.id.card_recycler_view);
        // layOut attaches the grid's children; applianceCard indexes them in their laid-out order.
        layOut(select);
        Screens.tap(grid.getChildAt(applianceCard));
        Screens.tap(select.findViewById(R.id.btn_continue));
        CareAdvisorLabelSelection selection = Screens.follow(CareAdvisorLabelSelection.class);
        return adviseFromSelection(selection, garment, colour, soil);
    }

    private CareAdvisorSelectedOptionsActivity adviseFromSelection(CareAdvisorLabelSelection selection,
                                                                   String garment, String colour, String soil) {
        // Takes the garment branch (layout_care_advisor), then picks and continues on the
        // category, colour and soil screens in turn. It returns the result laid out, so its cards
        // are children.
        Screens.waitFor(() -> selection.findViewById(R.id.layout_care_advisor_option).getVisibility() == View.VISIBLE);
        Screens.tap(selection.findViewById(R.id.layout_care_advisor));
        Screens.tap(selection.findViewById(R.id.btn_continue));
        CareAdvisorCategoryActivity category = Screens.follow(CareAdvisorCategoryActivity.class);
        pick(category, garment);
        Screens.tap(category.findViewById(R.id.btn_continue));
        CareAdvisorColourActivity colours = Screens.follow(CareAdvisorColourActivity.class);
        pick(colours, colour);
        Screens.tap(colours.findViewById(R.id.btn_continue));
        CareAdvisorSoilLevelActivity soils = Screens.follow(CareAdvisorSoilLevelActivity.class);
        pick(soils, soil);
        Screens.tap(soils.findViewById(R.id.btn_continue));
        CareAdvisorSelectedOptionsActivity result = Screens.follow(CareAdvisorSelectedOptionsActivity.class);
        layOut(result);
        return result;
    }

    /** The care-advisor card, as FabricControlFragment opens it for one appliance. */
    private CareAdvisorLabelSelection openLabelSelection(AllTypeAppliances appliance, String explore) {
        // "%22" is a URL-encoded double quote: each appliance is written as %22pnc,elc%22 followed
        // by a comma, and washerAndDryer joins two of these.
        return openLabelSelection("%22" + appliance.getPnc() + "," + appliance.getElc() + "%22,", explore);
    }

    /** The page's param naming the washer and the dryer. */
    private String washerAndDryer() {
        SimulatedAppliance dryer = EcpCloud.get().appliance("91000003");
        return "%22" + washer.getPnc() + "," + washer.getElc() + "%22,%22" + dryer.getPnc() + "," + dryer.getElc() + "%22,";
    }

    private CareAdvisorLabelSelection openLabelSelection(String param, String explore) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CareAdvisorLabelSelection.class);
        // The local profile's registered appliances go in as one Serializable under the key the
        // screen reads, with the param and the explore mode beside them.
        intent.putExtra("allApplainces", (Serializable) GetLocalProfile.Instance().getUser().getRegisteredAppliances());
        intent.putExtra("param", param);
        intent.putExtra("explore", explore);
        return (CareAdvisorLabelSelection) Screens.open(intent);
    }

    /** From the page to the textile step: the given washing symbol, then no bleach, low tumble and low iron. */
    private static void labelUpToTextile(CareAdvisorLabelSelection selection, String wash) {
        // Takes the care-label branch and picks the given wash symbol, then fixed bleach, drying
        // and ironing symbols. After the last Continue the textile screen is started but not
        // followed, so callers can read its intent or follow it.
        Screens.waitFor(() -> selection.findViewById(R.id.layout_care_advisor_option).getVisibility() == View.VISIBLE);
        Screens.tap(selection.findViewById(R.id.layout_care_label));
        Screens.tap(selection.findViewById(R.id.btn_continue));
        CareLabelWashingActivity washing = Screens.follow(CareLabelWashingActivity.class);
        pick(washing, wash);
        Screens.tap(washing.findViewById(R.id.btn_continue));
        CareLabelBleachingActivity bleaching = Screens.follow(CareLabelBleachingActivity.class);
        pick(bleaching, "Do not bleach");
        Screens.tap(bleaching.findViewById(R.id.btn_continue));
        CareLabelDryingActivity drying = Screens.follow(CareLabelDryingActivity.class);
        pick(drying, "Tumble dry, low heat");
        Screens.tap(drying.findViewById(R.id.btn_continue));
        CareLabelIroningActivity ironing = Screens.follow(CareLabelIroningActivity.class);
        pick(ironing, "Iron at low heat");
        Screens.tap(ironing.findViewById(R.id.btn_continue));
    }

    // --- views ------------------------------------------------------------------------------

    /** Taps the option showing {@code name} in the screen's category lists. */
    private static void pick(Activity activity, String name) {
        // Lays out before searching so list rows exist, finds the exact text under rv_category,
        // climbs to a clickable ancestor and taps it. It lays out again so the next check sees the
        // selection.
        layOut(activity);
        View option = find(activity.findViewById(R.id.rv_category), name);
        assertNotNull("no option " + name, option);
        while (!option.hasOnClickListeners()) {
            option = (View) option.getParent();
        }
        Screens.tap(option);
        layOut(activity);
    }

    /**
     * Returns the first result card and asserts at least one is attached.
     */
    private static View card(CareAdvisorSelectedOptionsActivity result) {
        RecyclerView cards = result.findViewById(R.id.rv_category);
        layOut(result);
        assertTrue(cards.getChildCount() > 0);
        return cards.getChildAt(0);
    }

    private static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Measures the whole window at an exact 1080 width and up to 7680 height, then lays it
        // out. Idling the main looper runs posted work such as adapter updates, and the second
        // pass lays out the rows that work bound.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920 * 4, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        ShadowLooper.idleMainLooper();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920 * 4, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    /**
     * Depth-first search from the view itself; it returns the first exact text match, or null.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        collect(root, id, texts);
        return texts;
    }

    private static void collect(View view, int id, List<String> texts) {
        if (view.getId() == id && view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, texts);
            }
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static <T> Result<T> await(Observable<Result<T>> results) {
        // test() subscribes; the wait ends on the first value or error. assertNoErrors fails on an
        // error, otherwise the first value is returned.
        TestObserver<Result<T>> observer = results.test();
        Screens.waitFor(() -> observer.valueCount() > 0 || observer.errorCount() > 0);
        observer.assertNoErrors();
        return observer.values().get(0);
    }
}
