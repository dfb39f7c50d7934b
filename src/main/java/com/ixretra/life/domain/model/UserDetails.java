/*
 * Holds a user's profile as plain fields, each with one getter and one setter. Nothing is
 * validated; until set, the strings read null and the two flags read false.
 */
package com.ixretra.life.domain.model;

import java.io.Serializable;

/**
 * The user's personal details; field names are the adapter's JSON keys.
 */
public class UserDetails implements Serializable {

    /**
     * firstName, lastName and emailAddress are public while the other fields are private, so those
     * three can be read and written directly as well as through their accessors.
     */
    public String firstName;
    public String lastName;
    private String mobileNo;
    private boolean agreeToPromotion;
    private boolean optIn;
    private String city;
    private String state;
    private String country;
    public String emailAddress;
    /**
     * registrationDate is kept as a plain string; no date format is parsed or enforced here.
     */
    private String registrationDate;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    /**
     * The two flags use different getter styles, getAgreeToPromotion here and isOptIn below, so
     * callers and any name-based mapping have to use them exactly as written.
     */
    public boolean getAgreeToPromotion() {
        return agreeToPromotion;
    }

    public void setAgreeToPromotion(boolean agreeToPromotion) {
        this.agreeToPromotion = agreeToPromotion;
    }

    public boolean isOptIn() {
        return optIn;
    }

    public void setOptIn(boolean optIn) {
        this.optIn = optIn;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getRegistrationDate() {
        return registrationDate;
    }

    public void setRegistrationDate(String registrationDate) {
        this.registrationDate = registrationDate;
    }
}
