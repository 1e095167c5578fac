/*
 * Holds one row of the PROFILE_DRIVER_LICENSE table as a mutable bean. ProfileDriverLicenseDao
 * fills it from a cursor and reads it back when binding insert or update statements. Every field
 * is a boxed or reference type, so a NULL column stays null instead of becoming a default zero.
 * The DAO stores the four Date fields as millisecond counts in INTEGER columns, while last_updated
 * and date_of_birth are plain integers kept in their own columns.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "PROFILE_DRIVER_LICENSE".
 */
public class ProfileDriverLicense implements java.io.Serializable {

    /**
     * Primary key; null until the DAO inserts the row and writes back the row id that SQLite
     * assigned.
     */
    private Long id;
    /**
     * Kept in a column separate from last_updated_new; nothing here converts one into the other.
     */
    private Integer last_updated;
    /**
     * Persisted through getTime(), so the instant is kept to the millisecond and any calendar or
     * time zone view is left to the reader.
     */
    private java.util.Date issue_date_new;
    private java.util.Date date_of_birth_new;
    private java.util.Date expiry_date_new;
    private java.util.Date last_updated_new;
    /**
     * Stored as a plain column value; neither this class nor its DAO checks that it matches an
     * existing row anywhere.
     */
    private Long profileId;
    private String last_name;
    private String first_name;
    private String gender;
    /**
     * A separate integer column from the Date-typed date_of_birth_new; setting one leaves the
     * other unchanged.
     */
    private Integer date_of_birth;
    private String place_of_birth;

    public ProfileDriverLicense() {
    }

    /**
     * Argument order matches the column order, so readEntity can pass cursor columns offset+0
     * through offset+11 straight into this constructor.
     */
    public ProfileDriverLicense(Long id, Integer last_updated, java.util.Date issue_date_new, java.util.Date date_of_birth_new, java.util.Date expiry_date_new, java.util.Date last_updated_new, Long profileId, String last_name, String first_name, String gender, Integer date_of_birth, String place_of_birth) {
        this.id = id;
        this.last_updated = last_updated;
        this.issue_date_new = issue_date_new;
        this.date_of_birth_new = date_of_birth_new;
        this.expiry_date_new = expiry_date_new;
        this.last_updated_new = last_updated_new;
        this.profileId = profileId;
        this.last_name = last_name;
        this.first_name = first_name;
        this.gender = gender;
        this.date_of_birth = date_of_birth;
        this.place_of_birth = place_of_birth;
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

    public java.util.Date getIssue_date_new() {
        return issue_date_new;
    }

    public void setIssue_date_new(java.util.Date issue_date_new) {
        this.issue_date_new = issue_date_new;
    }

    public java.util.Date getDate_of_birth_new() {
        return date_of_birth_new;
    }

    public void setDate_of_birth_new(java.util.Date date_of_birth_new) {
        this.date_of_birth_new = date_of_birth_new;
    }

    public java.util.Date getExpiry_date_new() {
        return expiry_date_new;
    }

    public void setExpiry_date_new(java.util.Date expiry_date_new) {
        this.expiry_date_new = expiry_date_new;
    }

    public java.util.Date getLast_updated_new() {
        return last_updated_new;
    }

    public void setLast_updated_new(java.util.Date last_updated_new) {
        this.last_updated_new = last_updated_new;
    }

    public Long getProfileId() {
        return profileId;
    }

    public void setProfileId(Long profileId) {
        this.profileId = profileId;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public Integer getDate_of_birth() {
        return date_of_birth;
    }

    public void setDate_of_birth(Integer date_of_birth) {
        this.date_of_birth = date_of_birth;
    }

    public String getPlace_of_birth() {
        return place_of_birth;
    }

    public void setPlace_of_birth(String place_of_birth) {
        this.place_of_birth = place_of_birth;
    }

}
