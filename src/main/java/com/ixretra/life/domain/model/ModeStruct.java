/*
 * Serializable bundle of dosing details carried by Autodose: dose amounts, detergent and softener
 * names, their custom variants, and three boolean flags named after those custom fields. Every
 * value is a plain string or boolean, set and read through accessors with no cross-checks, so
 * nothing here keeps a flag consistent with its matching custom string. toString lists all
 * thirteen fields.
 */
package com.ixretra.life.domain.model;

import java.io.Serializable;

public class ModeStruct implements Serializable {
    /**
     * Doses are strings, so any arithmetic on them needs parsing by the caller, and each may be
     * null.
     */
    private String detergentDose;
    private String softnerDose;
    private String linkedDetergentDose;
    private String detergentDose2;
    private String detergentName;
    private String dualDetergent;
    private String softnerName;
    private String customDetergent;
    private String customDualDetergent;
    private String customSoftner;
    /**
     * Primitive booleans, so a new instance reads false for all three, unlike the String fields,
     * which start null.
     */
    private boolean isCustomDetergent;
    private boolean isCustomSoftner;
    private boolean isCustomDualDetergent;

    public String getDetergentDose() {
        return detergentDose;
    }

    public void setDetergentDose(String detergentDose) {
        this.detergentDose = detergentDose;
    }

    public String getSoftnerDose() {
        return softnerDose;
    }

    public void setSoftnerDose(String softnerDose) {
        this.softnerDose = softnerDose;
    }

    public String getDetergentDose2() {
        return detergentDose2;
    }

    public void setDetergentDose2(String detergentDose2) {
        this.detergentDose2 = detergentDose2;
    }

    public String getLinkedDetergentDose() {
        return linkedDetergentDose;
    }

    public void setLinkedDetergentDose(String linkedDetergentDose) {
        this.linkedDetergentDose = linkedDetergentDose;
    }

    public String getDetergentName() {
        return detergentName;
    }

    public void setDetergentName(String detergentName) {
        this.detergentName = detergentName;
    }

    public String getDualDetergent() {
        return dualDetergent;
    }

    public void setDualDetergent(String dualDetergent) {
        this.dualDetergent = dualDetergent;
    }

    public String getSoftnerName() {
        return softnerName;
    }

    public void setSoftnerName(String softnerName) {
        this.softnerName = softnerName;
    }

    public String getCustomDetergent() {
        return customDetergent;
    }

    public void setCustomDetergent(String customDetergent) {
        this.customDetergent = customDetergent;
    }

    public String getCustomDualDetergent() {
        return customDualDetergent;
    }

    public void setCustomDualDetergent(String customDualDetergent) {
        this.customDualDetergent = customDualDetergent;
    }

    public String getCustomSoftner() {
        return customSoftner;
    }

    public void setCustomSoftner(String customSoftner) {
        this.customSoftner = customSoftner;
    }

    public boolean isCustomDetergent() {
        return isCustomDetergent;
    }

    /**
     * The boolean parameter shadows the String field customDetergent, so inside this method that
     * name means the parameter and the assignment goes to the flag, not the string. The setter
     * carries an Is prefix while the getter is isCustomDetergent, and the softener and
     * dual-detergent flags follow the same pattern.
     */
    public void setIsCustomDetergent(boolean customDetergent) {
        isCustomDetergent = customDetergent;
    }

    public boolean isCustomSoftner() {
        return isCustomSoftner;
    }

    public void setIsCustomSoftner(boolean customSoftner) {
        isCustomSoftner = customSoftner;
    }

    public boolean isCustomDualDetergent() {
        return isCustomDualDetergent;
    }

    public void setIsCustomDualDetergent(boolean customDualDetergent) {
        isCustomDualDetergent = customDualDetergent;
    }

    /**
     * Null strings print as 'null' inside the quotes, so a new instance shows detergentDose='null'
     * followed later by isCustomDetergent=false.
     */
    @Override
    public String toString() {
        return "ModeStruct{" +
                "detergentDose='" + detergentDose + '\'' +
                ", softnerDose='" + softnerDose + '\'' +
                ", linkedDetergentDose='" + linkedDetergentDose + '\'' +
                ", detergentDose2='" + detergentDose2 + '\'' +
                ", detergentName='" + detergentName + '\'' +
                ", dualDetergent='" + dualDetergent + '\'' +
                ", softnerName='" + softnerName + '\'' +
                ", customDetergent='" + customDetergent + '\'' +
                ", customDualDetergent='" + customDualDetergent + '\'' +
                ", customSoftner='" + customSoftner + '\'' +
                ", isCustomDetergent=" + isCustomDetergent +
                ", isCustomSoftner=" + isCustomSoftner +
                ", isCustomDualDetergent=" + isCustomDualDetergent +
                '}';
    }

}
