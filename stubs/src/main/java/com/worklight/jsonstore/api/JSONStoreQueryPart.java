/*
 * Stand-in for the mobile-backend client's JSONStore: one part of a query. A document matches a
 * part when it meets every condition of it.
 */
package com.worklight.jsonstore.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class JSONStoreQueryPart {

    private final List<String[]> likes = new ArrayList<String[]>();

    /** The search field's value contains {@code value}, ignoring case. */
    public void addLike(String searchField, String value) {
        likes.add(new String[]{searchField.toLowerCase(Locale.ROOT), value});
    }

    boolean matches(Map<String, String> indexed) {
        for (String[] like : likes) {
            String have = indexed.get(like[0]);
            if (have == null || like[1] == null
                    || !have.toLowerCase(Locale.ROOT).contains(like[1].toLowerCase(Locale.ROOT))) {
                return false;
            }
        }
        return true;
    }
}
