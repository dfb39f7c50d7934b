package com.ixretra.ecp.client.sdk.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A payload of a plain type (for example a Boolean) that the platform wraps in {"value": ...}.
 */
public class DynamicTypeWrapper<T> {
    @Expose
    @SerializedName("value")
    private T value;

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
