/*
 * Shows a three-column grid of appliance types and, when one is tapped, starts that type's
 * onboarding path. The air-conditioner path logs into the ASIR service and opens the QR camera.
 * The blender path registers or refreshes a Delta token and then either loads existing Delta
 * appliances or opens the QR locator. The default path may first get an ECP session key before
 * opening the QR locator. Each network step is a use-case observable whose ResultConsumer
 * callbacks chain the next step, toggle the shared dim-and-spinner busy state and report errors
 * through one alert dialog, while onActivityResult either forwards a child screen's result code to
 * this activity's caller or registers a newly onboarded ASIR appliance.
 */
package com.ixretra.life.app.onboarding;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixretra.aircondition.scans.activity.CaptureActivity;
import com.ixretra.ecp.client.sdk.async.EcpCallback;
import com.ixretra.ecp.client.sdk.exception.EcpError;
import com.ixretra.ecp.client.sdk.model.usermanagement.request.EcpGetSessionKeyRequest;
import com.ixretra.life.app.Application;
import com.ixretra.life.app.adapters.ApplianceSelectionAdapter;
import com.ixretra.life.app.appConstants.Constants;
import com.ixretra.life.app.base.BaseActivity;
import com.ixretra.life.app.onboarding.error.OnBoardingErrorHandler;
import com.ixretra.life.connectivity.utils.AsirUtils;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.data.utils.ProgressButton;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.core.Empty;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.core.ResultConsumer;
import com.ixretra.life.domain.model.ApplianceSelection;
import com.ixretra.life.domain.model.Request.AuthenticateDeltaUserRequest;
import com.ixretra.life.domain.model.Request.DeltaResetPasswordRequest;
import com.ixretra.life.domain.model.Request.GetDeltaAppliancesRequest;
import com.ixretra.life.domain.model.Request.GetRefreshTokenRequest;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.model.Response.ApplianceResponseSchema;
import com.ixretra.life.domain.model.Response.AsirAccessTokenResponse;
import com.ixretra.life.domain.model.Response.DeltaModel;
import com.ixretra.life.domain.model.Response.DeltaResetPasswordResponse;
import com.ixretra.life.domain.model.Response.GetDeltaAppliancesResponse;
import com.ixretra.life.domain.model.Response.GetRefreshTokenResponse;
import com.ixretra.life.domain.model.Response.RegisterDeltaUserResponse;
import com.ixretra.life.domain.model.UserModel;
import com.ixretra.life.domain.usecase.JSONStore.InitializeJSONStore;
import com.ixretra.life.domain.usecase.JSONStore.SaveDeltaData;
import com.ixretra.life.domain.usecase.user.DeltaResetPassword;
import com.ixretra.life.domain.usecase.user.GetAsirAccessToken;
import com.ixretra.life.domain.usecase.user.GetDeltaAppliances;
import com.ixretra.life.domain.usecase.user.GetDeltaProfile;
import com.ixretra.life.domain.usecase.user.GetLocalProfile;
import com.ixretra.life.domain.usecase.user.GetLocalToken;
import com.ixretra.life.domain.usecase.user.GetRefreshToken;
import com.ixretra.life.domain.usecase.user.GetUserProfile;
import com.ixretra.life.domain.usecase.user.RegisterAsir;
import com.ixretra.life.domain.usecase.user.RegisterDeltaUser;
import com.ixretra.life.domain.usecase.user.UpdateUserProfile;
import com.google.gson.Gson;
import com.worklight.jsonstore.database.SearchFieldType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's ItemListener, so taps on grid cells arrive in onItemClickAppliance;
 * every other entry point is an Android lifecycle, permission or activity-result callback.
 */
public class ApplianceSelectionActivity extends BaseActivity implements ApplianceSelectionAdapter.ItemListener {

    private RecyclerView recyclerView;
    private Toolbar toolbar;
    /**
     * Grid model built once in initViews from the production name and icon arrays; the adapter is
     * given this same list.
     */
    private ArrayList<ApplianceSelection> androidVersions;
    private final int[] android_image_urls = {
            R.drawable.ic_global_front_load,
            R.drawable.ic_washer_dryer,
            R.drawable.ic_dryer,
            R.drawable.ic_global_mdr_4,
            R.drawable.ic_global_built_in_oven,
            R.drawable.ic_global_blender,
            R.drawable.ic_global_split,
            R.drawable.ic_global_purifier
    };
    /**
     * Icon resources paired by index with the appliances_prod string array in prepareData_prod, so
     * that array may hold at most eight names; a ninth name would index past the end of this array
     * and throw.
     */
    private final int[] android_image_urls_prod = {
            R.drawable.ic_global_front_load,
            R.drawable.ic_washer_dryer,
            R.drawable.ic_dryer,
            R.drawable.ic_global_mdr_4,
            R.drawable.ic_global_built_in_oven,
            R.drawable.ic_global_blender,
            R.drawable.ic_global_split,
            R.drawable.ic_global_purifier
    };

    private final int[] android_image_urls_prod_aeg = {
            R.drawable.ic_global_front_load,
            R.drawable.ic_washer_dryer,
            R.drawable.ic_dryer,
            R.drawable.ic_global_built_in_oven

    };
    /**
     * Static, so it outlives this activity instance within the process: the first blender tap with
     * a stored token triggers a token refresh, and later taps skip the refresh and go straight to
     * the QR locator.
     */
    private static boolean isFirstTime = false;
    /**
     * Password mode. Set when the user submits the verify panel, it makes RegisterDeltaUser send
     * the typed password and use the panel button's loading state. It is cleared after a reply
     * that is neither a password prompt nor a credential error, and after any reset request
     * finishes.
     */
    private static boolean isExistingUser = false;
    /**
     * Progress dialog for the air-conditioner authentication and the ASIR registration; each flow
     * creates a fresh one and cancels it in its callbacks.
     */
    ProgressDialog nDialog;
    private ApplianceSelectionAdapter adapter;
    private String[] android_version_names;
    private String[] android_version_names_prod;
    /**
     * Label of the last tapped appliance. It is static, and it is also written to the
     * ApplainceSelectionPreferance store together with its sdi code.
     */
    private static String ApplainceName;
    /**
     * Busy flag checked in onItemClickAppliance: while it is true, taps still record the selection
     * in preferences but start no flow. It is set together with the dimmed grid alpha and cleared
     * wherever the alpha returns to 1.
     */
    private static boolean isDisableView = false;
    @Inject
    GetUserProfile getUserProfile;
    @Inject
    UpdateUserProfile updateUserProfile;
    @Inject
    RegisterAsir registerAsir;
    @Inject
    GetAsirAccessToken getAsirAccessToken;
    @Inject
    RegisterDeltaUser registerDeltaUser;
    /**
     * Language code read from preferences and passed to the capture screen as its language extra;
     * it stays null if it was never stored.
     */
    private String langCode;
    /**
     * Delta token. It is loaded from preferences in initViews, replaced by the registration and
     * refresh responses, and passed to LocateQRCodeActivity; null, an empty string and the literal
     * text "null" all count as absent.
     */
    private String blendertoken;
    private UserModel user;
    /**
     * Auth token of the local user session, reread before each Delta request; if no session
     * exists, the previously held value, possibly null, is sent instead.
     */
    private String sessionToken;
    @Inject
    GetRefreshToken getRefreshToken;
    /**
     * Dialog title and message, filled in by callbacks just before they post showDialog.
     */
    private String Title, SubTitle;
    @Inject
    InitializeJSONStore initializeJSONStore;
    @Inject
    SaveDeltaData saveDeltaData;
    /**
     * Application context set at the end of onCreate; the ECP session request and the JSON store
     * initialisation use it.
     */
    private Context context;
    @Inject
    GetDeltaAppliances getDeltaAppliances;
    @Inject
    DeltaResetPassword deltaResetPassword;

    /**
     * Email and password fields of the verify panel, bound in showVerifyUser; checkValidation
     * reads both, so it cannot run before that binding.
     */
    private TextInputEditText editText, etPassword;
    /**
     * Shared watcher that reruns checkValidation on every edit of either verify-panel field.
     */
    TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkValidation();
        }

        @Override
        public void afterTextChanged(Editable s) {
            checkValidation();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
    };

    /**
     * Views of the verify panel and of the most recent alert, looked up when those views are
     * shown.
     */
    private TextView tvalertTitle, tvalertSubTitle, reTitle, reSubTitle, resetPawword;
    /**
     * Verify button of the password panel; the text it displays decides whether a click verifies
     * the password or requests a reset.
     */
    private ProgressButton button;
    private TextInputLayout password;
    /**
     * Grid-level progress indicator, shown with every dimmed state and hidden when that state is
     * restored.
     */
    private ProgressBar spinner;

    /**
     * Injection runs first because initViews and later taps use the injected use cases.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((Application) getApplication()).getAppComponent().inject(this);
        // The layout must be set before initViews, which looks up the grid and the spinner by id.
        setContentView(R.layout.activity_appliance_selection);
        Resources res = getResources();
        // Both name arrays are loaded before initViews, which builds the grid from the production
        // names.
        android_version_names = res.getStringArray(R.array.appliances);
        android_version_names_prod = res.getStringArray(R.array.appliances_prod);
        initViews();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Back navigation finishes without setting a result, so the caller receives the default
        // canceled result.
        toolbar.setNavigationOnClickListener(v -> finish());
        context = getApplicationContext();
    }

    /**
     * Builds the three-column grid from the production list, then reads the stored Delta token and
     * language code from the private preferences store; either value stays null if it was never
     * saved.
     */
    private void initViews() {
        recyclerView = findViewById(R.id.card_recycler_view);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        androidVersions = prepareData_prod();
        adapter = new ApplianceSelectionAdapter(getApplicationContext(), androidVersions, ApplianceSelectionActivity.this);
        recyclerView.setAdapter(adapter);
        spinner = findViewById(R.id.loading_spinner);

        // Same private store that getRefreshToken writes blendertoken into, so a refreshed token
        // is seen by later instances.
        SharedPreferences sharedPreferences = getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        blendertoken = sharedPreferences.getString("blendertoken", null);
        langCode = sharedPreferences.getString("LangCode", null);
    }

    private ArrayList<ApplianceSelection> prepareData() {
        ArrayList<ApplianceSelection> android_version = new ArrayList<>();
        for (int i = 0; i < android_version_names.length; i++) {
            ApplianceSelection androidVersion = new ApplianceSelection();
            androidVersion.setAndroid_version_name(android_version_names[i]);
            androidVersion.setAndroid_image_url(android_image_urls[i]);
            android_version.add(androidVersion);
        }
        return android_version;
    }

    /**
     * Pairs each production name with the icon at the same index; for a names array of two entries
     * it yields two items carrying the first two icons.
     */
    private ArrayList<ApplianceSelection> prepareData_prod() {
        ArrayList<ApplianceSelection> android_version = new ArrayList<>();
        for (int i = 0; i < android_version_names_prod.length; i++) {
            ApplianceSelection androidVersion = new ApplianceSelection();
            androidVersion.setAndroid_version_name(android_version_names_prod[i]);
            androidVersion.setAndroid_image_url(android_image_urls_prod[i]);
            android_version.add(androidVersion);
        }
        return android_version;
    }

    /**
     * Asks the Delta service to register or authenticate the current user, sending an empty
     * password normally and the trimmed typed password in password mode. The reply's error message
     * decides the next step: text containing "Password Required" opens the verify panel, exactly
     * "invalid_username_or_password" shows a credential error, and anything else counts as success
     * and leads to the QR locator or a token refresh.
     */
    private void RegisterDeltaUser() {
        // Dims the grid and sets the busy flag, so further taps are ignored until a callback
        // restores them.
        recyclerView.setAlpha(0.5f);
        isDisableView = true;
        spinner.setVisibility(View.VISIBLE);
        spinner.setProgress(0);
        AuthenticateDeltaUserRequest authenticateDelta = new AuthenticateDeltaUserRequest();

        if (GetLocalToken.Instance().getUserSession() != null) {
            sessionToken = GetLocalToken.Instance().getUserSession().getAuthToken();
        }
        authenticateDelta.setToken(sessionToken);
        // In password mode the panel button also shows its own loading state, besides the grid
        // spinner shown above.
        if (isExistingUser) {
            button.enableLoadingState();

            authenticateDelta.setPassword(etPassword.getText().toString().trim());
        } else {
            authenticateDelta.setPassword("");
        }
        // The callbacks are observed on an I/O scheduler, so every view change inside them is
        // posted with runOnUiThread.
        registerDeltaUser.create(authenticateDelta)
                .observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<RegisterDeltaUserResponse>() {
                    @Override
                    protected void succeed(RegisterDeltaUserResponse data) {

                        Log.d("RegisterDeltaUserToken", "token received");
                        // The new token is kept only in the field here; this path does not write
                        // it to preferences.
                        blendertoken = data.getToken();
                        Log.d("RegisterDeltaUserToken", "token stored");
                        // State is restored first; if the password panel is needed next,
                        // showVerifyUser dims the grid again.
                        if (!isExistingUser) {
                            runOnUiThread(() -> {
                                recyclerView.setAlpha(1.0f);
                                isDisableView = false;
                                spinner.setVisibility(View.GONE);
                            });

                        } else {

                            runOnUiThread(() -> {
                                button.disableLoadingState();
                                spinner.setVisibility(View.GONE);
                            });
                        }
                        // The error message is read even on success and must be non-null, since
                        // contains and equals are called on it; an empty text falls through to the
                        // success branch.
                        String response = data.getErrorMessage();

                        // Substring match: any message containing "Password Required" opens the
                        // panel, whereas the credential error must match exactly.
                        if (response.contains("Password Required")) {
                            showVerifyUser();

                        } else if (response.equals("invalid_username_or_password")) {
                            Title = getString(R.string.error_title);
                            SubTitle = "Wrong UserName or Password";
                            // The credential error uses a fixed English message rather than a
                            // string resource.
                            runOnUiThread(() -> showDialog(Title, SubTitle));

                        } else {
                            // Success branch: hides the verify panel and re-enables the grid
                            // before navigating.
                            runOnUiThread(() -> {
                                isDisableView = false;
                                recyclerView.setAlpha(1.0f);
                                findViewById(R.id.verify_master_dropdown).setVisibility(View.GONE);
                            });

                            // A first-time registration goes straight to the QR locator with the
                            // new token; a user verified by password is routed by their profile
                            // flags.
                            if (!isExistingUser) {
                                Intent LocateQR = new Intent(ApplianceSelectionActivity.this, LocateQRCodeActivity.class);
                                LocateQR.putExtra("blendertoken", data.getToken());
                                LocateQR.putExtra("isDelta", true);
                                // Uses request code 0, like every launch in this activity, so the
                                // locator's result returns through onActivityResult.
                                ApplianceSelectionActivity.this.startActivityForResult(LocateQR, 0);
                            } else {
                                // Leaves password mode, so the next registration sends an empty
                                // password again.
                                isExistingUser = false;
                                UserModel users = GetLocalProfile.Instance().getUser();
                                if (users != null) {
                                    boolean isDeltaUser = users.getDeltaUser();
                                    boolean isExistingDeltaUser = users.getExistingDeltaUser();
                                    // A profile not yet flagged as a Delta user gets a token
                                    // refresh, which may load its existing appliances and close
                                    // this screen; a flagged profile goes to the QR locator. With
                                    // no local profile, nothing further happens.
                                    if (!isDeltaUser && !isExistingDeltaUser) {
                                        getRefreshToken();
                                    } else {
                                        Intent LocateQR = new Intent(ApplianceSelectionActivity.this, LocateQRCodeActivity.class);
                                        LocateQR.putExtra("blendertoken", data.getToken());
                                        LocateQR.putExtra("isDelta", true);
                                        ApplianceSelectionActivity.this.startActivityForResult(LocateQR, 0);
                                    }
                                }
                            }
                        }
                    }

                    // Service failures restore whichever busy state was used and show the generic
                    // error dialog; password mode stays set, so the panel can be submitted again.
                    @Override
                    protected void fail(Result.Error error) {
                        Log.d("RegisterDeltaUser", String.valueOf(error));
                        if (!isExistingUser) {
                            runOnUiThread(() -> {
                                recyclerView.setAlpha(1.0f);
                                isDisableView = false;
                                spinner.setVisibility(View.GONE);

                            });

                        } else {
                            runOnUiThread(() -> {
                                button.disableLoadingState();
                                spinner.setVisibility(View.GONE);
                            });
                        }
                        Title = getString(R.string.error_title);
                        SubTitle = getString(R.string.error_subTitle);
                        runOnUiThread(() -> showDialog(Title, SubTitle));

                    }
                });


    }

    /**
     * Slides in the verify panel with the profile email filled in and locked, the password cleared
     * and masked, and the button wired to either verify or reset. Everything runs in one UI-thread
     * block because this method is called from a network callback.
     */
    private void showVerifyUser() {
        runOnUiThread(() -> {
            recyclerView.setAlpha(0.5f);
            findViewById(R.id.verify_master_dropdown).setVisibility(View.VISIBLE);
            findViewById(R.id.verify_master_dropdown).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slidein_regions_dropdown));
            editText = findViewById(R.id.et_email);
            // The email comes from the local profile and cannot be edited; only the password is
            // entered.
            editText.setEnabled(false);

            etPassword = findViewById(R.id.et_password);
            // Clears any earlier attempt, so validation starts from an empty password.
            etPassword.setText("");
            if (GetLocalProfile.Instance().getUser() != null) {
                UserModel user = GetLocalProfile.Instance().getUser();
                String emailId = user.getUserDetails().getEmailAddress();
                editText.setText(emailId);
            }

            resetPawword = findViewById(R.id.tv_forgot_password);
            password = findViewById(R.id.password_layout);
            reTitle = findViewById(R.id.title);
            reSubTitle = findViewById(R.id.sub_title);
            resetPawword.setVisibility(View.VISIBLE);
            password.setVisibility(View.VISIBLE);
            reTitle.setText(R.string.verify_master_title);
            reSubTitle.setText(R.string.verify_master_sub_title);

            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            etPassword.setImeOptions(EditorInfo.IME_ACTION_DONE);
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // Both fields feed checkValidation, so when the email was prefilled the verify button
            // enables as soon as a password is typed.
            editText.addTextChangedListener(mWatcher);
            etPassword.addTextChangedListener(mWatcher);
            button = findViewById(R.id.btn_verify);
            button.disableLoadingState();

            // The branch depends on the visible button text, so the reset path runs only when the
            // forget-password button string renders exactly as "RESET PASSWORD".
            button.setOnClickListener(view -> {
                if (button.getText().equals("RESET PASSWORD")) {
                    resetPasswordRequest();

                } else {
                    // Switching to password mode before calling RegisterDeltaUser makes it send
                    // the typed password.
                    isExistingUser = true;
                    RegisterDeltaUser();
                }
            });

            // Turns the panel into a reset form: it hides the password field and the link, and
            // enables the button directly, because validation would otherwise keep it disabled
            // with an empty password.
            resetPawword.setOnClickListener(v -> {
                button.setEnabled(true);
                button.setText(R.string.blender_forget_password_button);
                reTitle.setText(R.string.blender_forget_password_title);
                reSubTitle.setText(R.string.blender_forget_password_subtitle);
                resetPawword.setVisibility(View.GONE);
                password.setVisibility(View.GONE);
            });
        });

    }

    /**
     * Sends a password reset request for the session's user. Success and failure both close the
     * panel and clear password mode and the busy flag; they differ only in the dialog text shown.
     */
    private void resetPasswordRequest() {
        button.enableLoadingState();
        DeltaResetPasswordRequest resetPasswordRequest = new DeltaResetPasswordRequest();

        if (GetLocalToken.Instance().getUserSession() != null) {
            sessionToken = GetLocalToken.Instance().getUserSession().getAuthToken();

        }
        Log.d("sessionRefreshToken: ", "session token loaded");
        resetPasswordRequest.setToken(sessionToken);
        // The locale is fixed to "EN" whatever langCode holds.
        resetPasswordRequest.setLocale("EN");
        deltaResetPassword.create(resetPasswordRequest)
                .observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<DeltaResetPasswordResponse>() {
                    @Override
                    protected void succeed(DeltaResetPasswordResponse data) {
                        Log.d("resetpassword: ", data.getResponseMessage().toString());
                        Title = getString(R.string.blender_forget_password_title_sucess);
                        SubTitle = getString(R.string.blender_forget_password_subtitle_sucess);
                        runOnUiThread(() -> {
                            button.disableLoadingState();
                            recyclerView.setAlpha(1.0f);
                            isDisableView = false;
                            isExistingUser = false;
                            findViewById(R.id.verify_master_dropdown).setVisibility(View.GONE);
                            showDialog(Title, SubTitle);
                        });
                    }

                    @Override
                    protected void fail(Result.Error error) {
                        Log.d("resetpassword Error: ", "Failed");
                        Title = getString(R.string.blender_forget_password_title_failure);
                        SubTitle = getString(R.string.blender_forget_password_subtitle_failure);
                        runOnUiThread(() -> {
                            button.disableLoadingState();
                            recyclerView.setAlpha(1.0f);
                            isDisableView = false;
                            isExistingUser = false;
                            findViewById(R.id.verify_master_dropdown).setVisibility(View.GONE);
                            showDialog(Title, SubTitle);
                        });
                    }
                });

    }

    /**
     * Enables the verify button only when both fields are non-empty; for example, a prefilled
     * email with an empty password keeps it disabled.
     */
    private void checkValidation() {
        if (editText.getText().length() > 0 && etPassword.getText().length() > 0) {
            button.setEnabled(true);
        } else {
            button.setEnabled(false);
        }

    }

    /**
     * Inflates the shared alert layout as a dialog with only an OK button. It must run on the UI
     * thread, and network callbacks reach it through runOnUiThread.
     */
    private void showDialog(String title, String subTitle) {

        AlertDialog.Builder dialogBuilder;
        dialogBuilder = new AlertDialog.Builder(this);
        // Non-cancelable, so back presses and outside taps do not close it; only the OK button
        // dismisses it.
        dialogBuilder.setCancelable(false);
        LayoutInflater inflater = this.getLayoutInflater();
        View alertView;
        alertView = inflater.inflate(R.layout.alert_dialog, null);
        dialogBuilder.setView(alertView);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        tvalertTitle = alertView.findViewById(R.id.title);
        tvalertSubTitle = alertView.findViewById(R.id.sub_title);

        tvalertTitle.setText(title);
        tvalertSubTitle.setText(subTitle);

        TextView positive = alertView.findViewById(R.id.positive_button);
        positive.setText(getResources().getString(R.string.OK));
        positive.setOnClickListener(v -> dialog.dismiss());

        TextView negative = alertView.findViewById(R.id.negative_button);
        negative.setVisibility(View.GONE);
    }

    /**
     * Handles results from the QR locator and capture screens. All of them are started with
     * request code 0, so only the result code is checked. Codes 1, 11 and 12 are passed to this
     * activity's caller unchanged, code 1000 is passed on with the child's error_msg extra, and an
     * OK result carrying extras registers the onboarded ASIR appliance those extras describe.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        if (resultCode == 1 || resultCode == 11 || resultCode == 12) {
            // Forwards the child's code, so the caller sees the same outcome; 11 is also the code
            // this activity sets itself after loading Delta appliances.
            setResult(resultCode);
            finish();
        } else if (resultCode == 1000) {
            // The 1000 path reads the error text from the returned intent, so a child returning
            // 1000 must supply an intent.
            String errorString = data.getStringExtra("error_msg");
            Intent intent = new Intent();
            intent.putExtra("error_msg", errorString);
            setResult(resultCode, intent);

            finish();

        } else if (resultCode == RESULT_OK && data.getExtras() != null) {
            // RESULT_OK is -1 in Android; the dialog stays open until a registration callback
            // cancels it.
            nDialog = new ProgressDialog(this);
            nDialog.setMessage(getString(R.string.tv_registering_appliance));
            nDialog.setTitle(getString(R.string.tv_loading));
            nDialog.setIndeterminate(false);
            nDialog.show();
            Bundle mBundle = data.getExtras();
            // A missing isOnboarded key reads as false.
            Boolean isOnboarded = Boolean.valueOf(mBundle.getBoolean("isOnboarded"));
            if (isOnboarded) {
                // Builds the body {"hasAsirAppliances":"YES","asirAppliances":[{name, mac, sn,
                // did, modelnumber}]} with exactly one appliance taken from the extras.
                JSONObject requestObject = new JSONObject();
                JSONArray asirApplianceList = new JSONArray();
                JSONObject dataObjAc = new JSONObject();

                String mac = mBundle.getString("mac");
                String sn = mBundle.getString("sn");
                String did = mBundle.getString("did");
                String name = mBundle.getString("name");
                String modelnum = mBundle.getString("modelnum");


                // An extra missing from the bundle yields null, and org.json's put removes a key
                // given null, so that field is simply left out of the appliance object.
                try {
                    dataObjAc.put("name", name);
                    dataObjAc.put("mac", mac);
                    dataObjAc.put("sn", sn);
                    dataObjAc.put("did", did);
                    dataObjAc.put("modelnumber", modelnum);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                asirApplianceList.put(dataObjAc);

                try {
                    requestObject.put("hasAsirAppliances", "YES");

                    requestObject.put("asirAppliances", asirApplianceList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // After registration succeeds, the user profile is fetched again before returning
                // 13 to the caller; a failure at either step returns 1000 with the generic error
                // text instead.
                registerAsir.create(requestObject)
                        .observeOn(Schedulers.io())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResultConsumer<JSONObject>() {
                            @Override
                            protected void succeed(JSONObject data) {

                                getUserProfile.create(Empty.VALUE)
                                        .observeOn(Schedulers.io())
                                        .subscribeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new ResultConsumer<UserModel>() {
                                            @Override
                                            protected void succeed(UserModel data) {
                                                nDialog.cancel();
                                                Log.d("registerAsir", data.toString());
                                                // 13 tells the caller an ASIR appliance was
                                                // registered; this activity sets it only here.
                                                setResult(13);
                                                finish();

                                            }

                                            @Override
                                            protected void fail(Result.Error error) {
                                                nDialog.cancel();
                                                Intent intent = new Intent();
                                                // The error text is built by OnBoardingErrorHandler
                                                // from the ecp_generic_error key.
                                                intent.putExtra("error_msg", OnBoardingErrorHandler.getErrorString(ApplianceSelectionActivity.this, "", "ecp_generic_error"));
                                                setResult(1000, intent);
                                                finish();

                                            }
                                        });
                            }

                            @Override
                            protected void fail(Result.Error error) {
                                nDialog.cancel();
                                Log.d("life_registerAsir", "error");

                                Intent intent = new Intent();
                                intent.putExtra("error_msg", OnBoardingErrorHandler.getErrorString(ApplianceSelectionActivity.this, "", "ecp_generic_error"));
                                setResult(1000, intent);

                                finish();

                            }
                        });
            }
        }
    }

    /**
     * Request code 2 is the camera request made by getCameraPermission; when it is granted, this
     * opens the capture screen that was skipped while the permission was missing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            // camera permission request
            case 2:

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The capture screen also uses request code 0, so its result goes through
                    // onActivityResult like the others.
                    Intent intent = new Intent(ApplianceSelectionActivity.this, CaptureActivity.class);
                    intent.putExtra("language", langCode);
                    startActivityForResult(intent, 0);

                }

                break;
        }

    }

    /**
     * Returns true when the camera can be used now. On Android M and later without the grant, it
     * starts a request with code 2 and returns false, leaving the capture launch to
     * onRequestPermissionsResult.
     */
    private boolean getCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result1 = ContextCompat.checkSelfPermission(ApplianceSelectionActivity.this, Manifest.permission.CAMERA);
            List<String> listPermissionsNeeded = new ArrayList<>();
            if (result1 == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            // Reached only without the grant, when the list holds just the camera permission, so
            // the request is always made on this path.
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(ApplianceSelectionActivity.this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 2);
                return false;
            }
        } else {
            // permissions are granted at install time before Android M
            return true;
        }

        return false;
    }

    /**
     * Entry point for grid taps. The selection name and its sdi code are saved to preferences on
     * every tap, even while busy; only after that does the busy flag block the flow. The label is
     * then compared with localized string resources to pick the air-conditioner, blender or
     * default path.
     */
    @Override
    public void onItemClickAppliance(String item, int position) {
        // Clears any appliance left over from an earlier ECP QR scan before a new selection
        // starts.
        EcpUtils.setEcpQRScanAppliance(null);
        ApplainceName = item;
        String sdi = Constants.getSdiCodes(item, this);
        Log.d("asirToken: ", ApplainceName + sdi);
        SharedPreferences pref_SelectedAppliance = getSharedPreferences("ApplainceSelectionPreferance", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor_SelectedAppliance = pref_SelectedAppliance.edit();
        editor_SelectedAppliance.putString("ApplainceName", ApplainceName);
        editor_SelectedAppliance.putString("sdi", sdi);
        // commit writes synchronously, so the values are stored before the method continues.
        editor_SelectedAppliance.commit();
        if (!isDisableView) {

            // Air-conditioner path: a non-cancelable progress dialog covers the cloud
            // authentication.
            if (ApplainceName.equals(getResources().getString(R.string.air_conditioner))) {
                nDialog = new ProgressDialog(this);
                nDialog.setMessage(getString(R.string.tv_authenticate_to_cloud));
                nDialog.setTitle(getString(R.string.tv_loading));
                nDialog.setIndeterminate(false);
                nDialog.setCancelable(false);
                nDialog.show();
                UserModel mDetails = GetLocalProfile.Instance().getUser();
                // Users who already have ASIR appliances skip the token fetch and go straight to
                // the camera.
                boolean isExist = mDetails.isHasAsirAppliances();
                if (!isExist) {
                    getAsirAccessToken.create(Empty.VALUE)
                            .observeOn(Schedulers.io())
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ResultConsumer<AsirAccessTokenResponse>() {
                                @Override
                                protected void succeed(AsirAccessTokenResponse data) {
                                    String loginsession = data.getLoginsession();
                                    Log.d("asirToken: ", "login session received");
                                    String nickName = data.getNickname();
                                    String userId = data.getUserid();
                                    // The ASIR helper is initialised and logged in with the
                                    // session, nickname and user id before scanning starts.
                                    AsirUtils.Instance(ApplianceSelectionActivity.this).init();
                                    AsirUtils.Instance(ApplianceSelectionActivity.this).login(loginsession, nickName, userId);
                                    nDialog.cancel();
                                    if (getCameraPermission()) {
                                        Intent intent = new Intent(ApplianceSelectionActivity.this, CaptureActivity.class);
                                        intent.putExtra("language", langCode);
                                        startActivityForResult(intent, 0);
                                    }


                                }

                                @Override
                                protected void fail(Result.Error error) {
                                    // A failed token fetch closes the dialog and shows an
                                    // error notice to the user.
                                    nDialog.cancel();
                                    Title = getString(R.string.error_title);
                                    SubTitle = getString(R.string.error_subTitle);
                                    runOnUiThread(() -> showDialog(Title, SubTitle));
                                }
                            });
                } else {

                    // Existing ASIR users get no token fetch, so the dialog closes at once.
                    nDialog.cancel();

                    if (getCameraPermission()) {
                        Intent intent = new Intent(ApplianceSelectionActivity.this, CaptureActivity.class);
                        intent.putExtra("language", langCode);
                        startActivityForResult(intent, 0);
                    }

                }

            } else if (ApplainceName.equals(getResources().getString(R.string.blender_title))) {
                // The literal text "null" is treated as missing, along with null and the empty
                // string.
                if (blendertoken == null || blendertoken.equals("") || blendertoken.equals("null")) {
                    RegisterDeltaUser();
                } else {
                    Log.i("blendertoken", "stored token present");
                    // Because isFirstTime is static, the refresh runs once per process; later taps
                    // reuse the stored token.
                    if (!isFirstTime) {
                        isFirstTime = true;
                        recyclerView.setAlpha(0.5f);
                        isDisableView = true;
                        spinner.setVisibility(View.VISIBLE);
                        spinner.setProgress(0);
                        getRefreshToken();
                    } else {
                        // Later taps open the QR locator only for profiles flagged as Delta users;
                        // otherwise the tap has no visible effect.
                        UserModel users = GetLocalProfile.Instance().getUser();
                        if (users != null) {
                            boolean isDeltaUser = users.getDeltaUser();
                            boolean isExistingDeltaUser = users.getExistingDeltaUser();

                            if (isDeltaUser || isExistingDeltaUser) {
                                Intent LocateQR = new Intent(ApplianceSelectionActivity.this, LocateQRCodeActivity.class);
                                LocateQR.putExtra("blendertoken", blendertoken);
                                LocateQR.putExtra("isDelta", true);
                                ApplianceSelectionActivity.this.startActivityForResult(LocateQR, 0);
                            }
                        }

                    }
                }

            } else {
                // Session-key callback for the default path: success opens the QR locator in
                // non-Delta mode, while failure only hides the spinner and logs the reason.
                EcpCallback<String> callback = new EcpCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        spinner.setVisibility(View.GONE);
                        Log.i("app", "sesyon token response received");
                        Intent LocateQR = new Intent(ApplianceSelectionActivity.this, LocateQRCodeActivity.class);
                        LocateQR.putExtra("isDelta", false);
                        ApplianceSelectionActivity.this.startActivityForResult(LocateQR, 0);
                    }

                    @Override
                    public void onFailure(EcpError error) {
                        spinner.setVisibility(View.GONE);
                        Log.i("app", "sesyon token error: " + error.getReason().getMessage());
                    }
                };
                // With no local profile, the QR locator opens directly. With a profile, the
                // isEcpUser text decides: "false" first fetches an ECP session key, any other
                // value opens the locator, and a null value does nothing.
                if (GetLocalProfile.Instance().getUser() != null) {
                    if (GetLocalProfile.Instance().getUser().getIsEcpUser() != null) {
                        UserModel user = GetLocalProfile.Instance().getUser();
                        String isUserEcp = user.getIsEcpUser();
                        if (isUserEcp != null) {
                            if (isUserEcp.equals("false")) {
                                spinner.setVisibility(View.VISIBLE);
                                spinner.setProgress(0);

                                // The request uses the profile email and ECP auth token as
                                // credentials, fixed country and brand values, and the device's
                                // ANDROID_ID as its device id.
                                EcpGetSessionKeyRequest requestData = new EcpGetSessionKeyRequest.Builder()
                                        .username(user.getUserDetails().getEmailAddress())
                                        .password(user.getEcpAuthToken())
                                        .country("AU")
                                        .brand("Ixretra")
                                        .deviceId(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID))
                                        .build();

                                // Runs asynchronously, and the callback above continues the flow
                                // once the key request completes.
                                EcpUtils.Instance(context).mManager.getSessionKeyAsync(callback, requestData);
                            } else {
                                Intent LocateQR = new Intent(ApplianceSelectionActivity.this, LocateQRCodeActivity.class);
                                LocateQR.putExtra("isDelta", false);
                                ApplianceSelectionActivity.this.startActivityForResult(LocateQR, 0);
                            }
                        }
                    }
                } else {
                    Intent LocateQR = new Intent(ApplianceSelectionActivity.this, LocateQRCodeActivity.class);
                    LocateQR.putExtra("isDelta", false);
                    ApplianceSelectionActivity.this.startActivityForResult(LocateQR, 0);

                }
            }
        }

    }

    /**
     * Exchanges the session token for a fresh Delta token, then loads the user's Delta appliances
     * with it and saves it under blendertoken in preferences. On failure, only the busy state is
     * restored.
     */
    private void getRefreshToken() {

        GetRefreshTokenRequest getRefreshTokenRequest = new GetRefreshTokenRequest();
        if (GetLocalToken.Instance().getUserSession() != null) {
            sessionToken = GetLocalToken.Instance().getUserSession().getAuthToken();
            Log.d("sessionRefreshToken: ", "session token loaded");
        }
        getRefreshTokenRequest.setToken(sessionToken);
        getRefreshToken.create(getRefreshTokenRequest)
                .observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<GetRefreshTokenResponse>() {
                    @Override
                    protected void succeed(GetRefreshTokenResponse data) {

                        Log.d("getRefreshToken: ", "token received");
                        // The response's token must be non-null, since toString is called on it.
                        String token = data.getToken().toString();

                        // The appliance load starts before the token is saved, and both are
                        // asynchronous. The field blendertoken is updated first, so the QR
                        // screen opened from getDeltaAppliances gets the refreshed token.
                        blendertoken = token;
                        getDeltaAppliances(token);
                        SharedPreferences pref = getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("blendertoken", token);
                        editor.commit();
                    }

                    @Override
                    protected void fail(Result.Error error) {
                        Log.d("getRefreshToken Error: ", "Failed");
                        runOnUiThread(() -> {
                            recyclerView.setAlpha(1.0f);
                            isDisableView = false;
                            spinner.setVisibility(View.GONE);
                        });

                    }
                });
    }

    /**
     * Loads the user's Delta appliances with the given token and keeps only entries whose model
     * name is MASTER9, ignoring case. If any remain, they become the cached Delta profile, the raw
     * reply goes to the JSON store, the user profile is refreshed and saved, and the activity
     * closes with result 11. If none remain, the QR locator opens so that a new appliance can be
     * added.
     */
    private void getDeltaAppliances(String getRefreshToken) {
        GetDeltaAppliancesRequest getDeltaAppliancesRequest = new GetDeltaAppliancesRequest();
        getDeltaAppliancesRequest.setToken(getRefreshToken);
        getDeltaAppliances.create(getDeltaAppliancesRequest).observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<JSONObject>() {
                    @Override
                    protected void succeed(JSONObject data) {
                        Log.d("getDeltaAppliances: ", String.valueOf(data));

                        Gson gson = new Gson();
                        // Reparses the org.json reply as text so that Gson can map it onto the
                        // typed response classes.
                        GetDeltaAppliancesResponse getDeltaAppliancesResponse = gson.fromJson(String.valueOf(data), GetDeltaAppliancesResponse.class);
                        ArrayList<ApplianceResponseSchema> applianceResponseSchemaList = getDeltaAppliancesResponse.getApplianceResponseSchema();
                        ArrayList<AllTypeAppliances> allTypeAppliances = new ArrayList<>();
                        for (int i = 0; i < applianceResponseSchemaList.size(); i++) {
                            // Case-insensitive filter, so for example "master9" and "MASTER9" both
                            // pass, and every other model is dropped.
                            if ("MASTER9".equalsIgnoreCase(applianceResponseSchemaList.get(i).getApplianceData().getModelName())) {
                                AllTypeAppliances mDetails = new AllTypeAppliances();
                                mDetails.setPnc(applianceResponseSchemaList.get(i).getApplianceData().getPncId());
                                mDetails.setType("C");

                                if (applianceResponseSchemaList.get(i).getApplianceData().getModelName().equals("PUREA9")) {
                                    mDetails.setSdi("PUREA9");
                                } else {
                                    mDetails.setSdi("MASTER9");
                                }
                                mDetails.setDisplayAs(applianceResponseSchemaList.get(i).getApplianceData().getApplianceName());

                                // Status rule: a reported state of OFF or WIFI_SETUP is shown as
                                // is, any other reported state is replaced by the twin's
                                // connection state, and a missing reported state becomes the
                                // localized disconnected text. For example, a reported state
                                // RUNNING with connection state X gives X.
                                if (applianceResponseSchemaList.get(i).getTwin().getProperties().getReported().getState() != null) {
                                    if (applianceResponseSchemaList.get(i).getTwin().getProperties().getReported().getState().equals("OFF") || applianceResponseSchemaList.get(i).getTwin().getProperties().getReported().getState().equals("WIFI_SETUP")) {
                                        mDetails.setConnectedStatus(applianceResponseSchemaList.get(i).getTwin().getProperties().getReported().getState());
                                    } else {
                                        mDetails.setConnectedStatus(applianceResponseSchemaList.get(i).getTwin().getConnectionState());
                                    }
                                } else {
                                    if (applianceResponseSchemaList.get(i).getApplianceData().getModelName().equals("PUREA9")) {
                                        mDetails.setConnectedStatus(applianceResponseSchemaList.get(i).getTwin().getConnectionState());
                                    } else {
                                        mDetails.setConnectedStatus(getString(R.string.appliance_status_disconnected));
                                    }
                                }
                                // Entries returned by the service are marked onboarded, Wi-Fi
                                // connected, enrolled and registered without further checks.
                                mDetails.setOnBoardStatus("onBoarded");
                                mDetails.setWifiConnected("true");
                                mDetails.setEnrolled("true");
                                mDetails.setEcpRegistered("true");

                                allTypeAppliances.add(mDetails);
                            }

                        }
                        // Caches the filtered list as the Delta profile and then refreshes the
                        // user profile before closing.
                        if (allTypeAppliances.size() > 0) {
                            DeltaModel deltaModel = new DeltaModel();
                            deltaModel.setRegisteredAppliances(allTypeAppliances);
                            GetDeltaProfile.Instance().setUser(deltaModel);
                            // The JSON store write runs alongside the profile refresh, and its
                            // outcome is only logged.
                            storeDataToJSONStore(data);
                            getUserProfile.create(Empty.VALUE).
                                    observeOn(Schedulers.io()).
                                    subscribeOn(AndroidSchedulers.mainThread())

                                    .subscribe(new ResultConsumer<UserModel>() {

                                        @Override
                                        protected void succeed(UserModel data) {
                                            // The profile update is not awaited: the activity
                                            // finishes with result 11 whatever the update's
                                            // outcome.
                                            updateUserProfile.create(UpdateUserProfile.Input.initialize(getApplicationContext(), data))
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
                                            runOnUiThread(() -> {
                                                recyclerView.setAlpha(1.0f);
                                                isDisableView = false;
                                                spinner.setVisibility(View.GONE);
                                            });

                                            setResult(11);
                                            finish();
                                        }

                                        // A failed profile fetch still closes with 11, since the
                                        // Delta appliances were already cached above.
                                        @Override
                                        protected void fail(Result.Error error) {
                                            setResult(11);
                                            finish();
                                            runOnUiThread(() -> {
                                                recyclerView.setAlpha(1.0f);
                                                isDisableView = false;
                                                spinner.setVisibility(View.GONE);
                                            });
                                            Log.d("debug", "error");
                                            Log.d("life_getUserProfile", "error");
                                        }
                                    });

                        } else {
                            runOnUiThread(() -> {
                                recyclerView.setAlpha(1.0f);
                                isDisableView = false;
                                spinner.setVisibility(View.GONE);
                            });

                            // The QR locator gets the token from the field, which getRefreshToken
                            // set before starting this load.
                            Intent LocateQR = new Intent(ApplianceSelectionActivity.this, LocateQRCodeActivity.class);
                            LocateQR.putExtra("blendertoken", blendertoken);
                            LocateQR.putExtra("isDelta", true);
                            ApplianceSelectionActivity.this.startActivityForResult(LocateQR, 0);
                        }


                    }

                    // A failed appliance load only restores the grid; no dialog is shown and the
                    // activity stays open.
                    @Override
                    protected void fail(Result.Error error) {
                        runOnUiThread(() -> {
                            recyclerView.setAlpha(1.0f);
                            isDisableView = false;
                            spinner.setVisibility(View.GONE);
                        });
                        Log.d("getDeltaApplian Error: ", "Failed");
                    }
                });

    }

    /**
     * Opens or creates the deltaCollection store with two string search fields, deltaData and
     * data, and only after that succeeds saves the raw Delta reply. Both steps are observed on the
     * main thread and only log their outcome.
     */
    private void storeDataToJSONStore(JSONObject deltaResponse) {
        HashMap<String, SearchFieldType> searchFields = new HashMap<>();
        searchFields.put("deltaData", SearchFieldType.STRING);
        searchFields.put("data", SearchFieldType.STRING);
        initializeJSONStore.create(InitializeJSONStore.Input.initialize(context, searchFields, "deltaCollection")).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer<Boolean>() {
            @Override
            protected void succeed(Boolean data) throws JSONException {
                saveDeltaData.create(SaveDeltaData.Input.init(ApplianceSelectionActivity.this, deltaResponse)).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer<Boolean>() {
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


}
