/*
 * Holds the app's shared string and number constants (preference names, broadcast actions,
 * onboarding state names, intent keys, request codes, view types, OTA states and registration
 * links) together with static lookup helpers. Each helper builds a fresh HashMap on every call,
 * often from localized string resources read through the given Context, and then does a single
 * get, so results follow the device's current language and nothing is cached or shared between
 * calls. Several helpers come in pairs that map in opposite directions, such as country name to
 * code and back, or language name to code and back. Most helpers return null when the key is not
 * in their map.
 */
package com.ixretra.life.app.appConstants;

import android.content.Context;

import com.ixretra.life.dev.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Constants {

    //Preferences Flag
    public static final String PREFERENCES_FILE = "com.elux.electroluxlife.preferences";
    /**
     * Derived by appending ".user" to the preferences file name, so the two always share the same
     * prefix.
     */
    public static final String PREFERENCES_KEY_USER = PREFERENCES_FILE + ".user";

    //Broadcast Flag
    public static final String ACTION_LOGIN = "com.elux.electroluxlife.broadcast.login";
    /**
     * The three login actions are the login prefix plus a suffix, so ACTION_LOGIN_SUCCESS ends in
     * ".login.success"; a receiver must register the exact full string, and the bare prefix does
     * not match the suffixed actions.
     */
    public static final String ACTION_LOGIN_REQUIRED = ACTION_LOGIN + ".required";
    public static final String ACTION_LOGIN_SUCCESS = ACTION_LOGIN + ".success";
    public static final String ACTION_LOGIN_FAILURE = ACTION_LOGIN + ".failure";

    /**
     * Logout actions follow the same prefix-plus-suffix pattern as the login actions above.
     */
    public static final String ACTION_LOGOUT = "com.elux.electroluxlife.broadcast.logout";
    public static final String ACTION_LOGOUT_SUCCESS = ACTION_LOGOUT + ".success";
    public static final String ACTION_LOGOUT_FAILURE = ACTION_LOGOUT + ".failure";


    /**
     * Onboarding states come in groups of three (start, success, failure), and each value is the
     * same text as its constant name, so a state that is logged or stored can be read back as the
     * name.
     */
    public static final String INIT_MFP_CLOUDANT_REGISTRATION_STATE = "INIT_MFP_CLOUDANT_REGISTRATION_STATE";
    public static final String MFP_CLOUDANT_REGISTRATION_SUCCESS_STATE = "MFP_CLOUDANT_REGISTRATION_SUCCESS_STATE";
    public static final String MFP_CLOUDANT_REGISTRATION_FAILURE_STATE = "MFP_CLOUDANT_REGISTRATION_FAILURE_STATE";

    public static final String INIT_ECP_REGISTRATION_SUCCESS = "INIT_ECP_REGISTRATION_SUCCESS";
    public static final String ECP_REGISTRATION_SUCCESS_STATE = "ECP_REGISTRATION_SUCCESS_STATE";
    public static final String ECP_REGISTRATION_FAILURE_STATE = "ECP_REGISTRATION_FAILURE_STATE";

    public static final String INIT_ECP_PROVISIONING_STATE = "INIT_ECP_PROVISIONING_STATE";
    public static final String ECP_PROVISIONING_SUCCESS_STATE = "ECP_PROVISIONING_SUCCESS_STATE";
    public static final String ECP_PROVISIONING_FAILURE_STATE = "ECP_PROVISIONING_FAILURE_STATE";

    public static final String INIT_ECP_PROVISIONING_ABORT_STATE = "INIT_ECP_PROVISIONING_ABORT_STATE";
    public static final String ECP_PROVISIONING_ABORT_SUCCESS_STATE = "ECP_PROVISIONING_ABORT_SUCCESS_STATE";
    public static final String ECP_PROVISIONING_ABORT_FAILURE_STATE = "ECP_PROVISIONING_ABORT_FAILURE_STATE";

    public static final String INIT_MFP_ONBOARDING_CLOUDANT_SYNC_STATE = "INIT_MFP_ONBOARDING_CLOUDANT_SYNC_STATE";
    public static final String MFP_ONBOARDING_CLOUDANT_SYNC_SUCCESS_STATE = "MFP_ONBOARDING_CLOUDANT_SYNC_SUCCESS_STATE";
    public static final String MFP_ONBOARDING_CLOUDANT_SYNC_FAILURE_STATE = "MFP_ONBOARDING_CLOUDANT_SYNC_FAILURE_STATE";

    public static final String LOGIN_SESSION_TIMEOUT_FAILURE_STATE = "LOGIN_SESSION_TIMEOUT_FAILURE_STATE";

    /**
     * Ends with " : " so that it can serve as a label prefix with a state name joined after it,
     * rather than as a state compared by equality.
     */
    public static final String ON_BOARDING_STATE = "ON_BOARDING_STATE : ";
    public static final String ON_BOARDING_RETRY_FROM_HOME_PAGE = "ON_BOARDING_RETRY_FROM_HOME_PAGE";
    public static final String ONBOARDING_ERROR = "ONBOARDING_ERROR";
    public static final String PENDING_APPLIANCE_PREF = "PENDING_APPLIANCE_PREF";

    //Global REST APi flag keys
    public static final String SPARE_SHOP_MODEL_RESPONSE = "spare-shop-model";
    public static final String BRAND_WEB_SEARCH_RESPONSE = "brand-web-search";
    /**
     * SimpleDateFormat pattern with the same field layout as java.util.Date.toString(): day name,
     * month name, day, 24-hour time, zone and four-digit year.
     */
    public static final String EEE_MMM_DD_HH_MM_SS_Z_YYYY_DATE_FORMAT = "EEE MMM dd HH:mm:ss z yyyy";
    public static final String WARRANTY_INFO_LINK_RESPONSE = "warranty-info-link";
    public static final String SERVICE_HUB_MODEL_RESPONSE = "service-hub-model";
    public static final String CA_SHOP_MODEL_RESPONSE = "ca-shop-model";
    /**
     * Plain lowercase text used as a fallback value; it is case sensitive when compared with
     * equals.
     */
    public static final String UNKNOWN = "unknown";

    //intent extras
    public static final String INTENT_EXTRA_ERROR_MSG = "error_msg";

    //appliance details intent extra
    public static final String APPLIANCE_DETAILS_INTENT = "applianceDetails";

    //time format flag
    public static final String UNIT_MMM = "UNIT_MMM";
    /**
     * Time format flag keys, distinguished only by their text, so a comparison has to use the same
     * constant.
     */
    public static final String UNIT_HH_MM = "UNIT_HH_MM";
    public static final String UNIT_SSS = "UNIT_SSS";

    //urls
    public static final String URL_TAG = "?utm_source=Life_app";
    /**
     * Per-country product registration links, one constant per two-letter region suffix, chosen at
     * run time by getRegistrationProductLink below.
     */
    public static final String REGISTER_PRODUCT_URL_SG = "https://www.brand-sg.example/support/register-warranty/";
    public static final String REGISTER_PRODUCT_URL_NZ = "https://www.brand-nz.example/register/";
    public static final String REGISTER_PRODUCT_URL_AU = "https://www.brand-au.example/register/";

    public static final String REGISTER_PRODUCT_URL_MY = "https://www.brand-my.example/support/register-warranty/";
    public static final String REGISTER_PRODUCT_URL_IN = "https://www.brand-sg.example/support/register-warranty/";
    public static final String REGISTER_PRODUCT_URL_TH = "https://www.brand-th.example/support/register-warranty/";
    public static final String REGISTER_PRODUCT_URL_KR = "https://www.brand.example/support/register-warranty/";
    public static final String REGISTER_PRODUCT_URL_PH = "https://www.brand-ph.example/support/register-warranty/";
    public static final String REGISTER_PRODUCT_URL_ID = "https://www.brand-id.example/layanan/register-warranty/";
    public static final String REGISTER_PRODUCT_URL_VN = "https://www.brand-vn.example/en-vn/support/register-warranty/";
    public static final String REGISTER_PRODUCT_URL_HK = "https://www.brand-hk.example/support/product-registration/";
    /**
     * This link carries its return path as an already percent-encoded query value, so it should
     * not be encoded again before it is opened.
     */
    public static final String REGISTER_PRODUCT_URL_TW = "https://crm.brand-tw.example/login?done=%2Fproduct%2Fnew";

    /**
     * Registration links under the AEG_ prefix; only the IL one is chosen in
     * getRegistrationProductLink.
     */
    public static final String AEG_REGISTER_PRODUCT_URL_NZ = "https://www.second-brand-nz.example/register/";
    public static final String AEG_REGISTER_PRODUCT_URL_AU = "https://www.second-brand-au.example/register/";
    public static final String AEG_REGISTER_PRODUCT_URL_IL = "https://www.partner-il.example/sherut#serviceSelect/";


    //Constant
    public static final String UPCOMING_CTA_CHANGE_SCHEDULE = "change_schedule";


    //Constants for Pending and Linked Appliance's View Type
    public static final int VIEW_TYPE_UPCOMING_HEADER = 0;
    /**
     * Item view types for the appliance list; the values 0 to 6 are all distinct within this
     * group.
     */
    public static final int VIEW_TYPE_PENDING_WIFI_APPLIANCE = 1;
    public static final int VIEW_TYPE_WIFI_APPLIANCE = 2;
    public static final int VIEW_TYPE_NON_WIFI_APPLIANCE = 3;
    public static final int VIEW_TYPE_ITEM_ADD_APPLIANCE = 4;
    public static final int VIEW_TYPE_ITEM_PENDING_APPLIANCE = 5;
    public static final int VIEW_TYPE_ITEM_APPLIANCE = 6;

    /**
     * A second group of view types that reuses the values 1 to 5 from the group above, so a view
     * type number alone does not say which group it belongs to.
     */
    public static final int VIEW_TYPE_NO_UPCOMING_NOTIFICATION = 1;
    public static final int VIEW_TYPE_UPCOMING_NOTIFICATION = 2;
    public static final int VIEW_TYPE_SUGGESTED_HEADER = 3;
    public static final int VIEW_TYPE_NO_SUGGESTED_MESSAGE = 4;
    public static final int VIEW_TYPE_SUGGESTED_MESSAGE = 5;

    public static final String RC_AC_01 = "RC-AC-01";
    public static final String RC_FC_01 = "RC-FC-01";
    public static final String RC_FP_01 = "RC-FP-01";
    public static final String RC_AC_02 = "RC-AC-02";
    public static final String RC_AC_03 = "RC-AC-03";

    public static final String MODEL_NAME_MASTER9 = "MASTER9";
    public static final String TRUE = "true";
    public static final String FALSE = "false";
    /**
     * Environment label stored as text; TRUE and FALSE above are also strings, so they compare
     * with equals and not as booleans.
     */
    public static final String BUILD_ENV = "PROD";

    //Platform Flag
    public static final String PLATFORM_BOTH = "Both";
    public static final String PLATFORM_ANDROID = "Android";

    //Remote Instruction REquest Code
    public static final int REMOTE_INSTRUCTION_REQUEST_CODE = 111;
    /**
     * Request and result codes come in pairs for startActivityForResult and setResult; for
     * example, RATING_REQUEST_CODE 666 goes with RATING_RESULT_CODE 333, and no two values across
     * these pairs are the same.
     */
    public static final int REMOTE_INSTRUCTION_RESULT_CODE = 222;
    public static final int RATING_REQUEST_CODE = 666;
    public static final int RATING_RESULT_CODE = 333;
    public static final int OVEN_DELAY_START_REQUEST_CODE = 777;
    public static final int OVEN_DELAY_START_RESULT_CODE = 555;

    //OVEN Function Request Code
    public static final int OVEN_FUNCTION_REQUEST_CODE = 999;
    public static final int OVEN_FUNCTION_RESULT_CODE = 888;
    public static final int OVEN_FUNCTION_VIEW_TYPE_HEADER = 1;

    //BAR CODE INTENT KEYS
    public static final String BAR_CODE_ENTRY_INTENT = "BAR_CODE_ENTRY_INTENT";
    public static final String BAR_CODE_ENTRY_ULTIMATE_LIFESTYLE = "BAR_CODE_ENTRY_ULTIMATE_LIFESTYLE";

    // CUS DASHBOARD ERROR EVENT
    public static final String TASK_MANAGER_OVERVIEW_ACTION = "task_manager_overview_action";
    public static final String TASK_MANAGER_COMMAND = "task_manager";
    public static final String TASK_MANAGER_OVEN_DELAY_START = "oven_delay_start";
    public static final String TASK_MANAGER_CARE_DELAY_START = "care_delay_start";

    /**
     * 120 hours is 5 days: 120 * 60 * 60 * 1000 = 432,000,000 ms. The product is computed in int
     * arithmetic before it is widened to long, and it stays below the int limit of 2,147,483,647,
     * so it does not overflow.
     */
    public static final long FIVE_DAYS_IN_MILLIS = 120 * 60 * 60 * 1000;

    //CUS DASHBOARD OTA EVENTS
    public static final String OTA_COMMAND = "ota_command";
    /**
     * OTA states are numeric codes held as strings, so a check has to be "9".equals(state); a
     * numeric comparison or == will not work.
     */
    public static final String OTA_STATE_AUTHORIZATION_REQUIRED = "3";
    public static final String OTA_STATE_UPDATE_SUCCESSFUL = "9";
    public static final String OTA_STATE_UPDATE_FAILED = "10";
    public static final String OTA_STATE_UPDATE_ABORT = "11";
    public static final String OTA_STATE_UPDATE_SCHEDULED = "12";
    public static final String OTA_STATE_UPDATE_INPROGRESS = "7";

    public static final String LOGIN_SALT = "$2a$08$XXXXXXXXXXXXXXXXXXXXXX";

    /**
     * With a null regionName, returns the localized names of all region keys; otherwise returns
     * that region's language list, or null if the name is not a key. For example, the localized
     * Thailand name gives [English, Thai], and Taiwan gives Chinese before English.
     */
    public static List<String> getRegionsLanguages (final Context context,String regionName){
        // Double-brace initialization creates anonymous HashMap and ArrayList subclasses that
        // capture context; the map is rebuilt on every call, so the list returned is a new one
        // each time.
        Map<String,List<String>> regionsLanguages = new HashMap<String, List<String>>() {{
            put(context.getResources().getString(R.string.australia), new ArrayList<String>() {{
                add(context.getResources().getString(R.string.english));
            }});
            put(context.getResources().getString(R.string.singapore), new ArrayList<String>() {{
                add(context.getResources().getString(R.string.english));
            }});
            put(context.getResources().getString(R.string.malaysia), new ArrayList<String>() {{
                add(context.getResources().getString(R.string.english));
            }});
            put(context.getResources().getString(R.string.newzeland), new ArrayList<String>() {{
                add(context.getResources().getString(R.string.english));
            }});
            put(context.getResources().getString(R.string.thailand), new ArrayList<String>() {{
                add(context.getResources().getString(R.string.english));
                add(context.getResources().getString(R.string.thai));
            }});
            put(context.getResources().getString(R.string.vietnam), new ArrayList<String>() {{
                add(context.getResources().getString(R.string.english));
                add(context.getResources().getString(R.string.vietnamese));
            }});
            put(context.getResources().getString(R.string.philippines), new ArrayList<String>() {{
                add(context.getResources().getString(R.string.english));
            }});
            put(context.getResources().getString(R.string.indonesia), new ArrayList<String>() {{
                add(context.getResources().getString(R.string.english));
                add(context.getResources().getString(R.string.indonesian));
            }});
            put(context.getResources().getString(R.string.southkorea), new ArrayList<String>() {{
                add(context.getResources().getString(R.string.english));
                add(context.getResources().getString(R.string.korean));
            }});
            put(context.getResources().getString(R.string.taiwan), new ArrayList<String>() {{
                add(context.getResources().getString(R.string.chinese));
                add(context.getResources().getString(R.string.english));
            }});
            put(context.getResources().getString(R.string.hongkong), new ArrayList<String>() {{
                add(context.getResources().getString(R.string.english));
            }});

        }};
        // The key list is copied out in HashMap iteration order, which is not guaranteed to follow
        // the put order, so a caller that shows it in a fixed order must sort it.
        if (regionName == null) {
            return new ArrayList<>(regionsLanguages.keySet());
        } else {
            return regionsLanguages.get(regionName);
        }
    }

    /**
     * Keys are fixed English display labels that include the dialing prefix, and each value is a
     * one-element list with that prefix; context is not read. A null regionName returns all
     * labels, and an unknown label returns null.
     */
    public static List<String> getPhones (final Context context,String regionName){
        // Lookup needs the exact label text, for example "Singapore +65", which gives ["+65"]; a
        // bare country name such as "Singapore" finds nothing.
        Map<String,List<String>> phoneCountryCode = new HashMap<String, List<String>>() {{
            put("Australia +61", new ArrayList<String>() {{
                add("+61");
            }});
            put("Brunei +673", new ArrayList<String>() {{
                add("+673");
            }});
            put("Cambodia +855", new ArrayList<String>() {{
                add("+855");
            }});
            put("Indonesia +673", new ArrayList<String>() {{
                add("+673");
            }});
            put("Singapore +65", new ArrayList<String>() {{
                add("+65");
            }});
            put("New Zealand +64", new ArrayList<String>() {{
                add("+64");
            }});
            put("Malaysia +60", new ArrayList<String>() {{
                add("+60");
            }});
            put("Myanmar +95", new ArrayList<String>() {{
                add("+95");
            }});
            put("Indonesia +62", new ArrayList<String>() {{
                add("+62");
            }});
            put("Laos +856", new ArrayList<String>() {{
                add("+856");
            }});
            put("South Korea +82", new ArrayList<String>() {{
                add("+82");
            }});
            put("Hong Kong +852", new ArrayList<String>() {{
                add("+852");
            }});
            put("Taiwan +886", new ArrayList<String>() {{
                add("+886");
            }});
            put("Thailand +66", new ArrayList<String>() {{
                add("+66");
            }});
            put("Vietnam +84", new ArrayList<String>() {{
                add("+84");
            }});
            put("Phillipines +63", new ArrayList<String>() {{
                add("+63");
            }});

        }};
        // The labels come back in HashMap order, not in the order of the put calls.
        if (regionName == null) {
            return new ArrayList<>(phoneCountryCode.keySet());
        } else {
            return phoneCountryCode.get(regionName);
        }

    }
    // Security questions mapped to their codes
    public static List<String> getSecurityQuestions (final Context context,String regionName){
        // Maps each localized security question text to its numeric code string: question0_prod
        // gives "1", and so on up to question4_prod giving "5", so each code is one more than the
        // resource suffix. The regionName argument is looked up as question text.
        Map<String, List<String>> securityQuestions = new HashMap<String, List<String>>() {{
            put(context.getString(R.string.question0_prod), new ArrayList<String>() {{
                add("1");

            }});
            put(context.getString(R.string.question1_prod), new ArrayList<String>() {{
                add("2");

            }});
            put(context.getString(R.string.question2_prod), new ArrayList<String>() {{
                add("3");

            }});
            put(context.getString(R.string.question3_prod), new ArrayList<String>() {{
                add("4");

            }});
            put(context.getString(R.string.question4_prod), new ArrayList<String>() {{
                add("5");

            }});
        }};
        // A null argument returns all question texts in HashMap order rather than in code order;
        // an unknown text returns null.
        if (regionName == null) {
            return new ArrayList<>(securityQuestions.keySet());
        } else {
            return securityQuestions.get(regionName);
        }

    }

    // Country CODE returns according to country selected.
    public static String getCountryCodes(String country,Context context) {
        // Both keys and values are resource strings, so the name given has to match the localized
        // country name for the current language, and the result is the code resource for that
        // country, or null.
        Map<String, String> countryCodes = new HashMap<>();
        countryCodes.put(context.getString(R.string.australia), context.getString(R.string.au));
        countryCodes.put(context.getString(R.string.brunei), context.getString(R.string.bn));
        countryCodes.put(context.getString(R.string.cambodia), context.getString(R.string.cm));
        countryCodes.put(context.getString(R.string.hongkong), context.getString(R.string.hk));
        countryCodes.put(context.getString(R.string.indonesia), context.getString(R.string.id));
        countryCodes.put(context.getString(R.string.israel), context.getString(R.string.il));
        countryCodes.put(context.getString(R.string.laos), context.getString(R.string.la));
        countryCodes.put(context.getString(R.string.malaysia), context.getString(R.string.my));
        countryCodes.put(context.getString(R.string.morocco), context.getString(R.string.ma));
        countryCodes.put(context.getString(R.string.myanmar), context.getString(R.string.mm));
        countryCodes.put(context.getString(R.string.newzeland), context.getString(R.string.nz));
        countryCodes.put(context.getString(R.string.philippines), context.getString(R.string.ph));
        countryCodes.put(context.getString(R.string.singapore), context.getString(R.string.sg));
        countryCodes.put(context.getString(R.string.southkorea), context.getString(R.string.kr));
        countryCodes.put(context.getString(R.string.taiwan), context.getString(R.string.tw));
        countryCodes.put(context.getString(R.string.thailand), context.getString(R.string.th));
        countryCodes.put(context.getString(R.string.vietnam), context.getString(R.string.vn));
        countryCodes.put(context.getString(R.string.india), context.getString(R.string.in));
        // 18 entries; if two country names resolve to the same text, the later put replaces the
        // earlier one.
        return countryCodes.get(country);
    }

    // Country returns according to country code.
    public static String getCountry(String CountryCode, Context context) {
        // The reverse of getCountryCodes over the same 18 countries, so
        // getCountry(getCountryCodes(name)) gives back the name for each of them.
        Map<String, String> country = new HashMap<>();
        country.put(context.getString(R.string.au), context.getString(R.string.australia));
        country.put(context.getString(R.string.bn), context.getString(R.string.brunei));
        country.put(context.getString(R.string.cm), context.getString(R.string.cambodia));
        country.put(context.getString(R.string.hk), context.getString(R.string.hongkong));
        country.put(context.getString(R.string.id), context.getString(R.string.indonesia));
        country.put(context.getString(R.string.il), context.getString(R.string.israel));
        country.put(context.getString(R.string.la), context.getString(R.string.laos));
        country.put(context.getString(R.string.my), context.getString(R.string.malaysia));
        country.put(context.getString(R.string.ma), context.getString(R.string.morocco));
        country.put(context.getString(R.string.mm), context.getString(R.string.myanmar));
        country.put(context.getString(R.string.nz), context.getString(R.string.newzeland));
        country.put(context.getString(R.string.ph), context.getString(R.string.philippines));
        country.put(context.getString(R.string.sg), context.getString(R.string.singapore));
        country.put(context.getString(R.string.kr), context.getString(R.string.southkorea));
        country.put(context.getString(R.string.tw), context.getString(R.string.taiwan));
        country.put(context.getString(R.string.th), context.getString(R.string.thailand));
        country.put(context.getString(R.string.vn), context.getString(R.string.vietnam));
        country.put(context.getString(R.string.in), context.getString(R.string.india));

        return country.get(CountryCode);
    }

    // Language Code returns according to language selected.
    public static String getLanguageCodes(String language,Context context) {
        // Maps the six localized language names to code resources. R.string.th and R.string.id
        // also serve as country codes in getCountryCodes, so the same resource value stands for
        // both a country and a language.
        Map<String, String> languageCodes = new HashMap<>();
        languageCodes.put(context.getString(R.string.english), context.getString(R.string.en));
        languageCodes.put(context.getString(R.string.vietnamese), context.getString(R.string.vi));
        languageCodes.put(context.getString(R.string.thai), context.getString(R.string.th));
        languageCodes.put(context.getString(R.string.indonesian), context.getString(R.string.id));
        languageCodes.put(context.getString(R.string.korean), context.getString(R.string.koKR));
        languageCodes.put(context.getString(R.string.chinese), context.getString(R.string.zhTW));
        return languageCodes.get(language);
    }


    // Language Code returns according to language selected to be passed to Care Advisor screen
    public static String getCareAdvisorLanguageCodes(String language,Context context) {
        // Takes a language code as produced by getLanguageCodes, not a language name, and returns
        // the locale tag sent on; for example, English goes to en and then to "en-GB".
        Map<String, String> careAdvisorLanguageCodes = new HashMap<>();
        careAdvisorLanguageCodes.put(context.getString(R.string.en), "en-GB");
        careAdvisorLanguageCodes.put(context.getString(R.string.vi), "vn-VN");
        careAdvisorLanguageCodes.put(context.getString(R.string.th), "th-TH");
        careAdvisorLanguageCodes.put(context.getString(R.string.id), "id-ID");
        // For this entry the key and the value are the same resource string, so the code passes
        // through unchanged.
        careAdvisorLanguageCodes.put(context.getString(R.string.koKR),context.getString(R.string.koKR));
        // The zhTW code gets the same "en-GB" tag as English.
        careAdvisorLanguageCodes.put(context.getString(R.string.zhTW), "en-GB");
        return careAdvisorLanguageCodes.get(language);
    }

    //Language returns according to language code
    public static String getLanguage(String languageCode,Context context) {
        // The reverse of getLanguageCodes; the map variable's name comes from getPhones, but the
        // keys here are language codes.
        Map<String, String> phoneCountryCode = new HashMap<>();
        phoneCountryCode.put(context.getString(R.string.en), context.getString(R.string.english));
        // A second code resource, eng, also resolves to English, so two codes lead to the same
        // language name.
        phoneCountryCode.put(context.getString(R.string.eng), context.getString(R.string.english));
        phoneCountryCode.put(context.getString(R.string.vi), context.getString(R.string.vietnamese));
        phoneCountryCode.put(context.getString(R.string.th), context.getString(R.string.thai));
        phoneCountryCode.put(context.getString(R.string.id), context.getString(R.string.indonesian));
        phoneCountryCode.put(context.getString(R.string.koKR), context.getString(R.string.korean));
        phoneCountryCode.put(context.getString(R.string.zhTW), context.getString(R.string.chinese));
        return phoneCountryCode.get(languageCode);
    }

    //returns sdi names according to sdi codes
    public static String getSdiNames(String sdiCode,Context context) {
        // Maps fixed appliance codes to fixed English names without reading context; the MASTER9
        // model name is used as the code for Blender, and an unknown code returns null.
        Map<String, String> sdiNamesMap = new HashMap<>();
        sdiNamesMap.put("WM", "Washing Machine");
        sdiNamesMap.put("TD", "Dryer");
        sdiNamesMap.put("WD", "Washer Dryer");
        sdiNamesMap.put("CR", "Refrigerator");
        sdiNamesMap.put("OV", "Oven");
        sdiNamesMap.put(Constants.MODEL_NAME_MASTER9, "Blender");
        sdiNamesMap.put("ASIR", "Air-Conditioner");
        sdiNamesMap.put("AC", "Air Purifier Dehumidifier");
        return sdiNamesMap.get(sdiCode);
    }

    //returns sdi images according to sdi codes
    public static int getSdiNamesImages(String sdiCode,Context context) {
        // Only WM, TD and WD have images; any other code, including one that getSdiNames knows,
        // falls to the default.
        Map<String, Integer> sdiNamesMap = new HashMap<>();
        sdiNamesMap.put("WM", R.drawable.ic_global_front_load);
        sdiNamesMap.put("TD", R.drawable.ic_dryer);
        sdiNamesMap.put("WD", R.drawable.ic_washer_dryer);
        Integer image = sdiNamesMap.get(sdiCode);
        // The null check keeps the Integer from being unboxed when the code is missing, which
        // would throw NullPointerException, and it returns 0, which Android never uses as a valid
        // resource id.
        return image != null ? image : 0;
    }


    //returns sdi  Codes according to sdi names
    public static String getSdiCodes(String sdiName, Context context){
        // Maps localized appliance titles to the codes used by getSdiNames, so
        // getSdiNames(getSdiCodes(title)) gives a fixed English name; for example, the fridge
        // title gives CR and then "Refrigerator".
        Map<String,String> sdiCodesMap=new HashMap<>();
        sdiCodesMap.put(context.getResources().getString(R.string.washer),"WM");
        sdiCodesMap.put(context.getResources().getString(R.string.dryer),"TD");
        sdiCodesMap.put(context.getResources().getString(R.string.oven_title),"OV");
        sdiCodesMap.put(context.getResources().getString(R.string.washer_dryer),"WD");
        sdiCodesMap.put(context.getResources().getString(R.string.fridge),"CR");
        sdiCodesMap.put(context.getResources().getString(R.string.blender_title), Constants.MODEL_NAME_MASTER9);
        sdiCodesMap.put(context.getResources().getString(R.string.air_purifier_dehumidifier),"AC");
        sdiCodesMap.put(context.getResources().getString(R.string.air_conditioner),"ASIR");

        return sdiCodesMap.get(sdiName);
    }

    //returns default appliance names in english
    public static String getApplianceNamesInEnglish(String applianceName, Context context){
        // Maps the same eight localized titles to fixed English labels, which can differ from
        // getSdiNames; for example, the fridge gives "Fridge" here but "Refrigerator" through its
        // code.
        Map<String,String> sdiCodesMap=new HashMap<>();
        sdiCodesMap.put(context.getResources().getString(R.string.washer),"Washer");
        sdiCodesMap.put(context.getResources().getString(R.string.dryer),"Dryer");
        sdiCodesMap.put(context.getResources().getString(R.string.washer_dryer),"Washer Dryer");
        sdiCodesMap.put(context.getResources().getString(R.string.fridge),"Fridge");
        sdiCodesMap.put(context.getResources().getString(R.string.blender_title), "Blender");
        sdiCodesMap.put(context.getResources().getString(R.string.oven_title), "Oven");
        sdiCodesMap.put(context.getResources().getString(R.string.air_conditioner), "Air-Conditioner");
        sdiCodesMap.put(context.getResources().getString(R.string.air_purifier_dehumidifier), "Air Purifier Dehumidifier");

        return sdiCodesMap.get(applianceName);
    }

    /**
     * Picks a registration link by a two-letter region code; unknown codes get the default link
     * rather than null.
     */
    public static String getRegistrationProductLink (String regionCode){
        String link="";
        // Lowercasing makes the match case insensitive, so "NZ" and "nz" both choose the NZ link.
        // A null regionCode throws NullPointerException here before any case is checked.
        switch(regionCode.toLowerCase()){

            case "nz":
                link = REGISTER_PRODUCT_URL_NZ;
                break;
            case "au":
                link = REGISTER_PRODUCT_URL_AU;
                break;
            case "sg":
                link = REGISTER_PRODUCT_URL_SG;
                break;
            case "my":
                link = REGISTER_PRODUCT_URL_MY;
                break;
            // Region "in" uses the SG constant.
            case "in":
                link = REGISTER_PRODUCT_URL_SG;
                break;
            case "th":
                link = REGISTER_PRODUCT_URL_TH;
                break;
            case "kr":
                link = REGISTER_PRODUCT_URL_KR;
                break;
            case "ph":
                link = REGISTER_PRODUCT_URL_PH;
                break;
            case "id":
                link = REGISTER_PRODUCT_URL_ID;
                break;
            case "vn":
                link = REGISTER_PRODUCT_URL_VN;
                break;
            case "hk":
                link = REGISTER_PRODUCT_URL_HK;
                break;
            case "tw":
                link = REGISTER_PRODUCT_URL_TW;
                break;
            // Registration product link for the AEG region
            case "il":
                link = AEG_REGISTER_PRODUCT_URL_IL;
                break;
            // Any code without its own case, such as "bn", falls through to this general link, so
            // the method never returns null or an empty string for non-null input.
            default:
                link = "https://www.brand.example/";
        }
        return link;
    }
}
