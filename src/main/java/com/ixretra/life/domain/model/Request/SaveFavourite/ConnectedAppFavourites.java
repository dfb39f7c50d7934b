/*
 * Serializable bean for one favourite entry. Scalar text fields describe the programme and its
 * display name, and steps maps a key to the ComponentDetails of each step. It has no logic, and
 * the steps map is stored and returned by reference, so edits made through getSteps change this
 * object.
 */
package com.ixretra.life.domain.model.Request.SaveFavourite;

import java.io.Serializable;
import java.util.Map;

/**
 * One saved favourite programme of an appliance and its steps, keyed by component.
 */
public class ConnectedAppFavourites implements Serializable {

    /**
     * A primitive long, so an entry whose id was never set reads 0 rather than null. That cannot
     * be told apart from a real id of 0.
     */
    private long id;
    private String objectId;
    /**
     * The getter getProgramID gives the JavaBeans property name programID, keeping the capital ID.
     * Property-based mappers use that as the key.
     */
    private String programID;
    private String customName;
    private String localizationKey;
    private String value;
    private String mode;
    private String modulePath;
    private String name;
    private String nameSpace;
    /**
     * Serializing this object also serializes the map and its ComponentDetails values. That
     * succeeds only when the Map implementation stored here is itself Serializable; a null map is
     * written as null.
     */
    private Map<String, ComponentDetails> steps;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getProgramID() {
        return programID;
    }

    public void setProgramID(String programID) {
        this.programID = programID;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public String getLocalizationKey() {
        return localizationKey;
    }

    public void setLocalizationKey(String localizationKey) {
        this.localizationKey = localizationKey;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getModulePath() {
        return modulePath;
    }

    public void setModulePath(String modulePath) {
        this.modulePath = modulePath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameSpace() {
        return nameSpace;
    }

    public void setNameSpace(String nameSpace) {
        this.nameSpace = nameSpace;
    }

    public Map<String, ComponentDetails> getSteps() {
        return steps;
    }

    public void setSteps(Map<String, ComponentDetails> steps) {
        this.steps = steps;
    }
}
