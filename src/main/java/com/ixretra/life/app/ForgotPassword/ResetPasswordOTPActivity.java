/*
 * Runs a password reset by one-time code: the user enters an email, requests a code, then types
 * the code across eight boxes along with a new password twice. The password is BCrypt-hashed and
 * sent with the email and code to the reset use case. The screen unlocks in stages: the email
 * field starts enabled, the request link enables once the email is valid, and the code boxes and
 * password fields enable after a successful request. Text watchers, a focus listener and EventBus
 * events from the code boxes all lead to checkValidation, which decides whether the reset button
 * is enabled. A budget of five successful requests and a sixty-second timer control re-requests,
 * and the result dialogs lead back to sign-in.
 */
package com.ixretra.life.app.ForgotPassword;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixretra.life.app.Application;
import com.ixretra.life.app.signin.SignInActivity;
import com.ixretra.life.data.utils.BCrypt;
import com.ixretra.life.data.utils.ProgressButton;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.core.ResultConsumer;
import com.ixretra.life.domain.otp.GenericOtpWatcher;
import com.ixretra.life.domain.usecase.user.RequestOtp;
import com.ixretra.life.domain.usecase.user.ResetPasswordWithOtp;
import com.ixretra.life.domain.utils.ApplicationUtils;
import com.ixretra.life.domain.utils.EmailUtils;
import com.ixretra.life.domain.utils.Events.OtpTextChangeEvent;
import com.ixretra.life.domain.utils.InputDialogListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Objects;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own clicks, for the request link and the reset button only, and subscribes to
 * code-box events between onStart and onStop.
 */
public class ResetPasswordOTPActivity extends AppCompatActivity implements View.OnClickListener {
    // Fixed BCrypt salt used to hash the password before it is sent: the account salt that sign-up,
    // the security-question reset and sign-in hash the password with
    private static final String PASSWORD_SALT = "$2a$08$b0MHMsT3ErLoTRjpjzsCie";
    /**
     * Full-screen overlay shown by enableDisableUI(true) while a network call is running.
     */
    private RelativeLayout progressBarLayout;
    /**
     * The eight code boxes, in order; getEnteredOtp concatenates their text in this same order.
     */
    private EditText etOtpOne, etOtpTwo, etOtpThree, etOtpFour, etOtpFive, etOtpSix, etOtpSeven, etOtpEight;
    private AppCompatTextView tvAttemptLeft, tvOtpSentMsg, tvEnterOtpWithin, tvIncorrectOtp, tvEnterOtp;
    private AppCompatTextView requestOtp;
    /**
     * Filled by the app component in onCreate, so it is null until that inject call has run.
     */
    @Inject
    RequestOtp requestOtpService;
    @Inject
    ResetPasswordWithOtp resetPasswordWithOtp;

    /**
     * Recreated on each successful code request, and cancelled in onDestroy so no tick touches the
     * views after the activity is gone.
     */
    private CountDownTimer resendCountDown;
    private TextInputLayout emailInputLayout;
    private TextInputEditText etEmail;
    TextInputEditText etPassword, etConfirmPassword;
    private TextInputLayout passwordInputLayout;
    TextInputLayout confirmPasswordInputLayout;
    private ProgressBar requestOtpProgressBar;
    private ProgressButton resetButton;
    /**
     * Rewritten on every confirm-field edit and again when reset is clicked, so the value sent
     * always comes from the password text at click time.
     */
    private String hashedPassword;
    private LinearLayout otpLayout;
    /**
     * Only decremented in the request success callback, so failed requests do not use up the
     * budget; clicks on the request link are ignored once it reaches 0.
     */
    private int requestOtpAttempt = 5;
    /**
     * Alpha for dimmed controls; the code boxes themselves use ENABLE_OPACITY - DISABLE_OPACITY =
     * 0.75 while their container uses 0.25.
     */
    private static final float DISABLE_OPACITY = 0.25f;
    private static final float ENABLE_OPACITY = 1.0f;
    LinearLayout pwdValidationLayout;
    /**
     * Guards against adding another rule watcher each time the password field gains focus.
     */
    private boolean passwordWatcherAdded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password_otp);
        ((Application) getApplication()).getAppComponent().inject(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(view -> finish());
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception; registering in onStart and unregistering in onStop means code-box events are
        // only handled while the screen is visible.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the resend countdown so its callbacks cannot run after the views are destroyed.
        if (resendCountDown != null)
            resendCountDown.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_create_account, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The close item goes to sign-in and finishes this screen; the call to super still runs
        // afterwards.
        if (id == R.id.action_close)
            launchSignInScreen();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Finds every view first, because each update method below reads these fields. It then sets
     * the starting state: only the email field is enabled, and the request link, code boxes,
     * password fields and reset button start disabled.
     */
    private void initView() {
        etEmail = findViewById(R.id.et_email);
        etPassword = findViewById(R.id.et_new_pwd);
        etConfirmPassword = findViewById(R.id.et_confirm_pwd);
        otpLayout = findViewById(R.id.otp_layout);
        etOtpOne = findViewById(R.id.otp_edit_box1);
        etOtpTwo = findViewById(R.id.otp_edit_box2);
        etOtpThree = findViewById(R.id.otp_edit_box3);
        etOtpFour = findViewById(R.id.otp_edit_box4);
        etOtpFive = findViewById(R.id.otp_edit_box5);
        etOtpSix = findViewById(R.id.otp_edit_box6);
        etOtpSeven = findViewById(R.id.otp_edit_box7);
        etOtpEight = findViewById(R.id.otp_edit_box8);
        emailInputLayout = findViewById(R.id.email_layout);
        passwordInputLayout = findViewById(R.id.new_password_layout);
        confirmPasswordInputLayout = findViewById(R.id.confirm_password_layout);
        tvAttemptLeft = findViewById(R.id.tv_attempt_left);
        tvEnterOtpWithin = findViewById(R.id.tv_enter_otp_within);
        etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etPassword.setFilters(ApplicationUtils.EmojiFilter.getFilter());
        etConfirmPassword.setFilters(ApplicationUtils.EmojiFilter.getFilter());
        requestOtp = findViewById(R.id.request_otp);
        requestOtpProgressBar = findViewById(R.id.request_otp_progress_bar);
        requestOtpProgressBar.setVisibility(View.GONE);
        tvOtpSentMsg = findViewById(R.id.tv_otp_sent_msg);
        tvEnterOtp = findViewById(R.id.tv_enter_otp);
        tvIncorrectOtp = findViewById(R.id.tv_incorrect_otp);
        resetButton = findViewById(R.id.reset_password_button);
        progressBarLayout = findViewById(R.id.progress_bar_layout);
        progressBarLayout.setVisibility(View.GONE);
        pwdValidationLayout = findViewById(R.id.layout_password_validation);
        requestOtp.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        requestOtp.getPaint().setAntiAlias(true);
        updateEmailLayout(true);
        updateRequestOtpView(false);
        updateOTPLayout(false);
        updatePasswordLayout(false);
        updateResetPasswordButton(false);
        // Hides the overlay and clears any not-touchable flag, so the screen starts interactive.
        enableDisableUI(false);
        // Only installs the focus listener here; the password rule watcher is added the first time
        // the field gains focus.
        validatePassword();
        etEmail.addTextChangedListener(emailWatcher);
        etConfirmPassword.addTextChangedListener(mConfirmPwdWatcher);
        // Each box gets its own watcher, and all of them share one ordered array of all eight
        // boxes.
        EditText[] allEditTexts = {etOtpOne, etOtpTwo, etOtpThree, etOtpFour, etOtpFive, etOtpSix, etOtpSeven, etOtpEight};
        etOtpOne.addTextChangedListener(new GenericOtpWatcher(etOtpOne, allEditTexts));
        etOtpTwo.addTextChangedListener(new GenericOtpWatcher(etOtpTwo, allEditTexts));
        etOtpThree.addTextChangedListener(new GenericOtpWatcher(etOtpThree, allEditTexts));
        etOtpFour.addTextChangedListener(new GenericOtpWatcher(etOtpFour, allEditTexts));
        etOtpFive.addTextChangedListener(new GenericOtpWatcher(etOtpFive, allEditTexts));
        etOtpSix.addTextChangedListener(new GenericOtpWatcher(etOtpSix, allEditTexts));
        etOtpSeven.addTextChangedListener(new GenericOtpWatcher(etOtpSeven, allEditTexts));
        etOtpEight.addTextChangedListener(new GenericOtpWatcher(etOtpEight, allEditTexts));
        // Both listeners route to onClick, which tells the two views apart by id.
        requestOtp.setOnClickListener(this);
        resetButton.setOnClickListener(this);
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the whole window ignore touches, so every path that passes true
     * must later pass false or the screen stays frozen.
     */
    private void enableDisableUI(boolean disableInteractions) {
        progressBarLayout.setVisibility(disableInteractions ? View.VISIBLE : View.GONE);
        if (disableInteractions)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        else
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Toggles both password layouts together; they stay disabled until a code request succeeds.
     */
    private void updatePasswordLayout(boolean enable) {
        if (enable) {
            passwordInputLayout.setEnabled(true);
            confirmPasswordInputLayout.setEnabled(true);
            passwordInputLayout.setAlpha(ENABLE_OPACITY);
            confirmPasswordInputLayout.setAlpha(ENABLE_OPACITY);
        } else {
            passwordInputLayout.setEnabled(false);
            confirmPasswordInputLayout.setEnabled(false);
            passwordInputLayout.setAlpha(DISABLE_OPACITY);
            confirmPasswordInputLayout.setAlpha(DISABLE_OPACITY);
        }
    }

    /**
     * Disabled after a successful code request, so the email cannot be edited while a code for it
     * is pending.
     */
    private void updateEmailLayout(boolean enable) {
        if (enable) {
            emailInputLayout.setEnabled(true);
            emailInputLayout.setAlpha(ENABLE_OPACITY);
        } else {
            emailInputLayout.setEnabled(false);
            emailInputLayout.setAlpha(DISABLE_OPACITY);
        }
    }

    /**
     * Enabling happens in the request success callback; disabled boxes are drawn at 0.75 alpha and
     * their container and label at 0.25.
     */
    private void updateOTPLayout(boolean enable) {
        etOtpOne.setEnabled(enable);
        etOtpTwo.setEnabled(enable);
        etOtpThree.setEnabled(enable);
        etOtpFour.setEnabled(enable);
        etOtpFive.setEnabled(enable);
        etOtpSix.setEnabled(enable);
        etOtpSeven.setEnabled(enable);
        etOtpEight.setEnabled(enable);
        if (enable) {
            etOtpOne.setAlpha(ENABLE_OPACITY);
            etOtpTwo.setAlpha(ENABLE_OPACITY);
            etOtpThree.setAlpha(ENABLE_OPACITY);
            etOtpFour.setAlpha(ENABLE_OPACITY);
            etOtpFive.setAlpha(ENABLE_OPACITY);
            etOtpSix.setAlpha(ENABLE_OPACITY);
            etOtpSeven.setAlpha(ENABLE_OPACITY);
            etOtpEight.setAlpha(ENABLE_OPACITY);
            otpLayout.setAlpha(ENABLE_OPACITY);
            tvEnterOtp.setAlpha(ENABLE_OPACITY);
        } else {
            etOtpOne.setAlpha(ENABLE_OPACITY - DISABLE_OPACITY);
            etOtpTwo.setAlpha(ENABLE_OPACITY - DISABLE_OPACITY);
            etOtpThree.setAlpha(ENABLE_OPACITY - DISABLE_OPACITY);
            etOtpFour.setAlpha(ENABLE_OPACITY - DISABLE_OPACITY);
            etOtpFive.setAlpha(ENABLE_OPACITY - DISABLE_OPACITY);
            etOtpSix.setAlpha(ENABLE_OPACITY - DISABLE_OPACITY);
            etOtpSeven.setAlpha(ENABLE_OPACITY - DISABLE_OPACITY);
            etOtpEight.setAlpha(ENABLE_OPACITY - DISABLE_OPACITY);
            otpLayout.setAlpha(DISABLE_OPACITY);
            tvEnterOtp.setAlpha(DISABLE_OPACITY);
        }
    }

    /**
     * Uses literal alphas equal to ENABLE_OPACITY and DISABLE_OPACITY.
     */
    private void updateRequestOtpView(boolean enable) {
        if (enable) {
            requestOtp.setEnabled(true);
            requestOtp.setAlpha(1.0f);
        } else {
            requestOtp.setEnabled(false);
            requestOtp.setAlpha(0.25f);
        }
    }

    /**
     * Only checkErrors passes true here; checkValidation and the initial setup pass false.
     */
    private void updateResetPasswordButton(boolean enable) {
        resetButton.setEnabled(enable);
    }

    /**
     * Enables the request link only while the email field holds text that EmailUtils accepts.
     */
    TextWatcher emailWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // An empty field disables the link without showing an error; non-empty invalid text
            // shows the invalid-email error and also disables it.
            if (editable.toString().length() > 0) {
                if (EmailUtils.isValidEmail(editable.toString())) {
                    emailInputLayout.setError(null);
                    updateRequestOtpView(true);
                } else {
                    emailInputLayout.setError(getString(R.string.invalid_email));
                    emailInputLayout.setErrorTextAppearance(R.style.error_appearance);
                    updateRequestOtpView(false);
                }
            } else {
                updateRequestOtpView(false);
            }
        }
    };

    /**
     * Runs on each confirm-field edit: it refreshes the hash, updates the mismatch error and then
     * re-runs checkValidation.
     */
    TextWatcher mConfirmPwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String passwordTxt = etPassword.getText().toString();
            // Hashes with the fixed salt constant on every keystroke in the confirm field;
            // callResetPasswordWithOtp computes the hash again before sending.
            hashedPassword = BCrypt.hashpw(passwordTxt, PASSWORD_SALT);
            String confirmPasswordTxt = etConfirmPassword.getText().toString();
            // The mismatch check only runs when both fields have text, so emptying the confirm
            // field leaves any earlier error as it is.
            if (!TextUtils.isEmpty(passwordTxt)) {
                if (editable.length() > 0 && passwordTxt.length() > 0) {
                    if (!confirmPasswordTxt.equals(passwordTxt)) {
                        confirmPasswordInputLayout.setError(getString(R.string.pwd_not_matched));
                        confirmPasswordInputLayout.setErrorTextAppearance(R.style.error_appearance);
                    } else {
                        confirmPasswordInputLayout.setError(null);
                    }
                }
            }
            // Runs even when the password is empty, so the button is re-evaluated after every
            // confirm edit.
            checkValidation();
        }
    };
    /**
     * Shows the rule panel on focus and adds the rule watcher once. The watcher records each
     * rule's result only as a label colour, which checkErrors and the panel logic read back later.
     */
    private void validatePassword() {
        etPassword.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                pwdValidationLayout.setVisibility(View.VISIBLE);
                // The flag makes sure that focusing the field again does not stack duplicate
                // watchers.
                if (!passwordWatcherAdded) {
                passwordWatcherAdded = true;
                etPassword.addTextChangedListener(new TextWatcher() {
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (count >= 0) {
                            // Label 2 is the digit rule: red when the text has no digit, and
                            // turned to the primary colour further down when it does, so each edit
                            // leaves it in exactly one of the two colours.
                            if (!Pattern.compile("[0-9]").matcher(s).find()) {
                                ((TextView) findViewById(R.id.textView_pwdValidation2)).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.red_error));
                            }
                            // Label 3 at one character needs a letter, so "#" turns it red. Longer
                            // text passes with a letter or any character that is not a letter or
                            // digit, so "1234567#" passes while "12345678" fails.
                            if (s.length() == 1) {
                                if (!Pattern.compile("[a-zA-Z]").matcher(s).find()) {
                                    ((TextView) findViewById(R.id.textView_pwdValidation3)).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.red_error));
                                } else {
                                    ((TextView) findViewById(R.id.textView_pwdValidation3)).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
                                }
                            } else if (s.length() > 1) {
                                if (Pattern.compile("[a-zA-Z]").matcher(s).find() || Pattern.compile("[^a-zA-Z0-9]").matcher(s).find()) {
                                    ((TextView) findViewById(R.id.textView_pwdValidation3)).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
                                } else {
                                    ((TextView) findViewById(R.id.textView_pwdValidation3)).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.red_error));
                                }
                            }
                            // Label 1 is the length rule: seven or fewer characters turn it red,
                            // and eight or more turn it to the primary colour below. For example,
                            // "abc1234" has 7 characters and is red, while "abc12345" has 8 and
                            // passes.
                            if (s.length() <= 7) {
                                ((TextView) findViewById(R.id.textView_pwdValidation1)).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.red_error));
                            }
                            if (Pattern.compile("[0-9]").matcher(s).find()) {
                                ((TextView) findViewById(R.id.textView_pwdValidation2)).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
                            }
                            if (s.length() > 7) {
                                ((TextView) findViewById(R.id.textView_pwdValidation1)).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
                            }
                            // An empty field resets all three labels to grey, which overrides the
                            // red set above it.
                            if (s.length() == 0) {
                                // set default color
                                ((TextView) findViewById(R.id.textView_pwdValidation1)).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.grey_secondary));
                                ((TextView) findViewById(R.id.textView_pwdValidation2)).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.grey_secondary));
                                ((TextView) findViewById(R.id.textView_pwdValidation3)).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.grey_secondary));
                            }
                            // Label 4, the space warning, is shown or hidden on each edit;
                            // checkErrors checks for spaces separately.
                            if (s.toString().contains(" ")) {
                                findViewById(R.id.textView_pwdValidation4).setVisibility(View.VISIBLE);
                            }
                            if (!s.toString().contains(" ")) {
                                findViewById(R.id.textView_pwdValidation4).setVisibility(View.GONE);
                            }

                            // The panel hides once all three rule labels show the primary colour,
                            // and shows again as soon as any of them does not.
                            if (((TextView) findViewById(R.id.textView_pwdValidation1)).getCurrentTextColor() == ContextCompat.getColor(ResetPasswordOTPActivity.this, R.color.colorPrimary)
                                    && ((TextView) findViewById(R.id.textView_pwdValidation2)).getCurrentTextColor() == ContextCompat.getColor(ResetPasswordOTPActivity.this, R.color.colorPrimary)
                                    && ((TextView) findViewById(R.id.textView_pwdValidation3)).getCurrentTextColor() == ContextCompat.getColor(ResetPasswordOTPActivity.this, R.color.colorPrimary)) {
                                pwdValidationLayout.setVisibility(View.GONE);
                            } else {
                                pwdValidationLayout.setVisibility(View.VISIBLE);
                            }
                            // Refreshes the mismatch error only if one is already shown.
                            // afterTextChanged below then checks the match again whenever the
                            // confirm field has text.
                            if (confirmPasswordInputLayout.getError() != null) {
                                if (!etConfirmPassword.getText().toString().equals(etPassword.getText().toString())) {
                                    confirmPasswordInputLayout.setError(getString(R.string.pwd_not_matched));
                                    confirmPasswordInputLayout.setErrorTextAppearance(R.style.error_appearance);
                                } else {
                                    confirmPasswordInputLayout.setError(null);
                                }
                            }
                        }
                    }

                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    // Runs after onTextChanged, so the label colours are already updated when
                    // checkValidation reads them.
                    public void afterTextChanged(Editable s) {
                        if (etConfirmPassword.getText().length() > 0) {
                            if (!etConfirmPassword.getText().toString().equals(etPassword.getText().toString())) {
                                confirmPasswordInputLayout.setError(getString(R.string.pwd_not_matched));
                                confirmPasswordInputLayout.setErrorTextAppearance(R.style.error_appearance);
                            } else {
                                confirmPasswordInputLayout.setError(null);
                            }
                        }
                        checkValidation();
                    }
                });
                }
            } else {
                // Losing focus hides the panel only when the field is empty; a partly valid
                // password keeps the panel visible.
                if (TextUtils.isEmpty(etPassword.getText())) {
                    pwdValidationLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Events come from the code-box watchers; MAIN mode runs checkValidation on the UI thread
     * because it reads and changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOtpTextChangeEventReceived(OtpTextChangeEvent event) {
        if (event != null) {
            checkValidation();
        }
    }

    /**
     * The reset button can only be enabled when both password fields have text and the
     * concatenated code is exactly 8 characters. For example, seven filled boxes give a length of
     * 7 and keep the button disabled.
     */
    final void checkValidation() {
        if (!TextUtils.isEmpty(etPassword.getText()) && !TextUtils.isEmpty(etConfirmPassword.getText())
                && !TextUtils.isEmpty(getEnteredOtp()) && getEnteredOtp().length() == 8) {
            checkErrors();
        } else {
            updateResetPasswordButton(false);
        }
    }

    /**
     * Compares each label against red rather than against the primary colour, so grey labels also
     * pass. The confirm field must show no error and the password must contain no space.
     */
    private void checkErrors() {
        if (confirmPasswordInputLayout.getError() == null &&
                ((TextView) findViewById(R.id.textView_pwdValidation1)).getCurrentTextColor() != ContextCompat.getColor(ResetPasswordOTPActivity.this, R.color.red_error)
                && ((TextView) findViewById(R.id.textView_pwdValidation2)).getCurrentTextColor() != ContextCompat.getColor(ResetPasswordOTPActivity.this, R.color.red_error)
                && ((TextView) findViewById(R.id.textView_pwdValidation3)).getCurrentTextColor() != ContextCompat.getColor(ResetPasswordOTPActivity.this, R.color.red_error)
                && !etPassword.getText().toString().contains(" ")) {
            updateResetPasswordButton(true);
        } else {
            updateResetPasswordButton(false);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.request_otp) {
            // At zero remaining requests the click does nothing, and no overlay or progress bar is
            // shown.
            if (requestOtpAttempt > 0) {
                requestOtpProgressBar.setVisibility(View.VISIBLE);
                enableDisableUI(true);
                // Empties the code boxes and both password fields and clears their errors, so
                // nothing typed earlier stays on screen for the new code.
                clearOtpPassword();
                callRequestOtp();
            }
        } else if (view.getId() == R.id.reset_password_button) {
            // The loading state is turned off again in both the success and the failure callback.
            resetButton.enableLoadingState();
            callResetPasswordWithOtp();
        }
    }

    /**
     * Cancels any running countdown before starting a 60 s one that ticks every second; a tick at
     * 42,300 ms left shows "42". A last tick under one second shows 0 and re-enables the link
     * before onFinish does the same.
     */
    private void initCountDownTimer() {
        if (resendCountDown != null)
            resendCountDown.cancel();
        resendCountDown = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                requestOtp.setText(getString(R.string.resend_otp_remaining_time, String.valueOf(seconds)));
                if (seconds == 0) {
                    requestOtp.setText(getString(R.string.resend_otp));
                    updateRequestOtpView(true);
                }
            }

            public void onFinish() {
                requestOtp.setText(getString(R.string.resend_otp));
                updateRequestOtpView(true);
            }
        }.start();
    }

    /**
     * Empty boxes add nothing to the string, so filling only boxes 1 and 3 gives a two-character
     * string, which checkValidation rejects.
     */
    private String getEnteredOtp() {
        return etOtpOne.getText().toString() + etOtpTwo.getText().toString() + etOtpThree.getText().toString() +
                etOtpFour.getText().toString() + etOtpFive.getText().toString() + etOtpSix.getText().toString() +
                etOtpSeven.getText().toString() + etOtpEight.getText().toString();
    }


    /**
     * Puts focus on the first code box and removes it from every other input, ready for the new
     * code.
     */
    private void clearOtpPassword() {
        etOtpOne.getText().clear();
        etOtpTwo.getText().clear();
        etOtpThree.getText().clear();
        etOtpFour.getText().clear();
        etOtpFive.getText().clear();
        etOtpSix.getText().clear();
        etOtpSeven.getText().clear();
        etOtpEight.getText().clear();
        etPassword.getText().clear();
        etConfirmPassword.getText().clear();
        etOtpOne.requestFocus();
        etOtpTwo.clearFocus();
        etOtpThree.clearFocus();
        etOtpFour.clearFocus();
        etOtpFive.clearFocus();
        etOtpSix.clearFocus();
        etOtpSeven.clearFocus();
        etOtpEight.clearFocus();
        etPassword.clearFocus();
        etPassword.setError(null);
        etConfirmPassword.clearFocus();
        etConfirmPassword.setError(null);
    }

    /**
     * Sends the email field's current content; a JSONException is only printed, and the request is
     * still sent.
     */
    private void callRequestOtp() {
        JSONObject requestInputObj = new JSONObject();
        try {
            requestInputObj.put("emailId", etEmail.getText());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Results are observed on the main thread; each callback also wraps its UI work in
        // runOnUiThread.
        requestOtpService.create(requestInputObj)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<JSONObject>() {
                    @Override
                    protected void succeed(JSONObject response) {
                        runOnUiThread(() -> {
                            // Decremented before being shown, so the first success changes 5 to 4
                            // and displays 4.
                            requestOtpAttempt--;
                            updateOTPLayout(true);
                            tvAttemptLeft.setVisibility(View.VISIBLE);
                            tvAttemptLeft.setText(getString(R.string.opt_attempt_left, String.valueOf(requestOtpAttempt)));
                            tvEnterOtp.setTextColor(ContextCompat.getColor(ResetPasswordOTPActivity.this, R.color.grey_secondary));
                            tvIncorrectOtp.setVisibility(View.INVISIBLE);
                            updatePasswordLayout(true);
                            // Locks the email field, so the address sent with the reset is the one
                            // the code was requested for.
                            updateEmailLayout(false);
                            enableDisableUI(false);
                            requestOtpProgressBar.setVisibility(View.GONE);
                            // Shows 60 at once, before the countdown's first tick replaces it.
                            requestOtp.setText(getString(R.string.resend_otp_remaining_time, "60"));
                            updateRequestOtpView(false);
                            initCountDownTimer();
                            tvEnterOtpWithin.setVisibility(View.VISIBLE);
                            tvOtpSentMsg.setVisibility(View.VISIBLE);
                        });
                    }

                    // On failure the counter stays the same, the email stays editable, and the
                    // request link keeps whatever state it had.
                    @Override
                    protected void fail(Result.Error result) {
                        runOnUiThread(() -> {
                            tvAttemptLeft.setVisibility(View.VISIBLE);
                            tvAttemptLeft.setText(getString(R.string.opt_attempt_left, String.valueOf(requestOtpAttempt)));
                            enableDisableUI(false);
                            requestOtpProgressBar.setVisibility(View.GONE);
                            tvEnterOtpWithin.setVisibility(View.INVISIBLE);
                            ApplicationUtils.showAlertDialog(
                                    ResetPasswordOTPActivity.this,
                                    getString(R.string.error_title),
                                    getString(R.string.error_subTitle));
                        });
                    }
                });
    }


    /**
     * Hashes the password at click time, so the value sent does not depend on the last
     * confirm-field edit.
     */
    private void callResetPasswordWithOtp() {
        hashedPassword = BCrypt.hashpw(etPassword.getText().toString(), PASSWORD_SALT);
        JSONObject requestInputObj = new JSONObject();
        try {
            requestInputObj.put("emailId", etEmail.getText());
            requestInputObj.put("otp", getEnteredOtp());
            requestInputObj.put("password", hashedPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The overlay blocks input until one of the callbacks clears it.
        enableDisableUI(true);
        resetPasswordWithOtp.create(requestInputObj)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<JSONObject>() {
                    @Override
                    protected void succeed(JSONObject response) {
                        runOnUiThread(() -> {
                            enableDisableUI(false);
                            resetButton.disableLoadingState();
                            showAlertMessage(getString(R.string.password_reset_success_title),
                                    getString(R.string.password_reset_success_message));
                        });
                    }

                    @Override
                    protected void fail(Result.Error result) {
                        Log.d("Reset Password", "Api Failed error : " + result.toString());
                        runOnUiThread(() -> {
                            enableDisableUI(false);
                            resetButton.disableLoadingState();
                        });
                        JSONObject jsonObject;
                        try {
                            // The error code is parsed as JSON. An "errorMessage" equal to "otp
                            // expired", ignoring case, goes to handleWrongOtpFailure and shows no
                            // dialog. Any other message, or text that does not parse, ends in the
                            // generic failure dialog.
                            jsonObject = new JSONObject(result.getCode());
                            if (jsonObject.has("errorMessage") && String.valueOf(jsonObject.get("errorMessage"))
                                    .equalsIgnoreCase("otp expired")) {
                                handleWrongOtpFailure();
                                return;
                            }
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                        runOnUiThread(() -> showAlertMessage(getString(R.string.password_reset_failure_title),
                                getString(R.string.password_reset_failure_message)));
                    }
                });
    }

    /**
     * The positive button goes to sign-in for both the success and the failure dialogs; the
     * negative button leaves the screen as it is.
     */
    private void showAlertMessage(String title, String message) {
        ApplicationUtils.showAlertDialogWithCallback(this, title, message, new InputDialogListener() {

            @Override
            public void OnPositiveButtonClickWithInput(String input) {
                launchSignInScreen();
            }

            @Override
            public void OnNegativeButtonClick() {

            }
        });
    }

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, an existing sign-in activity in the task is brought forward
     * and the activities above it are closed; finish() then removes this one.
     */
    private void launchSignInScreen() {
        Intent intent = new Intent(this, SignInActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Clears the code and password fields, marks the code label red with the incorrect-code
     * message, and disables the request link when no requests remain.
     */
    private void handleWrongOtpFailure() {
        clearOtpPassword();
        tvEnterOtp.setTextColor(ContextCompat.getColor(ResetPasswordOTPActivity.this, R.color.red_error));
        tvIncorrectOtp.setVisibility(View.VISIBLE);
        tvEnterOtpWithin.setVisibility(View.INVISIBLE);
        tvIncorrectOtp.setText(getString(R.string.incorrect_otp_message));
        if (requestOtpAttempt == 0) {
            updateRequestOtpView(false);
        }
    }
}
