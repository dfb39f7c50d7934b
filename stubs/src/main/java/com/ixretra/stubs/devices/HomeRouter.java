/*
 * Stand-in: the home Wi-Fi router that appliances join during onboarding (a device). It holds one
 * network, named and protected by the settings standin.home.ssid and standin.home.password, and
 * says whether a name and password an appliance was given would let it in.
 */
package com.ixretra.stubs.devices;

public final class HomeRouter {

    private HomeRouter() {
    }

    public static String ssid() {
        return System.getProperty("standin.home.ssid", "HomeNetwork");
    }

    public static String password() {
        return System.getProperty("standin.home.password", "home-password");
    }

    /** True when the router would let a device in with these credentials. */
    public static boolean admits(String ssid, String password) {
        return ssid().equals(ssid) && password().equals(password);
    }

    /** True when the router's network has this name (whatever the password). */
    public static boolean broadcasts(String ssid) {
        return ssid().equals(ssid);
    }
}
