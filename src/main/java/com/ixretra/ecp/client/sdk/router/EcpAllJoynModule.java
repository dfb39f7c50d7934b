package com.ixretra.ecp.client.sdk.router;

import com.ixretra.ecp.client.sdk.manager.EcpConfiguration;
import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * The local-network transport: talks to appliances on the same network (discovery, pairing-mode
 * Wi-Fi set-up and provisioning). Calls it does not serve locally go to the platform as in the
 * REST module.
 */
public class EcpAllJoynModule extends EcpEcpModule {

    public static final Set<EcpCallType> supportedCallTypesAsDefaultModule = Collections.unmodifiableSet(EnumSet.of(
            EcpCallType.DISCOVER_APPLIANCES, EcpCallType.STOP_APPLIANCE_DISCOVERY, EcpCallType.GET_WIFI_NETWORKS,
            EcpCallType.ONBOARD_APPLIANCE, EcpCallType.PROVISIONING, EcpCallType.ABORT_PROVISIONING,
            EcpCallType.END_PROVISIONING, EcpCallType.CONNECT_TO_WIFI, EcpCallType.DISCONNECT_FROM_WIFI,
            EcpCallType.CONNECT_APPLIANCE, EcpCallType.ADD_DISCOVERY_LISTENER, EcpCallType.REMOVE_DISCOVERY_LISTENER,
            EcpCallType.IS_AJ_CONNECTED, EcpCallType.OBSERVE_CONNECTION_STATE_AJ,
            EcpCallType.UNSUBSCRIBE_CONNECTION_STATE_AJ));

    public EcpAllJoynModule(EcpConfiguration ecpConfiguration) {
        super(ecpConfiguration);
    }

    @Override
    public EcpApiModuleKey key() {
        return EcpApiModuleKey.ALLJOYN;
    }

    @Override
    public EcpCarrier carrier() {
        return EcpCarrier.ALLJOYN;
    }

    @Override
    public boolean isReady(EcpApplianceNumber applianceNumber, EcpCallType type) {
        return false;
    }
}
