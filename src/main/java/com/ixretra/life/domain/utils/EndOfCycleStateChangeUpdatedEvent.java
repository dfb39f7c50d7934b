/*
 * Immutable event carrying the boolean result of an end-of-cycle state change.
 */
package com.ixretra.life.domain.utils;

public class EndOfCycleStateChangeUpdatedEvent {
    private boolean result;
    public EndOfCycleStateChangeUpdatedEvent(boolean result){
        this.result = result;
    }

    public boolean getResult() {
        return result;
    }
}
