/*
 * Bean of five user profile strings: email, id, full name, first name and last name.
 */
package com.ixretra.life.domain.model.Response;

public class FbUserData {

    private String email;
    private String id;
    private String name;
    /**
     * The underscore names make the accessors getFirst_name and getLast_name. The JavaBeans
     * properties are therefore first_name and last_name, so snake_case keys match by both field
     * and property.
     */
    private String first_name;
    private String last_name;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }
}
