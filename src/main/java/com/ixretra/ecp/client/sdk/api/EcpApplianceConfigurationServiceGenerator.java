package com.ixretra.ecp.client.sdk.api;

import com.ixretra.ecp.client.sdk.manager.EcpConfiguration;

/**
 * Builds the Retrofit client for configuration profiles.
 */
public class EcpApplianceConfigurationServiceGenerator extends EcpBaseServiceGenerator<EcpApplianceConfigurationService> {

    private static EcpApplianceConfigurationServiceGenerator instance;

    private EcpApplianceConfigurationServiceGenerator(EcpConfiguration configuration) {
        super(configuration);
    }

    /** The generator built for the first configuration given. */
    public static synchronized EcpApplianceConfigurationServiceGenerator getInstance(EcpConfiguration configuration) {
        if (instance == null) {
            instance = new EcpApplianceConfigurationServiceGenerator(configuration);
        }
        return instance;
    }

    /** A generator built from this configuration, which becomes the one getInstance returns. */
    public static synchronized EcpApplianceConfigurationServiceGenerator getNewInstance(EcpConfiguration configuration) {
        instance = new EcpApplianceConfigurationServiceGenerator(configuration);
        return instance;
    }

    @Override
    public EcpApplianceConfigurationServiceGenerator reset() {
        resetService();
        return this;
    }

    public EcpApplianceConfigurationService getApplianceConfigurationService() {
        return getService(EcpApplianceConfigurationService.class);
    }
}
