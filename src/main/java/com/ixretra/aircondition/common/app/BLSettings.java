package com.ixretra.aircondition.common.app;

/**
 * Values the module's screens share: screen size, the update prompt flag, the model being added,
 * and the open AC's temperature limits and display flags (from its product profile; "1" shows the
 * alternative label).
 */
public final class BLSettings {

    private BLSettings() {
    }

    public static int P_HEIGHT;
    public static int P_WIDTH;
    public static int STATUS_HEIGHT;
    public static int NAVIGATION_HEIGHT;

    public static boolean SHOW_UPDATE = false;

    public static String deviceModelNumber = "";
    public static String deviceSN = "";

    public static int tempMaxC = 30;
    public static int tempMinC = 16;
    public static int tempMaxF = 86;
    public static int tempMinF = 61;

    public static String displayHeat = "0";
    public static String displayMark = "0";
    public static String displaySilence = "0";
    public static String displaySleep = "0";
    public static String displayEco = "0";
    public static String displayHealth = "0";
    public static String displaylight = "0";
    public static String displaymldprf = "0";
}
