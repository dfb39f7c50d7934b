/*
 * Reports how offboarding an appliance ended: the appliance, or an error message and code.
 */
package com.ixretra.android.sdk.onboarding.listeners;

import com.ixretra.android.sdk.Appliance;

public interface IOffboardingListener {
    void onApplianceOffboardingSucceeded(Appliance appliance);

    void onApplianceOffboardingFailed(String errorMessage, int errorCode);
}
