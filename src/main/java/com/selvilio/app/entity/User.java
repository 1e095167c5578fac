/*
 * Serializable holder for a USER row whose only field is its database id, null before insertion.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "USER".
 */
public class User implements java.io.Serializable {

    private Long id;

    public User() {
    }

    public User(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
