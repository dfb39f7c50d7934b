/*
 * Gson-mapped settings for a favourite. @SerializedName binds each field to its JSON key, and
 * @Expose keeps it included even when Gson is set to serialize only exposed fields.
 */
package com.ixretra.life.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetFavouriteSteps implements Serializable {


    /**
     * Typed as Object, so Gson fills it with whatever the JSON holds: a number becomes a Double, a
     * JSON object a map, and a missing key leaves null. Callers must check the runtime type before
     * casting, and the same applies to humidityTarget and careAdvisor.
     */
    @SerializedName("dryingTime")
    @Expose
    private Object dryingTime;
    /**
     * Unlike the Object fields, this is parsed into the typed AnalogTemperature class, as
     * analogSpinSpeed is into AnalogSpinSpeed.
     */
    @SerializedName("analogTemperature")
    @Expose
    private AnalogTemperature analogTemperature;
    @SerializedName("humidityTarget")
    @Expose
    private Object humidityTarget;
    @SerializedName("analogSpinSpeed")
    @Expose
    private AnalogSpinSpeed analogSpinSpeed;
    @SerializedName("careAdvisor")
    @Expose
    private Object careAdvisor;

    public Object getDryingTime() {
        return dryingTime;
    }

    public void setDryingTime(Object dryingTime) {
        this.dryingTime = dryingTime;
    }

    public AnalogTemperature getAnalogTemperature() {
        return analogTemperature;
    }

    public void setAnalogTemperature(AnalogTemperature analogTemperature) {
        this.analogTemperature = analogTemperature;
    }

    public Object getHumidityTarget() {
        return humidityTarget;
    }

    public void setHumidityTarget(Object humidityTarget) {
        this.humidityTarget = humidityTarget;
    }

    public AnalogSpinSpeed getAnalogSpinSpeed() {
        return analogSpinSpeed;
    }

    public void setAnalogSpinSpeed(AnalogSpinSpeed analogSpinSpeed) {
        this.analogSpinSpeed = analogSpinSpeed;
    }

    public Object getCareAdvisor() {
        return careAdvisor;
    }

    public void setCareAdvisor(Object careAdvisor) {
        this.careAdvisor = careAdvisor;
    }

}
