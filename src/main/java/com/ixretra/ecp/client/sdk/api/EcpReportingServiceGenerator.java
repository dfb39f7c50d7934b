package com.ixretra.ecp.client.sdk.api;

import com.ixretra.ecp.client.sdk.api.mock.EcpMockReportingService;
import com.ixretra.ecp.client.sdk.manager.EcpConfiguration;

/**
 * Builds the Retrofit client for reported states and reports. In offline mode it is the mock that answers from data files.
 */
public class EcpReportingServiceGenerator extends EcpBaseServiceGenerator<EcpReportingService> {

    private static EcpReportingServiceGenerator instance;

    private EcpReportingServiceGenerator(EcpConfiguration configuration) {
        super(configuration);
    }

    /** The generator built for the first configuration given. */
    public static synchronized EcpReportingServiceGenerator getInstance(EcpConfiguration configuration) {
        if (instance == null) {
            instance = new EcpReportingServiceGenerator(configuration);
        }
        return instance;
    }

    /** A generator built from this configuration, which becomes the one getInstance returns. */
    public static synchronized EcpReportingServiceGenerator getNewInstance(EcpConfiguration configuration) {
        instance = new EcpReportingServiceGenerator(configuration);
        return instance;
    }

    @Override
    public EcpReportingServiceGenerator reset() {
        resetService();
        return this;
    }

    public EcpReportingService getReportingService() {
        if (getEcpConfiguration().isOfflineMode()) {
            return new EcpMockReportingService(getContext(), getMockService(EcpReportingService.class));
        }
        return getService(EcpReportingService.class);
    }
}
