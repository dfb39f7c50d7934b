package com.ixretra.aircondition.view;

import android.content.Context;

import com.ixretra.aircondition.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The countries an account can be registered in, from the module's country table
 * (res/values/arrays: "abbreviation,dial code" per entry), named in the phone's language and
 * grouped by first letter.
 */
public final class CountryUtils {

    private CountryUtils() {
    }

    /** Groups of countries, each [0] name, [1] dial code, [2] search key, [3] group letter, [4] abbreviation. */
    public static List<List<String[]>> getGroupedCountryList(Context context) {
        List<String[]> countries = new ArrayList<String[]>();
        for (String entry : context.getResources().getStringArray(R.array.air_country_codes)) {
            String[] parts = entry.split(",");
            String name = new Locale("", parts[0]).getDisplayCountry();
            String letter = name.isEmpty() ? "#" : name.substring(0, 1).toUpperCase();
            countries.add(new String[]{name, parts[1], name.toLowerCase(), letter, parts[0]});
        }
        Collections.sort(countries, new Comparator<String[]>() {
            @Override
            public int compare(String[] a, String[] b) {
                return a[0].compareToIgnoreCase(b[0]);
            }
        });
        List<List<String[]>> groups = new ArrayList<List<String[]>>();
        for (String[] c : countries) {
            if (groups.isEmpty() || !groups.get(groups.size() - 1).get(0)[3].equals(c[3])) {
                groups.add(new ArrayList<String[]>());
            }
            groups.get(groups.size() - 1).add(c);
        }
        return groups;
    }
}
