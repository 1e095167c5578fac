/*
 * Holds one row of the HELP table, which has only a nullable Long primary key.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "HELP".
 */
public class Help implements java.io.Serializable {

    private Long id;

    public Help() {
    }

    public Help(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
