/*
 * Holds a cycle count with a token and an srNo value for one request. cycleCount is a primitive
 * int that reads 0 until set, while the two strings start as null.
 */
package com.ixretra.life.domain.model.Request;

public class GetCycleCountRequest {
    private int cycleCount;
    private String token;
    private String srNo;


    public int getCycleCount() {
        return cycleCount;
    }

    public void setCycleCount(int cycleCount) {
        this.cycleCount = cycleCount;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSrNo() {
        return srNo;
    }

    public void setSrNo(String srNo) {
        this.srNo = srNo;
    }


}
