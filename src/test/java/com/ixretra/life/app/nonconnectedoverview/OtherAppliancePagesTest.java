/*
 * Robolectric tests built on HomeEntry. The first creates a non-connected fridge record and signs
 * in with it. It then taps the first row on the All tab and checks the details on
 * NonConnectedOverviewActivity and the intents its three links start. The second sets the
 * signed-in profile's region before the home page opens, goes through the Support tab and the
 * Ultimate lifestyle screen to the model search, and checks the search URL built from the typed
 * text.
 */
package com.ixretra.life.app.nonconnectedoverview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixretra.life.app.DeviceApplication;
import com.ixretra.life.app.WebViewActivity;
import com.ixretra.life.app.homePage.HomeEntry;
import com.ixretra.life.app.homePage.HomePageActivity;
import com.ixretra.life.app.splash.Screens;
import com.ixretra.life.app.ultimatelifestyle.EnterModelNumberActivity;
import com.ixretra.life.app.ultimatelifestyle.UltimateLifestyleActivity;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.usecase.user.GetLocalProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A non-connected appliance's page and its service links (N1), from its row on the All tab, and
 * the Ultimate lifestyle product search (UL1), from the Support tab of a Singapore user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class)
public class OtherAppliancePagesTest {

    /**
     * Finds the view by id under the given root and returns its text. It throws if the id is
     * missing or the view is not a TextView.
     */
    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void nonConnectedApplianceShowsItsDetailsAndServiceLinks() throws Exception {
        // The arguments include the product and serial numbers the page is later checked to show.
        // The setters mark the record NC and set the other displayed values.
        AllTypeAppliances fridge = HomeEntry.appliance("", "925052999", "00", "SN91700001", "00:11:22:33:44:01");
        fridge.setType("NC");
        fridge.setProductType("Fridge");
        fridge.setDisplayAs("Garage fridge");
        fridge.setModel("EBE4500");
        fridge.setRegistrationDate("2023-08-01");
        HomePageActivity home = HomeEntry.openHome(HomeEntry.signIn(fridge));
        RecyclerView all = home.findViewById(R.id.rv_appliance);
        // The fridge is expected at position 0, and its view holder exists only once the list has
        // bound it.
        Screens.waitFor(() -> all.getAdapter() != null && all.findViewHolderForAdapterPosition(0) != null);

        Screens.tap(all.findViewHolderForAdapterPosition(0).itemView);
        NonConnectedOverviewActivity page = Screens.follow(NonConnectedOverviewActivity.class);
        View screen = page.getWindow().getDecorView();
        // The scroll layout becomes visible once the details are filled, so the values are read
        // only after that.
        Screens.waitFor(() -> page.findViewById(R.id.parent_scroll_layout).getVisibility() == View.VISIBLE);
        assertEquals("Fridge", text(screen, R.id.product_type_value));
        assertEquals("Garage fridge", text(screen, R.id.display_as_value));
        assertEquals("925052999", text(screen, R.id.product_number_value));
        assertEquals("EBE4500", text(screen, R.id.model_number_value));
        assertEquals("SN91700001", text(screen, R.id.machine_slno_value));
        // The maintenance reminder stays hidden for this non-connected appliance.
        assertEquals(View.GONE, page.findViewById(R.id.tv_maintenance_reminder).getVisibility());

        // In the app: warranty and service booking; outside: spare parts.
        Screens.tap(page.findViewById(R.id.tv_book_service));
        // Each tap records one started intent and nextStarted takes it, so the three links are
        // checked in the order they are tapped.
        Intent booking = Screens.nextStarted();
        assertEquals(WebViewActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals("https://www.appliance-brand.example/support/service-hub/", booking.getStringExtra("url"));
        Screens.tap(page.findViewById(R.id.warranty_info));
        assertEquals("https://www.appliance-brand.example/support/warranty/", Screens.nextStarted().getStringExtra("url"));
        Screens.tap(page.findViewById(R.id.tv_find_spare_parts));
        Intent spares = Screens.nextStarted();
        assertEquals(Intent.ACTION_VIEW, spares.getAction());
        assertEquals("https://www.appliance-store.example/spare-parts/", spares.getDataString());
    }

    @Test
    public void ultimateLifestyleSearchesTheModelTyped() throws Exception {
        String email = HomeEntry.signIn();
        // A user of the Singapore store.
        GetLocalProfile.Instance().getUser().setRegion("sg");
        // The region is changed after signing in but before the home page opens, so the tabs are
        // built with it.
        HomePageActivity home = HomeEntry.openHome(email);
        HomeEntry.openTab(home, R.id.navigation_notifications);
        // Until the tab has loaded, the row may be absent or hidden, so both are checked.
        Screens.waitFor(() -> home.findViewById(R.id.tv_ultimate_lifestyle) != null
                && home.findViewById(R.id.tv_ultimate_lifestyle).getVisibility() == View.VISIBLE);

        Screens.tap(home.findViewById(R.id.tv_ultimate_lifestyle));
        UltimateLifestyleActivity lifestyle = Screens.follow(UltimateLifestyleActivity.class);
        Screens.tap(lifestyle.findViewById(R.id.layout_enter_product));
        EnterModelNumberActivity search = Screens.follow(EnterModelNumberActivity.class);
        View find = search.findViewById(R.id.btn_search);
        // The button starts disabled while the model field is empty, and typing a model turns it
        // on.
        assertEquals(false, find.isEnabled());
        ((TextInputEditText) search.findViewById(R.id.et_model_number)).setText("UltimateHome 700");
        assertTrue(find.isEnabled());
        Screens.tap(find);
        Intent results = Screens.nextStarted();
        assertEquals(WebViewActivity.class.getName(), results.getComponent().getClassName());
        // The typed text is URL-encoded into the text parameter, so "UltimateHome 700" becomes
        // UltimateHome%20700.
        assertEquals("https://www.ixretra.com.sg/search/?text=UltimateHome%20700", results.getStringExtra("url"));
    }
}
