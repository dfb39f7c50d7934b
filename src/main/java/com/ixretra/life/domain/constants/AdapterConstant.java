/*
 * Collects the string constants used to address server adapter endpoints. Most paths join
 * MAIN_PATH, an adapter segment ending in a slash and an operation name; a few standalone values
 * cover response codes, a platform name and applicationType. Every field is a static final String
 * set from literals or from concatenating other such constants, so each is a compile-time constant
 * that Java inlines into callers. Changing a value here therefore only takes effect in classes
 * that are recompiled.
 */
package com.ixretra.life.domain.constants;

public class AdapterConstant {

    /**
     * The leading and trailing slashes let it prefix any adapter segment directly; for example
     * MAIN_PATH + FEEDBACK_ADAPTER + "consumerFeedback" yields
     * /adapters/FeedbackAdapter/consumerFeedback.
     */
    public static final String MAIN_PATH = "/adapters/";
    /**
     * Both response codes are kept as strings, so their leading zeros survive and they are
     * compared as text, not as numbers.
     */
    public static final String RESPONSE_SUCCESS_CODE = "0000";
    public static final String RESPONSE_FAILURE_CODE = "0001";
    /**
     * Each ...ADAPTER segment ends with a slash so that appending an operation name needs no
     * separator; without it the two names would run together.
     */
    public static final String CLOUDANT_ADAPTER = "CloudantAdapter/";
    public static final String PUSH_NOTIFICATION_ADAPTER = "PushNotificationAdapter/";
    public static final String FEEDBACK_ADAPTER = "FeedbackAdapter/";
    public static final String WATSON_ADAPTER = "WatsonAdapter/";
    public static final String MOBILE_PLATFORM = "Android";
    public static final String DELTA_ADAPTER = "DeltaAdapter/";
    public static final String AUTODOSE_ADAPTER = "AutoDoseAdapter/";
    public static final String WEATHER_ADVISOR_ADAPTER = "WeatherAdvisorAdapter/";
    public static final String USAGE_ADAPTER = "UsageReportAdapter/";
    public static final String LOG_ERROR_ADAPTER = "LogErrorAdapter/";
    public static final String DRINKS_CHILL_ADAPTER = "MDR4DrinksAdapter/";
    public static final String ASIR_ADAPTER = "AsirAuthAdapter/";
    public static final String TASK_MANAGER_ADAPTER = "TaskManagerAdapter/";
    public static final String STARTERKIT_ADAPTER = "StarterKitJavaAdapter/";
    public static final String CYCLE_COUNT_ADAPTER = "CycleCountAdapter/";
    public static final String CARE_ADVISOR_ADAPTER = "CareAdvisorAdapter/";
    public static final String FACEBOOK_ADAPTER = "FacebookAdapter/";
    public static final String FUMS_ADAPTER = "FumsAdapter/";
    /**
     * Unlike the other paths this one is written out in full instead of concatenated, though it
     * equals MAIN_PATH + CARE_ADVISOR_ADAPTER + "v1/careAdvisorOrchestrator", so a change to
     * either of those constants does not reach it.
     */
    public static final String CARE_ADVISOR = "/adapters/CareAdvisorAdapter/v1/careAdvisorOrchestrator";

    public static final String applicationType = "elux";

    /**
     * The paths below prepend MAIN_PATH and an adapter segment; some operation names carry their
     * own version prefix, as in REQUEST_OTP, which resolves to MAIN_PATH + CLOUDANT_ADAPTER +
     * "v1/forgetPassword/otp".
     */
    public static final String CHECK_USER_EXISTS = MAIN_PATH + CLOUDANT_ADAPTER + "checkIfUserExists";
    public static final String GET_FORGOT_PWD_DATA = MAIN_PATH + CLOUDANT_ADAPTER + "getForgotPasswordData";
    public static final String REQUEST_OTP = MAIN_PATH + CLOUDANT_ADAPTER + "v1/forgetPassword/otp";
    public static final String RESET_PASSWORD_WITH_OTP = MAIN_PATH + CLOUDANT_ADAPTER + "v1/forgetPassword/verify";
    public static final String VALIDATE_SECURITY_QUES = MAIN_PATH + CLOUDANT_ADAPTER + "validateSecurityQuestion";
    public static final String CREATE_USER_RECORD = MAIN_PATH + CLOUDANT_ADAPTER + "createUserRecord";
    public static final String GET_USER_PROFILE = MAIN_PATH + CLOUDANT_ADAPTER + "getUserProfileWithToken";
    public static final String GET_USER_DATA = MAIN_PATH + CLOUDANT_ADAPTER + "getUserDataWithCredential";
    public static final String SYNC_USER_RECORD = MAIN_PATH + CLOUDANT_ADAPTER + "syncUserRecordWithToken";
    public static final String UPDATE_USER_PASSWORD = MAIN_PATH + CLOUDANT_ADAPTER + "updateUserPasswordWithToken";
    public static final String REGISTER_APPLIANCE = MAIN_PATH + CLOUDANT_ADAPTER + "registeredAppliance";
    public static final String UPDATE_APPLIANCE = MAIN_PATH + CLOUDANT_ADAPTER + "updateAppliance";
    public static final String REGISTER_ASIR = MAIN_PATH + CLOUDANT_ADAPTER + "asirApplianceOnboard";
    public static final String UPDATE_APPLIANCE_DETAILS = MAIN_PATH + CLOUDANT_ADAPTER + "updateApplianceDetails";
    /**
     * These four paths share the push notification segment, giving for example
     * /adapters/PushNotificationAdapter/subscribe.
     */
    public static final String SAVE_USER_DEVICE = MAIN_PATH + PUSH_NOTIFICATION_ADAPTER + "device";
    public static final String GET_USER_IDENTITY = MAIN_PATH + PUSH_NOTIFICATION_ADAPTER + "userIdentity";
    public static final String SUBSCRIBE = MAIN_PATH + PUSH_NOTIFICATION_ADAPTER + "subscribe";
    public static final String UNSUBSCRIBE = MAIN_PATH + PUSH_NOTIFICATION_ADAPTER + "unSubscribe";


    /**
     * SAVE_FAVOURITES and SYNC_FAVOURITES resolve to the identical path, so callers using either
     * name reach the same operation.
     */
    public static final String SAVE_FAVOURITES = MAIN_PATH + CLOUDANT_ADAPTER + "syncConnectedAppFavorite";
    public static final String SYNC_FAVOURITES = MAIN_PATH + CLOUDANT_ADAPTER + "syncConnectedAppFavorite";
    public static final String FETCH_FAVOURITES = MAIN_PATH + CLOUDANT_ADAPTER + "getConnectedAppFavorite";

    public static final String SEND_FEEDBACK = MAIN_PATH + FEEDBACK_ADAPTER + "consumerFeedback";

    /**
     * RESET_PASSWORD below belongs to this adapter segment and is a different path from
     * RESET_PASSWORD_WITH_OTP, which is built on another segment.
     */
    public static final String GET_REFRESH_TOKEN = MAIN_PATH + DELTA_ADAPTER + "refreshToken";
    public static final String REGISTER_DELTA_USER = MAIN_PATH + DELTA_ADAPTER + "authenticateDeltaUser";
    public static final String GET_DELTA_APPLIANCES = MAIN_PATH + DELTA_ADAPTER + "getDeltaAppliances";
    public static final String SEND_DELTA_COMMAND = MAIN_PATH + DELTA_ADAPTER + "sendDeltaCommand";
    public static final String REGISTER_DELTA_APPLIANCES = MAIN_PATH + DELTA_ADAPTER + "registerAppliance";
    public static final String RESET_PASSWORD = MAIN_PATH + DELTA_ADAPTER + "forgotPassword";
    public static final String GET_CERTIFICATE = MAIN_PATH + DELTA_ADAPTER + "certificate";
    public static final String GET_PRESET_LIST = MAIN_PATH + DELTA_ADAPTER + "getPresetList";
    public static final String GET_RANDOM_HASH = MAIN_PATH + DELTA_ADAPTER + "getRandomHash";
    public static final String GET_AUTODOSE_DETERGENT = MAIN_PATH + AUTODOSE_ADAPTER + "autodoseDetergent";
    public static final String GET_AUTODOSE_SOFTENER = MAIN_PATH + AUTODOSE_ADAPTER + "autodoseSoftner";
    /**
     * GET_FAVOURITES and FETCH_FAVOURITES share an adapter segment but name different operations,
     * so they are distinct endpoints despite their similar names.
     */
    public static final String GET_FAVOURITES = MAIN_PATH + CLOUDANT_ADAPTER + "v1/getFavoriteBySrNo";

    public static final String UPDATE_AUTODOSE = MAIN_PATH + CLOUDANT_ADAPTER + "updateAutodose";
    public static final String GET_STAIN_GUIDE = MAIN_PATH + WATSON_ADAPTER + "getArticles";
    public static final String GET_CURRENT_WEATHE = MAIN_PATH + WEATHER_ADVISOR_ADAPTER + "getCurrentConditions";
    public static final String GET_WEATHER_SUGGESTION = MAIN_PATH + WEATHER_ADVISOR_ADAPTER + "getWeatherSuggestion";
    public static final String GET_CONNECTIVITY_GUIDE = MAIN_PATH + WATSON_ADAPTER + "getConnectivityGuide";
    public static final String GET_TERMS_CONDITIONS = MAIN_PATH + WATSON_ADAPTER + "getTermsNConditionAndPrivacyPolicy";
    public static final String GET_APPLIANCE_FAQ = MAIN_PATH + WATSON_ADAPTER + "getApplianceFAQWithPNC";
    public static final String GET_CONTACT_US_DETAILS = MAIN_PATH + WATSON_ADAPTER + "getContactUsDetails";
    public static final String UPDATE_PUSH_FLAG = MAIN_PATH + CLOUDANT_ADAPTER + "updateNotificationFlag";
    public static final String GET_TROUBLESHOOTING = MAIN_PATH + WATSON_ADAPTER + "getTroubleshooting";
    public static final String GET_STARTERKIT_DATA = MAIN_PATH + STARTERKIT_ADAPTER + "getStarterKitData";

    /**
     * The usage and billing paths share one segment, e.g.
     * /adapters/UsageReportAdapter/getLastMonthBilling.
     */
    public static final String GET_USAGE_REPORT = MAIN_PATH + USAGE_ADAPTER + "getUsageReport";
    public static final String GET_BILLING_REPORT = MAIN_PATH + USAGE_ADAPTER + "getLastMonthBilling";

    public static final String LOG_ERROR = MAIN_PATH + LOG_ERROR_ADAPTER + "logError";

    // Drinks Chill
    public static final String GET_ALL_DRINKS = MAIN_PATH + DRINKS_CHILL_ADAPTER + "getAllDrinks";
    public static final String GET_TIME_ESTIMATE = MAIN_PATH + DRINKS_CHILL_ADAPTER + "getTimeEstimate";

    public static final String GET_ASIR_ACCESS_TOKEN = MAIN_PATH + ASIR_ADAPTER + "generateAccessToken";

    //Task manager
    public static final String GET_TASK_MANAGER =  MAIN_PATH + TASK_MANAGER_ADAPTER + "task/fetchAll";


    /**
     * Both cycle count paths differ only in operation name, so renaming CYCLE_COUNT_ADAPTER moves
     * them together.
     */
    public static final String GET_CYCLECOUNT= MAIN_PATH + CYCLE_COUNT_ADAPTER + "getCycleCount";
    public static final String SAVE_CYCLECOUNT= MAIN_PATH + CYCLE_COUNT_ADAPTER + "saveCycleCount";

    /**
     * Resolves to /adapters/FumsAdapter/getApSsid.
     */
    public static final String GET_AP_SSID =  MAIN_PATH + FUMS_ADAPTER + "getApSsid";


    public static final String FACEBBOK_LOGIN= MAIN_PATH + FACEBOOK_ADAPTER + "fbLogin";

}
