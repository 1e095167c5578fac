/*
 * Holds one PROFILE_BUSINESS row, an id and two nullable update values, with an all-fields
 * constructor whose parameter order matches the column order ProfileBusinessDao reads.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "PROFILE_BUSINESS".
 */
public class ProfileBusiness implements java.io.Serializable {

    private Long id;
    /**
     * An Integer read back with getInt, separate from the Date in last_updated_new.
     */
    private Integer last_updated;
    private java.util.Date last_updated_new;

    public ProfileBusiness() {
    }

    public ProfileBusiness(Long id, Integer last_updated, java.util.Date last_updated_new) {
        this.id = id;
        this.last_updated = last_updated;
        this.last_updated_new = last_updated_new;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getLast_updated() {
        return last_updated;
    }

    public void setLast_updated(Integer last_updated) {
        this.last_updated = last_updated;
    }

    public java.util.Date getLast_updated_new() {
        return last_updated_new;
    }

    public void setLast_updated_new(java.util.Date last_updated_new) {
        this.last_updated_new = last_updated_new;
    }

}
