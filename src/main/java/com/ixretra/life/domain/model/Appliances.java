/*
 * Plain data holder for one appliance, with a getter and setter for each field and no validation
 * or logic of its own. Values are kept exactly as set: dates, coordinates, statuses and the
 * remaining time are strings that are never parsed here, and the flags use Boolean wrappers.
 * Dosing settings hang off a nested Autodose object, whose ModeStruct holds the detailed doses.
 */
package com.ixretra.life.domain.model;

public class Appliances {
    /**
     * Boolean wrapper, so it is null until set; unboxing it into a boolean in that state throws
     * NullPointerException. The same holds for remoteControlOn.
     */
    private Boolean ecpValidated;
    private String configVersion;
    private String pnc;
    private String productType;
    private String elc;
    private String model;
    /**
     * Kept as the raw string passed in; no date format is checked here, and the same goes for
     * purchaseDate.
     */
    private String registrationDate;
    private String machineSrNo;
    private String displayAs;
    private String type;
    /**
     * A free-form string; no set of allowed values is enforced, as with onBoardStatus and status.
     */
    private String connectedStatus;
    private String purchaseDate;
    private String onBoardStatus;
    private Boolean remoteControlOn;
    /**
     * Coordinates are stored as text, not numbers, so callers must parse them and deal with null
     * or non-numeric values themselves.
     */
    private String latitude;
    private String longitude;
    private String status;
    /**
     * Public, unlike every other field, so it can be read or written directly as well as through
     * getTimeleft and setTimeleft.
     */
    public String timeleft;
    /**
     * May be null; getAutodose returns it as is, so callers check it before reading its mode or
     * ModeStruct.
     */
    private Autodose autoDose;
    private String sdi;

    public Autodose getAutodose() {
        return this.autoDose;
    }

    public void setAutodose(Autodose autodose) {
        this.autoDose = autodose;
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

    public Boolean getRemoteControlOn() {
        return remoteControlOn;
    }

    public void setRemoteControlOn(Boolean remoteControlOn) {
        this.remoteControlOn = remoteControlOn;
    }

    public String getTimeleft() {
        return timeleft;
    }

    public void setTimeleft(String timeleft) {
        this.timeleft = timeleft;
    }

    public Boolean getEcpValidated() {
        return ecpValidated;
    }

    public void setEcpValidated(Boolean ecpValidated) {
        this.ecpValidated = ecpValidated;
    }

    public String getConfigVersion() {
        return configVersion;
    }

    public void setConfigVersion(String configVersion) {
        this.configVersion = configVersion;
    }

    public String getPnc() {
        return pnc;
    }

    public void setPnc(String pnc) {
        this.pnc = pnc;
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

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getRegistrationDate() {
        return registrationDate;
    }

    public void setRegistrationDate(String registrationDate) {
        this.registrationDate = registrationDate;
    }

    public String getMachineSrNo() {
        return machineSrNo;
    }

    public void setMachineSrNo(String machineSrNo) {
        this.machineSrNo = machineSrNo;
    }

    public String getDisplayAs() {
        return displayAs;
    }

    public void setDisplayAs(String displayAs) {
        this.displayAs = displayAs;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getConnectedStatus() {
        return connectedStatus;
    }

    public void setConnectedStatus(String connectedStatus) {
        this.connectedStatus = connectedStatus;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public String getOnBoardStatus() {
        return onBoardStatus;
    }

    public void setOnBoardStatus(String onBoardStatus) {
        this.onBoardStatus = onBoardStatus;
    }
}
