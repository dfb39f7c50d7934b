package com.ixretra.life.domain.model.Response;

import java.io.Serializable;

/**
 * Image of a care advisor option; background is the url the option's picture is loaded from.
 */
public class CareAdvisorImage implements Serializable {

    private String background;

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }
}
