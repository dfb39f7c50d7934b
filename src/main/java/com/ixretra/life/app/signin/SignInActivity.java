/*
 * Runs the sign-in screen. While the user types, it checks the email and password fields and
 * enables the sign-in button only when both are filled and show no error. A click starts a chain
 * of nested use-case calls: open a local JSON store, log in, get a session token, save the user,
 * then load the profile. From the profile it goes straight to the home screen, or first gets a
 * refresh token and the user's Delta appliances. Each step starts only from the previous step's
 * success callback, and profile values are kept in fields that the home-screen intent reads later;
 * failures stop the button's loading state and show a dialog or a field error.
 */
package com.ixretra.life.app.signin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixretra.aircondition.common.BLCommonUtils;
import com.ixretra.life.app.ForgotPassword.PreferForgotPasswordActivity;
import com.ixretra.life.app.base.BaseActivity;
import com.ixretra.life.app.createAccount.CreateAccountActivity;
import com.ixretra.life.app.homePage.HomePageActivity;
import com.ixretra.life.app.utils.CustomEditText;
import com.ixretra.life.connectivity.utils.AsirUtils;
import com.ixretra.life.data.analytics.Analytics;
import com.ixretra.life.data.utils.BCrypt;
import com.ixretra.life.data.utils.ProgressButton;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.core.Empty;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.core.ResultConsumer;
import com.ixretra.life.domain.model.Request.GetDeltaAppliancesRequest;
import com.ixretra.life.domain.model.Request.GetRefreshTokenRequest;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.model.Response.ApplianceResponseSchema;
import com.ixretra.life.domain.model.Response.AsirAccessTokenResponse;
import com.ixretra.life.domain.model.Response.DeltaModel;
import com.ixretra.life.domain.model.Response.GetDeltaAppliancesResponse;
import com.ixretra.life.domain.model.Response.GetRefreshTokenResponse;
import com.ixretra.life.domain.model.UserGetTokenInfo;
import com.ixretra.life.domain.model.UserModel;
import com.ixretra.life.domain.model.UserSession;
import com.ixretra.life.domain.usecase.JSONStore.InitializeJSONStore;
import com.ixretra.life.domain.usecase.JSONStore.SaveDeltaData;
import com.ixretra.life.domain.usecase.user.GetAsirAccessToken;
import com.ixretra.life.domain.usecase.user.GetDeltaAppliances;
import com.ixretra.life.domain.usecase.user.GetDeltaProfile;
import com.ixretra.life.domain.usecase.user.GetLocalToken;
import com.ixretra.life.domain.usecase.user.GetRefreshToken;
import com.ixretra.life.domain.usecase.user.GetUserProfile;
import com.ixretra.life.domain.usecase.user.GetUserSessionToken;
import com.ixretra.life.domain.usecase.user.LoginUser;
import com.ixretra.life.domain.usecase.user.SaveUser;
import com.ixretra.life.domain.usecase.user.SaveUserProfile;
import com.ixretra.life.domain.utils.ApplicationUtils;
import com.ixretra.life.domain.utils.EmailUtils;
import com.ixretra.life.domain.utils.LocaleManager;
import com.google.gson.Gson;
import com.worklight.jsonstore.database.SearchFieldType;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the forgot-password link and as the soft-key back listener for
 * both CustomEditText fields; onCreate registers it for all three.
 */
public class SignInActivity extends BaseActivity implements View.OnClickListener, CustomEditText.OnSoftKeyBackPressedListener {

    private Toolbar toolbar;
    private TextInputLayout signinLayout;
    private TextView tvForgotPwd;
    private CustomEditText tvEmail;
    private CustomEditText tvPassword;
    /**
     * email and password are read from the fields only when sign-in is clicked; validateEmail also
     * refreshes email, and navigateToForgotPwdScreen passes on whatever value email holds at that
     * moment.
     */
    String email;
    String password;
    private ProgressButton btnSignIn;
    private ConstraintLayout parentLayout;
    /**
     * These profile values are written by the getUserProfile success callback, and
     * navigateToHomeScreen puts them into the home-screen intent; every path that reaches
     * navigation passes through that callback first.
     */
    String ecpToken;
    String firstName;
    String lastName;
    String mobileNo;
    String countryCode;
    String region;
    String language;
    String regionCode;
    private String versionName;
    private TextView tvalertTitle;
    private TextView tvalertSubTitle;
    /**
     * Every failure callback shares Title and SubTitle: it sets both and then posts
     * showAlertDialog, and the posted lambda reads the fields at the moment it runs.
     */
    String Title;
    String SubTitle;
    /**
     * Set once in initViews and sent as the device UUID in the session-token request.
     */
    String deviceId;
    /**
     * Computed on each click and sent as the password in the session-token request, while
     * LoginUser receives the plain password.
     */
    String generatedSecuredPasswordHash;
    private TextView tvSignUp;
    private String applianceName;
    private String pncId;
    private String status;
    private BroadcastReceiver loginSuccessReceiver;
    Context context;
    /**
     * Both flags come from the loaded profile; if either is true, the refresh-token and
     * Delta-appliance steps run before the home screen opens.
     */
    boolean isDeltaUser;
    boolean isExistingDeltaUser;
    /**
     * onSoftKeyBackPressed sets this, and the next onBackPressed clears it instead of leaving the
     * screen.
     */
    private boolean isSoftKeyBackPressed = false;

    /**
     * The application component fills in these use cases during onCreate; they are null until
     * then.
     */
    @Inject
    LoginUser loginUser;
    @Inject
    SaveUser saveUser;
    @Inject
    GetUserSessionToken getUserSessionToken;
    @Inject
    GetUserProfile getUserProfile;
    @Inject
    SaveUserProfile saveUserProfile;
    @Inject
    GetAsirAccessToken getAsirAccessToken;
    @Inject
    GetDeltaAppliances getDeltaAppliances;
    @Inject
    InitializeJSONStore initializeJSONStore;
    @Inject
    SaveDeltaData saveDeltaData;
    @Inject
    GetRefreshToken getRefreshToken;

    /**
     * Attached to the email field by initViews.
     */
    TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Any edit to the email empties the password field. That setText also fires
            // passwordWatcher, so the button state is worked out again from both watchers.
            if(tvPassword.getText().toString() != null) {
                tvPassword.setText("");
            }
            checkValidation();
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Email validation runs once the edited text is in place, so checkValidationForEmail
            // sees the final value.
            checkValidationForEmail();
        }
    };

    /**
     * Attached to the password field by initViews.
     */
    TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkValidation();
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clearing the password error before rechecking lets a "wrong password" error from a
            // failed login go away as soon as the user edits; otherwise checkErrorExists would
            // keep the button disabled.
            passwordLayout.setError(null);
            checkValidation();
        }
    };
    TextInputLayout passwordLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is passed to the JSON-store and save-user inputs and to the
        // Delta store call later.
        context = getApplicationContext();
        setContentView(R.layout.activity_sign_in);
        ((com.ixretra.life.app.Application) getApplication())
                .getAppComponent()
                .inject(this);
        // initViews needs the layout set above, and it must run before the listener setup below,
        // which uses the views it finds.
        initViews();
        tvForgotPwd.setOnClickListener(this);
        tvSignUp.setOnClickListener(v -> {
            startActivity(new Intent(this, CreateAccountActivity.class));
        });

        btnSignIn.setOnClickListener(v -> {

            // The connectivity check comes first. When offline, the Wi-Fi dialog is shown and no
            // call is made, so the button never enters its loading state.
            boolean isNetworkConnected = ApplicationUtils.isNetworkConnected(SignInActivity.this);
            if(!isNetworkConnected){
                showWifiDialog();
                return;
            }

            signinAnalyticsTag();
            btnSignIn.enableLoadingState();
            email = tvEmail.getText().toString();
            password = tvPassword.getText().toString();
            String publicSalt = "$2a$08$SALT_PLACEHOLDER";
            // With the salt fixed, the same password gives the same hash string on every attempt.
            generatedSecuredPasswordHash = BCrypt.hashpw(password, publicSalt);

            // Declares two string search fields for the "userData" collection. The store must open
            // before login, because login is started only from its success callback.
            HashMap<String, SearchFieldType> userData = new HashMap<>();
            userData.put("localUserData", SearchFieldType.STRING);
            userData.put("data", SearchFieldType.STRING);

            // Because of observeOn(Schedulers.io()), every callback in this chain runs on a
            // background thread. That is why UI work is wrapped in runOnUiThread or posted to the
            // main looper.
            initializeJSONStore.
                    create(InitializeJSONStore.Input.initialize(context, userData, "userData"))
                    .observeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultConsumer<Boolean>() {
                        @Override
                        protected void succeed(final Boolean data) {
                            // Login gets the plain email and password; only its success leads on
                            // to the session-token request.
                            loginUser.create(LoginUser.Input.withUsernameAndPassword(email, password))
                                    .observeOn(Schedulers.io())
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new ResultConsumer<Boolean>() {
                                        @Override
                                        protected void succeed(final Boolean data) {
                                            Log.d("Obs", "succeed");

                                            // Builds the token request from the hashed password,
                                            // fixed application type and platform strings, and
                                            // Build values for maker, model and OS release.
                                            UserGetTokenInfo UserGetTokenInfo = new UserGetTokenInfo();

                                            UserGetTokenInfo.setEmail(email);
                                            UserGetTokenInfo.setPassword(generatedSecuredPasswordHash);
                                            UserGetTokenInfo.setApplicationType("elux");
                                            UserGetTokenInfo.setDeviceManufacturer(Build.MANUFACTURER);
                                            UserGetTokenInfo.setDeviceModel(Build.MODEL);
                                            UserGetTokenInfo.setDevicePlatform("Android");
                                            UserGetTokenInfo.setDeviceUuid(deviceId);
                                            UserGetTokenInfo.setDeviceVersion(Build.VERSION.RELEASE);

                                            getUserSessionToken.create(UserGetTokenInfo)
                                                    .observeOn(Schedulers.io())
                                                    .subscribeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new ResultConsumer<UserSession>() {
                                                        @Override
                                                        protected void succeed(final UserSession data) {

                                                            Log.d("debug", "success");

                                                            // saveUser and getUserProfile are both subscribed
                                                            // here, one after the other, without waiting on each
                                                            // other. A save success does nothing, and a save
                                                            // failure only shows a dialog while the profile load
                                                            // goes on. The auth token is read back through
                                                            // GetLocalToken, not taken from data.
                                                            saveUser.create(
                                                                    SaveUser.Input.initialize(context, false, email, false,
                                                                            GetLocalToken.Instance().getUserSession().getAuthToken(), false))
                                                                    .observeOn(Schedulers.io())
                                                                    .subscribeOn(AndroidSchedulers.mainThread())
                                                                    .subscribe(new ResultConsumer<Boolean>() {
                                                                        @Override
                                                                        protected void succeed(final Boolean data) {
                                                                        }

                                                                        @Override
                                                                        protected void fail(final Result.Error error) {
                                                                            Title = getString(R.string.error_title);
                                                                            SubTitle = getString(R.string.error_subTitle);
                                                                            runOnUiThread(() -> showAlertDialog(Title, SubTitle));
                                                                        }
                                                                    });

                                                            // The profile load decides where the user goes next;
                                                            // everything after sign-in depends on its success.
                                                            getUserProfile.create(Empty.VALUE)
                                                                    .observeOn(Schedulers.io())
                                                                    .subscribeOn(AndroidSchedulers.mainThread())
                                                                    .subscribe(new ResultConsumer<UserModel>() {
                                                                        @Override
                                                                        protected void succeed(final UserModel data) {
                                                                            runOnUiThread(() -> passwordLayout.setError(null));

                                                                            ecpToken = data.getEcpAuthToken();
                                                                            firstName = data.getUserDetails().getFirstName();
                                                                            lastName = data.getUserDetails().getLastName();
                                                                            mobileNo = data.getUserDetails().getMobileNo();
                                                                            countryCode = data.getCountryCode();
                                                                            region = data.getUserDetails().getCountry();
                                                                            language = data.getLanguage();
                                                                            regionCode = data.getRegion();
                                                                            isDeltaUser = data.getDeltaUser();
                                                                            isExistingDeltaUser = data.getExistingDeltaUser();

                                                                            // Example: "en" is stored as "en-US" under LangCode,
                                                                            // but LocaleManager receives the raw "en" from
                                                                            // data.getLanguage(). Any other code is stored as
                                                                            // received.
                                                                            if(language.equals("en")){
                                                                                language = "en-US";
                                                                            }

                                                                            LocaleManager.onAttach(SignInActivity.this, data.getLanguage());

                                                                            // commit writes synchronously, which is fine here
                                                                            // because this callback runs on the io thread.
                                                                            // signinAnalyticsTag reads RegionCode back on later
                                                                            // sign-ins.
                                                                            SharedPreferences.Editor editor = getSharedPreferences("SharedPreferences",
                                                                                    Context.MODE_PRIVATE).edit();
                                                                            editor.putString("RegionCode", regionCode);
                                                                            editor.putString("SelectedRegion", region);
                                                                            editor.putString("LangCode", language);
                                                                            editor.putString("firstName", firstName);
                                                                            editor.commit();

                                                                            // Saving the profile only logs its result; it does
                                                                            // not hold up navigation.
                                                                            saveUserProfile.create(SaveUserProfile.Input.initialize(getApplicationContext(), data))
                                                                                    .observeOn(Schedulers.io())
                                                                                    .subscribeOn(AndroidSchedulers.mainThread())
                                                                                    .subscribe(new ResultConsumer<Boolean>() {
                                                                                        @Override
                                                                                        protected void succeed(final Boolean data) {
                                                                                            Log.d("SaveUserProfile: ", "good");
                                                                                        }

                                                                                        @Override
                                                                                        protected void fail(final Result.Error error) {
                                                                                            Log.d("SaveUserProfile: ", "failed");
                                                                                        }
                                                                                    });

                                                                            // If either Delta flag is set, the refresh-token
                                                                            // path runs, and it reaches the home screen whether
                                                                            // its calls succeed or fail. Otherwise the home
                                                                            // screen opens now.
                                                                            if (isDeltaUser || isExistingDeltaUser) {
                                                                                getRefreshToken();
                                                                            } else {
                                                                                navigateToHomeScreen();
                                                                            }

                                                                            // This check runs after navigation has already
                                                                            // started, so the Asir token fetch and device
                                                                            // listing can finish while the home screen is in
                                                                            // front.
                                                                            boolean haveAsirAppliance = data.isHasAsirAppliances();

                                                                            if (haveAsirAppliance) {
                                                                                getAsirAccessToken.create(Empty.VALUE)
                                                                                        .observeOn(Schedulers.io())
                                                                                        .subscribeOn(AndroidSchedulers.mainThread())
                                                                                        .subscribe(new ResultConsumer<AsirAccessTokenResponse>() {
                                                                                            @Override
                                                                                            protected void succeed(final AsirAccessTokenResponse data) {
                                                                                                String token = data.getLoginsession();
                                                                                                String nickName = data.getNickname();
                                                                                                String userId = data.getUserid();
                                                                                                // init runs before login on the same AsirUtils
                                                                                                // instance. The device list is then produced by
                                                                                                // handing the emitter to getDevices; anything it
                                                                                                // throws goes to onError.
                                                                                                AsirUtils.Instance(SignInActivity.this).init();
                                                                                                AsirUtils.Instance(SignInActivity.this).login(token, nickName, userId);
                                                                                                Observable<JSONArray> produceDevice = Observable.create(e -> {
                                                                                                    try {
                                                                                                        AsirUtils.Instance(SignInActivity.this).getDevices(e, SignInActivity.this);
                                                                                                    } catch (Exception e1) {
                                                                                                        e.onError(e1);
                                                                                                    }
                                                                                                });
                                                                                                // The device results and errors are only logged;
                                                                                                // nothing here changes the UI.
                                                                                                produceDevice
                                                                                                        .observeOn(Schedulers.io())
                                                                                                        .subscribeOn(AndroidSchedulers.mainThread())
                                                                                                        .subscribe(new Observer<JSONArray>() {
                                                                                                            @Override
                                                                                                            public void onSubscribe(final Disposable d) {

                                                                                                            }

                                                                                                            @Override
                                                                                                            public void onNext(final JSONArray resultMessage) {
                                                                                                                Log.d("result: ", String.valueOf(resultMessage));
                                                                                                            }

                                                                                                            @Override
                                                                                                            public void onError(final Throwable e) {
                                                                                                                Log.d("result: ", String.valueOf(e.getMessage()));
                                                                                                            }

                                                                                                            @Override
                                                                                                            public void onComplete() {

                                                                                                            }
                                                                                                        });
                                                                                            }

                                                                                            @Override
                                                                                            protected void fail(final Result.Error error) {
                                                                                                Title = getString(R.string.error_title);
                                                                                                SubTitle = getString(R.string.error_subTitle);
                                                                                                // Once the home screen has cleared the task this screen has no window left for a dialog.
                                                                                                runOnUiThread(() -> {
                                                                                                    if (!isFinishing()) {
                                                                                                        showAlertDialog(Title, SubTitle);
                                                                                                    }
                                                                                                });
                                                                                            }
                                                                                        });
                                                                            }
                                                                        }

                                                                        // A failed profile load stops the loading state and
                                                                        // shows the generic error dialog; no navigation
                                                                        // happens.
                                                                        @Override
                                                                        protected void fail(final Result.Error error) {
                                                                            disableProgressBar();
                                                                            Log.d("debug", "error");
                                                                            Title = getString(R.string.error_title);
                                                                            SubTitle = getString(R.string.error_subTitle);
                                                                            runOnUiThread(() -> showAlertDialog(Title, SubTitle));
                                                                        }
                                                                    });
                                                        }

                                                        // A failed session token stops the whole chain:
                                                        // saveUser and the profile load never start.
                                                        @Override
                                                        protected void fail(final Result.Error error) {
                                                            disableProgressBar();
                                                            Title = getString(R.string.error_title);
                                                            SubTitle = getString(R.string.error_subTitle);
                                                            runOnUiThread(() -> showAlertDialog(Title, SubTitle));
                                                        }
                                                    });
                                        }
                                        // Login failures go to setPasswordError, which turns the
                                        // server message into a field error or a dialog.
                                        @Override
                                        protected void fail(final Result.Error error) {
                                            disableProgressBar();
                                            runOnUiThread(() -> setPasswordError(error));
                                        }
                                    });
                        }
                        // If the JSON store fails to open, login is never tried; only the generic
                        // dialog is shown.
                        @Override
                        protected void fail(final Result.Error error) {
                            disableProgressBar();
                            Title = getString(R.string.error_title);
                            SubTitle = getString(R.string.error_subTitle);
                            runOnUiThread(() -> showAlertDialog(Title, SubTitle));
                        }
                    });
        });

        // For editor action id 6 the keyboard is hidden and the event is consumed. Any other id
        // returns false, so the default handling still applies.
        tvPassword.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == 6) {
                ApplicationUtils.hideSoftKeyBoard(SignInActivity.this, v);
                return true;
            }

            return false;
        });

        tvEmail.setOnSoftKeyBackPressedListener(this);
        tvPassword.setOnSoftKeyBackPressedListener(this);

    }

    /**
     * Builds the event label from the saved region code in upper case: a stored "us" gives "Sign
     * in_US", and with nothing saved yet the label is "Sign in_".
     */
    private void signinAnalyticsTag() {
        String region = getSharedPreferences("SharedPreferences",
                Context.MODE_PRIVATE).getString("RegionCode", "");
        Analytics.getInstance().trackGoogleAnalyticsEvent(this, "Regular Users", "Sign in", "Sign in_" + region.toUpperCase());
    }


    /**
     * The dialog cannot be cancelled. Its positive button opens the system Wi-Fi settings with
     * request code 11 and then dismisses; the negative button only dismisses. No title text is
     * set, so the layout's own text shows.
     */
    private void showWifiDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        final View dialogView = this.getLayoutInflater().inflate(R.layout.alert_dialog, null);
        builder.setView(dialogView);
        AlertDialog mAlertDialog = builder.create();
        mAlertDialog.show();

        TextView OK_btn = (TextView) dialogView.findViewById(R.id.positive_button);
        OK_btn.setOnClickListener(v -> {
            startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 11);
            mAlertDialog.dismiss();
        });
        TextView cancel_btn = (TextView) dialogView.findViewById(R.id.negative_button);
        cancel_btn.setOnClickListener(v -> {
            mAlertDialog.dismiss();
        });
    }


    /**
     * Picks the feedback by substring of the error message, checked in order, and the first match
     * wins. A message that matches none of the four shows nothing, although the loading state has
     * already been switched off. Callers run this on the UI thread.
     */
    final void setPasswordError(Result.Error error) {
        if (error.getMessage().contains("wrong credentials")) {
            signinLayout.setError(getString(R.string.email_not_exist));
            signinLayout.setErrorTextAppearance(R.style.error_appearance);
        } else if (error.getMessage().contains("Password is incorrect")) {
            passwordLayout.setError(getString(R.string.wrong_password_try_again));
            passwordLayout.setErrorTextAppearance(R.style.error_appearance);
        } else if (error.getMessage().contains("Account blocked")) {
            Log.d("error", "Account Blocked");
            Title = getString(R.string.error_title_account_locked);
            SubTitle = getString(R.string.error_subTitle_account_locked);
            showAlertDialog(Title, SubTitle);
        } else if (error.getMessage().contains("Something went wrong")){
            Log.d("error", "Something Happend");
            Title = getString(R.string.error_title);
            SubTitle = getString(R.string.error_subTitle);
            showAlertDialog(Title, SubTitle);
        }
    }


    /**
     * Builds a non-cancellable dialog from the shared alert layout, with only the OK button
     * visible. Each call overwrites the tvalertTitle and tvalertSubTitle fields. It must run on
     * the UI thread, which is why background callbacks post it.
     */
    final void showAlertDialog(String Title, String SubTitle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        final View dialogView = this.getLayoutInflater().inflate(R.layout.alert_dialog, null);
        builder.setView(dialogView);
        AlertDialog mAlertDialog = builder.create();
        mAlertDialog.show();
        tvalertTitle = (TextView) dialogView.findViewById(R.id.title);
        tvalertSubTitle = (TextView) dialogView.findViewById(R.id.sub_title);
        tvalertTitle.setText(Title);
        tvalertSubTitle.setText(SubTitle);
        TextView OK_btn = (TextView) dialogView.findViewById(R.id.positive_button);
        OK_btn.setText(getResources().getString(R.string.OK));
        OK_btn.setOnClickListener(v -> {
            mAlertDialog.dismiss();
        });
        TextView cancel_btn = (TextView) dialogView.findViewById(R.id.negative_button);
        cancel_btn.setVisibility(View.GONE);
    }


    /**
     * Empty input gives the "please enter" error, input that EmailUtils rejects gives "not valid",
     * and anything else clears the error. It also refreshes the email field.
     */
    private void validateEmail(Editable s) {
        email = tvEmail.getText().toString();
        if (TextUtils.isEmpty(s)) {
            signinLayout.setError(getResources().getString(R.string.please_enter_email));
            signinLayout.setErrorTextAppearance(R.style.error_appearance);
        } else if (!EmailUtils.isValidEmail(email)) {
            signinLayout.setError(getResources().getString(R.string.email_not_valid));
            signinLayout.setErrorTextAppearance(R.style.error_appearance);
        } else {
            signinLayout.setError(null);
        }
    }

    /**
     * Posting to the main looper lets the background callbacks call this safely when they need to
     * stop the button's loading state.
     */
    final void disableProgressBar() {
        new Handler(Looper.getMainLooper()).post(() -> {
            // The following method will be executed on the main thread
            btnSignIn.disableLoadingState();
        });
    }

    /**
     * NEW_TASK together with CLEAR_TASK removes this activity and everything else in the task, so
     * Back from the home screen does not return here. The ECP token is sent under the key
     * "password".
     */
    final void navigateToHomeScreen() {
        Intent homePageIntent = new Intent(SignInActivity.this, HomePageActivity.class);
        homePageIntent.putExtra("email", email);
        homePageIntent.putExtra("fname", firstName);
        homePageIntent.putExtra("lname", lastName);
        homePageIntent.putExtra("password", ecpToken);
        homePageIntent.putExtra("mobilenumber", mobileNo);
        homePageIntent.putExtra("countryCode", countryCode);
        Log.d("names", firstName+','+lastName+','+countryCode+','+mobileNo);
        homePageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(homePageIntent);
    }


    private void checkValidationForEmail() {
        // The focus listener is set again on every email edit, replacing the previous one. When
        // focus leaves the field, the full validateEmail check runs.
        tvEmail.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                validateEmail(((EditText) v).getText());
            }
        });

        String enteredEmail = tvEmail.getText().toString();
        String emailPattern = "^.+@.+\\..+$";   // validates character@character.character
        Matcher matcher = Pattern.compile(emailPattern).matcher(enteredEmail);

        if (tvEmail.hasFocus() && matcher.matches()) {
            validateEmail(tvEmail.getText());
        } else if (enteredEmail.length() == 0) {
            signinLayout.setError(null);
        }
    }

    /**
     * An empty email or password disables the button. When both are filled, checkErrorExists
     * decides.
     */
    private void checkValidation() {

        if (TextUtils.isEmpty(tvEmail.getText()) || TextUtils.isEmpty(tvPassword.getText())) {
            btnSignIn.setEnabled(false);
        } else {
            checkErrorExists();
        }
    }

    /**
     * Any error still shown on either field keeps the button disabled, even when both fields are
     * filled.
     */
    private void checkErrorExists() {
        if (signinLayout.getError() != null || passwordLayout.getError() != null) {
            btnSignIn.setEnabled(false);
        } else {
            btnSignIn.setEnabled(true);
        }
    }

    private void initViews() {
        parentLayout = findViewById(R.id.parent_layout);
        tvEmail = findViewById(R.id.tv_email);
        tvPassword = findViewById(R.id.tv_password);
        // Sets the password input type and masking in code, whatever the layout declares.
        tvPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        tvPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        btnSignIn = findViewById(R.id.btn_signin);
        tvEmail.addTextChangedListener(mWatcher);
        // Both watchers are attached here, so typing in either field keeps the button state
        // current from the first keystroke.
        tvPassword.addTextChangedListener(passwordWatcher);
        tvSignUp = findViewById(R.id.tv_sign_up);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar becomes the action bar with its title hidden, so only the menu from
        // onCreateOptionsMenu shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        signinLayout = findViewById(R.id.name_til);
        passwordLayout = findViewById(R.id.password_til);
        tvForgotPwd = findViewById(R.id.tv_forgot_password);

        // The version name is written into a label that is then hidden, so it is never visible on
        // screen.
        versionName = BLCommonUtils.getPackageInfo(this).versionName;
        Log.d("version", versionName + "621013");
        Log.d("currentDate", String.valueOf(Calendar.getInstance().getTime()));

        TextView tvVersion = (TextView) findViewById(R.id.version);
        tvVersion.setText("v" + versionName);
        tvVersion.setVisibility(View.GONE);
        // Read once here and reused in every session-token request made from this screen.
        deviceId = ApplicationUtils.getDeviceUUID(this);

        }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Inflates the menu that holds the close action handled below.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_create_account, menu);
        return true;
    }


    /**
     * action_close finishes the screen. Every other item also returns true, so all menu events are
     * consumed here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_close:
                finish();
                return true;
            default:
                return true;
        }
    }

    @Override
    public void onBackPressed() {
        // If a soft-key back press came just before, this call only clears the flag and stays on
        // the screen. Otherwise the normal back handling runs, followed by finish.
        if (isSoftKeyBackPressed){
            isSoftKeyBackPressed = false;
        }else {
            super.onBackPressed();
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the forgot-password id is handled; clicks from any other view are ignored.
        switch (view.getId()) {
            case R.id.tv_forgot_password:
                navigateToForgotPwdScreen();
                break;
        }
    }

    /**
     * Passes the email field value; it is null if the user never clicked sign-in and no validation
     * has run yet.
     */
    private void navigateToForgotPwdScreen() {
        Intent forgotPwdIntent = new Intent(SignInActivity.this, PreferForgotPasswordActivity.class);
        forgotPwdIntent.putExtra("email", email);
        startActivity(forgotPwdIntent);
    }

    /**
     * Uses the session auth token saved by the earlier token step. On success it starts the
     * appliance fetch and then saves the bearer token under "blendertoken". On failure it goes to
     * the home screen without Delta data.
     */
    final void getRefreshToken() {

        GetRefreshTokenRequest getRefreshTokenRequest = new GetRefreshTokenRequest();
        String sessionToken = GetLocalToken.Instance().getUserSession().getAuthToken();
        getRefreshTokenRequest.setToken(sessionToken);
       getRefreshToken.create(getRefreshTokenRequest)
               .observeOn(Schedulers.io())
               .subscribeOn(AndroidSchedulers.mainThread())
               .subscribe(new ResultConsumer<GetRefreshTokenResponse>() {
                   @Override
                   protected void succeed(final GetRefreshTokenResponse data) {
                       String bearerToken = data.getToken().toString();
                       getDeltaAppliances(bearerToken);

                       SharedPreferences.Editor editor = getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE).edit();
                       editor.putString("blendertoken", bearerToken);
                       editor.commit();
                   }
                   @Override
                   protected void fail(final Result.Error error) {
                       Log.d("getRefreshToken Error: ", "Failed");
                       navigateToHomeScreen();
                   }
               });
    }

    /**
     * Parses the response with Gson. Only appliances whose model is MASTER9 (in any case) or
     * PUREA9 (exact case) are kept as "C"-type entries for the Delta profile.
     */
    private void getDeltaAppliances(String token){
        GetDeltaAppliancesRequest GetDeltaAppliancesRequest = new GetDeltaAppliancesRequest();
        GetDeltaAppliancesRequest.setToken(token);
        getDeltaAppliances.create(GetDeltaAppliancesRequest)
                .observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<JSONObject>() {
                    @Override
                    protected void succeed(final JSONObject data) {
                        Log.d("getDeltaAppliances: ", String.valueOf(data));
                        Gson gson = new Gson();
                        GetDeltaAppliancesResponse response = gson.fromJson(String.valueOf(data), GetDeltaAppliancesResponse.class);
                        ArrayList<ApplianceResponseSchema> list = response.getApplianceResponseSchema();
                        ArrayList<AllTypeAppliances> allTypeAppliances = new ArrayList<>();
                        for(int i=0;i<list.size();i++){
                            if("MASTER9".equalsIgnoreCase(list.get(i).getApplianceData().getModelName()) || "PUREA9".equals(list.get(i).getApplianceData().getModelName())){
                            AllTypeAppliances applianceData = new AllTypeAppliances();
                            applianceData.setPnc(list.get(i).getApplianceData().getPncId());
                            applianceData.setType("C");
                            // Only an exact "PUREA9" gives the PUREA9 sdi. Any other kept model,
                            // such as "master9", gets "MASTER9".
                            if(list.get(i).getApplianceData().getModelName().equals("PUREA9")) {
                                applianceData.setSdi("PUREA9");
                            }
                            else{
                                applianceData.setSdi("MASTER9");
                            }
                            applianceData.setDisplayAs(list.get(i).getApplianceData().getApplianceName());
                                // Example: reported state "OFF" or "WIFI_SETUP" is used as the
                                // status as is, while "ON" falls back to the twin's connection
                                // state. With no reported state, PUREA9 uses the connection state
                                // and MASTER9 shows the disconnected string.
                                if(list.get(i).getTwin().getProperties().getReported().getState() != null){
                                    if(list.get(i).getTwin().getProperties().getReported().getState().equals("OFF") ||
                                       list.get(i).getTwin().getProperties().getReported().getState().equals("WIFI_SETUP")){
                                        applianceData.setConnectedStatus(list.get(i).getTwin().getProperties().getReported().getState());
                                    }
                                    else {
                                        applianceData.setConnectedStatus(list.get(i).getTwin().getConnectionState());
                                    }
                            }
                            else{
                                    if(list.get(i).getApplianceData().getModelName().equals("PUREA9")) {
                                        applianceData.setConnectedStatus(list.get(i).getTwin().getConnectionState());

                                    }
                                    else {
                                        applianceData.setConnectedStatus(getString(R.string.appliance_status_disconnected));
                                    }
                            }
                            // Every kept appliance is marked onboarded, Wi-Fi connected, enrolled
                            // and ECP registered, whatever its status.
                            applianceData.setOnBoardStatus("onBoarded");
                            applianceData.setWifiConnected("true");
                            applianceData.setEnrolled("true");
                            applianceData.setEcpRegistered("true");
                            allTypeAppliances.add(applianceData);
                        }}
                        // The Delta model is stored in the GetDeltaProfile singleton before
                        // navigation, so it is in place when the home screen opens.
                        DeltaModel deltaModel = new DeltaModel();
                        deltaModel.setRegisteredAppliances(allTypeAppliances);
                        GetDeltaProfile.Instance().setUser(deltaModel);
                        // The home screen opens before the raw response is saved, and the store
                        // save carries on in the background.
                        navigateToHomeScreen();
                        storeDataToJSONStore(data);
                    }
                    @Override
                    protected void fail(final Result.Error error) {
                        // Without the appliance list, the user still reaches the home screen, with
                        // no Delta model set by this call.
                        Log.d("getDeltaApplian Error: ", "Failed");
                        navigateToHomeScreen();
                    }
                });
    }

    /**
     * Opens the "deltaCollection" store and then saves the raw response into it. Unlike the
     * sign-in chain, its callbacks run on the main thread, and every outcome is only logged.
     */
    private void storeDataToJSONStore(final JSONObject deltaResponse){
        HashMap<String, SearchFieldType> deltaData = new HashMap<>();
        deltaData.put("deltaData", SearchFieldType.STRING);
        deltaData.put("data", SearchFieldType.STRING);

        initializeJSONStore.
                create(InitializeJSONStore.Input.initialize(context, deltaData, "deltaCollection"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<Boolean>() {
                    @Override
                    protected void succeed(final Boolean data) throws JSONException {
                        saveDeltaData.create(SaveDeltaData.Input.init(SignInActivity.this, deltaResponse))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ResultConsumer<Boolean>() {
                                    @Override
                                    protected void succeed(final Boolean data) throws JSONException {
                                        Log.d("DeltaJSONStore:", "Data saved");
                                    }
                                    @Override
                                    protected void fail(final Result.Error error) {
                                        Log.d("DeltaJSONStore:", "Data failed to save");
                                    }
                                });
                    }
                    @Override
                    protected void fail(final Result.Error error) {
                        Log.d("DeltaJSONStore:", "initialization failed");
                    }
                });

    }

    /**
     * Called by either CustomEditText on a soft-key back press; the flag makes the next
     * onBackPressed keep the screen open.
     */
    @Override
    public void onSoftKeyBackPressed() {
        isSoftKeyBackPressed = true;
    }
}
