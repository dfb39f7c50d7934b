/*
 * Collects a user's email, password and device details and converts them into an org.json
 * JSONObject through toJSONObject. The fields are plain strings set one by one, and the class
 * itself checks none of them.
 */
package com.ixretra.life.domain.model;

import org.json.JSONException;
import org.json.JSONObject;

public class UserGetTokenInfo {
    private String email;
    /**
     * Held here but not written by toJSONObject, so it never appears in that JSON output.
     */
    private String password;
    private String deviceModel;
    private String applicationType;
    private String deviceManufacturer;
    private String deviceVersion;
    private String deviceUuid;
    private String devicePlatform;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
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
     * Builds a new object on each call, with seven keys named after the fields. In org.json, put
     * with a null value removes the key, so an unset field is absent from the result rather than
     * written as null.
     */
    public JSONObject toJSONObject() {
        JSONObject jObj = new JSONObject();

        try {
            jObj.put("email", this.email);
            jObj.put("deviceModel", this.deviceModel);
            jObj.put("applicationType", this.applicationType);
            jObj.put("deviceManufacturer", this.deviceManufacturer);
            jObj.put("deviceVersion", this.deviceVersion);
            jObj.put("deviceUuid", this.deviceUuid);
            jObj.put("devicePlatform", this.devicePlatform);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jObj;
    }
}
