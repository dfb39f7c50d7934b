package com.ixretra.aircondition.common.app;

import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.common.BLLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Records each device control (did, command, result) for usage statistics. Records are kept only
 * while the user allows device-control data to be collected (privacy setting dnaControl = 1), at
 * most {@link #MAX} of them, newest last.
 */
public final class BlAppDataUploadUtils {

    static final int MAX = 200;
    private static final List<String> RECORDS = new ArrayList<String>();

    private BlAppDataUploadUtils() {
    }

    public static void recordDeviceControl(String did, String subDid, String pid, String param, int status, String msg) {
        BLLog.i("BlAppDataUploadUtils", "control " + did + " " + param + " -> " + status + " " + msg);
        if (AirApplication.mBlSettingUnits == null || AirApplication.mBlSettingUnits.getDnaControl() != 1) {
            return;
        }
        synchronized (RECORDS) {
            RECORDS.add(System.currentTimeMillis() + "|" + did + "|" + subDid + "|" + pid + "|" + param + "|" + status);
            while (RECORDS.size() > MAX) {
                RECORDS.remove(0);
            }
        }
    }

    public static List<String> records() {
        synchronized (RECORDS) {
            return new ArrayList<String>(RECORDS);
        }
    }
}
