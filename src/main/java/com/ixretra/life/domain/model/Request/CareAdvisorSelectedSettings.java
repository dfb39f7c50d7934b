package com.ixretra.life.domain.model.Request;

import java.io.Serializable;

/**
 * One choice the user made in the care advisor (garment, colour, label, soil level): its image
 * url and its name. Passed from screen to screen inside a Serializable list.
 */
public class CareAdvisorSelectedSettings implements Serializable {

    private String url;
    private String name;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
