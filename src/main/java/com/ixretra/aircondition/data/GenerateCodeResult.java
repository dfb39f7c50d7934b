package com.ixretra.aircondition.data;

/**
 * A share code for devices of a family.
 */
public class GenerateCodeResult extends BaseResult {

    private String qrcode;

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }
}
