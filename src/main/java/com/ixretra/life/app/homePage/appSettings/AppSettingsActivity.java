/*
 * Shows the app settings screen: region, language and version from the locally stored user
 * profile, links to the terms, privacy and open-source licence screens, and a push-notification
 * switch. onCreate injects the PushNotificationManager before initViews wires the listeners and
 * bindData fills the views, so the manager is set before any tap can reach it. A switch tap checks
 * the device notification setting, then either asks the manager to subscribe or unsubscribe with
 * this activity as listener, or shows a dialog that sends the user to system settings. While a
 * request runs the switch is disabled and dimmed, and the mfp callbacks re-enable it on the UI
 * thread.
 */
package com.ixretra.life.app.homePage.appSettings;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.ixretra.aircondition.common.BLCommonUtils;
import com.ixretra.life.app.Application;
import com.ixretra.life.app.appConstants.Constants;
import com.ixretra.life.app.base.BaseActivity;
import com.ixretra.life.app.privacyPolicy.PrivacyPolicyActivity;
import com.ixretra.life.app.termsConditions.TermsConditionsActivity;
import com.ixretra.life.data.analytics.Analytics;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.UserModel;
import com.ixretra.life.domain.usecase.user.GetLocalProfile;
import com.ixretra.life.domain.utils.IPushNotificationManagerListener;
import com.ixretra.life.domain.utils.PushNotificationManager;

import javax.inject.Inject;

/**
 * Acts as its own IPushNotificationManagerListener, so every subscribe or unsubscribe request it
 * starts reports back through mfpSuccessCallback or mfpFailureCallback.
 */
public class AppSettingsActivity extends BaseActivity implements IPushNotificationManagerListener {

    private Toolbar toolbar;
    private AppCompatTextView tvRegion, tvLang, tvAppVersion;
    private Switch pushNotificationSwitch;

    /**
     * Filled during onCreate; left package-visible because the members injector assigns it
     * directly.
     */
    @Inject
    PushNotificationManager pushNotificationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_settings);
        ((Application) getApplication()).getAppComponent().inject(this);
        initViews();
        bindData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the licence screen or system settings logs the
        // screen again.
        Analytics.getInstance().trackGoogleAnalyticsScreenEvent(this, "SUPPORT - APP SETTINGS"
                , AppSettingsActivity.class.getSimpleName());
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.app_settings));
        toolbar.setTitleTextAppearance(this, R.style.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        tvRegion = findViewById(R.id.region);
        tvLang = findViewById(R.id.lang);
        tvAppVersion = findViewById(R.id.version);
        pushNotificationSwitch = findViewById(R.id.push_notification_switch);
        AppCompatTextView tvTerms = findViewById(R.id.settings_terms);
        AppCompatTextView tvPrivacyPolicy = findViewById(R.id.settings_privacy);
        AppCompatTextView tvOpenSource = findViewById(R.id.open_source_license);
        tvTerms.setOnClickListener(v -> {
            Analytics.getInstance()
                    .trackGoogleAnalyticsEvent(this, "Support_App Settings"
                            , "Terms_&_Condition"
                            , "Review_Terms & Condition");
            Intent intent = new Intent(AppSettingsActivity.this, TermsConditionsActivity.class);
            intent.putExtra("isFromSettings", true);
            startActivity(intent);
        });
        tvPrivacyPolicy.setOnClickListener(v -> {
            Analytics.getInstance()
                    .trackGoogleAnalyticsEvent(this, "Support_App Settings"
                            , "Privacy_Policy"
                            , "Review_Privacy Policy");
            startActivity(new Intent(AppSettingsActivity.this, PrivacyPolicyActivity.class));
        });
        tvOpenSource.setOnClickListener(v -> {
            Analytics.getInstance()
                    .trackGoogleAnalyticsEvent(this, "Support_App Settings"
                            , "Open_Source_License"
                            , "Review_Open Source License");
            startActivity(new Intent(AppSettingsActivity.this,
                    OpenLicenseActivity.class));
        });

        // onClick fires after the Switch has already toggled, so isChecked() is the state the user
        // asked for: true means turn push on, false means turn it off.
        pushNotificationSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.getInstance()
                        .trackGoogleAnalyticsEvent(AppSettingsActivity.this,
                                "Support_App Settings"
                                , "Push_Notification"
                                , pushNotificationSwitch.isChecked() ? "Push_on"
                                        : "Push_off");

                handlePushNotificationTap(pushNotificationSwitch.isChecked());
            }
        });
    }

    private void bindData() {
        // With no stored profile nothing is bound, so region, language and version keep their
        // layout defaults and the switch keeps its layout state.
        UserModel user = GetLocalProfile.Instance().getUser();
        if (user != null) {
            String region = Constants.getCountry(user.getRegion(), this);
            String lang = Constants.getLanguage(user.getLanguage(), this);
            tvRegion.setText(region);
            tvLang.setText(lang);
            tvAppVersion.setText(BLCommonUtils.getPackageInfo(this).versionName);
            // When the profile's flag string equals "false", ignoring case, the switch is disabled
            // and dimmed here; only an mfp callback re-enables it.
            if("false".equalsIgnoreCase(user.getIsEcpUser())) {
                updatePushSwitchUI(true);
            }
            // setChecked does not fire the click listener, so binding the stored flag sends no
            // subscribe or unsubscribe request.
            pushNotificationSwitch.setChecked(user.getNotificationPermissionFlag());
        }

    }

    private void handlePushNotificationTap(boolean checked) {
        if (checked) {
            // The device-level setting is checked only when turning push on; turning it off skips
            // the check and unsubscribes directly.
            if (NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled()) {
                Log.d("AppSettingActivity", "device push permission is true -> enable push notification");
                // The switch stays disabled until a callback arrives, which blocks repeated taps
                // while the request is pending.
                updatePushSwitchUI(true);
                pushNotificationManager.initPushNotification(getApplicationContext(), "subscribe_mfp_push", this);
            } else {
                Log.d("AppSettingActivity", "device push permission is not there -> show alert");
                // The switch stays checked while the dialog is open; the negative button or the
                // recheck in onActivityResult unchecks it if permission is still off.
                showPopUpToEnableDevicePushPermission();
            }
        } else {
            Log.d("AppSettingActivity", "disable push notification");
            updatePushSwitchUI(true);
            pushNotificationManager.initPushNotification(getApplicationContext(), "unsubscribe_mfp_push", this);
        }
    }

    private void showPopUpToEnableDevicePushPermission() {
        AlertDialog.Builder popUpBuilder = new AlertDialog.Builder(this);
        // Not cancelable, so the dialog closes only through one of its two buttons, each of which
        // settles the switch state.
        popUpBuilder.setCancelable(false);

        View popUpView = getLayoutInflater().inflate(R.layout.alert_dialog, null);
        popUpBuilder.setView(popUpView);
        final AlertDialog popUpAlertDialog = popUpBuilder.create();
        popUpAlertDialog.show();

        TextView popTitle = popUpView.findViewById(R.id.title);
        TextView popSubTitle = popUpView.findViewById(R.id.sub_title);

        popTitle.setVisibility(View.GONE);
        popSubTitle.setText(getString(R.string.device_notification_permission_message));

        TextView positiveButton = popUpView.findViewById(R.id.positive_button);
        positiveButton.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            // The extras that name the app depend on the OS level: API 26 and up take
            // EXTRA_APP_PACKAGE, 21 to 25 take app_package and app_uid, and older releases fall
            // back to the app details page, which needs the package: URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                intent.putExtra("app_package", getPackageName());
                intent.putExtra("app_uid", getApplicationInfo().uid);
            } else {
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getApplicationContext().getPackageName()));
            }
            // Request code 0 is what onActivityResult matches to recheck the permission when the
            // user comes back.
            startActivityForResult(intent, 0);
            popUpAlertDialog.dismiss();

        });

        TextView negativeButton = popUpView.findViewById(R.id.negative_button);
        negativeButton.setOnClickListener(view -> {
            popUpAlertDialog.dismiss();
            pushNotificationSwitch.setChecked(false);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored; the outcome is judged only by re-reading
        // areNotificationsEnabled.
        if (requestCode == 0) {
            checkNotificationPermission();
        }
    }

    private void checkNotificationPermission() {
        // Follows the same subscribe path as an enabling tap, so a permission granted in system
        // settings turns push on without a second tap.
        if (NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled()) {
            Log.d("AppSettingActivity", "Device notification permission allowed");
            updatePushSwitchUI(true);
            pushNotificationManager.initPushNotification(getApplicationContext(), "subscribe_mfp_push", this);
        } else {
            pushNotificationSwitch.setChecked(false);
            Log.d("AppSettingActivity", "Device notification permission not allowed");
        }
    }

    @Override
    public void mfpSuccessCallback() {
        // Posted with runOnUiThread because the switch may only be touched on the UI thread, and
        // the manager decides which thread the callback uses.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updatePushSwitchUI(false);
            }
        });
    }

    @Override
    public void mfpFailureCallback() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updatePushSwitchUI(false);
                // Revert the switch to the state it had before the failed request
                if (pushNotificationSwitch.isChecked()) {
                    pushNotificationSwitch.setChecked(false);
                } else {
                    pushNotificationSwitch.setChecked(true);
                }
            }
        });
    }

    /**
     * true disables the switch and sets its alpha to 0.5; false restores input and full opacity
     * 1.0.
     */
    private void updatePushSwitchUI(boolean isProcessing) {
        pushNotificationSwitch.setEnabled(!isProcessing);
        pushNotificationSwitch.setAlpha(isProcessing ? 0.5f : 1.0f);
    }
}
