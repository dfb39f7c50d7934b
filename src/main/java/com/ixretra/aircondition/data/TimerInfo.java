package com.ixretra.aircondition.data;

/**
 * One countdown timer of an AC: when (hour, minute) and the power it sets.
 */
public class TimerInfo {

    private String hour;
    private String minute;
    private String power;

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getMinute() {
        return minute;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }
}
