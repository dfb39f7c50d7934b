/*
 * Mutable holder describing a purifier sub-setting change: four independent flags and a value
 * string. The flags default to false and may be set together.
 */
package com.ixretra.life.domain.utils.Events.purifier;

public class SubPurifierStateChange {
    private boolean isStartTimeChange = false;
    private boolean isStopTimeChange = false;
    private boolean isHepaFilterStateChange = false;
    private boolean isModeChange = false;
    /**
     * Unlike the fridge holder, this defaults to null, so callers must handle a null value.
     */
    private String value;

    public boolean isStartTimeChange() {
        return isStartTimeChange;
    }

    public void setStartTimeChange(boolean startTimeChange) {
        isStartTimeChange = startTimeChange;
    }

    public boolean isStopTimeChange() {
        return isStopTimeChange;
    }

    public void setStopTimeChange(boolean stopTimeChange) {
        isStopTimeChange = stopTimeChange;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isHepaFilterStateChange() {
        return isHepaFilterStateChange;
    }

    public void setHepaFilterStateChange(boolean hepaFilterStateChange) {
        isHepaFilterStateChange = hepaFilterStateChange;
    }

    public boolean isModeChange() {
        return isModeChange;
    }

    public void setModeChange(boolean modeChange) {
        isModeChange = modeChange;
    }
}
