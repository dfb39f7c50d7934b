/*
 * Menu screen that offers two ways to look up a product: scanning a code in BarCodeScanActivity or
 * typing a model number in EnterModelNumberActivity. Each choice is a tappable layout that starts
 * the matching activity. The toolbar's navigation button closes this screen.
 */
package com.ixretra.life.app.ultimatelifestyle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

import com.ixretra.life.app.base.BaseActivity;
import com.ixretra.life.app.onboarding.BarCodeScanActivity;
import com.ixretra.life.dev.R;

import java.util.Objects;

public class UltimateLifestyleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ultimate_lifestyle);

        LinearLayout scanQRLayout = findViewById(R.id.layout_scan_qr);
        LinearLayout enterModelNumberLayout = findViewById(R.id.layout_enter_product);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull fails fast if setSupportActionBar did not install the toolbar; the title
        // is hidden.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(v -> finish());

        scanQRLayout.setOnClickListener(view -> {
            Intent scanIntent = new Intent(this, BarCodeScanActivity.class);
            // Tagged with the same entry value that EnterModelNumberActivity uses, so the scanner
            // handles both entry points alike.
            scanIntent.putExtra("BAR_CODE_ENTRY_INTENT", "BAR_CODE_ENTRY_ULTIMATE_LIFESTYLE");
            startActivity(scanIntent);
        });

        enterModelNumberLayout.setOnClickListener(view -> {

            startActivity(new Intent(this, EnterModelNumberActivity.class));
        });
    }
}
