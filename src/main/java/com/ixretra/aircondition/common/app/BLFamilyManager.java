package com.ixretra.aircondition.common.app;

import android.content.Context;
import android.text.TextUtils;

import cn.com.broadlink.base.BLBaseResult;
import cn.com.broadlink.sdk.BLLet;
import cn.com.broadlink.sdk.data.controller.BLDNADevice;
import cn.com.broadlink.sdk.param.family.BLFamilyAllInfo;
import cn.com.broadlink.sdk.param.family.BLFamilyIdInfo;
import cn.com.broadlink.sdk.param.family.BLFamilyMemberInfo;
import cn.com.broadlink.sdk.result.family.BLAllFamilyInfoResult;
import cn.com.broadlink.sdk.result.family.BLFamilyIdListGetResult;
import cn.com.broadlink.sdk.result.family.BLFamilyInfoResult;
import cn.com.broadlink.sdk.result.family.BLFamilyMemberInfoGetResult;
import cn.com.broadlink.sdk.result.family.BLModuleControlResult;

import com.alibaba.fastjson.JSON;
import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.common.BLLog;
import com.ixretra.aircondition.data.AppsettingInfo;
import com.ixretra.aircondition.data.FamilySettingInfo;
import com.ixretra.aircondition.data.PrivacySettingInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's families in the AC cloud: the ids, every family with its devices and
 * modules, and the current family (the user's own, else the first). A user without a family gets
 * a default one. The current family's description carries the app and privacy settings, which are
 * copied into {@link AirApplication} and the saved settings on every refresh.
 */
public final class BLFamilyManager {

    private static final String TAG = "BLFamilyManager";
    static final String DEFAULT_FAMILY_NAME = "Home";
    private static final BLFamilyManager INSTANCE = new BLFamilyManager();

    private Context context;
    private final List<BLFamilyIdInfo> mBlFamilyIdList = new ArrayList<BLFamilyIdInfo>();
    private final List<BLFamilyAllInfo> mFamilyAllInfoList = new ArrayList<BLFamilyAllInfo>();
    private BLFamilyAllInfo mFamilyAllInfo;

    private BLFamilyManager() {
    }

    public static BLFamilyManager getInstance() {
        return INSTANCE;
    }

    /** Starts with the saved settings until a family description is read. */
    public void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (AirApplication.mFamilySettingInfo == null) {
            updatePrivacySetting(null);
        }
    }

    /** Reloads the families from the cloud; false when the cloud refuses or fails. */
    public synchronized boolean refreshFamilyAllInfo() {
        BLFamilyIdListGetResult ids = BLLet.Family.queryLoginUserFamilyIdList();
        if (ids == null || ids.getStatus() != 0) {
            BLLog.i(TAG, "family ids: " + (ids == null ? "null" : ids.getStatus() + " " + ids.getMsg()));
            return false;
        }
        List<BLFamilyIdInfo> idList = ids.getIdInfoList() == null ? new ArrayList<BLFamilyIdInfo>() : ids.getIdInfoList();
        if (idList.isEmpty()) {
            BLFamilyInfoResult created = BLLet.Family.createDefaultFamily(DEFAULT_FAMILY_NAME);
            if (created == null || created.getStatus() != 0) {
                return false;
            }
            ids = BLLet.Family.queryLoginUserFamilyIdList();
            if (ids == null || ids.getStatus() != 0 || ids.getIdInfoList() == null) {
                return false;
            }
            idList = ids.getIdInfoList();
        }
        String[] familyIds = new String[idList.size()];
        for (int i = 0; i < idList.size(); i++) {
            familyIds[i] = idList.get(i).getFamilyId();
        }
        BLAllFamilyInfoResult all = BLLet.Family.queryAllFamilyInfos(familyIds);
        if (all == null || all.getStatus() != 0 || all.getAllInfos() == null) {
            return false;
        }
        mBlFamilyIdList.clear();
        mBlFamilyIdList.addAll(idList);
        mFamilyAllInfoList.clear();
        mFamilyAllInfoList.addAll(all.getAllInfos());
        mFamilyAllInfo = null;
        for (BLFamilyAllInfo info : mFamilyAllInfoList) {
            if (info.getShareFlag() == 0) {
                mFamilyAllInfo = info;
                break;
            }
        }
        if (mFamilyAllInfo == null && !mFamilyAllInfoList.isEmpty()) {
            mFamilyAllInfo = mFamilyAllInfoList.get(0);
        }
        if (mFamilyAllInfo != null) {
            updatePrivacySetting(mFamilyAllInfo.getFamilyInfo().getFamilyDescription());
        }
        return true;
    }

    /** The current family, loading the families first if none is loaded; null if that fails. */
    public BLFamilyAllInfo getmFamilyAllInfo() {
        if (mFamilyAllInfo == null) {
            refreshFamilyAllInfo();
        }
        return mFamilyAllInfo;
    }

    public List<BLFamilyAllInfo> getmFamilyAllInfoList() {
        return mFamilyAllInfoList;
    }

    public List<BLFamilyIdInfo> getmBlFamilyIdList() {
        return mBlFamilyIdList;
    }

    public String getmFamilyId() {
        BLFamilyAllInfo info = getmFamilyAllInfo();
        return info == null ? null : info.getFamilyInfo().getFamilyId();
    }

    private String familyVersion() {
        BLFamilyAllInfo info = getmFamilyAllInfo();
        return info == null ? null : info.getFamilyInfo().getFamilyVersion();
    }

    /**
     * Adds the device to the current family as a module named after the device (or, if it is
     * there already, renames its module), then reloads the families.
     */
    public BLModuleControlResult addDeviceToFamily(BLDNADevice device) {
        String familyId = getmFamilyId();
        BLModuleControlResult result = BLLet.Family.addModuleToFamily(device, familyId, familyVersion());
        if (result != null && result.getStatus() == 0) {
            refreshFamilyAllInfo();
        }
        return result;
    }

    /** Writes the current family's description (the settings JSON). */
    public BLFamilyInfoResult modifyFamilyDescription(String description) {
        BLFamilyInfoResult result = BLLet.Family.modifyFamilyDescription(getmFamilyId(), familyVersion(), description);
        if (result != null && result.getStatus() == 0 && result.getFamilyInfo() != null && mFamilyAllInfo != null) {
            mFamilyAllInfo.getFamilyInfo().setFamilyDescription(result.getFamilyInfo().getFamilyDescription());
            mFamilyAllInfo.getFamilyInfo().setFamilyVersion(result.getFamilyInfo().getFamilyVersion());
        }
        return result;
    }

    /**
     * Copies the settings of a family description into the app: language and time format, and
     * the privacy switches (also saved). An empty description keeps the saved values.
     */
    public BLBaseResult updatePrivacySetting(String familyDescription) {
        BLBaseResult result = new BLBaseResult();
        FamilySettingInfo setting = null;
        if (!TextUtils.isEmpty(familyDescription)) {
            try {
                setting = JSON.parseObject(familyDescription, FamilySettingInfo.class);
            } catch (RuntimeException e) {
                BLLog.i(TAG, "family description is not a setting: " + familyDescription);
            }
        }
        BLSettingUnits units = AirApplication.mBlSettingUnits;
        if (setting == null) {
            setting = new FamilySettingInfo();
        }
        if (setting.getAppSetting() == null) {
            AppsettingInfo app = new AppsettingInfo();
            app.setLanguageSet(units == null ? "English" : units.getLanguage());
            app.setTimeSet(units == null ? "24" : units.getTimeSystem());
            setting.setAppSetting(app);
        }
        if (setting.getPrivacySetting() == null) {
            PrivacySettingInfo privacy = new PrivacySettingInfo();
            if (units != null) {
                privacy.setDnaControl(units.getDnaControl());
                privacy.setAppsetting(units.getAppsetting());
                privacy.setPrivacyChange(units.getPrivacyChange());
            }
            setting.setPrivacySetting(privacy);
        }
        if (units != null) {
            if (!TextUtils.isEmpty(setting.getAppSetting().getLanguageSet())) {
                units.setLanguage(setting.getAppSetting().getLanguageSet());
            }
            if (!TextUtils.isEmpty(setting.getAppSetting().getTimeSet())) {
                units.setTimeSystem(setting.getAppSetting().getTimeSet());
            }
            units.setDnaControl(setting.getPrivacySetting().getDnaControl());
            units.setAppsetting(setting.getPrivacySetting().getAppsetting());
            units.setPrivacyChange(setting.getPrivacySetting().getPrivacyChange());
        }
        AirApplication.mFamilySettingInfo = setting;
        AirApplication.mAppsettingInfo = setting.getAppSetting();
        AirApplication.mPrivacySettingInfo = setting.getPrivacySetting();
        result.setStatus(0);
        return result;
    }

    /** The members of the current family (empty if they can't be had); also kept in AirApplication. */
    public List<BLFamilyMemberInfo> RefreshMemberInfos() {
        List<BLFamilyMemberInfo> members = new ArrayList<BLFamilyMemberInfo>();
        String familyId = getmFamilyId();
        if (familyId != null) {
            BLFamilyMemberInfoGetResult result = BLLet.Family.queryFamilyMembers(familyId);
            if (result != null && result.getStatus() == 0 && result.getMemberInfos() != null) {
                members.addAll(result.getMemberInfos());
            }
        }
        AirApplication.mMemberInfos = members;
        return members;
    }

    /** Forgets the families (logout). */
    public synchronized void clear() {
        mBlFamilyIdList.clear();
        mFamilyAllInfoList.clear();
        mFamilyAllInfo = null;
    }
}
