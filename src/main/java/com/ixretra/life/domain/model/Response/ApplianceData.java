/*
 * Holds four text fields for one appliance: name, creation value, model name and pnc id. Each is
 * read and replaced through a plain getter and setter with no default, so an unset field is null.
 * ApplianceResponseSchema pairs one of these objects with a Twin.
 */
package com.ixretra.life.domain.model.Response;

public class ApplianceData {
    private String applianceName;
    private String created;
    private String modelName;
    private String pncId;

    public String getApplianceName() {
        return applianceName;
    }

    public void setApplianceName(String applianceName) {
        this.applianceName = applianceName;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getPncId() {
        return pncId;
    }

    public void setPncId(String pncId) {
        this.pncId = pncId;
    }

}
