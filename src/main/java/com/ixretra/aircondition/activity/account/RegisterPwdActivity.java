/*
 * Second step of account sign-up: collects a password and a 4-character verification code for the
 * account, country and country code passed in the launching intent, then registers the account.
 * Code requests run in GetVerifyCodeTask and the sign-up runs in RegisterTask. Both are AsyncTasks
 * that show a progress dialog and report back on the UI thread. A successful code request starts a
 * Timer that counts mDelayTime down from MAX_DELAY_TIME once per second. refreshDelayView keeps
 * the resend link hidden until the count passes zero, then makes it clickable again through
 * obtainClick. The timer is cancelled when it runs out, when a new countdown starts, and in
 * onDestroy.
 */
package com.ixretra.aircondition.activity.account;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import cn.com.broadlink.sdk.param.account.BLRegistParam;

import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.TitleActivity;
import com.ixretra.aircondition.common.BLCommonUtils;
import com.ixretra.aircondition.common.app.BLSettings;
import com.ixretra.aircondition.http.BLHttpErrCode;
import com.ixretra.aircondition.view.BLAlert;
import com.ixretra.aircondition.view.BLProgressDialog;
import com.ixretra.aircondition.view.OnSingleClickListener;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterPwdActivity extends TitleActivity {

    private TextView codeTextView;
    private TextView pwdTextView;
    private EditText codeEditText;
    private EditText passwordEditText;
    private Button registerButton;
    private ImageButton passwordEyeButton;
    private TextView obtainTextView;
    private TextView errHintTextView;
    private TextView countryCodeTextView;
    private TextView codeMsgTextView;
    /**
     * 最大延迟时间 重新获取的
     **/
    private final int MAX_DELAY_TIME = 60;
    /**
     * 当前的 剩余延迟时间
     **/
    private int mDelayTime = MAX_DELAY_TIME;
    /**
     * Created anew by each startDelayTimer call, because a cancelled Timer cannot schedule again;
     * it stays null until the first successful code request, which stopDeleyTimer allows for.
     */
    Timer mTimer;

    /**
     * These four values are overwritten in onCreate from the intent extras; the region name is
     * compared with "Southeast Asia" to pick the code message and to decide whether registration
     * sends the country code.
     */
    private String mCountryCode = "";
    private String account = "";
    private String country = "";
    /**
     * Set from INTENT_TERM; when true, onCreate requests a verification code straight away instead
     * of waiting for a tap on the resend link.
     */
    private boolean termFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_pwd);
        setTitle(R.string.str_create_acount_lower, getResources().getColor(R.color.ixretra_blue));
        setTitleBackgroundColor(Color.WHITE);
        setBackIVisible(R.drawable.arrow_left);

        // The extras are read before findView and initView because initView branches on country.
        country = getIntent().getStringExtra("INTENT_COUNTRY");
        account = getIntent().getStringExtra("INTENT_ACCOUT");
        mCountryCode = getIntent().getStringExtra("INTENT_COUNTRYCODE");

        findView();
        setListener();
         initView();

        // When the caller passes INTENT_TERM, the extras are read again, the views are rebuilt and
        // a code is sent to the account immediately, so the countdown starts without any user
        // action.
        termFlag = getIntent().getBooleanExtra("INTENT_TERM", false);
        if (termFlag) {
            mCountryCode = getIntent().getStringExtra("INTENT_COUNTRYCODE");
            account = getIntent().getStringExtra("INTENT_ACCOUT");
            initView();
            (new GetVerifyCodeTask()).execute(account);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // SHOW_UPDATE is a shared static flag; clearing it before building the alert makes the
        // upgrade prompt appear once rather than on every resume. Choosing option 0 opens the
        // app's store page in a new task.
        if (BLSettings.SHOW_UPDATE) {
            BLSettings.SHOW_UPDATE = false;
            BLAlert.OnAlertSelectId listener = new BLAlert.OnAlertSelectId() {

                @Override
                public void onClick(int id) {
                    if (id == 0) {
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.ixretra.airconditioner");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
            };
            BLAlert.showCustomeAlert(this, "", getString(R.string.str_upgrade_detect), getString(R.string.str_update_lower), getString(R.string.str_common_cancel), listener);
        }
    }


    private void findView() {
        codeEditText = (EditText) findViewById(R.id.verification_tv);
        passwordEditText = (EditText) findViewById(R.id.password_tv);
        registerButton = (Button) findViewById(R.id.btn_register);
        passwordEyeButton = (ImageButton) findViewById(R.id.password_eye_view);
        obtainTextView = (TextView) findViewById(R.id.obtain_tv);
        errHintTextView = (TextView) findViewById(R.id.err_hint_tv);
        codeTextView = (TextView) findViewById(R.id.code_textview);
        pwdTextView = (TextView) findViewById(R.id.pwd_textView);
        codeMsgTextView = (TextView) findViewById(R.id.codeMsg_tv);
    }

    /**
     * Labels get a trailing colon, and the code hint uses its phone wording for the Southeast Asia
     * region. The resend text becomes a span that is both coloured and clickable;
     * LinkMovementMethod is what lets the TextView pass taps on to a ClickableSpan.
     */
    private void initView() {
        codeTextView.setText(getString(R.string.str_verification_code) + ":");
        pwdTextView.setText(getString(R.string.str_password) + ":");

        if(country.equals("Southeast Asia")) {
            codeMsgTextView.setText(R.string.str_account_code_phone);
        } else {
            codeMsgTextView.setText(R.string.str_account_code);
        }

        String msg = getString(R.string.str_common_sent);
        SpannableStringBuilder sp = new SpannableStringBuilder(msg);
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.sky_blue)), 0, msg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new obtainClick(), 0, msg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        obtainTextView.setMovementMethod(LinkMovementMethod.getInstance());
        obtainTextView.setText(sp);
    }


    /**
     * Click target laid over the resend text, first by initView and again by refreshDelayView once
     * the countdown ends.
     */
    private class obtainClick extends ClickableSpan {

        /**
         * Left empty so the default ClickableSpan styling (link colour and underline) is not
         * applied; the text keeps the colour of its ForegroundColorSpan.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
        }

        @Override
        public void onClick(View widget) {
            RegisterPwdActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A transparent highlight stops the tapped span from flashing a selection
                    // background, and the old error hint is cleared before the new request goes
                    // out.
                    obtainTextView.setHighlightColor(getResources().getColor(R.color.transparent));
                    String account = RegisterPwdActivity.this.account;
                    errHintTextView.setText("");
                    (new GetVerifyCodeTask()).execute(account);
                }
            });
        }
    }

    private void setListener() {

        passwordEyeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the current state. "1" means masked, so a tap reveals the text and
                // stores 0; so does an untagged button (checked directly, since String.valueOf
                // turns it into "null"). Any other value masks the field and stores 1.
                String pwdOptionKey = String.valueOf(passwordEyeButton.getTag());
                if (passwordEyeButton.getTag() == null || pwdOptionKey.equals("1")) {
                    passwordEyeButton.setImageResource(R.drawable.eye_blue);
                    passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordEyeButton.setTag(0);
                } else {
                    passwordEyeButton.setImageResource(R.drawable.eye_gray);
                    passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordEyeButton.setTag(1);
                }
                passwordEditText.setSelection(passwordEditText.length());
            }
        });

        registerButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                // Checks run in order and stop at the first failure: a trimmed password of at
                // least 6 characters with no Chinese characters, then a code of exactly 4
                // characters after trimming, then network availability. For example, password
                // "abc12" (5 characters) is rejected before the code is looked at.
                String password = passwordEditText.getText().toString().trim();
                String code = codeEditText.getText().toString().trim();
                if (password.length() < 6 || BLCommonUtils.strContainCNChar(password)) {
                    BLCommonUtils.toastShow(RegisterPwdActivity.this, R.string.str_empty_password);
                    return;
                } else if (code.length() != 4) {
                    BLCommonUtils.toastShow(RegisterPwdActivity.this, R.string.str_empty_code);
                    return;
                } else if (!BLCommonUtils.checkNetwork(RegisterPwdActivity.this)) {
                    BLCommonUtils.toastShow(RegisterPwdActivity.this, R.string.str_err_network);
                    return;
                }
                (new RegisterTask()).execute(account, password, code);
            }
        });

        codeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit to the code field hides the code-sent message that a successful request
                // displayed.
                codeMsgTextView.setVisibility(View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Sends account, password and code (in that order as execute arguments) to the account SDK; on
     * success it stores the session and offers a jump to login.
     */
    private class RegisterTask extends AsyncTask<String, Void, BLLoginResult> {
        private BLProgressDialog blProgressDialog;
        /**
         * Kept from doInBackground so onPostExecute can store the account name with the login
         * session.
         */
        private String userAccount;
        private String userPassword;
        private String vCode;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            blProgressDialog = BLProgressDialog.createDialog(RegisterPwdActivity.this, null);
            blProgressDialog.show();
        }

        @Override
        protected BLLoginResult doInBackground(String... params) {
            userAccount = params[0];
            userPassword = params[1];
            vCode = params[2];

            BLRegistParam registParam = new BLRegistParam();
            // Sex is fixed, and the account doubles as both nickname and phone-or-email. The
            // country code is added only when it is non-empty and the region is Southeast Asia.
            registParam.setSex("male");
            registParam.setCode(vCode);
            registParam.setNickname(userAccount);
            registParam.setPhoneOrEmail(userAccount);
            registParam.setPassword(userPassword);
            if(!TextUtils.isEmpty(mCountryCode) && country.equals("Southeast Asia")) {
                registParam.setCountrycode(mCountryCode);
            }

            return BLLet.Account.regist(registParam, null);
        }

        @Override
        protected void onPostExecute(BLLoginResult result) {
            super.onPostExecute(result);
            // The dialog is dismissed only while the activity is alive; if the activity has been
            // destroyed, the login below is still stored but no alert is shown.
            if (!isDestroyed()) {
                blProgressDialog.dismiss();
            }
            if (result != null && result.getError() == 0) {

                // Success means a non-null result with error 0; the user id, session, nickname and
                // icon path from the result are saved as the logged-in user.
                AirApplication.mBlUserInfoUnits.login(result.getUserid(), userAccount, result.getLoginsession(), result.getNickname(), result.getIconpath());
                if (isDestroyed()) {
                    return;
                }
                BLAlert.OnAlertSelectId listener = new BLAlert.OnAlertSelectId() {

                    @Override
                    public void onClick(int id) {
                        // Option 0 (confirm) clears the shared device list and brings
                        // LoginActivity forward with CLEAR_TOP, dropping activities above it. It
                        // then closes this screen.
                        if (id == 0) {
                            Intent intent = new Intent();
                            intent.setClass(RegisterPwdActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            AirApplication.mDevList.clear();
                            startActivity(intent);
                            RegisterPwdActivity.this.back();
                        }
                    }
                };
                BLAlert.showCustomeAlert(RegisterPwdActivity.this, "", RegisterPwdActivity.this.getString(R.string.str_register_success), RegisterPwdActivity.this.getString(R.string.str_common_confirm_upper), "", listener);
            } else {
                // A server error code is turned into a message by BLHttpErrCode; a null result
                // gets the generic failure text.
                if (result != null) {
                    BLCommonUtils.toastShow(RegisterPwdActivity.this, BLHttpErrCode.getErrorMsg(RegisterPwdActivity.this, result.getError()));
                } else {
                    BLCommonUtils.toastShow(RegisterPwdActivity.this, R.string.str_common_fail);
                }

            }
        }

    }

    /**
     * Asks the account SDK to send a registration code to the account given as the single execute
     * argument. It uses the country-code variant whenever mCountryCode is non-empty, regardless of
     * region.
     */
    class GetVerifyCodeTask extends AsyncTask<String, Void, BLBaseResult> {
        BLProgressDialog blProgressDialog;
        String email;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            blProgressDialog = BLProgressDialog.createDialog(RegisterPwdActivity.this, null);
            blProgressDialog.show();
        }

        @Override
        protected BLBaseResult doInBackground(String... params) {
            email = params[0];
            if(!TextUtils.isEmpty(mCountryCode)) {
                return BLLet.Account.sendRegVCode(email, mCountryCode);
            } else {
                return BLLet.Account.sendRegVCode(email);
            }
        }

        @Override
        protected void onPostExecute(BLBaseResult result) {
            super.onPostExecute(result);
            // Once the activity is destroyed, no views are touched and no countdown is started.
            if (isDestroyed()) {
                return;
            }
            blProgressDialog.dismiss();

            // Only a success starts the resend countdown and shows the code-sent message. A server
            // error shows its mapped message, and a null result is reported as a network failure.
            if (result != null && result.getError() == 0) {
                startDelayTimer();
                errHintTextView.setText("");
                codeMsgTextView.setVisibility(View.VISIBLE);
            } else if (result != null) {
                BLCommonUtils.toastShow(RegisterPwdActivity.this, BLHttpErrCode.getErrorMsg(RegisterPwdActivity.this, result.getError()));
                codeMsgTextView.setVisibility(View.GONE);
            } else {
                BLCommonUtils.toastShow(RegisterPwdActivity.this, R.string.str_err_network);
                codeMsgTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebuilds the resend text for the current mDelayTime. From 59 down to 0 the text reads like
     * "59s" but the view stays INVISIBLE. At -1 the text reverts to the resend string, gains the
     * obtainClick span and becomes visible, and the code-sent message is hidden. At 0 the span is
     * already attached, but the view is still invisible, so it cannot be tapped yet.
     */
    private void refreshDelayView() {
        String delayMsg;
        if (mDelayTime < 0) {
            delayMsg = getString(R.string.str_common_sent);
        } else {
            delayMsg = mDelayTime + "s";
        }
        int startIndex = 0;
        int len = delayMsg.length();

        SpannableStringBuilder sp = new SpannableStringBuilder("" + delayMsg);
        ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.blue));
        sp.setSpan(fcs, startIndex, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (mDelayTime <= 0) {
            sp.setSpan(new obtainClick(), startIndex, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        obtainTextView.setMovementMethod(LinkMovementMethod.getInstance());
        obtainTextView.setText(sp);
        if (mDelayTime >= 0) {
            obtainTextView.setVisibility(View.INVISIBLE);
        } else {
            obtainTextView.setVisibility(View.VISIBLE);
            codeMsgTextView.setVisibility(View.GONE);
        }

    }

    /**
     * Cancels any running countdown, resets mDelayTime to MAX_DELAY_TIME and ticks every 1000 ms,
     * starting immediately. Each tick decrements first, so the ticks at 0 s, 1 s and 2 s give 59,
     * 58 and 57. The tick at 60 s reaches -1, cancels the timer from inside its own task, and
     * still posts one last refresh that re-enables the link.
     */
    private void startDelayTimer() {
        stopDeleyTimer();
        mDelayTime = MAX_DELAY_TIME;
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mDelayTime--;
                if (mDelayTime < 0) {
                    stopDeleyTimer();
                }
                // Ticks run on the Timer's background thread, so the view update is posted to the
                // UI thread.
                RegisterPwdActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshDelayView();
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * Tolerates a timer that was never created; cancelling a Timer that is already cancelled has
     * no further effect.
     */
    private void stopDeleyTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks so no refresh is posted to a destroyed activity.
        stopDeleyTimer();
    }
}
