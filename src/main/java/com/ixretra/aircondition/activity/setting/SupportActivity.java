/*
 * Shows a support menu with four rows: an FAQ screen, a mail composer for the support address, the
 * about screen and a store review page. onCreate reads an optional INTENT_NAME extra before the
 * views are bound. initView then uses that extra to hide the review row when the caller passed
 * INTENT_ACCOUNT.
 */
package com.ixretra.aircondition.activity.setting;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.TitleActivity;
import com.ixretra.aircondition.http.data.BLApiUrls;
import com.ixretra.aircondition.view.OnSingleClickListener;

public class SupportActivity extends TitleActivity {

    private LinearLayout reviewLayout;
    private LinearLayout emailLayout;
    private LinearLayout callLayout;
    private LinearLayout faqLayout;
    /**
     * Caller tag from the INTENT_NAME extra. It is null when the starting intent carries no such
     * extra.
     */
    private String flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);

        setTitle(R.string.str_about_support, getResources().getColor(R.color.ixretra_blue));
        setTitleBackgroundColor(Color.WHITE);
        setBackIVisible(R.drawable.arrow_left);

        flag = getIntent().getStringExtra("INTENT_NAME");
        findView();
        setListener();
        initView();
    }


    private void findView() {
        faqLayout = (LinearLayout) findViewById(R.id.faq_layout);
        emailLayout = (LinearLayout) findViewById(R.id.email_layout);
        callLayout = (LinearLayout) findViewById(R.id.call_layout);
        reviewLayout = (LinearLayout) findViewById(R.id.review_layout);
    }

    private void setListener() {
        faqLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View view) {
                Intent i = new Intent();
                i.setClass(SupportActivity.this, FAQActivity.class);
                startActivity(i);
            }
        });

        emailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_SENDTO with a mailto: URI is matched only by apps that handle mailto
                // links, and the address becomes the recipient.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:" + "support@mail.example"));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No app handles mailto links on this device; the tap does nothing.
                }
            }
        });

        // The call row opens AboutActivity; no dial intent is sent from this screen.
        callLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View view) {
                Intent i = new Intent();
                i.setClass(SupportActivity.this, AboutActivity.class);
                startActivity(i);
            }
        });

        reviewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // First tries a market: URI for this app's own package, limited by setPackage to
                // that one handler. resolveActivity returns null when no installed app matches,
                // and that selects the web fallback.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                intent.setPackage("GoogleMarket.GOOGLE_PLAY");
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    // The fallback opens the store URL from BLApiUrls in any app that views it. If
                    // that also fails to resolve, the tap does nothing.
                    Uri uri = Uri.parse(BLApiUrls.GOOGLEPLAY_URL);
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setData(uri);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
            }
        });
    }


    private void initView() {
        // isEmpty also covers null, so a missing extra leaves the review row visible. Only the
        // exact value INTENT_ACCOUNT hides it.
        if (!TextUtils.isEmpty(flag) && flag.equals("INTENT_ACCOUNT")) {
            reviewLayout.setVisibility(View.GONE);
        } else {
            reviewLayout.setVisibility(View.VISIBLE);
        }
    }
}
