package com.ixretra.ecp.client.sdk.manager.publicAPI;

import com.ixretra.ecp.client.sdk.async.EcpCallback;
import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;
import com.ixretra.ecp.client.sdk.model.usermanagement.request.model.EcpAppliance;

import java.util.List;

/**
 * Registers, deletes and lists appliances, with each call answering through its EcpCallback
 * instead of returning a value.
 */
public interface IEcpApplianceManager {
    void registerApplianceAsync(EcpCallback<EcpAppliance> callback, EcpAppliance appliance);

    /**
     * The callback's success value is a Void, so it only signals that the deletion finished.
     */
    void deleteApplianceAsync(EcpCallback<Void> callback, EcpApplianceNumber applianceNumber);

    /** The appliances registered to the session's user. */
    void getAppliancesAsync(EcpCallback<List<EcpAppliance>> callback);
}
