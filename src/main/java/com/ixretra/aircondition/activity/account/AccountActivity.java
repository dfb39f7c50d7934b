/*
 * Shows three entries and starts the next screen for each without closing itself, so back from
 * login, region choice or support returns here. Support is opened with INTENT_NAME set to
 * INTENT_ACCOUNT; login and registration get no extras.
 */
package com.ixretra.aircondition.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.BaseActivity;
import com.ixretra.aircondition.activity.setting.SupportActivity;
import com.ixretra.aircondition.view.OnSingleClickListener;

/**
 * The module's welcome screen, where logout and the login screen's back lead: log in, create an
 * account (region choice first), or get support.
 */
public class AccountActivity extends BaseActivity {

    /**
     * Extends BaseActivity rather than TitleActivity, so the layout fills the window with no title
     * bar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.air_activity_account);
        Button login = (Button) findViewById(R.id.air_account_login);
        Button register = (Button) findViewById(R.id.air_account_register);
        TextView support = (TextView) findViewById(R.id.air_account_support);
        login.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                startActivity(new Intent(AccountActivity.this, LoginActivity.class));
            }
        });
        register.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                // Registration starts at the region choice, not at an account form.
                startActivity(new Intent(AccountActivity.this, AreaSelectActivity.class));
            }
        });
        support.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                Intent intent = new Intent(AccountActivity.this, SupportActivity.class);
                // This extra is the only thing the support screen receives from here.
                intent.putExtra("INTENT_NAME", "INTENT_ACCOUNT");
                startActivity(intent);
            }
        });
    }
}
