/*
 * Shows one web page, passed in under the "url" extra, inside a WebView with JavaScript, DOM
 * storage and built-in zoom turned on. The URL goes through Tools.withAppTrackingTag before it is
 * loaded, and links followed inside the page load in the same WebView. When no URL arrives, an
 * error alert is shown and nothing is loaded.
 */
package com.ixretra.life.app.connectivityguide;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixretra.life.app.utils.Tools;
import com.ixretra.life.app.Application;
import com.ixretra.life.app.base.BaseActivity;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.utils.ApplicationUtils;

public class ConnectivityGuideWebViewActivity extends BaseActivity {

    private WebView wvConnectivityGuide;

    /**
     * Stays null when the intent has no "url" extra; initView checks for that.
     */
    private String weburl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connectivityguide_webview_activity);
        ((Application) getApplication()).getAppComponent().inject(this);
        // Same custom toolbar setup as the list screen, reusing its app bar layout.
        Toolbar dashboardToolbar = findViewById(R.id.appbar_connectivity_guide);
        setSupportActionBar(dashboardToolbar);
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customActionBarView = mInflater.inflate(R.layout.layout_appbar_connectivity_guide, null);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setCustomView(customActionBarView);
        ((Toolbar) customActionBarView.getParent()).setContentInsetsAbsolute(0, 0);
        View backButton = findViewById(R.id.button_connectivity_back);
        backButton.setOnClickListener(v -> {
            // super here is BaseActivity's back handling, followed by finish.
            super.onBackPressed();
            finish();
        });
        // Read before initView, which decides between loading and the alert from this value.
        if (null != getIntent() && getIntent().hasExtra("url")) {
            weburl = getIntent().getStringExtra("url");
        }
        initView();
    }

    /**
     * This method is used to load the given webUrl in web view to display in webpage
     */
    private void initView() {
        wvConnectivityGuide = findViewById(R.id.wv_connectivity_guide);
        // A transparent background lets the layout behind show until the page paints.
        wvConnectivityGuide.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        wvConnectivityGuide.getSettings().setJavaScriptEnabled(true);
        wvConnectivityGuide.getSettings().setDomStorageEnabled(true);
        wvConnectivityGuide.setOverScrollMode(View.OVER_SCROLL_NEVER);
        wvConnectivityGuide.getSettings().setBuiltInZoomControls(true);
        wvConnectivityGuide.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Loads every requested navigation itself and returns true, keeping links inside
                // this WebView; these later loads do not pass through the tracking-tag call.
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        if (!TextUtils.isEmpty(weburl)) {
            // Only this first load gets the tracking tag.
            wvConnectivityGuide.loadUrl(Tools.withAppTrackingTag(weburl));
        } else {
            // Missing or empty URL: shows the error-10 alert and leaves the WebView blank.
            ApplicationUtils.showAlertDialog(this, getResources().getString(R.string.error_title),
                    getResources().getString(R.string.error_10));
        }

    }
}
