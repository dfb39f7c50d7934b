/*
 * Describes one selectable step of a component, which Gson reads from the snake_case keys
 * localization_key, description_key and group_key, with value, access and visibility matched by
 * field name. Each step can carry a metadata object and a list of permissions, and the permissions
 * in turn hold relationships, so one parse builds the whole tree.
 */
package com.ixretra.life.domain.model.ConfigParsing;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EcpApplianceComponentStep implements Serializable {

    @SerializedName("localization_key")
    private String localizationKey;

    @SerializedName("description_key")
    private String descriptionKey;

    /**
     * The JSON key group_key lands in groupingKey, so code looking up the key name must use
     * getGroupingKey.
     */
    @SerializedName("group_key")
    private String groupingKey;

    private String value;
    /**
     * Both flags default to false when absent from the JSON.
     */
    private boolean access;
    private boolean visibility;
    /**
     * Metadata repeats the three key fields under the same JSON names and adds an order; nothing
     * here merges the two copies or prefers one over the other.
     */
    private EcpApplianceStepMetadata metadata;
    /**
     * Stays null when the JSON has no permissions key, so callers iterating it must check first.
     */
    private List<EcpApplianceStepPermisson> permissions;

    public boolean isAccess() {
        return access;
    }

    public void setAccess(boolean access) {
        this.access = access;
    }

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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean getVisibility() {
        return visibility;
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
    }

    public List<EcpApplianceStepPermisson> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<EcpApplianceStepPermisson> permissions) {
        this.permissions = permissions;
    }

    public EcpApplianceStepMetadata getMetadata() {
        return metadata;
    }

    public void setMetadata(EcpApplianceStepMetadata metadata) {
        this.metadata = metadata;
    }

    @Override
    public String toString() {
        return "EcpApplianceComponentStep{" +
                "localizationKey='" + localizationKey + '\'' +
                ", descriptionKey='" + descriptionKey + '\'' +
                ", groupingKey='" + groupingKey + '\'' +
                ", value='" + value + '\'' +
                ", access=" + access +
                ", visibility=" + visibility +
                ", metadata=" + metadata +
                ", permissions=" + permissions +
                '}';
    }

}
