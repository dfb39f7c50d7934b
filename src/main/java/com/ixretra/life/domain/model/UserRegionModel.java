package com.ixretra.life.domain.model;

/**
 * The country and language the user chose, as kept in the userPreference collection.
 */
public class UserRegionModel {

    private String country;
    private String language;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
