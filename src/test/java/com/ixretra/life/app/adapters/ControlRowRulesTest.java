/*
 * Binds three list adapters directly in a themed context and checks what each row shows, which
 * rows are enabled, and what a click reports. DropDownPermissionsAdapter and FilterAdapter holders
 * are created and bound one position at a time through bind. OverviewOptionsAdapter goes through a
 * measured and laid-out RecyclerView. Click callbacks append to plain lists, which the tests then
 * compare with the expected entries.
 */
package com.ixretra.life.app.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import com.ixretra.life.app.applianceOverview.fridge.FilterAdapter;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.ConfigParsing.DropDownAccessData;
import com.ixretra.life.domain.model.FridgeFilter;
import com.ixretra.life.domain.model.OverViewOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The row rules the control screens rest on: access from the appliance's permissions, option toggles, filter states. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ControlRowRulesTest {

    /**
     * AppTheme is wrapped around the application context so the inflated row layouts can resolve
     * theme attributes; JUnit creates a new instance, and so a new context, for each test.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    /**
     * A new parent RecyclerView is made for each call and the holder is created for that
     * position's view type, so every call returns a freshly bound holder with no recycling;
     * calling it twice for one position gives two separate holders.
     */
    private <VH extends RecyclerView.ViewHolder> VH bind(RecyclerView.Adapter<VH> adapter, int position) {
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));
        VH holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    private static DropDownAccessData item(String text, boolean access) {
        DropDownAccessData data = new DropDownAccessData();
        data.setItem(text);
        data.setAccess(access);
        return data;
    }

    /** F5: a step the appliance forbids is greyed and disabled; a permitted one is sent back with its kind. */
    @Test
    public void dropDownStepsFollowTheAppliancePermissions() {
        List<String> chosen = new ArrayList<>();
        // "800" matches the first item, so that row starts checked; a click reports the item text
        // joined to the flag, giving "800/true".
        DropDownPermissionsAdapter adapter = new DropDownPermissionsAdapter(
                Arrays.asList(item("800", true), item("1400", false)), context,
                (spinItem, isSpin) -> chosen.add(spinItem + "/" + isSpin), "800", true);

        RadioButton allowed = bind(adapter, 0).selectionState;
        RadioButton forbidden = bind(adapter, 1).selectionState;
        assertTrue(allowed.isChecked());
        assertFalse(forbidden.isEnabled());
        // Alpha must be exactly 0.25, since the delta is zero.
        assertEquals(0.25f, forbidden.getAlpha(), 0f);

        allowed.performClick();
        // Only the permitted row was clicked, so exactly one entry is expected.
        assertEquals(Arrays.asList("800/true"), chosen);
    }

    /** F6: an option toggle shows the appliance's value and reports its component; without access it is locked. */
    @Test
    public void optionTogglesShowTheValueAndReportTheirComponent() {
        OverViewOptions prewash = new OverViewOptions();
        prewash.setTitle("Prewash");
        prewash.setComponentName("PreWashPhase");
        prewash.setValue("0");
        prewash.setViewType(1);
        prewash.setAccess(true);
        OverViewOptions steam = new OverViewOptions();
        steam.setTitle("Steam");
        steam.setComponentName("PlusSteam");
        steam.setValue("1");
        steam.setViewType(1);
        steam.setAccess(false);
        List<String> selected = new ArrayList<>();
        // Each click reports a component name through selected::add; null is passed as the second
        // argument.
        OverviewOptionsAdapter adapter = new OverviewOptionsAdapter(Arrays.asList(prewash, steam), null, selected::add);

        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        // The list must be measured and laid out before findViewHolderForAdapterPosition returns
        // holders for positions 0 and 1; without layout it returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        Switch prewashToggle = ((OverviewOptionsAdapter.OptionsViewHolder) list.findViewHolderForAdapterPosition(0)).toggle;
        Switch steamToggle = ((OverviewOptionsAdapter.OptionsViewHolder) list.findViewHolderForAdapterPosition(1)).toggle;
        // Value "0" shows as off and "1" as on, and the steam option, which has access false, is
        // locked even though it is on.
        assertFalse(prewashToggle.isChecked());
        assertTrue(steamToggle.isChecked());
        assertFalse(steamToggle.isEnabled());

        prewashToggle.performClick();
        // The click reports the component name, "PreWashPhase", not the title shown.
        assertEquals(Arrays.asList("PreWashPhase"), selected);
    }

    /** FR5: filter state 1 asks to order, 2 to replace, anything else is good. */
    @Test
    public void filterRowsShowTheFilterState() {
        ArrayList<FridgeFilter> filters = new ArrayList<>();
        // The order puts status "2" at position 0 and status "1" at position 1; each filter has
        // the same numbers apart from its status.
        for (String state : new String[]{"2", "1", "0"}) {
            FridgeFilter filter = new FridgeFilter();
            filter.setFilterName("filter " + state);
            filter.setFilterStatus(state);
            filter.setLifetime("10");
            filter.setLifetimeThreshold("180");
            filter.setFilterUsed("50");
            filter.setFilterChangeThreshold("300");
            filter.setBottlesSaved("200");
            filters.add(filter);
        }
        FilterAdapter adapter = new FilterAdapter(context, filters, null);

        TextView water = bind(adapter, 0).tvFilterUsed;
        TextView air = bind(adapter, 1).tvFilterUsed;
        assertEquals(context.getString(R.string.replace), water.getText().toString());
        assertEquals(context.getString(R.string.order), air.getText().toString());
        // The used-days text is filled from the lifetime, 10, and the lifetime threshold, 180.
        assertEquals(context.getString(R.string.filter_used_days, "10", "180"), bind(adapter, 0).text1.getText().toString());

        // The same FridgeFilter object is changed after the adapter was built, and rebinding
        // position 1 then shows "good", so the row is read at bind time.
        filters.get(1).setFilterStatus("0");
        assertEquals(context.getString(R.string.good), bind(adapter, 1).tvFilterUsed.getText().toString());
    }
}
