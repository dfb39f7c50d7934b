/*
 * Holds a category name and the presets under it; neither field is checked, and both stay null
 * until set.
 */
package com.ixretra.life.domain.model;

import java.util.ArrayList;

/**
 * One preset category and the presets in it.
 */
public class BlenderCategory {

    private String categoryName;
    private ArrayList<BlenderRC> blenderCatergory;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public ArrayList<BlenderRC> getBlenderCatergory() {
        return blenderCatergory;
    }

    public void setBlenderCatergory(ArrayList<BlenderRC> blenderCatergory) {
        // The caller's list is stored itself, not copied, so later changes to that list show here.
        this.blenderCatergory = blenderCatergory;
    }
}
