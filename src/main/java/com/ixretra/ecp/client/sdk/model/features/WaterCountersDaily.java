/*
 * Gson-mapped record of one day's water counter, holding a date string and that day's total,
 * exposed only through getters.
 */
package com.ixretra.ecp.client.sdk.model.features;

import com.google.gson.annotations.SerializedName;

/**
 * Water dispensed on one day.
 */
public class WaterCountersDaily {
    @SerializedName("date")
    private String date;
    @SerializedName("total")
    private int total;

    public String getDate() {
        return date;
    }

    public int getTotal() {
        return total;
    }
}
