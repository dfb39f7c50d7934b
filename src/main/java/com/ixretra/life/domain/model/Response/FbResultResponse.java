/*
 * Reports two boolean flags, status and authStatus, plus an FbUserData object. The primitive flags
 * default to false and the user data to null until they are set.
 */
package com.ixretra.life.domain.model.Response;

public class FbResultResponse {
    private boolean status;
    private boolean authStatus;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public boolean isAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(boolean authStatus) {
        this.authStatus = authStatus;
    }

    public FbUserData getUserData() {
        return userData;
    }

    public void setUserData(FbUserData userData) {
        this.userData = userData;
    }

    private FbUserData userData;
}
