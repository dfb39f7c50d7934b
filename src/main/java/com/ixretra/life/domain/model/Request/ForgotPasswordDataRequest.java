/*
 * Carries the application type, the device id and the email address; all three are Strings that
 * stay null until set, and no format is checked here.
 */
package com.ixretra.life.domain.model.Request;

public class ForgotPasswordDataRequest {

    private String applicationType;
    private String deviceId;
    private String emailId;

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

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }
}
