/*
 * An event that carries one serial number, fixed at construction because no setter exists.
 */
package com.ixretra.life.domain.model.Request;

public class CareAdvisorStateChangeUpdatedEvent {

    private String serialNo;

    public CareAdvisorStateChangeUpdatedEvent(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getSerialNo() {
        return serialNo;
    }
}
