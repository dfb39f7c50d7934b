/*
 * Request bean that pairs a security answer with the account email and a description of the
 * calling device: id, uuid, manufacturer, model, version and platform, plus the application type.
 * Every field is a String with a getter and setter and no validation, so blank or missing values
 * pass through as given.
 */
package com.ixretra.life.domain.model.Request;

public class ValidateSecurityQuestRequest {

    private String applicationType;
    /**
     * Two device identifiers are kept side by side, deviceId and deviceUuid. The class does not
     * tie one to the other, so each must be set on its own.
     */
    private String deviceId;
    private String deviceUuid;
    private String emailId;
    private String deviceManufacturer;
    private String deviceModel;
    private String deviceVersion;
    /**
     * Named secAnswer here, unlike securityAnswer in UpdateUserPasswordRequest, so bean-based
     * mappers emit the key secAnswer for this request.
     */
    private String secAnswer;
    private String devicePlatform;

    public String getApplicationType() {
        return applicationType;
    }

    public void setApplicationType(String applicationType) {
        this.applicationType = applicationType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getDeviceManufacturer() {
        return deviceManufacturer;
    }

    public void setDeviceManufacturer(String deviceManufacturer) {
        this.deviceManufacturer = deviceManufacturer;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public String getSecAnswer() {
        return secAnswer;
    }

    public void setSecAnswer(String secAnswer) {
        this.secAnswer = secAnswer;
    }

    public String getDevicePlatform() {
        return devicePlatform;
    }

    public void setDevicePlatform(String devicePlatform) {
        this.devicePlatform = devicePlatform;
    }
}
