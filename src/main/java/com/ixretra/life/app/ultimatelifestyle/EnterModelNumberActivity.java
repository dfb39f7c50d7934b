/*
 * Lets the user type a product model number and opens a store search for it in WebViewActivity, or
 * switches to barcode scanning instead. onCreate wires the toolbar and then looks up the field,
 * the clear button and the two buttons. A TextWatcher keeps the search and clear buttons in step
 * with whether the field holds any text. The search click reads the current text at click time and
 * builds the query link from it. No state is kept outside the views captured by the listeners.
 */
package com.ixretra.life.app.ultimatelifestyle;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;

import com.ixretra.life.app.WebViewActivity;
import com.ixretra.life.app.onboarding.BarCodeScanActivity;
import com.ixretra.life.data.utils.ProgressButton;
import com.ixretra.life.dev.R;

import java.util.Objects;

public class EnterModelNumberActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_model_number);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull throws if no support action bar was set, which would mean
        // setSupportActionBar did not take the toolbar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(v -> finish());

        TextInputEditText mEtModelNumber = findViewById(R.id.et_model_number);
        Button btnClearModelNumber = findViewById(R.id.btn_model_number_clear);
        // Starts hidden because the field starts empty and the watcher only runs once the text
        // changes.
        btnClearModelNumber.setVisibility(View.GONE);
        mEtModelNumber.setImeOptions(EditorInfo.IME_ACTION_DONE);

        ProgressButton btnScanQrCode = findViewById(R.id.btn_scan_qr_code);

        ProgressButton btnSearch = findViewById(R.id.btn_search);
        // Disabled at start for the same reason; the watcher is what enables it later.
        btnSearch.setEnabled(false);

        mEtModelNumber.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Typing "A" enables search, swaps in the active background and shows the clear
                // button; deleting back to empty reverses all three.
                if (s != null && s.length() > 0) {
                    btnSearch.setEnabled(true);
                    btnSearch.setBackground(getDrawable(R.drawable.ic_active_button));
                    btnClearModelNumber.setVisibility(View.VISIBLE);
                } else {
                    btnSearch.setEnabled(false);
                    btnSearch.setBackground(getDrawable(R.drawable.ic_disabled_button));
                    btnClearModelNumber.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btnScanQrCode.setOnClickListener(v -> {

            Intent scanIntent = new Intent(this, BarCodeScanActivity.class);
            // The extra tells BarCodeScanActivity which flow opened it, and it carries the same
            // value as the scan option on UltimateLifestyleActivity.
            scanIntent.putExtra("BAR_CODE_ENTRY_INTENT", "BAR_CODE_ENTRY_ULTIMATE_LIFESTYLE");
            startActivity(scanIntent);
        });

        btnSearch.setOnClickListener(v -> {

            Intent intent = new Intent(this, WebViewActivity.class);
            // The link goes under the "url" extra key, which is the key WebViewActivity is given
            // here for the page to load.
            intent.putExtra("url", getUltimateLifeStyleLink(mEtModelNumber.getText().toString()));
            startActivity(intent);
        });

        // Clearing the text fires onTextChanged with an empty sequence, which disables search and
        // hides this button again.
        btnClearModelNumber.setOnClickListener(v -> mEtModelNumber.getText().clear());
    }

    private String getUltimateLifeStyleLink(String query) {
        // Uri.encode escapes spaces and reserved characters, so "AB 12/C" becomes "AB%2012%2FC" in
        // the query.
        return "https://www.ixretra.com.sg/search/?text=" + Uri.encode(query);
    }
}
