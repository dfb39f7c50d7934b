package com.ixretra.life.app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixretra.life.app.createAccount.CreateAccountActivity;
import com.ixretra.life.app.firstRunTutorial.FirstRunTutorialActivity;
import com.ixretra.life.app.homePage.HomePageActivity;
import com.ixretra.life.app.landing.LandingActivity;
import com.ixretra.life.app.regionLanguage.RegionLanguageActivity;
import com.ixretra.life.app.signin.SignInActivity;
import com.ixretra.life.app.termsConditions.TermsConditionsActivity;
import com.ixretra.life.dev.R;

/** The account screens' steps as a user takes them, shared by the account tests. */
public final class Steps {

    private Steps() {
    }

    /** A first start: region and language, the tutorial (skipped), the landing page. */
    public static LandingActivity firstStart(String region) {
        Screens.powerOn();
        Screens.launch();
        RegionLanguageActivity picker = Screens.follow(RegionLanguageActivity.class);
        Screens.tap(picker.findViewById(R.id.dropdown_regions_container));
        pick(picker.findViewById(R.id.list_view_regions), region);
        Screens.tap(picker.findViewById(R.id.btn_continue));
        FirstRunTutorialActivity tutorial = Screens.follow(FirstRunTutorialActivity.class);
        ViewPager pages = tutorial.findViewById(R.id.viewpager);
        Screens.tap(pages.getChildAt(0));
        return Screens.follow(LandingActivity.class);
    }

    /** Creates an account through the form and the terms, up to the home page the app opens. */
    public static Intent createAccount(LandingActivity landing, String email, String password) {
        sendAccountForm(landing, email, password);
        Intent home = acceptTerms();
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
        return home;
    }

    /** Fills in the account form from the landing page and sends it; the app opens the terms next. */
    public static void sendAccountForm(LandingActivity landing, String email, String password) {
        Screens.tap(landing.findViewById(R.id.btn_create_account));
        CreateAccountActivity form = Screens.follow(CreateAccountActivity.class);
        type(form, R.id.et_email, email);
        type(form, R.id.et_password, password);
        type(form, R.id.et_re_password, password);
        type(form, R.id.et_firstname, "Ada");
        type(form, R.id.et_lastname, "Lovelace");
        type(form, R.id.et_phone_num, "91234567");
        Screens.tap(form.findViewById(R.id.tv_security_question));
        pick(form.findViewById(R.id.list_view_languages), 0);
        type(form, R.id.et_security_answer, "Paris");
        form.findViewById(R.id.et_email).requestFocus();
        assertTrue("Create account is enabled once the form is complete", form.findViewById(R.id.btn_create_account).isEnabled());
        Screens.tap(form.findViewById(R.id.btn_create_account));
    }

    /** From the landing page, the user signs in on the sign-in screen; returns the home page it opens. */
    public static HomePageActivity signIn(LandingActivity landing, String email, String password) {
        Screens.tap(landing.findViewById(R.id.btn_sign_in));
        SignInActivity signIn = Screens.follow(SignInActivity.class);
        type(signIn, R.id.tv_email, email);
        type(signIn, R.id.tv_password, password);
        Screens.tap(signIn.findViewById(R.id.btn_signin));
        return Screens.follow(HomePageActivity.class);
    }

    /** Accepts the terms the account form opens, once they have loaded; returns the screen started next. */
    public static Intent acceptTerms() {
        TermsConditionsActivity terms = Screens.follow(TermsConditionsActivity.class);
        TextView text = terms.findViewById(R.id.tv_already_account);
        String loading = terms.getString(R.string.account_loading);
        Screens.waitFor(() -> !loading.equals(text.getText().toString()));
        Screens.tap(terms.findViewById(R.id.btn_terms_conditions));
        return Screens.nextStarted();
    }

    /** Types into a field as the keyboard does: focus first, then the text. */
    public static void type(Activity screen, int id, String text) {
        EditText field = screen.findViewById(id);
        field.requestFocus();
        field.setText(text);
        Screens.waitFor(() -> true);
    }

    public static void pick(ListView list, String item) {
        for (int i = 0; i < list.getCount(); i++) {
            if (item.equals(list.getItemAtPosition(i))) {
                pick(list, i);
                return;
            }
        }
        throw new AssertionError(item + " is not in the list");
    }

    public static void pick(ListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.setSelection(position);
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        Screens.waitFor(() -> true);
    }
}
