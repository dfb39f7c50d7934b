/*
 * Body for changing a user's first name, last name and country. The builder gathers the values,
 * and build() hands itself to the private constructor, which copies all three, so later builder
 * changes do not reach requests already built. Nothing is validated: an empty builder yields a
 * request with every field null, and an empty string is kept as given.
 */
package com.ixretra.ecp.client.sdk.model.usermanagement.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Changes to a user's details.
 */
public class EcpUpdateUserRequest {
    @Expose @SerializedName("firstName") private String firstName;
    @Expose @SerializedName("lastName") private String lastName;
    @Expose @SerializedName("country") private String country;

    private EcpUpdateUserRequest(Builder b) {
        this.firstName = b.firstName;
        this.lastName = b.lastName;
        this.country = b.country;
    }

    public String getFirstName() { return firstName; }
    public String getLastName() { return lastName; }
    public String getCountry() { return country; }

    public static final class Builder {
        private String firstName;
        private String lastName;
        private String country;

        public Builder firstName(String val) { firstName = val; return this; }
        public Builder lastName(String val) { lastName = val; return this; }
        public Builder country(String val) { country = val; return this; }

        public EcpUpdateUserRequest build() { return new EcpUpdateUserRequest(this); }
    }
}
