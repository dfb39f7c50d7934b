package com.ixretra.life.domain.model.Response;

import java.io.Serializable;

/**
 * One option the user can pick (a flow, a garment, a colour, a label symbol, a soil level): its
 * name, code, image and the step to request when it is chosen.
 */
public class CareAdvisorOptionsResponse implements Serializable {

    private String name;
    private String code;
    private String nextStep;
    private CareAdvisorImage careAdvisorImage;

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

    public String getNextStep() {
        return nextStep;
    }

    public void setNextStep(String nextStep) {
        this.nextStep = nextStep;
    }

    public CareAdvisorImage getCareAdvisorImage() {
        return careAdvisorImage;
    }

    public void setCareAdvisorImage(CareAdvisorImage careAdvisorImage) {
        this.careAdvisorImage = careAdvisorImage;
    }
}
