/*
 * Holds the reply to a product list request: a status code and message next to the list of
 * ProductListInfo entries.
 */
package com.ixretra.aircondition.data;

import java.util.List;

/**
 * The products of a category.
 */
public class ProducetListResult {

    private int status;
    private String msg;
    /**
     * Stays null until it is set, so callers check for null before they iterate.
     */
    private List<ProductListInfo> productlist;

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

    public List<ProductListInfo> getProductlist() {
        return productlist;
    }

    public void setProductlist(List<ProductListInfo> productlist) {
        this.productlist = productlist;
    }
}
