package com.ixretra.life.domain.model.Response;

/**
 * The reported state of a blender's twin, e.g. \"OFF\" or \"WIFI_SETUP\".
 */
public class Reported {

    private String state;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
