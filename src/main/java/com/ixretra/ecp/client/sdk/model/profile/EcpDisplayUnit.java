package com.ixretra.ecp.client.sdk.model.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * How a component's value is shown: the unit it arrives in (e.g. "UNIT_SSS", seconds) and the
 * unit to show it in (e.g. "UNIT_HH_MM").
 */
public class EcpDisplayUnit {
    @Expose
    @SerializedName("sourceFormat")
    private String sourceFormat;
    @Expose
    @SerializedName("displayFormat")
    private String displayFormat;

    public EcpDisplayUnit(String sourceFormat, String displayFormat) {
        this.sourceFormat = sourceFormat;
        this.displayFormat = displayFormat;
    }

    public String getSourceFormat() {
        return sourceFormat;
    }

    public String getDisplayFormat() {
        return displayFormat;
    }
}
