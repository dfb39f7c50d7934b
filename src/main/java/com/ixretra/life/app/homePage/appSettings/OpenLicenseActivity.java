/*
 * Lists open-source licence names from the licenceNames string array and opens the matching
 * licence text in WebViewActivity when one is tapped. initViews builds the toolbar and a
 * RecyclerView whose LicenceAdapter reports taps back to this activity through launchUrl.
 * launchUrl picks one of four licence pages from the tapped position alone, so the array's order
 * and the position ranges there must stay in step.
 */
package com.ixretra.life.app.homePage.appSettings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.ixretra.life.app.WebViewActivity;
import com.ixretra.life.app.base.BaseActivity;
import com.ixretra.life.data.analytics.Analytics;
import com.ixretra.life.dev.R;

public class OpenLicenseActivity extends BaseActivity implements LicenceAdapter.LicenceClickListener {

    private Toolbar toolbar;
    private LicenceAdapter licenceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_license);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.getInstance().trackGoogleAnalyticsScreenEvent(this, "APP SETTINGS - OPEN SOURCE LICENSE"
                , OpenLicenseActivity.class.getSimpleName());
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.licence_title));
        toolbar.setTitleTextAppearance(this, R.style.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        // Order matters: launchUrl's position ranges assume this array lists the entries grouped
        // by licence in the same order.
        String[] licenceNames = getResources().getStringArray(R.array.licenceNames);

        RecyclerView licenceRecycleView = findViewById(R.id.rv_licence);
        licenceAdapter = new LicenceAdapter(this, licenceNames, this);
        // A fixed size lets the list skip re-measuring itself when item content changes.
        licenceRecycleView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        licenceRecycleView.setLayoutManager(manager);
        licenceRecycleView.setAdapter(licenceAdapter);
    }

    // Maps the position in the licence list to the licence text shown
    @Override
    public void launchUrl(int position) {
        // Positions 0 to 44 (45 entries) open the Apache License 2.0 page, 45 the Creative Commons
        // Attribution 4.0 page, 46 to 75 the MIT page, and anything above 75 the BSD 3-Clause
        // page. For example, row 60 fails the first two tests, falls within 46 to 75 and opens
        // MIT. Every branch hands the page to WebViewActivity through the url extra.
        if (position <= 44) {
            Intent intent = new Intent(OpenLicenseActivity.this, WebViewActivity.class);
            intent.putExtra("url", "https://www.apache.org/licenses/LICENSE-2.0");
            startActivity(intent);
        } else if (position == 45) {
            Intent intent = new Intent(OpenLicenseActivity.this, WebViewActivity.class);
            intent.putExtra("url", "https://creativecommons.org/licenses/by/4.0/legalcode");
            startActivity(intent);
        } else if (position >= 46 && position <= 75) {
            Intent intent = new Intent(OpenLicenseActivity.this, WebViewActivity.class);
            intent.putExtra("url", "https://opensource.org/licenses/MIT");
            startActivity(intent);
        } else {
            Intent intent = new Intent(OpenLicenseActivity.this, WebViewActivity.class);
            intent.putExtra("url", "https://opensource.org/licenses/BSD-3-Clause");
            startActivity(intent);
        }
    }
}
