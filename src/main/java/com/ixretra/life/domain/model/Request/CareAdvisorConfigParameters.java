/*
 * Wraps a single EcpApplianceComponent behind a getter and setter; the field is null until set,
 * and the reference is stored as given.
 */
package com.ixretra.life.domain.model.Request;

import com.ixretra.life.domain.model.ConfigParsing.EcpApplianceComponent;

public class CareAdvisorConfigParameters {

    private EcpApplianceComponent ecpApplianceComponent;

    public EcpApplianceComponent getEcpApplianceComponent() {
        return ecpApplianceComponent;
    }

    public void setEcpApplianceComponent(EcpApplianceComponent ecpApplianceComponent) {
        this.ecpApplianceComponent = ecpApplianceComponent;
    }
}
