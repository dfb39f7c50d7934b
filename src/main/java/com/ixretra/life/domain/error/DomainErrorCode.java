package com.ixretra.life.domain.error;

/**
 * Codes are plain strings rather than an enum, so a raw code passed through
 * ConnectivityErrorMapper lands in the same value space. Keep values unique and compare them with
 * equals.
 */
public final class DomainErrorCode {
    /**
     * Fallback used by DomainException.parseThrowable when no usable code exists.
     */
    public static final String UNHANDLED = "-1";

    // No internet connection
    public static final String NO_INTERNET_CONNECTION = "0000";

    // Time out
    public static final String TIMEOUT = "0002";

    // Connection Failed
    public static final String CONNECTION_FAILED = "0001";

    // User authentication information is incorrect
    public static final String UNAUTHORIZED = "1001";

    // Input values not valid
    public static final String INVALID_EMAIL = "1000";

    // Input values not entered
    public static final String EMPTY_EMAIL = "1010";

    /**
     * The EMPTY_ codes are not consecutive: 1010 to 1013, then 1021 to 1023. Values 1014 to 1020
     * belong to other codes, so check for clashes before adding.
     */
    public static final String EMPTY_PASSWORD = "1011";

    public static final String EMPTY_FIRST_NAME = "1012";

    public static final String EMPTY_LAST_NAME = "1013";

    public static final String EMPTY_MIDDLE_NAME = "1021";

    public static final String EMPTY_DATE_OF_BIRTH = "1023";

    public static final String EMPTY_PHONE = "1022";

    // Password validation status
    public static final String PASSWORD_NOT_VALID = "1014";

    // Input Password and confirm Password does not match
    public static final String PASSWORD_MISMATCH = "1017";

    //USER's loginInfo not found
    public static final String NO_CREDENTIALS = "1018";

    // User account already exists
    public static final String EMAIL_ALREADY_EXISTS = "1019";

    public static final String SESSION_EXPIRED = "1020";

    // Predefined generic input errors
    public static final String INPUT_INVALID = "2000";

    public static final String INPUT_TOO_SHORT = "2001";

    public static final String INPUT_TOO_LONG = "2002";

    public static final String INPUT_IS_DUPLICATE = "2003";

    // Disabled Control Functionalities
    public static final String CONTROL_DISABLED = "3000";

    // Unregistered Control parameter value
    public static final String CONTROL_VALUE_NOT_SET = "3001";

    // Temporary Control Service lock
    public static final String CONTROL_TEMPORARY_LOCKED = "3002";

    // no data available
    public static final String NO_DATA = "4000";

    // User does not have any appliances.
    public static final String NO_APPLIANCES = "6000";

    /**
     * Declaration order differs from numeric order; 6001 to 6006 are spread across this block. The
     * leading digit groups codes by area, e.g. 6xxx for appliances and 8xxx for presets.
     */
    public static final String ALL_APPLIANCES_HIDDEN = "6005";

    public static final String SOME_APPLIANCES_HIDDEN = "6006";

    public static final String APPLIANCES_FETCH_FAILED = "6001";

    public static final String APPLIANCE_OFFLINE = "6002";

    // Outdoor Request
    public static final String OUTDOOR_REQUEST = "5000";

    // Appliance is running
    public static final String APPLIANCE_RUNNING = "6003";

    // Preset is not applicable, when Probe is not connected
    public static final String PRESET_WITH_PROBE = "8001";

    // Preset is not applicable, when Target Duration is possible
    public static final String PRESET_WITH_TARGET_DURATION = "8000";

    // Recipe is not valid when food probe is active.
    public static final String RECIPES_FOOD_PROBE_ACTIVE = "7000";

}
