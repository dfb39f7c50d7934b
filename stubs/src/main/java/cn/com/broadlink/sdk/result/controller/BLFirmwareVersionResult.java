package cn.com.broadlink.sdk.result.controller;

/**
 * Stand-in for the air-conditioner SDK, which is not served: the firmware version an AC reports.
 */
public class BLFirmwareVersionResult extends cn.com.broadlink.base.BLBaseResult {

    private String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
