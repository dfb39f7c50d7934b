package com.ixretra.aircondition.data;

import cn.com.broadlink.sdk.data.controller.BLStdData;

/**
 * One weekly task of an AC: id, time "0_m_h_*_*_days_*" and the standard data it sets.
 */
public class TimerListInfo {

    private int id;
    private String time;
    private BLStdData cmd;
    private int enable;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public BLStdData getCmd() {
        return cmd;
    }

    public void setCmd(BLStdData cmd) {
        this.cmd = cmd;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }
}
