/*
 * Holds what one overview row may show: texts, a drawable resource id, a ready Drawable icon, a
 * value, a component name and an access flag. Nothing here reads viewType or access, so their
 * meaning is set by the code that reads them.
 */
package com.ixretra.life.domain.model;

import android.graphics.drawable.Drawable;

/**
 * One option row of an appliance overview.
 */
public class OverViewOptions {

    private String title;
    private String description;
    /**
     * An int resource id, unlike textIcon, which holds a ready Drawable; it is 0 when unset.
     */
    private int drawable;
    private Drawable textIcon;
    private String value;
    private int viewType;
    /**
     * Null unless set, so any lookup by component name must handle rows that have none.
     */
    private String componentName;
    /**
     * False until set.
     */
    private boolean access;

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

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public Drawable getTextIcon() {
        return textIcon;
    }

    public void setTextIcon(Drawable textIcon) {
        this.textIcon = textIcon;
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

    public String getComponentName() {
        return componentName;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public boolean isAccess() {
        return access;
    }

    public void setAccess(boolean access) {
        this.access = access;
    }
}
