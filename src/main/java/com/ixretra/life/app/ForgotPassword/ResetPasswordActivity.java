/*
 * Lets the user choose and confirm a new password, then sends it, BCrypt-hashed, to the
 * password-update use case with the security answer, question id and token from the launching
 * Intent. A watcher on the new-password field recolors three rule indicators and toggles a space
 * warning. A watcher on the confirm field sets a mismatch error. Both watchers end in
 * checkValidation, which decides whether the reset button is enabled. The indicator text colors
 * are the validation state, because checkErrors reads them back. On submit, success returns to
 * sign-in and failure shows an error dialog.
 */
package com.ixretra.life.app.ForgotPassword;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixretra.life.app.Application;
import com.ixretra.life.app.base.BaseActivity;
import com.ixretra.life.app.signin.SignInActivity;
import com.ixretra.life.data.utils.BCrypt;
import com.ixretra.life.data.utils.ProgressButton;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.core.ResultConsumer;
import com.ixretra.life.domain.model.Request.UpdateUserPasswordRequest;
import com.ixretra.life.domain.model.Response.UpdateUserPasswordResponse;
import com.ixretra.life.domain.usecase.user.UpdateUserPassword;
import com.ixretra.life.domain.utils.ApplicationUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Objects;
import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * Handles the reset button's clicks itself as the View.OnClickListener; the toolbar navigation
 * uses its own listener.
 */
public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener {

    // Fixed BCrypt salt used to hash the password before it is sent
    private static final String PASSWORD_SALT = "$2a$08$b0MHMsT3ErLoTRjpjzsCie";

    private Toolbar toolbar;
    private TextInputLayout newPasswordLayout, confirmPwdLayout;
    private TextInputEditText etNewPwd, etConfirmPwd;
    private ProgressButton btnReset;
    /**
     * Last new-password text read by the confirm watcher; being static, it is shared by every
     * instance of this activity.
     */
    private static String password;
    private String SubTitle, Title;
    private TextView tvalertTitle, tvalertSubTitle;
    /**
     * Copied from the Intent extras in initGetData and passed unchanged into the update request;
     * null when the extra is absent.
     */
    private String securityAns, questionId;
    private LinearLayout pwdValidationLayout;
    /**
     * Filled during onCreate, before any click can reach invokeUpdateUserPasswordAdapter.
     */
    @Inject
    UpdateUserPassword updateUserPassword;
    /**
     * Recomputed on every confirm-field change and again at submit; only the value computed at
     * submit goes into the request.
     */
    private String hashedPassword;
    private String token;
    /**
     * Remembers the watcher currently attached to the new-password field, so the next focus gain
     * can detach it before attaching a fresh one.
     */
    private TextWatcher newPwdWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ((Application) getApplication()).getAppComponent().inject(this);
        initViews();
        // Must follow initViews: validatePassword installs a listener on etNewPwd, which is still
        // null before initViews runs.
        initGetData();
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        newPasswordLayout = findViewById(R.id.new_password_layout);
        confirmPwdLayout = findViewById(R.id.confirm_password_layout);
        etNewPwd = findViewById(R.id.et_new_pwd);
        etConfirmPwd = findViewById(R.id.et_confirm_pwd);
        etNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etConfirmPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        btnReset = findViewById(R.id.reset_button);
        etConfirmPwd.addTextChangedListener(mConfirmPwdWatcher);
        pwdValidationLayout = findViewById(R.id.layout_password_validation);
        btnReset.setOnClickListener(this);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both fields reject emoji input through the shared filter; setFilters replaces any
        // filters already on the field.
        etNewPwd.setFilters(ApplicationUtils.EmojiFilter.getFilter());
        etConfirmPwd.setFilters(ApplicationUtils.EmojiFilter.getFilter());
    }


    private void initGetData() {
        validatePassword();
        securityAns = getIntent().getStringExtra("securityAns");
        questionId = getIntent().getStringExtra("questionId");
        token = getIntent().getStringExtra("token");

    }

    /**
     * Runs after each change to the confirm field. Example: new password abc12345 with confirm
     * abc1234 sets the mismatch error, and typing the final 5 clears it. When either field is
     * empty the error is left as it was, and checkValidation then disables the button anyway.
     */
    TextWatcher mConfirmPwdWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            password = etNewPwd.getText().toString();
            // Hashes on every keystroke with the fixed salt; the value is overwritten at submit,
            // so here it only mirrors the current text.
            hashedPassword = BCrypt.hashpw(password, PASSWORD_SALT);
            String confirmPassword = etConfirmPwd.getText().toString();
            // TextUtils.isEmpty and the length test cover the same case; together with s.length()
            // they require both fields to hold text before comparing.
            if (!TextUtils.isEmpty(password) && s.length() > 0 && password.length() > 0) {
                if (!confirmPassword.equals(password)) {
                    confirmPwdLayout.setError(getString(R.string.pwd_not_matched));
                    confirmPwdLayout.setErrorTextAppearance(R.style.error_appearance);
                } else {
                    confirmPwdLayout.setError(null);
                }
            }
            // Called even when the comparison is skipped, so clearing either field immediately
            // disables the button.
            checkValidation();
        }
    };

    /**
     * Shows a non-cancelable dialog from the shared alert layout with a single OK button that only
     * dismisses it; the parameters shadow the Title and SubTitle fields.
     */
    private void showDialog(String Title, String SubTitle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        View view = getLayoutInflater().inflate(R.layout.alert_dialog, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.show();

        // Views are looked up on the inflated layout, which already belongs to the shown dialog,
        // so setting text after show still updates it.
        tvalertTitle = view.findViewById(R.id.title);
        tvalertSubTitle = view.findViewById(R.id.sub_title);
        tvalertTitle.setText(Title);
        tvalertSubTitle.setText(SubTitle);
        TextView positiveButton = view.findViewById(R.id.positive_button);

        positiveButton.setText(getResources().getString(R.string.OK));
        positiveButton.setOnClickListener(v -> {
            dialog.dismiss();


        });
        TextView negativeButton = view.findViewById(R.id.negative_button);
        negativeButton.setVisibility(View.GONE);
    }


    /**
     * Installs a focus listener rather than a watcher. The rule watcher is attached only once the
     * new-password field gains focus. Losing focus with an empty field hides the rules panel.
     */
    private void validatePassword() {
        etNewPwd.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                pwdValidationLayout.setVisibility(View.VISIBLE);
                // Detaching the previous watcher first keeps exactly one rule watcher attached,
                // however often the field regains focus.
                etNewPwd.removeTextChangedListener(newPwdWatcher);
                etNewPwd.addTextChangedListener(newPwdWatcher = new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        if (count >= 0) {

                            // Rule 2 is a digit: it turns red here when none is present, and back
                            // to primary further down when one is.
                            if (!Pattern.compile("[0-9]").matcher(s).find()) {

                                TextView errorMessage2 = findViewById(R.id.textView_pwdValidation2);
                                errorMessage2.setTextColor(
                                        ContextCompat.getColor(getApplicationContext(), R.color.red_error));
                            }

                            // Rule 3 with one character needs a letter; from two characters on, a
                            // letter or any character outside a-z, A-Z and 0-9 passes. Example: 1
                            // fails, 12 fails, 1# passes.
                            if (s.length() == 1) {
                                if (!Pattern.compile("[a-zA-Z]").matcher(s).find()) {
                                    TextView errorMessage3 = findViewById(R.id.textView_pwdValidation3);
                                    errorMessage3.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.red_error));
                                } else {
                                    TextView errorMessage3 = findViewById(R.id.textView_pwdValidation3);
                                    errorMessage3.setTextColor(
                                            ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
                                }
                            }

                            if (s.length() > 1 && (Pattern.compile("[a-zA-Z]").matcher(s).find() || Pattern.compile("[^a-zA-Z0-9]").matcher(s).find())) {
                                TextView errorMessage3 = findViewById(R.id.textView_pwdValidation3);
                                errorMessage3.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
                            } else if (s.length() > 1) {
                                TextView errorMessage3 = findViewById(R.id.textView_pwdValidation3);
                                errorMessage3.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.red_error));
                            }

                            // Rule 1 is length: 7 or fewer characters is red, 8 or more is
                            // primary; abc1234 is red and abc12345 is primary.
                            if (s.length() <= 7) {

                                TextView errorMessage = findViewById(R.id.textView_pwdValidation1);
                                errorMessage.setTextColor(
                                        ContextCompat.getColor(getApplicationContext(), R.color.red_error));
                            }

                            if (Pattern.compile("[0-9]").matcher(s).find()) {
                                TextView pwdValidation2Indicator = findViewById(R.id.textView_pwdValidation2);
                                pwdValidation2Indicator.setTextColor(
                                        ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
                            }

                            if (s.length() > 7) {

                                TextView errorMessage = findViewById(R.id.textView_pwdValidation1);
                                errorMessage.setTextColor(
                                        ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
                            }

                            // This block must stay after the red assignments above: for empty text
                            // it overrides them, so all three indicators return to grey instead of
                            // showing red.
                            if (s.length() == 0) {
                                TextView pwdValidation1Indicator = findViewById(R.id.textView_pwdValidation1);
                                pwdValidation1Indicator.setTextColor(
                                        ContextCompat.getColor(getApplicationContext(), R.color.grey_secondary));

                                TextView pwdValidation2Indicator = findViewById(R.id.textView_pwdValidation2);
                                pwdValidation2Indicator.setTextColor(
                                        ContextCompat.getColor(getApplicationContext(), R.color.grey_secondary));

                                TextView pwdValidation3Indicator = findViewById(R.id.textView_pwdValidation3);
                                pwdValidation3Indicator.setTextColor(
                                        ContextCompat.getColor(getApplicationContext(), R.color.grey_secondary));

                            }

                            // Rule 4 is a warning shown only while the text contains a space; it
                            // has no color and is checked separately in checkErrors.
                            if (s.toString().contains(" ")) {
                                findViewById(R.id.textView_pwdValidation4).setVisibility(View.VISIBLE);
                            }

                            if (!s.toString().contains(" ")) {
                                findViewById(R.id.textView_pwdValidation4).setVisibility(View.GONE);
                            }

                            // The panel hides only when all three indicators are primary, for
                            // example with abc12345; grey for empty text, or any red, keeps it
                            // visible.
                            if (((TextView) findViewById(R.id.textView_pwdValidation1)).
                                    getCurrentTextColor() == getResources().getColor(R.color.colorPrimary) &&
                                    ((TextView) findViewById(R.id.textView_pwdValidation2)).
                                            getCurrentTextColor() == getResources().getColor(R.color.colorPrimary) &&
                                    ((TextView) findViewById(R.id.textView_pwdValidation3)).
                                            getCurrentTextColor() == getResources().getColor(R.color.colorPrimary)) {

                                pwdValidationLayout.setVisibility(View.GONE);

                            } else {
                                pwdValidationLayout.setVisibility(View.VISIBLE);
                            }


                            // While a mismatch error is already shown, editing the new password
                            // re-checks it, so the error clears as soon as both fields match.
                            if (confirmPwdLayout.getError()!=null){

                                if (!etConfirmPwd.getText().toString().equals(etNewPwd.getText().toString())) {
                                    confirmPwdLayout.setError(getString(R.string.pwd_not_matched));
                                    confirmPwdLayout.setErrorTextAppearance(R.style.error_appearance);

                                } else {
                                    confirmPwdLayout.setError(null);
                                }
                            }
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                        // Compares only when the confirm field has text, so an untouched confirm
                        // field never gets a mismatch error from typing here.
                        if (etConfirmPwd.getText().length() > 0) {
                            if (!etConfirmPwd.getText().toString().equals(etNewPwd.getText().toString())) {
                                confirmPwdLayout.setError(getString(R.string.pwd_not_matched));
                                confirmPwdLayout.setErrorTextAppearance(R.style.error_appearance);
                            } else {
                                confirmPwdLayout.setError(null);
                            }
                        }
                        checkValidation();
                    }
                });
            } else if (TextUtils.isEmpty(etNewPwd.getText())) {
                pwdValidationLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Empty fields disable the button outright; otherwise checkErrors decides from the current
     * error and indicator state.
     */
    private void checkValidation() {
        if (TextUtils.isEmpty(etNewPwd.getText()) || TextUtils.isEmpty(etConfirmPwd.getText())) {
            btnReset.setEnabled(false);
        } else {
            checkErrors();
        }
    }

    private void checkErrors() {
        // True only when no mismatch error is set, none of the three indicators is red and the
        // password has no space. Only a red color blocks, so the result depends on the rule
        // watcher having recolored the indicators.
        boolean hasError = confirmPwdLayout.getError() == null &&
                ((TextView) findViewById(R.id.textView_pwdValidation1)).
                        getCurrentTextColor() != getResources().getColor(R.color.red_error) &&
                ((TextView) findViewById(R.id.textView_pwdValidation2)).
                        getCurrentTextColor() != getResources().getColor(R.color.red_error) &&
                ((TextView) findViewById(R.id.textView_pwdValidation3)).
                        getCurrentTextColor() != getResources().getColor(R.color.red_error) &&
                !etNewPwd.getText().toString().contains(" ");
        btnReset.setEnabled(hasError);
    }


    /**
     * Returns true for every item, so the menu event is always treated as handled; only
     * action_close finishes the activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_close) {
            finish();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.reset_button) {
            invokeUpdateUserPasswordAdapter();

        }

    }


    /**
     * Sends the reset request. The button shows its loading state until either callback restores
     * it, and the password is hashed from the field's text at this moment.
     */
    private void invokeUpdateUserPasswordAdapter() {
        btnReset.enableLoadingState();
        hashedPassword = BCrypt.hashpw(etNewPwd.getText().toString(), PASSWORD_SALT);
        UpdateUserPasswordRequest updateUserPasswordDataObj = new UpdateUserPasswordRequest();
        // The application type and the Facebook flag are fixed values; the security answer,
        // question id and token come from the Intent extras read in initGetData.
        updateUserPasswordDataObj.setApplicationType("elux");
        updateUserPasswordDataObj.setIsFacebookUser("false");
        updateUserPasswordDataObj.setPwd(hashedPassword);
        updateUserPasswordDataObj.setSecurityAnswer(securityAns);
        updateUserPasswordDataObj.setSecurityQuestionId(questionId);
        updateUserPasswordDataObj.setToken(token);

        // Results are delivered on the main thread, so both callbacks may touch views directly.
        updateUserPassword.create(UpdateUserPassword.Input.initialze(updateUserPasswordDataObj))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                new ResultConsumer<UpdateUserPasswordResponse>() {
                    @Override
                    protected void succeed(UpdateUserPasswordResponse data) {
                        btnReset.disableLoadingState();
                        Toast.makeText(ResetPasswordActivity.this, getResources().getString(R.string.password_updated_success), Toast.LENGTH_LONG).show();
                        navigateToSignInScreen();
                    }

                    @Override
                    protected void fail(Result.Error error) {

                        btnReset.disableLoadingState();
                        // Title and SubTitle are stored in fields before the dialog is posted
                        // through runOnUiThread, which runs it at once when already on the UI
                        // thread.
                        Title = getString(R.string.error_title);
                        SubTitle = getString(R.string.error_subTitle);

                        runOnUiThread(() ->
                                showDialog(Title, SubTitle));

                    }
                });
    }

    /**
     * Finishes this screen and opens sign-in with FLAG_ACTIVITY_CLEAR_TOP, which removes the
     * activities above an existing SignInActivity in the task.
     */
    private void navigateToSignInScreen() {
        Intent signInIntent = new Intent(this, SignInActivity.class);
        signInIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        finish();
        startActivity(signInIntent);
    }
}
