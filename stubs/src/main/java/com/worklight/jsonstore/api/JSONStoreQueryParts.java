/*
 * Stand-in for the mobile-backend client's JSONStore: a query. A document matches when it matches
 * any of its parts; a query without parts matches every document.
 */
package com.worklight.jsonstore.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JSONStoreQueryParts {

    private final List<JSONStoreQueryPart> parts = new ArrayList<JSONStoreQueryPart>();

    public void addQueryPart(JSONStoreQueryPart part) {
        parts.add(part);
    }

    boolean matches(Map<String, String> indexed) {
        if (parts.isEmpty()) {
            return true;
        }
        for (JSONStoreQueryPart part : parts) {
            if (part.matches(indexed)) {
                return true;
            }
        }
        return false;
    }
}
