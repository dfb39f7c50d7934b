/*
 * The constructor sets all four fields at once, and each setter later replaces one of them. No
 * field is checked, so any of them may be null.
 */
package com.ixretra.life.domain.model;

/**
 * One command for an appliance component: the component's name, namespace and module path, and the value to set.
 */
public class Command {

    private String name;
    private String namespace;
    private String modulePath;
    /**
     * The field is a String, whatever kind of value the component takes.
     */
    private String value;


    /**
     * Arguments go in the order name, namespace, modulePath, value; all four are Strings, so
     * swapping two of them still compiles.
     */
    public Command(String name, String namespace, String modulePath, String value) {
        this.name = name;
        this.namespace = namespace;
        this.modulePath = modulePath;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public String getModulePath() {
        return modulePath;
    }

    public void setModulePath(String modulePath) {
        this.modulePath = modulePath;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
