/*
 * Translates error codes from the connectivity layer into the app's domain error codes, using a
 * fixed table filled once when the class loads; DomainException.parseThrowable calls it for each
 * ConnectivityException.
 */
package com.ixretra.life.domain.error;

import java.util.HashMap;
import java.util.Map;

public class ConnectivityErrorMapper {

    private static Map<String, String> errorMatcher = new HashMap<>();

    static {
        errorMatcher.put("ECP9035", DomainErrorCode.SESSION_EXPIRED);
        errorMatcher.put("ECP901B", DomainErrorCode.OUTDOOR_REQUEST);
        errorMatcher.put("60", DomainErrorCode.CONTROL_DISABLED);//Appliance Offline
        errorMatcher.put("61", DomainErrorCode.CONTROL_TEMPORARY_LOCKED);//Application is locked
        errorMatcher.put("ECP0999", DomainErrorCode.EMAIL_ALREADY_EXISTS);//Email already exists
        errorMatcher.put("ECP9033", DomainErrorCode.TIMEOUT);
        // Several source codes share one domain code: "ECP9033" and "10" both become TIMEOUT, and
        // "Unauthorized" and "90" both become UNAUTHORIZED.
        errorMatcher.put("10", DomainErrorCode.TIMEOUT);
        errorMatcher.put("Unauthorized", DomainErrorCode.UNAUTHORIZED);//Invalid email or password
        errorMatcher.put("90", DomainErrorCode.UNAUTHORIZED);
    }

    /**
     * Matching is exact and case-sensitive; a code not in the table is returned unchanged, so "61"
     * yields "3002" while "ECP1234" comes back as "ECP1234".
     */
    public static String getDomainErrorCode(String connectivityErrorCode) {
        if (errorMatcher.containsKey(connectivityErrorCode))
            return errorMatcher.get(connectivityErrorCode);

        return connectivityErrorCode;
    }
}
