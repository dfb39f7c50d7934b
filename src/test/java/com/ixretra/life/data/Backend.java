package com.ixretra.life.data;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixretra.life.data.adapter.MFPAdapterRepository;
import com.ixretra.life.data.jsonstore.SecureJSONStoreRepository;
import com.ixretra.life.data.service.MFPService;
import com.ixretra.life.data.user.SecureUserRepository;
import com.ixretra.life.data.utils.BCrypt;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.Response.CreateAccountResponse;
import com.ixretra.life.domain.model.UserCredentials;
import com.ixretra.life.domain.model.UserDetails;
import com.ixretra.life.domain.model.UserGetTokenInfo;
import com.ixretra.life.domain.model.UserRegistrationModel;
import com.ixretra.life.domain.model.UserSession;
import com.ixretra.life.domain.usecase.user.CreateAccount;
import com.ixretra.life.domain.usecase.user.CreateAccount_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetUserSessionToken;
import com.ixretra.life.domain.usecase.user.GetUserSessionToken_MembersInjector;
import com.ixretra.life.domain.usecase.user.LoginUser;
import com.ixretra.life.domain.usecase.user.LoginUser_MembersInjector;
import com.ixretra.life.testing.DeviceHost;
import com.worklight.androidgap.api.WL;
import com.worklight.wlclient.api.WLClient;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

/**
 * What the data-layer tests share: the device and the stand-ins, the backend client as the app
 * creates it, the repositories as DataModule makes them, an account made and signed in the way
 * the app's screens do it, and waiting for a use case's result.
 */
final class Backend {

    /** The salt CreateAccountActivity hashes passwords and security answers with. */
    static final String APP_SALT = "$2a$08$b0MHMsT3ErLoTRjpjzsCie";

    static final MFPAdapterRepository ADAPTERS = new MFPAdapterRepository();
    static final SecureJSONStoreRepository STORE = new SecureJSONStoreRepository();
    static final SecureUserRepository USERS = new SecureUserRepository();

    private Backend() {
    }

    static void start(Context context) {
        DeviceHost.prepare(context);
        WLClient.createInstance(context);
        WL.createInstance(context);
        // Each test is a new start of the app: the service singleton registers its challenge
        // handler again, with this test's client.
        try {
            Field handler = MFPService.class.getDeclaredField("handler");
            handler.setAccessible(true);
            handler.set(MFPService.Instance(), null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        MFPService.Instance().setChallenged(false);
    }

    /** The first result the use case emits, letting the main looper run while it waits. */
    static <T> Result<T> await(Observable<Result<T>> results) {
        return awaitValue(results);
    }

    /** The first item emitted, letting the main looper run while it waits. */
    static <T> T awaitValue(Observable<T> results) {
        TestObserver<T> observer = results.test();
        long end = System.currentTimeMillis() + 30000;
        while (observer.valueCount() == 0 && observer.errorCount() == 0 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            observer.awaitTerminalEvent(20, TimeUnit.MILLISECONDS);
        }
        observer.assertNoErrors();
        List<T> values = observer.values();
        if (values.isEmpty()) {
            throw new AssertionError("no result within 30 s");
        }
        return values.get(0);
    }

    /** A new account (security answer "blue"), made as CreateAccountActivity makes it. */
    static String createAccount(String password) {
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
        CreateAccount_MembersInjector.injectSetUserRepository(create, ADAPTERS);
        Result<CreateAccountResponse> created = await(create.create(CreateAccount.Input.initialize(credentials, profile)));
        assertTrue(String.valueOf(created), created.isSuccessful());
        return email;
    }

    static Result<Boolean> login(String email, String password) {
        LoginUser login = new LoginUser();
        LoginUser_MembersInjector.injectSetUserRepository(login, USERS);
        return await(login.create(LoginUser.Input.withUsernameAndPassword(email, password)));
    }

    /** Signs in and fetches the session token, as SignInActivity does; returns the token. */
    static String signIn(String email, String password) {
        assertTrue(login(email, password).isSuccessful());
        GetUserSessionToken session = new GetUserSessionToken();
        GetUserSessionToken_MembersInjector.injectSetUserRepository(session, ADAPTERS);
        UserGetTokenInfo info = new UserGetTokenInfo();
        info.setEmail(email);
        info.setPassword(BCrypt.hashpw(password, APP_SALT));
        Result<UserSession> token = await(session.create(info));
        return token.getData().getAuthToken();
    }
}
