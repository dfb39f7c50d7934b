package com.ixretra.ecp.client.sdk.api;

import com.ixretra.ecp.client.sdk.manager.EcpConfiguration;

/**
 * Builds the Retrofit client for appliance features.
 */
public class EcpFeatureServiceGenerator extends EcpBaseServiceGenerator<EcpFeatureService> {

    private static EcpFeatureServiceGenerator instance;

    private EcpFeatureServiceGenerator(EcpConfiguration configuration) {
        super(configuration);
    }

    /** The generator built for the first configuration given. */
    public static synchronized EcpFeatureServiceGenerator getInstance(EcpConfiguration configuration) {
        if (instance == null) {
            instance = new EcpFeatureServiceGenerator(configuration);
        }
        return instance;
    }

    /** A generator built from this configuration, which becomes the one getInstance returns. */
    public static synchronized EcpFeatureServiceGenerator getNewInstance(EcpConfiguration configuration) {
        instance = new EcpFeatureServiceGenerator(configuration);
        return instance;
    }

    @Override
    public EcpFeatureServiceGenerator reset() {
        resetService();
        return this;
    }

    public EcpFeatureService getFeatureService() {
        return getService(EcpFeatureService.class);
    }
}
