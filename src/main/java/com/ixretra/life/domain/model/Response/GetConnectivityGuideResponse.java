/*
 * Wraps a single ResultResponse, returned as set, or null when absent.
 */
package com.ixretra.life.domain.model.Response;

public class GetConnectivityGuideResponse {

    private ResultResponse result;

    public ResultResponse getResult() {
        return result;
    }

    public void setResult(ResultResponse result) {
        this.result = result;
    }
}
