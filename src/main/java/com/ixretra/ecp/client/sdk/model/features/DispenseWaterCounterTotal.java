package com.ixretra.ecp.client.sdk.model.features;

import com.google.gson.annotations.SerializedName;

/**
 * Total water dispensed, as the "dispense-water-counter/total" feature reports it.
 */
public class DispenseWaterCounterTotal {
    @SerializedName("total")
    private int total;

    public int getTotal() {
        return total;
    }
}
