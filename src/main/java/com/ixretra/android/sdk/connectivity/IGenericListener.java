package com.ixretra.android.sdk.connectivity;

import com.ixretra.android.sdk.onboarding.models.GenericResponse;

/**
 * The outcome of an operation on an appliance: a result with what it produced, or a failure.
 */
public interface IGenericListener {
    void onSuccess(GenericResponse.Result result, Object object);

    void onFail(String message, int errorCode);
}
