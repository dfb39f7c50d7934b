/*
 * Immutable event carrying one error message text, readable only through its getter.
 */
package com.ixretra.life.domain.utils;

public class EcpCommandErrorEvent {
    private String message;
    public EcpCommandErrorEvent(String message){
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
