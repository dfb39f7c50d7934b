/*
 * Pairs a list of WeatherSuggestionDataResponse items with a long stamp. getData returns the
 * stored list itself, not a copy, and updateTime reads 0 until it is set.
 */
package com.ixretra.life.domain.model.Response;

import java.util.ArrayList;

/**
 * The weather suggestions, and when they were stored.
 */
public class WeatherSuggestionResponse {

    private ArrayList<WeatherSuggestionDataResponse> data;
    private long updateTime;

    public ArrayList<WeatherSuggestionDataResponse> getData() {
        return data;
    }

    public void setData(ArrayList<WeatherSuggestionDataResponse> data) {
        this.data = data;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
