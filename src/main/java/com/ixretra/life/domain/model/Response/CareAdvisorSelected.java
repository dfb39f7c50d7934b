package com.ixretra.life.domain.model.Response;

import java.io.Serializable;
import java.util.List;

/**
 * The next selection step: code names the step (for example stlColour, stlSoliLevel) and
 * categories holds its options.
 */
public class CareAdvisorSelected implements Serializable {

    private String code;
    private List<CareAdvisorCategories> categories;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<CareAdvisorCategories> getCategories() {
        return categories;
    }

    public void setCategories(List<CareAdvisorCategories> categories) {
        this.categories = categories;
    }
}
