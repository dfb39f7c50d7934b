package com.ixretra.aircondition.data;

import cn.com.broadlink.sdk.data.controller.BLDNADevice;
import cn.com.broadlink.sdk.param.family.BLFamilyModuleInfo;

/**
 * One AC of the user's list: the device, the text shown for its room temperature, the family it
 * belongs to (id, version, its module there), whether it is shared with the user (shareFlag 0 =
 * own) and the state it last reported.
 */
public class DeviceTempInfo {

    private BLDNADevice bldnaDevice;
    private String temp;
    private String familyId;
    private String familyVersion;
    private BLFamilyModuleInfo familyModuleInfo;
    private int shareFlag;
    private DeviceStatusInfo deviceStatusInfo;

    public DeviceTempInfo(BLDNADevice bldnaDevice, String temp, String familyId, int shareFlag) {
        this.bldnaDevice = bldnaDevice;
        this.temp = temp;
        this.familyId = familyId;
        this.shareFlag = shareFlag;
    }

    public BLDNADevice getBldnaDevice() { return bldnaDevice; }
    public void setBldnaDevice(BLDNADevice bldnaDevice) { this.bldnaDevice = bldnaDevice; }
    public String getTemp() { return temp; }
    public void setTemp(String temp) { this.temp = temp; }
    public String getFamilyId() { return familyId; }
    public void setFamilyId(String familyId) { this.familyId = familyId; }
    public String getFamilyVersion() { return familyVersion; }
    public void setFamilyVersion(String familyVersion) { this.familyVersion = familyVersion; }
    public BLFamilyModuleInfo getFamilyModuleInfo() { return familyModuleInfo; }
    public void setFamilyModuleInfo(BLFamilyModuleInfo familyModuleInfo) { this.familyModuleInfo = familyModuleInfo; }
    public int getShareFlag() { return shareFlag; }
    public void setShareFlag(int shareFlag) { this.shareFlag = shareFlag; }
    public DeviceStatusInfo getDeviceStatusInfo() { return deviceStatusInfo; }
    public void setDeviceStatusInfo(DeviceStatusInfo deviceStatusInfo) { this.deviceStatusInfo = deviceStatusInfo; }
}
