/*
 * Holds one row of SHERPA_COUNTRY: a Long id, a name, a code, and three further name strings with
 * fr, de and it suffixes. SherpaCountryDao reads and writes these fields in exactly this
 * constructor order.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "SHERPA_COUNTRY".
 */
public class SherpaCountry implements java.io.Serializable {

    private Long id;
    private String name;
    private String code;
    private String fr_name;
    private String de_name;
    private String it_name;

    public SherpaCountry() {
    }

    /**
     * The argument order matches the DAO's column positions 0 to 5, and readEntity fills the
     * entity this way.
     */
    public SherpaCountry(Long id, String name, String code, String fr_name, String de_name, String it_name) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.fr_name = fr_name;
        this.de_name = de_name;
        this.it_name = it_name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getFr_name() {
        return fr_name;
    }

    public void setFr_name(String fr_name) {
        this.fr_name = fr_name;
    }

    public String getDe_name() {
        return de_name;
    }

    public void setDe_name(String de_name) {
        this.de_name = de_name;
    }

    public String getIt_name() {
        return it_name;
    }

    public void setIt_name(String it_name) {
        this.it_name = it_name;
    }

}
