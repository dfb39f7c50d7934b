/*
 * Mutable request bean for changing a password. It combines the new password, a security question
 * id and answer, an application type, a user-kind flag and a session token, all as strings set
 * through the setters.
 */
package com.ixretra.life.domain.model.Request;

public class UpdateUserPasswordRequest {

    private String applicationType;
    /**
     * The flag is text rather than boolean, so which spellings count as true is decided by whoever
     * reads it. The getter getIsFacebookUser gives the JavaBeans property name isFacebookUser.
     */
    private String isFacebookUser;
    private String pwd;
    private String securityAnswer;
    private String securityQuestionId;
    private String token;

    public String getApplicationType() {
        return applicationType;
    }

    public void setApplicationType(String applicationType) {
        this.applicationType = applicationType;
    }

    public String getIsFacebookUser() {
        return isFacebookUser;
    }

    public void setIsFacebookUser(String isFacebookUser) {
        this.isFacebookUser = isFacebookUser;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getSecurityAnswer() {
        return securityAnswer;
    }

    public void setSecurityAnswer(String securityAnswer) {
        this.securityAnswer = securityAnswer;
    }

    public String getSecurityQuestionId() {
        return securityQuestionId;
    }

    public void setSecurityQuestionId(String securityQuestionId) {
        this.securityQuestionId = securityQuestionId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
