package com.ixretra.android.sdk.onboarding.models;

/**
 * A Wi-Fi network as an appliance's scan reports it.
 */
public class GenericWifiScan {

    /** Authentication types, with the number the appliance's network unit uses for each. */
    public enum AuthType {
        OPEN(0), WEP(1), WPA_PSK(2), WPA2_PSK(3), WPA_WPA2_PSK(4);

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
                return WPA2_PSK;
            }
            if (v.contains("WPA")) {
                return WPA_PSK;
            }
            if (v.contains("WEP")) {
                return WEP;
            }
            return OPEN;
        }
    }

    private final String ssid;
    private final AuthType authType;
    private final int signalStrength;

    public GenericWifiScan(String ssid, AuthType authType, int signalStrength) {
        this.ssid = ssid;
        this.authType = authType;
        this.signalStrength = signalStrength;
    }

    public String getSsid() {
        return ssid;
    }

    public AuthType getAuthType() {
        return authType;
    }

    public int getSignalStrength() {
        return signalStrength;
    }
}
