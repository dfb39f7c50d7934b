/*
 * Runs the app's landing screen, which offers sign-in, account creation, a guest tour and Facebook
 * login. Facebook login is a chain of asynchronous use cases: a JSONStore "userData" collection is
 * opened, a local login is made from the Facebook user id, the Facebook token is exchanged through
 * FacebookLogin, and CheckUserExists then decides between account creation and loading the user
 * profile. For known users, the profile fills the activity's user fields, SharedPreferences and
 * saved profile, then leads to the home screen, possibly via a refresh token and a Delta appliance
 * fetch. Those fields are shared state: callbacks write them and startHomeScreen reads them, so
 * they must be set before it runs.
 */
package com.ixretra.life.app.landing;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixretra.life.app.Application;
import com.ixretra.life.app.base.BaseActivity;
import com.ixretra.life.app.createAccount.CreateAccountActivity;
import com.ixretra.life.app.homePage.HomePageActivity;
import com.ixretra.life.app.regionLanguage.RegionLanguageActivity;
import com.ixretra.life.app.signin.SignInActivity;
import com.ixretra.life.connectivity.utils.AsirUtils;
import com.ixretra.life.data.analytics.Analytics;
import com.ixretra.life.data.handler.UserLoginChallengeHandler;
import com.ixretra.life.data.utils.ProgressButton;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.core.Empty;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.core.ResultConsumer;
import com.ixretra.life.domain.model.Request.FacebookLoginRequest;
import com.ixretra.life.domain.model.Request.GetDeltaAppliancesRequest;
import com.ixretra.life.domain.model.Request.GetRefreshTokenRequest;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.model.Response.ApplianceResponseSchema;
import com.ixretra.life.domain.model.Response.AsirAccessTokenResponse;
import com.ixretra.life.domain.model.Response.CreateAccountResponse;
import com.ixretra.life.domain.model.Response.DeltaModel;
import com.ixretra.life.domain.model.Response.FacebookLoginResponse;
import com.ixretra.life.domain.model.Response.GetDeltaAppliancesResponse;
import com.ixretra.life.domain.model.Response.GetRefreshTokenResponse;
import com.ixretra.life.domain.model.UserModel;
import com.ixretra.life.domain.model.UserSession;
import com.ixretra.life.domain.usecase.JSONStore.InitializeJSONStore;
import com.ixretra.life.domain.usecase.JSONStore.SaveDeltaData;
import com.ixretra.life.domain.usecase.user.CheckUserExists;
import com.ixretra.life.domain.usecase.user.FacebookLogin;
import com.ixretra.life.domain.usecase.user.GetAsirAccessToken;
import com.ixretra.life.domain.usecase.user.GetDeltaAppliances;
import com.ixretra.life.domain.usecase.user.GetDeltaProfile;
import com.ixretra.life.domain.usecase.user.GetLocalToken;
import com.ixretra.life.domain.usecase.user.GetRefreshToken;
import com.ixretra.life.domain.usecase.user.GetUserProfile;
import com.ixretra.life.domain.usecase.user.LoginUser;
import com.ixretra.life.domain.usecase.user.SaveUser;
import com.ixretra.life.domain.usecase.user.SaveUserProfile;
import com.ixretra.life.domain.utils.ApplicationUtils;
import com.ixretra.life.domain.utils.LocaleManager;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;
import com.worklight.jsonstore.database.SearchFieldType;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity whose string and flag fields carry user data between the nested RxJava callbacks. The
 * callbacks observe on Schedulers.io(), so any UI work inside them is posted to the main thread.
 */
public class LandingActivity extends BaseActivity {

    private Button btnSignin, btnCreateAccount;
    private ProgressButton btnFacebookLogin;
    private CallbackManager callbackManager;
    private Toolbar toolbar;
    private TextView tvTour, tvalertTitle, tvalertSubTitle;
    Context context;
    /**
     * Static, so it outlives this activity. The tour link sets it to true, and each of the other
     * three entry buttons (Facebook, create account, sign in) sets it back to false.
     */
    public static boolean isGuestMode;
    /**
     * Taken from the launching intent's "isFirstTime" extra in initViews, defaulting to false when
     * the extra is absent.
     */
    private boolean isFirstTime;
    /**
     * The Facebook login response fills email, fname, lname and token first. getUserProfile then
     * overwrites the profile values and adds ecpToken, phoneNum and countryCode before
     * startHomeScreen copies them into intent extras.
     */
    private String email, ecpToken, fname, lname, phoneNum, token, countryCode;
    /**
     * regionCode, region and language come from the user profile and are written to
     * SharedPreferences under "RegionCode", "SelectedRegion" and "LangCode". fbid comes from the
     * Facebook login response and is passed only to account creation.
     */
    private String regionCode, language, region, fbid;
    /**
     * These profile flags choose the path to home: if either is true, the refresh-token and Delta
     * appliance calls run first; otherwise home starts at once.
     */
    private boolean isDeltaUser, isExistingDeltaUser;
    /**
     * Set in onCreate from ApplicationUtils and sent as the device UUID in the Facebook login
     * request.
     */
    private String deviceId;

    /**
     * Shared by every failure handler. Each handler assigns both strings before posting
     * showDialog, and the posted lambda reads the fields when it runs.
     */
    private String Title;
    private String SubTitle;

    /**
     * Injected fields stay null until the inject call in onCreate, so no use case may be used
     * before that call.
     */
    @Inject
    CheckUserExists checkUserExists;

    @Inject
    FacebookLogin facebookLogin;

    @Inject
    GetUserProfile getUserProfile;

    @Inject
    SaveUserProfile saveUserProfile;

    @Inject
    GetRefreshToken getRefreshToken;

    @Inject
    GetAsirAccessToken getAsirAccessToken;

    @Inject
    InitializeJSONStore initializeJSONStore;

    @Inject
    LoginUser loginUser;

    @Inject
    GetDeltaAppliances getDeltaAppliances;

    @Inject
    SaveDeltaData saveDeltaData;

    @Inject
    SaveUser saveUser;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);
        ((Application) getApplication()).getAppComponent().inject(this);

        // Application context, which stays valid after this activity finishes. It is handed to the
        // JSONStore and SaveUser inputs.
        context = getApplicationContext();
        deviceId = ApplicationUtils.getDeviceUUID(this);
        btnCreateAccount = (Button) findViewById(R.id.btn_create_account);
        tvTour = (TextView) findViewById(R.id.tv_took_tour);
        btnSignin = (Button) findViewById(R.id.btn_sign_in);

        // Must run after setContentView, because it may show a session-timeout alert over this
        // screen.
        initViews();

        //Facebook Login starts
        FacebookSdk.sdkInitialize(getApplicationContext());

        btnFacebookLogin = (ProgressButton) findViewById(R.id.btn_facebook);
        // Receives results forwarded from onActivityResult and passes them to the callback
        // registered on LoginManager.
        callbackManager = CallbackManager.Factory.create();

        // Logs the analytics tag, then starts a Facebook login that asks for the "email" and
        // "public_profile" read permissions.
        btnFacebookLogin.setOnClickListener(v -> {
            fbUserAnalyticsTag();
            isGuestMode = false;
            // Logout happens only when both a current access token and a current profile exist.
            // That forces a fresh login instead of reusing the cached session. If either one is
            // missing, login starts directly.
            if (AccessToken.getCurrentAccessToken() != null
                    && Profile.getCurrentProfile() != null) {
                LoginManager.getInstance().logOut();
            }
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList(new String[]{"email", "public_profile"}));

        });

        // onSuccess starts the login chain. Each later step begins only inside the previous step's
        // succeed callback. A failure in the JSONStore, local login or FacebookLogin step turns
        // off the button's loading state and shows the generic error dialog.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Log.i("app", "config file: " + loginResult.getAccessToken().getUserId());
                        // The Facebook user id from the access token drives the local login
                        // credentials below.
                        String id = loginResult.getAccessToken().getUserId();
                        // JSONStore search fields for the "userData" collection: both
                        // "localUserData" and "data" are indexed as strings.
                        HashMap<String, SearchFieldType> map = new HashMap<>();
                        map.put("localUserData", SearchFieldType.STRING);
                        map.put("data", SearchFieldType.STRING);

                        initializeJSONStore.create(InitializeJSONStore.Input.initialize(context, map, "userData"))
                                .observeOn(Schedulers.io())
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ResultConsumer<Boolean>() {
                                    @Override
                                    protected void succeed(Boolean data) {
                                        // Username and password are the same value, "facebookUser"
                                        // followed by the Facebook id. For example, id 12345 gives
                                        // "facebookUser12345" for both.
                                        loginUser.create(LoginUser.Input.withUsernameAndPassword("facebookUser" + id, "facebookUser" + id))
                                                .observeOn(Schedulers.io())
                                                .subscribeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new ResultConsumer<Boolean>() {
                                                    @Override
                                                    protected void succeed(Boolean data) throws JSONException {

                                                        // Switches the Facebook button into its loading
                                                        // state. The call is posted to the main looper
                                                        // because this callback runs on an io thread.
                                                        enableProgressBar();
                                                        // The request combines the Facebook access token and
                                                        // user id with device details from android.os.Build
                                                        // and the stored device UUID.
                                                        FacebookLoginRequest request = new FacebookLoginRequest();

                                                        //setting request model
                                                        request.setInputToken(loginResult.getAccessToken().getToken());
                                                        request.setUserId(loginResult.getAccessToken().getUserId());
                                                        // A fixed application type string, sent unchanged.
                                                        request.setApplicationType("elux");
                                                        request.setDeviceManufacturer(Build.MANUFACTURER);
                                                        request.setDeviceModel(Build.MODEL);
                                                        request.setDevicePlatform("Android");
                                                        request.setDeviceUuid(deviceId);
                                                        request.setDeviceVersion(Build.VERSION.RELEASE);

                                                        facebookLogin.create(request)
                                                                .observeOn(Schedulers.io())
                                                                .subscribeOn(AndroidSchedulers.mainThread())
                                                                .subscribe(new ResultConsumer<FacebookLoginResponse>() {
                                                                    @Override
                                                                    protected void succeed(FacebookLoginResponse data) {

                                                                        enableProgressBar();
                                                                        // The server's user data replaces the activity
                                                                        // fields. checkUserExist reads email, and the
                                                                        // account-creation extras read fname, lname and
                                                                        // fbid.
                                                                        email = data.getResult().getUserData().getEmail();
                                                                        fname = data.getResult().getUserData().getFirst_name();
                                                                        lname = data.getResult().getUserData().getLast_name();
                                                                        token = data.getToken();
                                                                        fbid = data.getResult().getUserData().getId();

                                                                        //Set Auth Token in LocalStorage
                                                                        UserSession userSession = new UserSession();
                                                                        userSession.setAuthToken(token);
                                                                        userSession.setEmail(email);
                                                                        GetLocalToken.Instance().setUserSession(userSession);
                                                                        // checkUserExist runs right after this subscription
                                                                        // without waiting for the save. Both of the save's
                                                                        // callbacks do nothing, so its outcome does not
                                                                        // affect the flow.
                                                                        saveUser.create(SaveUser.Input.initialize(context, false, email, false, GetLocalToken.Instance().getUserSession().getAuthToken(), false))
                                                                                .observeOn(Schedulers.io())
                                                                                .subscribeOn(AndroidSchedulers.mainThread())
                                                                                .subscribe(new ResultConsumer<Boolean>() {
                                                                                    @Override
                                                                                    protected void succeed(Boolean data) {
                                                                                    }
                                                                                    @Override
                                                                                    protected void fail(Result.Error error) {

                                                                                    }

                                                                                });
                                                                        // Uses the email returned by the FacebookLogin call,
                                                                        // not the one from the Facebook SDK.
                                                                        checkUserExist(email);

                                                                        Log.i("sucessfbadapter", "Facebook login succeeded");
                                                                    }


                                                                    @Override
                                                                    protected void fail(Result.Error error) {
                                                                        disableProgressBar();
                                                                        Log.i("failedfbadapter", String.valueOf(error));
                                                                        // The title and subtitle are read from resources
                                                                        // here, and the dialog is posted to the UI thread
                                                                        // because this failure callback runs on an io
                                                                        // thread.
                                                                        Title = getString(R.string.error_title);
                                                                        SubTitle = getString(R.string.error_subTitle);
                                                                        runOnUiThread(() -> showDialog(Title, SubTitle));
                                                                    }
                                                                });

                                                    }

                                                    @Override
                                                    protected void fail(Result.Error error) {
                                                        disableProgressBar();
                                                        Title = getString(R.string.error_title);
                                                        SubTitle = getString(R.string.error_subTitle);
                                                        runOnUiThread(() -> showDialog(Title, SubTitle));
                                                    }
                                                });
                                    }

                                    @Override
                                    protected void fail(Result.Error error) {
                                        disableProgressBar();
                                        Title = getString(R.string.error_title);
                                        SubTitle = getString(R.string.error_subTitle);
                                        runOnUiThread(() -> showDialog(Title, SubTitle));
                                    }
                                });

                    }

                    // Cancelling the Facebook dialog leaves the screen unchanged. No loading state
                    // was started yet, so nothing needs resetting.
                    @Override
                    public void onCancel() {

                    }

                    // SDK errors are ignored here as well: no dialog is shown and the button state
                    // is unchanged.
                    @Override
                    public void onError(FacebookException exception) {
                    }
                });
        //Facebook Login ends

        //Toolbar Implementation
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar becomes the action bar with its title hidden, so only the white back-arrow
        // icon shows.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow_white);


        // Does the same as onBackPressed: it finishes this screen and opens RegionLanguageActivity
        // with "isFirstTime" false and "isLanding" true.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Intent langIntent = new Intent(LandingActivity.this, RegionLanguageActivity.class);
                langIntent.putExtra("isFirstTime", false);
                langIntent.putExtra("isLanding", true);
                startActivity(langIntent);
            }
        });

        // Create Account
        btnCreateAccount.setOnClickListener(v -> {
            isGuestMode = false;
            startActivity(new Intent(this, CreateAccountActivity.class));

        });

        // SignIn
        btnSignin.setOnClickListener(v -> {
            isGuestMode = false;
            startActivity(new Intent(this, SignInActivity.class));

        });

        // Guest tour: sets guest mode, logs a demo-mode analytics event, and opens the home page
        // with flags that clear the task, so Back does not return here.
        tvTour.setOnClickListener(v -> {
            isGuestMode = true;
            Analytics.getInstance().trackGoogleAnalyticsEvent(this, "Demo Mode", "Tour", "Take a tour");
            Intent intent = new Intent(LandingActivity.this, HomePageActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        });

    }

    /**
     * Builds the analytics label from the stored "RegionCode", which getUserProfile writes, in
     * upper case. For example, "de" gives "Create FB_DE"; with no stored code the label ends at
     * the underscore.
     */
    private void fbUserAnalyticsTag() {
        SharedPreferences sharedPref = getSharedPreferences("SharedPreferences", MODE_PRIVATE);
        String structure = sharedPref.getString("RegionCode", "");
        Analytics.getInstance().trackGoogleAnalyticsEvent(this, "Users with Social Login", "Connect_FB", "Create FB_" + structure.toUpperCase());
    }

    /**
     * Forwards every activity result to the Facebook CallbackManager. Without this, the login
     * result never reaches the registered FacebookCallback.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows a one-button dialog with a custom layout. The parameters hide the Title and SubTitle
     * fields of the same names, so the values passed in are the ones displayed.
     */
    private void showDialog(String Title, String SubTitle) {

        AlertDialog.Builder alertdialog = new AlertDialog.Builder(this);
        // Back presses and outside taps do not close the dialog; only the OK text closes it.
        alertdialog.setCancelable(false);

        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.alert_dialog, null);
        alertdialog.setView(layout);
        AlertDialog alertDialog = alertdialog.create();

        alertDialog.show();

        // The views are found through the inflated layout reference, so filling them after show()
        // still updates the visible dialog.
        tvalertTitle = (TextView) layout.findViewById(R.id.title);
        tvalertSubTitle = (TextView) layout.findViewById(R.id.sub_title);
        tvalertTitle.setText(Title);
        tvalertSubTitle.setText(SubTitle);
        TextView tOk = (TextView) layout.findViewById(R.id.positive_button);
        tOk.setText(getResources().getString(R.string.OK));

        tOk.setOnClickListener(v -> {
            alertDialog.dismiss();
        });

        // The layout's second button is hidden, leaving OK as the only action.
        TextView tOk1 = (TextView) layout.findViewById(R.id.negative_button);
        tOk1.setVisibility(View.GONE);
    }


    /**
     * Shows the session-timeout alert once. The static flag is cleared first, so a later landing
     * visit does not repeat the alert.
     */
    private void initViews() {
        if (UserLoginChallengeHandler.isSessionTimedOut) {
            UserLoginChallengeHandler.isSessionTimedOut = false;
            ApplicationUtils.showAlertDialog(this, getString(R.string.error_title), getString(R.string.error_session_timeout));
        }
        isFirstTime = getIntent().getBooleanExtra("isFirstTime", false);
    }


    /**
     * Branches on the server's update status. "newUser" opens account creation pre-filled with the
     * Facebook data; any other status loads the existing user's profile. A failed call ends the
     * flow with the error dialog.
     */
    private void checkUserExist(String email) {
        checkUserExists.create(CheckUserExists.Input.checkEmailId(email))
                .observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<CreateAccountResponse>() {
                    @Override
                    protected void succeed(CreateAccountResponse data) {
                        if (data.getUpdateStatus().equals("newUser")) {
                            disableProgressBar();
                            Log.i("Newuser", data.getUpdateStatus());
                            // This local Intent named facebookLogin hides the injected field of
                            // the same name inside this block.
                            Intent facebookLogin = new Intent(LandingActivity.this, CreateAccountActivity.class);
                            facebookLogin.putExtra("isFromFacebookLogin", true);
                            Log.i("tocreateacc", fname + lname + email);
                            facebookLogin.putExtra("fname", fname);
                            facebookLogin.putExtra("lname", lname);
                            facebookLogin.putExtra("email", email);
                            facebookLogin.putExtra("fbid", fbid);
                            // Unlike startHomeScreen, this does not finish the landing activity,
                            // so it stays below account creation in the back stack.
                            startActivity(facebookLogin);
                        } else {
                            Log.i("existinguser", data.getUpdateStatus());
                            getUserProfile();
                        }
                    }

                    @Override
                    protected void fail(Result.Error error) {
                        disableProgressBar();
                        Log.d("debug", "error");
                        Title = getString(R.string.error_title);
                        SubTitle = getString(R.string.error_subTitle);
                        runOnUiThread(() -> showDialog(Title, SubTitle));
                    }
                });
    }

    /**
     * Loads the signed-in user's profile, copies it into the activity fields and
     * SharedPreferences, and saves it. It then either goes home or goes through the Delta token
     * path, and separately starts the Asir device lookup when the profile reports Asir appliances.
     */
    private void getUserProfile() {
        getUserProfile.create(Empty.VALUE)
                .observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<UserModel>() {
                    @Override
                    protected void succeed(UserModel response) {
                        enableProgressBar();
                        email = response.getUserDetails().getEmailAddress();
                        ecpToken = response.getEcpAuthToken();
                        fname = response.getUserDetails().getFirstName();
                        lname = response.getUserDetails().getLastName();
                        phoneNum = response.getUserDetails().getMobileNo();
                        countryCode = response.getCountryCode();
                        region = response.getUserDetails().getCountry();
                        language = response.getLanguage();
                        regionCode = response.getRegion();
                        isDeltaUser = response.getDeltaUser();
                        isExistingDeltaUser = response.getExistingDeltaUser();
                        // Only the bare code "en" is widened, becoming "en-US"; other codes are
                        // kept as they are. LocaleManager receives the unchanged response
                        // language, while "LangCode" stores the widened one.
                        if (language.equals("en")){
                            language = "en-US";
                        }
                        LocaleManager.onAttach(LandingActivity.this, response.getLanguage());
                        // commit() writes the preferences synchronously before the next calls
                        // start. fbUserAnalyticsTag reads "RegionCode" on a later Facebook login.
                        SharedPreferences settings = getSharedPreferences("SharedPreferences", MODE_PRIVATE);

                        SharedPreferences.Editor editor = settings.edit();
                        editor.putString("RegionCode", regionCode);
                        editor.putString("SelectedRegion", region);
                        editor.putString("LangCode", language);
                        editor.putString("firstName", fname);
                        editor.commit();

                        // The profile save runs independently: both outcomes are only logged, and
                        // the flow continues without waiting for it.
                        saveUserProfile.create(SaveUserProfile.Input.initialize(LandingActivity.this.getApplicationContext(), response))
                                .observeOn(Schedulers.io())
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ResultConsumer<Boolean>() {
                                    @Override
                                    protected void succeed(Boolean data) {
                                        Log.d("SaveUserProfile: ", "good");
                                    }

                                    @Override
                                    protected void fail(Result.Error error) {
                                        Log.d("SaveUserProfile: ", "failed");
                                    }
                                });
                        // Both branches reach startHomeScreen. getRefreshToken gets there after
                        // its Delta fetch or after a failure, and the other branch goes home
                        // directly. The Asir block below starts in this same callback, whichever
                        // branch is taken.
                        if (isDeltaUser || isExistingDeltaUser) {

                            getRefreshToken();

                        } else {
                            startHomeScreen();
                        }
                        if (response.isHasAsirAppliances()) {
                            // Gets an Asir session (login session, nickname, user id), initialises
                            // and logs in AsirUtils with it, and requests the device list. The
                            // device results are only logged.
                            getAsirAccessToken.create(Empty.VALUE)
                                    .observeOn(Schedulers.io())
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new ResultConsumer<AsirAccessTokenResponse>() {
                                        @Override
                                        protected void succeed(AsirAccessTokenResponse data) {
                                            String loginsession = data.getLoginsession();
                                            Log.d("asirToken: ", "received");
                                            String nickname = data.getNickname();
                                            String userid = data.getUserid();
                                            AsirUtils.Instance(LandingActivity.this).init();
                                            AsirUtils.Instance(LandingActivity.this).login(loginsession, nickname, userid);
                                            // Wraps the callback-style getDevices call in an
                                            // Observable by passing it the emitter. The catch
                                            // sends exceptions thrown synchronously to onError
                                            // instead of letting them escape the create block.
                                            Observable.<JSONArray>create(emitter -> {
                                                try {
                                                    AsirUtils.Instance(LandingActivity.this).getDevices(emitter, LandingActivity.this);
                                                } catch (Exception e) {
                                                    emitter.onError(e);
                                                }
                                            }).observeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new Observer<JSONArray>() {

                                                        @Override
                                                        public void onSubscribe(Disposable d) {

                                                        }

                                                        @Override
                                                        public void onNext(JSONArray appliances) {
                                                            Log.d("result: ", String.valueOf(appliances));
                                                        }


                                                        @Override
                                                        public void onError(Throwable e) {
                                                            Log.d("result: ", String.valueOf(e.getMessage()));
                                                        }

                                                        @Override
                                                        public void onComplete() {
                                                        }

                                                    });
                                        }

                                        @Override
                                        protected void fail(Result.Error error) {
                                            Log.d("Asir", "Token Error");
                                        }
                                    });
                        }


                    }

                    @Override
                    protected void fail(Result.Error error) {
                        disableProgressBar();
                        Log.d("debug user profile", "error");
                        Title = getString(R.string.error_title);
                        SubTitle = getString(R.string.error_subTitle);
                        runOnUiThread(() -> showDialog(Title, SubTitle));
                    }
                });

    }

    /**
     * Exchanges the auth token stored in GetLocalToken during the Facebook step for a refresh
     * token. The token feeds the Delta appliance fetch and is saved as "blendertoken". If the
     * exchange fails, the flow goes home without Delta data.
     */
    private void getRefreshToken() {
        GetRefreshTokenRequest model = new GetRefreshTokenRequest();
        String sessionToken = GetLocalToken.Instance().getUserSession().getAuthToken();
        Log.d("sessionRefreshToken: ", "requesting refresh token");
        model.setToken(sessionToken);

        getRefreshToken.create(model)
                .observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<GetRefreshTokenResponse>() {
                    @Override
                    protected void succeed(GetRefreshTokenResponse response) {
                        String tokenString = response.getToken().toString();
                        Log.d("getRefreshToken: ", "received");
                        // The Delta fetch is started before the token is written to preferences.
                        // The commit below runs synchronously in this same callback.
                        getDeltaAppliances(tokenString);

                        //Store blender token in shared preferences
                        SharedPreferences.Editor refreshTokenEditor = getSharedPreferences("SharedPreferences", MODE_PRIVATE).edit();
                        refreshTokenEditor.putString("blendertoken", tokenString);
                        refreshTokenEditor.commit();
                    }

                    @Override
                    protected void fail(Result.Error error) {
                        Log.d("getRefreshToken Error: ", "Failed");
                        startHomeScreen();
                    }
                });

    }

    /**
     * Fetches Delta appliances with the refresh token and keeps only entries whose model name
     * matches "MASTER9". Each kept entry becomes an AllTypeAppliances in the GetDeltaProfile
     * singleton before home starts. On failure the flow still goes home, without updating the
     * singleton.
     */
    private void getDeltaAppliances(String token) {
        GetDeltaAppliancesRequest model = new GetDeltaAppliancesRequest();
        model.setToken(token);
        getDeltaAppliances.create(model)
                .observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<JSONObject>() {
                    @Override
                    protected void succeed(JSONObject data) {
                        Log.d("getDeltaAppliances: ", String.valueOf(data));
                        Gson gson = new Gson();
                        // The JSONObject is turned back into JSON text so Gson can map it onto
                        // GetDeltaAppliancesResponse.
                        GetDeltaAppliancesResponse appliancesResponse = gson.fromJson(String.valueOf(data), GetDeltaAppliancesResponse.class);
                        ArrayList<ApplianceResponseSchema> list = appliancesResponse.getApplianceResponseSchema();
                        ArrayList<AllTypeAppliances> appliances = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            // The comparison ignores case, so "master9" and "Master9" are kept
                            // too. Entries with any other model name are dropped.
                            if ("MASTER9".equalsIgnoreCase(list.get(i).getApplianceData().getModelName())) {
                                AllTypeAppliances registeredAppliances = new AllTypeAppliances();
                                registeredAppliances.setPnc(list.get(i).getApplianceData().getPncId());
                                registeredAppliances.setSdi("MASTER9");
                                registeredAppliances.setType("C");
                                registeredAppliances.setDisplayAs(list.get(i).getApplianceData().getApplianceName());
                                // Status rules: a null reported state gives the localised
                                // disconnected text; a reported "OFF" or "WIFI_SETUP" is used as
                                // the status itself; any other reported state, such as "RUNNING",
                                // takes the twin's connection state instead.
                                if (list.get(i).getTwin().getProperties().getReported().getState() != null) {
                                    if (list.get(i).getTwin().getProperties().getReported().getState().equals("OFF") || list.get(i).getTwin().getProperties().getReported().getState().equals("WIFI_SETUP")) {
                                        registeredAppliances.setConnectedStatus(list.get(i).getTwin().getProperties().getReported().getState());
                                    } else {
                                        registeredAppliances.setConnectedStatus(list.get(i).getTwin().getConnectionState());
                                    }
                                } else {
                                    registeredAppliances.setConnectedStatus(getString(R.string.appliance_status_disconnected));
                                }

                                // Every kept appliance gets the same fixed onboarding, Wi-Fi,
                                // enrolment and registration values.
                                registeredAppliances.setOnBoardStatus("onBoarded");
                                registeredAppliances.setWifiConnected("true");
                                registeredAppliances.setEnrolled("true");
                                registeredAppliances.setEcpRegistered("true");
                                appliances.add(registeredAppliances);
                            }
                        }
                        // The model is set even when no entry matched, in which case the singleton
                        // receives an empty list.
                        DeltaModel deltaModel = new DeltaModel();
                        deltaModel.setRegisteredAppliances(appliances);
                        GetDeltaProfile.Instance().setUser(deltaModel);
                        // Home starts and this activity finishes before the JSONStore save begins.
                        // The save is started from this same callback afterwards.
                        startHomeScreen();
                        // Stores the full raw response, not just the filtered appliance list.
                        storeDataToJSONStore(data);
                    }

                    @Override
                    protected void fail(Result.Error error) {
                        Log.d("getDeltaApplian Error: ", "Failed");
                        startHomeScreen();
                    }
                });
    }

    /**
     * Opens the "deltaCollection" JSONStore with "deltaData" and "data" as string search fields,
     * then saves the raw Delta response. Every outcome is only logged, so a failure here does not
     * affect navigation.
     */
    private void storeDataToJSONStore(JSONObject deltaResponse) {
        HashMap<String, SearchFieldType> deltaResults = new HashMap<>();
        deltaResults.put("deltaData", SearchFieldType.STRING);
        deltaResults.put("data", SearchFieldType.STRING);

        initializeJSONStore.create(InitializeJSONStore.Input.initialize(context, deltaResults, "deltaCollection"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<Boolean>() {
                    @Override
                    protected void succeed(Boolean data) throws JSONException {

                        // SaveDeltaData receives the activity as its context, while the collection
                        // was opened with the application context.
                        saveDeltaData
                                .create(SaveDeltaData.Input.init(LandingActivity.this, deltaResponse))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ResultConsumer<Boolean>() {
                                    @Override
                                    protected void succeed(Boolean data) throws JSONException {
                                        Log.d("DeltaJSONStore:", "Data saved");
                                    }

                                    @Override
                                    protected void fail(Result.Error error) {
                                        Log.d("DeltaJSONStore:", "Data failed to save");
                                    }
                                });
                    }

                    @Override
                    protected void fail(Result.Error error) {
                        Log.d("DeltaJSONStore:", "initialization failed");
                    }
                });
    }

    /**
     * Final step of the login paths. It turns off the loading state, passes the profile fields as
     * extras, and clears the task so Back does not return to the landing screen.
     */
    private void startHomeScreen() {
        disableProgressBar();
        Intent intent = new Intent(LandingActivity.this, HomePageActivity.class);
        intent.putExtra("fname", fname);
        intent.putExtra("lname", lname);
        intent.putExtra("mobilenumber", phoneNum);
        intent.putExtra("email", email);
        // The "password" extra carries ecpToken taken from the user profile.
        intent.putExtra("password", ecpToken);
        intent.putExtra("countryCode", countryCode);
        Log.d("debug", phoneNum + countryCode);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Each call posts through a new main-looper Handler, so it can be used from the io-thread
     * callbacks.
     */
    private void enableProgressBar() {
        new Handler(Looper.getMainLooper()).post(() -> btnFacebookLogin.enableLoadingState());
    }


    private void disableProgressBar() {
        new Handler(Looper.getMainLooper()).post(() -> btnFacebookLogin.disableLoadingState());
    }

    /**
     * Instead of the default back behaviour, this finishes the landing screen and reopens
     * RegionLanguageActivity with "isFirstTime" false and "isLanding" true.
     */
    @Override
    public void onBackPressed() {
        finish();
        Intent langIntent = new Intent(LandingActivity.this, RegionLanguageActivity.class);
        langIntent.putExtra("isFirstTime", false);
        langIntent.putExtra("isLanding", true);
        startActivity(langIntent);
    }

}
