/*
 * Wraps an ApplianceInfo record with SDK-side state: an onboarded flag, the set of source ids it
 * is enrolled with, and an optional Connection. The constructor swaps a null info for an empty
 * one, so getInfo never returns null. getUniqueId builds an id from the reported pnc, elc and
 * serial number. disconnect passes the work to the Connection, or reports success at once when
 * none was set.
 */
package com.ixretra.android.sdk;

import com.ixretra.android.sdk.connectivity.ConnectivityPlatformType;
import com.ixretra.android.sdk.connectivity.IGenericListener;
import com.ixretra.android.sdk.onboarding.models.GenericResponse;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * An appliance the device SDK knows: what it reported about itself (ApplianceInfo), whether it is
 * onboarded, the sources it is enrolled with, and the connection that can close its link.
 */
public class Appliance {

    /** Closes the local link to the appliance (set by the platform that opened it). */
    public interface Connection {
        /**
         * Called by disconnect with this appliance and the caller's listener.
         */
        void disconnect(Appliance appliance, IGenericListener listener);
    }

    private final ApplianceInfo info;
    /**
     * A set, so enrolling the same source twice stores it once, and removing one that was never
     * enrolled does nothing.
     */
    private final Set<String> enrolledSources = new HashSet<>();
    private boolean onboarded;
    /**
     * Null until setConnection; disconnect treats null as nothing to close.
     */
    private Connection connection;

    public Appliance(ApplianceInfo info) {
        this.info = info == null ? new ApplianceInfo() : info;
    }

    public ApplianceInfo getInfo() {
        return info;
    }

    /** "pnc_elc_sn" once the appliance reported them, else its onboarding SSID. */
    public String getUniqueId() {
        // With pnc "P", elc "E" and serial "S" the id is "P_E_S"; only pnc and serial are checked,
        // so the SSID is used until both are set.
        if (info.getPnc() != null && info.getSerialNumber() != null) {
            return info.getPnc() + "_" + info.getElc() + "_" + info.getSerialNumber();
        }
        // May be null when neither the pnc and serial pair nor an SSID has been set.
        return info.getOnboardingSsid();
    }

    public boolean isOnboarded() {
        return onboarded;
    }

    public void setOnboarded(boolean onboarded) {
        this.onboarded = onboarded;
    }

    public boolean isEnrolled(String sourceId) {
        return enrolledSources.contains(sourceId);
    }

    /**
     * Adds or removes sourceId; isEnrolled then answers by set membership, so ids are compared
     * with equals.
     */
    public void setEnrolled(String sourceId, boolean enrolled) {
        if (enrolled) {
            enrolledSources.add(sourceId);
        } else {
            enrolledSources.remove(sourceId);
        }
    }

    public void setConnection(Connection connection) {
        this.connection = connection;
    }

    public void disconnect(IGenericListener listener) {
        if (connection == null) {
            // No connection means nothing to close, so the listener gets SUCCESS straight away, on
            // the calling thread, with this appliance.
            listener.onSuccess(GenericResponse.Result.SUCCESS, this);
            return;
        }
        // The Connection gets this appliance and the same listener, and reporting back is left to
        // it.
        connection.disconnect(this, listener);
    }

    /**
     * What the appliance reported about itself; tags hold anything else it reported.
     */
    public static class ApplianceInfo {
        /**
         * Plain fields with unchecked getters and setters; all start as null or 0 until set.
         */
        private String name;
        private String applianceId;
        private String defaultLanguage;
        private String description;
        private String manufacturer;
        private String modelNumber;
        private String softwareVersion;
        private ConnectivityPlatformType connectivityPlatformType;
        private String onboardingSsid;
        private String pnc;
        private String elc;
        private String serialNumber;
        private String macAddress;
        /**
         * Progress counted out of provisioningProgressMax; both start at 0.
         */
        private int provisioningProgress;
        private int provisioningProgressMax;
        /**
         * Its setter names the value seconds; it starts at 0.
         */
        private long provisioningTimeRemaining;
        private String localisationCode;
        /**
         * Catch-all for any other reported value; put with an existing tag replaces its value, and
         * get returns null for a tag never put.
         */
        private final Map<String, Object> tags = new HashMap<>();

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getApplianceId() { return applianceId; }
        public void setApplianceId(String applianceId) { this.applianceId = applianceId; }
        public String getDefaultLanguage() { return defaultLanguage; }
        public void setDefaultLanguage(String defaultLanguage) { this.defaultLanguage = defaultLanguage; }
        public String getDescription() { return description; }
        public void setDescription(String description) { this.description = description; }
        public String getManufacturer() { return manufacturer; }
        public void setManufacturer(String manufacturer) { this.manufacturer = manufacturer; }
        public String getModelNumber() { return modelNumber; }
        public void setModelNumber(String modelNumber) { this.modelNumber = modelNumber; }
        public String getSoftwareVersion() { return softwareVersion; }
        public void setSoftwareVersion(String softwareVersion) { this.softwareVersion = softwareVersion; }
        public ConnectivityPlatformType getConnectivityPlatformType() { return connectivityPlatformType; }
        public void setConnectivityPlatformType(ConnectivityPlatformType type) { this.connectivityPlatformType = type; }
        public String getOnboardingSsid() { return onboardingSsid; }
        public void setOnboardingSsid(String onboardingSsid) { this.onboardingSsid = onboardingSsid; }
        public String getPnc() { return pnc; }
        public void setPnc(String pnc) { this.pnc = pnc; }
        public String getElc() { return elc; }
        public void setElc(String elc) { this.elc = elc; }
        public String getSerialNumber() { return serialNumber; }
        public void setSerialNumber(String serialNumber) { this.serialNumber = serialNumber; }
        public String getMacAddress() { return macAddress; }
        public void setMacAddress(String macAddress) { this.macAddress = macAddress; }
        public int getProvisioningProgress() { return provisioningProgress; }
        public void setProvisioningProgress(int provisioningProgress) { this.provisioningProgress = provisioningProgress; }
        public int getProvisioningProgressMax() { return provisioningProgressMax; }
        public void setProvisioningProgressMax(int max) { this.provisioningProgressMax = max; }
        public long getProvisioningTimeRemaining() { return provisioningTimeRemaining; }
        public void setProvisioningTimeRemaining(long seconds) { this.provisioningTimeRemaining = seconds; }
        public String getLocalisationCode() { return localisationCode; }
        public void setLocalisationCode(String localisationCode) { this.localisationCode = localisationCode; }
        public Object get(String tag) { return tags.get(tag); }
        public void put(String tag, Object value) { tags.put(tag, value); }
    }
}
