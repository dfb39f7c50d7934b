package cn.com.broadlink.sdk.result.family;

import java.util.List;
import cn.com.broadlink.sdk.param.family.BLFamilyAllInfo;

/**
 * Stand-in for the air-conditioner SDK, which is not served: every family the user belongs to, with devices and modules.
 */
public class BLAllFamilyInfoResult extends cn.com.broadlink.base.BLBaseResult {

    private List<BLFamilyAllInfo> allInfos;

    public List<BLFamilyAllInfo> getAllInfos() {
        return allInfos;
    }

    public void setAllInfos(List<BLFamilyAllInfo> allInfos) {
        this.allInfos = allInfos;
    }
}
