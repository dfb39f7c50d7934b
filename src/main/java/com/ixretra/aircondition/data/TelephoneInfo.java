/*
 * Pairs a country with its support phone number. Both values are set once by the constructor and
 * have no setters.
 */
package com.ixretra.aircondition.data;

/** A support phone number for a country. */
public class TelephoneInfo {

    private String country;
    private String phoneNumber;

    public TelephoneInfo(String country, String phoneNumber) {
        this.country = country;
        this.phoneNumber = phoneNumber;
    }

    public String getCountry() { return country; }
    public String getPhoneNumber() { return phoneNumber; }
}
