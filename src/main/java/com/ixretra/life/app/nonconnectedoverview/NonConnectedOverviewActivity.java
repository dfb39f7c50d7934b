/*
 * Shows the details of one appliance taken from the launching Intent, together with service links
 * whose URLs come from a content hub. onCreate injects dependencies, binds views, shows the
 * progress layout and then requests the content. It renders straight away when offline, or
 * otherwise once the use case emits a map of raw JSON strings. Each string is parsed into a stored
 * CmsContentHubResponse, and updateUI shows only the links whose response holds a URL. Clicks read
 * those stored responses, replace the user and model placeholders, and open the result in an
 * in-app web view or an external browser.
 */
package com.ixretra.life.app.nonconnectedoverview;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.ixretra.life.app.Application;
import com.ixretra.life.app.WebViewActivity;
import com.ixretra.life.app.base.BaseActivity;
import com.ixretra.life.data.model.talktous.CmsContentHubResponse;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.model.UserModel;
import com.ixretra.life.domain.usecase.contenthub.NonConnectivityCMSUseCase;
import com.ixretra.life.domain.usecase.user.GetLocalProfile;
import com.ixretra.life.domain.utils.ApplicationUtils;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

public class NonConnectedOverviewActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "NonConnectedOverviewActivity";
    /**
     * Placeholder tokens replaced inside content hub URLs. MODEL_NUMBER is replaced by every link
     * handler except warranty, while the four user tokens are replaced only for booking.
     */
    private static final String FIRST_NAME = "<FIRSTNAME>";
    private static final String LAST_NAME = "<LASTNAME>";
    private static final String CONTACT_NUMBER = "<MOBILENUMBER>";
    private static final String EMAIL = "<EMAIL>";
    private static final String MODEL_NUMBER = "<MODELNUMBER>";
    private AppCompatTextView tvProductType, tvDisplayAs, tvProductNumberCode, tvModelNumber, tvMachineSerialNumber, tvRegisteredDate, tvWarrantyInfo;
    private AppCompatTextView tvOtherServices, tvConsumableAccessories, tvFindSpareParts, tvBookService, tvMaintenanceReminder, tvLearnMore;
    private View viewFindSpareParts, viewBookService, viewMaintenanceReminder, viewLearnMore;
    private Button btnChangeDisplayAs;

    @Inject
    NonConnectivityCMSUseCase nonConnectivityCMSUseCase;

    private AllTypeAppliances nonConnectedAppliance;
    /**
     * Parsed content hub results, one per link. Each stays null until onNext parses its key, and a
     * null or URL-less response hides its link.
     */
    private CmsContentHubResponse warrantyInfoResponse, caShopResponse, spareShopResponse, serviceHubResponse, brandWebSearchResponse;
    private RelativeLayout progressBarLayout;
    private ScrollView parentScrollLayout;
    /**
     * Local profile used only to fill the name, phone and email placeholders when booking a
     * service.
     */
    private UserModel userData;
    /**
     * Subscription handle captured in onSubscribe so that onDestroy can cancel a pending request.
     */
    private Disposable contentHubDisposable;

    @Override
    protected void onDestroy() {
        // Disposing stops later onNext or onError callbacks from updating views of a destroyed
        // activity. The handle stays null when the offline path never subscribed.
        if (contentHubDisposable != null) contentHubDisposable.dispose();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_non_connected_overview);
        // binding to use case
        ((Application) getApplication()).getAppComponent().inject(this);
        // If the extra is missing this stays null, and updateUI then returns without touching any
        // view.
        nonConnectedAppliance = (AllTypeAppliances) getIntent().getSerializableExtra("applianceDetails");
        userData = GetLocalProfile.Instance().getUser();
        // initView must run before handleProgressBarVisibility, which reads the layouts that
        // initView binds.
        initView();
        handleProgressBarVisibility(true);
        callNonConnectCMSApis();
    }

    private void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle(getResources().getString(R.string.appliance_information_title));
        toolbar.setTitleTextAppearance(this, R.style.toolbar);
        toolbar.setNavigationOnClickListener(view -> finish());
        progressBarLayout = findViewById(R.id.progress_bar_layout);
        parentScrollLayout = findViewById(R.id.parent_scroll_layout);
        // Non-Connectivity Health Information Layout
        tvProductType = findViewById(R.id.product_type_value);
        tvDisplayAs = findViewById(R.id.display_as_value);
        btnChangeDisplayAs = findViewById(R.id.btn_change_display_as);
        tvProductNumberCode = findViewById(R.id.product_number_value);
        tvModelNumber = findViewById(R.id.model_number_value);
        tvMachineSerialNumber = findViewById(R.id.machine_slno_value);
        tvRegisteredDate = findViewById(R.id.registration_date_value);
        tvWarrantyInfo = findViewById(R.id.warranty_info);
        tvWarrantyInfo.setOnClickListener(this);
        // Other services Layout
        tvOtherServices = findViewById(R.id.other_services);
        tvConsumableAccessories = findViewById(R.id.tv_consumable_accessories);
        tvConsumableAccessories.setOnClickListener(this);
        viewFindSpareParts = findViewById(R.id.view_find_spare_parts);
        tvFindSpareParts = findViewById(R.id.tv_find_spare_parts);
        tvFindSpareParts.setOnClickListener(this);
        viewBookService = findViewById(R.id.view_book_service);
        tvBookService = findViewById(R.id.tv_book_service);
        tvBookService.setOnClickListener(this);
        viewMaintenanceReminder = findViewById(R.id.view_maintenance_reminder);
        tvMaintenanceReminder = findViewById(R.id.tv_maintenance_reminder);
        tvMaintenanceReminder.setOnClickListener(this);
        viewLearnMore = findViewById(R.id.view_learn_more);
        tvLearnMore = findViewById(R.id.tv_learn_more);
        tvLearnMore.setOnClickListener(this);
        //Remove Appliance from Dashboard
        Button btnRemoveAppliance = findViewById(R.id.btn_remove_appliance);
        btnRemoveAppliance.setOnClickListener(this);
    }

    private void updateUI() {
        // Without appliance data nothing is rendered, and the link visibilities keep whatever the
        // layout sets.
        if (nonConnectedAppliance == null) return;
        btnChangeDisplayAs.setVisibility(View.GONE);
        // Non-Connectivity Health Information
        tvProductType.setText((!TextUtils.isEmpty(nonConnectedAppliance.getProductType()) && !nonConnectedAppliance.getProductType().equalsIgnoreCase("NCDefault")) ? nonConnectedAppliance.getProductType() : "-");
        tvDisplayAs.setText(TextUtils.isEmpty(nonConnectedAppliance.getDisplayAs()) ? "-" : nonConnectedAppliance.getDisplayAs());
        tvProductNumberCode.setText(TextUtils.isEmpty(nonConnectedAppliance.getPnc()) ? "-" : nonConnectedAppliance.getPnc());
        tvModelNumber.setText(TextUtils.isEmpty(nonConnectedAppliance.getModel()) ? "-" : nonConnectedAppliance.getModel());
        tvMachineSerialNumber.setText(TextUtils.isEmpty(nonConnectedAppliance.getMachineSrNo()) ? "-" : nonConnectedAppliance.getMachineSrNo());
        tvRegisteredDate.setText((!TextUtils.isEmpty(nonConnectedAppliance.getRegistrationDate())) ? nonConnectedAppliance.getRegistrationDate() : "-");
        // Other Services
        handleFeatureVisibility(isValidContentHubResponse(warrantyInfoResponse), tvWarrantyInfo, null);
        handleFeatureVisibility(isValidContentHubResponse(caShopResponse), tvConsumableAccessories, null);
        handleFeatureVisibility(isValidContentHubResponse(spareShopResponse), tvFindSpareParts, viewFindSpareParts);
        handleFeatureVisibility(isValidContentHubResponse(serviceHubResponse), tvBookService, viewBookService);
        handleFeatureVisibility(false, tvMaintenanceReminder, viewMaintenanceReminder);
        handleFeatureVisibility(isValidContentHubResponse(brandWebSearchResponse), tvLearnMore, viewLearnMore);

        // The Other services heading is hidden only when all five links it covers are gone.
        // Warranty is not part of this check, so the warranty link can show while the heading is
        // hidden. For example, if only serviceHubResponse is valid, Book service stays visible and
        // so does the heading.
        if (tvConsumableAccessories.getVisibility() == View.GONE && tvFindSpareParts.getVisibility() == View.GONE && tvBookService.getVisibility() == View.GONE
                && tvMaintenanceReminder.getVisibility() == View.GONE && tvLearnMore.getVisibility() == View.GONE) {
            tvOtherServices.setVisibility(View.GONE);
        } else {
            tvOtherServices.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets both views from one flag so a link and its separator always agree. Either view may be
     * null.
     */
    private void handleFeatureVisibility(boolean checkValidity, AppCompatTextView tvFeature, View viewFeature) {
        if (tvFeature != null) tvFeature.setVisibility(checkValidity ? View.VISIBLE : View.GONE);
        if (viewFeature != null) viewFeature.setVisibility(checkValidity ? View.VISIBLE : View.GONE);
    }

    /**
     * A response counts as valid when its results list is non-empty and the first entry has a
     * non-empty URL. Only that first entry is checked, because it is the one every click handler
     * reads.
     */
    private boolean isValidContentHubResponse(CmsContentHubResponse cmsContentHubResponse) {
        return (cmsContentHubResponse != null && cmsContentHubResponse.getResults() != null
                && !cmsContentHubResponse.getResults().isEmpty() && !TextUtils.isEmpty(cmsContentHubResponse.getResults().get(0).getUrl()));
    }


    private void callNonConnectCMSApis() {
        // When offline, the request is skipped and updateUI runs with all responses null. Only the
        // appliance details appear, and every service link is hidden.
        if (!ApplicationUtils.isOnline(this)) {
            handleProgressBarVisibility(false);
            updateUI();
        } else {
            // The language and region codes come from shared preferences and default to empty
            // strings.
            SharedPreferences mPrefs = getSharedPreferences("SharedPreferences", MODE_PRIVATE);
            String mLang = mPrefs.getString("LangCode", "");
            String code = mPrefs.getString("RegionCode", "");
            // Traditional Chinese for Taiwan keeps its full locale, other languages use only the language part
            String language = !TextUtils.isEmpty(mLang) ? (mLang.equalsIgnoreCase("zh-TW") && code.equalsIgnoreCase("tw")) ? mLang : mLang.split("-")[0] : mLang;
            // A region code of il, in any letter case, is sent as is; every other region code is
            // passed unchanged.
            String country = "il".equalsIgnoreCase(code) ? "is" : code;
            // Results are delivered on the main thread because each callback touches views.
            nonConnectivityCMSUseCase.callNonConnectedCMSApis(language, country, "Ixretra")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Map<String, String>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            contentHubDisposable = d;
                        }

                        @Override
                        public void onNext(Map<String, String> responseMap) {
                            Log.d(TAG, "Content Hub Api Success");
                            responseMap.forEach((strKey, strValue) ->
                                    Log.d(TAG, strKey + " -> " + strValue + "\n")
                            );
                            // A missing key gives null from get, and Gson returns null for null
                            // input. That link is therefore hidden instead of the parse failing.
                            warrantyInfoResponse = parseContentHubResponse(responseMap.get("warranty-info-link"));
                            caShopResponse = parseContentHubResponse(responseMap.get("ca-shop-model"));
                            spareShopResponse = parseContentHubResponse(responseMap.get("spare-shop-model"));
                            serviceHubResponse = parseContentHubResponse(responseMap.get("service-hub-model"));
                            brandWebSearchResponse = parseContentHubResponse(responseMap.get("brand-web-search"));
                            handleProgressBarVisibility(false);
                            updateUI();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.d(TAG, "Content Hub Api Failed " + e.toString());
                            handleProgressBarVisibility(false);
                            updateUI();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * The progress layout and the content scroll view are always set to opposite states.
     */
    private void handleProgressBarVisibility(boolean visible) {
        progressBarLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        parentScrollLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Parses one raw JSON string with a new Gson instance. Null input yields null, which onNext
     * relies on for missing keys.
     */
    private CmsContentHubResponse parseContentHubResponse(String cmsContentHubResponse) {
        return new Gson().fromJson(cmsContentHubResponse, CmsContentHubResponse.class);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.warranty_info)
            launchInAppWebView(warrantyInfoResponse.getResults().get(0).getUrl());
        else if (view.getId() == R.id.tv_consumable_accessories)
            handleConsumableAccessoriesClick();
        else if (view.getId() == R.id.tv_find_spare_parts)
            handleFindSparePartsClick();
        else if (view.getId() == R.id.tv_book_service)
            handleBookServiceClick();
        else if (view.getId() == R.id.tv_maintenance_reminder) {
            // maintenance reminder has no action
        } else if (view.getId() == R.id.tv_learn_more)
            handleLearnMoreClick();
    }

    /**
     * User placeholders are replaced only when a profile with user details exists. Otherwise
     * tokens such as <FIRSTNAME> stay in the URL as literal text.
     */
    private void handleBookServiceClick() {
        String bookServiceUrl = serviceHubResponse.getResults().get(0).getUrl();
        if (userData != null && userData.getUserDetails() != null) {
            bookServiceUrl = bookServiceUrl.replace(FIRST_NAME, userData.getUserDetails().getFirstName())
                    .replace(LAST_NAME, userData.getUserDetails().getLastName())
                    .replace(CONTACT_NUMBER, userData.getUserDetails().getMobileNo())
                    .replace(EMAIL, userData.getUserDetails().getEmailAddress());
        }
        // The model number fills <MODELNUMBER>, and the PNC is used when the model is empty. With
        // neither present, <MODELNUMBER> is replaced with an empty string.
        bookServiceUrl = !TextUtils.isEmpty(nonConnectedAppliance.getModel()) ? bookServiceUrl.replace(MODEL_NUMBER, nonConnectedAppliance.getModel())
                : bookServiceUrl.replace(MODEL_NUMBER, Objects.toString(nonConnectedAppliance.getPnc(), ""));
        // Service booking opens in the in-app web view.
        launchInAppWebView(bookServiceUrl);
    }

    /**
     * Uses the same model-then-PNC replacement as booking but no user fields, and also opens in
     * the in-app web view.
     */
    private void handleLearnMoreClick() {
        String otherInfoUrl = brandWebSearchResponse.getResults().get(0).getUrl();
        otherInfoUrl = !TextUtils.isEmpty(nonConnectedAppliance.getModel()) ? otherInfoUrl.replace(MODEL_NUMBER, nonConnectedAppliance.getModel())
                : otherInfoUrl.replace(MODEL_NUMBER, Objects.toString(nonConnectedAppliance.getPnc(), ""));
        launchInAppWebView(otherInfoUrl);
    }

    /**
     * Spare parts, like consumables, opens through ACTION_VIEW, so an external app chosen by the
     * system shows the URL.
     */
    private void handleFindSparePartsClick() {
        String findSparePartsUrl = spareShopResponse.getResults().get(0).getUrl();
        findSparePartsUrl = !TextUtils.isEmpty(nonConnectedAppliance.getModel()) ? findSparePartsUrl.replace(MODEL_NUMBER, nonConnectedAppliance.getModel())
                : findSparePartsUrl.replace(MODEL_NUMBER, Objects.toString(nonConnectedAppliance.getPnc(), ""));
        launchExternalWebView(findSparePartsUrl);
    }

    private void handleConsumableAccessoriesClick() {
        String consumableUrl = caShopResponse.getResults().get(0).getUrl();
        consumableUrl = !TextUtils.isEmpty(nonConnectedAppliance.getModel()) ? consumableUrl.replace(MODEL_NUMBER, nonConnectedAppliance.getModel())
                : consumableUrl.replace(MODEL_NUMBER, Objects.toString(nonConnectedAppliance.getPnc(), ""));
        launchExternalWebView(consumableUrl);
    }

    /**
     * Passes the URL to WebViewActivity under the extra key url.
     */
    private void launchInAppWebView(String urlToLaunch) {
        Log.d(TAG, "launchUrl in In-App WebView " + urlToLaunch);
        Intent inAppWebViewIntent = new Intent(this, WebViewActivity.class);
        inAppWebViewIntent.putExtra("url", urlToLaunch);
        startActivity(inAppWebViewIntent);
    }

    private void launchExternalWebView(String urlToLaunch) {
        Log.d(TAG, "launchUrl in External Browser " + urlToLaunch);
        // Hands the URL to whichever app handles ACTION_VIEW for it, leaving this activity on the
        // back stack.
        Intent st = new Intent(Intent.ACTION_VIEW, Uri.parse(urlToLaunch));
        startActivity(st);
    }
}
