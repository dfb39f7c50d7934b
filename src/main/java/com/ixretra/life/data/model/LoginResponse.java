/*
 * Value object for one login outcome: success flag, message and remaining attempts.
 * UserLoginChallengeHandler emits it with success false, and after a failure with 0 attempts.
 */
package com.ixretra.life.data.model;

public class LoginResponse {
    private Boolean success;
    private String errorMsg;
    private Integer remainaningAttempts;

    public LoginResponse(Boolean success, String errorMsg, Integer remainaningAttempts) {
        this.success = success;
        this.errorMsg = errorMsg;
        this.remainaningAttempts = remainaningAttempts;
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
