/*
 * Carries one boolean result that is set in the constructor and returned unchanged by getResult.
 */
package com.ixretra.life.domain.utils;

public class ApplianceSettingsStateChangeEvent{
    private boolean result;

    public ApplianceSettingsStateChangeEvent(boolean result) {
        this.result = result;
    }

    public boolean getResult() {
        return result;
    }
}
