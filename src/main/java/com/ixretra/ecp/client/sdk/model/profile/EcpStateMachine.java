package com.ixretra.ecp.client.sdk.model.profile;

import com.ixretra.ecp.client.sdk.cpp.statemachine.Appliance;
import com.ixretra.ecp.client.sdk.cpp.statemachine.Component;
import com.ixretra.ecp.client.sdk.exception.EcpException;
import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;

import java.util.ArrayList;
import java.util.List;

/**
 * An appliance's state machine built from its profile, with the appliance number it belongs to.
 */
public class EcpStateMachine {
    private final EcpApplianceNumber applianceNumber;
    private final EcpApplianceProfile profile;
    private final Appliance nativeAppliance;

    private EcpStateMachine(EcpApplianceNumber applianceNumber, EcpApplianceProfile profile) {
        this.applianceNumber = applianceNumber;
        this.profile = profile;
        this.nativeAppliance = Appliance.fromProfile(profile.getConfiguration());
        this.nativeAppliance.setApplianceNumber(applianceNumber);
    }

    /**
     * @param withDefaults kept for callers; the state machine always starts from the profile's
     *                     default values
     */
    public static EcpStateMachine from(EcpApplianceNumber applianceNumber, EcpApplianceProfile profile, boolean withDefaults) throws EcpException {
        if (profile == null) {
            throw new EcpException("ECP0202", "No configuration profile for " + applianceNumber);
        }
        return new EcpStateMachine(applianceNumber, profile);
    }

    public EcpApplianceNumber getApplianceNumber() {
        return applianceNumber;
    }

    public EcpApplianceProfile getProfile() {
        return profile;
    }

    public Appliance getNativeAppliance() {
        return nativeAppliance;
    }

    /** Every top-level component, as the app sees it. */
    public List<EcpBaseComponent> rootComponents() {
        List<EcpBaseComponent> list = new ArrayList<>();
        for (Component c : nativeAppliance.getRootComponents()) {
            list.add(EcpBaseComponent.createFromNative(c, nativeAppliance));
        }
        return list;
    }
}
