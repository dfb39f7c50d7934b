/*
 * Shows the signed-in user's cached profile, lets the user edit the first name, last name and
 * phone number, and sends the edits to a server adapter. The edits are checked as the user types,
 * and the update button is enabled only while all three fields pass. A successful request
 * refreshes the locally stored profile through a load, then an update or save, then another load.
 * Logout clears shared preferences, JSONStore collections, shared static lists, push registration
 * and notifications. It then signs out of the server and finishes with result code 2.
 */
package com.ixretra.life.app;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixretra.life.app.base.BaseActivity;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.data.analytics.Analytics;
import com.ixretra.life.data.handler.UserLoginChallengeHandler;
import com.ixretra.life.data.utils.ProgressButton;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.core.ResultConsumer;
import com.ixretra.life.domain.model.UserModel;
import com.ixretra.life.domain.usecase.user.GetDeltaProfile;
import com.ixretra.life.domain.usecase.user.GetLocalProfile;
import com.ixretra.life.domain.usecase.user.GetLocalToken;
import com.ixretra.life.domain.usecase.user.LoadUserProfile;
import com.ixretra.life.domain.usecase.user.SaveUserProfile;
import com.ixretra.life.domain.usecase.user.UpdateUserProfile;
import com.ixretra.life.domain.utils.ApplicationUtils;
import com.ixretra.life.domain.utils.PushNotificationManager;
import com.ixretra.life.domain.utils.ValidationUtils;
import com.worklight.androidgap.api.WL;
import com.worklight.jsonstore.api.JSONStoreCollection;
import com.worklight.jsonstore.api.WLJSONStore;
import com.worklight.jsonstore.exceptions.JSONStoreException;
import com.worklight.wlclient.api.WLAuthorizationManager;
import com.worklight.wlclient.api.WLFailResponse;
import com.worklight.wlclient.api.WLLogoutResponseListener;
import com.worklight.wlclient.api.WLResourceRequest;
import com.worklight.wlclient.api.WLResponse;
import com.worklight.wlclient.api.WLResponseListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.URI;
import java.net.URISyntaxException;

import javax.inject.Inject;

import org.apache.commons.text.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in fields: the views found in initViews, the profile values copied from the
 * cached user in initData, and the injected use cases that the save chain and the logout handler
 * call.
 */
public class UpdateProfileActivity extends BaseActivity {

    private TextView tvUserName, tvFirstName, tvLastName, tvEmailId, tvMobileNo, tvcountryCode;
    private ProgressButton btnUpdateProfile;
    private ProgressButton btnLogOut;
    /**
     * Copied from the cached UserModel in initData. The validators later overwrite firstName,
     * lastName and mobilenumber with the current field text, while countryCode is sent unchanged
     * in the update request.
     */
    private String email, firstName, lastName, ecpToken, mobilenumber, countryCode;
    /**
     * Read from the user details and sent in the request under two keys; this class never changes
     * it.
     */
    private Boolean agreeToPromotions;
    /**
     * Error holders for the form: checkValidation treats a null error on each of these as that
     * field being valid.
     */
    private TextInputLayout firstNameLayout, lastNameLayout, phoneNumLayout;
    /**
     * Taken from the launching intent's isFromSupport extra, false when absent, and returned in
     * the result intent on logout.
     */
    private boolean isFromSupport;

    /**
     * Used only in initData to drop leading zeros from a stored number by parsing it as an int.
     */
    private Integer trimNumber;
    private String trimMobileNumber;
    /**
     * Set by validatePhoneNumOnCountry to the formatted number when the entry passes; the update
     * request sends the trimmed field text.
     */
    private String formattedPhoneNumber;
    /**
     * Region of the cached user; validatePhoneNumOnCountry compares it with the Indonesia string
     * resource to choose which phone rule applies.
     */
    private String region;

    /**
     * The injected fields are filled by the app component in onCreate, before any click handler
     * can run.
     */
    @Inject
    LoadUserProfile loadUserProfile;

    @Inject
    SaveUserProfile saveUserProfile;

    @Inject
    UpdateUserProfile updateUserProfile;

    @Inject
    PushNotificationManager pushNotificationManager;

    /**
     * The cached profile object from GetLocalProfile. The update flow writes the edited names,
     * number and country code into it before sending, and passes the same object to the save or
     * update use case.
     */
    UserModel userData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before setContentView and initData so the use case fields are set before
        // anything can use them.
        super.onCreate(savedInstanceState);
        ((Application) getApplication())
                .getAppComponent().inject(UpdateProfileActivity.this);

        setContentView(R.layout.activity_update_profile);

        // initViews must come first: it finds the views and attaches the watchers that initData's
        // setText calls then trigger.
        initViews();
        initData();

        Toolbar toolbarSupport = findViewById(R.id.appbar_updtPrfl);
        setSupportActionBar(toolbarSupport);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and set as the action bar's custom view; the default title is
        // hidden so only this layout shows.
        final View action_bar_view = inflater.inflate(R.layout.layout_appbar_with_settings, null);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setCustomView(action_bar_view);
        ((Toolbar) action_bar_view.getParent()).setContentInsetsAbsolute(0, 0);

        // Application context captured by the logout lambda for most JSONStore, EcpUtils and
        // notification service calls.
        Context context = getApplicationContext();

        View backBtn = findViewById(R.id.button_updtprofile_back);
        // Runs the superclass back handling and then finish without setting a result, unlike
        // logout, which returns code 2.
        backBtn.setOnClickListener((View v) -> {
            super.onBackPressed();
            finish();
        });

        // The button is only enabled while checkValidation accepts all fields, so this sends the
        // current field text as it stands.
        btnUpdateProfile.setOnClickListener(v -> {
                Analytics.getInstance().trackGoogleAnalyticsEvent(this, "Support_Profile", "Update_Profile", "Update Info");
                invokeAdapterForPrivacyPolicy();
        });

        // Runs on the main thread. Each cleanup step is isolated so that one failure doesn't stop
        // the rest, and goToRegion is called last to sign out and finish.
        btnLogOut.setOnClickListener(v -> {
                Analytics.getInstance().trackGoogleAnalyticsEvent(this, "Support_Profile", "Log_Out", "Log Out");
            btnLogOut.enableLoadingState();
            try {
                // Each key is removed in a separate editor and committed synchronously before the
                // next one.
                SharedPreferences pref = getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
                pref.edit().remove("blendertoken").commit();
                pref.edit().remove("ecpRegistrationObject").commit();
                pref.edit().remove("syncApplianceObject").commit();
            } catch (Exception e) {
                Log.d("debug", "shared pref error");
            }

            JSONObject jsonData = new JSONObject();
            try {
                // The payload carries only an empty logout key; the action name passed to
                // WL.sendActionToJS is what tells the web layer about the logout.
                jsonData.put("logout", "");
                WL.getInstance().sendActionToJS("logout", jsonData);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                // Each collection is cleared in its own try block. A null lookup is skipped and a
                // JSONStoreException is only logged, so later collections are still cleared.
                JSONStoreCollection user = WLJSONStore.getInstance(context).getCollectionByName("userData");
                if (user != null) {
                    user.clearCollection();
                }
            } catch (JSONStoreException jse) {
                Log.d("debug", "logout clearCollection error");
            }

            try {
                JSONStoreCollection profileUser = WLJSONStore.getInstance(context).getCollectionByName("userProfile");
                if (profileUser != null) {
                    profileUser.clearCollection();
                }
            } catch (JSONStoreException jse) {
                Log.d("debug", "logout clearCollection error");
            }


            try {
                JSONStoreCollection locateUsCardcollection = WLJSONStore.getInstance(context).getCollectionByName("locateUsCollection");
                if (locateUsCardcollection != null) {
                    locateUsCardcollection.clearCollection();
                }
                Log.d("LocateUsJSONStore", "logout clearCollection Success");
            } catch (JSONStoreException jse) {
                Log.d("LocateUsJSONStore", "logout clearCollection error");
            }

            try {
                JSONStoreCollection connectivityGuideCollectionCore = WLJSONStore.getInstance(context).getCollectionByName("connectivityGuideCollection");
                if (connectivityGuideCollectionCore != null) {
                    connectivityGuideCollectionCore.clearCollection();
                }
                Log.d("ConnectivityGuideJSONStore", "logout clearCollection Success");
            } catch (JSONStoreException jse) {
                Log.d("ConnectivityGuideJSONStore", "logout clearCollection error");
            }

            try {
                JSONStoreCollection serviceCardcollection = WLJSONStore.getInstance(context).getCollectionByName("serviceCardCollection");
                if (serviceCardcollection != null) {
                    serviceCardcollection.clearCollection();
                }
                Log.d("ServiceCardJSONStore", "logout clearCollection Success");
            } catch (JSONStoreException jse) {
                Log.d("ServiceCardJSONStore", "logout clearCollection error");
            }

            try {
                JSONStoreCollection contactUsCollection = WLJSONStore.getInstance(context).getCollectionByName("contactUsCollection");
                if (contactUsCollection != null) {
                    contactUsCollection.clearCollection();
                }
                Log.d("ContactUsJSONStore", "logout clearCollection Success");
            } catch (JSONStoreException jse) {
                Log.d("ContactUsJSONStore", "logout clearCollection error");
            }

            try {
                JSONStoreCollection bookServiceCollection = WLJSONStore.getInstance(context).getCollectionByName("bookServiceCollection");
                if (bookServiceCollection != null) {
                    bookServiceCollection.clearCollection();
                }
                Log.d("BookServiceJSONStore", "logout clearCollection Success");
            } catch (JSONStoreException jse) {
                Log.d("BookServiceJSONStore", "logout clearCollection error");
            }

            try {
                // This clear and the next two pass the activity rather than the application
                // context to WLJSONStore.getInstance.
                JSONStoreCollection discoverProductsCollection = WLJSONStore.getInstance(this).getCollectionByName("discoverProductsCollection");
                if (discoverProductsCollection != null) {
                    discoverProductsCollection.clearCollection();
                }
                Log.d("DiscoverProductsJSONStore", "logout clearCollection Success");
            } catch (JSONStoreException jse) {
                Log.d("DiscoverProductsJSONStore", "logout clearCollection error");
            }

            try {
                JSONStoreCollection exploreProductsCollection = WLJSONStore.getInstance(this).getCollectionByName("exploreApplianceContentCollection");
                if (exploreProductsCollection != null) {
                    exploreProductsCollection.clearCollection();
                }
                Log.d("ExploreProductsJSONStore", "logout clearCollection Success");
            } catch (JSONStoreException jse) {
                Log.d("ExploreProductsJSONStore", "logout clearCollection error");
            }

            try {
                JSONStoreCollection weatherSuggetionCollection = WLJSONStore.getInstance(this).getCollectionByName("weatherSuggestionCollection");
                if (weatherSuggetionCollection != null) {
                    weatherSuggetionCollection.clearCollection();
                }
                Log.d("SaveWeatherSuggestionJSONStoreData", " JSONStore clearCollection Success");
            } catch (JSONStoreException jse) {
                Log.d("SaveWeatherSuggestionJSONStoreData", " JSONStore clearCollection error");
            }

            try {
                JSONStoreCollection taskManager = WLJSONStore.getInstance(context).getCollectionByName("taskManagerCollection");
                if (taskManager != null) {
                    taskManager.clearCollection();
                }
                Log.d("taskManagerJSONStore", "logout clearCollection Success");
            } catch (JSONStoreException jse) {
                Log.d("taskManagerJSONStore", "logout clearCollection error");
            }

            // The shared static activity lists are emptied here without null checks; goToRegion's
            // success path clears two of them again with null checks.
            EcpUtils.globalActivityList.clear();
            EcpUtils.globalOTAActivityCardList.clear();
            EcpUtils.globalUpcomingActivityList.clear();
            EcpUtils.globalStateSuggestionActivityList.clear();

            try {
                // The delta collection is cleared after the static lists, in the same
                // log-and-continue style as the other collections.
                JSONStoreCollection delta = WLJSONStore.getInstance(context).getCollectionByName("deltaCollection");
                if (delta != null) {
                    delta.clearCollection();
                }
            } catch (JSONStoreException jse) {
                Log.d("debug", "logout clearCollection error");
            }

            //clear the ecp QR code connectivity status map
            EcpUtils.Instance(context).clearConnectivityMapData();

            // clear the ecp QR code Ota status map
            EcpUtils.Instance(context).clearApplianceOTAStatusMap();

            // clear ecp appliance list from server cached
            EcpUtils.Instance(context).clearEcpApplianceList();

            // clear remove appliance info
            EcpUtils.setEcpQRScanAppliance(null);

            // Asks the push manager to unregister, passing the action name and no extra data.
            pushNotificationManager.initPushNotification(getApplicationContext(), "unregister_bluemix_push", null);

            // Removes every notification this app has posted, so none remain in the tray after
            // logout.
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                Log.d("PushNotification", " Notification tray cleared on logout");
                notificationManager.cancelAll();
            }

            // These keys are overwritten with empty strings rather than removed, unlike the three
            // removed at the start; apply writes them asynchronously.
            SharedPreferences prefsHome = getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
            SharedPreferences.Editor editorHome = prefsHome.edit();
            editorHome.putString("appGuid", "");
            editorHome.putString("clientSecret", "");
            editorHome.putString("ecpUserId", "");
            editorHome.putString("PENDING_APPLIANCE_PREF", "");
            editorHome.putString("temperature", "");
            editorHome.putString("phrase", "");
            editorHome.putString("airQualityCategory", "");
            editorHome.apply();

            // Background cleanup when the user has Asir appliances
            UserModel userModel = GetLocalProfile.Instance().getUser();
            // The profile is read here, before goToRegion's success callback sets it to null. The
            // call with the user's id runs on a new thread only when a cached profile exists and
            // reports Asir appliances, so the handler goes on to goToRegion without waiting for
            // it.
            if (userModel != null && userModel.isHasAsirAppliances()) {
                Thread wifiThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        AsirBLEInterface.Instance().DeleteAllKeysPacket(context, userModel.getId(), true);
                    }
                });
                wifiThread.start();
            }

            // The post runs after this click handler returns, which can be before the sign-out
            // callback arrives.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(() -> btnLogOut.disableLoadingState());

            // Sign-out is the last step; the activity finishes only from its callback.
            goToRegion();
        });
    }

    @Override
    protected void onResume() {
        // Reports the screen view on every resume, so coming back to this screen counts as another
        // view.
        super.onResume();
        Analytics.getInstance().trackGoogleAnalyticsScreenEvent(this, "SUPPORT - PROFILE", UpdateProfileActivity.class.getSimpleName());
    }

    /**
     * The watchers are attached here, before initData fills the fields, so the initial setText
     * calls already run validation.
     */
    private void initViews() {
        tvUserName = findViewById(R.id.textview_usnername_profile);
        tvFirstName = findViewById(R.id.update_firstname);
        tvLastName = findViewById(R.id.update_lastname);
        tvEmailId = findViewById(R.id.textview_useremail_profile);
        tvMobileNo = findViewById(R.id.update_MobileNo);
        tvcountryCode = findViewById(R.id.update_CountryCode);
        btnUpdateProfile = findViewById(R.id.button_update_profile);
        btnLogOut = (ProgressButton) findViewById(R.id.button_logout);
        firstNameLayout = (TextInputLayout) findViewById(R.id.firstname);
        lastNameLayout = (TextInputLayout) findViewById(R.id.lastname);
        phoneNumLayout = (TextInputLayout) findViewById(R.id.phone_num_layout);
        tvMobileNo.addTextChangedListener(mWatcher);
        tvLastName.addTextChangedListener(LastNameEditTextWatcher);
        tvFirstName.addTextChangedListener(editTextWatcher);
    }

    /**
     * Stores the raw text in lastName. Empty text gets the resource message. Non-empty text that
     * ValidationUtils.validateName rejects gets a fixed message. Otherwise the error is cleared,
     * and checkValidation reads that as valid.
     */
    private void validateLastName() {
        // Check if total number of of characters in the lastname field is more than zero.
        lastName = tvLastName.getText().toString();
        if (TextUtils.isEmpty(lastName)) {
            lastNameLayout.setError(getResources().getString(R.string.please_enter_lastName));
            lastNameLayout.setErrorTextAppearance(R.style.error_appearance);
        } else {
            if (!ValidationUtils.validateName(tvLastName.getText().toString())) {
                lastNameLayout.setError("Please enter a valid last name");
                lastNameLayout.setErrorTextAppearance(R.style.error_appearance);
            } else {
                lastNameLayout.setError(null);
            }
        }
    }

    /**
     * Same rule as validateLastName for the first name: empty, rejected by validateName, or
     * cleared error, with the raw text stored in firstName.
     */
    private void validateFirstName() {
        // Check if total number of of characters in the firstname field is more than zero.
        firstName = tvFirstName.getText().toString();
        if (TextUtils.isEmpty(firstName)) {
            firstNameLayout.setError(getResources().getString(R.string.please_enter_firstName));
            firstNameLayout.setErrorTextAppearance(R.style.error_appearance);
        } else {
            if (!ValidationUtils.validateName(tvFirstName.getText().toString())) {
                firstNameLayout.setError("Please enter a valid first name");
                firstNameLayout.setErrorTextAppearance(R.style.error_appearance);
            } else {
                firstNameLayout.setError(null);
            }
        }
    }

    /**
     * A leading space empties the whole field, not just the space: " Ann" becomes "". The setText
     * call fires the watchers again, and the second pass sees no leading space, so it stops. Both
     * fields are checked whichever one changed.
     */
    private void checkForSpaceAsFirstChar() {
        // Check if the field firstname or lastname starts with a space
        if (tvFirstName.getText().toString().startsWith(" "))
            tvFirstName.setText("");
        if (tvLastName.getText().toString().startsWith(" "))
            tvLastName.setText("");
    }

    /**
     * First-name watcher. It validates in both onTextChanged and afterTextChanged, and the later
     * pass runs after the leading-space check may have emptied a field.
     */
    TextWatcher editTextWatcher = new TextWatcher() {

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            validateFirstName();
            checkValidation();
        }

        public void afterTextChanged(Editable s) {
            checkForSpaceAsFirstChar();
            validateFirstName();
            checkValidation();
        }
    };

    /**
     * Last-name watcher, mirroring the first-name watcher but running validateLastName.
     */
    TextWatcher LastNameEditTextWatcher = new TextWatcher() {

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            validateLastName();
            checkValidation();
        }

        public void afterTextChanged(Editable s) {
            checkForSpaceAsFirstChar();
            validateLastName();
            checkValidation();
        }
    };

    /**
     * When GetLocalProfile has no user, the fields stay empty, the profile values stay null and
     * the button keeps its layout state.
     */
    private void initData() {
        isFromSupport = getIntent().getBooleanExtra("isFromSupport",false);
        userData = GetLocalProfile.Instance().getUser();
        if (userData != null) {
            email = userData.getUserDetails().getEmailAddress();
            firstName = userData.getUserDetails().getFirstName();
            lastName = userData.getUserDetails().getLastName();
            ecpToken = userData.getEcpAuthToken();
            mobilenumber = userData.getUserDetails().getMobileNo();
            countryCode = userData.getCountryCode();
            region = userData.getRegion();
            agreeToPromotions = userData.getUserDetails().getAgreeToPromotion();
            // tvUserName shows both names joined by a space, while the editable fields get them
            // separately.
            Log.d("requireddata", email + "," + firstName + "," + lastName + "," + mobilenumber + countryCode);
            tvUserName.setText(firstName + " " + lastName);
            tvEmailId.setText(email);
            tvFirstName.setText(firstName);
            tvLastName.setText(lastName);
            // Only non-empty values other than the literal "null" are shown. Parsing as int drops
            // leading zeros, so "0812345" shows as "812345". "081234567890" overflows an int, and
            // a value with a dash fails to parse, so both show exactly as stored.
            if (!"null".equals(mobilenumber) && !"".equals(mobilenumber)) {
                try {
                    trimNumber = Integer.parseInt(mobilenumber);
                    trimMobileNumber = String.valueOf(trimNumber);
                    tvMobileNo.setText(trimMobileNumber);
                } catch (NumberFormatException e) {
                    tvMobileNo.setText(mobilenumber);
                }
            }
            tvcountryCode.setText(countryCode);
            // Disabled last because the setText calls above fire the watchers, which may have
            // enabled the button; the form starts locked until the user edits a field.
            btnUpdateProfile.setEnabled(false);
        }
    }

    private void disableProgressBar() {
        // Posted to the main looper because it is called from network and Rx callbacks, and the
        // view must be changed on the UI thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> {
            btnUpdateProfile.disableLoadingState();
        });
    }

    private void showToastMessage(String msg) {
        // Uses runOnUiThread for the same reason: callers include the WL listeners and the Rx
        // consumers.
        runOnUiThread(() -> Toast.makeText(UpdateProfileActivity.this, msg, Toast.LENGTH_LONG).show());
    }

    private void goToRegion() {
        // Signs out of the "UserLogin" scope. On success, and after an error toast on failure, it
        // clears the cached activity lists and both in-memory profiles, then finishes with result
        // code 2. The caller also gets isFromSupport=true when the screen was opened with that extra.
        WLAuthorizationManager.getInstance().logout("UserLogin", new WLLogoutResponseListener() {

            @Override
            public void onSuccess() {
                // These static lists are null-checked before clearing; localizationProfileList is
                // cleared only here.
                if (EcpUtils.globalActivityList != null) {
                    EcpUtils.globalActivityList.clear();
                }
                if (EcpUtils.globalUpcomingActivityList != null) {
                    EcpUtils.globalUpcomingActivityList.clear();
                }
                if (EcpUtils.localizationProfileList != null) {
                    EcpUtils.localizationProfileList.clear();
                }
                // Both in-memory profiles are set to null once the server sign-out has answered.
                GetLocalProfile.Instance().setUser(null);
                GetDeltaProfile.Instance().setUser(null);

                // Result code 2 reports the sign-out to the caller, and the extra is added only
                // when the screen was opened from support.
                if(isFromSupport){
                    Intent supportIntent = new Intent();
                    supportIntent.putExtra("isFromSupport",true);
                    setResult(2, supportIntent);
                }else{
                    setResult(2);
                }
                finish();
            }

            @Override
            public void onFailure(WLFailResponse failResponse) {
                showToastMessage(getResources().getString(R.string.error_subTitle));
                onSuccess();
            }
        });
    }

    private void invokeAdapterForPrivacyPolicy() {
        // The loading state must be turned off on every path: failure does it below, and success
        // leaves it to the end of updateJSONStoreData's chain.
        btnUpdateProfile.enableLoadingState();
        Log.d("debug", "updateProfileAdapter");
        // The challenge handler is registered before the request, and its isSessionTimedOut flag
        // is read in onFailure.
        UserLoginChallengeHandler.createAndRegister();
        WLResourceRequest request = null;
        URI adapterPath = null;
        try {
            // A relative adapter path, resolved by the WL client against its configured server.
            adapterPath = new URI("adapters/CloudantAdapter/updateConsumerProfile");
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        request = new WLResourceRequest(adapterPath, WLResourceRequest.POST);
        request.addHeader("Accept", "application/json");
        request.addHeader("Content-Type", "application/json");
        JSONObject json = new JSONObject();
        try {
            json.put("applicationType", "elux");
            // The session token comes from GetLocalToken, not from the ecpToken field.
            json.put("token", GetLocalToken.Instance().getUserSession().getAuthToken());
            // Names are trimmed and Java-escaped for the request, so a tab typed inside a name is
            // sent as backslash-t. The local model below keeps the trimmed, unescaped text.
            json.put("firstName", StringEscapeUtils.escapeJava(tvFirstName.getText().toString().trim()));
            json.put("lastName", StringEscapeUtils.escapeJava(tvLastName.getText().toString().trim()));
            json.put("mobileNo", tvMobileNo.getText().toString().trim());
            json.put("optIn", agreeToPromotions);
            json.put("agreeToPromotion", agreeToPromotions);
            json.put("countryCode", countryCode);
            // The cached model is changed before the server answers, so it holds the new values
            // even when the request fails.
            userData.getUserDetails().setFirstName(tvFirstName.getText().toString().trim());
            userData.getUserDetails().setLastName(tvLastName.getText().toString().trim());
            userData.getUserDetails().setMobileNo(tvMobileNo.getText().toString().trim());
            userData.setCountryCode(countryCode);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // send is asynchronous. The listener either runs the local store refresh or handles the
        // failure.
        request.send(json, new WLResponseListener() {
            @Override
            public void onSuccess(WLResponse wlResponse) {
                Log.d("Success", wlResponse.getResponseText());

                JSONObject jsonResponse = new JSONObject();
                SharedPreferences prefs = getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                // Only the first name is copied into shared preferences, and commit writes it
                // synchronously.
                editor.putString("firstName", tvFirstName.getText().toString().trim());
                editor.commit();

                // The header name changes on the UI thread, built from the same trimmed field text
                // that was sent.
                runOnUiThread(() -> tvUserName.setText(tvFirstName.getText().toString().trim() + " " + tvLastName.getText().toString().trim()));

                try {
                    // The response is parsed only for logging. The local store refresh runs
                    // whether or not the body parses as JSON.
                    JSONObject jsonObj_ = new JSONObject(wlResponse.getResponseText());
                    Log.d("ProfileSuccessResponse", String.valueOf(jsonObj_));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The loading state stays on until the store refresh chain reaches one of its
                // final callbacks.
                updateJSONStoreData();
            }

            @Override
            public void onFailure(WLFailResponse wlFailResponse) {
                disableProgressBar();
                // When the challenge handler flagged a session timeout, the user goes through the
                // app-wide logout on the UI thread instead of seeing an error toast.
                if(UserLoginChallengeHandler.isSessionTimedOut){
                    runOnUiThread(() -> ApplicationUtils.appLogout(getApplicationContext(), UpdateProfileActivity.this));
                } else {
                    showToastMessage(getResources().getString(R.string.error_subTitle));
                }
            }
        });

    }

    private void updateJSONStoreData() {
        // Refreshes the JSONStore copy of userData in three steps: load, then update or save, then
        // load again. Every branch, success or failure, ends by turning off the loading state and
        // showing the profile_update_success message.
        loadUserProfile.create(LoadUserProfile.Input.initialize(getApplicationContext()))
                .observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<UserModel>() {
                    @Override
                    protected void succeed(UserModel userModel) {
                      // The static LoadUserProfile.documentId, read after the first load
                      // completes, picks the branch: non-null goes to update, null goes to save.
                      if(LoadUserProfile.documentId != null) {
                          updateUserProfile.create(UpdateUserProfile.Input.initialize(getApplicationContext(), userData))
                                  .observeOn(Schedulers.io())
                                  .subscribeOn(AndroidSchedulers.mainThread())
                                  .subscribe(new ResultConsumer<Boolean>() {
                                      @Override
                                      protected void succeed(Boolean res) {
                                          Log.d("updateUserProfile: ", "res- " + res.toString());

                                          // Reload after the update; its success and failure
                                          // callbacks differ only in what they log.
                                          loadUserProfile.create(LoadUserProfile.Input.initialize(getApplicationContext()))
                                                  .observeOn(Schedulers.io())
                                                  .subscribeOn(AndroidSchedulers.mainThread())
                                                  .subscribe(new ResultConsumer<UserModel>() {
                                                      @Override
                                                      protected void succeed(UserModel userModel) {
                                                          Log.d("updateUserProfile: ", " succ loadUserProfile res- " + userModel.toString());
                                                          disableProgressBar();
                                                          showToastMessage(getResources().getString(R.string.profile_update_success));
                                                      }

                                                      @Override
                                                      protected void fail(Result.Error error) {
                                                          Log.d("updateUserProfile: ", "succ loadUserProfile err- " + error.toString());
                                                          disableProgressBar();
                                                          showToastMessage(getResources().getString(R.string.profile_update_success));
                                                      }
                                                  });
                                      }

                                      @Override
                                      protected void fail(Result.Error err) {
                                          Log.d("updateUserProfile: ", "err- " + err.toString());
                                          disableProgressBar();
                                          showToastMessage(getResources().getString(R.string.profile_update_success));
                                      }
                                  });
                      } else {
                          // Save branch, used when no documentId was set by the load. It passes
                          // the same edited userData and reloads afterwards, in the same pattern
                          // as the update branch.
                          saveUserProfile.create(SaveUserProfile.Input.initialize(getApplicationContext(), userData))
                                  .observeOn(Schedulers.io())
                                  .subscribeOn(AndroidSchedulers.mainThread())
                                  .subscribe(new ResultConsumer<Boolean>() {
                                      @Override
                                      protected void succeed(Boolean res) {
                                          Log.d("saveUserProfile: ", "res- " + res.toString());

                                          // Reload after the save; both outcomes end the loading
                                          // state and show the same message.
                                          loadUserProfile.create(LoadUserProfile.Input.initialize(getApplicationContext()))
                                                  .observeOn(Schedulers.io())
                                                  .subscribeOn(AndroidSchedulers.mainThread())
                                                  .subscribe(new ResultConsumer<UserModel>() {
                                                      @Override
                                                      protected void succeed(UserModel userModel) {
                                                          Log.d("saveUserProfile: ", " succ loadUserProfile res- " + userModel.toString());
                                                          disableProgressBar();
                                                          showToastMessage(getResources().getString(R.string.profile_update_success));
                                                      }

                                                      @Override
                                                      protected void fail(Result.Error error) {
                                                          Log.d("saveUserProfile: ", "succ loadUserProfile err- " + error.toString());
                                                          disableProgressBar();
                                                          showToastMessage(getResources().getString(R.string.profile_update_success));
                                                      }
                                                  });
                                      }

                                      @Override
                                      protected void fail(Result.Error err) {
                                          Log.d("saveUserProfile: ", "err- " + err.toString());
                                          disableProgressBar();
                                          showToastMessage(getResources().getString(R.string.profile_update_success));
                                      }
                                  });
                      }


                    }

                    @Override
                    protected void fail(Result.Error error) {
                        Log.d("loadUserProfile: ", "err- " + error.toString());
                        disableProgressBar();
                        showToastMessage(getResources().getString(R.string.profile_update_success));
                    }
                });
    }

    /**
     * Stores the raw text in mobilenumber. An empty field gets its error on the TextView itself
     * and a red tint, and phoneNumLayout keeps any earlier error. checkValidation then fails on
     * the empty text alone.
     */
    private void validatePhoneNum() {
        // Check if phone number field is emty.
        mobilenumber = tvMobileNo.getText().toString();
        if (TextUtils.isEmpty(mobilenumber)) {
            tvMobileNo.setError(getResources().getString(R.string.please_enter_phoneNum));
            tvMobileNo.setBackgroundTintList(ColorStateList.valueOf(Color.RED));
        } else {
            validatePhoneNumOnCountry();
        }
        checkValidation();
    }

    /**
     * For Indonesia only the length is checked: 8 to 12 characters pass, so a 9-character entry is
     * accepted and a 7-character one is rejected. Other regions defer to
     * ValidationUtils.isValidPhoneNumber. A pass stores the formatted number, restores the primary
     * tint and clears phoneNumLayout's error.
     */
    private void validatePhoneNumOnCountry() {
        if (region.equals(getString(R.string.indonesia))) {
            int phoneLength = tvMobileNo.getText().length();
            if (phoneLength >= 8 && phoneLength <= 12) {
                formattedPhoneNumber = ValidationUtils.formatIndonesianNumber(tvMobileNo.getText()).toString();
                tvMobileNo.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
                phoneNumLayout.setError(null);
                Log.d("Phone Number", formattedPhoneNumber);
            } else {
                tvMobileNo.setBackgroundTintList(ColorStateList.valueOf(Color.RED));
                phoneNumLayout.setError(getResources().getString(R.string.enter_valid_phoneNum));
                phoneNumLayout.setErrorTextAppearance(R.style.error_appearance);
            }
        } else {
            if (!ValidationUtils.isValidPhoneNumber(tvMobileNo.getText())) {
                tvMobileNo.setBackgroundTintList(ColorStateList.valueOf(Color.RED));
                phoneNumLayout.setError(getResources().getString(R.string.enter_valid_phoneNum));
                phoneNumLayout.setErrorTextAppearance(R.style.error_appearance);
            } else {
                formattedPhoneNumber = ValidationUtils.formatNumber(tvMobileNo.getText()).toString();
                tvMobileNo.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
                phoneNumLayout.setError(null);
            }
        }
        // checkValidation only recomputes the button state, so the repeated calls from
        // validatePhoneNum and the watcher give the same result.
        checkValidation();
    }

    /**
     * Phone watcher. Unlike the name watchers, it does not check for a leading space.
     */
    TextWatcher mWatcher = new TextWatcher() {

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            validatePhoneNum();
            checkValidation();
        }

        public void afterTextChanged(Editable s) {
            validatePhoneNum();
            checkValidation();
        }
    };

    /**
     * Enabled only when all three fields have text and none of the three layouts holds an error.
     * For example, valid names with an empty phone field leave the button disabled.
     */
    private void checkValidation() {
        // Check if all the fields in the update profile form are valid.
        if (!TextUtils.isEmpty(tvMobileNo.getText()) &&
                !TextUtils.isEmpty(tvFirstName.getText()) &&
                !TextUtils.isEmpty(tvLastName.getText()) &&
                phoneNumLayout.getError() == null &&
                firstNameLayout.getError() == null &&
                lastNameLayout.getError() == null) {
            btnUpdateProfile.setEnabled(true);
        } else {
            btnUpdateProfile.setEnabled(false);
        }
    }
}
