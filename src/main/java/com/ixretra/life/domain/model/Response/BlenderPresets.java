/*
 * Bean of two strings, an id and a category, with plain getters and setters and no logic.
 */
package com.ixretra.life.domain.model.Response;

public class BlenderPresets {

    private String id;
    private String category;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
