package com.ixretra.aircondition.data;

/**
 * Whether an account tests firmware ("true"/"false").
 */
public class FirmwareUserResult {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
