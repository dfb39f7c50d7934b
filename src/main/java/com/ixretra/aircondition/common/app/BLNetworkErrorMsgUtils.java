/*
 * Turns an integer status into a localized message by looking up a string resource in the given
 * Context. Seven listed codes each get their own text, and any other code gets the generic failure
 * text with the number appended.
 */
package com.ixretra.aircondition.common.app;

import android.content.Context;

import com.ixretra.aircondition.R;

/** Text for the SDK's status codes. */
public final class BLNetworkErrorMsgUtils {

    /**
     * Only the static method is used, so no instances are made.
     */
    private BLNetworkErrorMsgUtils() {
    }

    public static String codeMessage(Context context, int status) {
        switch (status) {
            case 0:
                return context.getString(R.string.str_common_success);
            case -1005:
                return context.getString(R.string.air_err_license);
            case -4013:
                return context.getString(R.string.str_err_network);
            case -7:
                return context.getString(R.string.str_err_reset);
            case -3103:
                return context.getString(R.string.air_err_session);
            case -4001:
                return context.getString(R.string.str_frimware_lan_msg);
            case -2:
                return context.getString(R.string.str_common_noconnect);
            default:
                // For an unlisted status such as 5, the result is the failure string followed by "
                // (5)", so the raw code stays visible to the user.
                return context.getString(R.string.str_common_fail) + " (" + status + ")";
        }
    }
}
