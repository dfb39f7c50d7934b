package com.ixretra.life.app.homePage;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.ProcessLifecycleOwner;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.ixretra.life.app.splash.Screens;
import com.ixretra.life.data.adapter.MFPAdapterRepository;
import com.ixretra.life.data.service.MFPService;
import com.ixretra.life.data.user.SecureUserRepository;
import com.ixretra.life.data.utils.BCrypt;
import com.ixretra.life.domain.core.Empty;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.model.Response.CreateAccountResponse;
import com.ixretra.life.domain.model.UserCredentials;
import com.ixretra.life.domain.model.UserDetails;
import com.ixretra.life.domain.model.UserGetTokenInfo;
import com.ixretra.life.domain.model.UserModel;
import com.ixretra.life.domain.model.UserRegistrationModel;
import com.ixretra.life.domain.model.UserSession;
import com.ixretra.life.domain.usecase.user.CreateAccount;
import com.ixretra.life.domain.usecase.user.CreateAccount_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetFavourites;
import com.ixretra.life.domain.usecase.user.GetFavourites_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetLocalToken;
import com.ixretra.life.domain.usecase.user.GetUserProfile;
import com.ixretra.life.domain.usecase.user.GetUserProfile_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetUserSessionToken;
import com.ixretra.life.domain.usecase.user.GetUserSessionToken_MembersInjector;
import com.ixretra.life.domain.usecase.user.LoginUser;
import com.ixretra.life.domain.usecase.user.LoginUser_MembersInjector;
import com.ixretra.life.domain.usecase.user.UpdateApplianceDetails;
import com.ixretra.life.domain.usecase.user.UpdateApplianceDetails_MembersInjector;
import com.ixretra.life.domain.utils.ApplicationUtils;
import com.google.gson.Gson;
import com.worklight.wlclient.api.WLClient;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * What the home-page tests share: a device with the stand-ins running, a new account on the
 * backend stand-in (with the appliances a test needs) signed in the way the sign-in screen does
 * it, and the home page opened with the intent the sign-in screen starts it with.
 */
public final class HomeSession {

    static final String PASSWORD = "Secret#123";
    /** The salt the account screens hash passwords with. */
    private static final String SALT = "$2a$08$b0MHMsT3ErLoTRjpjzsCie";

    private static final MFPAdapterRepository ADAPTERS = new MFPAdapterRepository();

    private HomeSession() {
    }

    /** A device with the app started, and a signed-in user owning these appliances; returns the e-mail. */
    public static String signIn(AllTypeAppliances... appliances) throws Exception {
        // The lifecycle library starts once per process, but each test has a new Application:
        // let it attach to this one as a device's new process would.
        Field started = Class.forName("android.arch.lifecycle.LifecycleDispatcher").getDeclaredField("sInitialized");
        started.setAccessible(true);
        ((java.util.concurrent.atomic.AtomicBoolean) started.get(null)).set(false);
        // The process's lifecycle starts again too: no screen started yet, the new Application
        // told it is in the background (a new process has not come to the foreground yet).
        Object process = ProcessLifecycleOwner.get();
        for (String count : new String[] {"mStartedCounter", "mResumedCounter"}) {
            Field f = ProcessLifecycleOwner.class.getDeclaredField(count);
            f.setAccessible(true);
            f.setInt(process, 0);
        }
        for (String sent : new String[] {"mPauseSent", "mStopSent"}) {
            Field f = ProcessLifecycleOwner.class.getDeclaredField(sent);
            f.setAccessible(true);
            f.setBoolean(process, true);
        }
        ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).markState(Lifecycle.State.CREATED);
        // Nor are the screens of earlier tests there to hear the event bus, nor its sticky events.
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object subscriber : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
            if (subscriber instanceof Activity || subscriber instanceof android.support.v4.app.Fragment) {
                EventBus.getDefault().unregister(subscriber);
            }
        }
        EventBus.getDefault().removeAllStickyEvents();
        resumeMainThreadEvents();
        Application app = Screens.powerOn();
        // The providers a device creates when the app's process starts.
        Screens.startProcessProviders(app);
        app.getContentResolver().acquireContentProviderClient(app.getPackageName() + ".com.squareup.picasso").close();
        // A new process lets the first appliance screen open.
        ApplicationUtils.isNavigationAllowedToOverView.set(true);
        WLClient.createInstance(app);
        Field handler = MFPService.class.getDeclaredField("handler");
        handler.setAccessible(true);
        handler.set(MFPService.Instance(), null);
        MFPService.Instance().setChallenged(false);

        String email = "home-" + UUID.randomUUID() + "@example.com";
        UserCredentials credentials = new UserCredentials();
        credentials.setEmailId(email);
        credentials.setPassword(BCrypt.hashpw(PASSWORD, SALT));
        credentials.setSecurityQuestionId(2);
        credentials.setSecurityAnswer(BCrypt.hashpw("blue", SALT));
        UserDetails details = new UserDetails();
        details.setFirstName("Ada");
        details.setLastName("Lovelace");
        details.setMobileNo("0400000000");
        details.setEmailAddress(email);
        details.setCountry("Australia");
        UserRegistrationModel profile = new UserRegistrationModel();
        profile.setUserDetails(details);
        profile.setRegion("au");
        profile.setLanguage("en");
        profile.setCountryCode("+61");
        profile.setEcpUser(true);
        CreateAccount create = new CreateAccount();
        CreateAccount_MembersInjector.injectSetUserRepository(create, ADAPTERS);
        Result<CreateAccountResponse> created = await(create.create(CreateAccount.Input.initialize(credentials, profile)));
        assertTrue(String.valueOf(created), created.isSuccessful());

        LoginUser login = new LoginUser();
        LoginUser_MembersInjector.injectSetUserRepository(login, new SecureUserRepository());
        assertTrue(await(login.create(LoginUser.Input.withUsernameAndPassword(email, PASSWORD))).isSuccessful());
        GetUserSessionToken session = new GetUserSessionToken();
        GetUserSessionToken_MembersInjector.injectSetUserRepository(session, ADAPTERS);
        UserGetTokenInfo info = new UserGetTokenInfo();
        info.setEmail(email);
        info.setPassword(BCrypt.hashpw(PASSWORD, SALT));
        Result<UserSession> token = await(session.create(info));
        assertTrue(String.valueOf(token), token.isSuccessful());

        if (appliances.length > 0) {
            JSONArray list = new JSONArray();
            for (AllTypeAppliances appliance : appliances) {
                list.put(new JSONObject(new Gson().toJson(appliance)));
            }
            JSONObject update = new JSONObject();
            update.put("values", new JSONObject().put("registeredAppliances", list));
            update.put("checkParams", new JSONArray());
            update.put("token", GetLocalToken.Instance().getUserSession().getAuthToken());
            assertTrue(await(updateApplianceDetails().create(update)).isSuccessful());
        }
        fetchProfile();

        SharedPreferences.Editor editor = app.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE).edit();
        editor.putString("RegionCode", "au");
        editor.putString("SelectedRegion", "Australia");
        editor.putString("LangCode", "en-US");
        editor.putString("firstName", "Ada");
        editor.commit();
        return email;
    }

    /** The user's profile as the backend stand-in holds it now (also the app's in-memory profile). */
    static UserModel fetchProfile() {
        GetFavourites favourites = new GetFavourites();
        GetFavourites_MembersInjector.injectSetUserRepository(favourites, ADAPTERS);
        GetUserProfile getUserProfile = new GetUserProfile();
        GetUserProfile_MembersInjector.injectSetUserRepository(getUserProfile, ADAPTERS);
        GetUserProfile_MembersInjector.injectGetFavourites(getUserProfile, favourites);
        Result<UserModel> profile = await(getUserProfile.create(Empty.VALUE));
        assertTrue(String.valueOf(profile), profile.isSuccessful());
        return profile.getData();
    }

    static UpdateApplianceDetails updateApplianceDetails() {
        UpdateApplianceDetails update = new UpdateApplianceDetails();
        UpdateApplianceDetails_MembersInjector.injectSetUserRepository(update, ADAPTERS);
        return update;
    }

    /** The home page, opened with the extras the sign-in screen gives it. */
    public static HomePageActivity openHome(String email) {
        return (HomePageActivity) Screens.open(homeIntent(email));
    }

    /** The intent the sign-in screen starts the home page with. */
    static Intent homeIntent(String email) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class);
        intent.putExtra("email", email);
        intent.putExtra("fname", "Ada");
        intent.putExtra("lname", "Lovelace");
        intent.putExtra("password", "");
        intent.putExtra("mobilenumber", "0400000000");
        intent.putExtra("countryCode", "+61");
        return intent;
    }

    /** A registered appliance as the profile stores it. */
    public static AllTypeAppliances appliance(String type, String sdi, String serial, String onBoardStatus) {
        AllTypeAppliances appliance = new AllTypeAppliances();
        appliance.setType(type);
        appliance.setSdi(sdi);
        appliance.setMachineSrNo(serial);
        appliance.setPnc("9" + serial.substring(serial.length() - 8));
        appliance.setElc("00");
        appliance.setMac("00:11:22:33:44:" + serial.substring(serial.length() - 2));
        appliance.setDisplayAs("My " + sdi);
        appliance.setOnBoardStatus(onBoardStatus);
        appliance.setWifiConnected("true");
        appliance.setEnrolled("true");
        appliance.setEcpRegistered("true");
        appliance.setLatitude("-33.87");
        appliance.setLongitude("151.21");
        appliance.setStatus("");
        return appliance;
    }

    /** The platform cloud stand-in's simulated washer, registered and onboarded. */
    static AllTypeAppliances simulatedWasher() {
        AllTypeAppliances washer = appliance("C", "WM", "SN91000001", "onBoarded");
        washer.setMachineSrNo("91000001");
        washer.setPnc("914550601");
        washer.setMac("A0B1C2000001");
        return washer;
    }

    static <T> Result<T> await(Observable<Result<T>> results) {
        TestObserver<Result<T>> observer = results.test();
        long end = System.currentTimeMillis() + 60000;
        while (observer.valueCount() == 0 && observer.errorCount() == 0 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            observer.awaitTerminalEvent(20, TimeUnit.MILLISECONDS);
        }
        observer.assertNoErrors();
        List<Result<T>> values = observer.values();
        if (values.isEmpty()) {
            throw new AssertionError("no result within 30 s");
        }
        return values.get(0);
    }

    /**
     * The app's event bus lives for the whole JVM, the main looper is emptied after each test: a
     * delivery to the main thread still queued when a test ended is dropped, and the bus waits for
     * it before it sends the next (background threads' events, such as appliance state, would never
     * reach a screen again). Sends the bus's main-thread poster the message it waits for.
     */
    public static void resumeMainThreadEvents() throws Exception {
        Field posterField = EventBus.class.getDeclaredField("mainThreadPoster");
        posterField.setAccessible(true);
        Object poster = posterField.get(EventBus.getDefault());
        Field active = poster.getClass().getDeclaredField("handlerActive");
        active.setAccessible(true);
        if (active.getBoolean(poster)) {
            android.os.Handler handler = (android.os.Handler) poster;
            handler.sendMessage(handler.obtainMessage());
        }
    }
}
