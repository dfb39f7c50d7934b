package com.ixretra.life.domain.model;

import java.io.Serializable;

/**
 * One drink the chill advisor knows, with the temperature it is served at.
 */
public class Drink implements Serializable {

    private String name;
    private String desiredTemperature;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesiredTemperature() {
        return desiredTemperature;
    }

    public void setDesiredTemperature(String desiredTemperature) {
        this.desiredTemperature = desiredTemperature;
    }
}
