/*
 * Runs a first-launch tutorial: a ViewPager of three image pages with a row of dot indicators that
 * advances on its own every five seconds. A background Timer drives the auto-swipe, but its task
 * only posts a Runnable to a Handler made on the main thread, so every page change happens on the
 * UI thread. Each page selection, manual or automatic, rebuilds the dots and shows the start
 * button only on the last page. Both that button and the adapter's skip item open LandingActivity.
 */
package com.ixretra.life.app.firstRunTutorial;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixretra.life.app.adapters.CustomPagerAdapter;
import com.ixretra.life.app.base.BaseActivity;
import com.ixretra.life.app.landing.LandingActivity;
import com.ixretra.life.data.analytics.Analytics;
import com.ixretra.life.dev.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class FirstRunTutorialActivity extends BaseActivity implements CustomPagerAdapter.ItemListenerPage {

    ViewPager viewPager;
    LinearLayout layout_dot;
    TextView[] dot;
    ArrayList<Integer> arrayList;
    Button button;
    /**
     * Index of the next page the auto-swipe will show; only the Runnable changes it, so manual
     * swipes do not move it.
     */
    int currentPage = 0;
    /**
     * Wrap point for currentPage: once it reaches NUM_PAGES - 1, the next auto-swipe goes back to
     * page 0.
     */
    int NUM_PAGES = 4;

    TextView text;

    Timer timer;
    final long DELAY_MS = 500;//delay in milliseconds before task is to be executed
    final long PERIOD_MS = 5000; // time in milliseconds between successive task executions.
    private boolean isFirstTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_first_run_tutorial);

        initViews();
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        layout_dot = (LinearLayout) findViewById(R.id.layout_dot);
        button = (Button) findViewById(R.id.btn_start);

        arrayList = new ArrayList<>();
        arrayList.add(R.drawable.firstrun1);
        arrayList.add(R.drawable.firstrun2);
        arrayList.add(R.drawable.firstrun3);

        // The activity is both the context and the ItemListenerPage that receives onItemClick from
        // the adapter.
        CustomPagerAdapter pageAdapter = new CustomPagerAdapter(this, arrayList, this);
        viewPager.setAdapter(pageAdapter);
        viewPager.setPageMargin(20);
        // Draws the dots once for the first page, because the page-change listener that normally
        // redraws them is only added below.
        addDot(0);
        // auto swipe
        final Handler handler = new Handler();
        // Trace: currentPage 0, 1, 2 shows pages 0, 1, 2; on the fourth run it is 3, equal to
        // NUM_PAGES - 1, so it resets and page 0 is shown, leaving currentPage at 1.
        final Runnable Update = new Runnable() {
            public void run() {
                if (currentPage == NUM_PAGES - 1) {
                    currentPage = 0;
                }
                viewPager.setCurrentItem(currentPage++, true);
            }
        };

        timer = new Timer(); // This will create a new Thread
        // First run after DELAY_MS (500 ms), then every PERIOD_MS (5000 ms); the Timer thread must
        // not touch views, hence the post to the handler.
        timer.schedule(new TimerTask() { // task to be scheduled
            @Override
            public void run() {
                handler.post(Update);
            }
        }, DELAY_MS, PERIOD_MS);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Fires for both user and timer swipes, so the dots and the start button always
                // follow the shown page.
                addDot(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /**
     * Greys every dot and then marks the one at page_position in the main colour; page_position
     * must be below arrayList.size(). Only position 2 shows the button, and its click listener is
     * set again each time that page is selected, replacing the previous one.
     */
    public void addDot(int page_position) {
        dot = new TextView[arrayList.size()];
        layout_dot.removeAllViews();
        for (int i = 0; i < dot.length; i++) {
            dot[i] = new TextView(this);
            dot[i].setText(Html.fromHtml("&#9679;"));
            dot[i].setTextSize(20f);
            dot[i].setTextColor(getResources().getColor(R.color.grey_disabled_btn));
            layout_dot.addView(dot[i]);
        }

        dot[page_position].setTextColor(getResources().getColor(R.color.elux_main));

        if (page_position == 0) {
            button.setVisibility(View.INVISIBLE);
        } else if (page_position == 1) {
            button.setVisibility(View.INVISIBLE);
        } else if (page_position == 2) {
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(v -> {
                Analytics.getInstance().trackGoogleAnalyticsEvent(this, "First Time Tutorial", "Get_Started", "Get Started");
                Intent landing = new Intent(this, LandingActivity.class);
                startActivity(landing);
            });
        } else {
            button.setVisibility(View.INVISIBLE);
        }


    }

    private void initViews() {

        isFirstTime = getIntent().getBooleanExtra("isFirstTime", false);

    }

    @Override
    protected void onDestroy() {
        // Stops further auto-swipes from being posted once the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(TextView item) {
        String firstRun = item.getText().toString();

        Analytics.getInstance().trackGoogleAnalyticsEvent(this, "First Time Tutorial", "Skip_First_Time_Tutorial", "SKIP");

        Log.d("firstRun: ", firstRun);

        Intent landingActivity = new Intent(this, LandingActivity.class);
        landingActivity.putExtra("isFirstTime", false);
        startActivity(landingActivity);

    }
}
