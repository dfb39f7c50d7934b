/*
 * Builds the body for registering a new user: credentials, first and last name, country and brand,
 * each under the JSON key named beside its field. build() copies the values set on the builder
 * into a request that has getters only, so a built request does not change when the builder is
 * changed later. Nothing is checked at build time, and a builder with no values set still builds a
 * request whose six fields are all null.
 */
package com.ixretra.ecp.client.sdk.model.usermanagement.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Registration of a new user.
 */
public class EcpRegisterUserRequest {
    @Expose @SerializedName("username") private String username;
    @Expose @SerializedName("password") private String password;
    @Expose @SerializedName("firstName") private String firstName;
    @Expose @SerializedName("lastName") private String lastName;
    @Expose @SerializedName("country") private String country;
    @Expose @SerializedName("brand") private String brand;

    /**
     * Private, so a request can only come from Builder.build(). It copies every builder field one
     * to one, and a field added later must be copied here too, or it stays null.
     */
    private EcpRegisterUserRequest(Builder b) {
        this.username = b.username;
        this.password = b.password;
        this.firstName = b.firstName;
        this.lastName = b.lastName;
        this.country = b.country;
        this.brand = b.brand;
    }

    public String getUsername() { return username; }
    public String getPassword() { return password; }
    public String getFirstName() { return firstName; }
    public String getLastName() { return lastName; }
    public String getCountry() { return country; }
    public String getBrand() { return brand; }

    public static final class Builder {
        private String username;
        private String password;
        private String firstName;
        private String lastName;
        private String country;
        private String brand;

        public Builder username(String val) { username = val; return this; }
        public Builder password(String val) { password = val; return this; }
        public Builder firstName(String val) { firstName = val; return this; }
        public Builder lastName(String val) { lastName = val; return this; }
        public Builder country(String val) { country = val; return this; }
        public Builder brand(String val) { brand = val; return this; }

        public EcpRegisterUserRequest build() { return new EcpRegisterUserRequest(this); }
    }
}
