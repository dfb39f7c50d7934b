package com.ixretra.life.domain.applianceParsing;

import android.util.Log;

import com.ixretra.ecp.client.sdk.model.profile.EcpBaseComponent;
import com.ixretra.ecp.client.sdk.model.profile.EcpPermission;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.domain.model.ConfigParsing.EcpApplianceComponent;
import com.ixretra.life.domain.model.ConfigParsing.EcpApplianceComponentStep;
import com.ixretra.life.domain.model.ConfigParsing.Fabric.FabricApplianceConfig;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects appliance components into FabricApplianceConfig objects held in fabricList. Each update
 * method fills one slot of a config and leaves its other slots as they are.
 */
public class FabricConfigParsing {

    /**
     * Holds one config per appliance module, keyed by serial number followed by module path with
     * no separator. For example, serial "S1" and path "P2" give "S1P2".
     */
    public static Map<String, FabricApplianceConfig> fabricList = new HashMap<>();

    /**
     * Stores the dry-mode component only when the component, its value and the inner value are all
     * non-null. Otherwise the map is left unchanged.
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
                        // A missing or JSON-null "value" leaves the localization key null. A
                        // "value" that is not an object makes getJSONObject throw, and the update
                        // is dropped.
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
                            // The config is changed in place, so replace stores the same instance
                            // again.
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
     * Same steps as updateDryMode, but fills the wet-mode slot.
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
     * Unlike dry and wet mode, this stores no permissions and no overridden steps.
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
                        // There is no JSONObject.NULL check here. An explicit null "value" makes
                        // getJSONObject throw, and the cycle phase is not stored.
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
     * Same steps as updateCyclePhase, stored in the eco-indicator slot.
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
     * The component must be non-null. This runs only when the component has overridden steps, but
     * the stored steps are read from the raw "overriddenSteps" JSON, not from that list.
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
                if (jsonObject.has("overriddenSteps")) {

                    if (jsonObject.getJSONArray("overriddenSteps").length() > 0) {
                        JSONArray jsonArray = jsonObject.getJSONArray("overriddenSteps");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            EcpApplianceComponentStep step = new EcpApplianceComponentStep();
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                            // A missing key leaves that step field unset. The step is still added,
                            // so the step count matches the JSON array length.
                            if (jsonObject1.has("localizationKey")) {
                                step.setLocalizationKey(jsonObject1.getString("localizationKey"));
                            }
                            if (jsonObject1.has("value")) {
                                step.setValue(jsonObject1.getString("value"));
                            }
                            steps.add(step);
                        }
                        // For an empty or absent array steps are never set, yet the command
                        // component is still stored.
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
     * Stores identity and permission flags only. No value or steps are copied for skip phase.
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
     * Returns false only when an ACCESS permission has the value READ. No ACCESS entry, or any
     * other value, gives true. Example: [ACCESS=WRITE, ACCESS=READ] gives false, and
     * [VISIBILITY=HIDDEN] gives true.
     */
    public static boolean checkAccessPermission(EcpBaseComponent component) {
        List<EcpPermission> ecpPermissions = null;
        boolean isPermissionPresent = true;

        // A non-null overridden list replaces the base list entirely, even when it is empty. When
        // it is null the base list must be non-null, since size() is called on it.
        if (component.getOverriddenPermissions() != null) {
            ecpPermissions = component.getOverriddenPermissions();
        } else {
            ecpPermissions = component.getBasePermissions();
        }

        for (int i = 0; i < ecpPermissions.size(); i++) {
            if (ecpPermissions.get(i).getAbility().toString().equals("ACCESS")) {
                if (ecpPermissions.get(i).getValue().equals("READ")) {
                    isPermissionPresent = false;
                    // The first READ wins, so later ACCESS entries cannot turn access back on.
                    break;
                } else {
                    isPermissionPresent = true;
                }
            }
        }

        return isPermissionPresent;
    }

    /**
     * Same rule as checkAccessPermission, but for VISIBILITY: false only on a HIDDEN entry, and
     * true when no VISIBILITY entry exists. Both comparisons are exact and case-sensitive.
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
     * Stores the ProgramUID component of the second module of the profile held under key. The key
     * must exist in EcpUtils.configProfileList, and only JSONException is caught.
     */
    public static void createProgramList(String key) {
        if (key != null) {
            JSONObject result = EcpUtils.configProfileList.get(key);
            Gson gson = new Gson();
            try {

                JSONArray array = result.getJSONArray("modules");
                // Index 1 is the second module. A profile with fewer than two modules throws
                // JSONException and nothing is stored.
                JSONObject jsonObject = array.getJSONObject(1);
                JSONArray componentArray = jsonObject.getJSONArray("components");
                String path = jsonObject.getString("path");
                for (int i = 0; i < componentArray.length(); i++) {
                    JSONObject componentObject = componentArray.getJSONObject(i);

                    if (componentObject.has("name") && componentObject.getString("name").equals("ProgramUID")) {
                        EcpApplianceComponent applianceComponent = gson.fromJson(String.valueOf(componentObject), EcpApplianceComponent.class);
                        if (applianceComponent != null) {

                            EcpApplianceComponent ecpApplianceComponent = new EcpApplianceComponent();
                            ecpApplianceComponent.setName(applianceComponent.getName());
                            // The module path comes from the module's "path" field, not from the
                            // component JSON.
                            ecpApplianceComponent.setModulePath(path);
                            ecpApplianceComponent.setHacl(applianceComponent.getHacl());
                            ecpApplianceComponent.setNameSpace(applianceComponent.getNameSpace());
                            ecpApplianceComponent.setValue(applianceComponent.getValue());
                            ecpApplianceComponent.setSteps(applianceComponent.getSteps());
                            // This entry merges with the ones from the component updaters only
                            // when key equals the serial number they use, since they build their
                            // keys as serial number plus module path.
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
                            // Only the first ProgramUID that Gson parses to a non-null object is
                            // stored.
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
     * Runs only when overridden steps are non-null, and the component must be non-null.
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
                // A null value throws here, and the catch drops the update before anything is
                // stored.
                applianceComponent.setValue(component.getValue().getValue());

                if (component.getValue() != null){
                    // A missing "value" object in the JSON throws and drops the update.
                    JSONObject jsonObject = object.getJSONObject("value");
                    if (jsonObject.has("localizationKey") && jsonObject.get("localizationKey") != JSONObject.NULL) {
                        localizationKey = jsonObject.getString("localizationKey");
                    }
                }
                // The value's key goes to valueLocalizationKey and the component's own key goes to
                // localizationKey.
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
     * Builds the timed-dry component. Its min and max come from the base range unless min and max
     * drying-time components are already stored for the same key, so call order decides which
     * range is used.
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
                            // A missing "value" object throws here and drops the whole timed-dry
                            // update.
                            JSONObject jsonObject1 = jsonObject.getJSONObject("value");
                            if (jsonObject1.has("localizationKey") && jsonObject1.get("localizationKey") != JSONObject.NULL) {
                                localizationKey = jsonObject1.getString("localizationKey");
                            }
                        }

                        // Base min, max and increment must be decimal integer strings. A null or
                        // non-numeric one throws, the catch below swallows it, and nothing is
                        // stored for this key.
                        int intViewMinValue = Integer.parseInt(component.getBaseMinValue());
                        int intViewMaxValue = Integer.parseInt(component.getBaseMaxValue());
                        applianceComponent.setIncrement(Integer.parseInt(component.getBaseIncrement()));

                        applianceComponent.setValueLocalizationKey(localizationKey);
                        applianceComponent.setLocalizationKey(component.getLocalizationKey());
                        String key = component.getApplianceNumber().getSerialNo() + component.getModulePath();

                        if (fabricList.size() > 0 && fabricList.containsKey(key)) {
                            FabricApplianceConfig config = fabricList.get(key);
                            // The narrower view range is used only when both drying-time
                            // components exist and neither value equals what checkMaxUnitValue
                            // returns for its own bit size and data format. Any other case falls
                            // back to the base range.
                            if (config.getMinDryingTime() != null && config.getMaxDryingTime() != null) {
                                if (!config.getMinDryingTime().getValue().equals(checkMaxUnitValue(config.getMinDryingTime().getBitSize(), config.getMinDryingTime().getDataFormat()))) {
                                    if (!config.getMaxDryingTime().getValue().equals(checkMaxUnitValue(config.getMaxDryingTime().getBitSize(), config.getMaxDryingTime().getDataFormat()))) {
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

                            // The range is fixed at this call. Later changes to the stored drying
                            // times are not applied to this component by this method.
                            config.setTimeDry(applianceComponent);
                            fabricList.replace(key, config);
                        } else {
                            FabricApplianceConfig config = new FabricApplianceConfig();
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
     * The component must be non-null. Localization and description keys come from the component,
     * not from JSON.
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
     * Works like updatePreWash and also records the bit size of the value's data format. A null
     * data format throws and nothing is stored.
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
     * Same steps as updatePreWash, stored in the sensor-wash slot.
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

}
