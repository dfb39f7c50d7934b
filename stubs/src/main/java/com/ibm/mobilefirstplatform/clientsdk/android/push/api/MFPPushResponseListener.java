/*
 * Stand-in for the push client (not served): the answer of a push call.
 */
package com.ibm.mobilefirstplatform.clientsdk.android.push.api;

public interface MFPPushResponseListener<T> {

    void onSuccess(T response);

    void onFailure(MFPPushException exception);
}
