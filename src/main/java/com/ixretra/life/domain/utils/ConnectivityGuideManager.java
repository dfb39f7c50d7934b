/*
 * Hands the connectivity guide list to a listener. It serves the list from a static in-memory list
 * when one is loaded, and otherwise reads it from a local JSON store. On a miss the store
 * collection is initialized first, and only if that succeeds is the stored string read, parsed
 * with Gson and copied into the static list, so the two use case calls must run in that order.
 * Results from the store arrive on the Android main thread. A missing context, a store error, an
 * empty string or an empty result list each report null to the listener.
 */
package com.ixretra.life.domain.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ixretra.life.data.model.talktous.CmsContentHubResponse;
import com.ixretra.life.data.model.talktous.Result;
import com.ixretra.life.domain.core.ResultConsumer;
import com.ixretra.life.domain.usecase.JSONStore.GetContentHubData;
import com.ixretra.life.domain.usecase.JSONStore.InitializeJSONStore;
import com.google.gson.Gson;
import com.worklight.jsonstore.database.SearchFieldType;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;

public class ConnectivityGuideManager {

    /**
     * Static, so one loaded list is shared by every ConnectivityGuideManager instance. It is only
     * assigned when a non-empty result arrives, so an empty or failed load is tried again on the
     * next call.
     */
    private static List<Result> guideList;

    @Inject
    GetContentHubData getContentHubData;
    @Inject
    InitializeJSONStore initializeJSONStore;

    @Inject
    public ConnectivityGuideManager() {

    }

    public void getConnectivityGuideList(final Context context, final IConnectivityGuideListener guideListener) {
        // On a cache hit the listener is called before this method returns, while on a miss it is
        // called later on the main thread, so callers must handle both.
        if (guideList != null && !guideList.isEmpty()) {
            if (guideListener != null) {
                guideListener.connectivityGuide(guideList);
            }
        } else {
            // A context is only needed to reach the store, so a null context still works on a
            // cache hit but gives null here on a miss.
            if (context == null) {
                if (guideListener != null) {
                    guideListener.connectivityGuide(null);
                }
                return;
            }
            // Both keys are registered as string search fields. The read below looks up
            // connectivityGuideData in connectivityGuideCollection, so that collection name must
            // match the one initialized here.
            HashMap<String, SearchFieldType> searchFieldTypes = new HashMap<>();
            searchFieldTypes.put("connectivityGuideData", SearchFieldType.STRING);
            searchFieldTypes.put("data", SearchFieldType.STRING);
            initializeJSONStore.create(InitializeJSONStore.Input.initialize(context, searchFieldTypes, "connectivityGuideCollection"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultConsumer<Boolean>() {
                        @Override
                        protected void succeed(Boolean response) throws JSONException {
                            Log.d("Fetch Connectivity Guide", ":InitializeJSONStore Success");
                            getContentHubData.create(GetContentHubData.Input.init(context, "connectivityGuideData", "connectivityGuideCollection"))
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new ResultConsumer<String>() {
                                        @Override
                                        protected void succeed(String response) throws JSONException {
                                            if (!TextUtils.isEmpty(response)) {
                                                CmsContentHubResponse cmsContentHubResponse = new Gson().fromJson(response, CmsContentHubResponse.class);
                                                if (cmsContentHubResponse != null && cmsContentHubResponse.getResults() != null && !cmsContentHubResponse.getResults().isEmpty()) {
                                                    // Copies the results into a new list so the cache
                                                    // does not share the response's list. The listener
                                                    // still gets this cached list itself, so any change
                                                    // it makes shows on later cache hits.
                                                    guideList = new ArrayList<>(cmsContentHubResponse.getResults());
                                                    if (guideListener != null)
                                                        guideListener.connectivityGuide(guideList);
                                                    Log.d("Fetch Connectivity Guide", "fetch ConnectivityGuide success");
                                                } else {
                                                    if (guideListener != null)
                                                        guideListener.connectivityGuide(null);
                                                    Log.d("Fetch Connectivity Guide", "Response null");
                                                }
                                            } else {
                                                if (guideListener != null)
                                                    guideListener.connectivityGuide(null);
                                                Log.d("Fetch Connectivity Guide", "Response null");
                                            }
                                        }

                                        @Override
                                        protected void fail(com.ixretra.life.domain.core.Result.Error error) {
                                            if (guideListener != null)
                                                guideListener.connectivityGuide(null);
                                            Log.d("Fetch Connectivity Guide", "Response error");
                                        }
                                    });
                        }

                        @Override
                        protected void fail(com.ixretra.life.domain.core.Result.Error error) {
                            if (guideListener != null)
                                guideListener.connectivityGuide(null);
                            Log.d("Fetch Connectivity Guide", ":InitializeJSONStore failed");
                        }
                    });
        }
    }
}
