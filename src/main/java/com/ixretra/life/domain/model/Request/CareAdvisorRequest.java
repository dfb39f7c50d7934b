package com.ixretra.life.domain.model.Request;

/**
 * Body of every careAdvisorOrchestrator call. appliances holds the chosen appliances as quoted
 * "pnc,elc" pairs, path the step the user reached ("" for the first level).
 */
public class CareAdvisorRequest {

    private String appliances;
    private String languageCode;
    private String path;
    private String brand;

    public String getAppliances() {
        return appliances;
    }

    public void setAppliances(String appliances) {
        this.appliances = appliances;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }
}
