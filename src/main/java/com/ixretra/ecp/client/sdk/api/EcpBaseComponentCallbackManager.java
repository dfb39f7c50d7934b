/*
 * Answers two Cordova lookups for a component and its steps, keyed by the name, namespace and
 * modulePath fields of the first argument object. Both delegate the search to the
 * EcpBaseComponentPlugin passed in and reply once through the CallbackContext. Found values go
 * back as OK with a JSONUtil payload, and misses go back as ERROR with a message constant. Each
 * call writes its reply to the shared pluginResult field before sending it.
 */
package com.ixretra.ecp.client.sdk.api;

import com.ixretra.ecp.client.sdk.model.profile.EcpBaseComponent;
import com.ixretra.ecp.client.sdk.model.profile.EcpComponentStep;
import com.ixretra.ecp.client.sdk.util.JSONUtil;
import com.google.gson.Gson;

import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Answers Cordova lookups for base components: OK with the found value as JSON, ERROR with a
 * message name, or an error when the arguments can't be read.
 */
public class EcpBaseComponentCallbackManager extends CordovaPlugin {


    /**
     * Overwritten by every call and then sent, so it only ever holds the most recent reply.
     */
    private PluginResult pluginResult;
    private Gson gson = new Gson();

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
    }

    public void getEcpBaseComponent(JSONArray data, CallbackContext callbackContext, EcpBaseComponentPlugin ecpBaseComponentPlugin) {

        // Checked before the arguments are read, so an empty map answers ERROR even for
        // malformed arguments.
        if (ecpBaseComponentPlugin.getEcpBaseComponentsMap().isEmpty()) {
            pluginResult = new PluginResult(PluginResult.Status.ERROR, JSONUtil.toJson(EcpBaseComponentMessage.ECP_BASE_COMPONENTS_LIST_EMPTY));
            callbackContext.sendPluginResult(pluginResult);
            return;
        }

        EcpBaseComponent ecpBaseComponent;
        try {

            // A missing key, or a first entry that is not an object, throws JSONException before
            // the plugin is queried.
            ecpBaseComponent = ecpBaseComponentPlugin.getEcpBaseComponent(
                    data.getJSONObject(0).getString("name"),
                    data.getJSONObject(0).getString("namespace"),
                    data.getJSONObject(0).getString("modulePath"));

        } catch (JSONException e) {
            e.printStackTrace();
            // The error reply carries only the exception text, not one of the enum messages.
            callbackContext.error(e.getMessage());
            return;
        }

        // A null result is a miss in a non-empty map, answered NOT_FOUND.
        if (ecpBaseComponent != null) {
            pluginResult = new PluginResult(PluginResult.Status.OK, JSONUtil.toJson(ecpBaseComponent));
            callbackContext.sendPluginResult(pluginResult);
        } else {
            pluginResult = new PluginResult(PluginResult.Status.ERROR, JSONUtil.toJson(EcpBaseComponentMessage.NOT_FOUND));
            callbackContext.sendPluginResult(pluginResult);
        }
    }

    /**
     * Unlike getEcpBaseComponent, this does not check the component map first and goes straight to
     * the step lookup.
     */
    public void getEcpBaseComponentSteps(JSONArray data, CallbackContext callbackContext, EcpBaseComponentPlugin ecpBaseComponentPlugin) {

        List<EcpComponentStep> ecpComponentSteps;

        try {

            ecpComponentSteps = ecpBaseComponentPlugin.getEcpComponentSteps(
                    data.getJSONObject(0).getString("name"),
                    data.getJSONObject(0).getString("namespace"),
                    data.getJSONObject(0).getString("modulePath"));

        } catch (JSONException e) {
            e.printStackTrace();
            callbackContext.error(e.getMessage());
            return;
        }

        // An empty but non-null list still counts as a hit and answers OK.
        if (ecpComponentSteps != null) {
            pluginResult = new PluginResult(PluginResult.Status.OK, JSONUtil.toJson((Object) ecpComponentSteps));
            callbackContext.sendPluginResult(pluginResult);
        } else {
            // A null step list reuses ECP_BASE_COMPONENTS_LIST_EMPTY rather than NOT_FOUND.
            pluginResult = new PluginResult(PluginResult.Status.ERROR, JSONUtil.toJson(EcpBaseComponentMessage.ECP_BASE_COMPONENTS_LIST_EMPTY));
            callbackContext.sendPluginResult(pluginResult);
        }
    }

    /**
     * The constants serialized by JSONUtil become the ERROR payloads sent to the web side.
     */
    private enum EcpBaseComponentMessage {
        ECP_BASE_COMPONENTS_LIST_EMPTY, NOT_FOUND, METHOD_NOT_FOUND, ECG_BASE_COMPONENT_NOT_FOUND
    }
}
