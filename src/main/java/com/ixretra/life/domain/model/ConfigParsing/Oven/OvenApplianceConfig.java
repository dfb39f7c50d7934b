/*
 * Holds the configuration components parsed for one oven appliance: one EcpApplianceComponent per
 * oven feature, such as cavity light, door state, food probe readings, target and displayed
 * temperature and timing values, plus the EcpApplianceNumber that identifies the appliance. The
 * class is a mutable bean with only the default constructor, so every field stays null until its
 * setter is called, and callers must check for null before using a component. Getters return the
 * stored reference itself. No method validates, copies or synchronizes anything.
 */
package com.ixretra.life.domain.model.ConfigParsing.Oven;

import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;
import com.ixretra.life.domain.model.ConfigParsing.EcpApplianceComponent;

/**
 * No getter or setter reads any field other than its own, so setting one component never changes
 * another and setters may be called in any order.
 */
public class OvenApplianceConfig {

    /**
     * Like every field here, it has no initializer and remains null if the parsed configuration
     * never supplies it.
     */
    private EcpApplianceComponent ovenProcessIdentifier;
    private EcpApplianceComponent cavityLight;
    private EcpApplianceComponent uiLockMode;
    private EcpApplianceComponent startTime;
    private EcpApplianceComponent doorState;
    private EcpApplianceComponent applianceFoodProbeInsertionState;
    private EcpApplianceComponent displayFoodProbeTemperature;
    private EcpApplianceComponent targetFoodProbeTemperature;
    /**
     * The target and displayed temperature components are separate fields and nothing here links
     * them, so updating one leaves the other as it was.
     */
    private EcpApplianceComponent targetTemparature;
    /**
     * Held the same way as the readable values; this class only stores the reference and never
     * sends or runs anything through it.
     */
    private EcpApplianceComponent executeCommand;
    private EcpApplianceComponent applianceState;
    private EcpApplianceComponent displayTemparature;
    private EcpApplianceComponent runningTime;
    private EcpApplianceComponent targetDuration;
    private EcpApplianceComponent timeToEnd;

    /**
     * Declared apart from the other components, but it is handled exactly like them: plain storage
     * with no default value.
     */
    private EcpApplianceComponent remoteControl;

    public EcpApplianceComponent getCavityLight() {
        return cavityLight;
    }

    public void setCavityLight(EcpApplianceComponent cavityLight) {
        this.cavityLight = cavityLight;
    }

    public EcpApplianceComponent getUiLockMode() {
        return uiLockMode;
    }

    public void setUiLockMode(EcpApplianceComponent uiLockMode) {
        this.uiLockMode = uiLockMode;
    }

    public EcpApplianceComponent getStartTime() {
        return startTime;
    }

    public void setStartTime(EcpApplianceComponent startTime) {
        this.startTime = startTime;
    }

    public EcpApplianceComponent getDoorState() {
        return doorState;
    }

    public void setDoorState(EcpApplianceComponent doorState) {
        this.doorState = doorState;
    }

    public EcpApplianceComponent getApplianceFoodProbeInsertionState() {
        return applianceFoodProbeInsertionState;
    }

    public void setApplianceFoodProbeInsertionState(EcpApplianceComponent applianceFoodProbeInsertionState) {
        this.applianceFoodProbeInsertionState = applianceFoodProbeInsertionState;
    }

    public EcpApplianceComponent getDisplayFoodProbeTemperature() {
        return displayFoodProbeTemperature;
    }

    public void setDisplayFoodProbeTemperature(EcpApplianceComponent displayFoodProbeTemperature) {
        this.displayFoodProbeTemperature = displayFoodProbeTemperature;
    }

    public EcpApplianceComponent getTargetFoodProbeTemperature() {
        return targetFoodProbeTemperature;
    }

    public void setTargetFoodProbeTemperature(EcpApplianceComponent targetFoodProbeTemperature) {
        this.targetFoodProbeTemperature = targetFoodProbeTemperature;
    }
    /**
     * The only field not typed EcpApplianceComponent, and the one that identifies the appliance
     * rather than a feature; it is also null until set.
     */
    private EcpApplianceNumber applianceNumber;

    public EcpApplianceNumber getApplianceNumber() {
        return applianceNumber;
    }

    /**
     * Accepts null and silently overwrites any earlier value, so a second call replaces the first.
     */
    public void setApplianceNumber(EcpApplianceNumber applianceNumber) {
        this.applianceNumber = applianceNumber;
    }

    public EcpApplianceComponent getOvenProcessIdentifier() {
        return ovenProcessIdentifier;
    }

    public void setOvenProcessIdentifier(EcpApplianceComponent ovenProcessIdentifier) {
        this.ovenProcessIdentifier = ovenProcessIdentifier;
    }

    /**
     * Returns the same reference that was passed to the setter, so changes made to the returned
     * component are visible through this config as well.
     */
    public EcpApplianceComponent getTargetTemparature() {
        return targetTemparature;
    }

    public void setTargetTemparature(EcpApplianceComponent targetTemparature) {
        this.targetTemparature = targetTemparature;
    }

    public EcpApplianceComponent getExecuteCommand() {
        return executeCommand;
    }

    public void setExecuteCommand(EcpApplianceComponent executeCommand) {
        this.executeCommand = executeCommand;
    }

    public EcpApplianceComponent getApplianceState() {
        return applianceState;
    }

    public void setApplianceState(EcpApplianceComponent applianceState) {
        this.applianceState = applianceState;
    }

    public EcpApplianceComponent getDisplayTemparature() {
        return displayTemparature;
    }

    public void setDisplayTemparature(EcpApplianceComponent displayTemparature) {
        this.displayTemparature = displayTemparature;
    }


    /**
     * Running time, time to end and target duration are three independent fields; no method here
     * derives one from the others.
     */
    public EcpApplianceComponent getRunningTime() {
        return runningTime;
    }

    public void setRunningTime(EcpApplianceComponent runningTime) {
        this.runningTime = runningTime;
    }

    public EcpApplianceComponent getTimeToEnd() {
        return timeToEnd;
    }

    public void setTimeToEnd(EcpApplianceComponent timeToEnd) {
        this.timeToEnd = timeToEnd;
    }

    public EcpApplianceComponent getRemoteControl() {
        return remoteControl;
    }

    public void setRemoteControl(EcpApplianceComponent remoteControl) {
        this.remoteControl = remoteControl;
    }

    public EcpApplianceComponent getTargetDuration() {
        return targetDuration;
    }

    public void setTargetDuration(EcpApplianceComponent targetDuration) {
        this.targetDuration = targetDuration;
    }
}
