package com.ixretra.ecp.client.sdk.manager.publicAPI;

import com.ixretra.ecp.client.sdk.exception.EcpException;
import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;

public interface IEcpOtaManager {
    /** Tells the appliance to install its pending firmware update; true if it started. */
    boolean update(EcpApplianceNumber applianceNumber) throws EcpException;
}
