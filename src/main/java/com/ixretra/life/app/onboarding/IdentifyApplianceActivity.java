/*
 * Asks a yes/no question during onboarding: Yes opens PermissionSettingsActivity and waits for a
 * result, while No opens RegisterApplianceActivity without waiting. A returned result code of 1,
 * 11, 12 or 13 is passed straight to this activity's own caller and the screen closes. Code 1000
 * is passed up the same way along with its error_msg extra. Any other code, including a cancel,
 * leaves the screen open.
 */
package com.ixretra.life.app.onboarding;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.Button;

import com.ixretra.life.app.base.BaseActivity;
import com.ixretra.life.dev.R;

import java.util.Objects;

public class IdentifyApplianceActivity extends BaseActivity {
    private Toolbar toolbar;

    private Button btnYes;
    private Button btnNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify_appliance);
        initViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1
                || resultCode == 11
                || resultCode == 12
                || resultCode == 13) {
            setResult(resultCode);
            finish();
        } else if (resultCode == 1000) {
            // Only this branch reads data, so a result with code 1000 has to carry an Intent; the
            // message is copied into a new Intent instead of forwarding the received one.
            String errorMsg = data.getStringExtra("error_msg");
            Intent intent = new Intent();
            intent.putExtra("error_msg", errorMsg);
            setResult(resultCode, intent);
            finish();
        }

    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar on the line before is what gives the activity an action bar;
        // requireNonNull turns its absence into an immediate exception instead of a later failure.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(v -> finish());

        btnYes = findViewById(R.id.btn_yes);
        btnNo = findViewById(R.id.btn_no);

        // Request code 0 is never checked in onActivityResult; only the result code decides
        // whether this screen forwards a result and closes.
        btnYes.setOnClickListener(v ->
                startActivityForResult(new Intent(this, PermissionSettingsActivity.class), 0));

        btnNo.setOnClickListener(v -> startActivity(new Intent(this, RegisterApplianceActivity.class)));
    }

    private void handleNoButtonClick() {
        String countryName = getSharedPreferences("SharedPreferences", MODE_PRIVATE)
                .getString("RegionCode", "");
        String uriStr = "https://www.appliance-maker.example/support/register-warranty/?utm_source=app";


        Uri uri = Uri.parse(uriStr);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

}
