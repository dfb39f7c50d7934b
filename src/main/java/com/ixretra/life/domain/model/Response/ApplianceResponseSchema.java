/*
 * Pairs an ApplianceData record with a Twin that holds connection state and properties. Both start
 * as null until they are set.
 */
package com.ixretra.life.domain.model.Response;

public class ApplianceResponseSchema {
    private ApplianceData applianceData;
    private Twin twin;

    public ApplianceData getApplianceData() {
        return applianceData;
    }

    public void setApplianceData(ApplianceData applianceData) {
        this.applianceData = applianceData;
    }

    public Twin getTwin() {
        return twin;
    }

    public void setTwin(Twin twin) {
        this.twin = twin;
    }

}
