package com.ixretra.life.app;

/**
 * One row of an appliance list: the text shown and the icon beside it.
 */
public class DataModel {

    public String text;
    public int drawable;

    public DataModel(String text, int drawable) {
        this.text = text;
        this.drawable = drawable;
    }
}
