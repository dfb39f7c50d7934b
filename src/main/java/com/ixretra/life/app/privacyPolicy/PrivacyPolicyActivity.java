/*
 * Shows the privacy policy text for the user's stored region and language. On create, the activity
 * injects the use case and reads the region and language codes from shared preferences. It then
 * sends a request with fixed brand and policy-type values through the use case and renders the
 * returned HTML into a text view. Results arrive on an IO thread, so the text is set by posting to
 * the main looper. A second request path through a WLResourceRequest builds the same request body
 * and fills the same view.
 */
package com.ixretra.life.app.privacyPolicy;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ixretra.life.app.Application;
import com.ixretra.life.app.base.BaseActivity;
import com.ixretra.life.app.homePage.HomePageActivity;
import com.ixretra.life.data.analytics.Analytics;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.core.ResultConsumer;
import com.ixretra.life.domain.model.Request.TermsConditionsRequest;
import com.ixretra.life.domain.model.Response.TermsConditionsResponse;
import com.ixretra.life.domain.usecase.user.GetTermsConditionsAndPrivacyPolicy;
import com.worklight.wlclient.api.WLFailResponse;
import com.worklight.wlclient.api.WLResourceRequest;
import com.worklight.wlclient.api.WLResponse;
import com.worklight.wlclient.api.WLResponseListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.URI;
import java.net.URISyntaxException;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivacyPolicyActivity extends BaseActivity {

    /**
     * Fixed request values sent by both request paths; only region and language vary per user.
     */
    private static final String POLICY_TYPE = "privacy_policy";
    private static final String BRAND_TYPE = "elux";
    private Toolbar toolbar;
    private AppCompatTextView tvTermsConditions;
    /**
     * Read in initViews from preferences and null when the key was never saved; both request paths
     * send them as they are.
     */
    private String regionCode;
    private String langCode;

    @Inject
    GetTermsConditionsAndPrivacyPolicy getTermsConditions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Application) getApplication())
                .getAppComponent()
                .inject(this);
        setContentView(R.layout.activity_privacy_policy);
        initViews();
        invokePrivacyPolicyAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen logs another screen view.
        Analytics.getInstance().trackGoogleAnalyticsScreenEvent(this, "APP SETTINGS - PRIVACY POLICY",
                PrivacyPolicyActivity.class.getSimpleName());
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        // The policy text is shown in the view with id tv_already_account, which both request
        // paths update.
        tvTermsConditions = findViewById(R.id.tv_already_account);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener((View v) -> finish());
        Log.d("debug", "cametoterms");
        SharedPreferences sharedPreferences = getSharedPreferences(
                "SharedPreferences", Context.MODE_PRIVATE);
        regionCode = sharedPreferences.getString("RegionCode", null);
        langCode = sharedPreferences.getString("LangCode", null);
        CollapsingToolbarLayout ctl = findViewById(R.id.toolbar_layout);
        // The same semibold font is applied to both the collapsed and expanded title, so the title
        // does not change typeface while the toolbar collapses.
        Typeface font = ResourcesCompat.getFont(this, R.font.electroluxsans_semibold);
        ctl.setCollapsedTitleTypeface(font);
        ctl.setExpandedTitleTypeface(font);
    }


    private void invokePrivacyPolicyAdapter() {
        TermsConditionsRequest request = new TermsConditionsRequest();
        request.setBrand(BRAND_TYPE);
        request.setPolicyType(POLICY_TYPE);
        // Region "in" in any case is sent as "sg", so "IN" becomes "sg" and "de" stays "de". A
        // null region fails equalsIgnoreCase and is passed on as null.
        request.setRegion("in".equalsIgnoreCase(regionCode) ? "sg" : regionCode);
        request.setLanguage(langCode);

        // observeOn(Schedulers.io()) makes succeed and fail run on an IO thread, which is why
        // bindResponse has to post to the main looper before touching the view.
        getTermsConditions.create(GetTermsConditionsAndPrivacyPolicy.Input.initialize(request))
                .observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<TermsConditionsResponse>() {
                    @Override
                    protected void succeed(TermsConditionsResponse data) {
                        String content = data.getContent();
                        // A null content leaves the view showing whatever the layout gives it.
                        if (content != null) {
                            bindResponse(content);
                        }
                    }

                    // Errors are ignored, so on failure the screen keeps its layout text and shows
                    // no message.
                    @Override
                    protected void fail(Result.Error error) {

                    }
                });

    }

    private void bindResponse(String content) {
        // Posting to the main looper moves the view update off the IO thread that delivers the
        // result.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                tvTermsConditions.setText(Html.fromHtml(content), TextView.BufferType.SPANNABLE);
            }
        });
    }

    /**
     * Builds the request body from the same four fields, but sends regionCode without the "in" to
     * "sg" mapping. It expects a response shaped like {"result":{"content":"<html>"}} and sets the
     * parsed HTML on the text view from the main looper.
     */
    private void invokeAdapterForPrivacyPolicy() {
        Log.d("debug", "termsconditionsadapter");
        URI path = null;
        try {
            path = new URI("adapters/WatsonAdapter/getTermsNConditionAndPrivacyPolicy");

        } catch (
                URISyntaxException e) {
            e.printStackTrace();
        }

        WLResourceRequest request = new WLResourceRequest(path, "POST");
        request.addHeader("Accept", "application/json");
        request.addHeader("Content-Type", "application/json");
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("policyType", POLICY_TYPE);
            jsonObject.put("brand", BRAND_TYPE);
            jsonObject.put("region", regionCode);
            jsonObject.put("language", langCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        request.send(jsonObject, new WLResponseListener() {
            @Override
            public void onSuccess(WLResponse wlResponse) {
                Log.d("Success", wlResponse.getResponseText());
                JSONObject jsonSuccessResponse = new JSONObject();
                try {
                    jsonSuccessResponse = new JSONObject(wlResponse.getResponseText());
                    Log.d("SuccessResponse", String.valueOf(jsonSuccessResponse));
                    // getJSONObject and getString throw JSONException when "result" or "content"
                    // is missing; the catch below only prints it, and the text view is left
                    // unchanged.
                    JSONObject jsonObject1 = jsonSuccessResponse.getJSONObject("result");
                    final String content = jsonObject1.getString("content");
                    Log.d("SuccessResponsecontent", content);

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            tvTermsConditions.setText(Html.fromHtml(content), TextView.BufferType.SPANNABLE);

                        }
                    });
                    Log.d("SuccessResponsecontent", String.valueOf(Html.fromHtml(content)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(WLFailResponse wlFailResponse) {

            }
        });
    }

    private void startHomeScreen() {
        startActivity(new Intent(this, HomePageActivity.class));
    }
}
