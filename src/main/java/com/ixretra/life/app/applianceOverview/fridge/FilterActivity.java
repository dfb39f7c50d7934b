/*
 * Shows a fridge's filter screen: a promotion card and a learn-more link loaded from a content
 * service, plus a list of water, air and humidity filters whose status comes from the appliance's
 * parsed config. onCreate reads locale codes from shared preferences before any request is made.
 * It then binds views, builds the fixed three-item filter list and does the first config read.
 * Fridge state-change events received between onStart and onStop trigger a fresh config read.
 * Tapping reset on a list item stores its position and opens a dialog; the dialog callbacks send a
 * reset command for the stored filter and show a banner that hides itself after five seconds.
 */
package com.ixretra.life.app.applianceOverview.fridge;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixretra.life.app.Application;
import com.ixretra.life.app.WebViewActivity;
import com.ixretra.life.app.base.BaseActivity;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.data.model.talktous.CmsContentHubResponse;
import com.ixretra.life.data.model.talktous.Result;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.applianceParsing.FridgeConfigParsing;
import com.ixretra.life.domain.model.ConfigParsing.fridge.FridgeApplianceConfig;
import com.ixretra.life.domain.model.FridgeFilter;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.usecase.contenthub.FridgeContentUseCase;
import com.ixretra.life.domain.utils.ApplicationUtils;
import com.ixretra.life.domain.utils.DialogListener;
import com.ixretra.life.domain.utils.Events.Fridge.FridgeStateChangeUpdatedEvent;
import com.ixretra.life.domain.utils.ThreeButtonListener;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the adapter's item listener and as the listener for both dialog types, so every dialog
 * callback below shares resetFilterPosition.
 */
public class FilterActivity extends BaseActivity implements FilterAdapter.ItemListener, ThreeButtonListener, DialogListener {

    /**
     * Appended to the machine serial number to form the key passed to FridgeConfigParsing.
     */
    private static final String MODULE_PATH = "/HaclV4/CR1";
    private CardView cardView;
    private TextView tvtitle, tvDesc;
    private ImageView ivCard;
    private Button cardCtaButton;
    private TextView airFilterStatus, waterFilterStatus;
    private RecyclerView recyclerView;
    private FilterAdapter filterAdapter;
    private AllTypeAppliances appliance;
    /**
     * Stays empty until the promotion card loads; while it is empty the card button does nothing.
     */
    private String cardCtaUrl = "";
    private LinearLayout bannerLayout;
    private TextView tvBanner;
    private LinearLayout closeBannerBtn;
    private TextView tvLinkifyBannerText;
    /**
     * Kept so that a new banner or a dismissal can cancel the pending auto-dismiss of the previous
     * banner.
     */
    private Handler mBannerHandler;
    /**
     * Filled only by a successful learn-more response; goToLearnMore does nothing while it is
     * empty.
     */
    private String learnMoreUrl = "";
    /**
     * Set by resetFilter and read by the dialog callbacks; 0 means water, and any other value is
     * handled as air.
     */
    private int resetFilterPosition;
    private String languageCode;
    private String regionCode;
    private FridgeApplianceConfig currentAppliance;
    SharedPreferences mPrefs;
    /**
     * Holds the water, air and humidity filters at indices 0, 1 and 2. setData writes by these
     * indices, so the order in createFiltersList must stay as it is.
     */
    private ArrayList<FridgeFilter> filtersList = new ArrayList<>();
    @Inject FridgeContentUseCase fridgeContentUseCase;
    /**
     * Collects both content subscriptions so that onDestroy can cancel them.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        ((Application) getApplication()).getAppComponent().inject(this);
        // The cast assumes the launching intent carried an AllTypeAppliances under this key;
        // fetchData dereferences it.
        appliance =(AllTypeAppliances) getIntent().getSerializableExtra("applianceDetails");
        mPrefs =getSharedPreferences("SharedPreferences", MODE_PRIVATE);
        languageCode = mPrefs.getString("LangCode", "");
        regionCode = mPrefs.getString("RegionCode", "");
        // Region-qualified language codes are cut to their first part, so "en-GB" becomes "en".
        // The exception is "zh-TW", which stays whole when the region is "tw". A code without a
        // hyphen is unchanged, since split returns the whole string.
        if (!TextUtils.isEmpty(languageCode) && !(regionCode.equalsIgnoreCase("tw") && languageCode.equalsIgnoreCase("zh-TW"))) {
           String[] languageCodeArray =languageCode.split("-");
          languageCode =languageCodeArray[0];
        }
        // Region "il" is sent to the content service as "is".
        if ("il".equalsIgnoreCase(regionCode)){regionCode ="is";}
        // The locale codes must be final before this call, because initViews starts the promotion
        // card request with them.
        initViews();
        getFilterLearnMoreData();
    }

    private void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Filters");
        toolbar.setTitleTextAppearance(this, R.style.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow);
        toolbar.setNavigationOnClickListener(v -> finish());
        bannerLayout = findViewById(R.id.layout_banner);
        tvBanner = findViewById(R.id.banner_text);
        tvLinkifyBannerText = findViewById(R.id.banner_linkify_text);
        closeBannerBtn = findViewById(R.id.close_banner);
        closeBannerBtn.setOnClickListener(v -> {
            dismissBanner();
        });
        tvtitle = findViewById(R.id.tv_title);
        tvDesc = findViewById(R.id.tv_desc);
        cardCtaButton =findViewById(R.id.button);
        ivCard = findViewById(R.id.iv_chapter);
        cardView = findViewById(R.id.card_view);
        airFilterStatus = findViewById(R.id.tv_air_filter_status);
        waterFilterStatus = findViewById(R.id.tv_water_filter_status);
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        // The card views that this request fills are already bound above.
        getFilterPromotionCardData();
        // Runs only after recyclerView and the two status TextViews are bound, because it leads to
        // setData, which uses them.
        createFiltersList();
        cardCtaButton.setOnClickListener(v -> {
            if(!TextUtils.isEmpty(cardCtaUrl)) {
                Intent in = new Intent(FilterActivity.this, WebViewActivity.class);
                in.putExtra("url", cardCtaUrl);
                startActivity(in);
            }
        });
    }

    private void createFiltersList() {
        FridgeFilter filterItem = new FridgeFilter();
        filterItem.setFilterName(getString(R.string.water_filter_name));
        filtersList.add(filterItem);
        filterItem = new FridgeFilter();
        filterItem.setFilterName(getString(R.string.air_filter_name));
        filtersList.add(filterItem);
        filterItem = new FridgeFilter();
        filterItem.setFilterName(getString(R.string.humidity_filter_name));
        filtersList.add(filterItem);
        fetchData();
    }


    @Override
    public void onStart() {
        super.onStart();
        // The guard avoids the EventBus error raised when the same subscriber registers twice.
        // Registration lasts only from onStart to onStop, so state changes while stopped do not
        // refresh the list.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        // Disposing stops further onNext calls, so a late response cannot fill views of a
        // destroyed activity.
        disposables.clear();
        super.onDestroy();
    }

    /**
     *    to receive fridge state change event
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onStateChangeUpdateReceived(FridgeStateChangeUpdatedEvent event) {
        // Failed state changes are ignored; a successful one rereads the whole config rather than
        // applying the event's contents.
        if (event != null && event.isSuccess()) {
            Log.d("Filters", " state change received");
            fetchData();
        }
    }

    /**
     *    to load the fridge config of this appliance
     */
    private void fetchData() {
        // If the config lookup returns null, the list items keep their previous values, but the
        // adapter is still refreshed.
        currentAppliance = FridgeConfigParsing.getFridgeConfig(appliance.getMachineSrNo() + MODULE_PATH);
        setData();
    }

    /**
     *    to fill the filter list from the fridge config
     */
    private void setData() {
        // Each config field is checked separately, so a missing field keeps that list item's
        // previous value.
        if (currentAppliance != null) {
            if (currentAppliance.getWaterFilterState() != null) {
                filtersList.get(0).setFilterStatus(currentAppliance.getWaterFilterState().getValue());
                waterFilterStatus.setText(setFilterStatus(currentAppliance.getWaterFilterState().getValue()));
                waterFilterStatus.setTextColor(setFilterStatusColor(currentAppliance.getWaterFilterState().getValue()));
            }
            if (currentAppliance.getWaterFilterFlow() != null) {
                // The flow value is divided by 0.25 and truncated toward zero: "3.1" gives 12.4,
                // shown as 12 bottles. The value must parse as a number, or parseDouble throws.
                double bottles = Double.parseDouble(currentAppliance.getWaterFilterFlow().getValue())/ 0.25;
                filtersList.get(0).setFilterUsed(currentAppliance.getWaterFilterFlow().getValue());
                filtersList.get(0).setBottlesSaved(String.valueOf((int) bottles));
            }
            if (currentAppliance.getWaterFilterFlowChangeThreshold() != null) {
                filtersList.get(0).setFilterChangeThreshold(currentAppliance.getWaterFilterFlowChangeThreshold().getValue());
            }
            if (currentAppliance.getWaterFilterLifeTime() != null) {
                filtersList.get(0).setLifetime(currentAppliance.getWaterFilterLifeTime().getValue());
            }
            if (currentAppliance.getWaterFilterLifeTimeChangeThreshold() != null) {
                filtersList.get(0).setLifetimeThreshold(currentAppliance.getWaterFilterLifeTimeChangeThreshold().getValue());
            }

            // Air filter data goes to index 1. Nothing here sets the humidity item at index 2,
            // which keeps only its name.
            if (currentAppliance.getAirFilterState() != null) {
                filtersList.get(1).setFilterStatus(currentAppliance.getAirFilterState().getValue());
                airFilterStatus.setText(setFilterStatus(currentAppliance.getAirFilterState().getValue()));
                airFilterStatus.setTextColor(setFilterStatusColor(currentAppliance.getAirFilterState().getValue()));
            }
            if (currentAppliance.getAirFilterLifeTime() != null) {
                filtersList.get(1).setLifetime(currentAppliance.getAirFilterLifeTime().getValue());
            }
            if (currentAppliance.getAirFilterLifeTimeChangeThreshold() != null) {
                filtersList.get(1).setLifetimeThreshold(currentAppliance.getAirFilterLifeTimeChangeThreshold().getValue());
            }
        }

        // The adapter is created once; later refreshes hand it the same list object again.
        if (filterAdapter != null) {
            filterAdapter.setFiltersList(filtersList);
        } else {
            filterAdapter = new FilterAdapter(this, filtersList, this);
        }
        recyclerView.setAdapter(filterAdapter);
        filterAdapter.notifyDataSetChanged();
    }

    /**
     *    to set filter status
     */
    private String setFilterStatus(String value) {
        String statusValue;
        // "1" maps to order, "2" to replace, and any other string, including an empty one, maps to
        // good. The value must not be null.
        if (value.equals("1")) {
            statusValue = getString(R.string.order);
        } else if (value.equals("2")) {
            statusValue = getString(R.string.replace);
        } else {
            statusValue = getString(R.string.good);
        }
        return statusValue;
    }

    /**
     *    to set filter color
     */
    private int setFilterStatusColor(String value) {
        int statusValue;
        // Uses the same mapping as setFilterStatus, so the text and its color match: "1" is
        // yellow, "2" is red, anything else uses the good color.
        if (value.equals("1")) {
            statusValue = (getColor(R.color.rating_yellow));
        } else if (value.equals("2")) {
            statusValue = (getColor(R.color.red_error));
        } else {
            statusValue = (getColor(R.color.rating_good));
        }
        return statusValue;
    }

    /**
     *    to get Filter LearnMore content
     */
    private void getFilterLearnMoreData() {
        // The response body is parsed by hand with Gson, and only the first result's non-empty URL
        // is kept. onError does nothing, so a failed request leaves learnMoreUrl empty.
        fridgeContentUseCase.getFilterLearnMoreData(languageCode, regionCode, "Ixretra").subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }
            @Override
            public void onNext(ResponseBody responseBody) {
                CmsContentHubResponse cmsContentHubResponse;
                Gson gson = new Gson();
                try {
                    // If reading the body throws an IOException, the result becomes null, and the
                    // check below treats that like an empty response.
                    cmsContentHubResponse = gson.fromJson(responseBody.string(), CmsContentHubResponse.class);
                } catch (IOException e) {
                    e.printStackTrace();
                    cmsContentHubResponse = null;
                }
                // Guards each step from the response down to the URL. An empty results list or a
                // blank URL leaves learnMoreUrl unchanged.
                if ((cmsContentHubResponse != null) && (cmsContentHubResponse.getResults() != null) && !cmsContentHubResponse.getResults().isEmpty() && (cmsContentHubResponse.getResults().get(0) != null) && (!TextUtils.isEmpty(cmsContentHubResponse.getResults().get(0).getUrl()))) {
                    learnMoreUrl = cmsContentHubResponse.getResults().get(0).getUrl();
                }
            }
            @Override
            public void onError(Throwable e) {
            }
            @Override
            public void onComplete() {
            }
        });
    }

    /**
     *    to get filter promotion card data
     */
    private void getFilterPromotionCardData() {
        // Uses the same request and parsing pattern as the learn-more call, but the first result
        // fills the promotion card. On error, the card views are not touched.
        fridgeContentUseCase.getFilterPromotionCardData(languageCode, regionCode, "Ixretra").subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }
            @Override
            public void onNext(ResponseBody responseBody) {
                CmsContentHubResponse cmsContentHubResponse;
                Gson gson = new Gson();
                try {
                    cmsContentHubResponse = gson.fromJson(responseBody.string(), CmsContentHubResponse.class);
                } catch (IOException e) {
                    e.printStackTrace();
                    cmsContentHubResponse = null;
                }
                if ((cmsContentHubResponse != null) && (cmsContentHubResponse.getResults() != null) && !cmsContentHubResponse.getResults().isEmpty()) {
                    setCardData(cmsContentHubResponse.getResults());
                }
            }
            @Override
            public void onError(Throwable e) {
            }
            @Override
            public void onComplete() {
            }
        });
    }

    /**
     *    to set filter promotion card data
     */
    private void setCardData(List<Result> results) {
        // Only the first result is used; any further results are ignored.
        if (results != null && !results.isEmpty() && results.get(0) != null) {
            Result result = results.get(0);
            tvtitle.setText(!TextUtils.isEmpty(result.getTitle()) ? result.getTitle() : "");
            tvDesc.setText(!TextUtils.isEmpty(result.getDescription()) ? result.getDescription() : "");
            // Reset before assigning, so a result without a URL leaves the button with no target
            // instead of an older one.
            cardCtaUrl = "";
            if (!TextUtils.isEmpty(result.getUrl())) {
                cardCtaUrl = result.getUrl();
            }

            // The button's visibility depends only on the metadata CTA text, not on whether a URL
            // exists.
            if (result.getMetadata() != null && !TextUtils.isEmpty(result.getMetadata().getCta())) {
                cardCtaButton.setVisibility(View.VISIBLE);
                cardCtaButton.setText(result.getMetadata().getCta());
            } else {
                cardCtaButton.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(result.getHeaderImageUrl())) {
                // The same drawable serves as both placeholder and error image. Without a header
                // URL, the image view is left as it is.
                Picasso.get().load(result.getHeaderImageUrl()).placeholder(R.drawable.ic_product_register).error(R.drawable.ic_product_register).fit().centerCrop().into(ivCard);
            }
        }
    }

    @Override
    public void onItemClick(int position, boolean isBuyFilter) {
        String filterLearnMoreUrl;
        if (isBuyFilter) {
            if (position == 0) {
                filterLearnMoreUrl = "https://shop.appliance-store.example/part/fridges-refrigeration-filters-unilux-replaceable-filter-ulx220/";
            } else if (position == 1) {
                filterLearnMoreUrl = "https://shop.appliance-store.example/Model/242047806";
            } else {
                filterLearnMoreUrl = "https://shop.appliance-store.example/Model/A07443701";
            }
        } else {
            filterLearnMoreUrl = "https://shop.appliance-store.example/pure-water-peace-of-mind/";
        }
        Intent in = new Intent(FilterActivity.this, WebViewActivity.class);
        in.putExtra("url", filterLearnMoreUrl);
        startActivity(in);
    }

    @Override
    public void goToLearnMore() {
        // Does nothing until the learn-more response has supplied a URL.
        if(!TextUtils.isEmpty(learnMoreUrl)) {
            Intent in = new Intent(FilterActivity.this, WebViewActivity.class);
            in.putExtra("url", learnMoreUrl);
            startActivity(in);
        }
    }

    @Override
    public void resetFilter(int position) {
        // Stored because the dialog callbacks do not receive a position.
        resetFilterPosition = position;
        // This activity is passed as the ThreeButtonListener, so the user's choice comes back
        // through this activity's listener methods.
        ApplicationUtils.showAlertWithThreeButtonsVertical(this, this, getString(R.string.reset_filter_dialog_title), getString(R.string.reset_filter_dialog_subtitle), getString(R.string.yes_replaced), getString(R.string.no_reset), getString(R.string.dialog_cancel));
    }

    @Override
    public void OnCancelButtonClick() {
        // The command value is the current time in whole seconds; for example, 12,345 ms becomes
        // 12.
        long timeInSeconds = System.currentTimeMillis() / 1000;
        // Position 0 resets the water filter; every other position, including 2, sends the air
        // filter reset.
        if(resetFilterPosition == 0){
            EcpUtils.Instance(getApplicationContext()).sendCommandAsyncNative(appliance, "WaterFilterStateReset", "com.ixretra.HaclV4.Refrigeration", "/HaclV4/CR1", String.valueOf(timeInSeconds));
            // The banner dismisses itself and has no close button; the empty link text hides the
            // link view.
            showBanner(getString(R.string.water_filter_reset_success),"", true, false);
        }
        else{
            EcpUtils.Instance(getApplicationContext()).sendCommandAsyncNative(appliance, "AirFilterStateReset", "com.ixretra.HaclV4.Refrigeration", "/HaclV4/CR1", String.valueOf(timeInSeconds));
            showBanner(getString(R.string.air_filter_reset_success),"", true, false);
        }
    }

    @Override
    public void OnRenameButtonClick() {
        // Opens a second, two-button dialog with this activity as the DialogListener, so its
        // answers arrive through this activity's DialogListener methods.
        ApplicationUtils.showDialogWithVerticalButtons(this, this, getString(R.string.reminder), getString(R.string.reminder_filter_dialog_subtitle), getString(R.string.reset), getString(R.string.how_to_replace));
    }

    /**
    * to trigger respective replace filter commands
    */
    @Override
    public void OnPositiveButtonClick() {
        // Sends the same reset command and shows the same banner as OnCancelButtonClick for the
        // stored position.
        long timeInSeconds = System.currentTimeMillis() / 1000;
        if(resetFilterPosition == 0){
            EcpUtils.Instance(getApplicationContext()).sendCommandAsyncNative(appliance, "WaterFilterStateReset", "com.ixretra.HaclV4.Refrigeration", "/HaclV4/CR1", String.valueOf(timeInSeconds));
            showBanner(getString(R.string.water_filter_reset_success),"", true, false);
        }
        else{
            EcpUtils.Instance(getApplicationContext()).sendCommandAsyncNative(appliance, "AirFilterStateReset", "com.ixretra.HaclV4.Refrigeration", "/HaclV4/CR1", String.valueOf(timeInSeconds));
            showBanner(getString(R.string.air_filter_reset_success),"", true, false);
        }
    }

    @Override
    public void OnNegativeButtonClick() {
        // Opens the same general page as an item click that is not a buy action.
        Intent in = new Intent(FilterActivity.this, WebViewActivity.class);
        in.putExtra("url", "https://shop.appliance-store.example/pure-water-peace-of-mind/");
        startActivity(in);
    }

    @Override
    public void OnRemoveButtonClick() {

    }

    /**
    * to show banner  with respect to cases(reset filter success)
    */
    public void showBanner(String bannerText, String linkifyText, boolean isDismissable, boolean isCloseBtnVisible) {
        // The close button's visibility follows this flag alone; when isDismissable is true, the
        // timer also hides the banner.
        if (isCloseBtnVisible) {
            closeBannerBtn.setVisibility(View.VISIBLE);
        } else {
            closeBannerBtn.setVisibility(View.GONE);
        }
        SpannableStringBuilder styledLinkifyText = new SpannableStringBuilder(linkifyText);
        // This span only underlines the link text; clicking it does nothing.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
            }
        };
        styledLinkifyText.setSpan(clickableSpan, 0, linkifyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        bannerLayout.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(linkifyText)) {
            tvLinkifyBannerText.setVisibility(View.VISIBLE);
            tvLinkifyBannerText.setText(styledLinkifyText);
            tvLinkifyBannerText.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            tvLinkifyBannerText.setVisibility(View.GONE);
        }
        tvBanner.setText(bannerText);

        // Remove any existing callbacks in the mBannerHandler
        if (mBannerHandler != null) {
            // Cancels the previous banner's pending dismissal, so that timer cannot hide this new
            // banner early.
            mBannerHandler.removeCallbacksAndMessages(null);
        }

        if (isDismissable) {
            // Creates a new Handler for each dismissable banner. A banner that is not dismissable
            // stays until dismissBanner is called.
            mBannerHandler = new Handler();
            Runnable mBannerRunnable = new Runnable() {
                @Override
                public void run() {
                    dismissBanner();
                }
            };
            // Hides the banner after 5000 ms.
            mBannerHandler.postDelayed(mBannerRunnable, 5000);
        }
    }

    /**
     * to dismiss banner
     */
    public void dismissBanner() {
        // Called by the close button, by the banner timer, and directly.
        bannerLayout.setVisibility(View.GONE);
        tvBanner.setText("");
        tvLinkifyBannerText.setText("");

        // Remove any existing callbacks in the mBannerHandler
        if (mBannerHandler != null) {
            mBannerHandler.removeCallbacksAndMessages(null);
        }
    }
}
