/*
 * Has the same two fields as GetBlenderCertificateRequest, appliance and token, both Strings that
 * are null until set.
 */
package com.ixretra.life.domain.model.Request;

public class GetRandomHashRequest {

    private String appliance;
    private String token;

    public String getAppliance() {
        return appliance;
    }

    public void setAppliance(String appliance) {
        this.appliance = appliance;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
