package com.ixretra.life.app;

import android.content.Context;

import cn.com.broadlink.sdk.BLLet;

import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.common.app.BLFamilyManager;

/**
 * Wipes the air conditioners' keys from this phone when the user leaves the app: the SDK forgets
 * every AC it holds (with its key), and the module forgets the ACs, the open one, and their
 * schedules. With {@code signOut} the module's user is signed out as well.
 */
public final class AsirBLEInterface {

    private static final AsirBLEInterface INSTANCE = new AsirBLEInterface();

    private AsirBLEInterface() {
    }

    public static AsirBLEInterface Instance() {
        return INSTANCE;
    }

    public void DeleteAllKeysPacket(Context context, String userId, boolean signOut) {
        BLLet.Controller.removeAllDevice();
        synchronized (AirApplication.mDevList) {
            AirApplication.mDevList.clear();
        }
        AirApplication.mOwnDevList.clear();
        AirApplication.mBldnaDevice = null;
        AirApplication.mDid = null;
        AirApplication.mDeviceStatusInfo = null;
        AirApplication.scheduleMap.clear();
        if (signOut) {
            if (AirApplication.mBlUserInfoUnits != null
                    && (userId == null || userId.equals(AirApplication.mBlUserInfoUnits.getUserid())
                    || AirApplication.mBlUserInfoUnits.getUserid() == null)) {
                AirApplication.mBlUserInfoUnits.loginOut();
            }
            BLFamilyManager.getInstance().clear();
        }
    }
}
