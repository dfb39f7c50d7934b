package com.ixretra.ecp.client.sdk.model.configuration.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A configuration profile the platform holds: its id and the appliance type (pnc, elc, cpv) it is for.
 */
public class EcpConfigurationInfo {
    @Expose @SerializedName("id") private String id;
    @Expose @SerializedName("pnc") private String pnc;
    @Expose @SerializedName("elc") private String elc;
    @Expose @SerializedName("cpv") private String cpv;
    @Expose @SerializedName("modelName") private String modelName;

    public String getId() { return id; }
    public String getPnc() { return pnc; }
    public String getElc() { return elc; }
    public String getCpv() { return cpv; }
    public String getModelName() { return modelName; }
}
