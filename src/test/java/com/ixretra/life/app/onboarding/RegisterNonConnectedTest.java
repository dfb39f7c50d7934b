/*
 * Tests registering an appliance that does not connect, reached through registration(), which taps
 * the add button and then "no" on the identify screen. The first test scans label codes with the
 * fake camera. Each accepted scan starts the home page again, and the local profile gains a record
 * whose type and serial come from the code. A second scan of the same code adds nothing, and after
 * signing out and in again the All tab lists both appliances. The second test opens the web form
 * and checks that its URL and, once the page finishes, its fill-in script carry the user's names.
 */
package com.ixretra.life.app.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.ixretra.life.app.DeviceApplication;
import com.ixretra.life.app.UpdateProfileActivity;
import com.ixretra.life.app.WebViewActivity;
import com.ixretra.life.app.homePage.HomePageActivity;
import com.ixretra.life.app.landing.LandingActivity;
import com.ixretra.life.app.splash.Screens;
import com.ixretra.life.app.splash.Steps;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.usecase.user.GetLocalProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/**
 * Registering an appliance that does not connect (J10), from the home page's add button and
 * "no, it does not connect": by the QR code on its label (two of them stay on the All tab after
 * signing out and in again), or by the brand's web form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class)
public class RegisterNonConnectedTest {

    /**
     * Fields in the order FromAddButton.label builds them: PNC 911539123, ELC 01, serial 61200077,
     * two more fields and model EWF8024; the serial is what the registered record must hold.
     */
    private static final String CODE = "https://qr.example/p?a=911539123 01 61200077 11 2021 EWF8024";

    private static RegisterApplianceActivity registration(HomePageActivity home) {
        Screens.tap(home.findViewById(R.id.add_button));
        IdentifyApplianceActivity identify = Screens.follow(IdentifyApplianceActivity.class);
        Screens.tap(identify.findViewById(R.id.btn_no));
        return Screens.follow(RegisterApplianceActivity.class);
    }

    @Test
    public void theCodeOnTheLabelRegistersTheApplianceAndTheHomePageListsIt() {
        String email = "nc." + System.nanoTime() + "@example.com";
        HomePageActivity home = FromAddButton.home(email);
        RegisterApplianceActivity register = registration(home);

        Screens.tap(register.findViewById(R.id.layout_scan_qr));
        BarCodeScanActivity scanner = Screens.follow(BarCodeScanActivity.class);
        FromAddButton.showCode(scanner, CODE);
        // No screen comes between the scanner and home: the scan leads straight to a new home page
        // intent, whose extra marks it as coming from this registration.
        Intent homeAgain = Screens.nextStarted();

        assertEquals(HomePageActivity.class.getName(), homeAgain.getComponent().getClassName());
        assertTrue(homeAgain.getBooleanExtra("isFromNonConnectedRegistration", false));
        // Index 0 is the right record because the account was created just above with a unique
        // email, so this is its only appliance.
        AllTypeAppliances added = GetLocalProfile.Instance().getUser().getRegisteredAppliances().get(0);
        assertEquals("NC", added.getType());
        assertEquals("61200077", added.getMachineSrNo());
        HomePageActivity newHome = (HomePageActivity) Screens.open(homeAgain);
        RecyclerView list = newHome.findViewById(R.id.rv_appliance);
        // The new home page fills its list later, so the test waits until the adapter exists and
        // holds exactly one row.
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        // The same appliance's code again: it is already registered, so straight home.
        Screens.tap(registration(newHome).findViewById(R.id.layout_scan_qr));
        FromAddButton.showCode(Screens.follow(BarCodeScanActivity.class), CODE);
        assertEquals(HomePageActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        // Still one record: the repeated scan did not register the same appliance a second time.
        assertEquals(1, GetLocalProfile.Instance().getUser().getRegisteredAppliances().size());

        // A cooktop too; the user signs out and in again: the All tab lists both.
        Screens.tap(registration(newHome).findViewById(R.id.layout_scan_qr));
        FromAddButton.showCode(Screens.follow(BarCodeScanActivity.class), "https://qr.example/p?a=949492123 01 62100088 11 2021 HOB700");
        assertEquals(HomePageActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        UpdateProfileActivity profile = (UpdateProfileActivity) Screens.open(new Intent(newHome, UpdateProfileActivity.class));
        Screens.tap(profile.findViewById(R.id.button_logout));
        Screens.waitFor(profile::isFinishing);
        // After logout the app starts again from the launcher, so the landing screen, not the home
        // page, is the next one followed.
        Screens.launch();
        RecyclerView all = Steps.signIn(Screens.follow(LandingActivity.class), email, "Passw0rd!").findViewById(R.id.rv_appliance);
        Screens.waitFor(() -> all.getAdapter() != null && all.getAdapter().getItemCount() == 2);
    }

    @Test
    public void theWebFormOpensWithTheUsersNamesAndFillsThemIn() {
        HomePageActivity home = FromAddButton.home("form." + System.nanoTime() + "@example.com");
        RegisterApplianceActivity register = registration(home);

        Screens.tap(register.findViewById(R.id.layout_enter_product));
        WebViewActivity form = Screens.follow(WebViewActivity.class);
        WebView page = form.findViewById(R.id.home_web_view);
        ShadowWebView browser = shadowOf(page);
        String url = browser.getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://www.brand-au.example/register/?firstname=Ada&lastName=Lovelace&email=form."));

        // The fill-in script is loaded only once the page has finished, so the test calls the
        // client's onPageFinished itself; the last loaded URL then becomes that javascript: URL.
        browser.getWebViewClient().onPageFinished(page, url);
        String script = browser.getLastLoadedUrl();
        assertTrue(script, script.startsWith("javascript:var firstName=document.getElementById('FirstName').value='Ada';"));
    }
}
