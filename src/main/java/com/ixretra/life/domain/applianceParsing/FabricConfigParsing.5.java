package com.ixretra.life.domain.applianceParsing;
import android.util.Log;
import com.ixretra.ecp.client.sdk.model.profile.EcpBaseComponent;
import com.ixretra.ecp.client.sdk.model.profile.EcpOverriddenStep;
import com.ixretra.life.domain.model.ConfigParsing.EcpApplianceComponent;
import com.ixretra.life.domain.model.ConfigParsing.Fabric.FabricApplianceConfig;
import com.ixretra.life.domain.utils.ApplianceSettingsStateChangeEvent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Keeps one FabricApplianceConfig per appliance module and fills its slots from parsed
 * EcpBaseComponent entries. Each update method builds a new EcpApplianceComponent and stores it in
 * a single slot. The other slots of the same config are left as they were, so components can
 * arrive in any order and accumulate.
 */
public class FabricConfigParsing {
    /**
     * Key is the appliance serial number followed directly by the module path, with no separator.
     * For example, serial "A1" and module path "/m" give "A1/m". The map is public, static and a
     * plain HashMap, so every caller reads and writes the same instance.
     */
    public static Map<String, FabricApplianceConfig> fabricList = new HashMap<>();

    /**
     * Stores the stain component for this appliance module. The other update methods follow the
     * same steps and differ only in the slot they fill. If the component has no value, nothing is
     * stored and nothing is logged.
     */
    private static void updateStain(EcpBaseComponent ecpBaseComponent) {
        // Both the wrapper and its inner value must be non-null. Otherwise the slot keeps whatever
        // it held before, rather than being cleared.
        if (ecpBaseComponent.getValue() != null && ecpBaseComponent.getValue().getValue() != null) {
            try {
                EcpApplianceComponent ecpApplianceComponent = new EcpApplianceComponent();
                ecpApplianceComponent.setName(ecpBaseComponent.getName());
                ecpApplianceComponent.setModulePath(ecpBaseComponent.getModulePath());
                // A missing HACL is stored as an empty string, so readers of the component never
                // see null here. The other copied fields pass null through unchanged.
                ecpApplianceComponent.setHacl(ecpBaseComponent.getHacl() != null ? ecpBaseComponent.getHacl() : "");
                ecpApplianceComponent.setNameSpace(ecpBaseComponent.getNamespace());
                ecpApplianceComponent.setLocalizationKey(ecpBaseComponent.getLocalizationKey());
                ecpApplianceComponent.setDescriptionKey(ecpBaseComponent.getDescriptionKey());
                ecpApplianceComponent.setValue(ecpBaseComponent.getValue().getValue());
                ecpApplianceComponent.setAccess(checkAccessPermission(ecpBaseComponent));
                ecpApplianceComponent.setVisibility(checkVisibilityPermission(ecpBaseComponent));
                // The key is built last, from getApplianceNumber(). If the appliance number is
                // null, the exception is caught below and the map is not touched.
                String modulePath = ecpBaseComponent.getApplianceNumber().getSerialNo() + ecpBaseComponent.getModulePath();

                // An empty map gives the same result as a missing key: a fresh config that holds
                // only this component.
                if (fabricList.size() > 0) {
                    if (fabricList.containsKey(modulePath)) {
                        FabricApplianceConfig fabricApplianceConfig = fabricList.get(modulePath);
                        fabricApplianceConfig.setStain(ecpApplianceComponent);
                        // The config was changed in place above. This call stores the same
                        // instance again, so the entry's identity does not change.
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
     * Same steps as updateStain; the component goes into the economy slot.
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
     * Same steps as updateStain; the component goes into the soak slot.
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
     * Stores the steam value component. Its overridden step list is narrowed to the steam min/max
     * bounds only when those bounds are already stored under the same key. The subcomponent JSON
     * must contain a "value" object.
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
                // The unfiltered overridden steps are always kept in the US list. The list set
                // further down is either the same list or a narrowed copy of it.
                List<EcpOverriddenStep> ecpOverriddenStepListUS = ecpBaseComponent.getOverriddenSteps();
                ecpApplianceComponent.setEcpStepListUS(ecpOverriddenStepListUS);
                String localKey = null;
                if (ecpBaseComponent.getValue() != null) {
                    // getJSONObject throws if "value" is absent or is not an object. The exception
                    // drops the whole steam update, including the value.
                    JSONObject valueObject = subcomponentObject.getJSONObject("value");
                    // A JSON null comes back as JSONObject.NULL rather than Java null, so it must
                    // be compared explicitly. A null or absent key leaves the value localization
                    // key null.
                    if (valueObject.has("localizationKey") && valueObject.get("localizationKey") != JSONObject.NULL) {
                        localKey = valueObject.getString("localizationKey");
                    }
                }
                ecpApplianceComponent.setValueLocalizationKey(localKey);
                ecpApplianceComponent.setValue(ecpBaseComponent.getValue().getValue());
                String modulePath = ecpBaseComponent.getApplianceNumber().getSerialNo() + ecpBaseComponent.getModulePath();

                // Narrowing depends on order. If the steam value is stored before the min/max
                // steam bounds exist for this key, it keeps the full list. Nothing in this method
                // recomputes the list when the bounds arrive later.
                if (fabricList.size() > 0) {
                    if (fabricList.containsKey(modulePath)) {
                        FabricApplianceConfig fabricApplianceConfig = fabricList.get(modulePath);
                        // Both bounds must be present. With only one of them, the full list is
                        // used.
                        if (fabricApplianceConfig.getMinSteamValue() != null && fabricApplianceConfig.getMaxSteamValue() != null) {
                            // If either bound equals checkMaxUnitValue for its own bit size and
                            // data format, the full list is used unchanged. If a bound's value is
                            // null, equals() throws and the update is dropped by the catch below.
                            if (!fabricApplianceConfig.getMinSteamValue().getValue().equals(
                                    FabricConfigParsing.checkMaxUnitValue(
                                            fabricApplianceConfig.getMinSteamValue().getBitSize(),
                                            fabricApplianceConfig.getMinSteamValue().getDataFormat())) &&
                                    !fabricApplianceConfig.getMaxSteamValue().getValue().equals(
                                            FabricConfigParsing.checkMaxUnitValue(
                                                    fabricApplianceConfig.getMaxSteamValue().getBitSize(),
                                                    fabricApplianceConfig.getMaxSteamValue().getDataFormat()))) {
                                // Only in this branch does the stored list differ from the US
                                // list.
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
                        // A config created here has no steam bounds yet, so the full list is
                        // stored.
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
     * Stores the anti-crease component with a min, max and increment. The base range is replaced
     * by one derived from the anti-crease bounds only when those bounds are already stored under
     * the same key. The subcomponentObject argument is not read.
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

                // The base min, max and increment are parsed as decimal integers before anything
                // is stored. A null or non-numeric string throws NumberFormatException, and the
                // whole update is dropped with the map unchanged.
                Integer minValue = Integer.parseInt(ecpBaseComponent.getBaseMinValue());
                Integer maxValue = Integer.parseInt(ecpBaseComponent.getBaseMaxValue());
                Integer increment = Integer.parseInt(ecpBaseComponent.getBaseIncrement());
                // The increment always comes from the base component, even when the range is
                // replaced below.
                ecpApplianceComponent.setIncrement(increment);
                ecpApplianceComponent.setValue(ecpBaseComponent.getValue().getValue());
                String modulePath = ecpBaseComponent.getApplianceNumber().getSerialNo() + ecpBaseComponent.getModulePath();

                if (fabricList.size() > 0) {
                    if (fabricList.containsKey(modulePath)) {
                        FabricApplianceConfig fabricApplianceConfig = fabricList.get(modulePath);
                        if (fabricApplianceConfig.getMinAntiCreaseValue() != null && fabricApplianceConfig.getMaxAntiCreaseValue() != null) {
                            // As with steam, a bound equal to checkMaxUnitValue for its bit size
                            // and data format keeps the base range unchanged. Both bounds must
                            // pass this check before either one is applied.
                            if (!fabricApplianceConfig.getMinAntiCreaseValue().getValue().equals(
                                    FabricConfigParsing.checkMaxUnitValue(
                                            fabricApplianceConfig.getMinAntiCreaseValue().getBitSize(),
                                            fabricApplianceConfig.getMinAntiCreaseValue().getDataFormat())) &&
                                    !fabricApplianceConfig.getMaxAntiCreaseValue().getValue().equals(
                                            FabricConfigParsing.checkMaxUnitValue(
                                                    fabricApplianceConfig.getMaxAntiCreaseValue().getBitSize(),
                                                    fabricApplianceConfig.getMaxAntiCreaseValue().getDataFormat()))) {
                                // The new min is derived from the stored min bound and the base
                                // min. The new max is derived the same way from the stored max
                                // bound and the base max. Min and max are always changed together.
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
                        // A config created here has no anti-crease bounds yet, so the parsed base
                        // range is stored as is.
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
     * Same steps as updateStain; the component goes into the anti-crease option slot, which is
     * separate from the anti-crease range slot.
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
     * Same steps as updateStain; the component goes into the plus-steam slot.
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
     * Same steps as updateStain; the component goes into the soft-plus slot.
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
     * Same steps as updateStain; the component goes into the reverse-plus slot.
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
     * Same steps as updateStain; the component goes into the refresh slot.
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
     * Same steps as updateStain; the component goes into the extra-silent slot.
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
     * Stores the time manager component with its overridden steps and value localization key.
     * Unlike the steam value, its step list is never narrowed.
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
                    // As in updateVapour, a missing or non-object "value" entry aborts the update,
                    // and a JSON null localization key is stored as null.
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
     * Stores detergent dose 1 with a parsed min, max and increment, then announces the change.
     * Among the update methods here, this is the only one that posts an event.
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
                // A null or non-numeric base min, max or increment throws before the map is
                // touched. No event is posted in that case.
                ecpApplianceComponent.setMinValue(Integer.parseInt(ecpBaseComponent.getBaseMinValue()));
                ecpApplianceComponent.setMaxValue(Integer.parseInt(ecpBaseComponent.getBaseMaxValue()));
                ecpApplianceComponent.setIncrement(Integer.parseInt(ecpBaseComponent.getBaseIncrement()));
                String modulePath = ecpBaseComponent.getApplianceNumber().getSerialNo() + ecpBaseComponent.getModulePath();

                if (fabricList.size() > 0) {
                    if (fabricList.containsKey(modulePath)) {
                        FabricApplianceConfig fabricApplianceConfig = fabricList.get(modulePath);
                        // The flag is set on every successful store of dose 1, including the first
                        // one for a key. It is never cleared by this method.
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
                // The event is posted only after the config holds the new dose, so listeners that
                // read fabricList see the updated value.
                EventBus.getDefault().post(new ApplianceSettingsStateChangeEvent(true));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
