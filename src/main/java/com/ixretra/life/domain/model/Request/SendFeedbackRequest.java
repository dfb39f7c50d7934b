/*
 * Mutable bean for a feedback submission holding a token, title, description, star value and
 * associated event, all as text.
 */
package com.ixretra.life.domain.model.Request;

public class SendFeedbackRequest {

    private String token;
    private String description;
    private String title;
    /**
     * The star rating is a String, so no numeric range is enforced. Any text, including empty or
     * null, is stored and returned unchanged.
     */
    private String star;
    private String eventAssociated;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getEventAssociated() {
        return eventAssociated;
    }

    public void setEventAssociated(String eventAssociated) {
        this.eventAssociated = eventAssociated;
    }
}
