/*
 * Has the same three fields as DropDownListData in this package; access is false until
 * setAccess(true) is called.
 */
package com.ixretra.life.domain.model.ConfigParsing;

import java.io.Serializable;

/**
 * One entry of a drop-down whose entries can be allowed or not.
 */
public class DropDownAccessData implements Serializable {

    private String item;
    private String itemDescription;
    /**
     * A primitive boolean, so an entry always has a value here and there is no unset state.
     */
    private boolean access;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getItemDescription() {
        return itemDescription;
    }

    public void setItemDescription(String itemDescription) {
        this.itemDescription = itemDescription;
    }

    public boolean isAccess() {
        return access;
    }

    public void setAccess(boolean access) {
        this.access = access;
    }
}
