/*
 * Plain serializable holder for one row of TRAVEL_RESTRICTION_QUAR_LINK: an id plus three text
 * columns. Each field may be null, and TravelRestrictionQuarLinkDao reads and writes them only
 * through these getters, setters and the four-argument constructor.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "TRAVEL_RESTRICTION_QUAR_LINK".
 */
public class TravelRestrictionQuarLink implements java.io.Serializable {

    /**
     * Stays null on a new object so that insert lets the table's AUTOINCREMENT pick the key, which
     * the DAO then copies back in.
     */
    private Long id;
    private String source_country_code;
    private String url;
    private String country;

    public TravelRestrictionQuarLink() {
    }

    public TravelRestrictionQuarLink(Long id, String source_country_code, String url, String country) {
        this.id = id;
        this.source_country_code = source_country_code;
        this.url = url;
        this.country = country;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSource_country_code() {
        return source_country_code;
    }

    public void setSource_country_code(String source_country_code) {
        this.source_country_code = source_country_code;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

}
