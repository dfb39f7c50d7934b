/*
 * Converts objects to and from JSON text through the Gson held by GsonConverter, so both
 * directions share one configuration.
 */
package com.ixretra.ecp.client.sdk.util;

import com.ixretra.ecp.client.sdk.api.GsonConverter;

public final class JSONUtil {
    private JSONUtil() {
    }

    public static String toJson(Object object) {
        return GsonConverter.getInstance().getGson().toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GsonConverter.getInstance().getGson().fromJson(json, type);
    }
}
