package com.ixretra.life.domain.model.Request;

/**
 * Identifies the appliance a care advisor command is meant for. The field names are the JSON keys
 * the appliance number is later read from (pnc, elc, serial_number, mac_address).
 */
public class CareAdvsiorOptionsApplainceId {

    private String pnc;
    private String elc;
    private String serial_number;
    private String mac_address;

    public String getPnc() {
        return pnc;
    }

    public void setPnc(String pnc) {
        this.pnc = pnc;
    }

    public String getElc() {
        return elc;
    }

    public void setElc(String elc) {
        this.elc = elc;
    }

    public String getSerial_number() {
        return serial_number;
    }

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }

    public String getMac_address() {
        return mac_address;
    }

    public void setMac_address(String mac_address) {
        this.mac_address = mac_address;
    }
}
