/*
 * Builds a screen that pairs a weather banner with a scrolling list of upcoming notifications and
 * suggestion cards for the user's onboarded appliances. Cards come from static lists in EcpUtils,
 * from JSON store collections of weather suggestions and task-manager tasks, and from EventBus
 * events. Each list change goes through getAdapterList, which wraps the upcoming and suggested
 * lists with headers or blank placeholders before passing them to ActivityCardAdapter. onCreate
 * builds the views and a placeholder adapter, onStart clears and refills the lists and registers
 * for events, and onStop unregisters. Card button clicks come back through the adapter's
 * ItemListener and are routed to remote controls, a task-manager router, a web view or the
 * browser.
 */
package com.ixretra.life.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixretra.life.app.appConstants.Constants;
import com.ixretra.life.app.utils.Tools;
import com.ixretra.life.app.adapters.ActivityCardAdapter;
import com.ixretra.life.app.base.BaseActivity;
import com.ixretra.life.app.connectivityguide.ConnectivityGuideWebViewActivity;
import com.ixretra.life.app.landing.LandingActivity;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.data.analytics.Analytics;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.core.ResultConsumer;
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
import com.ixretra.life.domain.usecase.JSONStore.SaveWeatherSuggestionJSONStoreData;
import com.ixretra.life.domain.usecase.user.GetDeltaProfile;
import com.ixretra.life.domain.usecase.user.GetLocalProfile;
import com.ixretra.life.domain.usecase.user.WeatherAdvisor;
import com.ixretra.life.domain.usecase.user.WeatherSuggestion;
import com.ixretra.life.domain.utils.ApplicationUtils;
import com.ixretra.life.domain.utils.EcpNotificationEvent;
import com.ixretra.life.domain.utils.EcpUpcomingNotificationEvent;
import com.ixretra.life.domain.utils.OTASuggestionEvent;
import com.ixretra.life.domain.utils.StateSuggestionNotificationEvent;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.worklight.jsonstore.database.SearchFieldType;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MaintenanceActivity extends BaseActivity implements ActivityCardAdapter.ItemListener{


    private Toolbar toolbar;


    private RecyclerView recyclerViewSuggested;
    /**
     * Created in initViews on both branches, before onStart registers for events, so the event
     * handlers normally take the setCardList path. The JSON store callbacks replace it with a new
     * instance instead of refilling it.
     */
    private ActivityCardAdapter adapterSuggested;

    /**
     * Weather banner, with a shimmer placeholder that runs until cached or fetched weather is
     * shown.
     */
    private RelativeLayout bannerLayout;
    private ShimmerFrameLayout shimmerFrameLayout;
    private TextView tvPhrase, tvTemparature, tvAirQuality;


    /**
     * Explore card shown in place of the weather banner when no weather can be displayed; for
     * guest users its text, image and button are switched to a sign-up prompt.
     */
    private ConstraintLayout cardBannerLayout;
    private TextView tvExploreCardTitle, tvExploreCardDesc;
    private ImageView ivExploreCard;
    private Button btnLearnMore;

    /**
     * Each JSON store read first runs this with its own collection name and search fields, and
     * only reads the data from its success callback.
     */
    @Inject
    InitializeJSONStore initializeJSONStore;

    @Inject
    GetTaskManagerJSONStoreData getTaskManagerJSONStoreData;

    @Inject
    GetWeatherSuggestionJSONStoreData getWeatherSuggestionFromJSONStore;

    @Inject
    SaveWeatherSuggestionJSONStoreData saveWeatherSuggestionData;

    /**
     * Copy of EcpUtils.globalUpcomingActivityList, rebuilt from that static list rather than from
     * event payloads.
     */
    private ArrayList<ActivityCard> upcomingNotificationList = new ArrayList<>();
    /**
     * Everything shown under the suggested header, in the order cards were appended: static
     * EcpUtils cards first in onStart, then weather and task cards as their JSON store callbacks
     * run.
     */
    private ArrayList<ActivityCard> suggestedMessageList = new ArrayList<>();
    /**
     * Weather and task cards are also kept in these two lists so the state and OTA handlers can
     * clear suggestedMessageList, rebuild it from the static EcpUtils lists and append these cards
     * again.
     */
    private ArrayList<ActivityCard> weatherAdvisorList = new ArrayList<>();
    private ArrayList<ActivityCard> taskManagerList = new ArrayList<>();
    /**
     * Read from the launching intent's "hasAppliances" extra; false when the extra is absent,
     * which skips all weather handling.
     */
    private boolean hasAppliances = false;

    /**
     * Read from SharedPreferences in initViews only when hasAppliances is true; latitude and
     * longitude become the weather advisor request body.
     */
    String latitude, longitude,temperature,phrase,airQualityCategory;

    @Inject
    WeatherAdvisor weatherAdvisor;
    @Inject
    WeatherSuggestion mWeatherSuggestion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dependencies are injected before initViews runs, because initViews may call
        // callWeatherAdvisor, which uses the injected weatherAdvisor.
        super.onCreate(savedInstanceState);
        ((Application) getApplication()).getAppComponent().inject(this);
        setContentView(R.layout.activity_maintenance);
        //initialize recyclerview suggested message list
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends a screen event on each resume, so returning to this screen counts again.
        Analytics.getInstance().trackGoogleAnalyticsScreenEvent(MaintenanceActivity.this,"ACTIVITY",MaintenanceActivity.class.getSimpleName());
    }

    /**
     * Always yields a list that starts with the upcoming header and contains the suggested header.
     * An empty or null list is replaced by one blank card of the matching type. Example: no
     * upcoming cards and two suggestions give five rows: upcoming header, no-upcoming blank,
     * suggested header, then the two suggestions.
     */
    private ArrayList<ActivityCard> getAdapterList(List<ActivityCard> upcomingNotificationList,
                                                   List<ActivityCard> suggestedMessageList) {
        ArrayList<ActivityCard> cardList = new ArrayList<>();
        ActivityCard card = new ActivityCard();
        card.setViewType(Constants.VIEW_TYPE_UPCOMING_HEADER);
        cardList.add(card);
        if (upcomingNotificationList != null && !upcomingNotificationList.isEmpty()) {
            cardList.addAll(upcomingNotificationList);
        } else {
            ActivityCard cardBlank = new ActivityCard();
            cardBlank.setViewType(Constants.VIEW_TYPE_NO_UPCOMING_NOTIFICATION);
            cardList.add(cardBlank);
        }
        ActivityCard suggestedBanner = new ActivityCard();
        suggestedBanner.setViewType(Constants.VIEW_TYPE_SUGGESTED_HEADER);
        cardList.add(suggestedBanner);
        if (suggestedMessageList != null && !suggestedMessageList.isEmpty()) {
            cardList.addAll(suggestedMessageList);
        } else {
            ActivityCard cardBlank = new ActivityCard();
            cardBlank.setViewType(Constants.VIEW_TYPE_NO_SUGGESTED_MESSAGE);
            cardList.add(cardBlank);
        }
        return cardList;
    }

    /**
     * Binds the views and picks the banner state. Users with appliances get cached weather, a
     * fresh weather request or the explore card; others always get the explore card. Both paths
     * install the adapter with the empty placeholder list.
     */
    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.toolbar_layout);
        Typeface typeface = ResourcesCompat.getFont(this, R.font.electroluxsans_semibold);
        collapsingToolbar.setCollapsedTitleTypeface(typeface);
        collapsingToolbar.setExpandedTitleTypeface(typeface);

        bannerLayout = (RelativeLayout) findViewById(R.id.banner_layout);
        shimmerFrameLayout = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);
        tvPhrase = findViewById(R.id.tv_Phrase);
        tvTemparature = findViewById(R.id.tv_Temparature);
        tvAirQuality = findViewById(R.id.tv_airQuality);


        cardBannerLayout = findViewById(R.id.card_banner);
        tvExploreCardTitle = findViewById(R.id.tv_title);
        tvExploreCardDesc = findViewById(R.id.tv_desc);
        ivExploreCard = findViewById(R.id.iv_chapter);
        btnLearnMore = findViewById(R.id.button);

        // Guests are sent to LandingActivity with CLEAR_TOP so an existing instance of it is
        // reused. Signed-in users are tracked and then sent to the website.
        btnLearnMore.setOnClickListener(v -> {
            // show login / sign up screen for guest mode end user
            if (LandingActivity.isGuestMode) {
                Intent signupIntent = new Intent(this, LandingActivity.class);
                signupIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(signupIntent);
            } else {
                Analytics.getInstance().trackGoogleAnalyticsEvent(MaintenanceActivity.this, "Activities", "Activities_Card_General", "Learn More");
                btnLearnMoreClick();
            }
        });

        recyclerViewSuggested = findViewById(R.id.recyclerView_suggested);
        recyclerViewSuggested.setHasFixedSize(true);
        LinearLayoutManager layoutManagerSuggested = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerViewSuggested.setLayoutManager(layoutManagerSuggested);

        hasAppliances = getIntent().getBooleanExtra("hasAppliances", false);
        if (hasAppliances) {
            // Reads the coordinates and the weather strings stored under these keys; a missing key
            // gives null.
            SharedPreferences sharedPreferences = getSharedPreferences("SharedPreferences", MODE_PRIVATE);
            latitude = sharedPreferences.getString("latitude", null);
            longitude = sharedPreferences.getString("longitude", null);
            temperature = sharedPreferences.getString("temperature", null);
            phrase = sharedPreferences.getString("phrase", null);
            airQualityCategory = sharedPreferences.getString("airQualityCategory", null);

            // Runs only when all three cached weather strings are empty or null. If any one of
            // them is present, the cached branch below is used instead.
            if (TextUtils.isEmpty(temperature) && TextUtils.isEmpty(phrase) && TextUtils.isEmpty(airQualityCategory)){
                // A request is made only when both coordinates are non-empty and neither is the
                // literal "unknown". Otherwise the explore card takes the banner's place and no
                // request is sent.
                if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude) && latitude != JSONObject.NULL && longitude != JSONObject.NULL && !longitude.equals("unknown") && !latitude.equals("unknown")){
                    bannerLayout.setVisibility(View.VISIBLE);
                    cardBannerLayout.setVisibility(View.GONE);
                    callWeatherAdvisor();
                } else {
                    bannerLayout.setVisibility(View.GONE);
                    cardBannerLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // Cached values are shown directly without a request. The shimmer is stopped and
                // hidden because nothing is loading.
                tvTemparature.setText(temperature+"°C");
                tvPhrase.setText(phrase);
                tvAirQuality.setText(getResources().getString(R.string.air_quality)+airQualityCategory);
                shimmerFrameLayout.stopShimmerAnimation();
                shimmerFrameLayout.setVisibility(View.GONE);
                cardBannerLayout.setVisibility(View.GONE);
            }
            // With two null lists, getAdapterList gives four rows: each header followed by its
            // blank placeholder card.
            adapterSuggested = new ActivityCardAdapter(this, getAdapterList(null, null), this);
            recyclerViewSuggested.setAdapter(adapterSuggested);
            recyclerViewSuggested.setVisibility(View.VISIBLE);

        } else{
            bannerLayout.setVisibility(View.GONE);
            cardBannerLayout.setVisibility(View.VISIBLE);

            adapterSuggested = new ActivityCardAdapter(this, getAdapterList(null, null),this);
            recyclerViewSuggested.setAdapter(adapterSuggested);
            recyclerViewSuggested.setVisibility(View.VISIBLE);

            // show guest mode heading & banners for end user
            if (LandingActivity.isGuestMode) {
                // Guest mode rewrites the explore card as a sign-up card; its button listener
                // checks the same flag and opens LandingActivity.
                tvExploreCardTitle.setText(getString(R.string.guest_mode_card_title));
                tvExploreCardDesc.setText(getString(R.string.guest_mode_card_desc));
                Glide.with(getApplicationContext())
                        .load(R.drawable.ic_sign_up)
                        .into(ivExploreCard);
                btnLearnMore.setText(getString(R.string.guest_mode_btn_sign_up));
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Guests keep the placeholder list from initViews. For others, all four lists are cleared
        // on each start so that refilling them from the static lists and the JSON store does not
        // duplicate cards from a previous visit.
        if (!LandingActivity.isGuestMode) {
            suggestedMessageList.clear();
            upcomingNotificationList.clear();
            weatherAdvisorList.clear();
            taskManagerList.clear();

            // Computed once and shared by both JSON store loads, which match store entries against
            // these appliances.
            List<AllTypeAppliances> onBoardedAppliances = getAllTypeAppliances();
            // Static EcpUtils cards are added synchronously here. The weather and task cards are
            // appended later, when their JSON store callbacks run.
            setEcpNotificationList();
            getWeatherSuggestion(onBoardedAppliances);
            getTaskManagerFromJSONStore(onBoardedAppliances);
        }

        // The guard keeps the subscriber from being registered twice, which EventBus would reject
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Events are received only between onStart and onStop. Cards missed while stopped are picked
     * up again because onStart rebuilds from the static EcpUtils lists.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Redirects user to the company web site.
     *
     * */
    private void btnLearnMoreClick() {
        SharedPreferences settings = getSharedPreferences("SharedPreferences", MODE_PRIVATE);
        settings.getString("RegionCode", "");

        Uri uri = Uri.parse("https://www.appliance-maker.example/?utm_source=app");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK lets the viewer for the link start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Appends the single card carried by the event. Unlike the state and OTA handlers, it keeps
     * the existing suggested cards and does not re-read the static lists.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onNotificationReceived(EcpNotificationEvent ecpNotificationEvent) {
        if (ecpNotificationEvent != null) {
            suggestedMessageList.add(ecpNotificationEvent.getCard());
            recyclerViewSuggested.setVisibility(View.VISIBLE);

            // An existing adapter is refilled in place. The else branch only covers a missing
            // adapter. setAdapter and notifyDataSetChanged then run in both cases so the list
            // redraws.
            if (adapterSuggested != null) {
                adapterSuggested.setCardList(getAdapterList(upcomingNotificationList, suggestedMessageList));
            } else {
                adapterSuggested = new ActivityCardAdapter(this, getAdapterList(upcomingNotificationList, suggestedMessageList), this);
            }

            recyclerViewSuggested.setAdapter(adapterSuggested);
            adapterSuggested.notifyDataSetChanged();
        }
    }

    /**
     * The event's content is not read; the refresh always copies the current static upcoming list.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onUpcomingNotificationReceived(EcpUpcomingNotificationEvent ecpUpcomingNotificationEvent) {
        if (ecpUpcomingNotificationEvent != null) {
            updateUpcomingEvent();
        }
    }

    /**
     * Rebuilds the suggested list in a fixed order: OTA cards, then EcpUtils activity cards, then
     * state suggestions, then the kept weather cards, then the kept task cards. For example, one
     * OTA card, no activity or state cards and two weather cards give three suggested rows.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onStateSuggestionReceived(StateSuggestionNotificationEvent ecpStateSuggestionEvent) {
        if (ecpStateSuggestionEvent != null) {
            Log.d("MaintenanceActivity", "onStateSuggestionReceived received");
            suggestedMessageList.clear();
            if (EcpUtils.globalOTAActivityCardList != null && !EcpUtils.globalOTAActivityCardList.isEmpty()) {
                suggestedMessageList.addAll(EcpUtils.globalOTAActivityCardList);
            }
            // When both lists are empty, the addAll calls would add nothing, so this check does
            // not change the result.
            if (!EcpUtils.globalActivityList.isEmpty() || !EcpUtils.globalStateSuggestionActivityList.isEmpty()) {
                suggestedMessageList.addAll(EcpUtils.globalActivityList);
                suggestedMessageList.addAll(EcpUtils.globalStateSuggestionActivityList);
            }
            suggestedMessageList.addAll(weatherAdvisorList);
            suggestedMessageList.addAll(taskManagerList);
            recyclerViewSuggested.setVisibility(View.VISIBLE);

            if (adapterSuggested != null) {
                adapterSuggested.setCardList(getAdapterList(upcomingNotificationList, suggestedMessageList));
            } else {
                adapterSuggested = new ActivityCardAdapter(this, getAdapterList(upcomingNotificationList, suggestedMessageList), this);
            }

            recyclerViewSuggested.setAdapter(adapterSuggested);
            adapterSuggested.notifyDataSetChanged();
        }
    }


    /**
     * Uses the same rebuild as onStateSuggestionReceived, so an OTA event and a state event leave
     * identical suggested lists.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onOtaSuggestionNotificationReceived(OTASuggestionEvent otaSuggestionEvent) {
        if (otaSuggestionEvent != null) {
            Log.d("MaintenanceActivity", "onOtaSuggestionNotificationReceived received");
            suggestedMessageList.clear();
            if (EcpUtils.globalOTAActivityCardList != null && !EcpUtils.globalOTAActivityCardList.isEmpty()) {
                suggestedMessageList.addAll(EcpUtils.globalOTAActivityCardList);
            }
            if (!EcpUtils.globalActivityList.isEmpty() || !EcpUtils.globalStateSuggestionActivityList.isEmpty()) {
                suggestedMessageList.addAll(EcpUtils.globalActivityList);
                suggestedMessageList.addAll(EcpUtils.globalStateSuggestionActivityList);
            }
            suggestedMessageList.addAll(weatherAdvisorList);
            suggestedMessageList.addAll(taskManagerList);
            recyclerViewSuggested.setVisibility(View.VISIBLE);

            if (adapterSuggested != null) {
                adapterSuggested.setCardList(getAdapterList(upcomingNotificationList, suggestedMessageList));
            } else {
                adapterSuggested = new ActivityCardAdapter(this, getAdapterList(upcomingNotificationList, suggestedMessageList), this);
            }

            recyclerViewSuggested.setAdapter(adapterSuggested);
            adapterSuggested.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the upcoming cards with the static list and leaves the suggested cards untouched.
     */
    private void updateUpcomingEvent() {
        upcomingNotificationList.clear();
        upcomingNotificationList.addAll(EcpUtils.globalUpcomingActivityList);
        recyclerViewSuggested.setVisibility(View.VISIBLE);

        if (adapterSuggested != null) {
            adapterSuggested.setCardList(getAdapterList(upcomingNotificationList, suggestedMessageList));
        } else {
            adapterSuggested = new ActivityCardAdapter(this, getAdapterList(upcomingNotificationList, suggestedMessageList),this);
        }

        recyclerViewSuggested.setAdapter(adapterSuggested);
        adapterSuggested.notifyDataSetChanged();
    }

    /**
     * Expects the lists to have just been cleared by onStart, since it only appends. When the OTA,
     * activity, state-suggestion and upcoming lists are all empty, the adapter is not touched and
     * keeps the list it already shows.
     */
    private void setEcpNotificationList() {
        boolean hasOtaCards = EcpUtils.globalOTAActivityCardList != null && !EcpUtils.globalOTAActivityCardList.isEmpty();
        if (hasOtaCards) {
            suggestedMessageList.addAll(EcpUtils.globalOTAActivityCardList);
        }
        // The adapter is refreshed when the OTA list or one of these three lists has cards.
        if (hasOtaCards || !EcpUtils.globalActivityList.isEmpty() || !EcpUtils.globalStateSuggestionActivityList.isEmpty() || !EcpUtils.globalUpcomingActivityList.isEmpty()) {
            suggestedMessageList.addAll(EcpUtils.globalActivityList);
            suggestedMessageList.addAll(EcpUtils.globalStateSuggestionActivityList);

            // The upcoming cards are copied here as well, so one pass fills both sections from the
            // static lists.
            upcomingNotificationList.addAll(EcpUtils.globalUpcomingActivityList);
            recyclerViewSuggested.setVisibility(View.VISIBLE);

            if (adapterSuggested != null) {
                adapterSuggested.setCardList(getAdapterList(upcomingNotificationList, suggestedMessageList));
            } else {
                adapterSuggested = new ActivityCardAdapter(this, getAdapterList(upcomingNotificationList, suggestedMessageList), this);
            }

            recyclerViewSuggested.setAdapter(adapterSuggested);
            adapterSuggested.notifyDataSetChanged();
        }
    }

    /**
     * Opens the task-manager collection with two string search fields, then reads the
     * "taskManagerData" entry. Matching tasks are turned into cards and the adapter is rebuilt. A
     * failure at either step is only logged, and the list keeps whatever it showed.
     */
    private void getTaskManagerFromJSONStore(List<AllTypeAppliances> onBoardedAppliances) {
        Log.d("MaintenanceActivity", ":getTaskManagerFromJSONStore Called");
        final HashMap<String, SearchFieldType> taskManagerCollection = new HashMap<>();
        taskManagerCollection.put("taskManagerData", SearchFieldType.STRING);
        taskManagerCollection.put("data", SearchFieldType.STRING);
        initializeJSONStore
                .create(InitializeJSONStore
                        .Input
                        .initialize(this,
                                taskManagerCollection, "taskManagerCollection"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<Boolean>() {
                    @Override
                    protected void succeed(Boolean isSuccess) throws JSONException {
                        Log.d("MaintenanceActivity", ":InitializeJSONStore Success");
                        getTaskManagerJSONStoreData.create(GetTaskManagerJSONStoreData
                                .Input
                                .init(MaintenanceActivity.this,
                                        "taskManagerData",
                                        "taskManagerCollection")
                        )
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ResultConsumer<TaskMangerResponse>() {
                                    @Override
                                    protected void succeed(TaskMangerResponse taskMangerResponse) throws JSONException {
                                        Log.d("MaintenanceActivity", ":Fetch Task manager Success");
                                        // A null response or null task list adds no cards and
                                        // leaves the adapter as it is.
                                        if (taskMangerResponse != null && taskMangerResponse.getTasks() != null) {
                                            Log.d("MaintenanceActivity", ":Task manager list not null");
                                            addTaskListToActivityCardList(taskMangerResponse, onBoardedAppliances);

                                            // Both callbacks are delivered on the main thread
                                            // through observeOn, so this block runs at once. A new
                                            // adapter is built each time instead of refilling the
                                            // existing one.
                                            runOnUiThread(() -> {
                                                recyclerViewSuggested.setVisibility(View.VISIBLE);

                                                adapterSuggested = new ActivityCardAdapter(MaintenanceActivity.this, getAdapterList(upcomingNotificationList, suggestedMessageList), MaintenanceActivity.this);
                                                recyclerViewSuggested.setAdapter(adapterSuggested);
                                                adapterSuggested.notifyDataSetChanged();

                                            });
                                        } else {
                                            Log.d("MaintenanceActivity", ":TaskManager Response null Success");
                                        }
                                    }

                                    @Override
                                    protected void fail(Result.Error error) {
                                        Log.d("MaintenanceActivity", ":TaskManager Response null Failure");
                                    }
                                });
                    }

                    @Override
                    protected void fail(Result.Error error) {
                        Log.d("Fetch MaintenanceActivity", ":InitializeJSONStore failed");


                    }
                });
    }

    /**
     * Each accepted task becomes one suggested-message card with command "task_manager" and the
     * task's CTA action as its URL. The card goes into both suggestedMessageList and
     * taskManagerList.
     */
    private void addTaskListToActivityCardList(TaskMangerResponse taskMangerResponse, List<AllTypeAppliances> onBoardedAppliances) {
        for (Task task : taskMangerResponse.getTasks()) {
            // A task missing its title, description or CTA label produces no card.
            if (!TextUtils.isEmpty(task.getTitle()) && !TextUtils.isEmpty(task.getDescription()) && !TextUtils.isEmpty(task.getCtaLabel())) {
                // Both PNC and serial number are needed for an appliance-specific card. If either
                // one is empty, the task falls to the generic branch below.
                if (!TextUtils.isEmpty(task.getPnc()) && !TextUtils.isEmpty(task.getSrNo())) {

                    Log.d("MaintenanceActivity", ":Task manager list pnc and srno not null");
                    for (AllTypeAppliances onBoardedAppliance: onBoardedAppliances) {
                        if (!TextUtils.isEmpty(onBoardedAppliance.getPnc()) && !TextUtils.isEmpty(onBoardedAppliance.getMachineSrNo())) {
                            // PNC and serial are compared without regard to case. The break stops
                            // at the first matching appliance, so each task yields at most one
                            // card, and a task with no matching appliance is dropped.
                            if (onBoardedAppliance.getPnc().equalsIgnoreCase(task.getPnc()) && onBoardedAppliance.getMachineSrNo().equalsIgnoreCase(task.getSrNo())) {
                                Log.d("MaintenanceActivity", ":Task manager pnc and srno matches with OnBoarding list");
                                ActivityCard activityCard = new ActivityCard();
                                activityCard.setSerialNo(task.getSrNo());
                                activityCard.setPnc(task.getPnc());
                                activityCard.setSdi(onBoardedAppliance.getSdi());
                                // The greedy pattern removes everything up to and including the
                                // last underscore of the display name. Example: display name
                                // "Kitchen_Oven", PNC "123" and title "Clean filter" give
                                // "Oven_123 Clean filter". A name without an underscore is kept
                                // whole.
                                activityCard.setTitle(onBoardedAppliance.getDisplayAs().replaceAll(".*_", "")+"_"+task.getPnc()+" "+task.getTitle());
                                activityCard.setDescription(task.getDescription());
                                activityCard.setViewType(Constants.VIEW_TYPE_SUGGESTED_MESSAGE);
                                activityCard.setSuggestionCta(task.getCtaLabel());
                                activityCard.setCommand("task_manager");
                                activityCard.setUrl(task.getCtaAction());
                                suggestedMessageList.add(activityCard);
                                taskManagerList.add(activityCard);
                                break;
                            }
                        }
                    }

                } else {
                    Log.d("MaintenanceActivity", ":Task manager list pnc and srno null");
                    // Generic cards carry no PNC, serial or SDI, so onTaskManagerCtaButtonClick
                    // passes a null appliance for them.
                    ActivityCard activityCard = new ActivityCard();
                    activityCard.setTitle(task.getTitle());
                    activityCard.setDescription(task.getDescription());
                    activityCard.setViewType(Constants.VIEW_TYPE_SUGGESTED_MESSAGE);
                    activityCard.setSuggestionCta(task.getCtaLabel());
                    activityCard.setCommand("task_manager");
                    activityCard.setUrl(task.getCtaAction());
                    suggestedMessageList.add(activityCard);
                    taskManagerList.add(activityCard);
                }
            }
        }
    }

    private void getWeatherSuggestion (List<AllTypeAppliances> onBoardedAppliances) {
        // Weather suggestions are loaded only when at least one onboarded appliance exists, since
        // each suggestion needs a PNC match to become a card.
        if (onBoardedAppliances.size() > 0){
            getWeatherSuggestionFromJSONStore(onBoardedAppliances);

        }
    }

    /**
     * Merges appliances from the local profile and the delta profile. Local ones are kept only
     * when their status equals "onBoarded", compared with case. Delta ones are kept when their
     * status is "onBoarded" or null.
     */
    private List<AllTypeAppliances> getAllTypeAppliances() {
        List<AllTypeAppliances> onBoardedAppliances = new ArrayList<>();

        UserModel un = GetLocalProfile.Instance().getUser();
        if (un != null) {
            List<AllTypeAppliances> applianceModels = un.getRegisteredAppliances();

            if (applianceModels != null && applianceModels.size() > 0) {
                for (int onBoarded = 0; onBoarded < applianceModels.size(); onBoarded++) {
                    if(applianceModels.get(onBoarded).getOnBoardStatus() != null &&
                            applianceModels.get(onBoarded).getOnBoardStatus().equals("onBoarded")) {
                        onBoardedAppliances.add(applianceModels.get(onBoarded));
                    }
                }
            }
        }

        // Delta appliances are appended after the local ones, so local appliances come first when
        // a match loop breaks on its first hit.
        DeltaModel deltaModel = GetDeltaProfile.Instance().getUser();

        if (deltaModel != null) {
            List<AllTypeAppliances> deltaApplianceModels = deltaModel.getRegisteredAppliances();
            if (deltaApplianceModels != null && deltaApplianceModels.size() > 0) {
                for (int deltaOnboarded = 0; deltaOnboarded < deltaApplianceModels.size(); deltaOnboarded++) {
                    if (deltaApplianceModels.get(deltaOnboarded).getOnBoardStatus() != null) {
                        if (deltaApplianceModels.get(deltaOnboarded).getOnBoardStatus().equals("onBoarded")) {
                            onBoardedAppliances.add(deltaApplianceModels.get(deltaOnboarded));
                        }
                    } else {
                        // appliances without an onboarding status are always included
                        onBoardedAppliances.add(deltaApplianceModels.get(deltaOnboarded));
                    }
                }
            }
        }
        return onBoardedAppliances;
    }

    /**
     * Follows the same two-step pattern as the task-manager load, with the
     * "weatherSuggestionCollection" collection and the "weatherSuggestionData" entry. Each matched
     * suggestion becomes a card in both suggestedMessageList and weatherAdvisorList.
     */
    private void getWeatherSuggestionFromJSONStore(List<AllTypeAppliances> onBoardedAppliances) {
        final HashMap<String, SearchFieldType> weatherSuggestionCollection = new HashMap<>();
        weatherSuggestionCollection.put("weatherSuggestionData", SearchFieldType.STRING);
        weatherSuggestionCollection.put("data", SearchFieldType.STRING);
        initializeJSONStore
                .create(InitializeJSONStore
                        .Input
                        .initialize(this,
                                weatherSuggestionCollection, "weatherSuggestionCollection"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<Boolean>() {
                    @Override
                    protected void succeed(Boolean isSuccess) throws JSONException {
                        Log.d("MaintenanceActivity", ":InitializeJSONStore Success");
                        getWeatherSuggestionFromJSONStore.create(GetWeatherSuggestionJSONStoreData
                                .Input
                                .init(MaintenanceActivity.this,
                                        "weatherSuggestionData",
                                        "weatherSuggestionCollection")
                        )
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ResultConsumer<WeatherSuggestionResponse>() {
                                    @Override
                                    protected void succeed(WeatherSuggestionResponse weatherSuggestionResponse) throws JSONException {
                                        Log.d("MaintenanceActivity", ":Fetch Weather Suggestion Success");
                                        if (weatherSuggestionResponse != null && weatherSuggestionResponse.getData() != null) {
                                            Log.d("MaintenanceActivity", ":Weather Suggestion Success currentTime is less than TTL");
                                            for(WeatherSuggestionDataResponse weatherSuggestionDataResponse : weatherSuggestionResponse.getData()) {

                                                // Looks for the first appliance with a non-empty PNC
                                                // that matches the suggestion's PNC, ignoring case.
                                                for (int loopOnBoardedAppliances = 0; loopOnBoardedAppliances < onBoardedAppliances.size(); loopOnBoardedAppliances++) {
                                                    if (!TextUtils.isEmpty(onBoardedAppliances.get(loopOnBoardedAppliances).getPnc())) {
                                                        if (onBoardedAppliances.get(loopOnBoardedAppliances).getPnc().equalsIgnoreCase(weatherSuggestionDataResponse.getPnc())) {
                                                            // A card is made only when the suggestion has both a
                                                            // description and a CTA. The break below runs on a
                                                            // PNC match either way, so later appliances with the
                                                            // same PNC are never considered.
                                                            if (!TextUtils.isEmpty(weatherSuggestionDataResponse.getDescription()) && !TextUtils.isEmpty(weatherSuggestionDataResponse.getSuggestioncta())) {
                                                                ActivityCard activityCard = new ActivityCard();
                                                                activityCard.setSerialNo(onBoardedAppliances.get(loopOnBoardedAppliances).getMachineSrNo());
                                                                activityCard.setPnc(weatherSuggestionDataResponse.getPnc());
                                                                activityCard.setSdi(onBoardedAppliances.get(loopOnBoardedAppliances).getSdi());
                                                                // The title comes from the weather_advisor string
                                                                // resource, with the appliance's display name as its
                                                                // format argument.
                                                                activityCard.setTitle(getString(R.string.weather_advisor, onBoardedAppliances.get(loopOnBoardedAppliances).getDisplayAs()));
                                                                activityCard.setDescription(weatherSuggestionDataResponse.getDescription());
                                                                activityCard.setViewType(Constants.VIEW_TYPE_SUGGESTED_MESSAGE);
                                                                activityCard.setSuggestionCta(weatherSuggestionDataResponse.getSuggestioncta());
                                                                // The suggestion's command is what
                                                                // onItemCtaButtonClick switches on when the card's
                                                                // button is pressed.
                                                                activityCard.setCommand(weatherSuggestionDataResponse.getCommand());
                                                                suggestedMessageList.add(activityCard);
                                                                weatherAdvisorList.add(activityCard);
                                                            }
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                            // Runs at once on the main thread, as in the
                                            // task-manager callback, and installs a new adapter
                                            // built from the current lists.
                                            runOnUiThread(() -> {
                                                recyclerViewSuggested.setVisibility(View.VISIBLE);

                                                adapterSuggested = new ActivityCardAdapter(MaintenanceActivity.this, getAdapterList(upcomingNotificationList, suggestedMessageList), MaintenanceActivity.this);
                                                recyclerViewSuggested.setAdapter(adapterSuggested);
                                                adapterSuggested.notifyDataSetChanged();

                                            });
                                        } else {
                                            Log.d("MaintenanceActivity", ":Weather Suggestion Response null Success");
                                        }
                                    }

                                    @Override
                                    protected void fail(Result.Error error) {
                                        Log.d("MaintenanceActivity", ":Weather Suggestion Response null Failure");
                                    }
                                });
                    }

                    @Override
                    protected void fail(Result.Error error) {
                        Log.d("Fetch MaintenanceActivity", ":InitializeJSONStore failed");
                    }
                });
    }

    /**
     * Called only from initViews, when coordinates are known and no weather is cached. It sends
     * both coordinates as JSON string fields and fills or hides the banner with the reply.
     */
    private void callWeatherAdvisor(){
        JSONObject weatherAdvisorJson = new JSONObject();
        try {
            weatherAdvisorJson.put("longitude", longitude);
            weatherAdvisorJson.put("latitude", latitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("weatherAdvisorJson", weatherAdvisorJson+"");
        weatherAdvisor.create(weatherAdvisorJson).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<JSONObject>() {
                    @Override
                    protected void succeed(JSONObject result) throws JSONException {
                        Log.d("weatherAdvisor: ", result.toString());
                        // The shimmer is stopped as soon as any reply arrives, before its fields
                        // are checked.
                        shimmerFrameLayout.stopShimmerAnimation();
                        shimmerFrameLayout.setVisibility(View.GONE);
                        // getString throws JSONException when a key is absent. succeed declares
                        // that exception, so ResultConsumer decides how it is handled.
                        String temp = result.getString("temperature");
                        String temparature = result.getString("phrase");
                        String phrase = result.getString("airQualityCategory");

                        // Every value must be non-empty and must not be the literal "null", which
                        // is what getString returns for a JSON null. If any value fails this
                        // check, the explore card replaces the banner.
                        if (!temp.equals(null) && !temparature.equals(null) && !phrase.equals(null) && !temp.equals("null") && !temparature.equals("null") && !phrase.equals("null") && !temp.equals("") && !temparature.equals("") && !phrase.equals("")) {
                            tvTemparature.setText(temp+"°C");
                            tvPhrase.setText(temparature);
                            tvAirQuality.setText(getResources().getString(R.string.air_quality)+phrase);

                            Log.d("weathertemperature: ", temp);
                            Log.d("weathertemperature: ", temparature);
                            Log.d("weathertemperature: ", phrase);
                        } else {
                            bannerLayout.setVisibility(View.GONE);
                            cardBannerLayout.setVisibility(View.VISIBLE);
                        }

                    }

                    // On a failed request, the explore card replaces the banner, just as it does
                    // when the reply has no usable values.
                    @Override
                    protected void fail(Result.Error error) {
                        Log.d("weatherAdvisor Error: ", String.valueOf(error));
                        bannerLayout.setVisibility(View.GONE);
                        cardBannerLayout.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Only the three commands in the switch act. Any other command is ignored.
     */
    @Override
    public void onItemCtaButtonClick(final ActivityCard activityCardDetail, final int pos) {
        switch (activityCardDetail.getCommand()) {
            case "RC-FC-01":
            case "change_schedule":
            case "RC-FP-01":
                AllTypeAppliances ctaClickAppliance = null;
                List<AllTypeAppliances> allUserAppliances = getAllTypeAppliances();
                for (AllTypeAppliances allUserAppliance: allUserAppliances) {
                    // Finds the user's appliance whose serial number and PNC both match the card,
                    // ignoring case, and stops at the first match.
                    if (allUserAppliance.getMachineSrNo().equalsIgnoreCase(activityCardDetail.getSerialNo()) && allUserAppliance.getPnc().equalsIgnoreCase(activityCardDetail.getPnc())) {
                        ctaClickAppliance = allUserAppliance;
                        break;
                    }
                }

                // When no appliance matches, the click does nothing.
                if (ctaClickAppliance != null) {
                    launchRemoteControls(ctaClickAppliance);
                }
                break;

        }
    }

    private void launchRemoteControls(AllTypeAppliances ctaClickAppliance) {
        // Remote controls open only when the connectivity status for the appliance's serial number
        // is "CONNECTED", compared without case. Otherwise an alert is shown.
        if (EcpUtils.Instance(MaintenanceActivity.this).getApplianceConnectivityStatus(ctaClickAppliance.getMachineSrNo()).equalsIgnoreCase("CONNECTED")) {
            Log.d("MaintenanceActivity", ctaClickAppliance.getDisplayAs() + " Appliance is Connected");

            // When the OTA status string is "7", the method returns without navigating.
            if (EcpUtils.Instance(MaintenanceActivity.this).getApplianceOTAStatus(ctaClickAppliance.getMachineSrNo()).equalsIgnoreCase("7")) {
                Log.d("OTA Update in progress", "Cannot navigate to Overview");
                return;
            }
            ActivityCardCtaClickRouter.launchRemoteControls(MaintenanceActivity.this, ctaClickAppliance);
        } else {
            Log.d("MaintenanceActivity", ctaClickAppliance.getDisplayAs() + " Appliance is not Connected");
            ApplicationUtils.showAlertDialog(MaintenanceActivity.this, getResources().getString(R.string.alert_title), getResources().getString(R.string.weather_cta_not_connected_alert));
        }
    }
    @Override
    public void onTaskManagerCtaButtonClick(ActivityCard activityCardDetail) {
        if (activityCardDetail.getUrl().contains("app://")){
            AllTypeAppliances ctaClickAppliance = null;
            List<AllTypeAppliances> allUserAppliances = getAllTypeAppliances();
            // An appliance is looked up only for cards with both PNC and serial. Generic task
            // cards pass a null appliance along with the full appliance list.
            if (!TextUtils.isEmpty(activityCardDetail.getPnc()) && !TextUtils.isEmpty(activityCardDetail.getSerialNo())){
                for (AllTypeAppliances allUserAppliance: allUserAppliances) {
                    if (allUserAppliance.getMachineSrNo().equalsIgnoreCase(activityCardDetail.getSerialNo()) && allUserAppliance.getPnc().equalsIgnoreCase(activityCardDetail.getPnc())) {
                        ctaClickAppliance = allUserAppliance;
                        break;
                    }
                }
            }
            TaskManagerRouter.handleTaskManagerClick(MaintenanceActivity.this,activityCardDetail.getUrl(),ctaClickAppliance, allUserAppliances);
        } else if (activityCardDetail.getCommand().equalsIgnoreCase("ota_command") && URLUtil.isValidUrl(activityCardDetail.getUrl())) {
            // The connectivity guide receives the URL through its "url" extra.
            Log.d("MaintenanceActivity", "TaskManager OTA Connectivity Guide Opening");
            Intent connectivityGuideIntent = new Intent(MaintenanceActivity.this, ConnectivityGuideWebViewActivity.class);
            connectivityGuideIntent.putExtra("url",activityCardDetail.getUrl());
            startActivity(connectivityGuideIntent);
        } else if (URLUtil.isValidUrl(activityCardDetail.getUrl())) {
            Log.d("MaintenanceActivity", "TaskManager Opening url in browser");
            // The URL is passed through Tools.withAppTrackingTag before the browser opens it.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Tools.withAppTrackingTag(activityCardDetail.getUrl())));
            startActivity(browserIntent);
        }
    }

    /**
     * Only action_close finishes the screen. The method returns true for every item, so other
     * items are consumed without any action.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_close) {
            finish();
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu supplies the action_close item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_create_account, menu);
        return true;
    }
}
