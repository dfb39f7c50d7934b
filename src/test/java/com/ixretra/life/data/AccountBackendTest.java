/*
 * Exercises the account use cases end to end against MfpServer. Each test starts Backend, makes a
 * fresh account with Backend.createAccount, and then runs one use case built by hand. It injects
 * Backend.ADAPTERS through the use case's generated members injector instead of the app's
 * dependency graph. Results are read with Backend.await, which runs the main looper until the
 * first Result arrives. The tests check both successful data and refusals.
 */
package com.ixretra.life.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixretra.life.data.utils.BCrypt;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.Request.ValidateSecurityQuestRequest;
import com.ixretra.life.domain.model.Response.ValidateSecurityQuestResponse;
import com.ixretra.life.domain.model.UserGetTokenInfo;
import com.ixretra.life.domain.model.UserModel;
import com.ixretra.life.domain.model.UserSession;
import com.ixretra.life.domain.usecase.user.GetUserProfile;
import com.ixretra.life.domain.usecase.user.GetUserProfile_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetUserSessionToken;
import com.ixretra.life.domain.usecase.user.GetUserSessionToken_MembersInjector;
import com.ixretra.life.domain.usecase.user.RequestOtp;
import com.ixretra.life.domain.usecase.user.RequestOtp_MembersInjector;
import com.ixretra.life.domain.usecase.user.ResetPasswordWithOtp;
import com.ixretra.life.domain.usecase.user.ResetPasswordWithOtp_MembersInjector;
import com.ixretra.life.domain.usecase.user.ValidateSecurityQuest;
import com.ixretra.life.domain.usecase.user.ValidateSecurityQuest_MembersInjector;
import com.ixretra.stubs.mfp.MfpServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Accounts through the real repositories and the running backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AccountBackendTest {

    /**
     * Runs before every test so each one starts with fresh clients and the service's challenge
     * state reset.
     */
    @Before
    public void setUp() {
        Backend.start(RuntimeEnvironment.getApplication());
    }

    @Test
    public void createdAccountPassesTheLoginCheckAndReadsItsProfile() {
        // createAccount uses a random e-mail, so tests never collide on an existing account.
        String email = Backend.createAccount("Secret#123");

        String token = Backend.signIn(email, "Secret#123");
        assertFalse(token.isEmpty());

        GetUserProfile profile = new GetUserProfile();
        GetUserProfile_MembersInjector.injectSetUserRepository(profile, Backend.ADAPTERS);
        // The profile use case takes no input here; it is expected to read the account signed in
        // just above.
        Result<UserModel> user = Backend.await(profile.create(null));
        assertTrue(String.valueOf(user), user.isSuccessful());
        // Ada is the first name createAccount always registers.
        assertEquals("Ada", user.getData().getUserDetails().getFirstName());
        assertEquals(email, user.getData().getUserDetails().getEmailAddress());
    }

    @Test
    public void aTokenTheServerRefusesIsAFailure() {
        String email = Backend.createAccount("Secret#123");
        // The e-mail typed as the password passes the login check unverified, so no token is given.
        assertTrue(Backend.login(email, email).getData());

        GetUserSessionToken session = new GetUserSessionToken();
        GetUserSessionToken_MembersInjector.injectSetUserRepository(session, Backend.ADAPTERS);
        UserGetTokenInfo info = new UserGetTokenInfo();
        info.setEmail(email);
        // Hashed with the app salt exactly as signIn hashes a password, so only the unverified
        // login differs from a normal sign-in.
        info.setPassword(BCrypt.hashpw(email, Backend.APP_SALT));
        Result<UserSession> token = Backend.await(session.create(info));
        assertFalse(String.valueOf(token), token.isSuccessful());
    }

    @Test
    public void wrongPasswordIsChallengedWithTheAttemptsLeftThenTheRightOnePasses() {
        String email = Backend.createAccount("Secret#123");

        Result<Boolean> wrong = Backend.login(email, "Secret#124");
        assertFalse(wrong.isSuccessful());
        // After one wrong password the server reports four attempts left in this exact text; the
        // right password afterwards must still pass.
        assertEquals("Password is incorrect 4 remaining attempts.", wrong.getError().getMessage());

        assertTrue(Backend.login(email, "Secret#123").getData());
    }

    @Test
    public void securityAnswerIsCheckedBeforeAResetTokenIsGiven() {
        String email = Backend.createAccount("Secret#123");
        ValidateSecurityQuest validate = new ValidateSecurityQuest();
        ValidateSecurityQuest_MembersInjector.injectSetUserRepository(validate, Backend.ADAPTERS);
        ValidateSecurityQuestRequest request = new ValidateSecurityQuestRequest();
        request.setEmailId(email);
        request.setApplicationType("elux");

        // Backend.createAccount sets the answer blue, so green must fail validation; answers are
        // sent hashed with the app salt, as the account form does.
        request.setSecAnswer(BCrypt.hashpw("green", Backend.APP_SALT));
        Result<ValidateSecurityQuestResponse> wrong = Backend.await(validate.create(ValidateSecurityQuest.Input.initialize(request)));
        assertFalse(wrong.getData().isValidationStatus());

        request.setSecAnswer(BCrypt.hashpw("blue", Backend.APP_SALT));
        Result<ValidateSecurityQuestResponse> right = Backend.await(validate.create(ValidateSecurityQuest.Input.initialize(request)));
        assertTrue(right.getData().isValidationStatus());
        // Only the correct answer yields a non-empty reset token.
        assertFalse(right.getData().getToken().isEmpty());
    }

    @Test
    public void otpResetNeedsTheEmailedCodeAndThenTheNewPasswordSignsIn() throws Exception {
        String email = Backend.createAccount("Secret#123");
        RequestOtp request = new RequestOtp();
        RequestOtp_MembersInjector.injectSetUserRepository(request, Backend.ADAPTERS);
        assertTrue(Backend.await(request.create(new JSONObject().put("emailId", email))).isSuccessful());
        ResetPasswordWithOtp reset = new ResetPasswordWithOtp();
        ResetPasswordWithOtp_MembersInjector.injectSetUserRepository(reset, Backend.ADAPTERS);
        // Reads the code MfpServer sent for this address.
        String otp = MfpServer.sentOtp(email);
        String newHash = BCrypt.hashpw("Changed#456", Backend.APP_SALT);

        // A code sure to differ from the real one: 00000001 if the sent code is 00000000, else
        // 00000000.
        String wrongOtp = otp.equals("00000000") ? "00000001" : "00000000";
        Result<JSONObject> refused = Backend.await(reset.create(new JSONObject()
                .put("emailId", email).put("otp", wrongOtp).put("password", newHash)));
        // The wrong code must be refused before the right one is tried, so the success below is
        // not due to any code being accepted.
        assertFalse(refused.isSuccessful());

        assertTrue(Backend.await(reset.create(new JSONObject()
                .put("emailId", email).put("otp", otp).put("password", newHash))).isSuccessful());
        // Login takes the plain password, which must now be the new one.
        assertTrue(Backend.login(email, "Changed#456").getData());
    }
}
