/*
 * Holds two strings, branch details and a toll-free number. Each is null until its setter stores a
 * value.
 */
package com.ixretra.life.domain.model.Response;

public class GetContactUsResult {

    private String branchDetails;
    private String tollfreeNo;

    public String getBranchDetails() {
        return branchDetails;
    }

    public void setBranchDetails(String branchDetails) {
        this.branchDetails = branchDetails;
    }

    public String getTollfreeNo() {
        return tollfreeNo;
    }

    public void setTollfreeNo(String tollfreeNo) {
        this.tollfreeNo = tollfreeNo;
    }
}
