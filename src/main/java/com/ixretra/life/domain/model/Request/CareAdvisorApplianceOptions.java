/*
 * Carries one appliance's care-advisor options: a connectivity status, a display name, a pnc
 * value, suggestions, a list of option parameters and a flag. Every value is set and read through
 * plain accessors with no validation.
 */
package com.ixretra.life.domain.model.Request;

import java.util.List;

public class CareAdvisorApplianceOptions {

    private String connectivityStatus;
    /**
     * The list reference is stored and returned as given, so callers share it, and it reads null
     * if it was never set.
     */
    private List<CareAdvisorOptionParameters> careAdvisorConfigParameters;
    private String displayName;
    private List<String> suggestions;
    private String pnc;
    /**
     * A primitive, so it reads false until set; its accessors isHaclData and setHaclData name the
     * bean property haclData.
     */
    private boolean isHaclData;

    public String getConnectivityStatus() {
        return connectivityStatus;
    }

    public void setConnectivityStatus(String connectivityStatus) {
        this.connectivityStatus = connectivityStatus;
    }

    public List<CareAdvisorOptionParameters> getCareAdvisorConfigParameters() {
        return careAdvisorConfigParameters;
    }

    public void setCareAdvisorConfigParameters(List<CareAdvisorOptionParameters> careAdvisorConfigParameters) {
        this.careAdvisorConfigParameters = careAdvisorConfigParameters;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public List<String> getSuggestions() {
        return suggestions;
    }

    public void setSuggestions(List<String> suggestions) {
        this.suggestions = suggestions;
    }

    public String getPnc() {
        return pnc;
    }

    public void setPnc(String pnc) {
        this.pnc = pnc;
    }

    public boolean isHaclData() {
        return isHaclData;
    }

    public void setHaclData(boolean haclData) {
        isHaclData = haclData;
    }
}
