/*
 * Drives the launcher from a device with nothing saved through the region picker and tutorial to
 * the landing page. It then checks how the saved region and language steer later starts and reach
 * other screens, and that a signed-in user starts at home. The choices are read back from the
 * "SharedPreferences" file the picker writes. Each Screens.launch uses the package manager's
 * launch intent, so every launch runs the routing again from whatever is saved.
 */
package com.ixretra.life.app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.TextView;

import com.ixretra.life.app.createAccount.CreateAccountActivity;
import com.ixretra.life.app.homePage.HomePageActivity;
import com.ixretra.life.app.landing.LandingActivity;
import com.ixretra.life.app.regionLanguage.RegionLanguageActivity;
import com.ixretra.life.app.DeviceApplication;
import com.ixretra.life.dev.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The launcher's three routes (J1): nothing saved → region and language (J2) → tutorial (J3) →
 * landing; a region saved → landing; signed in before → home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class)
public class StartRoutesTest {

    @Test
    public void newUserPicksRegionAndLanguageThenIsRoutedToLandingNextTimeAndAChangeIsKept() {
        // powerOn prepares DeviceHost and grants the network permissions; with nothing saved, the
        // launcher routes to the region picker.
        Screens.powerOn();
        Screens.launch();
        RegionLanguageActivity picker = Screens.follow(RegionLanguageActivity.class);
        Button next = picker.findViewById(R.id.btn_continue);
        // Both Continue and the language dropdown wait for a region to be picked.
        assertFalse("Continue waits for a region", next.isEnabled());
        assertFalse("the language waits for a region", picker.findViewById(R.id.dropdown_languages_container).isEnabled());

        Screens.tap(picker.findViewById(R.id.dropdown_regions_container));
        Steps.pick(picker.findViewById(R.id.list_view_regions), "Thailand");
        // Picking Thailand preselects English before any language is chosen.
        assertEquals("English", ((TextView) picker.findViewById(R.id.textview_selectedLanguage)).getText().toString());
        Screens.tap(picker.findViewById(R.id.dropdown_languages_container));
        Steps.pick(picker.findViewById(R.id.list_view_languages), "Thai");
        assertTrue(next.isEnabled());
        SharedPreferences prefs = picker.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        // Both codes are "th" for Thailand and Thai, while SelectedLang holds the language's
        // display name.
        assertEquals("th", prefs.getString("RegionCode", null));
        assertEquals("th", prefs.getString("LangCode", null));
        assertEquals("Thai", prefs.getString("SelectedLang", null));

        Screens.tap(next);
        Intent tutorial = Screens.nextStarted();
        // The tutorial intent carries isFirstTime as true; it is opened with Screens.open because
        // its class is not asserted.
        assertTrue(tutorial.getBooleanExtra("isFirstTime", false));
        Screens.open(tutorial);
        // Tapping the first page of the tutorial leads on to the landing page.
        Screens.tap(((android.support.v4.view.ViewPager) Screens.current().findViewById(R.id.viewpager)).getChildAt(0));
        Screens.follow(LandingActivity.class);

        // Now that a region is saved, launching goes straight to the landing page.
        Screens.launch();
        // Back on the landing page returns to the region picker, where the choice can be changed.
        Screens.follow(LandingActivity.class).onBackPressed();

        // Changed from the landing page's Back: the next start shows and uses the new choice.
        picker = Screens.follow(RegionLanguageActivity.class);
        Screens.tap(picker.findViewById(R.id.dropdown_regions_container));
        Steps.pick(picker.findViewById(R.id.list_view_regions), "South Korea");
        Screens.tap(picker.findViewById(R.id.dropdown_languages_container));
        Steps.pick(picker.findViewById(R.id.list_view_languages), "Korean");
        Screens.tap(picker.findViewById(R.id.btn_continue));
        Screens.follow(LandingActivity.class);
        Screens.launch();
        LandingActivity landing = Screens.follow(LandingActivity.class);
        Screens.tap(landing.findViewById(R.id.btn_create_account));
        CreateAccountActivity form = Screens.follow(CreateAccountActivity.class);
        // The +82 country code on the account form shows the new region is in use after a restart.
        assertEquals("+82", ((TextView) form.findViewById(R.id.tv_country_code)).getText().toString());
        // Back is pressed on the landing page, not on the form, and reopens the picker, which
        // shows the saved choices.
        landing.onBackPressed();
        picker = Screens.follow(RegionLanguageActivity.class);
        assertEquals("South Korea", ((TextView) picker.findViewById(R.id.textview_selectedRegion)).getText().toString());
        assertEquals("Korean", ((TextView) picker.findViewById(R.id.textview_selectedLanguage)).getText().toString());
    }

    @Test
    public void signedInUserGoesStraightHome() {
        LandingActivity landing = Steps.firstStart("Singapore");
        String email = "home." + System.nanoTime() + "@example.com";
        Steps.createAccount(landing, email, "Passw0rd!");

        // The account made above signs the user in, so launching starts home with the email and
        // first name in the intent's extras.
        Screens.launch();
        Intent home = Screens.nextStarted();
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(email, home.getStringExtra("email"));
        assertEquals("Ada", home.getStringExtra("fname"));
    }
}
