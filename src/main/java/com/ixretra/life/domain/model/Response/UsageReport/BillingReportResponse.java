/*
 * Collects BillingInfo entries under billingInfo, along with two totals kept as strings rather
 * than numbers. Nothing here sums the entries or checks the totals against them. ArrayList and
 * BillingInfo are both Serializable, so the whole report serializes; getBillingInfo returns the
 * stored list itself.
 */
package com.ixretra.life.domain.model.Response.UsageReport;

import java.io.Serializable;
import java.util.ArrayList;

public class BillingReportResponse implements Serializable {

    private String totalWashLoad;
    private ArrayList<BillingInfo> billingInfo;
    private String totalCycleProgramAmount;

    public String getTotalWashLoad() {
        return totalWashLoad;
    }

    public void setTotalWashLoad(String totalWashLoad) {
        this.totalWashLoad = totalWashLoad;
    }

    public ArrayList<BillingInfo> getBillingInfo() {
        return billingInfo;
    }

    public void setBillingInfo(ArrayList<BillingInfo> billingInfo) {
        this.billingInfo = billingInfo;
    }

    public String getTotalCycleProgramAmount() {
        return totalCycleProgramAmount;
    }

    public void setTotalCycleProgramAmount(String totalCycleProgramAmount) {
        this.totalCycleProgramAmount = totalCycleProgramAmount;
    }
}
