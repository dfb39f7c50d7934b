/*
 * Wraps one GetContactUsResult object, returned by reference, or null if never set.
 */
package com.ixretra.life.domain.model.Response;

public class GetContactUsDetailsResponse {

    private GetContactUsResult result;

    public GetContactUsResult getResult() {
        return result;
    }

    public void setResult(GetContactUsResult result) {
        this.result = result;
    }
}
