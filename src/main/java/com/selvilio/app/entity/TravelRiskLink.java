/*
 * Serializable holder for one TRAVEL_RISK_LINK row: an id and seven text columns, each nullable.
 * TravelRiskLinkDao reads the fields through the getters to bind statement parameters. It fills
 * them through the constructor or setters when loading rows.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "TRAVEL_RISK_LINK".
 */
public class TravelRiskLink implements java.io.Serializable {

    /**
     * Null on new objects, so insert leaves the key unbound and SQLite assigns it; the DAO then
     * stores the row id here.
     */
    private Long id;
    private String source_name;
    private String status;
    private String message;
    private String source_country_code;
    private String country;
    private String source;
    private String url;

    public TravelRiskLink() {
    }

    /**
     * Arguments run in column order, id first and url last, which TravelRiskLinkDao.readEntity
     * relies on when it calls this constructor positionally.
     */
    public TravelRiskLink(Long id, String source_name, String status, String message, String source_country_code, String country, String source, String url) {
        this.id = id;
        this.source_name = source_name;
        this.status = status;
        this.message = message;
        this.source_country_code = source_country_code;
        this.country = country;
        this.source = source;
        this.url = url;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSource_name() {
        return source_name;
    }

    public void setSource_name(String source_name) {
        this.source_name = source_name;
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

    public String getSource_country_code() {
        return source_country_code;
    }

    public void setSource_country_code(String source_country_code) {
        this.source_country_code = source_country_code;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
