package com.ixretra.aircondition.data;

/**
 * The reply of the app and family services: status (or error) and message.
 */
public class BaseResult {

    private int status;
    private int error;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
