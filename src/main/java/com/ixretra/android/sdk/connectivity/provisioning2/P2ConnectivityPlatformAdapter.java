package com.ixretra.android.sdk.connectivity.provisioning2;

import com.ixretra.android.sdk.Appliance;
import com.ixretra.android.sdk.connectivity.ConnectivityPlatformAdapter;

import java.util.List;

/**
 * A platform of the second provisioning generation: it keeps the appliances it found in a
 * container and can skip enrollment when nothing is to be enrolled.
 */
public abstract class P2ConnectivityPlatformAdapter extends ConnectivityPlatformAdapter {

    public abstract P2ApplianceContainer getP2ApplianceContainer();

    /**
     * Enrollment is skipped when no provider is given, or when one-step provisioning already
     * enrolled the appliance with every provider given.
     */
    protected boolean isEnrollmentToSkip(Appliance appliance, List<String> providers, boolean isOneStepProvisioning) {
        if (providers == null || providers.isEmpty()) {
            return true;
        }
        if (!isOneStepProvisioning) {
            return false;
        }
        for (String provider : providers) {
            if (!appliance.isEnrolled(provider)) {
                return false;
            }
        }
        return true;
    }
}
