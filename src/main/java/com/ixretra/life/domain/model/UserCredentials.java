/*
 * Carries five credential fields with plain accessors: email, password, a numeric security
 * question id, its answer, and a Facebook sign-in flag. Nothing is validated here; until set, the
 * id reads 0 and the flag reads false.
 */
package com.ixretra.life.domain.model;

/**
 * The credentials part of createUserRecord; field names are the adapter's JSON keys.
 */
public class UserCredentials {

    private String emailId;
    private String password;
    private int securityQuestionId;
    private String securityAnswer;
    private boolean isFacebookUser;

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getSecurityQuestionId() {
        return securityQuestionId;
    }

    public void setSecurityQuestionId(int securityQuestionId) {
        this.securityQuestionId = securityQuestionId;
    }

    public String getSecurityAnswer() {
        return securityAnswer;
    }

    public void setSecurityAnswer(String securityAnswer) {
        this.securityAnswer = securityAnswer;
    }

    /**
     * The boolean's accessors keep the Is prefix (getIsFacebookUser, setIsFacebookUser) instead of
     * an isFacebookUser getter, so code that looks accessors up by name must use these names.
     */
    public boolean getIsFacebookUser() {
        return isFacebookUser;
    }

    public void setIsFacebookUser(boolean isFacebookUser) {
        this.isFacebookUser = isFacebookUser;
    }
}
