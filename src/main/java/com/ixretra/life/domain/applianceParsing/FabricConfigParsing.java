package com.ixretra.life.domain.applianceParsing;
import android.util.Log;

import com.ixretra.ecp.client.sdk.exception.EcpComponentException;
import com.ixretra.ecp.client.sdk.model.profile.EcpBaseComponent;
import com.ixretra.ecp.client.sdk.util.JSONUtil;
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

// Parses fabric appliance components and keeps the results per appliance and module path in fabricList.
public class FabricConfigParsing {

    /**
     * Keyed by serial number followed directly by module path, with no separator. For example,
     * serial "123" and path "/A/B" give the key "123/A/B". The map is static and shared by every
     * caller. Entries are created on the first update for a key and are never removed here.
     */
    public static Map<String, FabricApplianceConfig> fabricList = new HashMap<>();

    /**
     * Applies one batch of state-change components to fabricList and to other parsers, then posts
     * a single FabricStateChangeUpdatedEvent. The list must be non-empty, because after the loop
     * the event reads element 0 and an empty list throws IndexOutOfBoundsException. The event
     * carries only the first component's serial number, so a batch is expected to belong to one
     * appliance. sdiName is used only for TotalCycleCounter.
     */
    public static void updateFabricStateChanges(List<EcpBaseComponent> listOfStateChanges, String sdiName) {
        String attributeName;

        for (int i = 0; i < listOfStateChanges.size(); i++) {
            // Components under the NIU module path go to EcpUtils and skip the name switch, even
            // when their name matches a case below. equals is called on the path, so a null module
            // path throws.
            if (listOfStateChanges.get(i).getModulePath().equals("/HaclV4/NIU")) {
                EcpUtils.parseNiuComponents(listOfStateChanges.get(i));
            } else {
                attributeName = listOfStateChanges.get(i).getName();
                // Switching on a String throws NullPointerException for a null name. Names without
                // a case are ignored and leave fabricList untouched.
                switch (attributeName) {
                    case "UserSelections":
                        // The JSON string here is built only for logging; fetchComponents receives
                        // the component itself.
                        String modulePathUserSelection = JSONUtil.toJson(listOfStateChanges.get(i)) + "}";
                        Log.d("stateChange--- ", "UserSelections--" + " " + modulePathUserSelection);
                        fetchComponents(listOfStateChanges.get(i));
                        break;
                    case "ProgramParameters":
                        modulePathUserSelection = JSONUtil.toJson(listOfStateChanges.get(i)) + "}";
                        Log.d("stateChange--- ", "ProgramParameters--" + " " + modulePathUserSelection);
                        updateProgramParameters(listOfStateChanges.get(i));
                        break;
                    case "FCSaveAppFavorite":
                        // This name feeds two parsers. The Miscellaneous case below reaches only
                        // fetchDefaultSoftPlus.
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
                        fetchDefaultSoftPlus(listOfStateChanges.get(i));
                        break;
                    case "StartTime":
                        // Cases that need a JSONObject parse the serialized component with a
                        // closing brace appended. A JSONException skips only this component, and
                        // the loop goes on with the next one.
                        try {
                            modulePathUserSelection = JSONUtil.toJson(listOfStateChanges.get(i)) + "}";
                            JSONObject jsonObj = new JSONObject(modulePathUserSelection);
                            updateStartTime(listOfStateChanges.get(i), jsonObj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "SkipPhase":
                        try {
                            modulePathUserSelection = JSONUtil.toJson(listOfStateChanges.get(i)) + "}";
                            JSONObject jsonObj = new JSONObject(modulePathUserSelection);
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
                            modulePathUserSelection = JSONUtil.toJson(listOfStateChanges.get(i)) + "}";
                            JSONObject jsonObj = new JSONObject(modulePathUserSelection);
                            updateApplianceState(listOfStateChanges.get(i), jsonObj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "MaxDetergent1Dose":
                        updateDetergentDose1(listOfStateChanges.get(i));
                        break;
                    case "MaxDetergent2Dose":
                        updateDetergentDose2(listOfStateChanges.get(i));
                        break;
                    case "CyclePhase":
                        try {
                            modulePathUserSelection = JSONUtil.toJson(listOfStateChanges.get(i)) + "}";
                            JSONObject jsonObj = new JSONObject(modulePathUserSelection);
                            updateCyclePhase(listOfStateChanges.get(i), jsonObj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "TotalCycleCounter":
                        // This is the only case that receives sdiName.
                        updateTotalCycleCounter(listOfStateChanges.get(i), sdiName);
                        break;
                    case "ExecuteCommand":
                        try {
                            modulePathUserSelection = JSONUtil.toJson(listOfStateChanges.get(i)) + "}";
                            JSONObject jsonObj = new JSONObject(modulePathUserSelection);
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
                        fetchApplianceTotalWorkingTime(listOfStateChanges.get(i));
                        break;
                    case "FCMiscellaneousState":
                        // Both parsers read the same component, and the eco level is handled
                        // before the miscellaneous state.
                        fetchEcoLevel(listOfStateChanges.get(i));
                        fetchFCMiscellaneousState(listOfStateChanges.get(i));
                        break;
                    case "AutoDosing":
                        fetchAutoDose(listOfStateChanges.get(i));
                        break;
                }
            }
        }

        //EventBus Notification on the State Change Event
        EventBus.getDefault().post(new FabricStateChangeUpdatedEvent(listOfStateChanges.get(0).getApplianceNumber().getSerialNo()));
    }

    /**
     * Stores the name, module path, hacl and namespace of the favourite component. setValue is
     * never called here, so the logged value is whatever a new EcpApplianceComponent holds. Any
     * exception, including one from a null appliance number, is caught and printed. An exception
     * thrown before the map write leaves fabricList unchanged.
     */
    private static void updateFCSaveAppFavourite(EcpBaseComponent EcpBaseComponent) {
        try {
            EcpApplianceComponent ecpApplianceComponent = new EcpApplianceComponent();
            ecpApplianceComponent.setName(EcpBaseComponent.getName());
            ecpApplianceComponent.setModulePath(EcpBaseComponent.getModulePath());
            // A null hacl is stored as an empty string.
            ecpApplianceComponent.setHacl(EcpBaseComponent.getHacl() != null ? EcpBaseComponent.getHacl() : "");
            ecpApplianceComponent.setNameSpace(EcpBaseComponent.getNamespace());
            final String serialNo = EcpBaseComponent.getApplianceNumber().getSerialNo();

            final String key = serialNo + EcpBaseComponent.getModulePath();
            // On an empty map containsKey is already false, so the size check does not change the
            // outcome. The existing config is mutated in place, and replace puts the same instance
            // back.
            if (fabricList.size() > 0 && fabricList.containsKey(key)) {
                FabricApplianceConfig fabricApplianceConfig = fabricList.get(key);
                fabricApplianceConfig.setSaveAppFavourite(ecpApplianceComponent);
                fabricList.replace(key, fabricApplianceConfig);
            } else {
                // The first update for a key creates a config holding only this field. The other
                // fields stay unset until their own updates arrive.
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
     * Dispatches each ProgramParameters subcomponent to its Min or Max setter and then recomputes
     * the dependent range. A null component is ignored, and subcomponents with unknown names are
     * skipped. An EcpComponentException stops the remaining subcomponents of this call, while the
     * ones already applied stay in fabricList.
     */
    private static void updateProgramParameters(EcpBaseComponent ecpBaseComponent) {
        if (ecpBaseComponent != null) {
            try {
                List<EcpBaseComponent> programParametersSubComponentsList = ecpBaseComponent.getSubcomponents();
                for (EcpBaseComponent subComponent : programParametersSubComponentsList) {
                    switch (subComponent.getName()) {
                        case "MinAnalogTemperature":
                            // The setter must run before the step-list update, because that update
                            // reads the stored Min and Max back from fabricList. Both Min and Max
                            // trigger the recompute, so it takes effect once the second of the
                            // pair is stored and runs again on every later change.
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
     * Stores the value only when the component, its value and the inner value are all non-null;
     * otherwise fabricList is left untouched. getDataFormat() is not checked, so a present value
     * must come with a data format or this throws. Bit size and data format type are kept so the
     * step-list update can compare against checkMaxUnitValue.
     */
    private static void updateMinAnalogTemperature(EcpBaseComponent subComponent) {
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
     * Same rules as updateMinAnalogTemperature, applied to the Max field.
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
     * Does nothing until a config exists for the key and holds Min, Max and the AnalogTemperature
     * component. A Min or Max that arrives before the main component is stored but not applied.
     * The stored Min and Max values are never null here, because the setters skip null values. The
     * overridden list is built on top of getEcpStepListUS, and that base list is not changed.
     * subComponent itself is not null-checked.
     */
    private static void updateAnalogTemperatureStepsListAfterPP(EcpBaseComponent subComponent) {
        final String serialNo = subComponent.getApplianceNumber().getSerialNo();
        final String key = serialNo + subComponent.getModulePath();
        if (fabricList.size() > 0 && fabricList.containsKey(key)) {
            FabricApplianceConfig fabricApplianceConfig = fabricList.get(key);
            if (fabricApplianceConfig.getMinAnalogTemperature() != null &&
                    fabricApplianceConfig.getMaxAnalogTemperature() != null &&
                    fabricApplianceConfig.getAnalogTemperature() != null) {
                // Override the step list only if neither Min nor Max holds the maximum value of its data format
                if (!(fabricApplianceConfig.getMinAnalogTemperature().getValue().equals(checkMaxUnitValue(
                        fabricApplianceConfig.getMinAnalogTemperature().getBitSize(), fabricApplianceConfig.getMinAnalogTemperature().getDataFormat()))) &&
                        !(fabricApplianceConfig.getMaxAnalogTemperature().getValue().equals(checkMaxUnitValue(
                                fabricApplianceConfig.getMaxAnalogTemperature().getBitSize(), fabricApplianceConfig.getMaxAnalogTemperature().getDataFormat())))) {
                    // Replaces any list overridden earlier, so the latest Min and Max pair wins.
                    fabricApplianceConfig.getAnalogTemperature().setEcpOverriddenStepList(createStepListForMinMaxComponents(
                            fabricApplianceConfig.getMinAnalogTemperature().getValue(), fabricApplianceConfig.getMaxAnalogTemperature().getValue(),
                            fabricApplianceConfig.getAnalogTemperature().getEcpStepListUS()));
                }
            }
            // Puts the same mutated instance back under an existing key and never adds a new key.
            fabricList.replace(key, fabricApplianceConfig);
        }
    }

    /**
     * Same rules as updateMinAnalogTemperature, applied to the Min spin speed field.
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
     * Same rules as updateMinAnalogTemperature, applied to the Max spin speed field.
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
     * Same gating as the temperature step list. It requires Min, Max and AnalogSpinSpeed, and
     * skips the override when either bound equals checkMaxUnitValue for its own bit size and data
     * format.
     */
    private static void updateAnalogSpinSpeedStepsListAfterPP(EcpBaseComponent subComponent) {
        final String serialNo = subComponent.getApplianceNumber().getSerialNo();
        final String key = serialNo + subComponent.getModulePath();
        if (fabricList.size() > 0 && fabricList.containsKey(key)) {
            FabricApplianceConfig fabricApplianceConfig = fabricList.get(key);
            if (fabricApplianceConfig.getMinAnalogSpinSpeed() != null &&
                    fabricApplianceConfig.getMaxAnalogSpinSpeed() != null &&
                    fabricApplianceConfig.getAnalogSpinSpeed() != null) {
                // Override the step list only if neither Min nor Max holds the maximum value of its data format
                if (!(fabricApplianceConfig.getMinAnalogSpinSpeed().getValue().equals(checkMaxUnitValue(
                        fabricApplianceConfig.getMinAnalogSpinSpeed().getBitSize(), fabricApplianceConfig.getMinAnalogSpinSpeed().getDataFormat()))) &&
                        !(fabricApplianceConfig.getMaxAnalogSpinSpeed().getValue().equals(checkMaxUnitValue(
                                fabricApplianceConfig.getMaxAnalogSpinSpeed().getBitSize(), fabricApplianceConfig.getMaxAnalogSpinSpeed().getDataFormat())))) {
                    fabricApplianceConfig.getAnalogSpinSpeed().setEcpOverriddenStepList(createStepListForMinMaxComponents(
                            fabricApplianceConfig.getMinAnalogSpinSpeed().getValue(), fabricApplianceConfig.getMaxAnalogSpinSpeed().getValue(),
                            fabricApplianceConfig.getAnalogSpinSpeed().getEcpStepListUS()));
                }
            }
            fabricList.replace(key, fabricApplianceConfig);
        }
    }

    /**
     * Same rules as updateMinAnalogTemperature, applied to the Min drying time field.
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
     * Same rules as updateMinAnalogTemperature, applied to the Max drying time field.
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
     * Unlike temperature and spin speed, drying time has no step list. Instead the bounds are
     * written into TimeDry's own min and max values. Each helper receives TimeDry's current value,
     * which earlier ProgramParameters updates may already have adjusted, so repeated updates build
     * on the previous result.
     */
    private static void updateDryingTimeStepsListAfterPP(EcpBaseComponent subComponent) {
        final String serialNo = subComponent.getApplianceNumber().getSerialNo();
        final String key = serialNo + subComponent.getModulePath();
        if (fabricList.size() > 0 && fabricList.containsKey(key)) {
            FabricApplianceConfig fabricApplianceConfig = fabricList.get(key);
            // TimeDry must already be stored; otherwise the received bounds are kept but not
            // applied.
            if (fabricApplianceConfig.getMinDryingTime() != null &&
                    fabricApplianceConfig.getMaxDryingTime() != null &&
                    fabricApplianceConfig.getTimeDry() != null) {
                // Update Min and Max value only if neither holds the maximum value of its data format
                if (!(fabricApplianceConfig.getMinDryingTime().getValue().equals(checkMaxUnitValue(
                        fabricApplianceConfig.getMinDryingTime().getBitSize(), fabricApplianceConfig.getMinDryingTime().getDataFormat()))) &&
                        !(fabricApplianceConfig.getMaxDryingTime().getValue().equals(checkMaxUnitValue(
                                fabricApplianceConfig.getMaxDryingTime().getBitSize(), fabricApplianceConfig.getMaxDryingTime().getDataFormat())))) {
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
     * Same rules as updateMinAnalogTemperature, applied to the Min dryness field.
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

}
