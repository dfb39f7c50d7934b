package com.ixretra.android.sdk.utils;

import java.nio.charset.StandardCharsets;

public final class TextUtils {
    private TextUtils() {
    }

    public static boolean isEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }

    /** The UTF-8 bytes of {@code value} as upper-case hex ("ab" gives "6162"); null stays null. */
    public static String StringToHex(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : value.getBytes(StandardCharsets.UTF_8)) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
