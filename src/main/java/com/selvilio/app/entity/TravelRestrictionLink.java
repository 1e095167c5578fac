/*
 * Serializable holder for one TRAVEL_RESTRICTION_LINK row. It keeps a nullable id plus a country
 * code, a source and a URL, each of which may be null to stand for a NULL column.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "TRAVEL_RESTRICTION_LINK".
 */
public class TravelRestrictionLink implements java.io.Serializable {

    /**
     * Null until inserted; TravelRestrictionLinkDao.updateKeyAfterInsert then sets the assigned
     * row id.
     */
    private Long id;
    private String country_code;
    private String source;
    private String url;

    public TravelRestrictionLink() {
    }

    public TravelRestrictionLink(Long id, String country_code, String source, String url) {
        this.id = id;
        this.country_code = country_code;
        this.source = source;
        this.url = url;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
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
