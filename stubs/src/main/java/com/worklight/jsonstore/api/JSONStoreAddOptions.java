/*
 * Stand-in for the mobile-backend client's JSONStore: options of an add.
 */
package com.worklight.jsonstore.api;

public class JSONStoreAddOptions {

    private boolean markDirty = true;

    public void setMarkDirty(boolean markDirty) {
        this.markDirty = markDirty;
    }

    boolean isMarkDirty() {
        return markDirty;
    }
}
