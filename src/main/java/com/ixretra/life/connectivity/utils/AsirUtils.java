package com.ixretra.life.connectivity.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.com.broadlink.base.BLLoginResult;
import cn.com.broadlink.sdk.BLLet;
import cn.com.broadlink.sdk.data.controller.BLDNADevice;
import cn.com.broadlink.sdk.data.controller.BLStdData;
import cn.com.broadlink.sdk.param.controller.BLConfigParam;
import cn.com.broadlink.sdk.param.controller.BLStdControlParam;
import cn.com.broadlink.sdk.param.family.BLFamilyAllInfo;
import cn.com.broadlink.sdk.param.family.BLFamilyDeviceInfo;
import cn.com.broadlink.sdk.param.family.BLFamilyModuleInfo;
import cn.com.broadlink.sdk.result.controller.BLStdControlResult;

import com.alibaba.fastjson.JSON;
import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.common.BLCommonUtils;
import com.ixretra.aircondition.common.BLFileUtils;
import com.ixretra.aircondition.common.app.BLFamilyManager;
import com.ixretra.aircondition.data.DeviceStatusInfo;
import com.ixretra.aircondition.data.DeviceTempInfo;
import com.ixretra.aircondition.data.ProductDetailResult;
import com.ixretra.aircondition.data.ProductInfo;
import com.ixretra.aircondition.http.HttpAccessor;
import com.ixretra.aircondition.http.data.BLApiUrls;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.ObservableEmitter;

/**
 * The app's native bridge to the air-conditioner module, the twin of the {@code Asir} Cordova
 * plugin for the native screens: SDK start, sign-in with the session the app's backend issued,
 * the AC list with live state, preparing the module to open one AC, and sign-out. Calls run on
 * the caller's thread (the app calls from worker threads).
 */
public final class AsirUtils {

    private static final String TAG = "AsirUtils";
    static final String AC_PID = "0000000000000000000000009b4f0000";
    private static AsirUtils instance;

    private final Context context;
    private volatile boolean isLoggedin;

    private AsirUtils(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized AsirUtils Instance(Context context) {
        if (instance == null) {
            instance = new AsirUtils(context);
        }
        return instance;
    }

    /** Starts the SDK with the app's licence and puts the AC control script in place. */
    public void init() {
        BLConfigParam param = new BLConfigParam();
        param.put("CONTROLLER_LOCAL_TIMEOUT", "3000");
        param.put("CONTROLLER_REMOTE_TIMEOUT", "5000");
        param.put("CONTROLLER_JNI_LOG_LEVEL", "0");
        BLLet.init(context, AirApplication.License, AirApplication.ChannelID, param);
        BLApiUrls.init(BLLet.getLicenseId());
        BLFamilyManager.getInstance().init(context);
        if (!BLCommonUtils.scriptFileExist(AC_PID)) {
            BLFileUtils.copyAssertToSDCard(context, AC_PID + ".script", BLLet.Controller.queryScriptPath(AC_PID));
            BLLet.Controller.downloadScript(AC_PID);
        }
    }

    /**
     * Signs in to the AC cloud with the session the app's backend issued, and keeps the user so
     * the module's screens that need the session have it. Offline, nothing is done.
     */
    public void login(String loginsession, String nickname, String userid) {
        if (!BLCommonUtils.checkNetwork(context)) {
            return;
        }
        BLLoginResult session = new BLLoginResult();
        session.setUserid(userid);
        session.setLoginsession(loginsession);
        session.setNickname(nickname);
        BLLoginResult result = BLLet.Account.localLogin(session);
        Log.d(TAG, "login status " + result.getStatus());
        if (result.getStatus() != 0) {
            return;
        }
        if (AirApplication.mBlUserInfoUnits != null) {
            AirApplication.mBlUserInfoUnits.login(userid, userid, loginsession, nickname, null);
        }
        BLFamilyManager.getInstance().getmFamilyAllInfo();
        isLoggedin = true;
    }

    public boolean isLoggedIn() {
        return isLoggedin;
    }

    /**
     * Sends the user's ACs as a JSON array (as the plugin's getDevices gives them):
     * {deviceName, deviceDid, connectionStatus, mac, deviceStatus "OFFLINE"|"A"|"NA", and every
     * state value the AC reported}, then completes. Not signed in, offline, or when the families
     * can't be had, the array is empty.
     */
    public void getDevices(ObservableEmitter<? super JSONArray> emitter, Context ctx) {
        JSONArray out = new JSONArray();
        if (isLoggedin && BLCommonUtils.checkNetwork(ctx) && BLFamilyManager.getInstance().refreshFamilyAllInfo()) {
            for (BLFamilyAllInfo family : new ArrayList<BLFamilyAllInfo>(BLFamilyManager.getInstance().getmFamilyAllInfoList())) {
                for (BLFamilyDeviceInfo info : family.getDeviceInfos()) {
                    if (!isLoggedin) {
                        break;
                    }
                    DeviceTempInfo dev = deviceInfo(family, info);
                    if (dev == null) {
                        continue;
                    }
                    BLDNADevice device = dev.getBldnaDevice();
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("deviceName", device.getName());
                        obj.put("deviceDid", device.getDid());
                        obj.put("connectionStatus", device.getState());
                        obj.put("mac", device.getMac());
                        if (device.getState() != 1 && device.getState() != 2) {
                            obj.put("deviceStatus", "OFFLINE");
                        } else {
                            BLStdControlResult result = queryStatus(device.getDid());
                            if (result != null && result.getStatus() == 0 && result.getData() != null) {
                                dev.setDeviceStatusInfo(new DeviceStatusInfo(result));
                                obj.put("deviceStatus", "A");
                                List<String> names = result.getData().getParams();
                                for (int k = 0; k < names.size(); k++) {
                                    ArrayList<BLStdData.Value> vals = result.getData().getVals().get(k);
                                    if (!vals.isEmpty() && vals.get(0).getVal() != null) {
                                        obj.put(names.get(k), vals.get(0).getVal().toString());
                                    }
                                }
                            } else {
                                obj.put("deviceStatus", "NA");
                            }
                        }
                    } catch (JSONException e) {
                        Log.d(TAG, "device json " + e.getMessage());
                    }
                    out.put(obj);
                }
            }
        }
        emitter.onNext(out);
        emitter.onComplete();
    }

    /**
     * Prepares the module to open the AC with this did (its device, state, product profile and
     * share flag in AirApplication), as the control screen expects. False if the AC is not in
     * the user's families, can't report its state, or its product is not known.
     */
    public boolean initAppliance(String did, Activity activity) {
        BLFamilyManager.getInstance().refreshFamilyAllInfo();
        for (BLFamilyAllInfo family : new ArrayList<BLFamilyAllInfo>(BLFamilyManager.getInstance().getmFamilyAllInfoList())) {
            for (BLFamilyDeviceInfo info : family.getDeviceInfos()) {
                if (!info.getDid().equals(did)) {
                    continue;
                }
                DeviceTempInfo dev = deviceInfo(family, info);
                if (dev == null) {
                    return false;
                }
                BLDNADevice device = dev.getBldnaDevice();
                if (device.getState() != 1 && device.getState() != 2 && device.getState() != 3) {
                    return false;
                }
                BLStdControlResult result = queryStatus(did);
                if (result == null || result.getStatus() != 0 || result.getData() == null) {
                    return false;
                }
                DeviceStatusInfo status = new DeviceStatusInfo(result);
                dev.setDeviceStatusInfo(status);
                ProductInfo product = productOf(status.getModelNumber(), activity);
                if (product == null) {
                    return false;
                }
                AirApplication.shareFlag = dev.getShareFlag();
                AirApplication.mDeviceStatusInfo = status;
                AirApplication.mDid = did;
                AirApplication.mBldnaDevice = device;
                AirApplication.mBldnaDevice.setName(dev.getFamilyModuleInfo().getName());
                AirApplication.mProfile = product.getProfile();
                AirApplication.UpdateFlag = 1;
                return true;
            }
        }
        return false;
    }

    /** Signs the module's user out and forgets the ACs and families. */
    public void logout() {
        isLoggedin = false;
        if (AirApplication.mBlUserInfoUnits != null) {
            AirApplication.mBlUserInfoUnits.loginOut();
        }
        AirApplication.mDevList.clear();
        BLFamilyManager.getInstance().clear();
    }

    /** The AC of a family device: built from the cloud's record, named after its module, added to the SDK. */
    private DeviceTempInfo deviceInfo(BLFamilyAllInfo family, BLFamilyDeviceInfo info) {
        BLFamilyModuleInfo module = null;
        for (BLFamilyModuleInfo m : family.getModuleInfos()) {
            if (m.getModuleDevs() != null && !m.getModuleDevs().isEmpty() && info.getDid().equals(m.getModuleDevs().get(0).getDid())) {
                module = m;
            }
        }
        if (module == null) {
            return null;
        }
        BLDNADevice device = new BLDNADevice();
        device.setDid(info.getDid());
        device.setMac(info.getMac());
        device.setPid(info.getPid());
        device.setName(module.getName());
        device.setType(info.getType());
        device.setLock(info.isLock());
        device.setPassword(info.getPassword());
        device.setId(info.getTerminalId());
        device.setKey(info.getAeskey());
        device.setExtend(info.getExtend());
        BLLet.Controller.addDevice(device);
        device.setState(BLLet.Controller.queryDeviceState(device.getDid()));
        DeviceTempInfo dev = new DeviceTempInfo(device, "―――", info.getFamilyId(), family.getShareFlag());
        dev.setFamilyModuleInfo(module);
        dev.setFamilyVersion(family.getFamilyInfo().getFamilyVersion());
        synchronized (AirApplication.mDevList) {
            for (int i = AirApplication.mDevList.size() - 1; i >= 0; i--) {
                if (AirApplication.mDevList.get(i).getBldnaDevice().getDid().equals(device.getDid())) {
                    AirApplication.mDevList.remove(i);
                }
            }
            AirApplication.mDevList.add(dev);
        }
        return dev;
    }

    private static BLStdControlResult queryStatus(String did) {
        BLStdControlParam param = new BLStdControlParam();
        param.setAct("get");
        return BLLet.Controller.dnaControl(did, null, param);
    }

    /** The product record of a model: from the cache, else from the product cloud (then cached). */
    private ProductInfo productOf(String model, Context ctx) {
        for (ProductInfo p : AirApplication.mProductInfoList) {
            if (p.getModel() != null && p.getModel().equals(model)) {
                return p;
            }
        }
        com.alibaba.fastjson.JSONObject req = new com.alibaba.fastjson.JSONObject();
        req.put("qrcode", model);
        String text = new HttpAccessor(ctx, 1).execute(BLApiUrls.Ixretra.GET_DEV_PID_QRCODE(), req.toJSONString(), String.class);
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        ProductDetailResult data = JSON.parseObject(text, ProductDetailResult.class);
        if (data == null || data.getError() != 0 || data.getProductinfo() == null) {
            return null;
        }
        AirApplication.mProductInfoList.add(data.getProductinfo());
        if (AirApplication.mBlSettingUnits != null) {
            AirApplication.mBlSettingUnits.setProductInfo(JSON.toJSONString(AirApplication.mProductInfoList));
        }
        if (!AirApplication.modelNumerList.contains(model)) {
            AirApplication.modelNumerList.add(model);
        }
        return data.getProductinfo();
    }
}
