package com.ixretra.ecp.client.sdk.model.ota;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The description of a firmware: its version and where it can be downloaded.
 */
public class EcpOtaDescriptionFile {
    @Expose @SerializedName("version") private String version;
    @Expose @SerializedName("url") private String url;
    @Expose @SerializedName("description") private String description;

    public String getVersion() { return version; }
    public String getUrl() { return url; }
    public String getDescription() { return description; }
}
