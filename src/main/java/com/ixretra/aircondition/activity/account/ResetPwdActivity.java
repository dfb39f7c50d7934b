/*
 * Lets a signed-in user change the password using three password fields, each with an eye toggle.
 * Input is validated locally by checkInputMessage, then ResetPasswordTask sends the old and new
 * password to the account SDK off the UI thread. On success, the stored password in the shared
 * user info is updated and the screen closes once the success dialog is dismissed. On failure, the
 * dialog closes and a toast gives the reason.
 */
package com.ixretra.aircondition.activity.account;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import cn.com.broadlink.base.BLBaseResult;
import cn.com.broadlink.sdk.BLLet;

import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.TitleActivity;
import com.ixretra.aircondition.common.BLCommonUtils;
import com.ixretra.aircondition.http.BLHttpErrCode;
import com.ixretra.aircondition.view.BLProgressDialog;
import com.ixretra.aircondition.view.OnSingleClickListener;

public class ResetPwdActivity extends TitleActivity {

    private EditText originalpwdText;
    private EditText confirmPwdText;
    private EditText newpwdText;
    private ImageButton originalPwdButton;
    private ImageButton confirmpwdButton;
    private ImageButton newPwdButton;
    private Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);

        setTitle(R.string.str_reset_password_lower, getResources().getColor(R.color.ixretra_blue));
        setTitleBackgroundColor(Color.WHITE);
        setBackIVisible(R.drawable.arrow_left);

        findView();
        setListener();
        initView();

    }

    private void findView() {
        originalpwdText = (EditText) findViewById(R.id.original_pwd_tv);
        newpwdText = (EditText) findViewById(R.id.new_pwd_tv);
        confirmPwdText = (EditText) findViewById(R.id.confirm_pwd_tv);
        confirmButton = (Button) findViewById(R.id.btn_next);
        originalPwdButton = (ImageButton) findViewById(R.id.original_pwd_eye);
        newPwdButton = (ImageButton) findViewById(R.id.new_pwd_eye);
        confirmpwdButton = (ImageButton) findViewById(R.id.confirm_pwd_eye);
    }

    private void setListener() {

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Field values are used untrimmed, so leading or trailing spaces count as part of
                // each password.
                String originalPwd = originalpwdText.getText().toString();
                String newpwd = newpwdText.getText().toString();
                String confirmPwd = confirmPwdText.getText().toString();
                if (!checkInputMessage(originalPwd, newpwd, confirmPwd)) {
                    return;
                }
                (new ResetPasswordTask()).execute(originalPwd, newpwd);
            }
        });

        originalPwdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same tag toggle as the other eye buttons: "1" or no tag reveals the text and
                // stores 0, anything else masks it and stores 1.
                String pwdOptionKey = String.valueOf(originalPwdButton.getTag());
                if (originalPwdButton.getTag() == null || pwdOptionKey.equals("1")) {
                    originalPwdButton.setImageResource(R.drawable.eye_blue);
                    originalpwdText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    originalPwdButton.setTag(0);
                } else {
                    originalPwdButton.setImageResource(R.drawable.eye_gray);
                    originalpwdText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    originalPwdButton.setTag(1);
                }
                originalpwdText.setSelection(originalpwdText.length());
            }
        });
        
        // Each eye button keeps its own tag, so the three fields are revealed or masked
        // independently of one another.
        newPwdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwdOptionKey = String.valueOf(newPwdButton.getTag());
                if (newPwdButton.getTag() == null || pwdOptionKey.equals("1")) {
                    newPwdButton.setImageResource(R.drawable.eye_blue);
                    newpwdText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    newPwdButton.setTag(0);
                } else {
                    newPwdButton.setImageResource(R.drawable.eye_gray);
                    newpwdText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    newPwdButton.setTag(1);
                }
                newpwdText.setSelection(newpwdText.length());
            }
        });
        
        // Unlike the other two eye buttons, this one is an OnSingleClickListener and handles taps
        // in doOnClick.
        confirmpwdButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                String pwdOptionKey = String.valueOf(confirmpwdButton.getTag());
                if (confirmpwdButton.getTag() == null || pwdOptionKey.equals("1")) {
                    confirmpwdButton.setImageResource(R.drawable.eye_blue);
                    confirmPwdText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    confirmpwdButton.setTag(0);
                } else {
                    confirmpwdButton.setImageResource(R.drawable.eye_gray);
                    confirmPwdText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    confirmpwdButton.setTag(1);
                }
                confirmPwdText.setSelection(confirmPwdText.length());
            }
        });
    }

    /**
     * Returns true only when every check passes, showing a toast for the first one that fails. The
     * order is: all three fields non-empty, new password of 6 to 20 characters, no Chinese
     * characters in it, different from the original, and equal to the confirmation. For example,
     * original "abc123" with new "abc1234" and confirmation "abc123" passes the length and
     * difference checks and fails only on the mismatch.
     */
    private boolean checkInputMessage(String originalPwd, String newpwd, String confirmPwd) {

        if (TextUtils.isEmpty(originalPwd)) {
            BLCommonUtils.toastShow(ResetPwdActivity.this, R.string.str_input_old_password);
            return false;
        }

        if (TextUtils.isEmpty(newpwd)) {
            BLCommonUtils.toastShow(ResetPwdActivity.this, R.string.str_input_new_password);
            return false;
        }

        if (TextUtils.isEmpty(confirmPwd)) {
            BLCommonUtils.toastShow(ResetPwdActivity.this, R.string.str_input_confirm_password);
            return false;
        }

        // Length is counted in chars with inclusive bounds: 6 and 20 are accepted, while 5 and 21
        // are rejected.
        if (newpwd.length() < 6 || newpwd.length() > 20) {
            BLCommonUtils.toastShow(ResetPwdActivity.this, R.string.str_empty_password);
            return false;
        }

        if (BLCommonUtils.strContainCNChar(newpwd)) {
            BLCommonUtils.toastShow(ResetPwdActivity.this, R.string.str_account_hint_no_chinese);
            return false;
        }

        if (originalPwd.equals(newpwd)) {
            BLCommonUtils.toastShow(ResetPwdActivity.this, R.string.str_error_same_password);
            return false;
        }

        if (!confirmPwd.equals(newpwd)) {
            BLCommonUtils.toastShow(ResetPwdActivity.this, R.string.str_input_same_password);
            return false;
        }

        return true;
    }

    /**
     * execute takes the original password first, then the new one.
     */
    private class ResetPasswordTask extends AsyncTask<String, Void, BLBaseResult> {

        private BLProgressDialog mBLProgressDialog;
        /**
         * newPwd is kept so onPostExecute can write it into the stored user info after the server
         * accepts it.
         */
        private String originalPwd, newPwd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mBLProgressDialog = BLProgressDialog.createDialog(ResetPwdActivity.this);
            mBLProgressDialog.show();
        }

        @Override
        protected BLBaseResult doInBackground(String... params) {
            originalPwd = params[0];
            newPwd = params[1];
            return BLLet.Account.modifyPassword(originalPwd, newPwd);
        }

        @Override
        protected void onPostExecute(BLBaseResult result) {
            super.onPostExecute(result);
            // On success, the progress dialog switches to a success message with an icon instead
            // of closing. Its dismissal then triggers back(), so the screen ends only after that
            // message is gone.
            if (result != null && result.getError() == 0) {
                AirApplication.mBlUserInfoUnits.updatePassword(newPwd);
                mBLProgressDialog.toastShow(getString(R.string.str_settings_safety_modify_password_success), R.drawable.icon_ok);
                mBLProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            ResetPwdActivity.this.back();
                        }
                });

            } else {
                // Both failure paths close the dialog first. A server error is mapped to text by
                // BLHttpErrCode, and a null result is shown as a network error.
                if (result != null) {
                    mBLProgressDialog.dismiss();
                    BLCommonUtils.toastShow(ResetPwdActivity.this, BLHttpErrCode.getErrorMsg(ResetPwdActivity.this, result.getError()));
                } else {
                    mBLProgressDialog.dismiss();
                    BLCommonUtils.toastShow(ResetPwdActivity.this, R.string.str_err_network);
                }

            }
        }

    }

    private void initView() {

    }

}
