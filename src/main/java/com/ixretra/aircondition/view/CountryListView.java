package com.ixretra.aircondition.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The countries grouped by first letter (see {@link CountryUtils}), each row "name +code".
 * {@link #onSearch} keeps only countries whose name, code or abbreviation contains the text.
 */
public class CountryListView extends GroupListView {

    private List<List<String[]>> all = new ArrayList<List<String[]>>();
    private final List<List<String[]>> shown = new ArrayList<List<String[]>>();

    public CountryListView(Context context) {
        super(context);
    }

    public CountryListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Context context, List<List<String[]>> groups) {
        all = groups;
        onSearch("");
    }

    /** The country of a row: [0] name, [1] dial code, [2] search key, [3] group, [4] abbreviation. */
    public String[] getCountry(int groupPosition, int childPosition) {
        return shown.get(groupPosition).get(childPosition);
    }

    public void onSearch(String text) {
        String q = text == null ? "" : text.toLowerCase();
        shown.clear();
        List<String> titles = new ArrayList<String>();
        List<List<String>> rows = new ArrayList<List<String>>();
        for (List<String[]> group : all) {
            List<String[]> kept = new ArrayList<String[]>();
            List<String> texts = new ArrayList<String>();
            for (String[] c : group) {
                if (q.isEmpty() || c[2].contains(q) || c[1].contains(q) || c[4].toLowerCase().contains(q)) {
                    kept.add(c);
                    texts.add(c[0] + "  +" + c[1]);
                }
            }
            if (!kept.isEmpty()) {
                shown.add(kept);
                titles.add(kept.get(0)[3]);
                rows.add(texts);
            }
        }
        setGroups(titles, rows);
    }
}
