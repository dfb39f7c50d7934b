/*
 * Shows reset instructions for the appliance the user picked earlier, then hands the flow on to
 * the power-on step. initData reads the appliance name and panel from private shared preferences
 * and asks the injected ConnectivityGuideManager for the guide list. initViews then uses those two
 * values to choose the subtitle, image and checkbox text. The continue button opens
 * PowerOnApplianceActivity for a result, and onActivityResult passes some result codes back to
 * this screen's caller. The guide link opens ConnectivityGuideActivity only after the
 * connectivityGuide callback has received a non-empty list; otherwise it shows an error dialog.
 */
package com.ixretra.life.app.onboarding;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bumptech.glide.Glide;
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

public class ResetApplianceActivity extends BaseActivity implements IConnectivityGuideListener {

    private ProgressButton btnRetry;
    private CheckBox checkBox;
    private Toolbar toolbar;
    private AppCompatImageView imageView;
    private AppCompatTextView subTitle;
    private String applianceName, appliancePanel;
    /**
     * Starts false and is only ever set to true, in connectivityGuide; nothing in this class sets
     * it back to false.
     */
    private boolean isConnectivityGuideAvailable = false;
    @Inject
    ConnectivityGuideManager connectivityGuideManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Application) getApplication()).getAppComponent().inject(this);
        setContentView(R.layout.activity_reset_appliance);
        // initData must run before initViews, because initViews branches on applianceName and
        // appliancePanel.
        initData();
        initViews();
    }

    private void initData() {

        SharedPreferences mPreferences = getSharedPreferences("ApplainceSelectionPreferance", Context.MODE_PRIVATE);
        Log.d("ApplainceSelec : ", String.valueOf(mPreferences));
        // Either value is null if it was never stored. The Objects.equals checks in initViews
        // accept null, so a missing name falls through to the generic branch.
        applianceName = mPreferences.getString("ApplainceName", null);
        appliancePanel = mPreferences.getString("appliancePanel", null);
        // Passes this activity as the listener, so the result arrives through connectivityGuide
        // and sets isConnectivityGuideAvailable.
        connectivityGuideManager.getConnectivityGuideList(getApplicationContext(), this);
    }

    private void initViews() {

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull cannot fail here, because setSupportActionBar has just installed the
        // toolbar as the action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        btnRetry = findViewById(R.id.btn_continue);
        toolbar.setNavigationOnClickListener(v -> finish());
        checkBox = findViewById(R.id.reset_checkbox);
        subTitle = findViewById(R.id.reset_subtitle);
        imageView = findViewById(R.id.applianceImage);

        // This local variable shadows the checkBox field, but both come from the same view id, so
        // the text and listener set below apply to that one widget.
        AppCompatCheckBox checkBox = findViewById(R.id.reset_checkbox);
        TextView connectivityGuide = findViewById(R.id.connectivity_guide);
        connectivityGuide.setOnClickListener(view -> {

            // The flag is read when the link is clicked, not when the view is built, so a guide
            // list that arrives later still takes effect.
            if (isConnectivityGuideAvailable)
                startActivity(new Intent(ResetApplianceActivity.this, ConnectivityGuideActivity.class));
            else
                ApplicationUtils.showAlertDialog(ResetApplianceActivity.this, getResources().getString(R.string.error_title),
                        getResources().getString(R.string.error_10));
        });



        // The stored name is compared with localised string resources, so it only matches if it
        // was saved with the same resource text.
        if (Objects.equals(applianceName, getResources().getString(R.string.fridge))) {
            subTitle.setText(getString(R.string.fridge_reset_sub_title));
            imageView.setBackgroundResource(R.drawable.ic_reset_power_on_niu);
            checkBox.setText(getString(R.string.fridge_reset_checkbox_text));

        } else {

            if (Objects.equals(applianceName, getString(R.string.oven))) {
                subTitle.setText(R.string.reset_appliance_oven);
                Glide.with(this).load(R.drawable.reset_oven).into(imageView);
                // The checkbox is hidden for the oven, so its listener can never enable the
                // button; the button is enabled here directly instead.
                checkBox.setVisibility(View.GONE);
                btnRetry.setEnabled(true);
            } else {

                if (Objects.equals(applianceName, getString(R.string.air_purifier_dehumidifier))) {
                    subTitle.setText(R.string.reset_appliance_purifier);
                    imageView.setBackgroundResource(R.drawable.ic_reset_wifi_on_purifier);
                    checkBox.setText(getString(R.string.purifier_reset_checkbox_text));

                } else {
                    // The generic image is set as the background; instructionOnPanelSelected may
                    // then draw an image on top of it. If the panel is null, only this background
                    // and the layout's default subtitle remain.
                    imageView.setBackgroundResource(R.drawable.ic_reset_appliance);
                    instructionOnPanelSelected();
                }
            }
        }
        // For every appliance except the oven, the continue button stays disabled until the
        // checkbox is ticked, and unticking it disables the button again.
        checkBox.setOnCheckedChangeListener((compoundButton, b) -> {

            if (b) {
                btnRetry.setEnabled(true);

            } else {
                btnRetry.setEnabled(false);
            }
        });

        // Request code 0 is ignored; onActivityResult acts only on the result code.
        btnRetry.setOnClickListener(view -> startActivityForResult(new Intent(ResetApplianceActivity.this, PowerOnApplianceActivity.class), 0));


    }

    /**
     * Picks the panel-specific subtitle and image. washer_dryer always gets the touch version.
     * washer has three cases: washerTouch, washerAutodose, or a touch-button fallback. Any other
     * name gets the touch version or the dryer touch-button version. For example, name washer with
     * panel "washerAutodose" gives reset_washer_autodose and ic_reset_appliance_autodose. Panel
     * strings are compared case-sensitively.
     */
    private void instructionOnPanelSelected() {

        if (appliancePanel != null) {
            if (Objects.equals(applianceName, getString(R.string.washer_dryer))) {
                subTitle.setText(R.string.reset_washer_touch);
                Glide.with(this).load(R.drawable.reset_appliance_washer_touch).into(imageView);

            } else if (Objects.equals(applianceName, getString(R.string.washer))) {

                if (appliancePanel.equals("washerTouch")) {
                    subTitle.setText(R.string.reset_washer_touch);
                    Glide.with(this).load(R.drawable.reset_appliance_washer_touch).into(imageView);

                } else if (appliancePanel.equals("washerAutodose")) {

                    subTitle.setText(R.string.reset_washer_autodose);
                    imageView.setImageResource(R.drawable.ic_reset_appliance_autodose);


                } else {
                    subTitle.setText(R.string.reset_washer_touch_button);
                    imageView.setImageResource(R.drawable.ic_reset_appliance_washer_touchbtn);

                }
            } else {

                if (appliancePanel.equals("washerTouch")) {
                    subTitle.setText(R.string.reset_washer_touch);
                    Glide.with(this).load(R.drawable.reset_appliance_washer_touch).into(imageView);
                } else {
                    subTitle.setText(R.string.reset_dryer_touch_btn);
                    imageView.setImageResource(R.drawable.ic_reset_appliance_dryer_touchbtn);
                }


            }
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        // Codes 1, 11, 12 and 13 are passed back unchanged with no data. Any code not listed here
        // leaves this screen open.
        if ((resultCode == 1 || resultCode == 11 || resultCode == 12 || resultCode == 13)) {
            setResult(resultCode);
            finish();

        } else if (resultCode == 1002 || resultCode == 1000) {
            // Codes 1000 and 1002 carry an "error_msg" extra, which is copied into a new intent
            // so the caller receives it.
            String error_code = data.getStringExtra("error_msg");
            // A new intent is used so that only the error_msg extra is returned to the caller.
            Intent intent = new Intent();
            intent.putExtra("error_msg", error_code);
            setResult(resultCode, intent);
            finish();

        }
    }

    @Override
    public void connectivityGuide(List<Result> result) {
        // A null or empty list leaves the flag as it was, so the guide link keeps showing the
        // error dialog.
        if (result != null && !result.isEmpty())
            isConnectivityGuideAvailable = true;
    }
}
