/*
 * Has the same four fields as OnBoardingStateFailureEvent, but as a separate class so subscribers
 * can tell a home-page retry failure apart. OnBoardingStateContext posts it sticky only when the
 * entry tag equals ON_BOARDING_RETRY_FROM_HOME_PAGE, ignoring case. Fields are set only in the
 * constructor, with no setters and no null checks.
 */
package com.ixretra.life.domain.onboarding;

import com.ixretra.ecp.client.sdk.exception.EcpError;
import com.ixretra.ecp.client.sdk.model.onboarding.request.EcpProvisioningRequest;
import com.ixretra.ecp.client.sdk.model.usermanagement.request.model.EcpAppliance;

public class OnBoardingStateHomeFailureEvent {

    /**
     * Holds the requestType string passed to onBoardingStateFailure.
     */
    private String failureState;
    private EcpError ecpError;
    private EcpProvisioningRequest provisioningRequest;
    private EcpAppliance ecpAppliance;

    public OnBoardingStateHomeFailureEvent(String failureState, EcpError ecpError,
                                           EcpProvisioningRequest provisioningRequest,
                                           EcpAppliance ecpAppliance) {
        this.failureState = failureState;
        this.ecpError = ecpError;
        this.provisioningRequest = provisioningRequest;
        this.ecpAppliance = ecpAppliance;
    }

    public String getFailureState() {
        return failureState;
    }

    public EcpError getEcpError() {
        return ecpError;
    }

    public EcpProvisioningRequest getProvisioningRequest() {
        return provisioningRequest;
    }

    public EcpAppliance getEcpAppliance() {
        return ecpAppliance;
    }
}
