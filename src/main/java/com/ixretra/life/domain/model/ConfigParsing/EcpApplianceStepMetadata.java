/*
 * Extra descriptive data attached to a step, read by Gson from localization_key, description_key
 * and group_key, plus an order key matched by field name.
 */
package com.ixretra.life.domain.model.ConfigParsing;

import com.google.gson.annotations.SerializedName;

public class EcpApplianceStepMetadata {

    @SerializedName("localization_key")
    private String localizationKey;

    @SerializedName("description_key")
    private String descriptionKey;

    @SerializedName("group_key")
    private String groupingKey;

    /**
     * The order is held as text, so any sort on it compares strings unless the caller parses it
     * first; "10" sorts before "9" as a string.
     */
    private String order;

    public String getLocalizationKey() {
        return localizationKey;
    }

    public void setLocalizationKey(String localizationKey) {
        this.localizationKey = localizationKey;
    }

    public String getDescriptionKey() {
        return descriptionKey;
    }

    public void setDescriptionKey(String descriptionKey) {
        this.descriptionKey = descriptionKey;
    }

    public String getGroupingKey() {
        return groupingKey;
    }

    public void setGroupingKey(String groupingKey) {
        this.groupingKey = groupingKey;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }
}
