package com.ixretra.android.sdk.onboarding.models;

/**
 * A Wi-Fi network as an appliance's scan reports it.
 */
public class GenericWifiScan {

    /** Authentication types, with the number the appliance's network unit uses for each. */
    public enum AuthType {
        OPEN(0), WEP(1), WPA_TKIP(2), WPA2_CCMP(3), WPA_WPA2_MIXED(4);

        private final int niuAuth;

        AuthType(int niuAuth) {
            this.niuAuth = niuAuth;
        }

        public int getNiuAuth() {
            return niuAuth;
        }

        /** From a name ("WPA2_PSK", "wpa2-psk", "WPA2") or the network unit's number; OPEN if unknown. */
        public static AuthType from(String value) {
            if (value == null) {
                return OPEN;
            }
            String v = value.trim().toUpperCase().replace('-', '_');
            for (AuthType t : values()) {
                if (t.name().equals(v) || String.valueOf(t.niuAuth).equals(v)) {
                    return t;
                }
            }
            if (v.contains("WPA2")) {
                return WPA2_CCMP;
            }
            if (v.contains("WPA")) {
                return WPA_TKIP;
            }
            if (v.contains("WEP")) {
                return WEP;
            }
            return OPEN;
        }
    }

    /** Signal strength bands. */
    public enum RssiLevel {
        NONE, WEAK, FAIR, GOOD, EXCELLENT;

        /** The band of a signal in dBm (-50 and above is excellent, below -85 none). */
        public static RssiLevel fromDbm(int dbm) {
            if (dbm >= -50) {
                return EXCELLENT;
            }
            if (dbm >= -65) {
                return GOOD;
            }
            if (dbm >= -75) {
                return FAIR;
            }
            if (dbm >= -85) {
                return WEAK;
            }
            return NONE;
        }
    }

    private final String ssid;
    private final AuthType authType;
    private final RssiLevel rssiLevel;

    public GenericWifiScan(String ssid, AuthType authType, RssiLevel rssiLevel) {
        this.ssid = ssid;
        this.authType = authType;
        this.rssiLevel = rssiLevel;
    }

    public String getSsid() {
        return ssid;
    }

    public AuthType getAuthType() {
        return authType;
    }

    public RssiLevel getRssiLevel() {
        return rssiLevel;
    }
}
