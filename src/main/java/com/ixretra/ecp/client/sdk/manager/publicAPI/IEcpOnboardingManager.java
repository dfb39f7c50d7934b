/*
 * Declares onboarding: discovering appliances in pairing mode, listing the Wi-Fi networks an
 * appliance sees, provisioning it onto a network, aborting that, and offboarding it.
 */
package com.ixretra.ecp.client.sdk.manager.publicAPI;

import com.ixretra.ecp.client.sdk.async.EcpCallback;
import com.ixretra.ecp.client.sdk.exception.EcpException;
import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;
import com.ixretra.ecp.client.sdk.model.onboarding.model.EcpOnboardable;
import com.ixretra.ecp.client.sdk.model.onboarding.model.EcpWiFiNetwork;
import com.ixretra.ecp.client.sdk.model.onboarding.request.EcpProvisioningRequest;

import java.util.List;

public interface IEcpOnboardingManager {

    /**
     * Technologies that discovery can search; the manager's one-step provisioning always uses
     * WIFI.
     */
    enum TechnologyType {
        WIFI, BLUETOOTH
    }

    void provisioning(EcpCallback<EcpApplianceNumber> callback, EcpProvisioningRequest request) throws EcpException;

    /** Finds the appliance in pairing mode on {@code applianceSsid} and provisions it in one go. */
    void provisioningInOneStep(String applianceSsid, String targetSsid, String targetPassword, String securityLevel,
                               String country, String provider, EcpCallback<EcpApplianceNumber> callback) throws EcpException;

    void abortProvisioning(EcpCallback<Boolean> callback) throws EcpException;

    void offboardApplianceAsync(EcpCallback<Boolean> callback, EcpApplianceNumber applianceNumber) throws EcpException;

    /**
     * Returns whether discovery started, and found appliances arrive through the callback as
     * lists.
     */
    boolean startOnboardableApplianceDiscovery(EcpCallback<List<EcpOnboardable>> callback,
                                               List<TechnologyType> technologyTypes) throws EcpException;

    boolean stopApplianceDiscovery() throws EcpException;

    /**
     * In the manager, a new call cancels the callback of any earlier call that has not yet
     * answered.
     */
    void getWiFiNetworksAsync(EcpCallback<List<EcpWiFiNetwork>> callback, EcpOnboardable onboardable) throws EcpException;
}
