/*
 * Reply bean for a forgotten-password lookup, with two boolean flags, a question id, and response
 * and error messages.
 */
package com.ixretra.life.domain.model.Response;

public class ForgotPasswordDataResponse {

    /**
     * Primitive booleans default to false, so a reply that omits userStatus or facebookUser reads
     * the same as one that sends false.
     */
    private boolean userStatus;
    private String questionId;
    private boolean facebookUser;
    private String responseMessage;
    private String errorMessage;

    /**
     * Boolean getters use the is prefix, which gives the JavaBeans property names userStatus and
     * facebookUser.
     */
    public boolean isUserStatus() {
        return userStatus;
    }

    public void setUserStatus(boolean userStatus) {
        this.userStatus = userStatus;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public boolean isFacebookUser() {
        return facebookUser;
    }

    public void setFacebookUser(boolean facebookUser) {
        this.facebookUser = facebookUser;
    }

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
}
