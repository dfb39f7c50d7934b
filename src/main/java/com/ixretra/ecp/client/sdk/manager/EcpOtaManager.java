package com.ixretra.ecp.client.sdk.manager;

import android.content.Context;

import com.ixretra.ecp.client.sdk.exception.EcpException;
import com.ixretra.ecp.client.sdk.manager.publicAPI.IEcpOtaManager;
import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class EcpOtaManager extends EcpBaseManager implements IEcpOtaManager {

    EcpOtaManager(Context context, EcpConfiguration ecpConfiguration) {
        super(context, ecpConfiguration);
    }

    /**
     * Asks the platform to install the update the appliance is waiting with. The request goes out
     * on a thread of its own (the app authorises from a tap, on the main thread, where Android
     * allows no network use); the caller still waits for the answer and gets its error.
     */
    @Override
    public boolean update(EcpApplianceNumber applianceNumber) throws EcpException {
        FutureTask<Boolean> request = new FutureTask<>(() -> getRouter().update(applianceNumber));
        new Thread(request, "ecp-ota-update").start();
        try {
            Boolean started = request.get();
            return started != null && started;
        } catch (ExecutionException e) {
            if (e.getCause() instanceof EcpException) {
                throw (EcpException) e.getCause();
            }
            throw new EcpException("ECP0500", String.valueOf(e.getCause()));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new EcpException("ECP0500", "Interrupted while asking for the update");
        }
    }
}
