/*
 * Same shape as GetRandomHashResponse: a hash, an error message and a nested result of its own
 * type. The two are separate types, so one cannot be assigned to the other.
 */
package com.ixretra.life.domain.model.Response;

public class RegisterDeltaApplianceResponse {

    private String hash;
    private String errorMessage;
    private RegisterDeltaApplianceResponse result;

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

    public RegisterDeltaApplianceResponse getResult() {
        return result;
    }

    public void setResult(RegisterDeltaApplianceResponse result) {
        this.result = result;
    }
}
