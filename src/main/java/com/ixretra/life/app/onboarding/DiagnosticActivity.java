/*
 * Lets the user pick the light pattern the appliance currently shows, opens the matching next
 * onboarding screen, and passes selected results of that screen back to this activity's caller.
 * initData reads the appliance name from shared preferences and asks ConnectivityGuideManager for
 * guide entries; the answer comes back through connectivityGuide. initViews shows either the oven
 * layout with five options or the common layout with four options, whose drawables and animations
 * differ for fridge, air purifier and other appliances. Each option tap toggles its own view,
 * clears the others in its group, updates boolean flags and calls checkValidation, which enables a
 * continue button from the views' selected state. navigateToNextScreen chooses
 * ResetApplianceActivity, ApplianceNetworkActivity or PowerOnApplianceActivity from those flags or
 * selections.
 */
package com.ixretra.life.app.onboarding;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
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

import javax.inject.Inject;

/**
 * Implements IConnectivityGuideListener so that the manager can hand the requested guide list back
 * through connectivityGuide.
 */
public class DiagnosticActivity extends BaseActivity implements IConnectivityGuideListener{

    private AppCompatImageView ivStableWifi;
    private AppCompatImageView ivBlinkingWifi;
    private AppCompatImageView ivAp;
    private AppCompatImageView ivNoWifi;
    /**
     * Flags for the common group. isStableBlinkingWifi covers both stable and blinking wifi
     * because navigateToNextScreen sends either one to the same screen for most appliances. A tap
     * sets its flag true even when that tap deselects the view. The flags therefore record the
     * last option tapped, while the selected state records whether an option is chosen.
     */
    private boolean isAP, isNoWifi, isStableBlinkingWifi;
    /**
     * Enabled or disabled by checkValidation for every appliance except the oven.
     */
    private ProgressButton btnContinue;
    /**
     * Wired to navigateToNextScreen, but checkValidation never enables or disables it.
     */
    private ProgressButton continueButton;
    /**
     * Enabled or disabled by checkValidation only when the appliance is an oven.
     */
    private ProgressButton ovenContinueButton;
    /**
     * These three views form a separate mutually exclusive group, and checkValidation does not
     * read their selection.
     */
    private AppCompatImageView ivStartingUp;
    private AppCompatImageView ivAccessPoint;
    private AppCompatImageView ivFailedToConnect;
    private Toolbar toolbar;
    private boolean isStart;
    private boolean isAccessPoint;
    private boolean isFailedConnect;
    /**
     * Package-private. initViews assigns it only for the fridge and default branches, so it is
     * null for the air purifier. For the fridge it keeps the blinking_animation drawable that was
     * captured before the background was replaced, so start and stop calls on it act on that
     * drawable rather than on the one shown.
     */
    AnimationDrawable blinkingWifiAnimation;
    /**
     * Fridge only. Each setBackgroundResource call installs a fresh drawable, so this field and
     * the next are re-read from getBackground and started after every reset.
     */
    private AnimationDrawable fidgeBlinkingWifiAnimation;
    private AnimationDrawable fridgeBlinkingDotAnimation;
    private ConstraintLayout layoutDiagnostic;
    private AppCompatImageView ivOvenAccess;
    private AppCompatImageView ivConnectionFail;
    private AppCompatImageView ivWifiFail;
    private AppCompatImageView ivOvenStableWifi;
    private AppCompatImageView ivOvenNoWifi;
    /**
     * Looked up only when the appliance is an oven.
     */
    private ConstraintLayout layoutOvenDiagnostic;
    private ConstraintLayout layoutWasherDiagnostic;
    /**
     * Of the five oven flags, navigateToNextScreen reads only isOvenAccess and isOvenStableWifi.
     * Any other state, including no tap at all, leads to PowerOnApplianceActivity.
     */
    private boolean isOvenAccess;
    private boolean isConnectionFail;
    private boolean isWifiFail;
    private boolean isOvenStableWifi;
    private boolean isOvenNoWifi;
    private AppCompatTextView tvAp;
    private AppCompatTextView tvNoWifi;

    /**
     * Must be non-null by the end of initData, because initViews, checkValidation,
     * navigateToNextScreen and onWindowFocusChanged all call equals on it.
     */
    String applianceName;
    String appliancePanel;

    @Inject
    ConnectivityGuideManager connectivityGuideManager;
    /**
     * Starts false and only ever becomes true, once a non-empty list arrives. Until then, tapping
     * the guide link shows the error dialog instead of opening the guide.
     */
    private boolean isConnectivityGuideAvailable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application app = (Application) getApplication();
        // Injection must come before initData, which uses connectivityGuideManager.
        app.getAppComponent().inject(this);
        setContentView(R.layout.activity_diagnostic);
        // initData must run before initViews, since initViews branches on the applianceName read
        // there.
        initData();
        initViews();
    }

    /**
     * Reads the selected appliance from prefs and requests the connectivity guide list.
     */
    private void initData() {
        // The keys read here must match those written by the appliance selection step.
        final SharedPreferences sharedPreferences = getSharedPreferences("ApplainceSelectionPreferance", MODE_PRIVATE);
        // Logs the string form of the preferences object itself, not the values it stores.
        Log.d("ApplainceSelec : ", String.valueOf(sharedPreferences));
        // Returns null if the key was never written.
        applianceName = sharedPreferences.getString("ApplainceName", null);
        appliancePanel = sharedPreferences.getString("appliancePanel", null);
        // The reply is delivered to connectivityGuide on this activity, which only sets
        // isConnectivityGuideAvailable.
        connectivityGuideManager.getConnectivityGuideList(getApplicationContext(), this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after initViews on first start, so the continue button begins disabled while
        // nothing is selected. It is re-evaluated each time the user returns from a next screen.
        checkValidation();
    }

    /**
     * Enables the button of the visible group when any option in that group is selected. For
     * example, tapping stable wifi once selects it and enables btnContinue. Tapping it again
     * deselects it and disables the button, even though isStableBlinkingWifi stays true.
     */
    private void checkValidation() {
        if (applianceName.equals(getString(R.string.oven))) {
            if (ivOvenAccess.isSelected() || ivOvenStableWifi.isSelected() || ivOvenNoWifi.isSelected() ||
                    ivConnectionFail.isSelected() || ivWifiFail.isSelected()) {
                ovenContinueButton.setEnabled(true);
            } else {
                ovenContinueButton.setEnabled(false);
            }
        } else {
            if (ivStableWifi.isSelected() || ivBlinkingWifi.isSelected() || ivAp.isSelected() ||
                    ivNoWifi.isSelected()) {
                btnContinue.setEnabled(true);
            } else {
                btnContinue.setEnabled(false);
            }
        }
    }

    /**
     * Binds the views, applies per-appliance drawables, and attaches all listeners. Every branch
     * below that compares applianceName depends on initData having run first.
     */
    private void initViews() {
        btnContinue = findViewById(R.id.btn_continue);
        ivStableWifi = findViewById(R.id.iv_stable_wifi);
        ivBlinkingWifi = findViewById(R.id.iv_blinking_wifi);
        ivAp = findViewById(R.id.iv_see_ap);
        ivNoWifi = findViewById(R.id.iv_no_wifi);

        ivStartingUp = findViewById(R.id.iv_start);
        ivAccessPoint = findViewById(R.id.iv_access);
        ivFailedToConnect = findViewById(R.id.iv_failed);

        ivOvenAccess = findViewById(R.id.iv_oven_access);
        ivConnectionFail = findViewById(R.id.iv_connection_fail);
        ivWifiFail = findViewById(R.id.iv_wifi_fail);
        ivOvenStableWifi = findViewById(R.id.iv_oven_stable_wifi);
        ivOvenNoWifi = findViewById(R.id.iv_oven_no_wifi);

        continueButton = findViewById(R.id.button_continue);
        ovenContinueButton = findViewById(R.id.oven_button_continue);
        layoutDiagnostic = findViewById(R.id.layout_diagnostic);
        tvAp = findViewById(R.id.tv_ap);
        tvNoWifi = findViewById(R.id.tv_no_wifi);

        TextView txtConnectivityGuide = findViewById(R.id.connectivity_guide);
        // Reads the flag when the link is tapped rather than when it is bound, so a guide list
        // that arrives later still enables navigation.
        txtConnectivityGuide.setOnClickListener(v -> {
            if (isConnectivityGuideAvailable) {
                Intent intent = new Intent(this, ConnectivityGuideActivity.class);
                startActivity(intent);

            } else {
                ApplicationUtils.showAlertDialog(DiagnosticActivity.this, getResources().getString(R.string.error_title), getResources().getString(R.string.error_10));
            }
        });

        // Only the oven swaps to a different layout. The other appliances reuse layoutDiagnostic
        // and change only its drawables and texts.
        if (applianceName.equals(getString(R.string.oven))) {
            layoutOvenDiagnostic = findViewById(R.id.layout_oven);

            layoutDiagnostic.setVisibility(View.GONE);
            layoutOvenDiagnostic.setVisibility(View.VISIBLE);

        } else if (applianceName.equals(getResources().getString(R.string.fridge))) {
            // This blinking_animation background is stopped and then replaced a few lines below by
            // the fridge animation. blinkingWifiAnimation keeps pointing at this first drawable,
            // which onWindowFocusChanged later starts.
            ivBlinkingWifi.setBackgroundResource(R.drawable.blinking_animation);
            blinkingWifiAnimation = (AnimationDrawable) ivBlinkingWifi.getBackground();
            blinkingWifiAnimation.stop();

            ivAp.setBackgroundResource(R.drawable.fridge_blinking_dot_animation);
            fridgeBlinkingDotAnimation = (AnimationDrawable) ivAp.getBackground();
            fridgeBlinkingDotAnimation.start();

            ivNoWifi.setBackgroundResource(R.drawable.fridge_no_wifi_selector);

            ivStableWifi.setBackgroundResource(R.drawable.fridge_stable_wifi_selector);
            ivBlinkingWifi.setBackgroundResource(R.drawable.fridge_blinking_wifi_animation);
            fidgeBlinkingWifiAnimation = (AnimationDrawable) ivBlinkingWifi.getBackground();
            fidgeBlinkingWifiAnimation.start();
        } else if (applianceName.equals(getResources().getString(R.string.air_purifier_dehumidifier))) {
            // These are static backgrounds. The purifier taps draw selected and unselected states
            // with setImageDrawable on top of them instead of replacing the backgrounds.
            ivStableWifi.setBackgroundResource(R.drawable.ic_purifier_stable_wifi);
            ivBlinkingWifi.setBackgroundResource(R.drawable.ic_purifier_blinking_wifi);
            ivAp.setBackgroundResource(R.drawable.ic_purifier_blinking_wifi_air_quality);
            ivNoWifi.setBackgroundResource(R.drawable.ic_purifier_no_wifi);
            tvAp.setText(getString(R.string.blinking_wifi_air_quality));
            tvNoWifi.setText(getString(R.string.no_wifi_only));
        } else {
            // The selector set on ivBlinkingWifi here is immediately replaced by
            // blinking_animation, so that animation is what shows until the view is selected.
            ivStableWifi.setBackgroundResource(R.drawable.stable_wifi_selector);
            ivBlinkingWifi.setBackgroundResource(R.drawable.blinking_wifi_selector);
            ivAp.setBackgroundResource(R.drawable.ap_selector);
            ivNoWifi.setBackgroundResource(R.drawable.no_wifi_selector);

            ivBlinkingWifi.setBackgroundResource(R.drawable.blinking_animation);
            blinkingWifiAnimation = (AnimationDrawable) ivBlinkingWifi.getBackground();
            blinkingWifiAnimation.start();
        }

        //set listeners for imageView
        ivOvenAccess.setOnClickListener(view -> {
            // Every oven tap follows the same pattern: toggle the tapped view, clear the other
            // four, set only its own flag true, then re-validate.
            ivOvenAccess.setSelected(!ivOvenAccess.isSelected());

            ivConnectionFail.setSelected(false);
            ivWifiFail.setSelected(false);
            ivOvenStableWifi.setSelected(false);
            ivOvenNoWifi.setSelected(false);
            isOvenAccess = true;
            isConnectionFail = false;
            isWifiFail = false;
            isOvenStableWifi = false;
            isOvenNoWifi = false;

            checkValidation();
        });

        ivOvenStableWifi.setOnClickListener(view -> {
            ivOvenStableWifi.setSelected(!ivOvenStableWifi.isSelected());

            ivConnectionFail.setSelected(false);
            ivWifiFail.setSelected(false);
            ivOvenAccess.setSelected(false);
            ivOvenNoWifi.setSelected(false);
            isOvenAccess = false;
            isConnectionFail = false;
            isWifiFail = false;
            isOvenStableWifi = true;
            isOvenNoWifi = false;

            checkValidation();
        });

        ivOvenNoWifi.setOnClickListener(view -> {
            ivOvenNoWifi.setSelected(!ivOvenNoWifi.isSelected());

            ivConnectionFail.setSelected(false);
            ivWifiFail.setSelected(false);
            ivOvenAccess.setSelected(false);
            ivOvenStableWifi.setSelected(false);
            isOvenAccess = false;
            isConnectionFail = false;
            isWifiFail = false;
            isOvenStableWifi = false;
            isOvenNoWifi = true;
            checkValidation();
        });

        // The connection-fail, wifi-fail and no-wifi oven options all lead to
        // PowerOnApplianceActivity.
        ivConnectionFail.setOnClickListener(view -> {
            ivConnectionFail.setSelected(!ivConnectionFail.isSelected());

            ivOvenAccess.setSelected(false);
            ivWifiFail.setSelected(false);
            ivOvenStableWifi.setSelected(false);
            ivOvenNoWifi.setSelected(false);
            isOvenAccess = false;
            isConnectionFail = true;
            isWifiFail = false;
            isOvenStableWifi = false;
            isOvenNoWifi = false;
            checkValidation();
        });

        ivWifiFail.setOnClickListener(view -> {
            ivWifiFail.setSelected(!ivWifiFail.isSelected());

            ivOvenAccess.setSelected(false);
            ivConnectionFail.setSelected(false);
            ivOvenStableWifi.setSelected(false);
            ivOvenNoWifi.setSelected(false);
            isOvenAccess = false;
            isConnectionFail = false;
            isWifiFail = true;
            isOvenStableWifi = false;
            isOvenNoWifi = false;
            checkValidation();
        });

        // Keeps this group mutually exclusive. The checkValidation call does not consider these
        // views, so these taps never change a button's enabled state.
        ivStartingUp.setOnClickListener(view -> {
            ivStartingUp.setSelected(!ivStartingUp.isSelected());

            ivAccessPoint.setSelected(false);
            ivFailedToConnect.setSelected(false);
            isStart = true;
            isAccessPoint = false;
            isFailedConnect = false;

            checkValidation();
        });

        ivAccessPoint.setOnClickListener(view -> {
            ivAccessPoint.setSelected(!ivAccessPoint.isSelected());

            ivStartingUp.setSelected(false);
            ivFailedToConnect.setSelected(false);
            isStart = false;
            isAccessPoint = true;
            isFailedConnect = false;

            checkValidation();
        });

        ivFailedToConnect.setOnClickListener(view -> {
            ivFailedToConnect.setSelected(!ivFailedToConnect.isSelected());

            ivStartingUp.setSelected(false);
            ivAccessPoint.setSelected(false);
            isStart = false;
            isAccessPoint = false;
            isFailedConnect = true;

            checkValidation();
        });

        // Stable wifi tap. For the fridge and default appliances, the blinking-wifi animation is
        // restored because that view is being deselected and may have held a static selected
        // background.
        ivStableWifi.setOnClickListener(view -> {
            isStableBlinkingWifi = true;
            // The chained assignment clears both other flags.
            isNoWifi = isAP = false;
            ivStableWifi.setSelected(!ivStableWifi.isSelected());

            // setBackgroundResource discards the running drawables, so both fridge animations are
            // re-read and started again.
            if (applianceName.equals(getResources().getString(R.string.fridge))) {
                ivAp.setBackgroundResource(R.drawable.fridge_blinking_dot_animation);
                fridgeBlinkingDotAnimation = (AnimationDrawable) ivAp.getBackground();
                fridgeBlinkingDotAnimation.start();

                ivBlinkingWifi.setBackgroundResource(R.drawable.fridge_blinking_wifi_animation);
                fidgeBlinkingWifiAnimation = (AnimationDrawable) ivBlinkingWifi.getBackground();
                fidgeBlinkingWifiAnimation.start();
            } else if (applianceName.equals(getResources().getString(R.string.air_purifier_dehumidifier))) {
                // When stable wifi becomes selected, it shows its selected image and the other
                // three revert to unselected images. When it is deselected, only its own image
                // changes.
                if (ivStableWifi.isSelected()) {
                    ivStableWifi.setImageDrawable(getDrawable(R.drawable.ic_purifier_stable_wifi_selected));
                    ivBlinkingWifi.setImageDrawable(getDrawable(R.drawable.ic_purifier_blinking_wifi));
                    ivAp.setImageDrawable(getDrawable(R.drawable.ic_purifier_blinking_wifi_air_quality));
                    ivNoWifi.setImageDrawable(getDrawable(R.drawable.ic_purifier_no_wifi));
                } else {
                    ivStableWifi.setImageDrawable(getDrawable(R.drawable.ic_purifier_stable_wifi));
                }
            } else {
                ivBlinkingWifi.setBackgroundResource(R.drawable.blinking_animation);
                blinkingWifiAnimation = (AnimationDrawable) ivBlinkingWifi.getBackground();
                blinkingWifiAnimation.start();
            }

            // The other views are deselected only after the drawables are chosen. The choices
            // above depend only on ivStableWifi's new state.
            ivBlinkingWifi.setSelected(false);
            ivAp.setSelected(false);
            ivNoWifi.setSelected(false);
            checkValidation();
        });

        ivBlinkingWifi.setOnClickListener(view -> {

            isStableBlinkingWifi = true;
            isNoWifi = isAP = false;
            ivBlinkingWifi.setSelected(!ivBlinkingWifi.isSelected());

            // Stops the default animation before the view may switch to a static selected
            // background. The null check covers the air purifier, for which the field is never
            // assigned.
            if (blinkingWifiAnimation != null) {
                blinkingWifiAnimation.stop();
            }

            if (applianceName.equals(getResources().getString(R.string.fridge))) {

                ivAp.setBackgroundResource(R.drawable.fridge_blinking_dot_animation);
                fridgeBlinkingDotAnimation = (AnimationDrawable) ivAp.getBackground();
                fridgeBlinkingDotAnimation.start();


                // Selected shows a static fridge image. Deselecting re-inflates the animation and
                // starts it, because the static background replaced the earlier drawable.
                if (ivBlinkingWifi.isSelected()) {
                    ivBlinkingWifi.setBackgroundResource(R.drawable.ic_fridge_selected_blinking_wifi);
                }else {
                    ivBlinkingWifi.setBackgroundResource(R.drawable.fridge_blinking_wifi_animation);
                    fidgeBlinkingWifiAnimation = (AnimationDrawable) ivBlinkingWifi.getBackground();
                    fidgeBlinkingWifiAnimation.start();
                }

            } else if (applianceName.equals(getResources().getString(R.string.air_purifier_dehumidifier))) {

                // As with stable wifi, selecting this option resets the other three images to
                // their unselected versions.
                if (ivBlinkingWifi.isSelected()) {
                    ivBlinkingWifi.setImageDrawable(getDrawable(R.drawable.ic_purifier_blinking_wifi_selected));
                    ivStableWifi.setImageDrawable(getDrawable(R.drawable.ic_purifier_stable_wifi));
                    ivAp.setImageDrawable(getDrawable(R.drawable.ic_purifier_blinking_wifi_air_quality));
                    ivNoWifi.setImageDrawable(getDrawable(R.drawable.ic_purifier_no_wifi));
                } else {
                    ivBlinkingWifi.setImageDrawable(getDrawable(R.drawable.ic_purifier_blinking_wifi));
                }
            }else {

                // The default appliances follow the fridge pattern: a static selected background,
                // or a restarted blinking_animation when deselected.
                if (ivBlinkingWifi.isSelected()) {
                    ivBlinkingWifi.setBackgroundResource(R.drawable.ic_selected_blinking_wifi);
                } else {
                    ivBlinkingWifi.setBackgroundResource(R.drawable.blinking_animation);
                    blinkingWifiAnimation = (AnimationDrawable) ivBlinkingWifi.getBackground();
                    blinkingWifiAnimation.start();
                }
            }


            ivStableWifi.setSelected(false);
            ivAp.setSelected(false);
            ivNoWifi.setSelected(false);

            checkValidation();
        });

        // Access-point tap. It clears stable and blinking first, so the drawable updates below can
        // always reset ivBlinkingWifi to its animated state.
        ivAp.setOnClickListener((View view) -> {
            isAP = true;
            isNoWifi = isStableBlinkingWifi = false;
            ivAp.setSelected(!ivAp.isSelected());

            ivStableWifi.setSelected(false);
            ivBlinkingWifi.setSelected(false);

            if (applianceName.equals(getResources().getString(R.string.fridge))) {
                // Selected shows a static dot image. Otherwise the dot animation is re-inflated
                // and started.
                if (ivAp.isSelected()) {
                    ivAp.setBackgroundResource(R.drawable.ic_fridge_selected_blinking_dot);
                }else {
                    ivAp.setBackgroundResource(R.drawable.fridge_blinking_dot_animation);
                    fridgeBlinkingDotAnimation = (AnimationDrawable) ivAp.getBackground();
                    fridgeBlinkingDotAnimation.start();
                }

                // ivBlinkingWifi was just deselected, so its fridge animation is always restored.
                ivBlinkingWifi.setBackgroundResource(R.drawable.fridge_blinking_wifi_animation);
                fidgeBlinkingWifiAnimation = (AnimationDrawable) ivBlinkingWifi.getBackground();
                fidgeBlinkingWifiAnimation.start();
            } else if (applianceName.equals(getResources().getString(R.string.air_purifier_dehumidifier))) {
                if (ivAp.isSelected()) {
                    ivAp.setImageDrawable(getDrawable(R.drawable.ic_purifier_blinking_wifi_air_quality_selected));
                    ivStableWifi.setImageDrawable(getDrawable(R.drawable.ic_purifier_stable_wifi));
                    ivBlinkingWifi.setImageDrawable(getDrawable(R.drawable.ic_purifier_blinking_wifi));
                    ivNoWifi.setImageDrawable(getDrawable(R.drawable.ic_purifier_no_wifi));
                } else {
                    ivAp.setImageDrawable(getDrawable(R.drawable.ic_purifier_blinking_wifi_air_quality));
                }
            } else {
                // Restores the default blinking animation on the deselected blinking-wifi view.
                ivBlinkingWifi.setBackgroundResource(R.drawable.blinking_animation);
                blinkingWifiAnimation = (AnimationDrawable) ivBlinkingWifi.getBackground();
                blinkingWifiAnimation.start();
            }

            ivNoWifi.setSelected(false);

            checkValidation();
        });

        // No-wifi tap. For the fridge, both the dot and the blinking-wifi animations are restored
        // because both views were deselected.
        ivNoWifi.setOnClickListener(view -> {
            isNoWifi = true;
            isAP = isStableBlinkingWifi = false;
            ivNoWifi.setSelected(!ivNoWifi.isSelected());

            ivStableWifi.setSelected(false);
            ivBlinkingWifi.setSelected(false);

            if (applianceName.equals(getResources().getString(R.string.fridge))) {
                ivAp.setBackgroundResource(R.drawable.fridge_blinking_dot_animation);
                fridgeBlinkingDotAnimation = (AnimationDrawable) ivAp.getBackground();
                fridgeBlinkingDotAnimation.start();

                ivBlinkingWifi.setBackgroundResource(R.drawable.fridge_blinking_wifi_animation);
                fidgeBlinkingWifiAnimation = (AnimationDrawable) ivBlinkingWifi.getBackground();
                fidgeBlinkingWifiAnimation.start();
            } else if (applianceName.equals(getResources().getString(R.string.air_purifier_dehumidifier))) {
                // Selecting no wifi resets the other three purifier images to their unselected
                // versions.
                if (ivNoWifi.isSelected()) {
                    ivNoWifi.setImageDrawable(getDrawable(R.drawable.ic_purifier_no_wifi_selected));
                    ivStableWifi.setImageDrawable(getDrawable(R.drawable.ic_purifier_stable_wifi));
                    ivBlinkingWifi.setImageDrawable(getDrawable(R.drawable.ic_purifier_blinking_wifi));
                    ivAp.setImageDrawable(getDrawable(R.drawable.ic_purifier_blinking_wifi_air_quality));
                } else {
                    ivNoWifi.setImageDrawable(getDrawable(R.drawable.ic_purifier_no_wifi));
                }
            } else {
                ivBlinkingWifi.setBackgroundResource(R.drawable.blinking_animation);
                blinkingWifiAnimation = (AnimationDrawable) ivBlinkingWifi.getBackground();
                blinkingWifiAnimation.start();
            }

            // ivAp is cleared after the drawable updates. For the fridge its animation was already
            // restarted above.
            ivAp.setSelected(false);
            checkValidation();
        });

        // The two gated buttons can only be pressed once checkValidation has enabled them.
        btnContinue.setOnClickListener((View view) -> navigateToNextScreen());

        continueButton.setOnClickListener((View view) -> navigateToNextScreen());
        ovenContinueButton.setOnClickListener((View view) -> navigateToNextScreen());

        // Runs once per onCreate, not on each resume, so turning wifi or location off later does
        // not show the dialogs again.
        checkForWifiAndLocation();
    }

    /**
     * Maps the chosen option to a next screen, always with request code 0. For a fridge, tapping
     * blinking wifi sets isStableBlinkingWifi, which leads to ResetApplianceActivity. With no flag
     * set, nothing starts.
     */
    private void navigateToNextScreen() {
        if (applianceName.equals(getString(R.string.oven))) {
            if (isOvenAccess) {
                startActivityForResult(new Intent(DiagnosticActivity.this, ApplianceNetworkActivity.class), 0);
            } else if (isOvenStableWifi) {
                startActivityForResult(new Intent(DiagnosticActivity.this, ResetApplianceActivity.class), 0);
            } else {
                startActivityForResult(new Intent(DiagnosticActivity.this, PowerOnApplianceActivity.class), 0);
            }
        } else if (applianceName.equals(getString(R.string.air_purifier_dehumidifier))) {
            if (ivStableWifi.isSelected()) {
                startActivityForResult(new Intent(DiagnosticActivity.this, ResetApplianceActivity.class), 0);
            } else if (ivBlinkingWifi.isSelected() || ivAp.isSelected()) {
                startActivityForResult(new Intent(DiagnosticActivity.this, ApplianceNetworkActivity.class), 0);
            } else if (ivNoWifi.isSelected()) {
                startActivityForResult(new Intent(DiagnosticActivity.this, PowerOnApplianceActivity.class), 0);
            }
        } else if (isStableBlinkingWifi) {
            startActivityForResult(new Intent(DiagnosticActivity.this, ResetApplianceActivity.class), 0);
        } else if (isAP) {
            startActivityForResult(new Intent(DiagnosticActivity.this, ApplianceNetworkActivity.class), 0);
        } else if (isNoWifi) {
            startActivityForResult(new Intent(DiagnosticActivity.this, PowerOnApplianceActivity.class), 0);
        }
    }

    /**
     * Shows an alert when Wifi or GPS location is disabled.
     */
    private void checkForWifiAndLocation() {
        // Only the GPS provider is checked. Whether the network location provider is on has no
        // effect here.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean isGpsEnabled = false;
        isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        // Uses the application context to obtain WifiManager.
        WifiManager wifiManager =
                (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The two checks are independent, so two dialogs appear when both wifi and GPS are off.
        if (!wifiManager.isWifiEnabled()) {
            ApplicationUtils.showAlertDialog(this, getResources().getString(R.string.error_title), getResources().getString(R.string.wifi_error));
        }

        if (!isGpsEnabled) {
            ApplicationUtils.showAlertDialog(this, getResources().getString(R.string.error_title), getResources().getString(R.string.location_error));
        }
    }

    /**
     * Runs when focus is gained and when it is lost, and each call posts another delayed start.
     * The guard limits this to the fridge and default appliances, the only ones for which
     * initViews assigns blinkingWifiAnimation.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!applianceName.equals(getString(R.string.oven)) && !applianceName.equals(getString(R.string.air_purifier_dehumidifier))) {
            blinkingWifiAnimation.start();
            // restart the animationDrawable after 5 seconds
            final Handler handler = new Handler();
            // new Handler() binds to the looper of the thread running this callback, the main
            // thread, so the delayed start runs on the UI thread.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    blinkingWifiAnimation.start();
                }
            }, 5000);
        }
    }

    /**
     * Passes the result of the next onboarding screen back to the caller and finishes.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Branches on resultCode alone, because every next screen is started with request code 0.
        // Any code not listed, including RESULT_OK (-1) and RESULT_CANCELED (0), leaves this
        // screen open.
        switch (resultCode) {

            case 1:
            case 11:
            case 12:
            case 13:
                // These codes are forwarded without an intent.
                setResult(resultCode);
                finish();
                break;

            // For these two codes the returned intent must be non-null, since data is dereferenced
            // without a check.
            case 1002:
            case 1000: {
                // For 1000 and 1002 the returned intent is read directly, and only the
                // "error_msg" extra is copied into a fresh intent.
                String stringExtra = data.getStringExtra("error_msg");
                Intent intent = new Intent();
                intent.putExtra("error_msg", stringExtra);
                setResult(resultCode, intent);
                finish();
            }
            break;

        }
    }

    /**
     * A null or empty list leaves isConnectivityGuideAvailable unchanged, so the guide link keeps
     * showing the error dialog.
     */
    @Override
    public void connectivityGuide(List<Result> guideList) {
        if(guideList != null && !guideList.isEmpty()) {
            isConnectivityGuideAvailable = true;
        }
    }
}
