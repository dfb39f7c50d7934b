/*
 * Plain data holder for the appliance details read from an onboarding QR scan, filled and read
 * through getters and setters. Gson maps each field from the JSON key in its @SerializedName, so a
 * payload like {"PNC":"x","apSSID":"y"} sets pnc and apSSID, and keys left out stay null.
 */
package com.ixretra.life.app.onboarding.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EcpQRScanAppliance {

    @SerializedName("PNC")
    @Expose
    private String pnc;
    @SerializedName("ModelNo")
    @Expose
    private String modelNo;
    @SerializedName("ELC")
    @Expose
    private String elc;
    @SerializedName("SerialNumber")
    @Expose
    private String serialNumber;
    @SerializedName("MacAddress")
    @Expose
    private String macAddress;
    @SerializedName("Brand")
    @Expose
    private String brand;
    @SerializedName("Country")
    @Expose
    private String country;
    /**
     * Unlike the other keys, this one starts in lower case, so the payload must send it as
     * "apSSID".
     */
    @SerializedName("apSSID")
    @Expose
    private String apSSID;

    public String getPnc() {
        return pnc;
    }

    public void setPnc(String pnc) {
        this.pnc = pnc;
    }

    public String getModelNo() {
        return modelNo;
    }

    public void setModelNo(String modelNo) {
        this.modelNo = modelNo;
    }

    public String getElc() {
        return elc;
    }

    public void setElc(String elc) {
        this.elc = elc;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getApSSID() {
        return apSSID;
    }

    public void setApSSID(String apSSID) {
        this.apSSID = apSSID;
    }

    /**
     * Lists every field in declaration order, printing absent values as null, so a log of this
     * object shows the serial number and MAC address as scanned.
     */
    @Override
    public String toString() {
        return "EcpQRScanAppliance{" +
                "pnc='" + pnc + '\'' +
                ", modelNo='" + modelNo + '\'' +
                ", elc='" + elc + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                ", macAddress='" + macAddress + '\'' +
                ", brand='" + brand + '\'' +
                ", country='" + country + '\'' +
                ", apSSID='" + apSSID + '\'' +
                '}';
    }
}
