package com.ixretra.life.domain.utils;

//Event from ecp when state changes
public class EcpStateChangeUpdatedEvent {
    /**
     * Carries only a success flag for a state change update.
     */
    private boolean result;
    public EcpStateChangeUpdatedEvent(boolean result){
        this.result = result;
    }

    public boolean getResult() {
        return result;
    }
}
