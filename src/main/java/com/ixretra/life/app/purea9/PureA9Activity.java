/*
 * Screen that shows a fixed layout under a toolbar with a white title and a back arrow. Leaving
 * through either the system back action or the toolbar arrow sets
 * ApplicationUtils.isNavigationAllowedToOverView to true before the activity closes.
 */
package com.ixretra.life.app.purea9;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ixretra.life.app.Application;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.utils.ApplicationUtils;

public class PureA9Activity extends AppCompatActivity {
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Application) getApplication())
                .getAppComponent()
                .inject(this);
        setContentView(R.layout.layout_purea9);
        initViews();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This is set after super.onBackPressed(), so the flag is already true by the time the
        // next screen reads it.
        ApplicationUtils.isNavigationAllowedToOverView.set(true);
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar() is non-null here only because setSupportActionBar was called just
        // before.
        getSupportActionBar().setTitle(getResources().getString(R.string.a9_title));
        toolbar.setTitleTextAppearance(this, R.style.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow_white);
        toolbar.setNavigationOnClickListener((View v) -> {
            ApplicationUtils.isNavigationAllowedToOverView.set(true);
            finish();
        });
    }
}
