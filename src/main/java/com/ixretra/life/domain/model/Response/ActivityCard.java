/*
 * Mutable bean for one activity card, with text fields for its content and target and an int
 * viewType. It holds no behaviour, so the getters return exactly the values the setters received.
 */
package com.ixretra.life.domain.model.Response;

/**
 * One card of the home page's activity panel: what it says, which appliance it is about, and the command or link its button runs.
 */
public class ActivityCard {

    private String id;
    private String title;
    private String description;
    /**
     * url and command are separate fields, and nothing here makes them exclusive. A card may carry
     * both, one or neither.
     */
    private String url;
    private String command;
    private String suggestionCta;
    /**
     * pnc, sdi and serialNo are stored as independent strings, with no check that they agree with
     * each other.
     */
    private String pnc;
    private String sdi;
    private String serialNo;
    /**
     * A primitive int, so a card whose view type was never set reads 0. Code that switches on this
     * value treats such a card as type 0.
     */
    private int viewType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getSuggestionCta() {
        return suggestionCta;
    }

    public void setSuggestionCta(String suggestionCta) {
        this.suggestionCta = suggestionCta;
    }

    public String getPnc() {
        return pnc;
    }

    public void setPnc(String pnc) {
        this.pnc = pnc;
    }

    public String getSdi() {
        return sdi;
    }

    public void setSdi(String sdi) {
        this.sdi = sdi;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
