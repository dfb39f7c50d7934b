/*
 * Holds the configuration components parsed for one fridge appliance: an EcpApplianceNumber plus
 * EcpApplianceComponent fields for commands and feature toggles, compartment values, and air and
 * water filter state, lifetime and thresholds. Each field is set and read through a plain setter
 * and getter with no validation, copying or synchronization, and a field that is never set stays
 * null. The only logic is toString, which builds multi-line text from a subset of the components.
 * Several fields are declared after the accessors that use them, which Java allows because the
 * position of a field declaration does not restrict method access.
 */
package com.ixretra.life.domain.model.ConfigParsing.fridge;

import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;
import com.ixretra.life.domain.model.ConfigParsing.EcpApplianceComponent;

/**
 * Mutable bean with only the default constructor; no accessor touches more than one field, so
 * setters can be called in any order.
 */
public class FridgeApplianceConfig {
    /**
     * The only field not typed EcpApplianceComponent; it identifies the appliance and is left out
     * of toString.
     */
    private  EcpApplianceNumber applianceNumber;

    public EcpApplianceNumber getApplianceNumber() {
        return applianceNumber;
    }

    /**
     * Accepts null and replaces any earlier value without a check.
     */
    public void setApplianceNumber(EcpApplianceNumber applianceNumber) {
        this.applianceNumber = applianceNumber;
    }

    public EcpApplianceComponent getExecuteCommand() {
        return executeCommand;
    }

    public void setExecuteCommand(EcpApplianceComponent executeCommand) {
        this.executeCommand = executeCommand;
    }


    public EcpApplianceComponent getQuickFreeze() {
        return quickFreeze;
    }

    public void setQuickFreeze(EcpApplianceComponent quickFreeze) {
        this.quickFreeze = quickFreeze;
    }

    public EcpApplianceComponent getQuickChill() {
        return quickChill;
    }

    public void setQuickChill(EcpApplianceComponent quickChill) {
        this.quickChill = quickChill;
    }

    public EcpApplianceComponent getIceMaker() {
        return iceMaker;
    }

    public void setIceMaker(EcpApplianceComponent iceMaker) {
        this.iceMaker = iceMaker;
    }

    public EcpApplianceComponent getDrinkChill() {
        return drinkChill;
    }

    public void setDrinkChill(EcpApplianceComponent drinkChill) {
        this.drinkChill = drinkChill;
    }

    public EcpApplianceComponent getUiLock() {
        return uiLock;
    }

    public void setUiLock(EcpApplianceComponent uiLock) {
        this.uiLock = uiLock;
    }

    public EcpApplianceComponent getUiLockWaterDispenser() {
        return uiLockWaterDispenser;
    }

    public void setUiLockWaterDispenser(EcpApplianceComponent uiLockWaterDispenser) {
        this.uiLockWaterDispenser = uiLockWaterDispenser;
    }

    /**
     * Command and feature-toggle components; none of them has a default value, so each is null
     * until the matching setter runs.
     */
    private EcpApplianceComponent executeCommand;
    private EcpApplianceComponent quickFreeze;
    private EcpApplianceComponent quickChill;
    private EcpApplianceComponent iceMaker;
    private EcpApplianceComponent drinkChill;
    private EcpApplianceComponent uiLock;
    private EcpApplianceComponent uiLockWaterDispenser;

    private EcpApplianceComponent applianceState;

    /**
     * Compartment-related components; this class only stores them and nothing here ties them to
     * one another.
     */
    private EcpApplianceComponent compartmentName;
    /**
     * No method in this class reads coefficient and exponent together; each is only stored,
     * returned and printed separately.
     */
    private EcpApplianceComponent coefficient;
    private EcpApplianceComponent targetTemperature;
    /**
     * Stored independently of targetTemperature, so setting one does not update the other.
     */
    private EcpApplianceComponent cloneTargetTemperature;
    private EcpApplianceComponent exponent;
    private EcpApplianceComponent ecoMode;
    /**
     * doorState is not printed by toString, unlike most of the fields declared just above it.
     */
    private EcpApplianceComponent doorState;

    public EcpApplianceComponent getApplianceState() {
        return applianceState;
    }

    public void setApplianceState(EcpApplianceComponent applianceState) {
        this.applianceState = applianceState;
    }
    public EcpApplianceComponent getCompartmentName() {
        return compartmentName;
    }

    public void setCompartmentName(EcpApplianceComponent compartmentName) {
        this.compartmentName = compartmentName;
    }

    public EcpApplianceComponent getCoefficient() {
        return coefficient;
    }

    public void setCoefficient(EcpApplianceComponent coefficient) {
        this.coefficient = coefficient;
    }

    public EcpApplianceComponent getTargetTemperature() {
        return targetTemperature;
    }

    public void setTargetTemperature(EcpApplianceComponent targetTemperature) {
        this.targetTemperature = targetTemperature;
    }

    public EcpApplianceComponent getCloneTargetTemperature() {
        return cloneTargetTemperature;
    }

    public void setCloneTargetTemperature(EcpApplianceComponent cloneTargetTemperature) {
        this.cloneTargetTemperature = cloneTargetTemperature;
    }


    public EcpApplianceComponent getExponent() {
        return exponent;
    }

    public void setExponent(EcpApplianceComponent exponent) {
        this.exponent = exponent;
    }

    public EcpApplianceComponent getEcoMode() {
        return ecoMode;
    }

    public void setEcoMode(EcpApplianceComponent ecoMode) {
        this.ecoMode = ecoMode;
    }

    public EcpApplianceComponent getDoorState() {
        return doorState;
    }

    public void setDoorState(EcpApplianceComponent doorState) {
        this.doorState = doorState;
    }

    /**
     * Eleven filter components: for both air and water there is a state, a lifetime, a lifetime
     * change threshold, a flow buy threshold and a flow change threshold, plus waterFilterFlow,
     * which has no air counterpart. None of them appears in toString.
     */
    private EcpApplianceComponent airFilterState;
    private EcpApplianceComponent waterFilterState;
    private EcpApplianceComponent airFilterLifeTime;
    private EcpApplianceComponent waterFilterLifeTime;
    private EcpApplianceComponent airFilterLifeTimeChangeThreshold;
    private EcpApplianceComponent waterFilterLifeTimeChangeThreshold;
    private EcpApplianceComponent airFilterFlowBuyThreshold;
    private EcpApplianceComponent waterFilterFlowBuyThreshold;
    private EcpApplianceComponent airFilterFlowChangeThreshold;
    private EcpApplianceComponent waterFilterFlowChangeThreshold;
    private EcpApplianceComponent waterFilterFlow;

    public EcpApplianceComponent getAirFilterState() {
        return airFilterState;
    }

    public void setAirFilterState(EcpApplianceComponent airFilterState) {
        this.airFilterState = airFilterState;
    }

    public EcpApplianceComponent getWaterFilterState() {
        return waterFilterState;
    }

    public void setWaterFilterState(EcpApplianceComponent waterFilterState) {
        this.waterFilterState = waterFilterState;
    }

    public EcpApplianceComponent getAirFilterLifeTime() {
        return airFilterLifeTime;
    }

    public void setAirFilterLifeTime(EcpApplianceComponent airFilterLifeTime) {
        this.airFilterLifeTime = airFilterLifeTime;
    }

    public EcpApplianceComponent getWaterFilterLifeTime() {
        return waterFilterLifeTime;
    }

    public void setWaterFilterLifeTime(EcpApplianceComponent waterFilterLifeTime) {
        this.waterFilterLifeTime = waterFilterLifeTime;
    }

    public EcpApplianceComponent getAirFilterLifeTimeChangeThreshold() {
        return airFilterLifeTimeChangeThreshold;
    }

    public void setAirFilterLifeTimeChangeThreshold(EcpApplianceComponent airFilterLifeTimeChangeThreshold) {
        this.airFilterLifeTimeChangeThreshold = airFilterLifeTimeChangeThreshold;
    }

    public EcpApplianceComponent getWaterFilterLifeTimeChangeThreshold() {
        return waterFilterLifeTimeChangeThreshold;
    }

    public void setWaterFilterLifeTimeChangeThreshold(EcpApplianceComponent waterFilterLifeTimeChangeThreshold) {
        this.waterFilterLifeTimeChangeThreshold = waterFilterLifeTimeChangeThreshold;
    }

    /**
     * The buy and change thresholds for filter flow are separate components, and nothing here
     * compares either of them with waterFilterFlow.
     */
    public EcpApplianceComponent getAirFilterFlowBuyThreshold() {
        return airFilterFlowBuyThreshold;
    }

    public void setAirFilterFlowBuyThreshold(EcpApplianceComponent airFilterFlowBuyThreshold) {
        this.airFilterFlowBuyThreshold = airFilterFlowBuyThreshold;
    }

    public EcpApplianceComponent getWaterFilterFlowBuyThreshold() {
        return waterFilterFlowBuyThreshold;
    }

    public void setWaterFilterFlowBuyThreshold(EcpApplianceComponent waterFilterFlowBuyThreshold) {
        this.waterFilterFlowBuyThreshold = waterFilterFlowBuyThreshold;
    }

    public EcpApplianceComponent getAirFilterFlowChangeThreshold() {
        return airFilterFlowChangeThreshold;
    }

    public void setAirFilterFlowChangeThreshold(EcpApplianceComponent airFilterFlowChangeThreshold) {
        this.airFilterFlowChangeThreshold = airFilterFlowChangeThreshold;
    }

    public EcpApplianceComponent getWaterFilterFlowChangeThreshold() {
        return waterFilterFlowChangeThreshold;
    }

    public void setWaterFilterFlowChangeThreshold(EcpApplianceComponent waterFilterFlowChangeThreshold) {
        this.waterFilterFlowChangeThreshold = waterFilterFlowChangeThreshold;
    }

    /**
     * Returns the stored reference unchanged, or null if setWaterFilterFlow was never called.
     */
    public EcpApplianceComponent getWaterFilterFlow() {
        return waterFilterFlow;
    }

    public void setWaterFilterFlow(EcpApplianceComponent waterFilterFlow) {
        this.waterFilterFlow = waterFilterFlow;
    }

    /**
     * Prints fourteen components in a fixed order, starting with ecoMode and ending with
     * compartmentName; applianceNumber, doorState and every filter field are left out, so a new
     * field only appears here if it is added to this chain.
     */
    @Override
    public String toString() {
        // Output starts with two newlines, and each entry is its label and value followed by a
        // newline except the last. Five of the separators are a newline followed by a space, so
        // the lines for quickFreeze, quickChill, iceMaker, drinkChill and uiLock begin with a
        // space; for example, the text after executeCommand's value is a newline, a space, then
        // quickFreeze=. Each value comes from that component's own toString, and a null component
        // prints as null through string concatenation.
        return "\n\n" +
                "ecoMode=" + ecoMode +
                "\n"+
                "exponent="+ exponent+"\n" +
                "executeCommand="+executeCommand+"\n "+
                "quickFreeze="+quickFreeze+"\n "+
                "quickChill="+quickChill+"\n "+

                "iceMaker="+iceMaker+"\n "+
                "drinkChill="+drinkChill+"\n "+



                "uiLock="+uiLock+"\n"+
                "uiLockWaterDispenser="+uiLockWaterDispenser+"\n"+



                "applianceState="+applianceState+"\n"+
                "coefficient="+coefficient+"\n"+
                "targetTemperature="+targetTemperature+"\n"+
                "cloneTargetTemperature="+cloneTargetTemperature+"\n"+
                "compartmentName"+compartmentName;
    }
}
