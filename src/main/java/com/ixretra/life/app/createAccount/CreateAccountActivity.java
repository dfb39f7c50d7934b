/*
 * Runs the sign-up screen: it reads the saved region and language, wires text watchers and focus
 * listeners that validate each field, and enables the create button only when every required field
 * is filled and no error is showing. On a click it hashes the password and security answer with
 * BCrypt, re-checks the phone number, asks the CheckUserExists use case whether the email is new,
 * and on "newUser" opens the terms screen with the collected values as extras. The validators
 * write into shared fields (email, fname, formattedPhoneNumber and so on), and goToTerms and the
 * model builders read them back. A Facebook sign-in flag hides the password and security fields
 * and prefills the name and email. initViews must run after injection and before any listener
 * fires, because every listener reads views it assigns.
 */
package com.ixretra.life.app.createAccount;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixretra.life.app.Application;
import com.ixretra.life.app.appConstants.Constants;
import com.ixretra.life.app.base.BaseActivity;
import com.ixretra.life.app.privacyPolicy.PrivacyPolicyActivity;
import com.ixretra.life.app.signin.SignInActivity;
import com.ixretra.life.app.termsConditions.TermsConditionsActivity;
import com.ixretra.life.data.analytics.Analytics;
import com.ixretra.life.data.utils.BCrypt;
import com.ixretra.life.data.utils.ProgressButton;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.core.ResultConsumer;
import com.ixretra.life.domain.model.Response.CreateAccountResponse;
import com.ixretra.life.domain.model.UserCredentials;
import com.ixretra.life.domain.model.UserDetails;
import com.ixretra.life.domain.model.UserRegistrationModel;
import com.ixretra.life.domain.usecase.user.CheckUserExists;
import com.ixretra.life.domain.usecase.user.CreateAccount;
import com.ixretra.life.domain.utils.ApplicationUtils;
import com.ixretra.life.domain.utils.EmailUtils;
import com.ixretra.life.domain.utils.ValidationUtils;
import com.worklight.wlclient.api.WLFailResponse;
import com.worklight.wlclient.api.WLResourceRequest;
import com.worklight.wlclient.api.WLResponse;
import com.worklight.wlclient.api.WLResponseListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One activity instance owns all form state below; validators, watchers and network callbacks all
 * read and write these fields directly instead of passing values between methods.
 */
public class CreateAccountActivity extends BaseActivity {
    /**
     * Mirrors the promotion checkbox and is passed to the terms screen; initViews sets it to true
     * before the checkbox listener is attached, so it stays true until the box's state changes.
     */
    private boolean agreeToPromotion;
    private Toolbar toolbar;
    /**
     * Defaults to 1 and is replaced by the first entry of the list Constants.getSecurityQuestions
     * returns for the picked question; it is sent with the credentials and the terms extras.
     */
    private Integer securityQuestionId = 1;
    private CheckBox cbcheckbox;
    /**
     * Filled by the validators and createAccount and read by goToTerms, setUserCredentials and
     * setUserProfileData; formattedPhoneNumber is only written when validatePhoneNumOnCountry
     * accepts a number, so after a rejection it keeps whatever an earlier accepted number left.
     */
    private String email, hashedPassword, fname, lname, securityAns, hashedSecurityAnswer, countryCode, regionCode, langCode, phoneNum, SubTitle, fbid, formattedPhoneNumber;
    private ProgressButton btnCreateAccount;
    private AppCompatTextView tvPrivacyPolicy, tvSignup, tvCountryCode, tvSecurityQuestion;
    private TextInputLayout emailLayout, phoneNumLayout, passwordLayout, fnameLayout, lnameLAyout, securityQuesLayout;
    private TextInputEditText etEmail, etFname, etLname, etPhoneNum, etSecurityAns;
    TextInputEditText etPassword, etRePassword;
    /**
     * Set the first time etPassword gains focus so the rule watcher in validatePassword is
     * attached once, even though the focus listener runs on every focus change.
     */
    private boolean pwdWatcherAdded;
    LinearLayout pswdValidationLayout;
    private Resources res;
    /**
     * Read from the launching intent; it switches checkValidation, checkErrorExists and the phone
     * focus handling to the shorter Facebook rule set.
     */
    private boolean isFromFacebookLogin;
    private Spanned privacyPolicy;
    private TextView tvalertTitle, tvalertSubTitle;
    private String Title;
    /**
     * languagesList holds the full security question list from Constants.getSecurityQuestions and
     * countriesList the phone-code entries from Constants.getPhones; each backs one dropdown
     * ListView.
     */
    List<String> languagesList, countriesList;
    ListView langaugesListView, regionsListView;
    String lang, password;
    /**
     * Static, so the last picked question and phone region are shared by every instance of this
     * activity rather than kept per screen.
     */
    static String selectedLanguage, selectedRegion;
    SearchView countriesSearchView;
    ArrayAdapter<String> languagesAdapter, regionsAdapter;
    private NestedScrollView activityScreen;
    TextInputLayout rePasswordLayout;
    /**
     * Both use cases are injected in onCreate, so they are non-null by the time the create button
     * can be clicked.
     */
    @Inject CreateAccount createAccount;
    @Inject CheckUserExists checkUserExists;
    String region;

    /**
     * Sets up the layout, injects dependencies, builds the form and then attaches the two click
     * handlers; the handlers come after initViews because it is initViews that assigns
     * btnCreateAccount and tvSignup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_account);
        ((Application) getApplication()).getAppComponent().inject(this);


        // Must run after inject and setContentView: it looks up every view and starts listeners
        // that call into the injected use cases.
        initViews();

        // The analytics event is sent before createAccount on every click, whether or not the
        // account request goes ahead.
        btnCreateAccount.setOnClickListener(view -> {
            createAccountAnalyticsTag();
            createAccount();
        });

        // Opens SignInActivity on top of this screen; this activity is not finished, so back
        // returns to the form.
        tvSignup.setOnClickListener(view -> {
            Intent signInIntent = new Intent(CreateAccountActivity.this, SignInActivity.class);
            startActivity(signInIntent);
        });
    }

    /**
     * Builds the analytics label from the saved region code, defaulting to an empty string so
     * toUpperCase cannot meet null; for example "sg" gives the label "Create Account_SG", and no
     * saved code gives "Create Account_".
     */
    private void createAccountAnalyticsTag() {
        SharedPreferences regionPreferences = getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        String regionCode = regionPreferences.getString("RegionCode", "");

        Analytics.getInstance().trackGoogleAnalyticsEvent(
                this,
                "New Users",
                "Create_Account",
                "Create Account_" + regionCode.toUpperCase());
    }


    /**
     * Maps a region display name to its international calling code, for example "Singapore" to
     * "+65"; any unlisted name falls to the default "+61". The argument must be non-null, because
     * a switch on a null String throws NullPointerException.
     */
    private String getPhoneCodes(String region) {
        switch (region) {
            case "Hong Kong":
                return "+852";
            case "India":
                return "+91";
            case "Indonesia":
                return "+62";
            case "South Korea":
                return "+82";
            case "Malaysia":
                return "+60";
            case "New Zealand":
                return "+64";
            case "Philippines":
                return "+63";
            case "Singapore":
                return "+65";
            case "Thailand":
                return "+66";
            case "Vietnam":
                return "+84";
            case "Taiwan":
                return "+886";
            case "Brunei":
                return "+673";
            case "Cambodia":
                return "+855";
            case "Laos":
                return "+856";
            case "Myanmar":
                return "+95";
            case "Morocco":
                return "+212";
            case "Israel":
                return "+972";
            default:
                return "+61";
        }
    }


    /**
     * Reads saved preferences and intent extras, looks up every view, attaches watchers and
     * dropdown handlers, and last installs the password focus listener; later listeners depend on
     * the fields assigned earlier in this method.
     */
    private void initViews() {
        res = getApplicationContext().getResources();
        // Init and set new toolbar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.toolbar_layout);
        Typeface typeface = ResourcesCompat.getFont(this, R.font.electroluxsans_semibold);
        collapsingToolbarLayout.setCollapsedTitleTypeface(typeface);
        collapsingToolbarLayout.setExpandedTitleTypeface(typeface);

        SharedPreferences sharedPreferences = getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        // All four preferences default to null; region feeds getPhoneCodes and
        // validatePhoneNumOnCountry, which both need it non-null.
        regionCode = sharedPreferences.getString("RegionCode", null);
        langCode = sharedPreferences.getString("LangCode", null);
        region = sharedPreferences.getString("SelectedRegion",null);
        lang = sharedPreferences.getString("SelectedLang",null);

        Intent intent = getIntent();
        isFromFacebookLogin = intent.getBooleanExtra("isFromFacebookLogin", false);

        phoneNumLayout = findViewById(R.id.phone_num_layout);
        btnCreateAccount = findViewById(R.id.btn_create_account);
        // The button starts disabled and only checkErrorExists turns it on, once checkValidation
        // finds every required field filled.
        btnCreateAccount.setEnabled(false);

        // Get input fields
        etEmail = findViewById(R.id.et_email);
        etPassword = findViewById(R.id.et_password);
        etRePassword = findViewById(R.id.et_re_password);
        etFname = findViewById(R.id.et_firstname);
        etLname = findViewById(R.id.et_lastname);
        etPhoneNum = findViewById(R.id.et_phone_num);
        etSecurityAns = findViewById(R.id.et_security_answer);
        tvSecurityQuestion = findViewById(R.id.tv_security_question);
        cbcheckbox = findViewById(R.id.checkbox);

        // mWatcher goes on every field except the confirm box, which gets mConfirmPwdWatcher; the
        // question label is included so that picking a question re-runs validation through its
        // setText.
        tvSecurityQuestion.addTextChangedListener(mWatcher);
        etEmail.addTextChangedListener(mWatcher);
        etPassword.addTextChangedListener(mWatcher);
        etRePassword.addTextChangedListener(mConfirmPwdWatcher);
        etFname.addTextChangedListener(mWatcher);
        etLname.addTextChangedListener(mWatcher);
        etPhoneNum.addTextChangedListener(mWatcher);
        etSecurityAns.addTextChangedListener(mWatcher);

        etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etRePassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // setFilters replaces the field's whole filter array, so these two fields use only the
        // emoji filter from ApplicationUtils.
        etPassword.setFilters(ApplicationUtils.EmojiFilter.getFilter());
        etRePassword.setFilters(ApplicationUtils.EmojiFilter.getFilter());

        // Init password validation view
        pswdValidationLayout = findViewById(R.id.layout_password_validation);

        // Init privacy policy link
        tvPrivacyPolicy = findViewById(R.id.tv_agree_terms);
        // With no saved region code the text is built for "au", which takes the default template
        // branch in privacypolicytext.
        if (regionCode != null)
            privacypolicytext(regionCode);
        else {
            privacypolicytext("au");
        }

        tvSignup = findViewById(R.id.tv_already_account);

        // Get field layouts
        emailLayout = findViewById(R.id.email_layout);
        passwordLayout = findViewById(R.id.password_layout);
        rePasswordLayout = findViewById(R.id.re_password_layout);
        fnameLayout = findViewById(R.id.fname_layout);
        lnameLAyout = findViewById(R.id.lname_layout);
        securityQuesLayout = findViewById(R.id.security_ques_layout);
        // countryCode keeps the code derived from the saved region even after a pick from the
        // phone-code list changes tvCountryCode; setUserProfileData reads the label, while
        // goToTerms sends this field.
        countryCode = getPhoneCodes(region);
        Log.d("Phone Code",countryCode);
        tvCountryCode = findViewById(R.id.tv_country_code);
        tvCountryCode.setText(countryCode);
        activityScreen = findViewById(R.id.activity_create_account_screen);
        regionsListView = findViewById(R.id.list_view_regions);
        langaugesListView = findViewById(R.id.list_view_languages);
        // Passing null returns the full list of phone-region entries; passing a name, as the
        // region click handler does, returns a list whose first entry is shown as the code.
        countriesList = Constants.getPhones(this, null);

        countriesSearchView = findViewById(R.id.searchview_regions);
        // Expanding the search view and then clearing its focus shows the query box without giving
        // it focus on entry.
        countriesSearchView.setIconified(false);
        countriesSearchView.clearFocus();

        agreeToPromotion = true;
        cbcheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked)
                agreeToPromotion = true;
            else
                agreeToPromotion = false;
        });

        // Facebook sign-ins skip password and security entry; email and names come from the
        // intent, and the email field is locked so the account stays tied to the Facebook address.
        if (isFromFacebookLogin) {
            passwordLayout.setVisibility(View.GONE);
            rePasswordLayout.setVisibility(View.GONE);
            etSecurityAns.setVisibility(View.GONE);
            tvSecurityQuestion.setVisibility(View.GONE);
            email = intent.getStringExtra("email");
            fname = intent.getStringExtra("fname");
            lname = intent.getStringExtra("lname");
            fbid = intent.getStringExtra("fbid");

            etEmail.setText(email);
            etFname.setText(fname);
            etLname.setText(lname);

            etEmail.setEnabled(false);
        }

        // Each row is restyled in getView after the default layout binds its text, so recycled
        // rows also get the primary color and regular font.
        regionsAdapter = new ArrayAdapter<String>(this.getApplicationContext(),
                android.R.layout.simple_list_item_1,
                countriesList) {
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v.findViewById(android.R.id.text1))
                        .setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
                ((TextView) v.findViewById(android.R.id.text1)).setTypeface(
                        ResourcesCompat.getFont(getContext(), R.font.electroluxsans_regular));
                return v;
            }
        };


        // Typing filters the list on every change, while submit only filters when the query equals
        // a list entry exactly; returning false leaves the SearchView's default handling in place.
        countriesSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                if (countriesList.contains(query)) {
                    regionsAdapter.getFilter().filter(query);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                regionsAdapter.getFilter().filter(newText);
                return false;
            }
        });

        TextView regionsTitle = findViewById(R.id.regions_dropdown_title);
        regionsTitle.setText(R.string.phones_dropdown_title);

        TextView languagesTitle = findViewById(R.id.languages_spinner_title);
        languagesTitle.setText(R.string.security_spinner_title);

        regionsListView.setAdapter(regionsAdapter);

        // The null argument again returns the full list, here of security questions shown in
        // langaugesListView.
        languagesList = Constants.getSecurityQuestions(this, null);

        languagesAdapter = new ArrayAdapter<String>(this.getApplicationContext(),
                android.R.layout.simple_list_item_1,
                languagesList) {
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v.findViewById(android.R.id.text1))
                        .setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
                ((TextView) v.findViewById(android.R.id.text1)).setTypeface(
                        ResourcesCompat.getFont(getContext(), R.font.electroluxsans_regular));
                return v;
            }
        };
        langaugesListView.setAdapter(languagesAdapter);

        // Hides the keyboard, dims the screen at alpha 150 of 255 and slides the question dropdown
        // in.
        tvSecurityQuestion.setOnClickListener(view -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(tvSecurityQuestion.getWindowToken(), 0);

            activityScreen.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.grey_selection));
            activityScreen.getBackground().setAlpha(150);
            findViewById(R.id.dropdown_languages).setVisibility(View.VISIBLE);
            findViewById(R.id.dropdown_languages).setAnimation(
                    AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slidein_regions_dropdown)
            );
        });

        // Picking a question runs validateSecurityAnswer first, then sets the label, which fires
        // mWatcher; the id is parsed from the first entry of the list returned for the picked
        // text, so that entry must be an integer string or parseInt throws NumberFormatException.
        langaugesListView.setOnItemClickListener((parent, view, position, id) -> {

            selectedLanguage = parent.getItemAtPosition(position).toString();
            validateSecurityAnswer();
            List<String> selectedLangList = Constants.getSecurityQuestions(this, selectedLanguage);
            tvSecurityQuestion.setText(selectedLanguage);
            securityQuestionId = Integer.parseInt(selectedLangList.get(0).toString());
            // A background resource of 0 removes the dim color set when the dropdown opened.
            activityScreen.setBackgroundResource(0);
            findViewById(R.id.dropdown_languages).setAnimation(
                    AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideout_regions_dropdown)
            );
            findViewById(R.id.dropdown_languages).setVisibility(View.GONE);

            view.setSelected(true);
        });

        // Shows the first entry of the list returned for the picked region as the calling code;
        // the countryCode field itself is not updated here.
        regionsListView.setOnItemClickListener((parent, view, position, id) -> {
            selectedRegion = parent.getItemAtPosition(position).toString();
            List<String> selectedRegionList = Constants.getPhones(this, selectedRegion);
            tvCountryCode.setText(selectedRegionList.get(0));

            activityScreen.setBackgroundResource(0);
            findViewById(R.id.dropdown_regions).setAnimation(
                    AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideout_regions_dropdown)
            );
            findViewById(R.id.dropdown_regions).setVisibility(View.GONE);

            view.setSelected(true);
        });

        // Only installs a focus listener; the rule watcher itself is attached on the password
        // field's first focus.
        validatePassword();
    }


    /**
     * On focus it shows the password rules and, once only, attaches a watcher that colors three
     * rule labels: rule 1 is length over 7, rule 2 is a digit, and rule 3 is a letter, or for two
     * or more characters a letter or a non-alphanumeric character. For example "abc1" leaves rule
     * 1 red and rules 2 and 3 primary, and "12345678" leaves only rule 3 red.
     */
    private void validatePassword() {
        etPassword.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                pswdValidationLayout.setVisibility(View.VISIBLE);
                if (pwdWatcherAdded) return;
                pwdWatcherAdded = true;
                etPassword.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The label colors act as stored state; checkErrorExists later reads them
                        // back, and a red label blocks the button.
                        if (count >= 0) {

                            Pattern p2 = Pattern.compile("[0-9]");
                            Matcher m = p2.matcher(s);

                            if (!m.find()) {
                                ((TextView) findViewById(R.id.textView_pwdValidation2))
                                        .setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.red_error));
                            }

                            // A single character passes rule 3 only if it is a letter; a lone "#"
                            // stays red here but would pass once the text is longer.
                            if (s.length() == 1) {
                                Pattern p3 = Pattern.compile("[a-zA-Z]");
                                Matcher m3 = p3.matcher(s);
                                if (!m3.find()) {
                                    ((TextView) findViewById(R.id.textView_pwdValidation3))
                                            .setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.red_error));
                                } else {
                                    ((TextView) findViewById(R.id.textView_pwdValidation3))
                                            .setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
                                }
                            } else if (s.length() > 1) {
                                Pattern p4 = Pattern.compile("[a-zA-Z]");
                                Matcher m4 = p4.matcher(s);

                                Pattern p5 = Pattern.compile("[^a-zA-Z0-9]");
                                Matcher m5 = p5.matcher(s);
                                if (m4.find() || m5.find()) {
                                    ((TextView) findViewById(R.id.textView_pwdValidation3))
                                            .setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
                                } else {
                                    ((TextView) findViewById(R.id.textView_pwdValidation3))
                                            .setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.red_error));
                                }
                            }

                            // The length checks come in pairs: 7 or fewer characters paints rule 1
                            // red and 8 or more paints it primary, so exactly one branch applies
                            // on each change.
                            if (s.length() <= 7) {
                                ((TextView) findViewById(R.id.textView_pwdValidation1))
                                        .setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.red_error));
                            }

                            // A new matcher is needed because the first one was already consumed
                            // by find().
                            m = p2.matcher(s);

                            if (m.find()) {
                                ((TextView) findViewById(R.id.textView_pwdValidation2))
                                        .setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
                            }

                            if (s.length() > 7) {
                                ((TextView) findViewById(R.id.textView_pwdValidation1))
                                        .setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
                            }

                            // Empty text resets all three labels to grey; grey does not count as
                            // red in checkErrorExists, and checkValidation's emptiness test keeps
                            // the button off instead.
                            if (s.length() == 0) {
                                ((TextView) findViewById(R.id.textView_pwdValidation1))
                                        .setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.grey_secondary));
                                ((TextView) findViewById(R.id.textView_pwdValidation2))
                                        .setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.grey_secondary));
                                ((TextView) findViewById(R.id.textView_pwdValidation3))
                                        .setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.grey_secondary));
                            }

                            // The space warning is shown or hidden on every change, and
                            // checkErrorExists separately blocks any password containing a space.
                            if (s.toString().contains(" ")) {
                                findViewById(R.id.textView_pwdValidation4).setVisibility(View.VISIBLE);
                            }

                            if (!s.toString().contains(" ")) {
                                findViewById(R.id.textView_pwdValidation4).setVisibility(View.GONE);
                            }

                            // Once all three labels are primary the rule panel is hidden, and it
                            // reappears as soon as any rule fails again.
                            if (((TextView) findViewById(R.id.textView_pwdValidation1)).getCurrentTextColor() == getResources().getColor(R.color.colorPrimary) &&
                                    ((TextView) findViewById(R.id.textView_pwdValidation2)).getCurrentTextColor() == getResources().getColor(R.color.colorPrimary) &&
                                    ((TextView) findViewById(R.id.textView_pwdValidation3)).getCurrentTextColor() == getResources().getColor(R.color.colorPrimary)) {
                                pswdValidationLayout.setVisibility(View.GONE);
                            } else {
                                pswdValidationLayout.setVisibility(View.VISIBLE);
                            }

                            // The mismatch is only recomputed here while an error is already
                            // shown, so the error can clear as soon as the password is edited to
                            // match the confirm box.
                            if (rePasswordLayout.getError() != null) {
                                if (!etRePassword.getText().toString().equals(etPassword.getText().toString())) {
                                    rePasswordLayout.setError(getString(R.string.pwd_not_matched));
                                    rePasswordLayout.setErrorTextAppearance(R.style.error_appearance);
                                } else {
                                    rePasswordLayout.setError(null);
                                }
                            }

                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Whenever the confirm box has text, the match is rechecked after each
                        // password edit, so changing the password after confirming it raises or
                        // clears the mismatch error.
                        if (etRePassword.getText().toString().length() > 0) {
                            if (!etRePassword.getText().toString().equals(etPassword.getText().toString())) {
                                rePasswordLayout.setError(getString(R.string.pwd_not_matched));
                                rePasswordLayout.setErrorTextAppearance(R.style.error_appearance);
                            } else {
                                rePasswordLayout.setError(null);
                            }
                        }
                    }
                });
            } else
            {
                // On leaving the field the rule panel is hidden only if the password is empty;
                // with text it stays visible until the rules pass.
                if (TextUtils.isEmpty(etPassword.getText()))
                    pswdValidationLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * An empty phone field is skipped, so for Facebook users no error is shown until something is
     * typed.
     */
    private void validatePhoneNumForFb() { // Step 6: Validate phone num and set with international calling code
        if (etPhoneNum.getText().length() > 0)
            validatePhoneNumOnCountry();
    }


    /**
     * Attached only to the confirm box; it recomputes the password hash on every change to that
     * box and then re-runs the button check.
     */
    TextWatcher mConfirmPwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            password = etPassword.getText().toString();
            // The fixed salt makes BCrypt produce the same hash for the same password, so this
            // value equals the one createAccount computes later.
            hashedPassword = BCrypt.hashpw(password, "$2a$08$b0MHMsT3ErLoTRjpjzsCie");
            String rePwd = etRePassword.getText().toString();
            if (!TextUtils.isEmpty(password)) {
                // A mismatch is reported only when both fields have text, so an empty confirm box
                // shows no error; an error that is already shown is not cleared while the confirm
                // box is empty.
                if (s.length() > 0 && password.length() > 0) {
                    if (!rePwd.equals(password)) {
                        rePasswordLayout.setError(getString(R.string.pwd_not_matched));
                        rePasswordLayout.setErrorTextAppearance(R.style.error_appearance);
                    } else {
                        rePasswordLayout.setError(null);
                    }
                }
            }
            checkValidation();
        }
    };

    /**
     * Shared by most fields: each change re-runs the button check and the question guard, and
     * after the change it strips leading-space fields and rebinds the focus validators.
     */
    TextWatcher mWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

            checkValidation();
            checkValidationOfSecurityQues();
            // For Facebook users the phone number is validated while it is typed, not only on
            // focus loss.
            if (isFromFacebookLogin)
                validatePhoneNumForFb(); // Step 4: Validate phone num and set with international calling code for facebook users
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The leading-space check runs first, so names cleared here are seen as empty by the
            // field checks that follow.
            checkForSpaceAsFirstChar();
            checkValidationOfAllFields();
        }
    };

    /**
     * While the label still shows the prompt string, any typed answer is wiped, so an answer can
     * only be entered after a question is picked.
     */
    private void checkValidationOfSecurityQues() {
        if (tvSecurityQuestion.getText().toString().equals(getString(R.string.select_security_ques))) {
            if (etSecurityAns.getText() != null) {
                etSecurityAns.getText().clear();
            }
        }
    }

    /**
     * A field starting with a space is emptied completely, for example " Ann" becomes ""; the
     * resulting setText fires mWatcher again, which stops because the field is now empty.
     */
    private void checkForSpaceAsFirstChar() {
        if (etFname.getText().toString().startsWith(" ")) {
            etFname.setText("");
        }
        if (etLname.getText().toString().startsWith(" ")) {
            etLname.setText("");
        }
        if (etSecurityAns.getText().toString().startsWith(" ")) {
            etSecurityAns.setText("");
        }
    }

    /**
     * Called after every watched change, so these focus listeners are re-installed each time; each
     * setOnFocusChangeListener replaces the previous listener, which keeps one listener per field.
     */
    private void checkValidationOfAllFields() {
        etEmail.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                // Step 3: on leaving etEmail, check email's validity
                EditText et = (EditText) view;
                validateEmail(et.getText());
            }
        });
        String email = etEmail.getText().toString();
        Pattern emailPattern = Pattern.compile("^.+@.+\\..+$");
        Matcher emailMatcher = emailPattern.matcher(email);

        // Step 1: on every change of text in etEmail, check if at-dot exists,
        // if the structure is correct, then validate this email
        if (etEmail.hasFocus() && emailMatcher.matches()) // Make sure email validation is to perform only when user types an email
        {
            validateEmail(etEmail.getText());
        } else if (email.length() == 0) {
            if (emailLayout != null)
                emailLayout.setError(null);
        }

        etFname.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                validateFirstName();
            }
        });

        etLname.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                validateLastName();
            }
        });

        // For Facebook users the phone check runs on both gaining and losing focus; other users
        // are checked only when they leave the field.
        etPhoneNum.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus && !isFromFacebookLogin) {
                validatePhoneNum(); // Step 2: Validate phone num and set with international calling code
            } else if (isFromFacebookLogin) {
                validatePhoneNumForFb(); // Step 5: Validate phone num and set with international calling code for facebook users
            }
        });

        // Leaving the answer validates it; entering it warns when no question has been picked yet,
        // which fits checkValidationOfSecurityQues clearing any answer in that state.
        etSecurityAns.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                validateSecurityAnswer();
            } else {
                if (tvSecurityQuestion.getText().toString().equals(getString(R.string.select_security_ques))) {
                    securityQuesLayout.setError(getResources().getString(R.string.please_select_ques));
                    securityQuesLayout.setErrorTextAppearance(R.style.error_appearance);
                } else {
                    securityQuesLayout.setError(null);
                }
            }
        });
    }

    /**
     * The answer is not trimmed here, but checkForSpaceAsFirstChar already empties any answer that
     * starts with a space.
     */
    private void validateSecurityAnswer() {
        securityAns = etSecurityAns.getText().toString();
        if (TextUtils.isEmpty(securityAns)) {
            securityQuesLayout.setError(getResources().getString(R.string.please_enter_ans));
            securityQuesLayout.setErrorTextAppearance(R.style.error_appearance);
        } else {
            securityQuesLayout.setError(null);
        }
        checkValidation();

    }

    /**
     * An empty number gets a message and red tint; otherwise the region rules decide. Either way
     * the button state is re-evaluated afterwards.
     */
    private void validatePhoneNum() {
        phoneNum = etPhoneNum.getText().toString();
        if (TextUtils.isEmpty(phoneNum)) {
            phoneNumLayout.setError(getResources().getString(R.string.please_enter_phoneNum));
            etPhoneNum.setBackgroundTintList(ColorStateList.valueOf(Color.RED));
            phoneNumLayout.setErrorTextAppearance(R.style.error_appearance);
        } else {
                validatePhoneNumOnCountry();
        }
        checkValidation();
    }


    /**
     * Compares the saved region with localized name strings, so region must be non-null; the
     * resulting phoneNumLayout error is what checkErrorExists and createAccount use to decide
     * whether to proceed.
     */
    private void validatePhoneNumOnCountry(){
        if (region.equals(getString(R.string.indonesia))) {
            int length = etPhoneNum.getText().length();
            // Indonesian numbers are judged only by their length in characters, 8 to 12 inclusive:
            // 10 digits pass and 7 fail; an accepted number is stored in formatted form.
            if (length >= 8 && length <= 12) {
                formattedPhoneNumber = ValidationUtils.formatIndonesianNumber(etPhoneNum.getText()).toString();
                etPhoneNum.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
                phoneNumLayout.setError(null);
                Log.d("Phone Number", formattedPhoneNumber);
            } else {
                etPhoneNum.setBackgroundTintList(ColorStateList.valueOf(Color.RED));
                phoneNumLayout.setError(getResources().getString(R.string.enter_valid_phoneNum));
                phoneNumLayout.setErrorTextAppearance(R.style.error_appearance);
            }
        } else if (region.equals(getString(R.string.india))) {
            if (ValidationUtils.isValidIndianPhoneNumber(etPhoneNum.getText())) {
                // Accepted Indian numbers are stored as typed, without formatting.
                formattedPhoneNumber = etPhoneNum.getText().toString();
                etPhoneNum.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
                phoneNumLayout.setError(null);
                Log.d("Phone Number",formattedPhoneNumber);
            } else {
                etPhoneNum.setBackgroundTintList(ColorStateList.valueOf(Color.RED));
                phoneNumLayout.setError(getResources().getString(R.string.enter_valid_phoneNum));
                phoneNumLayout.setErrorTextAppearance(R.style.error_appearance);
            }
        } else {
            // Every other region uses the generic ValidationUtils check and stores the formatted
            // number.
            if (!ValidationUtils.isValidPhoneNumber(etPhoneNum.getText())) {
                etPhoneNum.setBackgroundTintList(ColorStateList.valueOf(Color.RED));
                phoneNumLayout.setError(getResources().getString(R.string.enter_valid_phoneNum));
                phoneNumLayout.setErrorTextAppearance(R.style.error_appearance);
            } else {
                formattedPhoneNumber = ValidationUtils.formatNumber(etPhoneNum.getText()).toString();
                etPhoneNum.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
                phoneNumLayout.setError(null);
            }
        }
        checkValidation();
    }

    /**
     * Stores the trimmed last name and sets one of three states: missing, valid, or a literal
     * English error for a name validateName rejects.
     */
    private void validateLastName() {
        lname = etLname.getText().toString().trim();
        if (TextUtils.isEmpty(lname)) {
            lnameLAyout.setError(getResources().getString(R.string.please_enter_lastName));
            lnameLAyout.setErrorTextAppearance(R.style.error_appearance);
        } else if (ValidationUtils.validateName(lname)) {
            lnameLAyout.setError(null);
        } else {
            lnameLAyout.setError("Please enter a valid last name");
            lnameLAyout.setErrorTextAppearance(R.style.error_appearance);
        }
        checkValidation();
    }

    /**
     * Same three-way check as the last name; the trimmed value is kept in fname.
     */
    private void validateFirstName() {
        fname = etFname.getText().toString().trim();

        if (TextUtils.isEmpty(fname)) {
            fnameLayout.setError(getResources().getString(R.string.please_enter_firstName));
            fnameLayout.setErrorTextAppearance(R.style.error_appearance);
        } else if (ValidationUtils.validateName(fname)) {
            fnameLayout.setError(null);
        } else {
            fnameLayout.setError("Please enter a valid first name");
            fnameLayout.setErrorTextAppearance(R.style.error_appearance);
        }
        checkValidation();

    }

    /**
     * The argument is used only for the emptiness test while the stored email is read from
     * etEmail; both callers pass that same field's text, so the two agree.
     */
    private void validateEmail(Editable editableEmail) {
        email = etEmail.getText().toString();
        if (TextUtils.isEmpty(editableEmail)) {
            emailLayout.setError(getResources().getString(R.string.please_enter_email));
            emailLayout.setErrorTextAppearance(R.style.error_appearance);
        } else if (!EmailUtils.isValidEmail(email)) {
            emailLayout.setError(getResources().getString(R.string.email_not_valid));
            emailLayout.setErrorTextAppearance(R.style.error_appearance);
        } else {
            emailLayout.setError(null);
        }
        checkValidation();
    }

    /**
     * Shows a non-cancelable dialog with only an OK button; the title and subtitle views belong to
     * the inflated layout, so setting their text after show() still updates the visible dialog.
     */
    private void showDialog(String title, String subTitle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);

        LayoutInflater inF = getLayoutInflater();
        View view = inF.inflate(R.layout.alert_dialog, null);
        builder.setView(view);

        final AlertDialog dialog = builder.create();

        dialog.show();

        tvalertTitle = view.findViewById(R.id.title);
        tvalertSubTitle = view.findViewById(R.id.sub_title);
        tvalertTitle.setText(title);
        tvalertSubTitle.setText(subTitle);

        TextView btnOk = view.findViewById(R.id.positive_button);
        btnOk.setText(getResources().getString(R.string.OK));
        btnOk.setOnClickListener(view1 -> {
            dialog.dismiss();
        });

        TextView btnDeny = view.findViewById(R.id.negative_button);
        btnDeny.setVisibility(View.GONE);
    }

    /**
     * Decides only whether the required fields are non-empty, then defers to checkErrorExists;
     * Facebook users need email, names and phone, and everyone else also needs both passwords and
     * a security answer.
     */
    private void checkValidation() {
        if (isFromFacebookLogin) {
            if (!TextUtils.isEmpty(etEmail.getText()) &&
                    !TextUtils.isEmpty(etFname.getText()) &&
                    !TextUtils.isEmpty(etLname.getText()) &&
                    !TextUtils.isEmpty(etPhoneNum.getText())) {
                checkErrorExists();
            } else {
                btnCreateAccount.setEnabled(false);
            }
        } else {
            if (!TextUtils.isEmpty(etEmail.getText()) &&
                    !TextUtils.isEmpty(etPassword.getText()) &&
                    !TextUtils.isEmpty(etRePassword.getText()) &&
                    !TextUtils.isEmpty(etFname.getText()) &&
                    !TextUtils.isEmpty(etLname.getText()) &&
                    !TextUtils.isEmpty(etPhoneNum.getText()) &&
                    !TextUtils.isEmpty(etSecurityAns.getText())) {
                checkErrorExists();
            } else {
                btnCreateAccount.setEnabled(false);
            }
        }
    }

    /**
     * With the fields filled, the button turns on only if no error is shown on the listed layouts
     * and, outside the Facebook path, no password rule label is red and the password has no space.
     */
    private void checkErrorExists() {
        if (isFromFacebookLogin) {
            if (emailLayout.getError() == null &&
                    phoneNumLayout.getError() == null) {
                btnCreateAccount.setEnabled(true);
            } else {
                btnCreateAccount.setEnabled(false);
            }
        } else {
            if (emailLayout.getError() == null && passwordLayout.getError() == null &&
                    rePasswordLayout.getError() == null && phoneNumLayout.getError() == null &&
                    securityQuesLayout.getError() == null &&
                    ((TextView) findViewById(R.id.textView_pwdValidation1)).getCurrentTextColor() != getResources().getColor(R.color.red_error) &&
                    ((TextView) findViewById(R.id.textView_pwdValidation2)).getCurrentTextColor() != getResources().getColor(R.color.red_error) &&
                    ((TextView) findViewById(R.id.textView_pwdValidation3)).getCurrentTextColor() != getResources().getColor(R.color.red_error) &&
                    !etPassword.getText().toString().contains(" "))
            {
                btnCreateAccount.setEnabled(true);
            } else {
                btnCreateAccount.setEnabled(false);
            }
        }
    }


    /**
     * Checks each field in order and stops at the first whose text is null, setting a message on
     * that layout; otherwise it captures and hashes the values and re-runs the phone check so its
     * error is current.
     */
    private void createAccount() {
        if (etEmail.getText() != null) {
            email = etEmail.getText().toString();
            if (etPassword.getText() != null) {
                password = etPassword.getText().toString();
                hashedPassword = BCrypt.hashpw(password, "$2a$08$b0MHMsT3ErLoTRjpjzsCie");
                if (etRePassword.getText() != null) {
                    if (etFname.getText() != null) {
                        fname = etFname.getText().toString().trim();
                        if (etLname.getText() != null) {
                            lname = etLname.getText().toString();
                            if (etPhoneNum.getText() != null) {
                                phoneNum = etPhoneNum.getText().toString();
                                validatePhoneNumOnCountry();
                                // The email lookup only starts when the phone number passed the
                                // region check just above and an answer exists.
                                if (etSecurityAns.getText() != null && phoneNumLayout.getError() == null) {
                                    hashedSecurityAnswer = BCrypt.hashpw(etSecurityAns.getText().toString(), "$2a$08$b0MHMsT3ErLoTRjpjzsCie");
                                    checkIfUserExists();
                                }
                            } else {
                                etPhoneNum.setError("PhoneNumber should not be empty");
                            }
                        } else {
                            lnameLAyout.setError("LastName should not be empty");
                        }
                    } else {
                        fnameLayout.setError("FirstName should not be empty");
                    }
                } else {
                    rePasswordLayout.setError("Re-Password should not be empty");
                }
            } else {
                passwordLayout.setError("Password should not be empty");

            }
        } else {
            emailLayout.setError("Email should not be empty");
        }
    }

    /**
     * Sends the credentials and profile to the CreateAccount use case; because observeOn uses the
     * io scheduler, the callbacks run off the main thread, which is why UI work inside them goes
     * through disableProgressBar and showToastMessage.
     */
    private void invokecreateAccountAdapter() {
        btnCreateAccount.enableLoadingState();

        UserCredentials userCredentials = setUserCredentials();
        UserRegistrationModel userRegistrationModel = setUserProfileData();

        createAccount.create(CreateAccount.Input.initialize(userCredentials, userRegistrationModel))
                .observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<CreateAccountResponse>() {
                    @Override
                    protected void succeed(@NonNull CreateAccountResponse data) {
                        disableProgressBar();
                        // A status of "Created" shows a success toast and moves to the terms
                        // screen; any other status shows a toast and keeps the user here.
                        if (data.getUserDbStatus().equals("Created")) {
                            showToastMessage("Account created successfully");
                            goToTerms();
                        } else {
                            showToastMessage("User existing");
                        }
                    }

                    @Override
                    protected void fail(@NonNull Result.Error error) {
                        Log.d("debug", "error");
                    }
                });
    }

    /**
     * Posts to the main looper because it is called from callbacks that run on the io scheduler.
     */
    private void disableProgressBar() {
        new Handler(Looper.getMainLooper()).post(() -> {
            btnCreateAccount.disableLoadingState();
        });
    }

    /**
     * Posted to the main thread; it marks the email as taken, focuses the field and scrolls the
     * form back to the top where the email sits.
     */
    private void showError() {
        new Handler(Looper.getMainLooper()).post(() -> {
            emailLayout.setError(getResources().getString(R.string.email_exists));
            emailLayout.setErrorTextAppearance(R.style.error_appearance);
            etEmail.requestFocus();
            activityScreen.scrollTo(0, 0);
        });
    }

    /**
     * runOnUiThread makes the toast work from the io-thread callbacks.
     */
    private void showToastMessage(String message) {
        runOnUiThread(() -> {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        });
    }

    /**
     * Shows the loading state, asks whether the captured email is free, and clears the loading
     * state on both success and failure.
     */
    private void checkIfUserExists() {
        btnCreateAccount.enableLoadingState();
        checkUserExists.create(CheckUserExists.Input.checkEmailId(email))
                .observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<CreateAccountResponse>() {
                    @Override
                    protected void succeed(@NonNull CreateAccountResponse data) {
                        disableProgressBar();
                        // Only the status "newUser" continues to the terms screen; any other
                        // status shows the email-exists error instead.
                        if (data.getUpdateStatus().equals("newUser")) {
                            goToTerms();
                        } else {
                            showError();
                        }
                    }

                    // A failed lookup shows the generic error dialog, scheduled on the UI thread
                    // because this callback runs on the io scheduler.
                    @Override
                    protected void fail(@NonNull Result.Error error) {
                        Log.d("debug", "error");
                        disableProgressBar();
                        Title = getString(R.string.error_title);
                        SubTitle = getString(R.string.error_subTitle);
                        runOnUiThread(() ->showDialog(Title, SubTitle));

                    }
                });
    }

    /**
     * Carries only hashed secrets, and it marks the account as non-Facebook whatever the sign-in
     * path was.
     */
    private UserCredentials setUserCredentials() {
        UserCredentials userCredentials = new UserCredentials();
        userCredentials.setEmailId(email);
        userCredentials.setPassword(hashedPassword);
        userCredentials.setSecurityQuestionId(securityQuestionId);
        userCredentials.setSecurityAnswer(hashedSecurityAnswer);
        userCredentials.setIsFacebookUser(false);
        return userCredentials;
    }

    /**
     * The country code is read from the visible label, so a pick from the phone-code list is
     * reflected here; most other fields are sent as empty strings.
     */
    private UserRegistrationModel setUserProfileData() {
        UserRegistrationModel userRegistrationModel = new UserRegistrationModel();
        userRegistrationModel.setEmailId(email);
        userRegistrationModel.setRegion(region);
        userRegistrationModel.setLanguage(lang);
        userRegistrationModel.setIsFacebookUser(false);
        userRegistrationModel.setAppPincode("123456");
        userRegistrationModel.setFingerPrintToken("");
        userRegistrationModel.setCountryCode(tvCountryCode.getText().toString());
        userRegistrationModel.setEcpUserRegion("AU");
        userRegistrationModel.setCreatedDate("");
        userRegistrationModel.setAppVersion("");
        userRegistrationModel.setOsVersion("");
        userRegistrationModel.setAuthToken("");
        UserDetails userDetails = new UserDetails();
        userDetails.setFirstName(fname);
        userDetails.setLastName(lname);
        userDetails.setMobileNo(phoneNum);
        userDetails.setCity("");
        userDetails.setState("");
        userDetails.setCountry("");
        userDetails.setEmailAddress(email);
        userDetails.setRegistrationDate("");
        userRegistrationModel.setUserDetails(userDetails);
        userRegistrationModel.setCity("");
        userRegistrationModel.setState("");
        userRegistrationModel.setFbId("");
        userRegistrationModel.setLastSessionTimeoutDate("");
        userRegistrationModel.setLastAppUsageDate("");
        userRegistrationModel.setLastUserLoginDate("");
        // Derived from the password hash plus "N", hashed again with a second fixed salt, so the
        // same password always yields the same token.
        userRegistrationModel.setEcpAuthToken(BCrypt.hashpw(hashedPassword+"N", "$2a$08$b0MHMsT3cgDHJAfhfnNVgv"));
        return userRegistrationModel;
    }

    /**
     * Posts to a relative adapter path with JSON headers; on success it parses the response and
     * reads its "token" field, printing any JSON error and continuing to the terms screen either
     * way.
     */
    private void invokeAdapterForCreateAccount() {
        btnCreateAccount.enableLoadingState();
        URI adapterPath1 = null;
        try {
            adapterPath1 = new URI("adapters/CloudantAdapter/createUserRecord");
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        WLResourceRequest request1 = new WLResourceRequest(adapterPath1, "POST");
        request1.addHeader("Accept", "application/json");
        request1.addHeader("Content-Type", "application/json");
        JSONObject params = new JSONObject();
        try {
            params.put("emailId", email);
            params.put("password", hashedPassword);
            params.put("securityQuestionId", securityQuestionId);
            params.put("securityAnswer", hashedSecurityAnswer);
            params.put("isFacebookUser", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request1.send(new JSONObject(), new WLResponseListener() {
            @Override
            public void onSuccess(WLResponse wlResponse) {
                Log.d("Success", wlResponse.getResponseText());
                JSONObject object = new JSONObject();
                try {
                    object = new JSONObject(wlResponse.getResponseText());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    object.getString("token");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                goToTerms();
            }


            // Failures have no handling in this listener; the loading state set at the start stays
            // on.
            @Override
            public void onFailure(WLFailResponse wlFailResponse) {
            }
        });
    }

    /**
     * Hands the collected values to the terms screen; the phone extra is formattedPhoneNumber, the
     * value stored by validatePhoneNumOnCountry, not the raw text.
     */
    private void goToTerms() {
        Intent intent = new Intent(CreateAccountActivity.this, TermsConditionsActivity.class);
        intent.putExtra("email", email);
        intent.putExtra("sessionpassword", password);
        intent.putExtra("hashedPassword", hashedPassword);
        intent.putExtra("SecurityQuestionId", securityQuestionId);
        intent.putExtra("hashedSecurityAns", hashedSecurityAnswer);
        intent.putExtra("region", region);
        intent.putExtra("lang", lang);
        intent.putExtra("countryCode", countryCode);
        intent.putExtra("fname", fname);
        intent.putExtra("lname", lname);
        intent.putExtra("phoneNum", formattedPhoneNumber);
        intent.putExtra("agreeToPromotion", agreeToPromotion);
        // Only Facebook sign-ins add the flag and Facebook id; other users get no flag extra at
        // all.
        if (isFromFacebookLogin) {
            intent.putExtra("isFromFacebookLogin", true);
            intent.putExtra("fbid", fbid);
            Log.d("fbid", fbid);
        }
        Log.d("agreeToPromotion", String.valueOf(agreeToPromotion));
        startActivity(intent);
    }

    /**
     * Closing finishes the activity; every other item is also reported as handled by returning
     * true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_close) {
            this.finish();
            return true;
        }

        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_create_account, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    /**
     * Picks a consent template by region code (the sg, in and kr templates take the privacy text
     * twice, the others once, and the default none) and makes part of it a link to the privacy
     * policy screen.
     */
    public void privacypolicytext(String regionCode) {

        int start;
        int end;
        String termsCond;

        final String privacyPolicyText = getString(R.string.privacy_polic);

        switch (regionCode) {
            case "sg":
            case "in":
            case "kr":
                termsCond = getString(R.string.agree_terms_sg, privacyPolicyText, privacyPolicyText);
                break;
            case "vn":
            case "th":
            case "ph":
            case "id":
                termsCond = getString(R.string.agree_terms_vn, privacyPolicyText);
                break;
            case "hk":
            case "tw":
                termsCond = getString(R.string.agree_terms_hk, privacyPolicyText);
                break;
            case "my":
            case "bn":
                termsCond = getString(R.string.agree_terms_my, privacyPolicyText);
                break;
            default:
                termsCond = getString(R.string.agree_terms_au);
                break;
        }

        // Finds the first occurrence of the privacy text; for example, for "vn" the link covers
        // from that index to index plus the text's length.
        start = termsCond.indexOf(privacyPolicyText);
        end = start + privacyPolicyText.length();
        SpannableStringBuilder spannableString = new SpannableStringBuilder(termsCond);

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Intent navigateToPrivacyPolicy = new Intent(CreateAccountActivity.this, PrivacyPolicyActivity.class);
                startActivity(navigateToPrivacyPolicy);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
            }
        };

        // The listed regions, or a Korean language code, link the located privacy text, so the
        // template must contain it, or setSpan rejects a start of -1; when no earlier region
        // matches, langCode must be non-null for equals.
        if (regionCode.equals("in") || regionCode.equals("vn")
                || regionCode.equals("id") || regionCode.equals("th")
                || regionCode.equals("ph") || regionCode.equals("hk")
                || regionCode.equals("tw") || regionCode.equals("my")
                || regionCode.equals("bn") || langCode.equals("ko-KR") ) {
            spannableString.setSpan(clickableSpan1, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPrivacyPolicy.setText(spannableString);
            tvPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        } else if (regionCode.equals("sg") || regionCode.equals("kr")) {
            spannableString.setSpan(clickableSpan1, 225, 240, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPrivacyPolicy.setText(spannableString);
            tvPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            tvPrivacyPolicy.setText(R.string.agree_terms_au);
        }

    }
}
