/*
 * Holds one row of the CURRENCY_CODE table as a serializable bean with nullable id, locale and
 * code fields. CurrencyCodeDao fills it from cursor rows and reads it back through the getters
 * when binding statements.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "CURRENCY_CODE".
 */
public class CurrencyCode implements java.io.Serializable {

    private Long id;
    private String locale;
    private String code;

    public CurrencyCode() {
    }

    public CurrencyCode(Long id, String locale, String code) {
        this.id = id;
        this.locale = locale;
        this.code = code;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
