/*
 * Robolectric tests for adding a blender. One test makes a full run from the home page through the
 * blender-account password, the code scan, home Wi-Fi, power-on and connecting screens. The other
 * tests open the power-on or connecting screen directly with a hand-built intent. PhoneWifi
 * shadows the phone's Wi-Fi so a test can move the phone between the home network and the
 * blender's network. The connectivity manager's registered network callbacks show when the
 * connecting screen is asking for the blender's network. blenderAccount gives the signed-in user's
 * blender account a password over the adapter repository, and toBlender builds the connecting
 * intent with location granted.
 */
package com.ixretra.life.app.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixretra.life.app.DeviceApplication;
import com.ixretra.life.app.homePage.HomePageActivity;
import com.ixretra.life.app.splash.Screens;
import com.ixretra.life.app.splash.Steps;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.usecase.user.GetDeltaAppliances;
import com.ixretra.life.domain.usecase.user.GetDeltaAppliances_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetDeltaProfile;
import com.ixretra.stubs.devices.Blender;
import com.ixretra.stubs.devices.HomeRouter;

import android.view.View;

import com.ixretra.life.data.adapter.MFPAdapterRepository;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.Request.AuthenticateDeltaUserRequest;
import com.ixretra.life.domain.model.Response.RegisterDeltaUserResponse;
import com.ixretra.life.domain.usecase.user.GetLocalToken;
import com.ixretra.life.domain.usecase.user.RegisterDeltaUser;
import com.ixretra.life.domain.usecase.user.RegisterDeltaUser_MembersInjector;

import com.worklight.wlclient.api.WLResponse;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;

/**
 * Adding a blender from the home page's add button (J7): the blender account (its password asked
 * for on first use), the code on the blender, its certificate and random hash, the home Wi-Fi, the
 * local TLS onboarding over the blender's own network, its registration to the account; and
 * resetting the blender account's password from the same panel (J8).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class, shadows = PhoneWifi.class)
public class AddBlenderTest {

    @Test
    public void aBlenderAddedFromTheHomePageIsOnboardedAndLinkedToTheAccount() throws Exception {
        // A nanoTime-based address gives each run a new user with no blender account password.
        HomePageActivity home = FromAddButton.home("blender." + System.nanoTime() + "@example.com");
        Blender blender = Blender.get();
        // The blender stub is reset first, so state left on it by an earlier test cannot make the
        // SSID and ownership checks below pass.
        blender.reset();
        PhoneWifi phone = (PhoneWifi) Shadow.extract(home.getApplicationContext().getSystemService(Context.WIFI_SERVICE));
        // The phone starts on the home router with network id 1. The blender's network is joined
        // later with id 2.
        phone.join(HomeRouter.ssid(), 1);
        ApplianceSelectionActivity types = FromAddButton.applianceTypes(home);

        FromAddButton.pick(types, R.string.blender_title);
        // For a new account the first pick opens the password panel instead of moving on. The
        // password typed here is what the verify button sends.
        Screens.waitFor(() -> types.findViewById(R.id.verify_master_dropdown).isShown());
        Steps.type(types, R.id.et_password, "blender-secret");
        Screens.tap(types.findViewById(R.id.btn_verify));
        LocateQRCodeActivity locate = Screens.follow(LocateQRCodeActivity.class);
        // The default of false makes this pass only if isDelta is present and true, marking the
        // blender flow.
        assertTrue(locate.getIntent().getBooleanExtra("isDelta", false));
        Screens.tap(locate.findViewById(R.id.btn_found));
        BarCodeScanActivity scanner = Screens.follow(BarCodeScanActivity.class);
        // The code shown to the scanner is the PNC that the registered appliance must carry at the
        // end.
        FromAddButton.showCode(scanner, "950011234");
        HomeNetworkScreen network = Screens.follow(HomeNetworkScreen.class);
        Steps.type(network, R.id.et_password, HomeRouter.password());
        Screens.tap(network.findViewById(R.id.btn_continue));
        PowerOnApplianceActivity powerOn = Screens.follow(PowerOnApplianceActivity.class);
        ((CheckBox) powerOn.findViewById(R.id.turnOnAp_checkbox)).setChecked(true);
        // Continue is tapped only after the power-on checkbox is ticked.
        Screens.tap(powerOn.findViewById(R.id.btn_continue));
        ConnectingDeltaScreenActivity connecting = Screens.follow(ConnectingDeltaScreenActivity.class);
        // The connecting screen receives the blender's network name in its intent, and the phone
        // joins that name below.
        String blenderNetwork = connecting.getIntent().getStringExtra("deltaSSID");
        // The phone joins the blender's open network the screen asks for, as a device does.
        ConnectivityManager cm = (ConnectivityManager) connecting.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The phone joins only after the screen has registered a network callback, that is, once
        // it is asking for the blender's network.
        Screens.waitFor(() -> !shadowOf(cm).getNetworkCallbacks().isEmpty());
        phone.join(blenderNetwork, 2);
        // Polls up to 600 times at 100 ms, about a minute, idling the main looper on each pass so
        // work posted to it runs while onboarding proceeds.
        for (int i = 0; i < 600 && !connecting.isFinishing(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }

        // Success is result code 11. The blender must now be set to the home network and owned,
        // and the account must list exactly one appliance with the scanned PNC.
        assertEquals(11, shadowOf(connecting).getResultCode());
        assertEquals(HomeRouter.ssid(), blender.getSsid());
        assertTrue(blender.isOwned());
        assertEquals(1, GetDeltaProfile.Instance().getUser().getRegisteredAppliances().size());
        assertEquals("950011234", GetDeltaProfile.Instance().getUser().getRegisteredAppliances().get(0).getPnc());
        // Every screen's result is handed back along the chain in order, ending at the home page,
        // which opens Connected.
        FromAddButton.returnResults(home, FromAddButton.identify, FromAddButton.radios, types, locate, scanner, network, powerOn, connecting);
        ConnectedActivity connected = Screens.follow(ConnectedActivity.class);
        assertEquals(connected.getString(R.string.blender_connected),
                ((TextView) connected.findViewById(R.id.tv_appliance_connected)).getText().toString());
        RecyclerView list = home.findViewById(R.id.rv_appliance);
        // The home list is rebuilt by the adapter, so the test waits until it holds exactly the
        // one new appliance.
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        // Adding a blender again finds the one linked to the blender account: straight to Connected.
        ApplianceSelectionActivity again = FromAddButton.applianceTypes(home);
        // With a blender already linked, picking the tile again finishes the selection screen with
        // code 11 and asks for no password.
        FromAddButton.pick(again, R.string.blender_title);
        Screens.waitFor(again::isFinishing);
        assertEquals(11, shadowOf(again).getResultCode());
    }

    /** The user's blender account as made earlier (on another phone): its password is set. */
    private static RegisterDeltaUserResponse blenderAccount(String password) {
        // Authenticates with the signed-in user's token and the given password. The repository is
        // injected by hand, as the use case is built outside the app's injection.
        AuthenticateDeltaUserRequest request = new AuthenticateDeltaUserRequest();
        request.setToken(GetLocalToken.Instance().getUserSession().getAuthToken());
        request.setPassword(password);
        RegisterDeltaUser authenticate = new RegisterDeltaUser();
        RegisterDeltaUser_MembersInjector.injectSetUserRepository(authenticate, new MFPAdapterRepository());
        TestObserver<Result<RegisterDeltaUserResponse>> made = authenticate.create(request).test();
        // Waits up to 20 seconds. The first emitted Result must be successful, and its data, which
        // carries the token, is returned.
        made.awaitTerminalEvent(20, TimeUnit.SECONDS);
        assertTrue(made.values().get(0).isSuccessful());
        return made.values().get(0).getData();
    }

    private static String dialogText(int id) {
        // Reads a text view from the most recent dialog, so callers first wait for the dialog they
        // expect to become the latest.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void aWrongBlenderPasswordIsSaidAndTheForgottenOneIsReset() throws Exception {
        HomePageActivity home = FromAddButton.home("reset." + System.nanoTime() + "@example.com");
        // The account gets a password before the panel opens, so the one typed below can be wrong.
        blenderAccount("old-secret");
        ApplianceSelectionActivity types = FromAddButton.applianceTypes(home);
        FromAddButton.pick(types, R.string.blender_title);
        Screens.waitFor(() -> types.findViewById(R.id.verify_master_dropdown).isShown());
        View verify = types.findViewById(R.id.btn_verify);
        // Verify stays disabled while the password field is empty.
        assertFalse("no password yet", verify.isEnabled());

        Steps.type(types, R.id.et_password, "not-it");
        // Saved so the wait ends on the error dialog this tap raises, not on an older one.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        Screens.tap(verify);
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != before);
        assertEquals("Wrong UserName or Password", dialogText(R.id.sub_title));
        // The error dialog is closed before the panel is used again.
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positive_button));

        // Forgot-password turns the verify button into the reset action, so the same button now
        // sends the reset.
        Screens.tap(types.findViewById(R.id.tv_forgot_password));
        assertEquals(types.getString(R.string.blender_forget_password_button), ((TextView) verify).getText().toString());
        android.app.Dialog wrong = ShadowDialog.getLatestDialog();
        Screens.tap(verify);
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != wrong);
        // After the reset the panel is hidden and a success dialog is shown.
        assertFalse(types.findViewById(R.id.verify_master_dropdown).isShown());
        assertEquals(types.getString(R.string.blender_forget_password_title_sucess), dialogText(R.id.title));
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positive_button));

        // With the password reset, adding a blender asks for one again and takes the new one.
        types.finish();
        // The first selection screen is finished before a new one opens. After the reset the panel
        // asks again and accepts a new password.
        ApplianceSelectionActivity again = FromAddButton.applianceTypes(home);
        FromAddButton.pick(again, R.string.blender_title);
        Screens.waitFor(() -> again.findViewById(R.id.verify_master_dropdown).isShown());
        Steps.type(again, R.id.et_password, "new-secret");
        Screens.tap(again.findViewById(R.id.btn_verify));
        Screens.follow(LocateQRCodeActivity.class);
    }

    @Test
    public void backFromTheConnectingScreenLeavesContinueReadyForAnotherTry() {
        // Screens.powerOn() supplies the application here. The blender name is stored in the
        // selection preferences before the screen opens, and isDelta is set on its intent.
        android.app.Application app = Screens.powerOn();
        app.getSharedPreferences("ApplainceSelectionPreferance", Context.MODE_PRIVATE).edit()
                .putString("ApplainceName", app.getString(R.string.blender_title)).commit();
        PowerOnApplianceActivity powerOn = (PowerOnApplianceActivity) Screens.open(
                new Intent(app, PowerOnApplianceActivity.class).putExtra("isDelta", true));
        ((CheckBox) powerOn.findViewById(R.id.turnOnAp_checkbox)).setChecked(true);
        com.ixretra.life.data.utils.ProgressButton go = powerOn.findViewById(R.id.btn_continue);
        // Continue needs the power-on checkbox ticked first, and tapping it starts the connecting
        // screen.
        Screens.tap(go);
        Intent connecting = Screens.nextStarted();
        // While the connecting screen is open, Continue shows its loading state.
        assertTrue(go.isLoading());

        // A cancelled result for that same request must end the loading state, so Continue can be
        // tapped again.
        shadowOf(powerOn).receiveResult(connecting, android.app.Activity.RESULT_CANCELED, null);
        assertFalse(go.isLoading());
    }

    @Test
    public void withoutLocationPermissionTheConnectingScreenEndsWithAnError() {
        android.app.Application app = Screens.powerOn();
        Intent intent = new Intent(app, ConnectingDeltaScreenActivity.class);
        intent.putExtra("deltaSSID", "Blender-1234");
        // Location permission is never granted in this test, so the screen ends by itself with
        // code 1000 and the generic error code.
        ConnectingDeltaScreenActivity connecting = (ConnectingDeltaScreenActivity) Screens.open(intent);
        Screens.waitFor(connecting::isFinishing);

        assertEquals(1000, shadowOf(connecting).getResultCode());
        assertEquals("ecp_generic_error", shadowOf(connecting).getResultIntent().getStringExtra("error_code"));
    }

    /** The connecting screen's intent for blender Blender-1234, location allowed, the phone on this network. */
    private static Intent toBlender(String phoneOn, String blenderToken) {
        android.app.Application app = Screens.powerOn();
        // Location is granted so the screen gets past the permission check that ends the test
        // above in an error.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        ((PhoneWifi) Shadow.extract(app.getSystemService(Context.WIFI_SERVICE))).join(phoneOn, 1);
        Intent intent = new Intent(app, ConnectingDeltaScreenActivity.class);
        intent.putExtra("targetNetworkSSID", HomeRouter.ssid());
        intent.putExtra("targetNetworkPassword", HomeRouter.password());
        intent.putExtra("deltaSSID", "Blender-1234");
        intent.putExtra("deltaRandomHash", "00112233445566778899aabbccddeeff");
        intent.putExtra("blendertoken", blenderToken);
        intent.putExtra("deltaPNC", "950011234");
        return intent;
    }

    @Test
    public void aBlenderThatDoesNotAnswerEndsTheConnectingScreenWithTheBlendersError() {
        // The phone is already on the blender's network, so the screen goes straight to talking to
        // the blender.
        Intent intent = toBlender("Blender-1234", "token");
        // The onboarding port property is saved, set to 1 for this test, and restored in finally
        // so later tests see their own value.
        String port = System.getProperty("delta.onboarding.port");
        System.setProperty("delta.onboarding.port", "1");
        try {
            ConnectingDeltaScreenActivity connecting = (ConnectingDeltaScreenActivity) Screens.open(intent);
            Screens.waitFor(connecting::isFinishing);

            assertEquals(1000, shadowOf(connecting).getResultCode());
            // A blender that does not answer gives DELTA9001 rather than the generic error code.
            assertEquals("DELTA9001", shadowOf(connecting).getResultIntent().getStringExtra("error_code"));
        } finally {
            System.setProperty("delta.onboarding.port", port);
        }
    }

    @Test
    public void aBlenderThatDoesNotAnswerOnItsOwnNetworkGivesThatNetworkBack() {
        // The phone starts on the home router, so the screen must request the blender's network
        // before it can reach the blender.
        Intent intent = toBlender(HomeRouter.ssid(), "token");
        String port = System.getProperty("delta.onboarding.port");
        System.setProperty("delta.onboarding.port", "1");
        try {
            ConnectingDeltaScreenActivity connecting = (ConnectingDeltaScreenActivity) Screens.open(intent);
            ConnectivityManager cm = (ConnectivityManager) connecting.getSystemService(Context.CONNECTIVITY_SERVICE);
            Screens.waitFor(() -> !shadowOf(cm).getNetworkCallbacks().isEmpty());
            // The system grants the blender's network the screen asks for, and the phone joins it.
            shadowOf(cm).getNetworkCallbacks().forEach(asked -> asked.onAvailable(ShadowNetwork.newInstance(2)));
            ((PhoneWifi) Shadow.extract(connecting.getApplicationContext().getSystemService(Context.WIFI_SERVICE))).join("Blender-1234", 2);
            // Besides the error, the screen must release its network request and leave the process
            // unbound from the blender's network.
            Screens.waitFor(connecting::isFinishing);

            assertEquals("DELTA9001", shadowOf(connecting).getResultIntent().getStringExtra("error_code"));
            assertTrue(shadowOf(cm).getNetworkCallbacks().isEmpty());
            assertNull(cm.getBoundNetworkForProcess());
        } finally {
            System.setProperty("delta.onboarding.port", port);
        }
    }

    @Test
    public void aBlenderListThatCannotBeReadAfterRegistrationEndsTheConnectingScreenWithAnError() {
        // A fresh user is signed in so blenderAccount has a token to authenticate with. Its
        // blender token goes into the intent.
        FromAddButton.home("list." + System.nanoTime() + "@example.com");
        Intent intent = toBlender(HomeRouter.ssid(), blenderAccount("blender-secret").getToken());
        ConnectingDeltaScreenActivity connecting = (ConnectingDeltaScreenActivity) Screens.open(intent);
        // The network drops once the blender is registered, as its list is asked for.
        connecting.getDeltaAppliances = new GetDeltaAppliances();
        // The screen's list use case is replaced after the screen opens. Its repository fails
        // every adapter call with a socket timeout, so only the list read fails.
        GetDeltaAppliances_MembersInjector.injectSetUserRepository(connecting.getDeltaAppliances, new MFPAdapterRepository() {
            @Override
            public Observable<WLResponse> invokeAdapter(String url, JSONObject request) {
                return Observable.error(new java.net.SocketTimeoutException("timeout"));
            }
        });
        ConnectivityManager cm = (ConnectivityManager) connecting.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The phone joins the blender's network only once the screen is asking for it.
        Screens.waitFor(() -> !shadowOf(cm).getNetworkCallbacks().isEmpty());
        ((PhoneWifi) Shadow.extract(connecting.getApplicationContext().getSystemService(Context.WIFI_SERVICE))).join("Blender-1234", 2);
        Screens.waitFor(connecting::isFinishing);

        // Registration succeeded at the first attempt. Only the list read failed, and that still
        // ends in the generic error.
        assertEquals("registered at the first call", 1, connecting.deltaRegisterAttempt);
        assertEquals(1000, shadowOf(connecting).getResultCode());
        assertEquals("ecp_generic_error", shadowOf(connecting).getResultIntent().getStringExtra("error_code"));
    }

    @Test
    public void leavingTheConnectingScreenStopsAskingForTheBlendersNetwork() {
        // setup() takes the screen through create, start and resume, so it begins asking for the
        // blender's network.
        ActivityController<ConnectingDeltaScreenActivity> screen =
                Robolectric.buildActivity(ConnectingDeltaScreenActivity.class, toBlender(HomeRouter.ssid(), "token")).setup();
        ConnectivityManager cm = (ConnectivityManager) screen.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        Screens.waitFor(() -> !shadowOf(cm).getNetworkCallbacks().isEmpty());
        // The blender's network never shows up, and the user goes back.
        screen.pause().stop().destroy();

        // Destroying the screen must remove its network callback even though the network never
        // arrived.
        Screens.waitFor(() -> shadowOf(cm).getNetworkCallbacks().isEmpty());
    }

    @Test
    public void aBlenderWhoseNetworkThePhoneIsAlreadyOnIsOnboardedAndRegistered() {
        FromAddButton.home("joined." + System.nanoTime() + "@example.com");
        Intent intent = toBlender("Blender-1234", blenderAccount("blender-secret").getToken());
        // As on a device, giving back a network request that was never made is refused.
        shadowOf((ConnectivityManager) Screens.powerOn().getSystemService(Context.CONNECTIVITY_SERVICE)).setStrictUnregistration(true);
        // The phone is already on the blender's network, so the screen must not give back a
        // request it never made. With strict unregistration that would be refused. Success is code
        // 11.
        ConnectingDeltaScreenActivity connecting = (ConnectingDeltaScreenActivity) Screens.open(intent);
        Screens.waitFor(connecting::isFinishing);

        assertEquals(11, shadowOf(connecting).getResultCode());
    }
}
