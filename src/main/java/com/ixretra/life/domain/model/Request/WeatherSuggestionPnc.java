/*
 * Wraps a single pnc string for a weather suggestion; it is null until set.
 */
package com.ixretra.life.domain.model.Request;

public class WeatherSuggestionPnc {
    public String getPnc() {
        return pnc;
    }

    public void setPnc(String pnc) {
        this.pnc = pnc;
    }

    private String pnc;

}
