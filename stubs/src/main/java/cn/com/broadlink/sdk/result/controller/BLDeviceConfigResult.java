package cn.com.broadlink.sdk.result.controller;

/**
 * Stand-in for the air-conditioner SDK, which is not served: the result of smart config (the AC that joined).
 */
public class BLDeviceConfigResult extends cn.com.broadlink.base.BLBaseResult {

    private String did;
    private String mac;
    private String devaddr;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDevaddr() {
        return devaddr;
    }

    public void setDevaddr(String devaddr) {
        this.devaddr = devaddr;
    }
}
