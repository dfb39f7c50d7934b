package cn.com.broadlink.sdk.result.family;

import cn.com.broadlink.sdk.param.family.BLFamilyInfo;

/**
 * Stand-in for the air-conditioner SDK, which is not served: a family after a change.
 */
public class BLFamilyInfoResult extends cn.com.broadlink.base.BLBaseResult {

    private BLFamilyInfo familyInfo;

    public BLFamilyInfo getFamilyInfo() {
        return familyInfo;
    }

    public void setFamilyInfo(BLFamilyInfo familyInfo) {
        this.familyInfo = familyInfo;
    }
}
