package com.ixretra.life.domain.model;

import java.io.Serializable;

/**
 * The badge an appliance card shows next to its name: whether to show it and which drawable.
 */
public class ApplianceCardStatus implements Serializable {

    private boolean show;
    private int drawableId;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }
}
