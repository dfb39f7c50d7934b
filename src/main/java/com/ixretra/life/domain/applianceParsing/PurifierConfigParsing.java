/*
 * Keeps a process-wide cache of purifier settings built from the component lists the appliance SDK
 * reports, and hands out detached copies of those settings. updateApplianceStateChanges is the
 * entry point. It walks the component list, sends components on the NIU module path to EcpUtils,
 * and routes every other component by name to a private updater. Each updater copies the SDK
 * fields into an EcpApplianceComponent and stores it on the PurifierApplianceConfig held in
 * purifierList under the serial number joined to the module path. Some updaters post EventBus
 * events when a value is stored or changes, and one summary event follows the whole list. The two
 * permission checks supply the access and visibility flags most updaters record.
 */
package com.ixretra.life.domain.applianceParsing;

import com.ixretra.ecp.client.sdk.model.profile.EcpBaseComponent;
import com.ixretra.ecp.client.sdk.model.profile.EcpComponentStep;
import com.ixretra.ecp.client.sdk.model.profile.EcpPermission;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.domain.model.ConfigParsing.EcpApplianceComponent;
import com.ixretra.life.domain.model.ConfigParsing.EcpApplianceComponentStep;
import com.ixretra.life.domain.model.ConfigParsing.purifier.PurifierApplianceConfig;
import com.ixretra.life.domain.utils.ApplianceSettingsStateChangeEvent;
import com.ixretra.life.domain.utils.Events.purifier.PurifierStateChangeUpdatedEvent;
import com.ixretra.life.domain.utils.Events.purifier.SubPurifierStateChange;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no instance state: every member is static, so all callers share the single cache below and
 * the updaters talk to each other only through it.
 */
public class PurifierConfigParsing {
    /**
     * Cache keyed by serial number concatenated with module path, for example serial "123" and
     * path "/P1" give "123/P1". Each value gathers fields over many calls, one field per updater,
     * and nothing in this class removes an entry. The map is public, so code reading it directly
     * gets the live objects, unlike getConfig.
     */
    public static Map<String, PurifierApplianceConfig> purifierList = new HashMap<>();

    /**
     * Looks the argument up as the exact map key, so a hit needs the same serial-plus-module-path
     * string the updaters build. A found config comes back as a deep copy, which a caller can
     * change without touching the cache.
     */
    public static PurifierApplianceConfig getConfig(String serialNumber) {
        if(purifierList.containsKey(serialNumber)) {
            // The copy is a Gson round trip: the cached object is written to JSON and parsed into
            // a new instance. Only fields Gson serializes survive it, so transient fields return
            // with their defaults.
            Gson gson = new Gson();
            String jsonInString = gson.toJson(purifierList.get(serialNumber));
            return new Gson().fromJson(jsonInString, PurifierApplianceConfig.class);
        }
        // A missing key gives a new, empty config rather than null, and that empty config is not
        // added to the map.
        return new PurifierApplianceConfig();
    }

    /**
     * Applies one batch of reported components in list order. Each updater catches its own
     * exceptions, so a malformed component is skipped and the rest are still applied. Failures in
     * this loop itself are not caught, and they end the batch before the summary event.
     */
    public static void updateApplianceStateChanges(List<EcpBaseComponent> components) {
        for(int i = 0; i < components.size(); i++) {
            // Components on the NIU module path go only to EcpUtils and never reach the name
            // switch, even when their name matches a case below. A null module path throws a
            // NullPointerException here, outside any catch.
            if(components.get(i).getModulePath().equals("/HaclV4/NIU")) {
                EcpUtils.parseNiuComponents(components.get(i));
            } else {
                // Matching is exact and case-sensitive. A name with no case is ignored without a
                // trace. A null name throws a NullPointerException, because Java throws that when
                // a switch runs on a null string.
                switch (components.get(i).getName()){
                    case "ApplianceState":
                        updateApplianceState(components.get(i));
                        break;
                    case "ExecuteCommand":
                        updateExecuteCommand(components.get(i));
                        break;
                    case "TargetHumidity":
                        updateTargetHumidity(components.get(i));
                        break;
                    case "SensorHumidity":
                        updateSensorHumidity(components.get(i));
                        break;
                    case "AirFilterState":
                        updateAirFilterState(components.get(i));
                        break;
                    case "AmbientTemperature":
                        updateAmbientTemperature(components.get(i));
                        break;
                    case "Mode":
                        updateMode(components.get(i));
                        break;
                    case "OperativeMode":
                        updateOperativeMode(components.get(i));
                        break;
                    case "AirQualityState":
                        updateAirQualityState(components.get(i));
                        break;
                    case "AirQualityPM25":
                        updateAirQualityPM25(components.get(i));
                        break;
                    case "FanSpeedSetting":
                        updateFanSpeedSetting(components.get(i));
                        break;
                    // The reported name is "WaterTankFull", and its updater stores the value in
                    // the config's water-tank-full field.
                    case "WaterTankFull":
                        updateWaterTank(components.get(i));
                        break;
                    case "StartTime":
                        updateStartTime(components.get(i));
                        break;
                    case "StopTime":
                        updateStopTime(components.get(i));
                        break;
                    case "HEPAFilterState":
                        updateHepaFilterState(components.get(i));
                        break;
                    case "UiLockMode":
                        updateUiLockMode(components.get(i));
                        break;
                    case "DisplayLight":
                        updateDisplayLight(components.get(i));
                        break;
                    case "VerticalSwing":
                        updateVerticalSwing(components.get(i));
                        break;
                    case "CleanAirMode":
                        updateCleanAirMode(components.get(i));
                        break;

                }
            }
        }

        // Posted once per batch, after the loop, even if every component was ignored or failed.
        // The serial comes from the first component only. An empty list therefore throws
        // IndexOutOfBoundsException here, and nothing was posted.
        EventBus.getDefault().post(new PurifierStateChangeUpdatedEvent(true, components.get(0).getApplianceNumber().getSerialNo()));

    }

    /**
     * Stores name, path, namespace, localization and description keys, the current value and a
     * copy of the steps. It records no access or visibility flags and no hacl. The map is written
     * last, so any exception on the way, such as a null value wrapper or null step list, leaves
     * the cache unchanged.
     */
    private static void updateApplianceState(EcpBaseComponent component) {
        try{
            EcpApplianceComponent applianceState = new EcpApplianceComponent();
            applianceState.setName(component.getName());
            applianceState.setModulePath(component.getModulePath());
            applianceState.setNameSpace(component.getNamespace());
            applianceState.setLocalizationKey(component.getLocalizationKey());
            applianceState.setDescriptionKey(component.getDescriptionKey());
            applianceState.setValue(component.getValue().getValue());
            // Copies the steps into new EcpApplianceComponentStep objects, so the cached config
            // holds none of the SDK's step instances. Only value, description key and localization
            // key are carried over. A null step list throws and is caught below.
            List<EcpApplianceComponentStep> temp = new ArrayList<>();
            for (EcpComponentStep step: component.getSteps()
            ) {
                EcpApplianceComponentStep step1 = new EcpApplianceComponentStep();
                step1.setValue(step.getValue());
                step1.setDescriptionKey(step.getDescriptionKey());
                step1.setLocalizationKey(step.getLocalizationKey());
                temp.add(step1);
            }
            applianceState.setSteps(temp);
            // Same key scheme as every updater: serial "123" and module path "/P1" give "123/P1".
            // This is the key getConfig needs.
            String key = component.getApplianceNumber().getSerialNo()+component.getModulePath();
            // On a hit the existing config is changed in place, which keeps the fields other
            // updaters stored, and replace puts the same reference back. On a miss a new config
            // starts with only this field set.
            if(purifierList.size() > 0 && purifierList.containsKey(key)) {
                PurifierApplianceConfig applianceConfig = purifierList.get(key);
                applianceConfig.setApplianceState(applianceState);
                purifierList.replace(key, applianceConfig);
            }else {
                PurifierApplianceConfig applianceConfig = new PurifierApplianceConfig();
                applianceConfig.setApplianceState(applianceState);
                purifierList.put(key, applianceConfig);
            }
        }catch (Exception e) {
            // Swallowing the exception keeps one bad component from stopping
            // updateApplianceStateChanges. The only trace is the printed stack.
            e.printStackTrace();
        }
    }

    /**
     * Skips the component entirely, storing nothing and posting nothing, when the value wrapper or
     * its inner value is null. Also records hacl, with "" in place of null. It posts a change
     * event only when the key already existed and the stored value actually changed.
     */
    private static void updateHepaFilterState(EcpBaseComponent component) {
        if(component.getValue() != null && component.getValue().getValue() != null) {
            try{
                EcpApplianceComponent hepaFilterState = new EcpApplianceComponent();
                hepaFilterState.setName(component.getName());
                hepaFilterState.setModulePath(component.getModulePath());
                hepaFilterState.setHacl(component.getHacl() != null ? component.getHacl() : "");
                hepaFilterState.setNameSpace(component.getNamespace());
                hepaFilterState.setLocalizationKey(component.getLocalizationKey());
                hepaFilterState.setValue(component.getValue().getValue());
                hepaFilterState.setDescriptionKey(component.getDescriptionKey());
                hepaFilterState.setAccess(checkAccessPermission(component));
                hepaFilterState.setVisibility(checkVisibilityPermission(component));
                String key = component.getApplianceNumber().getSerialNo()+component.getModulePath();
                if(purifierList.size() > 0 && purifierList.containsKey(key)) {
                    PurifierApplianceConfig applianceConfig = purifierList.get(key);
                    // The old value must be read before the setter below overwrites it. Any
                    // missing level yields "".
                    String previousState = applianceConfig != null && applianceConfig.getHepaFilterState() != null && applianceConfig.getHepaFilterState().getValue() != null ? applianceConfig.getHepaFilterState().getValue() : "";
                    applianceConfig.setHepaFilterState(hepaFilterState);
                    purifierList.replace(key, applianceConfig);
                    // The guard above makes the new value non-null. Example: old "1" and new "2"
                    // post an event, while old "2" and new "2" post none. An entry that already
                    // held other fields but no HEPA value has old "", so its first value counts as
                    // a change.
                    if(!previousState.equals(applianceConfig.getHepaFilterState().getValue())) {
                        SubPurifierStateChange event = new SubPurifierStateChange();
                        event.setHepaFilterStateChange(true);
                        event.setValue(component.getValue().getValue());
                        EventBus.getDefault().post(event);
                    }
                }else {
                    // A key seen for the first time is created silently, with no change event,
                    // even though a value is being set.
                    PurifierApplianceConfig applianceConfig = new PurifierApplianceConfig();
                    applianceConfig.setHepaFilterState(hepaFilterState);
                    purifierList.put(key, applianceConfig);
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the value, the access and visibility flags and a copied step list. Stored last, so an
     * exception leaves the cache unchanged.
     */
    private static void updateTargetHumidity(EcpBaseComponent component) {
        try{
            EcpApplianceComponent targetHumidity = new EcpApplianceComponent();
            targetHumidity.setName(component.getName());
            targetHumidity.setModulePath(component.getModulePath());
            targetHumidity.setNameSpace(component.getNamespace());
            targetHumidity.setLocalizationKey(component.getLocalizationKey());
            targetHumidity.setDescriptionKey(component.getDescriptionKey());
            targetHumidity.setValue(component.getValue().getValue());
            targetHumidity.setAccess(checkAccessPermission(component));
            targetHumidity.setVisibility(checkVisibilityPermission(component));
            List<EcpApplianceComponentStep> temp = new ArrayList<>();
            for (EcpComponentStep step: component.getSteps()
            ) {
                EcpApplianceComponentStep step1 = new EcpApplianceComponentStep();
                step1.setValue(step.getValue());
                step1.setDescriptionKey(step.getDescriptionKey());
                step1.setLocalizationKey(step.getLocalizationKey());
                temp.add(step1);
            }
            targetHumidity.setSteps(temp);
            String key = component.getApplianceNumber().getSerialNo()+component.getModulePath();
            if(purifierList.size() > 0 && purifierList.containsKey(key)) {
                PurifierApplianceConfig applianceConfig = purifierList.get(key);
                applianceConfig.setTargetHumidity(targetHumidity);
                purifierList.replace(key, applianceConfig);
            }else {
                PurifierApplianceConfig applianceConfig = new PurifierApplianceConfig();
                applianceConfig.setTargetHumidity(targetHumidity);
                purifierList.put(key, applianceConfig);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies only metadata and steps. No current value is set, and no access or visibility flags
     * are set. A null step list throws and is caught, storing nothing.
     */
    private static void updateExecuteCommand(EcpBaseComponent component) {
        try{
            EcpApplianceComponent executeCommand = new EcpApplianceComponent();
            executeCommand.setName(component.getName());
            executeCommand.setModulePath(component.getModulePath());
            executeCommand.setNameSpace(component.getNamespace());
            executeCommand.setLocalizationKey(component.getLocalizationKey());
            executeCommand.setDescriptionKey(component.getDescriptionKey());
            List<EcpApplianceComponentStep> temp = new ArrayList<>();
            for (EcpComponentStep step: component.getSteps()
            ) {
                EcpApplianceComponentStep step1 = new EcpApplianceComponentStep();
                step1.setValue(step.getValue());
                step1.setDescriptionKey(step.getDescriptionKey());
                step1.setLocalizationKey(step.getLocalizationKey());
                temp.add(step1);
            }
            executeCommand.setSteps(temp);
            String key = component.getApplianceNumber().getSerialNo()+component.getModulePath();
            if(purifierList.size() > 0 && purifierList.containsKey(key)) {
                PurifierApplianceConfig applianceConfig = purifierList.get(key);
                applianceConfig.setExecuteCommand(executeCommand);
                purifierList.replace(key, applianceConfig);
            }else {
                PurifierApplianceConfig applianceConfig = new PurifierApplianceConfig();
                applianceConfig.setExecuteCommand(executeCommand);
                purifierList.put(key, applianceConfig);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the value with access and visibility flags. No steps are copied for this component.
     */
    private static void updateSensorHumidity(EcpBaseComponent component) {
        try{
            EcpApplianceComponent sensorHumidity = new EcpApplianceComponent();
            sensorHumidity.setName(component.getName());
            sensorHumidity.setModulePath(component.getModulePath());
            sensorHumidity.setNameSpace(component.getNamespace());
            sensorHumidity.setLocalizationKey(component.getLocalizationKey());
            sensorHumidity.setDescriptionKey(component.getDescriptionKey());
            sensorHumidity.setValue(component.getValue().getValue());
            sensorHumidity.setAccess(checkAccessPermission(component));
            sensorHumidity.setVisibility(checkVisibilityPermission(component));
            String key = component.getApplianceNumber().getSerialNo()+component.getModulePath();
            if(purifierList.size() > 0 && purifierList.containsKey(key)) {
                PurifierApplianceConfig applianceConfig = purifierList.get(key);
                applianceConfig.setSensorHumidity(sensorHumidity);
                purifierList.replace(key, applianceConfig);
            }else {
                PurifierApplianceConfig applianceConfig = new PurifierApplianceConfig();
                applianceConfig.setSensorHumidity(sensorHumidity);
                purifierList.put(key, applianceConfig);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same shape as updateTargetHumidity: value, flags and copied steps, written to the shared
     * config last.
     */
    private static void updateAirFilterState(EcpBaseComponent component) {
        try{
            EcpApplianceComponent airFilterState = new EcpApplianceComponent();
            airFilterState.setName(component.getName());
            airFilterState.setModulePath(component.getModulePath());
            airFilterState.setNameSpace(component.getNamespace());
            airFilterState.setLocalizationKey(component.getLocalizationKey());
            airFilterState.setDescriptionKey(component.getDescriptionKey());
            airFilterState.setValue(component.getValue().getValue());
            airFilterState.setAccess(checkAccessPermission(component));
            airFilterState.setVisibility(checkVisibilityPermission(component));
            List<EcpApplianceComponentStep> temp = new ArrayList<>();
            for (EcpComponentStep step: component.getSteps()
            ) {
                EcpApplianceComponentStep step1 = new EcpApplianceComponentStep();
                step1.setValue(step.getValue());
                step1.setDescriptionKey(step.getDescriptionKey());
                step1.setLocalizationKey(step.getLocalizationKey());
                temp.add(step1);
            }
            airFilterState.setSteps(temp);
            String key = component.getApplianceNumber().getSerialNo()+component.getModulePath();
            if(purifierList.size() > 0 && purifierList.containsKey(key)) {
                PurifierApplianceConfig applianceConfig = purifierList.get(key);
                applianceConfig.setAirFilterState(airFilterState);
                purifierList.replace(key, applianceConfig);
            }else {
                PurifierApplianceConfig applianceConfig = new PurifierApplianceConfig();
                applianceConfig.setAirFilterState(airFilterState);
                purifierList.put(key, applianceConfig);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the temperature value and flags first, then walks the subcomponents. A failure while
     * walking them is caught after the temperature is already cached.
     */
    private static void updateAmbientTemperature(EcpBaseComponent component) {
        try{
            EcpApplianceComponent ambientTemperature = new EcpApplianceComponent();
            ambientTemperature.setName(component.getName());
            ambientTemperature.setModulePath(component.getModulePath());
            ambientTemperature.setNameSpace(component.getNamespace());
            ambientTemperature.setLocalizationKey(component.getLocalizationKey());
            ambientTemperature.setDescriptionKey(component.getDescriptionKey());
            ambientTemperature.setValue(component.getValue().getValue());
            ambientTemperature.setAccess(checkAccessPermission(component));
            ambientTemperature.setVisibility(checkVisibilityPermission(component));
            String key = component.getApplianceNumber().getSerialNo()+component.getModulePath();
            if(purifierList.size() > 0 && purifierList.containsKey(key)) {
                PurifierApplianceConfig applianceConfig = purifierList.get(key);
                applianceConfig.setAmbientTemperature(ambientTemperature);
                purifierList.replace(key, applianceConfig);
            }else {
                PurifierApplianceConfig applianceConfig = new PurifierApplianceConfig();
                applianceConfig.setAmbientTemperature(ambientTemperature);
                purifierList.put(key, applianceConfig);
            }

            // Only a subcomponent named "Exponent" is handled, and others are skipped. A null
            // subcomponent list throws a NullPointerException here, which the catch below absorbs.
            for(EcpBaseComponent component1 : component.getSubcomponents()) {
                switch (component1.getName()) {
                    case "Exponent":
                        updateAmbientTemperatureExponent(component1);
                        break;
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores value, flags and copied steps. It posts a change event only when the key already
     * existed and the value differs from the one cached before. A new key is created silently.
     */
    private static void updateMode(EcpBaseComponent component) {

        try{
            EcpApplianceComponent mode = new EcpApplianceComponent();
            mode.setName(component.getName());
            mode.setModulePath(component.getModulePath());
            mode.setNameSpace(component.getNamespace());
            mode.setLocalizationKey(component.getLocalizationKey());
            mode.setDescriptionKey(component.getDescriptionKey());
            mode.setValue(component.getValue().getValue());
            mode.setAccess(checkAccessPermission(component));
            mode.setVisibility(checkVisibilityPermission(component));
            List<EcpApplianceComponentStep> temp = new ArrayList<>();
            for (EcpComponentStep step: component.getSteps()
            ) {
                EcpApplianceComponentStep step1 = new EcpApplianceComponentStep();
                step1.setValue(step.getValue());
                step1.setDescriptionKey(step.getDescriptionKey());
                step1.setLocalizationKey(step.getLocalizationKey());
                temp.add(step1);
            }
            mode.setSteps(temp);
            String key = component.getApplianceNumber().getSerialNo()+component.getModulePath();
            if(purifierList.size() > 0 && purifierList.containsKey(key)) {
                PurifierApplianceConfig applianceConfig = purifierList.get(key);
                // Captured before setMode replaces the field. Any missing level yields "", so the
                // first mode stored on an existing entry counts as a change.
                String previousValue = applianceConfig != null && applianceConfig.getMode() != null && applianceConfig.getMode().getValue() != null ? applianceConfig.getMode().getValue() : "";
                applianceConfig.setMode(mode);
                purifierList.replace(key, applianceConfig);
                // Example: cached "1" and new "3" post an event carrying "3". Equal values post
                // nothing, so repeated identical reports do not fire listeners.
                if(!previousValue.equals(applianceConfig.getMode().getValue())) {
                    SubPurifierStateChange event = new SubPurifierStateChange();
                    event.setModeChange(true);
                    event.setValue(component.getValue().getValue());
                    EventBus.getDefault().post(event);
                }
            }else {
                PurifierApplianceConfig applianceConfig = new PurifierApplianceConfig();
                applianceConfig.setMode(mode);
                purifierList.put(key, applianceConfig);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Value, flags and copied steps, stored on the shared config. It posts no event.
     */
    private static void updateOperativeMode(EcpBaseComponent component) {
        try{
            EcpApplianceComponent operativeMode = new EcpApplianceComponent();
            operativeMode.setName(component.getName());
            operativeMode.setModulePath(component.getModulePath());
            operativeMode.setNameSpace(component.getNamespace());
            operativeMode.setLocalizationKey(component.getLocalizationKey());
            operativeMode.setDescriptionKey(component.getDescriptionKey());
            operativeMode.setValue(component.getValue().getValue());
            operativeMode.setAccess(checkAccessPermission(component));
            operativeMode.setVisibility(checkVisibilityPermission(component));
            List<EcpApplianceComponentStep> temp = new ArrayList<>();
            for (EcpComponentStep step: component.getSteps()
            ) {
                EcpApplianceComponentStep step1 = new EcpApplianceComponentStep();
                step1.setValue(step.getValue());
                step1.setDescriptionKey(step.getDescriptionKey());
                step1.setLocalizationKey(step.getLocalizationKey());
                temp.add(step1);
            }
            operativeMode.setSteps(temp);
            String key = component.getApplianceNumber().getSerialNo()+component.getModulePath();
            if(purifierList.size() > 0 && purifierList.containsKey(key)) {
                PurifierApplianceConfig applianceConfig = purifierList.get(key);
                applianceConfig.setOperativeMode(operativeMode);
                purifierList.replace(key, applianceConfig);
            }else {
                PurifierApplianceConfig applianceConfig = new PurifierApplianceConfig();
                applianceConfig.setOperativeMode(operativeMode);
                purifierList.put(key, applianceConfig);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as updateOperativeMode, writing the fan speed field. It posts no event.
     */
    private static void updateFanSpeedSetting(EcpBaseComponent component) {
        try{
            EcpApplianceComponent fanSpeedSetting = new EcpApplianceComponent();
            fanSpeedSetting.setName(component.getName());
            fanSpeedSetting.setModulePath(component.getModulePath());
            fanSpeedSetting.setNameSpace(component.getNamespace());
            fanSpeedSetting.setLocalizationKey(component.getLocalizationKey());
            fanSpeedSetting.setDescriptionKey(component.getDescriptionKey());
            fanSpeedSetting.setValue(component.getValue().getValue());
            fanSpeedSetting.setAccess(checkAccessPermission(component));
            fanSpeedSetting.setVisibility(checkVisibilityPermission(component));
            List<EcpApplianceComponentStep> temp = new ArrayList<>();
            for (EcpComponentStep step: component.getSteps()
            ) {
                EcpApplianceComponentStep step1 = new EcpApplianceComponentStep();
                step1.setValue(step.getValue());
                step1.setDescriptionKey(step.getDescriptionKey());
                step1.setLocalizationKey(step.getLocalizationKey());
                temp.add(step1);
            }
            fanSpeedSetting.setSteps(temp);
            String key = component.getApplianceNumber().getSerialNo()+component.getModulePath();
            if(purifierList.size() > 0 && purifierList.containsKey(key)) {
                PurifierApplianceConfig applianceConfig = purifierList.get(key);
                applianceConfig.setFanSpeedSetting(fanSpeedSetting);
                purifierList.replace(key, applianceConfig);
            }else {
                PurifierApplianceConfig applianceConfig = new PurifierApplianceConfig();
                applianceConfig.setFanSpeedSetting(fanSpeedSetting);
                purifierList.put(key, applianceConfig);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached only from updateAmbientTemperature. The key is built from the subcomponent's own
     * serial and module path, so it reaches the parent's entry only if those match the parent's.
     * No flags or steps are recorded.
     */
    private static void updateAmbientTemperatureExponent(EcpBaseComponent component) {
        try{
            EcpApplianceComponent ambientTemperatureExponent = new EcpApplianceComponent();
            ambientTemperatureExponent.setName(component.getName());
            ambientTemperatureExponent.setModulePath(component.getModulePath());
            ambientTemperatureExponent.setNameSpace(component.getNamespace());
            ambientTemperatureExponent.setLocalizationKey(component.getLocalizationKey());
            ambientTemperatureExponent.setDescriptionKey(component.getDescriptionKey());
            ambientTemperatureExponent.setValue(component.getValue().getValue());
            String key = component.getApplianceNumber().getSerialNo()+component.getModulePath();
            if(purifierList.size() > 0 && purifierList.containsKey(key)) {
                PurifierApplianceConfig applianceConfig = purifierList.get(key);
                applianceConfig.setAmbientTemperatureExponent(ambientTemperatureExponent);
                purifierList.replace(key, applianceConfig);
            }else {
                PurifierApplianceConfig applianceConfig = new PurifierApplianceConfig();
                applianceConfig.setAmbientTemperatureExponent(ambientTemperatureExponent);
                purifierList.put(key, applianceConfig);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips a component whose value wrapper or inner value is null. Otherwise it stores the value,
     * hacl ("" for null) and flags.
     */
    private static void updateUiLockMode(EcpBaseComponent component) {
        if(component.getValue() != null && component.getValue().getValue() != null) {
            try{
                EcpApplianceComponent uiLockMode = new EcpApplianceComponent();
                uiLockMode.setName(component.getName());
                uiLockMode.setModulePath(component.getModulePath());
                uiLockMode.setHacl(component.getHacl() != null ? component.getHacl() : "");
                uiLockMode.setNameSpace(component.getNamespace());
                uiLockMode.setLocalizationKey(component.getLocalizationKey());
                uiLockMode.setValue(component.getValue().getValue());
                uiLockMode.setDescriptionKey(component.getDescriptionKey());
                uiLockMode.setAccess(checkAccessPermission(component));
                uiLockMode.setVisibility(checkVisibilityPermission(component));
                String key = component.getApplianceNumber().getSerialNo()+component.getModulePath();
                if(purifierList.size() > 0 && purifierList.containsKey(key)) {
                    PurifierApplianceConfig purifierApplianceConfig = purifierList.get(key);
                    purifierApplianceConfig.setUiLockMode(uiLockMode);
                    purifierList.replace(key, purifierApplianceConfig);
                }else {
                    PurifierApplianceConfig purifierApplianceConfig = new PurifierApplianceConfig();
                    purifierApplianceConfig.setUiLockMode(uiLockMode);
                    purifierList.put(key, purifierApplianceConfig);
                }

                // Posted for every stored lock value, changed or not, and also when the entry was
                // just created. It is skipped only when an exception stops the method earlier.
                EventBus.getDefault().post(new ApplianceSettingsStateChangeEvent(true));
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Skips a component with a null value. Otherwise it stores value, hacl ("" for null) and
     * flags, with no event and no steps.
     */
    private static void updateDisplayLight(EcpBaseComponent component) {
        if(component.getValue() != null && component.getValue().getValue() != null) {
            try{
                EcpApplianceComponent displayLight = new EcpApplianceComponent();
                displayLight.setName(component.getName());
                displayLight.setModulePath(component.getModulePath());
                displayLight.setHacl(component.getHacl() != null ? component.getHacl() : "");
                displayLight.setNameSpace(component.getNamespace());
                displayLight.setLocalizationKey(component.getLocalizationKey());
                displayLight.setValue(component.getValue().getValue());
                displayLight.setDescriptionKey(component.getDescriptionKey());
                displayLight.setAccess(checkAccessPermission(component));
                displayLight.setVisibility(checkVisibilityPermission(component));
                String key = component.getApplianceNumber().getSerialNo()+component.getModulePath();
                if(purifierList.size() > 0 && purifierList.containsKey(key)) {
                    PurifierApplianceConfig purifierApplianceConfig = purifierList.get(key);
                    purifierApplianceConfig.setDisplayLight(displayLight);
                    purifierList.replace(key, purifierApplianceConfig);
                }else {
                    PurifierApplianceConfig purifierApplianceConfig = new PurifierApplianceConfig();
                    purifierApplianceConfig.setDisplayLight(displayLight);
                    purifierList.put(key, purifierApplianceConfig);
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same guard and fields as updateDisplayLight, written to the vertical swing field.
     */
    private static void updateVerticalSwing(EcpBaseComponent component) {
        if(component.getValue() != null && component.getValue().getValue() != null) {
            try{
                EcpApplianceComponent verticalSwing = new EcpApplianceComponent();
                verticalSwing.setName(component.getName());
                verticalSwing.setModulePath(component.getModulePath());
                verticalSwing.setHacl(component.getHacl() != null ? component.getHacl() : "");
                verticalSwing.setNameSpace(component.getNamespace());
                verticalSwing.setLocalizationKey(component.getLocalizationKey());
                verticalSwing.setValue(component.getValue().getValue());
                verticalSwing.setDescriptionKey(component.getDescriptionKey());
                verticalSwing.setAccess(checkAccessPermission(component));
                verticalSwing.setVisibility(checkVisibilityPermission(component));
                String key = component.getApplianceNumber().getSerialNo()+component.getModulePath();
                if(purifierList.size() > 0 && purifierList.containsKey(key)) {
                    PurifierApplianceConfig purifierApplianceConfig = purifierList.get(key);
                    purifierApplianceConfig.setVerticalSwing(verticalSwing);
                    purifierList.replace(key, purifierApplianceConfig);
                }else {
                    PurifierApplianceConfig purifierApplianceConfig = new PurifierApplianceConfig();
                    purifierApplianceConfig.setVerticalSwing(verticalSwing);
                    purifierList.put(key, purifierApplianceConfig);
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same guard and fields as updateDisplayLight, written to the clean air mode field. It posts
     * no event.
     */
    private static void updateCleanAirMode(EcpBaseComponent component) {
        if(component.getValue() != null && component.getValue().getValue() != null) {
            try{
                EcpApplianceComponent cleanAirMode = new EcpApplianceComponent();
                cleanAirMode.setName(component.getName());
                cleanAirMode.setModulePath(component.getModulePath());
                cleanAirMode.setHacl(component.getHacl() != null ? component.getHacl() : "");
                cleanAirMode.setNameSpace(component.getNamespace());
                cleanAirMode.setLocalizationKey(component.getLocalizationKey());
                cleanAirMode.setValue(component.getValue().getValue());
                cleanAirMode.setDescriptionKey(component.getDescriptionKey());
                cleanAirMode.setAccess(checkAccessPermission(component));
                cleanAirMode.setVisibility(checkVisibilityPermission(component));
                String key = component.getApplianceNumber().getSerialNo()+component.getModulePath();
                if(purifierList.size() > 0 && purifierList.containsKey(key)) {
                    PurifierApplianceConfig purifierApplianceConfig = purifierList.get(key);
                    purifierApplianceConfig.setCleanAirMode(cleanAirMode);
                    purifierList.replace(key, purifierApplianceConfig);
                }else {
                    PurifierApplianceConfig purifierApplianceConfig = new PurifierApplianceConfig();
                    purifierApplianceConfig.setCleanAirMode(cleanAirMode);
                    purifierList.put(key, purifierApplianceConfig);
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores value, flags and copied steps, with no null guard. A null value wrapper throws and is
     * caught, leaving the cache unchanged.
     */
    private static void updateAirQualityState(EcpBaseComponent component) {
        try{
            EcpApplianceComponent airQualityState = new EcpApplianceComponent();
            airQualityState.setName(component.getName());
            airQualityState.setModulePath(component.getModulePath());
            airQualityState.setNameSpace(component.getNamespace());
            airQualityState.setLocalizationKey(component.getLocalizationKey());
            airQualityState.setDescriptionKey(component.getDescriptionKey());
            airQualityState.setValue(component.getValue().getValue());
            airQualityState.setAccess(checkAccessPermission(component));
            airQualityState.setVisibility(checkVisibilityPermission(component));
            List<EcpApplianceComponentStep> temp = new ArrayList<>();
            for (EcpComponentStep step: component.getSteps()
            ) {
                EcpApplianceComponentStep step1 = new EcpApplianceComponentStep();
                step1.setValue(step.getValue());
                step1.setDescriptionKey(step.getDescriptionKey());
                step1.setLocalizationKey(step.getLocalizationKey());
                step1.setDescriptionKey(step.getDescriptionKey());
                step1.setLocalizationKey(step.getLocalizationKey());
                temp.add(step1);
            }
            airQualityState.setSteps(temp);
            String key = component.getApplianceNumber().getSerialNo()+component.getModulePath();
            if(purifierList.size() > 0 && purifierList.containsKey(key)) {
                PurifierApplianceConfig applianceConfig = purifierList.get(key);
                applianceConfig.setAirQualityState(airQualityState);
                purifierList.replace(key, applianceConfig);
            }else {
                PurifierApplianceConfig applianceConfig = new PurifierApplianceConfig();
                applianceConfig.setAirQualityState(airQualityState);
                purifierList.put(key, applianceConfig);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same fields as updateAirQualityState, written to the PM2.5 field of the shared config.
     */
    private static void updateAirQualityPM25(EcpBaseComponent component) {
        try{
            EcpApplianceComponent airQualityPM25 = new EcpApplianceComponent();
            airQualityPM25.setName(component.getName());
            airQualityPM25.setModulePath(component.getModulePath());
            airQualityPM25.setNameSpace(component.getNamespace());
            airQualityPM25.setLocalizationKey(component.getLocalizationKey());
            airQualityPM25.setDescriptionKey(component.getDescriptionKey());
            airQualityPM25.setValue(component.getValue().getValue());
            airQualityPM25.setAccess(checkAccessPermission(component));
            airQualityPM25.setVisibility(checkVisibilityPermission(component));
            List<EcpApplianceComponentStep> temp = new ArrayList<>();
            for (EcpComponentStep step: component.getSteps()
            ) {
                EcpApplianceComponentStep step1 = new EcpApplianceComponentStep();
                step1.setValue(step.getValue());
                step1.setDescriptionKey(step.getDescriptionKey());
                step1.setLocalizationKey(step.getLocalizationKey());
                step1.setDescriptionKey(step.getDescriptionKey());
                step1.setLocalizationKey(step.getLocalizationKey());
                temp.add(step1);
            }
            airQualityPM25.setSteps(temp);
            String key = component.getApplianceNumber().getSerialNo()+component.getModulePath();
            if(purifierList.size() > 0 && purifierList.containsKey(key)) {
                PurifierApplianceConfig applianceConfig = purifierList.get(key);
                applianceConfig.setAirQualityPM25(airQualityPM25);
                purifierList.replace(key, applianceConfig);
            }else {
                PurifierApplianceConfig applianceConfig = new PurifierApplianceConfig();
                applianceConfig.setAirQualityPM25(airQualityPM25);
                purifierList.put(key, applianceConfig);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips a component with a null value. Otherwise it stores value, hacl ("" for null) and flags
     * in the water-tank-full field.
     */
    private static void updateWaterTank(EcpBaseComponent component) {
        if(component.getValue() != null && component.getValue().getValue() != null) {
            try{
                EcpApplianceComponent waterTank = new EcpApplianceComponent();
                waterTank.setName(component.getName());
                waterTank.setModulePath(component.getModulePath());
                waterTank.setHacl(component.getHacl() != null ? component.getHacl() : "");
                waterTank.setNameSpace(component.getNamespace());
                waterTank.setLocalizationKey(component.getLocalizationKey());
                waterTank.setValue(component.getValue().getValue());
                waterTank.setDescriptionKey(component.getDescriptionKey());
                waterTank.setAccess(checkAccessPermission(component));
                waterTank.setVisibility(checkVisibilityPermission(component));
                String key = component.getApplianceNumber().getSerialNo()+component.getModulePath();
                if(purifierList.size() > 0 && purifierList.containsKey(key)) {
                    PurifierApplianceConfig purifierApplianceConfig = purifierList.get(key);
                    purifierApplianceConfig.setWaterTankFull(waterTank);
                    purifierList.replace(key, purifierApplianceConfig);
                }else {
                    PurifierApplianceConfig purifierApplianceConfig = new PurifierApplianceConfig();
                    purifierApplianceConfig.setWaterTankFull(waterTank);
                    purifierList.put(key, purifierApplianceConfig);
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Skips a component with a null value. Otherwise it stores value, hacl and flags, plus
     * increment, minimum and maximum parsed as integers. It then posts a start-time event on every
     * successful store.
     */
    private static void updateStartTime(EcpBaseComponent component) {
        if(component.getValue() != null && component.getValue().getValue() != null) {
            try{
                EcpApplianceComponent startTime = new EcpApplianceComponent();
                startTime.setName(component.getName());
                startTime.setModulePath(component.getModulePath());
                startTime.setHacl(component.getHacl() != null ? component.getHacl() : "");
                startTime.setNameSpace(component.getNamespace());
                startTime.setLocalizationKey(component.getLocalizationKey());
                startTime.setValue(component.getValue().getValue());
                startTime.setDescriptionKey(component.getDescriptionKey());
                startTime.setAccess(checkAccessPermission(component));
                startTime.setVisibility(checkVisibilityPermission(component));
                // Integer.parseInt turns "5" into 5. A null or non-numeric string such as "5.0"
                // throws NumberFormatException, caught below, so neither the start time nor the
                // event goes out.
                startTime.setIncrement(Integer.parseInt(component.getIncrement()));
                startTime.setMinValue(Integer.parseInt(component.getMinValue()));
                startTime.setMaxValue(Integer.parseInt(component.getMaxValue()));
                String key = component.getApplianceNumber().getSerialNo()+component.getModulePath();
                if(purifierList.size() > 0 && purifierList.containsKey(key)) {
                    PurifierApplianceConfig purifierApplianceConfig = purifierList.get(key);
                    purifierApplianceConfig.setStartTime(startTime);
                    purifierList.replace(key, purifierApplianceConfig);
                }else {
                    PurifierApplianceConfig purifierApplianceConfig = new PurifierApplianceConfig();
                    purifierApplianceConfig.setStartTime(startTime);
                    purifierList.put(key, purifierApplianceConfig);
                }
                // Unlike the mode and HEPA events, this one is not tied to a change: it fires each
                // time a start time is stored, carrying the raw reported value.
                SubPurifierStateChange event = new SubPurifierStateChange();
                event.setStartTimeChange(true);
                event.setValue(component.getValue().getValue());
                EventBus.getDefault().post(event);
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores value, flags and copied steps, then posts a stop-time event each time the store
     * succeeds. There is no null guard, so a null value wrapper throws before anything is cached
     * or posted.
     */
    private static void updateStopTime(EcpBaseComponent component) {
        try{
            EcpApplianceComponent stopTime = new EcpApplianceComponent();
            stopTime.setName(component.getName());
            stopTime.setModulePath(component.getModulePath());
            stopTime.setNameSpace(component.getNamespace());
            stopTime.setLocalizationKey(component.getLocalizationKey());
            stopTime.setDescriptionKey(component.getDescriptionKey());
            stopTime.setValue(component.getValue().getValue());
            stopTime.setAccess(checkAccessPermission(component));
            stopTime.setVisibility(checkVisibilityPermission(component));
            List<EcpApplianceComponentStep> temp = new ArrayList<>();
            for (EcpComponentStep step: component.getSteps()
            ) {
                EcpApplianceComponentStep step1 = new EcpApplianceComponentStep();
                step1.setValue(step.getValue());
                step1.setDescriptionKey(step.getDescriptionKey());
                step1.setLocalizationKey(step.getLocalizationKey());
                step1.setDescriptionKey(step.getDescriptionKey());
                step1.setLocalizationKey(step.getLocalizationKey());
                temp.add(step1);
            }
            stopTime.setSteps(temp);
            String key = component.getApplianceNumber().getSerialNo()+component.getModulePath();
            if(purifierList.size() > 0 && purifierList.containsKey(key)) {
                PurifierApplianceConfig applianceConfig = purifierList.get(key);
                applianceConfig.setStopTime(stopTime);
                purifierList.replace(key, applianceConfig);
            }else {
                PurifierApplianceConfig applianceConfig = new PurifierApplianceConfig();
                applianceConfig.setStopTime(stopTime);
                purifierList.put(key, applianceConfig);
            }
            // Fires whether or not the value differs from the cached one, so listeners may see
            // repeated identical values.
            SubPurifierStateChange event = new SubPurifierStateChange();
            event.setStopTimeChange(true);
            event.setValue(component.getValue().getValue());
            EventBus.getDefault().post(event);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true unless some permission has ability ACCESS and value READ. Overridden
     * permissions replace the base list whenever they are non-null, even when empty. Example:
     * overridden [] with base [ACCESS=READ] gives true, and overridden null with the same base
     * gives false.
     */
    public static boolean checkAccessPermission(EcpBaseComponent component) {
        List<EcpPermission> ecpPermissions;
        if(component.getOverriddenPermissions() != null) {
            ecpPermissions = component.getOverriddenPermissions();
        }else {
            ecpPermissions = component.getBasePermissions();
        }
        // True is the default, so an empty list means accessible.
        boolean res = true;

        for(int j = 0 ; j < ecpPermissions.size(); j++) {
            // The ability is compared by its toString text. A null ability or null value throws a
            // NullPointerException, and the calling updater catches it. The first match ends the
            // scan.
            if (ecpPermissions.get(j).getAbility().toString().equals("ACCESS") && ecpPermissions.get(j).getValue().equals("READ")) {
                res = false;
                break;
            }
        }
        return res;
    }

    /**
     * Same selection rule as checkAccessPermission. It returns false only when some permission has
     * ability VISIBILITY and value HIDDEN. If both lists are null, the size call below throws.
     */
    public static boolean checkVisibilityPermission(EcpBaseComponent component) {
        List<EcpPermission> ecpPermissions;
        if(component.getOverriddenPermissions() != null) {
            ecpPermissions = component.getOverriddenPermissions();
        }else {
            ecpPermissions = component.getBasePermissions();
        }
        boolean res = true;

        for(int j = 0 ; j < ecpPermissions.size(); j++) {
            // The first VISIBILITY=HIDDEN entry decides the result. Other visibility values, and
            // permissions of any other ability, leave the default true.
            if (ecpPermissions.get(j).getAbility().toString().equals("VISIBILITY") && ecpPermissions.get(j).getValue().equals("HIDDEN")) {
                res = false;
                break;
            }
        }
        return res;
    }
}
