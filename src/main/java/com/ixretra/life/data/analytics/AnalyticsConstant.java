package com.ixretra.life.data.analytics;

/**
 * Class contains common analytics params.
 */

public class AnalyticsConstant {
    /**
     * This is a holder for constants only and is never instantiated. Some values are shared by
     * several constants: "Learn More" is both the home and the activity learn-more id, "Guest" is
     * both the service card and the guest item name, and "Add_Appliance" is both an id and a name.
     * An event cannot be told apart by that value alone. Several values start or end with "_",
     * unlike the rest.
     */
    private AnalyticsConstant() {
    }

    /***
     * Below constants are common content type on the user demographics.
     */

    // Content type that the user sign in with social network
    public final static String CONTENT_TYPE_USER_SOCIAL = "Users with Social Login";
    // Content type that the user sign in with normal account
    public final static String CONTENT_TYPE_REGULAR_USER = "Regular Users";
    // Content type that the user is using application for the first time
    public final static String CONTENT_TYPE_NEW_USER = "New Users";
    // Content type that the app run under the demo Mode
    public final static String CONTENT_TYPE_DEMO_MODE = "Demo Mode";
    // Home Screen
    public final static String CONTENT_TYPE_HOME = "Home";
    // Explore Screen
    public final static String CONTENT_TYPE_EXPLORE = "Explore";
    // Activities Screen
    public final static String CONTENT_TYPE_ACTIVITIES = "Activities";
    // Support Screen
    public static final String CONTENT_TYPE_SUPPORT = "Support";
    // Support - App Setting Screen
    public static final String CONTENT_TYPE_SUPPORT_APP_SETTINGS = "Support_App Settings";
    // Support - App Tutorials Screen
    public static final String CONTENT_TYPE_SUPPORT_APP_TUTORIALS = "Support_App Tutorials";
    // Support - Connectivity Guide Screen
    public static final String CONTENT_TYPE_SUPPORT_CONNECTIVITY_GUIDE = "Support_Connectivity Guide";
    // Support - Profile Screen
    public static final String CONTENT_TYPE_SUPPORT_PROFILE = "Support_Profile";
    // Support - How can we improve Screen
    public static final String CONTENT_TYPE_SUPPORT_HOW_CAN_WE_IMPROVE = "Support_How can we improve";
    // First Time Tutorial Screen
    public static final String CONTENT_TYPE_FIRST_TIME_TUTORIAL = "First Time Tutorial";
    // Forgot Password Screen
    public static final String CONTENT_TYPE_FORGOT_PASSWORD = "Forgot Password";


    /***
     * Below constants are common item id on the user demographics.
     */

    // Item Id for the connect to Facebook button.
    public final static String ITEM_ID_CONNECT_FB = "Create FB_";
    // Item Id for the button delete connected appliance in Appliance info
    public static final String ITEM_ID_DELETE_CONNECTED_APPLIANCE = "_Delete_C_Appliance";
    // Item Id for the button delete non-connected appliance in Appliance info
    public static final String ITEM_ID_DELETE_NON_CONNECTED_APPLIANCE = "_Delete_NC_Appliance";
    // Item Id for the appliance card
    public static final String ITEM_ID_APPLIANCE_CARD = "_Appliance_Card";
    // Item Id for the Connectivity Guide title
    public static final String ITEM_ID_CONNECTIVITY_GUIDE_TITLE = "CG_";
    // Item Id for the start of an appliance article
    public static final String ITEM_ID_APPLIANCE_ARTICLE_START = "_Starts";
    // Item Id for the Forgot password form.
    public static final String ITEM_ID_FORGOT_PASSWORD = "Forgot Password_";
    // Item Id for the sign in form.
    public static final String ITEM_ID_SIGN_IN = "Sign in_";
    // Item Id for the create account form.
    public static final String ITEM_ID_CREATE_ACCOUNT = "Create Account_";
    // Item Id for the log out menu
    public static final String ITEM_ID_LOG_OUT = "Log Out";
    // Item Id for the service article
    public static final String ITEM_ID_DISCOVER_ARTICLE_CARD = "Article_Card_";
    // Item Id for the take a tour
    public static final String ITEM_ID_TAKE_A_TOUR = "Take a tour";
    // Item Id for the locate us button
    public static final String ITEM_ID_LOCATE_US = "Locate us";
    // Item Id for the Home card learn more
    public static final String ITEM_ID_HOME_LEARN_MORE = "Learn More";
    // Item Id for Push notification on
    public static final String ITEM_ID_PUSH_NOTIFICATION_ON = "Push_on";
    // Item Id for Push notification off
    public static final String ITEM_ID_PUSH_NOTIFICATION_OFF = "Push_off";
    // Item Id for submit change in Update Profile form.
    public static final String ITEM_ID_UPDATE_PROFILE = "Update Info";
    // Item Id for the privacy policy setting
    public final static String ITEM_ID_REVIEW_PRIVACY_POLICY = "Review_Privacy Policy";
    // Item Id for the terms and condition setting
    public final static String ITEM_ID_REVIEW_TERMS_AND_CONDITION = "Review_Terms & Condition";
    // Item Id for the open source license setting
    public final static String ITEM_ID_REVIEW_OPEN_SOURCE_LICENSE = "Review_Open Source License";
    // Item Id for the book a service
    public final static String ITEM_ID_BOOK_A_SERVICE = "Book a service";
    // Item Id for the Support - Talk to us Screen
    public final static String ITEM_ID_TALK_TO_US = "Talk to us";
    // Item Id for the Support - How can we improve (app feedback)
    public final static String ITEM_ID_IMPROVE_APP_FEEDBACK = "Improve_App feedback";
    // Item Id for the Support - How can we improve (product feedback)
    public final static String ITEM_ID_IMPROVE_PRODUCT_FEEDBACK = "Improve_Product feedback";
    // Item Id for the Support - How can we improve (bug report)
    public final static String ITEM_ID_IMPROVE_BUG_REPORT = "Improve_Bug Report";
    // Item Id for the Support - How can we improve (others)
    public final static String ITEM_ID_IMPROVE_OTHERS = "Improve_Others";
    // Item Id for the First Time Tutorial Screen Get Started
    public final static String ITEM_ID_FIRST_TIME_TUTORIAL_GET_STARTED = "Get Started";
    // Item Id for the First Time Tutorial Screen Skip
    public final static String ITEM_ID_FIRST_TIME_TUTORIAL_SKIP = "SKIP";
    // Item Id for the Add Appliance Menu
    public final static String ITEM_ID_ADD_APPLIANCE = "Add_Appliance";
    // Item Id for the Add Appliance Menu, from All Appliance View
    public final static String ITEM_ID_ADD_APPLIANCE_ALL_VIEW = "Add_Appliance_AllView";
    // Item Id for the Explore - Add Appliance Form
    public final static String ITEM_ID_EXPLORE_ADD_APPLIANCE = "Add_Appliance_Explore";
    // Item Id for the Explore - Browse Product Form
    public final static String ITEM_ID_EXPLORE_BROWSE_PRODUCTS = "BrowseProducts_Explore";
    // Item Id for the activities learn more
    public final static String ITEM_ID_ACTIVITY_LEARN_MORE = "Learn More";
    // Item Id for activity panel
    public final static String ITEM_ID_ACTIVITY_PANEL = "Activity Panel";

    /***
     * Below constants are common item name on the user demographics.
     */
    // Content type of the menu demographic when user open the menu
    public final static String ITEM_NAME_ACTIVITY_PANEL_OPEN = "Activity_Panel_Open";
    // Content type of the menu demographic to delete the product
    public final static String ITEM_NAME_DELETE_APPLIANCE = "Delete_Appliance";
    // Content type of the weather suggestion card
    public final static String ITEM_NAME_SUGGESTION_KEY = "_Weather_Suggestion";
    // Content type of the upcoming card
    public final static String ITEM_NAME_UPCOMING_KEY = "_Scheduled_Upcoming";
    // Content type of the Guest card inside Service Card Component
    public final static String ITEM_NAME_SERVICE_CARD_GUEST = "Guest";
    // Content type of the Contact card inside Service Card Component
    public final static String ITEM_NAME_SERVICE_CARD_CONTACT = "Contact";
    // Content type of the User card inside Service Card Component
    public final static String ITEM_NAME_SERVICE_CARD_USER = "User";
    // Content type of the menu demographic to update the profile information.
    public final static String ITEM_NAME_UPDATE_PROFILE = "Update_Profile";
    // Content type of the menu demographic when the user tap on take a tour
    public final static String ITEM_NAME_TAKE_A_TOUR = "Tour";
    // Content type of the menu demographic when the user tap on add appliance
    public final static String ITEM_NAME_ADD_APPLIANCE = "Add_Appliance";
    // Content type of the menu demographic when the user tap on add appliance from all appliance view
    public final static String ITEM_NAME_ADD_APPLIANCE_ALL_VIEW = "Add_Appliance_AllView";
    // Content type of the menu demographic when the user connect to facebook
    public final static String ITEM_NAME_CONNECT_FB = "Connect_FB";
    // Content type of the menu demographic with log in via the application.
    public final static String ITEM_NAME_SIGN_IN = "Sign in";
    // Content type of the menu demographic with creating account.
    public final static String ITEM_NAME_CREATE_ACCOUNT = "Create_Account";
    // Content type of the menu demographic with create account as a guest.
    public final static String ITEM_NAME_GUEST = "Guest";
    // Content type of the menu demographic with reset password.
    public final static String ITEM_NAME_FORGOT_PASSWORD = "Forgot_Password";
    // Content type of the menu demographic with logging out
    public final static String ITEM_NAME_LOG_OUT = "Log_Out";
    // Content type of the menu demographic with viewing an article
    public final static String ITEM_NAME_DISCOVER_ARTICLE = "Discover_Article";
    // Content type of the card demographic with viewing an article in discover
    public final static String ITEM_NAME_APPLIANCE_ARTICLE = "Appliance_Article";
    // Content type of the menu demographic when the user change the notification
    public final static String ITEM_NAME_PUSH_NOTIFICATION = "Push_Notification";
    // Privacy Policy
    public static final String ITEM_NAME_PRIVACY_POLICY = "Privacy_Policy";
    // Terms and Conditions
    public static final String ITEM_NAME_TERMS_AND_CONDITION = "Terms_&_Condition";
    // Open Source License
    public static final String ITEM_NAME_OPEN_SOURCE_LICENSE = "Open_Source_License";
    // Item name for app tutorial screen
    public static final String ITEM_NAME_APP_TUTORIAL_DESCRIPTION = "App tutorial description";
    // Submit how can we improve
    public static final String ITEM_NAME_SUBMIT_HOW_CAN_WE_IMPROVE = "Submit_How_can_we_improve";
    // Connectivity Guide Category
    public static final String ITEM_NAME_CONNECTIVITY_GUIDE_CATEGORY = "Connectivity_Guide_Category";
    // First Time Tutorial Get Started
    public static final String ITEM_NAME_FIRST_TIME_TUTORIAL_GET_STARTED = "Get_Started";
    // First Time Tutorial Skip
    public static final String ITEM_NAME_FIRST_TIME_TUTORIAL_SKIP = "Skip_First_Time_Tutorial";
    // Add Appliance in Explore Screen
    public static final String ITEM_NAME_EXPLORE_ADD_APPLIANCE = "Add_Appliance_Explore";
    // Browse Product in Explore Screen
    public static final String ITEM_NAME_BROWSE_PRODUCTS = "Browse_Products";
    // Activity Card general content
    public static final String ITEM_NAME_ACTIVITY_GENERAL_CARD = "Activities_Card_General";
    // Home Card general content
    public static final String ITEM_NAME_HOME_GENERAL_CARD = "Home_Card_General";

    /**
     * Name for the screen.
     */

    public static class ScreenTag {
        /**
         * Screen names are upper case and use " - " between section and page. The CONTENT_TYPE_*
         * strings for the same screens use mixed case and "_", for example "SUPPORT - PROFILE"
         * against "Support_Profile". The two sets are not interchangeable.
         */
        public static final String SCREEN_NAME_HOME = "HOME";
        public static final String SCREEN_NAME_EXPLORE = "EXPLORE";
        public static final String SCREEN_NAME_ACTIVITY = "ACTIVITY";
        public static final String SCREEN_NAME_SUPPORT = "SUPPORT";
        public static final String SCREEN_NAME_SUPPORT_PROFILE = "SUPPORT - PROFILE";
        /**
         * The terms, privacy and license pages are prefixed "APP SETTINGS - ". Their parent page
         * is named "SUPPORT - APP SETTINGS", so the prefixes do not nest.
         */
        public static final String SCREEN_NAME_TERMS_AND_CONDITION = "APP SETTINGS - TERMS & CONDITIONS";
        public static final String SCREEN_NAME_PRIVACY_POLICY = "APP SETTINGS - PRIVACY POLICY";
        public static final String SCREEN_NAME_OPEN_SOURCE_LICENSE = "APP SETTINGS - OPEN SOURCE LICENSE";
        public static final String SCREEN_NAME_APP_SETTING = "SUPPORT - APP SETTINGS";
        public static final String SCREEN_NAME_SUPPORT_SERVICE_CARD = "SUPPORT - SERVICE CARD";
        public static final String SCREEN_NAME_CONNECTIVITY_GUIDE = "SUPPORT - CONNECTIVITY GUIDE";
        public static final String SCREEN_NAME_HOW_CAN_WE_IMPROVE = "SUPPORT - HOW CAN WE IMPROVE";

        /**
         * This nested holder is kept separate from the event constants and is never instantiated
         * either.
         */
        private ScreenTag() {
        }
    }
}
