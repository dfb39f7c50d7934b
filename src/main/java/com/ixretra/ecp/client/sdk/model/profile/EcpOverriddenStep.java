/*
 * Copy of a component step that also carries its keys a second time inside a nested Metadata
 * object, so Gson writes both a flat form and a metadata form. Unlike EcpComponentStep it is
 * Serializable, has setters for the value and the localisation key, and has a no-argument
 * constructor that leaves every field, including metadata, null.
 */
package com.ixretra.ecp.client.sdk.model.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A step of a component that the appliance allows in its current state, with its metadata.
 */
public class EcpOverriddenStep implements Serializable {

    /**
     * Public mutable fields; the localisation key is written as "localisationKey", spelled
     * differently from the outer "localizationKey".
     */
    public static class Metadata implements Serializable {
        @Expose
        @SerializedName("localisationKey")
        public String localisationKey;
        @Expose
        @SerializedName("descriptionKey")
        public String descriptionKey;
        @Expose
        @SerializedName("groupKey")
        public String groupKey;
    }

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
    @SerializedName("metadata")
    public Metadata metadata;

    public EcpOverriddenStep() {
    }

    /**
     * Copies the step's value and its three keys, then builds a new Metadata with the same keys;
     * the step's permissions are not copied.
     */
    public EcpOverriddenStep(EcpComponentStep step) {
        this.value = step.getValue();
        this.localizationKey = step.getLocalizationKey();
        this.descriptionKey = step.getDescriptionKey();
        this.groupKey = step.getGroupKey();
        this.metadata = new Metadata();
        this.metadata.localisationKey = step.getLocalizationKey();
        this.metadata.descriptionKey = step.getDescriptionKey();
        this.metadata.groupKey = step.getGroupKey();
    }

    public String getValue() {
        return value;
    }

    /**
     * Changing the value or the localisation key here does not update metadata, so the two copies
     * can then differ.
     */
    public void setValue(String value) {
        this.value = value;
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

    public String getGroupKey() {
        return groupKey;
    }

    public Metadata getMetadata() {
        return metadata;
    }
}
