/*
 * Asks the onboarding SDK to abort an in-progress provisioning, then moves the onboarding state
 * machine to the sync state whatever the outcome. The single shared instance comes from
 * getInstance. abortProvision hands OnBoardingStateContext a success label, a failure label with
 * the SDK error, or a failure label with no error when the call itself throws.
 */
package com.ixretra.life.domain.onboarding.state;

import android.content.Context;
import android.util.Log;

import com.ixretra.ecp.client.sdk.async.EcpCallback;
import com.ixretra.ecp.client.sdk.exception.EcpError;
import com.ixretra.ecp.client.sdk.exception.EcpException;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.domain.onboarding.OnBoardingStateContext;

public class EcpProvisioningAbortState {
    private static EcpProvisioningAbortState ecpProvisioningAbortState;

    private EcpProvisioningAbortState() {
    }

    /**
     * Lazily creates the single instance; synchronized so that two concurrent first calls cannot
     * create two instances.
     */
    public static synchronized EcpProvisioningAbortState getInstance() {
        if (ecpProvisioningAbortState == null) {
            ecpProvisioningAbortState = new EcpProvisioningAbortState();
        }
        return ecpProvisioningAbortState;
    }

    public void abortProvision(final Context context) {
        try {
            EcpUtils.Instance(context).ecpOnboardingManager.abortProvisioning(new EcpCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    Log.d("life_provisionAbortSuccess", "Calling MfpOnBoardingCloudantSyncState");
                    OnBoardingStateContext.getInstance().setState(new MfpOnBoardingCloudantSyncState(context, "ECP_PROVISIONING_ABORT_SUCCESS_STATE", null, null, null));
                }

                @Override
                public void onFailure(EcpError ecpError) {
                    Log.d("life_provisionAbortFailure", "Calling MfpOnBoardingCloudantSyncState");
                    // Unlike the exception path below, the SDK's error object is passed along as
                    // the third argument.
                    OnBoardingStateContext.getInstance().setState(new MfpOnBoardingCloudantSyncState(context, "ECP_PROVISIONING_ABORT_FAILURE_STATE", ecpError, null, null));
                }
            });
        } catch (EcpException e) {
            e.printStackTrace();
            Log.d("life_provisionAbortException", "Calling MfpOnBoardingCloudantSyncState e :" + e.toString());
            // The call threw before any callback ran, so there is no error object and null is
            // passed instead.
            OnBoardingStateContext.getInstance().setState(new MfpOnBoardingCloudantSyncState(context, "ECP_PROVISIONING_ABORT_FAILURE_STATE", null, null, null));
        }
    }
}
