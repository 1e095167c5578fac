/*
 * Serializable holder for one TIPS row. It keeps an id, creation and update timestamps as
 * java.util.Date, and text for links, title and description. Each field may be null to stand for a
 * NULL column.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "TIPS".
 */
public class Tips implements java.io.Serializable {

    /**
     * Null until inserted; TipsDao.updateKeyAfterInsert then fills in the assigned row id.
     */
    private Long id;
    /**
     * TipsDao stores this as the millisecond value from getTime and rebuilds a Date from that
     * number on read.
     */
    private java.util.Date created_at_new;
    private java.util.Date updated_at_new;
    private String links;
    private String title;
    private String description;

    public Tips() {
    }

    public Tips(Long id, java.util.Date created_at_new, java.util.Date updated_at_new, String links, String title, String description) {
        this.id = id;
        this.created_at_new = created_at_new;
        this.updated_at_new = updated_at_new;
        this.links = links;
        this.title = title;
        this.description = description;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public java.util.Date getCreated_at_new() {
        return created_at_new;
    }

    public void setCreated_at_new(java.util.Date created_at_new) {
        this.created_at_new = created_at_new;
    }

    public java.util.Date getUpdated_at_new() {
        return updated_at_new;
    }

    public void setUpdated_at_new(java.util.Date updated_at_new) {
        this.updated_at_new = updated_at_new;
    }

    public String getLinks() {
        return links;
    }

    public void setLinks(String links) {
        this.links = links;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
