/*
 * A generic envelope that every typed response subclass fills from JSON. Status, code and message
 * describe the outcome, and data holds the payload of type T, which the subclass fixes. The
 * setters let code build or adjust an envelope by hand.
 */
package com.ixretra.ecp.client.sdk.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The platform's envelope: a status ("OK" or "ERROR"), an error code and message on failure, and
 * the payload.
 */
public class EcpResponse<T> {
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("data")
    private T data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * A missing status counts as success, and "OK" matches in any case: "ok" gives true, "ERROR"
     * gives false and null gives true.
     */
    public boolean isSuccessful() {
        return status == null || "OK".equalsIgnoreCase(status);
    }
}
