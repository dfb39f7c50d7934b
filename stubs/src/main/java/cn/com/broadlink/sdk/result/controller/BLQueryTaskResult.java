package cn.com.broadlink.sdk.result.controller;

/**
 * Stand-in for the air-conditioner SDK, which is not served: the result of a task operation on an AC.
 */
public class BLQueryTaskResult extends cn.com.broadlink.base.BLBaseResult {

    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
