/*
 * Carries a single integer result code that is fixed at construction and read back through
 * getResultCode.
 */
package com.ixretra.life.domain.utils;

public class AllTabDeleteSuccessEvent {
    private int resultCode;

    public AllTabDeleteSuccessEvent(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}
