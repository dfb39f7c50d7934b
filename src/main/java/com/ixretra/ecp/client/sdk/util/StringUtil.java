/*
 * Reads an appliance's PNC, ELC, serial number and MAC address from its info, and formats
 * identifier parts into compound key strings.
 */
package com.ixretra.ecp.client.sdk.util;

import com.ixretra.android.sdk.Appliance;

/**
 * Appliance identifiers as text.
 */
public final class StringUtil {
    private StringUtil() {
    }

    public static String getPnc(Appliance appliance) {
        // A missing info object yields null rather than an exception, but the appliance itself
        // must not be null.
        return appliance.getInfo() == null ? null : appliance.getInfo().getPnc();
    }

    public static String getElc(Appliance appliance) {
        return appliance.getInfo() == null ? null : appliance.getInfo().getElc();
    }

    public static String getSerialNumber(Appliance appliance) {
        return appliance.getInfo() == null ? null : appliance.getInfo().getSerialNumber();
    }

    public static String getMacAddress(Appliance appliance) {
        return appliance.getInfo() == null ? null : appliance.getInfo().getMacAddress();
    }

    /** "pnc_elc:sn-mac", the appliance id the platform uses. */
    public static String applianceAsNumber(String pnc, String elc, String serialNo, String macAddress) {
        // String.format prints a null part as the text "null": pnc "123", elc "01", serial "9" and
        // a null MAC give "123_01:9-null".
        return String.format("%s_%s:%s-%s", pnc, elc, serialNo, macAddress);
    }

    /** "pnc_elc_sn", a key that leaves out the MAC address. */
    public static String applianceAsNumber(String pnc, String elc, String serialNo) {
        // For example "123", "01" and "9" give "123_01_9".
        return String.format("%s_%s_%s", pnc, elc, serialNo);
    }
}
