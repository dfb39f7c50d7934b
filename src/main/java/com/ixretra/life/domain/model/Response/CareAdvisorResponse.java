package com.ixretra.life.domain.model.Response;

import java.util.List;

/**
 * First-level care advisor reply: the flows offered, advisor first and care label second, each
 * with the step to request next.
 */
public class CareAdvisorResponse {

    private String responseCode;
    private List<CareAdvisorOptionsResponse> careAdvisorOptionsResponse;

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public List<CareAdvisorOptionsResponse> getCareAdvisorOptionsResponse() {
        return careAdvisorOptionsResponse;
    }

    public void setCareAdvisorOptionsResponse(List<CareAdvisorOptionsResponse> careAdvisorOptionsResponse) {
        this.careAdvisorOptionsResponse = careAdvisorOptionsResponse;
    }
}
