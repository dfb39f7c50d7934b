/*
 * Stand-in for the push client (not served): the error a push call reports.
 */
package com.ibm.mobilefirstplatform.clientsdk.android.push.api;

public class MFPPushException extends Exception {

    public MFPPushException(String message) {
        super(message);
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
