/*
 * Holds one product entry of a category list: display texts, a rank, a single pid next to a list
 * of pids, and the model numbers the product is found under. Every field is stored and returned
 * unchanged, and the two lists stay null until they are set.
 */
package com.ixretra.aircondition.data;

import java.util.List;

/**
 * One product of a category: names, pids and the model numbers (QR codes) it is sold under.
 */
public class ProductListInfo {

    private String name;
    private String pid;
    private String shortcuticon;
    /**
     * A plain int with no range check; an unset entry reads 0.
     */
    private int rank;
    private String brandname;
    /**
     * Kept apart from brandname; nothing here copies one into the other.
     */
    private String displaybrand;
    /**
     * Kept apart from model in the same way, so a shown name may differ from the stored model.
     */
    private String displaymodel;
    private String model;
    private String alias;
    private String mappid;
    /**
     * Nothing here keeps pid among these entries or rejects duplicates.
     */
    private List<String> pids;
    /**
     * A caller matching a scanned code against this list must handle both null and an empty list.
     */
    private List<String> qrcodes;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getShortcuticon() {
        return shortcuticon;
    }

    public void setShortcuticon(String shortcuticon) {
        this.shortcuticon = shortcuticon;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getDisplaybrand() {
        return displaybrand;
    }

    public void setDisplaybrand(String displaybrand) {
        this.displaybrand = displaybrand;
    }

    public String getDisplaymodel() {
        return displaymodel;
    }

    public void setDisplaymodel(String displaymodel) {
        this.displaymodel = displaymodel;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getMappid() {
        return mappid;
    }

    public void setMappid(String mappid) {
        this.mappid = mappid;
    }

    public List<String> getPids() {
        return pids;
    }

    public void setPids(List<String> pids) {
        this.pids = pids;
    }

    public List<String> getQrcodes() {
        return qrcodes;
    }

    public void setQrcodes(List<String> qrcodes) {
        this.qrcodes = qrcodes;
    }
}
