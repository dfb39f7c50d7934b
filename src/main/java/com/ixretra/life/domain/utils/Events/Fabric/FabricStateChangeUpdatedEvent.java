/*
 * Holds a serial number given at construction. It has no setter, so the value cannot change.
 */
package com.ixretra.life.domain.utils.Events.Fabric;

public class FabricStateChangeUpdatedEvent {
    private String serialNo;
    public FabricStateChangeUpdatedEvent(String serialNo) {
        this.serialNo = serialNo;
    }
    public String getSerialNo() {
        return serialNo;
    }
}
