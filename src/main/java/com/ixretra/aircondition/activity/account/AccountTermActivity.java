/*
 * Reads the account, the country and its code and abbreviation from the starting intent and shows
 * the terms page for that abbreviation in a WebView. On agreement, it passes the same four values
 * plus INTENT_TERM = true to the password screen. Both buttons close this screen, so agreeing does
 * not leave it on the back stack.
 */
package com.ixretra.aircondition.activity.account;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.TitleActivity;
import com.ixretra.aircondition.common.ACCommonUtils;
import com.ixretra.aircondition.view.OnSingleClickListener;

/**
 * The terms of use for a "Southeast Asia" account (after the privacy page): the terms page of the
 * chosen country; agreeing goes on to setting the password, with the account and country.
 */
public class AccountTermActivity extends TitleActivity {

    private String country;
    private String account;
    private String countryCode;
    private String countryAbbr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.air_activity_account_term);
        setTitle(R.string.air_terms_title, getResources().getColor(R.color.ixretra_blue));
        setTitleBackgroundColor(Color.WHITE);
        setBackIVisible(R.drawable.arrow_left);
        country = getIntent().getStringExtra("INTENT_COUNTRY");
        account = getIntent().getStringExtra("INTENT_ACCOUT");
        countryCode = getIntent().getStringExtra("INTENT_COUNTRYCODE");
        countryAbbr = getIntent().getStringExtra("INTENT_COUNTRY_ABBR");

        WebView webView = (WebView) findViewById(R.id.air_term_web);
        // A plain WebViewClient keeps links loading inside this view instead of handing them to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        // A missing or empty abbreviation becomes an empty string before the address is built.
        webView.loadUrl(ACCommonUtils.getTermURL(TextUtils.isEmpty(countryAbbr) ? "" : countryAbbr));

        Button agree = (Button) findViewById(R.id.air_term_agree);
        Button disagree = (Button) findViewById(R.id.air_term_disagree);
        agree.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                Intent intent = new Intent(AccountTermActivity.this, RegisterPwdActivity.class);
                // Tells the password screen the terms were accepted, alongside the four values
                // carried over unchanged.
                intent.putExtra("INTENT_TERM", true);
                intent.putExtra("INTENT_COUNTRY", country);
                intent.putExtra("INTENT_ACCOUT", account);
                intent.putExtra("INTENT_COUNTRYCODE", countryCode);
                intent.putExtra("INTENT_COUNTRY_ABBR", countryAbbr);
                startActivity(intent);
                // Closed after the next screen starts, so back from the password screen skips
                // these terms.
                back();
            }
        });
        disagree.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                back();
            }
        });
    }
}
