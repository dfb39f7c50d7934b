package com.ixretra.life.domain.model.Response;

import java.io.Serializable;
import java.util.List;

/**
 * A group of options shown under one title (for example a garment family or one care-label
 * symbol kind). Passed between screens inside a Serializable list.
 */
public class CareAdvisorCategories implements Serializable {

    private String name;
    private String code;
    private List<CareAdvisorOptionsResponse> items;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<CareAdvisorOptionsResponse> getItems() {
        return items;
    }

    public void setItems(List<CareAdvisorOptionsResponse> items) {
        this.items = items;
    }
}
