/*
 * Reports a success flag and, optionally, a purifier serial number, both set only through the
 * constructors. The one-argument constructor leaves the serial number null.
 */
package com.ixretra.life.domain.utils.Events.purifier;

public class PurifierStateChangeUpdatedEvent {
    private boolean isSuccess;
    private String serialNo;
    private Exception exception;

    public PurifierStateChangeUpdatedEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public PurifierStateChangeUpdatedEvent(boolean isSuccess, String serialNo) {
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
