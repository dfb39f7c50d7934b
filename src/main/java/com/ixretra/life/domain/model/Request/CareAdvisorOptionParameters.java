package com.ixretra.life.domain.model.Request;

/**
 * One row of a recommended setting: the setting's title and its value (a localization key or a
 * ready text).
 */
public class CareAdvisorOptionParameters {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
