/*
 * Records a login outcome: the constructor sets success, an error message and the remaining
 * attempts. The class exposes only getters, so these values stay as constructed.
 */
package com.ixretra.life.domain.model.Response;

public class LoginResponse {
    private Boolean success;
    private String errorMsg;
    private Integer remainaningAttempts;

    /**
     * All three arguments are boxed and may be null, and unboxing a null result from getSuccess or
     * getRemainaningAttempts would throw.
     */
    public LoginResponse(Boolean success, String errorMsg, Integer remainaningAttempts) {
        this.success = success;
        this.errorMsg = errorMsg;
        this.remainaningAttempts=remainaningAttempts;
    }

    public Boolean getSuccess() {
        return success;
    }


    public String getErrorMsg() {
        return errorMsg;
    }

    public Integer getRemainaningAttempts() {
        return remainaningAttempts;
    }
}
