/*
 * Holds one row of the EMERGENCY_SERVICE_NUMBER table: country, country_code, country_label, type
 * and number strings, each nullable, plus a Long id managed by EmergencyServiceNumberDao. The Dao
 * builds instances through the six-argument constructor in column order and writes them back
 * through the getters.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "EMERGENCY_SERVICE_NUMBER".
 */
public class EmergencyServiceNumber implements java.io.Serializable {

    /**
     * Null until the row is inserted; EmergencyServiceNumberDao's updateKeyAfterInsert then sets
     * it, and hasKey tests it.
     */
    private Long id;
    private String country;
    private String country_code;
    private String country_label;
    private String type;
    private String number;

    public EmergencyServiceNumber() {
    }

    /**
     * Argument order matches the table's column order, because EmergencyServiceNumberDao passes
     * cursor columns here by position.
     */
    public EmergencyServiceNumber(Long id, String country, String country_code, String country_label, String type, String number) {
        this.id = id;
        this.country = country;
        this.country_code = country_code;
        this.country_label = country_label;
        this.type = type;
        this.number = number;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getCountry_label() {
        return country_label;
    }

    public void setCountry_label(String country_label) {
        this.country_label = country_label;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

}
