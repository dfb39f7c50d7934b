/*
 * Turns lists of appliance components reported for a fridge into FridgeApplianceConfig records
 * kept in one static map, and notifies listeners over the default EventBus.
 * updateFridgeStateChanges walks a component list. It hands components on the NIU module path to
 * EcpUtils and routes every other component, by its name, to a single private update method. Each
 * update method copies the fields it needs into a new EcpApplianceComponent and builds a key from
 * the appliance serial number followed by the module path. It sets that component on the config
 * stored under the key, creating the config the first time the key is seen. Some handlers also
 * post a change event, and the walk ends with one FridgeStateChangeUpdatedEvent. getFridgeConfig
 * hands out Gson-made copies of the stored configs.
 */
package com.ixretra.life.domain.applianceParsing;

import android.util.Log;

import com.ixretra.ecp.client.sdk.model.profile.EcpBaseComponent;
import com.ixretra.ecp.client.sdk.model.profile.EcpComponentStep;
import com.ixretra.ecp.client.sdk.model.profile.EcpPermission;
import com.ixretra.ecp.client.sdk.util.JSONUtil;
import com.ixretra.ecp.client.sdk.util.TextUtils;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.domain.model.ConfigParsing.EcpApplianceComponent;
import com.ixretra.life.domain.model.ConfigParsing.EcpApplianceComponentStep;
import com.ixretra.life.domain.model.ConfigParsing.fridge.FridgeApplianceConfig;
import com.ixretra.life.domain.utils.ApplianceSettingsStateChangeEvent;
import com.ixretra.life.domain.utils.Events.Fridge.FridgeStateChangeUpdatedEvent;
import com.ixretra.life.domain.utils.Events.Fridge.SubFridgeStateChange;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static members, so every caller reads and writes the same shared map and there is no
 * per-instance state to set up or reset.
 */
public class FridgeConfigParsing {

    /**
     * Keys are the appliance serial number joined directly to the module path, with no separator.
     * For example, serial "SN1" and path "/HaclV4/CR1/RC1" give "SN1/HaclV4/CR1/RC1", so each
     * module of each appliance gets its own config. The update methods change stored configs in
     * place, and other code can reach the map directly because it is public.
     */
    public static Map<String , FridgeApplianceConfig> fridgeList = new HashMap<>() ;

    /**
     * Looks up a config by a key built the same way as the update methods build theirs. An unknown
     * key yields a new, empty FridgeApplianceConfig rather than null, so callers cannot tell a
     * missing entry from an empty one by a null check.
     */
    public static FridgeApplianceConfig  getFridgeConfig(String key){
        FridgeApplianceConfig fConfig;
        if(fridgeList.containsKey(key)){
            Gson gson = new Gson();
            // Serializing the stored config with Gson and reading it back produces a separate
            // object, so changes a caller makes to the result do not reach the entry held in
            // fridgeList.
            fConfig = new Gson().fromJson(gson.toJson(fridgeList.get(key)),FridgeApplianceConfig.class);
            return fConfig;
        }else {
            return new FridgeApplianceConfig();
        }
    }
    /**
     * Each component is handled on its own, and a failure inside one handler is caught there, so
     * later components in the list are still processed. The list must hold at least one element,
     * because the closing event reads the serial number of element zero. An empty list throws
     * IndexOutOfBoundsException after the loop does nothing.
     */
    public static void updateFridgeStateChanges(List<EcpBaseComponent> components) {
        for (int i=0;i <components.size();i++){
            // Components on the NIU module path are matched by exact string and go only to
            // EcpUtils.parseNiuComponents. They never reach the name switch below, whatever their
            // name is.
            if (components.get(i).getModulePath().equals("/HaclV4/NIU")){
                EcpUtils.parseNiuComponents(components.get(i));
            } else {
                // Names not listed here fall through without any effect, so new component types
                // are ignored until a case is added. A null name makes the string switch throw
                // NullPointerException, which is not caught here and ends the whole call before
                // the final event is posted.
                switch (components.get(i).getName()) {
                    case "ApplianceState":
                        JSONObject obj_hacl = null;
                        try {
                            // ApplianceState needs a JSONObject because its handler reads
                            // value.localizationKey from the raw JSON. The component is serialized
                            // with JSONUtil, a closing brace is appended to the text, and the
                            // result is parsed. A JSONException is printed and only this component
                            // is skipped.
                            obj_hacl = new JSONObject(JSONUtil.toJson(components.get(i)) + "}");
                            updateApplianceState(components.get(i), obj_hacl);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    // UiLockMode and Ui2LockMode go to separate handlers that fill separate fields
                    // of the same config, and both post a settings change event.
                    case "UiLockMode":
                        updateUiLock(components.get(i));
                        break;
                    case "Ui2LockMode":
                        updateUiLockWaterDispenser(components.get(i));
                        break;
                    case "FastMode":
                        // FastMode is split by module path alone. The exact path "/HaclV4/CR1/RC1"
                        // is stored as quick chill, and FastMode on any other path is stored as
                        // quick freeze.
                        if (components.get(i).getModulePath().equals("/HaclV4/CR1/RC1")){
                            updateQuickChill(components.get(i));
                        } else {
                            updateQuickFreeze(components.get(i));
                        }
                        break;
                    case "EcoMode":
                        updateEcoLevel(components.get(i));
                        break;
                    case "CloneTargetTemperatureMode":
                        updateCloneTargetTemperature(components.get(i));
                        break;
                    case "TargetTemperature":
                        String json = JSONUtil.toJson(components.get(i))+"}";

                        // Besides the target temperature itself, this call also stores the
                        // Exponent and Coefficient subcomponents, each under its own key.
                        updateTemperature(components.get(i));
                        break;
                    // ReminderTime components are stored in the drink chill field of the config.
                    case "ReminderTime":
                        updateDrinkChill(components.get(i));
                        break;
                    case "AirFilterLifeTime":
                        updateAirFilterLifetime(components.get(i));
                        break;
                    case "WaterFilterLifeTime":
                        updateWaterFilterLifetime(components.get(i));
                        break;
                    case "AirFilterFlowBuyThreshold":
                        updateAirFilterFlowBuyThreshold(components.get(i));
                        break;
                    case "WaterFilterFlowBuyThreshold":
                        updateWaterFilterFlowBuyThreshold(components.get(i));
                        break;
                    case "AirFilterFlowChangeThreshold":
                        updateAirFilterFlowChangeThreshold(components.get(i));
                        break;
                    case "WaterFilterFlowChangeThreshold":
                        updateWaterFilterFlowChangeThreshold(components.get(i));
                        break;
                    // Water filter flow is not taken from the component's own value. It is
                    // computed from its Coefficient and Exponent subcomponents.
                    case "WaterFilterFlow":
                        updateWaterFilterFlow(components.get(i));
                        break;
                    case "DoorState":
                        updateDoorState(components.get(i));
                        break;
                    case "ExecuteCommand":
                        JSONObject o = null;
                        try {
                            // Same serialize, append and parse step as ApplianceState. The
                            // ExecuteCommand handler reads the overriddenSteps array from this
                            // object instead of from the component's own step list.
                            String json_obj_exe = JSONUtil.toJson(components.get(i))+"}";
                            o = new JSONObject(json_obj_exe);
                            updateExecuteCommand(components.get(i), o);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "AirFilterState":
                        updateAirFilterState(components.get(i));
                        break;
                    case "WaterFilterState":
                        updateWaterFilterState(components.get(i));
                        break;
                    case "AirFilterLifeTimeChangeThreshold":
                        updateAirFilterLifetimeChangeThreshold(components.get(i));
                        break;
                    case "WaterFilterLifeTimeChangeThreshold":
                        updateWaterFilterLifetimeChangeThreshold(components.get(i));
                        break;
                    case "CompartmentName":
                        updateCompartmentName(components.get(i));
                        break;
                }
            }
        }

        // Posted once per call, after every component has been handled, even when every handler
        // failed. Only the first component's serial number is carried, so a list mixing several
        // appliances reports just the first one.
        EventBus.getDefault().post(new FridgeStateChangeUpdatedEvent(true,components.get(0).getApplianceNumber().getSerialNo()));
    }


    /**
     * Stores a FastMode component found on the "/HaclV4/CR1/RC1" path. Nothing is done unless both
     * the value wrapper and its inner value are non-null. A SubFridgeStateChange is posted only
     * when the key already had a config. The first time a key is seen, the entry is created
     * without an event.
     */
    private static void updateQuickChill(EcpBaseComponent component) {
        if (component.getValue() != null && component.getValue().getValue() != null) {
            try {
                EcpApplianceComponent modelComponent = new EcpApplianceComponent();
                modelComponent.setName(component.getName());
                modelComponent.setModulePath(component.getModulePath());
                modelComponent.setHacl(component.getHacl() != null ? component.getHacl() : "");
                modelComponent.setNameSpace(component.getNamespace());
                modelComponent.setLocalizationKey(component.getLocalizationKey());
                modelComponent.setValue(component.getValue().getValue());
                modelComponent.setDescriptionKey(component.getDescriptionKey());
                // Both flags are computed from the component's permission list, so they reflect
                // the overridden permissions when present and the base permissions otherwise.
                modelComponent.setAccess(checkAccessPermission(component));
                modelComponent.setVisibility(checkVisibilityPermission(component));

                // The appliance number must be non-null. If it is null, the NullPointerException
                // lands in the catch below and nothing is stored for this component.
                String key = component.getApplianceNumber().getSerialNo() + component.getModulePath() ;

                // The size check and containsKey pick the same branch. When the key exists, the
                // stored config is changed in place, and replace writes that same reference back
                // under the key.
                if(fridgeList.size() > 0 && fridgeList.containsKey(key)){
                    FridgeApplianceConfig fridgeApplianceConfig = fridgeList.get(key);
                    fridgeApplianceConfig.setQuickChill(modelComponent);
                    fridgeList.replace(key, fridgeApplianceConfig) ;
                    // The event carries a boolean marking which field changed, plus the raw value
                    // just stored. Listeners tell quick chill apart from the other sub-fridge
                    // changes by that flag.
                    SubFridgeStateChange stateChange = new SubFridgeStateChange();
                    stateChange.setQuickChillChange(true);
                    stateChange.setValue(fridgeApplianceConfig.getQuickChill().getValue());
                    EventBus.getDefault().post(stateChange);
                }else{
                    // A config created here has only this one field set. The others stay at their
                    // defaults until components for them arrive with the same serial and module
                    // path.
                    FridgeApplianceConfig fridgeApplianceConfig = new FridgeApplianceConfig();
                    fridgeApplianceConfig.setQuickChill(modelComponent);
                    fridgeList.put(key,fridgeApplianceConfig);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles every FastMode component not on the quick chill path, using the same guard, fields,
     * key and event rule as quick chill. It writes the quick freeze field and sets the quick
     * freeze flag on the event.
     */
    private static void updateQuickFreeze(EcpBaseComponent component) {
        if (component.getValue() != null && component.getValue().getValue() != null) {
            try {
                EcpApplianceComponent modelComponent = new EcpApplianceComponent();
                modelComponent.setName(component.getName());
                modelComponent.setModulePath(component.getModulePath());
                modelComponent.setHacl(component.getHacl() != null ? component.getHacl() : "");
                modelComponent.setNameSpace(component.getNamespace());
                modelComponent.setLocalizationKey(component.getLocalizationKey());
                modelComponent.setValue(component.getValue().getValue());
                modelComponent.setDescriptionKey(component.getDescriptionKey());
                modelComponent.setAccess(checkAccessPermission(component));
                modelComponent.setVisibility(checkVisibilityPermission(component));

                String key = component.getApplianceNumber().getSerialNo() + component.getModulePath() ;

                if(fridgeList.size() > 0 && fridgeList.containsKey(key)){
                    FridgeApplianceConfig fridgeApplianceConfig = fridgeList.get(key);
                    fridgeApplianceConfig.setQuickFreeze(modelComponent);
                    fridgeList.replace(key, fridgeApplianceConfig) ;
                    SubFridgeStateChange stateChange = new SubFridgeStateChange();
                    stateChange.setQuickFreezeChange(true);
                    stateChange.setValue(fridgeApplianceConfig.getQuickFreeze().getValue());
                    EventBus.getDefault().post(stateChange);
                }else{
                    FridgeApplianceConfig fridgeApplianceConfig = new FridgeApplianceConfig();
                    fridgeApplianceConfig.setQuickFreeze(modelComponent);
                    fridgeList.put(key,fridgeApplianceConfig);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Stores the target temperature and posts no event. The same null-value guard as the other
     * value handlers applies.
     */
    private static void updateTemperature(EcpBaseComponent component) {
        if (component.getValue() != null && component.getValue().getValue() != null) {
            try {
                EcpApplianceComponent modelComponent = new EcpApplianceComponent();
                modelComponent.setName(component.getName());
                modelComponent.setModulePath(component.getModulePath());
                modelComponent.setHacl(component.getHacl() != null ? component.getHacl() : "");
                modelComponent.setNameSpace(component.getNamespace());
                modelComponent.setLocalizationKey(component.getLocalizationKey());
                modelComponent.setValue(component.getValue().getValue());
                modelComponent.setDescriptionKey(component.getDescriptionKey());
                modelComponent.setAccess(checkAccessPermission(component));
                modelComponent.setVisibility(checkVisibilityPermission(component));

                String key = component.getApplianceNumber().getSerialNo() + component.getModulePath() ;

                if(fridgeList.size() > 0 && fridgeList.containsKey(key)){
                    FridgeApplianceConfig fridgeApplianceConfig = fridgeList.get(key);
                    fridgeApplianceConfig.setTargetTemperature(modelComponent);
                    fridgeList.replace(key, fridgeApplianceConfig) ;
                }else{
                    FridgeApplianceConfig fridgeApplianceConfig = new FridgeApplianceConfig();
                    fridgeApplianceConfig.setTargetTemperature(modelComponent);
                    fridgeList.put(key,fridgeApplianceConfig);
                }

                // The subcomponent loop runs after the temperature is stored. A null subcomponent
                // list throws into the catch only after the parent value is already saved. Each
                // Exponent or Coefficient subcomponent is keyed by its own serial number and
                // module path, not the parent's.
                for (EcpBaseComponent subComponents : component.getSubcomponents()) {
                    switch (subComponents.getName()) {
                        case "Exponent":
                            updateExponent(subComponents);
                            break;
                        case "Coefficient":
                            updateCoefficient(subComponents);
                            break;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Only runs when the component reports overridden steps, but the steps it saves are read from
     * the JSON object passed in, not from that list. Value, localization key and permission flags
     * are not set on the stored component. Any exception, including a JSONException from a
     * malformed step, is swallowed with no log, and the update is dropped.
     */
    private static void updateExecuteCommand(EcpBaseComponent component, JSONObject jsonObject) {
        if (component.getOverriddenSteps() != null) {
            try {
                List<EcpApplianceComponentStep> steps = new ArrayList<>();
                EcpApplianceComponent modelComponent = new EcpApplianceComponent();
                modelComponent.setName(component.getName());
                modelComponent.setModulePath(component.getModulePath());
                modelComponent.setHacl(component.getHacl() != null ? component.getHacl() : "");
                modelComponent.setNameSpace(component.getNamespace());
                modelComponent.setDescriptionKey(component.getDescriptionKey());

                // has() is checked first because getJSONArray throws when the key is absent. An
                // empty array skips the loop, so no steps are attached.
                if (jsonObject.has("overriddenSteps") && jsonObject.getJSONArray("overriddenSteps").length() > 0) {
                    JSONArray j = jsonObject.getJSONArray("overriddenSteps");
                    for (int i = 0; i < j.length(); i++) {
                        EcpApplianceComponentStep componentStep = new EcpApplianceComponentStep();
                        JSONObject ob = j.getJSONObject(i);
                        // A step object missing either key keeps that field unset on the step, but
                        // the step is still added to the list.
                        if (ob.has("localizationKey")) componentStep.setLocalizationKey(ob.getString("localizationKey"));
                        if (ob.has("value")) componentStep.setValue(ob.getString("value"));
                        steps.add(componentStep);
                    }
                    // setSteps is called only for a non-empty list, so a component built from an
                    // empty or missing array keeps whatever default its class gives to steps.
                    if (steps.size() > 0) modelComponent.setSteps(steps);

                }

                // Uses the same serial-plus-path key and create-or-update rule as the value
                // handlers, but no event is posted for command changes.
                String key = component.getApplianceNumber().getSerialNo() + component.getModulePath() ;

                if(fridgeList.size() > 0 && fridgeList.containsKey(key)){
                    FridgeApplianceConfig fridgeApplianceConfig = fridgeList.get(key);
                    fridgeApplianceConfig.setExecuteCommand(modelComponent);
                    fridgeList.replace(key, fridgeApplianceConfig) ;
                }else{
                    FridgeApplianceConfig fridgeApplianceConfig = new FridgeApplianceConfig();
                    fridgeApplianceConfig.setExecuteCommand(modelComponent);
                    fridgeList.put(key,fridgeApplianceConfig);
                }

            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Stores a ReminderTime component together with its numeric limits. The min, max and increment
     * strings must parse as whole numbers with Integer.parseInt. A value such as "5" works, but
     * "5.0" or null throws, and the whole update, value included, is dropped.
     */
    private static void updateDrinkChill(EcpBaseComponent component) {
        if (component.getValue() != null && component.getValue().getValue() != null) {
            try {
                EcpApplianceComponent modelComponent = new EcpApplianceComponent();
                modelComponent.setName(component.getName());
                modelComponent.setModulePath(component.getModulePath());
                modelComponent.setHacl(component.getHacl() != null ? component.getHacl() : "");
                modelComponent.setNameSpace(component.getNamespace());
                modelComponent.setLocalizationKey(component.getLocalizationKey());
                modelComponent.setValue(component.getValue().getValue());
                modelComponent.setDescriptionKey(component.getDescriptionKey());
                modelComponent.setMinValue(Integer.parseInt(component.getMinValue()));
                modelComponent.setMaxValue(Integer.parseInt(component.getMaxValue()));
                modelComponent.setIncrement(Integer.parseInt(component.getIncrement()));
                modelComponent.setAccess(checkAccessPermission(component));
                modelComponent.setVisibility(checkVisibilityPermission(component));

                String key = component.getApplianceNumber().getSerialNo() + component.getModulePath() ;

                if(fridgeList.size() > 0 && fridgeList.containsKey(key)){
                    FridgeApplianceConfig fridgeApplianceConfig = fridgeList.get(key);
                    // Posts the drink chill event only when the config already existed, following
                    // the same rule as quick chill and quick freeze.
                    fridgeApplianceConfig.setDrinkChill(modelComponent);
                    fridgeList.replace(key, fridgeApplianceConfig) ;
                    SubFridgeStateChange stateChange = new SubFridgeStateChange();
                    stateChange.setDrinkChillChange(true);
                    stateChange.setValue(fridgeApplianceConfig.getDrinkChill().getValue());
                    EventBus.getDefault().post(stateChange);
                }else{
                    FridgeApplianceConfig fridgeApplianceConfig = new FridgeApplianceConfig();
                    fridgeApplianceConfig.setDrinkChill(modelComponent);
                    fridgeList.put(key,fridgeApplianceConfig);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Stores the UI lock component. Unlike the sub-fridge handlers, it posts
     * ApplianceSettingsStateChangeEvent on both the create and the update path, so listeners hear
     * about the very first lock value too.
     */
    private static void updateUiLock(EcpBaseComponent component) {
        if (component.getValue() != null && component.getValue().getValue() != null) {
            try {
                EcpApplianceComponent modelComponent = new EcpApplianceComponent();
                modelComponent.setName(component.getName());
                modelComponent.setModulePath(component.getModulePath());
                modelComponent.setHacl(component.getHacl() != null ? component.getHacl() : "");
                modelComponent.setNameSpace(component.getNamespace());
                modelComponent.setLocalizationKey(component.getLocalizationKey());
                modelComponent.setValue(component.getValue().getValue());
                modelComponent.setDescriptionKey(component.getDescriptionKey());
                modelComponent.setAccess(checkAccessPermission(component));
                modelComponent.setVisibility(checkVisibilityPermission(component));

                String key = component.getApplianceNumber().getSerialNo() + component.getModulePath() ;

                if(fridgeList.size() > 0 && fridgeList.containsKey(key)){
                    FridgeApplianceConfig fridgeApplianceConfig = fridgeList.get(key);
                    fridgeApplianceConfig.setUiLock(modelComponent);
                    fridgeList.replace(key, fridgeApplianceConfig) ;
                }else{
                    FridgeApplianceConfig fridgeApplianceConfig = new FridgeApplianceConfig();
                    fridgeApplianceConfig.setUiLock(modelComponent);
                    fridgeList.put(key,fridgeApplianceConfig);
                }

                // Reached only when storing succeeded. An exception earlier in the try skips the
                // event.
                EventBus.getDefault().post(new ApplianceSettingsStateChangeEvent(true));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Same flow as the UI lock handler but for Ui2LockMode components, stored in the water
     * dispenser lock field. It also posts the settings event on every successful store.
     */
    private static void updateUiLockWaterDispenser(EcpBaseComponent component) {
        if (component.getValue() != null && component.getValue().getValue() != null) {
            try {
                EcpApplianceComponent modelComponent = new EcpApplianceComponent();
                modelComponent.setName(component.getName());
                modelComponent.setModulePath(component.getModulePath());
                modelComponent.setHacl(component.getHacl() != null ? component.getHacl() : "");
                modelComponent.setNameSpace(component.getNamespace());
                modelComponent.setLocalizationKey(component.getLocalizationKey());
                modelComponent.setValue(component.getValue().getValue());
                modelComponent.setDescriptionKey(component.getDescriptionKey());
                modelComponent.setAccess(checkAccessPermission(component));
                modelComponent.setVisibility(checkVisibilityPermission(component));

                String key = component.getApplianceNumber().getSerialNo() + component.getModulePath() ;

                if(fridgeList.size() > 0 && fridgeList.containsKey(key)){
                    FridgeApplianceConfig fridgeApplianceConfig = fridgeList.get(key);
                    fridgeApplianceConfig.setUiLockWaterDispenser(modelComponent);
                    fridgeList.replace(key, fridgeApplianceConfig) ;
                }else{
                    FridgeApplianceConfig fridgeApplianceConfig = new FridgeApplianceConfig();
                    fridgeApplianceConfig.setUiLockWaterDispenser(modelComponent);
                    fridgeList.put(key,fridgeApplianceConfig);
                }

                EventBus.getDefault().post(new ApplianceSettingsStateChangeEvent(true));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Public, and expects componentObj to be the parsed JSON of the same component, as the
     * dispatch loop supplies. The stored value comes from the component object, and only the
     * localization key is taken from the JSON. No permission flags are set on this component.
     */
    public static void updateApplianceState(EcpBaseComponent component, JSONObject componentObj) {
        if (component.getValue() != null && component.getValue().getValue() != null) {
            try {
                EcpApplianceComponent modelComponent = new EcpApplianceComponent();
                modelComponent.setName(component.getName());
                modelComponent.setModulePath(component.getModulePath());
                modelComponent.setHacl(component.getHacl() != null ? component.getHacl() : "");
                modelComponent.setNameSpace(component.getNamespace());
                modelComponent.setDescriptionKey(component.getDescriptionKey());
                // If "value" exists but is not a JSON object, getJSONObject throws JSONException,
                // which is caught below and drops the update. For example,
                // {"value":{"localizationKey":"k"}} stores "k", while a "value" object without
                // that key stores an empty string.
                if (componentObj.has("value") && componentObj.getJSONObject("value") != null &&
                        componentObj.getJSONObject("value").has("localizationKey") &&
                        componentObj.getJSONObject("value").getString("localizationKey") != null)
                    modelComponent.setLocalizationKey(componentObj.getJSONObject("value").getString("localizationKey"));
                else modelComponent.setLocalizationKey("");
                modelComponent.setValue(component.getValue().getValue());

                String key = component.getApplianceNumber().getSerialNo() + component.getModulePath() ;

                if(fridgeList.size() > 0 && fridgeList.containsKey(key)){
                    FridgeApplianceConfig fridgeApplianceConfig = fridgeList.get(key);
                    fridgeApplianceConfig.setApplianceState(modelComponent);
                    fridgeList.replace(key, fridgeApplianceConfig) ;
                    SubFridgeStateChange stateChange = new SubFridgeStateChange();
                    // The change is reported through the ice maker flag of SubFridgeStateChange,
                    // again only when the config already existed.
                    stateChange.setIceMakerChange(true);
                    stateChange.setValue(fridgeApplianceConfig.getApplianceState().getValue());
                    EventBus.getDefault().post(stateChange);
                }else{
                    FridgeApplianceConfig fridgeApplianceConfig = new FridgeApplianceConfig();
                    fridgeApplianceConfig.setApplianceState(modelComponent);
                    fridgeList.put(key,fridgeApplianceConfig);
                }



                // Logged at debug level after each successful store, on both the create and the
                // update path.
                Log.d("stateChange--- ", "Updated Fabric Appliance State - " + modelComponent.getValue());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Has no value guard and never sets a value, hacl or permission flags. It stores only the
     * name, path, namespace, and localization and description keys. It runs for every
     * CompartmentName component.
     */
    private static void updateCompartmentName(EcpBaseComponent component) {
        try {
            EcpApplianceComponent modelComponent = new EcpApplianceComponent();
            modelComponent.setName(component.getName());
            modelComponent.setModulePath(component.getModulePath());
            modelComponent.setNameSpace(component.getNamespace());
            modelComponent.setLocalizationKey(component.getLocalizationKey());
            modelComponent.setDescriptionKey(component.getDescriptionKey());

            String key = component.getApplianceNumber().getSerialNo() + component.getModulePath() ;

            if(fridgeList.size() > 0 && fridgeList.containsKey(key)){
                FridgeApplianceConfig fridgeApplianceConfig = fridgeList.get(key);
                fridgeApplianceConfig.setCompartmentName(modelComponent);
                fridgeList.replace(key, fridgeApplianceConfig) ;
            }else{
                FridgeApplianceConfig fridgeApplianceConfig = new FridgeApplianceConfig();
                fridgeApplianceConfig.setCompartmentName(modelComponent);
                fridgeList.put(key,fridgeApplianceConfig);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Called only from the temperature handler, for a Coefficient subcomponent. It stores limits
     * and steps but never the subcomponent's value. The water filter flow handler reads
     * coefficient values straight from its own subcomponents, not from this stored entry.
     */
    private static void updateCoefficient(EcpBaseComponent component) {
        try {

            EcpApplianceComponent modelComponent = new EcpApplianceComponent();
            modelComponent.setName(component.getName());
            modelComponent.setModulePath(component.getModulePath());
            modelComponent.setNameSpace(component.getNamespace());
            modelComponent.setLocalizationKey(component.getLocalizationKey());
            modelComponent.setDescriptionKey(component.getDescriptionKey());
            // Increment, min and max must each parse as an int. A null or decimal string throws
            // NumberFormatException, and no coefficient is stored for this key.
            modelComponent.setIncrement(Integer.parseInt(component.getIncrement()));
            modelComponent.setMinValue(Integer.parseInt(component.getMinValue()));
            modelComponent.setMaxValue(Integer.parseInt(component.getMaxValue()));
            modelComponent.setAccess(checkAccessPermission(component));
            modelComponent.setVisibility(checkVisibilityPermission(component));

            List<EcpApplianceComponentStep> componentSteps = new ArrayList<>();
            // Each step is copied field by field into the app's own step type. A null step list
            // throws inside the try and drops the whole coefficient.
            for (EcpComponentStep bs : component.getSteps()) {
                EcpApplianceComponentStep ms = new EcpApplianceComponentStep();
                ms.setValue(bs.getValue());
                ms.setDescriptionKey(bs.getDescriptionKey());
                ms.setLocalizationKey(bs.getLocalizationKey());
                componentSteps.add(ms);

            }
            modelComponent.setSteps(componentSteps);

            // This key uses the subcomponent's own serial number and module path, so the
            // coefficient lands in whichever config that path maps to.
            String key = component.getApplianceNumber().getSerialNo() + component.getModulePath() ;

            if(fridgeList.size() > 0 && fridgeList.containsKey(key)){
                FridgeApplianceConfig fridgeApplianceConfig = fridgeList.get(key);
                fridgeApplianceConfig.setCoefficient(modelComponent);
                fridgeList.replace(key, fridgeApplianceConfig) ;
            }else{
                FridgeApplianceConfig fridgeApplianceConfig = new FridgeApplianceConfig();
                fridgeApplianceConfig.setCoefficient(modelComponent);
                fridgeList.put(key,fridgeApplianceConfig);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Called only from the temperature handler, for an Exponent subcomponent. Unlike the top-level
     * handlers, it has no guard on the value. A null value wrapper throws NullPointerException
     * into the catch, and the exponent is not stored.
     */
    private static void updateExponent(EcpBaseComponent component) {
        try {

            EcpApplianceComponent modelComponent = new EcpApplianceComponent();
            modelComponent.setName(component.getName());
            modelComponent.setModulePath(component.getModulePath());
            modelComponent.setNameSpace(component.getNamespace());
            modelComponent.setLocalizationKey(component.getLocalizationKey());
            modelComponent.setDescriptionKey(component.getDescriptionKey());
            modelComponent.setValue(component.getValue().getValue());

            String key = component.getApplianceNumber().getSerialNo() + component.getModulePath() ;

            if(fridgeList.size() > 0 && fridgeList.containsKey(key)){
                FridgeApplianceConfig fridgeApplianceConfig = fridgeList.get(key);
                fridgeApplianceConfig.setExponent(modelComponent);
                fridgeList.replace(key, fridgeApplianceConfig) ;
            }else{
                FridgeApplianceConfig fridgeApplianceConfig = new FridgeApplianceConfig();
                fridgeApplianceConfig.setExponent(modelComponent);
                fridgeList.put(key,fridgeApplianceConfig);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores the clone target temperature with the usual null-value guard. Access and visibility
     * flags are not computed for this component.
     */
    private static void updateCloneTargetTemperature(EcpBaseComponent component) {
        if (component.getValue() != null && component.getValue().getValue() != null) {
            try {
                EcpApplianceComponent modelComponent = new EcpApplianceComponent();
                modelComponent.setName(component.getName());
                modelComponent.setModulePath(component.getModulePath());
                modelComponent.setHacl(component.getHacl() != null ? component.getHacl() : "");
                modelComponent.setNameSpace(component.getNamespace());
                modelComponent.setLocalizationKey(component.getLocalizationKey());
                modelComponent.setValue(component.getValue().getValue());
                modelComponent.setDescriptionKey(component.getDescriptionKey());

                String key = component.getApplianceNumber().getSerialNo() + component.getModulePath() ;

                if(fridgeList.size() > 0 && fridgeList.containsKey(key)){
                    FridgeApplianceConfig fridgeApplianceConfig = fridgeList.get(key);
                    fridgeApplianceConfig.setCloneTargetTemperature(modelComponent);
                    fridgeList.replace(key, fridgeApplianceConfig) ;
                }else{
                    FridgeApplianceConfig fridgeApplianceConfig = new FridgeApplianceConfig();
                    fridgeApplianceConfig.setCloneTargetTemperature(modelComponent);
                    fridgeList.put(key,fridgeApplianceConfig);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * EcoMode components are stored in the config's eco mode field, with permission flags and no
     * event.
     */
    private static void updateEcoLevel(EcpBaseComponent component) {
        if (component.getValue() != null && component.getValue().getValue() != null) {
            try {
                EcpApplianceComponent modelComponent = new EcpApplianceComponent();
                modelComponent.setName(component.getName());
                modelComponent.setModulePath(component.getModulePath());
                modelComponent.setHacl(component.getHacl() != null ? component.getHacl() : "");
                modelComponent.setNameSpace(component.getNamespace());
                modelComponent.setLocalizationKey(component.getLocalizationKey());
                modelComponent.setValue(component.getValue().getValue());
                modelComponent.setDescriptionKey(component.getDescriptionKey());
                modelComponent.setAccess(checkAccessPermission(component));
                modelComponent.setVisibility(checkVisibilityPermission(component));

                String key = component.getApplianceNumber().getSerialNo() + component.getModulePath() ;

                if(fridgeList.size() > 0 && fridgeList.containsKey(key)){
                    FridgeApplianceConfig fridgeApplianceConfig = fridgeList.get(key);
                    fridgeApplianceConfig.setEcoMode(modelComponent);
                    fridgeList.replace(key, fridgeApplianceConfig) ;
                }else{
                    FridgeApplianceConfig fridgeApplianceConfig = new FridgeApplianceConfig();
                    fridgeApplianceConfig.setEcoMode(modelComponent);
                    fridgeList.put(key,fridgeApplianceConfig);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Stores the air filter state. When TextUtils reports the value empty, "0" is stored instead,
     * so readers always find some string value for this field.
     */
    private static void updateAirFilterState(EcpBaseComponent component) {
        if (component.getValue() != null && component.getValue().getValue() != null) {
            try {
                EcpApplianceComponent modelComponent = new EcpApplianceComponent();
                modelComponent.setName(component.getName());
                modelComponent.setNameSpace(component.getNamespace());
                modelComponent.setModulePath(component.getModulePath());
                modelComponent.setHacl(component.getHacl() != null ? component.getHacl() : "");
                if (!TextUtils.isEmpty(component.getValue().getValue())) {
                    modelComponent.setValue(component.getValue().getValue());
                } else {
                    modelComponent.setValue("0");
                }

                String key = component.getApplianceNumber().getSerialNo() + component.getModulePath() ;

                if(fridgeList.size() > 0 && fridgeList.containsKey(key)){
                    FridgeApplianceConfig fridgeApplianceConfig = fridgeList.get(key);
                    fridgeApplianceConfig.setAirFilterState(modelComponent);
                    fridgeList.replace(key, fridgeApplianceConfig) ;
                }else{
                    FridgeApplianceConfig fridgeApplianceConfig = new FridgeApplianceConfig();
                    fridgeApplianceConfig.setAirFilterState(modelComponent);
                    fridgeList.put(key,fridgeApplianceConfig);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private static void updateWaterFilterState(EcpBaseComponent component) {
        if (component.getValue() != null && component.getValue().getValue() != null) {
            try {
                EcpApplianceComponent modelComponent = new EcpApplianceComponent();
                modelComponent.setName(component.getName());
                modelComponent.setNameSpace(component.getNamespace());
                modelComponent.setModulePath(component.getModulePath());
                modelComponent.setHacl(component.getHacl() != null ? component.getHacl() : "");
                if (!TextUtils.isEmpty(component.getValue().getValue())) {
                    modelComponent.setValue(component.getValue().getValue());
                } else {
                    modelComponent.setValue("0");
                }

                String key = component.getApplianceNumber().getSerialNo() + component.getModulePath() ;

                if(fridgeList.size() > 0 && fridgeList.containsKey(key)){
                    FridgeApplianceConfig fridgeApplianceConfig = fridgeList.get(key);
                    fridgeApplianceConfig.setWaterFilterState(modelComponent);
                    fridgeList.replace(key, fridgeApplianceConfig) ;
                }else{
                    FridgeApplianceConfig fridgeApplianceConfig = new FridgeApplianceConfig();
                    fridgeApplianceConfig.setWaterFilterState(modelComponent);
                    fridgeList.put(key,fridgeApplianceConfig);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Stores the air filter lifetime after converting the raw number. The raw value is parsed as a
     * double, divided by 86400, and rounded half up. For example, "2592000" becomes 30, and
     * "129600" gives 1.5, which rounds to 2. A non-numeric value throws NumberFormatException, and
     * nothing is stored.
     */
    private static void updateAirFilterLifetime(EcpBaseComponent component) {
        if (component.getValue() != null && component.getValue().getValue() != null) {
            try {
                EcpApplianceComponent modelComponent = new EcpApplianceComponent();
                modelComponent.setName(component.getName());
                modelComponent.setNameSpace(component.getNamespace());
                modelComponent.setModulePath(component.getModulePath());
                modelComponent.setHacl(component.getHacl() != null ? component.getHacl() : "");
                if (!TextUtils.isEmpty(component.getValue().getValue())) {
                    // Math.round returns a long. The double and int casts narrow it so that
                    // String.valueOf prints a plain integer like "30" rather than "30.0".
                    modelComponent.setValue(String.valueOf((int) (double) Math.round(Double.parseDouble(component.getValue().getValue()) / 86400.0)));
                } else {
                    modelComponent.setValue("0");
                }

                String key = component.getApplianceNumber().getSerialNo() + component.getModulePath() ;

                if(fridgeList.size() > 0 && fridgeList.containsKey(key)){
                    FridgeApplianceConfig fridgeApplianceConfig = fridgeList.get(key);
                    fridgeApplianceConfig.setAirFilterLifeTime(modelComponent);
                    fridgeList.replace(key, fridgeApplianceConfig) ;
                }else{
                    FridgeApplianceConfig fridgeApplianceConfig = new FridgeApplianceConfig();
                    fridgeApplianceConfig.setAirFilterLifeTime(modelComponent);
                    fridgeList.put(key,fridgeApplianceConfig);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Same parse, divide-by-86400 and round as the air filter lifetime handler, with "0" for an
     * empty value. It writes the water filter lifetime field.
     */
    private static void updateWaterFilterLifetime(EcpBaseComponent component) {
        if (component.getValue() != null && component.getValue().getValue() != null) {
            try {
                EcpApplianceComponent modelComponent = new EcpApplianceComponent();
                modelComponent.setName(component.getName());
                modelComponent.setNameSpace(component.getNamespace());
                modelComponent.setModulePath(component.getModulePath());
                modelComponent.setHacl(component.getHacl() != null ? component.getHacl() : "");
                if (!TextUtils.isEmpty(component.getValue().getValue())) {
                    modelComponent.setValue(String.valueOf((int) (double) Math.round(Double.parseDouble(component.getValue().getValue()) / 86400.0)));
                } else {
                    modelComponent.setValue("0");
                }

                String key = component.getApplianceNumber().getSerialNo() + component.getModulePath() ;

                if(fridgeList.size() > 0 && fridgeList.containsKey(key)){
                    FridgeApplianceConfig fridgeApplianceConfig = fridgeList.get(key);
                    fridgeApplianceConfig.setWaterFilterLifeTime(modelComponent);
                    fridgeList.replace(key, fridgeApplianceConfig) ;
                }else{
                    FridgeApplianceConfig fridgeApplianceConfig = new FridgeApplianceConfig();
                    fridgeApplianceConfig.setWaterFilterLifeTime(modelComponent);
                    fridgeList.put(key,fridgeApplianceConfig);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Applies the lifetime conversion to the air filter change threshold as well. For example,
     * "864000" / 86400 = 10.0, which is stored as "10".
     */
    private static void updateAirFilterLifetimeChangeThreshold(EcpBaseComponent component) {
        if (component.getValue() != null && component.getValue().getValue() != null) {
            try {
                EcpApplianceComponent modelComponent = new EcpApplianceComponent();
                modelComponent.setName(component.getName());
                modelComponent.setNameSpace(component.getNamespace());
                modelComponent.setModulePath(component.getModulePath());
                modelComponent.setHacl(component.getHacl() != null ? component.getHacl() : "");
                if (!TextUtils.isEmpty(component.getValue().getValue())) {
                    modelComponent.setValue(String.valueOf((int) (double) Math.round(Double.parseDouble(component.getValue().getValue()) / 86400.0)));
                } else {
                    modelComponent.setValue("0");
                }

                String key = component.getApplianceNumber().getSerialNo() + component.getModulePath() ;

                if(fridgeList.size() > 0 && fridgeList.containsKey(key)){
                    FridgeApplianceConfig fridgeApplianceConfig = fridgeList.get(key);
                    fridgeApplianceConfig.setAirFilterLifeTimeChangeThreshold(modelComponent);
                    fridgeList.replace(key, fridgeApplianceConfig) ;
                }else{
                    FridgeApplianceConfig fridgeApplianceConfig = new FridgeApplianceConfig();
                    fridgeApplianceConfig.setAirFilterLifeTimeChangeThreshold(modelComponent);
                    fridgeList.put(key,fridgeApplianceConfig);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Water filter counterpart of the lifetime change threshold. It uses the same divide-by-86400
     * rounding and the same "0" fallback for an empty value.
     */
    private static void updateWaterFilterLifetimeChangeThreshold(EcpBaseComponent component) {
        if (component.getValue() != null && component.getValue().getValue() != null) {
            try {
                EcpApplianceComponent modelComponent = new EcpApplianceComponent();
                modelComponent.setName(component.getName());
                modelComponent.setNameSpace(component.getNamespace());
                modelComponent.setModulePath(component.getModulePath());
                modelComponent.setHacl(component.getHacl() != null ? component.getHacl() : "");
                if (!TextUtils.isEmpty(component.getValue().getValue())) {
                    modelComponent.setValue(String.valueOf((int) (double) Math.round(Double.parseDouble(component.getValue().getValue()) / 86400.0)));
                } else {
                    modelComponent.setValue("0");
                }

                String key = component.getApplianceNumber().getSerialNo() + component.getModulePath() ;

                if(fridgeList.size() > 0 && fridgeList.containsKey(key)){
                    FridgeApplianceConfig fridgeApplianceConfig = fridgeList.get(key);
                    fridgeApplianceConfig.setWaterFilterLifeTimeChangeThreshold(modelComponent);
                    fridgeList.replace(key, fridgeApplianceConfig) ;
                }else{
                    FridgeApplianceConfig fridgeApplianceConfig = new FridgeApplianceConfig();
                    fridgeApplianceConfig.setWaterFilterLifeTimeChangeThreshold(modelComponent);
                    fridgeList.put(key,fridgeApplianceConfig);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Unlike the lifetime fields, the flow thresholds are stored as the raw string with no unit
     * conversion. Only an empty value is replaced by "0".
     */
    private static void updateAirFilterFlowBuyThreshold(EcpBaseComponent component) {
        if (component.getValue() != null && component.getValue().getValue() != null) {
            try {
                EcpApplianceComponent modelComponent = new EcpApplianceComponent();
                modelComponent.setName(component.getName());
                modelComponent.setNameSpace(component.getNamespace());
                modelComponent.setModulePath(component.getModulePath());
                modelComponent.setHacl(component.getHacl() != null ? component.getHacl() : "");
                if (!TextUtils.isEmpty(component.getValue().getValue())) {
                    modelComponent.setValue(component.getValue().getValue());
                } else {
                    modelComponent.setValue("0");
                }
                String key = component.getApplianceNumber().getSerialNo() + component.getModulePath() ;

                if(fridgeList.size() > 0 && fridgeList.containsKey(key)){
                    FridgeApplianceConfig fridgeApplianceConfig = fridgeList.get(key);
                    fridgeApplianceConfig.setAirFilterFlowBuyThreshold(modelComponent);
                    fridgeList.replace(key, fridgeApplianceConfig) ;
                }else{
                    FridgeApplianceConfig fridgeApplianceConfig = new FridgeApplianceConfig();
                    fridgeApplianceConfig.setAirFilterFlowBuyThreshold(modelComponent);
                    fridgeList.put(key,fridgeApplianceConfig);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Stores the water filter flow buy threshold as the raw string, or "0" when empty.
     */
    private static void updateWaterFilterFlowBuyThreshold(EcpBaseComponent component) {
        if (component.getValue() != null && component.getValue().getValue() != null) {
            try {
                EcpApplianceComponent modelComponent = new EcpApplianceComponent();
                modelComponent.setName(component.getName());
                modelComponent.setNameSpace(component.getNamespace());
                modelComponent.setModulePath(component.getModulePath());
                modelComponent.setHacl(component.getHacl() != null ? component.getHacl() : "");
                if (!TextUtils.isEmpty(component.getValue().getValue())) {
                    modelComponent.setValue(component.getValue().getValue());
                } else {
                    modelComponent.setValue("0");
                }
                String key = component.getApplianceNumber().getSerialNo() + component.getModulePath() ;

                if(fridgeList.size() > 0 && fridgeList.containsKey(key)){
                    FridgeApplianceConfig fridgeApplianceConfig = fridgeList.get(key);
                    fridgeApplianceConfig.setWaterFilterFlowBuyThreshold(modelComponent);
                    fridgeList.replace(key, fridgeApplianceConfig) ;
                }else{
                    FridgeApplianceConfig fridgeApplianceConfig = new FridgeApplianceConfig();
                    fridgeApplianceConfig.setWaterFilterFlowBuyThreshold(modelComponent);
                    fridgeList.put(key,fridgeApplianceConfig);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Stores the air filter flow change threshold as the raw string, or "0" when empty, without
     * parsing it, so a non-numeric value is kept as it is.
     */
    private static void updateAirFilterFlowChangeThreshold(EcpBaseComponent component) {
        if (component.getValue() != null && component.getValue().getValue() != null) {
            try {
                EcpApplianceComponent modelComponent = new EcpApplianceComponent();
                modelComponent.setName(component.getName());
                modelComponent.setNameSpace(component.getNamespace());
                modelComponent.setModulePath(component.getModulePath());
                modelComponent.setHacl(component.getHacl() != null ? component.getHacl() : "");
                if (!TextUtils.isEmpty(component.getValue().getValue())) {
                    modelComponent.setValue(component.getValue().getValue());
                } else {
                    modelComponent.setValue("0");
                }
                String key = component.getApplianceNumber().getSerialNo() + component.getModulePath() ;

                if(fridgeList.size() > 0 && fridgeList.containsKey(key)){
                    FridgeApplianceConfig fridgeApplianceConfig = fridgeList.get(key);
                    fridgeApplianceConfig.setAirFilterFlowChangeThreshold(modelComponent);
                    fridgeList.replace(key, fridgeApplianceConfig) ;
                }else{
                    FridgeApplianceConfig fridgeApplianceConfig = new FridgeApplianceConfig();
                    fridgeApplianceConfig.setAirFilterFlowChangeThreshold(modelComponent);
                    fridgeList.put(key,fridgeApplianceConfig);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

    /**
     * Stores the water filter flow change threshold as the raw string, or "0" when empty.
     */
    private static void updateWaterFilterFlowChangeThreshold(EcpBaseComponent component) {
        if (component.getValue() != null && component.getValue().getValue() != null) {
            try {
                EcpApplianceComponent modelComponent = new EcpApplianceComponent();
                modelComponent.setName(component.getName());
                modelComponent.setNameSpace(component.getNamespace());
                modelComponent.setModulePath(component.getModulePath());
                modelComponent.setHacl(component.getHacl() != null ? component.getHacl() : "");
                if (!TextUtils.isEmpty(component.getValue().getValue())) {
                    modelComponent.setValue(component.getValue().getValue());
                } else {
                    modelComponent.setValue("0");
                }
                String key = component.getApplianceNumber().getSerialNo() + component.getModulePath() ;

                if(fridgeList.size() > 0 && fridgeList.containsKey(key)){
                    FridgeApplianceConfig fridgeApplianceConfig = fridgeList.get(key);
                    fridgeApplianceConfig.setWaterFilterFlowChangeThreshold(modelComponent);
                    fridgeList.replace(key, fridgeApplianceConfig) ;
                }else{
                    FridgeApplianceConfig fridgeApplianceConfig = new FridgeApplianceConfig();
                    fridgeApplianceConfig.setWaterFilterFlowChangeThreshold(modelComponent);
                    fridgeList.put(key,fridgeApplianceConfig);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * The component's own value must be non-null to pass the guard, but it is never stored. The
     * stored value is built from the Coefficient and Exponent subcomponents.
     */
    private static void updateWaterFilterFlow(EcpBaseComponent component) {
        if (component.getValue() != null && component.getValue().getValue() != null) {
            try {
                EcpApplianceComponent modelComponent = new EcpApplianceComponent();
                modelComponent.setName(component.getName());
                modelComponent.setNameSpace(component.getNamespace());
                modelComponent.setModulePath(component.getModulePath());
                modelComponent.setHacl(component.getHacl() != null ? component.getHacl() : "");
                // Both factors start at zero, so a missing subcomponent contributes zero.
                double coeff = 0, exp = 0;
                if (component.getSubcomponents() != null && component.getSubcomponents().size() > 0) {
                    // If a name appears more than once, the last matching subcomponent wins. A
                    // non-numeric or null subcomponent value throws into the catch, and nothing is
                    // stored.
                    for (EcpBaseComponent bs : component.getSubcomponents()) {
                        if (bs.getName().equals("Coefficient"))
                            coeff = Double.parseDouble(bs.getValue().getValue());

                        if (bs.getName().equals("Exponent"))
                            exp = Double.parseDouble(bs.getValue().getValue());
                    }
                }
                // The result is coeff times 10 to the power exp, truncated toward zero by the int
                // cast. For example, coeff 15 and exp 2 give 1500, coeff 2.5 and exp -1 give 0.25,
                // stored as "0", and coeff 7 with no exponent gives 7.
                if (coeff == 0 && exp == 0)
                    modelComponent.setValue("0");
                else
                    modelComponent.setValue(String.valueOf((int) (coeff * Math.pow(10, exp))));

                String key = component.getApplianceNumber().getSerialNo() + component.getModulePath() ;

                if(fridgeList.size() > 0 && fridgeList.containsKey(key)){
                    FridgeApplianceConfig fridgeApplianceConfig = fridgeList.get(key);
                    fridgeApplianceConfig.setWaterFilterFlow(modelComponent);
                    fridgeList.replace(key, fridgeApplianceConfig) ;
                }else{
                    FridgeApplianceConfig fridgeApplianceConfig = new FridgeApplianceConfig();
                    fridgeApplianceConfig.setWaterFilterFlow(modelComponent);
                    fridgeList.put(key,fridgeApplianceConfig);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

    /**
     * Stores the door state, with "0" for an empty value. Among the handlers shown, this is the
     * only one that also records the appliance number on the config. So a config's appliance
     * number stays unset until a DoorState component arrives for that key.
     */
    private static void updateDoorState(EcpBaseComponent component) {
        if (component.getValue() != null && component.getValue().getValue() != null) {
            try {
                EcpApplianceComponent modelComponent = new EcpApplianceComponent();
                modelComponent.setName(component.getName());
                modelComponent.setNameSpace(component.getNamespace());
                modelComponent.setModulePath(component.getModulePath());
                modelComponent.setHacl(component.getHacl() != null ? component.getHacl() : "");
                if (!TextUtils.isEmpty(component.getValue().getValue())) {
                    modelComponent.setValue(component.getValue().getValue());
                } else {
                    modelComponent.setValue("0");
                }

                String key = component.getApplianceNumber().getSerialNo() + component.getModulePath() ;

                if(fridgeList.size() > 0 && fridgeList.containsKey(key)){
                    FridgeApplianceConfig fridgeApplianceConfig = fridgeList.get(key);
                    fridgeApplianceConfig.setApplianceNumber(component.getApplianceNumber());
                    fridgeApplianceConfig.setDoorState(modelComponent);
                    fridgeList.replace(key, fridgeApplianceConfig) ;
                }else{
                    FridgeApplianceConfig fridgeApplianceConfig = new FridgeApplianceConfig();
                    fridgeApplianceConfig.setApplianceNumber(component.getApplianceNumber());
                    fridgeApplianceConfig.setDoorState(modelComponent);
                    fridgeList.put(key,fridgeApplianceConfig);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

        /**
         * The overridden permission list, when non-null, replaces the base list entirely rather
         * than being merged with it. If both lists are null, size() throws, and the calling update
         * method's catch drops that component's update.
         */
        public static boolean checkAccessPermission(EcpBaseComponent component) {
        List<EcpPermission> ecpPermissionList;
        if (component.getOverriddenPermissions() != null)
            ecpPermissionList = component.getOverriddenPermissions();
        else
            ecpPermissionList = component.getBasePermissions();

        for (int i = 0; i < ecpPermissionList.size(); i++) {
            // Access is denied as soon as any permission has ability ACCESS and value READ. For
            // example, the list [VISIBILITY=HIDDEN, ACCESS=READ] returns false, while
            // [ACCESS=WRITE] returns true. A null permission value throws NullPointerException
            // here.
            if (ecpPermissionList.get(i).getAbility().toString().equals("ACCESS") && ecpPermissionList.get(i).getValue().equals("READ")) {
                return false;
            }
        }
        // An empty list, or one with no ACCESS=READ entry, grants access.
        return true;
    }

    /**
     * Uses the same list choice as the access check, overridden list first and base list
     * otherwise. It returns false at the first VISIBILITY permission whose value is HIDDEN, and
     * true otherwise, including for an empty list.
     */
    public static boolean checkVisibilityPermission(EcpBaseComponent component) {
        List<EcpPermission> ecpPermissionList;
        if (component.getOverriddenPermissions() != null)
            ecpPermissionList = component.getOverriddenPermissions();
        else
            ecpPermissionList = component.getBasePermissions();

        for (int i = 0; i < ecpPermissionList.size(); i++) {
            if (ecpPermissionList.get(i).getAbility().toString().equals("VISIBILITY") && ecpPermissionList.get(i).getValue().equals("HIDDEN")) {
                return false;
            }
        }
        return true;
    }
}
