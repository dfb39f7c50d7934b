package com.ixretra.ecp.client.sdk.model.reporting.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The latest report of an appliance: whether it is connected to the platform and the last value of
 * each of its properties.
 */
public class EcpApplianceLatest {
    @Expose
    @SerializedName("connectionState")
    private String connectionState;
    @Expose
    @SerializedName("properties")
    private List<EcpLatestProperty> properties;

    public String getConnectionState() {
        return connectionState;
    }

    public List<EcpLatestProperty> getProperties() {
        return properties;
    }
}
