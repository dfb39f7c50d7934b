/*
 * Gson model of the app update version document. Gson maps each key named in @SerializedName to
 * its field, and @Expose includes every field when Gson is configured to require that annotation.
 * A key absent from the JSON leaves its field null, and setters exist only for manual
 * construction. Versions are kept as plain strings, so any comparison between minimumVersion,
 * currentVersion and the installed version is left to the caller.
 */
package com.ixretra.life.data.model.appupdate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppUpdateResponse {

    @SerializedName("minimumVersion")
    @Expose
    private String minimumVersion;
    @SerializedName("currentVersion")
    @Expose
    private String currentVersion;
    /**
     * recommendUpdate is a boxed Boolean that stays null when absent, so unboxing it without a
     * check throws a NullPointerException.
     */
    @SerializedName("recommendUpdate")
    @Expose
    private Boolean recommendUpdate;
    @SerializedName("updateTitle")
    @Expose
    private String updateTitle;
    @SerializedName("updateDescription")
    @Expose
    private String updateDescription;
    /**
     * The forced-update title and description are separate from the ordinary update text, so a
     * caller picks the pair that matches the kind of update shown.
     */
    @SerializedName("forcedUpdateTitle")
    @Expose
    private String forcedUpdateTitle;
    @SerializedName("forcedUpdateDescription")
    @Expose
    private String forcedUpdateDescription;
    @SerializedName("url")
    @Expose
    private String url;

    public String getMinimumVersion() {
        return minimumVersion;
    }

    public void setMinimumVersion(String minimumVersion) {
        this.minimumVersion = minimumVersion;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    /**
     * Returns null rather than false when the JSON omitted recommendUpdate.
     */
    public Boolean getRecommendUpdate() {
        return recommendUpdate;
    }

    public void setRecommendUpdate(Boolean recommendUpdate) {
        this.recommendUpdate = recommendUpdate;
    }

    public String getUpdateTitle() {
        return updateTitle;
    }

    public void setUpdateTitle(String updateTitle) {
        this.updateTitle = updateTitle;
    }

    public String getUpdateDescription() {
        return updateDescription;
    }

    public void setUpdateDescription(String updateDescription) {
        this.updateDescription = updateDescription;
    }

    public String getForcedUpdateTitle() {
        return forcedUpdateTitle;
    }

    public void setForcedUpdateTitle(String forcedUpdateTitle) {
        this.forcedUpdateTitle = forcedUpdateTitle;
    }

    public String getForcedUpdateDescription() {
        return forcedUpdateDescription;
    }

    public void setForcedUpdateDescription(String forcedUpdateDescription) {
        this.forcedUpdateDescription = forcedUpdateDescription;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
