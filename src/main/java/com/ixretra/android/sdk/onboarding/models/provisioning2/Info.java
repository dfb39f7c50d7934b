/*
 * Gson model of the provisioning-2 info document, with two enums that turn the home-network and
 * cloud status strings into a message, an SDK error code and a transient flag. Both from methods
 * match the wire value or the constant name, ignoring case. A null string gives NONE and any other
 * unmatched string gives UNKNOWN. The nested nodes expose the exact state strings "connected",
 * "running" and "error" as booleans. Accessors guard missing nodes: getConnectivityNode returns an
 * empty node, and the cloud checks answer false or null.
 */
package com.ixretra.android.sdk.onboarding.models.provisioning2;

import com.ixretra.android.sdk.utils.ErrorCodes;
import com.google.gson.annotations.SerializedName;

/**
 * The info document an appliance in provisioning-2 pairing mode reports about itself: who it is,
 * how far provisioning has got (step of max, seconds remaining), the state of its connection to
 * the home network (the connectivity node) and of its connection to the cloud, each with the
 * status code of its last failure.
 */
public class Info {

    /** Why joining the home network failed, with the message and SDK error code it ends with. */
    public enum OnboardStatusCode {
        /**
         * NONE has an empty message and code 0, meaning no failure was reported.
         */
        NONE("none", "", 0, false),
        EMPTY_SSID("EMPTY_SSID", "The network name is empty", ErrorCodes.Onboarding.ERR_EMPTY_SSID, false),
        WPA_PASS_LENGTH("WPA_PASS_LENGTH", "The passphrase must have 8 to 63 characters", ErrorCodes.Onboarding.ERR_WPA_PASS_LENGTH, false),
        INVALID_INPUT("INVALID_INPUT", "The appliance did not accept the request", ErrorCodes.Onboarding.ERR_INVALID_INPUT, false),
        /**
         * Among onboarding codes only NETWORK_NOT_FOUND, DHCP_FAILED and NO_INTERNET are
         * transient.
         */
        NETWORK_NOT_FOUND("NETWORK_NOT_FOUND", "The appliance did not find the home network", ErrorCodes.Onboarding.ERR_ROUTER_NOT_FOUND, true),
        WRONG_PASSWORD("WRONG_PASSWORD", "The home network refused the passphrase", ErrorCodes.Onboarding.ERR_UNAUTHORIZED, false),
        DHCP_FAILED("DHCP_FAILED", "The appliance got no address from the home network", ErrorCodes.Onboarding.ERR_DHCP_FAILED, true),
        NO_INTERNET("NO_INTERNET", "The home network has no internet access", ErrorCodes.Onboarding.ERR_NO_INTERNET, true),
        /**
         * The value is lower-case "timeout", but from ignores case, so "TIMEOUT" also matches.
         */
        TIMEOUT("timeout", "The appliance did not join the home network in time", ErrorCodes.Onboarding.ERR_TIMEOUT, false),
        UNKNOWN("unknown", "Onboarding failed", ErrorCodes.Onboarding.ERR_ONBOARDING_FAILED, false);

        private final String value;
        private final String errorMessage;
        private final int sdkErrorCode;
        private final boolean transientFailure;

        OnboardStatusCode(String value, String errorMessage, int sdkErrorCode, boolean transientFailure) {
            this.value = value;
            this.errorMessage = errorMessage;
            this.sdkErrorCode = sdkErrorCode;
            this.transientFailure = transientFailure;
        }

        public String getValue() {
            return value;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public int getSdkErrorCode() {
            return sdkErrorCode;
        }

        /** True when trying again may succeed (the appliance keeps trying on its own). */
        public boolean isTransient() {
            return transientFailure;
        }

        /**
         * Examples: "wrong_password" matches WRONG_PASSWORD by value, "" matches nothing and gives
         * UNKNOWN, and null never equals anything and gives NONE.
         */
        public static OnboardStatusCode from(String value) {
            for (OnboardStatusCode code : values()) {
                if (code.value.equalsIgnoreCase(value) || code.name().equalsIgnoreCase(value)) {
                    return code;
                }
            }
            // Keeps an absent code (NONE) apart from an unrecognised one (UNKNOWN).
            return value == null ? NONE : UNKNOWN;
        }
    }

    /** Why reaching the cloud failed, with the message and SDK error code it ends with. */
    public enum ConnectStatusCode {
        NONE("none", "", 0, false),
        /**
         * Among cloud codes only NO_INTERNET is transient.
         */
        NO_INTERNET("NO_INTERNET", "The appliance cannot reach the internet", ErrorCodes.Enrollment.ERR_NO_INTERNET, true),
        CLOUD_REJECTED("CLOUD_REJECTED", "The cloud refused the appliance", ErrorCodes.Enrollment.ERR_CLOUD_REJECTED, false),
        ENROLLMENT_REJECTED("ENROLLMENT_REJECTED", "The enrolment provider refused the appliance", ErrorCodes.Enrollment.ERR_ENROLLMENT_REJECTED, false),
        WRONG_ENVIRONMENT("WRONG_ENVIRONMENT", "The appliance belongs to another environment", ErrorCodes.Enrollment.ERR_WRONG_ENVIRONMENT, false),
        TIMEOUT("timeout", "The appliance did not reach the cloud in time", ErrorCodes.Enrollment.ERR_TIMEOUT, false),
        UNKNOWN("unknown", "Connecting to the cloud failed", ErrorCodes.Enrollment.ERR_GENERIC_ERROR, false);

        private final String value;
        private final String errorMessage;
        private final int sdkErrorCode;
        private final boolean transientFailure;

        ConnectStatusCode(String value, String errorMessage, int sdkErrorCode, boolean transientFailure) {
            this.value = value;
            this.errorMessage = errorMessage;
            this.sdkErrorCode = sdkErrorCode;
            this.transientFailure = transientFailure;
        }

        public String getValue() {
            return value;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public int getSdkErrorCode() {
            return sdkErrorCode;
        }

        public boolean isTransient() {
            return transientFailure;
        }

        /**
         * Same matching as OnboardStatusCode.from: null gives NONE, and an unmatched string gives
         * UNKNOWN.
         */
        public static ConnectStatusCode from(String value) {
            for (ConnectStatusCode code : values()) {
                if (code.value.equalsIgnoreCase(value) || code.name().equalsIgnoreCase(value)) {
                    return code;
                }
            }
            return value == null ? NONE : UNKNOWN;
        }
    }

    /** The appliance's connection to the home network. */
    public static class ConnectivityNode {
        /**
         * The state is compared case-sensitively, so "Connected" makes all three predicates false.
         */
        @SerializedName("state")
        String state;
        @SerializedName("onboard_status_code")
        String onboardStatusCode;

        public boolean isConnected() {
            // Calling equals on the constant means a null state gives false instead of throwing.
            return "connected".equals(state);
        }

        public boolean isRunning() {
            return "running".equals(state);
        }

        public boolean isError() {
            return "error".equals(state);
        }

        /**
         * A missing onboard_status_code gives NONE.
         */
        public OnboardStatusCode getOnboardingStatusCodeEnum() {
            return OnboardStatusCode.from(onboardStatusCode);
        }
    }

    /** The appliance's connection to the cloud. */
    public static class CloudConnection {
        @SerializedName("state")
        String state;
        @SerializedName("connect_status_code")
        String connectStatusCode;

        /**
         * Raw wire string, null when the key was absent.
         */
        public String getConnectStatusCode() {
            return connectStatusCode;
        }

        public ConnectStatusCode getConnectStatusCodeEnum() {
            return ConnectStatusCode.from(connectStatusCode);
        }
    }

    /**
     * Gson fills these package-private fields by their JSON keys; a missing key leaves an int at 0
     * and an object at null.
     */
    @SerializedName("version")
    int version;
    @SerializedName("name")
    String name;
    @SerializedName("model")
    String model;
    @SerializedName("sw_version")
    String softwareVersion;
    @SerializedName("pnc")
    String pnc;
    @SerializedName("elc")
    String elc;
    @SerializedName("sn")
    String serialNumber;
    @SerializedName("mac")
    String macAddress;
    @SerializedName("ssid")
    String ssid;
    /**
     * Current step out of provisioningProgressMax, for example 3 of 5.
     */
    @SerializedName("provisioning_progress")
    int provisioningProgress;
    @SerializedName("provisioning_progress_max")
    int provisioningProgressMax;
    @SerializedName("provisioning_time_remaining")
    int provisioningTimeRemaining;
    @SerializedName("connectivity")
    ConnectivityNode connectivity;
    @SerializedName("cloud")
    CloudConnection cloud;

    /** The change counter the appliance keeps; info on change answers once it moved past this. */
    public int getVersion() {
        return version;
    }

    public String getName() {
        return name;
    }

    public String getModel() {
        return model;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public String getPnc() {
        return pnc;
    }

    public String getElc() {
        return elc;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getSsid() {
        return ssid;
    }

    /** The provisioning step the appliance reached (0 before it started). */
    public int getStepFromProvisioningProgress() {
        return provisioningProgress;
    }

    public int getProvisioningProgressMax() {
        return provisioningProgressMax;
    }

    /** Seconds the appliance expects provisioning to take still; 0 when it gave no estimate. */
    public int getProvisioningTimeRemaining() {
        return provisioningTimeRemaining;
    }

    public ConnectivityNode getConnectivityNode() {
        // A fresh empty node has every predicate false and status NONE, so callers need no null
        // check; changes to it are not kept.
        return connectivity == null ? new ConnectivityNode() : connectivity;
    }

    public boolean isCloudConnected() {
        // False when the document had no cloud node.
        return cloud != null && "connected".equals(cloud.state);
    }

    public boolean isCloudConnectionRunning() {
        return cloud != null && "running".equals(cloud.state);
    }

    /** The cloud connection when it failed, else null. */
    public CloudConnection getCloudConnectionFail() {
        // Returns the node only in the "error" state, so a "running" cloud gives null.
        return cloud != null && "error".equals(cloud.state) ? cloud : null;
    }
}
