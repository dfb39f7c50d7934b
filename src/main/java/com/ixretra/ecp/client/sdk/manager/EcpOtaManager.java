package com.ixretra.ecp.client.sdk.manager;

import android.content.Context;

import com.ixretra.ecp.client.sdk.exception.EcpException;
import com.ixretra.ecp.client.sdk.manager.publicAPI.IEcpOtaManager;
import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;

public class EcpOtaManager extends EcpBaseManager implements IEcpOtaManager {

    EcpOtaManager(Context context, EcpConfiguration ecpConfiguration) {
        super(context, ecpConfiguration);
    }

    @Override
    public boolean update(EcpApplianceNumber applianceNumber) throws EcpException {
        Boolean started = getRouter().update(applianceNumber);
        return started != null && started;
    }
}
