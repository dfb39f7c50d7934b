/*
 * Pairs a title with its list of BlenderRC items. getAllItemsInSection returns the stored list
 * itself, so adding or removing through it changes the section; both fields are null until set.
 */
package com.ixretra.life.domain.model;

import java.util.ArrayList;

/**
 * One titled section of the blender list.
 */
public class Section {

    private String sectionTitle;
    private ArrayList<BlenderRC> allItemsInSection;

    public String getSectionTitle() {
        return sectionTitle;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public ArrayList<BlenderRC> getAllItemsInSection() {
        return allItemsInSection;
    }

    public void setAllItemsInSection(ArrayList<BlenderRC> allItemsInSection) {
        this.allItemsInSection = allItemsInSection;
    }
}
