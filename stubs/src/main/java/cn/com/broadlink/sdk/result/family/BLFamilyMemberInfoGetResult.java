package cn.com.broadlink.sdk.result.family;

import java.util.List;
import cn.com.broadlink.sdk.param.family.BLFamilyMemberInfo;

/**
 * Stand-in for the air-conditioner SDK, which is not served: the members of a family.
 */
public class BLFamilyMemberInfoGetResult extends cn.com.broadlink.base.BLBaseResult {

    private List<BLFamilyMemberInfo> memberInfos;

    public List<BLFamilyMemberInfo> getMemberInfos() {
        return memberInfos;
    }

    public void setMemberInfos(List<BLFamilyMemberInfo> memberInfos) {
        this.memberInfos = memberInfos;
    }
}
