package com.ixretra.ecp.client.sdk.api;

import com.ixretra.ecp.client.sdk.manager.EcpConfiguration;

/**
 * Builds the Retrofit client for users, sessions and registered appliances.
 */
public class EcpUserManagementServiceGenerator extends EcpBaseServiceGenerator<EcpUserManagementService> {

    private static EcpUserManagementServiceGenerator instance;

    private EcpUserManagementServiceGenerator(EcpConfiguration configuration) {
        super(configuration);
    }

    /** The generator built for the first configuration given. */
    public static synchronized EcpUserManagementServiceGenerator getInstance(EcpConfiguration configuration) {
        if (instance == null) {
            instance = new EcpUserManagementServiceGenerator(configuration);
        }
        return instance;
    }

    /** A generator built from this configuration, which becomes the one getInstance returns. */
    public static synchronized EcpUserManagementServiceGenerator getNewInstance(EcpConfiguration configuration) {
        instance = new EcpUserManagementServiceGenerator(configuration);
        return instance;
    }

    @Override
    public EcpUserManagementServiceGenerator reset() {
        resetService();
        return this;
    }

    public EcpUserManagementService getUserManagementService() {
        return getService(EcpUserManagementService.class);
    }
}
