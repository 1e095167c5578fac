/*
 * Plain holder for one REGION row with four nullable fields, each with a getter and a setter.
 * RegionDao copies these fields into SQL parameters and fills them back from query cursors by
 * column position.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "REGION".
 */
public class Region implements java.io.Serializable {

    /**
     * Null until the row is inserted or read back; RegionDao.hasKey tests it, and
     * updateKeyAfterInsert fills it with the new row id.
     */
    private Long id;
    private String code;
    private String name;
    private String country_code;

    public Region() {
    }

    public Region(Long id, String code, String name, String country_code) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.country_code = country_code;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

}
