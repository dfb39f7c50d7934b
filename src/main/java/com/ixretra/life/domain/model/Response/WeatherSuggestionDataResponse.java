/*
 * Carries one weather suggestion as strings: description, trigger condition, pnc, action type,
 * command, suggestioncta and ttl. Gson maps each field from the JSON key named in its annotation,
 * and Expose keeps each field included when Gson honours only exposed fields.
 */
package com.ixretra.life.domain.model.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WeatherSuggestionDataResponse {
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * The trigger condition is kept as raw text; nothing here parses or checks it.
     */
    @SerializedName("triggerCondition")
    @Expose
    private String triggerCondition;

    @SerializedName("pnc")
    @Expose
    private String pnc;
    @SerializedName("actionType")
    @Expose
    private String actionType;
    @SerializedName("command")
    @Expose
    private String command;
    /**
     * The JSON key is the all-lowercase suggestioncta. Gson matches keys case-sensitively, so a
     * payload with another casing would leave this field null.
     */
    @SerializedName("suggestioncta")
    @Expose
    private String suggestioncta;
    /**
     * The ttl value arrives as a string rather than a number, so any caller that uses it as a
     * duration must parse it and handle a null or malformed value.
     */
    @SerializedName("ttl")
    @Expose
    private String ttl;

    public String getPnc() {
        return pnc;
    }

    public void setPnc(String pnc) {
        this.pnc = pnc;
    }

    public String getTriggerCondition() {
        return triggerCondition;
    }

    public void setTriggerCondition(String triggerCondition) {
        this.triggerCondition = triggerCondition;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    /**
     * Returns the command text as received, with no validation of its content.
     */
    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getSuggestioncta() {
        return suggestioncta;
    }

    public void setSuggestioncta(String suggestioncta) {
        this.suggestioncta = suggestioncta;
    }

    public String getTtl() {
        return ttl;
    }

    public void setTtl(String ttl) {
        this.ttl = ttl;
    }
}
