/*
 * Holds one PROFILE_ADDRESS row as nullable wrapper fields, with an empty constructor and an
 * all-fields constructor. The all-fields constructor's parameters are in the table's column order,
 * which ProfileAddressDao follows when it reads a cursor. Null fields are written as SQL NULL and
 * NULL columns are read back as null, so no field gets a default on a round trip.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "PROFILE_ADDRESS".
 */
public class ProfileAddress implements java.io.Serializable {

    private Long id;
    /**
     * Stored as an INTEGER column and read back with getInt; it is separate from last_updated_new,
     * and the two are not kept in step here.
     */
    private Integer last_updated;
    /**
     * ProfileAddressDao stores this as epoch milliseconds and builds a new Date from that number
     * on each read.
     */
    private java.util.Date last_updated_new;
    /**
     * Kept as a plain INTEGER column; the shown CREATE TABLE declares no foreign key on it.
     */
    private Long profileId;
    private String country;
    /**
     * Stored as 1 for true and 0 for false; on read, any nonzero value becomes true and NULL
     * becomes null.
     */
    private Boolean sync;
    private String mobile_id;
    private String id_server;
    private String city;
    private String street_name;
    private String state;
    private String postal_code;
    private String unit_number;

    public ProfileAddress() {
    }

    /**
     * The parameter order must match the column order that ProfileAddressDao.readEntity uses to
     * call this constructor; swapping two String parameters would compile but put values in the
     * wrong fields.
     */
    public ProfileAddress(Long id, Integer last_updated, java.util.Date last_updated_new, Long profileId, String country, Boolean sync, String mobile_id, String id_server, String city, String street_name, String state, String postal_code, String unit_number) {
        this.id = id;
        this.last_updated = last_updated;
        this.last_updated_new = last_updated_new;
        this.profileId = profileId;
        this.country = country;
        this.sync = sync;
        this.mobile_id = mobile_id;
        this.id_server = id_server;
        this.city = city;
        this.street_name = street_name;
        this.state = state;
        this.postal_code = postal_code;
        this.unit_number = unit_number;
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

    public Long getProfileId() {
        return profileId;
    }

    public void setProfileId(Long profileId) {
        this.profileId = profileId;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Boolean getSync() {
        return sync;
    }

    public void setSync(Boolean sync) {
        this.sync = sync;
    }

    public String getMobile_id() {
        return mobile_id;
    }

    public void setMobile_id(String mobile_id) {
        this.mobile_id = mobile_id;
    }

    public String getId_server() {
        return id_server;
    }

    public void setId_server(String id_server) {
        this.id_server = id_server;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStreet_name() {
        return street_name;
    }

    public void setStreet_name(String street_name) {
        this.street_name = street_name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPostal_code() {
        return postal_code;
    }

    public void setPostal_code(String postal_code) {
        this.postal_code = postal_code;
    }

    public String getUnit_number() {
        return unit_number;
    }

    public void setUnit_number(String unit_number) {
        this.unit_number = unit_number;
    }

}
