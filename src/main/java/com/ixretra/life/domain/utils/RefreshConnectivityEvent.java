/*
 * Carries one AllTypeAppliances value, set at construction and read back through getResult; no
 * setter exists.
 */
package com.ixretra.life.domain.utils;

import com.ixretra.life.domain.model.Response.AllTypeAppliances;

public class RefreshConnectivityEvent {

    private AllTypeAppliances data;

    public RefreshConnectivityEvent(AllTypeAppliances data) {
        this.data = data;
    }

    /**
     * Returns the value exactly as given to the constructor, which may be null.
     */
    public AllTypeAppliances getResult() {
        return data;
    }

}
