package com.ixretra.life.app.ForgotPassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.ixretra.life.dev.R;
import com.ixretra.life.domain.utils.LocaleManager;

import java.util.Objects;

/**
 * Entry of "Forgot password" on the sign-in screen: the user picks how to reset the password,
 * either by answering the security question (ForgotPasswordActivity) or with a code sent by
 * e-mail (ResetPasswordOTPActivity). Both lead back to sign-in when done.
 */
public class PreferForgotPasswordActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_prefer_forgot_password);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(v -> finish());

        findViewById(R.id.account_prefer_security_question).setOnClickListener(v ->
                startActivity(new Intent(this, ForgotPasswordActivity.class)));
        findViewById(R.id.account_prefer_email_code).setOnClickListener(v ->
                startActivity(new Intent(this, ResetPasswordOTPActivity.class)));
    }
}
