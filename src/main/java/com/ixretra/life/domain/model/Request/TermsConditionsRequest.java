/*
 * Request bean naming which policy document to fetch by brand, policy type, region and language.
 * All four are plain strings with no defaults, so any not set stays null.
 */
package com.ixretra.life.domain.model.Request;

public class TermsConditionsRequest {

    private String brand;
    private String policyType;
    private String region;
    private String language;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getPolicyType() {
        return policyType;
    }

    public void setPolicyType(String policyType) {
        this.policyType = policyType;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
