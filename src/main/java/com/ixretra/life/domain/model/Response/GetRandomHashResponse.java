/*
 * Reply bean with a hash string, an error message and a nested result of the same type. The hash
 * may sit at the top level or inside result, and each level must be null-checked.
 */
package com.ixretra.life.domain.model.Response;

public class GetRandomHashResponse {

    private String hash;
    private String errorMessage;
    private GetRandomHashResponse result;

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public GetRandomHashResponse getResult() {
        return result;
    }

    public void setResult(GetRandomHashResponse result) {
        this.result = result;
    }
}
