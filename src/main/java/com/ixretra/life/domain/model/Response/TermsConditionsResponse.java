/*
 * Holds one content string, which stays null until setContent is called.
 */
package com.ixretra.life.domain.model.Response;

public class TermsConditionsResponse {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
