package com.ixretra.ecp.client.sdk.model.reporting.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One reported property: module (last part of the module path), property (component name), its
 * value and, where the appliance narrows them now, its limits and permissions.
 */
public class EcpLatestProperty {
    @Expose @SerializedName("module") private String module;
    @Expose @SerializedName("property") private String property;
    @Expose @SerializedName("value") private String value;
    @Expose @SerializedName("min") private String min;
    @Expose @SerializedName("max") private String max;
    @Expose @SerializedName("access") private String access;
    @Expose @SerializedName("visibility") private String visibility;

    public String getModule() { return module; }
    public String getProperty() { return property; }
    public String getValue() { return value; }
    public String getMin() { return min; }
    public String getMax() { return max; }
    public String getAccess() { return access; }
    public String getVisibility() { return visibility; }
}
