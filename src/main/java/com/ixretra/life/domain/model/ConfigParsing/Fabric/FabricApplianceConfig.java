/*
 * Gathers one EcpApplianceNumber, two boolean flags and a long set of EcpApplianceComponent
 * references into a single mutable object, reached only through plain getters and setters.
 * Whatever builds the object fills it through the setters, and later code reads it back through
 * the getters. Each accessor touches only its own field. Every component field starts null and
 * both flags start false, so a getter returns null for any component that was never set. No call
 * order is needed, a later set replaces an earlier one, and nothing here checks values, links
 * fields to each other or synchronizes access.
 */
package com.ixretra.life.domain.model.ConfigParsing.Fabric;

import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;
import com.ixretra.life.domain.model.ConfigParsing.EcpApplianceComponent;

/**
 * The class has only the implicit no-argument constructor, so each instance starts empty and is
 * filled field by field. Because nothing is locked, an instance shared between threads needs
 * outside coordination for its setters and getters to be seen consistently.
 */
public class FabricApplianceConfig {

    /**
     * All of these names share one declaration, so each field has the same type and the same
     * private access, and each one defaults to null. A getter hands back the stored reference
     * itself, not a copy, so changing the returned component also changes what this object holds.
     * Some names start with a capital letter, and their accessors rely on that, as noted at those
     * setters.
     */
    private EcpApplianceComponent applianceState,
            totalCycleCounter,
            programs,
            cyclePhase,
            ecoIndicator,
            executeCommand,
            skipPhase,
            rinseHold,
            rinseHoldAutoDose,
            dryMode,
            wetMode,
            UltraMix,
            DefaultExtraRinse,
            PersistentRemoteControl,
            EndOfCycleSound,
            UiLockMode,
            timeToEnd,
            startTime,
            drynessLevel,
            timeDry,
            sensorWash,
            preWash,
            stain,
            soak,
            antiCrease,
            antiCreaseOption,
            softPlus,
            economy,
            plusSteam,
            reversePlus,
            extraSilent,
            refresh,
            timeManager,
            detergentDose1,
            detergentDose2,
            waterHardness,
            waterSoftener,
            waterTankWarningMode,
            remoteControl,
            tankAConfiguration,
            tankBConfiguration,
            tankASelection,
            tankBSelection,
            fineTuneDetergentLevel,
            fineTuneSoftenerLevel,
            tankAReserve,
            tankBReserve,
            ADTankAReserveCyclesLeft,
            ADTankBDetReserveCyclesLeft,
            ADTankBSoftReserveCyclesLeft,
            tankADetergentStandardDose,
            tankBSoftenerStandardDose,
            tankBDetergentStandardDose,
            minAnalogTemperature,
            maxAnalogTemperature,
            minAnalogSpinSpeed,
            maxAnalogSpinSpeed,
            minDryingTime,
            maxDryingTime,
            minDrynessValue,
            maxDrynessValue,
            minSteamValue,
            maxSteamValue,
            minAntiCreaseValue,
            maxAntiCreaseValue,
            minExtraRinseNumber,
            maxExtraRinseNumber,
            extraRinseNumber,
            saveAppFavourite,
            drynessValue,
            steamValue,
            analogTemperature,
            analogSpinSpeed,
            nightCycle,
            defaultSoftPlus,
            applianceTotalWorkingTime,
            easy;
    /**
     * Kept apart from the component fields and set only through setApplianceNumber; it stays null
     * until that call.
     */
    private EcpApplianceNumber applianceNumber;
    /**
     * The explicit false matches Java's default for a boolean field. Nothing in this class derives
     * this flag from rinseHoldAutoDose or any other component, so the code that fills the object
     * must keep the two consistent.
     */
    private boolean hasAutoDose=false;
    /**
     * Like hasAutoDose, this flag is independent. Setting detergentDose1 or detergentDose2 does
     * not change it, and it stays false until setHasDetergentDose(true) is called.
     */
    private boolean hasDetergentDose=false;

    /**
     * Returns null until setTotalCycleCounter has been called. Callers that read counters should
     * expect that case.
     */
    public EcpApplianceComponent getTotalCycleCounter() {
        return totalCycleCounter;
    }

    /**
     * Accepts null, which puts the field back to its unset state. There is no check, so any
     * component reference is stored as given.
     */
    public void setTotalCycleCounter(EcpApplianceComponent totalCycleCounter) {
        this.totalCycleCounter = totalCycleCounter;
    }

    /**
     * Returns the same EcpApplianceNumber instance that was stored, so changes made through the
     * returned object show up in this configuration too.
     */
    public EcpApplianceNumber getApplianceNumber() {
        return applianceNumber;
    }

    /**
     * The last call wins. Passing null clears the number, and nothing else in the class depends on
     * it.
     */
    public void setApplianceNumber(EcpApplianceNumber applianceNumber) {
        this.applianceNumber = applianceNumber;
    }

    /**
     * The "is" prefix follows the JavaBeans rule for boolean getters. A bean-based reader
     * therefore sees the property as hasAutoDose, not as a property named after "isHasAutoDose".
     */
    public boolean isHasAutoDose() {
        return hasAutoDose;
    }

    /**
     * Only stores the flag. It does not create, clear or check rinseHoldAutoDose or any tank
     * field.
     */
    public void setHasAutoDose(boolean hasAutoDose) {
        this.hasAutoDose = hasAutoDose;
    }

    /**
     * Reports only what setHasDetergentDose last stored, or false if it was never called. It does
     * not look at detergentDose1 or detergentDose2.
     */
    public boolean isHasDetergentDose() {
        return hasDetergentDose;
    }

    /**
     * Stores the flag as given. Calling it true and then false leaves false, because there is no
     * history or counting.
     */
    public void setHasDetergentDose(boolean hasDetergentDose) {
        this.hasDetergentDose = hasDetergentDose;
    }

    /**
     * A plain read of the stored reference, null when unset. Nothing here computes a remaining
     * time from startTime or any other field.
     */
    public EcpApplianceComponent getTimeToEnd() {
        return timeToEnd;
    }

    public void setTimeToEnd(EcpApplianceComponent timeToEnd) {
        this.timeToEnd = timeToEnd;
    }

    /**
     * Independent of minAnalogTemperature and maxAnalogTemperature. The class never checks this
     * component against that pair, so any range check belongs to the caller.
     */
    public EcpApplianceComponent getAnalogTemperature() {
        return analogTemperature;
    }

    public void setAnalogTemperature(EcpApplianceComponent analogTemperature) {
        this.analogTemperature = analogTemperature;
    }

    public EcpApplianceComponent getAnalogSpinSpeed() {
        return analogSpinSpeed;
    }

    public void setAnalogSpinSpeed(EcpApplianceComponent analogSpinSpeed) {
        this.analogSpinSpeed = analogSpinSpeed;
    }

    /**
     * Returns the stored state component as is. Because the object holds no listeners, later
     * changes to this field are not pushed to anyone.
     */
    public EcpApplianceComponent getApplianceState() {
        return applianceState;
    }

    public void setApplianceState(EcpApplianceComponent applianceState) {
        this.applianceState = applianceState;
    }

    /**
     * The programs component is held like every other field. Nothing here looks inside it or
     * relates it to cyclePhase.
     */
    public EcpApplianceComponent getPrograms() {
        return programs;
    }

    public void setPrograms(EcpApplianceComponent programs) {
        this.programs = programs;
    }

    public EcpApplianceComponent getCyclePhase() {
        return cyclePhase;
    }

    public void setCyclePhase(EcpApplianceComponent cyclePhase) {
        this.cyclePhase = cyclePhase;
    }

    public EcpApplianceComponent getEcoIndicator() {
        return ecoIndicator;
    }

    public void setEcoIndicator(EcpApplianceComponent ecoIndicator) {
        this.ecoIndicator = ecoIndicator;
    }

    public EcpApplianceComponent getExecuteCommand() {
        return executeCommand;
    }

    public void setExecuteCommand(EcpApplianceComponent executeCommand) {
        this.executeCommand = executeCommand;
    }

    public EcpApplianceComponent getSkipPhase() {
        return skipPhase;
    }

    public void setSkipPhase(EcpApplianceComponent skipPhase) {
        this.skipPhase = skipPhase;
    }

    public EcpApplianceComponent getRinseHold() {
        return rinseHold;
    }

    public void setRinseHold(EcpApplianceComponent rinseHold) {
        this.rinseHold = rinseHold;
    }

    /**
     * Kept apart from rinseHold and from the hasAutoDose flag. Setting one of the three never
     * changes the other two.
     */
    public EcpApplianceComponent getRinseHoldAutoDose() {
        return rinseHoldAutoDose;
    }

    public void setRinseHoldAutoDose(EcpApplianceComponent rinseHoldAutoDose) {
        this.rinseHoldAutoDose = rinseHoldAutoDose;
    }

    public EcpApplianceComponent getDryMode() {
        return dryMode;
    }

    public void setDryMode(EcpApplianceComponent dryMode) {
        this.dryMode = dryMode;
    }

    public EcpApplianceComponent getWetMode() {
        return wetMode;
    }

    public void setWetMode(EcpApplianceComponent wetMode) {
        this.wetMode = wetMode;
    }

    /**
     * The field is declared with a capital letter, yet the getter name still reads getUltraMix.
     * Bean-based readers then report the property as ultraMix, decapitalized from the getter name.
     */
    public EcpApplianceComponent getUltraMix() {
        return UltraMix;
    }

    /**
     * The assignment works without "this." only because the parameter name differs from the field
     * by its first letter. If the parameter were renamed to UltraMix, it would shadow the field
     * and the line would assign the parameter to itself, leaving the field unchanged.
     */
    public void setUltraMix(EcpApplianceComponent ultraMix) {
        UltraMix = ultraMix;
    }

    /**
     * As with UltraMix, the field name starts with a capital letter while the accessor follows the
     * usual getter form.
     */
    public EcpApplianceComponent getDefaultExtraRinse() {
        return DefaultExtraRinse;
    }

    /**
     * This relies on the same case difference between parameter and field as setUltraMix. Keep the
     * lower-case parameter name, or add "this.", before renaming anything.
     */
    public void setDefaultExtraRinse(EcpApplianceComponent defaultExtraRinse) {
        DefaultExtraRinse = defaultExtraRinse;
    }

    public EcpApplianceComponent getPersistentRemoteControl() {
        return PersistentRemoteControl;
    }

    /**
     * Like the other capitalized fields, this assignment depends on the parameter name being
     * different from PersistentRemoteControl. It is stored apart from remoteControl, and the two
     * are never synchronized.
     */
    public void setPersistentRemoteControl(EcpApplianceComponent persistentRemoteControl) {
        PersistentRemoteControl = persistentRemoteControl;
    }

    public EcpApplianceComponent getEndOfCycleSound() {
        return EndOfCycleSound;
    }

    /**
     * The lower-case parameter keeps the assignment pointed at the EndOfCycleSound field. Renaming
     * the parameter to match the field would turn this line into a self-assignment.
     */
    public void setEndOfCycleSound(EcpApplianceComponent endOfCycleSound) {
        EndOfCycleSound = endOfCycleSound;
    }

    public EcpApplianceComponent getUiLockMode() {
        return UiLockMode;
    }

    /**
     * This is the last setter that assigns a capitalized field without "this.". It follows the
     * same rule as setUltraMix.
     */
    public void setUiLockMode(EcpApplianceComponent uiLockMode) {
        UiLockMode = uiLockMode;
    }

    public EcpApplianceComponent getStartTime() {
        return startTime;
    }

    public void setStartTime(EcpApplianceComponent startTime) {
        this.startTime = startTime;
    }

    public EcpApplianceComponent getDrynessLevel() {
        return drynessLevel;
    }

    public void setDrynessLevel(EcpApplianceComponent drynessLevel) {
        this.drynessLevel = drynessLevel;
    }

    public EcpApplianceComponent getTimeDry() {
        return timeDry;
    }

    public void setTimeDry(EcpApplianceComponent timeDry) {
        this.timeDry = timeDry;
    }

    public EcpApplianceComponent getSensorWash() {
        return sensorWash;
    }

    public void setSensorWash(EcpApplianceComponent sensorWash) {
        this.sensorWash = sensorWash;
    }

    public EcpApplianceComponent getPreWash() {
        return preWash;
    }

    public void setPreWash(EcpApplianceComponent preWash) {
        this.preWash = preWash;
    }

    public EcpApplianceComponent getStain() {
        return stain;
    }

    public void setStain(EcpApplianceComponent stain) {
        this.stain = stain;
    }

    /**
     * Kept apart from minSteamValue, maxSteamValue and plusSteam. None of them is updated or
     * checked when this one changes.
     */
    public EcpApplianceComponent getSteamValue() {
        return steamValue;
    }

    public void setSteamValue(EcpApplianceComponent steamValue) {
        this.steamValue = steamValue;
    }

    public EcpApplianceComponent getSoak() {
        return soak;
    }

    public void setSoak(EcpApplianceComponent soak) {
        this.soak = soak;
    }

    public EcpApplianceComponent getAntiCrease() {
        return antiCrease;
    }

    public void setAntiCrease(EcpApplianceComponent antiCrease) {
        this.antiCrease = antiCrease;
    }

    public EcpApplianceComponent getAntiCreaseOption() {
        return antiCreaseOption;
    }

    public void setAntiCreaseOption(EcpApplianceComponent antiCreaseOption) {
        this.antiCreaseOption = antiCreaseOption;
    }

    public EcpApplianceComponent getSoftPlus() {
        return softPlus;
    }

    public void setSoftPlus(EcpApplianceComponent softPlus) {
        this.softPlus = softPlus;
    }

    public EcpApplianceComponent getEconomy() {
        return economy;
    }

    public void setEconomy(EcpApplianceComponent economy) {
        this.economy = economy;
    }

    public EcpApplianceComponent getPlusSteam() {
        return plusSteam;
    }

    public void setPlusSteam(EcpApplianceComponent plusSteam) {
        this.plusSteam = plusSteam;
    }

    public EcpApplianceComponent getReversePlus() {
        return reversePlus;
    }

    public void setReversePlus(EcpApplianceComponent reversePlus) {
        this.reversePlus = reversePlus;
    }

    public EcpApplianceComponent getExtraSilent() {
        return extraSilent;
    }

    public void setExtraSilent(EcpApplianceComponent extraSilent) {
        this.extraSilent = extraSilent;
    }

    public EcpApplianceComponent getRefresh() {
        return refresh;
    }

    public void setRefresh(EcpApplianceComponent refresh) {
        this.refresh = refresh;
    }

    public EcpApplianceComponent getTimeManager() {
        return timeManager;
    }

    public void setTimeManager(EcpApplianceComponent timeManager) {
        this.timeManager = timeManager;
    }

    /**
     * Kept apart from detergentDose2 and from the hasDetergentDose flag. It returns null if the
     * component was never set.
     */
    public EcpApplianceComponent getDetergentDose1() {
        return detergentDose1;
    }

    public void setDetergentDose1(EcpApplianceComponent detergentDose1) {
        this.detergentDose1 = detergentDose1;
    }

    /**
     * This is the second dose component. The class attaches no meaning to the numbering and never
     * combines the two doses.
     */
    public EcpApplianceComponent getDetergentDose2() {
        return detergentDose2;
    }

    public void setDetergentDose2(EcpApplianceComponent detergentDose2) {
        this.detergentDose2 = detergentDose2;
    }

    public EcpApplianceComponent getWaterHardness() {
        return waterHardness;
    }

    public void setWaterHardness(EcpApplianceComponent waterHardness) {
        this.waterHardness = waterHardness;
    }

    public EcpApplianceComponent getWaterSoftener() {
        return waterSoftener;
    }

    public void setWaterSoftener(EcpApplianceComponent waterSoftener) {
        this.waterSoftener = waterSoftener;
    }

    public EcpApplianceComponent getWaterTankWarningMode() {
        return waterTankWarningMode;
    }

    public void setWaterTankWarningMode(EcpApplianceComponent waterTankWarningMode) {
        this.waterTankWarningMode = waterTankWarningMode;
    }

    public EcpApplianceComponent getRemoteControl() {
        return remoteControl;
    }

    public void setRemoteControl(EcpApplianceComponent remoteControl) {
        this.remoteControl = remoteControl;
    }

    /**
     * The tank A and tank B configuration fields are stored separately. Setting one never copies
     * it to or compares it with the other.
     */
    public EcpApplianceComponent getTankAConfiguration() {
        return tankAConfiguration;
    }

    public void setTankAConfiguration(EcpApplianceComponent tankAConfiguration) {
        this.tankAConfiguration = tankAConfiguration;
    }

    public EcpApplianceComponent getTankBConfiguration() {
        return tankBConfiguration;
    }

    public void setTankBConfiguration(EcpApplianceComponent tankBConfiguration) {
        this.tankBConfiguration = tankBConfiguration;
    }

    /**
     * The selection is held apart from tankAConfiguration. Nothing stops a selection from being
     * set while the matching configuration stays null.
     */
    public EcpApplianceComponent getTankASelection() {
        return tankASelection;
    }

    public void setTankASelection(EcpApplianceComponent tankASelection) {
        this.tankASelection = tankASelection;
    }

    public EcpApplianceComponent getTankBSelection() {
        return tankBSelection;
    }

    public void setTankBSelection(EcpApplianceComponent tankBSelection) {
        this.tankBSelection = tankBSelection;
    }

    /**
     * It is stored apart from tankADetergentStandardDose and tankBDetergentStandardDose, and no
     * adjusted amount is worked out here.
     */
    public EcpApplianceComponent getFineTuneDetergentLevel() {
        return fineTuneDetergentLevel;
    }

    public void setFineTuneDetergentLevel(EcpApplianceComponent fineTuneDetergentLevel) {
        this.fineTuneDetergentLevel = fineTuneDetergentLevel;
    }

    public EcpApplianceComponent getFineTuneSoftenerLevel() {
        return fineTuneSoftenerLevel;
    }

    public void setFineTuneSoftenerLevel(EcpApplianceComponent fineTuneSoftenerLevel) {
        this.fineTuneSoftenerLevel = fineTuneSoftenerLevel;
    }

    /**
     * The reserve component is kept apart from ADTankAReserveCyclesLeft. The class does not derive
     * either one from the other.
     */
    public EcpApplianceComponent getTankAReserve() {
        return tankAReserve;
    }

    public void setTankAReserve(EcpApplianceComponent tankAReserve) {
        this.tankAReserve = tankAReserve;
    }

    public EcpApplianceComponent getTankBReserve() {
        return tankBReserve;
    }

    public void setTankBReserve(EcpApplianceComponent tankBReserve) {
        this.tankBReserve = tankBReserve;
    }

    /**
     * The field and accessor names keep their leading capital letters. Under the JavaBeans
     * decapitalizing rule, a name whose first two letters are capitals stays as is, so the
     * property reads as ADTankAReserveCyclesLeft.
     */
    public EcpApplianceComponent getADTankAReserveCyclesLeft() {
        return ADTankAReserveCyclesLeft;
    }

    /**
     * Here the parameter has exactly the field's name, so "this." is needed. Without it, the line
     * would assign the parameter to itself.
     */
    public void setADTankAReserveCyclesLeft(EcpApplianceComponent ADTankAReserveCyclesLeft) {
        this.ADTankAReserveCyclesLeft = ADTankAReserveCyclesLeft;
    }

    public EcpApplianceComponent getADTankBDetReserveCyclesLeft() {
        return ADTankBDetReserveCyclesLeft;
    }

    public void setADTankBDetReserveCyclesLeft(EcpApplianceComponent ADTankBDetReserveCyclesLeft) {
        this.ADTankBDetReserveCyclesLeft = ADTankBDetReserveCyclesLeft;
    }

    public EcpApplianceComponent getADTankBSoftReserveCyclesLeft() {
        return ADTankBSoftReserveCyclesLeft;
    }

    public void setADTankBSoftReserveCyclesLeft(EcpApplianceComponent ADTankBSoftReserveCyclesLeft) {
        this.ADTankBSoftReserveCyclesLeft = ADTankBSoftReserveCyclesLeft;
    }

    /**
     * There are three standard-dose fields, one for tank A detergent and two for tank B. Each is
     * set and read on its own, with no link to the reserve or cycles-left fields.
     */
    public EcpApplianceComponent getTankADetergentStandardDose() {
        return tankADetergentStandardDose;
    }

    public void setTankADetergentStandardDose(EcpApplianceComponent tankADetergentStandardDose) {
        this.tankADetergentStandardDose = tankADetergentStandardDose;
    }

    public EcpApplianceComponent getTankBSoftenerStandardDose() {
        return tankBSoftenerStandardDose;
    }

    public void setTankBSoftenerStandardDose(EcpApplianceComponent tankBSoftenerStandardDose) {
        this.tankBSoftenerStandardDose = tankBSoftenerStandardDose;
    }

    public EcpApplianceComponent getTankBDetergentStandardDose() {
        return tankBDetergentStandardDose;
    }

    public void setTankBDetergentStandardDose(EcpApplianceComponent tankBDetergentStandardDose) {
        this.tankBDetergentStandardDose = tankBDetergentStandardDose;
    }

    public EcpApplianceComponent getSaveAppFavourite() {
        return saveAppFavourite;
    }

    public void setSaveAppFavourite(EcpApplianceComponent saveAppFavourite) {
        this.saveAppFavourite = saveAppFavourite;
    }

    public EcpApplianceComponent getDrynessValue() {
        return drynessValue;
    }

    public void setDrynessValue(EcpApplianceComponent drynessValue) {
        this.drynessValue = drynessValue;
    }

    /**
     * Kept apart from minExtraRinseNumber, maxExtraRinseNumber and DefaultExtraRinse. None of them
     * bounds or defaults this value inside the class.
     */
    public EcpApplianceComponent getExtraRinseNumber() {
        return extraRinseNumber;
    }

    public void setExtraRinseNumber(EcpApplianceComponent extraRinseNumber) {
        this.extraRinseNumber = extraRinseNumber;
    }

    /**
     * This is the lower end of the analog temperature pair. Nothing checks that it is at or below
     * maxAnalogTemperature.
     */
    public EcpApplianceComponent getMinAnalogTemperature() {
        return minAnalogTemperature;
    }

    /**
     * The min and max setters may be called in any order. A min larger than the max is stored
     * without complaint.
     */
    public void setMinAnalogTemperature(EcpApplianceComponent minAnalogTemperature) {
        this.minAnalogTemperature = minAnalogTemperature;
    }

    public EcpApplianceComponent getMaxAnalogTemperature() {
        return maxAnalogTemperature;
    }

    /**
     * This is the upper end of the pair. Like its partner, it is replaced outright on each call
     * and may be null while the min is set.
     */
    public void setMaxAnalogTemperature(EcpApplianceComponent maxAnalogTemperature) {
        this.maxAnalogTemperature = maxAnalogTemperature;
    }

    /**
     * The spin speed bounds follow the same pattern as temperature. Each end is held alone and may
     * be null independently.
     */
    public EcpApplianceComponent getMinAnalogSpinSpeed() {
        return minAnalogSpinSpeed;
    }

    public void setMinAnalogSpinSpeed(EcpApplianceComponent minAnalogSpinSpeed) {
        this.minAnalogSpinSpeed = minAnalogSpinSpeed;
    }

    public EcpApplianceComponent getMaxAnalogSpinSpeed() {
        return maxAnalogSpinSpeed;
    }

    public void setMaxAnalogSpinSpeed(EcpApplianceComponent maxAnalogSpinSpeed) {
        this.maxAnalogSpinSpeed = maxAnalogSpinSpeed;
    }

    /**
     * The drying time bounds are kept apart from timeDry. Nothing compares timeDry against them.
     */
    public EcpApplianceComponent getMinDryingTime() {
        return minDryingTime;
    }

    public void setMinDryingTime(EcpApplianceComponent minDryingTime) {
        this.minDryingTime = minDryingTime;
    }

    public EcpApplianceComponent getMaxDryingTime() {
        return maxDryingTime;
    }

    public void setMaxDryingTime(EcpApplianceComponent maxDryingTime) {
        this.maxDryingTime = maxDryingTime;
    }

    public EcpApplianceComponent getMinDrynessValue() {
        return minDrynessValue;
    }

    public void setMinDrynessValue(EcpApplianceComponent minDrynessValue) {
        this.minDrynessValue = minDrynessValue;
    }

    public EcpApplianceComponent getMaxDrynessValue() {
        return maxDrynessValue;
    }

    public void setMaxDrynessValue(EcpApplianceComponent maxDrynessValue) {
        this.maxDrynessValue = maxDrynessValue;
    }

    /**
     * The steam bounds sit beside steamValue, and there is no clamping between them. Reading one
     * of the three says nothing about whether the others were set.
     */
    public EcpApplianceComponent getMinSteamValue() {
        return minSteamValue;
    }

    public void setMinSteamValue(EcpApplianceComponent minSteamValue) {
        this.minSteamValue = minSteamValue;
    }

    public EcpApplianceComponent getMaxSteamValue() {
        return maxSteamValue;
    }

    public void setMaxSteamValue(EcpApplianceComponent maxSteamValue) {
        this.maxSteamValue = maxSteamValue;
    }

    public EcpApplianceComponent getMinAntiCreaseValue() {
        return minAntiCreaseValue;
    }

    public void setMinAntiCreaseValue(EcpApplianceComponent minAntiCreaseValue) {
        this.minAntiCreaseValue = minAntiCreaseValue;
    }

    public EcpApplianceComponent getMaxAntiCreaseValue() {
        return maxAntiCreaseValue;
    }

    public void setMaxAntiCreaseValue(EcpApplianceComponent maxAntiCreaseValue) {
        this.maxAntiCreaseValue = maxAntiCreaseValue;
    }

    /**
     * The extra-rinse lower bound is held like the other min fields, with no check against
     * maxExtraRinseNumber.
     */
    public EcpApplianceComponent getMinExtraRinseNumber() {
        return minExtraRinseNumber;
    }

    public void setMinExtraRinseNumber(EcpApplianceComponent minExtraRinseNumber) {
        this.minExtraRinseNumber = minExtraRinseNumber;
    }

    public EcpApplianceComponent getMaxExtraRinseNumber() {
        return maxExtraRinseNumber;
    }

    public void setMaxExtraRinseNumber(EcpApplianceComponent maxExtraRinseNumber) {
        this.maxExtraRinseNumber = maxExtraRinseNumber;
    }

    /**
     * This is a plain read of the stored component, null when unset. It has no link to timeManager
     * or startTime.
     */
    public EcpApplianceComponent getNightCycle() {
        return nightCycle;
    }

    public void setNightCycle(EcpApplianceComponent nightCycle) {
        this.nightCycle = nightCycle;
    }

    /**
     * Kept apart from softPlus. Setting the default never changes the current option, and the
     * current option never changes the default.
     */
    public EcpApplianceComponent getDefaultSoftPlus() {
        return defaultSoftPlus;
    }

    public void setDefaultSoftPlus(EcpApplianceComponent defaultSoftPlus) {
        this.defaultSoftPlus = defaultSoftPlus;
    }

    /**
     * A plain read of the stored component, with no logic beyond returning the field.
     */
    public EcpApplianceComponent getEasy() {
        return easy;
    }

    public void setEasy(EcpApplianceComponent easy) {
        this.easy = easy;
    }

    /**
     * Kept apart from totalCycleCounter. The class never derives one from the other.
     */
    public EcpApplianceComponent getApplianceTotalWorkingTime() {
        return applianceTotalWorkingTime;
    }

    /**
     * This is the last setter in the class. Like the others, it stores the reference as given,
     * accepts null, and needs no earlier call.
     */
    public void setApplianceTotalWorkingTime(EcpApplianceComponent applianceTotalWorkingTime) {
        this.applianceTotalWorkingTime = applianceTotalWorkingTime;
    }
}
