package cn.com.broadlink.sdk.param.family;

import java.util.List;

/**
 * Stand-in for the air-conditioner SDK, which is not served: a family with its devices and modules, and whether it is shared with the user.
 */
public class BLFamilyAllInfo {

    private BLFamilyInfo familyInfo;
    private List<BLFamilyDeviceInfo> deviceInfos;
    private List<BLFamilyModuleInfo> moduleInfos;
    private int shareFlag;

    public BLFamilyInfo getFamilyInfo() {
        return familyInfo;
    }

    public void setFamilyInfo(BLFamilyInfo familyInfo) {
        this.familyInfo = familyInfo;
    }

    public List<BLFamilyDeviceInfo> getDeviceInfos() {
        return deviceInfos;
    }

    public void setDeviceInfos(List<BLFamilyDeviceInfo> deviceInfos) {
        this.deviceInfos = deviceInfos;
    }

    public List<BLFamilyModuleInfo> getModuleInfos() {
        return moduleInfos;
    }

    public void setModuleInfos(List<BLFamilyModuleInfo> moduleInfos) {
        this.moduleInfos = moduleInfos;
    }

    public int getShareFlag() {
        return shareFlag;
    }

    public void setShareFlag(int shareFlag) {
        this.shareFlag = shareFlag;
    }
}
