/*
 * Reports a success flag and, optionally, a device serial number. Both are set only through the
 * constructors. With the one-argument constructor the serial number stays null.
 */
package com.ixretra.life.domain.utils.Events.Fridge;

public class FridgeStateChangeUpdatedEvent {
    private boolean isSuccess;
    private String serialNo;
    private Exception exception;

    public FridgeStateChangeUpdatedEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public FridgeStateChangeUpdatedEvent(boolean isSuccess, String serialNo) {
        this.isSuccess = isSuccess;
        this.serialNo = serialNo;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public Exception getException() {
        return exception;
    }

    public String getSerialNo() {
        return serialNo;
    }
}
