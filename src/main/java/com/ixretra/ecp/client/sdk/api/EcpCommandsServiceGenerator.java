package com.ixretra.ecp.client.sdk.api;

import com.ixretra.ecp.client.sdk.api.mock.EcpMockCommandsService;
import com.ixretra.ecp.client.sdk.manager.EcpConfiguration;

/**
 * Builds the Retrofit client for commands to appliances. In offline mode it is the mock that answers from data files.
 */
public class EcpCommandsServiceGenerator extends EcpBaseServiceGenerator<EcpCommandsService> {

    private static EcpCommandsServiceGenerator instance;

    private EcpCommandsServiceGenerator(EcpConfiguration configuration) {
        super(configuration);
    }

    /** The generator built for the first configuration given. */
    public static synchronized EcpCommandsServiceGenerator getInstance(EcpConfiguration configuration) {
        if (instance == null) {
            instance = new EcpCommandsServiceGenerator(configuration);
        }
        return instance;
    }

    /** A generator built from this configuration, which becomes the one getInstance returns. */
    public static synchronized EcpCommandsServiceGenerator getNewInstance(EcpConfiguration configuration) {
        instance = new EcpCommandsServiceGenerator(configuration);
        return instance;
    }

    @Override
    public EcpCommandsServiceGenerator reset() {
        resetService();
        return this;
    }

    public EcpCommandsService getCommandsService() {
        if (getEcpConfiguration().isOfflineMode()) {
            return new EcpMockCommandsService(getContext(), getMockService(EcpCommandsService.class));
        }
        return getService(EcpCommandsService.class);
    }
}
