package com.ixretra.aircondition.http.data;

/**
 * The module's cloud addresses. The product and schedule service is the SDK vendor's app service,
 * reached with the licence id the SDK derived ({@link #init}); the family-service paths are
 * posted through the SDK ({@code BLLet.Family.familyHttpPost}).
 */
public final class BLApiUrls {

    private static final String APP_SERVICE = "https://appservice.ac-cloud.example";

    public static String PRIVACY_URL = "https://www.vendor.example/privacy/";
    public static String PRIVACY_URL_AU = "https://www.vendor.example/privacy/au";
    public static String PRIVACY_URL_NZ = "https://www.vendor.example/privacy/nz";
    public static String TERM_CONDITION_URL_AU = "https://www.vendor.example/terms/au";
    public static String TERM_CONDITION_URL_NZ = "https://www.vendor.example/terms/nz";
    public static String FAQ_URL = "https://www.vendor.example/faq/";
    public static String GOOGLEPLAY_URL = "https://play.google.com/store/apps/details?id=com.ixretra.airconditioner";

    private static String licenseId = "";

    private BLApiUrls() {
    }

    /** Takes the licence id the SDK derived; the app service refuses calls without a valid one. */
    public static void init(String sdkLicenseId) {
        licenseId = sdkLicenseId == null ? "" : sdkLicenseId;
    }

    public static String getLicenseId() {
        return licenseId;
    }

    /** Where the app service keeps product pictures. */
    public static String iconBase() {
        return APP_SERVICE + "/ec4/v1/system/resource";
    }

    /** The app service's calls. */
    public static final class Ixretra {

        private Ixretra() {
        }

        public static String GET_DEV_PID_QRCODE() {
            return APP_SERVICE + "/ec4/v1/system/getproductinfobyqrcode";
        }

        public static String GET_CATEGORY_LIST() {
            return APP_SERVICE + "/ec4/v1/system/getproductlist";
        }

        public static String QRCODE_GENERATE() {
            return APP_SERVICE + "/ec4/v1/family/qrcode/generate";
        }

        public static String QRCODE_SCAN() {
            return APP_SERVICE + "/ec4/v1/family/qrcode/scan";
        }

        public static String DEVICE_DELETE() {
            return APP_SERVICE + "/ec4/v1/family/device/delete";
        }

        public static String DELETE_SHAREFAMILY_MEMBER() {
            return APP_SERVICE + "/ec4/v1/family/member/delete";
        }

        public static String GET_PRIVACY_ID() {
            return APP_SERVICE + "/ec4/v1/family/privacy/getid";
        }

        public static String UPDATE_PRIVACY_DATA() {
            return APP_SERVICE + "/ec4/v1/family/privacy/update";
        }

        public static String QUERY_TIMETASK() {
            return APP_SERVICE + "/ec4/v1/timetask/query";
        }

        public static String ADD_TIMETASK() {
            return APP_SERVICE + "/ec4/v1/timetask/add";
        }

        public static String UPDATE_TIMETASK() {
            return APP_SERVICE + "/ec4/v1/timetask/update";
        }

        public static String DELETE_TIMETASK() {
            return APP_SERVICE + "/ec4/v1/timetask/delete";
        }
    }
}
