package com.ixretra.ecp.client.sdk.model.onboarding.model;

import android.util.Log;

import com.ixretra.android.sdk.Appliance;
import com.ixretra.android.sdk.connectivity.ConnectivityPlatformType;
import com.ixretra.android.sdk.utils.IndoorUtils;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

/**
 * Diagnostic information for Appliance being onboarded
 */
@SuppressWarnings("unused")
public class OnboardeeInfo {

    private static final String TAG = OnboardeeInfo.class.getSimpleName();
    public static final String TAG_MIGRATION_REQUIRED = "TAG_MIGRATION_REQUIRED";

    private String name;
    private String deviceId;
    private String defaultLanguage;
    private String description;
    private String manufacturer;
    private String modelNumber;
    private String softwareVersion;
    private ConnectivityPlatformType connectivityPlatformType;
    private String pnc;
    private String elc;
    private String serialNumber;
    private String macAddress;
    private String apSsidName;
    private int step;
    private int totalSteps;
    private long expiresInMillisec;
    private boolean migrationRequired;
    private String localisationCode;

    private Appliance appliance;

    /**
     * Copies the appliance info once, when the object is built. Later changes to the appliance do
     * not show in these fields. Only isOnboarded and isEnrolled ask the appliance each time. With
     * a null appliance or null info, every field keeps its default (null, 0, false) and an error
     * is logged.
     */
    public OnboardeeInfo(Appliance appliance) {
        this.appliance = appliance;
        if (appliance != null) {
            Appliance.ApplianceInfo applianceInfo = appliance.getInfo();
            if (applianceInfo != null) {
                name = applianceInfo.getName();
                deviceId = applianceInfo.getApplianceId();
                defaultLanguage = applianceInfo.getDefaultLanguage();
                description = applianceInfo.getDescription();
                manufacturer = applianceInfo.getManufacturer();
                modelNumber = applianceInfo.getModelNumber();
                softwareVersion = applianceInfo.getSoftwareVersion();
                connectivityPlatformType = applianceInfo.getConnectivityPlatformType();
                // Falls back to deriving the platform type from the onboarding SSID when the info
                // does not report one.
                if(connectivityPlatformType == null) {
                    connectivityPlatformType = IndoorUtils.getConnectivityPlatformTypeBySSID(applianceInfo.getOnboardingSsid());
                }
                pnc = applianceInfo.getPnc();
                elc = applianceInfo.getElc();
                serialNumber = applianceInfo.getSerialNumber();
                macAddress = applianceInfo.getMacAddress();
                apSsidName = applianceInfo.getOnboardingSsid();
                step = applianceInfo.getProvisioningProgress();
                totalSteps = applianceInfo.getProvisioningProgressMax();
                // Remaining time arrives in seconds and is stored in milliseconds. For example, 90
                // s becomes 90000 ms. TimeUnit saturates at Long.MAX_VALUE instead of overflowing.
                expiresInMillisec = TimeUnit.MILLISECONDS.convert(applianceInfo.getProvisioningTimeRemaining(), TimeUnit.SECONDS);
                // A missing tag counts as false. A present value must be a Boolean, or the cast
                // throws ClassCastException.
                migrationRequired = applianceInfo.get(TAG_MIGRATION_REQUIRED) != null ?
                        (Boolean)applianceInfo.get(TAG_MIGRATION_REQUIRED) : false;
                localisationCode = applianceInfo.getLocalisationCode();
            } else {
                Log.e(TAG, "Onboarding Appliance Info is null for " +
                        IndoorUtils.getApplianceNumberAsString(appliance));
            }
        } else {
            Log.e(TAG, "Onboarding Appliance is null");
        }
    }

    /**
     * @return Product name of the appliance
     */
    public String getName() { return name; }

    /**
     * @return Device ID of the appliance
     */
    public String getDeviceId() { return deviceId; }

    /**
     * @return the default language of the appliance.
     */
    public String getDefaultLanguage() { return defaultLanguage; }

    /**
     * @return the description of the appliance.
     */
    public String getDescription() {
        return description;
    }

    /**
     * @return the manufacturer of the appliance.
     */
    public String getManufacturer() {
        return manufacturer;
    }

    /**
     * @return the model number of the appliance.
     */
    public String getModelNumber() {
        return modelNumber;
    }

    /**
     * @return the software version of the appliance.
     */
    public String getSoftwareVersion() {
        return softwareVersion;
    }

    /**
     * @return the connectivity platform type of the appliance.
     */
    public ConnectivityPlatformType getConnectivityPlatformType() {
        return connectivityPlatformType;
    }
    /**
     * @return the product number of the appliance.
     */
    public String getPnc() {
        return pnc;
    }

    /**
     * @return the model code of the appliance.
     */
    public String getElc() {
        return elc;
    }

    /**
     * @return the serial number of the appliance.
     */
    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * @return the MAC address of the appliance SOC.
     */
    public String getMacAddress() {
        return macAddress;
    }

    /**
     * @return Appliance SSID to onboard.
     */
    public String getSsid(){
        return apSsidName;
    }

    /**
     * @return provisioning step
     */
    public int getStep() { return step;}

    /**
     * @return provisioning total step
     */
    public int getTotalSteps() { return totalSteps;}

    /**
     * Provisioning percentage status
     * @return percentage float value
     */
    public float getPercentage(int decimal) {
        // Returns 0 when totalSteps is 0, so there is no division by zero. For example, step 1 of
        // 3 with decimal 2 gives 33.33, and step 2 of 3 with decimal 0 gives 67. Rounding applies
        // to the float's binary value. A negative decimal rounds to tens, hundreds and so on.
        float percentage = 0f;
        if (totalSteps != 0) {
            float avg = new Float(step) / new Float(totalSteps);
            BigDecimal bigDecimal = new BigDecimal(avg * 100);
            percentage = bigDecimal.setScale(decimal, BigDecimal.ROUND_HALF_UP).floatValue();
        }
        return percentage;
    }

    /**
     * See whether onboardee is onboarded
     * @return true if onboarding is complete and false otherwise
     */
    public boolean isOnboarded() {
        // Without an appliance this reports not onboarded instead of throwing.
        if (appliance == null) return false;
        return appliance.isOnboarded();
    }

    /**
     * See whether onboardee is enrolled for the given source
     * @return true if enrolled and false otherwise
     */
    public boolean isEnrolled(String sourceId) {
        // Without an appliance this reports not enrolled for any source.
        if (appliance == null) return false;
        return appliance.isEnrolled(sourceId);
    }

    /**
     * @param timeUnit to measure how long appliance is still going to be in provisioning state
     * @return time duration at given time unit
     */
    public long getExpiresIn(TimeUnit timeUnit) {
        // Converting to a coarser unit truncates, so 1500 ms reports 1 second.
        return timeUnit.convert(expiresInMillisec, TimeUnit.MILLISECONDS);
    }

    /**
     * @return flag indicating whether Migration is required or not
     */
    public boolean isMigrationRequired() {
        return migrationRequired;
    }

    /**
     * @return appliance's localisation code.
     */
    public String getLocalisationCode() {
        return localisationCode;
    }

    /**
     * @return true if appliance support localisation code and false otherwise
     */
    public boolean isLocalisationCodeSupported() {
        //once localisation code is defined then it is supported by Appliance
        return this.localisationCode != null;
    }

    @Override
    public String toString() {
        // The expiry is printed in whole seconds, truncated from the stored milliseconds.
        String s = "onboardeeInfo " +
                "{" +
                "name:'" + name + '\'' +
                ",deviceId:'" + deviceId + '\'' +
                ",description:'" + description + '\'' +
                ",pnc:'" + pnc + '\'' +
                ",elc:'" + elc + '\'' +
                ",serialNumber:'" + serialNumber + '\'' +
                ",modelNumber:'" + modelNumber + '\'' +
                ",macAddress:'" + macAddress + '\'' +
                ",apSsidName:'" + apSsidName + '\'' +
                ",softwareVersion:'" + softwareVersion + '\'' +
                ",defaultLanguage:'" + defaultLanguage + '\'' +
                ",manufacturer:'" + manufacturer + '\'' +
                ",connectivityPlatformType:'" + connectivityPlatformType + '\'' +
                ",step:'" + step + '\'' +
                ",totalSteps:'" + totalSteps + '\'' +
                ",expiresInSec:'" + getExpiresIn(TimeUnit.SECONDS) + '\'' +
                ",migrationRequired:'" + migrationRequired + '\'' +
                ",localisationCode:'" + localisationCode + '\'' +
                '}';
        return s;
    }
}
