/*
 * Shows the privacy agreement in a WebView whose URL depends on the region, the app language and
 * the stored account, all read from intent extras and settings. Agree passes the region data on to
 * the next registration step: RegisterActivity for Europe, AccountTermActivity for any other
 * region. Disagree only shows an alert. When opened with INTENT_NAME "INTENT_APPSETTING", the
 * screen is read-only: a back arrow is shown and both buttons are hidden. initData must run before
 * initView, because initView loads the privacyUrl that initData sets.
 */
package com.ixretra.aircondition.activity.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;

import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.TitleActivity;
import com.ixretra.aircondition.common.ACCommonUtils;
import com.ixretra.aircondition.common.BLCommonUtils;
import com.ixretra.aircondition.http.data.BLApiUrls;
import com.ixretra.aircondition.view.BLAlert;
import com.ixretra.aircondition.view.BLProgressDialog;
import com.ixretra.aircondition.view.OnSingleClickListener;

public class PrivacyActivity extends TitleActivity {

    private WebView privacyWebView;
    private Button agreeButton;
    private Button disagreeButton;
    private ImageView privacyImageView;

    private String account;
    private String country;
    private String countryCode;
    private String countryAbbr;

    private String privacyUrl;
    private String intentName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        // These extra keys, including the "INTENT_ACCOUT" spelling, must match the ones the
        // calling screens put in.
        intentName = getIntent().getStringExtra("INTENT_NAME");
        countryAbbr = getIntent().getStringExtra("INTENT_COUNTRY_ABBR");
        countryCode = getIntent().getStringExtra("INTENT_COUNTRYCODE");
        account = getIntent().getStringExtra("INTENT_ACCOUT");
        country = getIntent().getStringExtra("INTENT_COUNTRY");

        setTitle(R.string.str_privacy_agreement, getResources().getColor(R.color.ixretra_blue));
        setTitleBackgroundColor(Color.WHITE);

        findView();
        setListener();
        initData();
        initView();
    }

    private void findView() {
        agreeButton = (Button) findViewById(R.id.btn_agree);
        disagreeButton = (Button) findViewById(R.id.btn_disagree);
        privacyWebView = (WebView) findViewById(R.id.privacy_webview);
    }

    private void setListener() {
        //同意
        agreeButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View view) {
                Intent intent = new Intent();
                // Europe forwards only the country name. Any other value goes to
                // AccountTermActivity labelled "Southeast Asia" and carries the account, country
                // code and country abbreviation.
                if (country.equals("Europe")) {
                    intent.setClass(PrivacyActivity.this, RegisterActivity.class);
                    intent.putExtra("INTENT_COUNTRY", "Europe");
                } else {
                    intent.setClass(PrivacyActivity.this, AccountTermActivity.class);
                    intent.putExtra("INTENT_COUNTRY", "Southeast Asia");
                    intent.putExtra("INTENT_ACCOUT", account);
                    intent.putExtra("INTENT_COUNTRYCODE", countryCode);
                    intent.putExtra("INTENT_COUNTRY_ABBR", countryAbbr);
                }
                startActivity(intent);
                back();
            }
        });

        //不同意
        disagreeButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View view) {
                // The alert's button handler does nothing, so after confirming the user stays on
                // this screen and can go on only by agreeing.
                BLAlert.OnAlertSelectId mOnAlertSelectId = new BLAlert.OnAlertSelectId() {
                    @Override
                    public void onClick(int whichButton) {
                    }
                };
                BLAlert.showCustomeAlert(PrivacyActivity.this, "", getString(R.string.str_privacy_agreement_msg), getString(R.string.str_common_confirm_upper), "", mOnAlertSelectId);
            }
        });
    }

    private void initView() {
        privacyWebView.getSettings().setJavaScriptEnabled(true);

        // One progress dialog is created per screen and reused for every page load: each page
        // start shows it and each page finish dismisses it. The isFinishing check keeps the dialog
        // from being shown or dismissed on a closing activity.
        final BLProgressDialog mBlProgressDialog = BLProgressDialog.createDialog(PrivacyActivity.this);
        privacyWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets this WebView load links inside itself instead of handing
                // them to another app.
                return false;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            //开始加载
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (PrivacyActivity.this != null
                        && !PrivacyActivity.this.isFinishing()) {
                    if (mBlProgressDialog != null) {
                        mBlProgressDialog.show();
                    }
                }

            }

            //载入完成
            @Override
            public void onPageFinished(WebView view, String url) {
                if (PrivacyActivity.this != null
                        && !PrivacyActivity.this.isFinishing()) {
                    if (mBlProgressDialog != null) {
                        mBlProgressDialog.dismiss();
                    }
                }
                super.onPageFinished(view, url);
            }

        });

        privacyWebView.loadUrl(privacyUrl);

        // In settings mode the agreement can only be read, so the agree and disagree buttons are
        // hidden and a back arrow is shown.
        if (!TextUtils.isEmpty(intentName)) {
            if (intentName.equals("INTENT_APPSETTING")) {
                setBackIVisible(R.drawable.arrow_left);
                agreeButton.setVisibility(View.GONE);
                disagreeButton.setVisibility(View.GONE);
            }
        }
    }

    private void initData() {
        // The rules run in order, and each later match overwrites the URL. The default is the
        // vendor page plus a country code derived from the app language. A "Southeast Asia"
        // country switches to PRIVACY_URL plus countryAbbr. Settings mode with a stored
        // phone-number account also switches to PRIVACY_URL plus countryAbbr, whatever the country
        // extra is.
        privacyUrl = "https://www.vendor.example/privacy/" + ACCommonUtils.getCountryCode(AirApplication.mBlSettingUnits.getLanguage());
        if (!TextUtils.isEmpty(country)) {
            if (country.equals("Southeast Asia")) {
                privacyUrl = BLApiUrls.PRIVACY_URL + countryAbbr;
            }
        }
        if (!TextUtils.isEmpty(intentName)) {
            if (intentName.equals("INTENT_APPSETTING")) {
                //验证这个user的账户是邮箱还是手机号
                String user = AirApplication.mBlUserInfoUnits.getAccount();
                if (!TextUtils.isEmpty(user)) {
                    if (BLCommonUtils.isPhone(user)) {
                        privacyUrl = BLApiUrls.PRIVACY_URL + countryAbbr;
                    }
                }
            }
        }
    }

}
