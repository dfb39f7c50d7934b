package com.ixretra.life.app;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixretra.life.dev.R;

/**
 * Shows one web page inside the app, taken from the "url" extra as given (callers add their own
 * query parameters), and runs the "javascript" extra on it once loaded. Links on the page open in
 * the same view; back goes back a page first.
 */
public class WebViewActivity extends AppCompatActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity_web_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(v -> finish());

        webView = findViewById(R.id.home_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // A caller's "javascript" extra (e.g. the product registration form's pre-fill)
                // runs on the loaded page.
                String script = getIntent().getStringExtra("javascript");
                if (!TextUtils.isEmpty(script) && !url.startsWith("javascript:")) {
                    view.loadUrl(script);
                }
            }
        });

        String url = getIntent() != null ? getIntent().getStringExtra("url") : null;
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.error_title)
                    .setMessage(R.string.error_10)
                    .setPositiveButton(R.string.OK, (dialog, which) -> finish())
                    .show();
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
