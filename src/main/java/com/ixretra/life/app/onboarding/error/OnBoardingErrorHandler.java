/*
 * Turns an onboarding error code into a message for the user, mostly by loading a string resource
 * with the same name as the code. Only the static getErrorString is meant to be called, since the
 * constructor is private. A non-empty error code is looked up first, and defaultErrorMsg is only
 * checked when that code matches no case.
 */
package com.ixretra.life.app.onboarding.error;

import android.content.Context;
import android.text.TextUtils;

import com.ixretra.life.dev.R;

public class OnBoardingErrorHandler {

    public static final String ECP9033 = "ECP9033";
    public static final String ECP_GENERIC_ERROR = "ecp_generic_error";
    public static final String NO_DEVICE_SELECTED = "noDeviceSelected";
    public static final String ECPA001 = "ECPA001";
    public static final String ECPA002 = "ECPA002";
    public static final String ECPA0101 = "ECPA0101";
    public static final String ERROR_58 = "error_58";
    public static final String REGISTRATION_ERROR = "registrationError";
    public static final String NETWORK_NOT_LISTED = "networkNotListed";
    public static final String ECPW103 = "ECPW103";
    public static final String ECPW104 = "ECPW104";
    public static final String ECPW105 = "ECPW105";
    public static final String ECPW108 = "ECPW108";
    public static final String ECPW101 = "ECPW101";
    public static final String ECPW102 = "ECPW102";
    public static final String ECPW106 = "ECPW106";
    public static final String ECPW107 = "ECPW107";
    public static final String ECPA0114 = "ECPA0114";
    public static final String ECPA2000 = "ECPA2000";
    public static final String ECPA1002 = "ECPA1002";
    public static final String ECPA1003 = "ECPA1003";
    public static final String ECPA2010 = "ECPA2010";
    public static final String ECPA3010 = "ECPA3010";
    public static final String TIMEOUT = "timeout";
    public static final String ECPW001 = "ECPW001";
    public static final String ECPW002 = "ECPW002";
    public static final String ECPA0108 = "ECPA0108";
    /**
     * Full message texts, not bare codes, that are used as codes. This one returns the same
     * resource as ECPA0300.
     */
    public static final String ECPA0300_AUTHENTICATION_FAILURE = "ECPA0300: Authentication failure during connection to AP";
    /**
     * Neither this constant nor ECPA0310 has a case in getErrorString, so both go to the default
     * branch. The same is true of ECP9033, ECPA002, ECPA0101, ECPW101, ECPW102, ECPA2000, ECPA1003
     * and ECPA0108.
     */
    public static final String ECPA0310_TIME_OUT = "ECPA0310: Timeout while connecting to AP";
    public static final String ECPW006 = "ECPW006";
    public static final String ECPW1002 = "ECPW1002";
    public static final String ECPW003 = "ECPW003";
    public static final String ECPA0300 = "ECPA0300";
    public static final String ECPW004 = "ECPW004";
    public static final String ECPA0310 = "ECPA0310";
    public static final String ECPW005 = "ECPW005";
    public static final String ECPW007 = "ECPW007";
    public static final String ECPW008 = "ECPW008";
    public static final String ECPW009 = "ECPW009";
    public static final String ECPW010 = "ECPW010";
    public static final String ECPW310 = "ECPW310";

    /**
     * The private constructor stops instances being made; all use goes through the static method.
     */
    private OnBoardingErrorHandler() {
    }

    /**
     * Returns the resolved text and is never null. defaultErrorMsg is ignored when errorCode is
     * empty or matches a case. For example, errorCode "ECPA2000" with defaultErrorMsg "ERROR_58"
     * has no case, so the default branch matches ERROR_58 ignoring case and returns the error_58
     * resource.
     */
    public static String getErrorString(Context context, String errorCode, String defaultErrorMsg) {

        String errorString;

        // This check has to come before the switch: a switch on a null String throws
        // NullPointerException, and TextUtils.isEmpty treats null as empty.
        if (TextUtils.isEmpty(errorCode)) {
            // This is literal text, not a resource, so it reads the same in every locale.
            errorString = "Something went wrong. Please try again";
        } else {

            // A switch on a String uses equals, so matching is case-sensitive; "ecpw006" would not
            // match and would fall to default.
            switch (errorCode) {

                case ECPW006:
                    errorString = context.getString(R.string.ECPW006);
                    break;
                case ECPW1002:
                    errorString = context.getString(R.string.ECPW1002);
                    break;
                case ECPW001:
                    errorString = context.getString(R.string.ECPW001);
                    break;
                case ECPW002:
                    errorString = context.getString(R.string.ECPW002);
                    break;
                case ECPA0114:
                    errorString = context.getString(R.string.ECPA0114);
                    break;
                case NETWORK_NOT_LISTED:
                    errorString = context.getString(R.string.network_not_listed);
                    break;
                // Two different codes share the error_58 message.
                case REGISTRATION_ERROR:
                case ERROR_58:
                    errorString = context.getString(R.string.error_58);
                    break;
                case ECPW103:
                    errorString = context.getString(R.string.ECPW103);
                    break;
                case ECPW104:
                    errorString = context.getString(R.string.ECPW104);
                    break;
                case ECPW105:
                    errorString = context.getString(R.string.ECPW105);
                    break;
                case ECP_GENERIC_ERROR:
                    errorString = context.getString(R.string.ecp_generic_error);
                    break;
                case ECPW108:
                    errorString = context.getString(R.string.ECPW108);
                    break;
                case ECPW106:
                    errorString = context.getString(R.string.ECPW106);
                    break;
                case ECPW107:
                    errorString = context.getString(R.string.ECPW107);
                    break;
                case ECPA2010:
                    errorString = context.getString(R.string.ECPA2010);
                    break;
                case ECPA001:
                    errorString = context.getString(R.string.ECPA001);
                    break;
                case ECPA1002:
                    errorString = context.getString(R.string.ECPA1002);
                    break;
                case ECPA3010:
                    errorString = context.getString(R.string.ECPA3010);
                    break;
                case TIMEOUT:
                    errorString = context.getString(R.string.timeout);
                    break;
                // Both the full message text and the bare code resolve to the ECPA0300 resource.
                case ECPA0300_AUTHENTICATION_FAILURE:
                case ECPA0300:
                    errorString = context.getString(R.string.ECPA0300);
                    break;
                case NO_DEVICE_SELECTED:
                    errorString = context.getString(R.string.no_device_selected);
                    break;
                case ECPW003:
                    errorString = context.getString(R.string.ECPW003);
                    break;
                case ECPW004:
                    errorString = context.getString(R.string.ECPW004);
                    break;
                case ECPW005:
                    errorString = context.getString(R.string.ECPW005);
                    break;
                case ECPW007:
                    errorString = context.getString(R.string.ECPW007);
                    break;
                case ECPW008:
                    errorString = context.getString(R.string.ECPW008);
                    break;
                case ECPW009:
                    errorString = context.getString(R.string.ECPW009);
                    break;
                case ECPW010:
                    errorString = context.getString(R.string.ECPW010);
                    break;

                case ECPW310:
                    errorString = context.getString(R.string.ECPW310);
                    break;
                default:
                    // Here matching ignores case, unlike the switch above. A null defaultErrorMsg
                    // fails both tests and gets the hard-coded fallback.
                    if (ERROR_58.equalsIgnoreCase(defaultErrorMsg)) {
                        errorString = context.getString(R.string.error_58);
                    } else if (ECP_GENERIC_ERROR.equalsIgnoreCase(defaultErrorMsg)) {
                        errorString = context.getString(R.string.ecp_generic_error);
                    } else {
                        errorString = "Something went wrong. Please try again";
                    }
                    break;
            }
        }
        return errorString;
    }
}
