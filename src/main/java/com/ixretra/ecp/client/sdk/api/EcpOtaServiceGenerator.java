package com.ixretra.ecp.client.sdk.api;

import com.ixretra.ecp.client.sdk.manager.EcpConfiguration;

/**
 * Builds the Retrofit client for firmware updates.
 */
public class EcpOtaServiceGenerator extends EcpBaseServiceGenerator<EcpOtaService> {

    private static EcpOtaServiceGenerator instance;

    private EcpOtaServiceGenerator(EcpConfiguration configuration) {
        super(configuration);
    }

    /** The generator built for the first configuration given. */
    public static synchronized EcpOtaServiceGenerator getInstance(EcpConfiguration configuration) {
        if (instance == null) {
            instance = new EcpOtaServiceGenerator(configuration);
        }
        return instance;
    }

    /** A generator built from this configuration, which becomes the one getInstance returns. */
    public static synchronized EcpOtaServiceGenerator getNewInstance(EcpConfiguration configuration) {
        instance = new EcpOtaServiceGenerator(configuration);
        return instance;
    }

    @Override
    public EcpOtaServiceGenerator reset() {
        resetService();
        return this;
    }

    public EcpOtaService getOtaService() {
        return getService(EcpOtaService.class);
    }
}
