/*
 * Carries what is known about one appliance as a serializable bean: identifiers, connection and
 * onboarding flags, registration and purchase dates, location, and two status objects. Most string
 * fields start as the text "unknown", so a reader gets that marker instead of null until a setter
 * stores a value; the other fields start as null. Every accessor reads or replaces one field with
 * no check or conversion. DeltaModel holds lists of these objects.
 */
package com.ixretra.life.domain.model.Response;

import com.ixretra.life.domain.model.ApplianceCardStatus;
import com.ixretra.life.domain.model.Autodose;

import java.io.Serializable;

/**
 * Serializable lets instances pass through Java serialization, but that only succeeds if the
 * ApplianceCardStatus and Autodose objects held here are serializable too, or are null.
 */
public class AllTypeAppliances implements Serializable {
    /**
     * The "unknown" default marks a value not yet supplied, so a check for a missing value must
     * compare against this text rather than against null.
     */
    private String mac = "unknown";
    private String pnc = "unknown";
    private String elc = "unknown";
    private String wifiConnected = "unknown";
    private String enrolled = "unknown";
    private String lastSuccessStep = "unknown";
    private String sdi = "unknown";
    private String ecpRegistered = "unknown";
    private String latitude = "unknown";
    private String longitude = "unknown";
    private String onBoardStatus = "unknown";

    /**
     * Unlike the defaulted fields, connectedStatus starts as null, as do viewType, deviceDid,
     * status, timeleft, apSsid, otaStateValue, applianceCardStatus and autoDose.
     */
    private String connectedStatus;

    /**
     * This is a boxed Integer, so an unset view type is null, and unboxing it into an int would
     * throw NullPointerException.
     */
    private Integer viewType;
    private String deviceDid;


    private String displayAs = "unknown";
    private String status;


    /**
     * This is the only non-private field, so it can be written directly as well as through
     * setTimeleft.
     */
    public String timeleft;
    private String machineSrNo = "unknown";


    private String registrationDate = "unknown";
    private String model = "unknown";
    private String productType = "unknown";
    private String type = "unknown";
    private String configVersion = "unknown";
    /**
     * This value is kept apart from registrationDate; the two are read and written independently,
     * and neither setter touches the other.
     */
    private String applianceRegisterationDate = "unknown";
    private String purchaseDate = "unknown";
    private String apSsid;
    private String onlineCheckARTES = "unknown";
    private String crmRegistered = "unknown";
    private String migrationRequired = "unknown";
    private String otaStateValue;
    private ApplianceCardStatus applianceCardStatus;


    /**
     * Reached through getAutodose and setAutodose, whose names differ in letter case from this
     * field.
     */
    private Autodose autoDose;

    public String getConfigVersion() {
        return configVersion;
    }

    /**
     * Each setter stores its argument as given, so passing null replaces the "unknown" default
     * with null for later readers.
     */
    public void setConfigVersion(String configVersion) {
        this.configVersion = configVersion;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getElc() {
        return elc;
    }

    public void setElc(String elc) {
        this.elc = elc;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }



    /**
     * Returns the field autoDose; the method name uses a lowercase d.
     */
    public Autodose getAutodose() {
        return autoDose;
    }

    public void setAutodose(Autodose autodose) {
        this.autoDose = autodose;
    }

    public String getMachineSrNo() {
        return machineSrNo;
    }

    public void setMachineSrNo(String machineSrNo) {
        this.machineSrNo = machineSrNo;
    }


    public String getDeviceDid() {
        return deviceDid;
    }

    public void setDeviceDid(String deviceDid) {
        this.deviceDid = deviceDid;
    }

    public String getRegistrationDate() {
        return registrationDate;
    }

    public void setRegistrationDate(String registrationDate) {
        this.registrationDate = registrationDate;
    }

    public String getDisplayAs() {
        return displayAs;
    }

    public void setDisplayAs(String displayAs) {
        this.displayAs = displayAs;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getTimeleft() {
        return timeleft;
    }

    public void setTimeleft(String timeleft) {
        this.timeleft = timeleft;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSdi() {
        return sdi;
    }

    public void setSdi(String sdi) {
        this.sdi = sdi;
    }

    public String getOnBoardStatus() {
        return onBoardStatus;
    }

    public void setOnBoardStatus(String onBoardStatus) {
        this.onBoardStatus = onBoardStatus;
    }

    public String getConnectedStatus() {
        return connectedStatus;
    }

    public void setConnectedStatus(String connectedStatus) {
        this.connectedStatus = connectedStatus;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getPnc() {
        return pnc;
    }

    public void setPnc(String pnc) {
        this.pnc = pnc;
    }


    public Integer getViewType() {
        return viewType;
    }

    public void setViewType(Integer viewType) {
        this.viewType = viewType;
    }

    public String getWifiConnected() {
        return wifiConnected;
    }

    public void setWifiConnected(String wifiConnected) {
        this.wifiConnected = wifiConnected;
    }

    public String getEnrolled() {
        return enrolled;
    }

    public void setEnrolled(String enrolled) {
        this.enrolled = enrolled;
    }

    public String getLastSuccessStep() {
        return lastSuccessStep;
    }

    public void setLastSuccessStep(String lastSuccessStep) {
        this.lastSuccessStep = lastSuccessStep;
    }

    public String getEcpRegistered() {
        return ecpRegistered;
    }

    public void setEcpRegistered(String ecpRegistered) {
        this.ecpRegistered = ecpRegistered;
    }

    public String getApplianceRegisterationDate() {
        return applianceRegisterationDate;
    }

    public void setApplianceRegisterationDate(String applianceRegisterationDate) {
        this.applianceRegisterationDate = applianceRegisterationDate;
    }

    /**
     * The accessor names use APSsid while the field is apSsid, so callers must use these exact
     * method names.
     */
    public String getAPSsid() {
        return apSsid;
    }

    /**
     * Stores the value in apSsid, which starts as null rather than "unknown".
     */
    public void setAPSsid(String ssid) {
        this.apSsid = ssid;
    }

    public String getOnlineCheckARTES() {
        return onlineCheckARTES;
    }

    public void setOnlineCheckARTES(String onlineCheckARTES) {
        this.onlineCheckARTES = onlineCheckARTES;
    }

    public String getCrmRegistered() {
        return crmRegistered;
    }

    public void setCrmRegistered(String crmRegistered) {
        this.crmRegistered = crmRegistered;
    }

    public String getMigrationRequired() {
        return migrationRequired;
    }

    public void setMigrationRequired(String migrationRequired) {
        this.migrationRequired = migrationRequired;
    }

    public String getOtaStateValue() {
        return otaStateValue;
    }

    public void setOtaStateValue(String otaStateValue) {
        this.otaStateValue = otaStateValue;
    }

    public ApplianceCardStatus getApplianceCardStatus() {
        return applianceCardStatus;
    }

    public void setApplianceCardStatus(ApplianceCardStatus applianceCardStatus) {
        this.applianceCardStatus = applianceCardStatus;
    }
}
