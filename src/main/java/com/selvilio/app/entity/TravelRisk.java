/*
 * Serializable holder for one TRAVEL_RISK row: an id, six text columns and a publish_date, any of
 * which may be null. TravelRiskDao reads these fields through the getters when binding a
 * statement. It sets them through the constructor or setters when loading a cursor row.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "TRAVEL_RISK".
 */
public class TravelRisk implements java.io.Serializable {

    /**
     * Left null on new objects so the table's AUTOINCREMENT key is used; TravelRiskDao writes the
     * assigned row id back after insert.
     */
    private Long id;
    private String url;
    private String country_code;
    private String country;
    private String status;
    private String message;
    /**
     * Stored by the DAO as the millisecond count from getTime() in an INTEGER column, and rebuilt
     * with new Date(long) on load.
     */
    private java.util.Date publish_date;
    private String source;

    public TravelRisk() {
    }

    public TravelRisk(Long id, String url, String country_code, String country, String status, String message, java.util.Date publish_date, String source) {
        this.id = id;
        this.url = url;
        this.country_code = country_code;
        this.country = country;
        this.status = status;
        this.message = message;
        this.publish_date = publish_date;
        this.source = source;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public java.util.Date getPublish_date() {
        return publish_date;
    }

    /**
     * Keeps the passed Date object itself, so changing that object later also changes this
     * entity's value.
     */
    public void setPublish_date(java.util.Date publish_date) {
        this.publish_date = publish_date;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

}
