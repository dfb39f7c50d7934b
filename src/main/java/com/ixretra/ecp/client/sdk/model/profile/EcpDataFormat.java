package com.ixretra.ecp.client.sdk.model.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The data format of a component's value as the profile gives it: a type ("uint8", "uint16",
 * "int16", "boolean", "string", ...) and, for bit fields, a bit size.
 */
public class EcpDataFormat {
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("bitSize")
    private String bitSize;

    public EcpDataFormat(String type, String bitSize) {
        this.type = type;
        this.bitSize = bitSize;
    }

    public String getType() {
        return type;
    }

    public String getBitSize() {
        return bitSize;
    }
}
