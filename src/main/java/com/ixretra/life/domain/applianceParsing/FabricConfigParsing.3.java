package com.ixretra.life.domain.applianceParsing;
import android.util.Log;
import com.ixretra.ecp.client.sdk.model.profile.EcpBaseComponent;
import com.ixretra.ecp.client.sdk.model.profile.EcpOverriddenStep;
import com.ixretra.ecp.client.sdk.util.JSONUtil;
import com.ixretra.life.domain.model.ConfigParsing.EcpApplianceComponent;
import com.ixretra.life.domain.model.ConfigParsing.Fabric.FabricApplianceConfig;
import com.ixretra.life.domain.utils.ApplianceSettingsStateChangeEvent;
import com.ixretra.life.domain.utils.EndOfCycleStateChangeUpdatedEvent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers that build EcpApplianceComponent objects from profile components and merge them
 * into fabricList. The key for each entry is the appliance serial number plus the module path.
 */
public class FabricConfigParsing {
    /**
     * This is shared, static state for every appliance. There is one FabricApplianceConfig per
     * key, and each updater overwrites only its own field, so all other fields of that entry are
     * kept. The map is a plain HashMap with no locking.
     */
    public static Map<String, FabricApplianceConfig> fabricList = new HashMap<>();

    /**
     * Stores the time-to-end component under the appliance key. Nothing happens when the component
     * or its inner value is null. Any exception is caught, so a failure leaves the map unchanged.
     */
    private static void updateFabricTimeToEnd(EcpBaseComponent component) {
        if (component.getValue() != null) {
            if (component.getValue().getValue() != null) {
                try {
                    EcpApplianceComponent ecpApplianceComponent = new EcpApplianceComponent();
                    ecpApplianceComponent.setName(component.getName());
                    ecpApplianceComponent.setModulePath(component.getModulePath());
                    // A null hacl is stored as "", so readers never see null for it.
                    ecpApplianceComponent.setHacl((component.getHacl() != null) ? component.getHacl() : "");
                    ecpApplianceComponent.setNameSpace(component.getNamespace());
                    ecpApplianceComponent.setLocalizationKey(component.getLocalizationKey());
                    ecpApplianceComponent.setValue(component.getValue().getValue());
                    FabricApplianceConfig fabricApplianceConfig;
                    // The key is the serial number followed directly by the module path, with no
                    // separator. For example, "SN1" and "/wm" give "SN1/wm". A null appliance
                    // number throws before the map is touched, so nothing is stored.
                    String applianceName = component.getApplianceNumber().getSerialNo() + component.getModulePath();
                    // The stored object is changed in place. The replace that follows puts back
                    // the same reference, so the entry keeps its identity.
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
     * Stores the appliance state and may post the end-of-cycle event. Nothing is stored or posted
     * when the value or inner value is null.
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
                    // getJSONObject throws if "value" is present but not an object. The catch then
                    // stores nothing. A null jsonObject also throws here, before any map update.
                    if (jsonObject.has("value") && jsonObject.getJSONObject("value") != null) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("value");
                        if (jsonObject1.has("localizationKey") && jsonObject1.getString("localizationKey") != null) {
                            localizationKey = jsonObject1.getString("localizationKey");
                        }
                    }
                    // The key comes from value.localizationKey in the JSON and not from the
                    // component. It is "" when the key is absent.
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
                    // Only the exact string "6" posts the end-of-cycle event. It is posted after
                    // the map is updated, so a subscriber that reads fabricList sees the new
                    // state.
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
     * Stores the start time together with its access permission. No event is posted.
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
                    // Access is worked out from the component here, not read from jsonObject,
                    // which this method does not use.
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
     * Stores the UI lock mode. It posts a settings-change event only after a successful store; an
     * exception skips the event.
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
                    // The event is posted after the map update so that listeners read the new lock
                    // mode.
                    EventBus.getDefault().post(new ApplianceSettingsStateChangeEvent(true));

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Stores the end-of-cycle sound with its overridden steps and value localization key, then
     * posts a settings-change event.
     */
    public static void updateEndOfCycleSoundMode(EcpBaseComponent component) {
        if (component.getValue() != null) {
            if (component.getValue().getValue() != null) {
                try {
                    EcpApplianceComponent ecpApplianceComponent = new EcpApplianceComponent();
                    // The component is serialized and re-parsed only to read
                    // value.localizationKey. If parsing fails, the catch swallows it, nothing is
                    // stored and no settings event is posted.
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

                    // This is the value's key, "" when absent. The component's own localization
                    // key was set separately above.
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
     * Stores ultra mix with both access and visibility. Unlike the other settings updaters, it
     * posts no event.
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
     * Stores the default extra rinse, then posts a settings-change event on success.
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
     * Stores persistent remote control, then posts a settings-change event on success.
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
     * Unlike the public updaters, this method has no catch. A JSONException from reading "value"
     * (for example, "value" present but not an object) and any runtime exception reach the caller.
     * Nothing is stored in that case.
     */
    private static void updateProgram(EcpBaseComponent component, JSONObject jsonObject) throws JSONException {
        if (component != null && component.getValue() != null) {
            if (component.getValue().getValue() != null) {
                EcpApplianceComponent ecpApplianceComponent = new EcpApplianceComponent();
                ecpApplianceComponent.setName(component.getName());
                ecpApplianceComponent.setNameSpace(component.getNamespace());
                ecpApplianceComponent.setModulePath(component.getModulePath());
                ecpApplianceComponent.setHacl((component.getHacl() != null) ? component.getHacl() : "");
                // The default here is null, not "". A JSON null for "value" or "localizationKey"
                // leaves it null instead of failing.
                String localizationKey = null;
                // This checks for JSONObject.NULL, not Java null, because has() is true for a key
                // whose value is JSON null.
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
                // Overridden steps are copied as given, with no min/max narrowing, unlike
                // temperature and spin speed.
                ecpApplianceComponent.setEcpOverriddenStepList(component.getOverriddenSteps());
                FabricApplianceConfig fabricApplianceConfig;
                String applianceName = component.getApplianceNumber().getSerialNo() + component.getModulePath();
                if ((fabricList.size() > 0) && fabricList.containsKey(applianceName)) {
                    fabricApplianceConfig = fabricList.get(applianceName);
                    // A program update replaces the programs entry but keeps the steps of the one
                    // it replaces. The existing entry must therefore already hold programs; if it
                    // does not, the NullPointerException escapes, because this method has no
                    // catch.
                    ecpApplianceComponent.setSteps(fabricApplianceConfig.getPrograms().getSteps());
                    fabricApplianceConfig.setPrograms(ecpApplianceComponent);
                    fabricList.replace(applianceName, fabricApplianceConfig);
                } else {
                    // A new entry's programs carry no earlier steps, so steps stay as the new
                    // component sets them.
                    fabricApplianceConfig = new FabricApplianceConfig();
                    fabricApplianceConfig.setPrograms(ecpApplianceComponent);
                    fabricList.put(applianceName, fabricApplianceConfig);
                }
            }
        }
    }

    /**
     * Stores the analog temperature. Its overridden steps are narrowed to the stored min/max
     * temperature bounds when both are usable.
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
                    // The same list is used both as the unfiltered copy and, when no bounds apply,
                    // as the overridden list.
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
                        // The bounds are read from the entry stored under the same key. Without
                        // both a min and a max, the steps are not narrowed.
                        if (fabricApplianceConfig.getMinAnalogTemperature() != null && fabricApplianceConfig.getMaxAnalogTemperature() != null) {

                            // Range-limited steps apply only when both stored bounds differ from
                            // the value checkMaxUnitValue returns for that bound's own bit size
                            // and data format. If either bound equals it, the full overridden step
                            // list is kept. A null value on a stored bound throws a
                            // NullPointerException, which the JSONException catch does not stop.
                            if (!fabricApplianceConfig.getMinAnalogTemperature().getValue().equals(checkMaxUnitValue(fabricApplianceConfig.getMinAnalogTemperature().getBitSize(), fabricApplianceConfig.getMinAnalogTemperature().getDataFormat())) && !fabricApplianceConfig.getMaxAnalogTemperature().getValue().equals(checkMaxUnitValue(fabricApplianceConfig.getMaxAnalogTemperature().getBitSize(), fabricApplianceConfig.getMaxAnalogTemperature().getDataFormat()))) {
                                // The result replaces the overridden list. The unfiltered list
                                // stays available through setEcpStepListUS.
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
                        // On a first insert no min/max bounds can be known yet, so the raw
                        // overridden steps are stored. Bounds stored under the same key before
                        // this call are what allow filtering on later updates.
                        fabricApplianceConfig = new FabricApplianceConfig();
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
     * Stores the analog spin speed. Its steps are narrowed to the stored min/max spin-speed bounds
     * when both are usable. No log line is written.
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
                        // This uses the same rule as temperature: both spin-speed bounds must be
                        // stored and must differ from checkMaxUnitValue for their format before
                        // the steps are narrowed.
                        if (fabricApplianceConfig.getMinAnalogSpinSpeed() != null && fabricApplianceConfig.getMaxAnalogSpinSpeed() != null) {
                            if (!fabricApplianceConfig.getMinAnalogSpinSpeed().getValue().equals(checkMaxUnitValue(fabricApplianceConfig.getMinAnalogSpinSpeed().getBitSize(), fabricApplianceConfig.getMinAnalogSpinSpeed().getDataFormat())) && !fabricApplianceConfig.getMaxAnalogSpinSpeed().getValue().equals(checkMaxUnitValue(fabricApplianceConfig.getMaxAnalogSpinSpeed().getBitSize(), fabricApplianceConfig.getMaxAnalogSpinSpeed().getDataFormat()))) {
                                ecpApplianceComponent.setEcpOverriddenStepList(createStepListForMinMaxComponents(fabricApplianceConfig.getMinAnalogSpinSpeed().getValue(), fabricApplianceConfig.getMaxAnalogSpinSpeed().getValue(), ecpOverriddenSteps));
                            } else {
                                ecpApplianceComponent.setEcpOverriddenStepList(ecpOverriddenSteps);
                            }
                        } else {
                            ecpApplianceComponent.setEcpOverriddenStepList(ecpOverriddenSteps);
                        }
                        fabricApplianceConfig.setAnalogSpinSpeed(ecpApplianceComponent);
                        fabricList.replace(applianceName, fabricApplianceConfig);
                    } else {
                        // There is no stored entry, so there are no bounds. The unfiltered
                        // overridden steps are stored.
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
     * Stores rinse hold with overridden steps, access and visibility. A JSON null for "value" is
     * skipped, but a non-object "value" throws a JSONException, which is caught; nothing is stored
     * then.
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
                    // Both the label key and the value key come from the component, not from the
                    // JSON value.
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

}
