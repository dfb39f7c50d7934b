package com.ixretra.ecp.client.sdk.async;

import com.ixretra.ecp.client.sdk.exception.EcpError;
import com.ixretra.ecp.client.sdk.model.onboarding.model.OnboardeeInfo;

public interface EcpCallback<T> {
    void onSuccess(T result);

    void onFailure(EcpError error);

    /** Progress of a long operation (provisioning: the appliance's step); ignored unless overridden. */
    default void onProgress(OnboardeeInfo info) {
    }
}
