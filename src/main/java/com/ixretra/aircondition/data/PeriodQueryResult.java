/*
 * Holds a weekly-task page reply as plain bean fields: status, message and the task data.
 */
package com.ixretra.aircondition.data;

/**
 * The AC's answer to a weekly-task page request.
 */
public class PeriodQueryResult {

    private int status;
    private String msg;
    /**
     * Stays null until setData is called, so readers must check it before use.
     */
    private PeriodTaskInfo data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public PeriodTaskInfo getData() {
        return data;
    }

    public void setData(PeriodTaskInfo data) {
        this.data = data;
    }
}
