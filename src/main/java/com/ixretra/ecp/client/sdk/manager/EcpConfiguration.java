/*
 * Holds the endpoint, credentials, mode flags and context a client is set up with, and is created
 * through the nested Builder. It also keeps a cache of appliance profiles keyed by appliance
 * number, reached only through synchronized methods. Provider and environment are derived from the
 * base URL on every call, while the forced values from the builder are returned separately and as
 * given. getSpace and isProduction classify the base URL by substring checks.
 */
package com.ixretra.ecp.client.sdk.manager;

import android.content.Context;

import com.ixretra.ecp.client.sdk.cpp.statemachine.EnvType;
import com.ixretra.ecp.client.sdk.cpp.statemachine.IOTProvider;
import com.ixretra.ecp.client.sdk.cpp.statemachine.Session;
import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;
import com.ixretra.ecp.client.sdk.model.configuration.response.EcpConfigurationBundle;
import com.ixretra.ecp.client.sdk.model.profile.EcpApplianceProfile;
import com.ixretra.ecp.client.sdk.util.TextUtils;

import java.util.HashMap;

public class EcpConfiguration
{
    /**
     * These strings are searched for in the base URL by getSpace and are also its possible return
     * values.
     */
    private static final String SPACE_OFFLINE = "offline";
    private static final String SPACE_DEV = "dev";
    private static final String SPACE_UAT = "uat";
    private static final String SPACE_MOBILESDK = "mobilesdk";

    private String baseUrl;
    private String apiKey;
    private String clientId;
    private boolean isOfflineMode;
    private boolean enableFeatureStreaming;
    private Context mContext;

    private IOTProvider provider;
    private EnvType envType;

    /**
     * Appliance profiles keyed by appliance number. After construction the map is only read or
     * written inside the synchronized methods, so they share this object's monitor.
     */
    private HashMap<EcpApplianceNumber, EcpApplianceProfile> mConfigurations;

    /**
     * Copies the builder's values through the setters and starts with an empty profile map, so
     * each built configuration has its own cache.
     */
    private EcpConfiguration(Builder builder)
    {
        setBaseUrl(builder.baseUrl);
        setApiKey(builder.apiKey);
        setClientId(builder.clientId);
        setOfflineMode(builder.isOfflineMode);
        setContext(builder.context);
        setEnableFeatureStreaming(builder.enableFeatureStreaming);

        this.provider = builder.provider;
        this.envType = builder.envType;

        mConfigurations = new HashMap<>();
    }

    public String getBaseUrl()
    {
        return baseUrl;
    }

    /**
     * Returns the provider forced on the builder, which defaults to UNKNOWN. Unlike getProvider,
     * it never looks at the base URL.
     */
    public IOTProvider forcedProvider()
    {
        return provider;
    }

    public EnvType forcedEnvTYpe()
    {
        return envType;
    }

    /**
     * Not stored; it is recomputed from the current base URL on each call, so calling setBaseUrl
     * later changes the result.
     */
    public IOTProvider getProvider()
    {
        return Session.identifyECPUrl(baseUrl).getIotProvider();
    }

    public EnvType getEnvironmentType()
    {
        return Session.identifyECPUrl(baseUrl).getEnvironment();
    }

    public void setBaseUrl(String baseUrl)
    {
        this.baseUrl = baseUrl;
    }

    public String getApiKey()
    {
        return apiKey;
    }

    public void setApiKey(String apiKey)
    {
        this.apiKey = apiKey;
    }

    public String getClientId()
    {
        return clientId;
    }

    public void setClientId(String clientId)
    {
        this.clientId = clientId;
    }

    public boolean isOfflineMode()
    {
        return isOfflineMode;
    }

    /**
     * The primitive field is boxed on return, so this never yields null. Passing a null Boolean to
     * the setter throws NullPointerException when it is unboxed.
     */
    public Boolean getEnableFeatureStreaming()
    {
        return enableFeatureStreaming;
    }


    public void setEnableFeatureStreaming(Boolean enableFeatureStreaming) {
        this.enableFeatureStreaming = enableFeatureStreaming;
    }

    public void setOfflineMode(boolean offlineMode)
    {
        isOfflineMode = offlineMode;
    }

    public Context getContext()
    {
        return mContext;
    }

    public void setContext(Context context)
    {
        mContext = context;
    }

    public synchronized EcpApplianceProfile findConfigurationByApplianceNumber(EcpApplianceNumber
            applianceNumber)
    {
        return mConfigurations.get(applianceNumber);
    }

    /**
     * Builds the profile from the raw bundle using the stored context. It then replaces any
     * earlier entry for the same appliance number.
     */
    public synchronized void storeConfiguration(EcpApplianceNumber applianceNumber,
            EcpConfigurationBundle configuration)
    {
        EcpApplianceProfile applianceProfile =
                EcpApplianceProfile.from(applianceNumber, configuration, mContext);
        mConfigurations.put(applianceNumber, applianceProfile);
    }

    public synchronized void storeConfiguration(EcpApplianceNumber applianceNumber,
            EcpApplianceProfile applianceProfile)
    {
        mConfigurations.put(applianceNumber, applianceProfile);
    }

    /**
     * The checks run in order and the first match wins. An empty URL or one containing offline
     * gives offline. A URL containing both uat and mobilesdk gives uat. A URL matching none of
     * them gives dev.
     */
    public String getSpace()
    {
        if (TextUtils.isEmpty(getBaseUrl()) || getBaseUrl().contains(SPACE_OFFLINE))
        {
            return SPACE_OFFLINE;
        }
        else if (getBaseUrl().contains(SPACE_UAT))
        {
            return SPACE_UAT;
        }
        else if (getBaseUrl().contains(SPACE_MOBILESDK))
        {
            return SPACE_MOBILESDK;
        }
        else
        {
            return SPACE_DEV;
        }
    }

    public boolean isProduction(){
    	// Lower-cases the URL first so the markers match in any case. A URL counts as production
    	// unless it contains -test-, -staging- or -dev. A null base URL throws
    	// NullPointerException here.
    	String baseUrl = this.getBaseUrl().toLowerCase();
		return !baseUrl.contains("-test-") && !baseUrl.contains("-staging-")
				 && !baseUrl.contains("-dev");
    } 

    public static final class Builder
    {
        private String baseUrl;
        private String apiKey;
        private String clientId;
        private boolean isOfflineMode;
        private boolean enableFeatureStreaming;
        private Context context;

        /**
         * Provider and environment default to UNKNOWN. The other fields keep Java defaults: null
         * strings and context, false for both flags.
         */
        private IOTProvider provider = IOTProvider.UNKNOWN;
        private EnvType envType = EnvType.UNKNOWN;

        public Builder()
        {
        }

        public Builder baseUrl(String val)
        {
            baseUrl = val;
            return this;
        }

        public Builder apiKey(String val)
        {
            apiKey = val;
            return this;
        }

        public Builder clientId(String val)
        {
            clientId = val;
            return this;
        }

        public Builder enableFeatureStreaming(boolean enable) {
            enableFeatureStreaming = enable;
            return this;
        }

        public Builder offlineMode(boolean val)
        {
            isOfflineMode = val;
            return this;
        }

        public Builder context(Context val)
        {
            context = val;
            return this;
        }

        public Builder forceIotProvider(IOTProvider provider)
        {
            this.provider = provider;
            return this;
        }

        public Builder forceEnvironmentType(EnvType envType)
        {
            this.envType = envType;
            return this;
        }

        /**
         * Each call creates a new configuration, so configurations built from one builder share no
         * profile cache.
         */
        public EcpConfiguration build()
        {
            return new EcpConfiguration(this);
        }
    }
}
