/*
 * Plain Serializable bean for one favourite step. Every field is a String with a matching getter
 * and setter and no logic, so empty or null values are kept as given.
 */
package com.ixretra.life.domain.model.Request.SaveFavourite;

import java.io.Serializable;

/**
 * One step of a favourite: the component it sets and the value, and for care-advisor steps the command content.
 */
public class ComponentDetails implements Serializable {

    /**
     * The class implements Serializable without a declared serialVersionUID, so the JVM derives
     * the version from the class shape. Adding, removing or retyping any field changes it, and
     * instances serialized earlier can then no longer be read.
     */
    private String name;
    private String nameSpace;
    private String modulePath;
    private String stepBaseLocalizationKey;
    private String stepBaseValue;
    private String haclname;
    private String content;
    private String module;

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

    public String getModulePath() {
        return modulePath;
    }

    public void setModulePath(String modulePath) {
        this.modulePath = modulePath;
    }

    public String getStepBaseLocalizationKey() {
        return stepBaseLocalizationKey;
    }

    public void setStepBaseLocalizationKey(String stepBaseLocalizationKey) {
        this.stepBaseLocalizationKey = stepBaseLocalizationKey;
    }

    public String getStepBaseValue() {
        return stepBaseValue;
    }

    public void setStepBaseValue(String stepBaseValue) {
        this.stepBaseValue = stepBaseValue;
    }

    /**
     * Under JavaBeans naming this getter exposes the property as haclname, all in lower case.
     * Mappers that go by bean properties expect that exact key.
     */
    public String getHaclname() {
        return haclname;
    }

    public void setHaclname(String haclname) {
        this.haclname = haclname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }
}
