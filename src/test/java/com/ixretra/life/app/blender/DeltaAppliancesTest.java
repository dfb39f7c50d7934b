/*
 * Registers a blender account holding two appliances, signs in through the sign-in screen, and
 * opens each appliance from its card on the home page. homeWithDeltaAppliances must run before
 * anything else: it authenticates the blender account with the session token and registers both
 * PNCs with the token that comes back. Only after that does it drive the sign-in screen, so the
 * home page loads both appliances. tapCard pulls the list to refresh, waits until the named card
 * reads connected, taps it and returns the intent that tap started. Each test checks that intent
 * and then opens the screen it names.
 */
package com.ixretra.life.app.blender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixretra.life.app.DeviceApplication;
import com.ixretra.life.app.homePage.HomeEntry;
import com.ixretra.life.app.homePage.HomePageActivity;
import com.ixretra.life.app.purea9.PureA9Activity;
import com.ixretra.life.app.signin.SignInActivity;
import com.ixretra.life.app.splash.Screens;
import com.ixretra.life.app.splash.Steps;
import com.ixretra.life.data.adapter.MFPAdapterRepository;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.Request.AuthenticateDeltaUserRequest;
import com.ixretra.life.domain.model.Request.RegisterDeltaApplianceRequest;
import com.ixretra.life.domain.usecase.user.GetLocalToken;
import com.ixretra.life.domain.usecase.user.RegisterDeltaAppliance;
import com.ixretra.life.domain.usecase.user.RegisterDeltaAppliance_MembersInjector;
import com.ixretra.life.domain.usecase.user.RegisterDeltaUser;
import com.ixretra.life.domain.usecase.user.RegisterDeltaUser_MembersInjector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The blender (B1, B2) and the PureA9 purifier (PA1) from their cards on the home page's Connected
 * tab: the user's blender account holds both appliances (the backend stand-in's blender cloud),
 * and the sign-in screen loads them for the home page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class)
public class DeltaAppliancesTest {

    private static final String BLENDER = "910003101";
    /**
     * PNC ids that the loop below registers; the first is named "Blender" and the other
     * "Purifier", the names the cards then show.
     */
    private static final String PUREA9 = "910004101";

    /**
     * A user with a blender account owning a blender and a PureA9 signs in on the sign-in screen,
     * which opens the home page.
     */
    private static HomePageActivity homeWithDeltaAppliances() throws Exception {
        // signIn returns the email of the user it signed in; that user's session token authorises
        // the blender account sign-in below.
        String email = HomeEntry.signIn();
        MFPAdapterRepository adapters = new MFPAdapterRepository();
        AuthenticateDeltaUserRequest account = new AuthenticateDeltaUserRequest();
        account.setToken(GetLocalToken.Instance().getUserSession().getAuthToken());
        account.setPassword("Blend#1");
        // The use cases are built by hand and their repository is set through the generated
        // MembersInjector methods, rather than coming from the dependency graph.
        RegisterDeltaUser signIn = new RegisterDeltaUser();
        RegisterDeltaUser_MembersInjector.injectSetUserRepository(signIn, adapters);
        // await blocks until the observable gives a result. The token returned by the blender
        // account sign-in, not the session token, is what authorises each registration.
        String token = HomeEntry.await(signIn.create(account)).getData().getToken();
        RegisterDeltaAppliance register = new RegisterDeltaAppliance();
        RegisterDeltaAppliance_MembersInjector.injectSetUserRepository(register, adapters);
        for (String pnc : new String[]{BLENDER, PUREA9}) {
            RegisterDeltaApplianceRequest appliance = new RegisterDeltaApplianceRequest();
            appliance.setToken(token);
            appliance.setApplianceName(pnc.equals(BLENDER) ? "Blender" : "Purifier");
            appliance.setAppliancePasswordHash("a1b2c3");
            appliance.setPncId(pnc);
            // Every registration must succeed; otherwise the test fails before any screen opens.
            assertTrue(HomeEntry.await(register.create(appliance)).isSuccessful());
        }
        // The sign-in screen is filled in and tapped; follow returns the home page it started.
        SignInActivity screen = (SignInActivity) Screens.open(new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class));
        Steps.type(screen, R.id.tv_email, email);
        Steps.type(screen, R.id.tv_password, HomeEntry.PASSWORD);
        Screens.tap(screen.findViewById(R.id.btn_signin));
        return Screens.follow(HomePageActivity.class);
    }

    /** Taps the card of this appliance once the blender cloud reports it connected. */
    private static Intent tapCard(HomePageActivity home, String name) {
        RecyclerView cards = home.findViewById(R.id.rv_appliance_connected);
        String connected = home.getString(R.string.connected);
        // A one-element array lets the lambda hand the matching card out, since a lambda may
        // capture only effectively final locals.
        View[] card = new View[1];
        // The blender cloud is asked for their state when the user pulls the list down.
        HomeEntry.pullToRefresh(home);
        Screens.waitFor(() -> {
            // Walks every adapter position, but only holders already laid out are non-null. The
            // name is compared in upper case against the card text, and the card must also show
            // the connected status.
            for (int i = 0; i < cards.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder holder = cards.findViewHolderForAdapterPosition(i);
                if (holder != null && holder.itemView.findViewById(R.id.tv_appliance_name) != null
                        && name.toUpperCase().equals(((TextView) holder.itemView.findViewById(R.id.tv_appliance_name)).getText().toString())
                        && connected.equals(((TextView) holder.itemView.findViewById(R.id.tv_status)).getText().toString())) {
                    card[0] = holder.itemView;
                    return true;
                }
            }
            return false;
        });
        Screens.tap(card[0]);
        return Screens.nextStarted();
    }

    @Test
    public void blenderPresetIsSentAndTheManualOpens() throws Exception {
        HomePageActivity home = homeWithDeltaAppliances();
        Intent open = tapCard(home, "Blender");
        // The blender card must start BlenderActivity with the blender's PNC in the "pnc" extra.
        assertEquals(BlenderActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(BLENDER, open.getStringExtra("pnc"));
        BlenderActivity blender = (BlenderActivity) Screens.open(open);

        RecyclerView sections = blender.findViewById(R.id.expandListView);
        // The first section must be "Drinks" and its first preset "Smoothie". Tapping the name
        // shows the send button, and sending must end with the button reading the
        // start-on-appliance text.
        Screens.waitFor(() -> sections.getAdapter() != null && sections.findViewHolderForAdapterPosition(0) != null);
        View drinks = sections.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Drinks", ((TextView) drinks.findViewById(R.id.control_section_title)).getText().toString());
        RecyclerView presets = drinks.findViewById(R.id.control_section_items);
        Screens.waitFor(() -> presets.findViewHolderForAdapterPosition(0) != null);
        View smoothie = presets.findViewHolderForAdapterPosition(0).itemView;
        TextView name = smoothie.findViewById(R.id.list_item_text_view);
        assertEquals("Smoothie", name.getText().toString());
        Screens.tap(name);
        TextView send = smoothie.findViewById(R.id.button_send_to_appliance);
        assertEquals(View.VISIBLE, send.getVisibility());
        Screens.tap(send);
        String start = blender.getString(R.string.btnStartOnAppliance);
        Screens.waitFor(() -> start.equals(send.getText().toString()));

        // B2: the manual the home page fetched for the region opens in the browser.
        Screens.waitFor(() -> {
            // The click is repeated until an activity starts; that activity must be an ACTION_VIEW
            // with a url ending in the tracking suffix. A failing assert inside the lambda ends
            // the test at once instead of retrying.
            blender.findViewById(R.id.cv_user_manual).performClick();
            Intent next = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                return false;
            }
            assertEquals(Intent.ACTION_VIEW, next.getAction());
            assertTrue(String.valueOf(next.getData()), next.getData().toString().endsWith("?utm_source=Life_app"));
            return true;
        });
    }

    @Test
    public void pureA9CardOpensItsScreen() throws Exception {
        // The purifier card must start PureA9Activity, whose action bar shows its title and whose
        // description is visible.
        HomePageActivity home = homeWithDeltaAppliances();
        Intent open = tapCard(home, "Purifier");
        assertEquals(PureA9Activity.class.getName(), open.getComponent().getClassName());
        PureA9Activity purifier = (PureA9Activity) Screens.open(open);
        assertEquals(purifier.getString(R.string.a9_title), purifier.getSupportActionBar().getTitle().toString());
        assertEquals(View.VISIBLE, purifier.findViewById(R.id.control2_purea9_desc).getVisibility());
    }
}
