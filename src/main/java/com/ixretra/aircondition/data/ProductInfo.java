/*
 * Holds one product record as seven strings with a getter and setter each. No field is parsed or
 * checked here, so every value comes back exactly as it was set.
 */
package com.ixretra.aircondition.data;

/**
 * A product record of the cloud: model, pid, reset guide and profile (JSON).
 */
public class ProductInfo {

    private String model;
    private String pid;
    private String name;
    private String resettext;
    /**
     * Held as a plain string beside resettext; nothing here checks or builds an address from it.
     */
    private String resetpic;
    private String shortcuticon;
    /**
     * Stored as raw text; a caller that needs its fields must parse it itself, and it stays null
     * until set.
     */
    private String profile;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getResettext() {
        return resettext;
    }

    public void setResettext(String resettext) {
        this.resettext = resettext;
    }

    public String getResetpic() {
        return resetpic;
    }

    public void setResetpic(String resetpic) {
        this.resetpic = resetpic;
    }

    public String getShortcuticon() {
        return shortcuticon;
    }

    public void setShortcuticon(String shortcuticon) {
        this.shortcuticon = shortcuticon;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }
}
