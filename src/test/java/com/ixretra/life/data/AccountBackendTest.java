package com.ixretra.life.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixretra.life.data.utils.BCrypt;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.Response.CreateAccountResponse;
import com.ixretra.life.domain.model.UserCredentials;
import com.ixretra.life.domain.model.UserDetails;
import com.ixretra.life.domain.model.UserGetTokenInfo;
import com.ixretra.life.domain.model.UserModel;
import com.ixretra.life.domain.model.UserRegistrationModel;
import com.ixretra.life.domain.model.UserSession;
import com.ixretra.life.domain.usecase.user.CreateAccount;
import com.ixretra.life.domain.usecase.user.CreateAccount_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetUserProfile;
import com.ixretra.life.domain.usecase.user.GetUserProfile_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetUserSessionToken;
import com.ixretra.life.domain.usecase.user.GetUserSessionToken_MembersInjector;
import com.ixretra.life.domain.usecase.user.LoginUser;
import com.ixretra.life.domain.usecase.user.LoginUser_MembersInjector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.UUID;

/** Accounts through the real repositories and the running backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AccountBackendTest {

    private static final String APP_SALT = "$2a$08$b0MHMsT3ErLoTRjpjzsCie";

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Backend.start(context);
    }

    private String createAccount(String password) {
        String email = "user-" + UUID.randomUUID() + "@example.com";
        UserCredentials credentials = new UserCredentials();
        credentials.setEmailId(email);
        credentials.setPassword(BCrypt.hashpw(password, APP_SALT));
        credentials.setSecurityQuestionId(2);
        credentials.setSecurityAnswer(BCrypt.hashpw("blue", APP_SALT));
        UserDetails details = new UserDetails();
        details.setFirstName("Ada");
        details.setLastName("Lovelace");
        details.setMobileNo("0400000000");
        details.setEmailAddress(email);
        UserRegistrationModel profile = new UserRegistrationModel();
        profile.setUserDetails(details);
        profile.setRegion("au");
        profile.setLanguage("en");
        CreateAccount create = new CreateAccount();
        CreateAccount_MembersInjector.injectSetUserRepository(create, Backend.ADAPTERS);
        Result<CreateAccountResponse> created = Backend.await(create.create(CreateAccount.Input.initialize(credentials, profile)));
        assertTrue(String.valueOf(created), created.isSuccessful());
        return email;
    }

    private Result<Boolean> login(String email, String password) {
        LoginUser login = new LoginUser();
        LoginUser_MembersInjector.injectSetUserRepository(login, Backend.USERS);
        return Backend.await(login.create(LoginUser.Input.withUsernameAndPassword(email, password)));
    }

    @Test
    public void createdAccountPassesTheLoginCheckAndReadsItsProfile() {
        String email = createAccount("Secret#123");

        assertTrue(login(email, "Secret#123").getData());

        GetUserSessionToken session = new GetUserSessionToken();
        GetUserSessionToken_MembersInjector.injectSetUserRepository(session, Backend.ADAPTERS);
        UserGetTokenInfo info = new UserGetTokenInfo();
        info.setEmail(email);
        info.setPassword("unused");
        Result<UserSession> token = Backend.await(session.create(info));
        assertFalse(token.getData().getAuthToken().isEmpty());

        GetUserProfile profile = new GetUserProfile();
        GetUserProfile_MembersInjector.injectSetUserRepository(profile, Backend.ADAPTERS);
        Result<UserModel> user = Backend.await(profile.create(null));
        assertTrue(String.valueOf(user), user.isSuccessful());
        assertEquals("Ada", user.getData().getUserDetails().getFirstName());
        assertEquals(email, user.getData().getUserDetails().getEmailAddress());
    }
}
