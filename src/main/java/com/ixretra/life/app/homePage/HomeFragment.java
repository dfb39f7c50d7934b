/*
 * Runs the home screen of the app: it greets the user, shows current weather, hosts two tabs of
 * appliance lists and picks one card to show from a suggestion card, a weather banner and an
 * explore card. onCreate injects the use cases and reads the arguments. onCreateView then builds
 * the views and calls switchLayout, which gathers onboarded appliances from the local and delta
 * profiles and saves usable coordinates. It then starts the weather request and, for signed-in
 * users, cache-first loads of weather suggestions and tasks. Most asynchronous answers, each
 * EventBus notification received between onStart and onStop, and onStart itself end in
 * handleCardVisibilityLogic, which reads the shared activity lists, the static task and suggestion
 * fields and the weather values cached in SharedPreferences. Tapping a card or its CTA opens the
 * maintenance screen, remote controls, an in-app route, a web view or the browser.
 */
package com.ixretra.life.app.homePage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixretra.life.app.appConstants.Constants;
import com.ixretra.life.app.utils.Tools;
import com.ixretra.life.app.ActivityCardCtaClickRouter;
import com.ixretra.life.app.ApplianceNumber;
import com.ixretra.life.app.Application;
import com.ixretra.life.app.MaintenanceActivity;
import com.ixretra.life.app.TaskManagerRouter;
import com.ixretra.life.app.UpdateProfileActivity;
import com.ixretra.life.app.connectivityguide.ConnectivityGuideWebViewActivity;
import com.ixretra.life.app.landing.LandingActivity;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.data.analytics.Analytics;
import com.ixretra.life.data.handler.UserLoginChallengeHandler;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.core.ResultConsumer;
import com.ixretra.life.domain.model.Request.WeatherSuggestionPnc;
import com.ixretra.life.domain.model.Request.WeatherSuggestionRequest;
import com.ixretra.life.domain.model.Response.ActivityCard;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.model.Response.DeltaModel;
import com.ixretra.life.domain.model.Response.Task;
import com.ixretra.life.domain.model.Response.TaskMangerResponse;
import com.ixretra.life.domain.model.Response.WeatherSuggestionDataResponse;
import com.ixretra.life.domain.model.Response.WeatherSuggestionResponse;
import com.ixretra.life.domain.model.UserModel;
import com.ixretra.life.domain.usecase.JSONStore.GetTaskManagerJSONStoreData;
import com.ixretra.life.domain.usecase.JSONStore.GetWeatherSuggestionJSONStoreData;
import com.ixretra.life.domain.usecase.JSONStore.InitializeJSONStore;
import com.ixretra.life.domain.usecase.JSONStore.SaveTaskManagerJSONStoreData;
import com.ixretra.life.domain.usecase.JSONStore.SaveWeatherSuggestionJSONStoreData;
import com.ixretra.life.domain.usecase.user.GetDeltaProfile;
import com.ixretra.life.domain.usecase.user.GetLocalProfile;
import com.ixretra.life.domain.usecase.user.TaskManagerUseCase;
import com.ixretra.life.domain.usecase.user.WeatherAdvisor;
import com.ixretra.life.domain.usecase.user.WeatherSuggestion;
import com.ixretra.life.domain.utils.ApplicationUtils;
import com.ixretra.life.domain.utils.EcpNotificationEvent;
import com.ixretra.life.domain.utils.EcpUpcomingNotificationEvent;
import com.ixretra.life.domain.utils.OTASuggestionEvent;
import com.ixretra.life.domain.utils.StateSuggestionNotificationEvent;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.worklight.androidgap.api.WL;
import com.worklight.jsonstore.api.JSONStoreCollection;
import com.worklight.jsonstore.api.WLJSONStore;
import com.worklight.jsonstore.database.SearchFieldType;
import com.worklight.jsonstore.exceptions.JSONStoreException;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.apache.cordova.CordovaPreferences;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import static android.content.Context.MODE_PRIVATE;

/**
 * Besides hosting the tabs, the fragment is the listener for appliance list items (onItemClick,
 * onUpdateProfile, launchOnboarding). It is also the click listener that initViews registers on
 * the activity card, handled in onClick.
 */
public class HomeFragment extends Fragment implements RecyclerApplianceAdapter.ItemListener, View.OnClickListener {


    /**
     * Argument and extra key for the token that onCreate stores in userPassword. The token is then
     * passed to ConnectedFragment under its own bundle key and to UpdateProfileActivity under this
     * one.
     */
    private static final String ECP_TOKEN = "password";

    /**
     * newInstance writes the bundle with these keys and onCreate reads it back with them, and
     * onUpdateProfile reuses them as extra names for UpdateProfileActivity. Renaming a key on one
     * side makes the other side read null.
     */
    private static final String EMAIL = "email";
    private static final String MNUMBER = "mobileNo";
    private static final String CNUMBER = "countryCode";
    private static final String FNAME = "fname";
    private static final String LNAME = "lname";
    /**
     * Only the seven-argument newInstance writes this key. When it is absent, onCreate falls back
     * to 0, which setupViewPager uses to open the first tab.
     */
    private static final String INT_PAGE_INDEX_NAV = "pageIndexNavigation";
    /**
     * Coordinates for the weather calls. switchLayout sets them from the appliance list, and
     * getWeatherSuggestionFromAdapter overwrites them with the copies saved in SharedPreferences
     * under the same names.
     */
    String latitude, longitude;
    private RecyclerView recyclerView;
    private TextView tvDate, tvTemparature, tvPhrase, tvAirQuality, tvFname,
        tvExploreCardTitle, tvExploreCardDesc, tvTitleActivityCard, tvDescActivityCard;
    /**
     * Collects the SDI values of onboarded appliances across every switchLayout call. The contains
     * check adds each value once, so two appliances reporting the same SDI leave one entry.
     */
    private ArrayList<String> sdicheck;
    private ArrayList<String> sdiName;
    private String userPassword;
    private String userEmail;
    private String firstName;
    private String lastName;
    private String mobileNo;
    private String countryCode;
    /**
     * Application context taken in onCreate. Glide loads and colour lookups use it, so they do not
     * depend on the activity still being attached.
     */
    Context context;
    /**
     * Profile from the delta source, reloaded on every switchLayout call. Its appliances are
     * accepted when their onboarding status is onBoarded or missing.
     */
    private DeltaModel deltaModel;
    @Inject
    GetTaskManagerJSONStoreData getTaskManagerJSONStoreData;
    /**
     * Placeholder animation over the weather area. It starts in each onResume, stops in onPause,
     * and is stopped and hidden once weatherAdvisor gets a successful answer.
     */
    private ShimmerFrameLayout mShimmerViewContainer;
    private CoordinatorLayout ConnectedAlllayout;
    /**
     * Weather banner. handleCardVisibilityLogic shows it only when temperature, phrase and air
     * quality are all cached in SharedPreferences.
     */
    private RelativeLayout bannerLayout;
    /**
     * cardBannerLayout is the explore card, turned into a sign-up card in guest mode. activityCard
     * is the suggestion card that the handle*CardVisibility methods fill. Each branch that shows
     * one of these two or bannerLayout hides the other two.
     */
    private ConstraintLayout cardBannerLayout, activityCard;
    private Button btnLearnMore, btnCtaActivityCard;

    private ImageView ivExploreCard, ivActivityCard, ivTapHere;


    /**
     * Paging is switched off in initViews through setPagingEnabled(false).
     */
    private CustomViewPager viewPager;
    private TabLayout tabLayout;

    /**
     * Both tab fragments are created in setupViewPager during onCreateView. onActivityResult,
     * activityPaused, activityResumed and the refresh methods call into them, so they assume the
     * view has been created.
     */
    ConnectedFragment connectedFragment;
    AllFragment allFragment;
    /**
     * Index of the tab to open first: 0 is the connected tab and 1 the all tab, matching the order
     * of the addFragment calls.
     */
    private int currentPageIndex = 0;

    /**
     * Request use case whose JSON answer getWeatherSuggestionFromAdapter parses into a
     * WeatherSuggestionResponse.
     */
    @Inject
    WeatherSuggestion mWeatherSuggestion;

    /**
     * Reads back the response that saveWeatherSuggestDataToJSONStore stored in
     * weatherSuggestionCollection.
     */
    @Inject
    GetWeatherSuggestionJSONStoreData getWeatherSuggestionFromJSONStore;

    /**
     * Opens a named JSONStore collection with the given search fields. Every cache read and write
     * here goes through it first.
     */
    @Inject
    InitializeJSONStore initializeJSONStore;

    /**
     * Task request used by callTaskManagerAdapter; its JSON answer is parsed into a
     * TaskMangerResponse.
     */
    @Inject
    TaskManagerUseCase taskManagerUseCase;

    @Inject
    SaveTaskManagerJSONStoreData saveTaskManagerJSONStoreData;

    /**
     * Current weather request that weatherAdvisor sends with the chosen appliance coordinates.
     */
    @Inject
    WeatherAdvisor weatherAdvisor;

    @Inject
    SaveWeatherSuggestionJSONStoreData saveWeatherSuggestionData;


    /**
     * Static, so the chosen suggestion outlives this fragment instance and is shared with any
     * later HomeFragment. It is only reassigned, from the cache or from the remote answer, and
     * this class never resets it to null.
     */
    private static WeatherSuggestionDataResponse weatherSuggestionCardData = null;

    /**
     * Per-instance flag. It must be true, together with a non-null weatherSuggestionCardData, for
     * the weather card branch to run. It is only ever set to true, so a new fragment starts
     * without it even if the static data is still set.
     */
    private boolean isWeatherSuggestionCardAvailable = false;

    /**
     * First task of the latest task response, from the remote call or the JSONStore cache. It is
     * static like the weather data, and a response that carries no tasks leaves it unchanged.
     */
    private static Task task;

    protected CordovaPreferences preferences;

    /**
     * Stores the user details as fragment arguments, which onCreate reads back. The framework
     * keeps arguments and restores them when it recreates the fragment, which constructor
     * parameters would not survive.
     */
    public static HomeFragment newInstance(String email, String fname, String lname, String ecpToken, String mobileNumber, String countryCode) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(EMAIL, email);
        args.putString(FNAME, fname);
        args.putString(LNAME, lname);
        args.putString(ECP_TOKEN, ecpToken);
        args.putString(MNUMBER, mobileNumber);
        args.putString(CNUMBER, countryCode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the six-argument factory, plus the index of the tab to show first.
     */
    public static HomeFragment newInstance(String email, String fname, String lname, String ecpToken, String mobileNumber, String countryCode, int pageIndexNav) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(EMAIL, email);
        args.putString(FNAME, fname);
        args.putString(LNAME, lname);
        args.putString(ECP_TOKEN, ecpToken);
        args.putString(MNUMBER, mobileNumber);
        args.putString(CNUMBER, countryCode);
        args.putInt(INT_PAGE_INDEX_NAV, pageIndexNav);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs an attached activity. It takes the application context and runs dependency injection
     * before reading the arguments, and both must happen before onCreateView, whose switchLayout
     * call uses the injected use cases.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity().getApplicationContext();
        Application app = (Application) getActivity().getApplication();
        app.getAppComponent().inject(this);
        if (getArguments() != null) {
            userEmail = getArguments().getString(EMAIL);
            firstName = getArguments().getString(FNAME);
            lastName = getArguments().getString(LNAME);
            userPassword = getArguments().getString(ECP_TOKEN);
            mobileNo = getArguments().getString(MNUMBER);
            countryCode = getArguments().getString(CNUMBER);
            // A default of 0 keeps the first tab when the six-argument factory was used.
            currentPageIndex = getArguments().getInt(INT_PAGE_INDEX_NAV, 0);
            Log.d("homerequireddata", userEmail + "," + firstName + "," + lastName + "," + mobileNo +countryCode);
        }
    }

    /**
     * Handles results of activities started with startActivityForResult. Request code 11 comes
     * from the Wi-Fi settings screen opened by showWifiDialog, so the connection is checked again
     * and the dialog comes back if still offline. Result codes 11 and 13 rebuild the home layout
     * and forward the result to both tabs. Code 2 goes to the connected tab only, and 1000 or 1002
     * reach both tabs without a rebuild. Any other result code is not forwarded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11) {
            checkNetworkStatus();
        }

        if (resultCode == 11 || resultCode == 13) {
            switchLayout();
            connectedFragment.onActivityResult(requestCode, resultCode, data);
            allFragment.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == 2)
            connectedFragment.onActivityResult(requestCode, resultCode, data);
        else if (resultCode == 1000 || resultCode == 1002) {
            connectedFragment.onActivityResult(requestCode, resultCode, data);
            allFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Called from onResume and after returning from Wi-Fi settings. It does nothing while a
     * connection exists; otherwise it shows a new dialog.
     */
    private void checkNetworkStatus() {
        if (!ApplicationUtils.isNetworkConnected(getActivity())) {
            showWifiDialog();
        }
    }


    /**
     * initViews has to run first: switchLayout and handleTapHereGifVisibility use the views, the
     * sdicheck list and the tab fragments it creates.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        initViews(view);
        switchLayout();
        handleTapHereGifVisibility();

        return view;
    }

    /**
     * Recomputes the card from the global activity lists, which may have changed while the
     * fragment was stopped, then subscribes to EventBus. The isRegistered check matters because
     * EventBus throws when the same subscriber registers twice.
     */
    @Override
    public void onStart() {
        super.onStart();
        handleCardVisibilityLogic();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Pairs with onStart, so the notification handlers run only between onStart and onStop.
     * Non-sticky events posted while stopped are lost, and the recompute in onStart catches up on
     * them.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null)
            Analytics.getInstance().trackGoogleAnalyticsScreenEvent(getActivity(), "HOME", HomeFragment.class.getSimpleName());

        // Paired with stopShimmerAnimation in onPause; a successful weather answer later hides the
        // container.
        mShimmerViewContainer.startShimmerAnimation();
        if (!LandingActivity.isGuestMode) {
            // The first name is read from SharedPreferences on every resume, replacing the
            // argument value, so a name changed elsewhere appears when the user comes back.
            SharedPreferences pref = getActivity().getSharedPreferences("SharedPreferences", MODE_PRIVATE);
            firstName = pref.getString("firstName", null);
            tvFname.setText("");
            tvFname.setText(getResources().getString(R.string.hi) + " " + firstName + ",");
        } else {
            tvFname.setText(getResources().getString(R.string.hi) + " " + getResources().getString(R.string.guest));
        }
        // Runs on each resume, so the Wi-Fi dialog appears again every time the screen returns
        // while offline.
        checkNetworkStatus();
    }

    /**
     * Stops the placeholder animation before the superclass call so it does not keep running while
     * the fragment is paused.
     */
    @Override
    public void onPause() {
        mShimmerViewContainer.stopShimmerAnimation();
        super.onPause();
    }

    /**
     * Pass-through to the connected tab. The host activity must call this and activityResumed only
     * after onCreateView has created connectedFragment.
     */
    public void activityPaused() {
        connectedFragment.activityPaused();
    }

    public void activityResumed() {
        connectedFragment.activityResumed();
    }

    /**
     * This list callback does nothing on the home screen.
     */
    @Override
    public void launchOnboarding() {
    }

    /**
     * Delegates to the connected tab and lets its InterruptedException reach the caller.
     */
    public void refreshAppliances() throws InterruptedException {
        connectedFragment.refreshAppliances();
    }

    public void refreshDeltaState() {
        connectedFragment.refreshDeltaState();
    }

    /**
     * Looks up every view, wires the click handlers, creates the sdicheck lists and builds the tab
     * pager. It must finish before switchLayout or any card logic touches these fields.
     */
    private void initViews(View view) {
        ConnectedAlllayout = view.findViewById(R.id.tabs_layout);
        bannerLayout = view.findViewById(R.id.banner_layout);
        cardBannerLayout = view.findViewById(R.id.card_banner);
        btnLearnMore = view.findViewById(R.id.button);
        tvExploreCardTitle = view.findViewById(R.id.tv_title);
        tvExploreCardDesc = view.findViewById(R.id.tv_desc);
        ivExploreCard = view.findViewById(R.id.iv_chapter);
        activityCard = view.findViewById(R.id.home_activity_card);
        tvTitleActivityCard = view.findViewById(R.id.tv_title_activity_card);
        tvDescActivityCard = view.findViewById(R.id.tv_desc_activity_card);
        ivActivityCard = view.findViewById(R.id.iv_icon_activity_card);
        ivTapHere = view.findViewById(R.id.iv_tap_here);
        btnCtaActivityCard = view.findViewById(R.id.btn_cta_home_activity_card);
        activityCard.setOnClickListener(this);
        // The weather banner opens MaintenanceActivity with hasAppliances true, as the activity
        // card does through onClick. The explore card handler below passes false.
        bannerLayout.setOnClickListener(v -> {
            if (getActivity() != null)
                Analytics.getInstance().trackGoogleAnalyticsEvent(getActivity(), "Home",
                        "Activity_Panel_Open", "Activity Panel");

            Intent intent = new Intent(getActivity(), MaintenanceActivity.class);
            intent.putExtra("hasAppliances",true);
            startActivity(intent);
        });

        cardBannerLayout.setOnClickListener(v -> {
            if (getActivity() != null)
                Analytics.getInstance().trackGoogleAnalyticsEvent(getActivity(), "Home",
                                    "Activity_Panel_Open", "Activity Panel");

            Intent intent = new Intent(getActivity(), MaintenanceActivity.class);
            intent.putExtra("hasAppliances",false);
            startActivity(intent);
        });
        // In guest mode the button sends the user to LandingActivity. FLAG_ACTIVITY_CLEAR_TOP
        // removes the activities above an existing LandingActivity in the task instead of stacking
        // a new one. Signed-in users get an analytics event and the external page opened by
        // btnLearnMore.
        btnLearnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LandingActivity.isGuestMode) {
                    Intent intent = new Intent(getActivity(), LandingActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    if (getActivity() != null)
                        Analytics.getInstance().trackGoogleAnalyticsEvent(getActivity(), "Home", "Home_Card_General", "Learn More");
                    btnLearnMore();
                }
            }
        });
        recyclerView = view.findViewById(R.id.recyclerView);
        mShimmerViewContainer = view.findViewById(R.id.shimmer_view_container);


        tvFname = (TextView) view.findViewById(R.id.tv_firstName);
        tvPhrase = (TextView) view.findViewById(R.id.tv_Phrase);
        tvTemparature = (TextView) view.findViewById(R.id.tv_Temparature);
        tvAirQuality = (TextView) view.findViewById(R.id.tv_airQuality);

        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd MMMM, hh:mm aa");
        String formattedDate = df.format(c.getTime());


        sdicheck = new ArrayList<>();
        sdiName = new ArrayList<>();

        viewPager = (CustomViewPager) view.findViewById(R.id.viewpager);
        viewPager.setPagingEnabled(false);
        // The adapter must be attached before setupWithViewPager below so that the tabs are
        // created from its page titles.
        setupViewPager(viewPager);

        // ViewPagerAdapter.getItem reads tabLayout, which is assigned only here. This works
        // because the pager requests its pages when it is first laid out, after initViews has
        // returned.
        tabLayout = (TabLayout) view.findViewById(R.id.tabs);

        tabLayout.setupWithViewPager(viewPager);

        tvFname.setOnClickListener(l -> {
        });

    }

    /**
     * Shows the tap-here animation for five seconds to guests and to accounts created within the
     * window checked below. Every other case, including a missing profile or creation date, hides
     * it.
     */
    private void handleTapHereGifVisibility() {
        if (LandingActivity.isGuestMode) {
            ivTapHere.setVisibility(View.VISIBLE);
            Glide.with(context).asGif().load(R.drawable.ic_tap_here).into(ivTapHere);
            // The Handler is created on the main thread during onCreateView, so the delayed hide
            // runs there after 5000 ms.
            new Handler().postDelayed(() -> ivTapHere.setVisibility(View.GONE), 5000);
        } else {
            UserModel userModel = GetLocalProfile.Instance().getUser();
            if (userModel != null && !TextUtils.isEmpty(userModel.getCreatedDate())) {
                // The pattern matches the text that Date.toString produces, and the result is the
                // time elapsed since creation. For example, an account created two days earlier
                // gives about 172800000, which falls within the threshold.
                long difference = ApplicationUtils.getDifferenceInMillisWithCurrentTime("EEE MMM dd HH:mm:ss z yyyy", userModel.getCreatedDate());
                // 5 days in milliseconds
                if (difference <= 432000000) {
                    ivTapHere.setVisibility(View.VISIBLE);
                    Glide.with(context).asGif().load(R.drawable.ic_tap_here).into(ivTapHere);
                    new Handler().postDelayed(() -> ivTapHere.setVisibility(View.GONE), 5000);
                } else
                    ivTapHere.setVisibility(View.GONE);
            } else {
                ivTapHere.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Does nothing when detached. Otherwise it opens a fixed web page in an external viewer, with
     * FLAG_ACTIVITY_NEW_TASK so the viewer starts in its own task.
     */
    private void btnLearnMore() {

        if (getActivity() == null) {
            return;
        }
        SharedPreferences langPref = getActivity().getSharedPreferences("SharedPreferences", MODE_PRIVATE);
        String regioncode = langPref.getString("RegionCode", "");

        Uri uri = Uri.parse("https://www.homeappliance.example/?utm_source=app");

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Builds a new dialog on each call. Because it is not cancelable, back presses and taps
     * outside do not close it; only its two buttons do.
     */
    private void showWifiDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        final View dialogView = getLayoutInflater().inflate(R.layout.alert_dialog, null);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.show();
        TextView positiveButton = dialogView.findViewById(R.id.positive_button);
        TextView negativeButton = dialogView.findViewById(R.id.negative_button);
        // Request code 11 makes onActivityResult check the connection again when the user comes
        // back from Wi-Fi settings.
        positiveButton.setOnClickListener(v -> {
            startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 11);
            dialog.dismiss();
        });

        negativeButton.setOnClickListener(v -> dialog.dismiss());
    }


    /**
     * Sends the profile values held by this fragment under the same keys used for the arguments.
     * Request code 0 matches none of the request-code checks in onActivityResult, so only its
     * result-code routing applies.
     */
    @Override
    public void onUpdateProfile() {
        Intent intent = new Intent(getActivity(), UpdateProfileActivity.class);
        intent.putExtra(FNAME, firstName);
        intent.putExtra(LNAME, lastName);
        intent.putExtra(EMAIL, userEmail);
        intent.putExtra(MNUMBER, mobileNo);
        intent.putExtra(CNUMBER, countryCode);
        intent.putExtra(ECP_TOKEN, userPassword);
        startActivityForResult(intent, 0);
    }


    /**
     * Opens ApplianceOverviewActivity, then sends a goto action carrying the item's serial number
     * through sendActionToJS. getActivity() must be non-null when this is called.
     */
    @Override
    public void onItemClick(final ApplianceNumber item) {
       getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(getActivity(), ApplianceOverviewActivity.class);
                startActivity(intent);
                JSONObject jsonObject = new JSONObject();
                try {
                    // If put fails, the exception is only printed and the goto action is still
                    // sent, with an empty object.
                    jsonObject.put("serialNo", item.getSerialNumber().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WL.getInstance().sendActionToJS("goto", jsonObject);
            }
        });
        JSONObject jsonObject = new JSONObject();
    }

    /**
     * The tabs use the child fragment manager so they follow this fragment's lifecycle. The
     * connected tab receives the email and token as arguments; the all tab receives none. The
     * order of the addFragment calls fixes the indexes 0 and 1 that currentPageIndex and
     * onPageSelected rely on.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        connectedFragment = new ConnectedFragment();
        allFragment = new AllFragment();

        Bundle bundle = new Bundle();
        bundle.putString("userEmail", userEmail);
        bundle.putString("userPassword", userPassword);
        connectedFragment.setArguments(bundle);
        adapter.addFragment(connectedFragment, getResources().getString(R.string.connected_tab));
        adapter.addFragment(allFragment, getResources().getString(R.string.all_tab));
        viewPager.setAdapter(adapter);
        // An index of 1 from the arguments opens the all tab first.
        viewPager.setCurrentItem(currentPageIndex);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Position 1 is the all tab, which reapplies its filter every time it is selected;
                // selecting the connected tab triggers nothing here.
                if (position == 1) {
                    allFragment.getApplianceBasedOnFilter();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * An inner class, not a static one, because getItem reaches the enclosing fragment's
     * tabLayout. FragmentPagerAdapter keeps the fragments it creates in the FragmentManager and
     * asks getItem for a position only when none exists there yet.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(final int position) {

            // In guest mode, when the all tab's fragment is requested, the tab view gets a touch
            // listener that returns true and so consumes every touch, which stops guests from
            // selecting it. The first child of the TabLayout is cast to the LinearLayout that
            // holds the tab views, and its child at the same position is the tab.
            if (LandingActivity.isGuestMode && position == 1) {
                ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(position).setOnTouchListener((view, motionEvent) -> {
                    return true;
                });
            }
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Fragments and titles go into parallel lists, so index i in both describes the same page.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

    }

    /**
     * Only the activity card is registered with this listener, in initViews, and the switch
     * ignores any other id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_activity_card:
                if (getActivity() != null)
                    Analytics.getInstance().trackGoogleAnalyticsEvent(getActivity(), "Home",
                            "Activity_Panel_Open", "Activity Panel");

                Intent intent = new Intent(getActivity(), MaintenanceActivity.class);
                intent.putExtra("hasAppliances",true);
                startActivity(intent);
                break;
        }
    }

    /**
     * For the id exit it finishes the host activity, which requires the fragment to be attached.
     * The return value is null for every id.
     */
    public Object onMessage(String id, Object data) {
        if ("onReceivedError".equals(id)) {
            JSONObject d = (JSONObject) data;
        } else if ("exit".equals(id)) {

            getActivity().finish();

        }
        return null;
    }

    /**
     * Requests the current weather for the given coordinates, passed as strings under longitude
     * and latitude; the answer is handled on the main thread.
     */
    private void weatherAdvisor(String latitude, String longitude) {
        Log.d("weatherAdvisorJson---", latitude + longitude);
        JSONObject weatherAdvisorJson = new JSONObject();
        try {
            weatherAdvisorJson.put("longitude", longitude);
            weatherAdvisorJson.put("latitude", latitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("weatherAdvisorJson",""+weatherAdvisorJson);
        weatherAdvisor.create(weatherAdvisorJson)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ResultConsumer<JSONObject>() {

                @Override
                protected void succeed(JSONObject responseData) throws JSONException {
                    // The user may have left the home page before the answer came back.
                    if (getActivity() == null)
                        return;
                    Log.d("weatherAdvisor: ", responseData.toString());
                    // The placeholder is hidden as soon as a successful answer arrives, even when
                    // the values below turn out to be unusable.
                    mShimmerViewContainer.stopShimmerAnimation();
                    mShimmerViewContainer.setVisibility(View.GONE);

                    // getString throws JSONException when a key is missing. A JSON null comes back
                    // as the text null, which the next check rejects along with empty strings; in
                    // that case the labels and cached values are left as they were.
                    String temperature = responseData.getString("temperature");
                    String phrase = responseData.getString("phrase");
                    String airQualityCategory = responseData.getString("airQualityCategory");
                    if (temperature.equals("null") || phrase.equals("null") || airQualityCategory.equals("null") ||
                        temperature.equals("") || phrase.equals("") || airQualityCategory.equals("")) {
                        handleCardVisibilityLogic();
                        return;
                    }
                    // Appends a degree sign and C, so a temperature of 24 is shown as 24°C.
                    tvTemparature.setText(temperature + "\u00B0" +"C");
                    tvPhrase.setText(phrase);
                    tvAirQuality.setText(getResources().getString(R.string.air_quality) + " " + airQualityCategory);

                    // The three values are cached so that handleCardVisibilityLogic, called just
                    // after, and later calls can choose the weather banner. commit writes them
                    // synchronously.
                    SharedPreferences weathersp = getActivity().getSharedPreferences("SharedPreferences", MODE_PRIVATE);
                    SharedPreferences.Editor editor = weathersp.edit();
                    editor.putString("temperature", temperature);
                    editor.putString("phrase", phrase);
                    editor.putString("airQualityCategory", airQualityCategory);
                    editor.commit();
                    handleCardVisibilityLogic();
                    Log.d("weathertemperature: ", temperature);
                    Log.d("weathertemperature: ", phrase);
                    Log.d("weathertemperature: ", airQualityCategory);

                }

                @Override
                protected void fail(final Result.Error error) {
                    if (getActivity() == null)
                        return;
                    Log.d("weatherAdvisor Error: ", String.valueOf(error));

                    // A timed-out session logs the user out instead of refreshing the cards.
                    if (UserLoginChallengeHandler.isSessionTimedOut) {
                        getActivity().runOnUiThread(() -> ApplicationUtils.appLogout(getActivity().getApplicationContext(), getActivity()));
                    } else {
                        handleCardVisibilityLogic();
                    }

                }
            });
    }

    /**
     * Rebuilds the appliance-dependent parts of the home screen. It merges onboarded appliances
     * from the local profile, whose status must be onBoarded, and the delta profile, whose status
     * may be onBoarded or missing. Delta appliances without a status join wifiappliancesActual and
     * the PNC set but not the SDI list. For example, one local onBoarded washer plus one delta
     * appliance with no status give two entries in wifiappliancesActual and one in wifiappliances.
     */
    private void switchLayout() {

        UserModel userModel = GetLocalProfile.Instance().getUser();
        deltaModel = GetDeltaProfile.Instance().getUser();
        ArrayList<AllTypeAppliances> appliances = new ArrayList<>();
        ArrayList<AllTypeAppliances> wifiappliancesActual = new ArrayList<>();
        // LinkedHashSet keeps the PNC entries in appliance order for the suggestion request.
        Set<WeatherSuggestionPnc> weatherSuggestionPncs = new LinkedHashSet<>();
        ArrayList<String> wifiappliances = new ArrayList<>();
        // Without a local profile the delta appliances are not consulted at all, and the explore
        // card is shown.
        if (userModel != null) {
            ArrayList<AllTypeAppliances> applianceNumberArrayList = userModel.getRegisteredAppliances();
            if (applianceNumberArrayList != null) {
                if (applianceNumberArrayList.size() > 0) {
                    for (int i = 0; i < applianceNumberArrayList.size(); i++) {
                        if (applianceNumberArrayList.get(i).getOnBoardStatus() != null && applianceNumberArrayList.get(i).getOnBoardStatus().equals("onBoarded")) {
                            wifiappliances.add(applianceNumberArrayList.get(i).getSdi());
                            wifiappliancesActual.add(applianceNumberArrayList.get(i));
                            WeatherSuggestionPnc weatherSuggestionPnc = new WeatherSuggestionPnc();
                            weatherSuggestionPnc.setPnc(applianceNumberArrayList.get(i).getPnc());
                            weatherSuggestionPncs.add(weatherSuggestionPnc);
                        }
                    }
                }
            }
            if (deltaModel != null) {
                Log.d("blendershow", String.valueOf(deltaModel));
                ArrayList<AllTypeAppliances> applianceNumberArrayListDelta = deltaModel.getRegisteredAppliances();
                if (applianceNumberArrayListDelta != null) {
                    if (applianceNumberArrayListDelta.size() > 0) {
                        for (int i = 0; i < applianceNumberArrayListDelta.size(); i++) {
                            if (applianceNumberArrayListDelta.get(i).getOnBoardStatus() != null) {
                                if (applianceNumberArrayListDelta.get(i).getOnBoardStatus().equals("onBoarded")) {
                                    wifiappliances.add(applianceNumberArrayListDelta.get(i).getSdi());
                                    wifiappliancesActual.add(applianceNumberArrayListDelta.get(i));
                                    WeatherSuggestionPnc weatherSuggestionPnc = new WeatherSuggestionPnc();
                                    weatherSuggestionPnc.setPnc(applianceNumberArrayListDelta.get(i).getPnc());
                                    weatherSuggestionPncs.add(weatherSuggestionPnc);
                                }
                            } else {
                                wifiappliancesActual.add(applianceNumberArrayListDelta.get(i));
                                WeatherSuggestionPnc weatherSuggestionPnc = new WeatherSuggestionPnc();
                                weatherSuggestionPnc.setPnc(applianceNumberArrayListDelta.get(i).getPnc());
                                weatherSuggestionPncs.add(weatherSuggestionPnc);
                            }
                        }
                    }
                }
            }
            if (wifiappliancesActual.size() > 0) {
            for (String applianceType : wifiappliances) {
                if (!sdicheck.contains(applianceType)) {
                        sdicheck.add(applianceType);
                    }
                }

                Log.d("onboardStatus", String.valueOf(wifiappliancesActual.size()));
                Log.d("sdicheck", String.valueOf(sdicheck.size()));
                Log.d("sdiList", String.valueOf(wifiappliances.size()));

                // Starts from the first appliance's coordinates; the loop then takes the first
                // appliance with both values non-empty. For example, if the first has none and the
                // second has both, the second's are used. If no appliance has both, the first
                // appliance's values remain and are checked next.
                latitude = wifiappliancesActual.get(0).getLatitude();
                longitude = wifiappliancesActual.get(0).getLongitude();

                for (int i = 0; i < wifiappliancesActual.size(); i++) {
                    if (!TextUtils.isEmpty(wifiappliancesActual.get(i).getLatitude()) &&
                            !TextUtils.isEmpty(wifiappliancesActual.get(i).getLongitude())) {
                        latitude = wifiappliancesActual.get(i).getLatitude();
                        longitude = wifiappliancesActual.get(i).getLongitude();
                        break;
                    }
                }
                // Coordinates stored as the text null or as empty strings count as missing. The
                // cards are then recomputed and no weather or task request is made.
                if (latitude == null || longitude == null || latitude.equals("null") || longitude.equals("null") ||
                    latitude.equals("") || longitude.equals("")) {
                    handleCardVisibilityLogic();
                    return;
                }
                // Saved for getWeatherSuggestionFromAdapter, which reads them back from
                // SharedPreferences instead of taking them as parameters.
                SharedPreferences pref = getActivity().getSharedPreferences("SharedPreferences", MODE_PRIVATE);
                SharedPreferences.Editor edit = pref.edit();
                edit.putString("latitude", latitude);
                edit.putString("longitude", longitude);
                edit.commit();
                // Guests skip the suggestion and task requests; the weather request runs for
                // everyone who has coordinates.
                if (!LandingActivity.isGuestMode) {
                    getWeatherSuggestionFromJSONStore(wifiappliancesActual, weatherSuggestionPncs);
                    callTaskManagerAdapter();
                }
                weatherAdvisor(latitude, longitude);
            } else {
                // A profile with no qualifying appliances shows the explore card. Signed-in users
                // still load tasks, because handleCardVisibilityLogic can show a task card without
                // appliances.
                bannerLayout.setVisibility(View.GONE);
                cardBannerLayout.setVisibility(View.VISIBLE);
                activityCard.setVisibility(View.GONE);
                if (!LandingActivity.isGuestMode) {
                    callTaskManagerAdapter();
                }

            }
        } else {

            bannerLayout.setVisibility(View.GONE);
            cardBannerLayout.setVisibility(View.VISIBLE);
            activityCard.setVisibility(View.GONE);

            // With no profile in guest mode, the explore card becomes a sign-up prompt, matching
            // the guest branch of the Learn more handler that opens LandingActivity.
            if (LandingActivity.isGuestMode) {
                tvExploreCardTitle.setText(getString(R.string.guest_mode_card_title));
                tvExploreCardDesc.setText(getString(R.string.guest_mode_card_desc));
                Glide.with(context).load(R.drawable.ic_sign_up).into(ivExploreCard);
                btnLearnMore.setText(getString(R.string.guest_mode_btn_sign_up));
            }
        }
    }

    /**
     * Fetches tasks remotely. A non-null answer is parsed with Gson, its first task (if any)
     * replaces the static task, the card is recomputed and the whole response is cached. A null
     * answer or a failure falls back to the cached response.
     */
    private void callTaskManagerAdapter() {
        taskManagerUseCase.create(null)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ResultConsumer<JSONObject>() {
                @Override
                protected void succeed(JSONObject data) throws JSONException {
                    if (getActivity() == null)
                        return;
                    Log.d("HomeFragment", ":TaskManager Adapter Success");
                    if (data != null) {
                        Log.d("HomeFragment", ":TaskManager Adapter Success data not null");
                        TaskMangerResponse businessEntity = new Gson().fromJson(data.toString(), TaskMangerResponse.class);
                        if (businessEntity != null) {
                            // An empty or missing task list keeps the previous task, so an older
                            // task card can stay on screen.
                            if (businessEntity.getTasks() != null && !businessEntity.getTasks().isEmpty()) {
                                task = businessEntity.getTasks().get(0);
                            }
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.d("HomeFragment", ": show card Stack called");
                                    handleCardVisibilityLogic();
                                }
                            });
                            // Caching runs after the card has been recomputed and does not change
                            // what is shown.
                            saveTaskManagerDataToJSONStore(getActivity(), businessEntity);
                        }

                    } else {
                        Log.d("HomeFragment", ":TaskManager Adapter Success data null");
                        getTaskManagerFromJSONStore();
                    }
                }

                @Override
                protected void fail(Result.Error error) {
                    Log.d("HomeFragment", ":TaskManager Adapter Failed " + error.toString());
                    // getTaskManagerFromJSONStore checks for a detached fragment itself, so no
                    // check is needed here.
                    getTaskManagerFromJSONStore();
                }
            });
    }

    /**
     * Opens taskManagerCollection with two string search fields, and only after that succeeds
     * saves the response under taskManagerData. The read path opens the collection with the same
     * mapping. A failure at either step is logged and nothing else happens.
     */
    private void saveTaskManagerDataToJSONStore(Context context, TaskMangerResponse taskMangerResponse) {
        HashMap<String, SearchFieldType> searchFieldMapping = new HashMap<>();
        searchFieldMapping.put("taskManagerData", SearchFieldType.STRING);
        searchFieldMapping.put("data", SearchFieldType.STRING);
        initializeJSONStore.create(InitializeJSONStore.Input.initialize(context, searchFieldMapping, "taskManagerCollection"))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ResultConsumer<Boolean>() {
                @Override
                protected void succeed(Boolean data) throws JSONException {
                    Log.d("HomeFragment", ":InitializeJSONStore Success");
                    saveTaskManagerJSONStoreData.create(SaveTaskManagerJSONStoreData.Input.init(context, taskMangerResponse, "taskManagerData", "taskManagerCollection"))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResultConsumer<Boolean>() {
                            @Override
                            protected void succeed(Boolean data) throws JSONException {
                                Log.d("HomeFragment", "TaskManagerJSONStoreData: Data saved Successfully");
                            }

                            @Override
                            protected void fail(Result.Error error) {
                                Log.d("HomeFragment", "TaskManagerJSONStoreData: Data failed to save");
                            }
                        });
                }

                @Override
                protected void fail(Result.Error error) {
                    Log.d("HomeFragment", ":InitializeJSONStore failed");
                }
            });
    }

    /**
     * Cache fallback for tasks. It opens the same collection and reads the stored response; if
     * that holds at least one task, the first one becomes current and the card is recomputed. An
     * empty cache or a failure leaves task unchanged.
     */
    private void getTaskManagerFromJSONStore() {
        if (getActivity() == null)
            return;
        Log.d("HomeFragment", ":getTaskManagerFromJSONStore Called");
        HashMap<String, SearchFieldType> searchFieldMapping = new HashMap<>();
        searchFieldMapping.put("taskManagerData", SearchFieldType.STRING);
        searchFieldMapping.put("data", SearchFieldType.STRING);
        initializeJSONStore.create(InitializeJSONStore.Input.initialize(getActivity(), searchFieldMapping, "taskManagerCollection"))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ResultConsumer<Boolean>() {
                @Override
                protected void succeed(Boolean data) throws JSONException {
                    Log.d("HomeFragment", ":InitializeJSONStore Success");
                    getTaskManagerJSONStoreData.create(GetTaskManagerJSONStoreData.Input.init(getActivity(), "taskManagerData", "taskManagerCollection"))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResultConsumer<TaskMangerResponse>() {
                            @Override
                            protected void succeed(TaskMangerResponse taskMangerResponse) throws JSONException {
                                if (getActivity() == null)
                                    return;
                                Log.d("HomeFragment", ":Fetch Task manager Success");
                                if (taskMangerResponse != null && taskMangerResponse.getTasks() != null
                                    && !taskMangerResponse.getTasks().isEmpty()) {
                                    Log.d("HomeFragment", ":Task manager list not null");
                                    task = taskMangerResponse.getTasks().get(0);
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Log.d("HomeFragment", ": show card Stack called");
                                            handleCardVisibilityLogic();
                                        }
                                    });

                                } else {
                                    Log.d("HomeFragment", "TaskManager Response null Success");
                                }
                            }

                            @Override
                            protected void fail(Result.Error error) {
                                Log.d("HomeFragment", ":TaskManager Response null Failure");
                            }
                        });
                }

                @Override
                protected void fail(Result.Error error) {
                    Log.d("Fetch HomeFragment", ":InitializeJSONStore failed");
                }
            });
    }

    /**
     * Cache-first lookup of weather suggestions. updateTime in the stored response is an absolute
     * expiry in milliseconds, set when it was saved. While it lies in the future, the cached
     * entries are matched against the appliances. When it has passed, the cache is empty,
     * updateTime is 0 or any step fails, the remote request is made.
     */
    private void getWeatherSuggestionFromJSONStore(List<AllTypeAppliances> wifiappliancesActual, Set<WeatherSuggestionPnc> weatherSuggestionPncs) {
        HashMap<String, SearchFieldType> searchFieldMapping = new HashMap<>();
        searchFieldMapping.put("weatherSuggestionData", SearchFieldType.STRING);
        searchFieldMapping.put("data", SearchFieldType.STRING);
        initializeJSONStore.create(InitializeJSONStore.Input.initialize(getActivity(), searchFieldMapping, "weatherSuggestionCollection"))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ResultConsumer<Boolean>() {
                @Override
                protected void succeed(Boolean data) throws JSONException {
                    Log.d("MaintenanceActivity", ":InitializeJSONStore Success");
                    getWeatherSuggestionFromJSONStore.create(GetWeatherSuggestionJSONStoreData.Input.init(getActivity(), "weatherSuggestionData"
                            , "weatherSuggestionCollection"))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResultConsumer<WeatherSuggestionResponse>() {
                            @Override
                            protected void succeed(WeatherSuggestionResponse weatherSuggestionResponse) throws JSONException {
                                if (getActivity() == null)
                                    return;
                                Log.d("HomeFragment", ": JSONStore Fetch Weather Suggestion Success");
                                long currentTime = System.currentTimeMillis();
                                if (weatherSuggestionResponse != null && weatherSuggestionResponse.getUpdateTime() != 0) {
                                    // Example: a response saved at time T with a TTL of 600
                                    // seconds gets updateTime T + 600000. A read at T + 300000
                                    // uses the cache; a read at T + 700000 goes to the remote
                                    // source.
                                    if (weatherSuggestionResponse.getUpdateTime() > currentTime) {
                                        Log.d("HomeFragment", ": JSONStore Weather Suggestion Success currentTime is less than TTL");
                                        // An entry matches when an appliance has the same PNC,
                                        // ignoring case, and the entry has both a description and
                                        // a CTA. The break leaves only the inner loop, so with
                                        // several matches the last matching entry in the cached
                                        // list becomes the card data.
                                        for (WeatherSuggestionDataResponse weatherSuggestionDataResponse : weatherSuggestionResponse.getData()) {
                                            for (int i = 0; i < wifiappliancesActual.size(); i++) {
                                                if (!TextUtils.isEmpty(wifiappliancesActual.get(i).getPnc())
                                                    && wifiappliancesActual.get(i).getPnc().equalsIgnoreCase(weatherSuggestionDataResponse.getPnc())
                                                    && !TextUtils.isEmpty(weatherSuggestionDataResponse.getDescription())
                                                    && !TextUtils.isEmpty(weatherSuggestionDataResponse.getSuggestioncta())) {
                                                    isWeatherSuggestionCardAvailable = true;
                                                    weatherSuggestionCardData = weatherSuggestionDataResponse;
                                                    break;
                                                }
                                            }
                                        }
                                        // The card is recomputed even when nothing matched, so the
                                        // other card types are still evaluated.
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Log.d("HomeFragment", ": Weather Card available -> show card Stack");
                                                handleCardVisibilityLogic();
                                            }
                                        });
                                    } else {
                                        Log.d("HomeFragment", ":Weather Suggestion Success currentTime is greater than TTL");
                                        getWeatherSuggestionFromAdapter(wifiappliancesActual, weatherSuggestionPncs);
                                    }
                                } else {
                                    Log.d("HomeFragment", ":Weather Suggestion Response null Success");
                                    getWeatherSuggestionFromAdapter(wifiappliancesActual, weatherSuggestionPncs);
                                }
                            }

                            @Override
                            protected void fail(Result.Error error) {
                                Log.d("HomeFragment", ":Weather Suggestion Response null Failure");
                                getWeatherSuggestionFromAdapter(wifiappliancesActual, weatherSuggestionPncs);
                            }
                        });
                }

                @Override
                protected void fail(Result.Error error) {
                    Log.d("HomeFragment", ":InitializeJSONStore failed");
                    getWeatherSuggestionFromAdapter(wifiappliancesActual, weatherSuggestionPncs);
                }
            });
    }

    /**
     * Remote weather suggestion request. Coordinates come from SharedPreferences as saved by
     * switchLayout, the locale from LangCode (empty when unset) and the PNCs from the set built in
     * switchLayout. Matching entries update the card data and are cached with an expiry; an empty
     * answer or a failure clears the cache.
     */
    private void getWeatherSuggestionFromAdapter(List<AllTypeAppliances> wifiappliancesActual, Set<WeatherSuggestionPnc> weatherSuggestionPncs) {
        if (getActivity() == null)
            return;
        SharedPreferences pref = getActivity().getSharedPreferences("SharedPreferences", MODE_PRIVATE);
        latitude = pref.getString("latitude", null);
        longitude = pref.getString("longitude", null);
        String locale = pref.getString("LangCode", "");
        WeatherSuggestionRequest weatherSuggestionRequest = new WeatherSuggestionRequest();
        weatherSuggestionRequest.setLatitude(latitude);
        weatherSuggestionRequest.setLongitude(longitude);
        weatherSuggestionRequest.setLocale(locale);
        weatherSuggestionRequest.setPnc(new ArrayList<>(weatherSuggestionPncs));
        Log.d("HomeFragment", ":Weather Suggestion Calling Adapter Api");
        mWeatherSuggestion.create(weatherSuggestionRequest)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ResultConsumer<JSONObject>() {
                @Override
                protected void succeed(JSONObject responseData) throws JSONException {
                    if (getActivity() == null)
                        return;
                    Log.d("HomeFragment", ":Weather Suggestion Calling Adapter Success");
                    if (responseData != null) {
                        WeatherSuggestionResponse businessEntity = new Gson().fromJson(responseData.toString(), WeatherSuggestionResponse.class);
                        // Uses the same match rule as the cached path, and each response entry is
                        // added at most once, on its first matching appliance.
                        if (businessEntity != null && businessEntity.getData() != null && !businessEntity.getData().isEmpty()) {
                            List<WeatherSuggestionDataResponse> matchingPNCData =
                                new ArrayList<>();
                            Log.d("HomeFragment", ":Weather Suggestion Calling Adapter Response Not Null");

                            for (WeatherSuggestionDataResponse weatherSuggestionDataResponse : businessEntity.getData()) {
                                for (int i = 0; i < wifiappliancesActual.size(); i++) {
                                    if (!TextUtils.isEmpty(wifiappliancesActual.get(i).getPnc())
                                        && wifiappliancesActual.get(i).getPnc().equalsIgnoreCase(weatherSuggestionDataResponse.getPnc())
                                        && !TextUtils.isEmpty(weatherSuggestionDataResponse.getDescription())
                                        && !TextUtils.isEmpty(weatherSuggestionDataResponse.getSuggestioncta())) {
                                        matchingPNCData.add(weatherSuggestionDataResponse);
                                        break;
                                    }
                                }
                            }
                            if (matchingPNCData.size() > 0) {
                                isWeatherSuggestionCardAvailable = true;
                                List<WeatherSuggestionDataResponse> list = new ArrayList<>(matchingPNCData);
                                // A copy of the matches is sorted. Null TTLs come first, so when
                                // such an entry leads, the one-hour default below applies.
                                sortBasedOnTTL(list);
                                long millis;
                                // TTL is in seconds: 900 gives 900000 ms, an expiry 15 minutes
                                // ahead, while an empty or null TTL gives 3600000 ms, one hour. A
                                // non-numeric TTL makes parseInt throw NumberFormatException.
                                if (!TextUtils.isEmpty(list.get(0).getTtl()))
                                    millis = Integer.parseInt(list.get(0).getTtl()) * 1000;
                                else
                                    millis = 3600000;
                                // The whole response, including entries that did not match, is
                                // stored with the single expiry taken from the first sorted entry.
                                // That expiry is what the cached path compares against the clock.
                                businessEntity.setUpdateTime(System.currentTimeMillis() + millis);
                                weatherSuggestionCardData = list.get(0);
                                saveWeatherSuggestDataToJSONStore(getActivity(), businessEntity);
                            }
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.d("HomeFragment", ": show card Stack called");
                                    handleCardVisibilityLogic();
                                }
                            });

                        } else {
                            Log.d("HomeFragment", ":Weather Suggestion Adapter API Success -> Null Data");
                            // An empty answer drops the cache, so the next cache-first lookup goes
                            // to the remote source again.
                            clearWeatherSuggestionJsonStore();
                            if (UserLoginChallengeHandler.isSessionTimedOut) {
                                getActivity().runOnUiThread(() -> ApplicationUtils.appLogout(getActivity().getApplicationContext(),getActivity()));
                            }
                        }
                    }

                }

                @Override
                protected void fail(Result.Error error) {
                    Log.d("HomeFragment", ":Weather Suggestion Calling Adapter Api Failure");
                    // A failed request also clears the cache.
                    clearWeatherSuggestionJsonStore();
                }
            });
    }

    /**
     * Empties weatherSuggestionCollection synchronously. A null collection is skipped, and a
     * JSONStoreException is only logged.
     */
    private void clearWeatherSuggestionJsonStore() {
        if (getActivity() == null)
            return;
        JSONStoreCollection collection;
        try {
            collection = WLJSONStore.getInstance(getActivity()).getCollectionByName("weatherSuggestionCollection");
            if (collection != null)
                collection.clearCollection();
            Log.d("SaveWeatherSuggestionJSONStoreData", " JSONStore clearCollection Success");


        } catch (JSONStoreException e) {
            Log.d("SaveWeatherSuggestionJSONStoreData", " JSONStore clearCollection error");
        }
    }

    /**
     * Sorts the given list in place. Entries with a null TTL come first, two nulls compare equal,
     * and non-null TTLs are ordered with String.compareTo. Any exception is printed and the list
     * keeps whatever order it had.
     */
    private void sortBasedOnTTL(List<WeatherSuggestionDataResponse> weatherSuggestionDataResponseList) {
        try {
            Collections.sort(weatherSuggestionDataResponseList, new Comparator<WeatherSuggestionDataResponse>() {
                @Override
                public int compare(WeatherSuggestionDataResponse weatherSuggestionDataResponseResponse1, WeatherSuggestionDataResponse weatherSuggestionDataResponseResponse2) {
                    if (weatherSuggestionDataResponseResponse1.getTtl() == null) {
                        return weatherSuggestionDataResponseResponse2.getTtl() == null ? 0 : -1;
                    }
                    if (weatherSuggestionDataResponseResponse2.getTtl() == null) {
                        return 1;
                    }
                    return weatherSuggestionDataResponseResponse1.getTtl().compareTo(weatherSuggestionDataResponseResponse2.getTtl());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same two-step pattern as the task cache: open weatherSuggestionCollection with the shared
     * search-field mapping, then save under weatherSuggestionData. Failures are only logged.
     */
    private void saveWeatherSuggestDataToJSONStore(Context context, WeatherSuggestionResponse weatherSuggestionResponse) {
        HashMap<String, SearchFieldType> searchFieldMapping = new HashMap<>();
        searchFieldMapping.put("weatherSuggestionData", SearchFieldType.STRING);
        searchFieldMapping.put("data", SearchFieldType.STRING);
        initializeJSONStore.create(InitializeJSONStore.Input.initialize(context, searchFieldMapping, "weatherSuggestionCollection"))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ResultConsumer<Boolean>() {
                @Override
                protected void succeed(Boolean data) throws JSONException {
                    Log.d("HomeFragment", ":InitializeJSONStore Success");
                    saveWeatherSuggestionData.create(SaveWeatherSuggestionJSONStoreData.Input.init(context, weatherSuggestionResponse, "weatherSuggestionData", "weatherSuggestionCollection"))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResultConsumer<Boolean>() {
                            @Override
                            protected void succeed(Boolean data) throws JSONException {
                                Log.d("HomeFragment", "WeatherSuggestionJSONStore: Data saved Successfully");
                            }

                            @Override
                            protected void fail(Result.Error error) {
                                Log.d("HomeFragment", "WeatherSuggestionJSONStore: Data failed to save");
                            }
                        });
                }

                @Override
                protected void fail(Result.Error error) {
                    Log.d("HomeFragment", ":InitializeJSONStore failed");
                }
            });
    }

    /**
     * Each notification subscriber only recomputes the card from the shared lists. Delivery is on
     * the main thread and only while the fragment is registered, between onStart and onStop.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onNotificationReceived(final EcpNotificationEvent ecpNotificationEvent) {
        if (ecpNotificationEvent != null) {
            Log.d("HomeFragment", "EcpNotification received");
            handleCardVisibilityLogic();
        }
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onUpcomingNotificationReceived(EcpUpcomingNotificationEvent ecpUpcomingNotificationEvent) {
        if (ecpUpcomingNotificationEvent != null) {
            Log.d("HomeFragment", "EcpUpcomingNotification received");
            handleCardVisibilityLogic();
        }
    }


    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onStateSuggestionNotificationReceived(StateSuggestionNotificationEvent stateSuggestionNotificationEvent) {
        if (stateSuggestionNotificationEvent != null) {
            Log.d("HomeFragment", "StateSuggestionNotificationEvent received");
            handleCardVisibilityLogic();
        }
    }


    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onOtaSuggestionNotificationReceived(OTASuggestionEvent otaSuggestionEvent) {
        if (otaSuggestionEvent != null) {
            Log.d("HomeFragment", "onOtaSuggestionNotificationReceived received");
            handleCardVisibilityLogic();
        }
    }

    /**
     * Chooses the one card to show. With onboarded appliances, the first non-empty source wins in
     * this order: upcoming, OTA, maintenance, state suggestion, weather suggestion, task; a
     * pending maintenance alert, for example, hides a task card. If none of them has data, the
     * weather banner appears when weather is cached, and otherwise the explore card. The upcoming,
     * maintenance, state and weather handlers need a matching appliance; when none matches they
     * change nothing and the lower sources are not tried.
     */
    private void handleCardVisibilityLogic() {
        List<AllTypeAppliances> onBoardedApplianceList = getAllTypeAppliances();
        if (!onBoardedApplianceList.isEmpty()) {

            if (EcpUtils.globalUpcomingActivityList != null && !EcpUtils.globalUpcomingActivityList.isEmpty()) {
                Log.d("HomeFragment Card", ": Upcoming Card available -> show Upcoming card and card Stack");
                handleUpcomingCardVisibility(onBoardedApplianceList);
            } else if (EcpUtils.globalOTAActivityCardList != null && !EcpUtils.globalOTAActivityCardList.isEmpty()) {
                Log.d("HomeFragment Card", ": OTA Task Manager Card available -> show OTA Task Manager card and card Stack");
                handleOtaTaskManagerCardVisibility(onBoardedApplianceList);
            } else if (EcpUtils.globalActivityList != null && !EcpUtils.globalActivityList.isEmpty()) {
                Log.d("HomeFragment Card", ": Maintenance Alert Card available -> show Maintenance card and card Stack");
                handleMaintenanceCardVisibility(onBoardedApplianceList);
            } else if (EcpUtils.globalStateSuggestionActivityList != null && !EcpUtils.globalStateSuggestionActivityList.isEmpty()) {
                Log.d("HomeFragment Card", ": State Suggestion Card available -> show Suggestion Card and card Stack");
                handleStateSuggestionCardVisibility(onBoardedApplianceList);
            } else if (isWeatherSuggestionCardAvailable && weatherSuggestionCardData != null) {
                Log.d("HomeFragment Card", ": Weather Suggestion Card available -> show Weather Suggestion card and card Stack");
                handleWeatherSuggestionCardVisibility(onBoardedApplianceList);
            } else if (task != null && !TextUtils.isEmpty(task.getTitle()) && !TextUtils.isEmpty(task.getDescription())) {
                Log.d("HomeFragment Card", ": Task Manager Card available -> show Task Manager card and card Stack");
                handleTaskManagerCardVisibility(onBoardedApplianceList);
            } else {
                Log.d("HomeFragment Card", ": Card available -> hide card Stack And Show weather card");
                // Weather values cached by weatherAdvisor decide between the weather banner and
                // the explore card. All three must be present and must not be the text null.
                SharedPreferences pref = getActivity().getSharedPreferences("SharedPreferences", MODE_PRIVATE);
                String temperature = pref.getString("temperature", null);
                String phrase = pref.getString("phrase", null);
                String airQuality = pref.getString("airQualityCategory", null);

                if (TextUtils.isEmpty(temperature) || TextUtils.isEmpty(phrase) || TextUtils.isEmpty(airQuality)
                    || temperature.equals("null") || phrase.equals("null") || airQuality.equals("null")) {
                    cardBannerLayout.setVisibility(View.VISIBLE);
                    bannerLayout.setVisibility(View.GONE);
                } else {
                    cardBannerLayout.setVisibility(View.GONE);
                    bannerLayout.setVisibility(View.VISIBLE);

                }
                activityCard.setVisibility(View.GONE);
            }
        } else {
            // Without onboarded appliances, only a signed-in user's task can take the card;
            // otherwise the explore card is shown.
            if (!LandingActivity.isGuestMode && task != null && !TextUtils.isEmpty(task.getTitle()) && !TextUtils.isEmpty(task.getDescription())) {
                Log.d("HomeFragment Card", ": Task Manager Card available -> show Task Manager card and card Stack");
                handleTaskManagerCardVisibility(onBoardedApplianceList);
            } else {
                Log.d("HomeFragment Card", ": NO Appliance -> hide card Stack And Show Explore card");
                cardBannerLayout.setVisibility(View.VISIBLE);
                bannerLayout.setVisibility(View.GONE);
                activityCard.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Uses the first OTA card without matching it to an appliance. Its CTA appears only when both
     * a label and a URL exist, and tapping it leads to onTaskManagerActivityCardClick.
     */
    private void handleOtaTaskManagerCardVisibility(List<AllTypeAppliances> onBoardedApplianceList) {
        ActivityCard activityCard = EcpUtils.globalOTAActivityCardList.get(0);
        if (activityCard != null) {
            cardBannerLayout.setVisibility(View.GONE);
            bannerLayout.setVisibility(View.GONE);
            this.activityCard.setVisibility(View.VISIBLE);
            tvTitleActivityCard.setText(activityCard.getTitle());
            tvDescActivityCard.setText(activityCard.getDescription());
            setImageToActivityCard(activityCard.getSdi(), activityCard.getCommand(), activityCard.getSerialNo());
            if (!TextUtils.isEmpty(activityCard.getSuggestionCta()) && !TextUtils.isEmpty(activityCard.getUrl())) {
                btnCtaActivityCard.setVisibility(View.VISIBLE);
                btnCtaActivityCard.setText(activityCard.getSuggestionCta());
                btnCtaActivityCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onTaskManagerActivityCardClick(activityCard, onBoardedApplianceList);
                    }
                });
            } else {
                btnCtaActivityCard.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the first state suggestion when an onboarded appliance has the same PNC and serial
     * number, both compared ignoring case. The CTA label is set, but the button stays hidden.
     */
    private void handleStateSuggestionCardVisibility(List<AllTypeAppliances> onBoardedApplianceList) {
        ActivityCard activityCard = EcpUtils.globalStateSuggestionActivityList.get(0);
        for (int i = 0; i < onBoardedApplianceList.size(); i++) {
            AllTypeAppliances appliances = onBoardedApplianceList.get(i);
            if (!TextUtils.isEmpty(appliances.getPnc()) && appliances.getPnc().equalsIgnoreCase(activityCard.getPnc())
                && appliances.getMachineSrNo().equalsIgnoreCase(activityCard.getSerialNo())) {
                cardBannerLayout.setVisibility(View.GONE);
                bannerLayout.setVisibility(View.GONE);
                this.activityCard.setVisibility(View.VISIBLE);
                tvTitleActivityCard.setText(activityCard.getTitle());
                tvDescActivityCard.setText(activityCard.getDescription());
                setImageToActivityCard(activityCard.getSdi(), activityCard.getCommand(), activityCard.getSerialNo());
                btnCtaActivityCard.setVisibility(View.GONE);
                btnCtaActivityCard.setText(activityCard.getSuggestionCta());
                break;
            }
        }
    }

    /**
     * Shows the first upcoming activity for the appliance with a matching PNC and serial number. A
     * CTA appears only for the change_schedule command when a label exists, and tapping it opens
     * remote controls for that appliance.
     */
    private void handleUpcomingCardVisibility(List<AllTypeAppliances> onBoardedApplianceList) {
        ActivityCard activityCard = EcpUtils.globalUpcomingActivityList.get(0);
        for (int i = 0; i < onBoardedApplianceList.size(); i++) {
            AllTypeAppliances appliances = onBoardedApplianceList.get(i);
            if (!TextUtils.isEmpty(appliances.getPnc()) && appliances.getPnc().equalsIgnoreCase(activityCard.getPnc())
                && appliances.getMachineSrNo().equalsIgnoreCase(activityCard.getSerialNo())) {
                cardBannerLayout.setVisibility(View.GONE);
                bannerLayout.setVisibility(View.GONE);
                this.activityCard.setVisibility(View.VISIBLE);
                tvTitleActivityCard.setText(activityCard.getTitle());
                tvDescActivityCard.setText(activityCard.getDescription());
                setImageToActivityCard(activityCard.getSdi(), activityCard.getCommand(), activityCard.getSerialNo());
                if (!TextUtils.isEmpty(activityCard.getSuggestionCta()) && !TextUtils.isEmpty(activityCard.getCommand())
                    && activityCard.getCommand().equalsIgnoreCase("change_schedule")) {
                    btnCtaActivityCard.setVisibility(View.VISIBLE);
                    btnCtaActivityCard.setText(activityCard.getSuggestionCta());
                    btnCtaActivityCard.setOnClickListener(view -> onActivityCardCtaClick(activityCard.getCommand(), appliances));

                } else {
                    btnCtaActivityCard.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    /**
     * Matches an appliance the same way as the upcoming card, but for the first maintenance alert,
     * and keeps its CTA button hidden.
     */
    private void handleMaintenanceCardVisibility(List<AllTypeAppliances> onBoardedApplianceList) {
        ActivityCard activityCard = EcpUtils.globalActivityList.get(0);
        for (int i = 0; i < onBoardedApplianceList.size(); i++) {
            AllTypeAppliances appliances = onBoardedApplianceList.get(i);
            if (!TextUtils.isEmpty(appliances.getPnc()) && appliances.getPnc().equalsIgnoreCase(activityCard.getPnc())
                && appliances.getMachineSrNo().equalsIgnoreCase(activityCard.getSerialNo())) {
                cardBannerLayout.setVisibility(View.GONE);
                bannerLayout.setVisibility(View.GONE);
                this.activityCard.setVisibility(View.VISIBLE);
                tvTitleActivityCard.setText(activityCard.getTitle());
                tvDescActivityCard.setText(activityCard.getDescription());
                setImageToActivityCard(activityCard.getSdi(), activityCard.getCommand(), activityCard.getSerialNo());
                btnCtaActivityCard.setVisibility(View.GONE);
                btnCtaActivityCard.setText(activityCard.getSuggestionCta());
                break;
            }
        }
    }

    /**
     * Shows the weather suggestion on the first appliance with the same PNC; the title names that
     * appliance and the image comes from its SDI. The CTA listener reads the static
     * weatherSuggestionCardData when tapped, so a later reassignment changes the command it acts
     * on.
     */
    private void handleWeatherSuggestionCardVisibility(List<AllTypeAppliances> onBoardedApplianceList) {
        for (int i = 0; i < onBoardedApplianceList.size(); i++) {
            AllTypeAppliances appliances = onBoardedApplianceList.get(i);
            if (!TextUtils.isEmpty(appliances.getPnc()) && appliances.getPnc().equalsIgnoreCase(weatherSuggestionCardData.getPnc())) {
                cardBannerLayout.setVisibility(View.GONE);
                bannerLayout.setVisibility(View.GONE);
                activityCard.setVisibility(View.VISIBLE);
                tvTitleActivityCard.setText(getString(R.string.weather_advisor, appliances.getDisplayAs()));
                tvDescActivityCard.setText(weatherSuggestionCardData.getDescription());
                setImageToActivityCard(appliances.getSdi(), "", appliances.getMachineSrNo());
                // Only the two listed command codes get a CTA, and both lead to remote controls
                // through onActivityCardCtaClick.
                if (!TextUtils.isEmpty(weatherSuggestionCardData.getSuggestioncta()) && !TextUtils.isEmpty(weatherSuggestionCardData.getCommand())
                    && ("RC-FC-01".equalsIgnoreCase(weatherSuggestionCardData.getCommand()) || "RC-FP-01".equalsIgnoreCase(weatherSuggestionCardData.getCommand()))) {
                    btnCtaActivityCard.setVisibility(View.VISIBLE);
                    btnCtaActivityCard.setText(weatherSuggestionCardData.getSuggestioncta());
                    btnCtaActivityCard.setOnClickListener(view -> onActivityCardCtaClick(weatherSuggestionCardData.getCommand(), appliances));
                } else {
                    btnCtaActivityCard.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    /**
     * Builds an ActivityCard from the static task. If the task names a PNC and a serial number, a
     * card is built only for the onboarded appliance matching both, and with no match nothing on
     * screen changes. A task lacking either value becomes a general card without an SDI, so
     * setImageToActivityCard falls back to a background colour.
     */
    private void handleTaskManagerCardVisibility(List<AllTypeAppliances> onBoardedApplianceList) {
        ActivityCard activityCard;
        if (!TextUtils.isEmpty(task.getPnc()) && !TextUtils.isEmpty(task.getSrNo())) {
            Log.d("HomeFragment Card", ":Task manager list pnc and srno not null");
            activityCard = null;
            for (int i = 0; i < onBoardedApplianceList.size(); i++) {
                AllTypeAppliances appliances = onBoardedApplianceList.get(i);
                if (!TextUtils.isEmpty(appliances.getPnc()) && !TextUtils.isEmpty(appliances.getMachineSrNo()) && appliances.getPnc().equalsIgnoreCase(task.getPnc())
                    && appliances.getMachineSrNo().equalsIgnoreCase(task.getSrNo())) {
                    Log.d("HomeFragment Card", ":Task manager pnc and srno matches with OnBoarding list");
                    activityCard = new ActivityCard();
                    activityCard.setSerialNo(task.getSrNo());
                    activityCard.setPnc(task.getPnc());
                    activityCard.setSdi(appliances.getSdi());
                    // The greedy pattern drops everything up to the last underscore. A display
                    // name A_B_Washer with PNC 914 and title Clean filter gives Washer_914 Clean
                    // filter.
                    activityCard.setTitle(appliances.getDisplayAs().replaceAll(".*_", "") + "_" + task.getPnc() + " " + task.getTitle());
                    activityCard.setDescription(task.getDescription());
                    activityCard.setViewType(Constants.VIEW_TYPE_SUGGESTED_MESSAGE);
                    activityCard.setSuggestionCta(task.getCtaLabel());
                    activityCard.setCommand("task_manager");
                    activityCard.setUrl(task.getCtaAction());
                    break;
                }
            }
        } else {
            Log.d("HomeFragment Card", ":Task manager list pnc and srno null");
            activityCard = new ActivityCard();
            activityCard.setSerialNo(task.getSrNo());
            activityCard.setPnc(task.getPnc());
            activityCard.setTitle(task.getTitle());
            activityCard.setDescription(task.getDescription());
            activityCard.setViewType(Constants.VIEW_TYPE_SUGGESTED_MESSAGE);
            activityCard.setSuggestionCta(task.getCtaLabel());
            activityCard.setCommand("task_manager");
            activityCard.setUrl(task.getCtaAction());
        }
        if (activityCard != null) {
            // Copied into a final local because the anonymous listener can capture only
            // effectively final variables, and activityCard is assigned in several branches.
            ActivityCard finalActivityCard = activityCard;
            cardBannerLayout.setVisibility(View.GONE);
            bannerLayout.setVisibility(View.GONE);
            this.activityCard.setVisibility(View.VISIBLE);
            tvTitleActivityCard.setText(finalActivityCard.getTitle());
            tvDescActivityCard.setText(finalActivityCard.getDescription());
            setImageToActivityCard(finalActivityCard.getSdi(), finalActivityCard.getCommand(), finalActivityCard.getSerialNo());
            if (!TextUtils.isEmpty(finalActivityCard.getSuggestionCta()) && !TextUtils.isEmpty(finalActivityCard.getUrl())) {
                btnCtaActivityCard.setVisibility(View.VISIBLE);
                btnCtaActivityCard.setText(finalActivityCard.getSuggestionCta());
                btnCtaActivityCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onTaskManagerActivityCardClick(finalActivityCard, onBoardedApplianceList);
                    }
                });
            } else {
                btnCtaActivityCard.setVisibility(View.GONE);
            }
        }
    }

    /**
     * With an SDI, an OTA command on an appliance whose OTA status is one of the three listed
     * codes gets the alert image and the alert text colours; anything else gets the normal image
     * for that SDI. Without an SDI, only the image background colour is set and the image itself
     * is left as it was.
     */
    private void setImageToActivityCard(String sdi, String command, String machineSrNo) {
        if (!TextUtils.isEmpty(sdi)) {
            if ("ota_command".equalsIgnoreCase(command) &&
                (EcpUtils.Instance(context).getApplianceOTAStatus(machineSrNo).equalsIgnoreCase("3") ||
                    EcpUtils.Instance(context).getApplianceOTAStatus(machineSrNo).equalsIgnoreCase("11") ||
                    EcpUtils.Instance(context).getApplianceOTAStatus(machineSrNo).equalsIgnoreCase("10"))) {
                ivActivityCard.setImageDrawable(ContextCompat.getDrawable(getActivity(), mapApplianceAlertImageWithSDI(sdi)));
                tvTitleActivityCard.setTextColor(ContextCompat.getColor(context, R.color.ota_alert_title_color));
                tvDescActivityCard.setTextColor(ContextCompat.getColor(context, R.color.ota_alert_desc_color));
            } else {
                ivActivityCard.setImageDrawable(ContextCompat.getDrawable(getActivity(), mapImageWithSDI(sdi)));
            }
        } else {
            ivActivityCard.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_stack_card));
        }
    }

    /**
     * OV and SO fall through to the same oven drawable, and any unlisted code gets the washer
     * drawable. The caller passes only non-empty values, since a null would make the String switch
     * throw.
     */
    private int mapImageWithSDI(String sdiName) {
        switch (sdiName) {
            case "CR":
                return R.drawable.ic_fridge;

            case "OV":

            case "SO":
                return R.drawable.ic_oven;

            case "AC":
                return R.drawable.ic_purifier_card;

            case "ASIR":
                return R.drawable.ic_aircon;

            default:
                return R.drawable.ic_washer_card;
        }
    }

    /**
     * Alert counterpart of mapImageWithSDI. AC has no case here, so it falls to the default alert
     * drawable.
     */
    private int mapApplianceAlertImageWithSDI(String sdiName) {
        switch (sdiName) {
            case "CR":
                return R.drawable.ic_fridge_alert;

            case "OV":

            case "SO":
                return R.drawable.ic_oven_alert;

            case "ASIR":
                return R.drawable.ic_aircon_alert;

            default:
                return R.drawable.ic_washer_alert;
        }
    }

    /**
     * Returns a new list built with the same status rules as switchLayout, except that delta
     * appliances are included even when there is no local profile. The list is empty when neither
     * profile has qualifying appliances.
     */
    private List<AllTypeAppliances> getAllTypeAppliances() {
        List<AllTypeAppliances> onBoardedApplianceList = new ArrayList<>();
        UserModel userModel = GetLocalProfile.Instance().getUser();
        if (userModel != null) {
            List<AllTypeAppliances> applianceNumberArrayList = userModel.getRegisteredAppliances();
            if (applianceNumberArrayList != null) {
                if (applianceNumberArrayList.size() > 0) {
                    for (int i = 0; i < applianceNumberArrayList.size(); i++) {
                        if (applianceNumberArrayList.get(i).getOnBoardStatus() != null && applianceNumberArrayList.get(i).getOnBoardStatus().equals("onBoarded")) {
                            onBoardedApplianceList.add(applianceNumberArrayList.get(i));
                        }
                    }
                }
            }
        }
        DeltaModel blenderModel = GetDeltaProfile.Instance().getUser();
        if (blenderModel != null) {
            List<AllTypeAppliances> applianceNumberArrayListDelta = blenderModel.getRegisteredAppliances();
            if (applianceNumberArrayListDelta != null) {
                if (applianceNumberArrayListDelta.size() > 0) {
                    for (int i = 0; i < applianceNumberArrayListDelta.size(); i++) {
                        if (applianceNumberArrayListDelta.get(i).getOnBoardStatus() != null) {
                            if (applianceNumberArrayListDelta.get(i).getOnBoardStatus().equals("onBoarded")) {
                                onBoardedApplianceList.add(applianceNumberArrayListDelta.get(i));
                            }
                        } else {
                            onBoardedApplianceList.add(applianceNumberArrayListDelta.get(i));
                        }
                    }
                }
            }
        }
        return onBoardedApplianceList;
    }


   //Activity Card Cta Click Handling
    private void onActivityCardCtaClick(String command, AllTypeAppliances appliances) {
        // Both listed groups of commands open remote controls, and any other command is ignored. A
        // null command would make the String switch throw, which the callers avoid by checking
        // that it is non-empty.
        switch (command) {
            case "change_schedule":
                launchRemoteControls(appliances);
                break;
            case "RC-FC-01":
            case "RC-FP-01":
                launchRemoteControls(appliances);
                break;
        }
    }

    private void onTaskManagerActivityCardClick(ActivityCard activityCard, List<AllTypeAppliances> onBoardedApplianceList) {

        if (activityCard.getUrl().contains("app://")) {
            AllTypeAppliances ctaClickAppliance = null;
            // ctaClickAppliance stays null when the card lacks a PNC or serial number or when no
            // appliance matches, and the router receives it as it is.
            if (!TextUtils.isEmpty(activityCard.getPnc()) && !TextUtils.isEmpty(activityCard.getSerialNo())) {
                for (AllTypeAppliances appliances : onBoardedApplianceList) {
                    if (appliances.getMachineSrNo().equalsIgnoreCase(activityCard.getSerialNo())
                        && appliances.getPnc().equalsIgnoreCase(activityCard.getPnc())) {
                        ctaClickAppliance = appliances;
                        break;
                    }
                }
            }
            TaskManagerRouter.handleTaskManagerClick(getActivity(), activityCard.getUrl(), ctaClickAppliance, onBoardedApplianceList);

        } else if (activityCard.getCommand().equalsIgnoreCase("ota_command") && URLUtil.isValidUrl(activityCard.getUrl())) {
            Log.d("HomeFragment", "TaskManager OTA Connectivity Guide Opening");
            Intent intent = new Intent(getActivity(), ConnectivityGuideWebViewActivity.class);
            intent.putExtra("url", activityCard.getUrl());
            startActivity(intent);
        } else if (URLUtil.isValidUrl(activityCard.getUrl())) {
            Log.d("HomeFragment", "TaskManager Opening url in browser");
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Tools.withAppTrackingTag(activityCard.getUrl()))));
        }
    }

    /**
     * Opens remote controls only when the appliance reports CONNECTED and its OTA status is not 7.
     * The OTA case only logs and returns, while a disconnected appliance gets an alert dialog.
     */
    private void launchRemoteControls(AllTypeAppliances ctaClickAppliance) {
        if (EcpUtils.Instance(getActivity()).getApplianceConnectivityStatus(ctaClickAppliance.getMachineSrNo())
            .equalsIgnoreCase("CONNECTED")) {
            Log.d("HomeFragment Activity Cta Click " , ctaClickAppliance.getDisplayAs() + " Appliance is Connected");
            if(EcpUtils.Instance(getActivity()).getApplianceOTAStatus(ctaClickAppliance.getMachineSrNo())
                .equalsIgnoreCase("7")) {
                Log.d("OTA Update in progress",
                      "Cannot navigate to Overview");
                return;
            }
            ActivityCardCtaClickRouter.launchRemoteControls(getActivity(), ctaClickAppliance);
        } else {
            Log.d("HomeFragment Activity Cta Click " , ctaClickAppliance.getDisplayAs() + " Appliance is not Connected");
            ApplicationUtils.showAlertDialog(getActivity(), getResources().getString(R.string.alert_title), getResources().getString(R.string.weather_cta_not_connected_alert));
        }
    }


}
