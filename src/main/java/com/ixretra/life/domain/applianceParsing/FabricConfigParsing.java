/*
 * Converts state-change components reported for fabric-care appliances into EcpApplianceComponent
 * records filed in fabricList. updateFabricStateChanges is the entry point: it routes each
 * component by name, or by the NIU module path, to one update or fetch helper, and walks container
 * components such as UserSelections, ProgramParameters, AutoDosing and FCMiscellaneousState
 * subcomponent by subcomponent. Min/Max bounds and the selections they limit meet in the stored
 * entry, and whichever arrives second applies the narrowing, so they may come in either order. The
 * public create*ProgramList methods stand apart, filtering program steps by DryMode and WetMode
 * relationships into headed OvenFunction menus.
 */
package com.ixretra.life.domain.applianceParsing;
import android.util.Log;
import com.ixretra.ecp.client.sdk.exception.EcpComponentException;
import com.ixretra.ecp.client.sdk.model.profile.EcpBaseComponent;
import com.ixretra.ecp.client.sdk.util.JSONUtil;
import com.ixretra.life.app.appConstants.Constants;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.domain.model.ConfigParsing.EcpApplianceComponent;
import com.ixretra.life.domain.model.ConfigParsing.Fabric.FabricApplianceConfig;
import com.ixretra.life.domain.utils.Events.Fabric.FabricStateChangeUpdatedEvent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import com.ixretra.ecp.client.sdk.model.profile.EcpOverriddenStep;
import java.util.ArrayList;
import com.ixretra.life.domain.utils.ApplianceSettingsStateChangeEvent;
import com.ixretra.life.domain.utils.EndOfCycleStateChangeUpdatedEvent;
import com.ixretra.ecp.client.sdk.model.profile.EcpPermission;
import com.ixretra.life.domain.model.ConfigParsing.EcpApplianceComponentStep;
import com.google.gson.Gson;
import java.util.Objects;
import org.json.JSONArray;
import android.content.Context;
import com.ixretra.life.domain.model.ConfigParsing.EcpApplianceStepPermisson;
import com.ixretra.life.domain.model.ConfigParsing.Oven.OvenFunction;
import com.ixretra.life.domain.utils.TotalCycleCounterStateChangeUpdatedEvent;
import java.util.stream.Collectors;
import com.ixretra.life.domain.model.ConfigParsing.EcpApplianceStepRelationShips;
import com.ixretra.life.domain.utils.Events.Fabric.AutoDoseStateChangeUpdatedEvent;
import com.ixretra.ecp.client.sdk.model.profile.EcpComponentStep;
import com.ixretra.ecp.client.sdk.util.TextUtils;

/**
 * Parses fabric appliance components and keeps the results per appliance and module path in
 * fabricList. Static helpers build EcpApplianceComponent objects from profile components and merge
 * them into one FabricApplianceConfig per appliance module. Each update method fills one slot of a
 * config (or creates a new entry that holds only that slot) and leaves its other slots as they were,
 * so components can arrive in any order and accumulate; change events are posted when values differ.
 */
public class FabricConfigParsing {

    /**
     * Keyed by serial number followed directly by module path, with no separator. For example,
     * serial "123" and path "/A/B" give the key "123/A/B". Every update for the same module must
     * build the key the same way or the settings split across entries. The map is a public, static,
     * plain HashMap with no locking, shared by every caller, so entries persist between parses.
     * Entries are created on the first update for a key and are never removed here.
     */
    public static Map<String, FabricApplianceConfig> fabricList = new HashMap<>();

    /**
     * Processes one batch of reported components in list order and sends each to exactly one
     * branch. A component on module path /HaclV4/NIU goes to EcpUtils.parseNiuComponents whatever
     * its name. Any other component is chosen by its name, and a name with no case is skipped.
     * sdiName matters only for TotalCycleCounter. After the loop a single
     * FabricStateChangeUpdatedEvent is posted with the serial number of element 0. The list must
     * therefore not be empty, and only the first element's appliance is named in that event.
     */
    public static void updateFabricStateChanges(List<EcpBaseComponent> listOfStateChanges, String sdiName) {
        String attributeName;

        for (int i = 0; i < listOfStateChanges.size(); i++) {
            // Exact, case-sensitive path match. A path spelled any other way falls through to the
            // name switch below and is handled like any other component.
            if (listOfStateChanges.get(i).getModulePath().equals("/HaclV4/NIU")) {
                EcpUtils.parseNiuComponents(listOfStateChanges.get(i));
            } else {
                // The case labels are the component names as reported, matched exactly. Some names
                // drive two helpers, and within those pairs the slots are written in the order
                // shown.
                attributeName = listOfStateChanges.get(i).getName();
                switch (attributeName) {
                    case "UserSelections":
                        // A closing brace is appended to the serializer output, giving the same
                        // text the JSON-based branches parse. fetchComponents serializes each
                        // subcomponent again on its own, so this string feeds only the log line.
                        String componentJson = JSONUtil.toJson(listOfStateChanges.get(i)) + "}";
                        Log.d("stateChange--- ", "UserSelections--" + " " + componentJson);
                        // The whole UserSelections container is passed on. fetchComponents picks
                        // out the subcomponents it knows by name, so one call may refresh the
                        // program, temperature, spin speed and many option slots of the same
                        // entry.
                        fetchComponents(listOfStateChanges.get(i));
                        break;
                    case "ProgramParameters":
                        componentJson = JSONUtil.toJson(listOfStateChanges.get(i)) + "}";
                        Log.d("stateChange--- ", "ProgramParameters--" + " " + componentJson);
                        // ProgramParameters holds Min/Max bounds. Each bound is stored first and
                        // then applied to its selection, so after this branch the narrowed step
                        // lists or ranges reflect the newest bounds.
                        updateProgramParameters(listOfStateChanges.get(i));
                        break;
                    case "FCSaveAppFavorite":
                        // FCSaveAppFavorite fills two slots: the favourite slot from the container
                        // itself, then DefaultSoftPlus if one of its subcomponents carries that
                        // name.
                        updateFCSaveAppFavourite(listOfStateChanges.get(i));
                        fetchDefaultSoftPlus(listOfStateChanges.get(i));
                        break;
                    case "RemoteControl":
                        updateRemoteControl(listOfStateChanges.get(i));
                        break;
                    case "PersistentRemoteControl":
                        updatePersistentRemoteControlMode(listOfStateChanges.get(i));
                        break;
                    case "Miscellaneous":
                        // Miscellaneous is searched only for a DefaultSoftPlus subcomponent; every
                        // other subcomponent in it is ignored here.
                        fetchDefaultSoftPlus(listOfStateChanges.get(i));
                        break;
                    case "StartTime":
                        // StartTime, SkipPhase, ApplianceState, CyclePhase and ExecuteCommand are
                        // parsed to JSON here and the object is handed to their helper. A
                        // JSONException from this parse skips only this component. The loop goes
                        // on with the next one, and the closing event is still posted.
                        try {
                            componentJson = JSONUtil.toJson(listOfStateChanges.get(i)) + "}";
                            JSONObject jsonObj = new JSONObject(componentJson);
                            updateStartTime(listOfStateChanges.get(i), jsonObj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "SkipPhase":
                        try {
                            componentJson = JSONUtil.toJson(listOfStateChanges.get(i)) + "}";
                            JSONObject jsonObj = new JSONObject(componentJson);
                            fetchSkipPhase(listOfStateChanges.get(i), jsonObj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "WaterHardness":
                        updateWaterHardness(listOfStateChanges.get(i));
                        break;
                    case "WaterSoftenerMode":
                        updateWaterSoftenerMode(listOfStateChanges.get(i));
                        break;
                    case "WaterTankWarningMode":
                        updateWaterTankWarningMode(listOfStateChanges.get(i));
                        break;
                    case "ApplianceState":
                        try {
                            componentJson = JSONUtil.toJson(listOfStateChanges.get(i)) + "}";
                            JSONObject jsonObj = new JSONObject(componentJson);
                            // updateApplianceState may itself post
                            // EndOfCycleStateChangeUpdatedEvent, which then reaches listeners
                            // before the batch event posted after the loop.
                            updateApplianceState(listOfStateChanges.get(i), jsonObj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "MaxDetergent1Dose":
                        // Both dose branches set the entry's detergent-dose flag and post
                        // ApplianceSettingsStateChangeEvent every time they store a value.
                        updateDetergentDose1(listOfStateChanges.get(i));
                        break;
                    case "MaxDetergent2Dose":
                        updateDetergentDose2(listOfStateChanges.get(i));
                        break;
                    case "CyclePhase":
                        try {
                            componentJson = JSONUtil.toJson(listOfStateChanges.get(i)) + "}";
                            JSONObject jsonObj = new JSONObject(componentJson);
                            updateCyclePhase(listOfStateChanges.get(i), jsonObj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "TotalCycleCounter":
                        // The only branch that uses sdiName. It reaches listeners inside
                        // TotalCycleCounterStateChangeUpdatedEvent when the counter is a nonzero
                        // multiple of five.
                        updateTotalCycleCounter(listOfStateChanges.get(i), sdiName);
                        break;
                    case "ExecuteCommand":
                        try {
                            componentJson = JSONUtil.toJson(listOfStateChanges.get(i)) + "}";
                            JSONObject jsonObj = new JSONObject(componentJson);
                            // fetchCTAChanges reads the steps from this parsed JSON rather than
                            // from the SDK step objects, so the JSON form and the SDK object must
                            // describe the same component.
                            fetchCTAChanges(listOfStateChanges.get(i), jsonObj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "EndOfCycleSound":
                        updateEndOfCycleSoundMode(listOfStateChanges.get(i));
                        break;
                    case "UiLockMode":
                        updateUiLockMode(listOfStateChanges.get(i));
                        break;
                    case "DefaultExtraRinse":
                        updateDefaultExtraRinseMode(listOfStateChanges.get(i));
                        break;
                    case "TimeToEnd":
                        updateFabricTimeToEnd(listOfStateChanges.get(i));
                        break;
                    case "ApplianceTotalWorkingTime":
                        // Empty values are filtered inside fetchApplianceTotalWorkingTime, so a
                        // blank total working time leaves the stored slot as it was.
                        fetchApplianceTotalWorkingTime(listOfStateChanges.get(i));
                        break;
                    case "FCMiscellaneousState":
                        // FCMiscellaneousState is walked twice: first for EcoLevel, then for the
                        // tank reserve and cycles-left names. Each pass serializes every
                        // subcomponent again.
                        fetchEcoLevel(listOfStateChanges.get(i));
                        fetchFCMiscellaneousState(listOfStateChanges.get(i));
                        break;
                    case "AutoDosing":
                        // AutoDosing marks the entry as having auto dose before its subcomponents
                        // are read. The flag is therefore set even when none of them is recognised
                        // or all of them fail.
                        fetchAutoDose(listOfStateChanges.get(i));
                        break;
                }
            }
        }

        //EventBus Notification on the State Change Event
        EventBus.getDefault().post(new FabricStateChangeUpdatedEvent(listOfStateChanges.get(0).getApplianceNumber().getSerialNo()));
    }

    /**
     * Records the favourite as identity fields only: name, module path, hacl and namespace. No
     * value, keys or permissions are copied, so the log line prints whatever value a new
     * EcpApplianceComponent starts with. The catch-all covers a missing appliance number or any
     * other failure, and in that case the slot is left as it was.
     */
    private static void updateFCSaveAppFavourite(EcpBaseComponent EcpBaseComponent) {
        try {
            EcpApplianceComponent ecpApplianceComponent = new EcpApplianceComponent();
            ecpApplianceComponent.setName(EcpBaseComponent.getName());
            ecpApplianceComponent.setModulePath(EcpBaseComponent.getModulePath());
            // A null hacl is stored as an empty string, so the stored hacl is never null. Most
            // builders below make the same substitution.
            ecpApplianceComponent.setHacl(EcpBaseComponent.getHacl() != null ? EcpBaseComponent.getHacl() : "");
            ecpApplianceComponent.setNameSpace(EcpBaseComponent.getNamespace());
            final String serialNo = EcpBaseComponent.getApplianceNumber().getSerialNo();

            // Uses the same serial-plus-path concatenation as every other updater. The serial
            // comes from the component's appliance number, so a component without one throws here
            // and is caught below.
            final String key = serialNo + EcpBaseComponent.getModulePath();
            // containsKey alone decides the branch, since an empty map contains no key. An
            // existing entry is changed in place. A new entry starts empty except for this slot,
            // and its other slots fill as later components arrive.
            if (fabricList.size() > 0 && fabricList.containsKey(key)) {
                FabricApplianceConfig fabricApplianceConfig = fabricList.get(key);
                fabricApplianceConfig.setSaveAppFavourite(ecpApplianceComponent);
                // replace puts back the same object that get returned. The key is known to be
                // present, so replace never inserts here.
                fabricList.replace(key, fabricApplianceConfig);
            } else {
                FabricApplianceConfig fabricApplianceConfig = new FabricApplianceConfig();
                fabricApplianceConfig.setSaveAppFavourite(ecpApplianceComponent);
                fabricList.put(key, fabricApplianceConfig);
            }

            Log.d("stateChange--- ", "Updated Fabric Save Fav State" + " " + "-" + " " + ecpApplianceComponent.getValue());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each recognised bound runs two calls in order. First the Min or Max slot is rewritten, then
     * the AfterPP helper reads both bounds back from fabricList and applies them to the matching
     * selection. Reversing the order would narrow with the previous bound. Unknown subcomponent
     * names are skipped. An EcpComponentException from getSubcomponents ends the whole walk after
     * printing.
     */
    private static void updateProgramParameters(EcpBaseComponent ecpBaseComponent) {
        if (ecpBaseComponent != null) {
            try {
                List<EcpBaseComponent> programParametersSubComponentsList = ecpBaseComponent.getSubcomponents();
                // Bounds are handled in the order the appliance lists them. When Min and Max
                // arrive in the same batch, the first AfterPP call combines the new Min with the
                // previously stored Max, if any. The second call then applies both new values.
                for (EcpBaseComponent subComponent : programParametersSubComponentsList) {
                    switch (subComponent.getName()) {
                        case "MinAnalogTemperature":
                            updateMinAnalogTemperature(subComponent);
                            updateAnalogTemperatureStepsListAfterPP(subComponent);
                            break;
                        case "MaxAnalogTemperature":
                            updateMaxAnalogTemperature(subComponent);
                            updateAnalogTemperatureStepsListAfterPP(subComponent);
                            break;
                        case "MinAnalogSpinSpeed":
                            updateMinAnalogSpinSpeed(subComponent);
                            updateAnalogSpinSpeedStepsListAfterPP(subComponent);
                            break;
                        case "MaxAnalogSpinSpeed":
                            updateMaxAnalogSpinSpeed(subComponent);
                            updateAnalogSpinSpeedStepsListAfterPP(subComponent);
                            break;
                        case "MinDryingTime":
                            updateMinDryingTime(subComponent);
                            updateDryingTimeStepsListAfterPP(subComponent);
                            break;
                        case "MaxDryingTime":
                            updateMaxDryingTime(subComponent);
                            updateDryingTimeStepsListAfterPP(subComponent);
                            break;
                        case "MinDrynessValue":
                            updateMinDrynessValue(subComponent);
                            updateDrynessValueStepsListAfterPP(subComponent);
                            break;
                        case "MaxDrynessValue":
                            updateMaxDrynessValue(subComponent);
                            updateDrynessValueStepsListAfterPP(subComponent);
                            break;
                        case "MinSteamValue":
                            updateMinSteamValue(subComponent);
                            updateSteamValueStepsListAfterPP(subComponent);
                            break;
                        case "MaxSteamValue":
                            updateMaxSteamValue(subComponent);
                            updateSteamValueStepsListAfterPP(subComponent);
                            break;
                        case "MinAntiCreaseValue":
                            updateMinAntiCreaseValue(subComponent);
                            updateAntiCreaseValueStepsListAfterPP(subComponent);
                            break;
                        case "MaxAntiCreaseValue":
                            updateMaxAntiCreaseValue(subComponent);
                            updateAntiCreaseValueStepsListAfterPP(subComponent);
                            break;
                        case "MinExtraRinseNumber":
                            updateMinExtraRinseNumber(subComponent);
                            updateExtraRinseNumberStepsListAfterPP(subComponent);
                            break;
                        case "MaxExtraRinseNumber":
                            updateMaxExtraRinseNumber(subComponent);
                            updateExtraRinseNumberStepsListAfterPP(subComponent);
                            break;
                    }
                }
            } catch (EcpComponentException ecpComponentException) {
                ecpComponentException.printStackTrace();
            }
        }
    }


    /**
     * Stores the lower temperature bound together with its bit size and data-format name, the two
     * fields isMaxUnitValue reads to decide whether the bound applies. The bound is ignored
     * without a trace when the component, its value or the inner value is null. Example: value
     * "30" with bit size "8" is applied. A value of "255" with the same bit size is stored but not
     * applied.
     */
    private static void updateMinAnalogTemperature(EcpBaseComponent subComponent) {
        if (subComponent != null && subComponent.getValue() != null && subComponent.getValue().getValue() != null) {
            EcpApplianceComponent ecpApplianceComponent = new EcpApplianceComponent();
            ecpApplianceComponent.setName(subComponent.getName());
            ecpApplianceComponent.setNameSpace(subComponent.getNamespace());
            ecpApplianceComponent.setModulePath(subComponent.getModulePath());
            ecpApplianceComponent.setValue(subComponent.getValue().getValue());
            // getDataFormat is read without its own check. The type is stored as its toString
            // text, which checkMaxUnitValue compares with "uint16" and "uint8" when no bit size is
            // present.
            ecpApplianceComponent.setBitSize(subComponent.getValue().getDataFormat().getBitSize());
            ecpApplianceComponent.setDataFormat(subComponent.getValue().getDataFormat().getType().toString());
            final String serialNo = subComponent.getApplianceNumber().getSerialNo();
            // This key must equal the key used when AnalogTemperature was stored; otherwise the
            // bound and the selection land in different entries and never meet.
            final String key = serialNo + subComponent.getModulePath();
            if (fabricList.size() > 0 && fabricList.containsKey(key)) {
                FabricApplianceConfig fabricApplianceConfig = fabricList.get(key);
                fabricApplianceConfig.setMinAnalogTemperature(ecpApplianceComponent);
                fabricList.replace(key, fabricApplianceConfig);
            } else {
                FabricApplianceConfig fabricApplianceConfig = new FabricApplianceConfig();
                fabricApplianceConfig.setMinAnalogTemperature(ecpApplianceComponent);
                fabricList.put(key, fabricApplianceConfig);
            }

            Log.d("ProgramParameters--- ", "updatedMinAnalogTemperature" + " " + "-" + " " + ecpApplianceComponent.getValue());
        }
    }

    /**
     * Upper-bound twin of updateMinAnalogTemperature. It writes only the MaxAnalogTemperature
     * slot; the temperature steps are narrowed in the AfterPP call that ProgramParameters makes
     * next.
     */
    private static void updateMaxAnalogTemperature(EcpBaseComponent subComponent) {
        if (subComponent != null && subComponent.getValue() != null && subComponent.getValue().getValue() != null) {
            EcpApplianceComponent ecpApplianceComponent = new EcpApplianceComponent();
            ecpApplianceComponent.setName(subComponent.getName());
            ecpApplianceComponent.setNameSpace(subComponent.getNamespace());
            ecpApplianceComponent.setModulePath(subComponent.getModulePath());
            ecpApplianceComponent.setValue(subComponent.getValue().getValue());
            ecpApplianceComponent.setBitSize(subComponent.getValue().getDataFormat().getBitSize());
            ecpApplianceComponent.setDataFormat(subComponent.getValue().getDataFormat().getType().toString());
            final String serialNo = subComponent.getApplianceNumber().getSerialNo();
            final String key = serialNo + subComponent.getModulePath();
            if (fabricList.size() > 0 && fabricList.containsKey(key)) {
                FabricApplianceConfig fabricApplianceConfig = fabricList.get(key);
                fabricApplianceConfig.setMaxAnalogTemperature(ecpApplianceComponent);
                fabricList.replace(key, fabricApplianceConfig);
            } else {
                FabricApplianceConfig fabricApplianceConfig = new FabricApplianceConfig();
                fabricApplianceConfig.setMaxAnalogTemperature(ecpApplianceComponent);
                fabricList.put(key, fabricApplianceConfig);
            }

            Log.d("ProgramParameters--- ", "updatedMaxAnalogTemperature" + " " + "-" + " " + ecpApplianceComponent.getValue());
        }
    }

    /**
     * Narrows the temperature selection's overridden step list to the stored Min..Max range. It
     * always starts from ecpStepListUS, the full list saved when AnalogTemperature was parsed, so
     * a later, wider range can restore steps that an earlier, tighter one removed. Example: full
     * steps 20,30,40,60,90 with Min "30" and Max "60" give 30,40,60; a later Max of "90" gives
     * 30,40,60,90. With no entry for the key, nothing happens.
     */
    private static void updateAnalogTemperatureStepsListAfterPP(EcpBaseComponent subComponent) {
        final String serialNo = subComponent.getApplianceNumber().getSerialNo();
        final String key = serialNo + subComponent.getModulePath();
        if (fabricList.size() > 0 && fabricList.containsKey(key)) {
            FabricApplianceConfig fabricApplianceConfig = fabricList.get(key);
            // All three slots must be present. When the selection is still missing,
            // updateTemperature applies the stored bounds itself once it arrives.
            if (fabricApplianceConfig.getMinAnalogTemperature() != null &&
                    fabricApplianceConfig.getMaxAnalogTemperature() != null &&
                    fabricApplianceConfig.getAnalogTemperature() != null) {
                // Override the step list only if neither Min nor Max holds the maximum value of its data format
                if (!isMaxUnitValue(fabricApplianceConfig.getMinAnalogTemperature()) &&
                        !isMaxUnitValue(fabricApplianceConfig.getMaxAnalogTemperature())) {
                    // Only the overridden list is set here. ecpStepListUS is read, not written, so
                    // it stays the base for the next recomputation.
                    fabricApplianceConfig.getAnalogTemperature().setEcpOverriddenStepList(createStepListForMinMaxComponents(
                            fabricApplianceConfig.getMinAnalogTemperature().getValue(), fabricApplianceConfig.getMaxAnalogTemperature().getValue(),
                            fabricApplianceConfig.getAnalogTemperature().getEcpStepListUS()));
                }
            }
            // Reached even when nothing was narrowed; it stores back the object read above.
            fabricList.replace(key, fabricApplianceConfig);
        }
    }

    /**
     * Stores the lower spin-speed bound with the bit size and data format that decide whether the
     * bound applies. As with the temperature bounds, a null component, value or inner value drops
     * the bound without logging.
     */
    private static void updateMinAnalogSpinSpeed(EcpBaseComponent subComponent) {
        if (subComponent != null && subComponent.getValue() != null && subComponent.getValue().getValue() != null) {
            EcpApplianceComponent ecpApplianceComponent = new EcpApplianceComponent();
            ecpApplianceComponent.setName(subComponent.getName());
            ecpApplianceComponent.setNameSpace(subComponent.getNamespace());
            ecpApplianceComponent.setModulePath(subComponent.getModulePath());
            ecpApplianceComponent.setValue(subComponent.getValue().getValue());
            ecpApplianceComponent.setBitSize(subComponent.getValue().getDataFormat().getBitSize());
            ecpApplianceComponent.setDataFormat(subComponent.getValue().getDataFormat().getType().toString());
            final String serialNo = subComponent.getApplianceNumber().getSerialNo();
            final String key = serialNo + subComponent.getModulePath();
            if (fabricList.size() > 0 && fabricList.containsKey(key)) {
                FabricApplianceConfig fabricApplianceConfig = fabricList.get(key);
                fabricApplianceConfig.setMinAnalogSpinSpeed(ecpApplianceComponent);
                fabricList.replace(key, fabricApplianceConfig);
            } else {
                FabricApplianceConfig fabricApplianceConfig = new FabricApplianceConfig();
                fabricApplianceConfig.setMinAnalogSpinSpeed(ecpApplianceComponent);
                fabricList.put(key, fabricApplianceConfig);
            }

            Log.d("ProgramParameters--- ", "updatedMinAnalogSpinSpeed" + " " + "-" + " " + ecpApplianceComponent.getValue());
        }
    }

    /**
     * Stores the upper spin-speed bound. Example: "1200" with bit size "16" is applied, while
     * "65535" with that bit size keeps the full spin step list in place.
     */
    private static void updateMaxAnalogSpinSpeed(EcpBaseComponent subComponent) {
        if (subComponent != null && subComponent.getValue() != null && subComponent.getValue().getValue() != null) {
            EcpApplianceComponent ecpApplianceComponent = new EcpApplianceComponent();
            ecpApplianceComponent.setName(subComponent.getName());
            ecpApplianceComponent.setNameSpace(subComponent.getNamespace());
            ecpApplianceComponent.setModulePath(subComponent.getModulePath());
            ecpApplianceComponent.setValue(subComponent.getValue().getValue());
            ecpApplianceComponent.setBitSize(subComponent.getValue().getDataFormat().getBitSize());
            ecpApplianceComponent.setDataFormat(subComponent.getValue().getDataFormat().getType().toString());
            final String serialNo = subComponent.getApplianceNumber().getSerialNo();
            final String key = serialNo + subComponent.getModulePath();
            if (fabricList.size() > 0 && fabricList.containsKey(key)) {
                FabricApplianceConfig fabricApplianceConfig = fabricList.get(key);
                fabricApplianceConfig.setMaxAnalogSpinSpeed(ecpApplianceComponent);
                fabricList.replace(key, fabricApplianceConfig);
            } else {
                FabricApplianceConfig fabricApplianceConfig = new FabricApplianceConfig();
                fabricApplianceConfig.setMaxAnalogSpinSpeed(ecpApplianceComponent);
                fabricList.put(key, fabricApplianceConfig);
            }

            Log.d("ProgramParameters--- ", "updatedMaxAnalogSpinSpeed" + " " + "-" + " " + ecpApplianceComponent.getValue());
        }
    }

    /**
     * Spin-speed counterpart of the temperature AfterPP helper: it recomputes the overridden step
     * list from ecpStepListUS using the stored bounds. Example: full steps 400,800,1000,1200,1400
     * with Min "800" and Max "1200" give 800,1000,1200.
     */
    private static void updateAnalogSpinSpeedStepsListAfterPP(EcpBaseComponent subComponent) {
        final String serialNo = subComponent.getApplianceNumber().getSerialNo();
        final String key = serialNo + subComponent.getModulePath();
        if (fabricList.size() > 0 && fabricList.containsKey(key)) {
            FabricApplianceConfig fabricApplianceConfig = fabricList.get(key);
            // If any of the three slots is missing, nothing changes here. updateSpinSpeed narrows
            // the list when the selection arrives later, and the next bound update narrows it when
            // a bound is still missing.
            if (fabricApplianceConfig.getMinAnalogSpinSpeed() != null &&
                    fabricApplianceConfig.getMaxAnalogSpinSpeed() != null &&
                    fabricApplianceConfig.getAnalogSpinSpeed() != null) {
                // Override the step list only if neither Min nor Max holds the maximum value of its data format
                if (!isMaxUnitValue(fabricApplianceConfig.getMinAnalogSpinSpeed()) &&
                        !isMaxUnitValue(fabricApplianceConfig.getMaxAnalogSpinSpeed())) {
                    // The filter keeps steps in their original order and compares them as
                    // integers, with both ends inclusive.
                    fabricApplianceConfig.getAnalogSpinSpeed().setEcpOverriddenStepList(createStepListForMinMaxComponents(
                            fabricApplianceConfig.getMinAnalogSpinSpeed().getValue(), fabricApplianceConfig.getMaxAnalogSpinSpeed().getValue(),
                            fabricApplianceConfig.getAnalogSpinSpeed().getEcpStepListUS()));
                }
            }
            fabricList.replace(key, fabricApplianceConfig);
        }
    }

    /**
     * Stores the lower drying-time bound. Unlike temperature and spin speed, drying time is a
     * ranged value, so this bound later becomes the TimeDry slot's minimum instead of filtering
     * steps.
     */
    private static void updateMinDryingTime(EcpBaseComponent subComponent) {
        if (subComponent != null && subComponent.getValue() != null && subComponent.getValue().getValue() != null) {
            EcpApplianceComponent ecpApplianceComponent = new EcpApplianceComponent();
            ecpApplianceComponent.setName(subComponent.getName());
            ecpApplianceComponent.setNameSpace(subComponent.getNamespace());
            ecpApplianceComponent.setModulePath(subComponent.getModulePath());
            ecpApplianceComponent.setValue(subComponent.getValue().getValue());
            ecpApplianceComponent.setBitSize(subComponent.getValue().getDataFormat().getBitSize());
            ecpApplianceComponent.setDataFormat(subComponent.getValue().getDataFormat().getType().toString());
            final String serialNo = subComponent.getApplianceNumber().getSerialNo();
            final String key = serialNo + subComponent.getModulePath();
            if (fabricList.size() > 0 && fabricList.containsKey(key)) {
                FabricApplianceConfig fabricApplianceConfig = fabricList.get(key);
                fabricApplianceConfig.setMinDryingTime(ecpApplianceComponent);
                fabricList.replace(key, fabricApplianceConfig);
            } else {
                FabricApplianceConfig fabricApplianceConfig = new FabricApplianceConfig();
                fabricApplianceConfig.setMinDryingTime(ecpApplianceComponent);
                fabricList.put(key, fabricApplianceConfig);
            }

            Log.d("ProgramParameters--- ", "updatedMinDryingTime" + " " + "-" + " " + ecpApplianceComponent.getValue());
        }
    }

    /**
     * Stores the upper drying-time bound. The AfterPP helper or updateTimeDry later writes it into
     * the TimeDry slot's maximum.
     */
    private static void updateMaxDryingTime(EcpBaseComponent subComponent) {
        if (subComponent != null && subComponent.getValue() != null && subComponent.getValue().getValue() != null) {
            EcpApplianceComponent ecpApplianceComponent = new EcpApplianceComponent();
            ecpApplianceComponent.setName(subComponent.getName());
            ecpApplianceComponent.setNameSpace(subComponent.getNamespace());
            ecpApplianceComponent.setModulePath(subComponent.getModulePath());
            ecpApplianceComponent.setValue(subComponent.getValue().getValue());
            ecpApplianceComponent.setBitSize(subComponent.getValue().getDataFormat().getBitSize());
            ecpApplianceComponent.setDataFormat(subComponent.getValue().getDataFormat().getType().toString());
            final String serialNo = subComponent.getApplianceNumber().getSerialNo();
            final String key = serialNo + subComponent.getModulePath();
            if (fabricList.size() > 0 && fabricList.containsKey(key)) {
                FabricApplianceConfig fabricApplianceConfig = fabricList.get(key);
                fabricApplianceConfig.setMaxDryingTime(ecpApplianceComponent);
                fabricList.replace(key, fabricApplianceConfig);
            } else {
                FabricApplianceConfig fabricApplianceConfig = new FabricApplianceConfig();
                fabricApplianceConfig.setMaxDryingTime(ecpApplianceComponent);
                fabricList.put(key, fabricApplianceConfig);
            }

            Log.d("ProgramParameters--- ", "updatedMaxDryingTime" + " " + "-" + " " + ecpApplianceComponent.getValue());
        }
    }

    /**
     * Writes the stored drying-time bounds into the TimeDry slot's min and max and leaves its
     * increment alone. Example: TimeDry holding 10..180 with MinDryingTime "30" and MaxDryingTime
     * "120" becomes 30..120. With MaxDryingTime "65535" on uint16, the slot keeps whatever range
     * it already had.
     */
    private static void updateDryingTimeStepsListAfterPP(EcpBaseComponent subComponent) {
        final String serialNo = subComponent.getApplianceNumber().getSerialNo();
        final String key = serialNo + subComponent.getModulePath();
        if (fabricList.size() > 0 && fabricList.containsKey(key)) {
            FabricApplianceConfig fabricApplianceConfig = fabricList.get(key);
            // The TimeDry slot must already exist. When it arrives later, updateTimeDry applies
            // the same bounds itself while building the slot.
            if (fabricApplianceConfig.getMinDryingTime() != null &&
                    fabricApplianceConfig.getMaxDryingTime() != null &&
                    fabricApplianceConfig.getTimeDry() != null) {
                // Update Min and Max value only if neither holds the maximum value of its data format
                if (!isMaxUnitValue(fabricApplianceConfig.getMinDryingTime()) &&
                        !isMaxUnitValue(fabricApplianceConfig.getMaxDryingTime())) {
                    fabricApplianceConfig.getTimeDry().setMinValue(updateBaseMinValueForMinMaxComponents(
                            fabricApplianceConfig.getMinDryingTime().getValue(), fabricApplianceConfig.getTimeDry().getMinValue()));
                    fabricApplianceConfig.getTimeDry().setMaxValue(updateBaseMaxValueForMinMaxComponents(
                            fabricApplianceConfig.getMaxDryingTime().getValue(), fabricApplianceConfig.getTimeDry().getMaxValue()));
                }
            }
            fabricList.replace(key, fabricApplianceConfig);
        }
    }

    /**
     * Stores the lower dryness-value bound. updateDrynessValueStepsListAfterPP and
     * updateDrynessValue use it to filter the dryness steps.
     */
    private static void updateMinDrynessValue(EcpBaseComponent subComponent) {
        if (subComponent != null && subComponent.getValue() != null && subComponent.getValue().getValue() != null) {
            EcpApplianceComponent ecpApplianceComponent = new EcpApplianceComponent();
            ecpApplianceComponent.setName(subComponent.getName());
            ecpApplianceComponent.setNameSpace(subComponent.getNamespace());
            ecpApplianceComponent.setModulePath(subComponent.getModulePath());
            ecpApplianceComponent.setValue(subComponent.getValue().getValue());
            ecpApplianceComponent.setBitSize(subComponent.getValue().getDataFormat().getBitSize());
            ecpApplianceComponent.setDataFormat(subComponent.getValue().getDataFormat().getType().toString());
            final String serialNo = subComponent.getApplianceNumber().getSerialNo();
            final String key = serialNo + subComponent.getModulePath();
            if (fabricList.size() > 0 && fabricList.containsKey(key)) {
                FabricApplianceConfig fabricApplianceConfig = fabricList.get(key);
                fabricApplianceConfig.setMinDrynessValue(ecpApplianceComponent);
                fabricList.replace(key, fabricApplianceConfig);
            } else {
                FabricApplianceConfig fabricApplianceConfig = new FabricApplianceConfig();
                fabricApplianceConfig.setMinDrynessValue(ecpApplianceComponent);
                fabricList.put(key, fabricApplianceConfig);
            }

            Log.d("ProgramParameters--- ", "updatedMinDrynessValue" + " " + "-" + " " + ecpApplianceComponent.getValue());
        }
    }

    /**
     * Uses early returns instead of a wrapping if but follows the same rule: a null component,
     * value or inner value leaves the MaxDrynessValue slot unchanged and logs nothing.
     */
    private static void updateMaxDrynessValue(EcpBaseComponent component) {
        if (component == null || component.getValue() == null || component.getValue().getValue() == null) {
            return;
        }

        EcpApplianceComponent fabricModel = new EcpApplianceComponent();

        fabricModel.setName(component.getName());
        fabricModel.setNameSpace(component.getNamespace());
        fabricModel.setModulePath(component.getModulePath());
        fabricModel.setValue(component.getValue().getValue());
        fabricModel.setBitSize(component.getValue().getDataFormat().getBitSize());
        fabricModel.setDataFormat(component.getValue().getDataFormat().getType().toString());

        String id = component.getApplianceNumber().getSerialNo() + component.getModulePath();

        if ((fabricList.size() > 0) && (fabricList.containsKey(id))) {
            FabricApplianceConfig config = fabricList.get(id);
            config.setMaxDrynessValue(fabricModel);
            fabricList.replace(id, config);
        } else {
            FabricApplianceConfig config = new FabricApplianceConfig();
            config.setMaxDrynessValue(fabricModel);
            fabricList.put(id, config);
        }
        Log.d("ProgramParameters--- ", "updatedMaxDrynessValue - " + fabricModel.getValue());
    }

    /**
     * Recomputes the dryness-value step list from its full ecpStepListUS copy whenever a dryness
     * bound changes. Example: full steps 0,1,2,3,4 with Min "1" and Max "3" leave 1,2,3.
     */
    private static void updateDrynessValueStepsListAfterPP(EcpBaseComponent component) {
        String id = component.getApplianceNumber().getSerialNo() + component.getModulePath();
        if ((fabricList.size() > 0) && (fabricList.containsKey(id))) {
            FabricApplianceConfig config = fabricList.get(id);
            // The DrynessValue slot must already exist; updateDrynessValue creates it from the
            // DrynessValue user selection. The HumidityTarget dryness-level slot is a different
            // slot and is not touched here.
            if (config.getMinDrynessValue() != null
                    && config.getMaxDrynessValue() != null
                    && config.getDrynessValue() != null) {
                if (!isMaxUnitValue(config.getMinDrynessValue())
                        && !isMaxUnitValue(config.getMaxDrynessValue())
                ) {
                    config.getDrynessValue().setEcpOverriddenStepList(
                            createStepListForMinMaxComponents(
                                    config.getMinDrynessValue().getValue(),
                                    config.getMaxDrynessValue().getValue(),
                                    config.getDrynessValue().getEcpStepListUS())
                    );
                }
            }
            fabricList.replace(id, config);
        }
    }

    /**
     * Stores the lower steam bound. updateVapour and the steam AfterPP helper use it to filter the
     * SteamValue steps.
     */
    private static void updateMinSteamValue(EcpBaseComponent component) {
        if (component == null || component.getValue() == null || component.getValue().getValue() == null) {
            return;
        }

        EcpApplianceComponent fabricModel = new EcpApplianceComponent();

        fabricModel.setName(component.getName());
        fabricModel.setNameSpace(component.getNamespace());
        fabricModel.setModulePath(component.getModulePath());
        fabricModel.setValue(component.getValue().getValue());
        fabricModel.setBitSize(component.getValue().getDataFormat().getBitSize());
        fabricModel.setDataFormat(component.getValue().getDataFormat().getType().toString());

        String id = component.getApplianceNumber().getSerialNo() + component.getModulePath();
        if ((fabricList.size() > 0) && (fabricList.containsKey(id))) {
            FabricApplianceConfig config = fabricList.get(id);
            config.setMinSteamValue(fabricModel);
            fabricList.replace(id, config);
        } else {
            FabricApplianceConfig config = new FabricApplianceConfig();
            config.setMinSteamValue(fabricModel);
            fabricList.put(id, config);
        }
        Log.d("ProgramParameters--- ", "updatedMinSteamValue - " + fabricModel.getValue());
    }

    /**
     * Stores the upper steam bound with its data format. A value equal to its format's maximum
     * stops the filtering, so every steam step stays offered.
     */
    private static void updateMaxSteamValue(EcpBaseComponent component) {
        if (component == null || component.getValue() == null || component.getValue().getValue() == null) {
            return;
        }

        EcpApplianceComponent fabricModel = new EcpApplianceComponent();

        fabricModel.setName(component.getName());
        fabricModel.setNameSpace(component.getNamespace());
        fabricModel.setModulePath(component.getModulePath());
        fabricModel.setValue(component.getValue().getValue());
        fabricModel.setBitSize(component.getValue().getDataFormat().getBitSize());
        fabricModel.setDataFormat(component.getValue().getDataFormat().getType().toString());

        String id = component.getApplianceNumber().getSerialNo() + component.getModulePath();
        if ((fabricList.size() > 0) && (fabricList.containsKey(id))) {
            FabricApplianceConfig config = fabricList.get(id);
            config.setMaxSteamValue(fabricModel);
            fabricList.replace(id, config);
        } else {
            FabricApplianceConfig config = new FabricApplianceConfig();
            config.setMaxSteamValue(fabricModel);
            fabricList.put(id, config);
        }
        Log.d("ProgramParameters--- ", "updatedMaxSteamValue - " + fabricModel.getValue());
    }

    /**
     * Recomputes the steam step list from the full ecpStepListUS copy that updateVapour saved.
     * Example: full steps 0,1,2,3 with bounds "1" and "2" leave 1,2.
     */
    private static void updateSteamValueStepsListAfterPP(EcpBaseComponent component) {
        String id = component.getApplianceNumber().getSerialNo() + component.getModulePath();
        if ((fabricList.size() > 0) && (fabricList.containsKey(id))) {
            FabricApplianceConfig config = fabricList.get(id);
            if (config.getMinSteamValue() != null
                    && config.getMaxSteamValue() != null
                    && config.getSteamValue() != null) {
                if (!isMaxUnitValue(config.getMinSteamValue())
                        && !isMaxUnitValue(config.getMaxSteamValue())
                ) {
                    config.getSteamValue().setEcpOverriddenStepList(
                            createStepListForMinMaxComponents(
                                    config.getMinSteamValue().getValue(),
                                    config.getMaxSteamValue().getValue(),
                                    config.getSteamValue().getEcpStepListUS()
                            ));
                }
            }
            fabricList.replace(id, config);
        }
    }

    /**
     * Stores the lower anti-crease bound. Anti-crease is ranged, so this bound becomes the
     * AntiCrease slot's minimum rather than filtering steps.
     */
    private static void updateMinAntiCreaseValue(EcpBaseComponent component) {
        if (component == null || component.getValue() == null || component.getValue().getValue() == null) {
            return;
        }

        EcpApplianceComponent fabricModel = new EcpApplianceComponent();

        fabricModel.setName(component.getName());
        fabricModel.setNameSpace(component.getNamespace());
        fabricModel.setModulePath(component.getModulePath());
        fabricModel.setValue(component.getValue().getValue());
        fabricModel.setBitSize(component.getValue().getDataFormat().getBitSize());
        fabricModel.setDataFormat(component.getValue().getDataFormat().getType().toString());

        String id = component.getApplianceNumber().getSerialNo() + component.getModulePath();
        if ((fabricList.size() > 0) && (fabricList.containsKey(id))) {
            FabricApplianceConfig config = fabricList.get(id);
            config.setMinAntiCreaseValue(fabricModel);
            fabricList.replace(id, config);
        } else {
            FabricApplianceConfig config = new FabricApplianceConfig();
            config.setMinAntiCreaseValue(fabricModel);
            fabricList.put(id, config);
        }
        Log.d("ProgramParameters--- ", "updatedMinAntiCreaseValue - " + fabricModel.getValue());
    }

    /**
     * Stores the upper anti-crease bound, which becomes the AntiCrease slot's maximum once both
     * bounds apply.
     */
    private static void updateMaxAntiCreaseValue(EcpBaseComponent component) {
        if (component == null || component.getValue() == null || component.getValue().getValue() == null) {
            return;
        }

        EcpApplianceComponent fabricModel = new EcpApplianceComponent();

        fabricModel.setName(component.getName());
        fabricModel.setNameSpace(component.getNamespace());
        fabricModel.setModulePath(component.getModulePath());
        fabricModel.setValue(component.getValue().getValue());
        fabricModel.setBitSize(component.getValue().getDataFormat().getBitSize());
        fabricModel.setDataFormat(component.getValue().getDataFormat().getType().toString());

        String id = component.getApplianceNumber().getSerialNo() + component.getModulePath();
        if ((fabricList.size() > 0) && (fabricList.containsKey(id))) {
            FabricApplianceConfig config = fabricList.get(id);
            config.setMaxAntiCreaseValue(fabricModel);
            fabricList.replace(id, config);
        } else {
            FabricApplianceConfig config = new FabricApplianceConfig();
            config.setMaxAntiCreaseValue(fabricModel);
            fabricList.put(id, config);
        }
        Log.d("ProgramParameters--- ", "updatedMaxAntiCreaseValue - " + fabricModel.getValue());
    }

    /**
     * Copies the stored anti-crease bounds into the AntiCrease slot's min and max. Example: a slot
     * holding 0..120 with bounds "30" and "90" becomes 30..90, and the increment from the profile
     * stays.
     */
    private static void updateAntiCreaseValueStepsListAfterPP(EcpBaseComponent component) {
        String id = component.getApplianceNumber().getSerialNo() + component.getModulePath();
        if ((fabricList.size() > 0) && (fabricList.containsKey(id))) {
            FabricApplianceConfig config = fabricList.get(id);
            if (config.getMinAntiCreaseValue() != null
                    && config.getMaxAntiCreaseValue() != null
                    && config.getAntiCrease() != null) {
                if (!isMaxUnitValue(config.getMinAntiCreaseValue())
                        && !isMaxUnitValue(config.getMaxAntiCreaseValue())
                ) {
                    config.getAntiCrease().setMinValue(
                            updateBaseMinValueForMinMaxComponents(
                                    config.getMinAntiCreaseValue().getValue(),
                                    config.getAntiCrease().getMinValue()));
                    config.getAntiCrease().setMaxValue(
                            updateBaseMaxValueForMinMaxComponents(
                                    config.getMaxAntiCreaseValue().getValue(),
                                    config.getAntiCrease().getMaxValue()));
                }
            }
            fabricList.replace(id, config);
        }
    }

    /**
     * Stores the lower extra-rinse bound used to filter the ExtraRinseNumber steps.
     */
    private static void updateMinExtraRinseNumber(EcpBaseComponent component) {
        if (component == null || component.getValue() == null || component.getValue().getValue() == null) {
            return;
        }

        EcpApplianceComponent fabricModel = new EcpApplianceComponent();

        fabricModel.setName(component.getName());
        fabricModel.setNameSpace(component.getNamespace());
        fabricModel.setModulePath(component.getModulePath());
        fabricModel.setValue(component.getValue().getValue());
        fabricModel.setBitSize(component.getValue().getDataFormat().getBitSize());
        fabricModel.setDataFormat(component.getValue().getDataFormat().getType().toString());

        String id = component.getApplianceNumber().getSerialNo() + component.getModulePath();
        if ((fabricList.size() > 0) && (fabricList.containsKey(id))) {
            FabricApplianceConfig config = fabricList.get(id);
            config.setMinExtraRinseNumber(fabricModel);
            fabricList.replace(id, config);
        } else {
            FabricApplianceConfig config = new FabricApplianceConfig();
            config.setMinExtraRinseNumber(fabricModel);
            fabricList.put(id, config);
        }
        Log.d("ProgramParameters--- ", "updatedMinExtraRinseNumber - " + fabricModel.getValue());
    }

    /**
     * Stores the upper extra-rinse bound used to filter the ExtraRinseNumber steps.
     */
    private static void updateMaxExtraRinseNumber(EcpBaseComponent component) {
        if (component == null || component.getValue() == null || component.getValue().getValue() == null) {
            return;
        }

        EcpApplianceComponent fabricModel = new EcpApplianceComponent();

        fabricModel.setName(component.getName());
        fabricModel.setNameSpace(component.getNamespace());
        fabricModel.setModulePath(component.getModulePath());
        fabricModel.setValue(component.getValue().getValue());
        fabricModel.setBitSize(component.getValue().getDataFormat().getBitSize());
        fabricModel.setDataFormat(component.getValue().getDataFormat().getType().toString());

        String id = component.getApplianceNumber().getSerialNo() + component.getModulePath();
        if ((fabricList.size() > 0) && (fabricList.containsKey(id))) {
            FabricApplianceConfig config = fabricList.get(id);
            config.setMaxExtraRinseNumber(fabricModel);
            fabricList.replace(id, config);
        } else {
            FabricApplianceConfig config = new FabricApplianceConfig();
            config.setMaxExtraRinseNumber(fabricModel);
            fabricList.put(id, config);
        }
        Log.d("ProgramParameters--- ", "updatedMaxExtraRinseNumber - " + fabricModel.getValue());
    }

    /**
     * Recomputes the extra-rinse step list from its full copy. Example: full steps 0,1,2,3 with
     * Min "1" and Max "2" give 1,2. With Max "255" at bit size 8, the list is left as it was.
     */
    private static void updateExtraRinseNumberStepsListAfterPP(EcpBaseComponent component) {
        String id = component.getApplianceNumber().getSerialNo() + component.getModulePath();
        if ((fabricList.size() > 0) && (fabricList.containsKey(id))) {
            FabricApplianceConfig config = fabricList.get(id);
            if (config.getMinExtraRinseNumber() != null
                    && config.getMaxExtraRinseNumber() != null
                    && config.getExtraRinseNumber() != null) {
                if (!isMaxUnitValue(config.getMinExtraRinseNumber())
                        && !isMaxUnitValue(config.getMaxExtraRinseNumber())
                ) {
                    config.getExtraRinseNumber().setEcpOverriddenStepList(
                            createStepListForMinMaxComponents(
                                    config.getMinExtraRinseNumber().getValue(),
                                    config.getMaxExtraRinseNumber().getValue(),
                                    config.getExtraRinseNumber().getEcpStepListUS()
                            ));
                }
            }
            fabricList.replace(id, config);
        }
    }

    // Largest value representable by the given bit size, or by the data type when no bit size is set
    private static double checkMaxUnitValue(String bitSizeValue, String dataType) {
        // Bit size wins over data type when both are set: bit size "4" with type uint8 gives 15,
        // not 255. When both are null the result is 0.
        double maxValue = 0;
        if (bitSizeValue != null) {
            // 2 to the power of the bit size, minus one: "8" gives 255, "12" gives 4095, "16"
            // gives 65535. A bit size that is not a number throws NumberFormatException from
            // Double.parseDouble.
            maxValue = ((Math.pow(2, Double.parseDouble(bitSizeValue))) - 1);
        } else if (dataType != null) {
            // Only these two type names are known; any other text keeps the initial 0.
            switch (dataType) {
                case "uint16":
                    maxValue = Double.parseDouble("65535");
                    break;
                case "uint8":
                    maxValue = Double.parseDouble("255");
                    break;
            }
        }
        return maxValue;
    }

    // True when the bound's value is the largest value of its bit size or data format. A format
    // with no known largest value (checkMaxUnitValue gives 0, e.g. int16) never matches.
    private static boolean isMaxUnitValue(EcpApplianceComponent bound) {
        double maxValue = checkMaxUnitValue(bound.getBitSize(), bound.getDataFormat());
        // The maximum is compared as text in whole-number form. A maximum of 255 becomes "255", so
        // a stored "255" matches, "255.0" does not, and a null value never matches.
        return maxValue > 0 && String.valueOf((long) maxValue).equals(bound.getValue());
    }

    /**
     * Returns a new list holding the steps of existingStepList whose values lie in [minValue,
     * maxValue], both ends inclusive, in their original order; the input list is not modified. If
     * min exceeds max, the result is empty. Example: steps "10","20","30","40" with min "15" and
     * max "30" give "20","30". Every value is read with Integer.parseInt, so a decimal value such
     * as "1.5" throws NumberFormatException.
     */
    private static List<EcpOverriddenStep> createStepListForMinMaxComponents(String minValue,
                                                                             String maxValue,
                                                                             List<EcpOverriddenStep> existingStepList) {
        List<EcpOverriddenStep> createdStepList = new ArrayList<>();
        for (EcpOverriddenStep step : existingStepList) {
            if (Integer.parseInt(step.getValue()) >= Integer.parseInt(minValue)
                    && Integer.parseInt(step.getValue()) <= Integer.parseInt(maxValue)) {
                createdStepList.add(step);
            }
        }
        return createdStepList;
    }

    /**
     * Both branches return the stored bound as an integer. If the bound differs from the base
     * value, the parsed bound is returned; if they are equal, the base is returned, which is the
     * same number. Example: "40" against base 30 gives 40, and "30" against 30 gives 30.
     */
    private static Integer updateBaseMinValueForMinMaxComponents(String minValue, Integer basicMinValue) {
        return ((Integer.parseInt(minValue) != basicMinValue) ? Integer.parseInt(minValue) : basicMinValue);
    }

    /**
     * Same rule for the upper end: "150" against a base maximum of 180 gives 150, and "180"
     * against 180 gives 180.
     */
    private static Integer updateBaseMaxValueForMinMaxComponents(String maxValue, Integer basicMaxValue) {
        return ((Integer.parseInt(maxValue) != basicMaxValue) ? Integer.parseInt(maxValue) : basicMaxValue);
    }

    /**
     * Walks the UserSelections subcomponents and routes each by exact name to one slot updater.
     * Several names have a prefixed alias that goes to the same updater and slot, so whichever
     * arrives later in the list wins. A name with no branch is skipped. An EcpComponentException
     * from getSubcomponents, or a JSONException from updateProgram, stops the walk for the
     * remaining subcomponents.
     */
    private static void fetchComponents(EcpBaseComponent component) {
        if (component != null) {
            try {
                for (EcpBaseComponent subComponent : component.getSubcomponents()) {
                    JSONObject subComponentObj = null;
                    try {
                        // The serialized text plus a closing brace is parsed. If that fails, the
                        // error is printed and the subcomponent is still routed, with a null
                        // JSONObject.
                        String jsonString = (JSONUtil.toJson(subComponent)) + "}";
                        subComponentObj = new JSONObject(jsonString);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // updateProgram lets JSONException escape to the outer catch, so a bad program
                    // value stops the whole walk. The other updaters catch their own JSON errors.
                    if (subComponent.getName().equals("ProgramUID")) {
                        updateProgram(subComponent, subComponentObj);
                    } else if (subComponent.getName().equals("AnalogTemperature")) { // AnalogTemperature
                        updateTemperature(subComponent, subComponentObj); //Temperature
                    } else if (subComponent.getName().equals("AnalogSpinSpeed")) { // AnalogSpinSpeed
                        updateSpinSpeed(subComponent, subComponentObj); //SpinSpeed
                    } else if (subComponent.getName().equals("RinseHold")                  // RinseHold
                            || subComponent.getName().equals("EWX1493A_RinseHold")) {
                        updateRinseHold(subComponent, subComponentObj); //RinseHold
                    } else if (subComponent.getName().equals("DryMode")) { // DryMode
                        updateDryMode(subComponent, subComponentObj);
                    } else if (subComponent.getName().equals("WetMode")) { // WetMode
                        updateWetMode(subComponent, subComponentObj);
                    } else if (subComponent.getName().equals("HumidityTarget")) { // HumidityTarget
                        // HumidityTarget fills the dryness-level slot. The DrynessValue name below
                        // fills a separate dryness-value slot whose steps are filtered by range.
                        updateDrynessLevel(subComponent, subComponentObj); //DrynessLevel
                    } else if (subComponent.getName().equals("DryingTime")) { // DryingTime
                        updateTimeDry(subComponent, subComponentObj); //TimeDry
                    } else if (subComponent.getName().equals("DrynessValue")) { // DrynessValue
                        updateDrynessValue(subComponent, subComponentObj);
                    } else if (subComponent.getName().equals("ExtraRinseNumber")) {
                        updateExtraRinseNumber(subComponent, subComponentObj);
                    } else if (subComponent.getName().equals("NightCycle") ||           // NightCycle
                            subComponent.getName().equals("EWX1493A_NightCycle")) {
                        updateNightCycle(subComponent, subComponentObj);
                    } else if (subComponent.getName().equals("UltraMix") ||             //Ultra Mix
                            subComponent.getName().equals("EWX1493A_UltraMix")) {
                        // From here to TDEconomy_Night most options are stored without reading
                        // JSON. Their updaters copy the component's own localization and
                        // description keys and compute access and visibility.
                        updateUltraMixMode(subComponent);
                    } else if (subComponent.getName().equals("PreWashPhase")
                            || subComponent.getName().equals("EWX1493A_PreWashPhase")) { // PreWash
                        updatePreWash(subComponent);
                    } else if (subComponent.getName().equals("Easy")) {                  // Easy
                        updateEasy(subComponent);
                    } else if (subComponent.getName().equals("TCSensor") ||
                            subComponent.getName().equals("EWX1493A_TCSensor")) {                 // SensorWash(TCSensor)
                        updateSensorWash(subComponent);
                    } else if (subComponent.getName().equals("WMEconomy") ||                             //EcoMode
                            subComponent.getName().equals("EWX1493A_WMEconomy")) {
                        updateEcoMode(subComponent);
                    } else if (subComponent.getName().equals("Stain") ||               // Stain(Intensive)
                            subComponent.getName().equals("EWX1493A_Intensive")) {
                        updateStain(subComponent);
                    } else if (subComponent.getName().equals("AnticreaseWSteam") ||          //PlusSteam
                            subComponent.getName().equals("EWX1493A_AnticreaseWSteam")) {
                        updatePlusSteam(subComponent);
                    } else if (subComponent.getName().equals("AnticreaseNoSteam") ||          //AntiCreaseOption
                            subComponent.getName().equals("EWX1493A_AnticreaseNoSteam")) {
                        updateAntiCreaseOption(subComponent);
                    } else if (subComponent.getName().equals("AntiCreaseValue")) {           // AntiCreaseValue
                        // AntiCreaseValue and SteamValue are the two values in this run that read
                        // JSON and apply stored bounds.
                        updateAntiCrease(subComponent, subComponentObj);
                    } else if (subComponent.getName().equals("SteamValue")) {               // SteamValue(Vapour)
                        updateVapour(subComponent, subComponentObj);
                    } else if (subComponent.getName().equals("Soak")) {                     // Soak
                        updateSoak(subComponent);
                    } else if (subComponent.getName().equals("Softener")) {                 // Softener(SoftPlus)
                        updateSoftPlus(subComponent);
                    } else if (subComponent.getName().equals("ReversePlus")) {          // ReversePlus
                        updateReversePlus(subComponent);
                    } else if (subComponent.getName().equals("Refresh")) {              // Refresh
                        updateRefresh(subComponent);
                    } else if (subComponent.getName().equals("TDEconomy_Night")) {             // Extra Silent(TDEconomy_Night)
                        updateExtraSilent(subComponent);
                    } else if (subComponent.getName().equals("ELUXTimeManagerLevel")) {
                        // The time-manager level keeps its overridden steps and stores the value's
                        // localization key read from JSON.
                        updateTimeManager(subComponent, subComponentObj);
                    } else if (subComponent.getName().equals("AD_TankASel")) {                 //TankA Selections
                        // The AD_ selections and fine-tune levels post
                        // AutoDoseStateChangeUpdatedEvent when their stored value changes or their
                        // slot is first created.
                        updateTankASelection(subComponent, subComponentObj);
                    } else if (subComponent.getName().equals("AD_TankBSel")) {                 //TankB Selections
                        updateTankBSelection(subComponent, subComponentObj);
                    } else if (subComponent.getName().equals("AD_FineTune_DetLevel")) {        //Detergent Level
                        updateFineTuneDetergentLevel(subComponent, subComponentObj);
                    } else if (subComponent.getName().equals("AD_FineTune_SoftLevel")) {
                        updateFineTuneSoftenerLevel(subComponent, subComponentObj);
                    }
                }
            } catch (EcpComponentException | JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Picks the EcoLevel subcomponent out of the container and passes it to updateEcoLevel; other
     * subcomponents are parsed to JSON and then ignored. A failed parse skips only that
     * subcomponent. An EcpComponentException from getSubcomponents stops the scan.
     */
    private static void fetchEcoLevel(EcpBaseComponent component) {
        if (component != null) {
            try {
                for (EcpBaseComponent subComponent : component.getSubcomponents()) {
                    try {
                        String jsonString = (JSONUtil.toJson(subComponent)) + "}";
                        JSONObject subComponentObj = new JSONObject(jsonString);

                        if (subComponent.getName().equals("EcoLevel")) {
                            updateEcoLevel(subComponent, subComponentObj);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (EcpComponentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores TimeToEnd with the component's own localization key. No permissions are evaluated and
     * no event is posted, so listeners learn of the change only through the batch event. A null
     * value or inner value leaves the slot unchanged.
     */
    private static void updateFabricTimeToEnd(EcpBaseComponent component) {
        if (component.getValue() != null) {
            if (component.getValue().getValue() != null) {
                try {
                    EcpApplianceComponent ecpApplianceComponent = new EcpApplianceComponent();
                    ecpApplianceComponent.setName(component.getName());
                    ecpApplianceComponent.setModulePath(component.getModulePath());
                    ecpApplianceComponent.setHacl((component.getHacl() != null) ? component.getHacl() : "");
                    ecpApplianceComponent.setNameSpace(component.getNamespace());
                    ecpApplianceComponent.setLocalizationKey(component.getLocalizationKey());
                    ecpApplianceComponent.setValue(component.getValue().getValue());
                    FabricApplianceConfig fabricApplianceConfig;
                    String applianceName = component.getApplianceNumber().getSerialNo() + component.getModulePath();
                    if ((fabricList.size() > 0) && fabricList.containsKey(applianceName)) {
                        fabricApplianceConfig = fabricList.get(applianceName);
                        fabricApplianceConfig.setTimeToEnd(ecpApplianceComponent);
                        fabricList.replace(applianceName, fabricApplianceConfig);
                    } else {
                        fabricApplianceConfig = new FabricApplianceConfig();
                        fabricApplianceConfig.setTimeToEnd(ecpApplianceComponent);
                        fabricList.put(applianceName, fabricApplianceConfig);
                    }
                    Log.d("stateChange--- ", "Updated Time To End - " + ecpApplianceComponent.getValue());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Public, and takes the component's JSON form, from which the value's localization key is read
     * (empty string when absent). After storing, a value of exactly "6" posts
     * EndOfCycleStateChangeUpdatedEvent(true); other values post nothing. The catch-all turns any
     * failure, including a missing appliance number, into a printed trace and leaves the slot
     * unchanged.
     */
    public static void updateApplianceState(EcpBaseComponent component, JSONObject jsonObject) {
        if (component.getValue() != null) {
            if (component.getValue().getValue() != null) {
                try {
                    EcpApplianceComponent ecpApplianceComponent = new EcpApplianceComponent();
                    ecpApplianceComponent.setName(component.getName());
                    ecpApplianceComponent.setModulePath(component.getModulePath());
                    ecpApplianceComponent.setHacl((component.getHacl() != null) ? component.getHacl() : "");
                    ecpApplianceComponent.setNameSpace(component.getNamespace());
                    String localizationKey = "";
                    if (jsonObject.has("value") && jsonObject.getJSONObject("value") != null) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("value");
                        if (jsonObject1.has("localizationKey") && jsonObject1.getString("localizationKey") != null) {
                            localizationKey = jsonObject1.getString("localizationKey");
                        }
                    }
                    // Here the value's key goes into localizationKey itself. The temperature,
                    // dryness-value and water-hardness updaters keep it in valueLocalizationKey
                    // instead.
                    ecpApplianceComponent.setLocalizationKey(localizationKey);
                    ecpApplianceComponent.setValue(component.getValue().getValue());
                    FabricApplianceConfig fabricApplianceConfig;
                    String applianceName = component.getApplianceNumber().getSerialNo() + component.getModulePath();
                    if ((fabricList.size() > 0) && fabricList.containsKey(applianceName)) {
                        fabricApplianceConfig = fabricList.get(applianceName);
                        fabricApplianceConfig.setApplianceState(ecpApplianceComponent);
                        fabricList.replace(applianceName, fabricApplianceConfig);
                    } else {
                        fabricApplianceConfig = new FabricApplianceConfig();
                        fabricApplianceConfig.setApplianceState(ecpApplianceComponent);
                        fabricList.put(applianceName, fabricApplianceConfig);
                    }
                    Log.d("stateChange--- ", "Updated Fabric Appliance State - " + ecpApplianceComponent.getValue());
                    // The comparison is textual, so "06" or "6.0" do not post. The event follows
                    // the map update, so a listener reading fabricList already sees the new state.
                    if (ecpApplianceComponent.getValue().equals("6")) {
                        EventBus.getDefault().post(new EndOfCycleStateChangeUpdatedEvent(true));
                    }


                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Stores StartTime with the component's own localization key and its access flag. Every stored
     * field comes from the component itself.
     */
    public static void updateStartTime(EcpBaseComponent component, JSONObject jsonObject) {
        if (component.getValue() != null) {
            if (component.getValue().getValue() != null) {
                try {
                    EcpApplianceComponent ecpApplianceComponent = new EcpApplianceComponent();
                    ecpApplianceComponent.setName(component.getName());
                    ecpApplianceComponent.setModulePath(component.getModulePath());
                    ecpApplianceComponent.setHacl((component.getHacl() != null) ? component.getHacl() : "");
                    ecpApplianceComponent.setNameSpace(component.getNamespace());
                    ecpApplianceComponent.setLocalizationKey(component.getLocalizationKey());
                    ecpApplianceComponent.setValue(component.getValue().getValue());
                    // False only when the effective permission list holds an ACCESS entry valued
                    // READ; see checkAccessPermission.
                    ecpApplianceComponent.setAccess(checkAccessPermission(component));
                    FabricApplianceConfig fabricApplianceConfig;
                    String applianceName = component.getApplianceNumber().getSerialNo() + component.getModulePath();
                    if ((fabricList.size() > 0) && fabricList.containsKey(applianceName)) {
                        fabricApplianceConfig = fabricList.get(applianceName);
                        fabricApplianceConfig.setStartTime(ecpApplianceComponent);
                        fabricList.replace(applianceName, fabricApplianceConfig);
                    } else {
                        fabricApplianceConfig = new FabricApplianceConfig();
                        fabricApplianceConfig.setStartTime(ecpApplianceComponent);
                        fabricList.put(applianceName, fabricApplianceConfig);
                    }
                    Log.d("stateChange--- ", "Updated startTime - " + ecpApplianceComponent.getValue());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Stores UiLockMode with its description key and access flag, then posts
     * ApplianceSettingsStateChangeEvent(true) on every call, whether or not the value changed. The
     * end-of-cycle sound, default extra rinse, persistent remote control, both detergent doses,
     * water hardness, water tank warning and default soft plus updaters post the same event in the
     * same way.
     */
    public static void updateUiLockMode(EcpBaseComponent component) {
        if (component.getValue() != null) {
            if (component.getValue().getValue() != null) {
                try {
                    EcpApplianceComponent ecpApplianceComponent = new EcpApplianceComponent();
                    ecpApplianceComponent.setName(component.getName());
                    ecpApplianceComponent.setModulePath(component.getModulePath());
                    ecpApplianceComponent.setHacl((component.getHacl() != null) ? component.getHacl() : "");
                    ecpApplianceComponent.setNameSpace(component.getNamespace());
                    ecpApplianceComponent.setLocalizationKey(component.getLocalizationKey());
                    ecpApplianceComponent.setDescriptionKey(component.getDescriptionKey());
                    ecpApplianceComponent.setValue(component.getValue().getValue());
                    ecpApplianceComponent.setAccess(checkAccessPermission(component));

                    FabricApplianceConfig fabricApplianceConfig;
                    String applianceName = component.getApplianceNumber().getSerialNo() + component.getModulePath();
                    if ((fabricList.size() > 0) && fabricList.containsKey(applianceName)) {
                        fabricApplianceConfig = fabricList.get(applianceName);
                        fabricApplianceConfig.setUiLockMode(ecpApplianceComponent);
                        fabricList.replace(applianceName, fabricApplianceConfig);
                    } else {
                        fabricApplianceConfig = new FabricApplianceConfig();
                        fabricApplianceConfig.setUiLockMode(ecpApplianceComponent);
                        fabricList.put(applianceName, fabricApplianceConfig);
                    }
                    Log.d("stateChange--- ", "UpdateduiLockMode - " + ecpApplianceComponent.getValue());
                    EventBus.getDefault().post(new ApplianceSettingsStateChangeEvent(true));

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Serializes the component itself to read the value's localization key into
     * valueLocalizationKey, and keeps the overridden steps as the offered choices. A JSON failure
     * lands in the catch-all before anything is stored, so neither the slot nor the settings event
     * is written.
     */
    public static void updateEndOfCycleSoundMode(EcpBaseComponent component) {
        if (component.getValue() != null) {
            if (component.getValue().getValue() != null) {
                try {
                    EcpApplianceComponent ecpApplianceComponent = new EcpApplianceComponent();
                    // Parsed before any field is set, so a parse error leaves the whole update
                    // undone.
                    JSONObject jsonObject = new JSONObject(JSONUtil.toJson(component) + "}");
                    ecpApplianceComponent.setName(component.getName());
                    ecpApplianceComponent.setModulePath(component.getModulePath());
                    ecpApplianceComponent.setHacl((component.getHacl() != null) ? component.getHacl() : "");
                    ecpApplianceComponent.setNameSpace(component.getNamespace());
                    ecpApplianceComponent.setLocalizationKey(component.getLocalizationKey());
                    ecpApplianceComponent.setDescriptionKey(component.getDescriptionKey());
                    ecpApplianceComponent.setValue(component.getValue().getValue());
                    ecpApplianceComponent.setAccess(checkAccessPermission(component));
                    ecpApplianceComponent.setEcpOverriddenStepList(component.getOverriddenSteps());
                    String localizationKey = "";
                    if (jsonObject.has("value") && jsonObject.getJSONObject("value") != null) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("value");
                        if (jsonObject1.has("localizationKey") && jsonObject1.getString("localizationKey") != null) {
                            localizationKey = jsonObject1.getString("localizationKey");
                        }
                    }

                    ecpApplianceComponent.setValueLocalizationKey(localizationKey);
                    FabricApplianceConfig fabricApplianceConfig;
                    String applianceName = component.getApplianceNumber().getSerialNo() + component.getModulePath();
                    if ((fabricList.size() > 0) && fabricList.containsKey(applianceName)) {
                        fabricApplianceConfig = fabricList.get(applianceName);
                        fabricApplianceConfig.setEndOfCycleSound(ecpApplianceComponent);
                        fabricList.replace(applianceName, fabricApplianceConfig);
                    } else {
                        fabricApplianceConfig = new FabricApplianceConfig();
                        fabricApplianceConfig.setEndOfCycleSound(ecpApplianceComponent);
                        fabricList.put(applianceName, fabricApplianceConfig);
                    }
                    Log.d("stateChange--- ", "UpdateEndOfCycleSound - " + ecpApplianceComponent.getValue());
                    EventBus.getDefault().post(new ApplianceSettingsStateChangeEvent(true));

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Stores UltraMix, also reached under its prefixed alias name, with access and visibility
     * flags. It posts no event of its own.
     */
    public static void updateUltraMixMode(EcpBaseComponent component) {
        if (component.getValue() != null) {
            if (component.getValue().getValue() != null) {
                try {
                    EcpApplianceComponent ecpApplianceComponent = new EcpApplianceComponent();
                    ecpApplianceComponent.setName(component.getName());
                    ecpApplianceComponent.setModulePath(component.getModulePath());
                    ecpApplianceComponent.setHacl((component.getHacl() != null) ? component.getHacl() : "");
                    ecpApplianceComponent.setNameSpace(component.getNamespace());
                    ecpApplianceComponent.setLocalizationKey(component.getLocalizationKey());
                    ecpApplianceComponent.setDescriptionKey(component.getDescriptionKey());
                    ecpApplianceComponent.setValue(component.getValue().getValue());
                    ecpApplianceComponent.setAccess(checkAccessPermission(component));
                    // False only when the effective permission list holds a VISIBILITY entry
                    // valued HIDDEN; see checkVisibilityPermission.
                    ecpApplianceComponent.setVisibility(checkVisibilityPermission(component));
                    FabricApplianceConfig fabricApplianceConfig;
                    String applianceName = component.getApplianceNumber().getSerialNo() + component.getModulePath();
                    if ((fabricList.size() > 0) && fabricList.containsKey(applianceName)) {
                        fabricApplianceConfig = fabricList.get(applianceName);
                        fabricApplianceConfig.setUltraMix(ecpApplianceComponent);
                        fabricList.replace(applianceName, fabricApplianceConfig);
                    } else {
                        fabricApplianceConfig = new FabricApplianceConfig();
                        fabricApplianceConfig.setUltraMix(ecpApplianceComponent);
                        fabricList.put(applianceName, fabricApplianceConfig);
                    }
                    Log.d("stateChange--- ", "UpdatedUltraMix - " + ecpApplianceComponent.getValue());

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Stores DefaultExtraRinse with its keys and access flag, and posts the settings event on
     * every call.
     */
    public static void updateDefaultExtraRinseMode(EcpBaseComponent component) {
        if (component.getValue() != null) {
            if (component.getValue().getValue() != null) {
                try {
                    EcpApplianceComponent ecpApplianceComponent = new EcpApplianceComponent();
                    ecpApplianceComponent.setName(component.getName());
                    ecpApplianceComponent.setModulePath(component.getModulePath());
                    ecpApplianceComponent.setHacl((component.getHacl() != null) ? component.getHacl() : "");
                    ecpApplianceComponent.setNameSpace(component.getNamespace());
                    ecpApplianceComponent.setLocalizationKey(component.getLocalizationKey());
                    ecpApplianceComponent.setDescriptionKey(component.getDescriptionKey());
                    ecpApplianceComponent.setValue(component.getValue().getValue());
                    ecpApplianceComponent.setAccess(checkAccessPermission(component));
                    FabricApplianceConfig fabricApplianceConfig;
                    String applianceName = component.getApplianceNumber().getSerialNo() + component.getModulePath();
                    if ((fabricList.size() > 0) && fabricList.containsKey(applianceName)) {
                        fabricApplianceConfig = fabricList.get(applianceName);
                        fabricApplianceConfig.setDefaultExtraRinse(ecpApplianceComponent);
                        fabricList.replace(applianceName, fabricApplianceConfig);
                    } else {
                        fabricApplianceConfig = new FabricApplianceConfig();
                        fabricApplianceConfig.setDefaultExtraRinse(ecpApplianceComponent);
                        fabricList.put(applianceName, fabricApplianceConfig);
                    }
                    Log.d("stateChange--- ", "UpdatedDefaultExtraRinse - " + ecpApplianceComponent.getValue());
                    EventBus.getDefault().post(new ApplianceSettingsStateChangeEvent(true));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Stores PersistentRemoteControl with its keys and access flag, and posts the settings event.
     * The plain RemoteControl slot is filled separately by updateRemoteControl, which posts
     * nothing and stores no access flag.
     */
    public static void updatePersistentRemoteControlMode(EcpBaseComponent component) {
        if (component.getValue() != null) {
            if (component.getValue().getValue() != null) {
                try {
                    EcpApplianceComponent ecpApplianceComponent = new EcpApplianceComponent();
                    ecpApplianceComponent.setName(component.getName());
                    ecpApplianceComponent.setModulePath(component.getModulePath());
                    ecpApplianceComponent.setHacl((component.getHacl() != null) ? component.getHacl() : "");
                    ecpApplianceComponent.setNameSpace(component.getNamespace());
                    ecpApplianceComponent.setLocalizationKey(component.getLocalizationKey());
                    ecpApplianceComponent.setDescriptionKey(component.getDescriptionKey());
                    ecpApplianceComponent.setValue(component.getValue().getValue());
                    ecpApplianceComponent.setAccess(checkAccessPermission(component));
                    FabricApplianceConfig fabricApplianceConfig;
                    String applianceName = component.getApplianceNumber().getSerialNo() + component.getModulePath();
                    if ((fabricList.size() > 0) && fabricList.containsKey(applianceName)) {
                        fabricApplianceConfig = fabricList.get(applianceName);
                        fabricApplianceConfig.setPersistentRemoteControl(ecpApplianceComponent);
                        fabricList.replace(applianceName, fabricApplianceConfig);
                    } else {
                        fabricApplianceConfig = new FabricApplianceConfig();
                        fabricApplianceConfig.setPersistentRemoteControl(ecpApplianceComponent);
                        fabricList.put(applianceName, fabricApplianceConfig);
                    }
                    Log.d("stateChange--- ", "UpdatedPersistentRemoteControl - " + ecpApplianceComponent.getValue());
                    EventBus.getDefault().post(new ApplianceSettingsStateChangeEvent(true));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds the ProgramUID slot with the program id, access, visibility and overridden steps. The
     * value's localization key is added when both the value and its key are present and not JSON
     * null; otherwise null is stored. JSONException is declared, not caught, so a malformed value
     * object reaches the outer catch in fetchComponents and the remaining user selections of that
     * batch are not processed.
     */
    private static void updateProgram(EcpBaseComponent component, JSONObject jsonObject) throws JSONException {
        if (component != null && component.getValue() != null) {
            if (component.getValue().getValue() != null) {
                EcpApplianceComponent ecpApplianceComponent = new EcpApplianceComponent();
                ecpApplianceComponent.setName(component.getName());
                ecpApplianceComponent.setNameSpace(component.getNamespace());
                ecpApplianceComponent.setModulePath(component.getModulePath());
                ecpApplianceComponent.setHacl((component.getHacl() != null) ? component.getHacl() : "");
                String localizationKey = null;
                // The JSONObject.NULL checks skip explicit JSON nulls. A value that exists but is
                // not an object still throws from getJSONObject.
                if (jsonObject.has("value") && jsonObject.get("value") != JSONObject.NULL) {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("value");
                    if (jsonObject1.has("localizationKey") && jsonObject1.get("localizationKey") != JSONObject.NULL)
                        localizationKey = jsonObject1.getString("localizationKey");
                }
                ecpApplianceComponent.setLocalizationKey(localizationKey);
                ecpApplianceComponent.setId(component.getId());
                ecpApplianceComponent.setValue(component.getValue().getValue());
                ecpApplianceComponent.setAccess(checkAccessPermission(component));
                ecpApplianceComponent.setVisibility(checkVisibilityPermission(component));
                ecpApplianceComponent.setEcpOverriddenStepList(component.getOverriddenSteps());
                FabricApplianceConfig fabricApplianceConfig;
                String applianceName = component.getApplianceNumber().getSerialNo() + component.getModulePath();
                if ((fabricList.size() > 0) && fabricList.containsKey(applianceName)) {
                    fabricApplianceConfig = fabricList.get(applianceName);
                    // A program update replaces the programs entry but keeps the steps of the one
                    // it replaces. When the existing entry holds no programs yet, steps stay as
                    // the new component sets them.
                    if (fabricApplianceConfig.getPrograms() != null) {
                        // createProgramList is the only other place here that sets program steps,
                        // so these steps come from it. Program steps therefore survive state
                        // updates only after createProgramList has run for this entry.
                        ecpApplianceComponent.setSteps(fabricApplianceConfig.getPrograms().getSteps());
                    }
                    fabricApplianceConfig.setPrograms(ecpApplianceComponent);
                    fabricList.replace(applianceName, fabricApplianceConfig);
                } else {
                    fabricApplianceConfig = new FabricApplianceConfig();
                    fabricApplianceConfig.setPrograms(ecpApplianceComponent);
                    fabricList.put(applianceName, fabricApplianceConfig);
                }
            }
        }
    }

    /**
     * Keeps two lists. ecpStepListUS holds the full overridden steps as received. The overridden
     * step list is narrowed to the stored temperature bounds when both exist and neither is at its
     * data-format maximum. The full copy lets updateAnalogTemperatureStepsListAfterPP redo the
     * narrowing when bounds change. Example: stored bounds "30" and "60" turn received steps
     * 20,30,40,60,90 into 30,40,60; with Max "255" at bit size 8 all five stay.
     */
    private static void updateTemperature(EcpBaseComponent component, JSONObject jsonObject) {
        if (component != null && component.getValue() != null) {
            if (component.getValue().getValue() != null) {
                try {
                    EcpApplianceComponent ecpApplianceComponent = new EcpApplianceComponent();
                    ecpApplianceComponent.setName(component.getName());
                    ecpApplianceComponent.setNameSpace(component.getNamespace());
                    ecpApplianceComponent.setModulePath(component.getModulePath());
                    ecpApplianceComponent.setHacl((component.getHacl() != null) ? component.getHacl() : "");
                    List<EcpOverriddenStep> ecpOverriddenSteps = component.getOverriddenSteps();
                    ecpApplianceComponent.setEcpStepListUS(ecpOverriddenSteps);
                    String localizationKey = null;
                    if (jsonObject.has("value") && jsonObject.get("value") != JSONObject.NULL) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("value");
                        if (jsonObject1.has("localizationKey") && jsonObject1.get("localizationKey") != JSONObject.NULL)
                            localizationKey = jsonObject1.getString("localizationKey");
                    }
                    // The JSON value key and the component's own key are stored in separate
                    // fields.
                    ecpApplianceComponent.setValueLocalizationKey(localizationKey);
                    ecpApplianceComponent.setLocalizationKey(component.getLocalizationKey());
                    ecpApplianceComponent.setValue(component.getValue().getValue());
                    ecpApplianceComponent.setAccess(checkAccessPermission(component));
                    ecpApplianceComponent.setVisibility(checkVisibilityPermission(component));
                    FabricApplianceConfig fabricApplianceConfig;
                    String applianceName = component.getApplianceNumber().getSerialNo() + component.getModulePath();
                    if ((fabricList.size() > 0) && fabricList.containsKey(applianceName)) {
                        fabricApplianceConfig = fabricList.get(applianceName);
                        // Without both bounds the full list is used. This is the case when
                        // UserSelections is parsed before ProgramParameters.
                        if (fabricApplianceConfig.getMinAnalogTemperature() != null && fabricApplianceConfig.getMaxAnalogTemperature() != null) {

                            // Range-limited steps apply only when both stored bounds differ from
                            // the value checkMaxUnitValue returns for that bound's own bit size
                            // and data format. If either bound equals it, the full overridden step
                            // list is kept. A null value on a stored bound throws a
                            // NumberFormatException, which the JSONException catch does not stop.
                            if (!isMaxUnitValue(fabricApplianceConfig.getMinAnalogTemperature()) && !isMaxUnitValue(fabricApplianceConfig.getMaxAnalogTemperature())) {
                                ecpApplianceComponent.setEcpOverriddenStepList(createStepListForMinMaxComponents(fabricApplianceConfig.getMinAnalogTemperature().getValue(), fabricApplianceConfig.getMaxAnalogTemperature().getValue(), ecpOverriddenSteps));
                            } else {
                                ecpApplianceComponent.setEcpOverriddenStepList(ecpOverriddenSteps);
                            }
                        } else {
                            ecpApplianceComponent.setEcpOverriddenStepList(ecpOverriddenSteps);
                        }
                        fabricApplianceConfig.setAnalogTemperature(ecpApplianceComponent);
                        fabricList.replace(applianceName, fabricApplianceConfig);
                    } else {
                        fabricApplianceConfig = new FabricApplianceConfig();
                        // A fresh entry holds no bounds yet, so the full list is stored.
                        ecpApplianceComponent.setEcpOverriddenStepList(ecpOverriddenSteps);
                        fabricApplianceConfig.setAnalogTemperature(ecpApplianceComponent);
                        fabricList.put(applianceName, fabricApplianceConfig);
                    }
                    Log.d("stateChange--- ", "updatedAnalogTemperature - " + ecpApplianceComponent.getValue());
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    /**
     * Spin-speed counterpart of updateTemperature: the full list goes to ecpStepListUS and the
     * overridden list is narrowed by the stored spin bounds. Example: received
     * 400,800,1000,1200,1400 with bounds "800" and "1200" give 800,1000,1200. No log line is
     * written.
     */
    private static void updateSpinSpeed(EcpBaseComponent component, JSONObject jsonObject) {
        if (component != null && component.getValue() != null) {
            if (component.getValue().getValue() != null) {
                try {
                    EcpApplianceComponent ecpApplianceComponent = new EcpApplianceComponent();
                    ecpApplianceComponent.setName(component.getName());
                    ecpApplianceComponent.setNameSpace(component.getNamespace());
                    ecpApplianceComponent.setModulePath(component.getModulePath());
                    ecpApplianceComponent.setHacl((component.getHacl() != null) ? component.getHacl() : "");
                    List<EcpOverriddenStep> ecpOverriddenSteps = component.getOverriddenSteps();
                    ecpApplianceComponent.setEcpStepListUS(ecpOverriddenSteps);
                    String localizationKey = null;
                    if (jsonObject.has("value") && jsonObject.get("value") != JSONObject.NULL) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("value");
                        if (jsonObject1.has("localizationKey") && jsonObject1.get("localizationKey") != JSONObject.NULL)
                            localizationKey = jsonObject1.getString("localizationKey");
                    }
                    ecpApplianceComponent.setValueLocalizationKey(localizationKey);
                    ecpApplianceComponent.setLocalizationKey(component.getLocalizationKey());
                    ecpApplianceComponent.setValue(component.getValue().getValue());
                    ecpApplianceComponent.setAccess(checkAccessPermission(component));
                    ecpApplianceComponent.setVisibility(checkVisibilityPermission(component));
                    FabricApplianceConfig fabricApplianceConfig;
                    String applianceName = component.getApplianceNumber().getSerialNo() + component.getModulePath();
                    if ((fabricList.size() > 0) && fabricList.containsKey(applianceName)) {
                        fabricApplianceConfig = fabricList.get(applianceName);
                        if (fabricApplianceConfig.getMinAnalogSpinSpeed() != null && fabricApplianceConfig.getMaxAnalogSpinSpeed() != null) {
                            if (!isMaxUnitValue(fabricApplianceConfig.getMinAnalogSpinSpeed()) && !isMaxUnitValue(fabricApplianceConfig.getMaxAnalogSpinSpeed())) {
                                // Same narrowing as the temperature path, reading the spin bounds
                                // and filtering the freshly received list.
                                ecpApplianceComponent.setEcpOverriddenStepList(createStepListForMinMaxComponents(fabricApplianceConfig.getMinAnalogSpinSpeed().getValue(), fabricApplianceConfig.getMaxAnalogSpinSpeed().getValue(), ecpOverriddenSteps));
                            } else {
                                ecpApplianceComponent.setEcpOverriddenStepList(ecpOverriddenSteps);
                            }
                        } else {
                            // Missing spin bounds leave the full list, as when user selections are
                            // parsed before program parameters.
                            ecpApplianceComponent.setEcpOverriddenStepList(ecpOverriddenSteps);
                        }
                        fabricApplianceConfig.setAnalogSpinSpeed(ecpApplianceComponent);
                        fabricList.replace(applianceName, fabricApplianceConfig);
                    } else {
                        fabricApplianceConfig = new FabricApplianceConfig();
                        ecpApplianceComponent.setEcpOverriddenStepList(ecpOverriddenSteps);
                        fabricApplianceConfig.setAnalogSpinSpeed(ecpApplianceComponent);
                        fabricList.put(applianceName, fabricApplianceConfig);
                    }
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    /**
     * Stores RinseHold, also reached under its prefixed alias, with overridden steps, access and
     * visibility. Both localizationKey and valueLocalizationKey are set from the component's own
     * localization key.
     */
    private static void updateRinseHold(EcpBaseComponent component, JSONObject jsonObject) {
        if (component != null && component.getValue() != null) {
            if (component.getValue().getValue() != null) {
                try {
                    EcpApplianceComponent ecpApplianceComponent = new EcpApplianceComponent();
                    ecpApplianceComponent.setName(component.getName());
                    ecpApplianceComponent.setNameSpace(component.getNamespace());
                    ecpApplianceComponent.setModulePath(component.getModulePath());
                    ecpApplianceComponent.setHacl((component.getHacl() != null) ? component.getHacl() : "");
                    ecpApplianceComponent.setEcpOverriddenStepList(component.getOverriddenSteps());
                    if (jsonObject.has("value") && jsonObject.get("value") != JSONObject.NULL) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("value");
                        if (jsonObject1.has("localizationKey") && jsonObject1.get("localizationKey") != JSONObject.NULL)
                            jsonObject1.getString("localizationKey");
                    }
                    ecpApplianceComponent.setLocalizationKey(component.getLocalizationKey());
                    ecpApplianceComponent.setValueLocalizationKey(component.getLocalizationKey());
                    ecpApplianceComponent.setValue(component.getValue().getValue());
                    ecpApplianceComponent.setAccess(checkAccessPermission(component));
                    ecpApplianceComponent.setVisibility(checkVisibilityPermission(component));
                    FabricApplianceConfig fabricApplianceConfig;
                    String applianceName = component.getApplianceNumber().getSerialNo() + component.getModulePath();
                    if ((fabricList.size() > 0) && fabricList.containsKey(applianceName)) {
                        fabricApplianceConfig = fabricList.get(applianceName);
                        fabricApplianceConfig.setRinseHold(ecpApplianceComponent);
                        fabricList.replace(applianceName, fabricApplianceConfig);
                    } else {
                        fabricApplianceConfig = new FabricApplianceConfig();
                        fabricApplianceConfig.setRinseHold(ecpApplianceComponent);
                        fabricList.put(applianceName, fabricApplianceConfig);
                    }
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    /**
     * Stores DryMode with its overridden steps and permission flags. The stored localization key
     * comes from the JSON value and is null when absent or JSON null.
     */
    private static void updateDryMode(EcpBaseComponent component, JSONObject jsonObject) {
        if (component != null) {
            if (component.getValue() != null) {
                if (component.getValue().getValue() != null) {
                    try {
                        EcpApplianceComponent applianceComponent = new EcpApplianceComponent();
                        applianceComponent.setName(component.getName());
                        applianceComponent.setNameSpace(component.getNamespace());
                        applianceComponent.setModulePath(component.getModulePath());
                        applianceComponent.setHacl(component.getHacl() != null ? component.getHacl() : "");
                        applianceComponent.setEcpOverriddenStepList(component.getOverriddenSteps());
                        String localizationKey = null;
                        if (jsonObject.has("value") && jsonObject.get("value") != JSONObject.NULL) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("value");
                            if (jsonObject1.has("localizationKey") && jsonObject1.get("localizationKey") != JSONObject.NULL) {
                                localizationKey = jsonObject1.getString("localizationKey");
                            }
                        }
                        applianceComponent.setLocalizationKey(localizationKey);
                        applianceComponent.setValue(component.getValue().getValue());
                        applianceComponent.setAccess(checkAccessPermission(component));
                        applianceComponent.setVisibility(checkVisibilityPermission(component));
                        String key = component.getApplianceNumber().getSerialNo() + component.getModulePath();

                        if (fabricList.size() > 0 && fabricList.containsKey(key)) {
                            FabricApplianceConfig config = fabricList.get(key);
                            config.setDryMode(applianceComponent);
                            fabricList.replace(key, config);
                        } else {
                            FabricApplianceConfig config = new FabricApplianceConfig();
                            config.setDryMode(applianceComponent);
                            fabricList.put(key, config);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
            }
        }
    }

    /**
     * WetMode counterpart of updateDryMode, with the same fields and the same null handling.
     */
    private static void updateWetMode(EcpBaseComponent component, JSONObject jsonObject) {
        if (component != null) {
            if (component.getValue() != null) {
                if (component.getValue().getValue() != null) {
                    try {
                        EcpApplianceComponent applianceComponent = new EcpApplianceComponent();
                        applianceComponent.setName(component.getName());
                        applianceComponent.setNameSpace(component.getNamespace());
                        applianceComponent.setModulePath(component.getModulePath());
                        applianceComponent.setHacl(component.getHacl() != null ? component.getHacl() : "");
                        applianceComponent.setEcpOverriddenStepList(component.getOverriddenSteps());
                        String localizationKey = null;
                        if (jsonObject.has("value") && jsonObject.get("value") != JSONObject.NULL) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("value");
                            if (jsonObject1.has("localizationKey") && jsonObject1.get("localizationKey") != JSONObject.NULL) {
                                localizationKey = jsonObject1.getString("localizationKey");
                            }
                        }
                        applianceComponent.setLocalizationKey(localizationKey);
                        applianceComponent.setValue(component.getValue().getValue());
                        applianceComponent.setAccess(checkAccessPermission(component));
                        applianceComponent.setVisibility(checkVisibilityPermission(component));
                        String key = component.getApplianceNumber().getSerialNo() + component.getModulePath();

                        if (fabricList.size() > 0 && fabricList.containsKey(key)) {
                            FabricApplianceConfig config = fabricList.get(key);
                            config.setWetMode(applianceComponent);
                            fabricList.replace(key, config);
                        } else {
                            FabricApplianceConfig config = new FabricApplianceConfig();
                            config.setWetMode(applianceComponent);
                            fabricList.put(key, config);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
            }
        }
    }

    /**
     * Stores CyclePhase with the value's localization key. has() is the only guard here, and it is
     * also true for an explicit JSON null. In that case getJSONObject throws JSONException and the
     * slot keeps its previous phase.
     */
    private static void updateCyclePhase(EcpBaseComponent component, JSONObject jsonObject) {
        if (component != null) {
            if (component.getValue() != null) {
                if (component.getValue().getValue() != null) {
                    try {
                        EcpApplianceComponent applianceComponent = new EcpApplianceComponent();
                        applianceComponent.setName(component.getName());
                        applianceComponent.setNameSpace(component.getNamespace());
                        applianceComponent.setModulePath(component.getModulePath());
                        applianceComponent.setHacl(component.getHacl() != null ? component.getHacl() : "");
                        String localizationKey = null;
                        if (jsonObject.has("value")) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("value");
                            if (jsonObject1.has("localizationKey")) {
                                localizationKey = jsonObject1.getString("localizationKey");
                            }
                        }
                        applianceComponent.setLocalizationKey(localizationKey);

                        applianceComponent.setValue(component.getValue().getValue());
                        String key = component.getApplianceNumber().getSerialNo() + component.getModulePath();

                        if (fabricList.size() > 0 && fabricList.containsKey(key)) {
                            FabricApplianceConfig config = fabricList.get(key);
                            config.setCyclePhase(applianceComponent);
                            fabricList.replace(key, config);
                        } else {
                            FabricApplianceConfig config = new FabricApplianceConfig();
                            config.setCyclePhase(applianceComponent);
                            fabricList.put(key, config);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
            }
        }
    }

    /**
     * Files EcoLevel in the eco indicator slot, which is separate from the economy slot that
     * WMEconomy fills. JSON handling is the same as in updateCyclePhase.
     */
    private static void updateEcoLevel(EcpBaseComponent component, JSONObject jsonObject) {
        if (component != null) {
            if (component.getValue() != null) {
                if (component.getValue().getValue() != null) {
                    try {
                        EcpApplianceComponent applianceComponent = new EcpApplianceComponent();
                        applianceComponent.setName(component.getName());
                        applianceComponent.setNameSpace(component.getNamespace());
                        applianceComponent.setModulePath(component.getModulePath());
                        applianceComponent.setHacl(component.getHacl() != null ? component.getHacl() : "");
                        String localizationKey = null;
                        if (jsonObject.has("value")) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("value");
                            if (jsonObject1.has("localizationKey")) {
                                localizationKey = jsonObject1.getString("localizationKey");
                            }
                        }
                        applianceComponent.setLocalizationKey(localizationKey);

                        applianceComponent.setValue(component.getValue().getValue());
                        String key = component.getApplianceNumber().getSerialNo() + component.getModulePath();

                        if (fabricList.size() > 0 && fabricList.containsKey(key)) {
                            FabricApplianceConfig config = fabricList.get(key);
                            config.setEcoIndicator(applianceComponent);
                            fabricList.replace(key, config);
                        } else {
                            FabricApplianceConfig config = new FabricApplianceConfig();
                            config.setEcoIndicator(applianceComponent);
                            fabricList.put(key, config);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
            }
        }
    }

    /**
     * Runs only when the SDK reports overridden steps, but takes the steps from the JSON form's
     * overriddenSteps array, each reduced to its localization key and value. An absent or empty
     * array still overwrites the ExecuteCommand slot, with a component that holds no steps set
     * here. No value or permission is stored.
     */
    private static void fetchCTAChanges(EcpBaseComponent component, JSONObject jsonObject) {
        if (component.getOverriddenSteps() != null) {
            try {
                List<EcpApplianceComponentStep> steps = new ArrayList<>();
                EcpApplianceComponent applianceComponent = new EcpApplianceComponent();
                applianceComponent.setName(component.getName());
                applianceComponent.setModulePath(component.getModulePath());
                applianceComponent.setHacl(component.getHacl() != null ? component.getHacl() : "");
                applianceComponent.setNameSpace(component.getNamespace());
                // has() is true even for an explicit JSON null. getJSONArray then throws, and the
                // catch-all drops the update.
                if (jsonObject.has("overriddenSteps")) {

                    if (jsonObject.getJSONArray("overriddenSteps").length() > 0) {
                        JSONArray jsonArray = jsonObject.getJSONArray("overriddenSteps");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            EcpApplianceComponentStep step = new EcpApplianceComponentStep();
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                            // A missing key leaves that step field unset instead of failing, and
                            // the step is still added in array order.
                            if (jsonObject1.has("localizationKey")) {
                                step.setLocalizationKey(jsonObject1.getString("localizationKey"));
                            }
                            if (jsonObject1.has("value")) {
                                step.setValue(jsonObject1.getString("value"));
                            }
                            steps.add(step);
                        }
                        // Steps are attached only when at least one array entry was read.
                        if (steps.size() > 0) {
                            applianceComponent.setSteps(steps);
                        }
                    }
                }
                String key = component.getApplianceNumber().getSerialNo() + component.getModulePath();
                if (fabricList.size() > 0 && fabricList.containsKey(key)) {
                    FabricApplianceConfig config = fabricList.get(key);
                    config.setExecuteCommand(applianceComponent);
                    fabricList.replace(key, config);
                } else {
                    FabricApplianceConfig config = new FabricApplianceConfig();
                    config.setExecuteCommand(applianceComponent);
                    fabricList.put(key, config);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Stores SkipPhase identity fields with access and visibility flags. The overridden steps act
     * only as the gate, so a component without them leaves the slot unchanged.
     */
    private static void fetchSkipPhase(EcpBaseComponent component, JSONObject jsonObject) {
        if (component.getOverriddenSteps() != null) {
            try {


                EcpApplianceComponent applianceComponent = new EcpApplianceComponent();
                applianceComponent.setName(component.getName());
                applianceComponent.setModulePath(component.getModulePath());
                applianceComponent.setHacl(component.getHacl() != null ? component.getHacl() : "");
                applianceComponent.setNameSpace(component.getNamespace());
                applianceComponent.setAccess(checkAccessPermission(component));
                applianceComponent.setVisibility(checkVisibilityPermission(component));


                String key = component.getApplianceNumber().getSerialNo() + component.getModulePath();
                if (fabricList.size() > 0 && fabricList.containsKey(key)) {
                    FabricApplianceConfig config = fabricList.get(key);
                    config.setSkipPhase(applianceComponent);
                    fabricList.replace(key, config);
                } else {
                    FabricApplianceConfig config = new FabricApplianceConfig();
                    config.setSkipPhase(applianceComponent);
                    fabricList.put(key, config);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the overridden permissions when present, even an empty list, and otherwise the base
     * permissions. Returns false as soon as an ACCESS entry has value READ; otherwise returns
     * true, including when no ACCESS entry exists. Example: [VISIBILITY=HIDDEN, ACCESS=READ] gives
     * false, while [VISIBILITY=HIDDEN] gives true because only ACCESS entries count here.
     */
    public static boolean checkAccessPermission(EcpBaseComponent component) {
        List<EcpPermission> ecpPermissions = null;
        boolean isPermissionPresent = true;

        if (component.getOverriddenPermissions() != null) {
            ecpPermissions = component.getOverriddenPermissions();
        } else {
            ecpPermissions = component.getBasePermissions();
        }

        // The ability is compared through its toString text, which must read exactly "ACCESS" to
        // count.
        for (int i = 0; i < ecpPermissions.size(); i++) {
            if (ecpPermissions.get(i).getAbility().toString().equals("ACCESS")) {
                if (ecpPermissions.get(i).getValue().equals("READ")) {
                    isPermissionPresent = false;
                    break;
                } else {
                    // A non-READ entry sets true again, but a READ entry ends the loop at once, so
                    // entries after it cannot undo the false.
                    isPermissionPresent = true;
                }
            }
        }

        return isPermissionPresent;
    }

    /**
     * Chooses the permission list the same way as checkAccessPermission. Returns false as soon as
     * a VISIBILITY entry is HIDDEN, otherwise true. Example: [ACCESS=READ, VISIBILITY=VISIBLE]
     * gives true, while any HIDDEN visibility entry gives false regardless of its position.
     */
    public static boolean checkVisibilityPermission(EcpBaseComponent component) {
        List<EcpPermission> ecpPermissions = null;
        boolean isPermissionPresent = true;

        if (component.getOverriddenPermissions() != null) {
            ecpPermissions = component.getOverriddenPermissions();
        } else {
            ecpPermissions = component.getBasePermissions();
        }

        for (int i = 0; i < ecpPermissions.size(); i++) {
            if (ecpPermissions.get(i).getAbility().toString().equals("VISIBILITY")) {
                if (ecpPermissions.get(i).getValue().equals("HIDDEN")) {
                    isPermissionPresent = false;
                    break;
                } else {
                    isPermissionPresent = true;
                }
            }
        }

        return isPermissionPresent;
    }

    /**
     * Loads the program list from the profile JSON cached in EcpUtils.configProfileList under key,
     * using the modules entry at index 1 and its path. The first ProgramUID component found is
     * deserialized with Gson and becomes the programs slot, steps included; updateProgram keeps
     * those steps on later state updates. A null key does nothing.
     */
    public static void createProgramList(String key) {
        if (key != null) {
            JSONObject result = EcpUtils.configProfileList.get(key);
            Gson gson = new Gson();
            try {

                JSONArray array = result.getJSONArray("modules");
                // A modules array shorter than two entries throws JSONException, which is printed,
                // and no slot is written.
                JSONObject jsonObject = array.getJSONObject(1);
                JSONArray componentArray = jsonObject.getJSONArray("components");
                String path = jsonObject.getString("path");
                // ProgramUID is one of the user selections, where the state reports it (fetchComponents).
                for (int i = 0; i < componentArray.length(); i++) {
                    // optString gives an empty string for a missing name, so unnamed components
                    // are passed over. When no UserSelections container is found, the module's
                    // top-level components are searched instead.
                    if ("UserSelections".equals(componentArray.getJSONObject(i).optString("name")) && componentArray.getJSONObject(i).has("components")) {
                        componentArray = componentArray.getJSONObject(i).getJSONArray("components");
                        break;
                    }
                }
                for (int i = 0; i < componentArray.length(); i++) {
                    JSONObject componentObject = componentArray.getJSONObject(i);

                    if (componentObject.has("name") && componentObject.getString("name").equals("ProgramUID")) {
                        // Gson maps the profile JSON straight onto EcpApplianceComponent fields.
                        // Only name, hacl, namespace, value and steps are copied into the stored
                        // component, and the module path comes from the module rather than the
                        // component.
                        EcpApplianceComponent applianceComponent = gson.fromJson(String.valueOf(componentObject), EcpApplianceComponent.class);
                        if (applianceComponent != null) {

                            EcpApplianceComponent ecpApplianceComponent = new EcpApplianceComponent();
                            ecpApplianceComponent.setName(applianceComponent.getName());
                            ecpApplianceComponent.setModulePath(path);
                            ecpApplianceComponent.setHacl(applianceComponent.getHacl());
                            ecpApplianceComponent.setNameSpace(applianceComponent.getNameSpace());
                            ecpApplianceComponent.setValue(applianceComponent.getValue());
                            ecpApplianceComponent.setSteps(applianceComponent.getSteps());
                            // key is used directly as the serial part. This entry matches the one
                            // used by the state updaters only when key equals the serial number
                            // they read from the components.
                            String fabricKey =key + path;

                            if (fabricList.size() > 0 && fabricList.containsKey(fabricKey)) {
                                FabricApplianceConfig config = fabricList.get(fabricKey);
                                config.setPrograms(ecpApplianceComponent);
                                fabricList.replace(fabricKey, config);
                            } else {
                                FabricApplianceConfig config = new FabricApplianceConfig();
                                config.setPrograms(ecpApplianceComponent);
                                fabricList.put(fabricKey, config);
                            }
                            // Stops after the first ProgramUID that deserializes to a non-null
                            // object; a null result lets the search continue.
                            break;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Stores HumidityTarget as the dryness-level slot, gated on the component having overridden
     * steps rather than on its value. The value's localization key goes to valueLocalizationKey
     * and the component's own key to localizationKey. Any failure is printed by the catch-all, and
     * the slot keeps its previous state.
     */
    private static void updateDrynessLevel(EcpBaseComponent component, JSONObject object) {

        if (component.getOverriddenSteps() != null) {
            try {
                String localizationKey = null;
                EcpApplianceComponent applianceComponent = new EcpApplianceComponent();
                applianceComponent.setName(component.getName());
                applianceComponent.setModulePath(component.getModulePath());
                applianceComponent.setHacl(component.getHacl() != null ? component.getHacl() : "");
                applianceComponent.setNameSpace(component.getNamespace());
                applianceComponent.setAccess(checkAccessPermission(component));
                applianceComponent.setVisibility(checkVisibilityPermission(component));
                applianceComponent.setEcpOverriddenStepList(component.getOverriddenSteps());
                applianceComponent.setValue(component.getValue().getValue());

                if (component.getValue() != null){
                    JSONObject jsonObject = object.getJSONObject("value");
                    if (jsonObject.has("localizationKey") && jsonObject.get("localizationKey") != JSONObject.NULL) {
                        localizationKey = jsonObject.getString("localizationKey");
                    }
                }
                applianceComponent.setValueLocalizationKey(localizationKey);

                applianceComponent.setLocalizationKey(component.getLocalizationKey());
                String key = component.getApplianceNumber().getSerialNo() + component.getModulePath();
                if (fabricList.size() > 0 && fabricList.containsKey(key)) {
                    FabricApplianceConfig config = fabricList.get(key);
                    config.setDrynessLevel(applianceComponent);
                    fabricList.replace(key, config);
                } else {
                    FabricApplianceConfig config = new FabricApplianceConfig();
                    config.setDrynessLevel(applianceComponent);
                    fabricList.put(key, config);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

    }

    /**
     * Stores DryingTime as a ranged slot. Min, max and increment are parsed from the base profile
     * values, and min and max take the stored MinDryingTime and MaxDryingTime when both exist and
     * neither is at its data-format maximum. Example: base 10..180 step 10 with bounds "30" and
     * "120" gives 30..120 step 10. With MaxDryingTime "65535" on uint16, the base 10..180 is kept.
     */
    private static void updateTimeDry(EcpBaseComponent component, JSONObject jsonObject) {

        if (component != null) {
            if (component.getValue() != null) {
                if (component.getValue().getValue() != null) {
                    try {

                        EcpApplianceComponent applianceComponent = new EcpApplianceComponent();
                        applianceComponent.setName(component.getName());
                        applianceComponent.setModulePath(component.getModulePath());
                        applianceComponent.setHacl(component.getHacl() != null ? component.getHacl() : "");

                        applianceComponent.setNameSpace(component.getNamespace());
                        applianceComponent.setAccess(checkAccessPermission(component));
                        applianceComponent.setVisibility(checkVisibilityPermission(component));
                        applianceComponent.setValue(Objects.requireNonNull(component.getValue()).getValue());

                        String localizationKey = null;
                        if (component.getValue() != null) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("value");
                            if (jsonObject1.has("localizationKey") && jsonObject1.get("localizationKey") != JSONObject.NULL) {
                                localizationKey = jsonObject1.getString("localizationKey");
                            }
                        }

                        // Base min and max are parsed before any map access, so a missing or
                        // non-numeric base value ends the update in the catch-all without writing
                        // the slot.
                        int intViewMinValue = Integer.parseInt(component.getBaseMinValue());
                        int intViewMaxValue = Integer.parseInt(component.getBaseMaxValue());
                        // The increment is always the profile's base increment; bounds never
                        // change it.
                        applianceComponent.setIncrement(Integer.parseInt(component.getBaseIncrement()));

                        applianceComponent.setValueLocalizationKey(localizationKey);
                        applianceComponent.setLocalizationKey(component.getLocalizationKey());
                        String key = component.getApplianceNumber().getSerialNo() + component.getModulePath();

                        if (fabricList.size() > 0 && fabricList.containsKey(key)) {
                            FabricApplianceConfig config = fabricList.get(key);
                            if (config.getMinDryingTime() != null && config.getMaxDryingTime() != null) {
                                // Together the nested checks apply the AfterPP rule: both bounds
                                // must be below their maximum, otherwise the base range is kept.
                                if (!isMaxUnitValue(config.getMinDryingTime())) {
                                    if (!isMaxUnitValue(config.getMaxDryingTime())) {
                                        Integer minViewValue = updateBaseMinValueForMinMaxComponents(config.getMinDryingTime().getValue(), intViewMinValue);
                                        Integer maxViewValue = updateBaseMaxValueForMinMaxComponents(config.getMaxDryingTime().getValue(), intViewMaxValue);

                                        applianceComponent.setMinValue(minViewValue);
                                        applianceComponent.setMaxValue(maxViewValue);
                                    } else {
                                        applianceComponent.setMinValue(intViewMinValue);
                                        applianceComponent.setMaxValue(intViewMaxValue);
                                    }
                                } else {
                                    applianceComponent.setMinValue(intViewMinValue);
                                    applianceComponent.setMaxValue(intViewMaxValue);
                                }

                            } else {
                                applianceComponent.setMinValue(intViewMinValue);
                                applianceComponent.setMaxValue(intViewMaxValue);
                            }

                            config.setTimeDry(applianceComponent);
                            fabricList.replace(key, config);
                        } else {
                            FabricApplianceConfig config = new FabricApplianceConfig();
                            // A new entry has no bounds, so the base range is stored. A later
                            // bound update narrows it through updateDryingTimeStepsListAfterPP.
                            applianceComponent.setMinValue(intViewMinValue);
                            applianceComponent.setMaxValue(intViewMaxValue);
                            config.setTimeDry(applianceComponent);
                            fabricList.put(key, config);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }
        }
    }

    /**
     * Stores the prewash option, also reached under its prefixed alias, with description key and
     * permission flags. No event is posted.
     */
    private static void updatePreWash(EcpBaseComponent component) {
        if (component.getValue() != null) {
            if (component.getValue().getValue() != null) {
                try {
                    EcpApplianceComponent applianceComponent = new EcpApplianceComponent();

                    applianceComponent.setName(component.getName());
                    applianceComponent.setModulePath(component.getModulePath());
                    applianceComponent.setHacl(component.getHacl() != null ? component.getHacl() : "");

                    applianceComponent.setNameSpace(component.getNamespace());
                    applianceComponent.setLocalizationKey(component.getLocalizationKey());
                    applianceComponent.setDescriptionKey(component.getDescriptionKey());
                    applianceComponent.setValue(component.getValue().getValue());
                    applianceComponent.setAccess(checkAccessPermission(component));
                    applianceComponent.setVisibility(checkVisibilityPermission(component));
                    String key = component.getApplianceNumber().getSerialNo() + component.getModulePath();
                    if (fabricList.size() > 0 && fabricList.containsKey(key)) {
                        FabricApplianceConfig config = fabricList.get(key);
                        config.setPreWash(applianceComponent);
                        fabricList.replace(key, config);
                    } else {
                        FabricApplianceConfig config = new FabricApplianceConfig();
                        config.setPreWash(applianceComponent);
                        fabricList.put(key, config);
                    }
                    Log.d("stateChange--- ", "UpdatedPreWash - " + applianceComponent.getValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }
    }

    /**
     * Stores the Easy option like the other on/off options and also keeps the value's bit size. A
     * missing data format makes the update fall into the catch-all, and the slot stays unchanged.
     */
    private static void updateEasy(EcpBaseComponent component) {
        if (component.getValue() != null) {
            if (component.getValue().getValue() != null) {
                try {
                    EcpApplianceComponent applianceComponent = new EcpApplianceComponent();

                    applianceComponent.setName(component.getName());
                    applianceComponent.setModulePath(component.getModulePath());
                    applianceComponent.setHacl(component.getHacl() != null ? component.getHacl() : "");

                    applianceComponent.setNameSpace(component.getNamespace());
                    applianceComponent.setLocalizationKey(component.getLocalizationKey());
                    applianceComponent.setDescriptionKey(component.getDescriptionKey());
                    applianceComponent.setValue(component.getValue().getValue());
                    applianceComponent.setAccess(checkAccessPermission(component));
                    applianceComponent.setVisibility(checkVisibilityPermission(component));
                    applianceComponent.setBitSize(component.getValue().getDataFormat().getBitSize());
                    String key = component.getApplianceNumber().getSerialNo() + component.getModulePath();
                    if (fabricList.size() > 0 && fabricList.containsKey(key)) {
                        FabricApplianceConfig config = fabricList.get(key);
                        config.setEasy(applianceComponent);
                        fabricList.replace(key, config);
                    } else {
                        FabricApplianceConfig config = new FabricApplianceConfig();
                        config.setEasy(applianceComponent);
                        fabricList.put(key, config);
                    }
                    Log.d("stateChange--- ", "UpdatedPreWash - " + applianceComponent.getValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }
    }
    /**
     * Stores the sensor-wash option, reached under TCSensor or its prefixed alias, with keys and
     * permission flags.
     */
    private static void updateSensorWash(EcpBaseComponent component) {
        if (component.getValue() != null) {
            if (component.getValue().getValue() != null) {
                try {
                    EcpApplianceComponent applianceComponent = new EcpApplianceComponent();

                    applianceComponent.setName(component.getName());
                    applianceComponent.setModulePath(component.getModulePath());
                    applianceComponent.setHacl(component.getHacl() != null ? component.getHacl() : "");

                    applianceComponent.setNameSpace(component.getNamespace());
                    applianceComponent.setLocalizationKey(component.getLocalizationKey());
                    applianceComponent.setDescriptionKey(component.getDescriptionKey());
                    applianceComponent.setValue(component.getValue().getValue());
                    applianceComponent.setAccess(checkAccessPermission(component));
                    applianceComponent.setVisibility(checkVisibilityPermission(component));
                    String key = component.getApplianceNumber().getSerialNo() + component.getModulePath();
                    if (fabricList.size() > 0 && fabricList.containsKey(key)) {
                        FabricApplianceConfig config = fabricList.get(key);
                        config.setSensorWash(applianceComponent);
                        fabricList.replace(key, config);
                    } else {
                        FabricApplianceConfig config = new FabricApplianceConfig();
                        config.setSensorWash(applianceComponent);
                        fabricList.put(key, config);
                    }
                    Log.d("stateChange--- ", "UpdatedSensorWash - " + applianceComponent.getValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }
    }

    /**
     * Stores the stain option, reached under Stain or its prefixed intensive alias, so both names
     * share one slot. The nested size and containsKey tests have the same result as the combined
     * test used elsewhere: an existing entry is updated, otherwise a new one is created.
     */
    private static void updateStain(EcpBaseComponent ecpBaseComponent) {
        if (ecpBaseComponent.getValue() != null && ecpBaseComponent.getValue().getValue() != null) {
            try {
                EcpApplianceComponent ecpApplianceComponent = new EcpApplianceComponent();
                ecpApplianceComponent.setName(ecpBaseComponent.getName());
                ecpApplianceComponent.setModulePath(ecpBaseComponent.getModulePath());
                ecpApplianceComponent.setHacl(ecpBaseComponent.getHacl() != null ? ecpBaseComponent.getHacl() : "");
                ecpApplianceComponent.setNameSpace(ecpBaseComponent.getNamespace());
                ecpApplianceComponent.setLocalizationKey(ecpBaseComponent.getLocalizationKey());
                ecpApplianceComponent.setDescriptionKey(ecpBaseComponent.getDescriptionKey());
                ecpApplianceComponent.setValue(ecpBaseComponent.getValue().getValue());
                ecpApplianceComponent.setAccess(checkAccessPermission(ecpBaseComponent));
                ecpApplianceComponent.setVisibility(checkVisibilityPermission(ecpBaseComponent));
                String modulePath = ecpBaseComponent.getApplianceNumber().getSerialNo() + ecpBaseComponent.getModulePath();

                // Both else branches create a new entry: the outer one covers the empty map, the
                // inner one a missing key.
                if (fabricList.size() > 0) {
                    if (fabricList.containsKey(modulePath)) {
                        FabricApplianceConfig fabricApplianceConfig = fabricList.get(modulePath);
                        fabricApplianceConfig.setStain(ecpApplianceComponent);
                        fabricList.replace(modulePath, fabricApplianceConfig);
                    } else {
                        FabricApplianceConfig fabricApplianceConfig = new FabricApplianceConfig();
                        fabricApplianceConfig.setStain(ecpApplianceComponent);
                        fabricList.put(modulePath, fabricApplianceConfig);
                    }
                } else {
                    FabricApplianceConfig fabricApplianceConfig = new FabricApplianceConfig();
                    fabricApplianceConfig.setStain(ecpApplianceComponent);
                    fabricList.put(modulePath, fabricApplianceConfig);
                }
                Log.d("stateChange--- ", "UpdatedStain - " + ecpApplianceComponent.getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Stores WMEconomy, or its prefixed alias, in the economy slot. EcoLevel from
     * FCMiscellaneousState goes to the eco indicator slot instead.
     */
    private static void updateEcoMode(EcpBaseComponent ecpBaseComponent) {
        if (ecpBaseComponent.getValue() != null && ecpBaseComponent.getValue().getValue() != null) {
            try {
                EcpApplianceComponent ecpApplianceComponent = new EcpApplianceComponent();
                ecpApplianceComponent.setName(ecpBaseComponent.getName());
                ecpApplianceComponent.setModulePath(ecpBaseComponent.getModulePath());
                ecpApplianceComponent.setHacl(ecpBaseComponent.getHacl() != null ? ecpBaseComponent.getHacl() : "");
                ecpApplianceComponent.setNameSpace(ecpBaseComponent.getNamespace());
                ecpApplianceComponent.setLocalizationKey(ecpBaseComponent.getLocalizationKey());
                ecpApplianceComponent.setDescriptionKey(ecpBaseComponent.getDescriptionKey());
                ecpApplianceComponent.setValue(ecpBaseComponent.getValue().getValue());
                ecpApplianceComponent.setAccess(checkAccessPermission(ecpBaseComponent));
                ecpApplianceComponent.setVisibility(checkVisibilityPermission(ecpBaseComponent));
                String modulePath = ecpBaseComponent.getApplianceNumber().getSerialNo() + ecpBaseComponent.getModulePath();

                if (fabricList.size() > 0) {
                    if (fabricList.containsKey(modulePath)) {
                        FabricApplianceConfig fabricApplianceConfig = fabricList.get(modulePath);
                        fabricApplianceConfig.setEconomy(ecpApplianceComponent);
                        fabricList.replace(modulePath, fabricApplianceConfig);
                    } else {
                        FabricApplianceConfig fabricApplianceConfig = new FabricApplianceConfig();
                        fabricApplianceConfig.setEconomy(ecpApplianceComponent);
                        fabricList.put(modulePath, fabricApplianceConfig);
                    }
                } else {
                    FabricApplianceConfig fabricApplianceConfig = new FabricApplianceConfig();
                    fabricApplianceConfig.setEconomy(ecpApplianceComponent);
                    fabricList.put(modulePath, fabricApplianceConfig);
                }
                Log.d("stateChange--- ", "UpdatedEcoMode - " + ecpApplianceComponent.getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Stores the Soak option with keys and permission flags. No event is posted.
     */
    private static void updateSoak(EcpBaseComponent ecpBaseComponent) {
        if (ecpBaseComponent.getValue() != null && ecpBaseComponent.getValue().getValue() != null) {
            try {
                EcpApplianceComponent ecpApplianceComponent = new EcpApplianceComponent();
                ecpApplianceComponent.setName(ecpBaseComponent.getName());
                ecpApplianceComponent.setModulePath(ecpBaseComponent.getModulePath());
                ecpApplianceComponent.setHacl(ecpBaseComponent.getHacl() != null ? ecpBaseComponent.getHacl() : "");
                ecpApplianceComponent.setNameSpace(ecpBaseComponent.getNamespace());
                ecpApplianceComponent.setLocalizationKey(ecpBaseComponent.getLocalizationKey());
                ecpApplianceComponent.setDescriptionKey(ecpBaseComponent.getDescriptionKey());
                ecpApplianceComponent.setValue(ecpBaseComponent.getValue().getValue());
                ecpApplianceComponent.setAccess(checkAccessPermission(ecpBaseComponent));
                ecpApplianceComponent.setVisibility(checkVisibilityPermission(ecpBaseComponent));
                String modulePath = ecpBaseComponent.getApplianceNumber().getSerialNo() + ecpBaseComponent.getModulePath();

                if (fabricList.size() > 0) {
                    if (fabricList.containsKey(modulePath)) {
                        FabricApplianceConfig fabricApplianceConfig = fabricList.get(modulePath);
                        fabricApplianceConfig.setSoak(ecpApplianceComponent);
                        fabricList.replace(modulePath, fabricApplianceConfig);
                    } else {
                        FabricApplianceConfig fabricApplianceConfig = new FabricApplianceConfig();
                        fabricApplianceConfig.setSoak(ecpApplianceComponent);
                        fabricList.put(modulePath, fabricApplianceConfig);
                    }
                } else {
                    FabricApplianceConfig fabricApplianceConfig = new FabricApplianceConfig();
                    fabricApplianceConfig.setSoak(ecpApplianceComponent);
                    fabricList.put(modulePath, fabricApplianceConfig);
                }
                Log.d("stateChange--- ", "UpdatedSoak - " + ecpApplianceComponent.getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores SteamValue as the steam slot with both lists, as updateTemperature does: the full
     * steps in ecpStepListUS and the overridden list narrowed by the stored steam bounds. Example:
     * received 0,1,2,3 with bounds "1" and "2" give 1,2.
     */
    private static void updateVapour(EcpBaseComponent ecpBaseComponent, JSONObject subcomponentObject) {
        if (ecpBaseComponent.getValue() != null && ecpBaseComponent.getValue().getValue() != null) {
            try {
                EcpApplianceComponent ecpApplianceComponent = new EcpApplianceComponent();
                ecpApplianceComponent.setName(ecpBaseComponent.getName());
                ecpApplianceComponent.setModulePath(ecpBaseComponent.getModulePath());
                ecpApplianceComponent.setHacl(ecpBaseComponent.getHacl() != null ? ecpBaseComponent.getHacl() : "");
                ecpApplianceComponent.setNameSpace(ecpBaseComponent.getNamespace());
                ecpApplianceComponent.setLocalizationKey(ecpBaseComponent.getLocalizationKey());
                ecpApplianceComponent.setDescriptionKey(ecpBaseComponent.getDescriptionKey());
                ecpApplianceComponent.setAccess(checkAccessPermission(ecpBaseComponent));
                ecpApplianceComponent.setVisibility(checkVisibilityPermission(ecpBaseComponent));
                List<EcpOverriddenStep> ecpOverriddenStepListUS = ecpBaseComponent.getOverriddenSteps();
                ecpApplianceComponent.setEcpStepListUS(ecpOverriddenStepListUS);
                String localKey = null;
                if (ecpBaseComponent.getValue() != null) {
                    // There is no has() check here. A component JSON without a value object throws
                    // JSONException into the catch-all, and the steam slot keeps its previous
                    // state.
                    JSONObject valueObject = subcomponentObject.getJSONObject("value");
                    if (valueObject.has("localizationKey") && valueObject.get("localizationKey") != JSONObject.NULL) {
                        localKey = valueObject.getString("localizationKey");
                    }
                }
                ecpApplianceComponent.setValueLocalizationKey(localKey);
                ecpApplianceComponent.setValue(ecpBaseComponent.getValue().getValue());
                String modulePath = ecpBaseComponent.getApplianceNumber().getSerialNo() + ecpBaseComponent.getModulePath();

                if (fabricList.size() > 0) {
                    if (fabricList.containsKey(modulePath)) {
                        FabricApplianceConfig fabricApplianceConfig = fabricList.get(modulePath);
                        if (fabricApplianceConfig.getMinSteamValue() != null && fabricApplianceConfig.getMaxSteamValue() != null) {
                            // If either bound equals checkMaxUnitValue for its own bit size and
                            // data format, the full list is used unchanged. If a bound's value is
                            // null, the step filter throws and the update is dropped by the catch
                            // below.
                            if (!isMaxUnitValue(fabricApplianceConfig.getMinSteamValue()) &&
                                    !isMaxUnitValue(fabricApplianceConfig.getMaxSteamValue())) {
                                List<EcpOverriddenStep> allOverriddenSteps = createStepListForMinMaxComponents(
                                        fabricApplianceConfig.getMinSteamValue().getValue(),
                                        fabricApplianceConfig.getMaxSteamValue().getValue(), ecpOverriddenStepListUS);
                                ecpApplianceComponent.setEcpOverriddenStepList(allOverriddenSteps);
                            } else {
                                ecpApplianceComponent.setEcpOverriddenStepList(ecpOverriddenStepListUS);
                            }
                        } else {
                            ecpApplianceComponent.setEcpOverriddenStepList(ecpOverriddenStepListUS);
                        }
                        fabricApplianceConfig.setSteamValue(ecpApplianceComponent);
                        fabricList.replace(modulePath, fabricApplianceConfig);
                    } else {
                        FabricApplianceConfig fabricApplianceConfig = new FabricApplianceConfig();
                        ecpApplianceComponent.setEcpOverriddenStepList(ecpOverriddenStepListUS);
                        fabricApplianceConfig.setSteamValue(ecpApplianceComponent);
                        fabricList.put(modulePath, fabricApplianceConfig);
                    }
                } else {
                    FabricApplianceConfig fabricApplianceConfig = new FabricApplianceConfig();
                    ecpApplianceComponent.setEcpOverriddenStepList(ecpOverriddenStepListUS);
                    fabricApplianceConfig.setSteamValue(ecpApplianceComponent);
                    fabricList.put(modulePath, fabricApplianceConfig);
                }
                Log.d("stateChange--- ", "UpdatedVapour - " + ecpApplianceComponent.getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores AntiCreaseValue as a ranged slot. Base min, max and increment are parsed from the
     * profile, then min and max take the stored anti-crease bounds when both exist and neither is
     * at its maximum. Example: base 0..120 step 10 with bounds "30" and "90" gives 30..90 step 10.
     */
    private static void updateAntiCrease(EcpBaseComponent ecpBaseComponent, JSONObject subcomponentObject) {
        if (ecpBaseComponent.getValue() != null && ecpBaseComponent.getValue().getValue() != null) {
            try {
                EcpApplianceComponent ecpApplianceComponent = new EcpApplianceComponent();
                ecpApplianceComponent.setName(ecpBaseComponent.getName());
                ecpApplianceComponent.setModulePath(ecpBaseComponent.getModulePath());
                ecpApplianceComponent.setHacl(ecpBaseComponent.getHacl() != null ? ecpBaseComponent.getHacl() : "");
                ecpApplianceComponent.setNameSpace(ecpBaseComponent.getNamespace());
                ecpApplianceComponent.setLocalizationKey(ecpBaseComponent.getLocalizationKey());
                ecpApplianceComponent.setDescriptionKey(ecpBaseComponent.getDescriptionKey());
                ecpApplianceComponent.setAccess(checkAccessPermission(ecpBaseComponent));
                ecpApplianceComponent.setVisibility(checkVisibilityPermission(ecpBaseComponent));
                ecpApplianceComponent.setEcpOverriddenStepList(ecpBaseComponent.getOverriddenSteps());

                // Parsed before the map is touched, so a non-numeric base value drops the whole
                // update in the catch-all.
                Integer minValue = Integer.parseInt(ecpBaseComponent.getBaseMinValue());
                Integer maxValue = Integer.parseInt(ecpBaseComponent.getBaseMaxValue());
                Integer increment = Integer.parseInt(ecpBaseComponent.getBaseIncrement());
                ecpApplianceComponent.setIncrement(increment);
                ecpApplianceComponent.setValue(ecpBaseComponent.getValue().getValue());
                String modulePath = ecpBaseComponent.getApplianceNumber().getSerialNo() + ecpBaseComponent.getModulePath();

                if (fabricList.size() > 0) {
                    if (fabricList.containsKey(modulePath)) {
                        FabricApplianceConfig fabricApplianceConfig = fabricList.get(modulePath);
                        if (fabricApplianceConfig.getMinAntiCreaseValue() != null && fabricApplianceConfig.getMaxAntiCreaseValue() != null) {
                            if (!isMaxUnitValue(fabricApplianceConfig.getMinAntiCreaseValue()) &&
                                    !isMaxUnitValue(fabricApplianceConfig.getMaxAntiCreaseValue())) {
                                // The helpers return the stored bounds as integers, so the slot's
                                // range becomes exactly the bounds.
                                Integer newMinValue = updateBaseMinValueForMinMaxComponents(fabricApplianceConfig.getMinAntiCreaseValue().getValue(), minValue);
                                Integer newMaxValue = updateBaseMaxValueForMinMaxComponents(fabricApplianceConfig.getMaxAntiCreaseValue().getValue(), maxValue);
                                ecpApplianceComponent.setMinValue(newMinValue);
                                ecpApplianceComponent.setMaxValue(newMaxValue);
                            } else {
                                ecpApplianceComponent.setMinValue(minValue);
                                ecpApplianceComponent.setMaxValue(maxValue);
                            }
                        } else {
                            ecpApplianceComponent.setMinValue(minValue);
                            ecpApplianceComponent.setMaxValue(maxValue);
                        }
                        fabricApplianceConfig.setAntiCrease(ecpApplianceComponent);
                        fabricList.replace(modulePath, fabricApplianceConfig);
                    } else {
                        FabricApplianceConfig fabricApplianceConfig = new FabricApplianceConfig();
                        ecpApplianceComponent.setMinValue(minValue);
                        ecpApplianceComponent.setMaxValue(maxValue);
                        fabricApplianceConfig.setAntiCrease(ecpApplianceComponent);
                        fabricList.put(modulePath, fabricApplianceConfig);
                    }
                } else {
                    FabricApplianceConfig fabricApplianceConfig = new FabricApplianceConfig();
                    ecpApplianceComponent.setMinValue(minValue);
                    ecpApplianceComponent.setMaxValue(maxValue);
                    fabricApplianceConfig.setAntiCrease(ecpApplianceComponent);
                    fabricList.put(modulePath, fabricApplianceConfig);
                }
                Log.d("stateChange--- ", "UpdatedAntiCrease - " + ecpApplianceComponent.getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the anticrease option without steam, also reached under its alias. It is an on/off
     * slot, separate from the ranged AntiCrease value.
     */
    private static void updateAntiCreaseOption(EcpBaseComponent ecpBaseComponent) {
        if (ecpBaseComponent.getValue() != null && ecpBaseComponent.getValue().getValue() != null) {
            try {
                EcpApplianceComponent ecpApplianceComponent = new EcpApplianceComponent();
                ecpApplianceComponent.setName(ecpBaseComponent.getName());
                ecpApplianceComponent.setModulePath(ecpBaseComponent.getModulePath());
                ecpApplianceComponent.setHacl(ecpBaseComponent.getHacl() != null ? ecpBaseComponent.getHacl() : "");
                ecpApplianceComponent.setNameSpace(ecpBaseComponent.getNamespace());
                ecpApplianceComponent.setLocalizationKey(ecpBaseComponent.getLocalizationKey());
                ecpApplianceComponent.setDescriptionKey(ecpBaseComponent.getDescriptionKey());
                ecpApplianceComponent.setValue(ecpBaseComponent.getValue().getValue());
                ecpApplianceComponent.setAccess(checkAccessPermission(ecpBaseComponent));
                ecpApplianceComponent.setVisibility(checkVisibilityPermission(ecpBaseComponent));
                String modulePath = ecpBaseComponent.getApplianceNumber().getSerialNo() + ecpBaseComponent.getModulePath();

                if (fabricList.size() > 0) {
                    if (fabricList.containsKey(modulePath)) {
                        FabricApplianceConfig fabricApplianceConfig = fabricList.get(modulePath);
                        fabricApplianceConfig.setAntiCreaseOption(ecpApplianceComponent);
                        fabricList.replace(modulePath, fabricApplianceConfig);
                    } else {
                        FabricApplianceConfig fabricApplianceConfig = new FabricApplianceConfig();
                        fabricApplianceConfig.setAntiCreaseOption(ecpApplianceComponent);
                        fabricList.put(modulePath, fabricApplianceConfig);
                    }
                } else {
                    FabricApplianceConfig fabricApplianceConfig = new FabricApplianceConfig();
                    fabricApplianceConfig.setAntiCreaseOption(ecpApplianceComponent);
                    fabricList.put(modulePath, fabricApplianceConfig);
                }
                Log.d("stateChange--- ", "UpdatedAntiCreaseOption - " + ecpApplianceComponent.getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Stores the anticrease-with-steam option, also reached under its alias, in the plus-steam
     * slot.
     */
    private static void updatePlusSteam(EcpBaseComponent ecpBaseComponent) {
        if (ecpBaseComponent.getValue() != null && ecpBaseComponent.getValue().getValue() != null) {
            try {
                EcpApplianceComponent ecpApplianceComponent = new EcpApplianceComponent();
                ecpApplianceComponent.setName(ecpBaseComponent.getName());
                ecpApplianceComponent.setModulePath(ecpBaseComponent.getModulePath());
                ecpApplianceComponent.setHacl(ecpBaseComponent.getHacl() != null ? ecpBaseComponent.getHacl() : "");
                ecpApplianceComponent.setNameSpace(ecpBaseComponent.getNamespace());
                ecpApplianceComponent.setLocalizationKey(ecpBaseComponent.getLocalizationKey());
                ecpApplianceComponent.setDescriptionKey(ecpBaseComponent.getDescriptionKey());
                ecpApplianceComponent.setValue(ecpBaseComponent.getValue().getValue());
                ecpApplianceComponent.setAccess(checkAccessPermission(ecpBaseComponent));
                ecpApplianceComponent.setVisibility(checkVisibilityPermission(ecpBaseComponent));
                String modulePath = ecpBaseComponent.getApplianceNumber().getSerialNo() + ecpBaseComponent.getModulePath();

                if (fabricList.size() > 0) {
                    if (fabricList.containsKey(modulePath)) {
                        FabricApplianceConfig fabricApplianceConfig = fabricList.get(modulePath);
                        fabricApplianceConfig.setPlusSteam(ecpApplianceComponent);
                        fabricList.replace(modulePath, fabricApplianceConfig);
                    } else {
                        FabricApplianceConfig fabricApplianceConfig = new FabricApplianceConfig();
                        fabricApplianceConfig.setPlusSteam(ecpApplianceComponent);
                        fabricList.put(modulePath, fabricApplianceConfig);
                    }
                } else {
                    FabricApplianceConfig fabricApplianceConfig = new FabricApplianceConfig();
                    fabricApplianceConfig.setPlusSteam(ecpApplianceComponent);
                    fabricList.put(modulePath, fabricApplianceConfig);
                }
                Log.d("stateChange--- ", "UpdatedPlusSteam - " + ecpApplianceComponent.getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the Softener subcomponent in the soft-plus slot. DefaultSoftPlus from the favourite
     * and miscellaneous containers is kept in its own slot by updateDefaultSoftPlus.
     */
    private static void updateSoftPlus(EcpBaseComponent ecpBaseComponent) {
        if (ecpBaseComponent.getValue() != null && ecpBaseComponent.getValue().getValue() != null) {
            try {
                EcpApplianceComponent ecpApplianceComponent = new EcpApplianceComponent();
                ecpApplianceComponent.setName(ecpBaseComponent.getName());
                ecpApplianceComponent.setModulePath(ecpBaseComponent.getModulePath());
                ecpApplianceComponent.setHacl(ecpBaseComponent.getHacl() != null ? ecpBaseComponent.getHacl() : "");
                ecpApplianceComponent.setNameSpace(ecpBaseComponent.getNamespace());
                ecpApplianceComponent.setLocalizationKey(ecpBaseComponent.getLocalizationKey());
                ecpApplianceComponent.setDescriptionKey(ecpBaseComponent.getDescriptionKey());
                ecpApplianceComponent.setValue(ecpBaseComponent.getValue().getValue());
                ecpApplianceComponent.setAccess(checkAccessPermission(ecpBaseComponent));
                ecpApplianceComponent.setVisibility(checkVisibilityPermission(ecpBaseComponent));
                String modulePath = ecpBaseComponent.getApplianceNumber().getSerialNo() + ecpBaseComponent.getModulePath();

                if (fabricList.size() > 0) {
                    if (fabricList.containsKey(modulePath)) {
                        FabricApplianceConfig fabricApplianceConfig = fabricList.get(modulePath);
                        fabricApplianceConfig.setSoftPlus(ecpApplianceComponent);
                        fabricList.replace(modulePath, fabricApplianceConfig);
                    } else {
                        FabricApplianceConfig fabricApplianceConfig = new FabricApplianceConfig();
                        fabricApplianceConfig.setSoftPlus(ecpApplianceComponent);
                        fabricList.put(modulePath, fabricApplianceConfig);
                    }
                } else {
                    FabricApplianceConfig fabricApplianceConfig = new FabricApplianceConfig();
                    fabricApplianceConfig.setSoftPlus(ecpApplianceComponent);
                    fabricList.put(modulePath, fabricApplianceConfig);
                }
                Log.d("stateChange--- ", "UpdatedSoftPlus- " + ecpApplianceComponent.getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Stores ReversePlus with keys and permission flags. No event is posted.
     */
    private static void updateReversePlus(EcpBaseComponent ecpBaseComponent) {
        if (ecpBaseComponent.getValue() != null && ecpBaseComponent.getValue().getValue() != null) {
            try {
                EcpApplianceComponent ecpApplianceComponent = new EcpApplianceComponent();
                ecpApplianceComponent.setName(ecpBaseComponent.getName());
                ecpApplianceComponent.setModulePath(ecpBaseComponent.getModulePath());
                ecpApplianceComponent.setHacl(ecpBaseComponent.getHacl() != null ? ecpBaseComponent.getHacl() : "");
                ecpApplianceComponent.setNameSpace(ecpBaseComponent.getNamespace());
                ecpApplianceComponent.setLocalizationKey(ecpBaseComponent.getLocalizationKey());
                ecpApplianceComponent.setDescriptionKey(ecpBaseComponent.getDescriptionKey());
                ecpApplianceComponent.setValue(ecpBaseComponent.getValue().getValue());
                ecpApplianceComponent.setAccess(checkAccessPermission(ecpBaseComponent));
                ecpApplianceComponent.setVisibility(checkVisibilityPermission(ecpBaseComponent));
                String modulePath = ecpBaseComponent.getApplianceNumber().getSerialNo() + ecpBaseComponent.getModulePath();

                if (fabricList.size() > 0) {
                    if (fabricList.containsKey(modulePath)) {
                        FabricApplianceConfig fabricApplianceConfig = fabricList.get(modulePath);
                        fabricApplianceConfig.setReversePlus(ecpApplianceComponent);
                        fabricList.replace(modulePath, fabricApplianceConfig);
                    } else {
                        FabricApplianceConfig fabricApplianceConfig = new FabricApplianceConfig();
                        fabricApplianceConfig.setReversePlus(ecpApplianceComponent);
                        fabricList.put(modulePath, fabricApplianceConfig);
                    }
                } else {
                    FabricApplianceConfig fabricApplianceConfig = new FabricApplianceConfig();
                    fabricApplianceConfig.setReversePlus(ecpApplianceComponent);
                    fabricList.put(modulePath, fabricApplianceConfig);
                }
                Log.d("stateChange--- ", "UpdatedReversePlus- " + ecpApplianceComponent.getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Stores Refresh with keys and permission flags. No event is posted.
     */
    private static void updateRefresh(EcpBaseComponent ecpBaseComponent) {
        if (ecpBaseComponent.getValue() != null && ecpBaseComponent.getValue().getValue() != null) {
            try {
                EcpApplianceComponent ecpApplianceComponent = new EcpApplianceComponent();
                ecpApplianceComponent.setName(ecpBaseComponent.getName());
                ecpApplianceComponent.setModulePath(ecpBaseComponent.getModulePath());
                ecpApplianceComponent.setHacl(ecpBaseComponent.getHacl() != null ? ecpBaseComponent.getHacl() : "");
                ecpApplianceComponent.setNameSpace(ecpBaseComponent.getNamespace());
                ecpApplianceComponent.setLocalizationKey(ecpBaseComponent.getLocalizationKey());
                ecpApplianceComponent.setDescriptionKey(ecpBaseComponent.getDescriptionKey());
                ecpApplianceComponent.setValue(ecpBaseComponent.getValue().getValue());
                ecpApplianceComponent.setAccess(checkAccessPermission(ecpBaseComponent));
                ecpApplianceComponent.setVisibility(checkVisibilityPermission(ecpBaseComponent));
                String modulePath = ecpBaseComponent.getApplianceNumber().getSerialNo() + ecpBaseComponent.getModulePath();

                if (fabricList.size() > 0) {
                    if (fabricList.containsKey(modulePath)) {
                        FabricApplianceConfig fabricApplianceConfig = fabricList.get(modulePath);
                        fabricApplianceConfig.setRefresh(ecpApplianceComponent);
                        fabricList.replace(modulePath, fabricApplianceConfig);
                    } else {
                        FabricApplianceConfig fabricApplianceConfig = new FabricApplianceConfig();
                        fabricApplianceConfig.setRefresh(ecpApplianceComponent);
                        fabricList.put(modulePath, fabricApplianceConfig);
                    }
                } else {
                    FabricApplianceConfig fabricApplianceConfig = new FabricApplianceConfig();
                    fabricApplianceConfig.setRefresh(ecpApplianceComponent);
                    fabricList.put(modulePath, fabricApplianceConfig);
                }
                Log.d("stateChange--- ", "UpdatedRefresh- " + ecpApplianceComponent.getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores TDEconomy_Night in the extra-silent slot with keys and permission flags.
     */
    private static void updateExtraSilent(EcpBaseComponent ecpBaseComponent) {
        if (ecpBaseComponent.getValue() != null && ecpBaseComponent.getValue().getValue() != null) {
            try {
                EcpApplianceComponent ecpApplianceComponent = new EcpApplianceComponent();
                ecpApplianceComponent.setName(ecpBaseComponent.getName());
                ecpApplianceComponent.setModulePath(ecpBaseComponent.getModulePath());
                ecpApplianceComponent.setHacl(ecpBaseComponent.getHacl() != null ? ecpBaseComponent.getHacl() : "");
                ecpApplianceComponent.setNameSpace(ecpBaseComponent.getNamespace());
                ecpApplianceComponent.setLocalizationKey(ecpBaseComponent.getLocalizationKey());
                ecpApplianceComponent.setDescriptionKey(ecpBaseComponent.getDescriptionKey());
                ecpApplianceComponent.setValue(ecpBaseComponent.getValue().getValue());
                ecpApplianceComponent.setAccess(checkAccessPermission(ecpBaseComponent));
                ecpApplianceComponent.setVisibility(checkVisibilityPermission(ecpBaseComponent));
                String modulePath = ecpBaseComponent.getApplianceNumber().getSerialNo() + ecpBaseComponent.getModulePath();

                if (fabricList.size() > 0) {
                    if (fabricList.containsKey(modulePath)) {
                        FabricApplianceConfig fabricApplianceConfig = fabricList.get(modulePath);
                        fabricApplianceConfig.setExtraSilent(ecpApplianceComponent);
                        fabricList.replace(modulePath, fabricApplianceConfig);
                    } else {
                        FabricApplianceConfig fabricApplianceConfig = new FabricApplianceConfig();
                        fabricApplianceConfig.setExtraSilent(ecpApplianceComponent);
                        fabricList.put(modulePath, fabricApplianceConfig);
                    }
                } else {
                    FabricApplianceConfig fabricApplianceConfig = new FabricApplianceConfig();
                    fabricApplianceConfig.setExtraSilent(ecpApplianceComponent);
                    fabricList.put(modulePath, fabricApplianceConfig);
                }
                Log.d("stateChange--- ", "UpdatedExtraSilent- " + ecpApplianceComponent.getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Stores the time-manager level with overridden steps and the value's localization key in
     * valueLocalizationKey. A JSON form without a value object throws into the catch-all, and
     * nothing is stored.
     */
    private static void updateTimeManager(EcpBaseComponent ecpBaseComponent, JSONObject subcomponentObject) {
        if (ecpBaseComponent.getValue() != null && ecpBaseComponent.getValue().getValue() != null) {
            try {
                EcpApplianceComponent ecpApplianceComponent = new EcpApplianceComponent();
                ecpApplianceComponent.setName(ecpBaseComponent.getName());
                ecpApplianceComponent.setModulePath(ecpBaseComponent.getModulePath());
                ecpApplianceComponent.setHacl(ecpBaseComponent.getHacl() != null ? ecpBaseComponent.getHacl() : "");
                ecpApplianceComponent.setNameSpace(ecpBaseComponent.getNamespace());
                ecpApplianceComponent.setLocalizationKey(ecpBaseComponent.getLocalizationKey());
                ecpApplianceComponent.setDescriptionKey(ecpBaseComponent.getDescriptionKey());
                ecpApplianceComponent.setAccess(checkAccessPermission(ecpBaseComponent));
                ecpApplianceComponent.setVisibility(checkVisibilityPermission(ecpBaseComponent));
                ecpApplianceComponent.setEcpOverriddenStepList(ecpBaseComponent.getOverriddenSteps());
                String localKey = null;
                if (ecpBaseComponent.getValue() != null) {
                    JSONObject valueObject = subcomponentObject.getJSONObject("value");
                    if (valueObject.has("localizationKey") && valueObject.get("localizationKey") != JSONObject.NULL) {
                        localKey = valueObject.getString("localizationKey");
                    }
                }
                ecpApplianceComponent.setValueLocalizationKey(localKey);
                ecpApplianceComponent.setValue(ecpBaseComponent.getValue().getValue());
                String modulePath = ecpBaseComponent.getApplianceNumber().getSerialNo() + ecpBaseComponent.getModulePath();

                if (fabricList.size() > 0) {
                    if (fabricList.containsKey(modulePath)) {
                        FabricApplianceConfig fabricApplianceConfig = fabricList.get(modulePath);
                        fabricApplianceConfig.setTimeManager(ecpApplianceComponent);
                        fabricList.replace(modulePath, fabricApplianceConfig);
                    } else {
                        FabricApplianceConfig fabricApplianceConfig = new FabricApplianceConfig();
                        fabricApplianceConfig.setTimeManager(ecpApplianceComponent);
                        fabricList.put(modulePath, fabricApplianceConfig);
                    }
                } else {
                    FabricApplianceConfig fabricApplianceConfig = new FabricApplianceConfig();
                    fabricApplianceConfig.setTimeManager(ecpApplianceComponent);
                    fabricList.put(modulePath, fabricApplianceConfig);
                }
                Log.d("stateChange--- ", "UpdatedTimeManagerLevel- " + ecpApplianceComponent.getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores MaxDetergent1Dose as a ranged slot from the base min, max and increment, sets the
     * entry's detergent-dose flag, and posts the settings event. Either dose updater sets the
     * flag, and nothing here clears it. A non-numeric base value lands in the catch-all, so
     * neither the flag nor the slot is written.
     */
    private static void updateDetergentDose1(EcpBaseComponent ecpBaseComponent) {
        if (ecpBaseComponent.getValue() != null && ecpBaseComponent.getValue().getValue() != null) {
            try {
                EcpApplianceComponent ecpApplianceComponent = new EcpApplianceComponent();
                ecpApplianceComponent.setName(ecpBaseComponent.getName());
                ecpApplianceComponent.setModulePath(ecpBaseComponent.getModulePath());
                ecpApplianceComponent.setHacl(ecpBaseComponent.getHacl() != null ? ecpBaseComponent.getHacl() : "");
                ecpApplianceComponent.setNameSpace(ecpBaseComponent.getNamespace());
                ecpApplianceComponent.setLocalizationKey(ecpBaseComponent.getLocalizationKey());
                ecpApplianceComponent.setDescriptionKey(ecpBaseComponent.getDescriptionKey());
                ecpApplianceComponent.setValue(ecpBaseComponent.getValue().getValue());
                ecpApplianceComponent.setAccess(checkAccessPermission(ecpBaseComponent));
                ecpApplianceComponent.setVisibility(checkVisibilityPermission(ecpBaseComponent));
                ecpApplianceComponent.setEcpOverriddenStepList(ecpBaseComponent.getOverriddenSteps());
                ecpApplianceComponent.setMinValue(Integer.parseInt(ecpBaseComponent.getBaseMinValue()));
                ecpApplianceComponent.setMaxValue(Integer.parseInt(ecpBaseComponent.getBaseMaxValue()));
                ecpApplianceComponent.setIncrement(Integer.parseInt(ecpBaseComponent.getBaseIncrement()));
                String modulePath = ecpBaseComponent.getApplianceNumber().getSerialNo() + ecpBaseComponent.getModulePath();

                if (fabricList.size() > 0) {
                    if (fabricList.containsKey(modulePath)) {
                        FabricApplianceConfig fabricApplianceConfig = fabricList.get(modulePath);
                        fabricApplianceConfig.setHasDetergentDose(true);
                        fabricApplianceConfig.setDetergentDose1(ecpApplianceComponent);
                        fabricList.replace(modulePath, fabricApplianceConfig);
                    } else {
                        FabricApplianceConfig fabricApplianceConfig = new FabricApplianceConfig();
                        fabricApplianceConfig.setHasDetergentDose(true);
                        fabricApplianceConfig.setDetergentDose1(ecpApplianceComponent);
                        fabricList.put(modulePath, fabricApplianceConfig);
                    }
                } else {
                    FabricApplianceConfig fabricApplianceConfig = new FabricApplianceConfig();
                    fabricApplianceConfig.setHasDetergentDose(true);
                    fabricApplianceConfig.setDetergentDose1(ecpApplianceComponent);
                    fabricList.put(modulePath, fabricApplianceConfig);
                }
                Log.d("stateChange--- ", "UpdatedDetergentDose1- " + ecpApplianceComponent.getValue());
                EventBus.getDefault().post(new ApplianceSettingsStateChangeEvent(true));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Second-dose counterpart of updateDetergentDose1, with the same fields, flag and event.
     */
    private static void updateDetergentDose2(EcpBaseComponent subComponent) {
        if (subComponent.getValue() != null) {
            if (subComponent.getValue().getValue() != null)
                try {

                    EcpApplianceComponent liquidDoseComponent = new EcpApplianceComponent();
                    liquidDoseComponent.setName(subComponent.getName());
                    liquidDoseComponent.setModulePath(subComponent.getModulePath());
                    liquidDoseComponent.setHacl((subComponent.getHacl() != null) ? subComponent.getHacl() : "");
                    liquidDoseComponent.setNameSpace(subComponent.getNamespace());
                    liquidDoseComponent.setLocalizationKey(subComponent.getLocalizationKey());
                    liquidDoseComponent.setDescriptionKey(subComponent.getDescriptionKey());
                    liquidDoseComponent.setValue(subComponent.getValue().getValue());
                    liquidDoseComponent.setAccess(checkAccessPermission(subComponent));
                    liquidDoseComponent.setVisibility(checkVisibilityPermission(subComponent));
                    liquidDoseComponent.setEcpOverriddenStepList(subComponent.getOverriddenSteps());
                    liquidDoseComponent.setMinValue(Integer.parseInt(subComponent.getBaseMinValue()));
                    liquidDoseComponent.setMaxValue(Integer.parseInt(subComponent.getBaseMaxValue()));
                    liquidDoseComponent.setIncrement(Integer.parseInt(subComponent.getBaseIncrement()));


                    String key = subComponent.getApplianceNumber().getSerialNo() + subComponent.getModulePath();
                    if (fabricList.size() > 0 && fabricList.containsKey(key)) {
                        FabricApplianceConfig config = fabricList.get(key);
                        config.setHasDetergentDose(true);
                        config.setDetergentDose2(liquidDoseComponent);
                        fabricList.replace(key, config);
                    } else {
                        FabricApplianceConfig config = new FabricApplianceConfig();
                        config.setHasDetergentDose(true);
                        config.setDetergentDose2(liquidDoseComponent);
                        fabricList.put(key, config);

                    }
                    Log.d("stateChange--- ", "UpdatedDetergentDose2- " + liquidDoseComponent.getValue());
                    EventBus.getDefault().post(new ApplianceSettingsStateChangeEvent(true));

                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * Logs and parses the component's JSON, then stores WaterHardness with overridden steps,
     * permission flags and the value's localization key (empty string when absent). The settings
     * event follows on every call.
     */
    private static void updateWaterHardness(EcpBaseComponent subComponent) {

        if (subComponent.getValue() != null) {
            if (subComponent.getValue().getValue() != null)
                try {
                    String extraLocalizationKey = "";
                    Log.d("stateChange--- ", "WaterHardness component- " + JSONUtil.toJson(subComponent) + "}");
                    // Parsed before the component is built, so a parse failure skips both the
                    // update and its event.
                    JSONObject subComponentObj = new JSONObject(JSONUtil.toJson(subComponent) + "}");

                    EcpApplianceComponent waterHardnessComponent = new EcpApplianceComponent();
                    waterHardnessComponent.setName(subComponent.getName());
                    waterHardnessComponent.setModulePath(subComponent.getModulePath());
                    waterHardnessComponent.setHacl((subComponent.getHacl() != null) ? subComponent.getHacl() : "");
                    waterHardnessComponent.setNameSpace(subComponent.getNamespace());
                    waterHardnessComponent.setLocalizationKey(subComponent.getLocalizationKey());
                    waterHardnessComponent.setDescriptionKey(subComponent.getDescriptionKey());
                    waterHardnessComponent.setValue(subComponent.getValue().getValue());
                    waterHardnessComponent.setAccess(checkAccessPermission(subComponent));
                    waterHardnessComponent.setVisibility(checkVisibilityPermission(subComponent));
                    waterHardnessComponent.setEcpOverriddenStepList(subComponent.getOverriddenSteps());

                    if (subComponentObj.has("value") && subComponentObj.getJSONObject("value") != null) {
                        JSONObject valObj = subComponentObj.getJSONObject("value");
                        if (valObj.has("localizationKey") && valObj.getString("localizationKey") != null) {
                            extraLocalizationKey = valObj.getString("localizationKey");
                        }
                    }
                    waterHardnessComponent.setValueLocalizationKey(extraLocalizationKey);


                    String key = subComponent.getApplianceNumber().getSerialNo() + subComponent.getModulePath();
                    if (fabricList.size() > 0 && fabricList.containsKey(key)) {
                        FabricApplianceConfig config = fabricList.get(key);
                        config.setWaterHardness(waterHardnessComponent);
                        fabricList.replace(key, config);
                    } else {
                        FabricApplianceConfig config = new FabricApplianceConfig();
                        config.setWaterHardness(waterHardnessComponent);
                        fabricList.put(key, config);

                    }
                    Log.d("stateChange--- ", "UpdatedWaterHardness- " + waterHardnessComponent.getValue());
                    EventBus.getDefault().post(new ApplianceSettingsStateChangeEvent(true));

                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * Stores WaterSoftenerMode like water hardness, but without a value localization key and
     * without posting the settings event.
     */
    private static void updateWaterSoftenerMode(EcpBaseComponent subComponent) {
        if (subComponent.getValue() != null) {
            if (subComponent.getValue().getValue() != null)
                try {
                    EcpApplianceComponent waterSoftenerComponent = new EcpApplianceComponent();
                    waterSoftenerComponent.setName(subComponent.getName());
                    waterSoftenerComponent.setModulePath(subComponent.getModulePath());
                    waterSoftenerComponent.setHacl((subComponent.getHacl() != null) ? subComponent.getHacl() : "");
                    waterSoftenerComponent.setNameSpace(subComponent.getNamespace());
                    waterSoftenerComponent.setLocalizationKey(subComponent.getLocalizationKey());
                    waterSoftenerComponent.setDescriptionKey(subComponent.getDescriptionKey());
                    waterSoftenerComponent.setValue(subComponent.getValue().getValue());
                    waterSoftenerComponent.setAccess(checkAccessPermission(subComponent));
                    waterSoftenerComponent.setVisibility(checkVisibilityPermission(subComponent));
                    waterSoftenerComponent.setEcpOverriddenStepList(subComponent.getOverriddenSteps());

                    String key = subComponent.getApplianceNumber().getSerialNo() + subComponent.getModulePath();
                    if (fabricList.size() > 0 && fabricList.containsKey(key)) {
                        FabricApplianceConfig config = fabricList.get(key);
                        config.setWaterSoftener(waterSoftenerComponent);
                        fabricList.replace(key, config);
                    } else {
                        FabricApplianceConfig config = new FabricApplianceConfig();
                        config.setWaterSoftener(waterSoftenerComponent);
                        fabricList.put(key, config);

                    }
                    Log.d("stateChange--- ", "UpdatedWaterSoftener- " + waterSoftenerComponent.getValue());

                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * Stores WaterTankWarningMode with keys and permission flags but no overridden steps, then
     * posts the settings event.
     */
    private static void updateWaterTankWarningMode(EcpBaseComponent subComponent) {
        if (subComponent.getValue() != null) {
            if (subComponent.getValue().getValue() != null)
                try {
                    EcpApplianceComponent waterTankWarningComponent = new EcpApplianceComponent();
                    waterTankWarningComponent.setName(subComponent.getName());
                    waterTankWarningComponent.setModulePath(subComponent.getModulePath());
                    waterTankWarningComponent.setHacl((subComponent.getHacl() != null) ? subComponent.getHacl() : "");
                    waterTankWarningComponent.setNameSpace(subComponent.getNamespace());
                    waterTankWarningComponent.setLocalizationKey(subComponent.getLocalizationKey());
                    waterTankWarningComponent.setDescriptionKey(subComponent.getDescriptionKey());
                    waterTankWarningComponent.setValue(subComponent.getValue().getValue());
                    waterTankWarningComponent.setAccess(checkAccessPermission(subComponent));
                    waterTankWarningComponent.setVisibility(checkVisibilityPermission(subComponent));


                    String key = subComponent.getApplianceNumber().getSerialNo() + subComponent.getModulePath();
                    if (fabricList.size() > 0 && fabricList.containsKey(key)) {
                        FabricApplianceConfig config = fabricList.get(key);
                        config.setWaterTankWarningMode(waterTankWarningComponent);
                        fabricList.replace(key, config);
                    } else {
                        FabricApplianceConfig config = new FabricApplianceConfig();
                        config.setWaterTankWarningMode(waterTankWarningComponent);
                        fabricList.put(key, config);

                    }
                    Log.d("stateChange--- ", "UpdatedWaterTankWarning- " + waterTankWarningComponent.getValue());
                    EventBus.getDefault().post(new ApplianceSettingsStateChangeEvent(true));

                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * Stores DrynessValue with its full steps in ecpStepListUS. For an existing entry, it also
     * stores the overridden list narrowed by the stored dryness bounds. A new entry gets no
     * overridden list here; updateDrynessValueStepsListAfterPP sets it once both bounds are stored
     * and below their maximum. Example: received 0,1,2,3,4 with bounds "1" and "3" give 1,2,3.
     */
    private static void updateDrynessValue(EcpBaseComponent subComponent, JSONObject subComponentObj) {
        if (subComponent.getValue() != null) {
            if (subComponent.getValue().getValue() != null)
                try {
                    String extraLocalizationKey = null;

                    EcpApplianceComponent drynessValueComponent = new EcpApplianceComponent();
                    drynessValueComponent.setName(subComponent.getName());
                    drynessValueComponent.setModulePath(subComponent.getModulePath());
                    drynessValueComponent.setHacl((subComponent.getHacl() != null) ? subComponent.getHacl() : "");
                    drynessValueComponent.setNameSpace(subComponent.getNamespace());
                    drynessValueComponent.setLocalizationKey(subComponent.getLocalizationKey());
                    drynessValueComponent.setDescriptionKey(subComponent.getDescriptionKey());
                    drynessValueComponent.setAccess(checkAccessPermission(subComponent));
                    drynessValueComponent.setVisibility(checkVisibilityPermission(subComponent));

                    List<EcpOverriddenStep> stepList = subComponent.getOverriddenSteps();
                    drynessValueComponent.setEcpStepListUS(stepList);
                    drynessValueComponent.setValue(subComponent.getValue().getValue());


                    if (subComponent.getValue() != null) {
                        // There is no has() check. A missing value object throws JSONException
                        // into the catch-all, and the slot keeps its previous state.
                        JSONObject valObj = subComponentObj.getJSONObject("value");
                        if (valObj.has("localizationKey") && valObj.get("localizationKey") != JSONObject.NULL) {
                            extraLocalizationKey = valObj.getString("localizationKey");
                        }
                    }
                    drynessValueComponent.setValueLocalizationKey(extraLocalizationKey);

                    String key = subComponent.getApplianceNumber().getSerialNo() + subComponent.getModulePath();
                    if (fabricList.size() > 0 && fabricList.containsKey(key)) {

                        FabricApplianceConfig config = fabricList.get(key);
                        if (config.getMinDrynessValue() != null && config.getMaxDrynessValue() != null) {
                            if (!isMaxUnitValue(config.getMinDrynessValue()) && !isMaxUnitValue(config.getMaxDrynessValue())) {
                                // The filter runs on the newly received list, so each new
                                // selection is narrowed afresh rather than from the previous
                                // result.
                                List<EcpOverriddenStep> list = createStepListForMinMaxComponents(config.getMinDrynessValue().getValue(), config.getMaxDrynessValue().getValue(), stepList);
                                drynessValueComponent.setEcpOverriddenStepList(list);

                            } else {
                                drynessValueComponent.setEcpOverriddenStepList(stepList);

                            }
                        } else {
                            drynessValueComponent.setEcpOverriddenStepList(stepList);

                        }

                        config.setDrynessValue(drynessValueComponent);
                        fabricList.replace(key, config);

                    } else {
                        FabricApplianceConfig config = new FabricApplianceConfig();
                        config.setDrynessValue(drynessValueComponent);
                        fabricList.put(key, config);
                    }

                    Log.d("stateChange--- ", "UpdatedextraDrynessValue- " + drynessValueComponent.getValue());

                } catch (Exception e) {
                    e.printStackTrace();
                }
        }

    }

    /**
     * Stores ExtraRinseNumber with both lists, as updateDrynessValue does, narrowed by the stored
     * extra-rinse bounds. A new entry likewise gets only the full copy. Example: received 0,1,2,3
     * with bounds "1" and "2" give 1,2. If either bound equals its data-format maximum, the full
     * 0..3 is kept.
     */
    private static void updateExtraRinseNumber(EcpBaseComponent subComponent, JSONObject subComponentObj) {
        if (subComponent.getValue() != null) {
            if (subComponent.getValue().getValue() != null)
                try {
                    String extraLocalizationKey = null;

                    EcpApplianceComponent extraRinseNumberComponent = new EcpApplianceComponent();
                    extraRinseNumberComponent.setName(subComponent.getName());
                    extraRinseNumberComponent.setModulePath(subComponent.getModulePath());
                    extraRinseNumberComponent.setHacl((subComponent.getHacl() != null) ? subComponent.getHacl() : "");
                    extraRinseNumberComponent.setNameSpace(subComponent.getNamespace());
                    extraRinseNumberComponent.setLocalizationKey(subComponent.getLocalizationKey());
                    extraRinseNumberComponent.setDescriptionKey(subComponent.getDescriptionKey());
                    extraRinseNumberComponent.setAccess(checkAccessPermission(subComponent));
                    extraRinseNumberComponent.setVisibility(checkVisibilityPermission(subComponent));
                    List<EcpOverriddenStep> stepList = subComponent.getOverriddenSteps();
                    extraRinseNumberComponent.setEcpStepListUS(stepList);
                    if (subComponent.getValue() != null) {
                        JSONObject valObj = subComponentObj.getJSONObject("value");
                        if (valObj.has("localizationKey") && valObj.get("localizationKey") != JSONObject.NULL) {
                            extraLocalizationKey = valObj.getString("localizationKey");
                        }
                    }
                    extraRinseNumberComponent.setValueLocalizationKey(extraLocalizationKey);
                    extraRinseNumberComponent.setValue(subComponent.getValue().getValue());

                    String key = subComponent.getApplianceNumber().getSerialNo() + subComponent.getModulePath();
                    if (fabricList.size() > 0 && fabricList.containsKey(key)) {
                        FabricApplianceConfig config = fabricList.get(key);

                        if (config.getMinExtraRinseNumber() != null && config.getMaxExtraRinseNumber() != null) {
                            if (!isMaxUnitValue(config.getMinExtraRinseNumber()) && !isMaxUnitValue(config.getMaxExtraRinseNumber())) {
                                List<EcpOverriddenStep> list = createStepListForMinMaxComponents(config.getMinExtraRinseNumber().getValue(), config.getMaxExtraRinseNumber().getValue(), stepList);
                                extraRinseNumberComponent.setEcpOverriddenStepList(list);

                            } else {
                                extraRinseNumberComponent.setEcpOverriddenStepList(stepList);

                            }
                        } else {
                            extraRinseNumberComponent.setEcpOverriddenStepList(stepList);

                        }

                        config.setExtraRinseNumber(extraRinseNumberComponent);
                        fabricList.replace(key, config);
                    } else {
                        FabricApplianceConfig config = new FabricApplianceConfig();
                        config.setExtraRinseNumber(extraRinseNumberComponent);
                        fabricList.put(key, config);

                    }
                    Log.d("stateChange--- ", "UpdatedextraRinseNumber- " + extraRinseNumberComponent.getValue());

                } catch (Exception e) {
                    e.printStackTrace();
                }
        }

    }


     /**
      * Stores NightCycle, also reached under its alias, with overridden steps and permission
      * flags. Both localization fields take the component's own localization key.
      */
     private static void updateNightCycle(EcpBaseComponent subComponent, JSONObject subComponentObj) {

         if (subComponent != null && subComponent.getValue() != null) {
            if (subComponent.getValue().getValue() != null)
                try {
                    String extraLocalizationKey = null;

                    EcpApplianceComponent nightCycleComponent = new EcpApplianceComponent();
                    nightCycleComponent.setName(subComponent.getName());
                    nightCycleComponent.setNameSpace(subComponent.getNamespace());
                    nightCycleComponent.setModulePath(subComponent.getModulePath());
                    nightCycleComponent.setHacl((subComponent.getHacl() != null) ? subComponent.getHacl() : "");
                    nightCycleComponent.setEcpOverriddenStepList(subComponent.getOverriddenSteps());


                    if (subComponentObj.has("value") && subComponentObj.get("value") != JSONObject.NULL) {
                        JSONObject valObj = subComponentObj.getJSONObject("value");
                        if (valObj.has("localizationKey") && valObj.get("localizationKey") != JSONObject.NULL) {
                            extraLocalizationKey = valObj.getString("localizationKey");
                        }
                    }
                    nightCycleComponent.setLocalizationKey(subComponent.getLocalizationKey());
                    nightCycleComponent.setValueLocalizationKey(subComponent.getLocalizationKey());
                    nightCycleComponent.setValue(subComponent.getValue().getValue());
                    nightCycleComponent.setAccess(checkAccessPermission(subComponent));
                    nightCycleComponent.setVisibility(checkVisibilityPermission(subComponent));

                    String key = subComponent.getApplianceNumber().getSerialNo() + subComponent.getModulePath();
                    if (fabricList.size() > 0 && fabricList.containsKey(key)) {
                        FabricApplianceConfig config = fabricList.get(key);

                        config.setNightCycle(nightCycleComponent);
                        fabricList.replace(key, config);

                    } else {

                        FabricApplianceConfig config = new FabricApplianceConfig();
                        config.setNightCycle(nightCycleComponent);
                        fabricList.put(key, config);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
        }

    }


    /**
     * Stores TotalCycleCounter, then posts TotalCycleCounterStateChangeUpdatedEvent with sdiName,
     * serial number and value when the count is a nonzero multiple of five.
     */
    private static void updateTotalCycleCounter(EcpBaseComponent subComponent, String sdiName) {
        if (subComponent.getValue() != null) {
            if (subComponent.getValue().getValue() != null) {
                try {

                    EcpApplianceComponent totalCycleCounterComponent = new EcpApplianceComponent();
                    totalCycleCounterComponent.setName(subComponent.getName());
                    totalCycleCounterComponent.setModulePath(subComponent.getModulePath());
                    totalCycleCounterComponent.setHacl((subComponent.getHacl() != null) ? subComponent.getHacl() : "");
                    totalCycleCounterComponent.setNameSpace(subComponent.getNamespace());
                    totalCycleCounterComponent.setLocalizationKey(subComponent.getLocalizationKey());
                    totalCycleCounterComponent.setDescriptionKey(subComponent.getDescriptionKey());
                    totalCycleCounterComponent.setValue(subComponent.getValue().getValue());
                    totalCycleCounterComponent.setAccess(checkAccessPermission(subComponent));
                    totalCycleCounterComponent.setVisibility(checkVisibilityPermission(subComponent));

                    String key = subComponent.getApplianceNumber().getSerialNo() + subComponent.getModulePath();
                    if (fabricList.size() > 0 && fabricList.containsKey(key)) {
                        FabricApplianceConfig config = fabricList.get(key);
                        config.setTotalCycleCounter(totalCycleCounterComponent);
                        fabricList.replace(key, config);
                    } else {
                        FabricApplianceConfig config = new FabricApplianceConfig();
                        config.setTotalCycleCounter(totalCycleCounterComponent);
                        fabricList.put(key, config);

                    }

                    // Post an event on every fifth cycle
                    if (!totalCycleCounterComponent.getValue().equals("0")){
                        // Example: "15" posts, "17" only logs, and "0" is skipped before parsing
                        // even though 0 % 5 is 0. A non-numeric value throws into the catch-all
                        // after the slot is already stored.
                        int value1 = Integer.parseInt(totalCycleCounterComponent.getValue());
                        if(value1%5 == 0){
                            EventBus.getDefault().post(new TotalCycleCounterStateChangeUpdatedEvent(sdiName,subComponent.getApplianceNumber().getSerialNo(),totalCycleCounterComponent.getValue()));
                            Log.d("stateChange--- ", "UpdatedtotalCycleCounter Mult- " + totalCycleCounterComponent.getValue());
                        }else{
                            Log.d("stateChange--- ", "UpdatedtotalCycleCounter NMul- " + totalCycleCounterComponent.getValue());
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    //get program list
    public static List<OvenFunction> createWashProgramList(List<EcpApplianceComponentStep> ecpStepList, Context mContext, String sdiWD) {
        // Keeps steps for washing. For each permission that has relationships, the ones on the
        // DryMode or WetMode interfaces decide: the step is taken when WetMode visibility is
        // visible and DryMode is not both settable to "1" and access read. If the relationships
        // touch neither interface, the step is taken when it has metadata. A step is appended once
        // per permission that admits it. Its grouping key is set to "Wash program" on the caller's
        // own step object.
        List<EcpApplianceComponentStep> filteredEcpStepList = new ArrayList<>();
        for (EcpApplianceComponentStep ecpStep : ecpStepList) {
            // A step without permissions, or whose permissions have no relationships, is never
            // taken.
            for (EcpApplianceStepPermisson ecpStepPermission : ecpStep.getPermissions()) {
                if (ecpStepPermission.getRelationships() != null && ecpStepPermission.getRelationships().size() > 0) {
                    // Once at least one relationship is on these two interfaces, relationships on
                    // other interfaces play no part in the decision.
                    List<EcpApplianceStepRelationShips> relationshipsForWetMode = ecpStepPermission.getRelationships().stream().filter(relationship -> relationship.getRelationInterface().equals("com.ixretra.ApcV1.FabricCare.WashingOption.Phase.DryMode") || relationship.getRelationInterface().equals("com.ixretra.ApcV1.FabricCare.WashingOption.Phase.WetMode")).collect(Collectors.toList());
                    if (relationshipsForWetMode.size() > 0) {
                        boolean isDryModeSetToAllowed = relationshipsForWetMode.stream().anyMatch(relationship -> relationship.getRelationInterface().equals("com.ixretra.ApcV1.FabricCare.WashingOption.Phase.DryMode") && relationship.getAbility().equals("set") && relationship.getValue().equals("1"));
                        boolean isDryModeAccessRead = relationshipsForWetMode.stream().anyMatch(relationship -> relationship.getRelationInterface().equals("com.ixretra.ApcV1.FabricCare.WashingOption.Phase.DryMode") && relationship.getAbility().equals("access") && relationship.getValue().equals("read"));
                        boolean isWetModeForVisible = relationshipsForWetMode.stream().anyMatch(relationship -> relationship.getRelationInterface().equals("com.ixretra.ApcV1.FabricCare.WashingOption.Phase.WetMode") && relationship.getAbility().equals("visibility") && relationship.getValue().equals("visible"));
                        // Example: DryMode set "1" plus DryMode access "read" excludes the step
                        // even with WetMode visible. DryMode set "1" alone with WetMode visible
                        // keeps it.
                        if (!(isDryModeSetToAllowed && isDryModeAccessRead)) {
                            if (isWetModeForVisible) {
                                ecpStep.setGroupingKey("Wash program");
                                filteredEcpStepList.add(ecpStep);
                            }
                        }
                    } else {
                        if (ecpStep.getMetadata() != null) {
                            ecpStep.setGroupingKey("Wash program");
                            filteredEcpStepList.add(ecpStep);
                        }
                    }
                }
            }
        }


        return fetchWDProgramList(filteredEcpStepList, "Wash program", mContext, sdiWD);
    }


    //get program list
    public static List<OvenFunction> createDryProgramList(List<EcpApplianceComponentStep> ecpStepList, Context mContext, String sdiWD) {
        // Mirror of createWashProgramList with the roles swapped: DryMode must be visible, and
        // WetMode must not be both settable to "1" and access read. The grouping key is "Dry
        // program".
        List<EcpApplianceComponentStep> filteredEcpStepList = new ArrayList<>();
        for (EcpApplianceComponentStep ecpStep : ecpStepList) {
            for (EcpApplianceStepPermisson ecpStepPermission : ecpStep.getPermissions()) {
                if (ecpStepPermission.getRelationships() != null && ecpStepPermission.getRelationships().size() > 0) {
                    List<EcpApplianceStepRelationShips> ecpApplianceStepPermissonRelationship = ecpStepPermission.getRelationships().stream().filter(relationship -> relationship.getRelationInterface().equals("com.ixretra.ApcV1.FabricCare.WashingOption.Phase.DryMode") || relationship.getRelationInterface().equals("com.ixretra.ApcV1.FabricCare.WashingOption.Phase.WetMode")).collect(Collectors.toList());
                    if (ecpApplianceStepPermissonRelationship.size() > 0) {
                        boolean isWetModeSetToAllowed = ecpApplianceStepPermissonRelationship.stream().anyMatch(relationship -> relationship.getRelationInterface().equals("com.ixretra.ApcV1.FabricCare.WashingOption.Phase.WetMode") && relationship.getAbility().equals("set") && relationship.getValue().equals("1"));
                        boolean isWetModeAccessRead = ecpApplianceStepPermissonRelationship.stream().anyMatch(relationShip -> relationShip.getRelationInterface().equals("com.ixretra.ApcV1.FabricCare.WashingOption.Phase.WetMode") && relationShip.getAbility().equals("access") && relationShip.getValue().equals("read"));
                        boolean isDryModeForVisible = ecpApplianceStepPermissonRelationship.stream().anyMatch(relationShip -> relationShip.getRelationInterface().equals("com.ixretra.ApcV1.FabricCare.WashingOption.Phase.DryMode") && relationShip.getAbility().equals("visibility") && relationShip.getValue().equals("visible"));
                        // Example: WetMode set "1" with WetMode access "read" and DryMode visible
                        // excludes the step; with only DryMode visible it is kept.
                        if (!(isWetModeSetToAllowed && isWetModeAccessRead)) {
                            if (isDryModeForVisible) {
                                ecpStep.setGroupingKey("Dry program");
                                filteredEcpStepList.add(ecpStep);
                            }
                        }
                    } else {
                        if (ecpStep.getMetadata() != null) {
                            ecpStep.setGroupingKey("Dry program");
                            filteredEcpStepList.add(ecpStep);
                        }
                    }
                }
            }
        }


        return fetchWDProgramList(filteredEcpStepList, "Dry program", mContext, sdiWD);
    }

    /**
     * Keeps steps where both WetMode and DryMode have visibility visible, or steps with metadata
     * when no relationship touches either interface. The grouping key is "Wash & Dry program". Set
     * and access relationships play no part here.
     */
    public static List<OvenFunction> createWashDryProgramList(List<EcpApplianceComponentStep> programList, Context context, String serialNo) {
        List<EcpApplianceComponentStep> ecpApplianceComponentStepList = new ArrayList<>();
        for (EcpApplianceComponentStep step : programList) {
            for (EcpApplianceStepPermisson permission : step.getPermissions()) {
                List<EcpApplianceStepRelationShips> relationships = permission.getRelationships();
                if (relationships != null && relationships.size() > 0) {
                    List<EcpApplianceStepRelationShips> wetDryRelationships = relationships.stream()
                            .filter(relation -> relation.getRelationInterface().equals("com.ixretra.ApcV1.FabricCare.WashingOption.Phase.DryMode") || relation.getRelationInterface().equals("com.ixretra.ApcV1.FabricCare.WashingOption.Phase.WetMode"))
                            .collect(Collectors.toList());

                    if (wetDryRelationships.size() > 0) {
                        boolean isWetVisible = wetDryRelationships.stream().anyMatch(relation -> relation.getRelationInterface().equals("com.ixretra.ApcV1.FabricCare.WashingOption.Phase.WetMode") && relation.getAbility().equals("visibility") && relation.getValue().equals("visible"));
                        boolean isDryVisible = wetDryRelationships.stream().anyMatch(relation -> relation.getRelationInterface().equals("com.ixretra.ApcV1.FabricCare.WashingOption.Phase.DryMode") && relation.getAbility().equals("visibility") && relation.getValue().equals("visible"));

                        // Example: WetMode visible alone is not enough; both must be visible.
                        if (isWetVisible && isDryVisible) {
                            step.setGroupingKey("Wash & Dry program");
                            ecpApplianceComponentStepList.add(step);
                        }
                    } else {
                        if (step.getMetadata() != null) {
                            step.setGroupingKey("Wash & Dry program");
                            ecpApplianceComponentStepList.add(step);
                        }
                    }
                }
            }
        }
        return fetchWDProgramList(ecpApplianceComponentStepList, "Wash & Dry program", context, serialNo);
    }

    /**
     * Builds the menu. It starts with one header entry titled with type and marked with the header
     * view type. Then comes one entry per step, in input order, with the step value and, when
     * metadata exists, a title and description looked up through
     * EcpUtils.getConfigProfileLocaleString for the serial number. A null list yields an empty
     * result without a header; an empty list yields the header alone.
     */
    private static List<OvenFunction> fetchWDProgramList(List<EcpApplianceComponentStep> programList, String type, Context context, String mSerailNo) {
        List<OvenFunction> menuList = new ArrayList<>();
        List<OvenFunction> subMenuList = new ArrayList<>();
        if (programList != null) {
            for (EcpApplianceComponentStep step : programList) {
                OvenFunction subMenuFunction = new OvenFunction();
                if (step.getMetadata() != null) {
                    // Steps without metadata get no title or description, only their value.
                    subMenuFunction.setTitle(EcpUtils.getConfigProfileLocaleString(context, mSerailNo, step.getMetadata().getLocalizationKey()));
                    subMenuFunction.setDescription(EcpUtils.getConfigProfileLocaleString(context, mSerailNo, step.getMetadata().getDescriptionKey()));
                }

                subMenuFunction.setValue(step.getValue());
                subMenuList.add(subMenuFunction);
            }

            OvenFunction parent = new OvenFunction();
            parent.setTitle(type);
            parent.setViewType(Constants.OVEN_FUNCTION_VIEW_TYPE_HEADER);
            menuList.add(parent);
            menuList.addAll(Objects.requireNonNull(subMenuList));
        }

        return menuList;
    }

    /**
     * Stores RemoteControl with its keys but no permission flags. No event is posted.
     */
    private static void updateRemoteControl(EcpBaseComponent ecpBaseComponent) {
        if (ecpBaseComponent.getValue() != null && ecpBaseComponent.getValue().getValue() != null) {
            try {
                EcpApplianceComponent ecpApplianceComponent = new EcpApplianceComponent();
                ecpApplianceComponent.setName(ecpBaseComponent.getName());
                ecpApplianceComponent.setModulePath(ecpBaseComponent.getModulePath());
                ecpApplianceComponent.setHacl(ecpBaseComponent.getHacl() != null ? ecpBaseComponent.getHacl() : "");
                ecpApplianceComponent.setNameSpace(ecpBaseComponent.getNamespace());
                ecpApplianceComponent.setLocalizationKey(ecpBaseComponent.getLocalizationKey());
                ecpApplianceComponent.setDescriptionKey(ecpBaseComponent.getDescriptionKey());
                ecpApplianceComponent.setValue(ecpBaseComponent.getValue().getValue());
                String keyId = ecpBaseComponent.getApplianceNumber().getSerialNo() + ecpBaseComponent.getModulePath();
                if (fabricList.size() > 0 && fabricList.containsKey(keyId)) {
                    FabricApplianceConfig fabric = fabricList.get(keyId);
                    fabric.setRemoteControl(ecpApplianceComponent);
                    fabricList.replace(keyId, fabric);
                } else {
                    FabricApplianceConfig fabric = new FabricApplianceConfig();
                    fabric.setRemoteControl(ecpApplianceComponent);
                    fabricList.put(keyId, fabric);
                }

                Log.d("stateChange--- ", "UpdatedRemoteControl- " + ecpApplianceComponent.getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Routes the five tank reserve and cycles-left subcomponents of FCMiscellaneousState to their
     * updaters. A failed JSON parse is printed, and the subcomponent is still routed with a null
     * JSONObject.
     */
    private static void fetchFCMiscellaneousState(EcpBaseComponent ecpBaseComponent) {
        if (ecpBaseComponent != null) {
            try {
                List<EcpBaseComponent> subComponentList = ecpBaseComponent.getSubcomponents();
                for (EcpBaseComponent subcomponent : subComponentList) {
                    JSONObject jsonObj = null;
                    try {
                        String jsonString = JSONUtil.toJson(subcomponent) + "}";
                        jsonObj = new JSONObject(jsonString);
                    } catch (JSONException je) {
                        je.printStackTrace();
                    }
                    if (subcomponent.getName().equals("TankA_reserve")) {
                        updateTankAReserve(subcomponent, jsonObj);
                    } else if (subcomponent.getName().equals("TankB_reserve")) {
                        updateTankBReserve(subcomponent, jsonObj);
                    } else if (subcomponent.getName().equals("AD_TankA_ReserveCyclesLeft")) {
                        updateADTankAReserveCyclesLeft(subcomponent, jsonObj);
                    } else if (subcomponent.getName().equals("AD_TankBDet_ReserveCyclesLeft")) {
                        updateADTankBDetReserveCyclesLeft(subcomponent, jsonObj);
                    } else if (subcomponent.getName().equals("AD_TankBSoft_ReserveCyclesLeft")) {
                        updateADTankBSoftReserveCyclesLeft(subcomponent, jsonObj);
                    }
                }
            } catch (EcpComponentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Marks the entry as having auto dose, creating the entry if needed, then routes the tank
     * configuration and standard-dose subcomponents. The flag is set before getSubcomponents runs,
     * so the set happens even when that call throws.
     */
    private static void fetchAutoDose(EcpBaseComponent ecpBaseComponent) {
        if (ecpBaseComponent != null) {
            try {
                String keyId = ecpBaseComponent.getApplianceNumber().getSerialNo() + ecpBaseComponent.getModulePath();
                if (fabricList.size() > 0 && fabricList.containsKey(keyId)) {
                    FabricApplianceConfig fabric = fabricList.get(keyId);
                    fabric.setHasAutoDose(true);
                    fabricList.replace(keyId, fabric);
                } else {
                    FabricApplianceConfig fabric = new FabricApplianceConfig();
                    fabric.setHasAutoDose(true);
                    fabricList.put(keyId, fabric);
                }

                List<EcpBaseComponent> subComponentList = ecpBaseComponent.getSubcomponents();
                for (EcpBaseComponent subcomponent : subComponentList) {
                    JSONObject jsonObj = null;
                    try {
                        String jsonString = JSONUtil.toJson(subcomponent) + "}";
                        jsonObj = new JSONObject(jsonString);
                    } catch (JSONException je) {
                        je.printStackTrace();
                    }
                    if (subcomponent.getName().equals("AD_TankA_configuration")) {
                        updateTankAConfig(subcomponent, jsonObj);
                    } else if (subcomponent.getName().equals("AD_TankB_configuration")) {
                        updateTankBConfig(subcomponent, jsonObj);
                    } else if (subcomponent.getName().equals("AD_TankA_DetergentStandardDose")) {
                        updateTankADetergentStandardDose(subcomponent);
                    } else if (subcomponent.getName().equals("AD_TankB_SoftenerStandardDose")) {
                        updateTankBSoftenerStandardDose(subcomponent);
                    } else if (subcomponent.getName().equals("AD_TankB_DetergentStandardDose")) {
                        updateTankBDetergentStandardDose(subcomponent);
                    }
                }
            } catch (EcpComponentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores tank A's configuration. It posts AutoDoseStateChangeUpdatedEvent when isValueChange
     * reports a difference from the stored slot, and always when the entry is new. The change is
     * measured before the setter runs, so the comparison sees the previous slot.
     */
    private static void updateTankAConfig(EcpBaseComponent ecpBaseComponent, JSONObject jsonObj) {
        if (ecpBaseComponent != null && ecpBaseComponent.getValue() != null) {
            if (ecpBaseComponent.getValue().getValue() != null) {
                try {
                    EcpApplianceComponent ecpApplianceComponent = new EcpApplianceComponent();
                    ecpApplianceComponent.setName(ecpBaseComponent.getName());
                    ecpApplianceComponent.setNameSpace(ecpBaseComponent.getNamespace());
                    ecpApplianceComponent.setModulePath(ecpBaseComponent.getModulePath());
                    ecpApplianceComponent.setHacl(ecpBaseComponent.getHacl() != null ? ecpBaseComponent.getHacl() : "");

                    String localizationKey = null;
                    // has() is also true for an explicit JSON null value. getJSONObject then
                    // throws JSONException, and the slot keeps its previous state.
                    if (jsonObj.has("value")) {
                        JSONObject jsonObject = jsonObj.getJSONObject("value");
                        if (jsonObject.has("localizationKey")) {
                            localizationKey = jsonObj.getJSONObject("value").getString("localizationKey");
                        }
                    }
                    ecpApplianceComponent.setLocalizationKey(localizationKey);
                    ecpApplianceComponent.setValue(ecpBaseComponent.getValue().getValue());
                    String keyId = ecpBaseComponent.getApplianceNumber().getSerialNo() + ecpBaseComponent.getModulePath();
                    if (fabricList.size() > 0 && fabricList.containsKey(keyId)) {
                        FabricApplianceConfig fabric = fabricList.get(keyId);
                        boolean isUpdated = isValueChange(fabric.getTankAConfiguration(), ecpApplianceComponent);

                        fabric.setTankAConfiguration(ecpApplianceComponent);
                        fabricList.replace(keyId, fabric);
                        if (isUpdated) {
                            EventBus.getDefault().post(new AutoDoseStateChangeUpdatedEvent(ecpBaseComponent.getApplianceNumber().getSerialNo()));
                        }
                    } else {
                        FabricApplianceConfig fabric = new FabricApplianceConfig();
                        fabric.setTankAConfiguration(ecpApplianceComponent);
                        fabricList.put(keyId, fabric);
                        // post event
                        EventBus.getDefault().post(new AutoDoseStateChangeUpdatedEvent(ecpBaseComponent.getApplianceNumber().getSerialNo()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Tank B counterpart of updateTankAConfig, with the same change test and event rule.
     */
    private static void updateTankBConfig(EcpBaseComponent ecpBaseComponent, JSONObject jsonObj) {
        if (ecpBaseComponent != null && ecpBaseComponent.getValue() != null) {
            if (ecpBaseComponent.getValue().getValue() != null) {
                try {
                    EcpApplianceComponent ecpApplianceComponent = new EcpApplianceComponent();
                    ecpApplianceComponent.setName(ecpBaseComponent.getName());
                    ecpApplianceComponent.setNameSpace(ecpBaseComponent.getNamespace());
                    ecpApplianceComponent.setModulePath(ecpBaseComponent.getModulePath());
                    ecpApplianceComponent.setHacl(ecpBaseComponent.getHacl() != null ? ecpBaseComponent.getHacl() : "");

                    String localizationKey = null;
                    if (jsonObj.has("value")) {
                        JSONObject jsonObject = jsonObj.getJSONObject("value");
                        if (jsonObject.has("localizationKey")) {
                            localizationKey = jsonObj.getJSONObject("value").getString("localizationKey");
                        }
                    }
                    ecpApplianceComponent.setLocalizationKey(localizationKey);
                    ecpApplianceComponent.setValue(ecpBaseComponent.getValue().getValue());
                    String keyId = ecpBaseComponent.getApplianceNumber().getSerialNo() + ecpBaseComponent.getModulePath();
                    if (fabricList.size() > 0 && fabricList.containsKey(keyId)) {
                        FabricApplianceConfig fabric = fabricList.get(keyId);
                        boolean isUpdated = isValueChange(fabric.getTankBConfiguration(), ecpApplianceComponent);

                        fabric.setTankBConfiguration(ecpApplianceComponent);
                        fabricList.replace(keyId, fabric);
                        if (isUpdated) {
                            EventBus.getDefault().post(new AutoDoseStateChangeUpdatedEvent(ecpBaseComponent.getApplianceNumber().getSerialNo()));
                        }
                    } else {
                        FabricApplianceConfig fabric = new FabricApplianceConfig();
                        fabric.setTankBConfiguration(ecpApplianceComponent);
                        fabricList.put(keyId, fabric);
                        // post event
                        EventBus.getDefault().post(new AutoDoseStateChangeUpdatedEvent(ecpBaseComponent.getApplianceNumber().getSerialNo()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds a ranged slot from the component's min, max and increment, not the base variants the
     * dose updaters use, with no value and no hacl. Any parse or lookup failure lands in the
     * catch-all and leaves the slot untouched. No event is posted.
     */
    private static void updateTankADetergentStandardDose(EcpBaseComponent ecpBaseComponent) {
        try {
            EcpApplianceComponent ecpApplianceComponent = new EcpApplianceComponent();
            ecpApplianceComponent.setName(ecpBaseComponent.getName());
            ecpApplianceComponent.setModulePath(ecpBaseComponent.getModulePath());
            ecpApplianceComponent.setNameSpace(ecpBaseComponent.getNamespace());
            ecpApplianceComponent.setLocalizationKey(ecpBaseComponent.getLocalizationKey());
            ecpApplianceComponent.setDescriptionKey(ecpBaseComponent.getDescriptionKey());
            ecpApplianceComponent.setIncrement(Integer.parseInt(ecpBaseComponent.getIncrement()));
            ecpApplianceComponent.setMinValue(Integer.parseInt(ecpBaseComponent.getMinValue()));
            ecpApplianceComponent.setMaxValue(Integer.parseInt(ecpBaseComponent.getMaxValue()));
            ecpApplianceComponent.setAccess(checkAccessPermission(ecpBaseComponent));
            ecpApplianceComponent.setVisibility(checkVisibilityPermission(ecpBaseComponent));
            String keyId = ecpBaseComponent.getApplianceNumber().getSerialNo() + ecpBaseComponent.getModulePath();
            if (fabricList.size() > 0 && fabricList.containsKey(keyId)) {
                FabricApplianceConfig fabric = fabricList.get(keyId);
                fabric.setTankADetergentStandardDose(ecpApplianceComponent);
                fabricList.replace(keyId, fabric);
            } else {
                FabricApplianceConfig fabric = new FabricApplianceConfig();
                fabric.setTankADetergentStandardDose(ecpApplianceComponent);
                fabricList.put(keyId, fabric);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tank B softener standard dose, built the same way as tank A's detergent standard dose.
     */
    private static void updateTankBSoftenerStandardDose(EcpBaseComponent ecpBaseComponent) {
        try {
            EcpApplianceComponent ecpApplianceComponent = new EcpApplianceComponent();
            ecpApplianceComponent.setName(ecpBaseComponent.getName());
            ecpApplianceComponent.setModulePath(ecpBaseComponent.getModulePath());
            ecpApplianceComponent.setNameSpace(ecpBaseComponent.getNamespace());
            ecpApplianceComponent.setLocalizationKey(ecpBaseComponent.getLocalizationKey());
            ecpApplianceComponent.setDescriptionKey(ecpBaseComponent.getDescriptionKey());
            ecpApplianceComponent.setIncrement(Integer.parseInt(ecpBaseComponent.getIncrement()));
            ecpApplianceComponent.setMinValue(Integer.parseInt(ecpBaseComponent.getMinValue()));
            ecpApplianceComponent.setMaxValue(Integer.parseInt(ecpBaseComponent.getMaxValue()));
            ecpApplianceComponent.setAccess(checkAccessPermission(ecpBaseComponent));
            ecpApplianceComponent.setVisibility(checkVisibilityPermission(ecpBaseComponent));
            String keyId = ecpBaseComponent.getApplianceNumber().getSerialNo() + ecpBaseComponent.getModulePath();
            if (fabricList.size() > 0 && fabricList.containsKey(keyId)) {
                FabricApplianceConfig fabric = fabricList.get(keyId);
                fabric.setTankBSoftenerStandardDose(ecpApplianceComponent);
                fabricList.replace(keyId, fabric);
            } else {
                FabricApplianceConfig fabric = new FabricApplianceConfig();
                fabric.setTankBSoftenerStandardDose(ecpApplianceComponent);
                fabricList.put(keyId, fabric);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tank B detergent standard dose, built the same way and stored in its own slot, apart from
     * the softener dose.
     */
    private static void updateTankBDetergentStandardDose(EcpBaseComponent ecpBaseComponent) {
        try {
            EcpApplianceComponent ecpApplianceComponent = new EcpApplianceComponent();
            ecpApplianceComponent.setName(ecpBaseComponent.getName());
            ecpApplianceComponent.setModulePath(ecpBaseComponent.getModulePath());
            ecpApplianceComponent.setNameSpace(ecpBaseComponent.getNamespace());
            ecpApplianceComponent.setLocalizationKey(ecpBaseComponent.getLocalizationKey());
            ecpApplianceComponent.setDescriptionKey(ecpBaseComponent.getDescriptionKey());
            ecpApplianceComponent.setIncrement(Integer.parseInt(ecpBaseComponent.getIncrement()));
            ecpApplianceComponent.setMinValue(Integer.parseInt(ecpBaseComponent.getMinValue()));
            ecpApplianceComponent.setMaxValue(Integer.parseInt(ecpBaseComponent.getMaxValue()));
            ecpApplianceComponent.setAccess(checkAccessPermission(ecpBaseComponent));
            ecpApplianceComponent.setVisibility(checkVisibilityPermission(ecpBaseComponent));
            String keyId = ecpBaseComponent.getApplianceNumber().getSerialNo() + ecpBaseComponent.getModulePath();
            if (fabricList.size() > 0 && fabricList.containsKey(keyId)) {
                FabricApplianceConfig fabric = fabricList.get(keyId);
                fabric.setTankBDetergentStandardDose(ecpApplianceComponent);
                fabricList.replace(keyId, fabric);
            } else {
                FabricApplianceConfig fabric = new FabricApplianceConfig();
                fabric.setTankBDetergentStandardDose(ecpApplianceComponent);
                fabricList.put(keyId, fabric);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores tank A's selection and posts AutoDoseStateChangeUpdatedEvent on a value change or
     * when the entry is new. JSON handling is the same as in updateTankAConfig.
     */
    private static void updateTankASelection(EcpBaseComponent ecpBaseComponent, JSONObject jsonObj) {
        if (ecpBaseComponent != null && ecpBaseComponent.getValue() != null) {
            if (ecpBaseComponent.getValue().getValue() != null) {
                try {
                    EcpApplianceComponent ecpApplianceComponent = new EcpApplianceComponent();
                    ecpApplianceComponent.setName(ecpBaseComponent.getName());
                    ecpApplianceComponent.setNameSpace(ecpBaseComponent.getNamespace());
                    ecpApplianceComponent.setModulePath(ecpBaseComponent.getModulePath());
                    ecpApplianceComponent.setHacl(ecpBaseComponent.getHacl() != null ? ecpBaseComponent.getHacl() : "");

                    String localizationKey = null;
                    if (jsonObj.has("value")) {
                        JSONObject jsonObject = jsonObj.getJSONObject("value");
                        if (jsonObject.has("localizationKey")) {
                            localizationKey = jsonObj.getJSONObject("value").getString("localizationKey");
                        }
                    }
                    ecpApplianceComponent.setLocalizationKey(localizationKey);
                    ecpApplianceComponent.setValue(ecpBaseComponent.getValue().getValue());
                    String keyId = ecpBaseComponent.getApplianceNumber().getSerialNo() + ecpBaseComponent.getModulePath();
                    if (fabricList.size() > 0 && fabricList.containsKey(keyId)) {
                        FabricApplianceConfig fabric = fabricList.get(keyId);
                        // Compared before the setter replaces the slot, so isValueChange sees the
                        // previous selection.
                        boolean isUpdated = isValueChange(fabric.getTankASelection(), ecpApplianceComponent);

                        fabric.setTankASelection(ecpApplianceComponent);
                        fabricList.replace(keyId, fabric);
                        if (isUpdated) {
                            EventBus.getDefault().post(new AutoDoseStateChangeUpdatedEvent(ecpBaseComponent.getApplianceNumber().getSerialNo()));
                        }
                    } else {
                        FabricApplianceConfig fabric = new FabricApplianceConfig();
                        fabric.setTankASelection(ecpApplianceComponent);
                        fabricList.put(keyId, fabric);
                        // post event
                        EventBus.getDefault().post(new AutoDoseStateChangeUpdatedEvent(ecpBaseComponent.getApplianceNumber().getSerialNo()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Tank B counterpart of updateTankASelection, with the same change test and event rule.
     */
    private static void updateTankBSelection(EcpBaseComponent ecpBaseComponent, JSONObject jsonObj) {
        if (ecpBaseComponent != null && ecpBaseComponent.getValue() != null) {
            if (ecpBaseComponent.getValue().getValue() != null) {
                try {
                    EcpApplianceComponent ecpApplianceComponent = new EcpApplianceComponent();
                    ecpApplianceComponent.setName(ecpBaseComponent.getName());
                    ecpApplianceComponent.setNameSpace(ecpBaseComponent.getNamespace());
                    ecpApplianceComponent.setModulePath(ecpBaseComponent.getModulePath());
                    ecpApplianceComponent.setHacl(ecpBaseComponent.getHacl() != null ? ecpBaseComponent.getHacl() : "");

                    String localizationKey = null;
                    if (jsonObj.has("value")) {
                        JSONObject jsonObject = jsonObj.getJSONObject("value");
                        if (jsonObject.has("localizationKey")) {
                            localizationKey = jsonObj.getJSONObject("value").getString("localizationKey");
                        }
                    }

                    ecpApplianceComponent.setLocalizationKey(localizationKey);
                    ecpApplianceComponent.setValue(ecpBaseComponent.getValue().getValue());
                    String keyId = ecpBaseComponent.getApplianceNumber().getSerialNo() + ecpBaseComponent.getModulePath();
                    if (fabricList.size() > 0 && fabricList.containsKey(keyId)) {
                        FabricApplianceConfig fabric = fabricList.get(keyId);
                        boolean isUpdated = isValueChange(fabric.getTankBSelection(), ecpApplianceComponent);

                        fabric.setTankBSelection(ecpApplianceComponent);
                        fabricList.replace(keyId, fabric);
                        if (isUpdated) {
                            // post event
                            EventBus.getDefault().post(new AutoDoseStateChangeUpdatedEvent(ecpBaseComponent.getApplianceNumber().getSerialNo()));
                        }
                    } else {
                        FabricApplianceConfig fabric = new FabricApplianceConfig();
                        fabric.setTankBSelection(ecpApplianceComponent);
                        fabricList.put(keyId, fabric);
                        // post event
                        EventBus.getDefault().post(new AutoDoseStateChangeUpdatedEvent(ecpBaseComponent.getApplianceNumber().getSerialNo()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

	/**
	 * Stores the detergent fine-tune level and copies the description key of the base step whose
	 * value equals the current value. Example: base steps "1","2","3" with value "2" take the
	 * description key of step "2"; with no match or no base steps, the key stays unset. An event
	 * is posted on a value change or a new entry.
	 */
	private static void updateFineTuneDetergentLevel(EcpBaseComponent component,JSONObject ecpSubcomponent){
		if(component!=null && component.getValue() != null){
			if(component.getValue().getValue() != null){
				String localizationKey = null;
				try {
					EcpApplianceComponent components = new EcpApplianceComponent();
					components.setName(component.getName());
					components.setNameSpace(component.getNamespace());
					components.setModulePath(component.getModulePath());
					components.setHacl(component.getHacl()!=null?component.getHacl():"");
					if(ecpSubcomponent.has("value")){
						JSONObject jsonObject = ecpSubcomponent.getJSONObject("value");
						if(jsonObject.has("localizationKey")){
							localizationKey = jsonObject.getString("localizationKey");
						}
					}
					components.setLocalizationKey(localizationKey);
					components.setValue(component.getValue().getValue());
					if(component.getBaseSteps() != null){
						for(EcpComponentStep step :component.getBaseSteps()){
							// Step values are compared by equals, so "02" does not match "2", and
							// the first match wins.
							if(step.getValue().equals(component.getValue().getValue())){
								components.setDescriptionKey(step.getDescriptionKey());
								break;
							}
						}
					}
					String key = component.getApplianceNumber().getSerialNo()+component.getModulePath();
					if(fabricList.size()>0 && fabricList.containsKey(key)){
						FabricApplianceConfig applianceconfig = fabricList.get(key);
						// Measured before the slot is replaced, so the comparison sees the
						// previous level.
						boolean isValueChange = isValueChange(applianceconfig.getFineTuneDetergentLevel(),components);
						applianceconfig.setFineTuneDetergentLevel(components);
						fabricList.replace(key,applianceconfig);
						if(isValueChange){
							EventBus.getDefault().post(new AutoDoseStateChangeUpdatedEvent(component.getApplianceNumber().getSerialNo()));
						}
					}else{
						FabricApplianceConfig applianceconfig = new FabricApplianceConfig();
						applianceconfig.setFineTuneDetergentLevel(components);
						fabricList.put(key,applianceconfig);
						EventBus.getDefault().post(new AutoDoseStateChangeUpdatedEvent(component.getApplianceNumber().getSerialNo()));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Softener fine-tune counterpart of updateFineTuneDetergentLevel, with the same step lookup
	 * and event rule.
	 */
	private static void updateFineTuneSoftenerLevel(EcpBaseComponent component,JSONObject ecpSubcomponent){
		if(component!=null && component.getValue() != null){
			if(component.getValue().getValue() != null){
				String localizationKey = null;
				try {
					EcpApplianceComponent components = new EcpApplianceComponent();
					components.setName(component.getName());
					components.setNameSpace(component.getNamespace());
					components.setModulePath(component.getModulePath());
					components.setHacl(component.getHacl()!=null?component.getHacl():"");
					if(ecpSubcomponent.has("value")){
						JSONObject jsonObject = ecpSubcomponent.getJSONObject("value");
						if(jsonObject.has("localizationKey")){
							localizationKey = jsonObject.getString("localizationKey");
						}
					}
					components.setLocalizationKey(localizationKey);
					components.setValue(component.getValue().getValue());
					if(component.getBaseSteps() != null){
						for(EcpComponentStep step :component.getBaseSteps()){
							if(step.getValue().equals(component.getValue().getValue())){
								components.setDescriptionKey(step.getDescriptionKey());
								break;
							}
						}
					}
					String key = component.getApplianceNumber().getSerialNo()+component.getModulePath();
					if(fabricList.size()>0 && fabricList.containsKey(key)){
						FabricApplianceConfig applianceconfig = fabricList.get(key);
						boolean isValueChange = isValueChange(applianceconfig.getFineTuneSoftenerLevel(),components);
						applianceconfig.setFineTuneSoftenerLevel(components);
						fabricList.replace(key,applianceconfig);
						if(isValueChange){
							EventBus.getDefault().post(new AutoDoseStateChangeUpdatedEvent(component.getApplianceNumber().getSerialNo()));
						}
					}else{
						FabricApplianceConfig applianceconfig = new FabricApplianceConfig();
						applianceconfig.setFineTuneSoftenerLevel(components);
						fabricList.put(key,applianceconfig);
						EventBus.getDefault().post(new AutoDoseStateChangeUpdatedEvent(component.getApplianceNumber().getSerialNo()));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Stores tank A's reserve with the value's localization key and posts the auto-dose event on a
	 * value change or a new entry.
	 */
	private static void updateTankAReserve(EcpBaseComponent component,JSONObject ecpSubcomponent){
		if(component!=null && component.getValue() != null){
			if(component.getValue().getValue() != null){
				String localizationKey = null;
				try {
					EcpApplianceComponent components = new EcpApplianceComponent();
					components.setName(component.getName());
					components.setNameSpace(component.getNamespace());
					components.setModulePath(component.getModulePath());
					components.setHacl(component.getHacl()!=null?component.getHacl():"");
					if(ecpSubcomponent.has("value")){
						JSONObject jsonObject = ecpSubcomponent.getJSONObject("value");
						if(jsonObject.has("localizationKey")){
							localizationKey = jsonObject.getString("localizationKey");
						}
					}
					components.setLocalizationKey(localizationKey);
					components.setValue(component.getValue().getValue());
					String key = component.getApplianceNumber().getSerialNo()+component.getModulePath();
					if(fabricList.size()>0 && fabricList.containsKey(key)){
						FabricApplianceConfig applianceconfig = fabricList.get(key);
						boolean isValueChange = isValueChange(applianceconfig.getTankAReserve(),components);
						applianceconfig.setTankAReserve(components);
						fabricList.replace(key,applianceconfig);
						if(isValueChange){
							EventBus.getDefault().post(new AutoDoseStateChangeUpdatedEvent(component.getApplianceNumber().getSerialNo()));
						}
					}else{
						FabricApplianceConfig applianceconfig = new FabricApplianceConfig();
						applianceconfig.setTankAReserve(components);
						fabricList.put(key,applianceconfig);
						EventBus.getDefault().post(new AutoDoseStateChangeUpdatedEvent(component.getApplianceNumber().getSerialNo()));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Tank B counterpart of updateTankAReserve, with the same event rule.
	 */
	private static void updateTankBReserve(EcpBaseComponent component,JSONObject ecpSubcomponent){
		if(component!=null && component.getValue() != null){
			if(component.getValue().getValue() != null){
				String localizationKey = null;
				try {
					EcpApplianceComponent components = new EcpApplianceComponent();
					components.setName(component.getName());
					components.setNameSpace(component.getNamespace());
					components.setModulePath(component.getModulePath());
					components.setHacl(component.getHacl()!=null?component.getHacl():"");
					if(ecpSubcomponent.has("value")){
						JSONObject jsonObject = ecpSubcomponent.getJSONObject("value");
						if(jsonObject.has("localizationKey")){
							localizationKey = jsonObject.getString("localizationKey");
						}
					}
					components.setLocalizationKey(localizationKey);
					components.setValue(component.getValue().getValue());
					String key = component.getApplianceNumber().getSerialNo()+component.getModulePath();
					if(fabricList.size()>0 && fabricList.containsKey(key)){
						FabricApplianceConfig applianceconfig = fabricList.get(key);
						boolean isValueChange = isValueChange(applianceconfig.getTankBReserve(),components);
						applianceconfig.setTankBReserve(components);
						fabricList.replace(key,applianceconfig);
						if(isValueChange){
							EventBus.getDefault().post(new AutoDoseStateChangeUpdatedEvent(component.getApplianceNumber().getSerialNo()));
						}
					}else{
						FabricApplianceConfig applianceconfig = new FabricApplianceConfig();
						applianceconfig.setTankBReserve(components);
						fabricList.put(key,applianceconfig);
						EventBus.getDefault().post(new AutoDoseStateChangeUpdatedEvent(component.getApplianceNumber().getSerialNo()));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Stores the cycles left for tank A's reserve and posts the auto-dose event on a value change
	 * or a new entry. Example: stored "12" and new "11" post; a new "12" does not.
	 */
	private static void updateADTankAReserveCyclesLeft(EcpBaseComponent component,JSONObject ecpSubcomponent){
		if(component!=null && component.getValue() != null){
			if(component.getValue().getValue() != null){
				String localizationKey = null;
				try {
					EcpApplianceComponent components = new EcpApplianceComponent();
					components.setName(component.getName());
					components.setNameSpace(component.getNamespace());
					components.setModulePath(component.getModulePath());
					components.setHacl(component.getHacl()!=null?component.getHacl():"");
					if(ecpSubcomponent.has("value")){
						JSONObject jsonObject = ecpSubcomponent.getJSONObject("value");
						if(jsonObject.has("localizationKey")){
							localizationKey = jsonObject.getString("localizationKey");
						}
					}
					components.setLocalizationKey(localizationKey);
					components.setValue(component.getValue().getValue());
					String key = component.getApplianceNumber().getSerialNo()+component.getModulePath();
					if(fabricList.size()>0 && fabricList.containsKey(key)){
						FabricApplianceConfig applianceconfig = fabricList.get(key);
						boolean isValueChange = isValueChange(applianceconfig.getADTankAReserveCyclesLeft(),components);
						applianceconfig.setADTankAReserveCyclesLeft(components);
						fabricList.replace(key,applianceconfig);
						if(isValueChange){
							EventBus.getDefault().post(new AutoDoseStateChangeUpdatedEvent(component.getApplianceNumber().getSerialNo()));
						}
					}else{
						FabricApplianceConfig applianceconfig = new FabricApplianceConfig();
						applianceconfig.setADTankAReserveCyclesLeft(components);
						fabricList.put(key,applianceconfig);
						EventBus.getDefault().post(new AutoDoseStateChangeUpdatedEvent(component.getApplianceNumber().getSerialNo()));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Cycles left for tank B's detergent reserve, following the same change rule.
	 */
	private static void updateADTankBDetReserveCyclesLeft(EcpBaseComponent component,JSONObject ecpSubcomponent){
		if(component!=null && component.getValue() != null){
			if(component.getValue().getValue() != null){
				String localizationKey = null;
				try {
					EcpApplianceComponent components = new EcpApplianceComponent();
					components.setName(component.getName());
					components.setNameSpace(component.getNamespace());
					components.setModulePath(component.getModulePath());
					components.setHacl(component.getHacl()!=null?component.getHacl():"");
					if(ecpSubcomponent.has("value")){
						JSONObject jsonObject = ecpSubcomponent.getJSONObject("value");
						if(jsonObject.has("localizationKey")){
							localizationKey = jsonObject.getString("localizationKey");
						}
					}
					components.setLocalizationKey(localizationKey);
					components.setValue(component.getValue().getValue());
					String key = component.getApplianceNumber().getSerialNo()+component.getModulePath();
					if(fabricList.size()>0 && fabricList.containsKey(key)){
						FabricApplianceConfig applianceconfig = fabricList.get(key);
						boolean isValueChange = isValueChange(applianceconfig.getADTankBDetReserveCyclesLeft(),components);
						applianceconfig.setADTankBDetReserveCyclesLeft(components);
						fabricList.replace(key,applianceconfig);
						if(isValueChange){
							EventBus.getDefault().post(new AutoDoseStateChangeUpdatedEvent(component.getApplianceNumber().getSerialNo()));
						}
					}else{
						FabricApplianceConfig applianceconfig = new FabricApplianceConfig();
						applianceconfig.setADTankBDetReserveCyclesLeft(components);
						fabricList.put(key,applianceconfig);
						EventBus.getDefault().post(new AutoDoseStateChangeUpdatedEvent(component.getApplianceNumber().getSerialNo()));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Cycles left for tank B's softener reserve, following the same change rule.
	 */
	private static void updateADTankBSoftReserveCyclesLeft(EcpBaseComponent component,JSONObject ecpSubcomponent){
		if(component!=null && component.getValue() != null){
			if(component.getValue().getValue() != null){
				String localizationKey = null;
				try {
					EcpApplianceComponent components = new EcpApplianceComponent();
					components.setName(component.getName());
					components.setNameSpace(component.getNamespace());
					components.setModulePath(component.getModulePath());
					components.setHacl(component.getHacl()!=null?component.getHacl():"");
					if(ecpSubcomponent.has("value")){
						JSONObject jsonObject = ecpSubcomponent.getJSONObject("value");
						if(jsonObject.has("localizationKey")){
							localizationKey = jsonObject.getString("localizationKey");
						}
					}
					components.setLocalizationKey(localizationKey);
					components.setValue(component.getValue().getValue());
					String key = component.getApplianceNumber().getSerialNo()+component.getModulePath();
					if(fabricList.size()>0 && fabricList.containsKey(key)){
						FabricApplianceConfig applianceconfig = fabricList.get(key);
						boolean isValueChange = isValueChange(applianceconfig.getADTankBSoftReserveCyclesLeft(),components);
						applianceconfig.setADTankBSoftReserveCyclesLeft(components);
						fabricList.replace(key,applianceconfig);
						if(isValueChange){
							EventBus.getDefault().post(new AutoDoseStateChangeUpdatedEvent(component.getApplianceNumber().getSerialNo()));
						}
					}else{
						FabricApplianceConfig applianceconfig = new FabricApplianceConfig();
						applianceconfig.setADTankBSoftReserveCyclesLeft(components);
						fabricList.put(key,applianceconfig);
						EventBus.getDefault().post(new AutoDoseStateChangeUpdatedEvent(component.getApplianceNumber().getSerialNo()));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Reports a change when either side is missing or the two value strings differ. Example:
	 * stored "1" and new "1" give false, "1" and "2" give true, and nothing stored gives true.
	 * Only values are compared, so a changed localization key alone posts nothing.
	 */
	private static boolean isValueChange(EcpApplianceComponent components,EcpApplianceComponent settingsComp){
		if(components == null || settingsComp == null){
			return true;
		}else if(!components.getValue().equals(settingsComp.getValue())){
			return true;
		}else {
			return false;
		}
	}

	/**
	 * Scans a container, FCSaveAppFavorite or Miscellaneous, for DefaultSoftPlus and stores it.
	 * Other subcomponents are parsed to JSON and ignored, and a parse failure skips only that
	 * subcomponent.
	 */
	private static void fetchDefaultSoftPlus(EcpBaseComponent component){
		if(component != null) {
			try {
				for (EcpBaseComponent comp : component.getSubcomponents()) {
					try {
						JSONObject jsonObject = null;
						String componentJson = JSONUtil.toJson(comp);
						componentJson = componentJson+"}";
						jsonObject =new JSONObject(componentJson);
						if(comp.getName().equals("DefaultSoftPlus")){
							updateDefaultSoftPlus(comp,jsonObject);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} catch (EcpComponentException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Stores DefaultSoftPlus with keys and access flag but no visibility flag, then posts the
	 * settings event on every call.
	 */
	private static void updateDefaultSoftPlus(EcpBaseComponent component,JSONObject ecpSubcomponent){
		if(component!=null && component.getValue() != null){
			if(component.getValue().getValue() != null) {
				EcpApplianceComponent components = new EcpApplianceComponent();
				components.setName(component.getName());
				components.setNameSpace(component.getNamespace());
				components.setModulePath(component.getModulePath());
				components.setHacl(component.getHacl()!=null?component.getHacl():"");
				components.setLocalizationKey(component.getLocalizationKey());
				components.setDescriptionKey(component.getDescriptionKey());
				components.setValue(component.getValue().getValue());
				components.setAccess(checkAccessPermission(component));
				String key = component.getApplianceNumber().getSerialNo()+component.getModulePath();
				if(fabricList.size()>0 && fabricList.containsKey(key)){
					FabricApplianceConfig applianceconfig = fabricList.get(key);
					applianceconfig.setDefaultSoftPlus(components);
					fabricList.replace(key,applianceconfig);
				}else{
					FabricApplianceConfig applianceconfig = new FabricApplianceConfig();
					applianceconfig.setDefaultSoftPlus(components);
					fabricList.put(key,applianceconfig);
				}
				EventBus.getDefault().post(new ApplianceSettingsStateChangeEvent(true));
			}
		}
	}

	/**
	 * Stores ApplianceTotalWorkingTime as a plain value and skips values that TextUtils.isEmpty
	 * reports as empty. No permissions, keys or events are involved.
	 */
	private static void fetchApplianceTotalWorkingTime(EcpBaseComponent component){
		if (component.getValue() != null && !TextUtils.isEmpty(component.getValue().getValue()) && component.getValue().getValue() != null) {
			try {
				EcpApplianceComponent components = new EcpApplianceComponent();
				components.setName(component.getName());
				components.setModulePath(component.getModulePath());
				components.setHacl(component.getHacl()!=null?component.getHacl():"");
				components.setNameSpace(component.getNamespace());
				components.setValue(component.getValue().getValue());
				String key = component.getApplianceNumber().getSerialNo()+component.getModulePath();
				if(fabricList.size()>0 && fabricList.containsKey(key)){
					FabricApplianceConfig applianceconfig = fabricList.get(key);
					applianceconfig.setApplianceTotalWorkingTime(components);
					fabricList.replace(key,applianceconfig);
				}else{
					FabricApplianceConfig applianceconfig = new FabricApplianceConfig();
					applianceconfig.setApplianceTotalWorkingTime(components);
					fabricList.put(key,applianceconfig);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
