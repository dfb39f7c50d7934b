package com.ixretra.life.domain.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks an e-mail address typed on the account screens: one local part, one "@", and a domain
 * of dot-separated labels ending in a top-level name of two or more letters.
 */
public class EmailUtils {

    private static final Pattern EMAIL_PATTERN = Pattern.compile(
            "^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9](?:[A-Za-z0-9\\-]*[A-Za-z0-9])?"
                    + "(?:\\.[A-Za-z0-9](?:[A-Za-z0-9\\-]*[A-Za-z0-9])?)*\\.[A-Za-z]{2,}$");

    /**
     * Leading and trailing spaces make an address invalid, as does an empty or null one.
     */
    public static boolean isValidEmail(CharSequence email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }
        String value = email.toString();
        return !value.contains("..") && EMAIL_PATTERN.matcher(value).matches();
    }
}
