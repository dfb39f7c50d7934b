/*
 * Holds three strings set at construction, a name, a serial number and a cycle count, and exposes
 * them only through getters, so they never change after creation.
 */
package com.ixretra.life.domain.utils;

public class TotalCycleCounterStateChangeUpdatedEvent {
    private String sdiName;
    private String serialNo;
    /**
     * The count is stored as text, so a consumer that needs a number must parse it and handle text
     * that is not a number.
     */
    private String cycleCount;

    public TotalCycleCounterStateChangeUpdatedEvent(String sdiName, String serialNo, String cycleCount) {
        this.sdiName = sdiName;
        this.serialNo = serialNo;
        this.cycleCount = cycleCount;
    }

    public String getSdiName() {
        return sdiName;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getCycleCount() {
        return cycleCount;
    }
}
