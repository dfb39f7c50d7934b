package com.ixretra.life.domain.model.ConfigParsing.Oven;

import java.io.Serializable;

/**
 * One row of a function list: a header (view type 1) or a function with its title, description and value.
 */
public class OvenFunction implements Serializable {

    private String title;
    private String description;
    private String value;
    private int viewType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
