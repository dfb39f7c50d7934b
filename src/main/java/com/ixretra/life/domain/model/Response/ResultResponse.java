/*
 * A mutable pair of strings that both start as null; the accessors store and return them
 * unchecked. WCHResponse nests one under result.
 */
package com.ixretra.life.domain.model.Response;

/**
 * The url and content an adapter's result holds.
 */
public class ResultResponse {

    private String url;
    private String content;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
