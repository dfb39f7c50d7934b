/*
 * Holds string names for locally stored collections and the entries kept in them, mostly grouped
 * in pairs such as locateUsCollection with locateUsData. The class carries only static fields and
 * keeps no instance state.
 */
package com.ixretra.life.domain.constants;

/**
 * This class has the collection name constants
 */

public class CollectionConstant {

    /**
     * regionCollection and userCollection are the only fields whose values differ from their field
     * names, so a search for the stored name "localUserData" will not turn up userCollection by
     * name; every other field's value matches its name exactly.
     */
    public static final String regionCollection = "localRegionData";
    public static final String userCollection = "localUserData";
    public static final String userData = "userData";
    public static final String homeNetworkCollection = "homeNetworkCollection";
    public static final String homeNetworkData = "homeNetworkData";
    public static final String userPreference = "userPreference";
    public static final String locateUsCollection = "locateUsCollection";
    public static final String bookServiceCollection = "bookServiceCollection";
    public static final String locateUsData = "locateUsData";
    public static final String bookServiceData = "bookServiceData";
    public static final String deltaCollection = "deltaCollection";
    public static final String deltaData = "deltaData";
    public static final String blenderUserManualCollection = "blenderUserManualCollection";
    public static final String contactUsCollection = "contactUsCollection";
    public static final String blenderUserManualData = "blenderUserManualData";
    public static final String contactUsData = "contactUsData";
    public static final String connectivityGuideCollection = "connectivityGuideCollection";
    public static final String connectivityGuideData = "connectivityGuideData";
    public static final String serviceCardCollection = "serviceCardCollection";
    public static final String serviceCardData = "serviceCardData";
    public static final String discoverProductsCollection = "discoverProductsCollection";
    public static final String discoverProductsData = "discoverProductsData";
    public static final String remoteStartInstructionsCollection = "remoteStartInstructionsCollection";
    public static final String remoteStartInstructionsData = "remoteStartInstructionsData";
    /**
     * userProfile stands alone, without a paired ...Collection constant like its neighbours.
     */
    public static final String userProfile="userProfile";
    public static final String weatherSuggestionCollection = "weatherSuggestionCollection";
    public static final String weatherSuggestionData = "weatherSuggestionData";

    /**
     * Task manager and explore appliance content follow the same Collection and Data naming pair
     * as the entries above.
     */
    public static final String taskManagerCollection = "taskManagerCollection";
    public static final String taskManagerData = "taskManagerData";
    public static final String exploreApplianceContentCollection = "exploreApplianceContentCollection";
    public static final String exploreApplianceContentData = "exploreApplianceContentData";
}
