package com.ixretra.life.domain.applianceParsing;
import android.util.Log;

import com.ixretra.ecp.client.sdk.exception.EcpComponentException;
import com.ixretra.ecp.client.sdk.model.profile.EcpBaseComponent;
import com.ixretra.ecp.client.sdk.model.profile.EcpOverriddenStep;
import com.ixretra.ecp.client.sdk.util.JSONUtil;
import com.ixretra.life.domain.model.ConfigParsing.EcpApplianceComponent;
import com.ixretra.life.domain.model.ConfigParsing.Fabric.FabricApplianceConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class FabricConfigParsing {
    /**
     * One config per appliance module, keyed by serial number followed directly by module path.
     * The map is static and shared by every call, so entries persist between parses.
     */
    public static Map<String, FabricApplianceConfig> fabricList = new HashMap<>();

    private static void updateMaxDrynessValue(EcpBaseComponent component) {
        // A component with no value is ignored, leaving any previously stored max dryness
        // untouched.
        if (component == null || component.getValue() == null || component.getValue().getValue() == null) {
            return;
        }

        // Copies name, namespace, path, raw value, bit size and data type, since the later range
        // checks need the bit size and type beside the value.
        EcpApplianceComponent fabricModel = new EcpApplianceComponent();

        fabricModel.setName(component.getName());
        fabricModel.setNameSpace(component.getNamespace());
        fabricModel.setModulePath(component.getModulePath());
        fabricModel.setValue(component.getValue().getValue());
        fabricModel.setBitSize(component.getValue().getDataFormat().getBitSize());
        fabricModel.setDataFormat(component.getValue().getDataFormat().getType().toString());

        // Same key format as every other update method, so that min, max and target values for one
        // module meet in a single config.
        String id = component.getApplianceNumber().getSerialNo() + component.getModulePath();

        // Reuses an existing config so values already stored for this module are kept. Only the
        // max dryness field is overwritten.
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

    private static void updateDrynessValueStepsListAfterPP(EcpBaseComponent component) {
        String id = component.getApplianceNumber().getSerialNo() + component.getModulePath();
        // Does nothing when no min, max or dryness value has been stored for this module yet.
        if ((fabricList.size() > 0) && (fabricList.containsKey(id))) {
            FabricApplianceConfig config = fabricList.get(id);
            // The range is applied only once the minimum, the maximum and the dryness setting
            // itself are all present for the module.
            if (config.getMinDrynessValue() != null
                    && config.getMaxDrynessValue() != null
                    && config.getDrynessValue() != null) {
                if (!(config.getMinDrynessValue().getValue().equals(
                        checkMaxUnitValue(config.getMinDrynessValue().getBitSize(),
                                config.getMinDrynessValue().getDataFormat())))
                        && !(config.getMaxDrynessValue().getValue().equals(
                        checkMaxUnitValue(config.getMaxDrynessValue().getBitSize(),
                                config.getMaxDrynessValue().getDataFormat())))
                ) {
                    // Replaces the overridden steps with those of the US step list that fall
                    // within [min, max].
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

    private static void updateMinSteamValue(EcpBaseComponent component) {
        // A component with no value is ignored, leaving any stored min steam untouched.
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

    private static void updateSteamValueStepsListAfterPP(EcpBaseComponent component) {
        String id = component.getApplianceNumber().getSerialNo() + component.getModulePath();
        // Does nothing when nothing has been stored for this module yet.
        if ((fabricList.size() > 0) && (fabricList.containsKey(id))) {
            FabricApplianceConfig config = fabricList.get(id);
            // The range is applied only when min, max and the steam setting are all present.
            if (config.getMinSteamValue() != null
                    && config.getMaxSteamValue() != null
                    && config.getSteamValue() != null) {
                if (!(config.getMinSteamValue().getValue().equals(
                        checkMaxUnitValue(config.getMinSteamValue().getBitSize(),
                                config.getMinSteamValue().getDataFormat())))
                        && !(config.getMaxSteamValue().getValue().equals(
                        checkMaxUnitValue(config.getMaxSteamValue().getBitSize(),
                                config.getMaxSteamValue().getDataFormat())))
                ) {
                    // Overridden steps become those of the US step list within [min, max].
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

    private static void updateMinAntiCreaseValue(EcpBaseComponent component) {
        // A component with no value is ignored, leaving any stored min anti-crease untouched.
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

    private static void updateAntiCreaseValueStepsListAfterPP(EcpBaseComponent component) {
        String id = component.getApplianceNumber().getSerialNo() + component.getModulePath();
        if ((fabricList.size() > 0) && (fabricList.containsKey(id))) {
            FabricApplianceConfig config = fabricList.get(id);
            // The range is applied only when min, max and the anti-crease setting are all present.
            if (config.getMinAntiCreaseValue() != null
                    && config.getMaxAntiCreaseValue() != null
                    && config.getAntiCrease() != null) {
                if (!(config.getMinAntiCreaseValue().getValue().equals(
                        checkMaxUnitValue(config.getMinAntiCreaseValue().getBitSize(),
                                config.getMinAntiCreaseValue().getDataFormat())))
                        && !(config.getMaxAntiCreaseValue().getValue().equals(
                        checkMaxUnitValue(config.getMaxAntiCreaseValue().getBitSize(),
                                config.getMaxAntiCreaseValue().getDataFormat())))
                ) {
                    // Anti-crease takes its range as min and max bounds instead of a filtered step
                    // list. Both bounds end up equal to the parsed min and max values.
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

    private static void updateMinExtraRinseNumber(EcpBaseComponent component) {
        // A component with no value is ignored, leaving any stored min rinse count untouched.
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

    private static void updateExtraRinseNumberStepsListAfterPP(EcpBaseComponent component) {
        String id = component.getApplianceNumber().getSerialNo() + component.getModulePath();
        if ((fabricList.size() > 0) && (fabricList.containsKey(id))) {
            FabricApplianceConfig config = fabricList.get(id);
            // The range is applied only when min, max and the extra rinse setting are all present.
            if (config.getMinExtraRinseNumber() != null
                    && config.getMaxExtraRinseNumber() != null
                    && config.getExtraRinseNumber() != null) {
                if (!(config.getMinExtraRinseNumber().getValue().equals(
                        checkMaxUnitValue(config.getMinExtraRinseNumber().getBitSize(),
                                config.getMinExtraRinseNumber().getDataFormat())))
                        && !(config.getMaxExtraRinseNumber().getValue().equals(
                        checkMaxUnitValue(config.getMaxExtraRinseNumber().getBitSize(),
                                config.getMaxExtraRinseNumber().getDataFormat())))
                ) {
                    // Overridden steps become those of the US step list within [min, max].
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
        // Stays 0 when both arguments are null or the type is neither "uint16" nor "uint8".
        double maxValue = 0;
        if (bitSizeValue != null) {
            // All ones for the bit size: "4" gives 2^4 - 1 = 15 and "8" gives 255. A non-numeric
            // bit size throws NumberFormatException.
            maxValue = ((Math.pow(2, Double.parseDouble(bitSizeValue))) - 1);
        } else if (dataType != null) {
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

    private static List<EcpOverriddenStep> createStepListForMinMaxComponents(String minValue,
                                                                             String maxValue,
                                                                             List<EcpOverriddenStep> existingStepList) {
        // Returns a new list rather than editing the existing one, so the source step list is left
        // unchanged. An empty source list gives an empty result.
        List<EcpOverriddenStep> createdStepList = new ArrayList<>();
        for (EcpOverriddenStep step : existingStepList) {
            // Bounds are inclusive and both ends are parsed as int, so a step or bound that is not
            // an integer string throws NumberFormatException. For example, min "2", max "5" and
            // steps 1 to 6 keep 2, 3, 4 and 5 in their original order.
            if (Integer.parseInt(step.getValue()) >= Integer.parseInt(minValue)
                    && Integer.parseInt(step.getValue()) <= Integer.parseInt(maxValue)) {
                createdStepList.add(step);
            }
        }
        return createdStepList;
    }

    private static Integer updateBaseMinValueForMinMaxComponents(String minValue, Integer basicMinValue) {
        // The int and Integer comparison unboxes basicMinValue, so a null base throws
        // NullPointerException. For "3" and 1 it returns 3, and for "1" and 1 it returns the base
        // 1.
        return ((Integer.parseInt(minValue) != basicMinValue) ? Integer.parseInt(minValue) : basicMinValue);
    }

    private static Integer updateBaseMaxValueForMinMaxComponents(String maxValue, Integer basicMaxValue) {
        // Same rule as the minimum. For "9" and 12 it returns 9, and a null base throws on
        // unboxing.
        return ((Integer.parseInt(maxValue) != basicMaxValue) ? Integer.parseInt(maxValue) : basicMaxValue);
    }

    private static void fetchComponents(EcpBaseComponent component) {
        // A null parent is ignored, and nothing is stored.
        if (component != null) {
            try {
                // An EcpComponentException or JSONException from any handler ends the whole loop,
                // so later sub-components are not processed.
                for (EcpBaseComponent subComponent : component.getSubcomponents()) {
                    // Stays null when parsing fails, and the matching handler below is still
                    // called with a null JSON object.
                    JSONObject subComponentObj = null;
                    try {
                        // A closing brace is appended to the serialized sub-component before
                        // parsing. Any change to that suffix changes what reaches every handler
                        // below.
                        String jsonString = (JSONUtil.toJson(subComponent)) + "}";
                        subComponentObj = new JSONObject(jsonString);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Dispatch is by exact, case-sensitive name. Several settings accept both a
                    // plain name and an "EWX1493A_"-prefixed name and route both to the same
                    // handler. Names that match no branch are ignored.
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
                        updateTimeManager(subComponent, subComponentObj);
                    } else if (subComponent.getName().equals("AD_TankASel")) {                 //TankA Selections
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

    private static void fetchEcoLevel(EcpBaseComponent component) {
        // A null parent is ignored. Only sub-components named "EcoLevel" are acted on.
        if (component != null) {
            try {
                for (EcpBaseComponent subComponent : component.getSubcomponents()) {
                    try {
                        String jsonString = (JSONUtil.toJson(subComponent)) + "}";
                        // Here a parse failure skips the EcoLevel handler for that sub-component,
                        // unlike in fetchComponents, where the handler still runs with null.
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
}
