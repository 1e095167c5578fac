/*
 * Serializable holder for one TNC row, holding just a nullable id and a description text.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "TNC".
 */
public class Tnc implements java.io.Serializable {

    /**
     * Null until inserted; TncDao.updateKeyAfterInsert then sets the assigned row id.
     */
    private Long id;
    private String description;

    public Tnc() {
    }

    public Tnc(Long id, String description) {
        this.id = id;
        this.description = description;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
