package com.ixretra.life.domain.applianceParsing;

import android.content.Context;
import android.util.Log;

import com.ixretra.ecp.client.sdk.exception.EcpComponentException;
import com.ixretra.ecp.client.sdk.model.profile.EcpBaseComponent;
import com.ixretra.ecp.client.sdk.util.JSONUtil;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.domain.model.ConfigParsing.EcpApplianceComponent;
import com.ixretra.life.domain.model.ConfigParsing.EcpApplianceComponentStep;
import com.ixretra.life.domain.model.ConfigParsing.EcpApplianceStepPermisson;
import com.ixretra.life.domain.model.ConfigParsing.EcpApplianceStepPermissonRelationship;
import com.ixretra.life.domain.model.ConfigParsing.Fabric.FabricApplianceConfig;
import com.ixretra.life.domain.model.ConfigParsing.Oven.OvenFunction;
import com.ixretra.life.domain.utils.Events.Fabric.AutoDoseStateChangeUpdatedEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class FabricConfigParsing {
    /**
     * Shared state for every appliance, keyed by serial number followed directly by module path,
     * e.g. serial "914" and path "A" give "914A". Each handler sets one field of the entry and
     * keeps the fields other handlers stored.
     */
    public static Map<String, FabricApplianceConfig> fabricList = new HashMap<>();

    /**
     * Builds the "Wash & Dry program" menu from steps whose permissions pass the wet/dry
     * visibility rule. The result always starts with a header entry, even when no step qualifies.
     */
    public static List<OvenFunction> createWashDryProgramList(List<EcpApplianceComponentStep> programList, Context context, String serialNo) {
        List<EcpApplianceComponentStep> ecpApplianceComponentStepList = new ArrayList<>();
        for (EcpApplianceComponentStep step : programList) {
            for (EcpApplianceStepPermisson permission : step.getPermissions()) {
                List<EcpApplianceStepPermissonRelationship> relationships = permission.getRelationships();
                if (relationships != null && relationships.size() > 0) {
                    List<EcpApplianceStepPermissonRelationship> wetDryRelationships = relationships.stream()
                            .filter(relation -> relation.getRelationInterface().equals("com.ixretra.ApcV1.FabricCare.WashingOption.Phase.DryMode") || relation.getRelationInterface().equals("com.ixretra.ApcV1.FabricCare.WashingOption.Phase.WetMode"))
                            .collect(Collectors.toList());

                    // If any relationship concerns the wet or dry mode, the step is kept only when
                    // both modes are marked visible. If none concerns them, the step only needs
                    // metadata. A permission without relationships never adds the step.
                    if (wetDryRelationships.size() > 0) {
                        boolean isWetVisible = wetDryRelationships.stream().anyMatch(relation -> relation.getRelationInterface().equals("com.ixretra.ApcV1.FabricCare.WashingOption.Phase.WetMode") && relation.getAbility().equals("visibility") && relation.getValue().equals("visible"));
                        boolean isDryVisible = wetDryRelationships.stream().anyMatch(relation -> relation.getRelationInterface().equals("com.ixretra.ApcV1.FabricCare.WashingOption.Phase.DryMode") && relation.getAbility().equals("visibility") && relation.getValue().equals("visible"));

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
     * Returns a header entry (view type 1, titled with type) followed by one entry per step in
     * input order. For example, three steps give four entries. A null list gives an empty result
     * with no header.
     */
    private static List<OvenFunction> fetchWDProgramList(List<EcpApplianceComponentStep> programList, String type, Context context, String mSerailNo) {
        List<OvenFunction> menuList = new ArrayList<>();
        List<OvenFunction> subMenuList = new ArrayList<>();
        if (programList != null) {
            for (EcpApplianceComponentStep step : programList) {
                OvenFunction subMenuFunction = new OvenFunction();
                // Title and description are set only when metadata exists. A step without metadata
                // yields an entry that carries only its value.
                if (step.getMetadata() != null) {
                    subMenuFunction.setTitle(EcpUtils.getConfigProfileLocaleString(context, mSerailNo, step.getMetadata().getLocalizationKey()));
                    subMenuFunction.setDescription(EcpUtils.getConfigProfileLocaleString(context, mSerailNo, step.getMetadata().getDescriptionKey()));
                }

                subMenuFunction.setValue(step.getValue());
                subMenuList.add(subMenuFunction);
            }

            OvenFunction parent = new OvenFunction();
            parent.setTitle(type);
            parent.setViewType(1);
            menuList.add(parent);
            menuList.addAll(Objects.requireNonNull(subMenuList));
        }

        return menuList;
    }

    private static void updateRemoteControl(EcpBaseComponent ecpBaseComponent) {
        // Nothing is stored unless both the value wrapper and its inner value are present. The
        // hacl defaults to an empty string.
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
                // This key must be built the same way in every handler, or updates for one module
                // would land in separate entries.
                String keyId = ecpBaseComponent.getApplianceNumber().getSerialNo() + ecpBaseComponent.getModulePath();
                // An existing entry is updated in place so fields set by other handlers survive.
                // Otherwise a new entry is created that holds only the remote control.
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
     * Dispatches each subcomponent by exact name, and names not listed are ignored. The parsed
     * JSON is passed along and is null when parsing failed.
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
     * Marks the appliance module as having auto dose before reading subcomponents. The flag
     * therefore stays set even if the subcomponent list cannot be read.
     */
    private static void fetchAutoDose(EcpBaseComponent ecpBaseComponent) {
        if (ecpBaseComponent != null) {
            try {
                // Same key as the other handlers, so the auto dose flag joins the module's
                // existing entry.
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
                    // Only the configuration handlers get the parsed JSON. The standard dose
                    // handlers read everything from the component itself.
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
     * Stores tank A's configuration. It posts an auto dose change event for the serial number when
     * the entry is new, or when isValueChange reports a difference from the stored component.
     * Nothing happens when the value or the inner value is null.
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
                    // The localization key is read from the serialized JSON's "value" object, not
                    // from getLocalizationKey on the component. It stays null when "value" or its
                    // "localizationKey" is absent.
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
                        // isValueChange must run before setTankAConfiguration below. Afterwards
                        // the stored component is the new one and would be compared with itself,
                        // so the event would depend on comparing the new value against itself.
                        boolean isUpdated = isValueChange(fabric.getTankAConfiguration(), ecpApplianceComponent);

                        fabric.setTankAConfiguration(ecpApplianceComponent);
                        fabricList.replace(keyId, fabric);
                        // The event carries only the serial number, so listeners cannot tell which
                        // module path or field changed.
                        if (isUpdated) {
                            EventBus.getDefault().post(new AutoDoseStateChangeUpdatedEvent(ecpBaseComponent.getApplianceNumber().getSerialNo()));
                        }
                    } else {
                        // A first sighting always posts the event, because there is no earlier
                        // value to compare against.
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
     * Same rules as the tank A configuration, applied to tank B's configuration field.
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
                        // Compare before overwriting, for the same reason as in updateTankAConfig.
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
     * Stores tank A's detergent standard dose with its numeric range and permissions. It never
     * posts an event.
     */
    private static void updateTankADetergentStandardDose(EcpBaseComponent ecpBaseComponent) {
        try {
            EcpApplianceComponent ecpApplianceComponent = new EcpApplianceComponent();
            ecpApplianceComponent.setName(ecpBaseComponent.getName());
            ecpApplianceComponent.setModulePath(ecpBaseComponent.getModulePath());
            ecpApplianceComponent.setNameSpace(ecpBaseComponent.getNamespace());
            ecpApplianceComponent.setLocalizationKey(ecpBaseComponent.getLocalizationKey());
            ecpApplianceComponent.setDescriptionKey(ecpBaseComponent.getDescriptionKey());
            // Increment, minimum and maximum must be decimal integer strings. For example, "5",
            // "0" and "100" give 5, 0 and 100. A null or non-integer string throws here, and the
            // catch below leaves the stored dose unchanged.
            ecpApplianceComponent.setIncrement(Integer.parseInt(ecpBaseComponent.getIncrement()));
            ecpApplianceComponent.setMinValue(Integer.parseInt(ecpBaseComponent.getMinValue()));
            ecpApplianceComponent.setMaxValue(Integer.parseInt(ecpBaseComponent.getMaxValue()));
            // Access and visibility are derived from the component's permissions through
            // checkAccessPermission and checkVisibilityPermission.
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
     * Same rules as the tank A detergent dose, applied to tank B's softener dose.
     */
    private static void updateTankBSoftenerStandardDose(EcpBaseComponent ecpBaseComponent) {
        try {
            EcpApplianceComponent ecpApplianceComponent = new EcpApplianceComponent();
            ecpApplianceComponent.setName(ecpBaseComponent.getName());
            ecpApplianceComponent.setModulePath(ecpBaseComponent.getModulePath());
            ecpApplianceComponent.setNameSpace(ecpBaseComponent.getNamespace());
            ecpApplianceComponent.setLocalizationKey(ecpBaseComponent.getLocalizationKey());
            ecpApplianceComponent.setDescriptionKey(ecpBaseComponent.getDescriptionKey());
            // These must be integer strings, as in updateTankADetergentStandardDose. Otherwise the
            // softener dose is not stored.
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
     * Same rules as the tank A detergent dose, applied to tank B's detergent dose.
     */
    private static void updateTankBDetergentStandardDose(EcpBaseComponent ecpBaseComponent) {
        try {
            EcpApplianceComponent ecpApplianceComponent = new EcpApplianceComponent();
            ecpApplianceComponent.setName(ecpBaseComponent.getName());
            ecpApplianceComponent.setModulePath(ecpBaseComponent.getModulePath());
            ecpApplianceComponent.setNameSpace(ecpBaseComponent.getNamespace());
            ecpApplianceComponent.setLocalizationKey(ecpBaseComponent.getLocalizationKey());
            ecpApplianceComponent.setDescriptionKey(ecpBaseComponent.getDescriptionKey());
            // These must be integer strings, as in updateTankADetergentStandardDose. Otherwise the
            // detergent dose is not stored.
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
     * Stores tank A's selection with the same change rule as the configuration handlers. The event
     * is posted on first storage or when isValueChange reports a difference.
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
                        // Must run before setTankASelection so the comparison sees the previous
                        // selection.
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
     * Same rules as updateTankASelection, applied to tank B's selection.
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
                        // Must run before setTankBSelection so the comparison sees the previous
                        // selection.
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

}
