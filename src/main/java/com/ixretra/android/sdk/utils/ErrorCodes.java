package com.ixretra.android.sdk.utils;

/**
 * Integer error codes grouped by area, with each group in its own numeric band. Onboarding is 1xx,
 * Offboarding 2xx, Wifi 3xx, Enrollment 5xx, Niu 6xx. Alljoyn and WifiScan share 1xxx, IndoorSDK
 * is 2xxx, Android 3xxx and BLE 4xxx. These are compile-time constants, so callers copy the values
 * in. Changing one means recompiling the code that uses it.
 */
public class ErrorCodes {

    /**
     * Non-static inner classes can still hold these constants, and callers reach them as
     * ErrorCodes.IndoorSDK.NAME without an instance.
     */
    public class IndoorSDK{
        /**
         * Error code confirming Container is empty
         */
        public static final int ERR_CONTAINER_EMPTY = 2000;

        /**
         * Error code confirming Appliance Id is not valid
         */
        public static final int ERR_WRONG_APPLIANCE_ID = 2010;

        /**
         * Error code confirming Appliance Id was not found
         */
        public static final int ERR_APPLIANCE_ID_NOT_FOUND = 2030;

	    /**
	     * 2020 falls between 2010 and 2030 in value even though it is declared last.
	     */
	    public static final int ERR_NOT_ENOUGH_INFO_TO_PROCEED = 2020;

    }

    public class WifiScan {

        public static final int ERR_WIFI_SCAN_FAILED = 1002;

        public static final int ERR_STARTING_WIFISCAN_CLIENT_FAILED = 1100;

        public static final int ERR_WIFI_SCAN_RESULT_FALSE = 1120;
    }

    public class Alljoyn {

        /**
         * Error code confirming AJ Service not available
         */
        public static final int ERR_AJ_SERVICE_NOT_AVAILABLE = 1001;

        /**
         * Error code confirming AJ Event Handler not available
         */
        public static final int ERR_AJ_EVENT_HANDLER_NOT_AVAILABLE = 1010;
    }

    public class Niu{
        public static final int ERR_NIU_SOCKET_ERROR = 601;
    }

    public class Enrollment {
        /**
         * Error code confirming there is no Adapter
         */
        public static final int ERR_NO_ADAPTER = 500;

        public static final int ERR_NOT_AVAILABLE = 501;

        /**
         * Error code confirming Adapter's port could not be connected
         */
        public static final int ERR_CONNECT_FAIL_PORT = 502;

        /**
         * Error code confirming rejection by CPS
         */
        public static final int ERR_CPS_REJECTED = 503;

        /**
         * Error code for rejected enrollment request
         */
        public static final int ERR_ENROLLMENT_REJECTED = 504;

        /**
         * Error code for request rejected by the cloud
         */
        public static final int ERR_CLOUD_REJECTED = 505;

        /**
         * Error code for enrollment request rejected with a fatal error
         */
        public static final int ERR_ENROLLMENT_REJECTED_FATAL_ERROR = 506;

        /**
         * Error code confirming no internet connection is available
         */
        public static final int ERR_NO_INTERNET = 507;

        /**
         * Error code confirming timeout
         */
        public static final int ERR_TIMEOUT = 508;

        /**
         * Error code for wrong communication environment
         */
        public static final int ERR_WRONG_ENVIRONMENT = 510;

        /**
         * Error code for unsupported localisation code
         */
        public static final int ERR_LOCALISATION_CODE_NOT_SUPPORTED = 511;

        /**
         * ERR_GENERIC_ERROR also exists in Onboarding (114) and BLE (4030). ERR_NO_INTERNET and
         * ERR_TIMEOUT are repeated in Onboarding as well. Always qualify these with the group
         * name.
         */
        public static final int ERR_GENERIC_ERROR = 550;

    }

    public class Wifi {
        /**
         * Error code for wifi authentication failed
         */
        public static final int ERR_WIFI_AUTHENTICATION = 300;

        /**
         * Error code for wifi connection time out
         */
        public static final int ERR_WIFI_CONNECTION_TIMEOUT = 310;

        /**
         * Error code for connection changed to another wifi network
         */
        public static final int ERR_WIFI_CONNECTION_CHANGED = 320;

    }

    /**
     * Declaration order is not numeric order here, since 201 is listed before 200.
     */
    public class Offboarding {

        /**
         * Error code confirming the appliance is not offboardable
         */
        public static final int ERR_APPLIANCE_NOT_OFFBOARDABLE = 201;

        /**
         * Error code confirming failure to start offboarding client
         */
        public static final int ERR_STARTING_OFFBOARDING_CLIENT_FAILED = 200;

        /**
         * Error code confirming failure to offboard
         */
        public static final int ERR_OFFBOARDING_FAILED = 210;
    }

    /**
     * Codes run from 101 to 131 with gaps, and are not declared in numeric order. For example, 112
     * comes before 111, and 107 and 108 follow 128.
     */
    public class Onboarding {

        public static final int ERR_NOT_ONBOARDABLE = 101;

        public static final int ERR_ONBOARDING_FAILED = 110;

        public static final int ERR_UNSUPPORTED_PROTOCOL = 112;

        public static final int ERR_NETWORK_UNREACHABLE = 111;

        public static final int ERR_NOT_AUTHORIZED = 113;

        public static final int ERR_GENERIC_ERROR = 114;

        public static final int ERR_WPA_PASS_LENGTH = 128;

        public static final int ERR_EMPTY_SSID = 107;

        public static final int ERR_STARTING_ONBOARDING_CLIENT_FAILED = 108;

        public static final int ERR_DHCP_FAILED = 125;

        public static final int ERR_DHCP_FAILED_OR_UNAUTHORIZED = 130;

        public static final int ERR_NO_INTERNET = 126;

        public static final int ERR_TIMEOUT = 127;

        public static final int ERR_ROUTER_NOT_FOUND = 129;

        public static final int ERR_INVALID_INPUT = 121;

        public static final int ERR_INVALID_INPUT_MISSING_PARAMETER = 131;

        public static final int ERR_UNAUTHORIZED = 122;

        public static final int ERR_UNREACHABLE = 123;

        public static final int ERR_UNSUPPORTED = 124;
    }

    /**
     * Values step by 10, from 3000 to 3030.
     */
    public class Android {

        /**
         * Error code confirming WifiManager is null
         */
        public static final int ERR_WIFI_MANAGER_NULL = 3000;

        /**
         * Error code confirming wifi network is not connected
         */
        public static final int ERR_WIFI_NOT_CONNECTED = 3010;

        public static final int ERR_WIFI_NOT_CONNECTED_WITH_STATE = 3020;

        public static final int ERR_LOCATION_MANAGER_OFF = 3030;
    }

    public class BLE {

        /**
         * Error code confirming the Bluetooth is off
         */
        public static final int ERR_BLUETOOTH_IS_OFF = 4000;

        /**
         * Error code confirming the BLE scan is failed
         */
        public static final int ERR_BLE_SCAN_FAILED = 4010;

        /**
         * Error code confirming the BLE disconnected
         */
        public static final int ERR_BLE_DISCONNECTED = 4020;

        public static final int ERR_GENERIC_ERROR = 4030;

    }

}
