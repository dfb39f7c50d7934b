/*
 * Drives the Support tab of a Singapore home page, built by FromAddButton.home, into the store
 * lookup screen. It then checks that both ways of looking up a model end by starting
 * WebViewActivity with a search URL in its "url" extra. Each test builds its own home through
 * lookup(), so the two share no screen.
 */
package com.ixretra.life.app.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.BottomNavigationView;
import android.view.View;

import com.ixretra.life.app.DeviceApplication;
import com.ixretra.life.app.WebViewActivity;
import com.ixretra.life.app.homePage.HomePageActivity;
import com.ixretra.life.app.splash.Screens;
import com.ixretra.life.app.splash.Steps;
import com.ixretra.life.app.ultimatelifestyle.EnterModelNumberActivity;
import com.ixretra.life.app.ultimatelifestyle.UltimateLifestyleActivity;
import com.ixretra.life.dev.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Looking up an appliance model in the online store (J11), from the Support tab of a Singapore
 * user's home page: by the code on the appliance's label (the onboarding scanner), or by its model
 * number typed in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class)
public class StoreLookupTest {

    private static UltimateLifestyleActivity lookup() {
        // The nanosecond suffix gives each call a different address, so the two tests never reuse
        // one account.
        HomePageActivity home = FromAddButton.home("store." + System.nanoTime() + "@example.com", "Singapore");
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_notifications);
        // The Support content is only looked for once the tab switch has run, so this polls the
        // main looper until the label exists and is visible. Tapping earlier would hit a null or
        // hidden view, and Screens.tap fails when performClick returns false.
        Screens.waitFor(() -> home.findViewById(R.id.tv_ultimate_lifestyle) != null
                && home.findViewById(R.id.tv_ultimate_lifestyle).getVisibility() == View.VISIBLE);
        Screens.tap(home.findViewById(R.id.tv_ultimate_lifestyle));
        // follow throws an AssertionError naming the started intent if the app opened anything
        // other than UltimateLifestyleActivity.
        return Screens.follow(UltimateLifestyleActivity.class);
    }

    @Test
    public void theCodeOnTheLabelOpensTheModelInTheStore() {
        UltimateLifestyleActivity lookup = lookup();
        Screens.tap(lookup.findViewById(R.id.layout_scan_qr));
        BarCodeScanActivity scanner = Screens.follow(BarCodeScanActivity.class);

        // The assertion below expects the final token of this scanned text, EWF8024, as the
        // store's search text, with utm_source=Life_app appended.
        FromAddButton.showCode(scanner, "https://qr.example/p?a=911539123 01 61200077 11 2021 EWF8024");
        Intent store = Screens.nextStarted();

        assertEquals(WebViewActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("https://www.appliance-store.example/search/?text=EWF8024&utm_source=Life_app", store.getStringExtra("url"));
    }

    @Test
    public void aModelNumberTypedInIsSearchedForOnceThereIsOne() {
        UltimateLifestyleActivity lookup = lookup();
        Screens.tap(lookup.findViewById(R.id.layout_enter_product));
        EnterModelNumberActivity entry = Screens.follow(EnterModelNumberActivity.class);
        View search = entry.findViewById(R.id.btn_search);
        // Search starts disabled while the model number field is empty.
        assertFalse(search.isEnabled());

        Steps.type(entry, R.id.et_model_number, "EWF 8024");
        Screens.tap(search);
        Intent store = Screens.nextStarted();
        assertEquals(WebViewActivity.class.getName(), store.getComponent().getClassName());
        // The typed space reaches the URL percent-encoded: "EWF 8024" becomes text=EWF%208024.
        // getEncodedQuery returns it undecoded, and only the query is compared, not the host.
        assertEquals("text=EWF%208024", Uri.parse(store.getStringExtra("url")).getEncodedQuery());
    }
}
