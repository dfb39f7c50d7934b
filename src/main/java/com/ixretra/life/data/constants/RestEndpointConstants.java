/*
 * Relative REST path templates, plus the content-type values that fill their {content-type}
 * segment. Placeholders in braces such as {language}, {region}, {brand} and {env} must be replaced
 * by the caller before a request is sent. Two templates end in a bare "?" so query parameters can
 * be appended, while the CMS template already fixes pageSize=12 and pageNumber=1. The content-type
 * values are the literal path segments sent to the server, so renaming a constant is harmless but
 * changing its value changes the request path.
 */
package com.ixretra.life.data.constants;

public class RestEndpointConstants {

    // App update version info
    public static final String APP_UPDATE_ENDPOINT = "globalassets/{brand}/{env}/android/version.json/";

    // Specific API for getting explore appliances content
    public static final String EXPLORE_APPLIANCE_CONTENT_API_ENDPOINT = "api/{language}/regions/{region}/brands/{brand}/types/{content-type}/list?";

    // SPECIFIC API for remote start instructions
    public static final String REMOTE_START_INSTRUCTIONS = "api/{language}/regions/{region}/brands/{brand}/types/{content-type}/list?";

    // CMS API with content-type parameterized
    public static final String CMS_API_ENDPOINT = "api/{language}/regions/{region}/brands/{brand}/types/{content-type}/list?pageSize=12&pageNumber=1";

    // Content types
    public static final String CONTENT_TYPE_ARTICLE = "article";
    /**
     * Each value replaces {content-type}. For example, with this constant the CMS path ends in
     * types/connectivity-guide/list?pageSize=12&pageNumber=1.
     */
    public static final String CONTENT_TYPE_CONNECTIVITY_GUIDE = "connectivity-guide";
    public static final String CONTENT_TYPE_SERVICE_CARD = "service-card";
    public static final String CONTENT_TYPE_WARRANTY_INFO_LINK = "warranty-info-link";
    public static final String CONTENT_TYPE_DISCOVER_PRODUCTS = "discover-products";
    public static final String CONTENT_TYPE_REMOTE_CONTROL_INSTRUCTIONS = "remote-start";
    public static final String CONTENT_TYPE_BLENDER_USER_MANUAL = "user-manual";
    public static final String CONTENT_TYPE_BRAND_WEB_SEARCH = "brand-web-search";
    /**
     * The value differs from the constant name: locate-us content is requested with the segment
     * "address".
     */
    public static final String CONTENT_TYPE_LOCATE_US = "address";
    public static final String CONTENT_TYPE_BOOK_A_SERVICE = "service-booking";
    public static final String CONTENT_TYPE_CA_SHOP_MODEL = "ca-shop-model";
    public static final String CONTENT_TYPE_SPARE_SHOP_MODEL = "spare-shop-model";
    public static final String CONTENT_TYPE_SERVICE_HUB_MODEL = "service-hub-model";
    /**
     * Unlike the other multi-word values, "contactus" has no hyphen.
     */
    public static final String CONTENT_TYPE_CONTACT_US = "contactus";

    // Further content types
    public static final String FRIDGE_FILTER_CONTENT = "fridge-filters";
    /**
     * These are also {content-type} segments and are used in the same way as the values above.
     */
    public static final String ECO_FRIDGE_INDICATOR_CONTENT = "eco-ind-fridge";
    public static final String PURIFIER_REPLACE_FILTER = "yushan-replace-filter";
    public static final String PURIFIER_AIR_QUALITY = "air-quality";
    public static final String PURIFIER_AMBIENT_TEMPERATURE = "ambient-temperature";
    public static final String PAY_INSTRUCTIONS = "pay-now";
    /**
     * The segment sent is "our-planet", not a form of the constant's name.
     */
    public static final String FRIDGE_LEARN_MORE = "our-planet";
    public static final String ECO_INDICATOR_CONTENT = "eco-indicator";

}
