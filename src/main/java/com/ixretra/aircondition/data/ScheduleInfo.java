/*
 * Holds one schedule entry as strings, plus a list of days and an int index. getSchInfo joins
 * eight of the fields into the device's fixed-width schedule text. days, power and index are not
 * part of that text, so they must be carried some other way.
 */
package com.ixretra.aircondition.data;

import java.util.List;

/**
 * One schedule entry: day(s), time, and the power, mode, fan and temperature it sets.
 */
public class ScheduleInfo {

    private String day;
    /**
     * Not read by getSchInfo; only the single day field reaches the schedule text.
     */
    private List<String> days;
    private String hour;
    private String minute;
    private String mode;
    private String mark;
    private String temp;
    private String tempUnit;
    private String model;
    private String power;
    /**
     * A plain int that defaults to 0 when unset.
     */
    private int index;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public List<String> getDays() {
        return days;
    }

    public void setDays(List<String> days) {
        this.days = days;
    }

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

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getTempUnit() {
        return tempUnit;
    }

    public void setTempUnit(String tempUnit) {
        this.tempUnit = tempUnit;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * The entry as one field of the device's schedule text (ac_timingtime): day, hour, minute,
     * mode, fan, temperature, unit and switch, two characters each (16 in all).
     */
    public String getSchInfo() {
        // The parts are joined in order with no padding, so each one must already be exactly two
        // characters; for example day "01", hour "07", minute "30", mode "02", mark "01", temp
        // "24", unit "00", model "01" gives "0107300201240001". An hour of "7" would give 15
        // characters and shift every later field, and a null field adds the four characters
        // "null".
        return day + hour + minute + mode + mark + temp + tempUnit + model;
    }
}
