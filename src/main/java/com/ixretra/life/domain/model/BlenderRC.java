/*
 * Holds the display data of one preset; every field is null until its setter runs, and none is
 * checked.
 */
package com.ixretra.life.domain.model;

import android.graphics.drawable.Drawable;

/**
 * One blender preset as shown: its id, localised title and icon.
 */
public class BlenderRC {

    private String id;
    private String title;
    /**
     * A ready Drawable rather than a resource id, so each entry carries an Android object.
     */
    private Drawable icon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
