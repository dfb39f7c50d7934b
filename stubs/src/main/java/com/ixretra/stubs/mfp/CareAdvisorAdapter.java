/*
 * Stand-in: the mobile-backend server stand-in's care-advisor adapter (/adapters/CareAdvisorAdapter/*).
 * MfpServer dispatches that adapter's procedures here.
 */
package com.ixretra.stubs.mfp;

public final class CareAdvisorAdapter {

    /** The JSON answer of {@code procedure}, or null for an unknown procedure (the server answers 404). */
    public static String handle(String procedure, String requestJson) {
        return null;
    }
}
