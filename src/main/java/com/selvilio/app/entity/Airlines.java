/*
 * Holds one row of the AIRLINES table in nullable wrapper fields. AirlinesDao.readEntity builds it
 * through the all-arguments constructor, and AirlinesDao.bindValues reads it back through the
 * getters to fill insert and update statements. A null field is written as SQL NULL, not as a
 * default value.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "AIRLINES".
 */
public class Airlines implements java.io.Serializable {

    /**
     * Null until the row is inserted, when AirlinesDao.updateKeyAfterInsert stores the row id
     * SQLite assigned.
     */
    private Long id;
    private String country_code;
    /**
     * Has three states, null, true or false, stored in an INTEGER column as NULL, 1 or 0.
     */
    private Boolean national_carrier;
    private String link;
    private String icao;
    private String web_link;
    private Integer hours_checkin;
    private String name;
    private String iata;

    public Airlines() {
    }

    /**
     * Parameters follow column order 0 to 8 because readEntity passes cursor values by position.
     * Swapping two String parameters would still compile but would put, for example, the name into
     * icao.
     */
    public Airlines(Long id, String country_code, Boolean national_carrier, String link, String icao, String web_link, Integer hours_checkin, String name, String iata) {
        this.id = id;
        this.country_code = country_code;
        this.national_carrier = national_carrier;
        this.link = link;
        this.icao = icao;
        this.web_link = web_link;
        this.hours_checkin = hours_checkin;
        this.name = name;
        this.iata = iata;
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

    public Boolean getNational_carrier() {
        return national_carrier;
    }

    public void setNational_carrier(Boolean national_carrier) {
        this.national_carrier = national_carrier;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getIcao() {
        return icao;
    }

    public void setIcao(String icao) {
        this.icao = icao;
    }

    public String getWeb_link() {
        return web_link;
    }

    public void setWeb_link(String web_link) {
        this.web_link = web_link;
    }

    public Integer getHours_checkin() {
        return hours_checkin;
    }

    public void setHours_checkin(Integer hours_checkin) {
        this.hours_checkin = hours_checkin;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIata() {
        return iata;
    }

    public void setIata(String iata) {
        this.iata = iata;
    }

}
