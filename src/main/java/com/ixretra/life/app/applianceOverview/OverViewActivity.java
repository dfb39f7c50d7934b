/*
 * Hosts the control screen for one appliance, read from the "applianceDetails" intent extra.
 * onCreate injects dependencies, then picks a control fragment by the appliance's SDI code and,
 * for "WM", "WD" or "TD", adds a Usage tab. Fragments report back through the IOvenCommunicator
 * methods, which share one banner area and one Handler, so showing any banner or progress bar
 * cancels the pending auto-dismiss of the previous one. EventBus connectivity events for the same
 * serial number open a blocking dialog on disconnect and close it on reconnect. Activity results
 * are routed to whichever control fragment was built.
 */
package com.ixretra.life.app.applianceOverview;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixretra.life.app.appConstants.Constants;
import com.ixretra.life.app.utils.Tools;
import com.ixretra.life.app.Application;
import com.ixretra.life.app.WebViewActivity;
import com.ixretra.life.app.applianceOverview.Fabric.FabricControlFragment;
import com.ixretra.life.app.applianceOverview.applianceSettings.ApplianceSettingsActivity;
import com.ixretra.life.app.applianceOverview.fridge.FridgeControlFragment;
import com.ixretra.life.app.applianceOverview.oven.ControlOvenFragment;
import com.ixretra.life.app.applianceOverview.oven.IOvenCommunicator;
import com.ixretra.life.app.applianceOverview.oven.RemoteControlInstructionsActivity;
import com.ixretra.life.app.applianceOverview.purifier.PurifierControlFragment;
import com.ixretra.life.app.base.BaseActivity;
import com.ixretra.life.app.homePage.CustomViewPager;
import com.ixretra.life.app.landing.LandingActivity;
import com.ixretra.life.data.model.talktous.CmsContentHubResponse;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.usecase.contenthub.RemoteStartInstructionsUseCase;
import com.ixretra.life.domain.utils.ApplicationLifecycleEvent;
import com.ixretra.life.domain.utils.ApplicationUtils;
import com.ixretra.life.domain.utils.EcpConnectivityStatusEvent;
import com.ixretra.life.domain.utils.RefreshConnectivityEvent;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OverViewActivity extends BaseActivity implements IOvenCommunicator {

  /**
   * Request code for the settings screen; onActivityResult checks it to reload the fabric
   * fragment's configuration when settings return.
   */
  public static final int APPLIANCE_SETTING_REQUEST_CODE = 477;
  /**
   * The one connectivity dialog; showAlertDialogWithListener returns early while it is showing,
   * and a CONNECTED event dismisses it.
   */
  private AlertDialog alert;
  private static final String TAG = OverViewActivity.class.getSimpleName();
  @Inject
  RemoteStartInstructionsUseCase remoteStartInstructionsUseCase;

  /**
   * Holds fragments and titles in two parallel lists; addFragment keeps index i of both in step,
   * so getPageTitle(i) names getItem(i).
   */
  class ViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager manager) {
      super(manager);
    }

    @Override
    public Fragment getItem(int position) {

      // In guest mode the tab at index 1 gets a touch listener that returns true, consuming every
      // touch so it cannot be selected. That tab exists only for "WM", "WD" or "TD". Child 0 of
      // tabLayout is the strip holding one view per tab.
      if (LandingActivity.isGuestMode == true && (position == 1)) {
        LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
        tabStrip.getChildAt(position).setOnTouchListener((v, event) -> {
          return true;
        });
      }

      return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
      return mFragmentList.size();
    }

    public void addFragment(Fragment fragment, String title) {
      mFragmentList.add(fragment);
      mFragmentTitleList.add(title);
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return mFragmentTitleList.get(position);
    }
  }

  private TabLayout tabLayout;
  private CustomViewPager viewPager;
  private AllTypeAppliances applianceItem;
  private LinearLayout bannerLayout;
  private LinearLayout closeBannerBtn;
  /**
   * Shared by showBanner and showProgressBarBanner; each removes all pending callbacks first, so a
   * newer banner is not hidden by an older timer.
   */
  private Handler mBannerHandler;
  private TextView tvLinkifyBannerText, tvBanner;
  private LinearLayout progressbarBanner;
  private FabricControlFragment fabricControlFragment;
  private FridgeControlFragment fridgeControlFragment;
  private ControlOvenFragment controlOvenFragment;
  private PurifierControlFragment purifierControlFragment;
  /**
   * The single control fragment chosen in setupViewPager; exactly one of the four typed fields
   * above is set with it, and onActivityResult dispatches on this one's class.
   */
  private Fragment fragment;
  /**
   * Set only by a successful fetchRemoteInstructions response; launchRemoteStartInstructions shows
   * an error dialog while it is empty.
   */
  private String remoteInstructionsUrl;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_oven_over_view);
    ((Application) getApplication()).getAppComponent().inject(this);
    // initData must run before initViews, because setupViewPager reads applianceItem's SDI code.
    initData();
    initViews();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // Both exit paths, this one and the toolbar arrow, set the shared flag to true before leaving.
    ApplicationUtils.isNavigationAllowedToOverView.set(true);
  }

  private void initData() {
    // Precondition: the launching intent carries this extra, since setupViewPager calls getSdi()
    // on it directly.
    applianceItem = (AllTypeAppliances) getIntent().getSerializableExtra("applianceDetails");
  }

  private void initViews() {

    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    getSupportActionBar().setTitle(getResources().getString(R.string.oven_title));
    toolbar.setTitleTextAppearance(this, R.style.toolbar);
    toolbar.setTitleTextColor(Color.WHITE);
    toolbar.setNavigationIcon(R.drawable.ic_back_arrow_white);
    toolbar.setNavigationOnClickListener(v -> {
      ApplicationUtils.isNavigationAllowedToOverView.set(true);
      finish();
    });
    viewPager = findViewById(R.id.viewpager);
    viewPager.setPagingEnabled(false);
    tabLayout = findViewById(R.id.tabs);
    // setupViewPager styles tabLayout, so tabLayout must be found first; setupWithViewPager then
    // builds one tab per adapter page.
    setupViewPager(viewPager);
    tabLayout.setupWithViewPager(viewPager);

    bannerLayout = findViewById(R.id.layout_banner);
    closeBannerBtn = findViewById(R.id.close_banner);
    closeBannerBtn.setOnClickListener(view -> {
      dismissBanner();
    });

    tvBanner = findViewById(R.id.banner_text);
    tvLinkifyBannerText = findViewById(R.id.banner_linkify_text);
    progressbarBanner = findViewById(R.id.layout_progressbar_banner);
  }

  private void setupViewPager(ViewPager viewPager) {
    ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
    // Picks the control fragment by SDI code: "OV" or "SO" gets the oven fragment, "CR" the fridge
    // fragment and "AC" the purifier fragment. These three hide the tab bar, as each has only one
    // page. Any other code, including an unknown one, gets the fabric fragment with a visible tab
    // bar.
    if ((applianceItem.getSdi().equals("OV") || applianceItem.getSdi().equals("SO"))) {
      tabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.oven_color));
      tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.greishred_background),
          ContextCompat.getColor(this, R.color.white));
      controlOvenFragment = ControlOvenFragment.newInstance(this);
      fragment = controlOvenFragment;
      tabLayout.setVisibility(View.GONE);
    } else if (applianceItem.getSdi().equals("CR")) {
      // Forwards the optional "from_drink_chill" flag, false when absent, to the fridge fragment.
      boolean moveToDrinkChill = getIntent().getBooleanExtra("from_drink_chill", false);
      fridgeControlFragment = FridgeControlFragment.newInstance(this, moveToDrinkChill);
      fragment = fridgeControlFragment;
      tabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.fridge_background));
      tabLayout.setVisibility(View.GONE);
    } else if(applianceItem.getSdi().equals("AC")) {
      purifierControlFragment = PurifierControlFragment.newInstance(this);
      fragment = purifierControlFragment;
      tabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.purifier_background));
      tabLayout.setVisibility(View.GONE);
    } else {
      if (applianceItem.getSdi().equals("TD")) {
        tabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.dryer_background));
      } else {
        tabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_background));
      }
      tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.tab_fabric_unselected_color),
          ContextCompat.getColor(this, R.color.white));

      fabricControlFragment = FabricControlFragment.newInstance(this);
      fragment = fabricControlFragment;
    }

    adapter.addFragment(fragment, getResources().getString(R.string.control));
    // Only these three codes get a second Usage page. For example, "TD" or "WM" yields Control and
    // Usage tabs, while an unknown code gets Control alone.
    if (applianceItem.getSdi().equals("WM") || applianceItem.getSdi().equals("WD") || applianceItem.getSdi().equals("TD")) {

      adapter.addFragment(new UsageFragment(), getResources().getString(R.string.usage));
    }
    viewPager.setAdapter(adapter);
  }

  @Override
  public void showBanner(String msg, String linkifyText, boolean isAutoDismiss, boolean showCloseBtn) {

    if (showCloseBtn) {
      closeBannerBtn.setVisibility(View.VISIBLE);
    } else {
      closeBannerBtn.setVisibility(View.GONE);
    }

    // The whole link text becomes one clickable, underlined span; linkifyText must not be null,
    // since its length sets the span end.
    SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(linkifyText);

    spannableBuilder.setSpan(new ClickableSpan() {
      @Override
      public void onClick(View view) {
        // For "AC" the click calls the purifier fragment's launchContentHub. Other codes open the
        // instructions screen for a result, which comes back through onActivityResult to the
        // active fragment.
        if (applianceItem.getSdi().equals("AC")) {
          if (purifierControlFragment != null)
            purifierControlFragment.launchContentHub();

        } else {
          Intent intent = new Intent(OverViewActivity.this, RemoteControlInstructionsActivity.class);
          intent.putExtra("sdi", applianceItem.getSdi());
          startActivityForResult(intent, Constants.REMOTE_INSTRUCTION_REQUEST_CODE);
        }
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(true);
      }
    }, 0, linkifyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    bannerLayout.setVisibility(View.VISIBLE);
    progressbarBanner.setVisibility(View.GONE);
    // An empty link text hides the link view; the message text is set below in either case.
    if (!TextUtils.isEmpty(linkifyText)) {
      tvLinkifyBannerText.setVisibility(View.VISIBLE);
      tvLinkifyBannerText.setText(spannableBuilder);
      tvLinkifyBannerText.setMovementMethod(LinkMovementMethod.getInstance());
    } else {
      tvLinkifyBannerText.setVisibility(View.GONE);
    }

    tvBanner.setText(msg);
    // Cancels any timer from an earlier banner or progress bar before possibly starting a new one.
    if (mBannerHandler != null) {
      mBannerHandler.removeCallbacksAndMessages(null);
    }
    if (isAutoDismiss) {
      // After 5000 ms the banner is dismissed and the oven fragment, if present, is told. Without
      // isAutoDismiss the banner stays until something dismisses it.
      mBannerHandler = new Handler();
      mBannerHandler.postDelayed(new Runnable() {
        @Override
        public void run() {
          dismissBanner();
          if (controlOvenFragment != null) {
            controlOvenFragment.onToastAutoDismiss();
          }
        }
      }, 5000);
    }
  }

  @Override
  public void dismissBanner() {
    bannerLayout.setVisibility(View.GONE);
    progressbarBanner.setVisibility(View.GONE);
    // Clearing the text matters because dismissNonDismissibleBanner decides by comparing
    // tvBanner's current text.
    tvBanner.setText("");
    tvLinkifyBannerText.setText("");
    if (mBannerHandler != null) {
      mBannerHandler.removeCallbacksAndMessages(null);
    }

    // Unlike dismissNonDismissibleBanner, this also notifies the purifier fragment, if present.
    if (purifierControlFragment != null) {
      purifierControlFragment.onToastDismiss();
    }
  }

  @Override
  public void dismissNonDismissibleBanner() {
    // Hides the banner only when its text equals one of these fixed messages; any other banner
    // stays. Unlike dismissBanner, this does not notify the purifier fragment.
    if (tvBanner.getText().equals(getString(R.string.food_sensor_inserted_set_temperature))
        || tvBanner.getText().equals(getString(R.string.activate_remote_start_cooking))
        || tvBanner.getText().equals(getString(R.string.activate_remote_start_running))
        || tvBanner.getText().equals(getString(R.string.door_open)) || tvBanner.getText().equals(getString(R.string.remote_control_error))
        || tvBanner.getText().equals(getString(R.string.activate_remote_start_wash)) || tvBanner.getText().equals("Appliance is off, please turn on from appliance")
        || tvBanner.getText().equals(getString(R.string.water_tank_full))) {

      bannerLayout.setVisibility(View.GONE);
      progressbarBanner.setVisibility(View.GONE);
      tvBanner.setText("");
      tvLinkifyBannerText.setText("");
      if (mBannerHandler != null) {
        mBannerHandler.removeCallbacksAndMessages(null);
      }
    }
  }

  @Override
  public void showProgressBarBanner(boolean isAutoDimiss) {
    // Hides the text banner while the progress bar shows; showBanner does the reverse.
    bannerLayout.setVisibility(View.GONE);
    progressbarBanner.setVisibility(View.VISIBLE);
    if (mBannerHandler != null) {
      mBannerHandler.removeCallbacksAndMessages(null);
    }
    if (isAutoDimiss) {
      // After 6000 ms dismissBanner hides the progress bar as well, and the oven fragment, if
      // present, gets enableUI.
      mBannerHandler = new Handler();
      mBannerHandler.postDelayed(new Runnable() {
        @Override
        public void run() {
          dismissBanner();
          if (controlOvenFragment != null) {
            controlOvenFragment.enableUI();
          }
        }
      }, 6000);
    }
  }

  @Override
  public void dismissProgressBarBanner() {
    // Uses its own Handler, not mBannerHandler, so a pending 6000 ms timeout from
    // showProgressBarBanner still runs. The bar is hidden 200 ms later, and only if it is still
    // visible.
    Handler progressHandler = new Handler();
    progressHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (progressbarBanner.getVisibility() == View.VISIBLE) {
          progressbarBanner.setVisibility(View.GONE);
          if (progressHandler != null) {
            progressHandler.removeCallbacksAndMessages(null);
          }
        }
      }
    }, 200);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_appliance_overview, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Every item returns true, but only action_close acts. It opens settings with the appliance
    // from the launching intent, not one set later by updateAppliance.
    if (item.getItemId() == R.id.action_close) {
      Intent intent = new Intent(this, ApplianceSettingsActivity.class);
      intent.putExtra("applianceDetails", (AllTypeAppliances) getIntent().getSerializableExtra("applianceDetails"));
      startActivityForResult(intent, APPLIANCE_SETTING_REQUEST_CODE);
    }
    return true;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Routes the result to the one fragment built in setupViewPager; the else branch covers the
    // oven fragment.
    if (fragment instanceof FabricControlFragment) {
      fabricControlFragment.onActivityResult(requestCode, resultCode, data);
      //reload appliance after coming back from appliance settings
      if (requestCode == APPLIANCE_SETTING_REQUEST_CODE) {
        fabricControlFragment.updateConfigAndUI();
      }

    } else if (fragment instanceof FridgeControlFragment) {
      fridgeControlFragment.onActivityResult(requestCode, resultCode, data);
    } else if (fragment instanceof PurifierControlFragment) {
      purifierControlFragment.onActivityResult(requestCode, resultCode, data);
    } else {
      controlOvenFragment.onActivityResult(requestCode, resultCode, data);
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  private void launchRemoteStartInstructions() {
    // Depends on fetchRemoteInstructions having stored a URL earlier; otherwise an error dialog is
    // shown.
    if (!TextUtils.isEmpty(remoteInstructionsUrl)) {
      Intent intent = new Intent(this, WebViewActivity.class);
      intent.putExtra("url", remoteInstructionsUrl);
      startActivity(intent);
    } else {
      //url -not found error
      ApplicationUtils.showAlertDialog(this, getResources().getString(R.string.error_title), getResources().getString(R.string.error_10));
    }
  }

  private void fetchRemoteInstructions() {
    String langCode = "";
    SharedPreferences pref = getSharedPreferences("SharedPreferences", MODE_PRIVATE);
    String userLang = pref.getString("LangCode", "");
    String userCountry = pref.getString("RegionCode", "");
    if (!TextUtils.isEmpty(userLang)) {
      // Only a "tw" region with "zh-TW" keeps the full tag. Any other value keeps the part before
      // the first '-', so "de-AT" gives "de" and "fr" gives "fr". An empty LangCode leaves the
      // result empty.
      if (userCountry.equalsIgnoreCase("tw") && (userLang.equalsIgnoreCase("zh-TW"))) {
        langCode = "zh-TW";
      } else {
        String[] localeValues = userLang.split("-");
        if (localeValues.length > 1) {
          langCode = localeValues[0];
        } else {
          langCode = localeValues[0];
        }
      }
    }

    //Region "il" is requested as "is"
    if ("il".equalsIgnoreCase(userCountry)) {
      userCountry = "is";
    }

    // The request sends "en" as the language, along with the region, a fixed string and the
    // appliance's PNC; its result only sets remoteInstructionsUrl.
    remoteStartInstructionsUseCase.remoteStartInstructionsUrl("en", userCountry, "Ixretra", applianceItem.getPnc()).subscribe(new Observer<ResponseBody>() {
      @Override
      public void onSubscribe(Disposable d) {
      }

      @Override
      public void onNext(ResponseBody responseBody) {
        CmsContentHubResponse cmsContentHubResponse = null;
        Gson gson = new Gson();
        try {
          // A read failure leaves the response null, so the checks below skip it and the URL keeps
          // its previous value.
          cmsContentHubResponse = gson.fromJson(responseBody.string(), CmsContentHubResponse.class);
        } catch (IOException e) {
          e.printStackTrace();
        }

        if (cmsContentHubResponse != null && cmsContentHubResponse.getResults() != null && !cmsContentHubResponse.getResults().isEmpty()) {
          Log.d("Fetch RemoteInstructionsUrl URL", "fetch RemoteInstructionsUrl URL success");
          // Only the first result is used, and only when its URL is not empty.
          // utm_source=Life_app is added to its query, so ".../page" becomes
          // ".../page?utm_source=Life_app".
          if (!TextUtils.isEmpty(cmsContentHubResponse.getResults().get(0).getUrl())) {
            Log.d("Fetch RemoteInstructionsUrl URL", "is applicable");
            remoteInstructionsUrl = Tools.withAppTrackingTag(cmsContentHubResponse.getResults().get(0).getUrl());
            Log.d("RemoteInstructionsUrl", applianceItem.getPnc());
            Log.d("RemoteInstructionsUrl", remoteInstructionsUrl);
          }
        }
      }

      // Errors are ignored; remoteInstructionsUrl keeps its previous value.
      @Override
      public void onError(Throwable e) {
      }

      @Override
      public void onComplete() {
      }
    });
  }

  public void updateAppliance(AllTypeAppliances applianceItem) {
    // Later code reads this field for three things: serial matching in connectivity events, the
    // banner link's SDI check and the event posted by the dialog's OK button.
    this.applianceItem = applianceItem;
  }

  @Override
  public void onStart() {
    super.onStart();
    // Registering in onStart and unregistering in onDestroy keeps events arriving while the
    // activity is stopped. The isRegistered check avoids registering twice when onStart runs
    // again.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onConnectivityStatusReceived(EcpConnectivityStatusEvent connectivityStatusEvent) {
    if (connectivityStatusEvent != null) {
      // DISCONNECTED, OFF or WIFI_SETUP shows the dialog only when the serial matches this
      // appliance. The CONNECTED branch below also requires a matching serial.
      if (connectivityStatusEvent.getData().getApplianceNumber().getSerialNo().equals(applianceItem.getMachineSrNo()) &&
          (connectivityStatusEvent.getData().getConnectedstatus().equalsIgnoreCase("DISCONNECTED") ||
              connectivityStatusEvent.getData().getConnectedstatus().equalsIgnoreCase("OFF") ||
              connectivityStatusEvent.getData().getConnectedstatus().equalsIgnoreCase("WIFI_SETUP"))) {
        Log.d(TAG, "onConnectivityStatusReceived " + applianceItem.getMachineSrNo() + " Disconnected");

        // The progress bar goes 200 ms later, and a non-cancelable dialog blocks the screen until
        // OK is pressed. A second event while it shows does not stack another dialog.
        dismissProgressBarBanner();
        showAlertDialogWithListener(OverViewActivity.this,
            getString(R.string.overview_appliance_disconnected_title),
            getString(R.string.overview_appliance_disconnected_message));
      } else if (connectivityStatusEvent.getData().getApplianceNumber().getSerialNo().equals(applianceItem.getMachineSrNo()) &&
          connectivityStatusEvent.getData().getConnectedstatus().equalsIgnoreCase("CONNECTED")) {
        Log.d(TAG, "onConnectivityStatusReceived " + applianceItem.getMachineSrNo() + " Connected");
        // Closes the disconnect dialog if one is open, so the user stays on this screen.
        if (alert != null && alert.isShowing())
          alert.dismiss();
        dismissProgressBarBanner();
      }
    }
  }

  public void showAlertDialogWithListener(Activity activity, String title, String subtitle) {
    // Only one dialog at a time: a call while alert is showing does nothing, even with different
    // text.
    if (alert != null && alert.isShowing()) {
      return;
    }
    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
    dialogBuilder.setCancelable(false);
    View dialogView = activity.getLayoutInflater().inflate(R.layout.alert_dialog, null);
    TextView titleTextView = (TextView) dialogView.findViewById(R.id.title);
    TextView subtitleTextView = (TextView) dialogView.findViewById(R.id.sub_title);
    TextView okButton = (TextView) dialogView.findViewById(R.id.positive_button);
    okButton.setText(activity.getString(R.string.OK));
    TextView cancelbutton = (TextView) dialogView.findViewById(R.id.negative_button);
    cancelbutton.setVisibility(View.GONE);
    // An empty or null title hides the title view; the subtitle is set in either case.
    if (TextUtils.isEmpty(title)) {
      titleTextView.setVisibility(View.GONE);
    } else {
      titleTextView.setText(title);
    }
    subtitleTextView.setText(subtitle);

    dialogBuilder.setView(dialogView);
    alert = dialogBuilder.create();
    alert.show();

    // OK posts a refresh event for the current appliance, sets the navigation flag and closes both
    // the dialog and this activity.
    okButton.setOnClickListener(v -> {
      EventBus.getDefault().post(new RefreshConnectivityEvent(applianceItem));
      ApplicationUtils.isNavigationAllowedToOverView.set(true);
      finish();
      alert.dismiss();
    });

  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onApplicationLifecycleEventReceived(ApplicationLifecycleEvent lifecycleEvent) {
    if (lifecycleEvent != null) {
      //Show progress bar on banner when the app comes back to the foreground
      if (lifecycleEvent.getEvent() == Lifecycle.Event.ON_START) {
        Log.d(TAG, "App Came from background to foreground");
        showProgressBarBanner(true);
      }
    }
  }
}
