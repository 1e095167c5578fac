/*
 * Holds one COUNTRY row as a serializable bean with a nullable Long id and eleven String fields.
 * Latitude and longitude are kept as text rather than numbers. CountryDao fills it either through
 * the twelve-argument constructor or through the setters, and reads it back through the getters.
 * Nothing here validates or converts any value.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "COUNTRY".
 */
public class Country implements java.io.Serializable {

    /**
     * A null id leaves the key to the database on insert, and CountryDao then writes the assigned
     * row id back through setId.
     */
    private Long id;
    private String it_name;
    private String currency_code;
    /**
     * Stored as text, so any numeric parsing is left to callers. A value such as "45.07"
     * round-trips exactly as written.
     */
    private String latitude;
    private String longitude;
    private String phone_code;
    private String de_name;
    private String fr_name;
    private String name;
    private String code;
    private String iso3;
    private String continent_code;

    public Country() {
    }

    /**
     * Argument order matches the column order used by CountryDao.readEntity. Because eleven
     * arguments are Strings, swapping two still compiles but stores values in the wrong fields.
     */
    public Country(Long id, String it_name, String currency_code, String latitude, String longitude, String phone_code, String de_name, String fr_name, String name, String code, String iso3, String continent_code) {
        this.id = id;
        this.it_name = it_name;
        this.currency_code = currency_code;
        this.latitude = latitude;
        this.longitude = longitude;
        this.phone_code = phone_code;
        this.de_name = de_name;
        this.fr_name = fr_name;
        this.name = name;
        this.code = code;
        this.iso3 = iso3;
        this.continent_code = continent_code;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIt_name() {
        return it_name;
    }

    public void setIt_name(String it_name) {
        this.it_name = it_name;
    }

    public String getCurrency_code() {
        return currency_code;
    }

    public void setCurrency_code(String currency_code) {
        this.currency_code = currency_code;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getPhone_code() {
        return phone_code;
    }

    public void setPhone_code(String phone_code) {
        this.phone_code = phone_code;
    }

    public String getDe_name() {
        return de_name;
    }

    public void setDe_name(String de_name) {
        this.de_name = de_name;
    }

    public String getFr_name() {
        return fr_name;
    }

    public void setFr_name(String fr_name) {
        this.fr_name = fr_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIso3() {
        return iso3;
    }

    public void setIso3(String iso3) {
        this.iso3 = iso3;
    }

    public String getContinent_code() {
        return continent_code;
    }

    public void setContinent_code(String continent_code) {
        this.continent_code = continent_code;
    }

}
