/*
 * Resets a forgotten account password in two steps: request a verification code for an email or
 * phone account, then submit the code with a new password. The span link on obtainTextView runs
 * GetVerifyCodeTask. When the server reports success, startDelayTimer starts a 60-tick countdown;
 * refreshDelayView hides the link during the countdown and shows it again once the countdown ends.
 * The reset button validates the input and runs ResetPasswordTask. When the reset succeeds, the
 * user confirms an alert, LoginActivity opens and this screen closes. The timer thread and the UI
 * thread share mDelayTime and mTimer.
 */
package com.ixretra.aircondition.activity.account;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.com.broadlink.base.BLBaseResult;
import cn.com.broadlink.base.BLLoginResult;
import cn.com.broadlink.sdk.BLLet;

import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.TitleActivity;
import com.ixretra.aircondition.common.BLCommonUtils;
import com.ixretra.aircondition.http.BLHttpErrCode;
import com.ixretra.aircondition.view.BLAlert;
import com.ixretra.aircondition.view.BLProgressDialog;
import com.ixretra.aircondition.view.OnSingleClickListener;

import java.util.Timer;
import java.util.TimerTask;

public class ForgotPasswordActivity extends TitleActivity {

    private EditText accountEditText;
    private EditText codeEditText;
    private EditText pwdEditText;
    private TextView obtainTextView;
    private TextView errHintTextView;
    private ImageButton pwdEyeImageButton;
    private Button resetPwdButton;

    private TextView emailTextView;
    private TextView codeTextView;
    private TextView pwdTextView;
    private TextView codeMsgTextView;

    /**
     * Countdown length in ticks; the timer period is 1000 ms, so this is about 60 seconds before a
     * new code can be requested.
     */
    private final int MAX_DELAY_TIME = 60;
    /**
     * The Timer thread decrements this and the UI thread reads it in refreshDelayView; below zero
     * means the countdown is over.
     */
    private int mDelayTime = MAX_DELAY_TIME;
    Timer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forgotpwd_layout);

        setTitle(R.string.str_forgot_password_title, getResources().getColor(R.color.ixretra_blue));
        setTitleBackgroundColor(Color.WHITE);
        setBackIVisible(R.drawable.arrow_left);

        findView();
        setListener();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so no more UI refreshes are posted after the activity is
        // destroyed.
        stopDeleyTimer();
        super.onDestroy();
    }

    private void findView() {
        accountEditText = (EditText) findViewById(R.id.account_view);
        codeEditText = (EditText) findViewById(R.id.verification_tv);
        pwdEditText = (EditText) findViewById(R.id.password_tv);
        obtainTextView = (TextView) findViewById(R.id.obtain_tv);
        errHintTextView = (TextView) findViewById(R.id.err_hint_tv);
        pwdEyeImageButton = (ImageButton) findViewById(R.id.password_eye_view);
        resetPwdButton = (Button) findViewById(R.id.btn_resetpwd);
        emailTextView = (TextView) findViewById(R.id.email_textView);
        codeTextView = (TextView) findViewById(R.id.code_textview);
        pwdTextView = (TextView) findViewById(R.id.pwd_textView);
        codeMsgTextView = (TextView) findViewById(R.id.codeMsg_tv);

    }

    private void setListener() {
        accountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit of the account clears an earlier server error shown in the hint.
                if (!TextUtils.isEmpty(errHintTextView.getText().toString())) {
                    errHintTextView.setText(null);
                }
            }
        });
        pwdEyeImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing tag (masked at start) or tag 1 means masked, so a tap reveals the
                // password; String.valueOf would turn a missing tag into "null", never null.
                String tag = String.valueOf(pwdEyeImageButton.getTag());
                if (pwdEyeImageButton.getTag() != null && !tag.equals("1")) {
                    pwdEyeImageButton.setImageResource(R.drawable.eye_gray);
                    pwdEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    pwdEyeImageButton.setTag(1);
                } else {
                    pwdEyeImageButton.setImageResource(R.drawable.eye_blue);
                    pwdEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    pwdEyeImageButton.setTag(0);
                }
                // Swapping the transformation method re-applies the text, so the cursor is put
                // back at the end.
                pwdEditText.setSelection(pwdEditText.length());
            }
        });
        resetPwdButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                // Checks run in order and stop at the first failure, each with its own toast:
                // account present and email- or phone-shaped, then password, then code, then
                // network.
                String account = accountEditText.getText().toString().trim();
                String password = pwdEditText.getText().toString().trim();
                String code = codeEditText.getText().toString().trim();

                if (TextUtils.isEmpty(account)) {
                    BLCommonUtils.toastShow(ForgotPasswordActivity.this, R.string.str_empty_account_msg);
                    return;
                } else if (!BLCommonUtils.isEmail(account) && !BLCommonUtils.isPhone(account)) {
                    BLCommonUtils.toastShow(ForgotPasswordActivity.this, R.string.str_illegal_account);
                    return;
                }

                // Rejects passwords shorter than 6 characters after trimming, or any password that
                // BLCommonUtils.strContainCNChar flags.
                if (password.length() < 6 || BLCommonUtils.strContainCNChar(password)) {
                    BLCommonUtils.toastShow(ForgotPasswordActivity.this, R.string.str_empty_password);
                    return;
                }

                // The verification code must be exactly 4 characters after trimming.
                if (code.length() != 4) {
                    BLCommonUtils.toastShow(ForgotPasswordActivity.this, R.string.str_empty_code);
                    return;
                }

                if (!BLCommonUtils.checkNetwork(ForgotPasswordActivity.this)) {
                    BLCommonUtils.toastShow(ForgotPasswordActivity.this, R.string.str_err_network);
                    return;
                }

                // The order (account, password, code) must match how
                // ResetPasswordTask.doInBackground reads params[0..2].
                new ResetPasswordTask().execute(account, password, code);
            }
        });
    }

    private void initView() {
        emailTextView.setText(getString(R.string.str_account) + ":");
        codeTextView.setText(getString(R.string.str_verification_code) + ":");
        pwdTextView.setText(getString(R.string.str_password) + ":");

        String sent = getString(R.string.str_common_sent);
        SpannableStringBuilder style = new SpannableStringBuilder(sent);
        // The color and click spans cover the whole label; LinkMovementMethod is needed so the
        // ClickableSpan receives taps.
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.sky_blue)), 0, sent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new obtainClick(), 0, sent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        obtainTextView.setMovementMethod(LinkMovementMethod.getInstance());
        obtainTextView.setText(style);
    }


    /**
     * Shows a progress dialog while BLLet.Account.sendRetrieveVCode runs off the UI thread, then
     * reports the result on the UI thread.
     */
    class GetVerifyCodeTask extends AsyncTask<String, Void, BLBaseResult> {

        String email;
        BLProgressDialog blProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            blProgressDialog = BLProgressDialog.createDialog(ForgotPasswordActivity.this, null);
            blProgressDialog.show();
        }

        @Override
        protected BLBaseResult doInBackground(String... params) {

            email = params[0];

            return BLLet.Account.sendRetrieveVCode(email);
        }

        @Override
        protected void onPostExecute(BLBaseResult baseResult) {
            super.onPostExecute(baseResult);

            blProgressDialog.dismiss();

            // Error 0 starts the countdown; another error code is shown in the hint as the message
            // mapped by BLHttpErrCode; a null result is treated as a network failure.
            if (baseResult != null && baseResult.getError() == 0) {
                startDelayTimer();
                errHintTextView.setText("");
            } else if (baseResult != null) {

                errHintTextView.setText(BLHttpErrCode.getErrorMsg(ForgotPasswordActivity.this, baseResult.getError()));
            } else {
                BLCommonUtils.toastShow(ForgotPasswordActivity.this, R.string.str_err_network);
            }


        }
    }


    /**
     * Click handler for the obtain label; it is attached in initView and again by refreshDelayView
     * once the countdown reaches zero.
     */
    private class obtainClick extends ClickableSpan {
        /**
         * The empty override skips ClickableSpan's default link styling, so the
         * ForegroundColorSpan color is the one that shows.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
        }

        @Override
        public void onClick(final View widget) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Transparent highlight hides the tap highlight on the link text.
                    obtainTextView.setHighlightColor(getResources().getColor(R.color.transparent));
                    String account = accountEditText.getText().toString().trim();

                    if (TextUtils.isEmpty(account)) {
                        BLCommonUtils.toastShow(ForgotPasswordActivity.this, R.string.str_empty_account_msg);
                        return;
                    } else if (!BLCommonUtils.isEmail(account) && !BLCommonUtils.isPhone(account)) {
                        BLCommonUtils.toastShow(ForgotPasswordActivity.this, R.string.str_illegal_account);
                        return;
                    }
                    if (BLCommonUtils.checkNetwork(ForgotPasswordActivity.this)) {
                        errHintTextView.setText("");
                        // Picks the phone or the generic code message for codeMsgTextView, which
                        // is shown while the countdown runs.
                        if (BLCommonUtils.isPhone(account)) {
                            codeMsgTextView.setText(R.string.str_account_resetcode_phone);
                        } else
                            codeMsgTextView.setText(R.string.str_account_code);

                        new GetVerifyCodeTask().execute(account);
                    } else {
                        BLCommonUtils.toastShow(ForgotPasswordActivity.this, R.string.str_err_network);
                    }

                }
            });
        }
    }


    /**
     * Rebuilds the obtain label for the current mDelayTime. From 60, the first tick gives 59 and
     * "59s", the link hidden and the code message shown. At 0 the text is "0s" with the click span
     * attached but still hidden. At -1 the sent label returns, visible, and the code message is
     * gone.
     */
    private void refreshDelayView() {
        String obtain = mDelayTime < 0 ? getString(R.string.str_common_sent) : mDelayTime + "s";
        int length = obtain.length();
        SpannableStringBuilder style = new SpannableStringBuilder("" + obtain);
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue)), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The click span is attached only from 0 down, so tapping the countdown text cannot
        // request a new code.
        if (mDelayTime <= 0) {
            style.setSpan(new obtainClick(), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        obtainTextView.setMovementMethod(LinkMovementMethod.getInstance());
        obtainTextView.setText(style);

        if (mDelayTime >= 0) {
            obtainTextView.setVisibility(View.INVISIBLE);
            codeMsgTextView.setVisibility(View.VISIBLE);
        } else {
            obtainTextView.setVisibility(View.VISIBLE);
            codeMsgTextView.setVisibility(View.GONE);
        }
    }


    /**
     * Cancels any running countdown first so two timers never decrement the same counter, then
     * restarts from MAX_DELAY_TIME.
     */
    private void startDelayTimer() {
        stopDeleyTimer();
        mDelayTime = MAX_DELAY_TIME;
        // A cancelled Timer cannot be scheduled again, so each start needs a new instance.
        mTimer = new Timer();
        // The first tick runs at once and then every 1000 ms on the Timer thread; each tick posts
        // refreshDelayView to the UI thread.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mDelayTime--;
                // The tick that takes the counter to -1 cancels the timer but still posts its
                // refresh, which restores the link; from 60 that is 61 ticks.
                if (mDelayTime < 0) {
                    stopDeleyTimer();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshDelayView();
                    }
                });
            }
        }, 0, 1 * 1000);
    }

    /**
     * Only cancels; mTimer keeps the cancelled instance, and cancelling it again on a later call
     * has no effect.
     */
    private void stopDeleyTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * Calls BLLet.Account.retrievePassword in the background. The Boolean result is not used;
     * onPostExecute reads mLoginResult instead.
     */
    private class ResetPasswordTask extends AsyncTask<String, Void, Boolean> {

        private BLProgressDialog mBLProgressDialog;
        private BLLoginResult mLoginResult;
        private String userName;
        private String userPassword;
        private String vCode;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mBLProgressDialog = BLProgressDialog.createDialog(ForgotPasswordActivity.this, null);
            mBLProgressDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            userName = params[0];
            userPassword = params[1];
            vCode = params[2];

            // The SDK call takes the code before the new password, unlike the execute order
            // (account, password, code).
            mLoginResult = BLLet.Account.retrievePassword(userName, vCode, userPassword);
            return false;
        }

        @Override
        protected void onPostExecute(Boolean status) {
            super.onPostExecute(status);
            mBLProgressDialog.dismiss();
            // On error 0 a confirm alert is shown. Other error codes go to a toast with the
            // BLHttpErrCode message, and a null result gives the network toast.
            if (mLoginResult != null && mLoginResult.getError() == 0) {
                BLAlert.OnAlertSelectId selectId = new BLAlert.OnAlertSelectId() {
                    @Override
                    public void onClick(int which) {
                        // Only the alert's choice 0 opens LoginActivity and then leaves this
                        // screen through back(); any other choice leaves the screen open.
                        if (which == 0) {
                            Intent intent = new Intent();
                            intent.setClass(ForgotPasswordActivity.this, LoginActivity.class);
                            ForgotPasswordActivity.this.startActivity(intent);
                            ForgotPasswordActivity.this.back();
                        }
                    }
                };
                BLAlert.showCustomeAlert(ForgotPasswordActivity.this, "", ForgotPasswordActivity.this.getString(R.string.str_reset_password_success), ForgotPasswordActivity.this.getString(R.string.str_common_confirm), "", selectId);
            } else if (mLoginResult != null) {
                BLCommonUtils.toastShow(ForgotPasswordActivity.this, BLHttpErrCode.getErrorMsg(ForgotPasswordActivity.this, mLoginResult.getError()));
            } else {
                BLCommonUtils.toastShow(ForgotPasswordActivity.this, R.string.str_err_network);
            }

        }
    }
}
