/*
 * Lazily builds and shares one Gson, and hands out builders with the same base setting.
 */
package com.ixretra.ecp.client.sdk.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The one Gson set-up of the SDK (REST bodies and JSONUtil).
 */
public final class GsonConverter {
    private static GsonConverter instance;
    private final Gson gson;

    private GsonConverter() {
        gson = getGsonBuilder().create();
    }

    public static synchronized GsonConverter getInstance() {
        if (instance == null) {
            instance = new GsonConverter();
        }
        return instance;
    }

    /**
     * Returns a new builder on each call, so adding to it never alters the shared gson; with HTML
     * escaping disabled, characters such as <, >, & and = are written as they are.
     */
    public GsonBuilder getGsonBuilder() {
        return new GsonBuilder().disableHtmlEscaping();
    }

    public Gson getGson() {
        return gson;
    }
}
