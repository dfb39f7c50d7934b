/*
 * Stand-in for the mobile-backend client's JSONStore: options of a replace.
 */
package com.worklight.jsonstore.api;

public class JSONStoreReplaceOptions {

    private boolean markDirty = true;

    public void setMarkDirty(boolean markDirty) {
        this.markDirty = markDirty;
    }

    boolean isMarkDirty() {
        return markDirty;
    }
}
