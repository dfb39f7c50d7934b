package com.ixretra.life.domain.applianceParsing;

import android.content.Context;
import android.util.Log;
import com.ixretra.ecp.client.sdk.model.profile.EcpBaseComponent;
import com.ixretra.ecp.client.sdk.model.profile.EcpOverriddenStep;
import com.ixretra.ecp.client.sdk.util.JSONUtil;
import com.ixretra.life.domain.model.ConfigParsing.EcpApplianceComponent;
import com.ixretra.life.domain.model.ConfigParsing.EcpApplianceComponentStep;
import com.ixretra.life.domain.model.ConfigParsing.EcpApplianceStepPermisson;
import com.ixretra.life.domain.model.ConfigParsing.Fabric.FabricApplianceConfig;
import com.ixretra.life.domain.model.ConfigParsing.Oven.OvenFunction;
import com.ixretra.life.domain.utils.ApplianceSettingsStateChangeEvent;
import com.ixretra.life.domain.utils.TotalCycleCounterStateChangeUpdatedEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the parsed fabric-care settings of each appliance module in one shared static map. Each
 * update method either fills one field of an existing entry or creates a new entry that holds only
 * that field.
 */
public class FabricConfigParsing {

    /**
     * Key is the serial number and the module path joined with no separator. For example, serial
     * "123" and path "/A" give "123/A". Every update for the same module must build the key the
     * same way or the settings split across entries.
     */
    public static Map<String, FabricApplianceConfig> fabricList = new HashMap<>();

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
                    // A null or non-numeric base min, max or increment throws
                    // NumberFormatException, which is caught below. Nothing is then stored for
                    // this key and no event is posted.
                    liquidDoseComponent.setMinValue(Integer.parseInt(subComponent.getBaseMinValue()));
                    liquidDoseComponent.setMaxValue(Integer.parseInt(subComponent.getBaseMaxValue()));
                    liquidDoseComponent.setIncrement(Integer.parseInt(subComponent.getBaseIncrement()));


                    String key = subComponent.getApplianceNumber().getSerialNo() + subComponent.getModulePath();
                    if (fabricList.size() > 0 && fabricList.containsKey(key)) {
                        FabricApplianceConfig config = fabricList.get(key);
                        // The flag is set in both branches, so hasDetergentDose is true whenever a
                        // dose-2 component has been stored.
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
                    // Only detergent dose, water hardness and water tank warning post
                    // ApplianceSettingsStateChangeEvent. The other updates change the map without
                    // notifying listeners.
                    EventBus.getDefault().post(new ApplianceSettingsStateChangeEvent(true));

                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    private static void updateWaterHardness(EcpBaseComponent subComponent) {

        if (subComponent.getValue() != null) {
            if (subComponent.getValue().getValue() != null)
                try {
                    String extraLocalizationKey = "";
                    Log.d("stateChange--- ", "WaterHardness component- " + JSONUtil.toJson(subComponent) + "}");
                    // This JSON object is used only to read the value's localization key. If
                    // parsing fails, the catch drops the whole update.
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
                    // Defaults to "" when the value has no localization key, whereas dryness and
                    // extra rinse leave it null.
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
                    // No settings event is posted for the water softener, so listeners see this
                    // change only on a later event.
                    Log.d("stateChange--- ", "UpdatedWaterSoftener- " + waterSoftenerComponent.getValue());

                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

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


                    // Unlike the other settings, no overridden step list is copied onto this
                    // component.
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

                    // The same list is kept as the raw steps and is also the fallback overridden
                    // list when no min/max narrowing applies.
                    List<EcpOverriddenStep> stepList = subComponent.getOverriddenSteps();
                    drynessValueComponent.setEcpStepListUS(stepList);
                    drynessValueComponent.setValue(subComponent.getValue().getValue());


                    if (subComponent.getValue() != null) {
                        // getJSONObject throws JSONException when "value" is missing or not an
                        // object. The catch then drops the whole update and nothing is stored.
                        JSONObject valObj = subComponentObj.getJSONObject("value");
                        // A key present as JSON null is treated like a missing key and leaves the
                        // value localization key null.
                        if (valObj.has("localizationKey") && valObj.get("localizationKey") != JSONObject.NULL) {
                            extraLocalizationKey = valObj.getString("localizationKey");
                        }
                    }
                    drynessValueComponent.setValueLocalizationKey(extraLocalizationKey);

                    String key = subComponent.getApplianceNumber().getSerialNo() + subComponent.getModulePath();
                    if (fabricList.size() > 0 && fabricList.containsKey(key)) {

                        FabricApplianceConfig config = fabricList.get(key);
                        if (config.getMinDrynessValue() != null && config.getMaxDrynessValue() != null) {
                            // The step list is narrowed only when min and max dryness were both
                            // stored earlier under this key and neither equals checkMaxUnitValue
                            // for its own bit size and data format. In every other case the
                            // component's full overridden step list is kept.
                            if (!config.getMinDrynessValue().getValue().equals(checkMaxUnitValue(config.getMinDrynessValue().getBitSize(), config.getMinDrynessValue().getDataFormat())) && !config.getMaxDrynessValue().getValue().equals(checkMaxUnitValue(config.getMaxDrynessValue().getBitSize(), config.getMaxDrynessValue().getDataFormat()))) {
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
                        // A first entry for this key gets its steps only through setEcpStepListUS.
                        // No overridden step list is set here and no min/max is consulted, so the
                        // order in which min, max and value arrive changes the result.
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
                    // The raw steps are kept separately from the overridden list, which may later
                    // be narrowed by min/max.
                    List<EcpOverriddenStep> stepList = subComponent.getOverriddenSteps();
                    extraRinseNumberComponent.setEcpStepListUS(stepList);
                    if (subComponent.getValue() != null) {
                        // As with dryness, a missing or non-object "value" throws here and the
                        // entire extra-rinse update is skipped.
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
                            // Same rule as for dryness. Narrowing needs both bounds already
                            // stored, with neither at checkMaxUnitValue for its bit size and data
                            // format; otherwise the full list is used.
                            if (!config.getMinExtraRinseNumber().getValue().equals(checkMaxUnitValue(config.getMinExtraRinseNumber().getBitSize(), config.getMinExtraRinseNumber().getDataFormat())) && !config.getMaxExtraRinseNumber().getValue().equals(checkMaxUnitValue(config.getMaxExtraRinseNumber().getBitSize(), config.getMaxExtraRinseNumber().getDataFormat()))) {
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
                        // A first entry keeps only the raw steps, with no overridden step list
                        // set.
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


     private static void updateNightCycle(EcpBaseComponent subComponent, JSONObject subComponentObj) {

         // This is the only update method that accepts a null subComponent without throwing.
         if (subComponent != null && subComponent.getValue() != null) {
            if (subComponent.getValue().getValue() != null)
                try {
                    String extraLocalizationKey = null;

                    // Only JSONException is caught in this method. Any other runtime exception,
                    // such as a null appliance number while building the key, reaches the caller,
                    // unlike in the other update methods.
                    EcpApplianceComponent nightCycleComponent = new EcpApplianceComponent();
                    nightCycleComponent.setName(subComponent.getName());
                    nightCycleComponent.setNameSpace(subComponent.getNamespace());
                    nightCycleComponent.setModulePath(subComponent.getModulePath());
                    nightCycleComponent.setHacl((subComponent.getHacl() != null) ? subComponent.getHacl() : "");
                    nightCycleComponent.setEcpOverriddenStepList(subComponent.getOverriddenSteps());


                    // "value" is read only when it is present and not JSON null, so a missing
                    // value leaves no localization key instead of throwing.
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
     * sdiName is passed through only to the cycle-counter event. It is not part of the map key.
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
                        // The counter is already stored in the map above. If the value is not
                        // numeric, the NumberFormatException here is caught below and only the
                        // event is lost. For example, 5 and 10 post an event, 0 is skipped before
                        // parsing, and 7 only logs.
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
        List<EcpApplianceComponentStep> filteredEcpStepList = new ArrayList<>();
        for (EcpApplianceComponentStep ecpStep : ecpStepList) {
            // Each permission is checked on its own, and every qualifying one adds the step again.
            // A step with several qualifying permissions therefore appears more than once.
            // Permissions with no relationships add nothing.
            for (EcpApplianceStepPermisson ecpStepPermission : ecpStep.getPermissions()) {
                if (ecpStepPermission.getRelationships() != null && ecpStepPermission.getRelationships().size() > 0) {
                    // Only the dry mode and wet mode relationships decide the outcome, and every
                    // other relationship is ignored. A null interface on any relationship throws
                    // here.
                    List<EcpApplianceStepPermisson> relationshipsForWetMode = ecpStepPermission.getRelationships().stream().filter(relationship -> relationship.getRelationInterface().equals("com.ixretra.ApcV1.FabricCare.WashingOption.Phase.DryMode") || relationship.getRelationInterface().equals("com.ixretra.ApcV1.FabricCare.WashingOption.Phase.WetMode")).collect(Collectors.toList());
                    if (relationshipsForWetMode.size() > 0) {
                        boolean isDryModeSetToAllowed = relationshipsForWetMode.stream().anyMatch(relationship -> relationship.getRelationInterface().equals("com.ixretra.ApcV1.FabricCare.WashingOption.Phase.DryMode") && relationship.getAbility().equals("set") && relationship.getValue().equals("1"));
                        boolean isDryModeAccessRead = relationshipsForWetMode.stream().anyMatch(relationship -> relationship.getRelationInterface().equals("com.ixretra.ApcV1.FabricCare.WashingOption.Phase.DryMode") && relationship.getAbility().equals("access") && relationship.getValue().equals("read"));
                        boolean isWetModeForVisible = relationshipsForWetMode.stream().anyMatch(relationship -> relationship.getRelationInterface().equals("com.ixretra.ApcV1.FabricCare.WashingOption.Phase.WetMode") && relationship.getAbility().equals("visibility") && relationship.getValue().equals("visible"));
                        // The step is dropped when dry mode is both settable to "1" and read-only.
                        // Otherwise it is kept only if wet mode is marked visible.
                        if (!(isDryModeSetToAllowed && isDryModeAccessRead)) {
                            if (isWetModeForVisible) {
                                // The grouping key is written on the caller's step object. If the
                                // same steps also pass through createDryProgramList, a step
                                // accepted by both keeps the label written last.
                                ecpStep.setGroupingKey("Wash program");
                                filteredEcpStepList.add(ecpStep);
                            }
                        }
                    } else {
                        // With no dry or wet mode relationship at all, the step is kept only when
                        // it carries metadata.
                        if (ecpStep.getMetadata() != null) {
                            ecpStep.setGroupingKey("Wash program");
                            filteredEcpStepList.add(ecpStep);
                        }
                    }
                }
            }
        }

        // The filtered steps are passed with the same "Wash program" label that was set on each of
        // them above.
        List<OvenFunction> washProgramList = fetchWDProgramList(filteredEcpStepList, "Wash program", mContext, sdiWD);

        return washProgramList;
    }


    //get program list
    public static List<OvenFunction> createDryProgramList(List<EcpApplianceComponentStep> ecpStepList, Context mContext, String sdiWD) {
        List<EcpApplianceComponentStep> filteredEcpStepList = new ArrayList<>();
        for (EcpApplianceComponentStep ecpStep : ecpStepList) {
            for (EcpApplianceStepPermisson ecpStepPermission : ecpStep.getPermissions()) {
                if (ecpStepPermission.getRelationships() != null && ecpStepPermission.getRelationships().size() > 0) {
                    // Same interface filter as the wash list. A step whose relationships name
                    // neither mode falls to the metadata check.
                    List<EcpApplianceStepPermisson> ecpApplianceStepPermissonRelationship = ecpStepPermission.getRelationships().stream().filter(relationship -> relationship.getRelationInterface().equals("com.ixretra.ApcV1.FabricCare.WashingOption.Phase.DryMode") || relationship.getRelationInterface().equals("com.ixretra.ApcV1.FabricCare.WashingOption.Phase.WetMode")).collect(Collectors.toList());
                    if (ecpApplianceStepPermissonRelationship.size() > 0) {
                        boolean isWetModeSetToAllowed = ecpApplianceStepPermissonRelationship.stream().anyMatch(relationship -> relationship.getRelationInterface().equals("com.ixretra.ApcV1.FabricCare.WashingOption.Phase.WetMode") && relationship.getAbility().equals("set") && relationship.getValue().equals("1"));
                        boolean isWetModeAccessRead = ecpApplianceStepPermissonRelationship.stream().anyMatch(relationShip -> relationShip.getRelationInterface().equals("com.ixretra.ApcV1.FabricCare.WashingOption.Phase.WetMode") && relationShip.getAbility().equals("access") && relationShip.getValue().equals("read"));
                        boolean isDryModeForVisible = ecpApplianceStepPermissonRelationship.stream().anyMatch(relationShip -> relationShip.getRelationInterface().equals("com.ixretra.ApcV1.FabricCare.WashingOption.Phase.DryMode") && relationShip.getAbility().equals("visibility") && relationShip.getValue().equals("visible"));
                        // Mirror of the wash rule with the modes swapped. The step is dropped when
                        // wet mode is both settable to "1" and read-only, and otherwise kept only
                        // if dry mode is visible.
                        if (!(isWetModeSetToAllowed && isWetModeAccessRead)) {
                            if (isDryModeForVisible) {
                                // This label overwrites any "Wash program" key set on the same
                                // step object by createWashProgramList.
                                ecpStep.setGroupingKey("Dry program");
                                filteredEcpStepList.add(ecpStep);
                            }
                        }
                    } else {
                        // With no dry or wet mode relationship, the step is kept only when it
                        // carries metadata.
                        if (ecpStep.getMetadata() != null) {
                            ecpStep.setGroupingKey("Dry program");
                            filteredEcpStepList.add(ecpStep);
                        }
                    }
                }
            }
        }

        // The filtered steps are passed with the same "Dry program" label that was set on each of
        // them above.
        List<OvenFunction> dryProgramList = fetchWDProgramList(filteredEcpStepList, "Dry program", mContext, sdiWD);

        return dryProgramList;
    }

}
