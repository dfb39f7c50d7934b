package com.ixretra.ecp.client.sdk.api;

import com.ixretra.ecp.client.sdk.manager.EcpConfiguration;

/**
 * Builds the Retrofit client for enrollment.
 */
public class EcpEnrollmentServiceGenerator extends EcpBaseServiceGenerator<EcpEnrollmentService> {

    private static EcpEnrollmentServiceGenerator instance;

    private EcpEnrollmentServiceGenerator(EcpConfiguration configuration) {
        super(configuration);
    }

    /** The generator built for the first configuration given. */
    public static synchronized EcpEnrollmentServiceGenerator getInstance(EcpConfiguration configuration) {
        if (instance == null) {
            instance = new EcpEnrollmentServiceGenerator(configuration);
        }
        return instance;
    }

    /** A generator built from this configuration, which becomes the one getInstance returns. */
    public static synchronized EcpEnrollmentServiceGenerator getNewInstance(EcpConfiguration configuration) {
        instance = new EcpEnrollmentServiceGenerator(configuration);
        return instance;
    }

    @Override
    public EcpEnrollmentServiceGenerator reset() {
        resetService();
        return this;
    }

    public EcpEnrollmentService getEnrollmentService() {
        return getService(EcpEnrollmentService.class);
    }
}
