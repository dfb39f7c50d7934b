/*
 * Wraps one ArrayList of ApplianceResponseSchema entries. The getter returns that list itself, so
 * changes made through it show in this object; it is null until set.
 */
package com.ixretra.life.domain.model.Response;

import java.util.ArrayList;

public class GetDeltaAppliancesResponse {

    private ArrayList<ApplianceResponseSchema> applianceResponseSchema;

    public ArrayList<ApplianceResponseSchema> getApplianceResponseSchema() {
        return applianceResponseSchema;
    }

    public void setApplianceResponseSchema(ArrayList<ApplianceResponseSchema> applianceResponseSchema) {
        this.applianceResponseSchema = applianceResponseSchema;
    }
}
