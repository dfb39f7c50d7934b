/*
 * Keeps a live model of each oven cavity's settings and state in the static ovensList map, built
 * from an appliance's ECP profile and from its state-change messages. createProgramsList or
 * createDoubleCavityProgramList read the stored profile JSON and save each cavity's
 * OvenProcessIdentifier together with the program steps listed there. updateApplianceStateChanges
 * then takes batches of changed components. It sends NIU-module ones to EcpUtils and routes each
 * of the rest by name to a matching update method. Each update method copies the incoming fields
 * into a new EcpApplianceComponent and sets it on the cavity's OvenApplianceConfig, creating that
 * config if needed. The config is keyed by serial number plus module path, with per-cavity
 * suffixes for a double-cavity remote control. On success the method posts an EventBus event so
 * subscribers can re-read the map.
 */
package com.ixretra.life.domain.applianceParsing;

import android.util.Log;

import com.ixretra.ecp.client.sdk.model.profile.EcpBaseComponent;
import com.ixretra.ecp.client.sdk.model.profile.EcpPermission;
import com.ixretra.ecp.client.sdk.util.JSONUtil;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.domain.model.ConfigParsing.EcpApplianceComponent;
import com.ixretra.life.domain.model.ConfigParsing.EcpApplianceComponentStep;
import com.ixretra.life.domain.model.ConfigParsing.Oven.OvenApplianceConfig;
import com.ixretra.life.domain.utils.ApplianceSettingsStateChangeEvent;
import com.ixretra.life.domain.utils.EcpStateChangeUpdatedEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is used for parsing Oven Module from ECP Profile
 */

public class OvenConfigParsing {
    /**
     * Shared state for every method here. The key is the serial number, or the applianceId in the
     * two program-list builders, joined directly to the module path with no separator: "S1" and
     * "/HaclV4/SO1/OC1" give "S1/HaclV4/SO1/OC1". This class only adds or replaces entries and
     * never removes one. The map is public, so other code can read it after an event is posted.
     */
    public static Map<String, OvenApplianceConfig> ovensList = new HashMap<>();

    /*
     *  Update oven state changes, keyed by serial number and module path
     * */

    public static void updateApplianceStateChanges(List<EcpBaseComponent> stateChangeList) {
        Log.d("stateChange--- ", "inside updateApplianceStateChanges for Oven");
        // Components are handled one at a time in list order. Most failures are caught inside each
        // handler, so one bad component usually does not stop the rest of the batch. However, a
        // null module path here or a null name in the switch throws out of this loop and ends the
        // batch.
        for (int i = 0; i < stateChangeList.size(); i++) {

            Log.d("stateChange--- ", stateChangeList.get(i).getName());
            // A component from the NIU module goes to EcpUtils whatever its name, so it never
            // reaches the switch below and never lands in ovensList.
            if (stateChangeList.get(i).getModulePath().equals("/HaclV4/NIU")) {
                EcpUtils.parseNiuComponents(stateChangeList.get(i));

            } else {
                // A name with no case here is silently ignored. A new oven component needs both a
                // case and an update method before it appears in ovensList.
                switch (stateChangeList.get(i).getName()) {

                    case "FoodProbeInsertionState":
                        try {
                            // The four handlers that read a localization key from the nested value
                            // object get the component as a JSONObject as well. If building that
                            // JSONObject fails, the handler is never called, so nothing is stored
                            // and no event is posted for this component.
                            String json = JSONUtil.toJson(stateChangeList.get(i)) + "}";
                            JSONObject jsonobj = new JSONObject(json);
                            updateFoodProbeInsertionState(stateChangeList.get(i), jsonobj);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;

                    case "TargetFoodProbeTemperature":
                        updateTargetFoodProbeTemperature(stateChangeList.get(i));

                        break;
                    case "TargetTemperature":
                        updateTargetTemperature(stateChangeList.get(i));

                        break;

                    case "DisplayFoodProbeTemperature":
                        updateDisplayFoodProbeTemperature(stateChangeList.get(i));

                        break;
                    case "RunningTime":
                        updateRunningTime(stateChangeList.get(i));

                        break;

                    case "ApplianceState":
                        try {
                            String json = JSONUtil.toJson(stateChangeList.get(i)) + "}";
                            JSONObject jsonobj = new JSONObject(json);
                            updateApplianceState(stateChangeList.get(i), jsonobj);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;

                    case "RemoteControl":
                        updateRemoteControl(stateChangeList.get(i));
                        break;

                    case "DoorState":
                        try {
                            String json = JSONUtil.toJson(stateChangeList.get(i)) + "}";
                            JSONObject jsonobj = new JSONObject(json);
                            updateDoorState(stateChangeList.get(i), jsonobj);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;

                    case "TimeToEnd":
                        updateTimeToEnd(stateChangeList.get(i));

                        break;

                    case "TargetDuration":
                        updateTargetDuration(stateChangeList.get(i));

                        break;
                    case "OvenProcessIdentifier":
                        try {
                            String json = JSONUtil.toJson(stateChangeList.get(i)) + "}";
                            JSONObject jsonobj = new JSONObject(json);
                            updateOvenProcessIdentifier(stateChangeList.get(i), jsonobj);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;

                    case "StartTime":
                        updateStartTime(stateChangeList.get(i));
                        break;

                    case "UiLockMode":
                        updateUiLockMode(stateChangeList.get(i));
                        break;

                    case "CavityLight":
                        updateCavityLightMode(stateChangeList.get(i));
                        break;
                    case "DisplayTemperature":
                        updateDisplayTemperature(stateChangeList.get(i));
                        break;


                }
            }

        }
    }


    /*
     * updateTargetTemparature
     * */

    public static void updateTargetTemperature(EcpBaseComponent obj) {
        // Only the top-level value is checked for null, but the stored value and its bounds come
        // from the first subcomponent. An empty subcomponent list or a null subcomponent value
        // throws inside the try and is swallowed. The cavity then keeps its previous target
        // temperature and no event is posted.
        if (obj.getValue() != null && obj.getValue().getValue() != null) {
            try {
                EcpApplianceComponent component = new EcpApplianceComponent();
                component.setName(obj.getName());
                component.setModulePath(obj.getModulePath());
                // A missing hacl is stored as an empty string, so readers of the component never
                // see null for it. The other copied fields keep whatever the incoming object
                // holds, null included.
                component.setHacl(obj.getHacl() != null ? obj.getHacl() : "");
                component.setNameSpace(obj.getNamespace());
                component.setLocalizationKey(obj.getLocalizationKey());
                component.setValue(obj.getSubcomponents().get(0).getValue().getValue());
                // Max, min and increment arrive as strings and are parsed as decimal ints. A null,
                // blank or non-integer string throws NumberFormatException, which the catch turns
                // into a skipped update. For example, "250" parses to 250 but "250.0" aborts the
                // whole update.
                component.setMaxValue(Integer.parseInt(obj.getSubcomponents().get(0).getMaxValue()));
                component.setMinValue(Integer.parseInt(obj.getSubcomponents().get(0).getMinValue()));
                component.setIncrement(Integer.parseInt(obj.getSubcomponents().get(0).getIncrement()));
                // This is the only handler that records both write access and visibility, each
                // taken from the same permission list (the overridden list if present, else the
                // base list).
                component.setAccess(checkPermission(obj));
                component.setVisibility(checkVisibility(obj));

                // For example, serial "S1" and module path "/HaclV4/SO1/OC1" give the key
                // "S1/HaclV4/SO1/OC1". The same key form is used by every single-field handler
                // below.
                String cavityKey = obj.getApplianceNumber().getSerialNo() + obj.getModulePath();
                // When the cavity already has a config, only this one field changes on that
                // instance and every other field it holds is kept. Otherwise a fresh config is
                // created holding just this field, and the other handlers fill it in as their
                // components arrive.
                if (ovensList.size() > 0 && ovensList.containsKey(cavityKey)) {
                    OvenApplianceConfig applianceOvenConfig = ovensList.get(cavityKey);
                    applianceOvenConfig.setTargetTemparature(component);
                    ovensList.replace(cavityKey, applianceOvenConfig);


                } else {
                    OvenApplianceConfig applianceOvenConfig = new OvenApplianceConfig();
                    applianceOvenConfig.setTargetTemparature(component);
                    ovensList.put(cavityKey, applianceOvenConfig);

                }

                Log.d("stateChange-- ", "posted Event Bus");
                // The event is posted only after the map holds the new value, so a subscriber that
                // reads ovensList in response sees it. The event does not say which cavity or
                // field changed.
                EventBus.getDefault().post(new EcpStateChangeUpdatedEvent(true));
                Log.d("stateChange--- ", "Updated Target Temperature - " + component.getValue());
                Log.d("stateChange--- ", "Updated Target Temperature - " + obj.getSubcomponents().get(0).getIncrement());
            } catch (Exception e) {
                // Any runtime failure, parse errors included, is only printed. The caller gets no
                // signal, and the map may have been left unchanged.
                e.printStackTrace();
            }

        }

    }

    /*
     * updateTargetTemparatureProbe
     * */

    public static void updateTargetFoodProbeTemperature(EcpBaseComponent obj) {

        // Follows updateTargetTemperature: the value and bounds come from the first subcomponent
        // and write access is recorded, but visibility is not evaluated for the probe target.
        if (obj.getValue() != null && obj.getValue().getValue() != null) {
            try {
                EcpApplianceComponent component = new EcpApplianceComponent();
                component.setName(obj.getName());
                component.setModulePath(obj.getModulePath());
                component.setHacl(obj.getHacl() != null ? obj.getHacl() : "");
                component.setNameSpace(obj.getNamespace());
                component.setLocalizationKey(obj.getLocalizationKey());
                component.setValue(obj.getSubcomponents().get(0).getValue().getValue());
                component.setMaxValue(Integer.parseInt(obj.getSubcomponents().get(0).getMaxValue()));
                component.setMinValue(Integer.parseInt(obj.getSubcomponents().get(0).getMinValue()));
                component.setIncrement(Integer.parseInt(obj.getSubcomponents().get(0).getIncrement()));
                component.setAccess(checkPermission(obj));

                String cavityKey = obj.getApplianceNumber().getSerialNo() + obj.getModulePath();
                if (ovensList.size() > 0 && ovensList.containsKey(cavityKey)) {
                    OvenApplianceConfig applianceOvenConfig = ovensList.get(cavityKey);
                    applianceOvenConfig.setTargetFoodProbeTemperature(component);
                    ovensList.replace(cavityKey, applianceOvenConfig);

                } else {
                    OvenApplianceConfig applianceOvenConfig = new OvenApplianceConfig();
                    applianceOvenConfig.setTargetFoodProbeTemperature(component);
                    ovensList.put(cavityKey, applianceOvenConfig);
                }

                Log.d("stateChange-- ", "posted Event Bus");
                EventBus.getDefault().post(new EcpStateChangeUpdatedEvent(true));
                Log.d("stateChange--- ", "Updated targetFoodProbeTemperature - " + component.getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /*
     * updateProgramOven/ApplianceState
     * */
    public static void updateApplianceState(EcpBaseComponent obj, JSONObject componentObj) {
        // Unlike the numeric handlers, the stored value is the top-level value. The localization
        // key is read from the JSON form's value object, not from the component's own localization
        // key.
        if (obj.getValue() != null && obj.getValue().getValue() != null) {
            try {
                EcpApplianceComponent component = new EcpApplianceComponent();
                component.setName(obj.getName());
                component.setModulePath(obj.getModulePath());
                component.setHacl(obj.getHacl() != null ? obj.getHacl() : "");
                component.setNameSpace(obj.getNamespace());
                // Starts empty, so when the value object has no localizationKey the stored key is
                // an empty string rather than the component's own key.
                String msgId = "";
                // getJSONObject throws JSONException when "value" is missing or is not an object,
                // for example a plain string. The outer catch then drops the whole update,
                // including the value that was already copied.
                if (componentObj.has("value") && componentObj.getJSONObject("value") != null) {
                    JSONObject valStr = componentObj.getJSONObject("value");
                    if (valStr.has("localizationKey") && valStr.getString("localizationKey") != null) {
                        msgId = valStr.getString("localizationKey");
                    }

                }
                component.setLocalizationKey(msgId);
                component.setValue(obj.getValue().getValue());
                String cavityKey = obj.getApplianceNumber().getSerialNo() + obj.getModulePath();
                if (ovensList.size() > 0 && ovensList.containsKey(cavityKey)) {
                    OvenApplianceConfig applianceOvenConfig = ovensList.get(cavityKey);
                    applianceOvenConfig.setApplianceState(component);
                    ovensList.replace(cavityKey, applianceOvenConfig);

                } else {
                    OvenApplianceConfig applianceOvenConfig = new OvenApplianceConfig();
                    applianceOvenConfig.setApplianceState(component);
                    ovensList.put(cavityKey, applianceOvenConfig);
                }

                Log.d("stateChange-- ", "posted Event Bus");
                EventBus.getDefault().post(new EcpStateChangeUpdatedEvent(true));
                Log.d("stateChange--- ", "Updated Appliance State - " + component.getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /*
     * updateDoorState
     * */
    public static void updateDoorState(EcpBaseComponent obj, JSONObject componentObj) {
        // Same steps as updateApplianceState: the key comes from the JSON value object, defaulting
        // to empty, and the top-level value is stored, here as the door state. No permission check
        // is made.
        if (obj.getValue() != null && obj.getValue().getValue() != null) {
            try {
                EcpApplianceComponent component = new EcpApplianceComponent();
                component.setName(obj.getName());
                component.setModulePath(obj.getModulePath());
                component.setHacl(obj.getHacl() != null ? obj.getHacl() : "");
                component.setNameSpace(obj.getNamespace());

                String msgId = "";
                if (componentObj.has("value") && componentObj.getJSONObject("value") != null) {
                    JSONObject valStr = componentObj.getJSONObject("value");
                    if (valStr.has("localizationKey") && valStr.getString("localizationKey") != null) {
                        msgId = valStr.getString("localizationKey");
                    }

                }
                component.setLocalizationKey(msgId);
                component.setValue(obj.getValue().getValue());

                String cavityKey = obj.getApplianceNumber().getSerialNo() + obj.getModulePath();
                if (ovensList.size() > 0 && ovensList.containsKey(cavityKey)) {
                    OvenApplianceConfig applianceOvenConfig = ovensList.get(cavityKey);
                    applianceOvenConfig.setDoorState(component);
                    ovensList.replace(cavityKey, applianceOvenConfig);

                } else {
                    OvenApplianceConfig applianceOvenConfig = new OvenApplianceConfig();
                    applianceOvenConfig.setDoorState(component);
                    ovensList.put(cavityKey, applianceOvenConfig);
                }

                Log.d("stateChange-- ", "posted Event Bus");
                EventBus.getDefault().post(new EcpStateChangeUpdatedEvent(true));
                Log.d("stateChange--- ", "Updated doorState  - " + component.getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /*
     * updateapplianceFoodProbeInsertionState
     * */
    public static void updateFoodProbeInsertionState(EcpBaseComponent obj, JSONObject componentObj) {
        // Same steps as updateApplianceState, storing the result as the food probe insertion
        // state. The JSON form must carry an object under "value" or the update is dropped.
        if (obj.getValue() != null && obj.getValue().getValue() != null) {
            try {
                EcpApplianceComponent component = new EcpApplianceComponent();
                component.setName(obj.getName());
                component.setModulePath(obj.getModulePath());
                component.setHacl(obj.getHacl() != null ? obj.getHacl() : "");
                component.setNameSpace(obj.getNamespace());

                String msgId = "";
                if (componentObj.has("value") && componentObj.getJSONObject("value") != null) {
                    JSONObject valStr = componentObj.getJSONObject("value");
                    if (valStr.has("localizationKey") && valStr.getString("localizationKey") != null) {
                        msgId = valStr.getString("localizationKey");
                    }

                }
                component.setLocalizationKey(msgId);
                component.setValue(obj.getValue().getValue());

                String cavityKey = obj.getApplianceNumber().getSerialNo() + obj.getModulePath();
                if (ovensList.size() > 0 && ovensList.containsKey(cavityKey)) {
                    OvenApplianceConfig applianceOvenConfig = ovensList.get(cavityKey);
                    applianceOvenConfig.setApplianceFoodProbeInsertionState(component);
                    ovensList.replace(cavityKey, applianceOvenConfig);

                } else {
                    OvenApplianceConfig applianceOvenConfig = new OvenApplianceConfig();
                    applianceOvenConfig.setApplianceFoodProbeInsertionState(component);
                    ovensList.put(cavityKey, applianceOvenConfig);
                }

                Log.d("stateChange-- ", "posted Event Bus");
                EventBus.getDefault().post(new EcpStateChangeUpdatedEvent(true));
                Log.d("stateChange--- ", "Updated applianceFoodProbeInsertionState - " + component.getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /*
     * updateDisplayTemperature
     * */
    public static void updateDisplayTemperature(EcpBaseComponent obj) {
        // Takes the value from the first subcomponent and records write access. Because no bounds
        // are parsed, a display reading without min, max or increment is still stored, unlike the
        // target handlers.
        if (obj.getValue() != null && obj.getValue().getValue() != null) {
            try {
                EcpApplianceComponent component = new EcpApplianceComponent();
                component.setName(obj.getName());
                component.setModulePath(obj.getModulePath());
                component.setHacl(obj.getHacl() != null ? obj.getHacl() : "");
                component.setNameSpace(obj.getNamespace());
                component.setLocalizationKey(obj.getLocalizationKey());
                component.setValue(obj.getSubcomponents().get(0).getValue().getValue());
                component.setAccess(checkPermission(obj));
                String cavityKey = obj.getApplianceNumber().getSerialNo() + obj.getModulePath();
                if (ovensList.size() > 0 && ovensList.containsKey(cavityKey)) {
                    OvenApplianceConfig applianceOvenConfig = ovensList.get(cavityKey);
                    applianceOvenConfig.setDisplayTemparature(component);
                    ovensList.replace(cavityKey, applianceOvenConfig);

                } else {
                    OvenApplianceConfig applianceOvenConfig = new OvenApplianceConfig();
                    applianceOvenConfig.setDisplayTemparature(component);
                    ovensList.put(cavityKey, applianceOvenConfig);
                }

                Log.d("stateChange-- ", "posted Event Bus");
                EventBus.getDefault().post(new EcpStateChangeUpdatedEvent(true));
                Log.d("stateChange--- ", "Updated Display Temperature - " + component.getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /*
     * updateRunningTime
     * */
    public static void updateRunningTime(EcpBaseComponent obj) {
        // Stores only the top-level value plus the copied identity fields. No permission list or
        // bounds are read, so it cannot fail on them.
        if (obj.getValue() != null && obj.getValue().getValue() != null) {
            try {
                EcpApplianceComponent component = new EcpApplianceComponent();
                component.setName(obj.getName());
                component.setModulePath(obj.getModulePath());
                component.setHacl(obj.getHacl() != null ? obj.getHacl() : "");
                component.setNameSpace(obj.getNamespace());
                component.setLocalizationKey(obj.getLocalizationKey());
                component.setValue((obj.getValue().getValue()));
                String cavityKey = obj.getApplianceNumber().getSerialNo() + obj.getModulePath();
                if (ovensList.size() > 0 && ovensList.containsKey(cavityKey)) {
                    OvenApplianceConfig applianceOvenConfig = ovensList.get(cavityKey);
                    applianceOvenConfig.setRunningTime(component);
                    ovensList.replace(cavityKey, applianceOvenConfig);

                } else {
                    OvenApplianceConfig applianceOvenConfig = new OvenApplianceConfig();
                    applianceOvenConfig.setRunningTime(component);
                    ovensList.put(cavityKey, applianceOvenConfig);
                }

                Log.d("stateChange-- ", "posted Event Bus");
                EventBus.getDefault().post(new EcpStateChangeUpdatedEvent(true));
                Log.d("stateChange--- ", "Updated Running Time - " + component.getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /*
     * updateDisplayFoodProbeTemperature
     * */
    public static void updateDisplayFoodProbeTemperature(EcpBaseComponent obj) {
        // Parses bounds the same way as the target handlers, so a non-integer bound drops the
        // update. Neither access nor visibility is evaluated, so those fields stay as a new
        // EcpApplianceComponent has them.
        if (obj.getValue() != null && obj.getValue().getValue() != null) {
            try {
                EcpApplianceComponent component = new EcpApplianceComponent();
                component.setName(obj.getName());
                component.setModulePath(obj.getModulePath());
                component.setHacl(obj.getHacl() != null ? obj.getHacl() : "");
                component.setNameSpace(obj.getNamespace());
                component.setLocalizationKey(obj.getLocalizationKey());
                component.setValue(obj.getSubcomponents().get(0).getValue().getValue());
                component.setMaxValue(Integer.parseInt(obj.getSubcomponents().get(0).getMaxValue()));
                component.setMinValue(Integer.parseInt(obj.getSubcomponents().get(0).getMinValue()));
                component.setIncrement(Integer.parseInt(obj.getSubcomponents().get(0).getIncrement()));
                String cavityKey = obj.getApplianceNumber().getSerialNo() + obj.getModulePath();
                if (ovensList.size() > 0 && ovensList.containsKey(cavityKey)) {
                    OvenApplianceConfig applianceOvenConfig = ovensList.get(cavityKey);
                    applianceOvenConfig.setDisplayFoodProbeTemperature(component);
                    ovensList.replace(cavityKey, applianceOvenConfig);

                } else {
                    OvenApplianceConfig applianceOvenConfig = new OvenApplianceConfig();
                    applianceOvenConfig.setDisplayFoodProbeTemperature(component);
                    ovensList.put(cavityKey, applianceOvenConfig);
                }

                Log.d("stateChange-- ", "posted Event Bus");
                EventBus.getDefault().post(new EcpStateChangeUpdatedEvent(true));
                Log.d("stateChange--- ", "Updated displayFoodProbeTemperature - " + component.getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /*
     * updateRemoteControl
     * */
    public static void updateRemoteControl(EcpBaseComponent obj) {
        if (obj.getValue() != null && obj.getValue().getValue() != null) {
            try {
                EcpApplianceComponent component = new EcpApplianceComponent();
                component.setName(obj.getName());
                component.setModulePath(obj.getModulePath());
                component.setHacl(obj.getHacl() != null ? obj.getHacl() : "");
                component.setNameSpace(obj.getNamespace());
                component.setLocalizationKey(obj.getLocalizationKey());
                component.setValue(obj.getValue().getValue());
                // linkModeKey stays null for any module path other than SO1, and it is only read
                // on the SO1 paths below.
                String cavityKey = null;
                String linkModeKey = null;
                // A double-cavity oven (SO1) shares remote control between both cavities
                if (obj.getModulePath().equals("/HaclV4/SO1")) {
                    // For example, serial "S1" with path "/HaclV4/SO1" gives "S1/HaclV4/SO1/OC1"
                    // here and "S1/HaclV4/SO1/OC2" for the linked cavity. These match entries that
                    // other handlers stored for components whose module path is "/HaclV4/SO1/OC1"
                    // or "/HaclV4/SO1/OC2".
                    cavityKey = obj.getApplianceNumber().getSerialNo() + obj.getModulePath() + "/OC1";
                    linkModeKey = obj.getApplianceNumber().getSerialNo() + obj.getModulePath() + "/OC2";

                } else {
                    // Any other module gets one entry, keyed like the other handlers.
                    cavityKey = obj.getApplianceNumber().getSerialNo() + obj.getModulePath();

                }
                // Only the OC1 key decides which branch runs. A missing OC2 entry is created
                // below.
                if (ovensList.size() > 0 && ovensList.containsKey(cavityKey)) {
                    OvenApplianceConfig applianceOvenConfig = ovensList.get(cavityKey);
                    applianceOvenConfig.setRemoteControl(component);
                    // This is true exactly when the module path is SO1, because only that branch
                    // adds "/OC1" to cavityKey.
                    if (cavityKey.equals(obj.getApplianceNumber().getSerialNo() + obj.getModulePath() + "/OC1")) {
                        // If no OC2 entry exists yet, a new one is created for it.
                        OvenApplianceConfig applianceOvenConfig1 = ovensList.get(linkModeKey);
                        if (applianceOvenConfig1 == null) {
                            applianceOvenConfig1 = new OvenApplianceConfig();
                        }
                        // The OC2 config receives the same component instance as OC1, so both
                        // cavities report one remote-control value.
                        applianceOvenConfig1.setRemoteControl(component);
                        ovensList.replace(cavityKey, applianceOvenConfig);
                        // put rather than replace, because the OC2 entry may be the config just
                        // created above and replace would not add it.
                        ovensList.put(linkModeKey, applianceOvenConfig1);

                    } else {
                        ovensList.replace(cavityKey, applianceOvenConfig);
                    }

                } else {
                    // For SO1 each cavity key keeps its own config instance, so updates through
                    // one cavity key do not change what the other key sees.
                    OvenApplianceConfig applianceOvenConfig = new OvenApplianceConfig();
                    applianceOvenConfig.setRemoteControl(component);
                    ovensList.put(cavityKey, applianceOvenConfig);
                    // This runs when OC1 had no entry yet. OC2 is still updated or created, so
                    // after any SO1 remote-control change both cavity keys hold the new state.
                    if (obj.getModulePath().equals("/HaclV4/SO1")) {
                        OvenApplianceConfig applianceOvenConfig1 = ovensList.get(linkModeKey);
                        if (applianceOvenConfig1 == null) {
                            applianceOvenConfig1 = new OvenApplianceConfig();
                        }
                        applianceOvenConfig1.setRemoteControl(component);
                        ovensList.put(linkModeKey, applianceOvenConfig1);
                    }
                }

                Log.d("stateChange-- ", "posted Event Bus");
                EventBus.getDefault().post(new EcpStateChangeUpdatedEvent(true));
                Log.d("stateChange--- ", "Updated Remote Control - " + component.getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /*
     * updateTimeToEnd
     * */
    public static void updateTimeToEnd(EcpBaseComponent obj) {
        // Stores the top-level value as the time to end. No permission list is read, so access
        // stays as a new component has it.
        if (obj.getValue() != null && obj.getValue().getValue() != null) {
            try {
                EcpApplianceComponent component = new EcpApplianceComponent();
                component.setName(obj.getName());
                component.setModulePath(obj.getModulePath());
                component.setHacl(obj.getHacl() != null ? obj.getHacl() : "");
                component.setNameSpace(obj.getNamespace());
                component.setLocalizationKey(obj.getLocalizationKey());
                component.setValue(obj.getValue().getValue());
                String cavityKey = obj.getApplianceNumber().getSerialNo() + obj.getModulePath();
                if (ovensList.size() > 0 && ovensList.containsKey(cavityKey)) {
                    OvenApplianceConfig applianceOvenConfig = ovensList.get(cavityKey);
                    applianceOvenConfig.setTimeToEnd(component);
                    ovensList.replace(cavityKey, applianceOvenConfig);

                } else {
                    OvenApplianceConfig applianceOvenConfig = new OvenApplianceConfig();
                    applianceOvenConfig.setTimeToEnd(component);
                    ovensList.put(cavityKey, applianceOvenConfig);
                }

                Log.d("stateChange-- ", "posted Event Bus");
                EventBus.getDefault().post(new EcpStateChangeUpdatedEvent(true));
                Log.d("stateChange--- ", "Updated Time To End - " + component.getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /*
     * updateTargetDuration
     * */
    public static void updateTargetDuration(EcpBaseComponent obj) {
        // Stores the top-level value and records write access from checkPermission. A null
        // permission list throws inside the try and drops the update.
        if (obj.getValue() != null && obj.getValue().getValue() != null) {
            try {
                EcpApplianceComponent component = new EcpApplianceComponent();
                component.setName(obj.getName());
                component.setModulePath(obj.getModulePath());
                component.setHacl(obj.getHacl() != null ? obj.getHacl() : "");
                component.setNameSpace(obj.getNamespace());
                component.setLocalizationKey(obj.getLocalizationKey());
                component.setValue(obj.getValue().getValue());
                component.setAccess(checkPermission(obj));
                String cavityKey = obj.getApplianceNumber().getSerialNo() + obj.getModulePath();
                if (ovensList.size() > 0 && ovensList.containsKey(cavityKey)) {
                    OvenApplianceConfig applianceOvenConfig = ovensList.get(cavityKey);
                    applianceOvenConfig.setTargetDuration(component);
                    ovensList.replace(cavityKey, applianceOvenConfig);

                } else {
                    OvenApplianceConfig applianceOvenConfig = new OvenApplianceConfig();
                    applianceOvenConfig.setTargetDuration(component);
                    ovensList.put(cavityKey, applianceOvenConfig);
                }

                Log.d("stateChange-- ", "posted Event Bus");
                EventBus.getDefault().post(new EcpStateChangeUpdatedEvent(true));
                Log.d("stateChange--- ", "Updated Target Duration - " + component.getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /*
     * updateOvenProcessIdentifier
     * */
    public static void updateOvenProcessIdentifier(EcpBaseComponent obj, JSONObject componentObj) {
        // Handles the live program selection. The localization key comes from the JSON value
        // object as in updateApplianceState, and the component id and write access are recorded as
        // well.
        if (obj.getValue() != null && obj.getValue().getValue() != null) {
            try {
                EcpApplianceComponent component = new EcpApplianceComponent();
                component.setName(obj.getName());
                component.setModulePath(obj.getModulePath());
                component.setHacl(obj.getHacl() != null ? obj.getHacl() : "");
                component.setNameSpace(obj.getNamespace());
                String msgId = "";
                if (componentObj.has("value") && componentObj.getJSONObject("value") != null) {
                    JSONObject valStr = componentObj.getJSONObject("value");
                    if (valStr.has("localizationKey") && valStr.getString("localizationKey") != null) {
                        msgId = valStr.getString("localizationKey");
                    }

                }
                component.setLocalizationKey(msgId);
                component.setValue(obj.getValue().getValue());
                component.setAccess(checkPermission(obj));
                component.setId(obj.getId());

                String cavityKey = obj.getApplianceNumber().getSerialNo() + obj.getModulePath();
                if (ovensList.size() > 0 && ovensList.containsKey(cavityKey)) {
                    // The entry may have been created by another update before any process
                    // identifier was stored. Then there are no steps to keep.
                    OvenApplianceConfig applianceOvenConfig = ovensList.get(cavityKey);
                    // Keep the program steps parsed from the profile
                    if (applianceOvenConfig.getOvenProcessIdentifier() != null) {
                        component.setSteps(applianceOvenConfig.getOvenProcessIdentifier().getSteps());
                    }
                    // The new component fully replaces the previous one, so only the steps carry
                    // over. Whatever the old component held, possibly none, is copied; the value,
                    // key, access and id all come from this message.
                    applianceOvenConfig.setOvenProcessIdentifier(component);
                    ovensList.replace(cavityKey, applianceOvenConfig);


                } else {
                    // A first-time entry has no steps until a program-list builder runs. Those
                    // builders store a component with no value, access or id, replacing this one,
                    // so they are expected to run before state changes arrive.
                    OvenApplianceConfig applianceOvenConfig = new OvenApplianceConfig();
                    applianceOvenConfig.setOvenProcessIdentifier(component);
                    ovensList.put(cavityKey, applianceOvenConfig);
                }

                Log.d("stateChangeovenProcessIdentifier-- ", "posted Event Bus");
                EventBus.getDefault().post(new EcpStateChangeUpdatedEvent(true));
                Log.d("stateChangeovenProcessIdentifier--- ", "Updated ovenProcessIdentifier - " + component.getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /*
     * createProgramsList for Oven
     * */
    public static void createProgramsList(String applianceId) {
        // Builds the program list of a single-cavity oven from the profile stored in
        // EcpUtils.configProfileList. It takes the second top-level module, finds the first
        // component named OvenProcessIdentifier (case-insensitive) and stores it with its steps. A
        // null applianceId does nothing.
        if (applianceId != null) {
            JSONObject ecpProfile = EcpUtils.configProfileList.get(applianceId);
            try {
                // Index 1 is fixed. A profile with fewer than two top-level modules, or a module
                // without "components" or "path", throws JSONException. That is printed and leaves
                // ovensList unchanged.
                JSONObject jsonObject = ecpProfile.getJSONArray("modules").getJSONObject(1);
                JSONArray jsonArrayComponents = jsonObject.getJSONArray("components");
                String modulePath = jsonObject.getString("path");
                for (int j = 0; j < jsonArrayComponents.length(); j++) {
                    JSONObject jsonObjectComponent = jsonArrayComponents.getJSONObject(j);
                    if (jsonObjectComponent.has("name") && jsonObjectComponent.getString("name").equalsIgnoreCase("OvenProcessIdentifier")) {
                        EcpApplianceComponent component = new EcpApplianceComponent();
                        component.setName(jsonObjectComponent.getString("name"));
                        component.setModulePath(modulePath);
                        // getString throws when a key is absent. A component without "hacl" or
                        // "namespace" therefore ends the whole parse in the catch below, before
                        // anything is stored.
                        component.setHacl(jsonObjectComponent.getString("hacl") != null ? jsonObjectComponent.getString("hacl") : "");
                        component.setNameSpace(jsonObjectComponent.getString("namespace"));
                        List<EcpApplianceComponentStep> stepsList = new ArrayList<>();
                        // An absent or empty "steps" array leaves the component without steps, but
                        // it is still stored and still replaces any existing
                        // OvenProcessIdentifier.
                        if (jsonObjectComponent.has("steps") && jsonObjectComponent.getJSONArray("steps") != null && jsonObjectComponent.getJSONArray("steps").length() > 0) {
                            JSONArray steps = jsonObjectComponent.getJSONArray("steps");
                            for (int k = 0; k < steps.length(); k++) {
                                JSONObject jsonObjectstep = steps.getJSONObject(k);
                                EcpApplianceComponentStep step = new EcpApplianceComponentStep();

                                // Each metadata key is optional and copied only when present. A
                                // missing one leaves that step field unset rather than empty.
                                if (jsonObjectstep.has("metadata")) {
                                    if (jsonObjectstep.getJSONObject("metadata").has("localization_key"))
                                        step.setLocalizationKey(jsonObjectstep.getJSONObject("metadata").getString("localization_key"));
                                    if (jsonObjectstep.getJSONObject("metadata").has("description_key"))
                                        step.setDescriptionKey(jsonObjectstep.getJSONObject("metadata").getString("description_key"));
                                    if (jsonObjectstep.getJSONObject("metadata").has("group_key"))
                                        step.setGroupingKey(jsonObjectstep.getJSONObject("metadata").getString("group_key"));
                                }
                                // Visibility is decided only when the step lists permissions. One
                                // entry with ability "visibility" and value "hidden" makes it
                                // false, otherwise it is true. For example,
                                // [{ability:"access",value:"read"},{ability:"visibility",value:"hidden"}]
                                // gives false. Without a permissions array the step's visibility
                                // is never set.
                                if (jsonObjectstep.has("permissions") && jsonObjectstep.getJSONArray("permissions") != null && jsonObjectstep.getJSONArray("permissions").length() > 0) {
                                    JSONArray permissions = jsonObjectstep.getJSONArray("permissions");
                                    boolean isVisible = true;
                                    for (int m = 0; m < permissions.length(); m++) {
                                        // Every permission entry needs both "ability" and "value".
                                        // A missing one throws and aborts the whole profile parse.
                                        // The comparison is case-sensitive and lowercase, unlike
                                        // the uppercase checks in checkVisibility.
                                        JSONObject jsonObjectpermission = permissions.getJSONObject(m);
                                        if (jsonObjectpermission.getString("ability").equals("visibility") && jsonObjectpermission.getString("value").equals("hidden")) {
                                            isVisible = false;
                                            break;
                                        }
                                    }
                                    step.setVisibility(isVisible);
                                }
                                // A step without "value" keeps no value, but it is still added to
                                // the list in profile order.
                                if (jsonObjectstep.has("value"))
                                    step.setValue(jsonObjectstep.getString("value"));
                                stepsList.add(step);


                            }


                            if (stepsList.size() > 0) {
                                component.setSteps(stepsList);
                            }
                        }
                        // The key uses applianceId where the state handlers use the serial number.
                        // These steps line up with later updateOvenProcessIdentifier calls only
                        // when the two are the same string.
                        String cavityKey = applianceId + modulePath;
                        // Replacing the whole OvenProcessIdentifier drops any value, access or id
                        // that a state update stored earlier for this cavity.
                        if (ovensList.size() > 0 && ovensList.containsKey(cavityKey)) {
                            OvenApplianceConfig applianceOvenConfig = ovensList.get(cavityKey);
                            applianceOvenConfig.setOvenProcessIdentifier(component);
                            ovensList.replace(cavityKey, applianceOvenConfig);


                        } else {
                            OvenApplianceConfig applianceOvenConfig = new OvenApplianceConfig();
                            applianceOvenConfig.setOvenProcessIdentifier(component);
                            ovensList.put(cavityKey, applianceOvenConfig);
                        }

                        // Stops at the first matching component, so a second OvenProcessIdentifier
                        // in the same module is ignored.
                        return;

                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Does what createProgramsList does, once for each cavity of a double-cavity oven. It walks
     * the sub-modules nested under the first top-level module and stores one OvenProcessIdentifier
     * with its parsed steps per cavity, keyed by applianceId plus that sub-module's own path. A
     * null applianceId does nothing.
     */
    public static void createDoubleCavityProgramList(String applianceId) {
        if (applianceId != null) {
            JSONObject ecpProfile = EcpUtils.configProfileList.get(applianceId);
            try {
                // Cavities are read from modules[0].modules, not from modules[1] as in the
                // single-cavity builder. A cavity without "components" or "path" throws, and the
                // catch ends the loop: cavities already processed stay stored and later ones are
                // skipped.
                JSONArray jsonArray = ecpProfile.getJSONArray("modules").getJSONObject(0).getJSONArray("modules");
                for (int k = 0; k < jsonArray.length(); k++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(k);
                    JSONArray jsonArrayComponents = jsonObject.getJSONArray("components");
                    String modulePath = jsonObject.getString("path");
                    for (int j = 0; j < jsonArrayComponents.length(); j++) {
                        JSONObject jsonObjectComponent = jsonArrayComponents.getJSONObject(j);
                        if (jsonObjectComponent.has("name") && jsonObjectComponent.getString("name").equalsIgnoreCase("OvenProcessIdentifier")) {
                            EcpApplianceComponent component = new EcpApplianceComponent();
                            component.setName(jsonObjectComponent.getString("name"));
                            component.setModulePath(modulePath);
                            component.setHacl(jsonObjectComponent.getString("hacl") != null ? jsonObjectComponent.getString("hacl") : "");
                            component.setNameSpace(jsonObjectComponent.getString("namespace"));
                            List<EcpApplianceComponentStep> stepsList = new ArrayList<>();
                            // Same step parsing as createProgramsList: optional metadata keys,
                            // visibility only when permissions are listed, and an optional string
                            // value per step.
                            if (jsonObjectComponent.has("steps") && jsonObjectComponent.getJSONArray("steps") != null && jsonObjectComponent.getJSONArray("steps").length() > 0) {
                                JSONArray steps = jsonObjectComponent.getJSONArray("steps");
                                for (int m = 0; m < steps.length(); m++) {
                                    JSONObject jsonObjectstep = steps.getJSONObject(m);
                                    EcpApplianceComponentStep step = new EcpApplianceComponentStep();

                                    if (jsonObjectstep.has("metadata")) {
                                        if (jsonObjectstep.getJSONObject("metadata").has("localization_key"))
                                            step.setLocalizationKey(jsonObjectstep.getJSONObject("metadata").getString("localization_key"));
                                        if (jsonObjectstep.getJSONObject("metadata").has("description_key"))
                                            step.setDescriptionKey(jsonObjectstep.getJSONObject("metadata").getString("description_key"));
                                        if (jsonObjectstep.getJSONObject("metadata").has("group_key"))
                                            step.setGroupingKey(jsonObjectstep.getJSONObject("metadata").getString("group_key"));
                                    }
                                    if (jsonObjectstep.has("permissions") && jsonObjectstep.getJSONArray("permissions") != null && jsonObjectstep.getJSONArray("permissions").length() > 0) {
                                        JSONArray permissions = jsonObjectstep.getJSONArray("permissions");
                                        boolean isVisible = true;
                                        for (int n = 0; n < permissions.length(); n++) {
                                            JSONObject jsonObjectpermission = permissions.getJSONObject(n);
                                            // Lowercase, case-sensitive match on raw profile JSON.
                                            // An entry missing "ability" or "value" throws and
                                            // stops this cavity and every later one.
                                            if (jsonObjectpermission.getString("ability").equals("visibility") && jsonObjectpermission.getString("value").equals("hidden")) {
                                                isVisible = false;
                                                break;
                                            }
                                        }
                                        step.setVisibility(isVisible);
                                    }
                                    if (jsonObjectstep.has("value"))
                                        step.setValue(jsonObjectstep.getString("value"));
                                    stepsList.add(step);


                                }

                                if (stepsList.size() > 0) {
                                    component.setSteps(stepsList);
                                }
                            }
                            // Each cavity gets its own key because modulePath is the sub-module's
                            // path. For example, "S1" plus a cavity path of "/HaclV4/SO1/OC2"
                            // gives "S1/HaclV4/SO1/OC2".
                            String cavityKey = applianceId + modulePath;
                            if (ovensList.size() > 0 && ovensList.containsKey(cavityKey)) {
                                OvenApplianceConfig applianceOvenConfig = ovensList.get(cavityKey);
                                applianceOvenConfig.setOvenProcessIdentifier(component);
                                ovensList.replace(cavityKey, applianceOvenConfig);


                            } else {
                                OvenApplianceConfig applianceOvenConfig = new OvenApplianceConfig();
                                applianceOvenConfig.setOvenProcessIdentifier(component);
                                ovensList.put(cavityKey, applianceOvenConfig);
                            }

                            // break leaves only the component loop, so the next cavity is still
                            // processed. A return here would skip the remaining cavities.
                            break;

                        }
                    }


                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /*
     * updateStartTime
     * */

    public static void updateStartTime(EcpBaseComponent obj) {

        // Stores the top-level value and write access as the start time. A null permission list
        // drops the update through the catch.
        if (obj.getValue() != null && obj.getValue().getValue() != null) {
            try {
                EcpApplianceComponent component = new EcpApplianceComponent();
                component.setName(obj.getName());
                component.setModulePath(obj.getModulePath());
                component.setHacl(obj.getHacl() != null ? obj.getHacl() : "");
                component.setNameSpace(obj.getNamespace());
                component.setLocalizationKey(obj.getLocalizationKey());
                component.setValue(obj.getValue().getValue());
                component.setAccess(checkPermission(obj));
                String cavityKey = obj.getApplianceNumber().getSerialNo() + obj.getModulePath();
                if (ovensList.size() > 0 && ovensList.containsKey(cavityKey)) {
                    OvenApplianceConfig applianceOvenConfig = ovensList.get(cavityKey);
                    applianceOvenConfig.setStartTime(component);
                    ovensList.replace(cavityKey, applianceOvenConfig);

                } else {
                    OvenApplianceConfig applianceOvenConfig = new OvenApplianceConfig();
                    applianceOvenConfig.setStartTime(component);
                    ovensList.put(cavityKey, applianceOvenConfig);
                }

                Log.d("stateChange-- ", "posted Event Bus");
                EventBus.getDefault().post(new EcpStateChangeUpdatedEvent(true));
                Log.d("stateChange--- ", "Updated startTime - " + component.getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /*
     * updateUiLockMode
     * */

    public static void updateUiLockMode(EcpBaseComponent obj) {
        if (obj.getValue() != null && obj.getValue().getValue() != null) {
            try {
                EcpApplianceComponent component = new EcpApplianceComponent();
                component.setName(obj.getName());
                component.setModulePath(obj.getModulePath());
                component.setHacl(obj.getHacl() != null ? obj.getHacl() : "");
                component.setNameSpace(obj.getNamespace());
                component.setLocalizationKey(obj.getLocalizationKey());
                component.setValue(obj.getValue().getValue());
                // Write access is recorded so settings screens can tell whether the lock can be
                // changed remotely.
                component.setAccess(checkPermission(obj));
                String cavityKey = obj.getApplianceNumber().getSerialNo() + obj.getModulePath();
                if (ovensList.size() > 0 && ovensList.containsKey(cavityKey)) {
                    OvenApplianceConfig applianceOvenConfig = ovensList.get(cavityKey);
                    applianceOvenConfig.setUiLockMode(component);
                    ovensList.replace(cavityKey, applianceOvenConfig);

                } else {
                    OvenApplianceConfig applianceOvenConfig = new OvenApplianceConfig();
                    applianceOvenConfig.setUiLockMode(component);
                    ovensList.put(cavityKey, applianceOvenConfig);
                }

                Log.d("stateChange-- ", "posted Event Bus");
                // Posts ApplianceSettingsStateChangeEvent rather than the
                // EcpStateChangeUpdatedEvent the cooking-state handlers post, so the change
                // reaches subscribers of the settings event type.
                EventBus.getDefault().post(new ApplianceSettingsStateChangeEvent(true));
                Log.d("stateChange--- ", "UpdatedUiLockMode - " + component.getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /*
     * updateCavityLightMode
     * */
    public static void updateCavityLightMode(EcpBaseComponent obj) {
        if (obj.getValue() != null && obj.getValue().getValue() != null) {
            try {
                EcpApplianceComponent component = new EcpApplianceComponent();
                component.setName(obj.getName());
                component.setModulePath(obj.getModulePath());
                component.setHacl(obj.getHacl() != null ? obj.getHacl() : "");
                component.setNameSpace(obj.getNamespace());
                component.setLocalizationKey(obj.getLocalizationKey());
                component.setValue(obj.getValue().getValue());
                // Write access is recorded the same way as for the UI lock.
                component.setAccess(checkPermission(obj));
                String cavityKey = obj.getApplianceNumber().getSerialNo() + obj.getModulePath();
                if (ovensList.size() > 0 && ovensList.containsKey(cavityKey)) {
                    OvenApplianceConfig applianceOvenConfig = ovensList.get(cavityKey);
                    applianceOvenConfig.setCavityLight(component);
                    ovensList.replace(cavityKey, applianceOvenConfig);

                } else {
                    OvenApplianceConfig applianceOvenConfig = new OvenApplianceConfig();
                    applianceOvenConfig.setCavityLight(component);
                    ovensList.put(cavityKey, applianceOvenConfig);
                }

                Log.d("stateChange-- ", "posted Event Bus");
                // Like the UI lock, the cavity light posts the settings event, not the
                // cooking-state event.
                EventBus.getDefault().post(new ApplianceSettingsStateChangeEvent(true));
                Log.d("stateChange--- ", "UpdatedcavityLight - " + component.getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /* This method is to check permission of Module Mode.
     * Returns false when the component is read-only.
     * */
    public static boolean checkPermission(EcpBaseComponent baseComponent) {
        List<EcpPermission> listPermission;
        // Overridden permissions, when present, replace the base list entirely rather than being
        // merged with it. An empty overridden list therefore hides every base rule and gives true.
        if (baseComponent.getOverriddenPermissions() != null) {
            listPermission = baseComponent.getOverriddenPermissions();
        } else {
            listPermission = baseComponent.getBasePermissions();
        }
        boolean hasWriteAccess = true;
        // Write access is assumed unless an ACCESS entry has the value READ. For example,
        // [VISIBILITY=HIDDEN, ACCESS=READ] returns false, and a list with only ACCESS entries of
        // other values returns true. A null list throws, which the calling handler's catch turns
        // into a dropped update.
        for (int i = 0; i < listPermission.size(); i++) {
            if (listPermission.get(i).getAbility().toString().equals("ACCESS") && listPermission.get(i).getValue().equals("READ")) {

                hasWriteAccess = false;
                break;
            }
        }

        return hasWriteAccess;
    }

    /* This method is to check visibility of Module Mode.
     * */
    public static boolean checkVisibility(EcpBaseComponent baseComponent) {
        List<EcpPermission> listPermission;
        // Same list choice as checkPermission: overridden permissions win whole when non-null.
        if (baseComponent.getOverriddenPermissions() != null) {
            listPermission = baseComponent.getOverriddenPermissions();
        } else {
            listPermission = baseComponent.getBasePermissions();
        }
        boolean isVisible = true;
        // Visible unless an entry has ability VISIBILITY and value HIDDEN, compared in uppercase
        // on the SDK objects. The profile builders instead compare lowercase strings in raw JSON.
        // An empty list returns true.
        for (int i = 0; i < listPermission.size(); i++) {
            if (listPermission.get(i).getAbility().toString().equals("VISIBILITY") && listPermission.get(i).getValue().equals("HIDDEN")) {

                isVisible = false;
                break;
            }
        }

        return isVisible;
    }


}
