/*
 * Wraps one ResultResponse; getResult returns null until setResult is called.
 */
package com.ixretra.life.domain.model.Response;

public class WCHResponse {

    private ResultResponse result;

    public ResultResponse getResult() {
        return result;
    }

    public void setResult(ResultResponse result) {
        this.result = result;
    }
}
