package com.ixretra.ecp.client.sdk.command;

import com.ixretra.ecp.client.sdk.model.profile.EcpDataFormat;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A component value in its data format, with the localisation key of the step it matches.
 */
public class EcpComponentValue {
    @Expose
    @SerializedName("value")
    private String value;
    @Expose
    @SerializedName("localizationKey")
    private String localizationKey;
    @Expose
    @SerializedName("dataFormat")
    private EcpDataFormat dataFormat;

    public EcpComponentValue(EcpDataFormat dataFormat, String value, String localizationKey) {
        this.dataFormat = dataFormat;
        this.value = value;
        this.localizationKey = localizationKey;
    }

    /**
     * The value as the data format writes it: booleans as "0"/"1" (also from "true"/"false"),
     * numbers without a fraction when the format is an integer type.
     */
    public static EcpComponentValue from(EcpDataFormat dataFormat, String value) {
        String normalized = value;
        String type = dataFormat == null || dataFormat.getType() == null ? "" : dataFormat.getType().toLowerCase();
        if (value != null) {
            if (type.equals("boolean")) {
                normalized = ("true".equalsIgnoreCase(value) || "1".equals(value)) ? "1" : "0";
            } else if (type.startsWith("uint") || type.startsWith("int")) {
                try {
                    normalized = String.valueOf((long) Double.parseDouble(value));
                } catch (NumberFormatException e) {
                    normalized = value;
                }
            }
        }
        return new EcpComponentValue(dataFormat, normalized, null);
    }

    public String getValue() {
        return value;
    }

    public String getLocalizationKey() {
        return localizationKey;
    }

    public EcpDataFormat getDataFormat() {
        return dataFormat;
    }
}
