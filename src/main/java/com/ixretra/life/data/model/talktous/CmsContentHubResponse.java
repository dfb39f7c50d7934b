/*
 * Wraps the list of content entries from a content-hub answer.
 */
package com.ixretra.life.data.model.talktous;

import java.io.Serializable;
import java.util.List;

/**
 * A content-hub list answer: its entries.
 */
public class CmsContentHubResponse implements Serializable {

    /**
     * This field is null until set. The setter keeps the given list itself, not a copy.
     */
    private List<Result> results;

    public List<Result> getResults() {
        return results;
    }

    public void setResults(List<Result> results) {
        this.results = results;
    }
}
