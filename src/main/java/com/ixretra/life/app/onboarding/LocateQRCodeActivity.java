/*
 * Guides the user to find the QR code on an appliance, then starts either the scan or the
 * home-network path. onCreate injects fields from the app component and asks
 * ConnectivityGuideManager for the guide list, with this activity as listener. The listener
 * callback sets isConnectivityGuideAvailable, which the guide link reads on each tap. The isDelta
 * extra chooses the layout: when true the can't-find button and the note are hidden, otherwise
 * they show and the subtitle is replaced. Results from the scan or home-network screen are
 * forwarded to this activity's caller for a fixed set of codes, which also closes it.
 */
package com.ixretra.life.app.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixretra.life.app.Application;
import com.ixretra.life.app.base.BaseActivity;
import com.ixretra.life.app.connectivityguide.ConnectivityGuideActivity;
import com.ixretra.life.data.model.talktous.Result;
import com.ixretra.life.data.utils.ProgressButton;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.utils.ApplicationUtils;
import com.ixretra.life.domain.utils.ConnectivityGuideManager;
import com.ixretra.life.domain.utils.IConnectivityGuideListener;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class LocateQRCodeActivity extends BaseActivity implements IConnectivityGuideListener {

    @Inject
    ConnectivityGuideManager connectivityGuideManager;

    private String regionCode;
    private TextView connectivityGuide;
    /**
     * Starts false and only ever becomes true; a tap on the guide link before the callback
     * arrives, or after a null or empty list, shows the error dialog instead.
     */
    private boolean isConnectivityGuideAvailable = false;
    private ProgressBar spinner;
    private ImageView applianceImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locate_qr_code);
        final Application app = (Application) getApplication();
        // Injection has to come before initViews, which calls connectivityGuideManager right away;
        // swapping these lines would call a method on a null field.
        app.getAppComponent().inject(this);
        initViews();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Compared with IdentifyApplianceActivity, codes 1, 11 and 12 are forwarded but not 13,
        // and 1002 is forwarded with its message alongside 1000; any other code, such as a cancel,
        // keeps this screen open.
        if (resultCode == 1
                || resultCode == 11
                || resultCode == 12) {
            setResult(resultCode);
            finish();
        } else if (resultCode == 1002
                || resultCode == 1000) {
            // For 1000 and 1002 the incoming Intent must be present; its error_msg is copied into
            // a fresh Intent for the caller.
            String errorMsg = data.getStringExtra("error_msg");
            Intent intent = new Intent();
            intent.putExtra("error_msg", errorMsg);
            setResult(resultCode, intent);
            finish();
        }
    }

    private void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        spinner = findViewById(R.id.loading_spinner);
        applianceImage  =findViewById(R.id.applianceImage);

        // The request goes out before the guide view is looked up; the callback only sets a flag,
        // so it does no harm if it arrives before the click listener below is attached.
        connectivityGuideManager.getConnectivityGuideList(getApplicationContext(),this);
        connectivityGuide = findViewById(R.id.tv_connectivity_guide);
        connectivityGuide.setOnClickListener(v -> {
            if (isConnectivityGuideAvailable)
                startActivity(new Intent(this, ConnectivityGuideActivity.class));
            else
                ApplicationUtils.showAlertDialog(this, getResources().getString(R.string.error_title),
                    getResources().getString(R.string.error_10));
        });

        TextView qrCodeSubtitle = findViewById(R.id.qr_code_subtitle);
        LinearLayout layoutNote = findViewById(R.id.layout_note);
        toolbar.setNavigationOnClickListener(v -> finish());
        // Defaults to false when the extra is absent, so a launch without it shows the can't-find
        // button and the note.
        boolean isECP = getIntent().getBooleanExtra("isDelta", false);
        // Null when the extra is absent; passed on unchanged to BarCodeScanActivity together with
        // isDelta.
        String blenderToken = getIntent().getStringExtra("blendertoken");
        // The preference file and key names are used exactly as spelled here. A name never stored
        // gives null, and setApplianceImage then keeps the layout's default image.
        setApplianceImage(getSharedPreferences("ApplainceSelectionPreferance", MODE_PRIVATE)
                .getString("ApplainceName", null));

        findViewById(R.id.btn_found).setOnClickListener(v -> {
            Intent intent = new Intent(this, BarCodeScanActivity.class);
            intent.putExtra("blendertoken", blenderToken);
            intent.putExtra("isDelta", isECP);
            startActivityForResult(intent, 0);
        });

        ProgressButton btnCantFindQRCode = findViewById(R.id.btn_cant_find_qr_code);
        btnCantFindQRCode.setVisibility(isECP ? View.GONE : View.VISIBLE);
        btnCantFindQRCode.setText(getString(isECP ? R.string.cant_find_qr_code : R.string.qr_code_not_found));
        layoutNote.setVisibility(isECP ? View.GONE : View.VISIBLE);

        // Only the non-isDelta path replaces the subtitle; the isDelta path keeps the text from
        // the layout.
        if (!isECP)
            qrCodeSubtitle.setText(getString(R.string.ecp_qr_code_sub_title));

        // Always sends isDelta false to HomeNetworkScreen, which matches the only case in which
        // this button is visible.
        btnCantFindQRCode.setOnClickListener(v -> {
            Intent intent = new Intent(this, HomeNetworkScreen.class);
            intent.putExtra("isDelta", false);
            startActivityForResult(intent, 0);
        });
    }

    private void showErrorDialog(String errorMsg) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setCancelable(false);
        View dialogView = getLayoutInflater().inflate(R.layout.error_dialog, null);
        AppCompatTextView errorTitle = dialogView.findViewById(R.id.error_title);
        errorTitle.setText(errorMsg);
        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();

        dialogView.findViewById(R.id.error_ok_button).setOnClickListener((v) -> {
            alertDialog.dismiss();
        });

    }

    /**
     * Callback from getConnectivityGuideList; only a non-empty list enables the guide, and a later
     * null or empty list does not turn it back off.
     */
    @Override
    public void connectivityGuide(final List<Result> results) {
        if (null != results && !results.isEmpty()) {
            isConnectivityGuideAvailable = true;
        }
    }

    /**
     * Compares the stored name case-insensitively against localized strings, so it must match the
     * wording of the current locale's resources. Washer, washer-dryer and dryer share one
     * drawable. An empty or unmatched name leaves the image unchanged.
     */
    private void setApplianceImage(final String applianceName) {
        if(!TextUtils.isEmpty(applianceName)){
            if(applianceName.equalsIgnoreCase(getString(R.string.washer))
                    || applianceName.equalsIgnoreCase(getString(R.string.washer_dryer))
                    || applianceName.equalsIgnoreCase(getString(R.string.dryer)) ) {

                applianceImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_fabric_locate_qr_code));
            }else if(applianceName.equalsIgnoreCase(getString(R.string.fridge))) {
                applianceImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_fridge_locate_qr_code));
            }else if(applianceName.equalsIgnoreCase(getString(R.string.oven)))  {
                applianceImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_oven_locate_qr_code));
            }else if(applianceName.equalsIgnoreCase(getString(R.string.blender_title))) {
                applianceImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_locate_qr_code));
            }else if(applianceName.equalsIgnoreCase(getString(R.string.air_purifier_dehumidifier))){
                applianceImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_purifier_locate_qr_code));
            }
        }
    }
}
