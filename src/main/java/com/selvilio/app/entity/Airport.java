/*
 * Holds one row of the AIRPORT table as a Long key and seven nullable String fields.
 * AirportDao.readEntity builds it through the all-arguments constructor, and AirportDao.bindValues
 * reads it back through the getters.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "AIRPORT".
 */
public class Airport implements java.io.Serializable {

    /**
     * Null until insert, when AirportDao.updateKeyAfterInsert stores the row id SQLite assigned.
     */
    private Long id;
    private String country_code;
    private String iata;
    private String country;
    private String airport;
    /**
     * lat and longi are plain text, here and in TEXT columns; nothing parses or checks them as
     * numbers when saving or loading.
     */
    private String lat;
    private String longi;
    private String city;

    public Airport() {
    }

    /**
     * All parameters after id are Strings in column order 1 to 7, and readEntity passes them by
     * position. Swapping two would compile yet put, for example, the city into country.
     */
    public Airport(Long id, String country_code, String iata, String country, String airport, String lat, String longi, String city) {
        this.id = id;
        this.country_code = country_code;
        this.iata = iata;
        this.country = country;
        this.airport = airport;
        this.lat = lat;
        this.longi = longi;
        this.city = city;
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

    public String getIata() {
        return iata;
    }

    public void setIata(String iata) {
        this.iata = iata;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getAirport() {
        return airport;
    }

    public void setAirport(String airport) {
        this.airport = airport;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLongi() {
        return longi;
    }

    public void setLongi(String longi) {
        this.longi = longi;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

}
