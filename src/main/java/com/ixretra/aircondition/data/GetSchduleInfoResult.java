package com.ixretra.aircondition.data;

/**
 * The schedule the cloud keeps for an AC (by serial number).
 */
public class GetSchduleInfoResult extends BaseResult {

    private String taskinfo;

    public String getTaskinfo() {
        return taskinfo;
    }

    public void setTaskinfo(String taskinfo) {
        this.taskinfo = taskinfo;
    }
}
