/*
 * Shows the terms of use from a use case and, when the user accepts, registers the account and
 * signs in before opening the home screen. onCreate sets up the views, reads sign-up data from the
 * launching intent and shared preferences, and then requests the policy text. Accepting starts a
 * chain of asynchronous use cases. It creates the account, then either fetches the profile
 * directly for Facebook sign-ups or first logs in, gets a session token and saves the user, and
 * finally fetches the profile and opens home. Results arrive on an io thread, so each UI change is
 * posted to the main thread.
 */
package com.ixretra.life.app.termsConditions;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixretra.life.app.Application;
import com.ixretra.life.app.base.BaseActivity;
import com.ixretra.life.app.homePage.HomePageActivity;
import com.ixretra.life.app.privacyPolicy.PrivacyPolicyActivity;
import com.ixretra.life.connectivity.utils.AsirUtils;
import com.ixretra.life.data.analytics.Analytics;
import com.ixretra.life.data.utils.BCrypt;
import com.ixretra.life.data.utils.ProgressButton;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.core.Empty;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.core.ResultConsumer;
import com.ixretra.life.domain.model.Appliances;
import com.ixretra.life.domain.model.Request.TermsConditionsRequest;
import com.ixretra.life.domain.model.Response.AsirAccessTokenResponse;
import com.ixretra.life.domain.model.Response.CreateAccountResponse;
import com.ixretra.life.domain.model.Response.TermsConditionsResponse;
import com.ixretra.life.domain.model.UserCredentials;
import com.ixretra.life.domain.model.UserDetails;
import com.ixretra.life.domain.model.UserGetTokenInfo;
import com.ixretra.life.domain.model.UserModel;
import com.ixretra.life.domain.model.UserRegistrationModel;
import com.ixretra.life.domain.model.UserSession;
import com.ixretra.life.domain.usecase.user.CreateAccount;
import com.ixretra.life.domain.usecase.user.GetAsirAccessToken;
import com.ixretra.life.domain.usecase.user.GetLocalToken;
import com.ixretra.life.domain.usecase.user.GetTermsConditionsAndPrivacyPolicy;
import com.ixretra.life.domain.usecase.user.GetUserProfile;
import com.ixretra.life.domain.usecase.user.GetUserSessionToken;
import com.ixretra.life.domain.usecase.user.LoginUser;
import com.ixretra.life.domain.usecase.user.SaveUser;
import com.ixretra.life.domain.utils.ApplicationUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import org.apache.commons.text.StringEscapeUtils;
import org.json.JSONArray;

/**
 * Keeps the sign-up values as fields so each later step in the chain can read them without passing
 * them along.
 */
public class TermsConditionsActivity extends BaseActivity {

   /**
    * Brand and policy type sent with the terms request; together they select the terms-of-use
    * text.
    */
   private static final String BRAND_TYPE = "elux";
   private static final String POLICY_TYPE = "terms_of_use";
   private Toolbar toolbar;
   private AppCompatTextView tvTermsConditions, tvPrivacyPolicy;
   private ProgressButton btnTermsConditions;
   /**
    * Filled once by initGetData and initViews; ecpToken is derived there from hashedPassword and
    * goes both into the registration model and to the home screen.
    */
   private String email, hashedPassword, ecpToken, hashedSecurityAnswer, securityAns, countryCode,
           phoneNum, fname, lname, fbid, deviceId, langCode, regionCode, region, sessionpassword;
   private int securityQuestionId;
   /**
    * Captured once in initViews, so the created, last-usage and last-login dates of one
    * registration all carry the same instant.
    */
   private Date currentDate;
   private TextView tvalertTitle, tvalertSubTitle, tvScrollText;
   /**
    * Written by each failure handler just before it posts showDialog; the posted lambda reads them
    * when it runs, so a later failure that writes them first changes what an earlier dialog shows.
    */
   private String Title, SubTitle;
   private boolean isFromFacebookLogin, agreeToPromotion;
   private LinearLayout layoutTerms;
   private Context context;
   /**
    * Set in initViews from the intent and read by initGetData, which is why initViews must run
    * first.
    */
   private boolean isFromSettings;

   /**
    * The use cases below stay unset until onCreate calls inject on the app component.
    */
   @Inject
   CreateAccount createAccount;

   @Inject
   LoginUser loginUser;

   @Inject
   GetUserSessionToken getUserSessionToken;

   @Inject
   GetUserProfile getUserProfile;

   @Inject
   GetAsirAccessToken getAsirAccessToken;

   @Inject
   GetTermsConditionsAndPrivacyPolicy getTermsConditions;

   @Inject
   SaveUser saveUser;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The application context outlives this activity; it is used for the package version lookup
      // and for the save-user request.
      this.context = getApplicationContext();
      ((Application) getApplication()). getAppComponent().inject(this);
      setContentView(R.layout.activity_terms_conditions);
      // Order matters: initViews sets isFromSettings, which initGetData reads, and initGetData
      // loads regionCode and langCode, which the terms request needs.
      initViews();
      initGetData();
      invokTermsConditionsAdapter();
      tvPrivacyPolicy.setOnClickListener(v -> goToPolicy());
      // Tapping accept starts the registration chain; the button is hidden when the screen is
      // opened from settings, so that path never registers.
      btnTermsConditions.setOnClickListener(v -> invokecreateAccountAdapter());
   }

   @Override
   protected void onResume() {
      super.onResume();
      // Sends a screen view each time the screen returns to the foreground, not only when it is
      // first created.
      Analytics.getInstance().trackGoogleAnalyticsScreenEvent(
              this, "APP SETTINGS - TERMS & CONDITIONS",
              TermsConditionsActivity.class.getSimpleName());
   }

   /**
    * Requests the terms text for the saved region and language and hands non-null content to
    * bindResponse; a failure shows the generic error dialog.
    */
   private void invokTermsConditionsAdapter() {
      TermsConditionsRequest request = new TermsConditionsRequest();
      request.setBrand(BRAND_TYPE);
      request.setPolicyType(POLICY_TYPE);
      // Region "in" in any letter case, for example "IN", is sent as "sg"; every other code is
      // sent unchanged.
      request.setRegion(regionCode.equalsIgnoreCase("in") ? "sg" : regionCode);
      request.setLanguage(langCode);
      // Callbacks of this chain run on an io thread, so succeed and fail must not touch views
      // directly.
      getTermsConditions.create(GetTermsConditionsAndPrivacyPolicy.Input.initialize(request))
              .observeOn(Schedulers.io())
              .subscribeOn(AndroidSchedulers.mainThread())
              .subscribe(new ResultConsumer<TermsConditionsResponse>() {
                 @Override
                 protected void succeed(TermsConditionsResponse data) {
                    String content = data.getContent();
                    // With null content the views are left as they are and no dialog appears.
                    if (content != null) {
                       bindResponse(content);
                    }
                 }

                 @Override
                 protected void fail(Result.Error error) {
                    Title = getString(R.string.error_title);
                    SubTitle = getString(R.string.error_subTitle);
                    // Posted to the UI thread because this callback runs on an io thread.
                    TermsConditionsActivity.this.runOnUiThread(() -> showDialog(Title, SubTitle));
                 }
              });
   }

   /**
    * Renders the HTML content as spannable text and shows the terms layout; posting to the main
    * looper keeps these view updates off the io thread the response arrived on.
    */
   private void bindResponse(String content) {
      new Handler(Looper.getMainLooper()).post(new Runnable() {
         @Override
         public void run() {
            tvTermsConditions.setText(Html.fromHtml(content), TextView.BufferType.SPANNABLE);
            if (content != null) {
               layoutTerms.setVisibility(View.VISIBLE);
            } else {
               layoutTerms.setVisibility(View.GONE);
            }
         }
      });
   }

   /**
    * Copies sign-up data from the launching intent and region settings from the private
    * "SharedPreferences" file into fields; every later step reads these fields.
    */
   private void initGetData() {
      email = getIntent().getStringExtra("email");
      sessionpassword = getIntent().getStringExtra("sessionpassword");
      hashedPassword = getIntent().getStringExtra("hashedPassword");
      // The suffix "N" is appended before hashing with a fixed salt string; a null hashedPassword
      // turns into the text "nullN" through string concatenation.
      ecpToken = BCrypt.hashpw(hashedPassword  +"N", "$2a$08$b0MHMsT3cgDHJAfhfnNVgv");
      // Missing extras default to question id 0 and to agreeing to promotion (true).
      securityQuestionId = getIntent().getIntExtra("SecurityQuestionId", 0);
      hashedSecurityAnswer = getIntent().getStringExtra("hashedSecurityAns");
      countryCode = getIntent().getStringExtra("countryCode");
      fname = getIntent().getStringExtra("fname");
      lname = getIntent().getStringExtra("lname");
      phoneNum = getIntent().getStringExtra("phoneNum");
      agreeToPromotion = getIntent().getBooleanExtra("agreeToPromotion", true);
      Log.d("agreeToPromotion", String.valueOf(agreeToPromotion));
      fbid = getIntent().getStringExtra("fbid");
      SharedPreferences sharedPreferences = this.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
      // These keys are null when they were never saved; regionCode and langCode feed both the
      // terms request and the registration.
      regionCode = sharedPreferences.getString("RegionCode", null);
      langCode = sharedPreferences.getString("LangCode", null);
      region = sharedPreferences.getString("SelectedRegion", null);
      // When opened from settings, the stored first name replaces the intent's value, so the write
      // below stores it back unchanged.
      if (isFromSettings) {
         fname = sharedPreferences.getString("firstName", null);
      }
      // commit writes synchronously; Android treats putString with a null value as removing the
      // key.
      SharedPreferences.Editor editor = sharedPreferences.edit();
      editor.putString("firstName",fname);
      editor.commit();
   }

   /**
    * Binds views, sets up the toolbar and its fonts, and reads the device id and the two entry
    * flags from the intent.
    */
   private void initViews() {
      toolbar = (Toolbar) findViewById(R.id.toolbar);
      tvTermsConditions = (AppCompatTextView) findViewById(R.id.tv_already_account);
      btnTermsConditions = (ProgressButton) findViewById(R.id.btn_terms_conditions);
      layoutTerms = (LinearLayout) findViewById(R.id.layout_terms);
      tvPrivacyPolicy = (AppCompatTextView) findViewById(R.id.tv_agree_terms);
      tvScrollText = (TextView) findViewById(R.id.tv_scoll_text);
      setSupportActionBar(toolbar);
      getSupportActionBar().setDisplayShowTitleEnabled(true);
      // The navigation icon only finishes this screen, returning to whichever screen launched it.
      toolbar.setNavigationOnClickListener((view -> finish() ));
      currentDate = Calendar.getInstance().getTime();
      Log.d("debug", "cametoterms");
      CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
      Typeface typeface = ResourcesCompat.getFont(this, R.font.electroluxsans_semibold);
      collapsingToolbarLayout.setCollapsedTitleTypeface(typeface);
      collapsingToolbarLayout.setExpandedTitleTypeface(typeface);
      // The device id is kept for the session-token request in getSessionToken.
      deviceId = ApplicationUtils.getDeviceUUID(this);
      // isFromFacebookLogin sets the credential flags and decides whether login is skipped after
      // the account is created.
      isFromFacebookLogin = getIntent().getBooleanExtra("isFromFacebookLogin", false);
      isFromSettings = getIntent().getBooleanExtra("isFromSettings", false);
      // Opened from settings, the screen only displays the terms: the accept button, the policy
      // link and the scroll hint are hidden.
      if (isFromSettings) {
         btnTermsConditions.setVisibility(View.GONE);
         tvPrivacyPolicy.setVisibility(View.GONE);
         tvScrollText.setVisibility(View.GONE);
      }

   }

   /**
    * Starts registration: it shows the button spinner, builds credentials and profile from the
    * fields, and sends both to CreateAccount.
    */
   private void invokecreateAccountAdapter() {
      enableProgressBar();
      UserCredentials userCredentials = setUserCredentials();
      UserRegistrationModel userRegistrationModel = setUserProfileData();
      createAccount.create(CreateAccount.Input.initialize(userCredentials, userRegistrationModel))
              .observeOn(Schedulers.io())
              .subscribeOn(AndroidSchedulers.mainThread())
              .subscribe(new ResultConsumer<CreateAccountResponse>() {
                 @Override
                 protected void succeed(CreateAccountResponse data) {
                    String UserDbStatus = data.getUserDbStatus();
                    // Only the exact status "Created" counts as success; any other status is shown
                    // as an existing user. On success the spinner keeps running until a later step
                    // fails or home opens.
                    if (UserDbStatus.equals("Created")) {
                       showToastMessage(getResources().getString(R.string.account_created_success));
                       // Facebook sign-ups skip the username/password login and go straight to the
                       // profile fetch; other users first log in and get a session token.
                       if (isFromFacebookLogin) {
                          userProfile();
                       } else
                       getSessionToken();
                    } else {
                       // The spinner is stopped before the dialog so the button can be tapped
                       // again.
                       disableProgressBar();
                       Title = getString(R.string.error_title);
                       SubTitle = getString(R.string.error_userExists);
                       TermsConditionsActivity.this.runOnUiThread(() -> showDialog(Title, SubTitle));
                    }
                 }

                 @Override
                 protected void fail(Result.Error error) {
                    disableProgressBar();
                    Log.d("debug", "error");
                    Title = getString(R.string.error_title);
                    SubTitle = getString(R.string.error_subTitle);
                    TermsConditionsActivity.this.runOnUiThread(() -> showDialog(Title, SubTitle));
                 }
              });
   }

   /**
    * Builds a dialog from the custom alert layout that cannot be cancelled from outside; the
    * negative button is hidden, so OK is the only way to close it.
    */
   private void showDialog(String Title, String SubTitle) {
      AlertDialog.Builder alert = new AlertDialog.Builder(this);
      alert.setCancelable(false);
      LayoutInflater layoutInflater = getLayoutInflater();
      final View customView = layoutInflater.inflate(R.layout.alert_dialog, null);
      alert.setView(customView);
      AlertDialog alertDialog = alert.create();
      alertDialog.show();
      // Views are looked up in customView, the inflated layout itself, so setting text after show
      // still reaches the displayed dialog.
      tvalertTitle = (TextView) customView.findViewById(R.id.title);
      tvalertSubTitle = (TextView) customView.findViewById(R.id.sub_title);
      tvalertTitle.setText(Title);
      tvalertSubTitle.setText(SubTitle);
      TextView tvPositiveBtn = (TextView) customView.findViewById(R.id.positive_button);
      tvPositiveBtn.setText(getResources().getString(R.string.OK));
      tvPositiveBtn.setOnClickListener((v) -> {
         alertDialog.dismiss();
      });
      TextView tvNegativeBtn = (TextView) customView.findViewById(R.id.negative_button);
      tvNegativeBtn.setVisibility(View.GONE);
   }

   /**
    * Posted to the main looper because this is called from io-thread callbacks as well as from the
    * click handler.
    */
   private void enableProgressBar() {
      new Handler(Looper.getMainLooper()).post(() -> btnTermsConditions.enableLoadingState());
   }

   /**
    * Posted to the main looper for the same reason, since only failure callbacks on the io thread
    * call it.
    */
   private void disableProgressBar() {
      new Handler(Looper.getMainLooper()).post(() -> btnTermsConditions.disableLoadingState());
   }

   /**
    * The toast is posted to the UI thread because the success callback that calls it runs on an io
    * thread.
    */
   private void showToastMessage(String msg) {
      TermsConditionsActivity.this.runOnUiThread(() ->
              Toast.makeText(TermsConditionsActivity.this, msg, Toast.LENGTH_LONG).show());
   }

   /**
    * Packs the email, hashed password, security question id and hashed answer; the Facebook flag
    * mirrors isFromFacebookLogin.
    */
   private UserCredentials setUserCredentials() {
      UserCredentials userCredentials = new UserCredentials();
      userCredentials.setEmailId(email);
      userCredentials.setPassword(hashedPassword);
      userCredentials.setSecurityQuestionId(securityQuestionId);
      userCredentials.setSecurityAnswer(hashedSecurityAnswer);
      if (isFromFacebookLogin) {
         userCredentials.setIsFacebookUser(true);
      } else {
         userCredentials.setIsFacebookUser(false);
      }

      return userCredentials;
   }

   /**
    * Builds the registration payload from the fields; optional fields not collected here are sent
    * as empty strings, and the appliance list starts empty.
    */
   private UserRegistrationModel setUserProfileData() {

      String version = "";
      // If the package lookup fails, the version stays as the empty string and registration still
      // goes ahead.
      try {
         version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
      } catch (PackageManager.NameNotFoundException e) {
         e.printStackTrace();
      }
      ArrayList<Appliances> registeredAppliances = new ArrayList<>();
      UserRegistrationModel userRegistrationModel = new UserRegistrationModel();
      if (isFromFacebookLogin) {
         userRegistrationModel.setIsFacebookUser(true);
      } else {
         userRegistrationModel.setIsFacebookUser(false);
      }
      userRegistrationModel.setElux(true);
      userRegistrationModel.setEmailId(email);
      userRegistrationModel.setRegion(regionCode);
      userRegistrationModel.setLanguage(langCode);
      userRegistrationModel.setAppPincode("");
      userRegistrationModel.setFingerPrintToken("");
      userRegistrationModel.setCountryCode(countryCode);
      userRegistrationModel.setRegisteredAppliances(registeredAppliances);
      // The user region sent here is the fixed value "AU" regardless of regionCode, which goes to
      // setRegion above.
      userRegistrationModel.setEcpUserRegion("AU");
      // String.valueOf on a Date uses Date.toString, so this is the device time zone's text form
      // rather than an ISO timestamp.
      userRegistrationModel.setCreatedDate(String.valueOf(currentDate));
      userRegistrationModel.setAppVersion(version);
      userRegistrationModel.setOsVersion("Android " + Build.VERSION.RELEASE);
      userRegistrationModel.setAuthToken("");
      UserDetails userDetails = new UserDetails();
      userDetails.setFirstName(StringEscapeUtils.escapeJava(fname));
      userDetails.setLastName(StringEscapeUtils.escapeJava(lname));
      userDetails.setMobileNo(phoneNum);
      userDetails.setAgreeToPromotion(agreeToPromotion);
      // The same promotion choice sets both agreeToPromotion and optIn.
      userDetails.setOptIn(agreeToPromotion);
      userDetails.setCity("");
      userDetails.setState("");
      // The country is the saved SelectedRegion value, not countryCode, which is set on the model
      // separately.
      userDetails.setCountry(region);
      userDetails.setEmailAddress(email);
      userDetails.setRegistrationDate("");
      userRegistrationModel.setUserDetails(userDetails);
      userRegistrationModel.setCity("");
      userRegistrationModel.setState("");
      userRegistrationModel.setLastSessionTimeoutDate("");
      userRegistrationModel.setLastAppUsageDate(String.valueOf(currentDate));
      userRegistrationModel.setLastUserLoginDate(String.valueOf(currentDate));
      // fbid is whatever the intent carried, and null when that extra was absent.
      userRegistrationModel.setEcpAuthToken(ecpToken);
      userRegistrationModel.setFbId(fbid);
      return userRegistrationModel;
   }

   /**
    * Runs the non-Facebook path after account creation. It logs in with sessionpassword, then
    * requests a session token with hashedPassword and device details, then saves the user and
    * fetches the profile.
    */
   private void getSessionToken() {
      loginUser.create(LoginUser.Input.withUsernameAndPassword(email, sessionpassword))
              .observeOn(Schedulers.io())
              .subscribeOn(AndroidSchedulers.mainThread())
              .subscribe(new ResultConsumer<Boolean>() {
                           @Override
                           protected void succeed(Boolean data) {
                              Log.d("Obs", "succeed");
                              // The token request identifies the device by manufacturer, model, OS
                              // release and the UUID read in initViews.
                              UserGetTokenInfo userGetTokenInfo = new UserGetTokenInfo();
                              userGetTokenInfo.setEmail(email);
                              userGetTokenInfo.setPassword(hashedPassword);
                              userGetTokenInfo.setApplicationType("elux");
                              userGetTokenInfo.setDeviceManufacturer(Build.MANUFACTURER);
                              userGetTokenInfo.setDeviceModel(Build.MODEL);
                              userGetTokenInfo.setDevicePlatform("Android");
                              userGetTokenInfo.setDeviceUuid(deviceId);
                              userGetTokenInfo.setDeviceVersion(Build.VERSION.RELEASE);
                              getUserSessionToken.create(userGetTokenInfo)
                                      .observeOn(Schedulers.io())
                                      .subscribeOn(AndroidSchedulers.mainThread())
                                      .subscribe(new ResultConsumer<UserSession>() {
                                         @Override
                                         protected void succeed(UserSession data) {
                                            Log.d("debug", "success");
                                            // The auth token comes from the GetLocalToken
                                            // singleton's session, not from the data argument of
                                            // this callback.
                                            saveUser.create(SaveUser.Input.initialize(
                                                    context, false, email, false,
                                                    GetLocalToken.Instance().getUserSession().getAuthToken(), false))
                                                    .observeOn(Schedulers.io())
                                                    .subscribeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new ResultConsumer<Boolean>() {
                                                       // A successful save needs no action here;
                                                       // userProfile has already been called below.
                                                       @Override
                                                       protected void succeed(Boolean data) {
                                                       }

                                                       @Override
                                                       protected void fail(Result.Error error) {
                                                          Title = getString(R.string.error_title);
                                                          SubTitle = getString(R.string.error_subTitle);
                                                          TermsConditionsActivity.this.runOnUiThread(() -> showDialog(Title, SubTitle));
                                                       }
                                                    });
                                            // Called right after subscribing to the save, without
                                            // waiting for it, so the profile fetch and the home
                                            // screen can go ahead even if the save later fails and
                                            // shows a dialog.
                                            userProfile();
                                         }

                                         @Override
                                         protected void fail(Result.Error error) {
                                            disableProgressBar();
                                            Log.d("debug", "failure");
                                            Title = getString(R.string.error_title);
                                            SubTitle = getString(R.string.error_subTitle);
                                            TermsConditionsActivity.this.runOnUiThread(() -> showDialog(Title, SubTitle));
                                         }
                                      });
                           }

                           // A login failure shows the generic error dialog.
                           @Override
                           protected void fail(Result.Error error) {
                              Title = getString(R.string.error_title);
                              SubTitle = getString(R.string.error_subTitle);
                              TermsConditionsActivity.this.runOnUiThread(() -> showDialog(Title, SubTitle));
                           }
                        }
              );
   }

   /**
    * Last step of both paths. It fetches the profile and opens the home screen, and for users with
    * Asir appliances it also logs in to AsirUtils and lists the devices.
    */
   private void userProfile() {
      getUserProfile.create(Empty.VALUE)
              .observeOn(Schedulers.io())
              .subscribeOn(AndroidSchedulers.mainThread())
              .subscribe(new ResultConsumer<UserModel>() {
                 @Override
                 protected void succeed(UserModel data) {
                    // Home opens and this activity finishes before the appliance check, so the
                    // Asir work below continues after the screen is gone.
                    startHomeScreen();
                    boolean getAsirAppliances = data.isHasAsirAppliances();
                    if (getAsirAppliances) {
                       getAsirAccessToken.create(Empty.VALUE)
                               .observeOn(Schedulers.io())
                               .subscribeOn(AndroidSchedulers.mainThread())
                               .subscribe(new ResultConsumer<AsirAccessTokenResponse>() {
                                  @Override
                                  protected void succeed(AsirAccessTokenResponse data) {
                                     String asirToken = data.getLoginsession();
                                     String asirNickName = data.getNickname();
                                     String asirUserId = data.getUserid();
                                     // init comes before login, and login comes before getDevices
                                     // on the same AsirUtils instance.
                                     AsirUtils.Instance(TermsConditionsActivity.this).init();
                                     AsirUtils.Instance(TermsConditionsActivity.this).login(asirToken, asirNickName, asirUserId);
                                     // getDevices receives the emitter to push results into; any
                                     // exception it throws is caught and dropped here rather than
                                     // reaching onError.
                                     Observable<JSONArray> getDeviceObj = Observable.create(e -> {
                                        try {
                                           AsirUtils.Instance(TermsConditionsActivity.this).getDevices(e, TermsConditionsActivity.this);
                                        } catch (Exception exe) {
                                        }
                                     });
                                     getDeviceObj.observeOn(io.reactivex.schedulers.Schedulers.io())
                                             .subscribeOn(AndroidSchedulers.mainThread())
                                             .subscribe(new Observer<JSONArray>() {
                                                @Override
                                                public void onSubscribe(Disposable d) {
                                                }

                                                @Override
                                                public void onNext(JSONArray devices) {
                                                   Log.d("result: ", String.valueOf(devices));
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                   Log.d("result: ", e.getMessage());
                                                }

                                                @Override
                                                public void onComplete() {
                                                }
                                             });
                                  }

                                  @Override
                                  protected void fail(Result.Error error) {
                                     Title = getString(R.string.error_title);
                                     SubTitle = getString(R.string.error_subTitle);
                                     // The home screen was started and this screen finished; it has no window left for a dialog.
                                     TermsConditionsActivity.this.runOnUiThread(() -> {
                                        if (!isFinishing()) {
                                           showDialog(Title, SubTitle);
                                        }
                                     });
                                  }
                               });
                    }
                 }

                 @Override
                 protected void fail(Result.Error error) {
                    // A profile failure stops the spinner and shows the dialog; home has not been
                    // opened on this path, so the screen is still present.
                    disableProgressBar();
                    Log.d("debug user profile", "error");
                    Title = getString(R.string.error_title);
                    SubTitle = getString(R.string.error_subTitle);
                    TermsConditionsActivity.this.runOnUiThread(() -> showDialog(Title, SubTitle));
                 }
              });
   }

   /**
    * Opens the privacy policy screen on top of this one with no extras, so back returns here.
    */
   private void goToPolicy() {
      Intent intent = new Intent(TermsConditionsActivity.this, PrivacyPolicyActivity.class);
      Log.d("debug","termspage");
      startActivity(intent);
   }

   /**
    * Passes the sign-up fields to the home screen, with ecpToken under the "password" key.
    */
   private void startHomeScreen() {
      Intent intent = new Intent(TermsConditionsActivity.this, HomePageActivity.class);
      intent.putExtra("fname", fname);
      intent.putExtra("lname", lname);
      intent.putExtra("mobilenumber", phoneNum);
      intent.putExtra("email", email);
      intent.putExtra("password", ecpToken);
      intent.putExtra("countryCode", countryCode);
      Log.d("debug",phoneNum + countryCode);
      // NEW_TASK together with CLEAR_TASK empties the task, so home becomes its root and back
      // cannot return to the sign-up screens.
      intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
              Intent.FLAG_ACTIVITY_CLEAR_TOP |
              Intent.FLAG_ACTIVITY_CLEAR_TASK |
              Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(intent);
      // finish marks this activity as finishing, which the isFinishing check in the Asir failure
      // handler relies on.
      finish();
   }
}
