/*
 * Shows support service cards: on creation it sets up the toolbar, a fallback card with its CTA
 * button and an empty list, then loads card data from a local JSON store. The load is two chained
 * steps, first initialising the "serviceCardCollection" store and then reading its
 * "serviceCardData" entry, each observed on the main thread so the handlers can touch views. Every
 * failure or empty result ends in updateCardUI(null), which shows the fallback card and sets its
 * CTA URL, while a non-empty result is sorted and listed through ServiceCardAdapter. Card taps
 * return through onItemCtaClick, which logs an analytics event and opens the card's URL.
 */
package com.ixretra.life.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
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
import android.widget.Button;
import android.widget.TextView;

import com.ixretra.life.app.adapters.ServiceCardAdapter;
import com.ixretra.life.app.base.BaseActivity;
import com.ixretra.life.app.landing.LandingActivity;
import com.ixretra.life.data.analytics.Analytics;
import com.ixretra.life.data.model.talktous.CmsContentHubResponse;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.core.ResultConsumer;
import com.ixretra.life.domain.usecase.JSONStore.GetContentHubData;
import com.ixretra.life.domain.usecase.JSONStore.InitializeJSONStore;
import com.ixretra.life.domain.utils.ApplicationUtils;
import com.ixretra.life.domain.utils.DialogListener;
import com.google.gson.Gson;
import com.worklight.jsonstore.database.SearchFieldType;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;

public class ServiceCardActivity extends BaseActivity implements ServiceCardAdapter.ItemCtaClickListener, DialogListener {

    @Inject
    InitializeJSONStore initializeJSONStore;

    @Inject
    GetContentHubData getContentHubData;

    private TextView tvtitle;
    private TextView tvDesc;
    private Button serviceCardCtaButton;
    private RecyclerView rvServiceCard;
    private View defaultCardView;
    /**
     * Target of the fallback CTA button; it is only assigned when updateCardUI takes the fallback
     * branch, so before that it is null.
     */
    private String serviceCardCtaUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       ((Application)getApplication()).getAppComponent().inject(this);
        setContentView(R.layout.activity_service_card);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.toolbar_layout);

        Typeface font = ResourcesCompat.getFont(this, R.font.electroluxsans_semibold);
        collapsingToolbarLayout.setCollapsedTitleTypeface(font);
        collapsingToolbarLayout.setExpandedTitleTypeface(font);

        defaultCardView = findViewById(R.id.default_service_card);
        tvtitle = findViewById(R.id.tv_title);
        tvDesc = findViewById(R.id.tv_desc);
        serviceCardCtaButton = findViewById(R.id.button);
        serviceCardCtaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("ServiceCard CTA URL: ", serviceCardCtaUrl);
                // TextUtils.isEmpty treats null and "" alike, so a URL that was never set shows
                // the error dialog instead of launching a view intent.
                if (!TextUtils.isEmpty(serviceCardCtaUrl)) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(serviceCardCtaUrl));
                    startActivity(i);
                } else {
                    ApplicationUtils.showAlertDialog(ServiceCardActivity.this, getResources().getString(R.string.error_title), getResources().getString(R.string.error_10));
                }
            }
        });

        rvServiceCard = findViewById(R.id.rv_service_card);
        // The list's own size does not change with its content here, which lets RecyclerView skip
        // relayout of the list itself on adapter changes.
        rvServiceCard.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvServiceCard.setLayoutManager(layoutManager);
        // Starts the asynchronous load; the list stays empty and the fallback card keeps its
        // layout defaults until a result or failure arrives.
        getServiceCardJSONSToreData();


    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.getInstance().trackGoogleAnalyticsScreenEvent(this, "SUPPORT - SERVICE CARD", ServiceCardActivity.class.getSimpleName());


    }


    /**
     * Schema of the store: both indexed fields are strings, and the collection name must match the
     * one passed to GetContentHubData below.
     */
    private void getServiceCardJSONSToreData() {
        HashMap<String, SearchFieldType> jStoreSchemaMap = new HashMap<>();
        jStoreSchemaMap.put("serviceCardData", SearchFieldType.STRING);
        jStoreSchemaMap.put("data", SearchFieldType.STRING);
        String collectionName = "serviceCardCollection";

        initializeJSONStore.create(InitializeJSONStore.Input.initialize(this, jStoreSchemaMap, collectionName))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<Boolean>() {
                    @Override
                    protected void succeed(Boolean data) throws JSONException {
                        Log.d("Fetch serviceCard", ":InitializeJSONStore Success");

                        // The read is nested inside the success handler so it only runs once the
                        // store exists; a failed initialisation goes straight to the fallback.
                        getContentHubData.create(GetContentHubData.Input.init(ServiceCardActivity.this, "serviceCardData", "serviceCardCollection"))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ResultConsumer<String>() {
                                    @Override
                                    protected void succeed(String contentHubDataResponse) throws JSONException {

                                        if (!TextUtils.isEmpty(contentHubDataResponse)) {

                                            CmsContentHubResponse response = new Gson().fromJson(contentHubDataResponse, CmsContentHubResponse.class);

                                            // All three checks must pass to show the list; a
                                            // parsed response with null or empty results is
                                            // treated the same as a failed fetch.
                                            if (response != null && response.getResults() != null && !response.getResults().isEmpty()) {
                                                // The ordering comes from ApplicationUtils and is
                                                // written back into the response before the sorted
                                                // list is shown.
                                                List<com.ixretra.life.data.model.talktous.Result> results = ApplicationUtils.sortContentHubResultsBasedOnOrder(response.getResults());
                                                response.setResults(results);
                                                updateCardUI(response.getResults());
                                            } else {
                                                Log.d("Fetch serviceCard", "Response null");
                                                //call failure case
                                                updateCardUI(null);
                                            }
                                        } else {
                                            Log.d("Fetch serviceCard", "Response null");
                                            //call failure case
                                            updateCardUI(null);
                                        }

                                    }

                                    @Override
                                    protected void fail(Result.Error error) {
                                        Log.d("Fetch serviceCard", "Response error");
                                        //call failure case
                                        updateCardUI(null);
                                    }
                                });

                    }

                    @Override
                    protected void fail(Result.Error error) {
                        Log.d("Fetch serviceCard", ":InitializeJSONStore failed");
                        //call failure case
                        updateCardUI(null);
                    }
                });
    }

    /**
     * A null argument selects the fallback card; a non-null list builds a fresh adapter on each
     * call instead of updating an existing one.
     */
    private void updateCardUI(List<com.ixretra.life.data.model.talktous.Result> results) {
        if (results != null) {
            rvServiceCard.setVisibility(View.VISIBLE);
            defaultCardView.setVisibility(View.GONE);
            ServiceCardAdapter mServiceCardAdapter = new ServiceCardAdapter(ServiceCardActivity.this, results, this);
            rvServiceCard.setAdapter(mServiceCardAdapter);
            // Called on the adapter just attached, so it only forces the first layout pass.
            mServiceCardAdapter.notifyDataSetChanged();
        } else {
            rvServiceCard.setVisibility(View.GONE);
            defaultCardView.setVisibility(View.VISIBLE);
            tvtitle.setText(R.string.support_card_title);
            tvDesc.setText(R.string.support_card_desc);
            serviceCardCtaButton.setText(R.string.support_card_register);
            // Reads the stored region code, which this method does not go on to use.
            SharedPreferences mCurrentRegionPref = getSharedPreferences("SharedPreferences", MODE_PRIVATE);
            String regionCode = mCurrentRegionPref.getString("RegionCode","");
            // The fallback CTA always points to the same warranty registration page, so the button
            // works only after this branch has run.
            serviceCardCtaUrl = "https://www.ixretra.com/support/register-warranty/?utm_source=app";
        }
    }

    /**
     * Logs the tap, then opens the card's URL. The event label joins the card's CTA text and the
     * upper-cased region code, e.g. CTA "Register" with region "gb" gives "Register_GB", and an
     * empty region gives "Register_". The event action is "Guest" or "User", chosen by
     * LandingActivity.isGuestMode.
     */
    @Override
    public void onItemCtaClick(com.ixretra.life.data.model.talktous.Result result) {
        if (result == null)
            return;
        Log.d("ServiceCard CTA URL: ", String.valueOf(result.getUrl()));
        SharedPreferences mCurrentRegionPref = getSharedPreferences("SharedPreferences", MODE_PRIVATE);
        String regionCode = mCurrentRegionPref.getString("RegionCode","");
        if (LandingActivity.isGuestMode){
            Analytics.getInstance().trackGoogleAnalyticsEvent(this, "Support", "Guest", result.getMetadata().getCta() + "_" + regionCode.toUpperCase());
        } else {
            Analytics.getInstance().trackGoogleAnalyticsEvent(this, "Support", "User", result.getMetadata().getCta() + "_" + regionCode.toUpperCase());
        }
        // The analytics event is sent before this check, so a card without a URL is still counted
        // even though it only shows the error dialog.
        if (!TextUtils.isEmpty(result.getUrl())) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(result.getUrl()));
            startActivity(i);
        } else {
            ApplicationUtils.showAlertDialog(ServiceCardActivity.this, getResources().getString(R.string.error_title), getResources().getString(R.string.error_10));
        }
    }

    @Override
    public void OnPositiveButtonClick() {

    }

    /**
     * Goes back to LandingActivity with FLAG_ACTIVITY_CLEAR_TOP, which closes the activities above
     * an existing LandingActivity in the task rather than stacking a new copy on top.
     */
    @Override
    public void OnNegativeButtonClick() {
        Intent intent = new Intent(ServiceCardActivity.this, LandingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_create_account, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menu) {
        switch (menu.getItemId()) {
            // After finish the switch falls through to the superclass call, so the close item
            // still returns the superclass result.
            case R.id.action_close: {
                finish();
            }
        }
        return super.onOptionsItemSelected(menu);
    }
}
