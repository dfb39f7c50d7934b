/*
 * Data holder for one filter's state. Every value, including lifetime, usage, thresholds and
 * saved-bottle count, is stored as a string with a plain getter and setter, and nothing is
 * compared or computed here.
 */
package com.ixretra.life.domain.model;

public class FridgeFilter {
    private String filterName;
    private String filterStatus;
    /**
     * Lifetime, usage and threshold values are strings, so any comparison between them, such as
     * filterUsed against filterChangeThreshold, needs the caller to parse them and handle null or
     * non-numeric text.
     */
    private String lifetime;
    private String lifetimeThreshold;
    private String filterUsed;
    private String filterChangeThreshold;
    private String bottlesSaved;


    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public String getFilterStatus() {
        return filterStatus;
    }

    public void setFilterStatus(String filterStatus) {
        this.filterStatus = filterStatus;
    }

    public String getLifetime() {
        return lifetime;
    }

    public void setLifetime(String lifetime) {
        this.lifetime = lifetime;
    }

    public String getLifetimeThreshold() {
        return lifetimeThreshold;
    }

    public void setLifetimeThreshold(String lifetimeThreshold) {
        this.lifetimeThreshold = lifetimeThreshold;
    }

    public String getFilterUsed() {
        return filterUsed;
    }

    public void setFilterUsed(String filterUsed) {
        this.filterUsed = filterUsed;
    }

    public String getFilterChangeThreshold() {
        return filterChangeThreshold;
    }

    public void setFilterChangeThreshold(String filterChangeThreshold) {
        this.filterChangeThreshold = filterChangeThreshold;
    }

    public String getBottlesSaved() {
        return bottlesSaved;
    }

    public void setBottlesSaved(String bottlesSaved) {
        this.bottlesSaved = bottlesSaved;
    }
}
