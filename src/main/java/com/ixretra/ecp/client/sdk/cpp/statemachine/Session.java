/*
 * Works out the IoT provider and the environment from a platform URL by case-insensitive substring
 * tests. The result cannot change after it is built.
 */
package com.ixretra.ecp.client.sdk.cpp.statemachine;

import java.util.Locale;

/**
 * What the platform URL says about the cloud behind it.
 */
public class Session {
    private final IOTProvider iotProvider;
    private final EnvType environment;

    private Session(IOTProvider iotProvider, EnvType environment) {
        this.iotProvider = iotProvider;
        this.environment = environment;
    }

    public static Session identifyECPUrl(String url) {
        // Only a null URL gives UNKNOWN; any other text gets a definite provider and environment.
        if (url == null) {
            return new Session(IOTProvider.UNKNOWN, EnvType.UNKNOWN);
        }
        String u = url.toLowerCase(Locale.ROOT);
        // Any URL without "aws" counts as IBM, even one naming neither cloud.
        IOTProvider provider = u.contains("aws") ? IOTProvider.AWS : IOTProvider.IBM;
        EnvType env;
        // Dev markers are tested first, so a URL containing both "-dev" and "uat" is DEV. Anything
        // matching no marker is PRODUCTION.
        if (u.contains("-dev") || u.contains("dev.")) {
            env = EnvType.DEV;
        } else if (u.contains("uat") || u.contains("-staging-") || u.contains("-test-")) {
            env = EnvType.UAT;
        } else {
            env = EnvType.PRODUCTION;
        }
        return new Session(provider, env);
    }

    public IOTProvider getIotProvider() {
        return iotProvider;
    }

    public EnvType getEnvironment() {
        return environment;
    }
}
