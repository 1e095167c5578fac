/*
 * Holds one row of the EMBASSY table: a country code plus address, phone, email and URL text, each
 * a nullable string, together with a Long id managed by EmbassyDao. EmbassyDao builds instances
 * through the six-argument constructor and writes them back through the getters.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "EMBASSY".
 */
public class Embassy implements java.io.Serializable {

    /**
     * Null until the row is inserted; EmbassyDao's hasKey checks it and updateKeyAfterInsert sets
     * it from the new row id.
     */
    private Long id;
    private String country_code;
    private String address;
    private String contact_number;
    private String email_address;
    private String url;

    public Embassy() {
    }

    /**
     * Parameter order follows the column order of the EMBASSY table, because EmbassyDao passes
     * cursor columns to this constructor by position.
     */
    public Embassy(Long id, String country_code, String address, String contact_number, String email_address, String url) {
        this.id = id;
        this.country_code = country_code;
        this.address = address;
        this.contact_number = contact_number;
        this.email_address = email_address;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContact_number() {
        return contact_number;
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }

    public String getEmail_address() {
        return email_address;
    }

    public void setEmail_address(String email_address) {
        this.email_address = email_address;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
