/*
 * Three details are plain Strings, while linkQualityIndicator is a whole EcpApplianceComponent
 * that keeps its own name, module path and value. All fields start null and none is checked.
 */
package com.ixretra.life.domain.model.ConfigParsing;

import java.io.Serializable;

/**
 * The network module details of an appliance: firmware, address, link quality and network name.
 */
public class EcpApplianceNiuConfig implements Serializable {

    private String firmwareVer;
    private String ipAddress;
    /**
     * Stored as a component rather than a number, so a reader gets the value in the form the
     * component holds it.
     */
    private EcpApplianceComponent linkQualityIndicator;
    private String ssid;

    public String getFirmwareVer() {
        return firmwareVer;
    }

    public void setFirmwareVer(String firmwareVer) {
        this.firmwareVer = firmwareVer;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public EcpApplianceComponent getLinkQualityIndicator() {
        return linkQualityIndicator;
    }

    public void setLinkQualityIndicator(EcpApplianceComponent linkQualityIndicator) {
        this.linkQualityIndicator = linkQualityIndicator;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
