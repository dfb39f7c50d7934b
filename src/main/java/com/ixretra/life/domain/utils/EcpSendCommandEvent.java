/*
 * Immutable event holding the boolean result of sending one command.
 */
package com.ixretra.life.domain.utils;

public class EcpSendCommandEvent {

    private boolean result;
    public EcpSendCommandEvent(boolean result){
        this.result = result;
    }

    public boolean getResult() {
        return result;
    }

}
