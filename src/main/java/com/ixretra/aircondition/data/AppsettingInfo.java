package com.ixretra.aircondition.data;

/**
 * App settings kept in the family description: language and 12/24-hour time.
 */
public class AppsettingInfo {

    private String languageSet;
    private String timeSet;

    public String getLanguageSet() {
        return languageSet;
    }

    public void setLanguageSet(String languageSet) {
        this.languageSet = languageSet;
    }

    public String getTimeSet() {
        return timeSet;
    }

    public void setTimeSet(String timeSet) {
        this.timeSet = timeSet;
    }
}
