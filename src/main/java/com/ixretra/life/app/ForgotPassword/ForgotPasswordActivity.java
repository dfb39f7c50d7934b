/*
 * Runs a two-step password recovery screen. In the first step the user types an email and the
 * backend is asked whether the account exists. If it does and is not a Facebook account, a
 * security question appears for the user to answer. The continue button's click handler picks the
 * step by whether the answer field is hidden, and text watchers turn the button on or off as the
 * fields and their error states change. The hashed answer, the question id and the token returned
 * by the answer check are kept in fields and passed to ResetPasswordActivity, while failures and
 * blocked accounts show a one-button alert dialog.
 */
package com.ixretra.life.app.ForgotPassword;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixretra.life.app.Application;
import com.ixretra.life.app.base.BaseActivity;
import com.ixretra.life.data.analytics.Analytics;
import com.ixretra.life.data.utils.BCrypt;
import com.ixretra.life.data.utils.ProgressButton;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.core.ResultConsumer;
import com.ixretra.life.domain.model.Request.ForgotPasswordDataRequest;
import com.ixretra.life.domain.model.Request.ValidateSecurityQuestRequest;
import com.ixretra.life.domain.model.Response.ForgotPasswordDataResponse;
import com.ixretra.life.domain.model.Response.ValidateSecurityQuestResponse;
import com.ixretra.life.domain.usecase.user.GetForgotPasswordData;
import com.ixretra.life.domain.usecase.user.LoginUser;
import com.ixretra.life.domain.usecase.user.ValidateSecurityQuest;
import com.ixretra.life.domain.utils.ApplicationUtils;
import com.ixretra.life.domain.utils.EmailUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import javax.inject.Inject;

import org.json.JSONException;

public class ForgotPasswordActivity extends BaseActivity implements View.OnClickListener{
    private TextInputEditText etEmail,etSecurityAns;
    private TextInputLayout emailLayout,securityAnsLayout;
    private AppCompatTextView tvSecurityQuest;
    private ProgressButton btnContinue;
    private Toolbar toolbar;
    private boolean isValidationSuccess;
    /**
     * emailId is captured only when step one is clicked and is reused by the step-two request;
     * token is filled only by a successful answer check.
     */
    private String emailId,questionID,Title,SubTitle,token;
    private TextView tvalertTitle,tvalertSubTitle;
    /**
     * Recomputed on every click of the continue button, sent in the step-two request and forwarded
     * as the "securityAns" extra.
     */
    private String hashedSecurityAns;
    /**
     * Holds this activity and is passed to ApplicationUtils.getQuestion when the question text is
     * resolved.
     */
    private ForgotPasswordActivity context;

    @Inject
    GetForgotPasswordData getForgotPasswordData;

    @Inject
    LoginUser loginUser;

    @Inject
    ValidateSecurityQuest validateSecurityQuest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ((Application)getApplication())
                .getAppComponent()
                .inject(this);
        // Views are bound before initGetData attaches the watchers, since the watchers read and
        // change those same views.
        initViews();
        initGetData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the screen to step one on every resume. Clearing the email fires mWatcher, whose
        // empty-text check disables the button, and hiding the answer field makes the next click
        // take the email path.
        etEmail.setText("");
        emailLayout.setError(null);
        tvSecurityQuest.setVisibility(View.GONE);
        securityAnsLayout.setVisibility(View.GONE);
    }

    private void initGetData() {
        etEmail.addTextChangedListener(mWatcher);
        // The question label also gets securityWatcher, so setting its text in
        // fetchSecurityQuestion re-runs the answer-based button check.
        tvSecurityQuest.addTextChangedListener(securityWatcher);
        etSecurityAns.addTextChangedListener(securityWatcher);
    }

    private void initViews() {
        context = this;
        etEmail = findViewById(R.id.et_email);
        emailLayout = findViewById(R.id.email_layout);
        tvSecurityQuest = findViewById(R.id.tv_security_question);
        etSecurityAns =  findViewById(R.id.et_security_answer);
        securityAnsLayout = findViewById(R.id.security_ans_layout);
        btnContinue =  findViewById(R.id.continue_button_forgot_pwd);
        btnContinue.setOnClickListener(this);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(v -> finish());

        // Touching the right edge of the field clears it
        etEmail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a press counts: when its raw x is at or past the field's right edge the
                // field is cleared and the touch is consumed; any other touch returns false so
                // normal editing goes on.
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    if(event.getRawX() >= (etEmail.getRight())) {
                        etEmail.getText().clear();
                        return true;
                    }
                }
                return false;
            }
        });

        etSecurityAns.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    if(event.getRawX() >= (etSecurityAns.getRight())) {
                        etSecurityAns.getText().clear();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * onTextChanged runs before afterTextChanged sets or clears the error, so afterTextChanged
     * calls checkEmailValidation again. For example, while an old "invalid" error is still set the
     * first call leaves the button off, and once a valid address clears the error the second call
     * turns it on.
     */
    TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            checkEmailValidation();
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Empty text skips the error update, so any previous error stays; the button is still
            // disabled by the empty check in onTextChanged.
            if (editable.toString().length() > 0) {
                if (EmailUtils.isValidEmail(editable.toString())){
                    // Any edit that leaves a valid address hides the question and answer,
                    // returning to step one so the next click checks the address again.
                    if (tvSecurityQuest.getText() != null){
                        securityAnsLayout.setVisibility(View.GONE);
                        tvSecurityQuest.setVisibility(View.GONE);
                    }
                    emailLayout.setError(null);
                    checkEmailValidation();
                } else {
                    emailLayout.setError(getString(R.string.invalid_email));
                    emailLayout.setErrorTextAppearance(R.style.error_appearance);
                    checkEmailValidation();
                }
            }
        }
    };

    TextWatcher securityWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Typing in the answer clears a "not matched" error first, so the button can be
            // re-enabled by the check that follows.
            if(securityAnsLayout.getError()!=null){
                securityAnsLayout.setError(null);
            }
            checkSecurityQuesValidation();
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String s = etSecurityAns.getText().toString();
            // An answer starting with a space is wiped entirely; the setText call re-enters this
            // watcher with empty text, which disables the button.
            if (s.startsWith(" ")) {
                etSecurityAns.setText("");
            }
        }
    };

    /**
     * Enables the button only when the answer is non-empty and its layout has no error.
     * checkEmailValidation writes the same button, so whichever of the two runs last decides its
     * state.
     */
    private void checkSecurityQuesValidation() {
        if (TextUtils.isEmpty(etSecurityAns.getText()) ) {
            btnContinue.setEnabled(false);
        } else if(securityAnsLayout.getError()!=null){
            btnContinue.setEnabled(false);
        } else {
            btnContinue.setEnabled(true);
        }
    }

    /**
     * Builds a non-cancelable dialog whose only visible button is OK, so the user must tap it to
     * dismiss; the negative button is hidden.
     */
    private void showDialog(String title,String subTitle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        LayoutInflater alertInflater = getLayoutInflater();
        View alertView = alertInflater.inflate(R.layout.alert_dialog,null);
        builder.setView(alertView);
        final AlertDialog dialog = builder.create();
        dialog.show();
        tvalertTitle = alertView.findViewById(R.id.title);
        tvalertSubTitle = alertView.findViewById(R.id.sub_title);
        tvalertTitle.setText(title);
        tvalertSubTitle.setText(subTitle);
        TextView positiveButton = alertView.findViewById(R.id.positive_button);
        positiveButton.setText(getResources().getString(R.string.OK));
        positiveButton.setOnClickListener(v -> dialog.dismiss());
        TextView negative_button = alertView.findViewById(R.id.negative_button);
        negative_button.setVisibility(View.GONE);
    }

    /**
     * The "email matched" message set by fetchSecurityQuestion is stored as an error too, so after
     * step one succeeds this check disables the button; the answer check that runs after it sets
     * the final state.
     */
    private void checkEmailValidation() {
        if (TextUtils.isEmpty(etEmail.getText()) ) {
            btnContinue.setEnabled(false);
        } else if(emailLayout.getError()!=null){
            btnContinue.setEnabled(false);
        } else {
            btnContinue.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
    switch (v.getId()){
        case R.id.continue_button_forgot_pwd:
            // Hashing happens before the branch, so the step-one click also hashes whatever the
            // hidden answer field holds. Only the value from a step-two click is sent and
            // forwarded. The fixed second argument is passed as the salt.
            hashedSecurityAns = BCrypt.hashpw(etSecurityAns.getText().toString(), "$2a$08$b0MHMsT3ErLoTRjpjzsCie");
            // A hidden answer field means the question has not been fetched yet, so the click
            // checks the email.
            if(securityAnsLayout.getVisibility() == View.GONE) {
                emailId = etEmail.getText().toString().trim();
                invokeAdapterValidationForEmail();
            }else {
                forgotPasswordAnalyticsTag();
                invokeAdapterValidationForSecurityQuest();
            }
        break;
        }
    }


    private void forgotPasswordAnalyticsTag(){
        // A missing region code falls back to an empty string, giving the label "Forgot Password_"
        // with nothing after it.
        SharedPreferences sharedPreferences = this.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        String regionCode = sharedPreferences.getString("RegionCode", "");
        Analytics.getInstance().trackGoogleAnalyticsEvent(this, "Forgot Password", "Forgot_Password",
                "Forgot Password_" + regionCode.toUpperCase());
    }
    /**
     * ResetPasswordActivity receives the three values gathered across both steps: the hashed
     * answer, the question id and the token.
     */
    private void navigateToResetPasswordScreen(){
        Intent intent = new Intent(this, ResetPasswordActivity.class);
        intent.putExtra("securityAns",hashedSecurityAns);
        intent.putExtra("questionId",questionID);
        intent.putExtra("token",token);
        startActivity(intent);
    }

    private void fetchSecurityQuestion(ForgotPasswordDataResponse response){
        // A positive message reuses the email layout's error slot with a different style. As a
        // result checkEmailValidation treats the field as errored until the email is edited again.
        emailLayout.setError(getString(R.string.email_matched));
        emailLayout.setErrorTextAppearance(R.style.style_error_appearance);
        etEmail.requestFocus();
        // Focus ends on the answer field, and clearing it means the answer check disables the
        // button until something is typed.
        etSecurityAns.requestFocus();
        etSecurityAns.setText("");
        securityAnsLayout.setVisibility(View.VISIBLE);
        tvSecurityQuest.setVisibility(View.VISIBLE);
        questionID = response.getQuestionId();
        // The response carries only a question id, which ApplicationUtils turns into the text
        // shown to the user.
        String name = ApplicationUtils.getQuestion(questionID, context);
        tvSecurityQuest.setText(name);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem){
        // Both handled ids close the screen, and true is returned for every item, handled or not.
        switch (menuItem.getItemId()) {
            case R.id.action_close:
                finish();
                break;
            case R.drawable.ic_back_arrow:
                finish();
                break;
        }
        return true;
    }

    /**
     * Step two sends the stored email, device details and hashed answer; the result is delivered
     * on the main thread.
     */
    private void invokeAdapterValidationForSecurityQuest(){
        btnContinue.enableLoadingState();
        String deviceUUID = ApplicationUtils.getDeviceUUID(this);
        ValidateSecurityQuestRequest request = new ValidateSecurityQuestRequest();
        request.setApplicationType("elux");
        request.setDeviceUuid(deviceUUID);
        request.setEmailId(emailId);
        request.setDeviceManufacturer(Build.MANUFACTURER);
        request.setDeviceModel(Build.MODEL);
        request.setDeviceVersion(Build.VERSION.RELEASE);
        request.setSecAnswer(hashedSecurityAns);
        request.setDevicePlatform("Android");

        validateSecurityQuest.create(ValidateSecurityQuest.Input.initialize(request))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<ValidateSecurityQuestResponse>() {
                    @Override
                    protected void succeed(ValidateSecurityQuestResponse response) {
                        disableProgressBar();
                        // A null response skips all branches and only re-runs the button check.
                        if (response != null){
                            boolean securityAnswer = response.isValidationStatus();
                            if (securityAnswer){
                                Log.d("SecurityAns","verified");
                                securityAnsLayout.setError(null);
                                // The token must be stored before navigating, because
                                // navigateToResetPasswordScreen reads it from the field.
                                token = response.getToken();
                                navigateToResetPasswordScreen();
                            } else {
                                String error_msg = response.getErrorMessage();
                                // Any error message containing "Account Blocked" shows the
                                // locked-account dialog; every other failed answer shows an inline
                                // error instead.
                                if(error_msg.contains("Account Blocked")){
                                    Log.d("names","Account Blocked");
                                    Title = getString(R.string.error_title_account_locked);
                                    SubTitle = getString(R.string.error_subTitle_account_locked);
                                    runOnUiThread(() -> {
                                        showDialog(Title,SubTitle);
                                    });
                                } else {
                                    securityAnsLayout.setError(getString(R.string.ans_not_matched));
                                    securityAnsLayout.setErrorTextAppearance(R.style.error_appearance);
                                }
                            }
                        }
                        // After an inline error this leaves the button disabled until the user
                        // edits the answer and securityWatcher clears the error.
                        checkSecurityQuesValidation();
                    }
                    @Override
                    protected void fail(Result.Error error){
                        disableProgressBar();
                        checkSecurityQuesValidation();
                        Title = getString(R.string.error_title);
                        SubTitle = getString(R.string.error_subTitle);
                        runOnUiThread(() -> {
                            showDialog(Title,SubTitle);
                        });
                    }
                });
    }

    /**
     * Step one chains two calls. loginUser runs first with the email passed as both arguments, and
     * the forgot-password lookup is made only from its success callback, so a failure of the first
     * call means the second is never started.
     */
    private void invokeAdapterValidationForEmail(){
        btnContinue.enableLoadingState();
        String deviceUUID = ApplicationUtils.getDeviceUUID(this);
        ForgotPasswordDataRequest request = new ForgotPasswordDataRequest();
        request.setApplicationType("elux");
        request.setDeviceId(deviceUUID);
        request.setEmailId(emailId);
        loginUser.create(LoginUser.Input.withUsernameAndPassword(emailId,emailId))
                .observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<Boolean>() {
                    @Override
                    protected void succeed(Boolean data) throws JSONException {
                        getForgotPasswordData.create(GetForgotPasswordData.Input.initialize(request))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ResultConsumer<ForgotPasswordDataResponse>() {
                                    @Override
                                    protected void succeed(ForgotPasswordDataResponse data){
                                        disableProgressBar();
                                        if (data != null){
                                            // This local emailId is the account-exists flag and
                                            // shadows the field of the same name.
                                            boolean emailId = data.isUserStatus();
                                            boolean fbUser = data.isFacebookUser();
                                            // An existing non-Facebook account moves on to the
                                            // question; an existing Facebook account gets a dialog
                                            // instead.
                                            if (emailId){
                                                if (!fbUser){
                                                    fetchSecurityQuestion(data);
                                                }
                                                else {
                                                    Title = getString(R.string.error_title);
                                                    SubTitle = getString(R.string.error_fb_forget_password);
                                                    runOnUiThread(() -> {
                                                        showDialog(Title,SubTitle);
                                                    });
                                                }
                                            } else {
                                                String error_msg = data.getErrorMessage();
                                                if(error_msg.contains("Account Blocked")){
                                                    Log.d("names","Account Blocked");
                                                    Title = getString(R.string.error_title_account_locked);
                                                    SubTitle = getString(R.string.error_subTitle_account_locked);
                                                    runOnUiThread(() -> {
                                                        showDialog(Title,SubTitle);
                                                    });
                                                } else {
                                                    emailLayout.setError(getString(R.string.email_not_matched));
                                                    emailLayout.setErrorTextAppearance(R.style.error_appearance);
                                                }
                                            }
                                            // The order matters because both methods set the same
                                            // button: the answer check runs last and decides the
                                            // final state. Neither runs when the response is null.
                                            checkEmailValidation();
                                            checkSecurityQuesValidation();
                                        }
                                    }
                                    @Override
                                    protected void fail(Result.Error error){
                                        // A failed lookup re-checks only the email state before
                                        // showing the generic error dialog.
                                        disableProgressBar();
                                        checkEmailValidation();
                                        Title = getString(R.string.error_title);
                                        SubTitle = getString(R.string.error_subTitle);
                                        runOnUiThread(() -> {
                                            showDialog(Title,SubTitle);
                                        });
                                    }
                                });
                    }
                    @Override
                    protected void fail(Result.Error error) {
                        // A failure of the first call stops the spinner and shows the generic
                        // dialog, but does not re-check the button state.
                        disableProgressBar();
                        Title = getString(R.string.error_title);
                        SubTitle = getString(R.string.error_subTitle);
                        runOnUiThread(() -> {
                            showDialog(Title,SubTitle);
                        });
                    }
                });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Posts to the main looper, so the spinner is stopped on the UI thread whichever thread the
     * callback runs on.
     */
    private void disableProgressBar(){
        new Handler(Looper.getMainLooper()).post(() -> {
            btnContinue.disableLoadingState();
        });
    }
}
