package cn.com.broadlink.sdk.result.family;

import java.util.List;
import cn.com.broadlink.sdk.param.family.BLFamilyIdInfo;

/**
 * Stand-in for the air-conditioner SDK, which is not served: the ids of the families the user belongs to.
 */
public class BLFamilyIdListGetResult extends cn.com.broadlink.base.BLBaseResult {

    private List<BLFamilyIdInfo> idInfoList;

    public List<BLFamilyIdInfo> getIdInfoList() {
        return idInfoList;
    }

    public void setIdInfoList(List<BLFamilyIdInfo> idInfoList) {
        this.idInfoList = idInfoList;
    }
}
