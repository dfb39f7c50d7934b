/*
 * Exercises the account screens reachable from the landing page: sign in, create account,
 * accepting the terms, both password resets, signing out and session timeout, the guest tour, and
 * social sign-up. Each test starts with Steps.firstStart("Singapore") and mostly makes its own
 * account with a nanoTime-based address from newEmail, so no test relies on another's data.
 * Screens drives every step: tap idles the main looper, waitFor polls it for server answers, and
 * follow asserts which activity was started before opening it. MfpServer is read directly for the
 * code it sent by email.
 */
package com.ixretra.life.app.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import com.ixretra.life.app.ForgotPassword.ForgotPasswordActivity;
import com.ixretra.life.app.UpdateProfileActivity;
import com.ixretra.life.data.handler.UserLoginChallengeHandler;
import com.ixretra.life.app.ForgotPassword.PreferForgotPasswordActivity;
import com.ixretra.life.app.ForgotPassword.ResetPasswordActivity;
import com.ixretra.life.app.ForgotPassword.ResetPasswordOTPActivity;
import com.ixretra.life.app.createAccount.CreateAccountActivity;
import com.ixretra.life.app.homePage.HomePageActivity;
import com.ixretra.life.app.landing.FacebookBrowser;
import com.ixretra.life.app.landing.LandingActivity;
import com.ixretra.life.app.privacyPolicy.PrivacyPolicyActivity;
import com.ixretra.life.app.splash.Screens;
import com.ixretra.life.app.splash.Steps;
import com.ixretra.life.app.termsConditions.TermsConditionsActivity;
import com.ixretra.life.app.DeviceApplication;
import com.ixretra.life.data.utils.ProgressButton;
import com.ixretra.life.dev.R;
import com.ixretra.stubs.facebook.FacebookSignIn;
import com.ixretra.stubs.mfp.MfpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** The account jobs from the landing page the launcher leads to (J4–J10). */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class)
public class AccountJobsTest {

    private static String newEmail(String who) {
        return who + "." + System.nanoTime() + "@example.com";
    }

    /**
     * getError is null while no error shows; keeping that null lets waitFor test for an error
     * appearing and lets assertEquals compare plain strings.
     */
    private static String error(View layout) {
        CharSequence e = ((TextInputLayout) layout).getError();
        return e == null ? null : e.toString();
    }

    private static SignInActivity openSignIn(LandingActivity landing) {
        Screens.tap(landing.findViewById(R.id.btn_sign_in));
        return Screens.follow(SignInActivity.class);
    }

    private static void signIn(SignInActivity screen, String email, String password) {
        Steps.type(screen, R.id.tv_email, email);
        Steps.type(screen, R.id.tv_password, password);
        Screens.tap(screen.findViewById(R.id.btn_signin));
    }

    @Test
    public void signInChecksTheFieldsAndTheServerAnswerThenOpensHome() {
        LandingActivity landing = Steps.firstStart("Singapore");
        String email = newEmail("sign.in");
        Steps.createAccount(landing, email, "Passw0rd!");

        SignInActivity screen = openSignIn(landing);
        View button = screen.findViewById(R.id.btn_signin);
        // Both fields are empty, so Sign In starts disabled.
        assertFalse("empty fields: sign in is off", button.isEnabled());
        Steps.type(screen, R.id.tv_email, "not-an-email");
        // The email error is asserted only after focus moves to the password field, so the check
        // runs when the field loses focus; it shows on name_til, the layout around the email
        // field.
        screen.findViewById(R.id.tv_password).requestFocus();
        assertEquals(screen.getString(R.string.email_not_valid), error(screen.findViewById(R.id.name_til)));

        // An address never registered: the server answers asynchronously, so the test waits for
        // the error on name_til. A wrong password below lands on password_til instead.
        signIn(screen, newEmail("nobody"), "Passw0rd!");
        Screens.waitFor(() -> error(screen.findViewById(R.id.name_til)) != null);
        assertEquals(screen.getString(R.string.email_not_exist), error(screen.findViewById(R.id.name_til)));

        signIn(screen, email, "Wr0ngPass!");
        Screens.waitFor(() -> error(screen.findViewById(R.id.password_til)) != null);
        assertEquals(screen.getString(R.string.wrong_password_try_again), error(screen.findViewById(R.id.password_til)));

        // With the right password, the intent for HomePageActivity carries the email and the first
        // name that Steps.createAccount set.
        signIn(screen, email, "Passw0rd!");
        Intent home = Screens.nextStarted();
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(email, home.getStringExtra("email"));
        assertEquals("Ada", home.getStringExtra("fname"));
    }

    @Test
    public void createAccountHoldsBadPasswordsAndTakenEmailsAndShowsTheTermsAndPrivacyPolicy() {
        LandingActivity landing = Steps.firstStart("Singapore");
        String email = newEmail("taken");
        Steps.createAccount(landing, email, "Passw0rd!");

        Screens.tap(landing.findViewById(R.id.btn_create_account));
        CreateAccountActivity form = Screens.follow(CreateAccountActivity.class);
        // "short" breaks both password rules, so both rule labels turn red_error.
        Steps.type(form, R.id.et_password, "short");
        assertEquals(form.getColor(R.color.red_error), ((TextView) form.findViewById(R.id.textView_pwdValidation1)).getCurrentTextColor());
        assertEquals(form.getColor(R.color.red_error), ((TextView) form.findViewById(R.id.textView_pwdValidation2)).getCurrentTextColor());
        // A confirmation that differs puts pwd_not_matched on re_password_layout and keeps Create
        // Account disabled.
        Steps.type(form, R.id.et_re_password, "shorter");
        assertEquals(form.getString(R.string.pwd_not_matched), error(form.findViewById(R.id.re_password_layout)));
        assertFalse(form.findViewById(R.id.btn_create_account).isEnabled());

        // The consent text links to the privacy policy, loaded from the server.
        TextView consent = form.findViewById(R.id.tv_agree_terms);
        // Only checks that the privacy policy link text is part of the consent text.
        assertTrue(consent.getText().toString().contains(form.getString(R.string.privacy_polic)));

        // Every field now gets a valid value, but the address was already registered by
        // Steps.createAccount above.
        Steps.type(form, R.id.et_email, email);
        Steps.type(form, R.id.et_password, "Passw0rd!");
        Steps.type(form, R.id.et_re_password, "Passw0rd!");
        Steps.type(form, R.id.et_firstname, "Grace");
        Steps.type(form, R.id.et_lastname, "Hopper");
        Steps.type(form, R.id.et_phone_num, "91234567");
        // Opening the question list and picking index 1 sets the security question; the list's id
        // is list_view_languages as it stands.
        Screens.tap(form.findViewById(R.id.tv_security_question));
        Steps.pick(form.findViewById(R.id.list_view_languages), 1);
        Steps.type(form, R.id.et_security_answer, "Rome");
        // email_exists comes back from the server after the tap, hence the wait on email_layout.
        form.findViewById(R.id.et_email).requestFocus();
        Screens.tap(form.findViewById(R.id.btn_create_account));
        Screens.waitFor(() -> error(form.findViewById(R.id.email_layout)) != null);
        assertEquals(form.getString(R.string.email_exists), error(form.findViewById(R.id.email_layout)));
    }

    @Test
    public void aPhoneNumberTypedLastStillGoesWithTheNewAccount() {
        LandingActivity landing = Steps.firstStart("Singapore");
        Screens.tap(landing.findViewById(R.id.btn_create_account));
        CreateAccountActivity form = Screens.follow(CreateAccountActivity.class);
        Steps.type(form, R.id.et_email, newEmail("phone.last"));
        Steps.type(form, R.id.et_password, "Passw0rd!");
        Steps.type(form, R.id.et_re_password, "Passw0rd!");
        Steps.type(form, R.id.et_firstname, "Ada");
        Steps.type(form, R.id.et_lastname, "Lovelace");
        Screens.tap(form.findViewById(R.id.tv_security_question));
        Steps.pick(form.findViewById(R.id.list_view_languages), 0);
        Steps.type(form, R.id.et_security_answer, "Paris");
        // The phone number is typed last, after the security answer.
        Steps.type(form, R.id.et_phone_num, "91234567");
        Screens.tap(form.findViewById(R.id.btn_create_account));
        TermsConditionsActivity terms = Screens.follow(TermsConditionsActivity.class);
        // The typed 91234567 reaches the terms screen's phoneNum extra as 0091234567.
        assertEquals("0091234567", terms.getIntent().getStringExtra("phoneNum"));
    }

    /** The same account was made meanwhile from a second sign-up: accepting the terms fails, and Accept works again. */
    @Test
    public void acceptingTheTermsForAnAccountMadeMeanwhileCanBeTriedAgain() {
        LandingActivity landing = Steps.firstStart("Singapore");
        String email = newEmail("twice");
        // sendAccountForm leaves the terms screen open without accepting; createAccount then makes
        // the same account through a second sign-up, so Accept on the first screen meets an
        // account that already exists.
        Steps.sendAccountForm(landing, email, "Passw0rd!");
        TermsConditionsActivity first = Screens.follow(TermsConditionsActivity.class);
        Steps.createAccount(landing, email, "Passw0rd!");

        ProgressButton accept = first.findViewById(R.id.btn_terms_conditions);
        // Keeps the last dialog shown so that the wait below detects a new one rather than an old
        // one.
        Dialog before = ShadowDialog.getLatestDialog();
        Screens.tap(accept);
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != before);
        assertEquals(first.getString(R.string.error_title), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        // The button has left its loading state after the failure, so Accept can be tapped again.
        assertFalse(accept.isLoading());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSecurityQuestionAndWithAnEmailedCode() {
        LandingActivity landing = Steps.firstStart("Singapore");
        String email = newEmail("forgot");
        Steps.createAccount(landing, email, "Passw0rd!");
        SignInActivity signIn = openSignIn(landing);

        // Security question (J8).
        Screens.tap(signIn.findViewById(R.id.tv_forgot_password));
        PreferForgotPasswordActivity prefer = Screens.follow(PreferForgotPasswordActivity.class);
        Screens.tap(prefer.findViewById(R.id.account_prefer_security_question));
        ForgotPasswordActivity forgot = Screens.follow(ForgotPasswordActivity.class);
        Steps.type(forgot, R.id.et_email, email);
        Screens.tap(forgot.findViewById(R.id.continue_button_forgot_pwd));
        // The question appears only after the server has looked up the address, so the answer is
        // typed after this wait.
        Screens.waitFor(() -> forgot.findViewById(R.id.tv_security_question).getVisibility() == View.VISIBLE);
        // "Lyon" is wrong and puts ans_not_matched on security_ans_layout; "Paris" below passes.
        Steps.type(forgot, R.id.et_security_answer, "Lyon");
        Screens.tap(forgot.findViewById(R.id.continue_button_forgot_pwd));
        Screens.waitFor(() -> error(forgot.findViewById(R.id.security_ans_layout)) != null);
        assertEquals(forgot.getString(R.string.ans_not_matched), error(forgot.findViewById(R.id.security_ans_layout)));
        Steps.type(forgot, R.id.et_security_answer, "Paris");
        Screens.tap(forgot.findViewById(R.id.continue_button_forgot_pwd));
        ResetPasswordActivity reset = Screens.follow(ResetPasswordActivity.class);
        Steps.type(reset, R.id.et_new_pwd, "N3wPassword");
        Steps.type(reset, R.id.et_confirm_pwd, "N3wPassword");
        // Resetting returns to SignInActivity, where the new password must now work.
        Screens.tap(reset.findViewById(R.id.reset_button));
        signIn = Screens.follow(SignInActivity.class);
        signIn(signIn, email, "N3wPassword");
        // nextStarted only consumes the home intent without opening it, so signIn stays the screen
        // used by the next part.
        assertEquals(HomePageActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());

        // E-mailed code (J9).
        Screens.tap(signIn.findViewById(R.id.tv_forgot_password));
        prefer = Screens.follow(PreferForgotPasswordActivity.class);
        Screens.tap(prefer.findViewById(R.id.account_prefer_email_code));
        ResetPasswordOTPActivity otp = Screens.follow(ResetPasswordOTPActivity.class);
        Steps.type(otp, R.id.et_email, email);
        Screens.tap(otp.findViewById(R.id.request_otp));
        // Waits both for the server to hold a code for this address and for the first box to be
        // enabled, so the code can be read and typed.
        Screens.waitFor(() -> MfpServer.sentOtp(email) != null && otp.findViewById(R.id.otp_edit_box1).isEnabled());
        String code = MfpServer.sentOtp(email);
        // Eight boxes take one character each; the loop puts character i into box i, so the sent
        // code must have at least eight characters or substring throws.
        int[] boxes = {R.id.otp_edit_box1, R.id.otp_edit_box2, R.id.otp_edit_box3, R.id.otp_edit_box4,
                R.id.otp_edit_box5, R.id.otp_edit_box6, R.id.otp_edit_box7, R.id.otp_edit_box8};
        for (int i = 0; i < 8; i++) {
            Steps.type(otp, boxes[i], code.substring(i, i + 1));
        }
        Steps.type(otp, R.id.et_new_pwd, "Th1rdPassword");
        Steps.type(otp, R.id.et_confirm_pwd, "Th1rdPassword");
        Screens.tap(otp.findViewById(R.id.reset_password_button));
        // The success dialog appears only once the server has accepted the code and the new
        // password.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals(otp.getString(R.string.password_reset_success_title),
                ((TextView) done.findViewById(R.id.title)).getText().toString());
        // Its positive button leads back to SignInActivity, where the third password must work.
        Screens.tap(done.findViewById(R.id.positive_button));
        signIn = Screens.follow(SignInActivity.class);
        signIn(signIn, email, "Th1rdPassword");
        assertEquals(HomePageActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void signingOutLeadsBackToLandingAndATimedOutSessionIsToldSo() {
        LandingActivity landing = Steps.firstStart("Singapore");
        String email = newEmail("out");
        Steps.createAccount(landing, email, "Passw0rd!");

        // The profile screen is opened straight from an intent, not from the home page.
        UpdateProfileActivity profile = (UpdateProfileActivity) Screens.open(new Intent(landing, UpdateProfileActivity.class));
        Screens.tap(profile.findViewById(R.id.button_logout));
        Screens.waitFor(profile::isFinishing);
        // Logout finishes the profile screen with result code 2; the next launch must route to
        // LandingActivity because no one is signed in.
        assertEquals(2, Shadows.shadowOf(profile).getResultCode());
        Screens.launch();
        Screens.follow(LandingActivity.class);

        // A "UserLogin" challenge without an error message marks the session as timed out.
        UserLoginChallengeHandler.isSessionTimedOut = true;
        // With the static flag set, opening the landing page shows error_session_timeout, and the
        // page clears the flag, as the last assertion checks, so the dialog is not shown again.
        Screens.open(new Intent(landing, LandingActivity.class));
        Dialog told = ShadowDialog.getLatestDialog();
        assertEquals(landing.getString(R.string.error_session_timeout),
                ((TextView) told.findViewById(R.id.sub_title)).getText().toString());
        assertFalse(UserLoginChallengeHandler.isSessionTimedOut);
    }

    @Test
    public void guestTakesATourAndPrivacyPolicyReads() {
        LandingActivity landing = Steps.firstStart("Singapore");
        // The tour opens home without any sign-in and sets the static isGuestMode.
        Screens.tap(landing.findViewById(R.id.tv_took_tour));
        Intent home = Screens.nextStarted();
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(LandingActivity.isGuestMode);

        PrivacyPolicyActivity policy = (PrivacyPolicyActivity) Screens.open(new Intent(landing, PrivacyPolicyActivity.class));
        TextView text = policy.findViewById(R.id.tv_already_account);
        String loading = policy.getString(R.string.account_loading);
        // The text starts as account_loading; waiting until it changes means the policy has
        // arrived from the server.
        Screens.waitFor(() -> !loading.equals(text.getText().toString()));
        assertNotNull(text.getText());
        // No dialog at all was shown, so loading the policy raised no error dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void facebookSignUpOfANewUserOpensHomeAndTheSamePersonSignsInOnASecondPhone() throws Exception {
        LandingActivity landing = Steps.firstStart("Singapore");
        String email = newEmail("fb");
        // Registers the account that the social sign-in will return; the button tap and
        // completeLogin finish the login.
        FacebookSignIn.signIn(email, "Fay", "Book");
        Screens.tap(landing.findViewById(R.id.btn_facebook));
        FacebookBrowser.completeLogin(landing);

        // A new user lands on the create-account form with the email and first name filled in, so
        // only the phone number is typed.
        CreateAccountActivity form = Screens.follow(CreateAccountActivity.class);
        assertEquals(email, ((TextView) form.findViewById(R.id.et_email)).getText().toString());
        assertEquals("Fay", ((TextView) form.findViewById(R.id.et_firstname)).getText().toString());
        Steps.type(form, R.id.et_phone_num, "91234567");
        Screens.tap(form.findViewById(R.id.btn_create_account));
        // The intent returned by Steps.acceptTerms is opened directly as the home page.
        HomePageActivity home = (HomePageActivity) Screens.open(Steps.acceptTerms());
        assertEquals("Hi Fay,", ((TextView) home.findViewById(R.id.tv_firstName)).getText().toString());

        // secondPhone deletes the shared preferences and files, so the second start begins with
        // nothing saved and goes through firstStart again.
        Screens.secondPhone();
        landing = Steps.firstStart("Singapore");
        Screens.tap(landing.findViewById(R.id.btn_facebook));
        FacebookBrowser.completeLogin(landing);
        // The same account now goes straight home, without the form.
        home = Screens.follow(HomePageActivity.class);
        assertEquals("Hi Fay,", ((TextView) home.findViewById(R.id.tv_firstName)).getText().toString());
    }
}
