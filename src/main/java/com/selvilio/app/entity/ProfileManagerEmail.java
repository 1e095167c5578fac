/*
 * Holds one manager email row, an optional numeric key plus the address text, with plain accessors
 * that ProfileManagerEmailDao uses to fill and read it.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "PROFILE_MANAGER_EMAIL".
 */
public class ProfileManagerEmail implements java.io.Serializable {

    private Long id;
    private String manager_email;

    public ProfileManagerEmail() {
    }

    public ProfileManagerEmail(Long id, String manager_email) {
        this.id = id;
        this.manager_email = manager_email;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getManager_email() {
        return manager_email;
    }

    public void setManager_email(String manager_email) {
        this.manager_email = manager_email;
    }

}
