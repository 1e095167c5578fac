/*
 * Holds one row of the EMERGENCY_CONTACT table: a creation time, an id_server string, and email,
 * phone, first and last name text, plus a Long id managed by EmergencyContactDao. The Dao builds
 * instances through the seven-argument constructor in column order and reads them back through the
 * getters, converting created_at between Date and a millisecond count.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "EMERGENCY_CONTACT".
 */
public class EmergencyContact implements java.io.Serializable {

    /**
     * Null until the row is inserted, after which EmergencyContactDao writes the row id here;
     * hasKey depends on it.
     */
    private Long id;
    /**
     * Persisted by EmergencyContactDao as milliseconds since the epoch in an INTEGER column, so
     * only the instant is kept; null is stored as NULL.
     */
    private java.util.Date created_at;
    private String id_server;
    private String email;
    private String contact_no;
    private String first_name;
    private String last_name;

    public EmergencyContact() {
    }

    /**
     * Parameter order matches the table's column order, because EmergencyContactDao passes cursor
     * columns here by position.
     */
    public EmergencyContact(Long id, java.util.Date created_at, String id_server, String email, String contact_no, String first_name, String last_name) {
        this.id = id;
        this.created_at = created_at;
        this.id_server = id_server;
        this.email = email;
        this.contact_no = contact_no;
        this.first_name = first_name;
        this.last_name = last_name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public java.util.Date getCreated_at() {
        return created_at;
    }

    public void setCreated_at(java.util.Date created_at) {
        this.created_at = created_at;
    }

    public String getId_server() {
        return id_server;
    }

    public void setId_server(String id_server) {
        this.id_server = id_server;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getContact_no() {
        return contact_no;
    }

    public void setContact_no(String contact_no) {
        this.contact_no = contact_no;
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
