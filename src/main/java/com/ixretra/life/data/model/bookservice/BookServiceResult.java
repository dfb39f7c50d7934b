/*
 * Holds one service-booking entry's title and link as plain strings, with no checks on either
 * value.
 */
package com.ixretra.life.data.model.bookservice;

/**
 * One service-booking entry.
 */
public class BookServiceResult {

    /**
     * Both fields stay null until their setters run.
     */
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
