/*
 * Holds the pnc, elc and sn strings of one result together with its list of CareAdvisorCycles, all
 * null until set.
 */
package com.ixretra.life.domain.model.Response;

import java.io.Serializable;
import java.util.List;

public class CareAdvisorSelectedOptionsResult implements Serializable {

    private String pnc;
    private String elc;
    private String sn;
    private List<CareAdvisorCycles> cycles;

    public String getPnc() {
        return pnc;
    }

    public void setPnc(String pnc) {
        this.pnc = pnc;
    }

    /**
     * The accessor names say ele while the field is elc, so code must call getEle and setEle to
     * reach that value.
     */
    public String getEle() {
        return elc;
    }

    public void setEle(String ele) {
        this.elc = ele;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public List<CareAdvisorCycles> getCycles() {
        return cycles;
    }

    public void setCycles(List<CareAdvisorCycles> cycles) {
        this.cycles = cycles;
    }
}
