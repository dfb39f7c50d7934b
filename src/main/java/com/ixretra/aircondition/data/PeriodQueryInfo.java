package com.ixretra.aircondition.data;

/**
 * A page request for an AC's weekly tasks (from index).
 */
public class PeriodQueryInfo {

    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
