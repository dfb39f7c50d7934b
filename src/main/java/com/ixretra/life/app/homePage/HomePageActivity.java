/*
 * Hosts three tab fragments in one container behind a bottom navigation bar, switching among them
 * by hiding and showing rather than replacing, and keeps three display flags that tell the refresh
 * listener and the result routing which tab is visible. onCreate builds the fragments, starts push
 * setup for non-guest users, initialises the MobileFirst web framework and a shared Cordova-backed
 * AppView on the application's mutable context, reads config.xml preferences, and requests CMS
 * content when online. Activity results are dispatched by result code to the visible fragment, the
 * home fragment, onboarding follow-up or logout navigation. A lifecycle callback counts started
 * and resumed activities app-wide to tell the home fragment when the app leaves or returns to the
 * foreground.
 */
package com.ixretra.life.app.homePage;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixretra.life.app.base.BaseActivity;
import com.ixretra.life.app.landing.LandingActivity;
import com.ixretra.life.app.onboarding.ConnectedActivity;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.usecase.user.GetLocalProfile;
import com.ixretra.life.domain.utils.ApplicationUtils;
import com.ixretra.life.domain.utils.CmsContentHubApiManager;
import com.ixretra.life.domain.utils.PushNotificationManager;
import com.worklight.androidgap.api.WL;
import com.worklight.androidgap.api.WLInitWebFrameworkListener;
import com.worklight.androidgap.api.WLInitWebFrameworkResult;

import java.util.ArrayList;

import javax.inject.Inject;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.PluginEntry;
import org.json.JSONObject;

/**
 * Home screen hosting the home, appliances and support tabs.
 *
 */

public class HomePageActivity extends BaseActivity {
    /**
     * Request code for the notification settings screen; onActivityResult re-checks the permission
     * on this code, but only when the result code matched none of the earlier branches.
     */
    private static final int PUSH_PERMISSION_REQUEST = 1111;
    /**
     * User details passed into the home fragment; fname comes from shared preferences, the others
     * from the launching intent's extras, so any of them can be null.
     */
    private String fname, email, ecpToken, mobileNo, lname, countryCode;
    /**
     * Intent extra key; when it is true the home fragment is built with the overload that takes a
     * trailing 1.
     */
    public static final String IS_FROM_NON_CONNECTED_REG = "isFromNonConnectedRegistration";

    @Inject
    PushNotificationManager pushNotificationManager;
    @Inject
    CmsContentHubApiManager cmsApiManager;

    // progressBarLayout
    private RelativeLayout progressBarLayout;

    /**
     * Each tab fragment is created once in onCreate and reused for every tab switch, so its state
     * survives switching.
     */
    AppliancesFragment appliancesFragment;
    HomeFragment homefragment;
    SupportFragment supportFragment;
    /**
     * The appliances and support fragments are added to the container lazily on first selection;
     * these flags stop a second add of the same fragment.
     */
    Boolean appliancesFragmentAdded = false, supportFragmentAdded = false;
    /**
     * Read by the swipe refresh listener, which checks explore, then home, then support, and by
     * displayedFragment, which checks explore, then support, and otherwise falls back to home.
     */
    Boolean homeFragmentIsDisplay = false, supportIsDisplay = false, exploreFragmentIsDisplay = false;

    private BottomNavigationView bottomNavigation;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Filled by loadConfig from config.xml and the intent extras, then read in onCreate for the
     * fullscreen settings and passed to AppView.init.
     */
    protected CordovaPreferences preferences;
    protected String launchUrl;
    protected ArrayList<PluginEntry> pluginEntries;
    /**
     * Set in onCreate when Fullscreen is on, the device runs KitKat or later and
     * FullscreenNotImmersive is off.
     */
    protected boolean immersiveMode;

    /**
     * Created in onCreate after the preferences are loaded; receives saved state and the plugin
     * manager's init event.
     */
    protected CordovaInterfaceImpl cordovaInterface;


    /**
     * Set on any activity pause and cleared on the next resume or counted stop, so a resume
     * straight after another activity's pause counts as an in-app transition rather than a return
     * from the background.
     */
    private boolean transitionPossible;

    /**
     * Refreshes whichever tab is flagged as shown; the explore check comes first, so it wins when
     * more than one flag is set.
     */
    SwipeRefreshLayout.OnRefreshListener swipeRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            if (exploreFragmentIsDisplay) {
                appliancesFragment.refreshData();
            } else if (homeFragmentIsDisplay) {
                // Home refresh runs on a new thread because refreshAppliances declares
                // InterruptedException; the thread is never joined, so it may still be running
                // when the spinner stops.
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            homefragment.refreshAppliances();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                });
                t.start();
            } else if (supportIsDisplay) {
                supportFragment.initGetData();
            }
            // Stops the spinner 2000 ms after each pull whether or not the refresh has finished;
            // every pull posts its own delayed runnable.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
            }, 2000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((com.ixretra.life.app.Application) getApplication()).getAppComponent().inject(this);
        setContentView(R.layout.activity_home_page);
        // The same private preferences file is read again below for LangCode and RegionCode.
        SharedPreferences sharedPreferences = getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);

        fname = sharedPreferences.getString("firstName", null);
        email = getIntent().getStringExtra("email");
        lname = getIntent().getStringExtra("lname");
        ecpToken = getIntent().getStringExtra("password");
        mobileNo = getIntent().getStringExtra("mobilenumber");
        countryCode = getIntent().getStringExtra("countryCode");
        Log.d("names", fname + "," + lname + "," + email + "," + mobileNo + countryCode);

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefresh_items);
        progressBarLayout = findViewById(R.id.progress_bar_layout);
        progressBarLayout.setVisibility(View.GONE);
        mSwipeRefreshLayout.setOnRefreshListener(swipeRefreshListener);
        bottomNavigation = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        bottomNavigation.setItemIconTintList(null);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationItemSelectedListener);

        // The flag is read from the launching intent only; onNewIntent does not rebuild the home
        // fragment.
        if (getIntent() != null && getIntent().getBooleanExtra(IS_FROM_NON_CONNECTED_REG, false)) {
            homefragment = HomeFragment.newInstance(
                    email, fname, lname, ecpToken, mobileNo, countryCode, 1);
        } else {
            homefragment = HomeFragment.newInstance(
                    email, fname, lname, ecpToken, mobileNo, countryCode);
        }

        // The other tabs get empty arguments and stay out of the container until first selected.
        appliancesFragment = AppliancesFragment.newInstance("", "");
        supportFragment = SupportFragment.newInstance("", "");

        // Adds the home fragment to the container and the back stack; the later tab methods hide
        // and show it but never add it again.
        openFragment(homefragment);


        if (!LandingActivity.isGuestMode) {
            pushNotificationManager.initPushNotification(getApplicationContext(), "set_up_push_notification", null);
        }

        // Fires once MobileFirst finishes initialising, then loads its main HTML file into the
        // shared AppView.
        WLInitWebFrameworkListener initListener = new WLInitWebFrameworkListener() {
            @Override
            public void onInitWebFrameworkComplete(WLInitWebFrameworkResult wlInitWebFrameworkResult) {
                String mainHtmlFilePath = WL.getInstance().getMainHtmlFilePath();
                // Load the main HTML file into the web view
                AppView.Instance(((com.ixretra.life.app.Application) getApplication()).getmMutableContext()).loadUrlIntoView(mainHtmlFilePath, true);
            }
        };

        ((com.ixretra.life.app.Application) getApplication()).getmMutableContext().setBaseContext(this);
        // Initialize the MobileFirst web framework
        WL.getInstance().initializeWebFramework(((com.ixretra.life.app.Application) getApplication()).getmMutableContext(), initListener);

        // Must run before the preference reads below, since preferences stays null until
        // loadConfig assigns it.
        loadConfig();

        boolean hideTitleBar = preferences.getBoolean("ShowTitle", false);

        // SetFullscreen is treated as an alias: it sets Fullscreen so the branch below picks it
        // up.
        if (preferences.getBoolean("SetFullscreen", false)) {
            preferences.set("Fullscreen", true);
        }
        // Fullscreen on KitKat or later only flags immersive mode; older devices, or
        // FullscreenNotImmersive, get the plain fullscreen window flag, and with Fullscreen off
        // fullscreen is forced off.
        if (preferences.getBoolean("Fullscreen", false)) {
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) && !preferences.getBoolean("FullscreenNotImmersive", false)) {
                immersiveMode = true;
            } else {
                this.getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } else {
            this.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }


        // The CMS request is skipped entirely when offline; nothing retries it later in this
        // activity.
        if (!ApplicationUtils.isNetworkConnected(HomePageActivity.this)) {
            //Do nothing
        } else {
            // Normalises the language code to its first part, for example "en-GB" becomes "en",
            // except that "zh-TW" with region "tw" stays whole. This local countryCode shadows the
            // intent-based field.
            String langRegion = sharedPreferences.getString("LangCode", "");
            String countryCode = sharedPreferences.getString("RegionCode", "");
            if (!TextUtils.isEmpty(langRegion)) {
                if (countryCode.equalsIgnoreCase("tw") && langRegion.equalsIgnoreCase("zh-TW")) {
                    // Taiwan keeps the full "zh-TW" language code

                } else {
                    langRegion = langRegion.split("-")[0];
                }
            }
            // Region "il" is sent to the CMS as "is".
            if ("il".equalsIgnoreCase(countryCode)) {
                countryCode = "is";
            }
            // No request is made when either code is empty, for example when LangCode was never
            // stored.
            if (!TextUtils.isEmpty(langRegion) && !TextUtils.isEmpty(countryCode)) {
                cmsApiManager.callCmsApi(HomePageActivity.this, langRegion, countryCode);
            }
        }
        // AppView is a shared instance keyed on the application's mutable context, which was
        // pointed at this activity above.
        AppView.initializeInstance(((com.ixretra.life.app.Application) getApplication()).getmMutableContext());

        preferences.set("SplashScreen", false);

        // Built after loadConfig; saved Cordova state is restored only when the activity is being
        // recreated.
        this.cordovaInterface = this.makeCordovaInterface();


        // Init cordova specific things
        if (savedInstanceState != null) {
            cordovaInterface.restoreInstanceState(savedInstanceState);
        }

        // Initialised only once, because the shared AppView can outlive this activity and a second
        // init with new plugin entries is avoided.
        if (!AppView.Instance(((com.ixretra.life.app.Application) getApplication()).getmMutableContext()).isInitialized()) {
            AppView.Instance(((com.ixretra.life.app.Application) getApplication()).getmMutableContext()).init(cordovaInterface, pluginEntries, preferences);
        }
        // Send js init event for plugins.
        cordovaInterface.onCordovaInit(AppView.Instance(((com.ixretra.life.app.Application) getApplication()).getmMutableContext()).getPluginManager());

        // Marks the shared view as loaded; onDestroy and the logout result undo this with
        // AppView.unLoad.
        AppView.setLoaded();


        // Registered on the application so every activity's lifecycle is counted; onDestroy
        // unregisters it.
        this.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);

        // Home is the tab shown after onCreate, matching the fragment added by openFragment above.
        homeFragmentIsDisplay = true;
        supportIsDisplay = false;
        exploreFragmentIsDisplay = false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any new intent is reported to the home fragment as request 0, result 11 with null data,
        // so the fragment's handler must accept a null intent.
        homefragment.onActivityResult(0, 11, null);
    }

    /**
     * Reads the preferences, launch url and plugin entries from config.xml.
     */
    protected void loadConfig() {
        // Intent extras are layered over the config.xml preferences, so a launch extra can
        // override a configured value.
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(this);
        preferences = parser.getPreferences();
        preferences.setPreferencesBundle(getIntent().getExtras());
        launchUrl = parser.getLaunchUrl();
        pluginEntries = parser.getPluginEntries();
    }

    protected CordovaInterfaceImpl makeCordovaInterface() {
        // Messages to this interface return null; the activity's own onMessage is a separate
        // method.
        return new CordovaInterfaceImpl(this) {
            @Override
            public Object onMessage(String id, Object data) {
                return null;
            }
        };
    }

    /**
     * "exit" finishes the activity held in ApplianceOverviewActivity's static activity field;
     * every other id, including "onReceivedError", has no effect, and null is always returned.
     */
    public Object onMessage(String id, Object data) {
        if ("onReceivedError".equals(id)) {
            JSONObject d = (JSONObject) data;
        } else if ("exit".equals(id)) {
            ApplianceOverviewActivity.activity.finish();
        }
        return null;
    }

    /**
     * Non-cancelable dialog showing the message as its title; only the OK button closes it.
     */
    private void showErrorDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        View view = getLayoutInflater().inflate(R.layout.error_dialog, null);
        ((AppCompatTextView) view.findViewById(R.id.error_title)).setText(message);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();
        ((TextView) view.findViewById(R.id.error_ok_button)).setOnClickListener(v -> {
            dialog.dismiss();
        });
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routing goes by result code first; the request code is examined only when no result code
        // branch matches, so a settings return carrying result code 1 reaches the fragment, not
        // the permission check.
        if (resultCode == 1) {
            // Forwarded to whichever fragment is currently shown in the container.
            displayedFragment().onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == 2) {
            // Result code 2 lets the visible fragment react, unloads the shared AppView, then
            // clears the back stack and returns to the landing screen.
            displayedFragment().onActivityResult(requestCode, resultCode, data);
            AppView.unLoad();
            doLogoutNavigation();

        } else if (resultCode == 11 || resultCode == 13) {
            // Result codes 11 and 13 open ConnectedActivity and then run the onboarding follow-up
            // in this activity.
            Intent intent = new Intent(HomePageActivity.this, ConnectedActivity.class);
            startActivity(intent);
            handleOnBoardingResult(requestCode, resultCode, data);

        } else if (resultCode == 1000) {
            // Result codes 1000 and 1002 always go to the home fragment, whichever tab is visible.
            homefragment.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == 1002) {
            homefragment.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == PUSH_PERMISSION_REQUEST) {
            // Back from the notification settings screen: subscribe to push only if the user
            // actually enabled notifications there.
            boolean permissionAllowed = NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled();
            if (permissionAllowed) {
                Log.d("PushNotification HomePage", "Device notification permission allowed");
                pushNotificationManager.initPushNotification(getApplicationContext(), "subscribe_mfp_push", null);
            } else {
                Log.d("PushNotification HomePage", "Device notification permission not allowed");
            }
        }
    }


    /**
     * Picks the fragment to receive forwarded results from the display flags; explore is checked
     * before support and home is the fallback.
     */
    private Fragment displayedFragment() {
        if (exploreFragmentIsDisplay) {
            return appliancesFragment;
        }
        if (supportIsDisplay) {
            return supportFragment;
        }
        return homefragment;
    }

    /**
     * Order: home fragment first, then the explore content fetch, then the push permission check,
     * which can show a dialog.
     */
    public void handleOnBoardingResult(final int requestCode, final int resultCode, final Intent data) {
        homefragment.onActivityResult(requestCode, resultCode, data);
        callApplianceExploreContentApi();
        handlePNOnApplianceOnBoard();
    }

    /**
     * Same language and region normalisation as in onCreate, for example "en-GB" becomes "en", but
     * it requests explore content instead.
     */
    private void callApplianceExploreContentApi() {
        if (ApplicationUtils.isNetworkConnected(HomePageActivity.this)) {
            SharedPreferences sharedPreferences = getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);

            String langRegion = sharedPreferences.getString("LangCode", "");
            String countryCode = sharedPreferences.getString("RegionCode", "");
            if (!TextUtils.isEmpty(langRegion)) {
                if (countryCode.equalsIgnoreCase("tw") && langRegion.equalsIgnoreCase("zh-TW")) {
                    // Taiwan keeps the full "zh-TW" language code

                } else {
                    langRegion = langRegion.split("-")[0];
                }
            }
            if ("il".equalsIgnoreCase(countryCode)) {
                countryCode = "is";
            }
            if (!TextUtils.isEmpty(langRegion) && !TextUtils.isEmpty(countryCode)) {
                cmsApiManager.callApplianceExploreContentApi(HomePageActivity.this, langRegion, countryCode);
            }
        }
    }

    /**
     * Clears isFirstTimeLaunch, then decides on push: device permission on and the profile flag
     * set subscribes directly; device permission on and the flag unset or no user asks in-app;
     * device permission off sends the user towards system settings.
     */
    private void handlePNOnApplianceOnBoard() {
        SharedPreferences sharedPreferences = getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isFirstTimeLaunch", false);
        editor.apply();


        boolean permissionAllowed = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (permissionAllowed) {
            // A missing local user is treated like an unset flag and falls through to the in-app
            // prompt.
            if (GetLocalProfile.Instance().getUser() != null && GetLocalProfile.Instance().getUser().getNotificationPermissionFlag()) {
                Log.d("PushNotification HomePage", "native permission -> true | cloudant ->ture");
                pushNotificationManager.initPushNotification(getApplicationContext(), "subscribe_mfp_push", null);
            } else {
                Log.d("PushNotification HomePage", "native permission -> true | cloudant ->false");
                showPopUpToEnableAppSettingPushPermission();
            }
        } else {
            Log.d("PushNotification HomePage", "native permission -> false");
            showPopUpToEnableDevicePushPermission();
        }
    }

    /**
     * The yes button subscribes to push, the no button only dismisses; the dialog cannot be
     * cancelled by tapping outside.
     */
    private void showPopUpToEnableAppSettingPushPermission() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        View view = getLayoutInflater().inflate(R.layout.alert_dialog, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();
        final TextView tvTitle = (TextView) view.findViewById(R.id.title);
        final TextView tvSubTitle = (TextView) view.findViewById(R.id.sub_title);
        tvTitle.setVisibility(View.GONE);
        tvSubTitle.setText(getString(R.string.inapp_push_permission_message));
        final TextView positiveBtn = (TextView) view.findViewById(R.id.positive_button);
        positiveBtn.setText(getString(R.string.btn_yes));
        positiveBtn.setOnClickListener(v -> {
            pushNotificationManager.initPushNotification(getApplicationContext(), "subscribe_mfp_push", null);
            dialog.dismiss();
        });

        final TextView negativeBtn = (TextView) view.findViewById(R.id.negative_button);
        negativeBtn.setText(getString(R.string.btn_no));
        negativeBtn.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    /**
     * Builds the settings intent per API level: Oreo and later use the package extra, Lollipop to
     * Nougat the package and uid extras, older versions the app details screen.
     */
    private void showPopUpToEnableDevicePushPermission() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        View view = getLayoutInflater().inflate(R.layout.alert_dialog, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();
        final TextView tvTitle = (TextView) view.findViewById(R.id.title);
        final TextView tvSubTitle = (TextView) view.findViewById(R.id.sub_title);
        tvTitle.setVisibility(View.GONE);
        tvSubTitle.setText(getString(R.string.device_notification_permission_message));
        ((TextView) view.findViewById(R.id.positive_button)).setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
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
            // Started for a result so onActivityResult can re-check notification permission with
            // PUSH_PERMISSION_REQUEST.
            startActivityForResult(intent, PUSH_PERMISSION_REQUEST);
            dialog.dismiss();
        });

        ((TextView) view.findViewById(R.id.negative_button)).setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    /**
     * The back stack is popped only while state is not yet saved, because popping after
     * onSaveInstanceState makes the fragment manager throw an IllegalStateException.
     */
    private void doLogoutNavigation() {
        if (getSupportFragmentManager() != null && !getSupportFragmentManager().isStateSaved()) {
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        // Navigate user to landing page.
        Intent intent = new Intent(this, LandingActivity.class);
        // Clearing the task leaves the landing screen as the only activity, and finish removes
        // this one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }


    /**
     * Points the shared mutable context back at this activity whenever it resumes, so AppView and
     * MobileFirst use the foreground instance.
     */
    @Override
    public void onResume() {
        ((com.ixretra.life.app.Application) getApplication()).getmMutableContext().setBaseContext(this);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the app-wide callback registered in onCreate and unloads the shared AppView.
        this.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        AppView.unLoad();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back never pops fragments here; it only asks whether to exit.
        ApplicationUtils.showAlertDialogExit(this, getResources().getString(R.string.exit_confirmation));
    }

    /**
     * navigation_notifications opens the support tab and navigation_sms the appliances tab;
     * unknown items return false and are not selected.
     */
    BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener = item -> {
        switch (item.getItemId()) {

            case R.id.navigation_home:
                openFragmentHome();
                return true;
            case R.id.navigation_notifications:
                openFragmentSupport(supportFragment);
                return true;
            case R.id.navigation_sms:
                openFragmentAppliances(appliancesFragment);
                return true;
        }
        return false;
    };

    /**
     * Adds without hiding anything, so it suits only the first fragment placed in the container.
     */
    public void openFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container, fragment);
        transaction.addToBackStack(null);  // if written, this transaction will be added to backstack
        transaction.commit();
    }

    /**
     * Adds the appliances fragment on first use, then hides the other two; both must already
     * exist, since hide on a null fragment would fail.
     */
    public void openFragmentAppliances(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!appliancesFragmentAdded) {
            transaction.add(R.id.container, fragment);
            appliancesFragmentAdded = true;
        }
        transaction.hide(homefragment);
        transaction.hide(supportFragment);
        transaction.show(appliancesFragment);
        transaction.addToBackStack(null);  // if written, this transaction will be added to backstack
        transaction.commit();
        homeFragmentIsDisplay = true;
        supportIsDisplay = false;
        exploreFragmentIsDisplay = true;
    }

    /**
     * Same lazy add and hide pattern as the appliances tab, leaving only support flagged as shown.
     */
    public void openFragmentSupport(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!supportFragmentAdded) {
            transaction.add(R.id.container, fragment);
            supportFragmentAdded = true;
        }
        transaction.hide(homefragment);
        transaction.hide(appliancesFragment);
        transaction.show(supportFragment);
        transaction.addToBackStack(null);
        transaction.commit();
        homeFragmentIsDisplay = false;
        supportIsDisplay = true;
        exploreFragmentIsDisplay = false;
    }

    /**
     * Home was added in onCreate, so it is only shown here; refreshDeltaState runs right after the
     * transaction is committed.
     */
    public void openFragmentHome() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(appliancesFragment);
        transaction.hide(supportFragment);
        transaction.show(homefragment);
        transaction.addToBackStack(null);
        transaction.commit();
        homefragment.refreshDeltaState();
        homeFragmentIsDisplay = true;
        supportIsDisplay = false;
        exploreFragmentIsDisplay = false;
    }

    /**
     * true shows the progress overlay and makes the whole window ignore touches; false hides it
     * and restores touch input.
     */
    public void updateProgressBarLayout(final boolean touchable) {
        if (touchable) {
            progressBarLayout.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            progressBarLayout.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * Count of started activities, decremented on stop except for the three activities named in
     * onActivityStopped.
     */
    private int started = 0;

    private int resumed = 0;

    // Tracks whether the app goes to the background or comes back to the foreground
    Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            started++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // A resume with nothing else resumed and no pause just before it means the app is
            // returning from the background, which is reported to the home fragment.
            if (resumed == 0 && !transitionPossible) {
                homefragment.activityResumed();
            }
            transitionPossible = false;
            resumed++;

        }

        @Override
        public void onActivityPaused(Activity activity) {
            transitionPossible = true;
            resumed--;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Only one started activity, a pause just before and nothing resumed means the app is
            // going to the background.
            if (started == 1 && transitionPossible && resumed == 0) {
                homefragment.activityPaused();
            }
            String activityName = activity.getLocalClassName();
            // Stops of these three activities leave started and transitionPossible unchanged, so
            // they are not counted as leaving the foreground.
            if (!activityName.equalsIgnoreCase("com.ixretra.life.app.splash.SplashActivity") &&
                    !activityName.equalsIgnoreCase("com.ixretra.life.app.signin.SignInActivity") &&
                    !activityName.equalsIgnoreCase("com.ixretra.life.app.termsConditions.TermsConditionsActivity")) {
                transitionPossible = false;
                started--;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

}
