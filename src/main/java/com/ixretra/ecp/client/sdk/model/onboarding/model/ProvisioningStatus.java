/*
 * Gson-mapped provisioning details of an appliance, read through plain getters. Every field uses a
 * boxed or String type. A key missing from the JSON therefore leaves its field null rather than 0
 * or false, so callers must null-check before unboxing.
 */
package com.ixretra.ecp.client.sdk.model.onboarding.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Provisioning information
 */
@SuppressWarnings("unused")
public class ProvisioningStatus {

    @Expose
    @SerializedName("expectedAWSCapable")
    public Boolean expectedAWSCapable;

    @Expose
    @SerializedName("enrolledAt")
    public Long enrolledAt;

    @Expose
    @SerializedName("currentVersion")
    public String currentVersion;

    @Expose
    @SerializedName("expectedVersion")
    public String expectedVersion;

    @Expose
    @SerializedName("lastContactToCBS")
    public Long lastContactToCBS;

    @Expose
    @SerializedName("providerName")
    public String providerName;

    @Expose
    @SerializedName("providerNameTs")
    public Long providerNameTs;

    public Boolean getExpectedAWSCapable() {
        return expectedAWSCapable;
    }

    public Long getEnrolledAt() {
        return enrolledAt;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getExpectedVersion() {
        return expectedVersion;
    }

    public Long getLastContactToCBS() {
        return lastContactToCBS;
    }

    public String getProviderName() {
        return providerName;
    }

    public Long getProviderNameTs() {
        return providerNameTs;
    }
}
