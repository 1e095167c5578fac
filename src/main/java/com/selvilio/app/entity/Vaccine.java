/*
 * Serializable holder for one VACCINE row: a local id, null until inserted, plus six data fields.
 * brand_id is a String, while VaccineBrand's local id is a Long, so nothing here ties a vaccine to
 * a brand row.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "VACCINE".
 */
public class Vaccine implements java.io.Serializable {

    private Long id;
    private String id_server;
    private String name;
    private String brand_id;
    private String country_code;
    /**
     * Kept as one opaque string; nothing in this class parses it.
     */
    private String dates;
    /**
     * Boxed Long, so a missing value stays null rather than 0; VaccineDao stores it in an INTEGER
     * column.
     */
    private Long last_updated;

    public Vaccine() {
    }

    public Vaccine(Long id, String id_server, String name, String brand_id, String country_code, String dates, Long last_updated) {
        this.id = id;
        this.id_server = id_server;
        this.name = name;
        this.brand_id = brand_id;
        this.country_code = country_code;
        this.dates = dates;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public Long getLast_updated() {
        return last_updated;
    }

    public void setLast_updated(Long last_updated) {
        this.last_updated = last_updated;
    }

}
