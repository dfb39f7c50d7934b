/*
 * Event carrying a list of changed ECP components and a flag marking whether this is the initial
 * state change; both can be replaced through setters after construction.
 */
package com.ixretra.life.domain.utils;

import com.ixretra.ecp.client.sdk.model.profile.EcpBaseComponent;

import java.util.List;

//Event from ecp when state changes
public class EcpStateChangesEvent {

    /**
     * Stays false unless setInitialStateChange is called, because the constructor sets only the
     * list.
     */
    private boolean isInitialStateChange;

    public List<EcpBaseComponent> getEcpBaseComponents() {
        return ecpBaseComponents;
    }

    public void setEcpBaseComponents(List<EcpBaseComponent> ecpBaseComponents) {
        this.ecpBaseComponents = ecpBaseComponents;
    }

    public boolean isInitialStateChange() {
        return isInitialStateChange;
    }

    public void setInitialStateChange(boolean initialStateChange) {
        isInitialStateChange = initialStateChange;
    }

    /**
     * Assigned by reference, so later changes the caller makes to the list show through the
     * getter.
     */
    private List<EcpBaseComponent> ecpBaseComponents;
    public EcpStateChangesEvent(List<EcpBaseComponent> components){
        this.ecpBaseComponents = components;
    }
}
