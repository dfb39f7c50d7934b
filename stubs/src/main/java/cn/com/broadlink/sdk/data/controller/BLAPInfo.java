package cn.com.broadlink.sdk.data.controller;

/**
 * Stand-in for the air-conditioner SDK, which is not served: one Wi-Fi network that an AC in hotspot mode sees.
 */
public class BLAPInfo {

    private String ssid;
    private String rssi;
    private String type;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getRssi() {
        return rssi;
    }

    public void setRssi(String rssi) {
        this.rssi = rssi;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
