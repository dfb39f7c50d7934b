/*
 * Reports appliance onboarding: progress as appliance info, the appliance on success, or an error
 * message and code.
 */
package com.ixretra.android.sdk.onboarding.listeners;

import com.ixretra.android.sdk.Appliance;

public interface IOnboardingListener {
    void onApplianceOnboardingSucceeded(Appliance appliance);

    void onApplianceOnboardingProgress(Appliance.ApplianceInfo progressInfo);

    void onApplianceOnboardingFailed(String errorMessage, int errorCode);
}
