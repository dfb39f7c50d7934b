/*
 * Holds the EcpApplianceComponent descriptors for a purifier appliance, one per field, so callers
 * can reach each one by property instead of searching a list. Every field is set and read only
 * through its matching setter and getter, with no checks and no defaults, so a field stays null
 * until something assigns it. The object is plain mutable state; nothing here ties fields together
 * or requires any order of calls.
 */
package com.ixretra.life.domain.model.ConfigParsing.purifier;

import com.ixretra.life.domain.model.ConfigParsing.EcpApplianceComponent;

public class PurifierApplianceConfig
{

    /**
     * Every field below starts as null, and a getter for a component that was never set returns
     * null, so callers must check before use.
     */
    private EcpApplianceComponent executeCommand;

    private EcpApplianceComponent applianceState;

    private EcpApplianceComponent targetHumidity;

    private EcpApplianceComponent sensorHumidity;

    private EcpApplianceComponent airFilterState;

    private EcpApplianceComponent ambientTemperature;

    /**
     * Kept apart from ambientTemperature; nothing in this class combines the two, so any
     * arithmetic between them is done by whoever reads both.
     */
    private EcpApplianceComponent ambientTemperatureExponent;

    /**
     * Distinct from operativeMode below; the two are stored and returned independently.
     */
    private EcpApplianceComponent mode;

    private EcpApplianceComponent operativeMode;

    private EcpApplianceComponent fanSpeedSetting;

    private EcpApplianceComponent uiLockMode;

    private EcpApplianceComponent displayLight;

    private EcpApplianceComponent verticalSwing;

    private EcpApplianceComponent airQualityPM25;

    private EcpApplianceComponent cleanAirMode;

    private EcpApplianceComponent airQualityState;

    private EcpApplianceComponent waterTankFull;

    /**
     * startTime and stopTime are separate components, and nothing here checks one against the
     * other.
     */
    private EcpApplianceComponent startTime;

    private EcpApplianceComponent stopTime;

    /**
     * Sits beside airFilterState as a separate component; setting one does not affect the other.
     */
    private EcpApplianceComponent hepaFilterState;

    /**
     * Getters hand back the stored reference, so the caller receives the same object this config
     * holds, not a copy.
     */
    public EcpApplianceComponent getExecuteCommand() {
        return executeCommand;
    }

    /**
     * Setters store the given reference as is, including null, which clears a component that was
     * set before.
     */
    public void setExecuteCommand(EcpApplianceComponent executeCommand) {
        this.executeCommand = executeCommand;
    }

    public EcpApplianceComponent getApplianceState() {
        return applianceState;
    }

    public void setApplianceState(EcpApplianceComponent applianceState) {
        this.applianceState = applianceState;
    }

    public EcpApplianceComponent getTargetHumidity() {
        return targetHumidity;
    }

    public void setTargetHumidity(EcpApplianceComponent targetHumidity) {
        this.targetHumidity = targetHumidity;
    }

    public EcpApplianceComponent getSensorHumidity() {
        return sensorHumidity;
    }

    public void setSensorHumidity(EcpApplianceComponent sensorHumidity) {
        this.sensorHumidity = sensorHumidity;
    }

    public EcpApplianceComponent getAirFilterState() {
        return airFilterState;
    }

    public void setAirFilterState(EcpApplianceComponent airFilterState) {
        this.airFilterState = airFilterState;
    }

    public EcpApplianceComponent getAmbientTemperature() {
        return ambientTemperature;
    }

    public void setAmbientTemperature(EcpApplianceComponent ambientTemperature) {
        this.ambientTemperature = ambientTemperature;
    }

    public EcpApplianceComponent getAmbientTemperatureExponent() {
        return ambientTemperatureExponent;
    }

    public void setAmbientTemperatureExponent(EcpApplianceComponent ambientTemperatureExponent) {
        this.ambientTemperatureExponent = ambientTemperatureExponent;
    }

    public EcpApplianceComponent getMode() {
        return mode;
    }

    public void setMode(EcpApplianceComponent mode) {
        this.mode = mode;
    }

    public EcpApplianceComponent getOperativeMode() {
        return operativeMode;
    }

    public void setOperativeMode(EcpApplianceComponent operativeMode) {
        this.operativeMode = operativeMode;
    }

    public EcpApplianceComponent getFanSpeedSetting() {
        return fanSpeedSetting;
    }

    public void setFanSpeedSetting(EcpApplianceComponent fanSpeedSetting) {
        this.fanSpeedSetting = fanSpeedSetting;
    }

    public EcpApplianceComponent getUiLockMode() {
        return uiLockMode;
    }

    public void setUiLockMode(EcpApplianceComponent uiLockMode) {
        this.uiLockMode = uiLockMode;
    }

    public EcpApplianceComponent getDisplayLight() {
        return displayLight;
    }

    public void setDisplayLight(EcpApplianceComponent displayLight) {
        this.displayLight = displayLight;
    }

    public EcpApplianceComponent getVerticalSwing() {
        return verticalSwing;
    }

    public void setVerticalSwing(EcpApplianceComponent verticalSwing) {
        this.verticalSwing = verticalSwing;
    }

    public EcpApplianceComponent getAirQualityPM25() {
        return airQualityPM25;
    }

    public void setAirQualityPM25(EcpApplianceComponent airQualityPM25) {
        this.airQualityPM25 = airQualityPM25;
    }

    public EcpApplianceComponent getCleanAirMode() {
        return cleanAirMode;
    }

    public void setCleanAirMode(EcpApplianceComponent cleanAirMode) {
        this.cleanAirMode = cleanAirMode;
    }

    public EcpApplianceComponent getAirQualityState() {
        return airQualityState;
    }

    public void setAirQualityState(EcpApplianceComponent airQualityState) {
        this.airQualityState = airQualityState;
    }

    public EcpApplianceComponent getWaterTankFull() {
        return waterTankFull;
    }

    public void setWaterTankFull(EcpApplianceComponent waterTankFull) {
        this.waterTankFull = waterTankFull;
    }

    public EcpApplianceComponent getStartTime() {
        return startTime;
    }

    public void setStartTime(EcpApplianceComponent startTime) {
        this.startTime = startTime;
    }

    public EcpApplianceComponent getStopTime() {
        return stopTime;
    }

    public void setStopTime(EcpApplianceComponent stopTime) {
        this.stopTime = stopTime;
    }

    public EcpApplianceComponent getHepaFilterState() {
        return hepaFilterState;
    }

    public void setHepaFilterState(EcpApplianceComponent hepaFilterState) {
        this.hepaFilterState = hepaFilterState;
    }


    /**
     * Reports only mode, and the other nineteen components are left out, so two configs that
     * differ elsewhere print the same. String concatenation turns an unset mode into the text
     * null, giving PurifierApplianceConfig{, mode=null}; otherwise the component's own toString is
     * used.
     */
    @Override
    public String toString()
    {
        return "PurifierApplianceConfig{" +

        ", mode=" + mode +
       '}';
    }
}
