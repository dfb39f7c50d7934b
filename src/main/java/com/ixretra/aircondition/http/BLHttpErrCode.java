/*
 * Turns a service error code into text the user can read.
 */
package com.ixretra.aircondition.http;

import android.content.Context;

import com.ixretra.aircondition.R;
import com.ixretra.aircondition.common.app.BLNetworkErrorMsgUtils;

/** Text for the error codes of the account and family services. */
public final class BLHttpErrCode {

    /**
     * There are no instances; the class is used only through its static method.
     */
    private BLHttpErrCode() {
    }

    /**
     * Code -1000 gives the not-signed-in text and -1 gives the general failure text. Every other
     * code, for example 0, is passed on to BLNetworkErrorMsgUtils.codeMessage.
     */
    public static String getErrorMsg(Context context, int code) {
        switch (code) {
            case -1000:
                return context.getString(R.string.air_err_not_signed_in);
            case -1:
                return context.getString(R.string.str_common_fail);
            default:
                return BLNetworkErrorMsgUtils.codeMessage(context, code);
        }
    }
}
