/*
 * Runs the sign-up screen that asks for an email address or phone number, depending on the region
 * name passed in the starting intent, and requests a registration verification code through the
 * BroadLink SDK. onCreate reads the region, binds the views, attaches the listeners, picks a
 * default dialing code from the device country, and then sets the labels. Code requests run in
 * GetVerifyCodeTask, and success opens RegisterPwdActivity. On the phone path the register button
 * may open PrivacyActivity instead. A one-second Timer drives a resend countdown by changing
 * mDelayTime on a background thread and redrawing the resend label on the UI thread.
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
import com.ixretra.aircondition.activity.DeviceListActivity;
import com.ixretra.aircondition.activity.TitleActivity;
import com.ixretra.aircondition.common.BLCommonUtils;
import com.ixretra.aircondition.common.app.BLSettings;
import com.ixretra.aircondition.http.BLHttpErrCode;
import com.ixretra.aircondition.view.BLAlert;
import com.ixretra.aircondition.view.BLProgressDialog;
import com.ixretra.aircondition.view.OnSingleClickListener;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterActivity extends TitleActivity {

    private EditText accountEditText;
    private EditText codeEditText, passwordEditText;
    private Button registerButton;
    private ImageButton passwordEyeButton;
    private TextView obtainTextView, acceptTermTextView, errHintTextView;
    private TextView emailTextView, countryCodeTextView, codeMsgTextView, codeTextView, pwdTextView;
    /**
     * Shared between the Timer thread, which decrements mDelayTime, and the UI thread, which reads
     * it in refreshDelayView; the Timer is replaced on each start and cancelled on destroy.
     */
    Timer mTimer;
    private final int MAX_DELAY_TIME = 60;
    private int mDelayTime = MAX_DELAY_TIME;

    /**
     * Defaults to Thailand; initData overwrites these two values from the device country, and
     * onActivityResult overwrites them again when the user picks another country.
     */
    private String mCountryCode = "66";
    private boolean termFlag = false;
    private String countryAbbr = "TH";
    private String curCountry;
    /**
     * initView copies this into the account field, so the field starts with whatever this holds at
     * that moment (empty as declared).
     */
    private String account = "";


    /**
     * Region name from the intent; "Europe" selects the email path in validation and in the SDK
     * call, and any other value is treated as the phone path.
     */
    private String country = "";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_layout);
        setTitle(R.string.str_create_acount_lower, getResources().getColor(R.color.ixretra_blue));
        setTitleBackgroundColor(Color.WHITE);
        setBackIVisible(R.drawable.arrow_left);


        // country must be read before initView switches on it, and findView must run before
        // setListener and initView because both use the view fields it fills.
        country = getIntent().getStringExtra("INTENT_COUNTRY");
        findView();
        setListener();
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The static flag is cleared before the alert is shown, so the prompt appears once each
        // time the flag is set rather than on every resume.
        if(BLSettings.SHOW_UPDATE) {
            BLSettings.SHOW_UPDATE = false;
            BLAlert.OnAlertSelectId listener = new BLAlert.OnAlertSelectId() {
                @Override
                public void onClick(int index) {
                    // Index 0 is the first (update) button; cancelling does nothing.
                    if (0 == index) {
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.ixretra.airconditioner");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // NEW_TASK lets the store page open in its own task rather than on top of
                        // this screen's back stack.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
            };
            BLAlert.showCustomeAlert(RegisterActivity.this, "", getString(R.string.str_upgrade_detect),
                    getString(R.string.str_update_lower), getString(R.string.str_common_cancel), listener);
        }
    }

    private void findView() {
        accountEditText = (EditText) findViewById(R.id.account_view);
        codeEditText = (EditText) findViewById(R.id.verification_tv);
        passwordEditText = (EditText) findViewById(R.id.password_tv);
        registerButton = (Button) findViewById(R.id.btn_register);
        passwordEyeButton = (ImageButton) findViewById(R.id.password_eye_view);
        obtainTextView = (TextView) findViewById(R.id.obtain_tv);
        errHintTextView = (TextView) findViewById(R.id.err_hint_tv);
        acceptTermTextView = (TextView) findViewById(R.id.acceptterms_tv);
        emailTextView = (TextView) findViewById(R.id.email_textView);

        codeTextView = (TextView) findViewById(R.id.code_textview);
        pwdTextView = (TextView) findViewById(R.id.pwd_textView);
        codeMsgTextView = (TextView) findViewById(R.id.codeMsg_tv);
        countryCodeTextView = (TextView) findViewById(R.id.countrycode_textView);

    }

    private void initData() {
        curCountry = BLCommonUtils.getCountry();
        // A substring check, so any country string containing "CN" selects dialing code 86; every
        // other value falls back to Thailand's 66.
        if (curCountry.contains("CN")) {
            countryAbbr = "CN";
            mCountryCode = "86";
        } else {
            countryAbbr = "TH";
            mCountryCode = "66";
        }
    }

    private void initView() {
        // Only these two region names change the labels; any other value leaves the layout's own
        // text and visibility.
        switch (country){
            case "Southeast Asia":
                emailTextView.setText(getString(R.string.str_phone_number)+":");
                countryCodeTextView.setVisibility(View.VISIBLE);
                // Shows the abbreviation and dialing code together, e.g. "TH+66".
                countryCodeTextView.setText(countryAbbr + "+"+ mCountryCode);
                break;
            case "Europe":
                emailTextView.setText(getString(R.string.str_email) + ":");
                countryCodeTextView.setVisibility(View.GONE);
                break;

        }
        codeTextView.setText(getString(R.string.str_email_verification_code)+":");
        pwdTextView.setText(getString(R.string.str_password)+":");
        accountEditText.setText(account);
        String end = getString(R.string.str_common_sent);
        SpannableStringBuilder builder = new SpannableStringBuilder(end);
        // The resend label is coloured and made clickable over its whole length;
        // LinkMovementMethod is required for the ClickableSpan to receive taps.
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.sky_blue)), 0, end.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new obtainClick(), 0, end.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        obtainTextView.setMovementMethod(LinkMovementMethod.getInstance());
        obtainTextView.setText(builder);
    }

    private void setListener() {
        accountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit to the account clears a previous server error hint; the emptiness check
                // skips the reset when there is nothing to clear.
                if (!TextUtils.isEmpty(errHintTextView.getText().toString())){
                    errHintTextView.setText(null);
                }
            }
        });

        passwordEyeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is null before the first tap and an Integer afterwards, so
                // String.valueOf yields "null", "0" or "1". Null or "1" reveals the password and
                // stores 0, and "0" hides it again and stores 1.
                String tag = String.valueOf(passwordEyeButton.getTag());

                if (passwordEyeButton.getTag() == null || tag.equals("1")) {
                    passwordEyeButton.setImageResource(R.drawable.eye_blue);
                    passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordEyeButton.setTag(0);
                } else {
                    passwordEyeButton.setImageResource(R.drawable.eye_gray);
                    passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordEyeButton.setTag(1);
                }

                //设置输入框中光标
                passwordEditText.setSelection(passwordEditText.length());
            }
        });
        // Validation order: non-empty account, then network availability, then the format check
        // for the region; each failure shows a toast and stops.
        registerButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View view) {
                String email = accountEditText.getText().toString().trim();

                if (TextUtils.isEmpty(email)) {
                    BLCommonUtils.toastShow(RegisterActivity.this, R.string.str_empty_account_msg);
                    return;
                }

                if (!BLCommonUtils.checkNetwork(RegisterActivity.this)) {
                    BLCommonUtils.toastShow(RegisterActivity.this, R.string.str_err_network);
                    return;
                }

                // Email path: once the address passes isEmail, the code is requested directly.
                if(country.equals("Europe")){
                    if(!BLCommonUtils.isEmail(email)){
                        BLCommonUtils.toastShow(RegisterActivity.this, R.string.str_illegal_email);
                        return;
                    }

                    new GetVerifyCodeTask().execute(email);

                }else{
                    if(!BLCommonUtils.isPhone(email)){
                        BLCommonUtils.toastShow(RegisterActivity.this, R.string.str_illegal_account);
                        return;
                    }
                    // Phone path: with registerFlag equal to 1 the code is requested here;
                    // otherwise the account, dialing code, abbreviation and region are handed to
                    // PrivacyActivity and no request is made from this screen.
                    if(AirApplication.registerFlag==1){
                        new GetVerifyCodeTask().execute(email);
                    }else{
                        Intent intent = new Intent();
                        intent.setClass(RegisterActivity.this, PrivacyActivity.class);
                        intent.putExtra("INTENT_ACCOUT",email);
                        intent.putExtra("INTENT_COUNTRYCODE",mCountryCode);
                        intent.putExtra("INTENT_COUNTRY_ABBR",countryAbbr);
                        intent.putExtra("INTENT_COUNTRY",country);
                        startActivity(intent);
                    }
                }


            }
        });

        countryCodeTextView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View view) {
                Intent intent = new Intent();
                intent.setClass(RegisterActivity.this,SelectCountryActivity.class);
                // Request code 1 is the one onActivityResult checks for the country picker result.
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            if(requestCode == 1){
                String id = data.getStringExtra("INTENT_ID");
                data.getStringExtra("INTENT_NAME");
                // The abbreviation is taken even when the returned id is empty, but the label and
                // mCountryCode are only updated when an id is present.
                countryAbbr = data.getStringExtra("INTENT_COUNTRY_ABBR");
                if(!TextUtils.isEmpty(id)) {
                    mCountryCode = id;
                    countryCodeTextView.setText(countryAbbr + "+"+ mCountryCode);
                }
            }
        }
    }

    /**
     * Builds the resend label from mDelayTime. For example, 59 gives the text "59s" with no click
     * span, and the label is hidden while codeMsgTextView is shown. At 0 a click span is added but
     * the label stays hidden, because 0 >= 0. At -1 the text becomes the "sent" string, it is
     * clickable and visible, and the message is removed.
     */
    private void refreshDelayView() {
        String time = null;
        if (mDelayTime < 0) {
            time = getString(R.string.str_common_sent);
        } else {
            time = mDelayTime + "s";
        }
        // start ends up as the text length, and end is the same text, so both spans cover the
        // whole label.
        int start = 0;
        start += time.length();
        String end = "" + time;
        SpannableStringBuilder builder = new SpannableStringBuilder(end);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue)), 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if(mDelayTime <= 0) {
            builder.setSpan(new obtainClick(), 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        obtainTextView.setMovementMethod(LinkMovementMethod.getInstance());
        obtainTextView.setText(builder);

        if(mDelayTime >= 0) {
            obtainTextView.setVisibility(View.INVISIBLE);
            codeMsgTextView.setVisibility(View.VISIBLE);
        } else {
            obtainTextView.setVisibility(View.VISIBLE);
            codeMsgTextView.setVisibility(View.GONE);
        }
    }

    // Counts down once per second and refreshes the resend view until the delay runs out
    private void startDelayTimer() {
        // Cancelling any running timer first keeps two timers from decrementing the same counter.
        // The schedule starts with no delay, so the first tick shows 59. The timer cancels itself
        // on the tick that takes the count to -1, which is the 61st tick.
        stopDeleyTimer();
        mDelayTime = MAX_DELAY_TIME;
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer's background thread; the view update is posted with
                // runOnUiThread because views may only be changed on the UI thread.
                mDelayTime--;
                if(mDelayTime < 0) {
                    stopDeleyTimer();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshDelayView();
                    }
                });
            }
        }, 0, 1000);
    }

    private void stopDeleyTimer() {
        // mTimer is not cleared after cancelling, but Timer.cancel may be called again on an
        // already cancelled Timer without effect.
        if(mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no further refreshes are posted to the destroyed activity.
        stopDeleyTimer();
    }

    /**
     * On tap it makes the tap highlight of the terms text transparent; the empty updateDrawState
     * replaces ClickableSpan's default drawing, so the span gets no link colour or underline.
     */
    private class termClick extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    acceptTermTextView.setHighlightColor(getResources().getColor(R.color.transparent));
                }
            });
        }

        @Override
        public void updateDrawState(TextPaint ds) {

        }

    }

    /**
     * Resend handler: it repeats the register button's checks, except that an empty account and a
     * badly formed one share the same toast, then clears the error hint and requests a new code.
     */
    private class obtainClick extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    obtainTextView.setHighlightColor(getResources().getColor(R.color.transparent));
                    String email = accountEditText.getText().toString().trim();

                    if (TextUtils.isEmpty(email) || !(country.equals("Europe") ? BLCommonUtils.isEmail(email) : BLCommonUtils.isPhone(email))) {
                        BLCommonUtils.toastShow(RegisterActivity.this, R.string.str_empty_email);
                        return;
                    }

                    if (!BLCommonUtils.checkNetwork(RegisterActivity.this)) {
                        BLCommonUtils.toastShow(RegisterActivity.this, R.string.str_err_network);
                        return;
                    }
                    errHintTextView.setText("");
                    new GetVerifyCodeTask().execute(email);
                }
            });
        }

        @Override
        public void updateDrawState(TextPaint ds) {

        }

    }


    /**
     * The progress dialog is shown in onPreExecute and dismissed in onPostExecute, both on the UI
     * thread, while the SDK call runs in doInBackground. Error 0 moves to the password step, a
     * non-zero error is shown in the hint view, and a null result shows a network toast.
     */
    class GetVerifyCodeTask extends AsyncTask<String, Void, BLBaseResult> {
        BLProgressDialog blProgressDialog;
        String email;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            blProgressDialog = BLProgressDialog.createDialog(RegisterActivity.this, null);
            blProgressDialog.show();
        }

        @Override
        protected BLBaseResult doInBackground(String... strings) {
            // Kept in a field because onPostExecute needs the account to pass on to the next
            // screen.
            email = strings[0];
            // The email path sends no country code; the phone path includes the currently selected
            // dialing code.
            if(country.equals("Europe")) {
                return BLLet.Account.sendRegVCode(email);
            }else{
                return BLLet.Account.sendRegVCode(email, mCountryCode);
            }
        }

        @Override
        protected void onPostExecute(BLBaseResult blBaseResult) {
            super.onPostExecute(blBaseResult);
            blProgressDialog.dismiss();
            if(blBaseResult != null && blBaseResult.getError() == 0) {
                Intent intent = new Intent();
                intent.setClass(RegisterActivity.this, RegisterPwdActivity.class);
                // The extra key spelling must match what RegisterPwdActivity reads, so it is left
                // as written.
                intent.putExtra("INTENT_ACCOUT",email);
                intent.putExtra("INTENT_COUNTRYCODE",mCountryCode);
                intent.putExtra("INTENT_COUNTRY",country);
                startActivity(intent);
            }else if(blBaseResult != null){
                errHintTextView.setText(BLHttpErrCode.getErrorMsg(RegisterActivity.this, blBaseResult.getError()));

            }else{
                BLCommonUtils.toastShow(RegisterActivity.this, R.string.str_err_network);
            }
        }
    }

    /**
     * Expects exactly three strings in the order account, password, code; fewer arguments make
     * doInBackground fail with an index error. On success it stores the login in AirApplication's
     * user info and shows a success alert.
     */
    private class RegisterTask extends AsyncTask<String, Void, BLLoginResult> {
        private BLProgressDialog blProgressDialog;
        private String userPassword;
        private String vCode;
        private String userAccount;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            blProgressDialog = BLProgressDialog.createDialog(RegisterActivity.this, null);
            blProgressDialog.show();
        }

        @Override
        protected BLLoginResult doInBackground(String... strings) {
            userAccount = strings[0];
            userPassword = strings[1];
            vCode = strings[2];
            BLRegistParam param = new BLRegistParam();
            // Sex is fixed and the nickname is set to the account itself, since this screen
            // collects neither value.
            param.setSex("male");
            param.setCode(vCode);
            param.setNickname(userAccount);
            param.setPhoneOrEmail(userAccount);
            param.setPassword(userPassword);
            return BLLet.Account.regist(param, null);
        }

        @Override
        protected void onPostExecute(BLLoginResult blLoginResult) {
            super.onPostExecute(blLoginResult);
            blProgressDialog.dismiss();
            if(blLoginResult != null && blLoginResult.getError() == 0) {
                // Saves the user id, the account, the session, the nickname and the icon path so
                // later screens run as the newly registered user.
                AirApplication.mBlUserInfoUnits.login(blLoginResult.getUserid(), userAccount, blLoginResult.getLoginsession(),
                        blLoginResult.getNickname(), blLoginResult.getIconpath());
                BLAlert.OnAlertSelectId listener = new BLAlert.OnAlertSelectId() {
                    @Override
                    public void onClick(int index) {
                        // Confirm clears the cached device list before opening the device list
                        // screen, so no devices from an earlier session remain, and then closes
                        // this screen with back().
                        if(0 == index) {
                            Intent intent = new Intent();
                            intent.setClass(RegisterActivity.this, DeviceListActivity.class);
                            AirApplication.mDevList.clear();
                            startActivity(intent);
                            back();
                        }
                    }
                };
                // The second button text is empty, so the alert offers only the confirm action
                // that moves on to the device list.
                BLAlert.showCustomeAlert(RegisterActivity.this, "", getString(R.string.str_register_success),
                        getString(R.string.str_common_confirm_upper), "", listener);
            } else if(blLoginResult != null) {
                // A non-zero SDK error is turned into a readable message; a null result gets a
                // generic failure toast instead.
                BLCommonUtils.toastShow(RegisterActivity.this, BLHttpErrCode.getErrorMsg(RegisterActivity.this, blLoginResult.getError()));
            } else {
                BLCommonUtils.toastShow(RegisterActivity.this, R.string.str_common_fail);
            }
        }
    }
}
