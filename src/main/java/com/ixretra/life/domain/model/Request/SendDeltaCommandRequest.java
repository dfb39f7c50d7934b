/*
 * Three-string request bean pairing an appliance and an id with a token. No field is validated, so
 * unset fields read back as null.
 */
package com.ixretra.life.domain.model.Request;

public class SendDeltaCommandRequest {

    private String appliance;
    private String id;
    private String token;

    public String getAppliance() {
        return appliance;
    }

    public void setAppliance(String appliance) {
        this.appliance = appliance;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
