/*
 * Gson model for one appliance entry. elc, mac_address, pnc and serial_number are mapped to fields
 * by @SerializedName and marked @Expose, with plain getters and setters.
 */
package com.ixretra.life.app;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApplianceNumber{

    @SerializedName("elc")
    @Expose
    private String elc;

    public String getElc() {
        return elc;
    }

    public void setElc(String elc) {
        this.elc = elc;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getPnc() {
        return pnc;
    }

    public void setPnc(String pnc) {
        this.pnc = pnc;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    @SerializedName("mac_address")
    @Expose
    private String macAddress;
    @SerializedName("pnc")
    @Expose
    private String pnc;
    @SerializedName("serial_number")
    @Expose
    private String serialNumber;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private String status;
}
