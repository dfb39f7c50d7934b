/*
 * Shows the FAQ web page in a WebView, at a URL built from the app's stored language setting.
 * onCreate binds the WebView and installs the back handler. It then derives faqUrl in initData
 * before initView sets up the clients and loads it; if those two calls were swapped, loadUrl would
 * get a null URL. One progress dialog is shown when each page starts and dismissed when it
 * finishes, and the title bar follows the page's own title. Back navigation, from the title arrow
 * or the system key, steps back through WebView history before leaving the screen.
 */
package com.ixretra.aircondition.activity.setting;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.TitleActivity;
import com.ixretra.aircondition.common.ACCommonUtils;
import com.ixretra.aircondition.common.BLCommonUtils;
import com.ixretra.aircondition.http.data.BLApiUrls;
import com.ixretra.aircondition.view.BLProgressDialog;
import com.ixretra.aircondition.view.OnSingleClickListener;

public class FAQActivity extends TitleActivity {

    /**
     * Bound in findView, which onCreate calls before any listener or initView can use it.
     */
    private WebView faqWebView;

    /**
     * Null until initData runs; holds the base FAQ URL with the country code appended.
     */
    private String faqUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        setTitle(R.string.str_support_faq, getResources().getColor(R.color.ixretra_blue));
        setTitleBackgroundColor(Color.WHITE);
        setBackIVisible(R.drawable.arrow_left);
        findView();
        setListener();
        initData();
        initView();
    }

    private void findView() {
        faqWebView = (WebView) findViewById(R.id.faq_webview);
    }

    private void setListener() {
        setLeftButtonOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View view) {
                // Goes back one page while history exists, so the title-bar arrow closes the
                // screen only from the first page loaded.
                if (faqWebView.canGoBack()) {
                    faqWebView.goBack();
                } else {
                    back();
                }
            }
        });
    }

    private void initData() {
        String localLanguage = AirApplication.mBlSettingUnits.getLanguage();
        // The stored language name is mapped to a country code, which is appended directly to the
        // base URL with no separator added here.
        String countryCode = ACCommonUtils.getCountryCode(localLanguage);
        faqUrl = BLApiUrls.FAQ_URL + countryCode;
    }

    private void initView() {
        // JavaScript is enabled before loadUrl so that scripts on the loaded pages run inside this
        // WebView.
        faqWebView.getSettings().setJavaScriptEnabled(true);
        // A single dialog is created here and reused for every page load, so it is shown and
        // dismissed many times rather than recreated.
        final BLProgressDialog mBlProgressDialog = BLProgressDialog.createDialog(FAQActivity.this);
        faqWebView.setWebViewClient(new WebViewClient() {

            public void onPageFinished(WebView view, String url) {

                if(FAQActivity.this != null)
                    if(mBlProgressDialog != null) {
                        mBlProgressDialog.dismiss();
                    }
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs for every navigation inside the WebView, including followed links, so the
                // dialog covers each load until onPageFinished dismisses it.
                mBlProgressDialog.show();
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets this WebView load the request itself, so followed links
                // stay on this screen and add to its back history.
                return false;
            }
        });
        faqWebView.setWebChromeClient(new WebChromeClient() {
            public void onReceivedTitle (WebView view, String title) {
                // Replaces the fixed FAQ title with the title the loaded page reports, in the same
                // blue.
                setTitle(title, getResources().getColor(R.color.ixretra_blue));
                super.onReceivedTitle(view, title);
            }
        });
        faqWebView.loadUrl(faqUrl);
    }

    @Override
    public void onBackPressed() {
        // Uses the same history-first rule as the title-bar arrow, so both back paths behave
        // alike.
        if(faqWebView.canGoBack()) {
            faqWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Calls from page JavaScript through a JavascriptInterface arrive off the UI thread, so the
     * toast and the reset to the fixed FAQ title are posted to runOnUiThread.
     */
    @JavascriptInterface
    public void startFunction(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BLCommonUtils.toastShow(FAQActivity.this, "Click");
                setTitle(R.string.str_support_faq, getResources().getColor(R.color.ixretra_blue));
            }
        });
    }

}
