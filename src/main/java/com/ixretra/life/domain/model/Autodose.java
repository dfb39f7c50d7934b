/*
 * Serializable holder for an appliance's dosing settings: a mode string, a configuration string
 * and a ModeStruct, which is also Serializable, each with a plain getter and setter.
 */
package com.ixretra.life.domain.model;

import java.io.Serializable;

public class Autodose implements Serializable {
    private String mode;
    private String autoConfig;
    private ModeStruct modeStruct;

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getAutoConfig() {
        return autoConfig;
    }

    public void setAutoConfig(String autoConfig) {
        this.autoConfig = autoConfig;
    }

    public ModeStruct getModeStruct() {
        return modeStruct;
    }

    public void setModeStruct(ModeStruct modeStruct) {
        this.modeStruct = modeStruct;
    }

}
