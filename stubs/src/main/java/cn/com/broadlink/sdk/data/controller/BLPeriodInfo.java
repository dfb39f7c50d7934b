package cn.com.broadlink.sdk.data.controller;

import java.util.List;

/**
 * Stand-in for the air-conditioner SDK, which is not served: the time of a weekly period task (repeat days, hour, minute).
 */
public class BLPeriodInfo {

    private List<Integer> repeat;
    private int hour;
    private int min;

    public List<Integer> getRepeat() {
        return repeat;
    }

    public void setRepeat(List<Integer> repeat) {
        this.repeat = repeat;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }
}
