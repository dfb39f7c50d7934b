package com.ixretra.ecp.client.sdk.router;

import com.ixretra.ecp.client.sdk.manager.EcpConfiguration;
import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;
import com.ixretra.ecp.client.sdk.session.EcpSessionKeeper;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * The native session transport. This build has no native session library: the module answers
 * every call the way the REST module does, and is never chosen as the default for a call type.
 */
public class EcpNativeModule extends EcpEcpModule {

    public static final Set<EcpCallType> supportedCallTypesAsDefaultModule =
            Collections.unmodifiableSet(EnumSet.noneOf(EcpCallType.class));

    public EcpNativeModule(EcpConfiguration ecpConfiguration) {
        super(ecpConfiguration);
    }

    @Override
    public EcpApiModuleKey key() {
        return EcpApiModuleKey.NATIVE;
    }

    @Override
    public EcpCarrier carrier() {
        return EcpCarrier.NATIVE;
    }

    @Override
    public boolean isReady(EcpApplianceNumber applianceNumber, EcpCallType type) {
        return false;
    }

    /** Ends the session: stops following appliances and forgets the session key. */
    public void sessionDestroy() {
        try {
            unsubscribeCommunication();
        } catch (com.ixretra.ecp.client.sdk.exception.EcpException e) {
            // nothing followed
        }
        EcpSessionKeeper.getInstance().clear();
    }
}
