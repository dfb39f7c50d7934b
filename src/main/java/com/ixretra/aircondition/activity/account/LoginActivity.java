/*
 * Runs the sign-in screen. It checks the typed account and password, logs in through
 * BLLet.Account.login in an AsyncTask, and saves the result into the shared user info. The login
 * session is saved only when the remember checkbox is ticked. On success, a worker thread reads
 * the family info and then opens the device list. The task and the worker thread post the four
 * message codes to the handler, which shows or dismisses the progress dialog and shows failure
 * toasts on the UI thread. Both back paths restart AccountActivity with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.ixretra.aircondition.activity.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.com.broadlink.base.BLLoginResult;
import cn.com.broadlink.sdk.BLLet;
import cn.com.broadlink.sdk.param.family.BLFamilyAllInfo;

import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.DeviceListActivity;
import com.ixretra.aircondition.activity.TitleActivity;
import com.ixretra.aircondition.common.BLCommonUtils;
import com.ixretra.aircondition.common.app.BLFamilyManager;
import com.ixretra.aircondition.common.app.BLSettings;
import com.ixretra.aircondition.http.BLHttpErrCode;
import com.ixretra.aircondition.view.BLAlert;
import com.ixretra.aircondition.view.BLProgressDialog;
import com.ixretra.aircondition.view.OnSingleClickListener;

/**
 * HandlerLeak is the lint warning for the non-static anonymous Handler field at the bottom of the
 * class; SetTextI18n covers the labels built by joining a string with ":" in initView.
 */
@SuppressLint({"HandlerLeak", "SetTextI18n"})
public class LoginActivity extends TitleActivity {

    // These are the msg.what values switched on in handler; the login task and its worker thread
    // post them with sendEmptyMessage.
    public static final int SHOW_DIALOG = 0;
    public static final int DISMISS_DIALOG = 1;
    public static final int SUCCESS = 2;
    public static final int FAIL = 3;

    private CheckBox signinCheckBox;
    private EditText accountEditText;
    private EditText passwordEditText;
    private ImageButton passwordEyeButton;
    private Button loginButton;
    private TextView forgotPasswordTextView;
    private TextView emailTextView;
    private TextView pwdTextView;

    // Created when SHOW_DIALOG arrives and no dialog is showing; DISMISS_DIALOG, SUCCESS and FAIL
    // dismiss it if it exists.
    private BLProgressDialog refreshDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_layout);

        setTitle(R.string.str_sign_in_lower, getResources().getColor(R.color.ixretra_blue));
        setTitleBackgroundColor(Color.WHITE);
        setBackIVisible(R.drawable.arrow_left);

        // findView must come first, because setListener and initView both dereference the view
        // fields it assigns.
        findView();
        setListener();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The global flag is cleared before the alert is built, so the prompt appears once each
        // time the flag is set rather than on every resume.
        if (BLSettings.SHOW_UPDATE) {
            BLSettings.SHOW_UPDATE = false;
            BLAlert.OnAlertSelectId mOnAlertSelectId = new BLAlert.OnAlertSelectId() {
                @Override
                public void onClick(int whichButton) {
                    // Index 0 is the first button given to showCustomeAlert (the update label); it
                    // opens the store page, and cancel does nothing.
                    if (whichButton == 0) {
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.ixretra.airconditioner");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
            };
            BLAlert.showCustomeAlert(this, "", getString(R.string.str_upgrade_detect), getString(R.string.str_update_lower), getString(R.string.str_common_cancel), mOnAlertSelectId);
        }
    }

    private void findView() {
        this.accountEditText = (EditText) findViewById(R.id.account_view);
        this.passwordEditText = (EditText) findViewById(R.id.password_view);
        this.loginButton = (Button) findViewById(R.id.btn_login);
        this.passwordEyeButton = (ImageButton) findViewById(R.id.password_eye_view);
        this.signinCheckBox = (CheckBox) findViewById(R.id.signin_checkbox);
        this.forgotPasswordTextView = (TextView) findViewById(R.id.password_forgot_tv);
        this.emailTextView = (TextView) findViewById(R.id.email_textView);
        this.pwdTextView = (TextView) findViewById(R.id.pwd_textView);
    }

    // Prefills the account field from the stored user info; a null or empty account leaves the
    // field as typed. The SUCCESS message calls this again to refresh it.
    private void initView() {
        this.emailTextView.setText(getString(R.string.str_account) + ":");
        this.pwdTextView.setText(getString(R.string.str_password) + ":");
        String account = AirApplication.mBlUserInfoUnits.getAccount();
        if (!TextUtils.isEmpty(account)) {
            this.accountEditText.setText(account);
        }
    }

    private void setListener() {
        //显示密码
        this.passwordEyeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is stored as an Integer and compared as its string form. "1" means the
                // password is currently masked, as does a missing tag; any other value is shown.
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
                // Puts the cursor back at the end of the text after the transformation method is
                // swapped.
                passwordEditText.setSelection(passwordEditText.length());
            }
        });

        //登录
        this.loginButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                // Both values are trimmed, so whitespace-only input counts as empty and spaces
                // around the password are dropped before login. The checks run in order (empty,
                // then email-or-phone format, then network), and the first failure shows its toast
                // without starting a task.
                String userNumber = accountEditText.getText().toString().trim();
                String userPassword = passwordEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(userNumber) && !TextUtils.isEmpty(userPassword)) {
                    if (BLCommonUtils.isEmail(userNumber) || BLCommonUtils.isPhone(userNumber)) {
                        if (BLCommonUtils.checkNetwork(LoginActivity.this)) {
                            // The checkbox is read at click time, and that value decides whether
                            // the task saves the login session.
                            new LoginTask(signinCheckBox.isChecked()).execute(userNumber, userPassword);
                        } else {
                            BLCommonUtils.toastShow(LoginActivity.this, R.string.str_err_network);
                        }
                    } else {
                        BLCommonUtils.toastShow(LoginActivity.this, R.string.str_illegal_account);
                    }
                } else {
                    BLCommonUtils.toastShow(LoginActivity.this, R.string.str_empty_account);
                }
            }
        });

        //忘记密码
        this.forgotPasswordTextView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                toActivity(ForgotPasswordActivity.class);
            }
        });

        // The title-bar back arrow matches onBackPressed: it brings AccountActivity forward with
        // CLEAR_TOP and then leaves this screen.
        setLeftButtonOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, AccountActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                back();
            }
        });
    }

    // Takes exactly two execute arguments, account then password, and fills loginResult for
    // onPostExecute to inspect on the UI thread.
    private class LoginTask extends AsyncTask<String, Void, Boolean> {
        private boolean rememberPwd;
        private BLLoginResult loginResult;
        private String userAccount;
        private String userPassword;

        public LoginTask(boolean rememberPwd) {
            this.rememberPwd = rememberPwd;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            handler.sendEmptyMessage(SHOW_DIALOG);
        }

        @Override
        protected Boolean doInBackground(String... arg0) {
            this.loginResult = null;
            this.userAccount = arg0[0];
            this.userPassword = arg0[1];
            // An error code of 0 counts as success. The user id, account, nickname and icon path
            // are always saved; the session is passed as null unless rememberPwd is true.
            loginResult = BLLet.Account.login(userAccount, userPassword);
            if (loginResult != null && 0 == loginResult.getError()) {
                if (rememberPwd) {
                    AirApplication.mBlUserInfoUnits.login(loginResult.getUserid(), userAccount,
                            loginResult.getLoginsession(), loginResult.getNickname(),
                            loginResult.getIconpath());
                } else {
                    AirApplication.mBlUserInfoUnits.login(loginResult.getUserid(), userAccount, null,
                            loginResult.getNickname(), loginResult.getIconpath());
                }
                // onPostExecute does not use this Boolean; it checks loginResult again instead.
                return true;
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // On success the progress dialog stays up while the family info is read on
            // FULL_TASK_EXECUTOR, off the UI thread. The worker thread can only reach the dialog
            // and toasts through handler, so it posts DISMISS_DIALOG before starting
            // DeviceListActivity, or FAIL (network error toast) if the family info is null.
            if (loginResult != null && 0 == loginResult.getError()) {
                AirApplication.FULL_TASK_EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        BLFamilyAllInfo familyAllInfo = BLFamilyManager.getInstance().getmFamilyAllInfo();
                        if (familyAllInfo != null) {
                            Log.d("familyInfoooo -- -- ", familyAllInfo.toString());
                            Log.d("familyInfoooo 2 -- -- ", familyAllInfo.getDeviceInfos().toString());
                            handler.sendEmptyMessage(DISMISS_DIALOG);
                            Intent intent = new Intent();
                            intent.setClass(LoginActivity.this, DeviceListActivity.class);
                            AirApplication.mBlSettingUnits.setVoiceboxMark("1");
                            // The shared device list is emptied and the voicebox mark is set to
                            // "1" before DeviceListActivity starts.
                            AirApplication.mDevList.clear();
                            startActivity(intent);
                        } else {
                            handler.sendEmptyMessage(FAIL);
                        }
                    }
                });
            } else {
                // A result with a non-zero error dismisses the dialog and shows the message mapped
                // from that code. A null result (no response) is reported as a network error
                // through FAIL.
                if (loginResult != null) {
                    handler.sendEmptyMessage(DISMISS_DIALOG);
                    loginErrAlert(loginResult);
                } else {
                    handler.sendEmptyMessage(FAIL);
                }
            }
        }
    }

    private void loginErrAlert(BLLoginResult baseRet) {
        // BLHttpErrCode turns the numeric error from the login result into text shown in a toast.
        BLCommonUtils.toastShow(this, BLHttpErrCode.getErrorMsg(this, baseRet.getError()));
    }

    // Starts cls with no extras and leaves this activity in place, so back returns here.
    private <T> void toActivity(Class<T> cls) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.setClass(this, AccountActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        super.onBackPressed();
    }

    // The no-argument Handler binds to the looper of the thread that builds the activity, which is
    // the main thread, so messages posted from the AsyncTask or the executor thread are handled on
    // the UI thread.
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SHOW_DIALOG:
                    // A new dialog is created only when there is none or the current one is not
                    // showing, so repeated SHOW_DIALOG messages do not stack dialogs.
                    if (refreshDialog == null
                            || !refreshDialog.isShowing()) {
                        refreshDialog = BLProgressDialog.createDialog(LoginActivity.this);
                        refreshDialog.show();
                    }
                    break;
                case DISMISS_DIALOG:
                    if (refreshDialog != null
                            && LoginActivity.this != null) {
                        refreshDialog.dismiss();
                    }
                    break;
                case SUCCESS:
                    if (refreshDialog != null
                            && LoginActivity.this != null) {
                        refreshDialog.dismiss();
                    }
                    // On success the labels and the prefilled account are refreshed before the
                    // success toast.
                    initView();
                    BLCommonUtils.toastShow(LoginActivity.this, R.string.str_common_success);
                    break;
                case FAIL:
                    if (refreshDialog != null
                            && LoginActivity.this != null) {
                        refreshDialog.dismiss();
                    }
                    BLCommonUtils.toastShow(LoginActivity.this, R.string.str_err_network);
                    break;
            }
        }
    };
}
