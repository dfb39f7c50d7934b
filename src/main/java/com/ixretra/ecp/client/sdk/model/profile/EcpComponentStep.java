/*
 * Gson-serialisable step of a component: a value string plus the localisation, description and
 * group keys and the permissions attached to it. Instances are filled once through the constructor
 * and only read afterwards.
 */
package com.ixretra.ecp.client.sdk.model.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One step (allowed value) of a component as the profile defines it.
 */
public class EcpComponentStep {
    @Expose
    @SerializedName("value")
    private String value;
    @Expose
    @SerializedName("localizationKey")
    private String localizationKey;
    @Expose
    @SerializedName("descriptionKey")
    private String descriptionKey;
    @Expose
    @SerializedName("groupKey")
    private String groupKey;
    @Expose
    @SerializedName("permissions")
    private List<EcpPermission> permissions;

    /**
     * Arguments are stored as given, without copies or checks; createFromNative passes null keys
     * for a step without metadata and an empty permission list for a step without permissions.
     */
    public EcpComponentStep(String value, String localizationKey, String descriptionKey, String groupKey, List<EcpPermission> permissions) {
        this.value = value;
        this.localizationKey = localizationKey;
        this.descriptionKey = descriptionKey;
        this.groupKey = groupKey;
        this.permissions = permissions;
    }

    public String getValue() {
        return value;
    }

    public String getLocalizationKey() {
        return localizationKey;
    }

    public String getDescriptionKey() {
        return descriptionKey;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public List<EcpPermission> getPermissions() {
        return permissions;
    }
}
