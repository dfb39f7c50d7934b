/*
 * `usageTab` moves the overview's pager to its second page and finds the UsageFragment among the
 * activity's fragments by type. `rows` waits until a list is bound, then reads each row as a name
 * and count pair. The first test checks the month's top programmes and the lifetime totals. The
 * second registers a pay-per-use washer and writes region and language preferences between opening
 * the home page and tapping the card. It then checks the billing rows, the total and the web pages
 * the two billing links start.
 */
package com.ixretra.life.app.applianceOverview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixretra.life.app.DeviceApplication;
import com.ixretra.life.app.WebViewActivity;
import com.ixretra.life.app.homePage.HomePageActivity;
import com.ixretra.life.app.splash.Screens;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.stubs.ecp.EcpCloud;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The washer's usage tab (U1, U2), opened from the home page's card: the month's most used
 * programmes named from the washer's profile, lifetime totals, and pay-per-use billing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class)
public class UsageJobsTest {

    /**
     * Every programme name a usage or billing row shows must be one of these.
     */
    private static final List<String> PROGRAMMES = Arrays.asList("Cotton", "Synthetics", "Delicates", "Wool", "Quick 20");

    private static View usageTab(OverViewActivity overview) {
        ViewPager pages = overview.findViewById(R.id.viewpager);
        // Selecting page 1 makes the pager create the usage page; the fragment is then found by
        // type, not by position.
        pages.setCurrentItem(1);
        for (Fragment fragment : overview.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UsageFragment) {
                return fragment.getView();
            }
        }
        // Reached when no UsageFragment is attached after the page switch.
        throw new AssertionError("no usage tab");
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The list's rows once bound: programme name and the count or amount beside it. */
    private static List<String[]> rows(RecyclerView list) {
        // Waiting only for an item count is not enough: a holder at position 0 shows the rows are
        // laid out and bound.
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && list.findViewHolderForAdapterPosition(0) != null);
        List<String[]> rows = new ArrayList<>();
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so this
        // reads only lists short enough to be bound whole.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            rows.add(new String[]{text(row, R.id.tv_program_name), text(row, R.id.tv_cycles_count)});
        }
        return rows;
    }

    @Test
    public void usageShowsTheMonthsMostUsedProgrammesAndTheLifetimeTotals() throws Exception {
        View usage = usageTab(FromHome.washerOverview(FromHome.washer()));

        List<String[]> top = rows(usage.findViewById(R.id.recyclerView));
        assertTrue(top.size() <= 3);
        // Starting at the largest int lets the first row pass; counts 7, 5, 5 pass, while 5 then 7
        // fails "most used first".
        int previous = Integer.MAX_VALUE;
        for (String[] row : top) {
            assertTrue(row[0], PROGRAMMES.contains(row[0]));
            int count = Integer.parseInt(row[1]);
            assertTrue("most used first", count <= previous);
            previous = count;
        }
        // Lifetime numbers come from the washer itself: 42 cycles, 310000 s of running.
        assertEquals("42 Times", text(usage, R.id.tv_total_cycles));
        // 310000 s is about 86.1 hours, shown as the whole number 86.
        assertEquals("86 Hours", text(usage, R.id.tv_total_runtime));
        // The pattern wants "Last used", a two-digit day with an ordinal suffix, a month word and
        // a four-digit year.
        assertTrue(text(usage, R.id.tv_last_used), text(usage, R.id.tv_last_used).matches("Last used \\d\\d(st|nd|rd|th) \\w+ \\d{4}"));
    }

    @Test
    public void payPerUseWasherShowsItsBillAndOpensPayment() throws Exception {
        // One of the pay-per-use machines, onboarded onto the platform cloud.
        EcpCloud.get().addAppliance("WM", "914900955", "00", "11616857", "A0B1C2016857");
        // The profile's washer takes the pay-per-use machine's PNC, serial and MAC so its card
        // connects to that machine.
        AllTypeAppliances washer = FromHome.washer();
        washer.setPnc("914900955");
        washer.setMachineSrNo("11616857");
        washer.setMac("A0B1C2016857");
        // The card is tapped separately below so the preferences can be written in between.
        HomePageActivity home = FromHome.home(washer);
        // Pay-per-use is offered in Taiwan: the payment page is that region's content.
        home.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE).edit()
                .putString("RegionCode", "tw").putString("LangCode", "zh-TW").commit();
        // The preferences are committed before this tap, so they are in place when the overview
        // starts.
        OverViewActivity overview = (OverViewActivity) Screens.open(FromHome.tapConnectedCard(home, 0));
        View usage = usageTab(overview);

        List<String[]> bill = rows(usage.findViewById(R.id.recyclerView_billing));
        for (String[] row : bill) {
            assertTrue(row[0], PROGRAMMES.contains(row[0]));
            // A bill amount is a dollar sign and digits with at most one decimal, such as "$12" or
            // "$12.5"; the total below needs at least one decimal.
            assertTrue(row[1], row[1].matches("\\$\\d+(\\.\\d)?"));
        }
        assertEquals(View.VISIBLE, usage.findViewById(R.id.layout_billing).getVisibility());
        assertTrue(text(usage, R.id.tv_total_pay), text(usage, R.id.tv_total_pay).matches("\\$\\d+\\.\\d+"));

        Screens.tap(usage.findViewById(R.id.tv_pricing_list));
        // Screens.nextStarted hands over the intent the pricing link started; its URL extra names
        // the page.
        Intent pricing = Screens.nextStarted();
        assertEquals(WebViewActivity.class.getName(), pricing.getComponent().getClassName());
        assertEquals("https://shop.example/pages/pricing-table?utm_source=Life_app", pricing.getStringExtra("url"));
        Screens.tap(usage.findViewById(R.id.btn_pay));
        // The pay button starts a second web page, read from its URL extra.
        assertEquals("https://shop.example/pages/pay-now/?utm_source=Life_app", Screens.nextStarted().getStringExtra("url"));
    }
}
