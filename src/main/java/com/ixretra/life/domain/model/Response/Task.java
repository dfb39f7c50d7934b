/*
 * Describes one task item with category, use case name, title, description, call-to-action label
 * and action, instruction, and the pnc and srNo it belongs to. Every field is a string that Gson
 * maps by the key in its SerializedName annotation. The Expose annotations keep the fields
 * included when Gson is built to honour only exposed fields.
 */
package com.ixretra.life.domain.model.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Task {

    /**
     * Each SerializedName here repeats the field name, so the JSON keys stay fixed even if a field
     * is renamed in Java.
     */
    @SerializedName("category")
    @Expose
    private String category;

    @SerializedName("useCaseName")
    @Expose
    private String useCaseName;

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("ctaLabel")
    @Expose
    private String ctaLabel;
    @SerializedName("ctaAction")
    @Expose
    private String ctaAction;
    /**
     * A field whose key is absent from the JSON stays null, so instruction, pnc and srNo need null
     * checks before use.
     */
    @SerializedName("instruction")
    @Expose
    private String instruction;



    @SerializedName("pnc")
    @Expose
    private String pnc;
    /**
     * The JSON key is srNo exactly; Gson matches keys case-sensitively, so a payload using another
     * casing leaves this null.
     */
    @SerializedName("srNo")
    @Expose
    private String srNo;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getUseCaseName() {
        return useCaseName;
    }

    public void setUseCaseName(String useCaseName) {
        this.useCaseName = useCaseName;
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

    public String getCtaLabel() {
        return ctaLabel;
    }

    public void setCtaLabel(String ctaLabel) {
        this.ctaLabel = ctaLabel;
    }

    public String getCtaAction() {
        return ctaAction;
    }

    public void setCtaAction(String ctaAction) {
        this.ctaAction = ctaAction;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public String getPnc() {
        return pnc;
    }

    public void setPnc(String pnc) {
        this.pnc = pnc;
    }

    public String getSrNo() {
        return srNo;
    }

    public void setSrNo(String srNo) {
        this.srNo = srNo;
    }
}
