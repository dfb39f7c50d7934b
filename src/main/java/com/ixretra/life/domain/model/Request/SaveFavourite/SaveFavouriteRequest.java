/*
 * Mutable request bean grouping a session token, a key, a Values payload, an operation name and a
 * list of check parameters. It adds no checks, so each getter returns what was set, or null.
 */
package com.ixretra.life.domain.model.Request.SaveFavourite;

import java.util.List;

/**
 * The syncConnectedAppFavorite request: which favourites to add, update or delete for which appliance.
 */
public class SaveFavouriteRequest {

    private String token;
    private String key;
    private Values values;
    /**
     * The operation is free text; this class enforces no set of allowed values.
     */
    private String operation;
    private List<String> checkParams;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Values getValues() {
        return values;
    }

    public void setValues(Values values) {
        this.values = values;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    /**
     * Returns the stored list itself, so changes made through it change this request.
     */
    public List<String> getCheckParams() {
        return checkParams;
    }

    public void setCheckParams(List<String> checkParams) {
        this.checkParams = checkParams;
    }
}
