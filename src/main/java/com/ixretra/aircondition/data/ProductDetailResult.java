/*
 * Holds the reply to a product lookup: a status, a separate error code, a message, and one
 * ProductInfo that stays null until it is set.
 */
package com.ixretra.aircondition.data;

/**
 * The cloud's product record for a model (QR code) number.
 */
public class ProductDetailResult {

    private int status;
    /**
     * Kept apart from status; nothing in this class derives one from the other.
     */
    private int error;
    private String msg;
    private ProductInfo productinfo;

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

    public ProductInfo getProductinfo() {
        return productinfo;
    }

    public void setProductinfo(ProductInfo productinfo) {
        this.productinfo = productinfo;
    }
}
