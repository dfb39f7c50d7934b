/*
 * Holds one device's weekly task list as a plain bean: the device id, a count, and the task
 * entries as TimerListInfo objects, each set and read through getters and setters.
 */
package com.ixretra.aircondition.data;

import java.util.List;

/**
 * The weekly tasks of one AC.
 */
public class PeriodTaskInfo {

    private String did;
    /**
     * Set apart from timerlist; nothing here keeps it equal to the list's size.
     */
    private int total;
    private List<TimerListInfo> timerlist;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<TimerListInfo> getTimerlist() {
        return timerlist;
    }

    public void setTimerlist(List<TimerListInfo> timerlist) {
        this.timerlist = timerlist;
    }
}
