/*
 * Holds one row of the HEALTH_CERT table as a mutable bean of six nullable fields: a local key,
 * three strings and two Long values. HealthCertDao builds it from cursor rows and reads it through
 * the getters when binding statements. It implements Serializable, so instances can pass through
 * Java serialization.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "HEALTH_CERT".
 */
public class HealthCert implements java.io.Serializable {

    /**
     * Local primary key in the _id column, separate from id_server. It is null until an insert
     * stores SQLite's row id here.
     */
    private Long id;
    private String id_server;
    private String test;
    private String country_code;
    /**
     * issued_date and last_updated are kept as Long and stored in INTEGER columns; nothing here
     * converts or checks their values.
     */
    private Long issued_date;
    private Long last_updated;

    public HealthCert() {
    }

    /**
     * Parameter order matches HealthCertDao's column order 0 to 5. The four leading Long and
     * String pairs must not be swapped.
     */
    public HealthCert(Long id, String id_server, String test, String country_code, Long issued_date, Long last_updated) {
        this.id = id;
        this.id_server = id_server;
        this.test = test;
        this.country_code = country_code;
        this.issued_date = issued_date;
        this.last_updated = last_updated;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getId_server() {
        return id_server;
    }

    public void setId_server(String id_server) {
        this.id_server = id_server;
    }

    public String getTest() {
        return test;
    }

    public void setTest(String test) {
        this.test = test;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public Long getIssued_date() {
        return issued_date;
    }

    public void setIssued_date(Long issued_date) {
        this.issued_date = issued_date;
    }

    public Long getLast_updated() {
        return last_updated;
    }

    public void setLast_updated(Long last_updated) {
        this.last_updated = last_updated;
    }

}
