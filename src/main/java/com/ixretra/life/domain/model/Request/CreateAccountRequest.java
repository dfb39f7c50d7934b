/*
 * Pairs a UserCredentials with a UserRegistrationModel in one request object, each reached through
 * a plain getter and setter. The fields are declared after their accessors, which Java allows, and
 * both stay null until set.
 */
package com.ixretra.life.domain.model.Request;

import com.ixretra.life.domain.model.UserCredentials;
import com.ixretra.life.domain.model.UserRegistrationModel;

public class CreateAccountRequest {
    public UserCredentials getUserCredentials() {
        return userCredentials;
    }

    public void setUserCredentials(UserCredentials userCredentials) {
        this.userCredentials = userCredentials;
    }

    private UserCredentials userCredentials;

    public UserRegistrationModel getUserRegistrationModel() {
        return userRegistrationModel;
    }

    public void setUserRegistrationModel(UserRegistrationModel userRegistrationModel) {
        this.userRegistrationModel = userRegistrationModel;
    }

    private UserRegistrationModel userRegistrationModel;
}
