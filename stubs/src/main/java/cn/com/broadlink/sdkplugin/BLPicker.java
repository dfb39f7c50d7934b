package cn.com.broadlink.sdkplugin;

import android.content.Context;

import cn.com.broadlink.sdk.BLLet;

/**
 * Stand-in for the air-conditioner SDK's usage-statistics plugin, which is not served. It holds
 * its licence like the SDK; with no licence accepted it never starts collecting.
 */
public final class BLPicker {

    private static boolean licensed;
    private static boolean picking;

    private BLPicker() {
    }

    public static void init(Context context, String license, String channelId) {
        licensed = BLLet.checkLicense(license, channelId);
    }

    public static void startPick() {
        picking = licensed;
    }

    public static boolean isPicking() {
        return picking;
    }
}
