/*
 * Shows a list of connectivity guide entries loaded from a local JSONStore collection, and opens a
 * web page for the entry the user taps. On create it first initializes the collection with a
 * two-field search spec; only on success does it read the stored content string, parse it with
 * Gson, sort the results by order, keep those meant for Android, and hand them to the adapter. Any
 * failure, empty string or empty result shows the same error-10 alert. Both subscriptions are held
 * in one CompositeDisposable that is disposed in onDestroy, so neither callback runs after the
 * activity is gone.
 */
package com.ixretra.life.app.connectivityguide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.ixretra.life.app.Application;
import com.ixretra.life.app.adapters.ConnectivityGuideAdapter;
import com.ixretra.life.app.base.BaseActivity;
import com.ixretra.life.data.analytics.Analytics;
import com.ixretra.life.data.model.talktous.CmsContentHubResponse;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.core.ResultConsumer;
import com.ixretra.life.domain.usecase.JSONStore.GetContentHubData;
import com.ixretra.life.domain.usecase.JSONStore.InitializeJSONStore;
import com.ixretra.life.domain.utils.ApplicationUtils;
import com.google.gson.Gson;
import com.worklight.jsonstore.database.SearchFieldType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;

public class ConnectivityGuideActivity extends BaseActivity implements ConnectivityGuideAdapter.ConnectivityItemClickListener {

    private RecyclerView rvConnectivityGuide;
    private ConnectivityGuideAdapter connectivityGuideAdapter;
    /**
     * Holds both the outer initialize subscription and the nested read subscription, so one
     * dispose cancels both.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    @Inject
    InitializeJSONStore initializeJSONStore;
    @Inject
    GetContentHubData getContentHubData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection follows the layout and must come before getConnectivityGuideJSONStoreData,
        // which uses the injected use cases.
        setContentView(R.layout.activity_connectivity_guide);
        ((Application)getApplication()).getAppComponent().inject(this);

        Toolbar dashboardToolbar = findViewById(R.id.appbar_connectivity_guide);
        setSupportActionBar(dashboardToolbar);
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and installed as the custom action bar view; the next lines zero
        // its parent toolbar's insets so it spans the full width.
        View customActionBarView = mInflater.inflate(R.layout.layout_appbar_connectivity_guide, null);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setCustomView(customActionBarView);
        ((Toolbar) customActionBarView.getParent()).setContentInsetsAbsolute(0, 0);
        View backButton = findViewById(R.id.button_connectivity_back);
        // Inside this lambda, super refers to BaseActivity, so this calls the base back handling
        // and then finishes.
        backButton.setOnClickListener(v -> {
            super.onBackPressed();
            finish();
        });
        rvConnectivityGuide = findViewById(R.id.rv_connectivity_guide);
        // Fixed size lets RecyclerView skip relayout of its own bounds when the adapter's contents
        // change.
        rvConnectivityGuide.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager= new LinearLayoutManager(this);
        rvConnectivityGuide.setLayoutManager(linearLayoutManager);
        // The fetch runs once per onCreate, so a recreated activity reads the store again.
        getConnectivityGuideJSONStoreData();

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Tracked on every resume, including when the user comes back from the web page.
        Analytics.getInstance().trackGoogleAnalyticsScreenEvent(
                this, "SUPPORT - CONNECTIVITY GUIDE",
                ConnectivityGuideActivity.class.getSimpleName());
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }
    /**
     * Get ConnectivityGuide JSONStore Data
     */
    private void getConnectivityGuideJSONStoreData() {
        // Both search fields are strings; "connectivityGuideData" is also the key passed to the
        // read below.
        HashMap<String, SearchFieldType> searchSpec = new HashMap<>();
        searchSpec.put("connectivityGuideData", SearchFieldType.STRING);
        searchSpec.put("data", SearchFieldType.STRING);

        // Results are observed on the main thread because both callbacks show dialogs or touch the
        // RecyclerView.
        disposables.add(initializeJSONStore.create(
                InitializeJSONStore.Input.initialize(this, searchSpec, "connectivityGuideCollection"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<Boolean>() {
                    @Override
                    protected void succeed(Boolean data) throws JSONException {
                        Log.d("Fetch Connectivity Guide", ":InitializeJSONStore Success");
                        // The read starts only after initialization succeeds, and its subscription
                        // joins the same disposables.
                        disposables.add(getContentHubData.create(GetContentHubData.Input.init(ConnectivityGuideActivity.this, "connectivityGuideData",
                                "connectivityGuideCollection"))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ResultConsumer<String>() {
                                    @Override
                                    protected void succeed(String SynchronizedHubContent) throws JSONException {
                                        // A null or empty string skips parsing and goes straight
                                        // to the alert.
                                        if (!TextUtils.isEmpty(SynchronizedHubContent)) {
                                            final Gson gson = new Gson();
                                            CmsContentHubResponse connectivityGuideData = gson.fromJson(SynchronizedHubContent, CmsContentHubResponse.class);
                                            if (connectivityGuideData != null && connectivityGuideData.getResults() != null
                                                    && !connectivityGuideData.getResults().isEmpty()) {
                                                Log.d("Fetch Connectivity Guide", "fetch ConnectivityGuide success");
                                                // Sorts in place before filtering, so the filtered
                                                // list keeps the sorted order.
                                                sortConnectivityGuideBasedOnOrder(connectivityGuideData.getResults());
                                                // The adapter is built only while the field is null,
                                                // from the sorted and filtered list.
                                                if (connectivityGuideAdapter == null) {
                                                    connectivityGuideAdapter = new ConnectivityGuideAdapter(getConnectivityGuideList(connectivityGuideData.getResults()),ConnectivityGuideActivity.this);
                                                }
                                                rvConnectivityGuide.setAdapter(connectivityGuideAdapter);
                                                connectivityGuideAdapter.notifyDataSetChanged();
                                            } else {
                                                Log.d("Fetch Connectivity Guide", "Response null");
                                                // Content parsed but with no results shows the same
                                                // alert as a failed read.
                                                showError10Alert();
                                            }
                                        } else {
                                            Log.d("Fetch Connectivity Guide", "Response null");
                                            showError10Alert();
                                        }
                                    }

                                    @Override
                                    protected void fail(Result.Error error) {
                                        Log.d("Fetch Connectivity Guide", "Response error");
                                        // A read failure and an initialize failure show the same
                                        // alert, told apart only by the log text.
                                        showError10Alert();
                                    }
                                }));
                    }

                    @Override
                    protected void fail(Result.Error error) {
                        Log.d("Fetch Connectivity Guide", ":InitializeJSONStore failed");
                        showError10Alert();
                    }
                }));
    }

    /**
     * This method is used to get the connectivity guide data based on platform
     *
     * @param allConnectivityGuideDataList connectivity guide data list with both Android and iOS platform value
     */
    private List<com.ixretra.life.data.model.talktous.Result> getConnectivityGuideList(List<com.ixretra.life.data.model.talktous.Result> allConnectivityGuideDataList) {
        // Entries with metadata are kept only when the platform is "Android" or "Both", ignoring
        // case; entries without metadata are always kept. Example: platforms iOS, both, no
        // metadata, Android keep the last three; a null platform is dropped.
        List<com.ixretra.life.data.model.talktous.Result> neededPlatformConnectivityGuideList = new ArrayList<>();
        for (com.ixretra.life.data.model.talktous.Result connectivityGuideData : allConnectivityGuideDataList) {
            if (connectivityGuideData.getMetadata() != null) {
                if ("Android".equalsIgnoreCase(connectivityGuideData.getMetadata().getPlatform()) ||
                        "Both".equalsIgnoreCase(connectivityGuideData.getMetadata().getPlatform())) {
                    neededPlatformConnectivityGuideList.add(connectivityGuideData);
                }
            } else neededPlatformConnectivityGuideList.add(connectivityGuideData);
        }
        return neededPlatformConnectivityGuideList;
    }

    /**
     * Sorting the items data based on its order
     */
    private void sortConnectivityGuideBasedOnOrder(List<com.ixretra.life.data.model.talktous.Result> connectivityGuideDataList) {
        try {
            // Null orders sort first: orders [3, null, 1] become [null, 1, 3]; two nulls compare
            // equal.
            Collections.sort(connectivityGuideDataList, (selection1, selection2) -> {
                if (selection1.getOrder() == null) {
                    return (selection2.getOrder() == null) ? 0 : -1;
                }
                if (selection2.getOrder() == null) {
                    return 1;
                }
                return selection1.getOrder().compareTo(selection2.getOrder());
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If Error code 10 this popup will displayed.
     */
    private void showError10Alert() {
        // Shows the dialog from this activity and leaves it open; the list stays empty.
        ApplicationUtils.showAlertDialog(this, getResources().getString(R.string.error_title),
                getResources().getString(R.string.error_10));
    }

    /**
     * This interface method is used to handle the item click action and pass the url to
     * connectivity web view page
     *
     * @param url url of the web page need to display in web view page
     */
    @Override
    public void onItemClick(String url) {
        // The URL travels under the "url" extra, the key ConnectivityGuideWebViewActivity reads.
        Intent connectivtyWebView = new Intent(this, ConnectivityGuideWebViewActivity.class);
        connectivtyWebView.putExtra("url", url);
        startActivity(connectivtyWebView);
    }
}
