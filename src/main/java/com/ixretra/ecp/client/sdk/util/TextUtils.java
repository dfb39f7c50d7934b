/*
 * Tells whether text is null or has no characters.
 */
package com.ixretra.ecp.client.sdk.util;

public final class TextUtils {
    private TextUtils() {
    }

    public static boolean isEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }
}
