package com.ixretra.aircondition.common.app;

/** Flags the module's screens share. */
public final class BLConstants {

    private BLConstants() {
    }

    /** Set when an AC has just been configured, so the device list reloads from the cloud. */
    public static boolean DEVICE_CONFIG = false;
}
