/*
 * One entry of a billing report: a program id string, an int count and a double amount. It is
 * Serializable, so a serialized report can carry its entries; the count reads 0 and the amount 0.0
 * until set.
 */
package com.ixretra.life.domain.model.Response.UsageReport;

import java.io.Serializable;

public class BillingInfo implements Serializable {

    private String programId;
    private int programCount;
    private double amount;

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public int getProgramCount() {
        return programCount;
    }

    public void setProgramCount(int programCount) {
        this.programCount = programCount;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
