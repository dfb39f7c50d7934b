/*
 * Reply bean with response and error messages, a serial number string and an int total cycle
 * count.
 */
package com.ixretra.life.domain.model.Response;

public class GetCycleCountResponse {

    private String responseMessage;
    private String errorMessage;
    private String srNo;
    /**
     * A primitive int, so a missing count reads 0, the same as a real count of zero cycles. Values
     * above Integer.MAX_VALUE cannot be held.
     */
    private int totalCycleCount;

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getSrNo() {
        return srNo;
    }

    public void setSrNo(String srNo) {
        this.srNo = srNo;
    }

    public int getTotalCycleCount() {
        return totalCycleCount;
    }

    public void setTotalCycleCount(int totalCycleCount) {
        this.totalCycleCount = totalCycleCount;
    }
}
