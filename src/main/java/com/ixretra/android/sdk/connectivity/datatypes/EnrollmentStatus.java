/*
 * Possible enrollment states of an appliance, including PENDING and an UNKNOWN fallback.
 */
package com.ixretra.android.sdk.connectivity.datatypes;

public enum EnrollmentStatus {
    ENROLLED, NOT_ENROLLED, PENDING, UNKNOWN
}
