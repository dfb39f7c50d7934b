/*
 * Screen where the user types an appliance code and then moves on to home network setup, or opens
 * the barcode scanner instead. A text watcher re-checks the field on every edit and keeps the
 * connect button enabled only while the field holds at least one character.
 */
package com.ixretra.life.app.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;

import com.ixretra.life.app.base.BaseActivity;
import com.ixretra.life.data.utils.ProgressButton;
import com.ixretra.life.dev.R;

import java.util.Objects;

public class ApplianceCodeActivity extends BaseActivity {

    private AppCompatEditText etApplianceCode;
    private ProgressButton btnConnect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appliance_code);
        initViews();
    }

    private void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull throws if setSupportActionBar did not install an action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(v -> finish());
        ProgressButton btnScan = findViewById(R.id.btn_scan);
        btnConnect = findViewById(R.id.btn_connect);
        etApplianceCode = findViewById(R.id.et_appliance_code);
        // The watcher is attached only after both fields are assigned, because checkValidation
        // reads etApplianceCode and btnConnect.
        etApplianceCode.addTextChangedListener(mWatcher);
        btnScan.setOnClickListener(view -> startActivity(new Intent(this, BarCodeScanActivity.class)));
        btnConnect.setOnClickListener(view -> startActivity(new Intent(this, HomeNetworkScreen.class)));
    }

    TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            checkValidation();
        }

        @Override
        public void afterTextChanged(Editable editable) {
            checkValidation();
        }
    };

    /**
     * For example, typing "A" gives length 1 and enables connect, and deleting it gives 0 and
     * disables it. It runs twice per edit with the same result.
     */
    private void checkValidation() {
        if(etApplianceCode.getText().length() > 0) {
            btnConnect.setEnabled(true);
        } else {
            btnConnect.setEnabled(false);
        }
    }
}
