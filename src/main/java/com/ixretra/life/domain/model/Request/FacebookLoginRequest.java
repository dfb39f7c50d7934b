/*
 * Holds the values of a login request, an input token plus device details, and turns them into a
 * JSONObject. Setters fill the fields in any order before toJSONObject is called. That method
 * reads the fields at the moment of the call, so later changes do not show up in an object that
 * was already built.
 */
package com.ixretra.life.domain.model.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookLoginRequest {

    /**
     * Has accessors but is not written by toJSONObject, so it never reaches the JSON built there.
     */
    private String userId;
    private String inputToken;
    private String deviceModel;
    private String applicationType;
    private String deviceManufacturer;
    private String deviceVersion;
    private String deviceUuid;
    private String devicePlatform;

    public String getInputToken() {
        return inputToken;
    }

    public void setInputToken(String inputToken) {
        this.inputToken = inputToken;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getApplicationType() {
        return applicationType;
    }

    public void setApplicationType(String applicationType) {
        this.applicationType = applicationType;
    }

    public String getDeviceManufacturer() {
        return deviceManufacturer;
    }

    public void setDeviceManufacturer(String deviceManufacturer) {
        this.deviceManufacturer = deviceManufacturer;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public String getDevicePlatform() {
        return devicePlatform;
    }

    public void setDevicePlatform(String devicePlatform) {
        this.devicePlatform = devicePlatform;
    }


    /**
     * Adds seven keys named after their fields. With org.json, putting a null value removes the
     * key, so a field that was never set is absent rather than present as null. A JSONException is
     * caught and its stack trace printed, and the object is still returned with whatever keys were
     * added before the failure.
     */
    public JSONObject toJSONObject(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("inputToken",inputToken);
            jsonObject.put("deviceModel",deviceModel);
            jsonObject.put("applicationType",applicationType);
            jsonObject.put("deviceManufacturer",deviceManufacturer);
            jsonObject.put("deviceVersion",deviceVersion);
            jsonObject.put("deviceUuid",deviceUuid);
            jsonObject.put("devicePlatform",devicePlatform);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
